/*
 * Runs the base application setup, then passes this application to McSdkManager's appInit.
 */
package com.galnovex;

import com.galnovex.pbtqobrc.SdkApplication;

public class McSdkApplication extends SdkApplication{
    @Override
    public void onCreate() {
        super.onCreate();
        McSdkManager.getInstance().appInit(this);
    }
}
