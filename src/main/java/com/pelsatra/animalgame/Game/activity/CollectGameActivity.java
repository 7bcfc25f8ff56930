/*
 * Shows the shared banner layout and passes its adView to BannerAd once onCreate has returned. No
 * game logic runs here.
 */
package com.pelsatra.animalgame.Game.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelsatra.animalgame.R;

import ads.BannerAd;

public class CollectGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // Posting to the decor view runs the ad call on the main thread, after onCreate has
        // finished and the layout set above is in place.
        getWindow().getDecorView().post(new Runnable() {
            /**
             * Runnable that calls showBannerAds on the owning activity when run.
             */
            public void run() {
                showBannerAds();
            }
        });
    }

    void showBannerAds() {
        BannerAd.show(findViewById(R.id.adView));
    }
}
