/*
 * Same contact form as the dark dialog but with a white background, a ContractDialogAdapter and
 * its own layout; cancel and submit go through IntroContactDialogClickListener. It has no dismiss
 * override, so closing does not hide the keyboard by itself. type starts as "-1", which the submit
 * listener treats as no type chosen.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.contact.ContactRemote;
import com.garreza.zznovel.books.contact.ContactResult;
import com.garreza.zznovel.books.contact.ContactUs;
import com.garreza.zznovel.books.contact.ContactUsList;
import com.garreza.zznovel.recyler.adapter.ContractDialogAdapter;
import com.garreza.zznovel.view.activity.IntroActivity;

import java.util.ArrayList;
import java.util.List;

public final class IntroContactDialog extends BaseDialog {

    /**
     * Only read by IntroContactDialogObserver for the server error text; nothing in this class
     * assigns it.
     */
    public IntroActivity activity;
    public TextView cancelButton;
    public TextView submitButton;
    public RecyclerView contactList;
    public EditText contentInput;
    public ContractDialogAdapter adapter;
    public List<ContactUs> contacts;
    public ContactResult contactResult;
    public ContactUsList contactUsList;
    /**
     * Reused across submissions, and each submit overwrites its type and fk_con.
     */
    public final ContactRemote request = new ContactRemote();
    public String type = "-1";

    public IntroContactDialog(IntroActivity activity) {
        super(activity);
    }

    /**
     * Runs inside the BaseDialog constructor, so the view fields set here must not gain
     * initializers, which would run afterwards and overwrite them; request and type are still null
     * at this point.
     */
    @Override
    public final void bindViews(View root) {
        cancelButton = root.findViewById(R.id.tv_cancel);
        submitButton = root.findViewById(R.id.tv_confirm);
        contactList = root.findViewById(R.id.contact_list);
        contentInput = root.findViewById(R.id.user_input);
        adapter = new ContractDialogAdapter();
        adapter.listener = this;
        contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        contactList.setAdapter(adapter);
        cancelButton.setOnClickListener(new IntroContactDialogClickListener(this, 0));
        submitButton.setOnClickListener(new IntroContactDialogClickListener(this, 1));
        // Five blank entries show five rows until a fetched list replaces them.
        contacts = new ArrayList<>();
        contacts.add(new ContactUs());
        contacts.add(new ContactUs());
        contacts.add(new ContactUs());
        contacts.add(new ContactUs());
        contacts.add(new ContactUs());
        adapter.contacts = contacts;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void setWindowAttributes() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.dialog_out_bg_white);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_contact_white_dialog;
    }
}
