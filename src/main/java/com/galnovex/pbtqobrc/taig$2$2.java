package com.galnovex.pbtqobrc;

import android.content.DialogInterface;

class taig$2$2 implements DialogInterface.OnClickListener {
    final taig$2 outer;

    taig$2$2(taig$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.val$psif.onCancel(this.outer.val$id);
    }
}
