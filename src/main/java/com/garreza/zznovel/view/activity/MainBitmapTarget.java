/*
 * Receives a loaded cover bitmap from Glide and starts MainActivity's opening animation from the
 * tapped view. The overlay views mFirst and mContent are moved over that view with its window
 * position and size. mContent gets a plain bitmap in the reader theme colour, and mFirst gets the
 * cover. Then the activity's animations are built and started.
 */
package com.garreza.zznovel.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.reader.config.ReaderSettings;

public final class MainBitmapTarget extends SimpleTarget {

    public final MainActivity activity;

    public final View view;

    public MainBitmapTarget(MainActivity mainActivity, View view2) {
        this.activity = mainActivity;
        this.view = view2;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        MainActivity mainActivity = this.activity;
        View view2 = this.view;
        // Fills the activity's shared location array with the view's window coordinates, which
        // become the overlay margins.
        view2.getLocationInWindow(mainActivity.location);
        int width = view2.getWidth();
        int height = view2.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainActivity.mFirst.getLayoutParams();
        layoutParams.leftMargin = mainActivity.location[0];
        layoutParams.topMargin = mainActivity.location[1];
        layoutParams.width = width;
        layoutParams.height = height;
        mainActivity.mFirst.setLayoutParams(layoutParams);
        // Both overlays get the same params object, so they cover the same rectangle.
        mainActivity.mContent.setLayoutParams(layoutParams);
        // Matches the tapped view's size, so the content overlay starts exactly as large as the
        // cover.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Takes the colour from the theme chosen by mainHelper.themeIndex.
        createBitmap.eraseColor(ReaderSettings.buildTheme(mainActivity.mainHelper.themeIndex, mainActivity).color);
        mainActivity.mContent.setImageBitmap(createBitmap);
        mainActivity.mFirst.setImageBitmap(bitmap);
        mainActivity.initAnimation(view2);
        // Clearing first restarts the animation if it is already running. The cover starts first,
        // as in recover, so the content animation, whose listener checks that both have ended,
        // never ends before it.
        mainActivity.mFirst.clearAnimation();
        mainActivity.mFirst.startAnimation(mainActivity.secondAnimation);
        mainActivity.mContent.clearAnimation();
        mainActivity.mContent.startAnimation(mainActivity.firstAnimation);
    }
}
