/*
 * Binds ContractActivity's views from the inflated source view. It assigns the recycler, edit text
 * and upload text view to the target's fields, then attaches ContractClickListener instances:
 * index 0 on the upload view and index 1 on a view that only has a click handler. A missing id
 * makes Butter Knife's findRequiredView throw.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public class ContractActivity_ViewBinding implements Unbinder {
    @UiThread
    public ContractActivity_ViewBinding(final ContractActivity target, View source) {
        target.recyclerContract = (RecyclerView) Utils.findRequiredViewAsType(source, 2131297112, "field 'recyclerContract'", RecyclerView.class);

        // Finds the view and casts it in two steps, where findRequiredViewAsType above does both
        // in one call.
        target.etSubmitEdittext = (AppCompatEditText) Utils.castView(Utils.findRequiredView(source, 2131296593, "field 'etSubmitEdittext'"),
                2131296593, "field 'etSubmitEdittext'", AppCompatEditText.class);

        // The upload view is looked up once and used for both the field cast and the listener.
        View uploadView = Utils.findRequiredView(source, 2131297483, "field 'tvUploadContract' and method 'onClick'");
        target.tvUploadContract = (TextView) Utils.castView(uploadView, 2131297483, "field 'tvUploadContract'", TextView.class);
        uploadView.setOnClickListener(new ContractClickListener(target, 0));

        // This view is kept in no field; only its listener holds a reference to the target.
        Utils.findRequiredView(source, 2131296372, "method 'onClick'")
                .setOnClickListener(new ContractClickListener(target, 1));
    }


    /**
     * unbind clears nothing, so the target's fields and listeners stay set after it is called.
     */
    @CallSuper
    public void unbind() {
    }
}
