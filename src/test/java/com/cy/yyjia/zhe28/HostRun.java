/*
 * start loops over the app's screens. It builds the activity for the current intent and polls the
 * main looper until that activity starts another, finishes, or settles. It then prints the visible
 * texts and repeats with the intent the activity started, stopping when there is none. idleUntil
 * gives up after 15 seconds of polling.
 */
package com.cy.yyjia.zhe28;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host: Robolectric creates MyApplication and the manifest's launcher activity against the stub
 * backend on this machine, agrees to the privacy dialog as a user would, follows the screens the app opens and prints
 * each one. Not part of the test suite; run it by name: mvn test -Dtest=HostRun
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {
    @Test
    public void start() {
        // The backend starts first, so the app's API URL points at it before any screen is built.
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends once a screen finishes or settles without starting another, since next[0]
        // is then null.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // A one-element array lets the lambda hand back the intent it found.
            Intent[] next = new Intent[1];
            TestBackend.idleUntil(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a showing dialog with the agreement checkbox is answered; the box is ticked
                // before OK, as a user would.
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnAgreement) != null) {
                    ((CheckBox) dialog.findViewById(R.id.btnAgreement)).setChecked(true);
                    dialog.findViewById(R.id.btn_ok).performClick();
                }
                // getNextStartedActivity takes the intent off Robolectric's queue, so it is kept
                // here at once.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null || activity.isFinishing() || isSettled(activity);
            });
            print(activity);
            intent = next[0];
        }
    }

    /** The main screen opens nothing by itself: it is settled once it shows. */
    private static boolean isSettled(Activity activity) {
        // Pending messages are run first, so a redirect the splash has posted is seen before the
        // screen is judged.
        shadowOf(Looper.getMainLooper()).idle();
        // Every screen but SplashActivity counts as settled; the splash is left running until it
        // opens the next screen.
        return !activity.getClass().getSimpleName().equals("SplashActivity");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class comes from the intent's component; a name that cannot be loaded stops the
            // run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[host] screen: " + activity.getClass().getName() + " " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("[host]   dialog: " + dialog.getClass().getName() + " " + dialogTexts);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped with all its children, so only on-screen text is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are gathered depth-first, each non-empty one in brackets, e.g. [Agree][OK].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
