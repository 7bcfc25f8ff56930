/*
 * Caches the name, icon and install views of one related-app row for reuse.
 */
package com.pelsatra.animalgame.RelativeApp.Helper;

import android.widget.ImageView;
import android.widget.TextView;

public class RelativeAppCacheHelper {
    public TextView NameView;
    public ImageView IconImageView;
    public TextView InstallView;
}
