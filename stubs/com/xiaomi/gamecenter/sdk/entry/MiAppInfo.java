/* Stand-in for the Xiaomi game-center SDK's app info: the stand-in SDK checks no app id or key. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {

    public void setAppId(String appId) {
    }

    public void setAppKey(String appKey) {
    }
}
