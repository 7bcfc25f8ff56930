/*
 * Holds one public title text view reference and has no behavior.
 */
package com.pelsatra.animalgame.home.helper;

import android.widget.TextView;

public class TypeHelper {

    public TextView TitleView;
}
