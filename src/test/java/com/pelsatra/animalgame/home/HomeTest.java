/*
 * Drives the home screen through Robolectric: the services set up at start, the buttons that open
 * each banner screen, and the confirmation shown on back. open and assertBanner are shared with
 * other test classes. open clicks a button, checks which activity the recorded intent targets, and
 * builds that activity from the same intent, so each screen starts with the extras the app gave
 * it.
 */
package com.pelsatra.animalgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.animalgame.Game.activity.CollectGameActivity;
import com.pelsatra.animalgame.Game.activity.DragDropGameActivity;
import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.home.activity.ConfirmCloseActivity;
import com.pelsatra.animalgame.home.activity.MainActivity;
import com.pelsatra.animalgame.home.activity.SlideLearnActivity;
import com.pelsatra.core.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;

public class HomeTest extends AppTestCase {

    @Test
    public void appStartsWithItsServicesAndShowsHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(App.getContext());
        assertNotNull(App.getAq());
        assertNotNull(App.getTypeface());
        assertNotNull(App.get3DTypeface());
        assertNotNull(App.getCaveatBrushRegular());
        assertNotNull(App.getDSBisonShadow());
        assertNotNull(Realm.getDefaultInstance());
        assertEquals("Learn", ((TextView) home.findViewById(R.id.btnLearn)).getText().toString());
        // With a 1920x1080 metric set, the portrait width and the landscape height both come out
        // as 1080, the shorter of the two sides.
        DisplayMetrics landscape = new DisplayMetrics();
        landscape.widthPixels = 1920;
        landscape.heightPixels = 1080;
        App.setDm(landscape);
        assertEquals(1080, App.getWidthOfPortraitScreen());
        assertEquals(1080, App.getHeightOfLandscapeScreen());
    }

    @Test
    public void eachBannerScreenOpensFromHomeAndShowsItsBanner() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertBanner(open(home, R.id.btnSlideLearn, SlideLearnActivity.class));
        assertBanner(open(home, R.id.btnCollectGame, CollectGameActivity.class));
        assertBanner(open(home, R.id.btnDragDropGame, DragDropGameActivity.class));
    }

    public static <T extends Activity> T open(Activity from, int buttonId, Class<T> screen) {
        from.findViewById(buttonId).performClick();
        // Robolectric only records the intent and does not start the activity, which is why the
        // target is built by hand on the next lines.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void assertBanner(Activity screen) {
        // The banner is checked through the first child of the adView container, which must be a
        // TextView showing Ad.
        FrameLayout banner = screen.findViewById(R.id.adView);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void backAsksFirstAndOnlyYesClosesHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No gives RESULT_CANCELED and home keeps running; Yes gives result code 70, and only then
        // is home finishing.
        assertEquals(Activity.RESULT_CANCELED, confirm(home, R.id.btnNo));
        assertFalse(home.isFinishing());
        assertEquals(70, confirm(home, R.id.btnYes));
        assertTrue(home.isFinishing());
    }

    /**
     * Presses back and expects ConfirmCloseActivity to be started for a result. It then clicks the
     * given button, requires the dialog to finish, passes the dialog's result code back to home
     * and returns that code.
     */
    private static int confirm(MainActivity home, int buttonId) {
        home.onBackPressed();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ConfirmCloseActivity.class.getName(), asked.intent.getComponent().getClassName());
        ConfirmCloseActivity dialog = Robolectric.buildActivity(ConfirmCloseActivity.class, asked.intent).setup().get();
        dialog.findViewById(buttonId).performClick();
        assertTrue(dialog.isFinishing());
        int result = shadowOf(dialog).getResultCode();
        // Robolectric does not send the dialog's result back by itself, so it is handed to home
        // here; home's handling of that code is what finishes it or keeps it open.
        shadowOf(home).receiveResult(asked.intent, result, null);
        return result;
    }
}
