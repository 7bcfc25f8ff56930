/*
 * Displays the activity_banner layout and, through a Runnable posted to the decor view so it runs
 * after onCreate returns, places a banner in its adView container.
 */
package com.pelsatra.animalgame.home.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelsatra.animalgame.R;

import ads.BannerAd;

public class SlideLearnActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                setBannerAds();
            }
        });
    }

    void setBannerAds() {
        BannerAd.show(findViewById(R.id.adView));
    }
}
