/*
 * Works by handing the base SeekBar swapped width and height in measure and size, so its
 * horizontal track runs the length of the tall view. The canvas is rotated before drawing, and a
 * touch's height above the bottom is turned into progress directly.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.widgets1;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar turned upright: the bottom is 0 and the top is max, drawn and dragged vertically.
 */
public class VerticalSeekBar1 extends SeekBar {
    public VerticalSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The track length the base class uses becomes the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base class measured with swapped specs, so its result is swapped back to the view's
        // real orientation.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After rotating by -90 degrees and shifting by the height, the base class's left-to-right
        // track is drawn from bottom to top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Example: height 200, touch at y 50 gives (200 - 50) / 200 = 0.75, so with max 100
            // progress is 75. Touches above or below the view are clamped to max or 0.
            float fromBottom = (getHeight() - event.getY()) / getHeight();
            setProgress(Math.round(getMax() * Math.max(0f, Math.min(1f, fromBottom))));
            updateThumb();
        }
        return true;
    }

    /**
     * Lays the rotated bar out again so the thumb stands at the current progress.
     */
    public void updateThumb() {
        // Passes the current size, which onSizeChanged again swaps for the base class, so the
        // thumb is placed for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
