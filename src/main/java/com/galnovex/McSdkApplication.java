package com.galnovex;

import com.galnovex.pbtqobrc.hnpfvnoae;

public class McSdkApplication extends hnpfvnoae{
    @Override
    public void onCreate() {
        super.onCreate();
        McSdkManager.getInstance().appInit(this);
    }
}
