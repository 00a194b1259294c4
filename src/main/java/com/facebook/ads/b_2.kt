/*
 * Serves two unrelated interfaces through one untyped field a: as a Drawer it hands draw calls to
 * an indicator drawer picked from the options' style, and as an AudienceNetworkActivityApi it
 * forwards each lifecycle, input and dump callback to a static helper on AudienceNetworkActivity,
 * passing a as the activity. Each method casts a to the type it needs, so a must already hold a
 * matching object. An instance made with the empty constructor needs a set before any call, or the
 * cast throws.
 */
package com.facebook.ads

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Canvas
import android.os.Bundle
import android.view.MotionEvent
import com.facebook.ads.internal.api.AudienceNetworkActivityApi
import drawer.BaseDrawer
import drawer.DefaultDrawer
import drawer.Drawer
import drawer.ShapeDrawer
import indicator.IndicatorOptions
import java.io.FileDescriptor
import java.io.PrintWriter

class b_2 : AudienceNetworkActivityApi, Drawer {
    // Holds either the indicator drawer or the AudienceNetworkActivity that calls are forwarded to
    @JvmField
    var a: Any? = null

    /**
     * Picks and stores the drawer at once, so draw works right after construction.
     */
    constructor(indicatorOptions: IndicatorOptions) {
        b(indicatorOptions)
    }
    constructor()

    override fun draw(canvas: Canvas) {
        (a as BaseDrawer).draw(canvas)
    }

    /**
     * Replaces whatever a held before, so calling it again with new options switches the drawer
     * used by later draw calls.
     */
    fun b(indicatorOptions: IndicatorOptions) {
        // Styles 2 and 4 both use ShapeDrawer and differ only in its second argument; for example,
        // style 4 gives ShapeDrawer(options, 1). Every other style, unknown values included, falls
        // back to DefaultDrawer.
        val drawer = when (indicatorOptions.style) {
            2 -> ShapeDrawer(indicatorOptions, 0)
            4 -> ShapeDrawer(indicatorOptions, 1)
            else -> DefaultDrawer(indicatorOptions)
        }
        this.a = drawer
    }


    override fun dump(prefix: String?, fd: FileDescriptor?, writer: PrintWriter?, args: Array<out String?>?) {
        AudienceNetworkActivity.`access$1201`(a as AudienceNetworkActivity, prefix, fd, writer, args)
    }

    override fun finish(result: Int) {
        AudienceNetworkActivity.`access$601`(a as AudienceNetworkActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AudienceNetworkActivity.`access$1101`(a as AudienceNetworkActivity, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        AudienceNetworkActivity.`access$801`(a as AudienceNetworkActivity)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        AudienceNetworkActivity.`access$901`(a as AudienceNetworkActivity, newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AudienceNetworkActivity.`access$001`(a as AudienceNetworkActivity, savedInstanceState)
    }

    override fun onDestroy() {
        AudienceNetworkActivity.`access$701`(a as AudienceNetworkActivity)
    }

    override fun onPause() {
        AudienceNetworkActivity.`access$201`(a as AudienceNetworkActivity)
    }

    override fun onResume() {
        AudienceNetworkActivity.`access$301`(a as AudienceNetworkActivity)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle?) {
        AudienceNetworkActivity.`access$501`(a as AudienceNetworkActivity, savedInstanceState)
    }

    override fun onStart() {
        AudienceNetworkActivity.`access$101`(a as AudienceNetworkActivity)
    }

    override fun onStop() {
        AudienceNetworkActivity.`access$401`(a as AudienceNetworkActivity)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return AudienceNetworkActivity.`access$1001`(a as AudienceNetworkActivity, ev)
    }
}
