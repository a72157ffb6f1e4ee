/*
 * Robolectric tests that drive the settings screen against the local test server, first signed out
 * and then signed in. setUp starts the server and clears any stored profile, so every test begins
 * signed out. openSettings builds the activity and drains the main looper, so the fragment's views
 * exist before any click. Clicks that open screens are checked by popping the next started Intent
 * from the application shadow, one Intent per click and in order. Outcomes that wait on the server
 * (the version check, feedback and sign-out) are polled with TestServer.idleUntil, because their
 * answers arrive from other threads.
 */
package com.lorrorex.zhiyuan.fragment.setting;

import static com.lorrorex.zhiyuan.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.setting.AboutActivity;
import com.lorrorex.zhiyuan.activity.setting.FeedBackActivity;
import com.lorrorex.zhiyuan.activity.user.AccountSafeActivity;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The settings screen: SettingFragment inside RegisterAndLoginActivity (its default code 6). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Its shadow records every activity the settings screen starts, and startedScreen reads from
     * it.
     */
    private Application app;

    @Before
    public void setUp() {
        // The server runs before the profile is cleared, so the screen has a server to call from
        // its first request.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Without this, a profile left by an earlier test would show the account row and the
        // logout label.
        SignInUser.getInstance().clearUserProfile();
    }


    /**
     * Builds and resumes the activity with no extras, so it shows its default screen; idle() runs
     * posted work such as the fragment commit before the activity is returned.
     */
    private static RegisterAndLoginActivity openSettings() {
        RegisterAndLoginActivity settings = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Takes one Intent off the queue: calling it when nothing was started fails on getComponent,
     * and calling it twice for one click reads the wrong start.
     */
    private String startedScreen() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The same view is both the login and the logout button, and its text shows which state the
     * fragment drew.
     */
    private static String loginOrLogout(RegisterAndLoginActivity settings) {
        return ((TextView) settings.findViewById(R.id.settingfragment_login_or_logout)).getText().toString();
    }

    /**
     * Signed out, the account row is hidden, the other rows open their screens, and the login
     * label sends the user to sign in.
     */
    @Test
    public void signedOutTheRowsOpenTheirScreensCheckTheVersionAndClearTheCache() throws Exception {
        RegisterAndLoginActivity settings = openSettings();
        // Signed out, the account row is gone.
        assertEquals(View.GONE, settings.findViewById(R.id.settingfragment_account_item).getVisibility());

        settings.findViewById(R.id.settingfragment_feedback_item).performClick();
        assertEquals(FeedBackActivity.class.getName(), startedScreen());
        settings.findViewById(R.id.settingfragment_about_us_item).performClick();
        assertEquals(AboutActivity.class.getName(), startedScreen());

        assertEquals(settings.getString(R.string.settingfragment_login), loginOrLogout(settings));
        settings.findViewById(R.id.settingfragment_login_or_logout).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterAndLoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of 0 makes a missing typeKey extra fail this check, and does not pass it
        // silently.
        assertEquals(1, login.getIntExtra("typeKey", 0));

        // the sample server's version is this app's own: the check says so
        settings.findViewById(R.id.settingfragment_version_upgrade_container).performClick();
        // The dialog appears only after the server answers, so the check waits until it exists and
        // is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已是最新版", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_title)).getText().toString());
        // The new-version tip stays hidden when there is no upgrade.
        assertEquals(View.GONE, settings.findViewById(R.id.settingfragment_version_upgrade_new_tip).getVisibility());

        // Clearing the cache reports through a custom toast view, so its text is read from the
        // toast_tip_text view inside it.
        settings.findViewById(R.id.settingfragment_clear_cache_item).performClick();
        assertEquals(settings.getString(R.string.settingfragment_clear_cache_done),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tip_text)).getText().toString());

        // the push switch is stored as 1 (on) / 2 (off)
        CheckBox push = (CheckBox) settings.findViewById(R.id.settingfragment_push_item);
        // The starting state is read and not assumed, so the test holds for any default: a switch
        // that was checked must store 2 after the click.
        boolean wasOn = push.isChecked();
        push.performClick();
        assertEquals(wasOn ? 2 : 1, SignInUser.getInstance().getUserNotifySwitch());
    }

    /**
     * Toggling push first must not keep a signed-out user's feedback from reaching the server.
     */
    @Test
    public void signedOutFeedbackStillGoesThroughAfterThePushSwitch() throws Exception {
        // Nothing here signs in, so the setUp default of signed out holds.
        RegisterAndLoginActivity settings = openSettings();
        settings.findViewById(R.id.settingfragment_push_item).performClick();
        settings.findViewById(R.id.settingfragment_feedback_item).performClick();
        // The feedback screen is built from the Intent the click recorded, so it gets whatever
        // extras the settings screen put in.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("希望增加更多省份的招生计划");
        ((EditText) feedback.findViewById(R.id.edit_feedback_contact)).setText("13800138000");
        // The send runs in the background, and the test passes once the screen finishes itself
        // after a successful reply.
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        // the server takes it as a signed-out user's (no 登录超时)
        idleUntil(feedback::isFinishing);
    }

    /**
     * Signed in, the account row leads to account safety, and logging out returns the screen to
     * its signed-out state without rebuilding it.
     */
    @Test
    public void signedInTheAccountRowOpensAccountSafetyAndSignOutEndsTheSession() throws Exception {
        // the session the sample data (data/main.json) holds for u1
        UserProfile profile = new UserProfile();
        profile.session_id = "main-sid-signout";
        profile.user_id = "u1";
        // The profile is set before openSettings, so the fragment sees a signed-in user when it
        // first draws its rows.
        SignInUser.getInstance().setUserProfile(profile);

        RegisterAndLoginActivity settings = openSettings();
        // Signed in, the account row shows.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settingfragment_account_item).getVisibility());
        settings.findViewById(R.id.settingfragment_account_item).performClick();
        assertEquals(AccountSafeActivity.class.getName(), startedScreen());

        assertEquals(settings.getString(R.string.settingfragment_logout), loginOrLogout(settings));
        settings.findViewById(R.id.settingfragment_login_or_logout).performClick();
        // SignInUser is cleared only after the sign-out round trip, so the test polls for it.
        idleUntil(() -> !SignInUser.getInstance().isSignIn());
        // The same fragment redraws its label and hides the account row after sign-out, without
        // being recreated.
        assertEquals(settings.getString(R.string.settingfragment_login), loginOrLogout(settings));
        assertEquals(View.GONE, settings.findViewById(R.id.settingfragment_account_item).getVisibility());
    }
}
