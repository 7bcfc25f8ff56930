/*
 * Holds public references to a title text view, an image view and a like image view.
 */
package com.pelsatra.animalgame.home.helper;

import android.widget.ImageView;
import android.widget.TextView;

public class PostHelper {

    public TextView TitleView;
    public  ImageView ImageView;

    public ImageView Like;

}
