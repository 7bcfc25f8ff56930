/*
 * Runs as a test so the app starts under Robolectric. It waits for home's data fetch to either
 * finish or raise a toast, prints the visible texts, and renders screens to PNG files. The learn
 * and history steps run only when the fetch finished, and each waits on the view it is about to
 * use before saving.
 */
package com.pelsatra.animalgame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pelsatra.animalgame.History.activity.HistoryActivity;
import com.pelsatra.animalgame.home.HomeTest;
import com.pelsatra.animalgame.home.activity.GridViewLearnActivity;
import com.pelsatra.animalgame.home.activity.MainActivity;
import com.pelsatra.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does (mvn test -Dtest=Start), prints what home shows and saves target/home.png; once
 * the animals are stored, also the learn grid with the first one liked (target/learn.png) and History
 * (target/history.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either outcome ends the wait: success sets the finished flag and a failed fetch shows a
        // toast. If neither happens within ten seconds, the test fails.
        waitUntil(() -> AppConfig.initInstance(home).isFinishedDownload() || ShadowToast.getLatestToast() != null);
        View screen = home.getWindow().getDecorView();
        System.out.println("Home screen shows:");
        print(screen);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("Animals fetched and stored: " + AppConfig.initInstance(home).isFinishedDownload());
        save(home, "target/home.png");
        if (AppConfig.initInstance(home).isFinishedDownload()) {
            GridViewLearnActivity learn = HomeTest.open(home, R.id.btnLearn, GridViewLearnActivity.class);
            GridView grid = learn.findViewById(R.id.gridView);
            waitUntil(() -> grid.getChildCount() > 0);
            // Done before History is opened; the History wait below needs at least one cell.
            grid.getChildAt(0).findViewById(R.id.btnLike).performClick();
            waitUntil(() -> grid.getChildAt(0).findViewById(R.id.btnLike).isSelected());
            save(learn, "target/learn.png");
            HistoryActivity history = HomeTest.open(home, R.id.btnHistory, HistoryActivity.class);
            waitUntil(() -> ((GridView) history.findViewById(R.id.gridView)).getChildCount() > 0);
            save(history, "target/history.png");
        }
    }

    private static void save(Activity activity, String file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(picture));
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }

    private static void print(View view) {
        // isShown skips texts that are hidden themselves or sit inside a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        // Recurses depth-first, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
