/*
 * Covers registration by account name (RegisterActivity) and by phone (MobileRegisterActivity)
 * against the stub backend: a success shows a toast, opens LoginActivity and finishes, after which
 * logging in with the chosen credentials must work. Both screens show an agreement link that opens
 * RewardWebActivity. registerChecks walks through the rejections in turn: a taken name, mismatched
 * passwords, an unticked agreement, a missing real name when IS_AUTHEN is on, a phone number that
 * already has an account, and an empty code. setUp and tearDown reset the static flags so a test
 * that turns IS_AUTHEN on does not leak it.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.awaitToast;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.logIn;
import static com.cy.yyjia.zhe28.TestScreens.logInByPhone;
import static com.cy.yyjia.zhe28.TestScreens.newName;
import static com.cy.yyjia.zhe28.TestScreens.newPhone;
import static com.cy.yyjia.zhe28.TestScreens.register;
import static com.cy.yyjia.zhe28.TestScreens.requestCode;
import static com.cy.yyjia.zhe28.TestScreens.start;
import static com.cy.yyjia.zhe28.TestScreens.string;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static com.cy.yyjia.zhe28.TestScreens.tick;
import static com.cy.yyjia.zhe28.TestScreens.toast;
import static com.cy.yyjia.zhe28.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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
     * Ticks the agreement box before clicking, so any failure comes from the fields rather than
     * the agreement.
     */
    private static void fillAccount(RegisterActivity screen, String name, String password, String again) {
        type(screen, R.id.edt_username, name);
        type(screen, R.id.edt_password, password);
        type(screen, R.id.edt_password_again, again);
        tick(screen, R.id.checkbox);
        click(screen, R.id.btn_register);
    }

    /**
     * Shared by both screens: a success toast, LoginActivity started next, and the screen
     * finishing.
     */
    private static void assertOpensLogin(Activity screen) {
        awaitToast(string(R.string.register_successful));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerByAccountOrByPhoneThenLogIn() {
        String name = newName();
        RegisterActivity account = start(RegisterActivity.class);
        fillAccount(account, name, "abc123", "abc123");
        assertOpensLogin(account);
        logIn(name, "abc123"); // waits for the login toast

        String phone = newPhone();
        MobileRegisterActivity mobile = start(MobileRegisterActivity.class);
        type(mobile, R.id.edt_mobile, phone);
        // requestCode returns the code the backend issued, which goes straight into the code
        // field.
        type(mobile, R.id.edt_code, requestCode(mobile, R.id.tv_send_code, phone));
        type(mobile, R.id.edt_password, "abc456");
        tick(mobile, R.id.checkbox);
        click(mobile, R.id.btn_register);
        assertOpensLogin(mobile);
        // The phone number serves as the login name for a phone registration.
        logIn(phone, "abc456");
    }

    @Test
    public void theAgreementNameOpensTheUserAgreement() {
        // Both register screens must show the same link, so one loop checks each.
        for (Activity screen : new Activity[]{start(RegisterActivity.class), start(MobileRegisterActivity.class)}) {
            assertEquals("《28折用户协议》", text(screen, R.id.tv_agreement));
            click(screen, R.id.tv_agreement);
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(RewardWebActivity.class.getName(), page.getComponent().getClassName());
            // The agreement URL travels in the game_id extra, the key RewardWebActivity is started
            // with here.
            assertEquals(HttpConstants.URL_APP_AGREEMENT, page.getStringExtra("game_id"));
        }
    }

    @Test
    public void registerChecks() {
        String taken = newName();
        // Registering the name first makes it taken for the attempt below.
        register(taken, "abc123");
        RegisterActivity screen = start(RegisterActivity.class);
        fillAccount(screen, taken, "abc123", "abc123");
        awaitToast("该用户名已被注册");
        // A fresh name leaves the password mismatch as the only fault, caught locally.
        fillAccount(screen, newName(), "abc123", "abc124");
        assertEquals(string(R.string.input_password_different), toast());
        // Fixing the second password and unticking the box leaves the agreement as the only fault.
        type(screen, R.id.edt_password_again, "abc123");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(false);
        click(screen, R.id.btn_register);
        assertEquals(string(R.string.check_agreement), toast());

        // when the app demands real names, the fields show and must be filled
        Globals.IS_AUTHEN = true;
        // Started after the flag is set, so the screen shows its real-name fields when created.
        RegisterActivity authen = start(RegisterActivity.class);
        assertEquals(View.VISIBLE, authen.findViewById(R.id.ll_real_name).getVisibility());
        // fillAccount never types a real name, so the empty real-name check fires.
        fillAccount(authen, newName(), "abc123", "abc123");
        assertEquals(string(R.string.realname_is_empty), toast());

        // a number that has an account gets no registration code; the code field must be filled
        String phone = newPhone();
        logInByPhone(phone);
        MobileRegisterActivity mobile = start(MobileRegisterActivity.class);
        type(mobile, R.id.edt_mobile, phone);
        click(mobile, R.id.tv_send_code);
        awaitToast("该手机号已注册");
        // Switches to a fresh number but never requests a code, so the code field stays empty.
        type(mobile, R.id.edt_mobile, newPhone());
        type(mobile, R.id.edt_password, "abc123");
        tick(mobile, R.id.checkbox);
        click(mobile, R.id.btn_register);
        assertEquals(string(R.string.verify_code_can_not_empty), toast());
        // None of the three screens may have closed after a rejection.
        assertFalse(screen.isFinishing() || authen.isFinishing() || mobile.isFinishing());
    }
}
