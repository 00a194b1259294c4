/*
 * Stat row that inflates a layout with title, value and unit text views. The title comes from an
 * AppReference string attribute in the constructor, while value and unit are set later through
 * setters.
 */
package com.garreza.zznovel.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.zznovel.R;

public class UserReadItem extends RelativeLayout {

    public final TextView unitView;
    public final TextView valueView;
    public final TextView userTitleView;

    public UserReadItem(Context context) {
        this(context, null);
    }

    public UserReadItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserReadItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(2131492992, this);

        unitView = findViewById(R.id.unitView);
        valueView = findViewById(R.id.valueView);
        userTitleView = findViewById(R.id.userTitleView);

        // 获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppReference, 0,
                0);
        try {
            // When the attribute is absent the id is 0, getString throws, and the catch below
            // prints the exception and leaves the title as inflated.
            int userTitle = typedArray.getResourceId(6, 0);
            setUserTitle(context.getString(userTitle));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally whether or not the string lookup failed.
            typedArray.recycle();
        }

    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setUserTitle(String userTitle) {
        userTitleView.setText(userTitle);
    }
}
