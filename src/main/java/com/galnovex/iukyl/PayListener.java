/*
 * Reports success, failure or cancellation, each one carrying an integer numId.
 */
package com.galnovex.iukyl;

public interface PayListener {
    public void onSuccess(int numId);
    public void onFalse(int numId);
    public void onCancel(int numId);
}
