package com.galnovex.pbtqobrc;

import android.app.Activity;
import android.util.Log;

import com.galnovex.util.drvz;
import com.xiaomi.gamecenter.sdk.OnExitListner;

class taig$4$1 implements OnExitListner {
    final taig$4 outer;

    taig$4$1(taig$4 outer) {
        this.outer = outer;
    }

    @Override
    public void onExit(int errorCode) {
        Log.e("errorCode===", errorCode + "");
        if (errorCode == 10001) {
            this.outer.val$egif.onExit();
            drvz.getInstance().exit();
            ((Activity) this.outer.this$0.actContext).finish();
        }
    }
}
