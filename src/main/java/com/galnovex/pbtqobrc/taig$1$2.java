package com.galnovex.pbtqobrc;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.galnovex.util.SPUtil;

class taig$1$2 implements DialogInterface.OnClickListener {
    final taig$1 outer;

    taig$1$2(taig$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SPUtil.putValue(this.outer.this$0.context, "LDID", this.outer.val$id);
        SPUtil.putValue(this.outer.this$0.context, "LDIDB", Boolean.valueOf(true));
        Toast.makeText(this.outer.this$0.context, "3秒后游戏即将崩溃退出，请再次进入游戏，看看道具是否到账", Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new taig$1$2$1(this), 3000);
    }
}
