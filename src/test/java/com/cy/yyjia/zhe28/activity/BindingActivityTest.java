/*
 * Tests the screen that binds or unbinds a phone or e-mail, in binding mode when binding_type is
 * true and in unbinding mode when it is false. The bind helper opens it in binding mode, types the
 * contact, requests a code for that contact and confirms. Successful unbinding clears the stored
 * value and starts the same screen in binding mode for the same type. bindingChecks covers a
 * number taken by another account, an empty code, and binding an e-mail while a phone stays bound.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.awaitToast;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.logInByPhone;
import static com.cy.yyjia.zhe28.TestScreens.logInNewAccount;
import static com.cy.yyjia.zhe28.TestScreens.newName;
import static com.cy.yyjia.zhe28.TestScreens.newPhone;
import static com.cy.yyjia.zhe28.TestScreens.requestCode;
import static com.cy.yyjia.zhe28.TestScreens.start;
import static com.cy.yyjia.zhe28.TestScreens.string;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static com.cy.yyjia.zhe28.TestScreens.toast;
import static com.cy.yyjia.zhe28.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.model.SPModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {
    @Before
    public void setUp() {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
        Globals.IS_AUTHEN = false;
    }

    /** Opens BindingActivity as AccountInfoActivity does, enters the contact and the code it was sent. */
    private static BindingActivity bind(String type, String contact) {
        // The extras are the ones AccountInfoActivity passes: _type chooses phone or email, and
        // binding_type true means bind.
        BindingActivity screen = start(BindingActivity.class, "_type", type, "binding_type", true);
        type(screen, R.id.edt_mobile, contact);
        // The contact is typed first, and the code returned by requestCode is typed before
        // confirming.
        type(screen, R.id.edt_code, requestCode(screen, R.id.tv_send_code, contact));
        click(screen, R.id.btn_sure);
        return screen;
    }

    @Test
    public void bindThenUnbindAPhone() {
        logInNewAccount("pw1234");
        String phone = newPhone();
        BindingActivity binding = bind("phone", phone);
        awaitToast(string(R.string.done_successful));
        // On success the bound number is stored in SPModel and the screen finishes.
        assertEquals(phone, SPModel.getTelephone(binding));
        assertTrue(binding.isFinishing());

        BindingActivity unbinding = start(BindingActivity.class, "_type", "phone", "binding_type", false);
        // In unbinding mode the bound number is already shown, masked, in the contact field with a
        // prefix, so the user only has to enter the code.
        assertEquals("已绑定手机:" + phone.substring(0, 3) + "****" + phone.substring(7), text(unbinding, R.id.edt_mobile));
        type(unbinding, R.id.edt_code, requestCode(unbinding, R.id.tv_send_code, phone));
        click(unbinding, R.id.btn_sure);
        awaitToast(string(R.string.done_successful));
        // After unbinding, the stored phone is empty and the next started screen is the same
        // binding screen in binding mode, so the user goes straight on to bind another number.
        assertEquals("", SPModel.getTelephone(unbinding));
        Intent next = shadowOf(unbinding).getNextStartedActivity();
        assertEquals(BindingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("binding_type", false));
        assertEquals("phone", next.getStringExtra("_type"));
        assertTrue(unbinding.isFinishing());
    }

    @Test
    public void bindThenUnbindAnEmail() {
        logInNewAccount("pw1234");
        String email = newName() + "@mail.example";
        BindingActivity binding = bind("email", email);
        awaitToast(string(R.string.done_successful));
        assertEquals(email, SPModel.getEmail(binding));

        BindingActivity unbinding = start(BindingActivity.class, "_type", "email", "binding_type", false);
        // Unlike the phone, the e-mail to unbind is typed into the contact field here before the
        // code is requested.
        type(unbinding, R.id.edt_mobile, email);
        type(unbinding, R.id.edt_code, requestCode(unbinding, R.id.tv_send_code, email));
        click(unbinding, R.id.btn_sure);
        awaitToast(string(R.string.done_successful));
        assertEquals("", SPModel.getEmail(unbinding));
        assertEquals("email", shadowOf(unbinding).getNextStartedActivity().getStringExtra("_type"));
    }

    @Test
    public void bindingChecks() {
        // The first login only creates an account that owns this number; the second login, with
        // another number, is the user for the rest of the test.
        String taken = newPhone();
        logInByPhone(taken);
        String phone = newPhone();
        logInByPhone(phone);

        BindingActivity screen = bind("phone", taken);
        // The refusal text comes from the backend answer for a number that is bound to another
        // account.
        awaitToast("该手机号已被其他账号绑定");
        // With the code cleared, confirming is refused at once with the empty-code toast, and the
        // screen stays open.
        type(screen, R.id.edt_code, "");
        click(screen, R.id.btn_sure);
        assertEquals(string(R.string.verify_code_can_not_empty), toast());
        assertFalse(screen.isFinishing());

        // an e-mail address binds the same way, and the phone the user has stays stored
        String email = newName() + "@mail.example";
        BindingActivity emailScreen = bind("email", email);
        awaitToast(string(R.string.done_successful));
        assertEquals(phone, SPModel.getTelephone(emailScreen));
        BindingActivity unbinding = start(BindingActivity.class, "_type", "phone", "binding_type", false);
        // The unbinding screen still shows the current user's number, which ends in the same four
        // digits as the stored phone.
        assertTrue(text(unbinding, R.id.edt_mobile).endsWith(phone.substring(7)));
    }
}
