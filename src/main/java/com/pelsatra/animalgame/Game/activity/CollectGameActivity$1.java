package com.pelsatra.animalgame.Game.activity;

/**
 * Runnable that calls showBannerAds on the owning activity when run.
 */
class CollectGameActivity$1 implements Runnable {
    final /* synthetic */ CollectGameActivity this$0;
    
    CollectGameActivity$1(CollectGameActivity activity) {
        this.this$0 = activity;
    
    }
    
    public void run() {
       this.this$0.showBannerAds();
    }
}
