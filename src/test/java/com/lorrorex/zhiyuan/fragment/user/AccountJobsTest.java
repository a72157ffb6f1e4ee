/*
 * Robolectric tests of the account flows of RegisterAndLoginActivity, whose screen is chosen by
 * the type code passed to UserJobs.openAccountScreen. Each flow types a phone number, asks for a
 * code and reads the code the server issued through UserJobs.smsCode. It then checks both the UI
 * (finishing, toasts, the next started activity) and the server, by logging in over HTTP. Binding
 * a phone spans three activities in a fixed order, each built by next() from the Intent the one
 * before it started. Each test uses its own phone number.
 */
package com.lorrorex.zhiyuan.fragment.user;

import static com.lorrorex.zhiyuan.fragment.user.UserJobs.call;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.idleUntil;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.openAccountScreen;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.smsCode;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.activity.user.RegisterSupplyInfoActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.AbstractWheel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Register with a verification code (tk 2), reset the password (tk 3), bind a phone (tk 14 → 15 → 16). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
        // Every test starts signed out.
        SignInUser.getInstance().clearUserProfile();
    }

    /** Leaves no signed-in user (nor the session-timeout flag) behind for the next tests. */
    @After
    public void tearDown() {
        SignInUser.getInstance().clearUserProfile();
        // Also clears the flag that marks a session as signed in on another device, so a later
        // test does not inherit it.
        GlobalData.getInstance().setSignInOtherDevice(false);
    }

    /**
     * Logs in over HTTP with the password hashed by AppUtils.hashString and returns only the
     * status field; the tests treat 0 as a successful login.
     */
    private static int loginStatus(String phone, String password) throws IOException {
        return call("user/login?did=test", "telnum=" + phone + "&password=" + AppUtils.hashString(password))
                .get("status").getAsInt();
    }

    private static RegisterAndLoginActivity registerAndAskCode(String phone) throws Exception {
        // Type code 2 opens the register screen.
        RegisterAndLoginActivity register = openAccountScreen(2);
        ((EditText) register.findViewById(R.id.register_phone_number)).setText(phone);
        register.findViewById(R.id.register_send_verify_code).performClick();
        // The send button turns disabled once the request is accepted, and that is the sign that
        // the server has issued a code.
        idleUntil(() -> !register.findViewById(R.id.register_send_verify_code).isEnabled());
        ((CheckBox) register.findViewById(R.id.register_phone_protoclo_ckb)).setChecked(true);
        return register;
    }

    /** A 4-digit code other than the one the server sent to the phone. */
    private static String wrongCode(String phone) throws IOException {
        // Adds one to the real code, wraps at 10000 and pads to four digits, so the result always
        // differs from the code sent: 0042 becomes 0043 and 9999 becomes 0000.
        return String.format("%04d", (Integer.parseInt(smsCode(phone)) + 1) % 10000);
    }

    @Test
    public void registerWithTheCodeTheServerSentCreatesTheAccountAndTheSupplyScreenSavesTheSex() throws Exception {
        RegisterAndLoginActivity register = registerAndAskCode("13700000001");
        ((EditText) register.findViewById(R.id.register_verify_code_input)).setText(smsCode("13700000001"));
        // Success shows as the register screen finishing and starting the supply-info screen.
        register.findViewById(R.id.register_button).performClick();

        idleUntil(register::isFinishing);
        Intent supplyIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterSupplyInfoActivity.class.getName(), supplyIntent.getComponent().getClassName());
        assertTrue(SignInUser.getInstance().isSignIn());
        // profileOnServer reads the profile back from the server, which shows the number was
        // stored there.
        assertEquals("13700000001", UserJobs.profileOnServer().get("mobile").getAsString());

        // 完善资料: the sex picked on the wheel is sent by 完成
        RegisterSupplyInfoActivity supply = Robolectric.buildActivity(RegisterSupplyInfoActivity.class, supplyIntent).setup().get();
        // The gender row opens a wheel dialog, which is then the latest dialog.
        supply.findViewById(R.id.register_supply_user_gender).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((AbstractWheel) wheel.findViewById(R.id.customer_wheel)).setCurrentItem(1);
        wheel.findViewById(R.id.customer_wheel_ok_tv).performClick();
        // The headbar's right button submits the supply form.
        supply.findViewById(R.id.headbar_right_btn_container).performClick();
        idleUntil(supply::isFinishing);
        assertEquals(1, UserJobs.profileOnServer().get("sex").getAsInt());
    }

    @Test
    public void aWrongCodeIsRefusedAndNoAccountIsMade() throws Exception {
        RegisterAndLoginActivity register = registerAndAskCode("13700000002");
        ((EditText) register.findViewById(R.id.register_verify_code_input)).setText(wrongCode("13700000002"));
        register.findViewById(R.id.register_button).performClick();

        // A refused code shows a toast, and the screen stays open with no one signed in.
        idleUntil(() -> "验证码错误".equals(toastText()));
        assertFalse(register.isFinishing());
        assertFalse(SignInUser.getInstance().isSignIn());
        // With no account for this number, any password gets status 13 and not 0.
        assertEquals(13, loginStatus("13700000002", "anything1"));
    }

    @Test
    public void resetPasswordWithTheSentCodeReplacesTheOldPassword() throws Exception {
        // Type code 3 opens the reset-password screen.
        RegisterAndLoginActivity reset = openAccountScreen(3);
        ((EditText) reset.findViewById(R.id.reset_phone_number)).setText("13900000003");
        reset.findViewById(R.id.reset_send_verify_code).performClick();
        idleUntil(() -> !reset.findViewById(R.id.reset_send_verify_code).isEnabled());

        ((EditText) reset.findViewById(R.id.reset_verify_code_input)).setText(smsCode("13900000003"));
        ((EditText) reset.findViewById(R.id.reset_password_input)).setText("newpass2");
        reset.findViewById(R.id.reset_button).performClick();

        idleUntil(reset::isFinishing);
        // The success toast is read after the screen has finished.
        assertEquals(reset.getString(R.string.api_common_success_tip), toastText());
        // The new password logs in with 0 and the old one gets status 78, so the old password no
        // longer works.
        assertEquals(0, loginStatus("13900000003", "newpass2"));
        assertEquals(78, loginStatus("13900000003", "oldpass1"));
    }

    /** User 202 sends this phone on the 绑定手机 screen: the code screen that follows. */
    private RegisterAndLoginActivity bindPhone(String phone) throws Exception {
        // Binding runs as a user who is already signed in with this session.
        UserJobs.signInWithSession("sid-user-202");
        // Type code 14 opens the bind screen; its button sends the number, and the screen
        // finishing means the server accepted it.
        RegisterAndLoginActivity bind = openAccountScreen(14);
        ((EditText) bind.findViewById(R.id.register_phone_number)).setText(phone);
        bind.findViewById(R.id.register_button).performClick();
        idleUntil(bind::isFinishing);
        // The screen it started is the code-entry screen.
        return next();
    }

    @Test
    public void bindAPhoneThroughCodeAndPasswordThenSignInWithIt() throws Exception {
        RegisterAndLoginActivity verify = bindPhone("13600000002");
        ((EditText) verify.findViewById(R.id.register_verify_code_input)).setText(smsCode("13600000002"));
        verify.findViewById(R.id.register_button).performClick();
        idleUntil(verify::isFinishing);

        // The code screen finishes and starts the password screen, which is built in the same way.
        RegisterAndLoginActivity password = next();
        ((EditText) password.findViewById(R.id.register_setting_password_input)).setText("bindpw12");
        password.findViewById(R.id.headbar_right_btn_container).performClick();
        idleUntil(password::isFinishing);

        // SignInUser's local mobile is updated after binding, and the new pair logs in on the
        // server.
        assertEquals("13600000002", SignInUser.getInstance().getUserMobile());
        assertEquals(0, loginStatus("13600000002", "bindpw12"));
    }

    @Test
    public void bindingWithAWrongCodeShowsTheServersAnswer() throws Exception {
        RegisterAndLoginActivity verify = bindPhone("13600000003");
        ((EditText) verify.findViewById(R.id.register_verify_code_input)).setText(wrongCode("13600000003"));
        verify.findViewById(R.id.register_button).performClick();
        // On a wrong code the server's message appears as a toast and the code screen stays open.
        idleUntil(() -> "验证码错误".equals(toastText()));
        assertFalse(verify.isFinishing());
    }

    /**
     * Pops the next started Intent, checks that it targets RegisterAndLoginActivity, builds the
     * activity from it so its extras carry over, and drains the looper so its fragment is in
     * place.
     */
    private static RegisterAndLoginActivity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterAndLoginActivity.class.getName(), intent.getComponent().getClassName());
        RegisterAndLoginActivity activity = Robolectric.buildActivity(RegisterAndLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
