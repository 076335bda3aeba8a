package com.galnovex.pbtqobrc;

class taig$1$2$1 implements Runnable {
    final taig$1$2 outer;

    taig$1$2$1(taig$1$2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
