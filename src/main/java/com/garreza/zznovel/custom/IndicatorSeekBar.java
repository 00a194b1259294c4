/*
 * Draws a text string centred on the seek bar's thumb, on top of the normal seek bar drawing. Each
 * of the three constructors sets up one shared paint: centred, 11 sp and dark grey.
 * setProgressText stores the string and asks for a redraw. onDraw then places the text at the
 * thumb's current bounds on every frame.
 */
package com.garreza.zznovel.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that writes a text (the value it stands for) on its thumb.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String progressText = "";

    public IndicatorSeekBar(Context context) {
        super(context);
        initPaint();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity turns 11 sp into pixels and follows the user's font scale; for example, 11
        // × 2.0 gives 22 px.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xff333333);
    }

    public void setProgressText(String text) {
        progressText = text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() != null && progressText != null) {
            Rect thumb = getThumb().getBounds();
            // Thumb bounds are relative to the track, so the left padding is added and the thumb
            // offset taken away to get the canvas x.
            float x = getPaddingLeft() - getThumbOffset() + thumb.exactCenterX();
            // drawText's y is the baseline, so taking away half of ascent plus descent centres the
            // glyphs on the thumb; with ascent -20 and descent 6, the baseline moves down by 7.
            float y = getPaddingTop() + thumb.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(progressText, x, y, textPaint);
        }
    }
}
