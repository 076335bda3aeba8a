package com.galnovex.pbtqobrc;

class taig$2$1$1 implements Runnable {
    final taig$2$1 outer;

    taig$2$1$1(taig$2$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
