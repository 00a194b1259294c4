/*
 * An indicator that listens to ViewPager page changes and accepts nullable display options.
 */
package com.garreza.zznovel.custom.indicator.base

import androidx.viewpager.widget.ViewPager
import option.IndicatorOptions

interface IIndicator : ViewPager.OnPageChangeListener {
    fun setIndicatorOptions(options: IndicatorOptions?)
}
