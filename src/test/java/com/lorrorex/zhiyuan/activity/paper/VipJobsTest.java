/*
 * Drives the VIP screens under Robolectric against the local TestServer stub, signing a user in by
 * setting a session id on the SignInUser singleton before each activity is built. Each test builds
 * an activity and waits with idleUntil until the server's answer reaches the views. It then taps
 * views and checks the intents the shadow application recorded, read through nextStarted. Payments
 * are seeded with TestServer.server().recordPayment before the session is set and the screen is
 * built, so the first load already sees them. The VIP test and volunteer-dialog helpers chain
 * screens by feeding each started intent into the next buildActivity call.
 */
package com.lorrorex.zhiyuan.activity.paper;

import static com.lorrorex.zhiyuan.activity.paper.PersonalityTestJobsTest.idleUntil;
import static com.lorrorex.zhiyuan.activity.paper.PersonalityTestJobsTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.pay.ProductPayActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QaTests;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.bean.UserProfileEvent;
import com.lorrorex.zhiyuan.fragment.pay.PayOrderInfo;
import com.lorrorex.zhiyuan.fragment.professionaltestreport.CollegeGroup;
import com.lorrorex.zhiyuan.fragment.professionaltestreport.RecommendedCollegeFragment;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.MyLockModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.VIPReport;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The VIP service: its details and pay, the unlock-all page, my VIP reports and a report's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    private Application app;

    @Before
    public void setUp() {
        // Runs before every test: starts the stub server, clears the session id so no test
        // inherits a signed-in user, and resets MyLockModel before any screen is built.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        SignInUser.getInstance().setSessionId("");
        MyLockModel.reset();
    }

    /**
     * Reads a TextView's current text by id; a view of another type throws ClassCastException and
     * a missing id throws NullPointerException, failing the test.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
     * exactly one started screen; a null fails the test here rather than at a later getComponent
     * call.
     */
    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void vipDetailsShowThePriceAndPayNeedsTheAgreement() throws Exception {
        SignInUser.getInstance().setSessionId("major-sid-u1");
        VIPDetailsPageActivity page = Robolectric.buildActivity(VIPDetailsPageActivity.class).setup().get();
        // The price arrives from the server asynchronously, so the test polls until 298 shows
        // before tapping anything.
        idleUntil(() -> "298".equals(text(page, R.id.vip_real_price)));

        page.findViewById(R.id.view_reserve_protocol_tv).performClick();
        // Consuming the protocol page's intent here keeps it from being read as the pay intent
        // further down.
        assertTrue(nextStarted().toUri(0).contains("reserve_protocal.html"));

        // unticking the agreement stops the payment
        page.findViewById(R.id.view_agree_vip_treaty_ll).performClick();
        // With the agreement unticked, the pay tap only shows the tip toast, and the null check
        // confirms no screen was queued.
        page.findViewById(R.id.view_pay_vip).performClick();
        assertEquals(page.getString(R.string.agree_vip_protocol_tip), toastText());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The agreement row toggles, so a second tap ticks it again before paying.
        page.findViewById(R.id.view_agree_vip_treaty_ll).performClick();
        page.findViewById(R.id.view_pay_vip).performClick();
        Intent pay = nextStarted();
        assertEquals(ProductPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the product id as a String and the price as an int; the default of 0
        // makes a missing price extra fail the check.
        assertEquals("9001", pay.getStringExtra("productID"));
        assertEquals(298, pay.getIntExtra("productPrice", 0));
        assertFalse(page.isFinishing());
    }

    @Test
    public void unlockAllShowsPriceUntilBoughtAndAnUnpaidOrderDoesNotUnlock() throws Exception {
        SignInUser.getInstance().setSessionId("major-sid-u1");
        PurchaseUnlockActivity page = Robolectric.buildActivity(PurchaseUnlockActivity.class).setup().get();
        // 98 is the unlock-all price shown to a user with no recorded 9002 payment.
        idleUntil(() -> "98".equals(text(page, R.id.vip_real_price)));
        // Before purchase, the buy prompt shows and the paid view with the expiry date is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_pay_vip_nobuy).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.view_pay_vip_buy).getVisibility());

        page.findViewById(R.id.view_pay_vip_nobuy).performClick();
        Intent pay = nextStarted();
        assertEquals(ProductPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9002", pay.getStringExtra("productID"));

        // an order the server does not know as paid is refused: the service stays locked
        EventBus.getDefault().post(PayOrderInfo.create("9002", "productZhiyuanVip", "9002", "0", "T-NOT-PAID"));
        // The event carries trade number T-NOT-PAID, for which the stub has no payment; the page
        // reacts by finishing and toasting the activation failure.
        idleUntil(page::isFinishing);
        assertEquals("功能全解锁服务激活失败,请联系客服!", toastText());
        // A freshly built page still shows the price, so the refused order did not unlock the
        // service.
        PurchaseUnlockActivity again = Robolectric.buildActivity(PurchaseUnlockActivity.class).setup().get();
        idleUntil(() -> "98".equals(text(again, R.id.vip_real_price)));

        // a user whose payment the test recorded sees until when it lasts
        TestServer.server().recordPayment("u2", 9002);
        // The payment for u2 is recorded before the session switches to u2 and the page is built,
        // so the first load shows it as bought.
        SignInUser.getInstance().setSessionId("major-sid-u2");
        PurchaseUnlockActivity bought = Robolectric.buildActivity(PurchaseUnlockActivity.class).setup().get();
        idleUntil(() -> bought.findViewById(R.id.view_pay_vip_buy).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bought.findViewById(R.id.view_pay_vip_nobuy).getVisibility());
        // The expiry is today plus 365 days; for example, a payment recorded today shows the same
        // date one year later.
        assertEquals("有效期到：" + LocalDate.now().plusDays(365), text(bought, R.id.date_tv));
    }

    /**
     * Collects the UserProfileEvents posted while this test object is registered with EventBus;
     * only the main-screen test registers it.
     */
    private final List<UserProfileEvent> profiles = new ArrayList<>();

    /**
     * The de.greenrobot EventBus delivers to public methods named onEvent on a registered object,
     * so renaming this method stops delivery and the main-screen test then waits in vain.
     */
    public void onEvent(UserProfileEvent event) {
        profiles.add(event);
    }

    @Test
    public void theVipUsersMainScreenReloadsItsProfileWithoutAFailure() throws Exception {
        SignInUser.getInstance().setSessionId("major-sid-u2");
        // Registering before MainActivity is built ensures a profile event posted during its setup
        // is not missed.
        EventBus.getDefault().register(this);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // Waits for at least one profile event. The finally block unregisters this object and
            // tears the screen down even if the wait fails, so no later test is left with a
            // registered subscriber or a live main screen.
            idleUntil(() -> !profiles.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
            main.pause().stop().destroy();
        }
        // No toast means the profile reload showed no error message.
        assertNull(ShadowToast.getLatestToast());
    }

    /** Taps the answer at childPosition of the VIP test page's question at groupPosition. */
    private static void answer(PersonalityVIPTestActivity page, int groupPosition, int childPosition) {
        // A collapsed group has no flat positions for its children, so the group is expanded
        // first. getFlatListPosition maps the packed (group, child) pair to the row index that
        // performItemClick needs; with only group 0 expanded, its answer 1 sits at flat position
        // 2.
        ExpandableListView list = page.questionListView;
        if (!list.isGroupExpanded(groupPosition)) {
            list.expandGroup(groupPosition);
        }
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
        // The clicked View is a fresh detached one; the listener receives the flat position and
        // the child index as the id.
        list.performItemClick(new View(page), flat, childPosition);
    }

    /** Answers every question of the VIP test page this intent opens with the answer at choice, and submits it. */
    private static void submitVipTest(Intent test, int choice) throws Exception {
        PersonalityVIPTestActivity page = Robolectric.buildActivity(PersonalityVIPTestActivity.class, test).setup().get();
        // The first page shows 10 questions. Answering all 10 grows the paper to 25 questions. Two
        // further passes then apply the same choice to every group the adapter shows.
        idleUntil(() -> page.adapter.getGroupCount() == 10);
        for (int question = 0; question < 10; question++) {
            answer(page, question, choice);
        }
        idleUntil(() -> page.paper.getCurrentSize() == 25);
        for (int onPage = 1; onPage < 3; onPage++) {
            for (int question = 0; question < page.adapter.getGroupCount(); question++) {
                answer(page, question, choice);
            }
        }
        // Submitting opens a confirmation dialog whose OK button sends the answers; the test then
        // waits for the page to finish.
        page.submitAnswer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        idleUntil(page::isFinishing);
    }

    /** The HTML page the stub server answers at this address, as a web view loads it. */
    private static String served(String url) {
        // start() yields a String whose length is cut from the front of url, leaving the path and
        // query that QaTests.get requests from the stub.
        return QaTests.get(url.substring(TestServer.start().length()));
    }

    /** 提交志愿 on the main screen, then the button of the dialog it shows: the screen that opens. */
    private Intent submitVolunteer(MainActivity main) throws Exception {
        main.findViewById(R.id.homeFragment_submit_volunteer_layout).performClick();
        // The dialog appears asynchronously, so the test waits until it is showing before tapping
        // its OK button.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        return nextStarted();
    }

    @Test
    public void aPaidVipGoesThroughTheQuestionnaireAndTheVipTestThenTheDialogLeadsToTheMainScreen() throws Exception {
        // recordPayment returns a JSON object whose vip_service_id names the new service; the
        // questionnaire URL must carry it together with the session id.
        String service = TestServer.server().recordPayment("202", 9001).get("vip_service_id").getAsString();
        SignInUser.getInstance().setSessionId("sid-user-202");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CustomWebViewActivity question = Robolectric.buildActivity(CustomWebViewActivity.class, submitVolunteer(main.get())).setup().get();
        WebView webView = question.findViewById(R.id.custom_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("web/question?sid=sid-user-202&vip_service_id=" + service));
        assertTrue(served(url).contains("<select name=\"category\"><option>工学</option>"));

        // submitted as the web view sends the form, it links on to the VIP test
        String sent = served(url + "&province=" + URLEncoder.encode("河北", "UTF-8") + "&category=" + URLEncoder.encode("工学", "UTF-8"));
        assertTrue(sent, sent.contains("<a href=\"next://lorrorex\">"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "next://lorrorex"));
        // every question answered 不太符合 (the third answer, score "3")
        submitVipTest(nextStarted(), 2);
        // Choice index 2 for every question yields type C in the report URL that the test opens.
        Intent report = nextStarted();
        assertEquals(ProfessionalTestReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL").endsWith("paper/result?id=1&type=C"));

        // all done, the dialog of 提交志愿 goes to the main screen
        assertEquals(MainActivity.class.getName(), submitVolunteer(main.get()).getComponent().getClassName());
        // The main screen is torn down so it does not outlive this test.
        main.pause().stop().destroy();
    }

    @Test
    public void myVipReportShowsAPageOnEachTabTheReportWithTheTypeOfTheUsersAnswers() throws Exception {
        String service = TestServer.server().recordPayment("202", 9001).get("vip_service_id").getAsString();
        SignInUser.getInstance().setSessionId("sid-user-202");
        // The service id is stored in SettingPreferences before the VIP test is opened from a bare
        // host activity with argument 1.
        SettingPreferences.getInstance(app).setVipServiceId(service);
        AppNavigator.openVipPersonalityTest(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        // every question answered 比较符合 (the second answer): type B
        submitVipTest(nextStarted(), 1);
        // The report intent is consumed only so that the list row's intent is the next one read.
        nextStarted(); // the report the test opens

        VIPReprotListActivity list = Robolectric.buildActivity(VIPReprotListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.VIPReportList_ListView);
        // The test waits for both the adapter's data and the drawn rows, because firstRow reads
        // child views, which exist only after layout.
        idleUntil(() -> !reports(rows).isEmpty() && rows.getChildCount() > 0);
        assertEquals(service, reports(rows).get(0).vip_service_id);
        firstRow(rows).findViewById(R.id.allLayout).performClick();
        ProfessionalTestReportActivity page = Robolectric.buildActivity(ProfessionalTestReportActivity.class, nextStarted()).setup().get();
        // Idling the main looper lets the report's fragments attach and create their views before
        // the loop reads them.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> pages = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            WebView tab = fragment.getView().findViewById(R.id.custom_webview);
            // Tabs with a web view are recorded as the HTML the stub serves at their last loaded
            // URL; a tab without one is recorded by its class name.
            pages.add(tab == null ? fragment.getClass().getSimpleName() : served(shadowOf(tab).getLastLoadedUrl()));
        }
        assertEquals(4, pages.size());
        // Choice index 1 for every answer gives type B in the report tab. The colleges tab is the
        // native fragment, and the last two tabs are pages served by the stub.
        assertTrue(pages.get(0), pages.get(0).contains("你的结果类型：B（稳健均衡型）"));
        assertEquals(RecommendedCollegeFragment.class.getSimpleName(), pages.get(1));
        assertTrue(pages.get(2), pages.get(2).contains("<h1>推荐专业</h1><p>软件工程<br>法学</p>"));
        assertTrue(pages.get(3), pages.get(3).contains("法学：培养在立法"));
    }

    private static List<VIPReport> reports(ListView list) {
        // Keeps only the VIPReport items of the adapter in adapter order; a null adapter, as
        // before the first load, gives an empty list.
        List<VIPReport> reports = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof VIPReport) {
                reports.add((VIPReport) adapter.getItem(i));
            }
        }
        return reports;
    }

    /** The first report row shown in the list. */
    private static View firstRow(ListView list) {
        // Scans the visible children and keeps the first one that contains a VipReportTitle view,
        // skipping any child without it; later matches are ignored.
        View first = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.VipReportTitle);
            if (row != null && first == null) {
                first = list.getChildAt(i);
            }
        }
        assertNotNull(first);
        return first;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns view itself if it has the type, otherwise the first
        // match among its descendants in child order, or null if there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myVipReportsListThePaidReportsNewestFirstAndOpenOne() throws Exception {
        // Two payments are recorded for u2 in this order; the later one is expected at the top of
        // the list.
        String older = TestServer.server().recordPayment("u2", 9001).get("vip_service_id").getAsString();
        String newer = TestServer.server().recordPayment("u2", 9001).get("vip_service_id").getAsString();
        SignInUser.getInstance().setSessionId("major-sid-u2");
        VIPReprotListActivity page = Robolectric.buildActivity(VIPReprotListActivity.class).setup().get();
        ListView list = page.findViewById(R.id.VIPReportList_ListView);
        idleUntil(() -> reports(list).size() == 2);
        assertEquals(newer, reports(list).get(0).vip_service_id);
        assertEquals(older, reports(list).get(1).vip_service_id);

        View first = firstRow(list);
        // The first row, the newer of the two reports, shows 二 in its title.
        assertEquals("我的志愿VIP报告(二)", ((TextView) first.findViewById(R.id.VipReportTitle)).getText().toString());
        first.findViewById(R.id.allLayout).performClick();
        Intent report = nextStarted();
        assertEquals(ProfessionalTestReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the chosen service id as the vipReportID extra.
        assertEquals(newer, report.getStringExtra("vipReportID"));
    }

    @Test
    public void aUserWithoutAPaidVipOrderHasNoReports() throws Exception {
        SignInUser.getInstance().setSessionId("major-sid-u1");
        VIPReprotListActivity page = Robolectric.buildActivity(VIPReprotListActivity.class).setup().get();
        idleUntil(() -> {
            // The error view is searched for anywhere under vipReportContent; the wait ends only
            // once it reports the NoData type.
            BaseErrorView error = find(page.findViewById(R.id.vipReportContent), BaseErrorView.class);
            return error != null && error.getErrorType() == ErrorType.NoData;
        });
        assertTrue(reports(page.findViewById(R.id.VIPReportList_ListView)).isEmpty());
    }

    @Test
    public void reportHasFourTabsForTheChosenReport() {
        SignInUser.getInstance().setSessionId("major-sid-u2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The report URL is passed as given; the other tabs' URLs must be built from the session
        // id and service id 72.
        AppNavigator.openProfessionalReport(host, "72", "http://127.0.0.1/zyvip/report?vip_service_id=72");
        ProfessionalTestReportActivity page = Robolectric.buildActivity(ProfessionalTestReportActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup tabs = page.findViewById(R.id.page_title_bar_container);
        assertEquals(4, tabs.getChildCount());
        assertEquals(List.of(page.getString(R.string.vip_title_test_reprot), page.getString(R.string.vip_title_recommended_college),
                page.getString(R.string.vip_title_recommended_professional), page.getString(R.string.vip_title_professional_revelation)),
                List.of(tabText(tabs, 0), tabText(tabs, 1), tabText(tabs, 2), tabText(tabs, 3)));
        // The pager has one page per tab title.
        assertEquals(4, page.viewPager.getAdapter().getCount());

        List<String> urls = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // Only fragments with arguments carry a web URL; a fragment without arguments is
            // skipped.
            if (fragment.getArguments() != null) {
                urls.add(fragment.getArguments().getString("BUNDLE_CUSTOM_WEBKIT_URL"));
            }
        }
        assertTrue(urls.toString(), urls.contains("http://127.0.0.1/zyvip/report?vip_service_id=72"));
        assertTrue(urls.toString(), urls.stream().anyMatch(u -> u.endsWith("zyvip/recommend_majors?sid=major-sid-u2&vip_service_id=72")));
        assertTrue(urls.toString(), urls.stream().anyMatch(u -> u.endsWith("zyvip/majorSecret?sid=major-sid-u2&vip_service_id=72")));

        // Tapping the fourth tab title switches the pager to index 3.
        tabs.getChildAt(3).performClick();
        assertEquals(3, page.viewPager.getCurrentItem());
    }

    @Test
    public void reportRecommendsCollegesInThreeRiskGroupsThatCanBeFollowed() throws Exception {
        SignInUser.getInstance().setSessionId("major-sid-u2");
        // Score, province and subject are set on SignInUser before the report opens, so the
        // college counts use these values.
        SignInUser.getInstance().setUserScore(600);
        SignInUser.getInstance().setUserProvince("北京");
        SignInUser.getInstance().setUserSubject(2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openProfessionalReport(host, "72", "http://127.0.0.1/zyvip/report?vip_service_id=72");
        ProfessionalTestReportActivity page = Robolectric.buildActivity(ProfessionalTestReportActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecommendedCollegeFragment fragment = null;
        for (Fragment item : page.getSupportFragmentManager().getFragments()) {
            if (item instanceof RecommendedCollegeFragment) {
                fragment = (RecommendedCollegeFragment) item;
            }
        }
        assertNotNull(fragment);
        ExpandableListView list = fragment.getView().findViewById(R.id.explistview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Waits until there are three groups, each with a college list; the first list must be
        // non-empty because its first college is followed below.
        idleUntil(() -> adapter.getGroupCount() == 3 && group(adapter, 0).colleges != null && !group(adapter, 0).colleges.isEmpty()
                && group(adapter, 1).colleges != null && group(adapter, 2).colleges != null);
        // counted with the VIP user's own score, subject and province (北京, science, 600), as the home summary counts
        assertEquals("3/1/2", group(adapter, 0).count + "/" + group(adapter, 1).count + "/" + group(adapter, 2).count);

        // Groups come in sprint, suggest, safe order, and each title comes from a string resource.
        assertEquals(List.of(page.getString(R.string.vip_title_recommended_college_sprint),
                page.getString(R.string.vip_title_recommended_college_suggest),
                page.getString(R.string.vip_title_recommended_college_safe)),
                List.of(group(adapter, 0).title, group(adapter, 1).title, group(adapter, 2).title));
        List<String> sprint = new ArrayList<>();
        for (College college : group(adapter, 0).colleges) {
            sprint.add(college.college_name);
        }
        assertTrue(sprint.toString(), sprint.contains("北京大学"));

        College first = group(adapter, 0).colleges.get(0);
        // getChildView is called with no view to reuse, so it builds a fresh row for group 0's
        // first college, whose follow button is tapped directly.
        View row = adapter.getChildView(0, 0, false, null, list);
        row.findViewById(R.id.interest_add).performClick();
        // The college object's followed flag becomes true once the follow succeeds, and a success
        // toast follows.
        idleUntil(() -> first.followed);
        assertEquals(page.getString(R.string.focus_result_success), toastText());
    }

    private static CollegeGroup group(ExpandableListAdapter adapter, int index) {
        // A group of any other type throws ClassCastException here.
        return (CollegeGroup) adapter.getGroup(index);
    }

    private static String tabText(ViewGroup tabs, int index) {
        // Reads the title_textview inside the tab at index; the tab order matches the pager's page
        // order.
        return ((TextView) tabs.getChildAt(index).findViewById(R.id.title_textview)).getText().toString();
    }
}
