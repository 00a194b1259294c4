/*
 * Captures screen facts for an activity when it is built: orientation, smallest screen width in
 * dp, status and navigation bar heights, and whether a navigation bar takes height. Bar sizes are
 * read by reflection from the platform's internal dimension ids. A navigation bar counts as shown
 * when the real display size exceeds the app's usable size. The values are final, so a new
 * instance is needed to see a rotation.
 */
package app.bar.immersive;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.garreza.zznovel.helper.CommonUtils;

import java.lang.reflect.Field;

public final class ScreenInfo {

    public final boolean portrait;

    // the screen width of DP
    public final float smallestScreenWidthDp;

    public final int statusBarHeight;

    public final int navigationBarHeight;

    public final boolean hasNavigationBar;

    public ScreenInfo(Activity activity) {

        Resources resources = activity.getResources();
        int mOrientation = resources.getConfiguration().orientation;
        portrait = mOrientation == Configuration.ORIENTATION_PORTRAIT;
        DisplayMetrics metricInfo = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metricInfo);
        // The shorter side in dp is the same in either orientation; e.g. 1080x2340 px at density
        // 3.0 gives min(360, 780) = 360.
        smallestScreenWidthDp = Math.min(metricInfo.widthPixels / metricInfo.density
                , metricInfo.heightPixels / metricInfo.density);

        //status bar height
        statusBarHeight = getInternalDimen(resources, "status_bar_height");
        //action bar height
        TypedValue tv = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        Resources resource = activity.getResources();
        //navigation bar height
        navigationBarHeight = isNavigationBarShown(activity)
                ? getInternalDimen(resource, portrait ? "navigation_bar_height"
                : "navigation_bar_height_landscape")
                : 0;
        //navigation bar width
        resource = activity.getResources();
        boolean isNavBarShown = isNavigationBarShown(activity);
        if (isNavBarShown) {
            getInternalDimen(resource, "navigation_bar_width");
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Both a nonzero bar height and a gap between real and usable height are required, so a
        // bar at the side in landscape changes only the width and gives false.
        hasNavigationBar = navigationBarHeight > 0 & realSize.y != size.y;
    }

    /**
     * Looks up the named id in com.android.internal.R$dimen and converts it to pixels with the
     * given resources. An id of 0 gives 0, and any reflection failure gives 48dp in pixels
     * instead.
     */
    public static int getInternalDimen(Resources resources, String name) {
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField(name);
            int result = Integer.parseInt(field.get(obj).toString());

            if (result > 0) {
                return resources.getDimensionPixelSize(result);
            }

            return 0;
        } catch (Exception e) {
            final int fallback = CommonUtils.dpToPx(48);
            e.getMessage();
            return fallback;
        }
    }

    /**
     * Compares real display metrics with the app's usable metrics; a shortfall in either width or
     * height counts as a shown bar.
     */
    public static boolean isNavigationBarShown(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        int realHeight = realMetrics.heightPixels;
        int realWidth = realMetrics.widthPixels;
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int height = metrics.heightPixels;
        return realWidth - metrics.widthPixels > 0 || realHeight - height > 0;
    }

}
