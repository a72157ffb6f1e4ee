/*
 * Helpers shared by the college activity tests. They start activities through Robolectric and
 * record every controller in a static list, so closeAll can destroy them after each test. They
 * drive the main looper until the stub server's answers show, and read what screens display:
 * adapter rows, the error overlay and the latest toast. call talks to the stub server over plain
 * HTTP, outside the app, and signIn uses it to log the sample user in and put the profile into the
 * SignInUser singleton. Tests call open or track during a test and closeAll in their @After.
 */
package com.lorrorex.zhiyuan.activity.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.adapter.college.CollegeType;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the college job tests share: waiting for the stub server, list rows, toasts, signing in. */
final class CollegeJobs {

    /**
     * Private constructor: the class only holds static helpers and is never instantiated.
     */
    private CollegeJobs() {
    }

    /**
     * Filled by track and emptied by closeAll, so between those calls it holds only the
     * controllers started by the running test; being static, it is shared by every test class in
     * the run.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts the activity as the app would (intent null: a plain one) and keeps it for closeAll. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Without an intent Robolectric supplies a default one; with an intent, extras such as
        // from or skipMark reach the activity's onCreate.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup() moves the activity through create, start, postCreate, resume and visible, so the
        // returned activity is laid out and on screen before the test touches it.
        return track(controller).setup().get();
    }

    /**
     * Lets a test register a controller it built itself; the same controller is returned so calls
     * can be chained.
     */
    static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /**
     * Destroys the activities a test opened, so that they stop listening on the app's EventBus and
     * stop pointing the shared models at their parameters in later tests.
     */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // An activity the test already finished can throw when driven through pause, stop and
            // destroy again; the failure is swallowed so the remaining controllers are still
            // closed.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test itself
            }
        }
        // Emptied so the next test does not try to destroy these controllers a second time.
        OPENED.clear();
    }

    /** Runs the main looper, letting the stub server's answers arrive, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Only delegates: how the looper is run and when waiting gives up are decided inside
        // TestServer.
        TestServer.idleUntil(condition);
    }

    /** The college names of a list's adapter rows. */
    static List<String> collegeNames(Adapter adapter) {
        List<String> names = new ArrayList<>();
        // A null adapter gives an empty list instead of failing, so idleUntil can poll before the
        // list has an adapter. Non-College items such as header entries are skipped, so indices in
        // the result are not adapter positions.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof College) {
                names.add(((College) item).college_name);
            }
        }
        return names;
    }

    /** Taps the row of a filter list (CollegeTypeAdapter) whose name is given. */
    static void tapType(ListView list, String name) {
        // Every item is cast to CollegeType, so this only works on lists whose items are all
        // CollegeType; the first row with an equal name is tapped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CollegeType) list.getAdapter().getItem(i)).name)) {
                // With a null view and the position as id, performItemClick still fires the list's
                // OnItemClickListener the way a tap would.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when no row carries that name, for example a filter value the server did
        // not send.
        throw new AssertionError("no row " + name);
    }

    /** The first error view (loading / no data / error overlay) under root, or null. */
    static BaseErrorView errorView(View root) {
        // Depth-first: the root itself, then each child in order, so the first BaseErrorView in
        // layout order is returned.
        if (root instanceof BaseErrorView) {
            return (BaseErrorView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                BaseErrorView found = errorView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether root shows its error view in this state. */
    static boolean shows(View root, ErrorType type) {
        BaseErrorView view = errorView(root);
        // False when there is no error view, when it is not VISIBLE, or when it shows a different
        // ErrorType.
        return view != null && view.getVisibility() == View.VISIBLE && view.getErrorType() == type;
    }

    /**
     * Returns null when no toast was shown. A toast with the app's own view is read from its
     * toast_tip_text TextView; any other toast falls back to the text Robolectric recorded.
     */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_tip_text) != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_tip_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A GET (form == null) or form POST to the stub server, as another client would send it. */
    static JsonObject call(String path, String form) throws IOException {
        // The base URL comes from TestServer.start(), and path is appended exactly as given.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.start() + path).openConnection();
        if (form != null) {
            // setDoOutput(true) turns the request into a POST whose body is the form string in
            // UTF-8.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException on an HTTP error status, so only successful answers
        // reach the parser, and the whole body must be a single JSON object or getAsJsonObject
        // throws.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs the sample user in through the login endpoint and stores the profile as the app does. */
    static UserProfile signIn() throws IOException {
        // The password goes through AppUtils.hashString and is then URL-encoded, because it is
        // placed in a form body where reserved characters would otherwise split or alter the
        // fields.
        JsonObject answer = call("user/login?did=test", "telnum=13800000000&password="
                + URLEncoder.encode(AppUtils.hashString("123456"), "UTF-8"));
        // A status of 0 is success; on any other value the full answer becomes the failure
        // message.
        assertEquals(answer.toString(), 0, answer.get("status").getAsInt());
        // The answer is mapped onto UserProfile by Gson field names and stored in SignInUser;
        // later test steps read the session id from there or from the returned profile.
        UserProfile profile = new Gson().fromJson(answer, UserProfile.class);
        SignInUser.getInstance().setUserProfile(profile);
        return profile;
    }
}
