package com.lorrorex.zhiyuan.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.chat.service.ChatService;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Entering a consult's chat room. No XMPP server runs here, so the room's join fails the way it
 * does on a device without one: the network dialog, which closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEntryJobsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        UserProfile profile = new UserProfile();
        profile.session_id = "teacher-sid-u1";
        profile.chat_name = "u1";
        SignInUser.getInstance().setUserProfile(profile);
        GlobalData.getInstance().setChatRoomModel(null);
        // the app's own chat service answers the activity's bind
        IBinder binder = Robolectric.setupService(ChatService.class).onBind(new Intent(app, ChatService.class));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ChatService.class),
                new ComponentName(app, ChatService.class), binder);
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String dialogTitle() {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_title);
        return title == null ? null : title.getText().toString();
    }

    private ChatActivity enter(int teacherId, int consultId) {
        GlobalData.getInstance().setTeacherId(teacherId);
        Intent intent = new Intent(app, ChatActivity.class)
                .putExtra("teacherName", "王老师")
                .putExtra("consultID", consultId)
                .putExtra("littleTime", 2400L)
                .putExtra("isHistory", 0);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void enteringAConsultThatIsOnGetsItsRoomAndWithoutAChatServerShowsTheNetworkDialog() throws Exception {
        // a consultation with 王老师 that is on, paid by the test's own call
        String consult = TestServer.server().recordPaidConsult("u1", 401, -10).get("order_id").getAsString().substring(1);
        ChatActivity chat = enter(1, Integer.parseInt(consult));
        idleUntil(() -> "网络不给力，请检查网络".equals(dialogTitle()));
        // the server's answer named the room and its chat server
        assertEquals("consult" + Integer.parseInt(consult), GlobalData.getInstance().getChatRoomModel().room_id);
        assertEquals("127.0.0.1", GlobalData.getInstance().getChatRoomModel().host);
        assertFalse(chat.isFinishing());

        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aRoomOfATeacherWithoutAConsultIsRefused() throws Exception {
        ChatActivity chat = enter(4, 0);
        idleUntil(() -> "本聊课室不对你开放".equals(dialogTitle()));
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        assertTrue(chat.isFinishing());
    }
}
