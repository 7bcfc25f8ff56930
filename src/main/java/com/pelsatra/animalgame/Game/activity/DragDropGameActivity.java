package com.pelsatra.animalgame.Game.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.pelsatra.animalgame.R;

import ads.BannerAd;

public class DragDropGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        getWindow().getDecorView().post(new DragDropGameActivity$1(this));
    }

    void setAds() {
        BannerAd.show((FrameLayout) findViewById(R.id.adView));
    }
}
