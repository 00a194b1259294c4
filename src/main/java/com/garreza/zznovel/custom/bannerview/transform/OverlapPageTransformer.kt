/*
 * ViewPager2 page transformer that shrinks off-centre pages, lowers their elevation and shifts
 * them sideways so neighbouring pages overlap.
 */
package com.garreza.zznovel.custom.bannerview.transform

import android.content.res.Resources
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.max

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class OverlapPageTransformer : ViewPager2.PageTransformer {
    private val minAlpha = 0.5f     //page页面的最小透明度
    private val minScale = 0.85f  //page页面的最小缩放

    /**
     * Elevation falls with distance from the centre, so the page at position 0 draws above its
     * neighbours.
     */
    override fun transformPage(page: View, position: Float) {
        // 需要Android 5.0+
        page.elevation = -abs(position)

        // page页面的透明度
        val alpha = max(1 - abs(position * 0.5f), minAlpha)
        // 缩放
        val scaleFactor = max(1 - abs(position * 0.2f), minScale)

        // 根据translationX布局，里面的内容会覆盖前面的内容
        val translationX = if (position > 0) -page.width.toFloat() else page.width.toFloat()

        page.apply {
            // 缩放
            scaleX = scaleFactor
            scaleY = scaleFactor
            // 水平平移
            this.translationX =
                ((0 / 2 * Resources.getSystem().displayMetrics.density + 0.5f)
                        .toInt() * position) + (1 - scaleFactor) * translationX
        }
    }

}
