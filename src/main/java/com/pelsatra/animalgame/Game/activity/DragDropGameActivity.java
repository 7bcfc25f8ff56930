/*
 * Shows the shared banner layout and passes its adView to BannerAd once onCreate has returned.
 * Nothing else happens on this screen.
 */
package com.pelsatra.animalgame.Game.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelsatra.animalgame.R;

import ads.BannerAd;

public class DragDropGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // Posting to the decor view defers setAds to the main thread, after onCreate has finished
        // and the layout set above is in place.
        getWindow().getDecorView().post(new Runnable() {
            /**
             * Runnable that calls setAds on the owning activity when run.
             */
            public void run() {
                setAds();
            }
        });
    }

    void setAds() {
        BannerAd.show(findViewById(R.id.adView));
    }
}
