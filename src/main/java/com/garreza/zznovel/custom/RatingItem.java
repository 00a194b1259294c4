/*
 * Compound row that inflates a fixed layout into itself. Its setters push a score into its RateBar
 * and text into its value and unit views. It reads no attributes, so callers fill it entirely
 * through these setters.
 */
package com.garreza.zznovel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.zznovel.R;

public class RatingItem extends RelativeLayout {

    public final RateBar rateBar;
    public final TextView unitView;
    public final TextView valueView;

    public RatingItem(Context context) {
        this(context, null);
    }

    public RatingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the children directly, so the findViewById calls
        // below must come after it.
        LayoutInflater.from(context).inflate(2131492980, this);

        unitView = findViewById(R.id.unitView);
        valueView = findViewById(R.id.valueView);
        rateBar = findViewById(R.id.rateBar);
    }
    public void setScore(float score) {
        rateBar.setStar(score);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

}
