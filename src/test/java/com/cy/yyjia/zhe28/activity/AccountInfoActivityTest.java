/*
 * Drives the account profile screen and its edit screens against the local test backend, checking
 * that each change shows on the screen's rows, is stored in SPModel and is kept by the server.
 * Each test starts with accountInfo, which logs in a fresh account, opens the screen and waits for
 * its user info to fill the rows. The edit helper then taps a row, takes the edit screen that tap
 * started, types into its keyword field and taps save. Answers come asynchronously, so checks wait
 * with awaitToast or TestBackend.idleUntil instead of asserting at once.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.awaitToast;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.logInNewAccount;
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

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.widget.ItemMenuView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {
    /**
     * JUnit gives each test a new folder and deletes it afterwards, so the fake cropped image
     * written in editTheProfile leaves no file behind.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Globals fields are static and outlive a single test in the same run, so each test sets them
     * again before any screen reads them.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        Globals.CHANNEL_ID = "1001";
        Globals.IS_AUTHEN = false;
    }

    /**
     * Reads the data text of an ItemMenuView row; the cast throws ClassCastException if the id
     * names a view of another type.
     */
    private static String row(Activity screen, int id) {
        return ((ItemMenuView) screen.findViewById(id)).getData();
    }

    /** Opens AccountInfoActivity for a new user and waits for its rows (getUserInfo in onResume). */
    private static AccountInfoActivity accountInfo() {
        String name = logInNewAccount("pw1234");
        AccountInfoActivity screen = start(AccountInfoActivity.class);
        // Waiting for the new account's own name, rather than for any non-empty text, keeps a
        // value left from an earlier login from ending the wait too soon.
        TestBackend.idleUntil(() -> name.equals(row(screen, R.id.imv_username)));
        return screen;
    }

    /** Taps a row, opens the edit screen it starts, enters the text and taps save. */
    private static <T extends Activity> T edit(Activity from, int row, Class<T> screen, String value) {
        click(from, row);
        // startNext takes the activity the tap just started, so it must come after the click; the
        // edit screen is returned so callers can check whether it finished.
        T edit = startNext(from, screen);
        type(edit, R.id.edt_keyword, value);
        click(edit, R.id.tv_right);
        return edit;
    }

    @Test
    public void editTheProfile() throws IOException {
        AccountInfoActivity screen = accountInfo();
        // A new account has no bound phone and no real-name check, so both rows show their
        // placeholder strings.
        assertEquals(string(R.string.no_binding), row(screen, R.id.imv_binding_mobile_phone));
        assertEquals(string(R.string.no_verify), row(screen, R.id.imv_real_name_verify));

        // The gender choice has no save button: the tap alone sends the update, and the toast
        // shows the server has answered.
        click(screen, R.id.rb_female);
        awaitToast(string(R.string.update_success));

        ModifyNicknameActivity nickname = edit(screen, R.id.imv_nickname, ModifyNicknameActivity.class, "小明");
        awaitToast(string(R.string.update_success));
        // The row is read from the account screen, not the edit screen, so the new nickname has
        // been passed back to the screen that is still open.
        assertEquals("小明", row(screen, R.id.imv_nickname));
        assertEquals("小明", SPModel.getNickName(screen));
        assertTrue(nickname.isFinishing());

        edit(screen, R.id.imv_qq, ModifyQqActivity.class, "12345678");
        awaitToast(string(R.string.update_success));
        assertEquals("12345678", row(screen, R.id.imv_qq));

        // avatar: the dialog's album choice opens the picker, whose cropped image is uploaded
        click(screen, R.id.iv_avatar);
        // The album choice in the newest dialog starts the picture picker; the picker never runs
        // here, and its result is supplied directly further down.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        File image = folder.newFile("crop.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8 by 8 bitmap written as JPEG gives a real image file that can be decoded and
            // uploaded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageView avatar = screen.findViewById(R.id.iv_avatar);
        // The current drawable is kept so the wait below can tell the downloaded avatar apart from
        // whatever was shown before.
        Drawable before = avatar.getDrawable();
        LocalMedia cropped = new LocalMedia();
        cropped.setCutPath(image.getPath());
        // The result goes back for the intent the album tap started, with the crop path set
        // through setCutPath, as the picker would return it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(cropped))));
        awaitToast(string(R.string.upload_successful));
        // The stored avatar address points into the backend's avatar files, so the upload's answer
        // was saved.
        assertTrue(SPModel.getAvatarUrl(screen).contains("/files/avatar/"));
        // the backend serves the uploaded picture back at that address (an address it didn't keep answers 404)
        TestBackend.idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable && avatar.getDrawable() != before);

        // A freshly started screen loads the profile from the server again, so the checked female
        // button and the nickname prove the changes were stored there and not only kept in memory.
        AccountInfoActivity again = start(AccountInfoActivity.class);
        TestBackend.idleUntil(() -> ((RadioButton) again.findViewById(R.id.rb_female)).isChecked());
        assertEquals("小明", row(again, R.id.imv_nickname));
    }

    @Test
    public void addressAndAlipayPages() {
        AccountInfoActivity screen = accountInfo();
        click(screen, R.id.imv_binding_address);
        TaskWebActivity address = startNext(screen, TaskWebActivity.class);
        // The address row opens TaskWebActivity; the shadowed WebView records the address it was
        // told to load without fetching it.
        assertEquals(HttpConstants.URL_GET_ADDRESS, shadowOf((WebView) address.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("地址管理", text(address, R.id.tv_title));
        click(screen, R.id.imv_zfb);
        TaskWebActivity alipay = startNext(screen, TaskWebActivity.class);
        assertEquals(HttpConstants.URL_GET_BINDZFB, shadowOf((WebView) alipay.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The address is edited in a screen started directly, not from a row, while the first
        // account screen stays open.
        ModifyAddressActivity modify = start(ModifyAddressActivity.class);
        type(modify, R.id.edt_keyword, "北京市海淀区");
        click(modify, R.id.tv_right);
        TestBackend.idleUntil(modify::isFinishing);
        assertEquals("北京市海淀区", SPModel.getAddress(modify));
        // The first screen was never restarted, yet its address row shows the new value, so a
        // saved address reaches a screen that is already open.
        assertEquals("北京市海淀区", row(screen, R.id.imv_binding_address));
    }

    @Test
    public void profileChecks() {
        AccountInfoActivity screen = accountInfo();
        // An empty nickname is refused at once with a toast, read with toast() and not awaited, so
        // no request is needed for this check.
        ModifyNicknameActivity nickname = edit(screen, R.id.imv_nickname, ModifyNicknameActivity.class, "");
        assertEquals(string(R.string.modify_name), toast());
        // This nickname has seventeen characters; it passes the empty check but the save fails,
        // and the screen stays open for another try.
        type(nickname, R.id.edt_keyword, "一二三四五六七八九十一二三四五六七");
        click(nickname, R.id.tv_right);
        awaitToast(string(R.string.update_fail));
        assertFalse(nickname.isFinishing());

        // Letters instead of digits are refused with update_fail, and the QQ screen does not
        // finish.
        ModifyQqActivity qq = edit(screen, R.id.imv_qq, ModifyQqActivity.class, "abc");
        awaitToast(string(R.string.update_fail));
        assertFalse(qq.isFinishing());

        ModifyAddressActivity address = start(ModifyAddressActivity.class);
        // Saving with an empty field shows the address prompt right away.
        click(address, R.id.tv_right);
        assertEquals(string(R.string.modify_address_name), toast());
        // Joining the three stored values and comparing the result with the empty string checks
        // all of them at once: none of the refused edits was stored.
        assertEquals("", SPModel.getNickName(screen) + SPModel.getQq(screen) + SPModel.getAddress(screen));
    }
}
