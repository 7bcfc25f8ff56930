/*
 * Turns an alarm broadcast into a notification about the last learned word stored in AppConfig.
 * The receiver makes sure the word's image is in the cache directory, unpacking it from assets if
 * needed. Nothing is shown when there is no word or its image cannot be found. showNotification
 * then records the word as the notification word and builds the text from the title or the last
 * point score. It plays the word's audio itself or falls back to the default notification sound,
 * and links a tap to MainActivity with the word id.
 */
package com.pelsatra.animalgame.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.support.v7.app.NotificationCompat;

import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.home.activity.MainActivity;
import com.pelsatra.config.AppConfig;
import com.pelsatra.core.app.App;
import com.pelsatra.core.utils.BitmapUtils;
import com.pelsatra.core.utils.FileUtils;
import com.pelsatra.model.PostCache;

import java.io.File;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    public AlarmReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        PostCache post=AppConfig.initInstance(context).getLastLearnedWord();
        if(post!=null)
        {
            File tempFile = App.getContext().getCacheDir();
            File imgPath = new File(String.format("%s/%s", tempFile.getPath(), post.getImageName()));
            // Files are looked up by name directly under the cache directory; unpacking from
            // assets is tried once and the existence check is repeated afterwards.
            if(!imgPath.exists()){
                FileUtils.unZipImageFromAssets(post.getImageName());
            }
            if(imgPath.exists()){
                Bitmap b=BitmapUtils.decodeFile(imgPath);
                showNotification(context,intent,b,post);
            }
        }
    }
    private void showNotification(Context context,Intent intent,Bitmap imageFile,PostCache vocabulary) {
        // Saved first, so the id is stored even if building or posting the notification fails
        // later.
        AppConfig.initInstance(context).setNotificationWordId(vocabulary.getPost_id());
        NotificationCompat.Builder mBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notification_icon);
        if (imageFile != null) {
            mBuilder.setLargeIcon(imageFile);
        }
        mBuilder.setContentTitle("Animal Game");
        mBuilder.setContentText(vocabulary.getTitle());
        // A positive saved score replaces the title as the body text; for example, a score of 12
        // gives "Your point: 12". The ticker still uses the title.
        if (AppConfig.initInstance(context).getLastPoint() > 0) {
            mBuilder.setContentText(String.format("Your point: %s",Integer.toString(AppConfig.initInstance(context).getLastPoint())));
        }
        mBuilder.setTicker(vocabulary.getTitle());

        //sound
        File tempFile = App.getContext().getCacheDir();
        File audioPath = new File(String.format("%s/%s", tempFile.getPath(), vocabulary.getAudioName()));
        Uri alarmSound;
        if (!audioPath.exists()) {
            FileUtils.unZipAudioFromAssets(vocabulary.getAudioName());
        }
        // When the audio file is available it is played directly and no sound is set on the
        // builder. The player is released on completion, on any error, or at once when the alarm
        // stream volume is zero.
        if (audioPath.exists()) {
            alarmSound = Uri.fromFile(audioPath);
            MediaPlayer mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            try {
                mMediaPlayer.setDataSource(context, alarmSound);
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int vol = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                if (vol != 0) {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setLooping(false);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } else {
                    mMediaPlayer.release();
                }
            } catch (Exception e) {
                mMediaPlayer.release();
            }
        } else {
            alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(alarmSound);
        }
        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.putExtra("word_id", vocabulary.getPost_id());
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent and refreshes its
        // word_id extra each time.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder.setAutoCancel(true);
        // A fixed id of 1 makes each new notification replace the previous one; auto-cancel
        // removes it once tapped.
        mNotificationManager.notify(1, mBuilder.build());

    }
}
