/*
 * Shared activity base that sets the app language from the "YUYAN" preference, inflates the
 * subclass layout, binds ButterKnife views and attaches a presenter. onCreate fixes the order:
 * language, night flag, layout, binding, presenter, loadData before initView, and then status bar
 * setup. onDestroy detaches the presenter. Subclasses supply the layout id, the presenter,
 * loadData and initView.
 */
package com.garreza.zznovel.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.Locale;

import app.books.BasePresenter;
import app.books.BasePresenter2;
import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;

public abstract class BaseActivity<T> extends AppCompatActivity
{
    public BasePresenter presenter;
    public boolean nightMode;

    @Override
    public final void attachBaseContext(Context context) {
        String lang = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("YUYAN", "zh_tw");
        // Only "zh_cn" selects Simplified Chinese; the default "zh_tw" and any other stored value
        // give Traditional. Locale.setDefault changes the default for the whole process, not just
        // this activity.
        Locale locale = "zh_cn".equals(lang) ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE;
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        super.attachBaseContext(context.createConfigurationContext(config));
    }

    public void setLightStatusBar(boolean darkText)
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (darkText)
            {
                // Each branch replaces the whole system UI flag set, so passing 0 also clears
                // every other flag set earlier.
                getWindow().getDecorView().setSystemUiVisibility(8192);
            } else
            {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        CommonUtils.setLanguage(this, ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("YUYAN", "zh_tw"));
        boolean isSexMan = AppLocalSet.isSexMan();
        {
            nightMode = isSexMan;
        }
        super.onCreate(savedInstanceState);
        int layoutResID = getLayoutId();
        // Binding runs after setContentView so ButterKnife can find the layout's views. A layout
        // id of 0 or less skips inflation.
        if (layoutResID > 0)
        {
            setContentView(layoutResID);
        }
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = createPresenter();
        // Any non-null presenter must be a BasePresenter2, or the cast throws. Its view is set
        // before loadData so that requests started there can report back.
        if (presenter != null)
        {
            ((BasePresenter2) presenter).view = this;
        }
        loadData();
        initView();

        setLightStatusBar(true);
        // Posting defers StatusBarHeightApplier until the decor view's message queue runs it,
        // after this onCreate has returned.
        getWindow().getDecorView().post(new StatusBarHeightApplier(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (presenter != null)
        {
            presenter.detachView();
        }
    }

    @Override
    public void onResume()
    {
        // Only ZhuActivity, matched by its exact class name, skips applyActivityBrightness; a
        // subclass of it has a different name and still gets it.
        if (!getClass().getName().equals(ZhuActivity.class.getName()))
        {
            CommonUtils.applyActivityBrightness(this);
        }
        super.onResume();
        boolean isSexMan = AppLocalSet.isSexMan();
        {
            nightMode = isSexMan;
        }

        AppLocalSet.isDayMode();

    }

    public abstract BasePresenter createPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadData();
}
