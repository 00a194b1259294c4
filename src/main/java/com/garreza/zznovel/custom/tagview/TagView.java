/*
 * Turns touches into a tap callback with a ripple and ignores drags and long presses. On down it
 * records the point and posts a long-press runnable after the system timeout. Moving past the
 * touch slop marks a drag and cancels that runnable. On up it cancels the runnable and, if there
 * was no drag and no handled long press, starts the ripple and passes the text to textCallback.
 * The ripple animator sets animationProgress through TagViewAnimationListener, and onDraw paints a
 * circle of that radius at the down point.
 */
package com.garreza.zznovel.custom.tagview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import app.tagview.DispatchRunnable;
import app.tagview.TagViewAnimationListener;
import app.tagview.TextCallback;

/**
 * One tag of a TagContainerLayout. A tap (not a drag, not a long press) hands the text to
 * textCallback and spreads a ripple from the touch point; a long press is DispatchRunnable kind 0.
 */
public class TagView extends AppCompatTextView {
    public boolean isMoved;
    public boolean isUp;
    /**
     * Reset on each down and read on up; when true, the up does not count as a tap.
     */
    public boolean longClickHandled;
    public TextCallback textCallback;
    /** Radius of the ripple now drawn; 0 draws none. */
    public float animationProgress;
    public int rippleColor;
    public int rippleDuration = 600;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final DispatchRunnable longPress = new DispatchRunnable(this, 0);
    private float downX;
    private float downY;

    public TagView(Context context) {
        super(context);
        // Touch slop in px is how far a finger may wander before the gesture counts as a move.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (textCallback == null) {
            // Without a callback, touches go to the normal TextView handling.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isMoved = false;
                isUp = false;
                longClickHandled = false;
                // Posted on each down and removed on a move past slop, on up and on cancel, so it
                // only runs while the finger stays down and near.
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis past slop counts; with a slop of 16 px, a 20 px move to the right
                // marks the touch as moved.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    isMoved = true;
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
                isUp = true;
                removeCallbacks(longPress);
                if (!isMoved && !longClickHandled) {
                    startRipple();
                    textCallback.onText(getText().toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isUp = true;
                removeCallbacks(longPress);
                break;
        }
        // Returns true for every action, so this view keeps getting the moves and the up that
        // follow.
        return true;
    }

    private void startRipple() {
        // Radius from the touch point to the farthest corner, so the circle covers the whole view
        // by the end; a 200×60 view touched at (50, 20) gives hypot(150, 40) ≈ 155.2.
        float maxRadius = (float) Math.hypot(Math.max(downX, getWidth() - downX), Math.max(downY, getHeight() - downY));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, maxRadius).setDuration(rippleDuration);
        animator.addUpdateListener(new TagViewAnimationListener(this, maxRadius));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the animation sets a positive radius.
        if (animationProgress > 0) {
            ripplePaint.setColor(rippleColor);
            canvas.drawCircle(downX, downY, animationProgress, ripplePaint);
        }
    }
}
