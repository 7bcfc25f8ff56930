/*
 * Progress-dialog and toast operations offered by a screen helper, plus access to its Activity.
 */
package com.pelsatra.core.helper;

import android.app.Activity;

public interface IActivityHelper {
    void startProgress();
    void stopProgress();
    void showShortToast(int resID);
    void showLongToast(int resID);
    void showShortToast(String msg);
    void showLongToast(String msg);
    Activity getCurActivity();
}
