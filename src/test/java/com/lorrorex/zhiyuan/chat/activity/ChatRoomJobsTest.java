/*
 * Drives the chat room screen under Robolectric against the test server's chat service, with a
 * second client joined to the same room as the teacher. Each test signs in with a consult open
 * through ChatJobs, enters that consult's room, then acts either as the student on the screen or
 * as the teacher through the returned MultiUserChat. It then polls with TestServer.idleUntil until
 * the expected row appears in the message list. Rows are found by their text with ChatJobs.row, or
 * for images by view type with imageRow. History tests leave and re-enter the room, so the rows
 * they check come back from the server rather than from the live session.
 */
package com.lorrorex.zhiyuan.chat.activity;

import static com.lorrorex.zhiyuan.chat.activity.ChatJobs.row;
import static com.lorrorex.zhiyuan.chat.activity.ChatJobs.teacherSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.chat.view.NewImageMessageSentView;
import com.lorrorex.zhiyuan.chat.view.NewTextMessageReceivedView;
import com.lorrorex.zhiyuan.chat.view.NewTextMessageSentView;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** In a consult's chat room on the chat server (prosody), with the teacher's own client in it. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobsTest {

    @Test
    public void aTextSentShowsAsTheStudentsOwnRow() throws Exception {
        // get() takes the activity out of the controller that enter returns; this test does not
        // need to leave the room afterwards.
        ChatActivity chat = ChatJobs.enter(ChatJobs.signInWithConsultOn()).get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("老师您好");
        chat.findViewById(R.id.btn_send).performClick();
        // The row must be the sent-text view type, which shows the message is placed on the
        // student's own side and not merely present somewhere in the list.
        TestServer.idleUntil(() -> row(chat, "老师您好") instanceof NewTextMessageSentView);
    }

    @Test
    public void aPickedImageIsUploadedAndShowsInTheRoom() throws Exception {
        int consult = ChatJobs.signInWithConsultOn();
        ChatActivity chat = ChatJobs.enter(consult).get();
        // The listener runs on the chat client's thread while the test polls from its own, so the
        // list has to be safe for concurrent use.
        List<String> heard = new CopyOnWriteArrayList<>();
        // Only messages with a body are kept; the first body heard is expected to be the image
        // message's JSON.
        ChatJobs.teacherIn(consult).addMessageListener(message -> {
            if (message.getBody() != null) {
                heard.add(message.getBody());
            }
        });
        // a red photo in the phone's gallery (a MediaStore row and its file)
        ContentResolver media = chat.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting the MediaStore row first yields the content Uri the picker result will carry;
        // the DATA column then gives the file path the photo must be written to.
        Uri photo = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = media.query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The directory behind the DATA path may not exist yet, and without it the
        // FileOutputStream below would fail.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 solid red image lets the served copy be checked later by its width and
            // one pixel instead of byte for byte.
            Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // more -> 相册; the gallery app hands the photo back
        chat.findViewById(R.id.btn_more).performClick();
        // The picture entry only becomes clickable once the more panel has been shown.
        TestServer.idleUntil(() -> chat.findViewById(R.id.chatroom_select_pic).isShown());
        chat.findViewById(R.id.chatroom_select_pic).performClick();
        // Checks that tapping the entry started a pick activity for a result, then answers it as
        // the gallery would, with the inserted photo's Uri as the result data.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // the student's own image row, done uploading; the teacher gets its address, which serves the photo
        TestServer.idleUntil(() -> !heard.isEmpty() && imageRow(chat) != null
                && imageRow(chat).findViewById(R.id.errorview_loading_view).getVisibility() == View.GONE);
        // With the loading view gone, a hidden status view shows the send ended without an error
        // mark.
        assertEquals(View.GONE, imageRow(chat).findViewById(R.id.msg_status).getVisibility());
        // The teacher's message body is parsed as ChatBodyInfo, and the image address is read from
        // it.
        String url = new Gson().fromJson(heard.get(0), ChatBodyInfo.class).msg_image.url;
        assertTrue(url.startsWith(TestServer.start()));
        // Fetching the address and decoding it proves the test server serves the uploaded photo:
        // width 40 and red at the centre pixel (20, 15).
        try (InputStream in = new URL(url).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(40, served.getWidth());
            assertEquals(Color.RED, served.getPixel(20, 15));
        }
    }

    /** The room's row of an image the student sent, or null. */
    private static View imageRow(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chatroom_message_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so the
            // type check sees what that position would show; the first sent-image row wins.
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof NewImageMessageSentView) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void whatTheTeacherSaysShowsAsAReceivedRowWithTheTeachersName() throws Exception {
        int consult = ChatJobs.signInWithConsultOn();
        ChatActivity chat = ChatJobs.enter(consult).get();
        teacherSays(ChatJobs.teacherIn(consult), "你好，请说说你的分数");
        TestServer.idleUntil(() -> row(chat, "你好，请说说你的分数") instanceof NewTextMessageReceivedView);
        // The received row carries the teacher's display name and a visible teacher role tag.
        assertEquals("王老师", ((TextView) row(chat, "你好，请说说你的分数").findViewById(R.id.tv_chat_avator)).getText().toString());
        assertEquals(View.VISIBLE, row(chat, "你好，请说说你的分数").findViewById(R.id.tv_chat_role_teacher).getVisibility());
    }

    @Test
    public void pullingDownLoadsTheEarlierMessages() throws Exception {
        int consult = ChatJobs.signInWithConsultOn();
        ActivityController<ChatActivity> first = ChatJobs.enter(consult);
        MultiUserChat room = ChatJobs.teacherIn(consult);
        // Five earlier messages go out, then twenty later ones, so the room's latest page can be
        // told apart from what lies before it.
        for (int i = 1; i <= 5; i++) {
            teacherSays(room, "早先的消息" + i);
        }
        // Puts a gap in time between the two batches.
        Thread.sleep(1500);
        for (int i = 1; i <= 20; i++) {
            teacherSays(room, "消息" + i);
        }
        TestServer.idleUntil(() -> row(first.get(), "消息20") != null);
        // Leaving and entering again makes the room load its messages from history.
        ChatJobs.leave(first);

        // back in the room: its latest page, then the earlier messages on pulling down
        ChatActivity chat = ChatJobs.enter(consult).get();
        TestServer.idleUntil(() -> row(chat, "消息1") != null);
        // The test expects the first page on re-entry to hold 消息1 but none of the five earlier
        // messages.
        assertNull(row(chat, "早先的消息5"));
        ListView list = chat.findViewById(R.id.chatroom_message_listview);
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 down to y 610 in ten 60-pixel steps over 120 ms is the pull-down
        // gesture on the list.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * 60, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 610, 0));
        TestServer.idleUntil(() -> row(chat, "早先的消息1") != null && row(chat, "早先的消息5") != null);
    }

    @Test
    public void aRoleNoticeWithoutASenderKeepsTheRoomAndItsHistory() throws Exception {
        int consult = ChatJobs.signInWithConsultOn();
        ActivityController<ChatActivity> first = ChatJobs.enter(consult);
        MultiUserChat room = ChatJobs.teacherIn(consult);
        teacherSays(room, "通知之前");
        // a notice of the student's role that comes with no sender profile
        room.sendMessage("{\"msg_type\":5,\"subtype\":1,\"chatname\":\"" + ChatJobs.STUDENT + "\",\"role\":0}");
        teacherSays(room, "通知之后");
        TestServer.idleUntil(() -> row(first.get(), "通知之后") != null);
        ChatJobs.leave(first);

        // back in the room: the history shows what was said on both sides of the notice
        ChatActivity chat = ChatJobs.enter(consult).get();
        // Both messages around the notice must come back after re-entry.
        TestServer.idleUntil(() -> row(chat, "通知之后") != null && row(chat, "通知之前") != null);
    }

    @Test
    public void leavingCallsChatLogoutAndLeavesTheRoom() throws Exception {
        int consult = ChatJobs.signInWithConsultOn();
        ActivityController<ChatActivity> chat = ChatJobs.enter(consult);
        MultiUserChat room = ChatJobs.teacherIn(consult);
        // The student's occupant address in the room is the room address plus the STUDENT
        // nickname.
        EntityFullJid student = JidCreate.entityFullFrom(room.getRoom() + "/" + ChatJobs.STUDENT);
        assertTrue(room.getOccupants().contains(student));
        // Snapshot of the server's record of who has left this consult's room, so the one new
        // entry can be told apart from earlier ones.
        List<String> left = TestServer.chat().left("consult" + consult);

        ChatJobs.leave(chat);
        // Waits until exactly one more leave is recorded and the student is gone from the
        // teacher's occupant list.
        TestServer.idleUntil(() -> TestServer.chat().left("consult" + consult).size() == left.size() + 1
                && !room.getOccupants().contains(student));
        // The new entry sits at the old size's index and names the student.
        assertEquals(ChatJobs.STUDENT, TestServer.chat().left("consult" + consult).get(left.size()));
    }
}
