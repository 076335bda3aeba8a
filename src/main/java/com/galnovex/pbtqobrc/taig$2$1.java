package com.galnovex.pbtqobrc;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

class taig$2$1 implements OnLoginProcessListener {
    final taig$2 outer;

    taig$2$1(taig$2 outer) {
        this.outer = outer;
    }

    @Override
    public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
        System.out.print("登录：" + i + ",");
        switch (i) {
            case -18006:
            case -102:
            case -12:
                return;
            case 0:
                miAccountInfo.getUid();
                String sessionID = miAccountInfo.getSessionId();
                this.outer.this$0.session = sessionID;
                return;
            default:
                return;
        }
    }
}
