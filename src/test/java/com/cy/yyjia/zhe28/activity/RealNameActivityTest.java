/*
 * Tests the real-name verification screen, both as the step that login leads to when
 * Globals.IS_AUTHEN is set and when the screen is opened directly. Success is detected through
 * SPModel.getRealNameVerified turning true for the screen, and failures through toasts, some from
 * local checks and some awaited from the server. setUp starts the stub backend and resets the
 * globals; tearDown clears IS_AUTHEN again because one test turns it on and the static flag would
 * otherwise carry into later tests.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.awaitToast;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.logIn;
import static com.cy.yyjia.zhe28.TestScreens.logInNewAccount;
import static com.cy.yyjia.zhe28.TestScreens.newName;
import static com.cy.yyjia.zhe28.TestScreens.register;
import static com.cy.yyjia.zhe28.TestScreens.start;
import static com.cy.yyjia.zhe28.TestScreens.startNext;
import static com.cy.yyjia.zhe28.TestScreens.string;
import static com.cy.yyjia.zhe28.TestScreens.toast;
import static com.cy.yyjia.zhe28.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.RealNameSuccessDialog;
import com.cy.yyjia.zhe28.model.SPModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {
    /**
     * The number the stub accepts; realNameChecks shows that one differing only in its last
     * character is rejected.
     */
    private static final String ID_NUMBER = "11010519491231002X";

    @Before
    public void setUp() {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
        Globals.IS_AUTHEN = false;
    }

    @After
    public void tearDown() {
        Globals.IS_AUTHEN = false;
    }

    /**
     * Types both fields and presses done; an empty string leaves a field blank to trigger the
     * local empty checks.
     */
    private static void verify(RealNameActivity screen, String name, String idNumber) {
        type(screen, R.id.edt_real_name, name);
        type(screen, R.id.edt_id_num, idNumber);
        click(screen, R.id.btn_done);
    }

    @Test
    public void loginAsksForTheRealNameWhichIsVerifiedAndConfirmed() {
        String name = newName();
        register(name, "pw1234");
        // Turned on only after registering, because with the flag set registration itself demands
        // a real name, as RegisterActivityTest shows.
        Globals.IS_AUTHEN = true;
        LoginActivity login = logIn(name, "pw1234");
        // logIn returns the login screen, and the screen it starts next is expected to be the
        // real-name one.
        RealNameActivity screen = startNext(login, RealNameActivity.class);
        verify(screen, "张三", ID_NUMBER);
        TestBackend.idleUntil(() -> SPModel.getRealNameVerified(screen));
        // The success dialog is looked up among the screen's fragments; get() fails the test if
        // none is shown.
        RealNameSuccessDialog dialog = (RealNameSuccessDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof RealNameSuccessDialog).findFirst().get();
        // The screen stays open until the dialog is confirmed.
        assertFalse(screen.isFinishing());

        dialog.requireView().findViewById(R.id.btn_sure).performClick();
        // Runs the work the click posted on the main looper before checking that the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void realNameChecks() {
        logInNewAccount("pw1234");
        RealNameActivity screen = start(RealNameActivity.class);
        // Same name, a rejected number: the server's message is awaited.
        verify(screen, "张三", "110105194912310021");
        awaitToast("身份证号码不正确");
        verify(screen, "Zhang San", ID_NUMBER);
        awaitToast("请输入正确的真实姓名");
        // Empty fields are caught locally, so their toasts are read without waiting.
        verify(screen, "", ID_NUMBER);
        assertEquals(string(R.string.realname_is_empty), toast());
        verify(screen, "张三", "");
        assertEquals(string(R.string.id_card_is_empty), toast());
        // None of the rejected attempts may mark the user as verified.
        assertFalse(SPModel.getRealNameVerified(screen));

        verify(screen, "张三", ID_NUMBER);
        TestBackend.idleUntil(() -> SPModel.getRealNameVerified(screen));
        // A second screen for the same user tries a different name with the same number; the
        // server answers that verification is already done.
        RealNameActivity again = start(RealNameActivity.class);
        verify(again, "李四", ID_NUMBER);
        awaitToast("您已完成实名认证");
    }
}
