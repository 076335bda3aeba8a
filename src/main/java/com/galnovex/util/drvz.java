package com.galnovex.util;

public class drvz {
    public static drvz instance;

    public static drvz getInstance() {
        if (instance == null) {
            instance = new drvz();
        }
        return instance;
    }

    //结束游戏进程
    public void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
