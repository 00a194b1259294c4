/*
 * Wraps one content child and swaps it with loading, empty and error layouts that are inflated on
 * demand, so one of them shows at a time. The constructor reads style attributes into fields.
 * onFinishInflate registers the first child as the content and starts in the loading state. Every
 * show call goes through showLayout, which hides every cached view, inflates the requested layout
 * the first time it is asked for, styles it from the stored fields, caches it in layoutViews and
 * makes it visible. State layouts are keyed by their layout resource id, but the content is keyed
 * by its view id.
 */
package com.garreza.zznovel.custom;

import listeners.LayoutClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.zznovel.R;

import java.util.HashMap;

public class LoadingLayout extends FrameLayout {
    public View.OnClickListener clickListener;
    /**
     * Built once with this layout, and attached to the retry button whenever the error layout is
     * first inflated.
     */
    public View.OnClickListener retryListener = new LayoutClickListener(this, 5);

    /**
     * The constructor replaces the -1 defaults with the attribute value or a fallback layout.
     * contentLayoutId changes only when setContentView registers a child.
     */
    public int emptyLayoutId = -1;

    public int loadingLayoutId= -1;

    public int errorLayoutId= -1;

    public int contentLayoutId= -1;

    public int emptyImageResId;
    public String emptyText;
    public final String errorText;
    public final int errorImageResId;
    public final String errorButtonText;
    public final int textColor;
    public final int textSize;
    public final int buttonTextColor;
    public final int buttonTextSize;
    public final Drawable buttonBackground;

    /**
     * Cache of every view this layout has shown, keyed by the id passed to showLayout. A key
     * present here means the view is already a child and is not inflated again.
     */
    public final HashMap<Integer, View> layoutViews = new HashMap<>();

    public final LayoutInflater inflater;


    public LoadingLayout(Context context) {
        this(context, null, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflater = LayoutInflater.from(context);
        // 解析自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyle, 2131886383);
        // The indexes are positions in the LoadingLayout styleable, and each second argument
        // applies when that attribute is absent.
        emptyImageResId = a.getResourceId(3, 2131623958);
        emptyText = a.getString(5);
        errorImageResId = a.getResourceId(6, 2131623959);
        errorText = a.getString(8);
        errorButtonText = a.getString(10);
        textColor = a.getColor(11,Color.parseColor("#999999"));
        // The default size is 16 dp converted to pixels, for example density 2.0 gives 32.
        // showLayout applies it with COMPLEX_UNIT_PX, so it is not scaled a second time.
        textSize = a.getDimensionPixelSize(12, (int) (16 * getResources().getDisplayMetrics().density));
        buttonTextColor = a.getColor(1,Color.parseColor("#999999"));
        buttonTextSize = a.getDimensionPixelSize(2, (int) (16 * getResources().getDisplayMetrics().density));
        buttonBackground = a.getDrawable(0);
        emptyLayoutId = a.getResourceId(4, 2131492995);
        loadingLayoutId = a.getResourceId(9, 2131492997);
        errorLayoutId = a.getResourceId(7, 2131492996);
        // Recycled only after every field has been read, since the array cannot be used
        // afterwards.
        a.recycle();
    }
    private void setContentView(View view) {
        // The content is cached under its view id, so showContent finds it only through the id
        // stored here.
        contentLayoutId = view.getId();
        layoutViews.put(contentLayoutId,view);
    }

    public final void setEmptyText(String text) {
        emptyText = text;
        // If the empty layout has not been inflated yet, only the field changes, and showLayout
        // applies it when it first inflates that layout.
        if(layoutViews.containsKey(emptyLayoutId)) {
            View emptyLayout = layoutViews.get(emptyLayoutId);
            TextView tv = emptyLayout.findViewById(R.id.empty_text);
            if(tv != null) tv.setText(text);
        }
    }

    public final void showLayout(int layoutId) {

        // Hiding every cached view first leaves the requested view as the only visible one.
        for(View view : layoutViews.values()) {
            view.setVisibility(View.GONE);
        }

        View view;
        if(layoutViews.containsKey(layoutId)) {
            view = layoutViews.get(layoutId);
        } else {
            // 首次显示时才加载布局
            view = inflater.inflate(layoutId, this, false);
            view.setVisibility(View.GONE);
            addView(view);

            layoutViews.put(layoutId, view);
            // Styling runs only in this first-inflation branch, and the loading layout gets none.
            // Later changes to these fields, apart from emptyText through setEmptyText, do not
            // reach a cached view.
            int id = emptyLayoutId;
            int size = textSize;
            int color = textColor;
            if(layoutId == id) { // empty layout
                ImageView iv = view.findViewById(R.id.empty_image);
                if(iv != null) {
                    iv.setImageResource(emptyImageResId);
                }
                TextView tv = view.findViewById(R.id.empty_text);
                if(tv != null) {
                    tv.setText(emptyText);
                    tv.setTextColor(color);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            } else if(layoutId == errorLayoutId) {
                ImageView iv = view.findViewById(R.id.error_image);
                if(iv != null) {
                    iv.setImageResource(errorImageResId);
                }
                TextView errorTextView = view.findViewById(R.id.error_text);
                if(errorTextView != null) {
                    errorTextView.setText(errorText);
                    errorTextView.setTextColor(color);
                    errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
                TextView retryButton = view.findViewById(R.id.retry_button);
                if(retryButton != null) {
                    retryButton.setText(errorButtonText);
                    retryButton.setTextColor(buttonTextColor);
                    retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    retryButton.setBackground(buttonBackground); // 使用完整 drawable 背景
                    retryButton.setOnClickListener(retryListener);
                }
            }
        }
        view.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        // Relies on onFinishInflate having registered a content child; until then the id is still
        // -1 and is not in the cache.
        showLayout(this.contentLayoutId);
    }

    public final void showError() {
        showLayout(this.errorLayoutId);
    }


    public final void showLoading() {
        showLayout(this.loadingLayoutId);
    }

    // The other names callers use for the same switches.
    public final void show() { showLoading(); }
    public final void startLoading() { showLoading(); }
    /**
     * close returns to the content; it does not remove this view.
     */
    public final void close() { showContent(); }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // With no child there is no content to register, and nothing is shown until a show method
        // is called.
        if(getChildCount() == 0) return;
        // Only the first child is kept as the content; any further children declared in XML are
        // removed.
        if(getChildCount() > 1) removeViews(1, getChildCount() - 1);
        setContentView((getChildAt(0)));
        // Skipped in edit mode, so layout previews show the content instead of the loading state.
        if(!isInEditMode()) showLoading();
    }
}
