/*
 * Builds a grid of every stored Post in post_id order, each wrapped in a PostCache flagged liked
 * when any History row has the same post_id; showGrid sizes and attaches the adapter, and the
 * banner is added later through a posted Runnable.
 */
package com.pelsatra.animalgame.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.home.adapter.GridViewLearnAdapter;
import com.pelsatra.model.History;
import com.pelsatra.model.Post;
import com.pelsatra.model.PostCache;

import ads.BannerAd;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Every stored animal as a cell; a cell is liked when History holds its post_id.
 */
public class GridViewLearnActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        List<PostCache> posts = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (Post post : realm.where(Post.class).findAllSorted("post_id")) {
            PostCache cache = new PostCache(post);
            // One History query per post; findFirst only tests that some matching row exists.
            cache.setLiked(realm.where(History.class).equalTo("post_id", post.getPost_id()).findFirst() != null);
            posts.add(cache);
        }
        // Closed before the grid is built; nothing after this line queries Realm.
        realm.close();
        showGrid(this, new GridViewLearnAdapter(this, posts));
        // Posting to the decor view runs the banner setup on a later message-loop pass, after
        // onCreate has returned.
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                setBannerAds();
            }
        });
    }

    /**
     * Three cells a row, each picture as high as a cell is wide.
     */
    public static void showGrid(Activity activity, GridViewLearnAdapter adapter) {
        // Integer division: a 1080-pixel-wide screen gives 360-pixel cells, and any remainder is
        // dropped.
        adapter.setHeight(activity.getResources().getDisplayMetrics().widthPixels / 3);
        ((GridView) activity.findViewById(R.id.gridView)).setAdapter(adapter);
    }

    void setBannerAds() {
        BannerAd.show(findViewById(R.id.adView));
    }
}
