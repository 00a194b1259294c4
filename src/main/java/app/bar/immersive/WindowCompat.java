/*
 * Gathers one-line wrappers for APIs added in later Android versions: display cutout mode,
 * precomputed text parameters and the navigation bar divider color. StatusBarHelper calls the
 * divider wrapper only after checking for API 28.
 */
package app.bar.immersive;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.Window;
import android.view.WindowManager;

public abstract class WindowCompat {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static PrecomputedText.Params.Builder createTextParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void clearNavigationBarDivider(Window window) {
        // Color 0 is fully transparent, which hides the divider line.
        window.setNavigationBarDividerColor(0);
    }
}
