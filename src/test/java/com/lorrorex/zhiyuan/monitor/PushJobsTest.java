/*
 * The test feeds a push payload straight into XiaoMiPushMessageReceiver, with the welcome screen
 * turned off and no user signed in. It builds the activity the receiver started from the intent
 * Robolectric recorded, and waits for the college name to arrive from the server. It then checks
 * that pressing back both finishes that screen and starts MainActivity.
 */
package com.lorrorex.zhiyuan.monitor;

import static com.lorrorex.zhiyuan.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.AppStart;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.college.CollegeDetailActivity;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push message, handed to the receiver as the push SDK does (AppStart -Dstart.push=...). */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Test
    public void aPushMessageOpensItsScreenAndBackGoesOnToTheMainScreen() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SettingPreferences.getInstance(app).setShowWelcome(false);
        // No signed-in user: the push path is exercised as for a visitor.
        SignInUser.getInstance().clearUserProfile();

        // The payload's url field is a deep link; "college/1" must lead to CollegeDetailActivity
        // for the college the sample data names 北京大学.
        new XiaoMiPushMessageReceiver().onReceiveMessage(app, new MiPushMessage("{\"url\":\"lexuezhiyuan://college/1\"}"));
        // Robolectric only records the start request, so the detail screen is built by hand from
        // the recorded intent.
        CollegeDetailActivity detail = Robolectric.buildActivity(CollegeDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // the push opened it in a task of its own
        AppStart.listTask(List.of(detail));
        idleUntil(() -> "北京大学".equals(((TextView) detail.findViewById(R.id.college_name)).getText().toString()));

        // Back on a screen that was alone in its task must start MainActivity as well as finish,
        // which is what the last two checks assert.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
