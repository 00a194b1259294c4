/*
 * Counts started activities and keeps weak references to created ones, acting as an
 * Application.ActivityLifecycleCallbacks. When the count drops to zero it sets
 * InterstitialAdManager.adLoading and calls showForegroundAd. When the count rises back to one
 * while that flag is still set and canShowChapterAd allows it, SplashActivity is launched.
 * Creating any activity clears the flag, which cancels that launch.
 */
package com.garreza.zznovel.helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.garreza.zznovel.view.activity.SplashActivity
import java.lang.ref.WeakReference

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    val activityRefs = ArrayList<WeakReference<Activity>>()
    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none is
     * started.
     */
    var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityRefs.add(WeakReference(activity))
        InterstitialAdManager.adLoading = false
    }

    override fun onActivityStarted(activity: Activity) {
        // 有Activity进入前台
        startedCount++
        if (startedCount == 1) {
            if (InterstitialAdManager.adLoading) {
                if (InterstitialAdManager.getInstance().canShowChapterAd(activity)) {
                    val tmp = Intent(activity, SplashActivity::class.java)
                    activity.startActivity(tmp)
                }
            }
        }

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // 没有Activity处于前台，应用可能进入后台
        startedCount--
        if (startedCount == 0) {
            InterstitialAdManager.adLoading =  true
            InterstitialAdManager.getInstance().showForegroundAd()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        for (ref in activityRefs) {
            if (ref.get() != null && ref.get() == activity) {
                // Breaking right after remove stops the loop from advancing the iterator of the
                // list it just changed.
                activityRefs.remove(ref)
                break
            }
        }
    }

}
