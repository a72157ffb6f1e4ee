/*
 * Drives the whole app headlessly, one screen after another, and records each screen as text and
 * as an image. The stub server and the chat service's binder are made ready first. The first
 * intent comes from a system property, or from what the push receiver starts. A loop then builds
 * each activity and adds it to a fake task list. It runs the main looper until that activity
 * starts another one or the shared deadline passes. Finally it gathers the visible texts and draws
 * the screen and its own dialogs into a bitmap. Because the deadline is shared by all screens,
 * each later screen gets only the time that is left.
 */
package com.lorrorex.zhiyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrorex.zhiyuan.activity.main.SplashActivity;
import com.lorrorex.zhiyuan.chat.service.ChatService;
import com.lorrorex.zhiyuan.monitor.XiaoMiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the start command: runs the app in Robolectric from its launcher activity (or
 * the activity named by -Dstart.activity, with -Dstart.extras=key=value,...) against the stub
 * server, follows the activities it starts for -Dstart.seconds (default 10), prints each screen's
 * activity and texts (then those of the dialogs showing over it), and writes a PNG of each, dialogs
 * drawn over it, under target/screens/. -Dstart.push=CONTENT starts
 * instead from a push message of that content, handed to the app's receiver as the push SDK would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + TestServer.start());
        // Robolectric binds no service by itself: the app's chat service answers a bind, as on a device
        Intent chatService = new Intent(RuntimeEnvironment.getApplication(), ChatService.class);
        // The binder comes from a separately set-up ChatService instance, and every bind made with
        // this intent is answered with it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(chatService,
                chatService.getComponent(), Robolectric.setupService(ChatService.class).onBind(chatService));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("start.activity", SplashActivity.class.getName())));
        // Splitting the empty default gives one empty entry, which the '=' check skips. Each entry
        // is split at its first '=', so "id=a=b" puts "a=b" under "id". Every extra is a String.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        if (System.getProperty("start.push") != null) {
            new XiaoMiPushMessageReceiver().onReceiveMessage(RuntimeEnvironment.getApplication(),
                    new MiPushMessage(System.getProperty("start.push")));
            // The receiver's started activity replaces the intent built above. If the receiver
            // started none, the intent is null and no screen runs.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        // There is one deadline for the whole run: with the default of 10, a splash that hands on
        // after 3 s leaves about 7 s for every later screen together.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 10);
        int screen = 0;
        List<Activity> task = new ArrayList<>();
        while (intent != null) {
            // The intent's component picks the class, and setup() takes the activity through
            // create, start and resume before it is recorded.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            task.add(activity);
            // The task list is refreshed before the wait, so code in the new screen that asks for
            // running tasks finds it on top.
            listTask(task);
            // The intent is cleared so that the wait below lasts until this screen starts another
            // one or the time runs out.
            intent = null;
            // Each pass moves the looper clock on by 100 ms so posted delays fire, then sleeps 20
            // ms of real time so background threads can answer.
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Runs whatever is already due, so the texts and the drawing show the last posted
            // updates.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            File png = new File(screens, (++screen) + "-" + activity.getClass().getSimpleName() + ".png");
            View root = activity.getWindow().getDecorView();
            // A view that was never laid out reports 0 by 0. Keeping the size at least 1 by 1
            // stops createBitmap from throwing.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // the dialogs showing over this screen, dimming it as a device does, their texts after its own
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only dialogs that are still showing and whose context leads back to this
                // activity are drawn. Dialogs that belong to earlier screens are left out.
                if (dialog.isShowing() && ownedBy(dialog.getContext(), activity)) {
                    View window = dialog.getWindow().getDecorView();
                    texts.append("dialog: ");
                    collectTexts(window, texts);
                    canvas.drawColor(0x99000000);
                    canvas.save();
                    // Centres the dialog window on the screen: a 1080-wide screen and an 800-wide
                    // window give a shift of (1080-800)/2 = 140 px.
                    canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                    canvas.restore();
                }
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + screen + ": " + activity.getClass().getName() + " " + png.getPath());
            System.out.println("  texts: " + texts);
        }
    }

    /**
     * Lists the app's task in the ActivityManager, as a device does (Robolectric lists none): the
     * screens started in it, the last on top, counting those not finished.
     */
    public static void listTask(List<Activity> screens) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The base is the first screen started and the top is the last one, even if it is
        // finishing, while the count leaves out finishing screens. For example, a finished splash
        // followed by main gives base splash, top main and a count of 1. The list must not be
        // empty, because get(0) throws.
        task.baseActivity = screens.get(0).getComponentName();
        task.topActivity = screens.get(screens.size() - 1).getComponentName();
        task.numActivities = (int) screens.stream().filter(screen -> !screen.isFinishing()).count();
        // setTasks replaces the whole list, so after each call there is exactly one task.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(List.of(task));
    }

    /**
     * Unwraps ContextWrapper layers until it reaches the activity or a context that is not a
     * wrapper. Activity is itself a ContextWrapper, so the identity test in the loop condition has
     * to come first, or the loop would unwrap past the activity.
     */
    private static boolean ownedBy(Context context, Activity activity) {
        while (context != activity && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    /**
     * Walks the tree depth-first with children in index order. A view that is not VISIBLE hides
     * its whole subtree. Buttons and edit fields count as TextViews, and empty ones add nothing.
     * Each text is bracketed, for example "[OK] [Cancel] ".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
