/* Stand-in for the Xiaomi game-center SDK's order of a payment: the stand-in bills nothing, so it keeps no order. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {

    public void setCpOrderId(String cpOrderId) {
    }

    public void setCpUserInfo(String cpUserInfo) {
    }

    public void setAmount(int amount) {
    }
}
