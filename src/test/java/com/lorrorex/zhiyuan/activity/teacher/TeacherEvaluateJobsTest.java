/*
 * Tests evaluating a consultant with stars and text, and the comment list where that evaluation
 * appears. Before each test the student is signed in, the comment model is reset, and a
 * consultation with teacher 2 that began three hours ago is recorded on the server. The star
 * rating is set by a real touch through the window, so StarView's own touch handling picks the
 * score. Each test then publishes and checks the outcome: the toast, whether the screen closes,
 * whether the gift screen starts, and what the comment list or My Orders shows afterwards.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.idleUntil;
import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.MyOrderActivity;
import com.lorrorex.zhiyuan.fragment.user.MyHistoryOrderListFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.TeacherCommentModel;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherCommentData;
import com.lorrorex.zhiyuan.view.shared.StarView;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Evaluating a consultant (stars and text) and the teacher's comment list that shows it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherEvaluateJobsTest {

    private Application app;
    /** A finished consultation of the student with 李老师 (teacher 2), paid by the test's own call. */
    private int consult;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        TeacherJobs.signIn();
        TeacherCommentModel.reset();
        // Product 402 with a start of -180 minutes is a consultation that is already over, so it
        // can be evaluated.
        consult = TeacherJobs.paidConsult(402, -180);
    }

    /**
     * Builds the evaluation screen from the same three extras the other screens pass it: teacher
     * id, consult id and teacher name.
     */
    private TeacherEvaluateActivity open(int teacherId, int consultId) {
        Intent intent = new Intent(app, TeacherEvaluateActivity.class)
                .putExtra("teacherId", teacherId)
                .putExtra("consultId", consultId)
                .putExtra("teacherName", "李老师");
        return Robolectric.buildActivity(TeacherEvaluateActivity.class, intent).setup().get();
    }

    /** Taps the screen in the middle of where the view is drawn, as a finger does. */
    private static void touch(TeacherEvaluateActivity activity, View view) {
        // Idling first lets layout finish, so the view's position and size are real before the
        // touch point is worked out.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates. For example, a 40×40 star at (100, 200) is
        // touched at (120, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go to the decor view, so normal dispatch delivers them to the view at that
        // point. A down followed by an up 50 ms later reads as a tap.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the star through StarView's first child, which is the row of star images. Star n is
     * child n-1, so 4 stars touches child 3. It then sets the text and publishes.
     */
    private static void evaluate(TeacherEvaluateActivity activity, int stars, String text) {
        StarView starView = activity.findViewById(R.id.teacher_evaluate_star_container);
        touch(activity, ((ViewGroup) starView.getChildAt(0)).getChildAt(stars - 1));
        ((EditText) activity.findViewById(R.id.publish_content_input)).setText(text);
        activity.findViewById(R.id.header_publish_btn).performClick();
    }

    /** The teacher's comment list screen, once it shows its comments. */
    private static CustomListView comments(int teacherId) throws Exception {
        // The comment list reads the teacher from GlobalData, not from its intent, so the
        // selection is set first.
        Teacher teacher = new Teacher();
        teacher.teacher_id = teacherId;
        GlobalData.getInstance().setSelectedTeacher(teacher);
        TeacherCommentListActivity comments = Robolectric.buildActivity(TeacherCommentListActivity.class).setup().get();
        CustomListView list = comments.findViewById(R.id.teacher_comment_listview);
        // Waits until at least one data row exists beyond the headers and footers.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    /** The last row of 我的订单's history (the newest order), once the screen shows it. */
    private static View lastHistoryRow() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // A one-element array, because the lambda cannot assign a local variable. It holds the
        // history list once that list is found.
        CustomListView[] history = new CustomListView[1];
        // The history list sits in a child fragment of the activity's fragments, and it exists
        // only once that fragment has a view. So the search is repeated on every poll until the
        // list shows data rows.
        idleUntil(() -> {
            for (Fragment home : orders.getSupportFragmentManager().getFragments()) {
                for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                    if (fragment instanceof MyHistoryOrderListFragment && fragment.getView() != null) {
                        history[0] = fragment.getView().findViewById(R.id.fragment_consult_list_sub_listview);
                    }
                }
            }
            return history[0] != null && history[0].getAdapter() != null
                    && history[0].getAdapter().getCount() > history[0].getHeaderViewsCount() + history[0].getFooterViewsCount();
        });
        // The adapter position count - footers - 1 is the last data row. For example, a count of 6
        // with one footer gives position 4. A fresh view is built for it so its fields can be
        // read.
        return history[0].getAdapter().getView(history[0].getAdapter().getCount() - history[0].getFooterViewsCount() - 1, null, history[0]);
    }

    @Test
    public void evaluationIsSentThenSendGiftOpensAndTheCommentListShowsIt() throws Exception {
        TeacherEvaluateActivity activity = open(2, consult);
        evaluate(activity, 4, "讲得很清楚");
        // The touch picked the fourth star, so the score is 4 before anything is sent.
        assertEquals(4f, ((StarView) activity.findViewById(R.id.teacher_evaluate_star_container)).getScore(), 0f);

        idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.teacher_evaluator_publish_content_post_success), toastText());
        // After a successful evaluation the screen closes and opens the gift screen for the same
        // teacher.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherSendGiftActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, GlobalData.getInstance().getSelectedTeacher().teacher_id);

        CustomListView list = comments(2);
        ListAdapter adapter = list.getAdapter();
        // The first data row is the newest comment, which is the one just published.
        TeacherCommentData first = (TeacherCommentData) adapter.getItem(list.getHeaderViewsCount());
        assertEquals("讲得很清楚", first.comment_content);
        assertEquals(4, first.grade);
        assertEquals("张同学", first.user_name);
        // its card shows four stars (a comment's empty stars are left out)
        StarView stars = adapter.getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.teacher_comment_star_container);
        // Empty stars have no drawable, so counting the non-null drawables gives the grade.
        ViewGroup row = (ViewGroup) stars.getChildAt(0);
        int shown = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            shown += ((ImageView) row.getChildAt(i)).getDrawable() != null ? 1 : 0;
        }
        assertEquals(4, shown);
    }

    @Test
    public void aFinishedConsultationIsEvaluatedOnceFromMyOrders() throws Exception {
        // Product 401 is a consultation with teacher 1 that is already over. It is the newest
        // order, so it comes last in the history.
        TeacherJobs.paidConsult(401, -180);
        // Before evaluation, the button in this row offers evaluation.
        View row = lastHistoryRow();
        assertEquals("王老师", ((TextView) row.findViewById(R.id.view_consult_consultitemview_name)).getText().toString());
        Button evaluate = row.findViewById(R.id.view_consult_cousultitemview_button);
        assertEquals("待评价", evaluate.getText().toString());
        evaluate.performClick();

        // Builds the evaluation screen from the intent the button started, so that screen gets its
        // ids from the order row.
        TeacherEvaluateActivity activity = Robolectric.buildActivity(TeacherEvaluateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        evaluate(activity, 3, "很有帮助");
        idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.teacher_evaluator_publish_content_post_success), toastText());
        // Teacher 1's newest comment now carries the three stars.
        CustomListView list = comments(1);
        assertEquals(3, ((TeacherCommentData) list.getAdapter().getItem(list.getHeaderViewsCount())).grade);

        // the row still on screen is tapped again: the server refuses a second evaluation
        evaluate.performClick();
        // The row has not been reloaded, so it still offers evaluation. The server's refusal shows
        // as the failed toast and the screen stays open.
        TeacherEvaluateActivity again = Robolectric.buildActivity(TeacherEvaluateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        evaluate(again, 1, "再评一次");
        idleUntil(() -> again.getString(R.string.teacher_evaluator_publish_content_post_failed).equals(toastText()));
        assertFalse(again.isFinishing());
        // The first comment is still the first evaluation, so the refused one was not added.
        list = comments(1);
        assertEquals("很有帮助", ((TeacherCommentData) list.getAdapter().getItem(list.getHeaderViewsCount())).comment_content);

        // 我的订单 opened again shows it evaluated
        assertEquals("已评价", ((Button) lastHistoryRow().findViewById(R.id.view_consult_cousultitemview_button)).getText().toString());
    }

    @Test
    public void aConsultationNotYetOverIsNotEvaluated() throws Exception {
        // as the chat room opens it while the consultation goes on
        TeacherEvaluateActivity activity = open(2, TeacherJobs.paidConsult(402, -10));
        // Product 402 began 10 minutes ago and is still going on, so publishing fails. Nothing is
        // started and the screen stays open.
        evaluate(activity, 5, "很好");
        idleUntil(() -> activity.getString(R.string.teacher_evaluator_publish_content_post_failed).equals(toastText()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void evaluationWithAForbiddenWordIsRefusedAndTheScreenStays() throws Exception {
        TeacherEvaluateActivity activity = open(2, consult);
        evaluate(activity, 1, "这个老师是骗子");
        // The forbidden word has its own toast, different from the general failure.
        idleUntil(() -> activity.getString(R.string.teacher_evaluator_publish_content_error_contain_forbidden_words).equals(toastText()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeDiscardingTheEvaluation() {
        TeacherEvaluateActivity activity = open(2, consult);
        // Going back with the screen open shows a discard confirmation first. Only its OK closes
        // the screen.
        activity.findViewById(R.id.header_back_container).performClick();
        assertEquals(activity.getString(R.string.teacher_evaluator_publish_discard_content_confirm), TeacherJobs.dialogTitle());
        assertFalse(activity.isFinishing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
