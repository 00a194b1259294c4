/*
 * Bottom-anchored, full-width contact form with a dark background: bindViews wires a RecyclerView
 * adapter and the two buttons, and ContactDialogClickListener reads type, contentInput and request
 * when submit is pressed. type holds "-1" until something changes it, and submit refuses to send
 * while it does. BaseDialog calls bindViews and setWindowAttributes from its constructor, so the
 * view fields are filled before this class's own field initializers run.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.contact.ContactRemote;
import com.garreza.zznovel.books.contact.ContactResult;
import com.garreza.zznovel.books.contact.ContactUs;
import com.garreza.zznovel.books.contact.ContactUsList;
import com.garreza.zznovel.recyler.adapter.ContractDialogBlackAdapter;
import com.garreza.zznovel.view.activity.ZhuActivity;

import java.util.ArrayList;
import java.util.List;

public final class ContactDialog extends BaseDialog {

    /**
     * Not set anywhere in this class; dismiss dereferences it, so the creator must assign it
     * before the dialog can be closed.
     */
    public ZhuActivity activity;
    public TextView cancelButton;
    public TextView submitButton;
    public RecyclerView contactList;
    public EditText contentInput;
    public ContractDialogBlackAdapter adapter;
    public List<ContactUs> contacts;
    public ContactResult contactResult;
    public ContactUsList contactUsList;
    /**
     * A single request object is reused, and each submit overwrites its type and fk_con.
     */
    public final ContactRemote request = new ContactRemote();
    public String type = "-1";

    public ContactDialog(ZhuActivity activity) {
        super(activity);
    }

    /**
     * Fields assigned here must keep having no initializer: an initializer, even = null, would run
     * after super() returns and overwrite them; request and type are still null at this point.
     */
    @Override
    public final void bindViews(View root) {
        cancelButton = root.findViewById(R.id.tv_cancel);
        submitButton = root.findViewById(R.id.tv_confirm);
        contactList = root.findViewById(R.id.contact_list);
        contentInput = root.findViewById(R.id.user_input);
        adapter = new ContractDialogBlackAdapter();
        adapter.listener = this;
        contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        contactList.setAdapter(adapter);
        cancelButton.setOnClickListener(new ContactDialogClickListener(this, 0));
        submitButton.setOnClickListener(new ContactDialogClickListener(this, 1));
        // Five blank entries give the list five rows before any fetched list replaces them.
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
            window.setBackgroundDrawableResource(R.drawable.dialog_out_bg_black);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_contact_black_dialog;
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard from the input's window before the window goes away.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
        super.dismiss();
    }
}
