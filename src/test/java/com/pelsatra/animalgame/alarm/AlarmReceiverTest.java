/*
 * Tests the daily reminder. One test checks that home schedules a one-day repeating broadcast to a
 * registered AlarmReceiver. The other checks what notification the receiver posts, given the
 * fetched animals and the saved settings. remind calls onReceive directly and reads notification
 * id 1, or returns null when nothing is posted.
 */
package com.pelsatra.animalgame.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.animalgame.home.AnimalDataTest;
import com.pelsatra.animalgame.home.activity.MainActivity;
import com.pelsatra.config.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class AlarmReceiverTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private String remind() {
        new AlarmReceiver().onReceive(app, new Intent());
        // Any active notification is read as id 1, and its content text is the value each test
        // compares.
        return notifications.getActiveNotifications().length == 0 ? null
                : shadowOf(shadowOf(notifications).getNotification(1)).getContentText().toString();
    }

    @Test
    public void homeSchedulesADailyReminderOfTheFirstWord() throws Exception {
        AnimalDataTest.startAndFetch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
        // getReceiverInfo throws when the receiver is not declared in the manifest, so a non-null
        // result shows the broadcast can be delivered.
        assertNotNull(app.getPackageManager().getReceiverInfo(broadcast.getComponent(), 0));
        new AlarmReceiver().onReceive(app, broadcast);

        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Animal Game", shadowOf(notification).getContentTitle().toString());
        assertEquals("Cat", shadowOf(notification).getContentText().toString());
        assertNotNull(notification.getLargeIcon());
        // A notification can open a stack of intents; the last one is the screen shown, here home
        // with word_id 1.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        assertEquals(1, opens[opens.length - 1].getIntExtra("word_id", 0));
        // Without a learned word the reminder uses word 1, and it records that id as the
        // notification word.
        assertEquals(1, AppConfig.initInstance(app).getNotificationWordId());
    }

    @Test
    public void theReminderNamesTheLastLearnedWordOrThePoint() {
        // Before any animals are stored, the receiver posts nothing.
        assertEquals(null, remind());
        AnimalDataTest.startAndFetch();
        AppConfig.initInstance(app).setLastLearnedWord(3);
        // With last learned word 3, the text names that animal and id 3 is recorded as the
        // notification word.
        assertEquals("Lion", remind());
        assertEquals(3, AppConfig.initInstance(app).getNotificationWordId());
        AppConfig.initInstance(app).setLastPoint(7);
        // Once a point is saved, the text switches from the word to the point.
        assertEquals("Your point: 7", remind());
    }
}
