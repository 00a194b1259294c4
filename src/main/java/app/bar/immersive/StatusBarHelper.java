/*
 * Builds per-activity bar settings and applies them to the window. forActivity gathers the window,
 * content view and screen info, then takes the BarConfig for the activity's class from a static
 * cache, creating defaults on first use. Later instances of the same class therefore share one
 * config object. The setters adjust that config, and apply writes it back to the cache before
 * pushing bar colors, visibility and fullscreen flags, a MIUI extra flag, tinted view backgrounds
 * and the soft-input mode to the window. The expected order is forActivity, then any setters, then
 * apply.
 */
package app.bar.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import com.garreza.zznovel.read.bar.ImpressiveStatus;
import com.garreza.zznovel.view.activity.BarOperateActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rom.RomUtils;

public final class StatusBarHelper {

    /**
     * Keyed by activity class name, so every instance of one activity class reads and writes the
     * same BarConfig object.
     */
    public static final HashMap<String, BarConfig> configCache = new HashMap<>();

    public Activity activity;
    public ViewGroup contentView;
    public String activityName;
    public Window window;

    // data of screen
    public ScreenInfo displayInfo;
    //config of status bar & Navigation bar
    public BarConfig config;

    public static StatusBarHelper forActivity(BarOperateActivity forBase) {
        final StatusBarHelper immersionBar = new StatusBarHelper();
        // The weak reference is dereferenced at once, so activity holds an ordinary strong
        // reference like the other fields.
        immersionBar.activity = (new WeakReference<>(forBase)).get();
        immersionBar.window = immersionBar.activity.getWindow();
        immersionBar.activityName = forBase.getClass().getName();
        immersionBar.contentView = immersionBar.window.getDecorView().findViewById(android.R.id.content);
        immersionBar.displayInfo = new ScreenInfo(immersionBar.activity);
        // A cached config is reused as is, including its immersionHelper; apply rebuilds the
        // helper when it belongs to an earlier activity instance.
        if (configCache.get(forBase.getClass().getName()) == null) {
            final BarConfig mStatusBarTintParams = new BarConfig();

            immersionBar.config = mStatusBarTintParams;
            mStatusBarTintParams.statusBarColor = 0;
            // Colors are ARGB ints: 0xff000000 is opaque black, and the status bar base color 0 is
            // fully transparent.
            mStatusBarTintParams.navigationBarColor = 0xff000000;
            mStatusBarTintParams.statusBarAlpha = 0.0F;
            mStatusBarTintParams.lightStatusBar = false;
            mStatusBarTintParams.impressiveStatus = ImpressiveStatus.SHOWALL;
            mStatusBarTintParams.statusBarTintColor = 0xff000000;
            mStatusBarTintParams.navigationBarTintColor = 0xff000000;
            mStatusBarTintParams.viewBackgrounds = new HashMap<>();
            mStatusBarTintParams.softInputMode = 18;
            mStatusBarTintParams.navigationBarTint = true;
            mStatusBarTintParams.navigationBarPadding = true;
            mStatusBarTintParams.fitsSystemWindows = false;
            mStatusBarTintParams.navigationDividerEnabled = true;
            mStatusBarTintParams.navigationBarAlpha = 0.0F;
            mStatusBarTintParams.miuiDarkMode = false;
            mStatusBarTintParams.lightNavigationBar = false;
            mStatusBarTintParams.statusBarColorTinted = true;
            configCache.put(forBase.getClass().getName(), mStatusBarTintParams);
        } else {
            immersionBar.config = configCache.get(forBase.getClass().getName());
        }
        return immersionBar;
    }

