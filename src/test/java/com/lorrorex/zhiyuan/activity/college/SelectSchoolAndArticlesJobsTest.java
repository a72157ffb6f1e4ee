/*
 * Robolectric tests against TestServer for three things: the three entries of the 选学校 screen, the
 * rank article list opening each article's web page, and the career guide page. next() takes one
 * started intent off the application's shadow per call, so every click that starts a screen is
 * followed by exactly one next(). The value returned by TestServer.start() is used again inside
 * assertions as the prefix the expected page URLs are built on.
 */
package com.lorrorex.zhiyuan.activity.college;

import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.comprehensive.AllSelectActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 选学校 (its three entries), the ranking articles opening their page, and the career guide page. */
@RunWith(RobolectricTestRunner.class)
public class SelectSchoolAndArticlesJobsTest {

    /**
     * Application context whose shadow records every activity started in a test.
     */
    private Application app;

    @After
    public void tearDown() {
        CollegeJobs.closeAll();
    }

    /**
     * Each test restarts access to the test server before it opens any screen.
     */
    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent next() {
        // Gives null when no activity was started since the last call, which would fail the
        // assertions that use it with a NullPointerException.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void selectSchoolOpensAllCollegesRankingAndBatchLines() {
        AllSelectActivity select = CollegeJobs.open(AllSelectActivity.class, null);
        // Idles the main looper so work posted during setup is done before the entries are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        select.findViewById(R.id.all_college).performClick();
        Intent all = next();
        assertEquals(CollegeListActivity.class.getName(), all.getComponent().getClassName());
        // The list screen must be told, through its "from" extra, to show all colleges; 0 is the
        // default when the extra is missing.
        assertEquals(CollegeListActivity.FROM_ALL, all.getIntExtra("from", 0));
        select.findViewById(R.id.order_by_college).performClick();
        assertEquals(CollegeRankingActivity.class.getName(), next().getComponent().getClassName());
        select.findViewById(R.id.batch_line_college).performClick();
        assertEquals(CollegeBatchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rankingArticlesNewestFirstOpenTheirPage() throws Exception {
        RankListActivity ranks = CollegeJobs.open(RankListActivity.class, null);
        // The wait ends only when the adapter holds more than its header and footer rows, meaning
        // at least one article has arrived.
        idleUntil(() -> ranks.listView.getAdapter() != null && ranks.listView.getAdapter().getCount()
                > ranks.listView.getHeaderViewsCount() + ranks.listView.getFooterViewsCount());
        int first = ranks.listView.getHeaderViewsCount();
        // only the "rank" papers, newest first
        assertEquals(2, ranks.listView.getAdapter().getCount() - first - ranks.listView.getFooterViewsCount());
        assertEquals("2026中国大学综合排行榜", ((Paper) ranks.listView.getAdapter().getItem(first)).paper_title);

        // first + 1 is the second article. Its title and a URL built from the server prefix plus
        // its paper id go into the web view's extras.
        shadowOf(ranks.listView).performItemClick(first + 1);
        Intent page = next();
        assertEquals(CustomWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("理工类大学排行榜", page.getStringExtra("BUNDLE_CUSTOM_WEBKIT_TITLE"));
        assertEquals(TestServer.start() + "web/paper/102", page.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL"));
    }

    @Test
    public void careerGuideShowsTheServersCareerPaper() throws Exception {
        ProfessionAllActivity career = CollegeJobs.open(ProfessionAllActivity.class, null);
        HeadBar headBar = (HeadBar) career.findViewById(R.id.activity_college_professionall_headbar);
        // The title changes once the career paper has loaded, so the URL is checked only after
        // that.
        idleUntil(() -> "职业规划指南".equals(headBar.getTitle()));
        WebView page = (WebView) career.findViewById(R.id.activity_college_professionall_webview);
        assertEquals(TestServer.start() + "web/paper/201", shadowOf(page).getLastLoadedUrl());
    }
}
