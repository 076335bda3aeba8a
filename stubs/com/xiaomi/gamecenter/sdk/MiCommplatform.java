/*
 * Stand-in for the Xiaomi game-center SDK (login, payment, exit), which no registry here serves.
 * It answers at once: login fails (-102) until the player agreed, payment answers unpaid (-18003)
 * unless a test's own call set the next result, exit answers 10001 (the player confirmed leaving).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Arrays;
import java.util.UUID;

public class MiCommplatform {
    private static MiCommplatform instance = new MiCommplatform();
    private boolean userAgreed;
    private Integer nextLoginCode;
    private Integer nextPayCode;

    public static void Init(Application application, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform();
        listener.finishInitProcess(Arrays.asList("mi"), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    /** Tests only: the code that the next login answers. */
    public void setNextLoginCode(int code) {
        nextLoginCode = code;
    }

    /** Tests only: the code that the next payment answers. */
    public void setNextPayCode(int code) {
        nextPayCode = code;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = !userAgreed ? -102 : nextLoginCode != null ? nextLoginCode : 0;
        nextLoginCode = null;
        MiAccountInfo account = null;
        if (code == 0) {
            account = new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        }
        listener.finishLoginProcess(code, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        int code = nextPayCode != null ? nextPayCode : -18003;
        nextPayCode = null;
        listener.finishPayProcess(code);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
