/*
 * Lays out children as a normal LinearLayout, then paints a red outline rectangle over them that
 * frames one of three equal columns. setType picks the left, center or right column and asks for a
 * redraw. draw calls drawBorder after the children are painted, and drawBorder works out the
 * column from the measured size and a margin read from a dimension resource.
 */
package com.pelsatra.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelsatra.animalgame.R;

public class CustomLinearLayout extends LinearLayout {

    public final static int LEFT_VIEW = 1;
    public final static int CENTER_VIEW = 2;
    public final static int RIGHT_VIEW = 3;
    int borderWidth = 10;
    int width;
    int widthBorder, margin = 0;
    int height;
    Paint myPaint = new Paint();

    private int type = CENTER_VIEW;

    public CustomLinearLayout(Context context) {
        super(context);
        myPaint.setColor(0xFFFF0000);
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStrokeWidth(borderWidth);
        // The margin is in pixels, and every column offset in drawBorder is a multiple of it.
        margin = getResources().getDimensionPixelSize(R.dimen.field_margin_form);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        myPaint.setColor(0xFFFF0000);
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStrokeWidth(borderWidth);
        margin = getResources().getDimensionPixelSize(R.dimen.field_margin_form);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myPaint.setColor(0xFFFF0000);
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStrokeWidth(borderWidth);
        margin = getResources().getDimensionPixelSize(R.dimen.field_margin_form);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void drawBorder(Canvas canvas) {
        // Sizes are cached and read again whenever the measured size changes.
        if (width != getMeasuredWidth() || height != getMeasuredHeight()) {
            width = getMeasuredWidth();
            // The three columns share the width left after four margins; for example, width 1000
            // and margin 20 give (1000 - 80) / 3 = 306.
            widthBorder = (width - margin * 4) / 3;
            height = getMeasuredHeight();
        }
        int left = 0;
        int right = 0;
        if (type == LEFT_VIEW) {
            // The left column starts one margin off the left edge, so with the numbers above it
            // spans -20 to 366.
            left = -1 * margin;
            right = widthBorder + margin * 3;
        } else if (type == CENTER_VIEW) {
            // Center example: 500 - 153 - 40 = 307, and the right edge is 307 + 306 + 80 = 693.
            left = width / 2 - widthBorder / 2 - margin * 2;
            right = left + widthBorder + margin * 4;
        } else if (type == RIGHT_VIEW) {
            // Right example: 500 + 153 - 20 = 633, and the right edge is 633 + 306 + 80 = 1019.
            left = width / 2 + widthBorder / 2 - margin;
            right = left + widthBorder + margin * 4;
        }
        // Any other type leaves left and right at 0, so the rectangle has no width. Top and bottom
        // are inset by the stroke width.
        canvas.drawRect(left, borderWidth, right, height - borderWidth, myPaint);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBorder(canvas);
    }
}
