/*
 * Robolectric tests for the profile tab of MainActivity, signed out and signed in, and for the
 * screens reached from it: nickname and school edit, password change, and avatar replacement
 * through camera or gallery plus crop. Helpers open the tab, read a row's right-hand text, pick on
 * wheel dialogs and clear queued activity starts so that the next start seen is the one a click
 * made. Every edit is confirmed by reading the profile back from TestServer with profileOnServer,
 * polled with idleUntil. The avatar tests feed fake camera, gallery and crop results into
 * MyUserInfoActivity and check the uploaded image on both the server and the tab.
 */
package com.lorrorex.zhiyuan.fragment.user;

import static com.lorrorex.zhiyuan.fragment.user.UserJobs.call;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.idleUntil;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.openAccountScreen;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.profileOnServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** The profile tab (MyLorrorexFragment) signed out and in, its edits, nickname, school and password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        // Every test needs the server and starts signed out, since SignInUser is a singleton
        // shared across tests.
        TestServer.start();
        SignInUser.getInstance().clearUserProfile();
    }

    /** Leaves no signed-in user (nor the session-timeout flag) behind for the next tests. */
    @After
    public void tearDown() {
        SignInUser.getInstance().clearUserProfile();
        // A session-timeout test leaves this flag set, so it is reset with the profile.
        GlobalData.getInstance().setSignInOtherDevice(false);
    }

    private static MainActivity openProfileTab() {
        // The looper is idled after setup and again after the tab click, so the tab's views exist
        // and hold their data when the helper returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.navigation_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String right(MainActivity main, int rowId) {
        // The rows are LeftRightView widgets; tests compare only their right-hand value text.
        return ((LeftRightView) main.findViewById(rowId)).getRightText();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void pickOnWheel(int index) {
        // The latest dialog is the wheel that the preceding row click opened; the index is set on
        // its wheel before OK is clicked.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((AbstractWheel) wheel.findViewById(R.id.customer_wheel)).setCurrentItem(index);
        wheel.findViewById(R.id.customer_wheel_ok_tv).performClick();
    }

    @Test
    public void signedOutTheTabAsksToSignInAndItsRowsOpenLogin() {
        MainActivity main = openProfileTab();
        assertEquals(main.getString(R.string.default_user_login),
                ((TextView) main.findViewById(R.id.mylexuefragment_user_nikename)).getText().toString());
        // Signed out, the balance row shows an empty value rather than an amount.
        assertEquals("", right(main, R.id.my_balance_consult));
        // Empties the start queue of whatever the main screen started itself, so the next
        // nextStarted returns only the click's start.
        while (nextStarted() != null) {
            // the main screen's own starts
        }

        main.findViewById(R.id.my_order_parent).performClick();
        Intent login = nextStarted();
        assertEquals(RegisterAndLoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of 0 makes a missing typeKey fail the check; the row must open the sign-in
        // form with typeKey 1.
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
        // The unlock row fills later than the other rows, so it is awaited rather than read at
        // once.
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
        // Wheel index 0 is saved as user_subject 1 on the server and shown as the arts subject.
        pickOnWheel(0);
        idleUntil(() -> profileOnServer().get("user_subject").getAsInt() == 1);
        assertEquals(main.getString(R.string.account_subjects_arts), right(main, R.id.guide_1_exam_major));

        main.findViewById(R.id.area_item_parent).performClick();
        // The wheel index is the province's position in the provider's list, so it follows the
        // same order as the wheel.
        pickOnWheel(SchoolDataProvider.getInstance().loadProvinces(main).indexOf("上海"));
        idleUntil(() -> "上海".equals(profileOnServer().get("user_province").getAsString()));
        assertEquals("上海", right(main, R.id.mylexuefragment_area_item));

        main.findViewById(R.id.score_item_parent).performClick();
        Dialog scoreDialog = ShadowDialog.getLatestDialog();
        ((EditText) scoreDialog.findViewById(R.id.score_input)).setText("555");
        // The confirm is clicked only while the dialog still shows; either way, the wait below
        // needs the server's score to reach 555.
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
        // Chooses the index for the subject not currently held, so the pick is a real change and
        // sends a request that meets the dead session. For example, a current subject of 1 picks
        // index 1, and any other subject picks index 0.
        pickOnWheel(SignInUser.getInstance().getUserSubject() == 1 ? 1 : 0);
        idleUntil(() -> !SignInUser.getInstance().isSignIn());
        // After the failed edit, the app clears the signed-in user, shows the timeout dialog and
        // returns the tab to its sign-in text.
        assertEquals(main.getString(R.string.status_time_out_title), UserJobs.dialogTitle());
        assertEquals(main.getString(R.string.default_user_login),
                ((TextView) main.findViewById(R.id.mylexuefragment_user_nikename)).getText().toString());
    }

    @Test
    public void nicknameAndSchoolAreSavedToTheServer() throws Exception {
        UserJobs.signIn("13900000005", "abc12345");

        // With typeKey 4 the account screen shows the nickname input, and with typeKey 10 it shows
        // the school input; each saves through the header's right button.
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
    public void aNicknameTypedAndThenDeletedIsNotSubmitted() throws Exception {
        UserJobs.signIn("13900000005", "abc12345");
        String name = profileOnServer().get("name").getAsString();

        RegisterAndLoginActivity nickname = openAccountScreen(4);
        EditText input = (EditText) nickname.findViewById(R.id.user_profile_nickname_input);
        input.setText("小孙");
        // the user deletes every character and taps 完成
        input.getText().clear();
        nickname.findViewById(R.id.headbar_right_btn_container).performClick();
        // There is no event to wait for when nothing should be sent, so this waits a fixed window
        // instead. Forty rounds advance the looper 10 ms each and sleep 25 ms of real time,
        // letting any request reach the server and its answer return.
        for (int i = 0; i < 40; i++) {
            // time for a request to reach the server and its answer to come back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }

        assertEquals(name, profileOnServer().get("name").getAsString());
        assertEquals(name, SignInUser.getInstance().getUserName());
        // An empty nickname is neither sent nor accepted, so the screen stays open.
        assertFalse(nickname.isFinishing());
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
        // A wrong old password is answered with the common failure toast, and the screen stays
        // open.
        idleUntil(() -> modify.getString(R.string.api_common_failed_tip).equals(UserJobs.toastText()));
        assertFalse(modify.isFinishing());

        oldInput.setText("oldpass1");
        modify.findViewById(R.id.headbar_right_btn_container).performClick();
        idleUntil(modify::isFinishing);
        // Signs in straight against the server with the hashed new password; status 0 proves the
        // change took effect there.
        assertEquals(0, call("user/login?did=test", "telnum=13900000004&password=" + AppUtils.hashString("newpass9"))
                .get("status").getAsInt());
    }

    /** 我的 tab → avatar → 我的资料 → its avatar row → 拍照 (first) or 相册 (second). */
    private static MyUserInfoActivity pickAvatarSource(MainActivity main, int choiceId) {
        // Clears the main screen's own starts, so the next start read is the avatar click's.
        while (nextStarted() != null) {
            // the main screen's own starts
        }
        main.findViewById(R.id.mylexuefragment_user_header_img).performClick();
        // MyUserInfoActivity is built from the intent the avatar click started, so it gets the
        // same extras.
        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class, nextStarted()).setup().get();
        // Clears the for-result starts made so far, so the next one read is the camera or gallery
        // request.
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
            // the starts so far, this screen's own among them
        }
        info.findViewById(R.id.register_supply_header_container).performClick();
        // The chooser dialog's first or second option selects the camera or the gallery.
        ShadowDialog.getLatestDialog().findViewById(choiceId).performClick();
        return info;
    }

    /** A photo as the camera or the gallery app writes it: a JPEG. */
    private static void writePhoto(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 900 by 700 bitmap compressed as a JPEG at quality 90 is large enough for the app's
            // shrinking step.
            Bitmap.createBitmap(900, 700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Plays the system crop (a red square back); the upload's address becomes the avatar in the
     * server's profile and on the 我的 tab, and serves the PNG the app sent (type=png).
     */
    private static void cropAndCheckTheNewAvatar(MainActivity main, MyUserInfoActivity info, Intent crop) throws Exception {
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap square = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        // The crop's result returns the bitmap in the data extra, as the system crop does.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));

        // The avatar counts as saved only once the server's profile has a user_icon with an
        // address.
        idleUntil(() -> profileOnServer().has("user_icon"));
        String url = profileOnServer().getAsJsonObject("user_icon").get("url").getAsString();
        assertTrue(url.startsWith(TestServer.start()));
        ImageView avatar = main.findViewById(R.id.mylexuefragment_user_header_img);
        // Pixel (50, 50) lies inside the 200 by 200 red square, so a red pixel there shows the tab
        // is displaying the cropped image.
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(50, 50) == Color.RED);
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = in.readNBytes(4);
            // A PNG file begins with a byte followed by the ASCII letters PNG, so bytes 1 to 3
            // show that the server serves the PNG the app sent.
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }
    }

    /** Decoded by the platform's own image code, as the start command runs the app. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraPhotoGoesToTheCropAndBecomesTheAvatar() throws Exception {
        UserJobs.signIn("13900000008", "abc12345");
        MainActivity main = openProfileTab();
        MyUserInfoActivity info = pickAvatarSource(main, R.id.view_custom_selector_first);

        // the camera app writes the photo where the app asked, and answers OK
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera request names its output file in EXTRA_OUTPUT, and the photo is written there
        // before the OK result.
        writePhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result carries no data, because the camera's photo is already in the file.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

        // the photo, made smaller when it is large, goes to the crop
        idleUntil(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        cropAndCheckTheNewAvatar(main, info, shadowOf(info).getNextStartedActivityForResult().intent);
    }

    @Test
    public void aGalleryPhotoGoesToTheCropAndBecomesTheAvatar() throws Exception {
        UserJobs.signIn("13900000007", "abc12345");
        MainActivity main = openProfileTab();
        MyUserInfoActivity info = pickAvatarSource(main, R.id.view_custom_selector_second);

        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery photo sits in the app's cache directory and is returned as a file URI in the
        // result's data.
        File photo = new File(info.getCacheDir(), "gallery.jpg");
        writePhoto(photo);
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // In the gallery path the crop request is already queued when receiveResult returns, so it
        // is read without waiting.
        cropAndCheckTheNewAvatar(main, info, shadowOf(info).getNextStartedActivityForResult().intent);
    }
}
