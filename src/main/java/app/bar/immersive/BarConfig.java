/*
 * Holds the status bar, navigation bar and soft-input settings for one activity; StatusBarHelper
 * caches it by activity class name, fills it with defaults and applies it to the window.
 */
package app.bar.immersive;

import com.garreza.zznovel.read.bar.ImpressiveStatus;

import java.util.HashMap;

public final class BarConfig implements Cloneable {

    //current activity immersive param
    public int statusBarColor;

    public int navigationBarColor;

    public float statusBarAlpha;

    public boolean lightStatusBar;

    public ImpressiveStatus impressiveStatus;

    public int statusBarTintColor;

    public int navigationBarTintColor;

    public boolean navigationBarTint;

    public float navigationBarAlpha;

    public HashMap viewBackgrounds;

    public boolean fitsSystemWindows;

    public int softInputMode;

    public boolean navigationBarPadding;

    public boolean navigationDividerEnabled;

    public boolean miuiDarkMode;

    public boolean lightNavigationBar;

    public boolean statusBarColorTinted;

    public ImmersionHelper immersionHelper;

    /**
     * Copies are shallow, so viewBackgrounds and immersionHelper are shared between a copy and the
     * original.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }
}
