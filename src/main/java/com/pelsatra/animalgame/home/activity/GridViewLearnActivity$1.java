package com.pelsatra.animalgame.home.activity;

/**
 * Runnable that calls setBannerAds on the owning activity when run.
 */
class GridViewLearnActivity$1 implements Runnable {
    final /* synthetic */ GridViewLearnActivity this$0;
    
    GridViewLearnActivity$1(GridViewLearnActivity activity) {
        this.this$0 = activity;
    
    }
    
    public void run() {
        this.this$0.setBannerAds();
    }
}
