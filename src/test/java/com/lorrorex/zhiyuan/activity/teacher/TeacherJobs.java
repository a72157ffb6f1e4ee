/*
 * Shared helpers for the teacher-area tests. signIn stores the profile of the data set's student
 * u1, whose session matches the server's data. paidConsult has the test server record a paid
 * consultation for that student. idleUntil polls the main looper until a condition holds, because
 * the server's answers arrive asynchronously. The two readers return the text of the newest toast
 * or the showing dialog, or null, so they can be polled inside idleUntil conditions.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the teacher-area job tests share: the signed-in student of data/teacher.json, waiting, toasts. */
final class TeacherJobs {
    /** The session of user u1 in data/teacher.json. */
    static final String SID = "teacher-sid-u1";

    /**
     * Only static helpers; no instances.
     */
    private TeacherJobs() {
    }

    /** Writes the student's session into the app's stored profile, as a sign-in does. */
    static void signIn() {
        // Fills in the session id, chat name, role, subject, province and score. The screens read
        // these from the stored profile, and the session lets the server recognise the student.
        UserProfile profile = new UserProfile();
        profile.session_id = SID;
        profile.chat_name = "u1";
        profile.name = "张同学";
        profile.role = UserProfile.CHAT_USER_ROLE_STUDENT;
        profile.user_subject = 2;
        profile.province = "北京";
        profile.user_province = "北京";
        profile.score = 600;
        SignInUser.getInstance().setUserProfile(profile);
    }

    /** Records a paid consultation of the student (the test's own call), starting startMinutes from now: its consult id. */
    static int paidConsult(int productId, int startMinutes) {
        // The start is in minutes from now, so a negative value is a consultation that has already
        // begun. The server's record is turned into the consult id that the screens and messages
        // use.
        return StubServer.orderNumber(TestServer.server().recordPaidConsult("u1", productId, startMinutes));
    }

    static void signOut() {
        SignInUser.getInstance().clearUserProfile();
    }

    /** Runs the main looper, letting the stub server's answers arrive, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, and the condition is checked before each one. Each round advances
        // the main looper by 10 ms and then sleeps 20 ms of real time, so answers from the
        // server's thread can be posted. That makes about 6 s of sleeping at most.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        // If the condition still fails after the last round, the assertion fails the test.
        assertTrue(condition.getAsBoolean());
    }

    /** The text of the latest ToastManager toast, or null. */
    static String toastText() {
        // Returns null when there is no toast or no custom view, so polling before a toast appears
        // is harmless.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tip_text);
        return text == null ? null : text.getText().toString();
    }

    /** The title (the main line) of the latest CustomDialog while it shows, or null. */
    static String dialogTitle() {
        // Returns null unless the newest dialog is showing, so a dismissed dialog's title is not
        // read again.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_title);
        return text == null ? null : text.getText().toString();
    }
}
