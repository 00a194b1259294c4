/*
 * Handles two contact requests for ContractActivity. Mode 0 receives a ContactUsList that fills
 * the activity's adapter. Any other mode receives a ContactResult that goes to the activity's
 * onContactResult. onNext only stores the reply on ContactPresenter, and onComplete or onError
 * acts on what is stored. On error, mode 0 still shows a stored list or toasts an empty-network
 * message, and other modes toast a failure while a view is attached.
 */
package app.books;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.contact.ContactResult;
import com.garreza.zznovel.books.contact.ContactUs;
import com.garreza.zznovel.books.contact.ContactUsList;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.adapter.ContractAdapter;
import com.garreza.zznovel.view.activity.ContractActivity;

import java.util.Objects;

import java.util.List;

public final class ContactObserver implements io.reactivex.Observer {

    /**
     * 0 selects the contact list path; every other value selects the contact result path.
     */
    public final int mode;
    public final ContactPresenter presenter;

    public ContactObserver(ContactPresenter presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }

    private void onSubscribeNetwork(io.reactivex.disposables.Disposable disposable) {
    }

    private void onSubscribeCache(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onNext(Object o) {
        switch (mode) {
            case 0: {
                ContactUsList data = (ContactUsList) o;
                Objects.toString(data);
                presenter.contactList = data;
                break;
            }
            default: {
                ContactResult data = (ContactResult) o;
                Objects.toString(data);
                presenter.contactResult = data;
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            case 0: {
                ContactPresenter p = presenter;
                ContactUsList list = p.contactList;
                // A list stored earlier still fills the adapter, so a failure after data arrived
                // keeps it on screen.
                if (list != null) {
                    ContractActivity v = (ContractActivity) p.view;
                    List<ContactUs> data = list.data;
                    // The adapter is replaced only for a non-empty list, so an empty reply keeps
                    // the current rows.
                    if (data != null && !data.isEmpty()) {
                        ContractAdapter adapter = v.adapter;
                        adapter.contacts = list.data;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ContractActivity v2 = (ContractActivity) p.view;
                    CommonUtils.showToastMessage(v2.getString(R.string.report_net_empty));
                }
                e.getMessage();
                break;
            }
            default: {
                ContactPresenter p2 = presenter;
                // The failure toast needs the activity for its string, so it is shown only while a
                // view is attached.
                if (p2.view != null) {
                    ContractActivity v3 = (ContractActivity) p2.view;
                    CommonUtils.showToastMessage(v3.getString(R.string.reviewFailed));
                }
                e.getMessage();
                break;
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0: {
                ContactPresenter p = presenter;
                ContactUsList list = p.contactList;
                if (list != null) {
                    ContractActivity v2 = (ContractActivity) p.view;
                    List<ContactUs> data = list.data;
                    if (data != null && !data.isEmpty()) {
                        ContractAdapter adapter = v2.adapter;
                        adapter.contacts = list.data;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                ContactPresenter p = presenter;
                // onContactResult runs only if onNext stored a result; a completion without one
                // does nothing.
                if (p.contactResult != null) {
                    ContactResult cr = p.contactResult;
                    ((ContractActivity) p.view).onContactResult(cr);
                }
                return;
            }
        }
    }
}
