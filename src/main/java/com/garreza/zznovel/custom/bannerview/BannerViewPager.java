package com.garreza.zznovel.custom.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.codeless.BannerIndex;
import app.codeless.TaskRunnable;

import java.util.List;

/**
 * Looping, auto-playing banner on a ViewPager2. Set adapter, pageClickListener and
 * bannerConfig.getOptions() first, then create(data). Observing a lifecycle, it plays while
 * resumed.
 */
public class BannerViewPager extends FrameLayout implements DefaultLifecycleObserver {
    /** Page style showing the neighbouring pages at both sides, scaled down. */
    public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;
    public static final float SIDE_PAGE_SCALE = 0.85f;

    public final ViewPager2 viewPager;
    public final BannerConfig bannerConfig = new BannerConfig();
    public BaseBannerAdapter adapter;
    /** Handed to the adapter as its clickListener. */
    public Object pageClickListener;
    /** Auto-play delay in ms. */
    public int interval = 3000;
    /** TaskRunnable's banner branch: kind 0 is none of its listed kinds. */
    public final TaskRunnable loopTask = new TaskRunnable(this, 0);

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void create(List data) {
        Options options = bannerConfig.options;
        adapter.dataList = data;
        adapter.clickListener = pageClickListener;
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.setPadding(options.leftRevealWidth + options.pageMargin, 0, options.rightRevealWidth + options.pageMargin, 0);
        pages.setClipToPadding(false);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(options.pageMargin));
        if (options.pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            transformer.addTransformer((page, position) -> {
                float scale = 1 - (1 - SIDE_PAGE_SCALE) * Math.min(1f, Math.abs(position));
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        // Starts mid-way through the loop on the first item, so both directions can scroll.
        int size = data.size();
        int start = size > 1 ? BaseBannerAdapter.MAX_VALUE / 2 - BannerIndex.wrapIndex(BaseBannerAdapter.MAX_VALUE / 2, size) : 0;
        viewPager.setCurrentItem(start, false);
        startLoop();
    }

    /** Shows data item item, moving the shortest way from the current page. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = viewPager.getCurrentItem();
        int size = adapter == null ? 0 : adapter.dataList.size();
        viewPager.setCurrentItem(current + item - BannerIndex.wrapIndex(current, size), smoothScroll);
    }

    /** Auto-play step (posted as TaskRunnable): the next page, then the next step. */
    public static void scrollToNext(BannerViewPager bvp) {
        if (bvp.adapter != null && bvp.adapter.dataList.size() > 1) {
            bvp.viewPager.setCurrentItem(bvp.viewPager.getCurrentItem() + 1, true);
        }
        bvp.postDelayed(bvp.loopTask, bvp.interval);
    }

    public void startLoop() {
        stopLoop();
        if (adapter != null && adapter.dataList.size() > 1) {
            postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        removeCallbacks(loopTask);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** Holds the options of the banner. */
    public static class BannerConfig {
        public final Options options = new Options();

        public Options getOptions() {
            return options;
        }
    }

    public static class Options {
        public int pageMargin;
        public int leftRevealWidth;
        public int rightRevealWidth;
        public int pageStyle;
        public final IndicatorOptions indicatorOptions = new IndicatorOptions();
    }

    public static class IndicatorOptions {
        public int indicatorStyle;
    }
}
