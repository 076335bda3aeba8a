package com.galnovex.pbtqobrc;

import android.content.DialogInterface;

class taig$2$3 implements DialogInterface.OnClickListener {
    final taig$2 outer;

    taig$2$3(taig$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.val$psif.onSuccess(this.outer.val$id);
    }
}
