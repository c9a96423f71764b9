/*
 * Checks the customer service screen: after its contacts load, the complaint line shows the QQ
 * number, the follow row copies the account name to the clipboard with a toast, and the QQ row
 * starts an intent whose data is a chat address for that number.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.start;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static com.cy.yyjia.zhe28.TestScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {
    @Before
    public void setUp() {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
    }

    @Test
    public void showsTheChannelsContactsAndCopiesTheAccount() {
        CustomerActivity screen = start(CustomerActivity.class);
        // The contact text comes from the backend, so the test waits until it has been filled.
        TestBackend.idleUntil(() -> !text(screen, R.id.tv_kefurexian).isEmpty());
        assertEquals("投诉建议:联系QQ800800101", text(screen, R.id.tv_kefurexian));

        click(screen, R.id.imv_flow);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the copied account name.
        assertEquals("游戏福利助手", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(screen, R.id.imv_qq);
        // The QQ row does not open a screen of the app; its intent data carries the chat target,
        // and the whole address is compared.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800101",
                shadowOf(screen).getNextStartedActivity().getData().toString());
    }
}
