/*
 * Handles the contact dialog buttons: mode 0 just dismisses, and any other mode checks the chosen
 * type and the text, then uploads them and lets a ContactDialogObserver in mode 0 react to the
 * answer.
 */
package app.dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.view.View;

import app.net.RemoteApi;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;

public final class ContactDialogClickListener implements View.OnClickListener {

    public final ContactDialog target;
    public final int mode;

    public ContactDialogClickListener(ContactDialog target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                this.target.dismiss();
                break;
            }
            default: {
                ContactDialog local = this.target;
                // type is copied into the request before it is checked, so a rejected click still
                // leaves it on the request.
                local.request.type = local.type;
                if ("-1".equals(local.type)) {
                    CommonUtils.showToastMessage(local.getContext().getString(R.string.con_type_tips));
                } else {
                    String content = local.contentInput.getText().toString();
                    // isEmpty only catches null or zero length, so input made only of spaces is
                    // sent.
                    if (TextUtils.isEmpty(content)) {
                        CommonUtils.showToastMessage(local.getContext().getString(R.string.con_content_tips));
                    } else {
                        local.request.fk_con = content;
                        // The upload runs on the io scheduler and its result is delivered on the
                        // main thread, where the observer touches views.
                        RemoteApi.uploadContact(local.request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ContactDialogObserver(local, 0));
                    }
                }
                break;
            }
        }
    }
}
