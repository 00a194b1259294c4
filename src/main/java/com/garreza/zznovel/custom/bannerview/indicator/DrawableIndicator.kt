/*
 * Indicator view built on BaseIndicatorView that adds no drawing of its own and calls getPageSize
 * during both measure and draw.
 */
package com.garreza.zznovel.custom.bannerview.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.garreza.zznovel.custom.indicator.base.BaseIndicatorView

class DrawableIndicator : BaseIndicatorView {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The context is force-unwrapped, so a null Context passed through either shorter constructor
     * throws a NullPointerException.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context!!, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        getPageSize()
        // Replaces the size set by the base measure, so the view takes no layout space.
        setMeasuredDimension(0, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getPageSize()
    }

}
