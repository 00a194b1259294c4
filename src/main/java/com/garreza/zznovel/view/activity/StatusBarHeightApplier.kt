/*
 * Sizes the activity's statusView to the system status bar height when run, and returns without
 * change if the activity has no such view. The height is read from the platform dimen
 * status_bar_height on the application's resources, outside the try block. Only the layout update
 * is guarded, and any exception there is ignored.
 */
package com.garreza.zznovel.view.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.garreza.zznovel.GlobleApplication
import com.garreza.zznovel.R

class StatusBarHeightApplier(val activity: BaseActivity<*>) : Runnable {
    @SuppressLint("DiscouragedApi")
    override fun run() {
        val view = activity.findViewById<View>(R.id.statusView) ?: return
        val resources = GlobleApplication.instance.resources
        val statusBarHeight = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        try {
            val layoutParams = view.layoutParams
            // Only these four parent layout param types get the new height; a view under any other
            // parent keeps its current height.
            when (layoutParams) {
                is LinearLayout.LayoutParams -> {
                    layoutParams.height = statusBarHeight
                    // Assigning the params back makes the view request a new layout, which
                    // changing the height field alone would not do.
                    view.layoutParams = layoutParams
                }

                is ConstraintLayout.LayoutParams -> {
                    layoutParams.height = statusBarHeight
                    view.layoutParams = layoutParams
                }

                is RelativeLayout.LayoutParams -> {
                    layoutParams.height = statusBarHeight
                    view.layoutParams = layoutParams
                }

                is FrameLayout.LayoutParams -> {
                    layoutParams.height = statusBarHeight
                    view.layoutParams = layoutParams
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
