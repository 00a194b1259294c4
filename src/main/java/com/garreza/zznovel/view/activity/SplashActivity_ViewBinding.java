/*
 * Binds SplashActivity's guide views and gives each of the six clickable ids its own
 * GuideClickListener index, from 0 for the policy link to 5 for the start button. Every lookup is
 * required, so a missing id or a view of the wrong type throws while binding. The description
 * strings serve only that error message.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.SelectItem;

public class SplashActivity_ViewBinding implements Unbinder {

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        View view;
        // A clickable view that is also a field is found once, cast into its field and then given
        // its listener, so one local view variable serves every step.
        view = Utils.findRequiredView(source, R.id.btn_policy, "field 'privacypolicy' and method 'guideClick'");
        target.privacypolicy = Utils.castView(view, R.id.btn_policy, "field 'privacypolicy'", TextView.class);
        view.setOnClickListener(new GuideClickListener(target, 0));

        // splashGuide is only a field and gets no listener.
        target.splashGuide = Utils.castView(Utils.findRequiredView(source, R.id.splash_guide, "field 'splashGuide'"),
                R.id.splash_guide, "field 'splashGuide'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.guide_man, "field 'boy' and method 'guideClick'");
        target.boy = Utils.castView(view, R.id.guide_man, "field 'boy'", SelectItem.class);
        view.setOnClickListener(new GuideClickListener(target, 1));

        view = Utils.findRequiredView(source, R.id.guide_girl, "field 'girl' and method 'guideClick'");
        target.girl = Utils.castView(view, R.id.guide_girl, "field 'girl'", SelectItem.class);
        view.setOnClickListener(new GuideClickListener(target, 2));

        view = Utils.findRequiredView(source, R.id.zh_tw, "field 'taiwan' and method 'guideClick'");
        target.taiwan = Utils.castView(view, R.id.zh_tw, "field 'taiwan'", TextView.class);
        view.setOnClickListener(new GuideClickListener(target, 3));

        view = Utils.findRequiredView(source, R.id.zh_cn, "field 'dalu' and method 'guideClick'");
        target.dalu = Utils.castView(view, R.id.zh_cn, "field 'dalu'", TextView.class);
        view.setOnClickListener(new GuideClickListener(target, 4));

        // guide_start has no field, so it is looked up only to receive index 5.
        view = Utils.findRequiredView(source, R.id.guide_start, "method 'guideClick'");
        view.setOnClickListener(new GuideClickListener(target, 5));
    }

    @Override
    public void unbind() {
        // Nothing is kept that would need releasing.
    }
}
