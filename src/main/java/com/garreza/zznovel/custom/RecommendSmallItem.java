/*
 * Smaller recommendation card that behaves like RecommendItem but inflates its own layout. The
 * constructor fills the count image from an attribute or a default drawable. Title, people text
 * and cover come later through setters, and the cover string is handed to CommonUtils.loadImage.
 */
package com.garreza.zznovel.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;

public class RecommendSmallItem extends RelativeLayout {
    public final ImageView coverView;
    public final ImageView countView;
    public final TextView peopleView;
    public final TextView titleView;

    public RecommendSmallItem(Context context) {
        this(context, null);
    }

    public RecommendSmallItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendSmallItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(2131492984, this);

        titleView = findViewById(R.id.topTitleView);
        peopleView = findViewById(R.id.topPeopleView);
        coverView = findViewById(R.id.imageCoverView);
        countView = findViewById(R.id.topCountView);

        // 获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppReference, 0,
                0);
        try {
            // Index 3 of AppReference selects the count image. A failure while reading or setting
            // it is printed and swallowed, so construction still completes.
            int leftImageRes = typedArray.getResourceId(3, 2131624000);
            setTopCount(leftImageRes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally, so the array is released on both the normal and the failing
            // path.
            typedArray.recycle();
        }
    }

    public void setTopTitle(String title) {
        titleView.setText(title);
    }

    public void setTopPeople(String people) {
        peopleView.setText(people);
    }

    public void setImageCover(String imageCover) {
        // Loading is delegated entirely to CommonUtils, which receives the string unchanged.
        CommonUtils.loadImage(imageCover,coverView);
    }


    public void setTopCount(int resID) {
        countView.setImageResource(resID);
    }
}
