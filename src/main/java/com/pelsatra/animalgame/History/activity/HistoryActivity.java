/*
 * Lists every History row from Realm, ordered by post_id, in the same grid GridViewLearnActivity
 * builds, with each cell marked liked. onCreate posts a runnable that sends message 0. The
 * handler's callback turns that message into loadHistory, so loading happens on the main looper
 * after onCreate returns.
 */
package com.pelsatra.animalgame.History.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.home.activity.GridViewLearnActivity;
import com.pelsatra.animalgame.home.adapter.GridViewLearnAdapter;
import com.pelsatra.model.History;
import com.pelsatra.model.PostCache;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The liked animals, each cell with a delete button.
 */
public class HistoryActivity extends Activity {
    /**
     * Bound to the main looper, so loadHistory runs on the UI thread that owns the grid. Any other
     * message code is consumed, because true is returned, and ignored.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0) {
            loadHistory();
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        handler.post(new Runnable() {
            /**
             * When run, sends an empty message with what 0 to the activity's handler.
             */
            public void run() {
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void loadHistory() {
        List<PostCache> posts = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Ascending post_id order. An empty table gives an empty list and so an empty grid.
        for (History history : realm.where(History.class).findAllSorted("post_id")) {
            PostCache cache = new PostCache(history);
            cache.setLiked(true);
            posts.add(cache);
        }
        // Closed only after the loop has built a PostCache for each row. The adapter receives only
        // that list.
        realm.close();
        GridViewLearnActivity.showGrid(this, new GridViewLearnAdapter(this, true, posts));
    }
}
