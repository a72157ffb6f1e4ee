package com.lorrorex.zhiyuan.fragment.user;

import static com.lorrorex.zhiyuan.fragment.user.UserJobs.call;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.idleUntil;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.openAccountScreen;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.profileOnServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.user.ModifyPasswordActivity;
import com.lorrorex.zhiyuan.activity.user.MyUserInfoActivity;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.model.SchoolDataProvider;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.LeftRightView;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.AbstractWheel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile tab (MyLorrorexFragment) signed out and in, its edits, nickname, school and password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
        SignInUser.getInstance().clearUserProfile();
    }

    /** Leaves no signed-in user (nor the session-timeout flag) behind for the next tests. */
    @After
    public void tearDown() {
        SignInUser.getInstance().clearUserProfile();
        GlobalData.getInstance().setSignInOtherDevice(false);
    }

    private static MainActivity openProfileTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.navigation_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String right(MainActivity main, int rowId) {
        return ((LeftRightView) main.findViewById(rowId)).getRightText();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void pickOnWheel(int index) {
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((AbstractWheel) wheel.findViewById(R.id.customer_wheel)).setCurrentItem(index);
        wheel.findViewById(R.id.customer_wheel_ok_tv).performClick();
    }

    @Test
    public void signedOutTheTabAsksToSignInAndItsRowsOpenLogin() {
        MainActivity main = openProfileTab();
        assertEquals(main.getString(R.string.default_user_login),
                ((TextView) main.findViewById(R.id.mylexuefragment_user_nikename)).getText().toString());
        assertEquals("", right(main, R.id.my_balance_consult));
        while (nextStarted() != null) {
            // the main screen's own starts
        }

        main.findViewById(R.id.my_order_parent).performClick();
        Intent login = nextStarted();
        assertEquals(RegisterAndLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("typeKey", 0));
    }

    @Test
    public void signedInTheTabShowsTheAccountAndTheAvatarOpensMyInfo() throws Exception {
        UserJobs.signIn("13900000001", "abc12345");
        MainActivity main = openProfileTab();

        assertEquals("李同学", ((TextView) main.findViewById(R.id.mylexuefragment_user_nikename)).getText().toString());
        assertEquals("0元", right(main, R.id.my_balance_consult));
        assertEquals("2张", right(main, R.id.my_coupons_consult));
        assertEquals(main.getString(R.string.account_subjects_science), right(main, R.id.guide_1_exam_major));
        assertEquals("北京", right(main, R.id.mylexuefragment_area_item));
        assertEquals("580", right(main, R.id.mylexuefragment_score_item));
        idleUntil(() -> "未激活".equals(right(main, R.id.mylexuefragment_unlock_item)));
        while (nextStarted() != null) {
            // the main screen's own starts
        }

        main.findViewById(R.id.mylexuefragment_user_header_img).performClick();
        assertEquals(MyUserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void subjectAreaAndScoreEditsAreSavedToTheServer() throws Exception {
        UserJobs.signIn("13900000005", "abc12345");
        MainActivity main = openProfileTab();

        main.findViewById(R.id.major_item_parent).performClick();
        pickOnWheel(0);
        idleUntil(() -> profileOnServer().get("user_subject").getAsInt() == 1);
        assertEquals(main.getString(R.string.account_subjects_arts), right(main, R.id.guide_1_exam_major));

        main.findViewById(R.id.area_item_parent).performClick();
        pickOnWheel(SchoolDataProvider.getInstance().loadProvinces(main).indexOf("上海"));
        idleUntil(() -> "上海".equals(profileOnServer().get("user_province").getAsString()));
        assertEquals("上海", right(main, R.id.mylexuefragment_area_item));

        main.findViewById(R.id.score_item_parent).performClick();
        Dialog scoreDialog = ShadowDialog.getLatestDialog();
        ((EditText) scoreDialog.findViewById(R.id.score_input)).setText("555");
        if (scoreDialog.isShowing()) {
            scoreDialog.findViewById(R.id.view_dialog_score_confirm).performClick();
        }
        idleUntil(() -> profileOnServer().get("score").getAsInt() == 555);
        assertEquals("555", right(main, R.id.mylexuefragment_score_item));
    }

    @Test
    public void anEditWithAnExpiredSessionSignsOutWithTheTimeoutNotice() throws Exception {
        UserProfile stale = UserJobs.signIn("13900000005", "abc12345");
        MainActivity main = openProfileTab();
        // the session ends on the server while the tab is open
        call("user/logout?sid=" + stale.session_id, null);
        assertTrue(SignInUser.getInstance().isSignIn());

        main.findViewById(R.id.major_item_parent).performClick();
        pickOnWheel(SignInUser.getInstance().getUserSubject() == 1 ? 1 : 0);
        idleUntil(() -> !SignInUser.getInstance().isSignIn());
        assertEquals(main.getString(R.string.status_time_out_title), UserJobs.dialogTitle());
        assertEquals(main.getString(R.string.default_user_login),
                ((TextView) main.findViewById(R.id.mylexuefragment_user_nikename)).getText().toString());
    }

    @Test
    public void nicknameAndSchoolAreSavedToTheServer() throws Exception {
        UserJobs.signIn("13900000005", "abc12345");

        RegisterAndLoginActivity nickname = openAccountScreen(4);
        ((EditText) nickname.findViewById(R.id.user_profile_nickname_input)).setText("小孙");
        nickname.findViewById(R.id.headbar_right_btn_container).performClick();
        idleUntil(nickname::isFinishing);
        assertEquals("小孙", SignInUser.getInstance().getUserName());
        assertEquals("小孙", profileOnServer().get("name").getAsString());

        RegisterAndLoginActivity school = openAccountScreen(10);
        ((EditText) school.findViewById(R.id.user_profile_school_input)).setText("上海中学");
        school.findViewById(R.id.headbar_right_btn_container).performClick();
        idleUntil(school::isFinishing);
        assertEquals("上海中学", SignInUser.getInstance().getUserSchool());
        assertEquals("上海中学", profileOnServer().get("school").getAsString());
    }

    @Test
    public void modifyPasswordNeedsTheOldOneAndThenTheNewOneSignsIn() throws Exception {
        UserJobs.signIn("13900000004", "oldpass1");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        EditText oldInput = (EditText) modify.findViewById(R.id.mylexue_oldpassword_input);
        EditText newInput = (EditText) modify.findViewById(R.id.mylexue_newpassword_input);

        oldInput.setText("notmine1");
        newInput.setText("newpass9");
        modify.findViewById(R.id.headbar_right_btn_container).performClick();
        idleUntil(() -> modify.getString(R.string.api_common_failed_tip).equals(UserJobs.toastText()));
        assertFalse(modify.isFinishing());

        oldInput.setText("oldpass1");
        modify.findViewById(R.id.headbar_right_btn_container).performClick();
        idleUntil(modify::isFinishing);
        assertEquals(0, call("user/login?did=test", "telnum=13900000004&password=" + AppUtils.hashString("newpass9"))
                .get("status").getAsInt());
    }
}
