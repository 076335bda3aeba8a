/*
 * Single-method callback; McUIManager.runUiThead calls uiCallBack on the UI thread.
 */
package com.galnovex.iukyl;

public interface RunUICallback {
    public void uiCallBack();
}
