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
   * When isMale, page 0 shows mianman and the other pages show mianwoman. Otherwise page 0 shows
   * mianwoman and the others show mianman.
   */
  @Override
  public final void onPageSelected(int idx) {

    int drawableIdx = 0;
    if (hotFragment.isMale) {
      if (idx != 0) drawableIdx = 1;
    } else {
      if (idx == 0) drawableIdx = 1;
    }

    HotFragment.reportTabShow(idx);

    hotFragment.mainbg.setImageResource(
        (drawableIdx == 0) ? R.drawable.mianman : R.drawable.mianwoman);
  }

  @Override
  public final void onPageScrollStateChanged(int i) {

  }
}
