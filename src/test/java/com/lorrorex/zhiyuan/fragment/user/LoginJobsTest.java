/*
 * Robolectric tests drive the phone-and-password sign-in form against the local TestServer:
 * typing, the agreement checkbox that gates the login button, and what happens on success, on a
 * wrong password and on an unknown phone. Each test opens the account screen with typeKey 1
 * through UserJobs.openAccountScreen. It then waits with idleUntil for the activity to finish or
 * for a message dialog, and checks SignInUser and the server's view of the profile. setUp and
 * tearDown clear the shared SignInUser singleton so each test starts and ends signed out.
 */
package com.lorrorex.zhiyuan.fragment.user;

import static com.lorrorex.zhiyuan.fragment.user.UserJobs.dialogTitle;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.idleUntil;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.openAccountScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Sign-in with phone and password (tk 1). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        // The server must be running before any screen is opened, because sign-in requests go to
        // it.
        TestServer.start();
        SignInUser.getInstance().clearUserProfile();
    }

    /** Leaves no signed-in user (nor the session-timeout flag) behind for the next tests. */
    @After
    public void tearDown() {
        SignInUser.getInstance().clearUserProfile();
        GlobalData.getInstance().setSignInOtherDevice(false);
    }

    /**
     * Fills both fields and ticks the agreement only when it is unticked, since a click on a
     * ticked box would untick it. It then asserts the button is enabled, so a disabled button
     * fails here rather than silently doing nothing.
     */
    private static void typeAndLogin(RegisterAndLoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        CheckBox protocol = (CheckBox) login.findViewById(R.id.register_phone_protoclo_ckb);
        if (!protocol.isChecked()) {
            protocol.performClick();
        }
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void signInWithPhoneAndPasswordStartsAServerSessionAndCloses() throws Exception {
        RegisterAndLoginActivity login = openAccountScreen(1);
        typeAndLogin(login, "13900000001", "abc12345");

        // Success is observed as the login screen finishing; only after that are the local and
        // server profiles compared.
        idleUntil(login::isFinishing);
        assertTrue(SignInUser.getInstance().isSignIn());
        assertEquals("李同学", SignInUser.getInstance().getUserName());
        // the session the app keeps is one the server knows
        assertEquals("李同学", UserJobs.profileOnServer().get("name").getAsString());
    }

    @Test
    public void withTheAgreementUncheckedEditingAFieldLeavesLoginDisabled() {
        RegisterAndLoginActivity login = openAccountScreen(1);
        EditText password = (EditText) login.findViewById(R.id.login_password);
        ((EditText) login.findViewById(R.id.login_username)).setText("13900000001");
        password.setText("abc1234");
        CheckBox protocol = (CheckBox) login.findViewById(R.id.register_phone_protoclo_ckb);
        // The agreement starts ticked, so with both fields filled the button is enabled before the
        // user declines.
        assertTrue(protocol.isChecked());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());

        // the user declines the agreement, then finishes typing the password
        protocol.performClick();
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        // Appending a character fires the field's text change again; the button must stay disabled
        // because the agreement is still unticked.
        password.append("5");
        assertFalse(protocol.isChecked());
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        RegisterAndLoginActivity login = openAccountScreen(1);
        typeAndLogin(login, "13900000001", "wrong999");

        // A refused sign-in shows a message dialog titled with the server's text, and the screen
        // must stay open.
        idleUntil(UserJobs::messageDialogShown);
        assertEquals("手机号或密码错误", dialogTitle());
        assertFalse(SignInUser.getInstance().isSignIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anUnknownPhoneIsOfferedRegistration() throws Exception {
        RegisterAndLoginActivity login = openAccountScreen(1);
        typeAndLogin(login, "13911112222", "abc12345");

        idleUntil(UserJobs::messageDialogShown);
        // An unregistered number gets the registration tip from resources rather than the server's
        // error text.
        assertEquals(login.getString(R.string.dialog_login_failed_not_reg_tip), dialogTitle());
        assertFalse(SignInUser.getInstance().isSignIn());
    }

    @Test
    public void comingBackFromTheUserAgreementLeavesTheLoginScreenOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAndLoginActivity.class).putExtra("typeKey", 1);
        // The activity is built directly rather than through openAccountScreen, because the
        // controller is needed to drive the lifecycle below.
        ActivityController<RegisterAndLoginActivity> login = Robolectric.buildActivity(RegisterAndLoginActivity.class, intent).setup();
        login.get().findViewById(R.id.register_phone_protocol_tv).performClick();
        // Taking the agreement's start off the queue lets the check below see only starts made
        // after returning.
        assertNotNull(shadowOf(login.get()).getNextStartedActivity());

        // the agreement covers the screen, and back returns to it
        login.pause().stop().restart().start().resume();
        // Runs main-looper tasks due within three seconds, so a delayed finish or start caused by
        // the return would already have happened before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(login.get().isFinishing());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }
}
