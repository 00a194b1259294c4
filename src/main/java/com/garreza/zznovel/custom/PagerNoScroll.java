/*
 * A ViewPager with its touch handling switched off. It never intercepts touches meant for its
 * children and never consumes the touches it receives, so swiping cannot turn the page, while
 * children still get their own touch events.
 */
package com.garreza.zznovel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class PagerNoScroll extends ViewPager {
    public PagerNoScroll(@NonNull Context context) {
        super(context);
    }

    public PagerNoScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    // 重写此方法  返回false表示不拦截触摸事件 事件会一直传递到他的子View
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    // 返回false表示不消费触摸事件，禁止滑动
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
