/*
 * Covers the learn grid and the history grid built from the downloaded animals. Each cell shows a
 * title, a picture and a like button. Liking a cell creates or removes a History row keyed by the
 * post's id. Cells follow post_id order, so cell i belongs to post i + 1, as the History lookups
 * show.
 */
package com.pelsatra.animalgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.animalgame.History.activity.HistoryActivity;
import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.home.activity.GridViewLearnActivity;
import com.pelsatra.animalgame.home.activity.MainActivity;
import com.pelsatra.model.History;

import org.junit.Test;

import io.realm.Realm;

public class LearnGridTest extends AppTestCase {

    private static GridView grid(Activity screen) {
        // Cells are laid out after the screen starts, so the grid is returned only once it has at
        // least one child view.
        waitUntil(() -> ((GridView) screen.findViewById(R.id.gridView)).getChildCount() > 0);
        return screen.findViewById(R.id.gridView);
    }

    private static History history(int postId) {
        // Returns null when the animal has no History row, which is how an animal that is not
        // liked is detected.
        return Realm.getDefaultInstance().where(History.class).equalTo("post_id", postId).findFirst();
    }

    @Test
    public void gridShowsEveryAnimalAndLikeTogglesItsHistoryEntry() {
        MainActivity home = AnimalDataTest.startAndFetch();
        GridViewLearnActivity screen = HomeTest.open(home, R.id.btnLearn, GridViewLearnActivity.class);
        HomeTest.assertBanner(screen);
        GridView grid = grid(screen);
        assertEquals(5, grid.getAdapter().getCount());
        // The stored title is the lower-case cat, yet the cell shows Cat.
        assertEquals("Cat", ((TextView) grid.getChildAt(0).findViewById(R.id.lblTitle)).getText().toString());
        ImageView picture = grid.getChildAt(0).findViewById(R.id.imgImageView);
        // The picture is set after the cell appears, so the test waits until the image view has a
        // drawable.
        waitUntil(() -> picture.getDrawable() != null);

        grid.getChildAt(0).findViewById(R.id.btnLike).performClick();
        assertEquals("Cat", history(1).getTitle());
        // The History row exists right after the click, but the button's selected state changes
        // later, hence the wait.
        waitUntil(() -> grid.getChildAt(0).findViewById(R.id.btnLike).isSelected());

        // A newly opened grid reads the liked state back from History: only the first cell is
        // selected.
        GridView again = grid(HomeTest.open(home, R.id.btnLearn, GridViewLearnActivity.class));
        assertTrue(again.getChildAt(0).findViewById(R.id.btnLike).isSelected());
        assertFalse(again.getChildAt(1).findViewById(R.id.btnLike).isSelected());
        again.getChildAt(0).findViewById(R.id.btnLike).performClick();
        assertNull(history(1));
    }

    @Test
    public void historyShowsTheLikedAnimalsAndDeleteRemovesEntryAndCell() {
        MainActivity home = AnimalDataTest.startAndFetch();
        GridView learn = grid(HomeTest.open(home, R.id.btnLearn, GridViewLearnActivity.class));
        // Cells 1 and 3 hold Dog and Frog, so History should then hold posts 2 and 4.
        learn.getChildAt(1).findViewById(R.id.btnLike).performClick();
        learn.getChildAt(3).findViewById(R.id.btnLike).performClick();

        GridView grid = grid(HomeTest.open(home, R.id.btnHistory, HistoryActivity.class));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Dog", ((TextView) grid.getChildAt(0).findViewById(R.id.lblTitle)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.btnLike).performClick();
        assertNull(history(2));
        assertNotNull(history(4));
        // The adapter drops the entry at once, while the grid's child views catch up only after
        // the wait.
        assertEquals(1, grid.getAdapter().getCount());
        waitUntil(() -> grid.getChildCount() == 1);
        assertEquals("Frog", ((TextView) grid.getChildAt(0).findViewById(R.id.lblTitle)).getText().toString());
    }
}
