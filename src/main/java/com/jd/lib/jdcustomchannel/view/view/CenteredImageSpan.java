/*
 * Draws an ImageSpan's drawable at its minimum size, vertically centred on the text's middle, and
 * reports line metrics tall enough for the drawable.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
  // centered on the text line
  public CenteredImageSpan(Context context, int drawableRes) {
    super(context, drawableRes, ALIGN_CENTER);
  }

  private Drawable drawable;

  /**
   * Compared with mVerticalAlignment in draw. Because the constructor passes ALIGN_CENTER, draw
   * takes the centring branch.
   */
  private int alignment = ALIGN_CENTER;

  @Override
  public final void draw(final Canvas canvas, final CharSequence text,
      final int start, final int end, final float x, final int top, final int y,
      final int bottom, final Paint paint) {
    drawable = getDrawable();
    // Bounds are reset on every draw, so the drawable always renders at its minimum width and
    // height.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

    // save and restore keep the translate from shifting whatever the canvas draws next.
    canvas.save();

    final Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
    int yTrans = (bottom - drawable.getBounds().bottom);
    if (mVerticalAlignment == ALIGN_BASELINE) {
      yTrans -= fmi.descent;
    } else if (mVerticalAlignment == alignment) {
      // Middle of the text is (baseline + descent + baseline + ascent) / 2. With y 100, ascent -30
      // and descent 8 that is 89; a 20-tall drawable then starts at 79.
      yTrans = (y + fmi.descent + y + fmi.ascent) / 2 - drawable.getBounds().bottom / 2;
    }
    canvas.translate(x, yTrans);
    drawable.draw(canvas);
    canvas.restore();
  }

  @Override
  public final int getSize(final Paint paint, final CharSequence text,
      final int start, final int end, final Paint.FontMetricsInt fmi) {
    final Drawable d = getDrawable();
    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
    final Rect rect = d.getBounds();
    // fmi is null when only the width is wanted; then only the drawable width is returned.
    if (fmi != null) {
      final Paint.FontMetricsInt pfmi = paint.getFontMetricsInt();
      final int fontHeight = pfmi.bottom - pfmi.top;
      final int drawableHeight = rect.bottom - rect.top;
      // With drawable 40 and font height 32, bottom is 20 - 8 = 12 and top is -(20 + 8) = -28. The
      // line spans 40, the drawable's height, raised by a quarter of the font height.
      final int bottomOffset = drawableHeight / 2 - fontHeight / 4;
      final int topOffset = drawableHeight / 2 + fontHeight / 4;
      fmi.ascent = -topOffset;
      fmi.top = -topOffset;
      fmi.bottom = bottomOffset;
      fmi.descent = bottomOffset;
    }
    return rect.right;
  }
}
