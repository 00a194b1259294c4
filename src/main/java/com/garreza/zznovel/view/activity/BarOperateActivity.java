/*
 * Base for activities whose status bar, and from API 26 the navigation bar, take one colour
 * resource given by getBarColorRes. onCreate gets the StatusBarHelper for the activity, stores
 * that resource and calls applyStatusBarColor. That method writes the colour into the helper's
 * config, chooses light or dark bar icons from how light the colour is, and applies it. The same
 * resource paints any support toolbar, and configuration changes re-apply the helper.
 */
package com.garreza.zznovel.view.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.bar.immersive.StatusBarHelper;
import com.garreza.zznovel.CompatUtils;
import com.garreza.zznovel.helper.CommonUtils;

public abstract class BarOperateActivity<T> extends BaseActivity<T>
{
    public int statusBarColor;
    public StatusBarHelper statusBar;

    /**
     * Subclasses override this to change the bar colour; onCreate reads it once.
     */
    public int getBarColorRes()
    {
        return 2131099744;
    }

    public void applyStatusBarColor()
    {
        // Any exception is caught and ignored, so the bars keep their previous look. This includes
        // a null statusBar before onCreate sets it.
        try
        {
            statusBar.config.statusBarColor = (getResources().getColor(statusBarColor));
            {
                // A light bar colour turns dark mode (dark status bar text) on with 0.2. A dark one
                // turns it off with 0.
                if (CommonUtils.isLightColor(getResources().getColor(statusBarColor)))
                {
                    statusBar.setStatusBarDarkMode(true, 0.2F);
                }
                else if (CommonUtils.isLightColor(getResources().getColor(statusBarColor)))
                {
                    {
                        statusBar.setStatusBarDarkMode(true, 0.2F);
                    }
                } else
                {
                    {
                        statusBar.setStatusBarDarkMode(false, 0.0F);
                    }
                }
            }
            // The navigation bar takes the status bar colour only from API 26. A light colour sets
            // the light navigation bar flag, and both branches pass 0.3.
            if (Build.VERSION.SDK_INT >= 26)
            {
                statusBar.config.navigationBarColor = (getResources().getColor(statusBarColor));
                {
                    if (CommonUtils.isLightColor(getResources().getColor(statusBarColor)))
                    {
                        statusBar.setLightNavigationBar(true, 0.3F);
                    } else
                    {
                        statusBar.setLightNavigationBar(false, 0.3F);
                    }
                }
            }
            statusBar.apply();
        } catch (Exception e)
        {

        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Asks StatusBarHelper for this activity again instead of using the field, then re-applies
        // the stored config after rotation or other changes.
        StatusBarHelper.forActivity(this).apply();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The class's bar config is cached for the process, so the keyboard helper that holds this
        // activity's window and views is dropped with it; the next apply() builds a new one.
        statusBar.config.immersionHelper = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 26) {
            CompatUtils.setImportantForAutofillNoExcludeDescendants(getWindow().getDecorView());
        }
        statusBar = StatusBarHelper.forActivity(this);
        {
            // statusBarColor is set only here, after super.onCreate has already run initView. A
            // toolbar passed to setSupportActionBar from initView therefore gets background
            // resource 0, which removes its background.
            statusBarColor = getBarColorRes();
            applyStatusBarColor();
        }
    }

    @Override
    public final void setSupportActionBar(Toolbar toolbar)
    {
        if (toolbar != null)
        {
            toolbar.setBackgroundResource(statusBarColor);
        }
        super.setSupportActionBar(toolbar);
    }
}
