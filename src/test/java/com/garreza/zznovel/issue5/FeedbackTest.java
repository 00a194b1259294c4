/*
 * Sends feedback from the reader's contact dialog and checks what reaches the test server. The
 * dialog's feedback types come from the server, so the test waits for them before picking one. It
 * then checks the posted form fields and that the dialog has closed.
 */
package com.garreza.zznovel.issue5;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.recyler.holder.ContractDialogHolder;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.dialog.ContactDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 5, job 7: feedback from the reader, its types from the server, its text sent. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FeedbackTest extends ServerTest {
    @Test
    public void feedbackIsSentWithItsTypeAndChapter() throws Exception {
        ZhuActivity reader = Reader.openFromDetail("b1001");
        // The right-edge tap moves to the second chapter, which is why the sent cp_id is expected
        // to be "1". The centre tap then opens the controls that hold contactUs.
        Reader.tap(reader, 0.9f, 0.5f);
        Reader.tap(reader, 0.5f, 0.5f);
        reader.findViewById(R.id.contactUs).performClick();
        ContactDialog dialog = (ContactDialog) ShadowDialog.getLatestDialog();
        // Waits until the server's types fill the adapter, detected by the expected name at
        // position 1.
        assertTrue(TestSupport.settleUntil(3000, () -> "章節缺失".equals(dialog.adapter.contacts.get(1).name)));
        TestSupport.settle(300);
        // Clicking the dividerView of the holder at position 1 picks that type, which the server
        // receives as type "2".
        RecyclerView list = dialog.findViewById(R.id.contact_list);
        ((ContractDialogHolder) list.findViewHolderForAdapterPosition(1)).dividerView.performClick();
        ((EditText) dialog.findViewById(R.id.user_input)).setText("第二章少了一段");
        dialog.findViewById(R.id.tv_confirm).performClick();

        // The post is asynchronous, so the test polls the server's recorded feedback instead of
        // checking at once.
        assertTrue(TestSupport.settleUntil(3000, () -> server.feedback().size() == 1));
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("b1001", sent.get("xs_id"));
        assertEquals("1", sent.get("cp_id"));
        assertEquals("2", sent.get("type"));
        assertEquals("第二章少了一段", sent.get("fk_con"));
        TestSupport.settle(500);
        assertFalse(dialog.isShowing());
    }
}
