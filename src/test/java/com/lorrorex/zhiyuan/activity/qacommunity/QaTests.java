/*
 * Static helpers shared by the Q&A job tests. TestServer.start() is called on every server access,
 * and its result is the base URL that paths are appended to. get and post reach the stub server
 * directly, outside the app, while signIn goes through the real sign-in screen so the app's
 * SignInUser holds a session. idleUntil is the one waiting tool: tests poll a condition that may
 * read views, the server, or both. text() and dialogView() find views by shown text, and answers()
 * reads model rows from a list's adapter.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.google.gson.Gson;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostListData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the love-share / Q&A job tests share: the stub server, the signed-in user, waiting, finding texts. */
public final class QaTests {
    /** The account the tests sign in with (李同学 of the stub server's data/user.json). */
    public static final String PHONE = "13900000001";
    public static final String PASSWORD = "abc12345";

    private QaTests() {
    }

    /** The session the app keeps for the signed-in user. */
    public static String sid() {
        return SignInUser.getInstance().getSessionId();
    }

    /**
     * Starts the stub server and signs in on the app's sign-in screen, unless the app already
     * holds a session the server knows.
     */
    public static void signIn() throws InterruptedException {
        TestServer.start();
        // renew is asked only when the app already claims a sign-in; an answer without status 0
        // falls through to a fresh sign-in.
        if (SignInUser.getInstance().isSignIn() && get("user/renew?sid=" + sid()).contains("\"status\":0")) {
            return;
        }
        // Clearing first makes the sign-in screen start from a signed-out state.
        SignInUser.getInstance().clearUserProfile();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RegisterAndLoginActivity.class).putExtra("typeKey", 1);
        RegisterAndLoginActivity login = Robolectric.buildActivity(RegisterAndLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.login_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        CheckBox protocol = (CheckBox) login.findViewById(R.id.register_phone_protoclo_ckb);
        // A click toggles the box, so it is pressed only when unchecked; clicking a checked box
        // would untick it.
        if (!protocol.isChecked()) {
            protocol.performClick();
        }
        login.findViewById(R.id.login_button).performClick();
        // Both must hold, because the screen closing alone does not show that SignInUser took the
        // session.
        idleUntil(() -> login.isFinishing() && SignInUser.getInstance().isSignIn());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the sign-in started is not the test's
        }
    }

    public static void signOut() {
        TestServer.start();
        SignInUser.getInstance().clearUserProfile();
    }

    /** A context for AppNavigator calls outside an activity: it starts what it is asked to in a new task. */
    public static Context starter() {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                // Android requires this flag when an activity is started from a context that is
                // not an activity, such as the application.
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    /** The stub server's answer to this path (and query), as the app's next request would get it. */
    public static String get(String pathAndQuery) {
        try (InputStream in = new URL(TestServer.start() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stub server's answer to this path, read into the app's model class. */
    public static <T> T get(String pathAndQuery, Class<T> type) {
        // A new Gson reads the JSON into the model's fields by name; fields the model lacks are
        // ignored.
        return new Gson().fromJson(get(pathAndQuery), type);
    }

    /** Sends a form to the stub server, as another user's app would; returns the answer. */
    public static String post(String pathAndQuery, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.start() + pathAndQuery).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Writing a body makes the request a POST; getInputStream then sends it and waits, and
            // an error status surfaces as an IOException.
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The id of the listed question with this text. */
    public static int listedPostId(String text) {
        // Only the first 100 listed questions are searched, and the first equal text in list order
        // wins when texts repeat.
        PostListData list = new Gson().fromJson(get("post/pub/post_list?page_size=100&sid=" + sid()), PostListData.class);
        for (Post post : list.posts) {
            if (text.equals(post.text_content)) {
                return post.post_id;
            }
        }
        throw new AssertionError("no question " + text);
    }

    /** Question postId as the server's question list hands it to the signed-in user. */
    public static Post listedPost(int postId) {
        // Same 100-row limit; the Post returned is the server's copy, the one the tests hand to
        // openQuestionDetail.
        PostListData list = new Gson().fromJson(get("post/pub/post_list?page_size=100&sid=" + sid()), PostListData.class);
        for (Post post : list.posts) {
            if (post.post_id == postId) {
                return post;
            }
        }
        throw new AssertionError("no question " + postId);
    }

    /** The dialog shown last, with its root view. */
    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Runs the main looper, letting the stub server's answers arrive, until the condition holds
     * (up to about 20 s: other builds may share the machine).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds. Each advances the main looper 10 ms of simulated time and sleeps 25
        // ms of real time so the server's threads can answer: 600 × 25 ms is 15 s of sleep, plus
        // the polling itself.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
        // The condition is checked once more, so a timeout fails as an assertion instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the answers (PostCommentInfo rows) a list holds, top to bottom. */
    public static List<String> answers(AdapterView<?> list) {
        List<String> texts = new ArrayList<>();
        // A list with no adapter yet counts as empty, which lets idleUntil poll before the screen
        // has set one.
        for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof PostCommentInfo) {
                texts.add(((PostCommentInfo) list.getItemAtPosition(i)).text_content);
            }
        }
        return texts;
    }

    /** The shown TextView under root whose text is exactly this, or null. */
    public static TextView text(View root, String text) {
        // The search is depth-first in child order, so the first shown match wins. The comparison
        // is exact, so extra spaces never match, and isShown skips views under a hidden parent as
        // well.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
