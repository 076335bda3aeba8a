/*
 * Application subclass whose onCreate only runs the framework's default startup, adding nothing.
 */
package com.galnovex.pbtqobrc;

import android.app.Application;

public class SdkApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
