package com.galnovex.pbtqobrc;

import android.content.DialogInterface;

import com.galnovex.iukyl.PayListener;

class taig$1$3 implements DialogInterface.OnClickListener {
    final taig$1 outer;
    private final PayListener psif;
    private final int id;

    taig$1$3(taig$1 outer, PayListener payListener, int i) {
        this.outer = outer;
        this.psif = payListener;
        this.id = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.psif.onFalse(this.id);
    }
}
