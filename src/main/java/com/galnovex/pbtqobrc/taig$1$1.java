package com.galnovex.pbtqobrc;

import android.content.DialogInterface;

import com.galnovex.util.SPUtil;

class taig$1$1 implements DialogInterface.OnClickListener {
    final taig$1 outer;

    taig$1$1(taig$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SPUtil.putValue(this.outer.this$0.context, "LDID", this.outer.val$id);
        SPUtil.putValue(this.outer.this$0.context, "LDIDB", Boolean.valueOf(true));
        this.outer.this$0.doOrder();
    }
}
