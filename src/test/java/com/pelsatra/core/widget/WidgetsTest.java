/*
 * Robolectric tests that render the app's custom widgets into bitmaps and check single pixels,
 * then drive ActivityHelper against a bare Activity to check its progress dialog and toast. The
 * draw helper forces an exact size, lays the view out and paints it, so every pixel check depends
 * on that fixed 100×100 or 1000×100 layout.
 */
package com.pelsatra.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.animalgame.R;
import com.pelsatra.core.helper.ActivityHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes drawing fill the bitmap with real pixels, which every getPixel check
 * relies on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTestCase {

    private static Bitmap draw(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view asks for; measure and layout have
        // to run before draw, or the view has no size to paint into.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void checkImageViewDrawsItsCheckOnlyWhenDisabled() {
        CheckImageView view = new CheckImageView(RuntimeEnvironment.getApplication());
        int check = Color.parseColor("#43A047");
        assertNotEquals(check, draw(view, 100, 100).getPixel(50, 50));
        view.setEnabled(false);
        // Disabling the view makes the check show at the centre and drops the image alpha to 100.
        assertEquals(check, draw(view, 100, 100).getPixel(50, 50));
        assertEquals(100, view.getImageAlpha());
        view.setEnabled(true);
        // Alpha is read only after another draw, so the test does not depend on setEnabled alone
        // putting it back to 255.
        draw(view, 100, 100);
        assertEquals(255, view.getImageAlpha());
    }

    @Test
    public void customLinearLayoutStrokesTheChosenColumn() {
        // 8 px margins at this density: each column is (1000 - 32) / 3 = 322 px wide.
        CustomLinearLayout layout = new CustomLinearLayout(RuntimeEnvironment.getApplication());
        assertEquals(Color.RED, draw(layout, 1000, 100).getPixel(323, 50));
        assertEquals(Color.RED, draw(layout, 1000, 100).getPixel(677, 50));
        layout.setType(CustomLinearLayout.LEFT_VIEW);
        // LEFT_VIEW moves the stroke: x 346 turns red while x 323 reads 0 (fully transparent), so
        // the default stroke is not kept.
        assertEquals(Color.RED, draw(layout, 1000, 100).getPixel(346, 50));
        assertEquals(0, draw(layout, 1000, 100).getPixel(323, 50));
        layout.setType(CustomLinearLayout.RIGHT_VIEW);
        assertEquals(Color.RED, draw(layout, 1000, 100).getPixel(653, 50));
    }

    @Test
    public void oneProgressDialogAtATimeAndCentredToasts() {
        // setup runs the activity through create, start and resume, so a dialog has a window to
        // attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHelper helper = new ActivityHelper(activity);
        helper.startProgress();
        // getLatestDialog gives the most recently shown dialog, and the cast fails unless it is a
        // CustomProgress.
        CustomProgress first = (CustomProgress) ShadowDialog.getLatestDialog();
        assertTrue(((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        // A second startProgress hides the first dialog and shows a new one, so only one progress
        // dialog is visible at a time.
        helper.startProgress();
        assertFalse(first.isShowing());
        CustomProgress second = (CustomProgress) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        helper.stopProgress();
        assertFalse(second.isShowing());

        // The text comes from the string resource, which the test expects to read "Learn", and the
        // toast must be centred.
        helper.showShortToast(R.string.learn);
        assertEquals("Learn", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
