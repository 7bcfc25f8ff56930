/*
 * Keeps the signed-in user's session in the app's default SharedPreferences. One editor is created
 * in the constructor and reused, and every setter commits synchronously, so a value can be read
 * right after its setter returns. The user id doubles as the login flag: setSession writes the
 * user's id, clearSession writes 0, and isLogIned tests for an id above 0.
 */
package com.pelsatra.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelsatra.model.User;

public class BaseConfig {
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;

    public BaseConfig(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public static final boolean IS_DEBUG = false;

    public static final String USER_ID = "user_id";
    public static final String FULL_NAME = "fullname";
    public static final String EMAIL = "email";
    public static final String TOKEN = "token";
    public static final String LOGIN_FORM = "login_form";

    public int getUserId() {
        return preferences.getInt(USER_ID, 0);
    }

    public String getToken() {
        return preferences.getString(TOKEN, "");
    }

    public void updateToken(String token) {
        editor.putString(TOKEN, token);
        editor.commit();
    }

    public void setSession(User user) {
        editor.putInt(USER_ID, user.getId());
        editor.putString(FULL_NAME, user.getFullName());
        editor.putString(EMAIL, user.getEmail());
        editor.putString(TOKEN, user.getToken());
        editor.commit();
    }

    /**
     * Putting null for a string key removes it, so after logout the name, email and token getters
     * fall back to their empty-string defaults.
     */
    public void clearSession() {
        editor.putInt(USER_ID, 0);
        editor.putString(FULL_NAME, null);
        editor.putString(EMAIL, null);
        editor.putString(TOKEN, null);
        editor.commit();
    }

    public String getFullName() {
        return preferences.getString(FULL_NAME, "");
    }

    public void setFullName(String fullName) {
        editor.putString(FULL_NAME, fullName);
        editor.commit();
    }

    public String getEmailAddress() {
        return preferences.getString(EMAIL, "");
    }

    public void registerLoginForm() {
        editor.putBoolean(LOGIN_FORM, true);
        editor.commit();
    }

    public void unRegisterLoginForm() {
        editor.putBoolean(LOGIN_FORM, false);
        editor.commit();
    }

    /**
     * Example: after setSession with a user whose id is 42 this returns true; before any session,
     * or after clearSession, the id reads 0 and it returns false.
     */
    public boolean isLogIned() {
        return getUserId() > 0;
    }

    public boolean isShowingLoginForm() {
        return preferences.getBoolean(LOGIN_FORM, false);
    }
}
