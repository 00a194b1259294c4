package com.garreza.zznovel.view.fragment;

import androidx.viewpager.widget.ViewPager;

import com.garreza.zznovel.R;

public final class HotPageChangeListener implements ViewPager.OnPageChangeListener {

  public final HotFragment hotFragment;

  public HotPageChangeListener(HotFragment hotFragment) {

    this.hotFragment = hotFragment;
  }

  @Override
  public final void onPageScrolled(int i, float v, int i1) {

  }

  /**
   * When not reversed, page 0 shows tab_left_bg and the other pages show tab_right_bg. When
   * reversed, page 0 shows tab_right_bg and the others show tab_left_bg.
   */
  @Override
  public final void onPageSelected(int idx) {

    int drawableIdx = 0;
    if (hotFragment.tabsReversed) {
      if (idx != 0) drawableIdx = 1;
    } else {
      if (idx == 0) drawableIdx = 1;
    }

    HotFragment.reportTabShow(idx);

    hotFragment.mainbg.setImageResource(
        (drawableIdx == 0) ? R.drawable.tab_right_bg : R.drawable.tab_left_bg);
  }

  @Override
  public final void onPageScrollStateChanged(int i) {

  }
}
