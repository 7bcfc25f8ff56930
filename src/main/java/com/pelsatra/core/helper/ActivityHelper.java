/*
 * Wraps one Activity to give it typed view lookup, a progress dialog and centred toasts. At most
 * one CustomProgress and one Toast are tracked, and startProgress and the toast methods first
 * dismiss whatever the previous call left showing.
 */
package com.pelsatra.core.helper;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.pelsatra.core.widget.CustomProgress;

public class ActivityHelper implements IActivityHelper {
    private Activity mActivity;
    private CustomProgress mCustomProgress;
    private Toast mToast;

    public ActivityHelper(Activity act) {
        mActivity = act;
    }

    /**
     * Class.cast throws ClassCastException when the found view is not of the requested type, while
     * a view that is not found comes back as null.
     */
    public <ControlType> ControlType getControlView(int resID, Class<ControlType> responseClass) {
        return responseClass.cast(mActivity.findViewById(resID));
    }

    /**
     * Show notification by resource id.
     * <p/>
     *
     * @param resID
     * @param time
     */
    private void showToast(int resID, int time) {
        showToast(mActivity.getResources().getString(resID), time);
    }

    /**
     * Show notification with given message.
     * <p/>
     *
     * @param msg
     * @param time
     */
    private void showToast(String msg, int time) {
        // Cancelling the previous toast makes rapid calls replace each other instead of queueing.
        // The toast is built with the application context.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mActivity.getApplicationContext(), msg, time);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    @Override
    public void startProgress() {
        stopProgress();
        mCustomProgress = new CustomProgress(mActivity);
        mCustomProgress.show();
    }

    @Override
    public void stopProgress() {
        // The reference is cleared only when the dialog was still showing; otherwise it is kept
        // until the next startProgress replaces it.
        if (mCustomProgress != null && mCustomProgress.isShowing()) {
            mCustomProgress.cancel();
            mCustomProgress = null;
        }
    }

    @Override
    public void showShortToast(int resID) {
        showToast(resID, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLongToast(int resID) {
        showToast(resID, Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public Activity getCurActivity() {
        return mActivity;
    }
}
