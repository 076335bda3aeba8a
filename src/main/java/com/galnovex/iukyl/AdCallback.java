/*
 * Listener with five callbacks: show, click, close with a finish flag, failure message, award.
 */
package com.galnovex.iukyl;

public interface AdCallback {
    public void onGgShow();
    public void onClick();
    public void onClose(boolean isFinish);
    public void onFailed(String msg);
    public void onCompleteAward();
}
