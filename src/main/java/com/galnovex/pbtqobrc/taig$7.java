package com.galnovex.pbtqobrc;

import android.content.DialogInterface;

class taig$7 implements DialogInterface.OnClickListener {
    final taig outer;

    taig$7(taig outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.isaward = false;
    }
}
