/*
 * A vertical LinearLayout that inflates a text view and a toggle row, then reads its line cap,
 * labels, colours and line spacing from the ExpandLayout attributes. setContent stores the text
 * and either measures it at once, when viewWidth is known, or registers a global-layout listener
 * to measure later. initLayout measures with a StaticLayout built from the text view's own paint
 * and spacing. showState applies the expanded flag to the line cap, ellipsis, label and arrow, and
 * the toggle's click flips that flag.
 */
package com.garreza.zznovel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bar.immersive.LayoutListener;

import com.garreza.zznovel.R;

/**
 * Text folded to maxLines with a "展開"/"收起" switch below it, shown only when the text is longer.
 * The line count needs the view's width, so setContent waits for the first layout when it is not
 * known yet (LayoutListener, then initLayout).
 */
public class ExpandLayout extends LinearLayout {
    /**
     * The listener setContent registers while the width is still unknown; each such call creates
     * and registers a new one.
     */
    public LayoutListener layoutListener;
    /**
     * setContent measures right away only while this is above 0; at 0 or below it defers to the
     * layout listener.
     */
    public int viewWidth;
    public String content;
    public boolean expanded;

    public final TextView contentView;
    public final View toggleView;
    public final TextView toggleText;
    public final ImageView toggleIcon;
    private final int maxLines;
    private final String moreText;
    private final String lessText;
    private final float spacingExtra;
    private final float spacingMultiplier;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_expand, this);
        contentView = findViewById(R.id.expand_content_tv);
        toggleView = findViewById(R.id.expand_ll);
        toggleText = findViewById(R.id.expand_tv);
        toggleIcon = findViewById(R.id.expand_iv);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
        // Defaults to 3 lines when the attribute is absent.
        maxLines = a.getInt(R.styleable.ExpandLayout_maxLines, 3);
        String more = a.getString(R.styleable.ExpandLayout_expandMoreText);
        // Falls back to the app's string resources when the layout gives no label.
        moreText = more != null ? more : context.getString(R.string.expand);
        String less = a.getString(R.styleable.ExpandLayout_collapseLessText);
        lessText = less != null ? less : context.getString(R.string.collapse);
        spacingExtra = a.getDimension(R.styleable.ExpandLayout_lineSpacingExtra, 0f);
        spacingMultiplier = a.getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier, 1f);
        contentView.setTextColor(a.getColor(R.styleable.ExpandLayout_contentTextColor, Color.parseColor("#666666")));
        // The size is set only when the attribute is present, because a default of 0 would shrink
        // the text to nothing; otherwise the inflated layout's own size stays.
        if (a.hasValue(R.styleable.ExpandLayout_contentTextSize)) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ExpandLayout_contentTextSize, 0f));
        }
        toggleText.setTextColor(a.getColor(R.styleable.ExpandLayout_expandTextColor, Color.parseColor("#999999")));
        a.recycle();
        // The same spacing values go to the StaticLayout in initLayout, so the measured line count
        // matches what the text view draws.
        contentView.setLineSpacing(spacingExtra, spacingMultiplier);
        toggleView.setOnClickListener(v -> {
            expanded = !expanded;
            showState();
        });
        // Applies the collapsed state before any content arrives, so the view starts folded and
        // shows the "more" label.
        showState();
    }

    public void setContent(String content) {
        this.content = content;
        // Each new text starts collapsed, even if the previous one was expanded.
        expanded = false;
        contentView.setText(content);
        if (viewWidth > 0) {
            // Empty or null text skips measuring and simply hides the toggle.
            if (!TextUtils.isEmpty(content)) {
                initLayout(viewWidth);
            } else {
                toggleView.setVisibility(GONE);
                showState();
            }
            return;
        }
        layoutListener = new LayoutListener(this, 1);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** Shows the switch only when content takes more than maxLines at this width. */
    public void initLayout(int width) {
        // Subtracts both this layout's and the text view's side paddings. For example, width 400
        // with paddings 16, 16, 0 and 0 leaves 368. The floor of 1 keeps StaticLayout from getting
        // a zero or negative width when the padding exceeds the width.
        int textWidth = Math.max(1, width - getPaddingLeft() - getPaddingRight()
                - contentView.getPaddingLeft() - contentView.getPaddingRight());
        StaticLayout layout = new StaticLayout(content, contentView.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingExtra, false);
        // Strictly greater: text of exactly maxLines, such as 3 lines with a cap of 3, hides the
        // toggle.
        toggleView.setVisibility(layout.getLineCount() > maxLines ? VISIBLE : GONE);
        showState();
    }

    private void showState() {
        // Integer.MAX_VALUE lifts the cap when expanded; when collapsed, the text is cut at
        // maxLines with an ellipsis at the end.
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
        contentView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        toggleText.setText(expanded ? lessText : moreText);
        // 180 degrees turns the arrow to point the other way while the text is expanded.
        toggleIcon.setRotation(expanded ? 180f : 0f);
    }
}
