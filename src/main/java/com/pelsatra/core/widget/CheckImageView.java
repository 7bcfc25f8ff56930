/*
 * Shows an image with rounded corners and a 10-pixel green border, and marks a disabled state by
 * fading the image and painting a check drawable over the whole view. The look is fixed in init,
 * which all three constructors call, and onDraw picks between the two states on each draw by
 * reading isEnabled.
 */
package com.pelsatra.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsatra.animalgame.R;

public class CheckImageView extends RoundedImageView {
    Paint paint = new Paint();
    Drawable mDrawable;
    String text;

    public CheckImageView(Context context) {
        super(context);
        // Turns on onDraw calls, which the disabled overlay depends on.
        setWillNotDraw(false);
        init(context);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init(context);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        setCornerRadius(10.0F);
        setBorderWidth(10.0F);
        setBorderColor(Color.parseColor("#8cce61"));

        // Context.getDrawable exists from API 21; earlier versions fall back to the Resources
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDrawable = context.getDrawable(R.drawable.ic_check_image);
        } else {
            mDrawable = context.getResources().getDrawable(R.drawable.ic_check_image);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (!isEnabled()) {
            setImageAlpha(100);
            // Drawn after super.onDraw and sized to the measured width and height, so the check
            // covers the faded image edge to edge.
            mDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            mDrawable.draw(canvas);
        } else {
            setImageAlpha(255);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
