/*
 * Receives upload results for ContactDialog in two roles chosen by mode: 0 for a submission answer
 * (ContactResult) and any other value for a contact list (ContactUsList). onNext only stores the
 * item on the dialog and onComplete acts on what was stored, so the stream must emit before it
 * completes. Errors show a toast; in list mode they fall back to any list already stored.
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

public final class ContactDialogObserver implements Observer {

    public final ContactDialog target;
    public final int mode;

    public ContactDialogObserver(ContactDialog target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            // A failed submission leaves the dialog open so the user can send again.
            case 0: {
                CommonUtils.showToastMessage(target.getContext().getString(R.string.con_submit_failed));
                e.getMessage();
                break;
            }
            default: {
                ContactDialog local = target;
                // Falls back to a list stored by an earlier onNext; unlike onComplete it updates
                // only the adapter, not the dialog's contacts field.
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
        // Only the latest item is kept; a second emission replaces the first.
        switch (mode) {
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
     * No mode does anything at subscribe time, and the Disposable is not kept, so nothing here can
     * cancel the upload.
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
                ContactDialog local = target;
                // ok is read without a null check, so onNext must have stored a result first.
                if (local.contactResult.ok) {
                    CommonUtils.showToastMessage(local.getContext().getString(R.string.con_submit_success));
                    CommonUtils.hideKeyboard(local.contentInput);
                    // Success hides the keyboard and dismisses; a false ok leaves the dialog open
                    // with a failure toast.
                    local.dismiss();
                } else {
                    CommonUtils.showToastMessage(local.getContext().getString(R.string.con_submit_failed));
                }
                break;
            }
            default: {
                ContactDialog local = target;
                // A missing list or missing data is skipped quietly, leaving whatever rows the
                // adapter already has.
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
