/*
 * Robolectric tests of the start path, with TestServer serving the welcome info. The main looper
 * is driven by hand: idle() runs the work posted so far, and idleFor moves the clock forward for
 * the splash's delayed step. setUp restores the welcome flag, the default hold time and a zero
 * score, because the preference and user singletons keep values across tests. The welcome test
 * needs the zero score to see the first refusal. StubServer.daysToExam gives the expected
 * countdown.
 */
package com.lorrorex.zhiyuan.activity.main;

import static com.lorrorex.zhiyuan.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.fragment.fourmodule.HomeFragment;
import com.lorrorex.zhiyuan.fragment.loveshare.LoveShareHomeFragment;
import com.lorrorex.zhiyuan.fragment.user.MyLorrorexFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.MyScoreAdjustView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import stubserver.StubServer;

/** The start path: splash, first-run welcome, the main tabs, and the splash's back key. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Application context whose shadow records which screen each step starts.
     */
    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // the app's preference singletons outlive a test: start each one as a first run
        SettingPreferences.getInstance(app).setShowWelcome(true);
        // Puts back the default hold time, so a value stored by an earlier test does not change
        // this test's delay.
        SettingPreferences.getInstance(app).setWelcomeHoldTime(SettingPreferences.DEFAULT_WELCOME_HOLD_TIME);
        SignInUser.getInstance().setUserScore(0);
    }


    /**
     * Joins the hundreds, tens and ones digit views into one string, for example "045".
     */
    private static String days(SplashActivity splash) {
        return "" + ((TextView) splash.findViewById(R.id.gaokao_remain_days_hundred)).getText()
                + ((TextView) splash.findViewById(R.id.gaokao_remain_days_ten)).getText()
                + ((TextView) splash.findViewById(R.id.gaokao_remain_days_one)).getText();
    }

    private static String dialogMessage() {
        // Message of the latest dialog; throws NullPointerException if no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString();
    }

    @Test
    public void splashShowsVersionSloganAndDaysThenTakesTheServersWelcomeInfo() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The version label is the splash_app_version format filled with AppUtils.getVersionName.
        assertEquals(String.format(splash.getString(R.string.splash_app_version), AppUtils.getVersionName(splash)),
                ((TextView) splash.findViewById(R.id.lorrorex_version)).getText().toString());
        String slogan = ((TextView) splash.findViewById(R.id.gaokao_slogan)).getText().toString();
        // The slogan must be one of the gaokao_slogan array entries; which one is not checked.
        assertTrue(Arrays.asList(splash.getResources().getStringArray(R.array.gaokao_slogan)).contains(slogan));
        assertEquals(3, days(splash).length());

        // the server's hold_time (3 s in the sample data) is stored for the next start
        idleUntil(() -> SettingPreferences.getInstance(app).getWelcomeHoldTime() == 3000);
        // Expected digits are days mod 1000, zero-padded to three: 45 days gives "045", and 1045
        // also gives "045".
        assertEquals(String.format("%03d", StubServer.daysToExam(LocalDate.now()) % 1000), days(splash));

        // after the hold time of this start it goes on, to the welcome guide on a first run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void welcomeEntersOnlyWithScoreAndRegionAndTheNextStartGoesToMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idles so the guide's setup work has run before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View select = welcome.findViewById(R.id.guide_1_select_college);

        // no score yet: refused with the code's own message
        select.performClick();
        assertEquals(welcome.getString(R.string.dialog_wrong_score_zero_tip), dialogMessage());
        // A refused tap starts nothing, so the queue of started activities stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());

        // a score but no region (the location stand-in has no fix): refused too
        ((MyScoreAdjustView) welcome.findViewById(R.id.my_score_view)).setCurrentValue(600);
        select.performClick();
        assertEquals(welcome.getString(R.string.please_select_area), dialogMessage());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the region comes from the wheel
        welcome.findViewById(R.id.guide_1_exam_region).performClick();
        // Confirms the wheel without turning it; the province stored is then 北京.
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_wheel_ok_tv).performClick();
        assertEquals("北京", SignInUser.getInstance().getUserProvince());

        select.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(600, SignInUser.getInstance().getUserScore());
        // Entering clears showWelcome, so the next splash goes to MainActivity instead of the
        // guide.
        assertFalse(SettingPreferences.getInstance(app).isShowWelcome());

        // the next start goes straight to the main screen
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances 3 s, enough for the splash's delayed step to start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsHomeThenEachTabAndExitsOnSecondBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so the first fragment transaction is committed before the home tab is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(visible(main, HomeFragment.class));

        main.findViewById(R.id.navigation_love_to_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(visible(main, LoveShareHomeFragment.class));

        main.findViewById(R.id.navigation_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(visible(main, MyLorrorexFragment.class));

        main.findViewById(R.id.navigation_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(visible(main, HomeFragment.class));

        // The first back press only warns; the second, with no time passing between them, finishes
        // the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static android.support.v4.app.Fragment visible(MainActivity main, Class<?> type) {
        // Fragments are looked up by their class's simple name as the tag. A fragment that exists
        // but is hidden counts as absent.
        android.support.v4.app.Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    @Test
    public void backKeyOnTheSplashGoesToThePluginAndTheSplashStays() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both the down and the up of the back key are consumed. The splash neither finishes nor
        // starts another screen.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
