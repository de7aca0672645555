/*
 * Custom view that paints a dot indicator purely from state set through its public methods.
 * setCount, setSpacing and setSizes change the measured size, so they request a layout as well as
 * a redraw. setColors, scroll and select only redraw. onMeasure sizes the row from count,
 * normalWidth and spacing, and onDraw recomputes every slot from the current width, so slot
 * positions never go stale after a resize.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * ViewPager指示器
 * Row of count dots, centred in the view, with spacing between them. Every dot is drawn in the
 * normal colour and size, and the current page's dot is drawn over its slot in the selected colour
 * and size. While the pager scrolls, the selected dot slides toward the next slot; from the last
 * page of a looping pager it jumps to the first slot past half way.
 */
public class LinerPagerCursor extends View {
    /**
     * Paint and rect are reused on every draw instead of being allocated in onDraw. The paint's
     * colour is switched between the normal dots and the selected dot.
     */
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();
    private int normalColor = Color.LTGRAY;
    private int selectedColor = Color.DKGRAY;
    private int normalWidth = 10;
    private int selectedWidth = 10;
    private int dotHeight = 10;
    private int spacing = 10;
    /**
     * Starts at 0, so nothing is drawn and the measured content width is 0 until setCount is
     * called.
     */
    private int count;
    private int position;
    private float positionOffset;

    public LinerPagerCursor(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void setColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    /**
     * Widths of a normal and of the selected dot, and the height of both. Equal values draw
     * circles.
     */
    public final void setSizes(int normalWidth, int selectedWidth, int dotHeight) {
        this.normalWidth = normalWidth;
        this.selectedWidth = selectedWidth;
        this.dotHeight = dotHeight;
        requestLayout();
        invalidate();
    }

    public final void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
        invalidate();
    }

    /**
     * position and positionOffset drive how far onDraw slides the selected dot between slots.
     */
    public final void scroll(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Resets the offset to 0 so the selected dot sits exactly on its slot.
     */
    public final void select(int position) {
        this.position = position;
        this.positionOffset = 0.0F;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots of 10 with spacing 10 need 3 × 10 + 2 × 10 = 50, plus padding. Only
        // normalWidth is counted, so a wider selected dot reaches into the spacing beside its
        // slot.
        int contentWidth = count <= 0 ? 0 : count * normalWidth + (count - 1) * spacing;
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // A negative dotHeight is clamped to 0 here. resolveSize then applies the parent's measure
        // spec.
        int height = resolveSize(Math.max(dotHeight, 0) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Centre x of the slot at index. Example: 3 dots of 10 with spacing 10 in a 100 wide view
     * start at 25, so the centres are 30, 50 and 70.
     */
    private float slotCenter(int index) {
        int contentWidth = count * normalWidth + (count - 1) * spacing;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // If the view is narrower than the content, start falls left of the padding and the row
        // overflows equally on both sides.
        float start = getPaddingLeft() + (innerWidth - contentWidth) / 2.0F;
        return start + index * (normalWidth + spacing) + normalWidth / 2.0F;
    }

    private void drawDot(Canvas canvas, float centerX, float centerY, int width) {
        rect.set(centerX - width / 2.0F, centerY - dotHeight / 2.0F, centerX + width / 2.0F, centerY + dotHeight / 2.0F);
        // Half the smaller side gives round ends. For example, a 20 by 10 dot gets radius 5 and
        // draws as a pill.
        float radius = Math.min(width, dotHeight) / 2.0F;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0F;
        paint.setColor(normalColor);
        for (int i = 0; i < count; i++) {
            drawDot(canvas, slotCenter(i), centerY, normalWidth);
        }
        // Clamps out-of-range positions. With 3 dots, position 7 draws on slot 2 and -1 draws on
        // slot 0.
        int current = Math.max(0, Math.min(position, count - 1));
        float selectedX;
        // Example: with centres 30 and 50, position 0 and offset 0.5 place the selected dot at 40.
        if (current + 1 < count) {
            selectedX = slotCenter(current) + positionOffset * (slotCenter(current + 1) - slotCenter(current));
        } else {
            // The last page of a looping pager scrolls on to the first one.
            selectedX = slotCenter(positionOffset > 0.5F ? 0 : current);
        }
        paint.setColor(selectedColor);
        drawDot(canvas, selectedX, centerY, selectedWidth);
    }
}
