/*
 * Analytics hook contract: setup with a Context, then resume and pause calls.
 */
package com.galnovex.iukyl;

import android.content.Context;

public interface UmengSDKInterface {
    public  void init(Context context);
    public void onResume();
    public void onPause();
}
