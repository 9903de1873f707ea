/*
 * Places a drawable inside text and shifts it so it sits midway on the text line. getSize reports
 * the span's width and sets the line metrics from the text, not the image. draw translates the
 * canvas and paints the drawable. Both methods read the drawable through a weakly held cache.
 */
package com.norravan.csharpcorner.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * ImageSpan that draws its drawable vertically centered on the text.
 */
public class CenteredImageSpan extends ImageSpan
{
    public CenteredImageSpan(Drawable drawable, int verticalAlignment)
    {
        super(drawable, verticalAlignment);
    }

    public CenteredImageSpan(Drawable drawable)
    {
        this(drawable, ALIGN_BOTTOM);
    }

    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fontMetrics)
    {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // Line metrics are copied from the paint, so the image never makes the line taller; the
        // width taken is the drawable's right bound.
        if (fontMetrics != null)
        {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fontMetrics.ascent = fmPaint.ascent;
            fontMetrics.descent = fmPaint.descent;

            fontMetrics.top = fmPaint.top;
            fontMetrics.bottom = fmPaint.bottom;
        }

        return rect.right;
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint)
    {
        Drawable d = getCachedDrawable();
        canvas.save();

        int drawableHeight =d.getIntrinsicHeight();
        int fontAscent = paint.getFontMetricsInt().ascent;
        int fontDescent = paint.getFontMetricsInt().descent;

        // Ascent is negative, so with height 40, ascent -30 and descent 8 this gives (40 - 8 - 30)
        // / 2 = 1; with bottom 50 and bounds bottom 40, the next line then gives 11.
        int transY = (drawableHeight - fontDescent+ fontAscent) / 2;
        transY = bottom - d.getBounds().bottom + transY;
        canvas.translate(x, transY);
        d.draw(canvas);

        canvas.restore();
    }

    private int initialDescent = 0;
    private int extraSpace = 0;
    private WeakReference<Drawable> mDrawableRef;

    /**
     * Holds the drawable only weakly and fetches it again from getDrawable once it has been
     * collected.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> drawableRef = mDrawableRef;
        Drawable d = null;

        if (drawableRef != null)
            d = drawableRef.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
