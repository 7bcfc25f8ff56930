/*
 * Keeps one history row's title, image and sound views for reuse.
 */
package com.pelsatra.animalgame.History.Helper;

import android.widget.ImageView;
import android.widget.TextView;

public class HistoryHolder{
    public TextView TitleView;
    public ImageView imageView;
    public ImageView soundImageView;
}
