/*
 * Helpers for Robolectric tests of the user screens. They pump the main looper until a condition
 * holds, read text from the latest dialog or toast by view id, start the account host activity,
 * and send HTTP requests to the server whose base URL TestServer.start() returns. call underlies
 * smsCode, signIn, signInWithSession and profileOnServer. Both sign-in helpers store the parsed
 * profile in the SignInUser singleton, so profileOnServer needs one of them first for a session id
 * to exist.
 */
package com.lorrorex.zhiyuan.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.util.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
import java.util.function.BooleanSupplier;

/** What the user-area job tests share: waiting for the stub server, reading dialogs and toasts, the SMS inbox. */
final class UserJobs {

    private UserJobs() {
    }

    /** Runs the main looper, letting the stub server's answers arrive, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds. Each round advances the paused main looper's clock by 10 ms and then
        // sleeps 25 ms of real time so the server's threads can deliver. That is 4 s of looper
        // time and at least 10 s of wall time before the assertion gives up.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
        // Checked once more so that a condition that never came true fails the test here, instead
        // of letting the caller go on.
        assertTrue(condition.getAsBoolean());
    }

    /** A message dialog (not a loading one) is up. */
    static boolean messageDialogShown() {
        // The latest dialog may already be dismissed, hence the isShowing check. A dialog without
        // the custom_dialog_message view counts as not a message dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.custom_dialog_message) != null;
    }

    /** The title of the latest message dialog (the login screen puts its text there). */
    static String dialogTitle() {
        // Throws when no dialog has been shown yet, so call this only after messageDialogShown
        // holds.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_title)).getText().toString();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString();
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown. The text is read from the custom view's toast_tip_text, so
        // a toast built without that view would throw.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tip_text)).getText().toString();
    }

    /** The texts of the toasts shown in this test, oldest first. */
    static java.util.List<String> toastsShown() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Robolectric records every toast the application showed during this test, and each one's
        // custom-view text is read in that order.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.toast_tip_text)).getText().toString());
        }
        return texts;
    }

    /** The account screens' host, showing the fragment of typeKey. */
    static RegisterAndLoginActivity openAccountScreen(int typeKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAndLoginActivity.class);
        // typeKey selects which account fragment the host shows.
        intent.putExtra("typeKey", typeKey);
        // setup() runs create, start, resume and the first layout. The idle after it drains work
        // those steps posted, such as fragment transactions.
        RegisterAndLoginActivity activity = Robolectric.buildActivity(RegisterAndLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A GET (form == null) or form POST to the stub server, as another client would send it. */
    static JsonObject call(String path, String form) throws IOException {
        // A fresh connection for each call. path is appended to the base URL with no separator, as
        // in "sms/outbox?telnum=...".
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.start() + path).openConnection();
        if (form != null) {
            // setDoOutput with a written body makes HttpURLConnection send a POST; with no form
            // the request stays a GET.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an HTTP error status, so only successful answers
        // are parsed. The body must be a JSON object, or getAsJsonObject throws.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The verification code the SMS stand-in delivered to the phone. */
    static String smsCode(String phone) throws IOException {
        JsonObject answer = call("sms/outbox?telnum=" + phone, null);
        // Status 0 is the success value these endpoints use; it is asserted before verify_code is
        // read.
        assertEquals(0, answer.get("status").getAsInt());
        return answer.get("verify_code").getAsString();
    }

    /** Signs the user in through the login endpoint and stores the profile as the app does. */
    static UserProfile signIn(String phone, String password) throws IOException {
        JsonObject answer = call("user/login?did=test", "telnum=" + phone + "&password="
                + URLEncoder.encode(AppUtils.hashString(password), "UTF-8"));
        // The raw answer serves as the failure message, so a rejected login shows the server's
        // JSON.
        assertEquals(answer.toString(), 0, answer.get("status").getAsInt());
        // Gson maps the whole answer onto UserProfile by field name. Storing it in SignInUser is
        // what later helpers, such as profileOnServer, read the session id from.
        UserProfile profile = new Gson().fromJson(answer, UserProfile.class);
        SignInUser.getInstance().setUserProfile(profile);
        return profile;
    }

    /** Takes up a session the server's data holds (an account with no phone to sign in with). */
    static UserProfile signInWithSession(String sid) throws IOException {
        // No password is involved: the profile endpoint is asked directly with the given session
        // id, and its answer is parsed and stored just as a login answer is.
        JsonObject answer = call("user/profile?sid=" + sid, null);
        assertEquals(answer.toString(), 0, answer.get("status").getAsInt());
        UserProfile profile = new Gson().fromJson(answer, UserProfile.class);
        SignInUser.getInstance().setUserProfile(profile);
        return profile;
    }

    /** The signed-in user's profile as the server holds it. */
    static JsonObject profileOnServer() {
        try {
            return call("user/profile?sid=" + SignInUser.getInstance().getSessionId(), null);
        } catch (IOException e) {
            // Rethrown unchecked so that this helper can be used inside a BooleanSupplier for
            // idleUntil, which cannot throw checked exceptions.
            throw new java.io.UncheckedIOException(e);
        }
    }

    static boolean finishing(Activity activity) {
        return activity.isFinishing();
    }
}
