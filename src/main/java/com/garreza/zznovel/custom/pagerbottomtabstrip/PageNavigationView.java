package com.garreza.zznovel.custom.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.garreza.zznovel.custom.pagerbottomtabstrip.internal.MaterialItemLayout;

import navigation.NavigationController;
import navigation.NavigationPageListener;

/**
 * Bottom tab bar. MainActivity builds its items and links it to the pager; a tab tap turns the
 * pager, and a page change checks the tab (NavigationPageListener).
 */
public class PageNavigationView extends FrameLayout {
    public int itemPaddingTop;
    public int itemPaddingBottom;
    public NavigationController controller;
    public ViewPager viewPager;
    public NavigationPageListener pageChangeListener;
    public final MaterialItemLayout.TabSelectedListener tabSelectedListener = index -> {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    };

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
