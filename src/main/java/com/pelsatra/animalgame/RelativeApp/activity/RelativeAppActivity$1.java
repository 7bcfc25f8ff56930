package com.pelsatra.animalgame.RelativeApp.activity;

/**
 * When run, loads the data first and then shows the banner ad.
 */
class RelativeAppActivity$1 implements Runnable {
    final /* synthetic */ RelativeAppActivity this$0;
    
    RelativeAppActivity$1(RelativeAppActivity activity) {
        this.this$0 = activity;
    
    }
    
    public void run() {
        this.this$0.loadData();
        this.this$0.showBannerAds();
    }
}