    public void apply() {
        // Saving first keeps the cache pointing at this config even if the field was replaced
        // after forActivity.
        configCache.put(activityName, config);
        int visibility;
        // Both branches lay out behind the status bar with dark status icons; the navigation
        // layout flag is added only when lightStatusBar and navigationBarTint are both set.
        if (config.lightStatusBar && config.navigationBarTint) {
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        //handle status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Translucent navigation is cleared only when ScreenInfo found a bar taking height.
        if (displayInfo.hasNavigationBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // This flag is needed for setStatusBarColor and setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // blendARGB moves from the base color toward the tint by statusBarAlpha: 0 keeps
        // statusBarColor, 1 gives the tint, 0.5 the midpoint. The untinted branch blends toward
        // transparent instead.
        if (config.statusBarColorTinted) {
            window.setStatusBarColor(ColorUtils.blendARGB(
                    config.statusBarColor
                    , config.statusBarTintColor
                    , config.statusBarAlpha));
        } else {
            window.setStatusBarColor(ColorUtils.blendARGB(
                    config.statusBarColor
                    , 0
                    , config.statusBarAlpha));
        }
        //handle navigation bar
        if (config.navigationBarTint) {
            window.setNavigationBarColor(ColorUtils.blendARGB(
                    config.navigationBarColor
                    , config.navigationBarTintColor
                    , config.navigationBarAlpha));
            // The divider color setter exists from API 28, hence the version check before calling
            // it through WindowCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !config.navigationDividerEnabled) {
                WindowCompat.clearNavigationBarDivider(window);
            }
        }

        // The light navigation bar flag exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config.lightNavigationBar) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        // fitsSystemWindows ends as true at the first ViewGroup child that fits system windows,
        // otherwise as the last ViewGroup child's value, and is left unchanged when there is no
        // ViewGroup child.
        int count = contentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = contentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                config.fitsSystemWindows = childView.getFitsSystemWindows();
                if (config.fitsSystemWindows) {
                    break;
                }
            }
        }
        // Padding left on the content frame by earlier runs is removed before the flags below are
        // set.
        contentView.setPadding(0, 0, 0, 0);

        // handle system ui visibility
        switch (config.impressiveStatus) {
            // Each mode adds hide flags on top of the base visibility; SHOWALL and any other value
            // add nothing.
            case SHOWALL:
                break;
            case HIDESTATUS:
                visibility = visibility |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case HIDENAVIGATION:
                visibility = visibility |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case HIDEALL:
                visibility = visibility | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            default:
                break;
        }
        // Sticky immersive mode lets hidden bars reappear briefly on a swipe and then hide again.
        visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(visibility);

