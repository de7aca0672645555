/*
 * A square view that draws a plus sign as one horizontal and one vertical line through its center,
 * each inset lineMargin from the edges. onMeasure derives the side length and every line endpoint,
 * and onDraw only strokes them with the shared paint.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PlusSignView extends View {

    /** 横线起点 x位置*/
    protected int line1StartX;
    /** 横线起点 y位置*/
    protected int line1StartY;
    /** 横线终点 x位置*/
    protected int line1EndX;
    /** 横线终点 y位置*/
    protected int line1EndY;
    /** 竖线起点 x位置*/
    protected int line2StartX;
    /** 竖线起点 y位置*/
    protected int line2StartY;
    /** 竖线终点 x位置*/
    protected int line2EndX;
    /** 竖线终点 y位置*/
    protected int line2EndY;

    /**
     * These are the paint's starting values only; the setters change the paint, not these fields.
     */
    protected int strokeWidth = 2;
    protected int strokeColor = Color.BLACK;

    protected int lineMargin = 3;
    private int sideLength = 60;

    protected Paint paint;

    public PlusSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Updates the paint without invalidating, so the new color shows at the next redraw.
     */
    public final void setStrokeColor(int color) {
        paint.setColor(color);
    }

    public final void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * An exact width becomes the side length, any other mode uses 60, and the height spec is
     * ignored, so the view is always square. With side 60 and margin 3, the horizontal line runs
     * from (3,30) to (57,30) and the vertical one from (30,3) to (30,57).
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredWidth = 60;
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            preferredWidth = widthSpecSize;
        }

        this.sideLength = preferredWidth;
        line1EndY = line1StartY = line2EndX = line2StartX = sideLength/2;
        line2EndY = line1EndX = sideLength - lineMargin;
        line2StartY = line1StartX = lineMargin;

        setMeasuredDimension(this.sideLength, this.sideLength);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(line1StartX, line1StartY, line1EndX, line1EndY, paint);
        canvas.drawLine(line2StartX, line2StartY, line2EndX, line2EndY, paint);
    }

}
