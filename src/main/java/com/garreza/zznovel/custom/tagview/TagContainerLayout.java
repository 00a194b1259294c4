/*
 * Lays out text tags in rows, left to right, and wraps when a tag no longer fits. Attributes are
 * read once in the constructor and used to style every tag that setTags builds. onMeasure counts
 * rows to find the height, and onLayout places each child and records its (left, top) in
 * childPositions. Touches go to a ViewDragHelper only when drag is enabled, and computeScroll
 * keeps its settle animation running. setOnTagClickListener and setTags both give the tags the
 * same TextCallback, so they can be called in either order.
 */
package com.garreza.zznovel.custom.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import app.tagview.TagDragCallback;
import app.tagview.TextCallback;

import com.garreza.zznovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout of text tags: left to right, wrapping onto new lines (at most container_max_lines
 * when set). A tapped tag hands its text to the TextCallback of setOnTagClickListener. With
 * container_enable_drag the tags can be dragged into a new order (TagDragCallback).
 */
public class TagContainerLayout extends ViewGroup {
    /** Slot index before a drop has chosen one. */
    public static final int DEFAULT_POSITION = -1;

    /** ViewDragHelper state, copied in by TagDragCallback; 0 is idle. */
    public int tagViewState = ViewDragHelper.STATE_IDLE;
    /** (left, top) of each child, in child order. */
    public int[] childPositions = new int[0];
    /**
     * Each TagView in setTags order; setOnTagClickListener walks this list to hand out the
     * callback.
     */
    public final ArrayList<View> childViews = new ArrayList<>();
    public final ViewDragHelper dragHelper;
    public boolean dragEnabled;
    public TextCallback textCallback;

    /**
     * Spacing and tag style are fixed in the constructor for the view's whole life; only tags
     * built by setTags use the style values.
     */
    private final int horizontalInterval;
    private final int verticalInterval;
    /**
     * 0, the default, means no limit on the number of rows.
     */
    private final int maxLines;
    private final int tagBackgroundColor;
    private final int tagBorderColor;
    private final float tagBorderWidth;
    private final float tagCornerRadius;
    private final int tagTextColor;
    private final float tagTextSize;
    private final int tagHorizontalPadding;
    private final int tagVerticalPadding;
    private final int tagRippleColor;
    private final int tagRippleDuration;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp converts the default sizes; on a 2.0 screen the 5 dp intervals become 10 px.
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AndroidTagView);
        horizontalInterval = (int) a.getDimension(R.styleable.AndroidTagView_horizontal_interval, 5 * dp);
        verticalInterval = (int) a.getDimension(R.styleable.AndroidTagView_vertical_interval, 5 * dp);
        maxLines = a.getInt(R.styleable.AndroidTagView_container_max_lines, 0);
        dragEnabled = a.getBoolean(R.styleable.AndroidTagView_container_enable_drag, false);
        // Passed to ViewDragHelper.create; larger values make a drag start after a shorter move.
        float sensitivity = a.getFloat(R.styleable.AndroidTagView_container_drag_sensitivity, 1.0f);
        tagBackgroundColor = a.getColor(R.styleable.AndroidTagView_tag_background_color, Color.parseColor("#33F44336"));
        tagBorderColor = a.getColor(R.styleable.AndroidTagView_tag_border_color, Color.parseColor("#88F44336"));
        tagBorderWidth = a.getDimension(R.styleable.AndroidTagView_tag_border_width, 0.5f * dp);
        tagCornerRadius = a.getDimension(R.styleable.AndroidTagView_tag_corner_radius, 15 * dp);
        tagTextColor = a.getColor(R.styleable.AndroidTagView_tag_text_color, Color.parseColor("#FF666666"));
        tagTextSize = a.getDimension(R.styleable.AndroidTagView_tag_text_size, 14 * getResources().getDisplayMetrics().scaledDensity);
        tagHorizontalPadding = (int) a.getDimension(R.styleable.AndroidTagView_tag_horizontal_padding, 10 * dp);
        tagVerticalPadding = (int) a.getDimension(R.styleable.AndroidTagView_tag_vertical_padding, 8 * dp);
        int rippleAlpha = a.getInt(R.styleable.AndroidTagView_tag_ripple_alpha, 128);
        // tag_ripple_alpha replaces the ripple colour's own alpha: the colour is masked to its low
        // 24 bits and the alpha is shifted into the top byte, so the default 128 gives a top byte
        // of 0x80.
        tagRippleColor = (rippleAlpha << 24) | (a.getColor(R.styleable.AndroidTagView_tag_ripple_color, Color.parseColor("#EEEEEE")) & 0xFFFFFF);
        tagRippleDuration = a.getInt(R.styleable.AndroidTagView_tag_ripple_duration, 1000);
        a.recycle();
        // Created after the attributes are read, because it needs sensitivity; TagDragCallback is
        // given this layout.
        dragHelper = ViewDragHelper.create(this, sensitivity, new TagDragCallback(this));
    }

    public int getTagViewState() {
        return tagViewState;
    }

    public void setOnTagClickListener(TextCallback callback) {
        // Stored so tags built later by setTags get it too, and copied now into every existing
        // tag.
        textCallback = callback;
        for (View view : childViews) {
            ((TagView) view).textCallback = callback;
        }
    }

    /** Replaces every tag with one TagView per text. */
    public void setTags(List<String> tags) {
        // Old views and the list are both cleared first, so childViews and the children stay in
        // the same order.
        removeAllViews();
        childViews.clear();
        for (String text : tags) {
            TagView tag = new TagView(getContext());
            tag.setText(text);
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine();
            tag.setTextColor(tagTextColor);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
            tag.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(tagBackgroundColor);
            background.setStroke((int) tagBorderWidth, tagBorderColor);
            background.setCornerRadius(tagCornerRadius);
            tag.setBackground(background);
            tag.rippleColor = tagRippleColor;
            tag.rippleDuration = tagRippleDuration;
            tag.textCallback = textCallback;
            // The view tag holds the tag's index in setTags order: 0, 1, 2 and so on.
            tag.setTag(childViews.size());
            childViews.add(tag);
            addView(tag);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so their measured sizes can be read below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int height = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (lines == 0 || lineWidth + w > available) {
                // Once maxLines lines are full, the remaining children are not counted, so the
                // height stops at maxLines rows.
                if (maxLines > 0 && lines == maxLines) {
                    break;
                }
                // Adds the line just closed, plus a vertical gap for every line after the first;
                // on the first line lineHeight is still 0.
                height += lineHeight + (lines > 0 ? verticalInterval : 0);
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w + horizontalInterval;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last line and the vertical padding; resolveSize keeps the height within the
        // parent's spec, while the width is always the spec's size.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Rebuilt on every layout pass, with two ints per child.
        childPositions = new int[count * 2];
        // Inner right edge in the view's own coordinates.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 1;
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the row already holds a child, so a tag wider than the row is still
            // placed alone at the left edge.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + verticalInterval;
                lineHeight = 0;
                lines++;
            }
            // Children on rows past maxLines are laid out with zero size at the origin, so they
            // are not shown, but their positions are still recorded.
            if (maxLines > 0 && lines > maxLines) {
                child.layout(0, 0, 0, 0);
            } else {
                child.layout(x, y, x + w, y + h);
            }
            childPositions[i * 2] = x;
            childPositions[i * 2 + 1] = y;
            x += w + horizontalInterval;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only with drag enabled, and then only when ViewDragHelper decides the gesture
        // is a drag.
        return dragEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout while dragging is
        // enabled.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) advances a settle animation; the view redraws on the next frame
        // while it is still moving.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
