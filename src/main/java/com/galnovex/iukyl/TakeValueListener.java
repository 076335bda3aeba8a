/*
 * Single-method callback that takes one string result through doCallBack.
 */
package com.galnovex.iukyl;

public interface TakeValueListener {
    public void doCallBack(String str);
}
