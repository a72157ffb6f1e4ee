/*
 * Robolectric tests for the app's web page screens: CustomWebViewActivity opened through
 * AppNavigator, from a banner or from a college's plan button, and the report pager of
 * ProfessionalTestReportActivity. Robolectric's WebView loads nothing, so the tests read the last
 * URL a WebView was asked for and call its WebViewClient callbacks themselves. Those callbacks
 * stand in for a page finishing, failing or navigating. served() fetches the loaded address from
 * the stub server over HTTP to check the page behind a link. setUp clears the signed-in profile,
 * and signIn() installs one with SID, which the signed-in tests expect in the URLs.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.college.CollegeDetailActivity;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.paper.ProfessionalTestReportActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.view.AppNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Web pages: the page opened with its title, the session id on signed-in pages, back, and the error view. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {

    /**
     * The session id signIn() installs; signed-in pages on the app's server must carry it as the
     * sid query parameter.
     */
    private static final String SID = "web-sid-1";

    /**
     * Base address of the stub server; every app URL in these tests is built on it.
     */
    private String base;

    @Before
    public void setUp() {
        base = TestServer.start();
        // Each test starts signed out; only the tests that call signIn() expect sid in the URLs.
        SignInUser.getInstance().clearUserProfile();
    }

    private static void signIn() {
        UserProfile profile = new UserProfile();
        profile.session_id = SID;
        profile.user_id = "u1";
        SignInUser.getInstance().setUserProfile(profile);
    }

    /**
     * Returns null while the WebView has not been asked to load anything, which the offline case
     * checks.
     */
    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.custom_webview)).getLastLoadedUrl();
    }

    private static String errorText(View errorView) {
        return ((TextView) errorView.findViewById(R.id.errorview_text)).getText().toString();
    }

    /** Opens the page the way AppNavigator does from a screen. */
    private static ActivityController<CustomWebViewActivity> openWebPage(String title, String url) {
        // A plain host activity is enough to call AppNavigator, whose started intent is read back
        // from the host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openWebPage(host, title, url);
        // The intent is checked to target the web page screen, then used unchanged to build the
        // activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup();
    }

    @Test
    public void webPageShowsItsTitleLoadsTheUrlAndBackCloses() {
        String url = base + "web/guide";
        CustomWebViewActivity page = openWebPage("填报指南", url).get();

        assertEquals("填报指南", ((TextView) page.findViewById(R.id.headbar_title)).getText().toString());
        // signed out: the address is loaded as given, under the loading view
        assertEquals(url, loaded(page));
        View errorView = page.findViewById(R.id.custom_webview_error_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertTrue(errorView.findViewById(R.id.errorview_loading_container).isShown());

        WebView webView = page.findViewById(R.id.custom_webview);
        // Reporting the page as finished hides the loading view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, errorView.getVisibility());

        // The head bar's left button finishes the activity.
        page.findViewById(R.id.headbar_left_btn_container).performClick();
        assertTrue(page.isFinishing());
    }

    /** The next web page a screen started, opened as the system would. */
    private static CustomWebViewActivity nextWebPage() {
        Intent next;
        // Started intents are popped in order, skipping any that do not open
        // CustomWebViewActivity, and the first web page intent is the one built.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!CustomWebViewActivity.class.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(CustomWebViewActivity.class, next).setup().get();
    }

    /** The HTML page the stub server answers at the address the web view loads. */
    private static String served(CustomWebViewActivity page) throws IOException {
        // The content type is asserted first, so a wrong answer from the server fails here rather
        // than in the text check.
        HttpURLConnection connection = (HttpURLConnection) new URL(loaded(page)).openConnection();
        assertEquals("text/html; charset=utf-8", connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aBannerAndACollegesEnrolmentPlanOpenTheServersPageOfTheirItem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's ViewPager is the first child of the banner container.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.homeFragment_banner)).getChildAt(0);
        // The test waits for more than two banner pages from the server before clicking.
        TestServer.idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the page on screen is clicked: a child that is laid out (width > 0) whose left edge
        // equals the pager's scroll offset.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getWidth() > 0 && banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                banners.getChildAt(i).performClick();
            }
        }
        assertTrue(served(nextWebPage()).contains("<h1>填报指南</h1><p>三步填好志愿</p>"));

        SignInUser.getInstance().setUserSubject(2); // the admission lines (and pages) of science
        Intent college = new Intent(RuntimeEnvironment.getApplication(), CollegeDetailActivity.class)
                .putExtra(CollegeDetailActivity.EXTRA_COLLEGE_ID, 1);
        CollegeDetailActivity detail = Robolectric.buildActivity(CollegeDetailActivity.class, college).setup().get();
        ListView lines = detail.findViewById(R.id.admit_admission_list);
        // The plan button acts once the college's lines have loaded, so the test waits for them
        // first.
        TestServer.idleUntil(() -> lines.getAdapter().getCount() > 0);
        detail.findViewById(R.id.admit_enrollment_plan).performClick();
        assertTrue(served(nextWebPage()).contains("<h1>北京大学招生计划</h1>"));
    }

    @Test
    public void signedInTestResultAndPushedPagesCarryTheSessionIdOnlyToTheAppsServer() {
        signIn();
        // a personality test's result page, as PersonalityTestActivity opens it
        Intent result = new Intent(RuntimeEnvironment.getApplication(), CustomWebViewActivity.class)
                .putExtra(CustomWebViewActivity.EXTRA_WEBKIT_TITLE, "性格测试")
                .putExtra(CustomWebViewActivity.EXTRA_PAPER_TEST, true)
                .putExtra(CustomWebViewActivity.EXTRA_WEBKIT_URL, base + "paper/result?id=7")
                .putExtra(CustomWebViewActivity.EXTRA_PAPERTEST_ID, 1);
        ActivityController<CustomWebViewActivity> controller =
                Robolectric.buildActivity(CustomWebViewActivity.class, result).setup();
        // The result URL already has a query, so sid is appended with &. The paper test extra also
        // shows the result footer.
        assertEquals(base + "paper/result?id=7&sid=" + SID, loaded(controller.get()));
        assertTrue(controller.get().findViewById(R.id.paper_test_result_footer).isShown());

        // a pushed message opens another address in the same page
        controller.newIntent(new Intent().putExtra(CustomWebViewActivity.EXTRA_WEBKIT_URL, base + "web/notice"));
        // With no query in the address, sid starts the query with ?.
        assertEquals(base + "web/notice?sid=" + SID, loaded(controller.get()));

        // another site's address is loaded as given: the session id stays with the app's server
        controller.newIntent(new Intent().putExtra(CustomWebViewActivity.EXTRA_WEBKIT_URL, "http://news.example/gaokao"));
        // An address outside the app's server gets no sid.
        assertEquals("http://news.example/gaokao", loaded(controller.get()));
    }

    @Test
    public void vipQuestionnaireAsksBeforeLeavingAndClosesWhenSubmitted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openCustomWebView(host, "VIP问卷", base + "zyvip/question", false, true);
        CustomWebViewActivity page = Robolectric.buildActivity(CustomWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The questionnaire page labels its back button 退出 and asks before leaving.
        TextView leave = page.findViewById(R.id.headbar_left_text);
        assertEquals("退出", leave.getText().toString());

        // leaving asks first; cancel stays on the questionnaire
        page.findViewById(R.id.headbar_left_btn_container).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("VIP服务未完成，是否退出？", ((TextView) ask.findViewById(R.id.custom_dialog_title)).getText().toString());
        // Cancel dismisses the question and keeps the page open.
        ask.findViewById(R.id.customer_dialog_cancel).performClick();
        assertFalse(page.isFinishing());

        // the page signals a submitted questionnaire by its link: a tip, and the page closes
        WebView webView = page.findViewById(R.id.custom_webview);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "success://123"));
        assertEquals("问卷提交成功",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tip_text)).getText().toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedLoadShowsTheErrorViewAndNoNetworkRetriesOnTap() {
        String url = base + "web/report";
        CustomWebViewActivity page = openWebPage("志愿报告", url).get();
        WebView webView = page.findViewById(R.id.custom_webview);
        View errorView = page.findViewById(R.id.custom_webview_error_view);

        // The test feeds the client a start, a failed lookup (error code -2) and then a finish.
        // The error view must stay up after the finish, unlike the successful load above.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertTrue(errorView.isShown());
        assertEquals(page.getString(R.string.view_shared_errorview_message_error_h5), errorText(errorView));

        // with no network the page is not asked for; a tap once it is back loads it
        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CustomWebViewActivity offline = openWebPage("志愿报告", url).get();
        View offlineError = offline.findViewById(R.id.custom_webview_error_view);
        assertEquals(offline.getString(R.string.view_shared_errorview_message_networknotavailable), errorText(offlineError));
        // Offline, the screen shows the no-network message and asks the WebView for nothing.
        assertEquals(null, loaded(offline));

        // The network is restored before the tap, because the retry checks it again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Tapping the error view's content retries: the URL is loaded and the loading view shows.
        offlineError.findViewById(R.id.errorview_content_container).performClick();
        assertEquals(url, loaded(offline));
        assertTrue(offlineError.findViewById(R.id.errorview_loading_container).isShown());
    }

    @Test
    public void vipReportTabsLoadTheReportPagesWithTheSessionAndRetryAFailedOne() {
        signIn();
        String reportUrl = base + "zyvip/report?vip_service_id=5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfessionalTestReportActivity.class)
                .putExtra("BUNDLE_CUSTOM_WEBKIT_URL", reportUrl)
                .putExtra("vipReportID", "5")
                .putExtra("HideGenerateVipAnimView", true);
        ProfessionalTestReportActivity report =
                Robolectric.buildActivity(ProfessionalTestReportActivity.class, intent).setup().get();
        // Idling lets the pager build its tab pages and their WebViews before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = report.findViewById(R.id.question_list_viewpager);

        // the first tab is the report page; the third the recommended majors, for this session
        WebView first = pager.getChildAt(0).findViewById(R.id.custom_webview);
        // The report tab loads the report URL as given, without an added sid.
        assertEquals(reportUrl, shadowOf(first).getLastLoadedUrl());
        boolean majors = false;
        // The recommended-majors tab is searched among all built pages rather than at a fixed
        // child index; children without a WebView are skipped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView tab = pager.getChildAt(i).findViewById(R.id.custom_webview);
            // Its address puts sid before vip_service_id, after the report id taken from the
            // intent's vipReportID.
            majors |= tab != null && (base + "zyvip/recommend_majors?sid=" + SID + "&vip_service_id=5")
                    .equals(shadowOf(tab).getLastLoadedUrl());
        }
        assertTrue(majors);

        // a failed report page shows the error view; a tap loads it again
        View errorView = pager.getChildAt(0).findViewById(R.id.custom_webview_error_view);
        shadowOf(first).getWebViewClient().onReceivedError(first, -2, "net::ERR_FAILED", reportUrl);
        // The report pager's error text is view_shared_errorview_message_error, not the _h5 text
        // that CustomWebViewActivity shows.
        assertEquals(report.getString(R.string.view_shared_errorview_message_error), errorText(errorView));
        first.loadUrl("about:blank"); // as the failed page leaves the view
        errorView.findViewById(R.id.errorview_content_container).performClick();
        // The tap reloads the report URL itself, not the blank page the WebView moved to, and
        // shows the loading view.
        assertEquals(reportUrl, shadowOf(first).getLastLoadedUrl());
        assertTrue(errorView.findViewById(R.id.errorview_loading_container).isShown());
    }
}
