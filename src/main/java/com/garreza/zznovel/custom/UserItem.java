/*
 * Settings-style row with a title, right-hand text, a start image and a right image. The
 * constructor inflates the layout and applies AppReference attributes: string ids for the title
 * and right text, drawable ids with defaults for both images, and a flag, true by default, that
 * shows or hides the start image. Setters let callers change each part later, and setRightSelected
 * toggles only the right image's selected state.
 */
package com.garreza.zznovel.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.garreza.zznovel.R;

public class UserItem extends RelativeLayout {

    public final TextView titleView;
    public final TextView rightContentView;
    public final ImageView startImageView;
    public final ImageView rightImageView;

    public UserItem(Context context) {
        this(context, null);
    }

    public UserItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public UserItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(2131492991, this);

        titleView = findViewById(R.id.titleView);
        rightContentView = findViewById(R.id.rightContentView);
        startImageView = findViewById(R.id.startImageView);
        rightImageView = findViewById(R.id.rightImageView);

        //获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppReference, 0,
                0);
        try {
            // The string ids default to 0, which the setters treat as absent and skip, keeping the
            // inflated text.
            int title = typedArray.getResourceId(6, 0);
            int rightText = typedArray.getResourceId(2, 0);
            int startResId = typedArray.getResourceId(3, 2131623991);
            int rightResId = typedArray.getResourceId(5, 2131623942);
            boolean isVisible = typedArray.getBoolean(4, true);

            // The start image uses GONE, so it takes no space when the flag is false.
            startImageView.setVisibility(isVisible ? VISIBLE : GONE);
            setUserTitle(title);
            setRightContent(rightText);
            setStartImage(startResId);
            setRightImage(rightResId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    public void setUserTitle(@StringRes int title) {
        if(title == 0)return;
        titleView.setText(title);
    }

    public void setRightContent(@StringRes int rightContent) {
        if(rightContent == 0)return;
        rightContentView.setText(rightContent);
    }

    public void setStartImage(@DrawableRes int startImage) {
        startImageView.setImageResource(startImage);
    }

    public void setRightImage(@DrawableRes int rightImage) {
        rightImageView.setImageResource(rightImage);
    }

    public void setRightSelected(boolean isSelected) {
        rightImageView.setSelected(isSelected);
    }

/**
 * This String overload sets the text directly with no zero check, so it can replace text set from
 * a resource.
 */
public void setRightContent(String rightContent) {
    rightContentView.setText(rightContent);
}

}
