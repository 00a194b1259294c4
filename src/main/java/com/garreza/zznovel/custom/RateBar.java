/*
 * Star rating bar that lets a caller show a score with setStar and hear only the ratings the user
 * picks.
 */
package com.garreza.zznovel.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar. setStar shows a score; the listener hears every rating the user picks.
 */
public class RateBar extends AppCompatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public RateBar(Context context) {
        super(context);
    }

    public RateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStar(float star) {
        setRating(star);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        // Each call replaces the platform listener. The fromUser check drops changes made through
        // setRating or setStar, so a score set in code never calls the listener back.
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                listener.onRatingChange(rating);
            }
        });
    }
}
