/*
 * Feedback form where the user picks a contact type from a three-column grid, types a description
 * and submits both. loadData fills the fixed fields of contactRemote and requests the list of
 * types. On submit, the chosen type and the typed text are checked, copied into the same
 * contactRemote and uploaded. Both requests run on the io scheduler and return on the main thread
 * to a ContactObserver: mode 0 for the types and mode 1 for the upload.
 */
package com.garreza.zznovel.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import contract.ContactView;
import app.books.BasePresenter;
import app.books.ContactObserver;
import app.books.ContactPresenter;
import app.net.ApiService;
import app.net.RemoteApi;
import app.net.RetrofitProvider;
import com.garreza.zznovel.R;
import com.garreza.zznovel.books.contact.ContactRemote;
import com.garreza.zznovel.books.contact.ContactResult;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.recyler.adapter.ContractAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import device.DeviceInfo;

public class ContractActivity extends BaseActivity<ContactPresenter> implements ContactView
{
    public static final int DEFAULT_MODE = 0;
    /**
     * One request object is reused for every submit; after loadData, only type and fk_con change.
     */
    public final ContactRemote contactRemote = new ContactRemote();
    @BindView(R.id.back)
    AppCompatEditText etSubmitEdittext;
    @BindView(2131297381)
    RecyclerView recyclerContract;
    @BindView(R.id.tvUploadContract)
    TextView tvUploadContract;
    public ContractAdapter adapter;
    // "-1" means no contact type has been chosen yet
    public String selectedType = "-1";

    @Override
    public final void loadData()
    {
        // xs_id, cp_id, dev_id and app_vn are set once per loadData and carried into every later
        // upload.
        contactRemote.xs_id="1";
        contactRemote.cp_id="0";
        contactRemote.dev_id= DeviceInfo.getDeviceId();
        contactRemote.app_vn="com.zhuxshah.mszlhdgwa";
        ContactPresenter presenter = (ContactPresenter) this.presenter;
        // getClass() makes a null presenter throw NullPointerException here, before any request is
        // sent.
        presenter.getClass();
        RetrofitProvider.buildRetrofit().create(ApiService.class).getContactTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContactObserver(presenter, 0));
    }


    @Override
    public final void initView()
    {
        recyclerContract.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ContractAdapter();
        adapter.activity = this;
        recyclerContract.setAdapter(adapter);
        // Mode 1 makes the watcher call refreshSubmitState after each edit.
        etSubmitEdittext.addTextChangedListener(new EditTextWatcher(this, 1));
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_reprot;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ContactPresenter();
    }

    public final void refreshSubmitState() {
        // A null Editable counts as empty text.
        CharSequence input = etSubmitEdittext.getText() == null
                ? ""
                : etSubmitEdittext.getText().toString();

        // Example: type "2" with text "hi" selects the button, while type "-1" or empty text
        // unselects it. Selection only changes how the button looks; onClick checks both
        // conditions again.
        boolean enabled = !"-1".equals(selectedType) && !TextUtils.isEmpty(input);

        tvUploadContract.setSelected(enabled);
    }

    public final void onContactResult(ContactResult result) {
        // On success the keyboard is hidden before finish closes the form. On failure the form
        // stays open with its input kept.
        if (result.ok) {
            CommonUtils.showToastMessage(getString(R.string.contractsubmitsuccess));
            CommonUtils.hideKeyboard(etSubmitEdittext);
            finish();
        } else {
            CommonUtils.showToastMessage(getString(R.string.contractsubmitfail));
        }
    }

    @OnClick({R.id.back, R.id.tvUploadContract})
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            default:
                return;
            case R.id.tvUploadContract:
                contactRemote.type = this.selectedType;
                // The type is checked before the text, so with neither one set only the type
                // prompt is shown.
                if ("-1"
                        .equals(contactRemote.type))
                {
                    CommonUtils.showToastMessage(getString(R.string.contracttype));
                    return;
                }
                // The text is not trimmed, so input made only of spaces passes this check and is
                // sent.
                String str = etSubmitEdittext.getText().toString();
                if (TextUtils.isEmpty(str))
                {
                    CommonUtils.showToastMessage(getString(R.string.contractdesc));
                    return;
                }
                contactRemote.fk_con = str;
                ContactPresenter presenter = (ContactPresenter) this.presenter;
                presenter.getClass();
                RemoteApi.uploadContact(contactRemote)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ContactObserver(presenter, 1));
                return;
            case R.id.back:
                finish();
                return;
        }
    }
}
