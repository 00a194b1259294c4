package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.reader.settings.GuideCallback;
import com.garreza.zznovel.R;

public final class ZhuWindowListener implements GuideCallback, OnApplyWindowInsetsListener {

    public final ZhuActivity activity;

    public ZhuWindowListener(ZhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hideSettingGuide() {
        com.facebook.appevents.g.q("ydq_newpop_click");
        activity.settingGuide.setVisibility(View.GONE);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View root, WindowInsetsCompat windowInsets) {
        // In full screen the insets pass through unchanged and no padding is applied.
        if (activity.readSettings.hideNavigation) {
            return windowInsets;
        }
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        int left = insets.left;
        int right = insets.right;
        int bottom = insets.bottom;
        // Side and bottom system bar insets become padding on naviPlacer, and top padding stays 0.
        // The insets are returned unconsumed, so other views still receive them.
        activity.findViewById(R.id.naviPlacer).setPadding(left, 0, right, bottom);
        return windowInsets;
    }
}
