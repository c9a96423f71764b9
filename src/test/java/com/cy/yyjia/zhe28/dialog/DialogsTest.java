/*
 * Robolectric tests that show each dialog directly over a bare Activity and check that its buttons
 * dismiss it, answer a shared onDialogClickListener, or start a screen, and that the consent
 * dialogs span the screen width. The listener appends ok or cancel to one StringBuilder, so the
 * order of answers across several dialogs is checked as one string. show idles the main looper
 * after show(), so views and posted work are ready before the test reads or clicks them.
 */
package com.cy.yyjia.zhe28.dialog;

import static com.cy.yyjia.zhe28.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.MyGiftsActivity;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialogs that no screen of the start opens, shown over a plain screen as a caller would show them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host and an
     * empty answers buffer.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder answers = new StringBuilder();
    private final onDialogClickListener listener = new onDialogClickListener() {
        @Override
        public void clickOk() {
            answers.append("ok ");
        }

        @Override
        public void clickCancel() {
            answers.append("cancel ");
        }
    };

    private <T extends Dialog> T show(T dialog) {
        dialog.show();
        // Runs what show() posted, so layout and click handlers are in place before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theButtonsTheDialogsAnswerRespond() {
        Flow3Dialog flow = show(new Flow3Dialog(host, listener));
        // Tapping the agreement row ticks its checkbox, and ok is then tapped with the box ticked.
        click(flow.findViewById(R.id.llAgreement));
        assertTrue(((CheckBox) flow.findViewById(R.id.btnAgreement)).isChecked());
        click(flow.findViewById(R.id.btn_ok));
        Flow3Dialog refused = show(new Flow3Dialog(host, listener));
        click(refused.findViewById(R.id.tvCancel));
        // Both the accepted dialog and the refused one have dismissed themselves.
        assertFalse(flow.isShowing() || refused.isShowing());

        SinglePermissionDialog later = show(new SinglePermissionDialog(host, false, listener));
        click(later.findViewById(R.id.btn_cancel));
        SinglePermissionDialog denied = show(new SinglePermissionDialog(host, true, listener));
        click(denied.findViewById(R.id.tvCancel));
        assertFalse(later.isShowing() || denied.isShowing());
        // Four taps above leave three entries in order, so one of the cancel taps closes its
        // dialog without reaching the listener.
        assertEquals("ok cancel cancel ", answers.toString());

        // getNextStartedActivity removes the intent it returns, so the second pass sees only the
        // start made by the second dialog.
        for (Dialog gift : new Dialog[]{show(new NewGiftDialog(host)), show(new BindPhoneDialog(host))}) {
            click(gift.findViewById(R.id.btn_cancel));
            assertEquals(MyGiftsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void consentDialogsShowAsWideAsTheScreen() {
        // Width of the test display in pixels, which each consent dialog's decor view must match.
        int screen = host.getResources().getDisplayMetrics().widthPixels;
        for (Dialog dialog : new Dialog[]{new PermissionDialog(host, listener), new privacyDialog(host, listener),
                new SinglePermissionDialog(host, true, listener)}) {
            // The class name is the failure message, so a mismatch names the dialog that fell
            // short.
            assertEquals(dialog.getClass().getSimpleName(), screen, show(dialog).getWindow().getDecorView().getWidth());
        }
    }
}
