/*
 * Binds MainActivity's views and click handlers. Each lookup is required and cast to its field's
 * type. select, delete and cancel each get a MainClickListener told apart by its second argument,
 * 0, 1 or 2. unbind is empty, so the fields keep their views.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {

    @UiThread
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        mainActivity.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
        mainActivity.bottomNavigation = Utils.castView(Utils.findRequiredView(view, R.id.bottomNavigation,
                "field 'bottomNavigation'"), R.id.bottomNavigation, "field 'bottomNavigation'",
                PageNavigationView.class);
        mainActivity.selecAllView = Utils.findRequiredView(view, R.id.selectAll, "field 'selecAllView'");
        // One view fills the selectTv field and also gets the click handler.
        View selectView = Utils.findRequiredView(view, R.id.select, "field 'selectTv' and method 'click'");
        mainActivity.selectTv = Utils.castView(selectView, R.id.select, "field 'selectTv'", TextView.class);
        selectView.setOnClickListener(new MainClickListener(mainActivity, 0));
        View deleteView = Utils.findRequiredView(view, R.id.delete, "field 'delete' and method 'click'");
        mainActivity.delete = Utils.castView(deleteView, R.id.delete, "field 'delete'", TextView.class);
        deleteView.setOnClickListener(new MainClickListener(mainActivity, 1));
        mainActivity.mContent = Utils.castView(Utils.findRequiredView(view, R.id.mContent,
                "field 'mContent'"), R.id.mContent, "field 'mContent'", ImageView.class);
        mainActivity.mFirst = Utils.castView(Utils.findRequiredView(view, R.id.first,
                "field 'mFirst'"), R.id.first, "field 'mFirst'", ImageView.class);
        mainActivity.enterDay = Utils.castView(Utils.findRequiredView(view, R.id.enterDay,
                "field 'enterDay'"), R.id.enterDay, "field 'enterDay'",
                ImageView.class);
        // cancel has no field; it only receives a click handler.
        Utils.findRequiredView(view, R.id.cancel, "method 'click'")
                .setOnClickListener(new MainClickListener(mainActivity, 2));
    }

    @Override
    public void unbind() {
    }

}
