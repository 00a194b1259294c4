/*
 * Result handler for IntroContactDialog: mode 0 treats the emitted item as a ContactResult from a
 * submission, and any other mode as a ContactUsList. Each emission is stored on the dialog in
 * onNext and acted on in onComplete, so the item must arrive before completion. Failures turn into
 * toasts, and list mode shows a previously stored list if one exists.
 */
package app.dialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.contact.ContactResult;
import com.garreza.zznovel.books.contact.ContactUs;
import com.garreza.zznovel.books.contact.ContactUsList;
import com.garreza.zznovel.helper.CommonUtils;

import java.util.Objects;

import java.util.List;

public final class IntroContactDialogObserver implements Observer {

    public final IntroContactDialog target;
    public final int mode;

    public IntroContactDialogObserver(IntroContactDialog target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            case 0: {
                // Failure keeps the dialog open so the form can be sent again.
                CommonUtils.showToastMessage(target.getContext().getString(R.string.con_submit_failed));
                e.getMessage();
                break;
            }
            default: {
                IntroContactDialog local = target;
                // The server_error text comes from the dialog's activity field, so that field must
                // be set; the fallback updates the adapter but not the dialog's contacts.
                if (local.contactUsList == null || local.contactUsList.data == null) {
                    CommonUtils.showToastMessage(local.activity.getString(R.string.server_error));
                } else {
                    List<ContactUs> contacts = local.contactUsList.data;
                    local.adapter.contacts = contacts;
                    local.adapter.notifyDataSetChanged();
                }
                e.getMessage();
                break;
            }
        }
    }

    @Override
    public final void onNext(Object e) {
        switch (mode) {
            // A later emission overwrites the stored item; only the last one is acted on.
            case 0: {
                Objects.toString((ContactResult) e);
                target.contactResult = (ContactResult) e;
                break;
            }
            default: {
                Objects.toString((ContactUsList) e);
                target.contactUsList = (ContactUsList) e;
                break;
            }
        }
    }

    /**
     * Nothing is done on subscribe in any mode, and the Disposable is dropped.
     */
    private void onSubscribeStart(Disposable s) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable s) {
        onSubscribeStart(s);
    }

    private void onSubscribeStop(Disposable s) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0: {
                IntroContactDialog local = target;
                // ok is read without a null check, so onNext must have stored a result first.
                if (local.contactResult.ok) {
                    CommonUtils.showToastMessage(local.getContext().getString(R.string.con_submit_success));
                    // The keyboard is hidden here because this dialog's dismiss does not do it.
                    CommonUtils.hideKeyboard(local.contentInput);
                    local.dismiss();
                } else {
                    CommonUtils.showToastMessage(local.getContext().getString(R.string.con_submit_failed));
                }
                break;
            }
            default: {
                IntroContactDialog local = target;
                // Missing data is ignored, keeping the rows already in the adapter.
                if (local.contactUsList != null && local.contactUsList.data != null) {
                    List<ContactUs> contacts = local.contactUsList.data;
                    local.contacts = contacts;
                    local.adapter.contacts = contacts;
                    local.adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
