/*
 * Exercises the forgotten-password and change-password screens under Robolectric against the stub
 * backend, which setUp starts again before each test together with channel "1001" and real-name
 * checks off. Each test makes its own user through TestScreens helpers, drives the screens by
 * typing into fields and clicking, and then judges the outcome by the toast shown and by logging
 * in with the new password. The two fill helpers type every field before they click, so each call
 * overwrites whatever an earlier call left in the form.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.awaitToast;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.logIn;
import static com.cy.yyjia.zhe28.TestScreens.logInByPhone;
import static com.cy.yyjia.zhe28.TestScreens.logInNewAccount;
import static com.cy.yyjia.zhe28.TestScreens.newPhone;
import static com.cy.yyjia.zhe28.TestScreens.requestCode;
import static com.cy.yyjia.zhe28.TestScreens.start;
import static com.cy.yyjia.zhe28.TestScreens.startNext;
import static com.cy.yyjia.zhe28.TestScreens.string;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static com.cy.yyjia.zhe28.TestScreens.toast;
import static com.cy.yyjia.zhe28.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.UserApi;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    @Before
    public void setUp() {
        // Globals fields are static and outlive a single test, so they are set again before each
        // one rather than trusted from an earlier test.
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
        Globals.IS_AUTHEN = false;
    }

    /**
     * Types all four fields before pressing reset; passing a different value for again makes the
     * passwords mismatch.
     */
    private static void fillReset(ResetPasswordActivity screen, String phone, String code, String password, String again) {
        type(screen, R.id.edt_mobile, phone);
        type(screen, R.id.edt_code, code);
        type(screen, R.id.edt_password, password);
        type(screen, R.id.edt_password_again, again);
        click(screen, R.id.btn_reset);
    }

    private static void fillUpdate(UpdatePasswordActivity screen, String old, String password, String again) {
        type(screen, R.id.edt_old_pwd, old);
        type(screen, R.id.edt_new_password, password);
        type(screen, R.id.edt_new_password_again, again);
        click(screen, R.id.btn_done);
    }

    @Test
    public void resetAForgottenPasswordBySms() {
        String phone = newPhone();
        // Logging in by phone gives the number an account; a number that never logged in gets the
        // unregistered message instead, as passwordChecks shows.
        logInByPhone(phone);

        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.edt_account, phone);
        // The forget screen's next button is what sends the SMS code request for the typed
        // account.
        requestCode(forget, R.id.btn_next, phone);
        // The reset screen is only started after the backend answers, so the test idles until an
        // activity start is queued before taking it.
        TestBackend.idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = startNext(forget, ResetPasswordActivity.class);
        // UserApi.lastCode reads the code the stub server issued for this phone, standing in for
        // the SMS the user would get.
        fillReset(reset, phone, UserApi.lastCode(phone), "newpw1", "newpw1");
        awaitToast(string(R.string.resetting_successful));
        // A successful reset must hand over to the login screen and close itself.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reset.isFinishing());
        logIn(phone, "newpw1"); // waits for the login toast
    }

    @Test
    public void changeThePasswordOfTheLoggedInUser() {
        String name = logInNewAccount("oldpw1");
        UpdatePasswordActivity screen = start(UpdatePasswordActivity.class);
        // The label shows the logged-in name behind a fixed prefix, proving the screen reads the
        // current user.
        assertEquals("当前用户:" + name, text(screen, R.id.tv_username));

        fillUpdate(screen, "oldpw1", "newpw2", "newpw2");
        awaitToast(string(R.string.update_success));
        assertTrue(screen.isFinishing());
        logIn(name, "newpw2"); // waits for the login toast
    }

    @Test
    public void passwordChecks() {
        String phone = newPhone();
        logInByPhone(phone);
        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        type(reset, R.id.edt_mobile, phone);
        // This time the code is requested from the reset screen's own send-code view, and the
        // returned code is reused for every attempt below.
        String code = requestCode(reset, R.id.tv_send_code, phone);
        fillReset(reset, phone, code, "newpw1", "newpw2");
        // The mismatch toast is read at once with toast(), while server answers elsewhere are
        // awaited.
        assertEquals(string(R.string.input_password_different), toast());
        // Picks a code certain to be wrong: if the real code is 000000 it sends 000001, otherwise
        // 000000, so only the code fails.
        fillReset(reset, phone, code.equals("000000") ? "000001" : "000000", "newpw1", "newpw1");
        awaitToast("验证码错误");
        // A fresh number has no account, so the server rejects the reset even with a valid-looking
        // code.
        fillReset(reset, newPhone(), code, "newpw1", "newpw1");
        awaitToast("该账号未注册");
        // None of the failed attempts may close the screen.
        assertFalse(reset.isFinishing());

        // Switches the session to a new user whose old password is oldpw1, so the update checks
        // below have a known password.
        logInNewAccount("oldpw1");
        UpdatePasswordActivity update = start(UpdatePasswordActivity.class);
        // A wrong old password reaches the server and fails there, hence the awaited update_fail
        // toast.
        fillUpdate(update, "wrong1", "newpw2", "newpw2");
        awaitToast(string(R.string.update_fail));
        fillUpdate(update, "oldpw1", "newpw2", "newpw3");
        assertEquals(string(R.string.input_password_different), toast());
        fillUpdate(update, "", "newpw2", "newpw2");
        assertEquals(string(R.string.old_password_can_not_empty), toast());
        assertFalse(update.isFinishing());
    }
}
