/*
 * Checks the first download of the animal list. Starting MainActivity fetches the posts into the
 * default Realm and unpacks each picture into the cache directory. A failed fetch stores nothing
 * and is tried again on the next start. Once a download has finished, later starts make no fetch
 * at all.
 */
package com.pelsatra.animalgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.animalgame.home.activity.MainActivity;
import com.pelsatra.config.AppConfig;
import com.pelsatra.model.Post;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

public class AnimalDataTest extends AppTestCase {

    /**
     * Builds and resumes the home screen, then blocks until the stored setting reports the
     * download finished; other test classes reuse it to get a filled database.
     */
    public static MainActivity startAndFetch() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> AppConfig.initInstance(home).isFinishedDownload());
        return home;
    }

    private static RealmResults<Post> posts() {
        // Sorting by post_id makes first() the post with the lowest id, the cat in the assertions
        // below.
        return Realm.getDefaultInstance().where(Post.class).findAllSorted("post_id");
    }

    @Test
    public void firstStartStoresTheAnimalsAndUnpacksTheirPictures() {
        MainActivity home = startAndFetch();
        assertEquals(5, posts().size());
        assertEquals("cat", posts().first().getTitle());
        assertEquals("cat.jpg", posts().first().getImageName());
        for (Post post : posts()) {
            assertTrue(post.getImageName(), new File(home.getCacheDir(), post.getImageName()).exists());
        }
    }

    @Test
    public void aFailedFetchIsTriedAgainOnTheNextStartAndASuccessfulOneIsNot() {
        whileServerIsDown(() -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The failure is reported later as a toast, so the test waits for one to appear before
            // reading its text.
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Network is not available.", ShadowToast.getTextOfLatestToast());
            assertFalse(AppConfig.initInstance(RuntimeEnvironment.getApplication()).isFinishedDownload());
            assertEquals(0, posts().size());
        });

        // Cleared so the last check sees only toasts raised by the final start.
        ShadowToast.reset();
        startAndFetch();
        assertEquals(5, posts().size());

        whileServerIsDown(() -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Nothing signals that no fetch happened, so the test lets 500 ms pass and then checks
            // that no toast appeared.
            long end = System.currentTimeMillis() + 500;
            waitUntil(() -> System.currentTimeMillis() > end);
            assertNull(ShadowToast.getLatestToast());
        });
    }
}
