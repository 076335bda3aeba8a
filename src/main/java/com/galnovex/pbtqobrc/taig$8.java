package com.galnovex.pbtqobrc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.galnovex.lzq;

class taig$8 implements DialogInterface.OnClickListener {
    final taig outer;
    final Activity actContext;

    taig$8(taig outer, Activity activity) {
        this.outer = outer;
        this.actContext = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.isaward = true;
        Intent in = new Intent(this.actContext.getApplicationContext(), lzq.class);
        this.actContext.startActivity(in);
    }
}
