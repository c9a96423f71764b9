package com.cy.yyjia.zhe28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.bean.CookiesInfo;
import com.cy.yyjia.zhe28.bean.UserInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubBackend;
import stubserver.UserApi;

/** Steps the screen tests share: open a screen as the app does, type, tap, wait, and get a logged-in user. */
public final class TestScreens {
    private static int next = 1;
    private static final AtomicInteger USERS = new AtomicInteger();

    /** An account name and a phone number that no other test of this JVM has used. */
    public static String newName() {
        return "acctjob" + next++;
    }

    public static String newPhone() {
        return String.format("1370331%04d", next++);
    }

    /** Starts a screen with an Intent holding the extras (name, value, name, value...). */
    public static <T extends Activity> T start(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) value);
            } else {
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen that `from` started last, with the Intent it started it with. */
    public static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void tick(Activity activity, int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    /** Taps a view; the idle lets ButterKnife's click debounce reset. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root that shows this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for the backend's answer to show this toast, then forgets the toasts so far. */
    public static void awaitToast(String text) {
        try {
            TestBackend.idleUntil(() -> text.equals(toast()));
        } catch (AssertionError timedOut) {
            assertEquals(text, toast());
        }
        ShadowToast.reset();
    }

    /** Taps the send-code button, waits for the answer and returns the code the backend "sent" to the contact. */
    public static String requestCode(Activity activity, int button, String contact) {
        ShadowToast.reset();
        click(activity, button);
        TestBackend.idleUntil(() -> toast() != null);
        assertTrue(toast(), toast().startsWith("验证码已发送"));
        return UserApi.lastCode(contact);
    }

    /** Registers an account through HttpModel.register, as RegisterActivity does. */
    public static void register(String userName, String password) {
        String[] answer = new String[1];
        HttpModel.register(RuntimeEnvironment.getApplication(), userName, password, "", "", "", "account", "", "",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        answer[0] = "ok";
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        answer[0] = msg;
                    }
                });
        TestBackend.idleUntil(() -> answer[0] != null);
        assertEquals("ok", answer[0]);
    }

    /** Logs in on LoginActivity's account tab, which stores the session in SPModel as the app does. */
    public static LoginActivity logIn(String userName, String password) {
        PhoneNumberAuthHelper.setTokenForTests(null);
        LoginActivity login = start(LoginActivity.class, "loginType", 2);
        type(login, R.id.edt_username, userName);
        type(login, R.id.edt_password, password);
        tick(login, R.id.btnAgreement);
        ShadowToast.reset();
        click(login, R.id.btn_login);
        awaitToast(string(R.string.login_successful));
        return login;
    }

    /** Registers a new account and logs it in; returns its name. */
    public static String logInNewAccount(String password) {
        String userName = newName();
        register(userName, password);
        logIn(userName, password);
        return userName;
    }

    /** Logs a phone number in with an SMS code on LoginActivity's phone tab (a new number becomes a new user). */
    public static LoginActivity logInByPhone(String phone) {
        PhoneNumberAuthHelper.setTokenForTests(null);
        return logInByPhone(start(LoginActivity.class), phone);
    }

    public static LoginActivity logInByPhone(LoginActivity login, String phone) {
        type(login, R.id.edt_username, phone);
        type(login, R.id.edt_password, requestCode(login, R.id.tvGetPhoneCode, phone));
        tick(login, R.id.btnAgreement);
        click(login, R.id.btn_login);
        awaitToast(string(R.string.login_successful));
        return login;
    }

    public static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /**
     * Creates, starts, resumes and shows the screen. On a device all that and the first layout run in one turn of
     * the main thread, so no answer can arrive before the first frame (GameDetailActivity's detail answer fills a
     * pager fragment that only exists after it). Robolectric idles the main looper between the steps, so the
     * backend's lock (its stateful calls run under it) is held until set-up is done.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        StubBackend backend = TestBackend.start();
        synchronized (backend) {
            return Robolectric.buildActivity(screen, intent).setup().get();
        }
    }

    /** The activity the screen started last, opened with the intent it was started with. */
    public static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** performClick, then the idle that re-enables ButterKnife's click debounce. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and waits for the toast the click leads to; returns its text. */
    public static String toastAfter(View view) {
        int shown = ShadowToast.shownToastCount();
        click(view);
        TestBackend.idleUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Registers a new user by phone (real-name verified) and logs in with phone and password through HttpModel,
     * storing the session as LoginActivity does. Returns the phone.
     */
    public static String logInVerifiedUser() {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.start();
        String phone = String.format("139%08d", (System.currentTimeMillis() * 100 + USERS.incrementAndGet()) % 100000000);
        String password = "pw" + phone;
        answer(listener -> HttpModel.sendPhoneCode(context, "+86", phone, "reg", listener));
        answer(listener -> HttpModel.register(context, phone, password, UserApi.lastCode(phone), "+86", "", "phone",
                "11010519491231002X", "张三", listener));
        String data = answer(listener -> HttpModel.login(context, phone, password, "account", "", "", "", "", listener));
        try {
            JSONObject json = new JSONObject(data);
            String cookies = json.getString("cookies");
            SPModel.setCookiesStr(context, cookies);
            StringBuilder cookieText = new StringBuilder();
            for (CookiesInfo cookie : JsonUtils.jsonToList(cookies, CookiesInfo.class)) {
                cookieText.append(cookie.getName()).append("=").append(cookie.getValue()).append(";&");
            }
            SPModel.setCookies(context, cookieText.toString());
            UserInfo user = JsonUtils.GsonToBean(json.getString("userInfo"), UserInfo.class);
            SPModel.setUserId(context, user.getUid());
            SPModel.setUserName(context, phone);
            SPModel.setTelephone(context, user.getTelphone());
            SPModel.setUserMoney(context, user.getMoney());
            SPModel.setIdCard(context, user.getIdCard());
            SPModel.setRealNameVerified(context, true);
            SPModel.setLoginStatus(context, true);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return phone;
    }

    public interface Call {
        void send(CodeDataResult listener);
    }

    /** Sends the call and waits for its answer; returns the data, fails on an error answer. */
    public static String answer(Call call) {
        String[] answer = new String[2];
        call.send(new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                answer[1] = msg;
            }
        });
        TestBackend.idleUntil(() -> answer[0] != null || answer[1] != null);
        if (answer[1] != null) {
            throw new AssertionError(answer[1]);
        }
        return answer[0];
    }
}
