/* Stand-in for the Xiaomi game-center SDK's exit listener (spelled as the SDK's callers spell it). */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
