/*
 * Tests the consult message centre, with the student signed in and the message model reset before
 * each test. Each test first records consultations on the server, then opens the list, which shows
 * a message for each one. A tap marks a message read. It either shows a phone-call toast or starts
 * the chat room, depending on the consultation. A swipe reveals a delete action, which asks for
 * confirmation before removing the message. Reopening the list checks that the server kept each
 * change.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.dialogTitle;
import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.idleUntil;
import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.chat.activity.ChatActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.TeacherMsgsModel;
import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.view.widget.SwipeCustomListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The consult message centre: tap to mark read and open the consult, swipe to delete. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMsgJobsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        TeacherJobs.signIn();
        TeacherMsgsModel.getInstance().reset();
    }

    /**
     * The controller of the screen opened last. It is kept so the next open can take that screen
     * down.
     */
    private ActivityController<TeacherMsgListActvity> screen;

    /** Opens the message centre, leaving (destroying) the one opened before. */
    private TeacherMsgListActvity open() throws Exception {
        // The earlier screen is paused, stopped and destroyed first, so only one message centre is
        // alive at a time.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        screen = Robolectric.buildActivity(TeacherMsgListActvity.class).setup();
        TeacherMsgListActvity activity = screen.get();
        // Waits until the adapter holds messages, then idles so the list has laid out its rows.
        idleUntil(() -> activity.adapter.getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list position of the message with this id, or -1. */
    private static int position(TeacherMsgListActvity activity, int msgId) {
        // A linear search over the adapter by message id. It returns -1 when no message has that
        // id.
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            if (activity.adapter.getMessage(i).msg_id == msgId) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(TeacherMsgListActvity activity, int msgId) {
        SwipeCustomListView list = activity.findViewById(R.id.teacher_new_msgs_sub_lv);
        // The adapter position is offset by the list's headers.
        list.performItemClick(null, list.getHeaderViewsCount() + position(activity, msgId), 0);
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensTheConsultThatIsOn() throws Exception {
        // the student's consultations, paid by the test's own call: one on now, a phone one tomorrow
        int current = TeacherJobs.paidConsult(401, -10);
        // 1440 minutes is a day ahead. Consult ids double as message ids.
        int phone = TeacherJobs.paidConsult(402, 1440);
        TeacherMsgListActvity activity = open();
        // The test keeps this object, so the later read-state change must land on the same
        // instance.
        TeacherMsgBean phoneMessage = activity.adapter.getMessage(position(activity, phone));
        assertEquals(0, phoneMessage.msg_readstate);

        // a phone consult: the teacher calls
        tap(activity, phone);
        // For a phone consultation the toast shows at once, and the read state changes only after
        // the server answers.
        assertEquals("老师会在预约时段呼出电话", toastText());
        idleUntil(() -> phoneMessage.msg_readstate == 1);

        // a picture consult that has begun opens its chat room, with the time left
        tap(activity, current);
        // The chat start waits for the server, so the test polls with peek, which leaves the
        // intent in place for the read that follows.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(current, chat.getIntExtra("consultID", 0));
        assertEquals(0, chat.getIntExtra("isHistory", -1));
        long left = chat.getLongExtra("littleTime", 0);
        // The time left is in seconds and must fall between 40 and 50 minutes.
        assertTrue(left > 40 * 60 && left <= 50 * 60);
        assertEquals(1, GlobalData.getInstance().getTeacherId());

        // opened again, the server has kept the read state
        TeacherMsgListActvity again = open();
        // The reopened list shows what the server kept, not the earlier instance's objects.
        assertEquals(1, again.adapter.getMessage(position(again, phone)).msg_readstate);
    }

    private static void swipeLeft(View list, View row) {
        long t = SystemClock.uptimeMillis();
        // Vertical centre of the row in the list's coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        // Starts 10 px inside the right edge. Ten moves of 30 px each, 10 ms apart, then an up at
        // 120 ms make a 300 px leftward swipe.
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    private static TextView findText(View view, String text) {
        // Depth-first search for a TextView with this exact text that also has a click listener. A
        // plain label with the same text is skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void swipingAMessageOffersDeleteWhichAsksThenRemovesItForGood() throws Exception {
        // A consultation that ended three hours ago, so its message is in the list.
        int over = TeacherJobs.paidConsult(401, -180);
        TeacherMsgListActvity activity = open();
        int before = activity.adapter.getCount();
        SwipeCustomListView list = activity.findViewById(R.id.teacher_new_msgs_sub_lv);
        // getChildAt counts only the views on screen. So the adapter position minus the first
        // visible position gives the child index. For example, one header, position 3 and first
        // visible 0 give child 4.
        View row = list.getChildAt(list.getHeaderViewsCount() + position(activity, over) - list.getFirstVisiblePosition());
        swipeLeft(list, row);
        // Idles so the swipe's movement finishes and the delete action is in the row.
        shadowOf(Looper.getMainLooper()).idle();

        TextView delete = findText(row, activity.getString(R.string.delete_text));
        assertNotNull(delete);
        delete.performClick();
        assertEquals(activity.getString(R.string.delete_new_msg_toast), dialogTitle());
        // Nothing is removed until the dialog's OK is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        idleUntil(() -> "删除成功".equals(toastText()));
        // The list drops exactly one message, the swiped one.
        assertEquals(before - 1, activity.adapter.getCount());
        assertEquals(-1, position(activity, over));

        // The reopened list comes from the server, so the deletion has been kept there.
        TeacherMsgListActvity again = open();
        assertEquals(before - 1, again.adapter.getCount());
        assertEquals(-1, position(again, over));
    }
}
