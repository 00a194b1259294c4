/*
 * Finds the pager and tab strip under the given view by resource id, casting each to its expected
 * type. It also attaches a FragmentPageListener, built with the target and index 2, to one more
 * view. findRequiredView fails with the description text when an id is missing. unbind does
 * nothing.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import listener.FragmentPageListener;

import com.garreza.zznovel.custom.slidingtab.SlidingTabLayout;

public class KindActivity_ViewBinding implements Unbinder {
    @UiThread
    public KindActivity_ViewBinding(KindActivity target, View view) {
        target.kindPage = Utils.findRequiredViewAsType(view, 2131296715, "field 'kindPage'", ViewPager.class);
        target.tab = Utils.castView(Utils.findRequiredView(view, 2131297258, "field 'tab'"), 2131297258, "field 'tab'", SlidingTabLayout.class);
        // This view id is the same one KindActivity.click finishes the activity for.
        Utils.findRequiredView(view, 2131296703, "method 'click'").setOnClickListener(new FragmentPageListener(target, 2));
    }

    public void unbind() {
    }
}
