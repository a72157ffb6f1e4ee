/*
 * Tests entering a consult's chat room end to end against the stub HTTP server and its XMPP chat
 * server. ChatJobs signs the student in with a running consult, and the chat screen is then
 * reached from the message centre or opened directly. The outcome is read from the room's rows,
 * from a second XMPP client in the room, or from a dialog on the screen.
 */
package com.lorrorex.zhiyuan.chat.activity;

import static com.lorrorex.zhiyuan.chat.activity.ChatJobs.dialog;
import static com.lorrorex.zhiyuan.chat.activity.ChatJobs.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.teacher.TeacherMsgListActvity;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Entering a consult's chat room, which the app joins on the chat server (prosody). */
@RunWith(RobolectricTestRunner.class)
public class ChatEntryJobsTest {

    @Test
    public void aConsultThatIsOnOpensFromTheMessageCentreAndTheAppJoinsItsRoom() throws Exception {
        int consult = ChatJobs.signInWithConsultOn();
        Application app = RuntimeEnvironment.getApplication();
        TeacherMsgListActvity centre = Robolectric.buildActivity(TeacherMsgListActvity.class).setup().get();
        ListView messages = centre.findViewById(R.id.teacher_new_msgs_sub_lv);
        // Waits until the list has at least one row besides its headers and footers; the click
        // then uses the header count as the position of the first data row.
        TestServer.idleUntil(() -> messages.getAdapter().getCount() > messages.getHeaderViewsCount() + messages.getFooterViewsCount());
        messages.performItemClick(null, messages.getHeaderViewsCount(), 0);
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The room's tip row appears only once the app has joined, so it serves as the join signal
        // before the teacher checks the occupants.
        TestServer.idleUntil(() -> row(chat, ChatJobs.JOINED) != null);
        // the teacher's client finds the student in the room
        MultiUserChat room = ChatJobs.teacherIn(consult);
        assertTrue(room.getOccupants().contains(JidCreate.entityFullFrom(room.getRoom() + "/" + ChatJobs.STUDENT)));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void withTheChatServerStoppedTheRoomShowsTheNetworkDialog() throws Exception {
        int consult = ChatJobs.signInWithConsultOn();
        // The chat server is stopped only for this test and started again in finally, so later
        // tests can still join rooms even if an assertion fails.
        TestServer.chat().stop();
        try {
            ChatActivity chat = ChatJobs.open(1, consult).get();
            TestServer.idleUntil(() -> dialog(chat, "网络不给力，请检查网络") != null);
            dialog(chat, "网络不给力，请检查网络").findViewById(R.id.customer_dialog_ok).performClick();
            assertTrue(chat.isFinishing());
        } finally {
            TestServer.chat().start();
        }
    }

    @Test
    public void aRoomOfATeacherWithoutAConsultIsRefused() throws Exception {
        ChatJobs.signInWithConsultOn();
        // Teacher 4 with consult id 0 has no consult for this student, and the screen must answer
        // with the refusal dialog and close once it is confirmed.
        ChatActivity chat = ChatJobs.open(4, 0).get();
        TestServer.idleUntil(() -> dialog(chat, "本聊课室不对你开放") != null);
        dialog(chat, "本聊课室不对你开放").findViewById(R.id.customer_dialog_ok).performClick();
        assertTrue(chat.isFinishing());
    }
}
