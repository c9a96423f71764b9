/*
 * Drives the invitation and credit-task screens under Robolectric against TestBackend. One test
 * registers a friend with the logged-in user's uid and checks the invite count and list. The other
 * checks that tapping a task pays only that task. The helper task finds a task row by its visible
 * name and climbs to the row that is a direct child of the task RecyclerView, and action reads
 * that row's button label. Both tests call logInVerifiedUser first, so every lookup runs with a
 * session in place.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.withText;
import static com.cy.yyjia.zhe28.TestScreens.answer;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.intent;
import static com.cy.yyjia.zhe28.TestScreens.logInVerifiedUser;
import static com.cy.yyjia.zhe28.TestScreens.newName;
import static com.cy.yyjia.zhe28.TestScreens.open;
import static com.cy.yyjia.zhe28.TestScreens.openNext;
import static com.cy.yyjia.zhe28.TestScreens.string;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static com.cy.yyjia.zhe28.TestScreens.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.http.HttpClient;
import com.cy.yyjia.zhe28.http.HttpRequest;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.AuthcodeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The invite page's counts and list, and receiving a task's credit reward. */
@RunWith(RobolectricTestRunner.class)
public class InviteAndTaskTest {

    /** The task row (IntegralTaskHolder) named so, once the task list has come. */
    private static View task(Activity screen, String name) {
        // A one-element array lets the lambda below hand the found view out, since a lambda may
        // only capture effectively final locals.
        View[] found = new View[1];
        // The task list arrives after the screen opens, so the text search is redone inside the
        // polled condition rather than once; the loop ends at the first view carrying that text.
        TestBackend.idleUntil(() -> (found[0] = withText(screen.getWindow().getDecorView(), name)) != null);
        View row = found[0];
        // Climbs from the matched TextView until its parent is the task RecyclerView, so the
        // returned view is the whole row and findViewById on it reaches the row's other widgets;
        // the climb assumes the text lies inside that list.
        while (!(row.getParent() instanceof RecyclerView && ((View) row.getParent()).getId() == R.id.recycler_type_task_content)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The label of the row's task_invite control, compared by the tests with task_receive (still
     * to claim) or done.
     */
    private static String action(View row) {
        return ((TextView) row.findViewById(R.id.task_invite)).getText().toString();
    }

    @Test
    public void aUserRegisteredWithTheInviteCounts() throws JSONException {
        logInVerifiedUser();
        Context app = RuntimeEnvironment.getApplication();
        // the portal's invite page (inviteUrl?uid=...) registers the friend with the inviter's uid
        String friend = newName();
        // The register call is built by hand the way the app's client builds it: necessaryParams
        // gives the envelope, and userInfo carries the friend's account with inviteUid set to the
        // current user's id.
        JSONObject envelope = HttpModel.necessaryParams(app);
        envelope.put("userInfo", new JSONObject().put("userName", friend).put("password", "pw123456")
                .put("regType", "account").put("inviteUid", SPModel.getUserId(app)));
        HttpRequest request = new HttpRequest();
        // The whole envelope is encoded with AuthcodeUtils under HttpConstants.SIGN_KEY and sent
        // as the single params field.
        request.put("params", AuthcodeUtils.authcodeEncode(envelope.toString(), HttpConstants.SIGN_KEY));
        // The registration goes through the app's own HttpClient to URL_REGISTER before the
        // invitation screen opens, so the count it loads already includes the new friend.
        answer(listener -> HttpClient.getInstance().post(HttpConstants.URL_REGISTER, request.getParams(), listener));

        InvitationActivity invitation = open(InvitationActivity.class, intent(InvitationActivity.class));
        // The count loads after the screen opens, so the test waits for exactly 1, the only
        // account registered with this uid, while the reward field must still read 0.00.
        TestBackend.idleUntil(() -> text(invitation, R.id.tv_invitenum).equals("1"));
        assertEquals("0.00", text(invitation, R.id.tv_rewardnum));
        click(invitation.findViewById(R.id.tv_invitenum_btn));
        InviteActivity invited = openNext(invitation, InviteActivity.class);
        RecyclerView list = invited.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getChildCount() > 0);
        // The item count comes from the adapter, not from laid-out children, so an extra row
        // scrolled out of view would also fail it.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(friend, ((TextView) list.getChildAt(0).findViewById(R.id.tv_account)).getText().toString());
    }

    @Test
    public void theTaskTappedIsTheTaskPaid() throws InterruptedException {
        // registered by phone and real-name verified: 绑定手机 (20) and 实名认证 (30) are done
        logInVerifiedUser();
        ActivityController<EarnIntegralActivity> screen;
        // Holding the monitor of the object TestBackend.start returns for the whole setup makes
        // any backend code locking the same object wait until the activity is created.
        synchronized (TestBackend.start()) {
            screen = Robolectric.buildActivity(EarnIntegralActivity.class, intent(EarnIntegralActivity.class)).setup();
        }
        EarnIntegralActivity tasks = screen.get();
        // Before any tap, 实名认证 offers the receive label, and 设置昵称, not yet done, shows its reward
        // text.
        assertEquals(string(R.string.task_receive), action(task(tasks, "实名认证")));
        View nickname = task(tasks, "设置昵称");
        assertEquals("完成可得10积分", ((TextView) nickname.findViewById(R.id.task_reward_coins)).getText().toString());
        // Tapping the row claims the reward; the test waits for the dialog that follows and then
        // expects the row to read done.
        click(task(tasks, "实名认证"));
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(string(R.string.done), action(task(tasks, "实名认证")));
        // received: a second tap asks nothing more of the server
        assertEquals("该任务已经完成", toastAfter(task(tasks, "实名认证")));
        // the screen is left within the notice's second; the platform then closes the windows left on it
        screen.pause().stop().destroy();
        WindowManagerGlobal.getInstance().closeAll(tasks.getActivityToken(), "EarnIntegralActivity", "Activity");
        // Waits 1.5 s of wall time and then idles the main looper, so work queued on it during
        // that second runs now, before a fresh screen is opened.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        // the server paid 实名认证, so 绑定手机 is still to receive
        EarnIntegralActivity again = open(EarnIntegralActivity.class, intent(EarnIntegralActivity.class));
        assertEquals(string(R.string.done), action(task(again, "实名认证")));
        assertEquals(string(R.string.task_receive), action(task(again, "绑定手机")));
    }
}
