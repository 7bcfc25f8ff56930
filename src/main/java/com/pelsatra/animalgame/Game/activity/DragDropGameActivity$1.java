package com.pelsatra.animalgame.Game.activity;

/**
 * Runnable that calls setAds on the owning activity when run.
 */
class DragDropGameActivity$1 implements Runnable {
    final /* synthetic */ DragDropGameActivity this$0;
    
    DragDropGameActivity$1(DragDropGameActivity activity) {
        this.this$0 = activity;
    
    }
    
    public void run() {
       this.this$0.setAds();
    }
}
