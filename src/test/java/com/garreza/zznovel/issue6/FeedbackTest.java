/*
 * Checks the feedback screen against the test server that ServerTest provides. Before each test,
 * set-up opens ContractActivity and waits for the type list the server sends. Each test then picks
 * a type by clicking a row's holder view, fills the text box, and presses submit. It checks the
 * toast shown, whether the screen finished, and what the server recorded.
 */
package com.garreza.zznovel.issue6;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.recyler.holder.ContractHolder;
import com.garreza.zznovel.view.activity.ContractActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The feedback screen as the me tab opens it: types from the server, then submit. */
@RunWith(AppTestRunner.class)
public class FeedbackTest extends ServerTest {
    /**
     * Rebuilt before every test, so no test sees another's type or text.
     */
    private ContractActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views exist and its
        // request for types has been made.
        activity = Robolectric.buildActivity(ContractActivity.class, new Intent(app, ContractActivity.class)).setup().get();
        // The types arrive asynchronously. Until rows exist, findViewHolderForAdapterPosition in
        // chooseType can return null.
        assertTrue(TestSupport.settleUntil(10000, () -> list().getChildCount() > 0));
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerContract);
    }

    private TextView submit() {
        return activity.findViewById(R.id.tvUploadContract);
    }

    /**
     * Clicks the row's dividerView, then lets the main looper settle for 200 ms so the selection
     * reaches the activity before the next assertion.
     */
    private void chooseType(int position) throws Exception {
        ((ContractHolder) list().findViewHolderForAdapterPosition(position)).dividerView.performClick();
        TestSupport.settle(200);
    }

    @Test
    public void submitsTypeAndText() throws Exception {
        // The submit button starts unselected and stays so after a type alone (checked next); it
        // turns selected only once text is also present.
        assertFalse(submit().isSelected());
        chooseType(1);
        assertFalse(submit().isSelected());
        ((EditText) activity.findViewById(R.id.etSubmitEdittext)).setText("第三章缺了一段");
        assertTrue(submit().isSelected());
        submit().performClick();
        // Submitting waits on the server's reply, and on success the screen finishes; polling
        // allows up to 10 s for that.
        assertTrue(TestSupport.settleUntil(10000, activity::isFinishing));
        assertEquals(activity.getString(R.string.contractsubmitsuccess), ShadowToast.getTextOfLatestToast());
        // feedback() holds each submission the server accepted as a map of form fields; this test
        // made exactly one.
        Map<String, String> sent = server.feedback().get(0);
        // The type sent is whatever the click stored in activity.selectedType, not the row's
        // position.
        assertEquals(activity.selectedType, sent.get("type"));
        assertEquals("第三章缺了一段", sent.get("fk_con"));
    }

    @Test
    public void refusesMissingTypeOrTextAndReportsFailure() throws Exception {
        // With nothing chosen, the type prompt wins; the text prompt only appears after a type is
        // picked.
        submit().performClick();
        assertEquals(activity.getString(R.string.contracttype), ShadowToast.getTextOfLatestToast());
        chooseType(0);
        submit().performClick();
        assertEquals(activity.getString(R.string.contractdesc), ShadowToast.getTextOfLatestToast());
        // A blank text passes the screen's check; the server refuses it and the screen stays.
        ((EditText) activity.findViewById(R.id.etSubmitEdittext)).setText("  ");
        // Lets the text change be seen by the screen before submit is pressed.
        TestSupport.settle(200);
        submit().performClick();
        assertTrue(TestSupport.settleUntil(10000, () -> activity.getString(R.string.contractsubmitfail).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        // The server kept nothing, so a refused request leaves no record.
        assertTrue(server.feedback().isEmpty());
    }
}
