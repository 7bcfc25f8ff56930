/*
 * Checks that AppConfig stores the session, the login-form flag, the avatar, the first-time and
 * download flags and the word ids. Values are written through one instance and read back through
 * another one built directly, so only what was stored can be seen.
 */
package com.pelsatra.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.model.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppConfigTest extends AppTestCase {
    private final AppConfig config = AppConfig.initInstance(RuntimeEnvironment.getApplication());

    @Test
    public void settingsKeepWhatIsSetAcrossARestart() {
        assertTrue(config.isFirstTime());
        assertFalse(config.isFinishedDownload());
        User user = new User("tom@example.com");
        user.setId(5);
        user.setFullName("Tom");
        user.setToken("t1");
        config.setSession(user);
        // updateToken replaces only the token, so t2 and not t1 is read back after the restart.
        config.updateToken("t2");
        config.registerLoginForm();
        config.setAvatarUrl("http://avatar");
        config.setFirstTime(false);
        config.setFinishedDownload(true);
        config.setLastPoint(7);
        config.setLastLearnedWord(3);
        config.setNotificationWordId(4);

        AppConfig restarted = new AppConfig(RuntimeEnvironment.getApplication());
        assertTrue(restarted.isLogIned());
        assertEquals("5 Tom tom@example.com t2", restarted.getUserId() + " " + restarted.getFullName() + " "
                + restarted.getEmailAddress() + " " + restarted.getToken());
        assertTrue(restarted.isShowingLoginForm());
        assertEquals("http://avatar", restarted.getAvatarUrl());
        assertFalse(restarted.isFirstTime());
        assertTrue(restarted.isFinishedDownload());
        assertEquals(7, restarted.getLastPoint());
        assertEquals(4, restarted.getNotificationWordId());
    }

    @Test
    public void clearingTheSessionAlsoDropsTheAvatarAndTheLoginForm() {
        User user = new User("tom@example.com");
        user.setId(5);
        config.setSession(user);
        config.setAvatarUrl("http://avatar");
        config.registerLoginForm();
        config.unRegisterLoginForm();
        // Clearing the session also empties the avatar, and the login form stays off.
        config.clearSession();
        assertFalse(config.isLogIned());
        // The concatenation is "" only if all four are empty strings; a null would show up as the
        // text null.
        assertEquals("", config.getEmailAddress() + config.getFullName() + config.getToken() + config.getAvatarUrl());
        assertFalse(config.isShowingLoginForm());
    }

    @Test
    public void wordIdsOfZeroOrLessAreNotStored() {
        // A word id of 0 or below is ignored, so 2 survives both later calls.
        config.setNotificationWordId(2);
        config.setNotificationWordId(0);
        config.setNotificationWordId(-3);
        assertEquals(2, config.getNotificationWordId());
    }
}
