/*
 * Lazily built singleton whose exit kills the current process at once, with no other cleanup
 * beforehand.
 */
package com.galnovex.util;

public class ExitUtil {
    public static ExitUtil instance;

    public static ExitUtil getInstance() {
        if (instance == null) {
            instance = new ExitUtil();
        }
        return instance;
    }

    //结束游戏进程
    public void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
