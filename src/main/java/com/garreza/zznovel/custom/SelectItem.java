/*
 * Selectable row with a title, a left image, a check view and a background view. The constructor
 * inflates the layout, then reads title, image, background and title color resources from
 * AppReference attributes, with defaults for all but the title. setBtnSelected later pushes one
 * selected flag into all four child views.
 */
package com.garreza.zznovel.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class SelectItem extends RelativeLayout {

    public final TextView titleView;
    public final ImageView leftImageView;
    public final ImageView checkView;
    public final View itemBackgroundView;


    public SelectItem(Context context) {
        this(context, null);
    }

    public SelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        LayoutInflater.from(context).inflate(2131492988, this);

        titleView = findViewById(R.id.titleText);
        leftImageView = findViewById(R.id.voiceImage);
        checkView = findViewById(R.id.selectedView);
        itemBackgroundView = findViewById(R.id.itemBackgroundView);

        //获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppReference, 0,
                0);
        try {
            // A title id of 0 means the attribute is absent, and setTitle then leaves the inflated
            // text alone.
            int title = typedArray.getResourceId(6, 0);
            int resourceId = typedArray.getResourceId(3, 2131231251);
            int backgroundId = typedArray.getResourceId(5, 2131231244);
            int dd = typedArray.getResourceId(1, 2131100743);
            // A ColorStateList lets the title color follow the selected state that setBtnSelected
            // sets.
            titleView.setTextColor(getResources().getColorStateList(dd));
            setTitle(title);
            setLeftRes(resourceId);
            itemBackgroundView.setBackgroundResource(backgroundId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    public void setBtnSelected(boolean isSelected) {
        // Setting the selected state switches any state-list drawables and colors on the
        // background, image and title together.
        itemBackgroundView.setSelected(isSelected);
        checkView.setVisibility(isSelected ? View.GONE : View.VISIBLE);

        leftImageView.setSelected(isSelected);
        titleView.setSelected(isSelected);
    }

    public void setTitle(@StringRes int title) {
        if(title == 0)return;
        titleView.setText(title);
    }

    public void setLeftRes(@DrawableRes int resDrawable) {
        // The request is tied to the application lifecycle rather than this view's. CenterCrop
        // runs before RoundedCorners, so the 8 dp radius, converted to pixels, rounds the cropped
        // image. The placeholder shows while loading, and the error image replaces it on failure.
        Glide.with(GlobleApplication.instance)
                .load(resDrawable)
                .placeholder(2131099722)
                .transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(8)))
                .error(2131623955)
                .into(leftImageView);
    }
}
