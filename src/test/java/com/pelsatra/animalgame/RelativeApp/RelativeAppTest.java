/*
 * Checks the related-apps screen against the local server. Opened from home, it shows the banner,
 * lists two apps by name in server order, and loads an icon. With the server stopped, it shows the
 * network error toast and an empty list. Both tests also check that the latest dialog is no longer
 * showing.
 */
package com.pelsatra.animalgame.RelativeApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.RelativeApp.activity.RelativeAppActivity;
import com.pelsatra.animalgame.home.HomeTest;
import com.pelsatra.animalgame.home.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RelativeAppTest extends AppTestCase {

    @Test
    public void listsTheServersAppsWithTheirIcons() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeAppActivity screen = HomeTest.open(home, R.id.btnRelativeApp, RelativeAppActivity.class);
        HomeTest.assertBanner(screen);
        ListView list = screen.findViewById(R.id.listView);
        // The reply comes back later, so the test polls until both rows are laid out before
        // reading them.
        waitUntil(() -> list.getChildCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Learn Colours", ((TextView) list.getChildAt(0).findViewById(R.id.lblName)).getText().toString());
        assertEquals("Learn Numbers", ((TextView) list.getChildAt(1).findViewById(R.id.lblName)).getText().toString());
        ImageView icon = list.getChildAt(1).findViewById(R.id.imgIcon);
        // The icon appears only after its row exists, so a second wait is needed.
        waitUntil(() -> icon.getDrawable() != null);
    }

    @Test
    public void withTheServerDownItShowsTheErrorAndAnEmptyList() {
        whileServerIsDown(() -> {
            // Built directly instead of through home, so the only request made while the server is
            // down is this screen's.
            RelativeAppActivity screen = Robolectric.buildActivity(RelativeAppActivity.class).setup().get();
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Network is not available.", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, ((ListView) screen.findViewById(R.id.listView)).getCount());
        });
    }
}
