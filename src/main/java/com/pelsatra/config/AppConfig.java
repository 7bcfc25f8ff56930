/*
 * Reads and writes app settings through the preferences and editor inherited from BaseConfig, with
 * one shared instance created on the first initInstance call. Each setter writes one key and
 * commits at once. getLastLearnedWord combines a stored word id with a lookup in the default
 * Realm, which App configures at startup.
 */
package com.pelsatra.config;

import android.content.Context;

import com.pelsatra.core.config.BaseConfig;
import com.pelsatra.model.Post;
import com.pelsatra.model.PostCache;

import io.realm.Realm;
import io.realm.RealmResults;

public class AppConfig extends BaseConfig {

	public static final String AUDIO_FILE_NAME = "audios.zip";
	public static final int IMAGE_MAX_SIZE = 200000;
	public static final String FB_AVATAR_URL = "avatar_url";
	public static final String LOGIN_FB = "login_fb";
	public static final int MAX_DISK_CACHE_SIZE = 1000000;
	
	//Disk remaining space available for download
	public static final int SPACE_DISK_AVAILABLE_DOWNLOAD = 1;
	//Disk remaining space available for downloading 1 item
	public static final int SPACE_DISK_AVAILABLE_DOWNLOAD_AN_ITEM = 100;
	
	public static final String FOLDER_AUDIO = "/animalgame/audio/";
	public static final String FOLDER_IMAGE = "/animalgame/images/";
	public static final String FOLDER_DATA = "/animalgame/data/";

	
	public static String getFolderAudio() {
		return FOLDER_AUDIO;
	}
	
	public static String getFolderImage() {
		return FOLDER_IMAGE;
	}
	
	public AppConfig(Context context) {
		super(context);
	}
	private static AppConfig instance;
	/**
	 * Synchronized so concurrent first calls create one instance; the context passed on later
	 * calls is ignored.
	 */
	public synchronized static AppConfig initInstance(Context context) {
		if (instance == null) {
			instance = new AppConfig(context);
		}
		return instance;
	}
	
	


	/**
	 * Ids of zero or below are not stored, so the previous value stays; getLastLearnedWord reads
	 * the key with a default of -1.
	 */
	public void setLastLearnedWord(int wordId) {
		if (wordId > 0) {
			editor.putInt("last_learned_word_id", wordId);
			editor.commit();
		}
	}
	
	public void setNotificationWordId(int wordId) {
		if (wordId > 0) {
			editor.putInt("notification_word_id", wordId);
			editor.commit();
		}
	}
	
	/**
	 * Defaults to true until setFirstTime(false) has been stored.
	 */
	public boolean isFirstTime() {
		return preferences.getBoolean("is_first_time", true);
	}
	
	public void setFirstTime(boolean isFirst) {		
		editor.putBoolean("is_first_time", isFirst);
		editor.commit();
	}
	
	public int getNotificationWordId() {
		return preferences.getInt("notification_word_id", 0);
	}
	
    
    /**
     * Returns a PostCache for the stored id when it is positive; otherwise the Post with the
     * smallest post_id, e.g. posts 3, 7 and 12 give 3. Returns null when there are no posts or any
     * step throws. The PostCache is built before the finally block closes the Realm on every path.
     */
    public PostCache getLastLearnedWord() {
    	Realm realm = null;
    	try {
			int wordId = preferences.getInt("last_learned_word_id", -1);
			realm = Realm.getDefaultInstance();
			
			if (wordId > 0) {
				Post post = realm.where(Post.class).equalTo("post_id", wordId)
						.findFirst();
				return new PostCache(post);
			} 

			
			// findAllSorted with only a field name sorts ascending, so first() is the lowest id.
			RealmResults<Post> posts = realm.where(Post.class).findAllSorted("post_id");
			if (posts != null && posts.size() > 0) {
				return new PostCache(posts.first());
			}
		} catch (Exception e) {
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
		return null;
    }


	/**
	 * After the base session is cleared, the stored avatar URL is reset to an empty string.
	 */
	@Override
	public void clearSession() {
		super.clearSession();		
		editor.putString(FB_AVATAR_URL, "");
		editor.commit();
	}
	
	public String getAvatarUrl() {
		return preferences.getString(FB_AVATAR_URL, "");
	}
	
	public void setAvatarUrl(String url) {
		editor.putString(FB_AVATAR_URL, url);
		editor.commit();
	}

	
	public boolean isFinishedDownload() {
		return preferences.getBoolean("is_finished_download", false);
	}
	

	public void setFinishedDownload(boolean isFinished) {
		editor.putBoolean("is_finished_download", isFinished);
		editor.commit();
	}
	/**
	 * Defaults to 0 when no point has been saved.
	 */
	public int getLastPoint() {
		return preferences.getInt("last_point", 0);
	}
	
	public void setLastPoint(int point) {
		editor.putInt("last_point", point);
		editor.commit();
	}

}
