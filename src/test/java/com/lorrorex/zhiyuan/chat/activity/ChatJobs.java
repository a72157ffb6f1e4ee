/*
 * Shared helpers for the chat tests. signInWithConsultOn prepares the student, the bound chat
 * service and the consult, keeping them in static fields, and it must run before open or enter so
 * that the chat screen's bindService receives that service. open goes through AppNavigator and
 * hands the started intent to a new ChatActivity. row and dialog search the screen's list adapter
 * and Robolectric's shown dialogs. teacherIn and teacherSays act as a second XMPP user in the same
 * conference room.
 */
package com.lorrorex.zhiyuan.chat.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.qacommunity.QaTests;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.chat.data.ChatUserProfileInfo;
import com.lorrorex.zhiyuan.chat.service.ChatService;
import com.lorrorex.zhiyuan.view.AppNavigator;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ChatServer;
import stubserver.StubServer;

/**
 * What the chat job tests share: the signed-in student with a consult that is on, entering its
 * room, the room's rows, and the teacher's own XMPP client in the room.
 */
final class ChatJobs {
    /** The chat name of the student QaTests signs in (李同学, user 201 of data/user.json). */
    static final String STUDENT = "201";
    /** The teacher's account on the chat server, made by the test. */
    static final String TEACHER = "teacher1";
    /** The room's tip, the first row once the app has joined. */
    static final String JOINED = "咨询时间为60分钟";
    /** The app's one chat service, as on a device, and the student's consult: the same for each test of a class. */
    private static IBinder chatService;
    private static int consult;

    private ChatJobs() {
    }

    /**
     * Signs the student in on the app's sign-in screen, with a paid picture consult with 王老师
     * that began 10 minutes ago (recorded once by the test's own call): its consult id.
     * Robolectric binds no service by itself, so it is told to answer the chat screen's bind with
     * the app's chat service, as the device would.
     */
    static int signInWithConsultOn() throws InterruptedException {
        QaTests.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The service and the consult are created only on the first call and reused afterwards, so
        // the consult's start time stays the one recorded for the first test.
        if (chatService == null) {
            chatService = Robolectric.setupService(ChatService.class).onBind(new Intent(app, ChatService.class));
            consult = StubServer.orderNumber(TestServer.server().recordPaidConsult(STUDENT, 401, -10));
        }
        // The bind answer is registered on every call, because each test gets a fresh application
        // shadow without it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ChatService.class),
                new ComponentName(app, ChatService.class), chatService);
        return consult;
    }

    /** Opens the chat room of the teacher's consult as AppNavigator opens it. */
    static ActivityController<ChatActivity> open(int teacherId, int consultId) {
        AppNavigator.openChatWithTeacher(QaTests.starter(), teacherId, "王老师", "", consultId, 2400L, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** Opens the room of the consult with 王老师 and waits until the app has joined it. */
    static ActivityController<ChatActivity> enter(int consultId) throws InterruptedException {
        ActivityController<ChatActivity> chat = open(1, consultId);
        TestServer.idleUntil(() -> row(chat.get(), JOINED) != null);
        return chat;
    }

    /** Leaves the room with the header's back button; the screen then ends as the system ends it. */
    static void leave(ActivityController<ChatActivity> chat) {
        chat.get().findViewById(R.id.chatroom_header_back_container).performClick();
        // The back button alone leaves the controller's lifecycle open, so pause, stop and destroy
        // run the teardown the app would get on a device.
        chat.pause().stop().destroy();
    }

    /** The room's row that shows this text, or null. */
    static View row(ChatActivity chat, String text) {
        ListView list = chat.findViewById(R.id.chatroom_message_listview);
        ListAdapter adapter = list.getAdapter();
        // The adapter null check lets callers that poll through idleUntil get null, rather than an
        // exception, before the room's adapter is set.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so rows that are not
            // laid out on screen are searched too.
            View row = adapter.getView(i, null, list);
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly;
     * a partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The screen's dialog with this title while it shows, or null (screens of earlier tests show theirs too). */
    static Dialog dialog(Activity screen, String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.custom_dialog_title);
            Context context = dialog.getContext();
            // A dialog's context can be a wrapper around its activity, so it is unwrapped until an
            // Activity is reached; comparing that activity with the screen skips dialogs still
            // showing from earlier screens.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == screen && text != null && title.equals(text.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    /** The teacher's own client, signed in with an account the test creates, in the consult's room. */
    static MultiUserChat teacherIn(int consultId) throws Exception {
        // The account is registered before connecting, on every call.
        TestServer.chat().register(TEACHER, "teacher-password");
        XMPPTCPConnection teacher = TestServer.chat().connect(TEACHER, "teacher-password");
        MultiUserChat room = MultiUserChatManager.getInstanceFor(teacher)
                .getMultiUserChat(JidCreate.entityBareFrom("consult" + consultId + "@conference." + ChatServer.HOST));
        // requestNoHistory keeps the teacher's client from receiving the room's earlier messages
        // when it joins.
        room.join(room.getEnterConfigurationBuilder(Resourcepart.from(TEACHER)).requestNoHistory().build());
        return room;
    }

    /** The teacher's client says the text in the room, in the body form the app sends, as 王老师 (role teacher). */
    static void teacherSays(MultiUserChat room, String text) throws Exception {
        ChatBodyInfo body = new ChatBodyInfo();
        body.msg_content = text;
        body.userprofile = new ChatUserProfileInfo();
        body.userprofile.name = "王";
        body.userprofile.role = ChatUserProfileInfo.CHAT_USER_ROLE_TEACHER;
        body.userprofile.chat_name = TEACHER;
        room.sendMessage(body.toString());
    }
}
