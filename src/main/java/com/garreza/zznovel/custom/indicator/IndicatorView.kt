/*
 * Reads colors, shape, slide mode, orientation and radius from XML attributes into the shared
 * options object, then hands those options to a b_2 drawer. Measuring sizes the view from the
 * options' count, gap and radii, and swaps width and height when the orientation is 1. Drawing
 * rotates the canvas for orientations 1 and 3 before passing it to the drawer. The drawer must
 * exist before onMeasure and onDraw run, so it is built at the end of init and rebuilt in
 * initDrawer. setIndicatorOptions passes new options to the existing drawer's b method instead.
 */
package com.garreza.zznovel.custom.indicator

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import com.garreza.zznovel.R
import com.garreza.zznovel.custom.indicator.base.BaseIndicatorView
import com.facebook.ads.b_2
import indicatordrawer.DrawerBase
import indicatoroptions.SettingsValue

public class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseIndicatorView(context, attrs, defStyleAttr) {

    lateinit var drawer: b_2

    init {
        mIndicatorOptions.apply {
            attrs?.apply {
                // Attributes are read only when the view is inflated with an AttributeSet; with
                // null attrs the options keep whatever the base class set.
                val typedArray = context.obtainStyledAttributes(this, R.styleable.IndicatorView)
                val slideModeValue = typedArray.getInt(2, 0)
                val shapeValue = typedArray.getInt(6, 0)
                val selectorColor = typedArray.getColor(3, Color.parseColor("#6C6D72"))
                val unSelectedColor = typedArray.getColor(4, Color.parseColor("#8C18171C"))
                val orientation = typedArray.getInt(0, 0)
                // 8dp, rounded to whole pixels
                val defaultSize: Float = (8f * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()
                val radius = typedArray.getDimension(5, defaultSize)
                selectedColorOfAARRGGBB = selectorColor
                unselectedColorOfAARRGGBB = unSelectedColor
                orientationOfDefault = orientation
                shape = shapeValue
                slideMode = slideModeValue
                (radius * 2f).also {
                    baseRadius = it
                    selectedRadius = it
                }
                typedArray.recycle()
            }
        }
        // Built after the options are filled so that the drawer starts from the XML values.
        drawer = b_2(mIndicatorOptions)
    }

    override fun initDrawer() {
        // A fresh drawer is made from the current options before the base class initDrawer runs.
        drawer = b_2(mIndicatorOptions)
        super.initDrawer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 1: vertical, 3: reversed
        when (mIndicatorOptions.orientationOfDefault) {
            1 -> {
                // The pivot uses width for both coordinates because a 90-degree turn about (w/2,
                // w/2) maps a point (x, y) to (w - y, x). A row drawn along x therefore lands
                // along y from the top and stays inside the narrow width.
                canvas.rotate(90f, width / 2f, width / 2f)
            }
            3 -> {
                canvas.rotate(180f, width / 2f, height / 2f)
            }
        }
        drawer.a(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        drawer.javaClass
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val drawerBase = drawer.a as DrawerBase
        val options = drawerBase.options
        val baseRadius = options.baseRadius
        val selectedRadius = options.selectedRadius
        // The larger radius fills one slot and the smaller fills each other slot, so the row
        // length is (count-1)*minWidth + (count-1)*sliderGap + maxWidth.
        val maxWidth = if (baseRadius < selectedRadius) selectedRadius else baseRadius
        drawerBase.maxWidth = maxWidth
        val minWidth = if (baseRadius > selectedRadius) selectedRadius else baseRadius
        drawerBase.minWidth = minWidth
        val measure = drawerBase.measureResult
        if (options.orientationOfDefault == 1) {
            // vertical: the slider row runs along the height
            val crossSize = drawerBase.measureHeight()
            val vertical = drawerBase.options
            val gaps = (vertical.count - 1).toFloat()
            val length = vertical.sliderGap * gaps + drawerBase.maxWidth
            // The axes are swapped here: the cross size from measureHeight becomes the width, and
            // the row length becomes the height.
            measure.width = crossSize
            measure.height = (gaps * drawerBase.minWidth + length).toInt() + 6
        } else {
            val gaps = (options.count - 1).toFloat()
            val sliderGap = options.sliderGap
            val crossSize = drawerBase.measureHeight()
            // With count 4, both radii 16 and sliderGap 10, this gives 3*16 + 3*10 + 16 = 94, plus
            // 6 for 100 pixels.
            measure.width = (gaps * minWidth + (sliderGap * gaps + maxWidth)).toInt() + 6
            measure.height = crossSize
        }
        val measuredWidth = measure.width
        val measuredHeight = measure.height
        // These values replace the sizes that super.onMeasure set.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun setIndicatorOptions(options: SettingsValue) {
        super.setIndicatorOptions(options)
        drawer.javaClass
        // The replaced options are also handed to the drawer's b method, in addition to the base
        // class.
        drawer.b(options)
    }

    fun setOrientation(orientation: Int) {
        // Only the field changes here; the new value is read on the next onMeasure and onDraw.
        this.mIndicatorOptions.orientationOfDefault = orientation
    }
}