        // The window FULLSCREEN flag follows the same choice as the status-hiding UI flags: set
        // for HIDESTATUS and HIDEALL, cleared otherwise.
        if (config.impressiveStatus != ImpressiveStatus.HIDESTATUS
                && config.impressiveStatus != ImpressiveStatus.HIDEALL) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attrs);
        }

        // On MIUI, status bar icon darkness is set by reflection through setExtraFlags(value,
        // mask): passing the flag as the value sets it, and passing 0 clears it. Reflection
        // failures are only printed.
        if (RomUtils.isMiui()) {
            boolean enableMiui = config.miuiDarkMode;
            Class<? extends Window> clazz = this.window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int tranceFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (enableMiui) {
                    //状态栏黑色字体
                    extraFlagField.invoke(this.window, tranceFlag, tranceFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(this.window, 0, tranceFlag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each view is painted with a blend of its own base and tint colors using
        // config.statusBarAlpha. When its map holds several pairs, the last one iterated wins; an
        // empty map falls back to the status bar colors.
        if (config.viewBackgrounds.size() != 0) {
            Iterator<Map.Entry<View, Map<Integer, Integer>>> iterator
                    = config.viewBackgrounds.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<View, Map<Integer, Integer>> entry = iterator.next();
                View view = entry.getKey();
                Map<Integer, Integer> color = entry.getValue();
                int statusBarColor = config.statusBarColor;
                int statusBarTintColor = config.statusBarTintColor;
                for (Map.Entry<Integer, Integer> entrys : color.entrySet()) {
                    statusBarColor = entrys.getKey();
                    statusBarTintColor = entrys.getValue();
                }
                if (view != null) {
                    float viewAlpha = 0;
                    if (Math.abs(viewAlpha) == 0) {
                        view.setBackgroundColor(ColorUtils.blendARGB(statusBarColor
                                , statusBarTintColor
                                , config.statusBarAlpha));
                    } else {
                        view.setBackgroundColor(ColorUtils.blendARGB(statusBarColor
                                , statusBarTintColor
                                , viewAlpha));
                    }
                }

            }
        }

        // soft keyboard padding helper, created again for each new activity instance
        if (config.immersionHelper == null || config.immersionHelper.activity != activity) {
            // The helper pads the first child of the content frame, or the frame itself when there
            // is no child, and records the target's original padding so the keyboard height can be
            // added to it.
            ImmersionHelper created = new ImmersionHelper();
            created.globalLayoutListener = new LayoutListener(created, 0);
            created.activity = activity;
            created.window = window;
            created.decorView = window.getDecorView();
            FrameLayout content = created.decorView.findViewById(android.R.id.content);
            View target = content;
            View child = content.getChildAt(0);
            created.childView = child;
            if (child != null) {
                target = child;
            }
            created.contentView = target;
            created.paddingLeft = target.getPaddingLeft();
            created.paddingTop = target.getPaddingTop();
            created.paddingRight = target.getPaddingRight();
            created.paddingBottom = target.getPaddingBottom();
            ScreenInfo info = new ScreenInfo(activity);
            created.navigationBarHeight = info.navigationBarHeight;
            // Keyboard padding is enabled in portrait, or on screens at least 600dp wide on their
            // shorter side.
            created.needsPadding = info.smallestScreenWidthDp >= 600.0F || info.portrait;
            config.immersionHelper = created;
        }
        ImmersionHelper helper = config.immersionHelper;
        // The config is reattached on each apply so the layout listener reads the current
        // settings.
        helper.config = config;
        helper.window.setSoftInputMode(config.softInputMode);
        helper.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(helper.globalLayoutListener);
    }

    /**
     * Records the light navigation choice. From API 26 the blend factor is 0, so the plain
     * navigationBarColor shows; below that, the given alpha mixes in the tint.
     */
    public void setLightNavigationBar(boolean lightNavigationBar, float alpha) {
        config.lightNavigationBar = lightNavigationBar;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            config.navigationBarAlpha = 0;
        } else {
            config.navigationBarAlpha = alpha;
        }
    }

    /**
     * Records the MIUI dark flag and chooses the status bar blend. On MIUI, on API 23 and later,
     * or on Flyme 4 and later, the alpha is 0 so statusBarColor shows unblended; elsewhere the
     * given alpha is used.
     */
    public void setStatusBarDarkMode(boolean darkModeEnable, float alpha) {
        config.miuiDarkMode = darkModeEnable;
        boolean isMIUI6 = RomUtils.isMiui();
        boolean isMIUI7 = Build.VERSION.SDK_INT >= 23;
        boolean isFlyme4Later = false;
        if (!isMIUI6) {
            String version = RomUtils.getSystemProperty("ro.build.display.id");

            if (version.toLowerCase().contains("flyme")) {
                version = RomUtils.getSystemProperty("ro.build.display.id");
            } else {
                version = "";
            }

            if (!version.isEmpty()) {
                try {
                    // The major Flyme version is read at a fixed character position: "Flyme OS
                    // 4.5" contains "os", so index 9 gives 4; "Flyme 6.7.1" uses index 6 and gives
                    // 6. A non-digit there gives false.
                    isFlyme4Later = version.toLowerCase().contains("os") ? Integer.valueOf(version.substring(9, 10)) >= 4
                            : Integer.valueOf(version.substring(6, 7)) >= 4;
                } catch (NumberFormatException e) {
                    isFlyme4Later = false;
                }
            }
        }
        if (isMIUI6 || isFlyme4Later || isMIUI7) {
            config.statusBarAlpha = 0;
        } else {
            config.statusBarAlpha = alpha;
        }
    }
}
