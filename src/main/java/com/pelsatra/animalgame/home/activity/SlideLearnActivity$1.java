package com.pelsatra.animalgame.home.activity;

/**
 * Runnable that calls setBannerAds on the owning activity when run.
 */
class SlideLearnActivity$1 implements Runnable {
    final /* synthetic */ SlideLearnActivity this$0;
    
    SlideLearnActivity$1(SlideLearnActivity activity) {
        this.this$0 = activity;
    
    }
    
    public void run() {
        this.this$0.setBannerAds();
    }
}
