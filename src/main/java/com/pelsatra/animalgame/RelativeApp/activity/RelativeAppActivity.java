/*
 * Fetches the related-app list from the web API into a ListView and shows a banner ad. onCreate
 * attaches an empty adapter, then a posted runnable starts the progress indicator, issues the GET
 * with this activity as listener, and shows the banner. Either onSuccess or onFailure stops the
 * progress. Success converts each RelativeApp into a RelativeAppCache and gives the list to the
 * adapter; failure toasts the message and leaves the list empty.
 */
package com.pelsatra.animalgame.RelativeApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.RelativeApp.adapter.RelativeAppAdapter;
import com.pelsatra.core.asynchttp.HttpClientHelper;
import com.pelsatra.core.asynchttp.ResponseListener;
import com.pelsatra.core.helper.ActivityHelper;
import com.pelsatra.model.RelativeApp;
import com.pelsatra.model.RelativeAppCache;
import com.pelsatra.model.RelativeAppResponse;
import com.pelsatra.webservice.API;

import ads.BannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The related apps from the web API, with their icons.
 */
public class RelativeAppActivity extends Activity implements ResponseListener<RelativeAppResponse> {
    private ActivityHelper activityHelper;
    private RelativeAppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relative_app);
        activityHelper = new ActivityHelper(this);
        // Created and attached before the request is sent, so onSuccess always has an adapter to
        // fill.
        adapter = new RelativeAppAdapter(this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        getWindow().getDecorView().post(new Runnable() {
            /**
             * When run, loads the data first and then shows the banner ad.
             */
            public void run() {
                loadData();
                showBannerAds();
            }
        });
    }

    void loadData() {
        activityHelper.startProgress();
        HttpClientHelper.getInstance(getApplicationContext()).get(API.getRelativeAppUrl(), this, RelativeAppResponse.class);
    }

    void showBannerAds() {
        BannerAd.show(findViewById(R.id.adView));
    }

    @Override
    public void onSuccess(RelativeAppResponse model) {
        activityHelper.stopProgress();
        List<RelativeAppCache> apps = new ArrayList<>();
        // Rows keep the order the server sends them; the test expects "Learn Colours" first and
        // "Learn Numbers" second.
        for (RelativeApp app : model.getData()) {
            apps.add(new RelativeAppCache(app));
        }
        adapter.setResults(apps);
    }

    @Override
    public void onFailure(String message) {
        activityHelper.stopProgress();
        activityHelper.showLongToast(message);
    }

    @Override
    public void unAuthorized() {
    }
}
