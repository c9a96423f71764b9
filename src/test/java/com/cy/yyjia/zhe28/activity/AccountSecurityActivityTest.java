/*
 * Checks the account security screen for a user logged in by phone. Once the user info has loaded,
 * the phone row shows the number masked, the email and real-name rows show their placeholders, and
 * tapping each row starts its screen. setUp restarts the test backend and resets the global flags
 * before the test.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.logInByPhone;
import static com.cy.yyjia.zhe28.TestScreens.newPhone;
import static com.cy.yyjia.zhe28.TestScreens.start;
import static com.cy.yyjia.zhe28.TestScreens.startNext;
import static com.cy.yyjia.zhe28.TestScreens.string;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.widget.ItemMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {
    @Before
    public void setUp() {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
        Globals.IS_AUTHEN = false;
    }

    /**
     * Reads the data text of an ItemMenuView row on the security screen.
     */
    private static String row(AccountSecurityActivity screen, int id) {
        return ((ItemMenuView) screen.findViewById(id)).getData();
    }

    @Test
    public void securityHubShowsTheAccountAndOpensItsScreens() {
        String phone = newPhone();
        logInByPhone(phone);
        AccountSecurityActivity screen = start(AccountSecurityActivity.class);
        // The username row of a phone login holds the phone number itself, so waiting for it also
        // waits for the user info request.
        TestBackend.idleUntil(() -> phone.equals(row(screen, R.id.imv_username)));
        // The mask keeps the first three characters and everything from index 7: an 11-digit
        // number keeps its first three and last four digits around four asterisks.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), row(screen, R.id.imv_binding_mobile_phone));
        assertEquals(string(R.string.no_binding), row(screen, R.id.imv_binding_email));
        assertEquals(string(R.string.no_verify), row(screen, R.id.imv_real_name_verify));

        click(screen, R.id.imv_update_password);
        // The password row opens ResetPasswordActivity, which is told apart by its title text.
        assertEquals("修改密码", text(startNext(screen, ResetPasswordActivity.class), R.id.tv_title));
        click(screen, R.id.imv_binding_mobile_phone);
        // peekNextStartedActivity reads the intent without taking it, so startNext below can still
        // take the same intent; binding_type false asks the binding screen to unbind the phone.
        Intent unbind = shadowOf(screen).peekNextStartedActivity();
        assertEquals("phone", unbind.getStringExtra("_type"));
        assertFalse(unbind.getBooleanExtra("binding_type", true));
        startNext(screen, BindingActivity.class);
        click(screen, R.id.imv_real_name_verify);
        startNext(screen, RealNameActivity.class);
    }
}
