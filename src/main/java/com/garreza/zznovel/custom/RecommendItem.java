/*
 * Recommendation card that inflates its layout into itself, then sets the count image from an
 * attribute or falls back to a default drawable. Title, people text and cover are supplied later
 * through setters, and the cover is loaded by CommonUtils.loadImage from a string source.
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

public class RecommendItem extends RelativeLayout {
    public final ImageView coverView;
    public final ImageView countView;
    public final TextView peopleView;
    public final TextView titleView;


    public RecommendItem(Context context) {
        this(context, null);
    }

    public RecommendItem(Context context, AttributeSet attrs)  {
        this(context, attrs, 0);
    }

    public RecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(2131492983, this);

        titleView = findViewById(R.id.topTitleView);
        peopleView = findViewById(R.id.topPeopleView);
        coverView = findViewById(R.id.imageCoverView);
        countView = findViewById(R.id.topCountView);

        // 获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppReference, 0,
                0);
        try {
            // Index 3 of the AppReference styleable picks the count image. Any exception while
            // reading or applying it is printed and ignored, and the rest of the view stays
            // usable.
            int leftImageRes = typedArray.getResourceId(3, 2131624000);
            setTopCount(leftImageRes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally, so the typed array is released even when applying the image
            // fails.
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
        CommonUtils.loadImage(imageCover,coverView);

    }

    public void setTopCount(int resID) {
        countView.setImageResource(resID);
    }
}
