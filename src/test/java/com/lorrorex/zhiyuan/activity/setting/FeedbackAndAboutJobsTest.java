/*
 * Runs the feedback and about screens in Robolectric against the test server. Each test starts
 * with the server up and no stored profile. The feedback test presses commit three times, with
 * each press moving one check further. An empty form fails the content check first. A seven-digit
 * contact then fails the length check, and nothing is sent and the screen stays open. An
 * eleven-digit number is finally sent, the screen closes and a thank-you toast shows. The about
 * test reads the version line once the activity is set up.
 */
package com.lorrorex.zhiyuan.activity.setting;

import static com.lorrorex.zhiyuan.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.model.SignInUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Feedback (text and an 11-digit mobile number required) and the about screen's version. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndAboutJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
        SignInUser.getInstance().clearUserProfile();
    }


    /**
     * Reads the message line of the newest dialog. The feedback screen reports each failed check
     * in such a dialog, so calling this after a click gives that check's text.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString();
    }

    @Test
    public void feedbackNeedsTextAndAnElevenDigitMobileThenThanksAndCloses() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = (EditText) feedback.findViewById(R.id.edit_feedback_content);
        EditText contact = (EditText) feedback.findViewById(R.id.edit_feedback_contact);

        // With both fields empty, the content check fails before the contact is looked at.
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        assertEquals("亲,请留下您的意见", dialogMessage());

        content.setText("希望增加更多省份的招生计划");
        // Seven digits: the content check now passes and the length check fails, so the dialog
        // changes message and the screen stays open.
        contact.setText("1380013");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        assertEquals("亲,手机号位数不足", dialogMessage());
        assertFalse(feedback.isFinishing());

        contact.setText("13800138000");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        // Sending goes through the server asynchronously, so the looper runs until the screen
        // finishes; the toast is read only after that.
        idleUntil(feedback::isFinishing);
        Toast toast = ShadowToast.getLatestToast();
        // The toast is a custom view, so its text is read from its tip TextView rather than the
        // toast's own text.
        assertEquals(feedback.getString(R.string.api_feedback_success_tip),
                ((TextView) toast.getView().findViewById(R.id.toast_tip_text)).getText().toString());
    }

    @Test
    public void aboutShowsTheAppVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Compares the whole line, prefix and version together.
        assertEquals("当前版本 1.0.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
