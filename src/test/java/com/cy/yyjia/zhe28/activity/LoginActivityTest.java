/*
 * Runs each login screen (LoginActivity, LoginV2Activity, LoginOldActivity, LoginOriginActivity)
 * end to end against TestBackend: account, one-key carrier, SMS code, and WeChat and QQ logins,
 * plus the partner-game hand-off and the error toasts. Before each test the backend is started,
 * the channel is set to 1001, IS_AUTHEN is cleared, and a WebPage subscriber is registered on the
 * default EventBus to record the MessageEventN text a login posts. Success is judged by what
 * SPModel stored and by the screen finishing. tearDown unregisters the subscriber and clears the
 * test token and the signed-in WeChat and QQ identities, so one test's login path does not leak
 * into the next.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.awaitToast;
import static com.cy.yyjia.zhe28.TestScreens.click;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.model.SPModel;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** Stands in for MainActivity, which forwards MessageEventN to the H5 page. */
    public static class WebPage {
        /**
         * The text of the last MessageEventN received; it stays null until a login posts one.
         */
        String login;

        @Subscribe
        public void onLogin(MessageEventN event) {
            login = event.getMessage();
        }
    }

    private final WebPage webPage = new WebPage();

    @Before
    public void setUp() {
        TestBackend.start();
        // These are static fields, so they are set before every test rather than left to whatever
        // an earlier test in the same JVM wrote.
        Globals.CHANNEL_ID = "1001";
        Globals.IS_AUTHEN = false;
        EventBus.getDefault().register(webPage);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(webPage);
        // A token left set would make the next LoginActivity log in by one-key as soon as it
        // starts, as oneKeyLoginLogsTheCarrierNumberIn shows, so it is cleared along with both
        // social identities.
        PhoneNumberAuthHelper.setTokenForTests(null);
        UMShareAPI.setSignedInIdentity(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.setSignedInIdentity(SHARE_MEDIA.QQ, null);
    }

    /**
     * Types both fields, ticks the agreement checkbox directly, then taps login; used where the
     * row tap is not wanted, including LoginOriginActivity.
     */
    private static void fillAccount(Activity screen, String userName, String password) {
        type(screen, R.id.edt_username, userName);
        type(screen, R.id.edt_password, password);
        tick(screen, R.id.btnAgreement);
        click(screen, R.id.btn_login);
    }

    /** Fills the account and ticks the (unticked) agreement by tapping its row; the login needs it ticked. */
    private static void fillAccountTappingTheAgreementRow(Activity screen, String userName) {
        type(screen, R.id.edt_username, userName);
        type(screen, R.id.edt_password, "pw123456");
        click(screen, R.id.llLoginAgreement);
        click(screen, R.id.btn_login);
    }

    @Test
    public void accountLoginStoresTheSessionTellsTheWebPageAndCloses() {
        String name = newName();
        register(name, "pw123456");
        LoginActivity screen = start(LoginActivity.class, "loginType", 2);

        fillAccountTappingTheAgreementRow(screen, name);
        // After the success toast the whole session must be stored: a non-empty uid, cookies
        // holding an auth entry, and isThirdLogin false for a password login; the message to the
        // page must carry that uid.
        awaitToast(string(R.string.login_successful));

        assertTrue(SPModel.getLoginStatus(screen));
        assertEquals(name, SPModel.getUserName(screen));
        assertFalse(SPModel.getUserId(screen).isEmpty());
        assertTrue(SPModel.getCookies(screen).contains("auth="));
        assertFalse(SPModel.isThirdLogin(screen));
        assertTrue(webPage.login.contains(SPModel.getUserId(screen)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOtherLoginScreensLogInByAccount() {
        String name = newName();
        register(name, "pw123456");
        LoginV2Activity v2 = start(LoginV2Activity.class);
        // LoginV2Activity needs tvLoginAccount tapped first, before the account fields are filled.
        click(v2, R.id.tvLoginAccount);
        fillAccountTappingTheAgreementRow(v2, name);
        TestBackend.idleUntil(v2::isFinishing);
        assertEquals(name, SPModel.getUserName(v2));

        // The login flag is cleared before each screen so it starts logged out; otherwise the
        // check after login would pass on the earlier session.
        for (Class<? extends Activity> screen : new Class[]{LoginOldActivity.class, LoginOriginActivity.class}) {
            SPModel.setLoginStatus(v2, false);
            Activity login = start(screen);
            if (screen == LoginOldActivity.class) {
                fillAccountTappingTheAgreementRow(login, name);
            } else {
                fillAccount(login, name, "pw123456"); // Origin asks for no agreement
            }
            TestBackend.idleUntil(login::isFinishing);
            // The screen's class name is the assertion message, so a failure names the screen that
            // did not log in.
            assertTrue(screen.getSimpleName(), SPModel.getLoginStatus(login));
        }
    }

    @Test
    public void oneKeyLoginLogsTheCarrierNumberIn() {
        String phone = newPhone();
        // With a token set before start, LoginActivity logs in and finishes with no taps, and the
        // phone in the token is what SPModel then stores as telephone.
        PhoneNumberAuthHelper.setTokenForTests("phone:" + phone);
        LoginActivity screen = start(LoginActivity.class);
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals(phone, SPModel.getTelephone(screen));
        assertEquals(phone, SPModel.getUserName(screen)); // the name the server answers, not the empty field
        assertTrue(webPage.login.contains(phone));

        String other = newPhone();
        // Logging out again before LoginV2Activity starts keeps its one-key login from passing on
        // the session just made.
        SPModel.setLoginStatus(screen, false);
        PhoneNumberAuthHelper.setTokenForTests("phone:" + other);
        LoginV2Activity v2 = start(LoginV2Activity.class);
        TestBackend.idleUntil(v2::isFinishing);
        assertEquals(other, SPModel.getTelephone(v2));

        SPModel.setLoginStatus(v2, false);
        // With no token the one-key attempt fails: the screen toasts the fallback message, stays
        // open and leaves the login flag false.
        PhoneNumberAuthHelper.setTokenForTests(null);
        LoginActivity noToken = start(LoginActivity.class);
        assertEquals("一键登录失败切换到其他登录方式", toast());
        assertFalse(SPModel.getLoginStatus(noToken));
        assertFalse(noToken.isFinishing());
    }

    @Test
    public void phoneAndSmsCodeLogin() {
        String phone = newPhone();
        LoginActivity screen = start(LoginActivity.class);
        logInByPhone(screen, phone); // waits for 登录成功
        assertEquals(phone, SPModel.getTelephone(screen));
        assertTrue(webPage.login.contains(phone));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weChatAndQqLogin() {
        // These maps are the identity UMShareAPI reports as signed in; uid and openid get fresh
        // names so each run is a new account, and name is what must come back as the stored
        // nickname.
        Map<String, String> weChat = new HashMap<>();
        weChat.put("uid", "wxuid" + newName());
        weChat.put("openid", "wxopen" + newName());
        weChat.put("name", "微信用户");
        UMShareAPI.setSignedInIdentity(SHARE_MEDIA.WEIXIN, weChat);
        LoginActivity screen = start(LoginActivity.class);
        tick(screen, R.id.btnAgreement);
        click(screen, R.id.tvLoginWx);
        TestBackend.idleUntil(screen::isFinishing);
        assertTrue(SPModel.isThirdLogin(screen));
        assertEquals("微信用户", SPModel.getNickName(screen));

        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qquid" + newName());
        qq.put("openid", "qqopen" + newName());
        qq.put("name", "QQ用户");
        UMShareAPI.setSignedInIdentity(SHARE_MEDIA.QQ, qq);
        // The flag is cleared so LoginOldActivity starts logged out before its QQ login.
        SPModel.setLoginStatus(screen, false);
        LoginOldActivity old = start(LoginOldActivity.class);
        tick(old, R.id.btnAgreement);
        click(old, R.id.ll_qq);
        TestBackend.idleUntil(old::isFinishing);
        assertTrue(SPModel.getLoginStatus(old));
        assertEquals("QQ用户", SPModel.getNickName(old));
    }

    @Test
    public void aPartnerGameGetsTheLogin() {
        String phone = newPhone();
        // A packageName extra marks a partner-game login: after logging in, the screen shows the
        // ll_shouquan panel instead of finishing.
        LoginActivity screen = start(LoginActivity.class, "packageName", "com.example.partner");
        logInByPhone(screen, phone);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_shouquan).getVisibility());
        // The phone is masked as its first three digits, four asterisks, then everything from
        // index 7; for 13812345678 that is 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(screen, R.id.tv_loginphone));
        assertFalse(screen.isFinishing());

        // Authorising starts the partner package's AppLoginActivity with userId, phone and the
        // SPModel cookie string, and only then finishes the screen.
        click(screen, R.id.btn_shouquan);
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.example.partner", game.getComponent().getPackageName());
        assertEquals("com.cy.yyjia.sdk.activity.AppLoginActivity", game.getComponent().getClassName());
        assertEquals(SPModel.getUserId(screen), game.getStringExtra("userId"));
        assertEquals(phone, game.getStringExtra("phone"));
        assertEquals(SPModel.getCookiesStr(screen), game.getStringExtra("cookie"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchingAccountOnThePartnerPanelLetsAnotherAccountLogIn() {
        String name = newName();
        register(name, "pw123456");
        LoginActivity screen = start(LoginActivity.class, "packageName", "com.example.partner");
        logInByPhone(screen, newPhone());
        // Switching account hides the panel and starts nothing, so the partner gets no login from
        // the first account.
        click(screen, R.id.tv_change_account);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_shouquan).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.tvLoginAccount);
        fillAccount(screen, name, "pw123456");
        TestBackend.idleUntil(() -> screen.findViewById(R.id.ll_shouquan).getVisibility() == View.VISIBLE);
        click(screen, R.id.btn_shouquan);
        // The userName handed over must be the account logged in second, not the phone login
        // before it.
        assertEquals(name, shadowOf(screen).getNextStartedActivity().getStringExtra("userName"));
    }

    @Test
    public void accountLoginErrorsAndLocalChecks() {
        String name = newName();
        register(name, "pw123456");
        LoginActivity screen = start(LoginActivity.class, "loginType", 2);

        // Wrong password and unknown user are answered by the server, so these wait for their
        // toasts with awaitToast.
        fillAccount(screen, name, "wrong");
        awaitToast("密码错误");
        fillAccount(screen, newName(), "pw123456");
        awaitToast("用户不存在");

        // checked on the screen before any request: the toast is there at once
        fillAccount(screen, "", "pw123456");
        assertEquals(string(R.string.username_can_not_empty), toast());
        fillAccount(screen, name, "");
        assertEquals(string(R.string.password_can_not_empty), toast());
        ((CheckBox) screen.findViewById(R.id.btnAgreement)).setChecked(false);
        type(screen, R.id.edt_password, "pw123456");
        click(screen, R.id.btn_login);
        assertEquals("请同意隐私条款", toast());
        assertFalse(SPModel.getLoginStatus(screen));
    }

    @Test
    public void loginV2LogsInByPhoneWithTheCodeSentToIt() {
        String phone = newPhone();
        // With no token the sender screen does not log in by one-key when it starts, so it stays
        // open to request the code.
        PhoneNumberAuthHelper.setTokenForTests(null);
        // LoginV2Activity has no send button of its own
        LoginActivity sender = start(LoginActivity.class);
        type(sender, R.id.edt_username, phone);
        String code = requestCode(sender, R.id.tvGetPhoneCode, phone);
        LoginV2Activity screen = start(LoginV2Activity.class);
        type(screen, R.id.edt_username, phone);
        // LoginV2Activity takes the code in its password field.
        type(screen, R.id.edt_password, code);
        tick(screen, R.id.btnAgreement);
        click(screen, R.id.btn_login);
        awaitToast(string(R.string.login_successful));
        assertEquals(phone, SPModel.getTelephone(screen));
    }

    @Test
    public void smsCodeMustBeTheUnusedOneSentToThatPhone() {
        String phone = newPhone();
        String other = newPhone();
        LoginActivity screen = start(LoginActivity.class);
        type(screen, R.id.edt_username, other);
        // A code issued to other but entered for phone is refused, so a code is bound to the
        // number it was sent to.
        String otherCode = requestCode(screen, R.id.tvGetPhoneCode, other);

        type(screen, R.id.edt_username, phone);
        type(screen, R.id.edt_password, otherCode);
        tick(screen, R.id.btnAgreement);
        click(screen, R.id.btn_login);
        awaitToast("验证码错误");

        type(screen, R.id.edt_username, other);
        // Picks a six-digit code that always differs from otherCode: 000001 if otherCode is
        // 000000, otherwise 000000, so this wrong-code case never succeeds by chance.
        type(screen, R.id.edt_password, otherCode.equals("000000") ? "000001" : "000000");
        click(screen, R.id.btn_login);
        awaitToast("验证码错误");
        assertFalse(SPModel.getLoginStatus(screen));

        // The right code for the right phone now logs in.
        type(screen, R.id.edt_password, otherCode);
        click(screen, R.id.btn_login);
        TestBackend.idleUntil(() -> SPModel.getLoginStatus(screen));

        // The same code is refused on a fresh screen after one successful login, so each code
        // works once.
        SPModel.setLoginStatus(screen, false);
        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.edt_username, other);
        type(again, R.id.edt_password, otherCode);
        tick(again, R.id.btnAgreement);
        click(again, R.id.btn_login);
        awaitToast("验证码错误");
        assertFalse(SPModel.getLoginStatus(again));
    }
}
