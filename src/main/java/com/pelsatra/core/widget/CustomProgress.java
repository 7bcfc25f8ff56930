/*
 * A dialog with no title bar and a transparent window background that shows the custom_progress
 * layout, so only the layout's own content is visible.
 */
package com.pelsatra.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.pelsatra.animalgame.R;

public class CustomProgress extends Dialog {

    public CustomProgress(Context ctx) {
        super(ctx);
        View layoutView = getLayoutInflater().inflate(R.layout.custom_progress, null);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(layoutView);
    }
}
