package app.bar.immersive;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Keyboard padding state of one activity instance, built by StatusBarHelper.apply: the content
 * view, its padding at creation, and the inset last applied by LayoutListener kind 0.
 */
public final class ImmersionHelper {
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public Activity activity;
    public Window window;
    public View decorView;
    public View childView;
    public View contentView;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int navigationBarHeight;
    public boolean needsPadding;
    public BarConfig config;
    public int lastInset;
}
