/*
 * Drives the home tab of MainActivity against the stub server for a signed-out user set to 北京,
 * science, 601 points. setUp starts the server and writes the score, subject and province into the
 * SignInUser singleton before any activity is built, so the first summary request uses them.
 * openHome then builds the activity and waits until the three counts, the countdown and the
 * banners have all arrived. Tests act on the tab's views and on the score dialog taken from
 * ShadowDialog, and they check the intents recorded by the application shadow. tearDown takes any
 * opened controller through pause, stop and destroy.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import static com.lorrorex.zhiyuan.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.college.CollegeListActivity;
import com.lorrorex.zhiyuan.activity.comprehensive.AllSelectActivity;
import com.lorrorex.zhiyuan.activity.comprehensive.CollegeAndMajorActivity;
import com.lorrorex.zhiyuan.activity.comprehensive.FindMajorActivity;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.paper.PersonalityTestEnterActivity;
import com.lorrorex.zhiyuan.activity.paper.VIPDetailsPageActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.util.AreaItem;
import com.zsz.volunteerlibrary.widget.banner.ConvenientBanner;

import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

/**
 * The home tab: the recommendation summary with its three risk counts, the exam countdown, the
 * banner carousel, the risk cards, the score/subject/area dialog and the entries to other screens.
 * Counts come from the sample data (stubs/server/data/start.json): for 北京 science with 601 points
 * three colleges' lines are above (sprint), one within 20 points below (steady), two further below.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private Application app;
    /**
     * The controller is set only by openHome and torn down after each test.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // This is set before the activity is built, so the launch already sees it.
        SettingPreferences.getInstance(app).setShowWelcome(false);
        // a signed-out user who picked 北京, science, 601 points on the first run
        SignInUser.getInstance().clearUserProfile();
        SignInUser.getInstance().setUserScore(601);
        // Subject 2 displays as science and subject 1 as arts, as the assertions in the dialog
        // test bear out.
        SignInUser.getInstance().setUserSubject(2);
        SignInUser.getInstance().setUserProvince("北京");
    }

    @After
    public void tearDown() {
        // The controller is null when a test never reached openHome, so there is nothing to tear
        // down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }


    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Joins the sprint, steady and safe counts as "a/b/c", for example "3/1/2" for the sample data
     * at 601 points.
     */
    private static String counts(MainActivity main) {
        return text(main, R.id.homeFragment_sprint_num) + "/" + text(main, R.id.homeFragment_reliable_num)
                + "/" + text(main, R.id.homeFragment_guaranteed_num);
    }

    /** Opens the main screen (home tab) and waits for the summary, countdown and banners to arrive. */
    private MainActivity openHome(String expectedCounts) throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // All four conditions must hold at once: the expected counts, the loading view gone, the
        // last countdown digit filled, and the banner holding more than one child with at least
        // one dot in its indicator.
        idleUntil(() -> counts(main).equals(expectedCounts)
                && main.findViewById(R.id.homeFragment_loading_view).getVisibility() == View.GONE
                && !text(main, R.id.tv_three).isEmpty()
                && banner(main).getChildCount() > 1 && indicator(main).getChildCount() > 0);
        return main;
    }

    private static ConvenientBanner<?> banner(MainActivity main) {
        return (ConvenientBanner<?>) main.findViewById(R.id.homeFragment_banner);
    }

    private static ViewGroup indicator(MainActivity main) {
        // Child 1 of the banner is taken as the row of dots, and child 0 (see pageOnScreen) as its
        // ViewPager.
        return (ViewGroup) banner(main).getChildAt(1);
    }

    /** The index of the focused indicator dot, i.e. the banner on screen. */
    private static int focusedDot(MainActivity main) {
        ViewGroup dots = indicator(main);
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            // A dot counts as focused when its drawable was created from banner_indicator_focused.
            // If no dot matches, the method returns -1.
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.banner_indicator_focused) {
                return i;
            }
        }
        return -1;
    }

    /** The banner page lying where the pager is scrolled to. */
    private static View pageOnScreen(MainActivity main) {
        ViewPager pager = (ViewPager) banner(main).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is on screen when its left edge equals the pager's horizontal scroll offset.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheRiskCountsTheCountdownAndTheTurningBanners() throws Exception {
        MainActivity main = openHome("3/1/2");

        assertEquals("601", text(main, R.id.homeFragment_scoreView));
        assertEquals("北京 / " + main.getString(R.string.account_subjects_science),
                text(main, R.id.homeFragment_provinceAndSubject));
        assertTrue(main.findViewById(R.id.homeFragment_sprint_layout).isEnabled());
        assertTrue(main.findViewById(R.id.homeFragment_guaranteed_layout).isEnabled());

        // The three digit views hold hundreds, tens and units. For example, 123 days gives 1, 2, 3
        // and 45 days gives 0, 4, 5.
        int days = StubServer.daysToExam(LocalDate.now());
        assertEquals((days / 100) + "" + (days / 10 % 10) + (days % 10),
                text(main, R.id.tv_one) + text(main, R.id.tv_two) + text(main, R.id.tv_three));

        // two banners in the sample data: two dots, the first one on screen; its tap opens its page
        assertEquals(2, indicator(main).getChildCount());
        assertEquals(0, focusedDot(main));
        // A short idle lets the pager lay its pages out before the page on screen is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View page = pageOnScreen(main);
        assertNotNull(page);
        page.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("填报指南", web.getStringExtra("BUNDLE_CUSTOM_WEBKIT_TITLE"));
        assertEquals(TestServer.start() + "web/guide", web.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL"));

        // every 3 s the carousel turns to the next banner
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s the focused dot has moved from 0 to 1.
        assertEquals(1, focusedDot(main));
    }

    @Test
    public void eachRiskCardOpensTheCollegeListWithItsRiskFilterAndItsCountOfRows() throws Exception {
        MainActivity main = openHome("3/1/2");
        // The three arrays run in parallel: each card, the count it displays, and the risk value
        // its intent must carry (3 for sprint, 2 for steady, 1 for safe).
        int[] cards = {R.id.homeFragment_sprint_layout, R.id.homeFragment_reliable_layout, R.id.homeFragment_guaranteed_layout};
        int[] counts = {R.id.homeFragment_sprint_num, R.id.homeFragment_reliable_num, R.id.homeFragment_guaranteed_num};
        String[] risks = {"3", "2", "1"};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            Intent list = shadowOf(app).getNextStartedActivity();
            assertEquals(CollegeListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(10001, list.getIntExtra("from", 0));
            assertEquals("risk", list.getStringExtra("filter_type_key"));
            assertEquals(risks[i], list.getStringExtra("filter_type_value"));

            // The recorded intent is replayed into a real CollegeListActivity, whose College rows
            // must number exactly what the card showed.
            ActivityController<CollegeListActivity> opened = Robolectric.buildActivity(CollegeListActivity.class, list).setup();
            idleUntil(() -> colleges(opened.get()) > 0);
            assertEquals(text(main, counts[i]), String.valueOf(colleges(opened.get())));
            // Each opened list is torn down before the next card is tried.
            opened.pause().stop().destroy();
        }
    }

    /** The college rows of a college list. */
    private static int colleges(CollegeListActivity list) {
        int rows = 0;
        // Only College items are counted, so other adapter items are not included, and a null
        // adapter gives 0.
        for (int i = 0; list.listView.getAdapter() != null && i < list.listView.getAdapter().getCount(); i++) {
            rows += list.listView.getAdapter().getItem(i) instanceof College ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void theScoreSubjectAreaDialogStoresTheChoiceAndReloadsTheSummary() throws Exception {
        MainActivity main = openHome("3/1/2");

        main.findViewById(R.id.homeFragment_set_score_area_subject).performClick();
        // The latest dialog is the one this click just opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.score_subject_area_score)).setText("650");
        // Tapping the arts layout selects arts, which is stored below as subject 1.
        dialog.findViewById(R.id.score_subject_area_artsLayout).performClick();
        // the area side: 上海 from the province list
        dialog.findViewById(R.id.score_subject_area_areaLayout).performClick();
        // One second of idle lets the province list fill before it is searched by name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView provinces = (ListView) dialog.findViewById(R.id.dialog_area_listView);
        int shanghai = -1;
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            if (((AreaItem) provinces.getAdapter().getItem(i)).name.equals("上海")) {
                shanghai = i;
            }
        }
        assertTrue(shanghai >= 0);
        // The province's position is also passed as its row id.
        provinces.performItemClick(null, shanghai, shanghai);
        // The OK button on the area picker confirms 上海 before the dialog is submitted.
        dialog.findViewById(R.id.customer_wheel_ok_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.score_subject_area_sure).performClick();

        // Confirming closes the dialog and writes 650, arts (1) and 上海 into SignInUser.
        assertFalse(dialog.isShowing());
        assertEquals(650, SignInUser.getInstance().getUserScore());
        assertEquals(1, SignInUser.getInstance().getUserSubject());
        assertEquals("上海", SignInUser.getInstance().getUserProvince());
        // 上海 arts: 复旦 (660) is a sprint, 上海大学 (590) safe; nothing steady, so that card is off
        idleUntil(() -> counts(main).equals("1/0/1"));
        assertEquals("650", text(main, R.id.homeFragment_scoreView));
        assertEquals("上海 / " + main.getString(R.string.account_subjects_arts),
                text(main, R.id.homeFragment_provinceAndSubject));
        // The steady count is 0, so its card is disabled.
        assertFalse(main.findViewById(R.id.homeFragment_reliable_layout).isEnabled());
    }

    @Test
    public void pickingAProvinceWithTheScoreClearedKeepsTheDialogOpenWithAnEmptyScore() throws Exception {
        MainActivity main = openHome("3/1/2");

        main.findViewById(R.id.homeFragment_set_score_area_subject).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText score = (EditText) dialog.findViewById(R.id.score_subject_area_score);
        // The score is cleared before the area side is opened.
        score.setText("");
        // the area side: 上海 from the province list, then back to the score side
        dialog.findViewById(R.id.score_subject_area_areaLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView provinces = (ListView) dialog.findViewById(R.id.dialog_area_listView);
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            if (((AreaItem) provinces.getAdapter().getItem(i)).name.equals("上海")) {
                provinces.performItemClick(null, i, i);
            }
        }
        dialog.findViewById(R.id.customer_wheel_ok_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Picking the province fills the dialog's province label without closing the dialog or
        // refilling the score. The stored score is still 601.
        assertTrue(dialog.isShowing());
        assertEquals("上海", ((TextView) dialog.findViewById(R.id.score_subject_area_province)).getText().toString());
        assertEquals("", score.getText().toString());
        assertEquals(601, SignInUser.getInstance().getUserScore());
    }

    @Test
    public void theSearchBarAndTheEntriesOpenTheirScreens() throws Exception {
        MainActivity main = openHome("3/1/2");
        // Entries and screens run in parallel, so the click at index i must start screens[i].
        int[] entries = {R.id.homeFragment_search, R.id.homeFragment_select_school_layout,
                R.id.homeFragment_search_professional_layout, R.id.homeFragment_test_personality_layout,
                R.id.homeFragment_submit_volunteer_layout};
        // signed out, "submit volunteer" shows what the VIP report offers
        Class<?>[] screens = {CollegeAndMajorActivity.class, AllSelectActivity.class, FindMajorActivity.class,
                PersonalityTestEnterActivity.class, VIPDetailsPageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void submitVolunteerAsksTheServerWhetherAVipServiceIsBought() throws Exception {
        // A session id, score and subject are set before the activity is built. The same session
        // id must reappear in the questionnaire URL below.
        SignInUser.getInstance().setSessionId("major-sid-u1");
        SignInUser.getInstance().setUserScore(601);
        SignInUser.getInstance().setUserSubject(2);
        MainActivity main = openHome("3/1/2");
        // nothing bought: the VIP page
        main.findViewById(R.id.homeFragment_submit_volunteer_layout).performClick();
        // The VIP page is awaited rather than checked at once, because the decision waits on the
        // server's reply.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VIPDetailsPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a paid VIP service with its test not yet done: the dialog goes on to the questionnaire
        String service = TestServer.server().recordPayment("u1", 9001).get("vip_service_id").getAsString();
        main.findViewById(R.id.homeFragment_submit_volunteer_layout).performClick();
        // This time a dialog appears instead of a screen, and its OK button leads on to the
        // questionnaire.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        Intent questionnaire = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), questionnaire.getComponent().getClassName());
        // The URL carries the signed-in sid and the bought service id as query parameters.
        assertTrue(questionnaire.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL").endsWith("web/question?sid=major-sid-u1&vip_service_id=" + service));
    }

    @Test
    public void aScoreWithNoSafeCollegeSaysSoAndDisablesTheSafeCard() throws Exception {
        MainActivity main = openHome("3/1/2");
        // the new score comes in as the score dialog hands it on, while the home tab is on screen
        SignInUser.getInstance().setUserScore(420);
        // The event posted after changing the score is what makes the tab reload its summary here.
        EventBus.getDefault().post(new UserInfoChangedEvent());
        // At 420 points every one of the six sample colleges is a sprint, so the counts read
        // 6/0/0, both lower cards are off, and a toast appears.
        idleUntil(() -> counts(main).equals("6/0/0"));
        assertFalse(main.findViewById(R.id.homeFragment_guaranteed_layout).isEnabled());
        assertFalse(main.findViewById(R.id.homeFragment_reliable_layout).isEnabled());
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The toast's text is read from the toast_tip_text view inside its custom layout.
        assertEquals(main.getString(R.string.score_too_low),
                ((TextView) toast.getView().findViewById(R.id.toast_tip_text)).getText().toString());
    }
}
