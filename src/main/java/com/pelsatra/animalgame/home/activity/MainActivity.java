/*
 * Home screen. It wires each button to start its screen and schedules a daily reminder broadcast.
 * Until AppConfig records the download as finished, it also requests the animal list from the web
 * API with itself as listener. onSuccess writes every animal into Realm in one transaction,
 * unpacks each image from the assets, and then sets the finished flag so later starts skip the
 * request; onFailure only toasts. Back opens ConfirmCloseActivity for a result, and only its
 * result code 70 finishes home.
 */
package com.pelsatra.animalgame.home.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelsatra.animalgame.Game.activity.CollectGameActivity;
import com.pelsatra.animalgame.Game.activity.DragDropGameActivity;
import com.pelsatra.animalgame.History.activity.HistoryActivity;
import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.RelativeApp.activity.RelativeAppActivity;
import com.pelsatra.animalgame.alarm.AlarmReceiver;
import com.pelsatra.config.AppConfig;
import com.pelsatra.core.asynchttp.HttpClientHelper;
import com.pelsatra.core.asynchttp.ResponseListener;
import com.pelsatra.core.helper.ActivityHelper;
import com.pelsatra.core.utils.FileUtils;
import com.pelsatra.model.Post;
import com.pelsatra.model.PostResponse;
import com.pelsatra.webservice.API;

import io.realm.Realm;

/**
 * Home: a button to each screen. On a start before the animals are stored it fetches them from the web API.
 */
public class MainActivity extends Activity implements ResponseListener<PostResponse> {
    /**
     * Request code for ConfirmCloseActivity; onActivityResult checks it together with result code
     * 70 before finishing home.
     */
    static final int REQUEST_CONFIRM_CLOSE = 1;
    private ActivityHelper activityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activityHelper = new ActivityHelper(this);
        open(R.id.btnLearn, GridViewLearnActivity.class);
        open(R.id.btnSlideLearn, SlideLearnActivity.class);
        open(R.id.btnCollectGame, CollectGameActivity.class);
        open(R.id.btnDragDropGame, DragDropGameActivity.class);
        open(R.id.btnHistory, HistoryActivity.class);
        open(R.id.btnRelativeApp, RelativeAppActivity.class);
        scheduleReminder();
        // The flag is set only at the end of onSuccess, so a failed or unfinished fetch leaves it
        // false and the request is sent again at the next start.
        if (!AppConfig.initInstance(this).isFinishedDownload()) {
            HttpClientHelper.getInstance(getApplicationContext()).get(API.getBasicDataUrl(), this, PostResponse.class);
        }
    }

    private void open(int buttonId, Class<? extends Activity> screen) {
        // Each click builds a new explicit Intent to the given screen class.
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    /**
     * A daily broadcast to AlarmReceiver, which reminds of the last learned word.
     */
    private void scheduleReminder() {
        // Request code 0 and the same explicit Intent make this PendingIntent match the one from
        // an earlier onCreate, which FLAG_UPDATE_CURRENT reuses. Scheduling the same PendingIntent
        // again replaces the earlier alarm instead of adding a second one.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first broadcast comes one day from now and then repeats about daily. RTC_WAKEUP
        // wakes the device, and inexact timing lets the system batch the alarm.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminder);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called, so home stays open until the confirmation
        // screen answers.
        startActivityForResult(new Intent(this, ConfirmCloseActivity.class), REQUEST_CONFIRM_CLOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "No" finishes without setResult, which reports RESULT_CANCELED (0), so only "Yes" with
        // 70 closes home.
        if (requestCode == REQUEST_CONFIRM_CLOSE && resultCode == 70) {
            finish();
        }
    }

    /**
     * Stores each animal and unpacks its picture; only then is the download finished.
     */
    @Override
    public void onSuccess(PostResponse model) {
        Realm realm = Realm.getDefaultInstance();
        // Every animal is written inside this one transaction and stored together by the commit
        // below.
        realm.beginTransaction();
        for (Post item : model.getData()) {
            // createObject makes a managed row in the open transaction, and each field is copied
            // from the parsed reply object.
            Post post = realm.createObject(Post.class);
            post.setPost_id(item.getPost_id());
            post.setTitle(item.getTitle());
            post.setImageName(item.getImageName());
            post.setAudioName(item.getAudioName());
            FileUtils.unZipImageFromAssets(item.getImageName());
        }
        realm.commitTransaction();
        realm.close();
        // Reached only after the commit and every unzip have completed without throwing.
        AppConfig.initInstance(this).setFinishedDownload(true);
    }

    @Override
    public void onFailure(String message) {
        activityHelper.showLongToast(message);
    }

    @Override
    public void unAuthorized() {
    }
}
