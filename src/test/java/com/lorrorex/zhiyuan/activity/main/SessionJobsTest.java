/*
 * Robolectric tests of session expiry. Each test signs in with a session id for which the server
 * returns an expiry status, then triggers a request: starting MainActivity or sending feedback. It
 * then checks CommonResponseHandler's dialog, that the user is signed out, and where the dialog's
 * OK button leads. setUp and tearDown both clear the handler's throttle and dismiss any dialog it
 * still holds, because the 10 s limit would otherwise hide the next test's dialog. setUp also
 * switches the welcome flag off and clears the profile and score.
 */
package com.lorrorex.zhiyuan.activity.main;

import static com.lorrorex.zhiyuan.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.setting.FeedBackActivity;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Session expiry: a server status 16 (timed out), 29 (signed in on another device) or 78 (account
 * forbidden) shows CommonResponseHandler's dialog and signs the user out. The sessions are those of
 * the sample data (data/main.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * Application context whose shadow records the activities started by the dialogs.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        SettingPreferences.getInstance(app).setShowWelcome(false);
        SignInUser.getInstance().clearUserProfile();
        SignInUser.getInstance().setUserScore(0);
        forgetTheLastDialog();
    }

    /** After this class, other tests' session dialogs are not held back by these. */
    @After
    public void tearDown() throws Exception {
        forgetTheLastDialog();
    }

    /**
     * The handler shows at most one dialog in 10 s, timed in a preference singleton that outlives
     * a test: forget the last one.
     */
    private void forgetTheLastDialog() throws Exception {
        // Reads the private "preferences" field by reflection. Renaming that field would make this
        // throw NoSuchFieldException. commit() writes at once, so the cleared time is already in
        // place for the next request.
        Field field = CommonPreferences.class.getDeclaredField("preferences");
        field.setAccessible(true);
        ((SharedPreferences) field.get(CommonPreferences.getInstance(app))).edit().clear().commit();
        // A dialog left showing from an earlier test would otherwise be the one ShadowDialog
        // reports as the latest.
        CommonResponseHandler.dismissDialog();
    }


    private static void signIn(String sessionId) {
        // Only session_id is set; the session id alone decides which status the server sends back.
        UserProfile profile = new UserProfile();
        profile.session_id = sessionId;
        SignInUser.getInstance().setUserProfile(profile);
    }

    private static FeedBackActivity sendFeedback() {
        // Fills both feedback fields and commits; the activity is returned so tests can check that
        // it stays open after the dialog appears.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("建议");
        ((EditText) feedback.findViewById(R.id.edit_feedback_contact)).setText("13800138000");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        return feedback;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog shownDialog() throws InterruptedException {
        // Waits until the latest dialog both exists and is showing, since a dismissed dialog from
        // before would still count as the latest.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTimedOutSessionOnTheMainScreenAsksToSignInAgain() throws Exception {
        signIn("main-sid-gone");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog dialog = shownDialog();
        assertEquals(main.getString(R.string.status_time_out_title), text(dialog, R.id.custom_dialog_title));
        assertEquals(main.getString(R.string.status_time_out_content), text(dialog, R.id.custom_dialog_message));
        // The user is already signed out while the dialog is showing, before OK is pressed.
        assertFalse(SignInUser.getInstance().isSignIn());

        dialog.findViewById(R.id.customer_dialog_ok).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterAndLoginActivity.class.getName(), login.getComponent().getClassName());
        // OK opens the login screen with typeKey 1; 0 is the value used when the extra is missing.
        assertEquals(1, login.getIntExtra("typeKey", 0));
    }

    @Test
    public void signingInAgainAfterATimeOutReturnsToTheOneMainScreen() throws Exception {
        signIn("main-sid-gone");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shownDialog().findViewById(R.id.customer_dialog_ok).performClick();
        // The login screen is built from the intent that OK started, so it gets the same extras.
        RegisterAndLoginActivity login = Robolectric.buildActivity(RegisterAndLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("13900000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
        login.findViewById(R.id.login_button).performClick();
        // Waits for the sign-in response to finish the login screen before reading the intent it
        // started.
        idleUntil(login::isFinishing);

        // the sign-in starts the main screen again: being singleTask, the one that runs takes the
        // intent (onNewIntent) where the system would otherwise stack a second one
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The launch mode is read from the manifest entry through the package manager. The intent
        // is then delivered with newIntent to the MainActivity already running, which must not
        // finish.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        main.newIntent(back);
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void aSessionTakenOverOnAnotherDeviceShowsTheServersMessage() throws Exception {
        signIn("main-sid-elsewhere");
        FeedBackActivity feedback = sendFeedback();

        Dialog dialog = shownDialog();
        // The title is the message text sent by the server, not a string resource.
        assertEquals("您的账号已在另一台设备登录", text(dialog, R.id.custom_dialog_title));
        assertFalse(SignInUser.getInstance().isSignIn());
        // The feedback screen stays open under the dialog.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aForbiddenAccountIsToldSo() throws Exception {
        signIn("main-sid-banned");
        FeedBackActivity feedback = sendFeedback();

        Dialog dialog = shownDialog();
        assertEquals("该账号已被禁止登录", text(dialog, R.id.custom_dialog_title));
        assertFalse(SignInUser.getInstance().isSignIn());
        assertFalse(feedback.isFinishing());
    }
}
