/*
 * Robolectric tests for the college news screen, CollegeRelateiveInfoActivity: one tab per tag
 * from the server, paging, opening an item and the server's read count. Tabs are not looked up by
 * index. lists() walks the activity's fragments and then each one's child fragments to collect the
 * built sub-fragment list views. tab() then picks the list whose first paper title starts with the
 * tag. views() asks the stub server directly for a paper's read count, so the test can poll until
 * a click has been counted.
 */
package com.lorrorex.zhiyuan.activity.college;

import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.fragment.college.CollegeRelativeInfoSubFragment;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** College news: one tab per tag from the server, twenty a page with load-more, an item opens its page and counts a read. */
@RunWith(RobolectricTestRunner.class)
public class CollegeNewsJobsTest {

    /**
     * Application context whose shadow records the activities the news screen starts.
     */
    private Application app;

    @After
    public void tearDown() {
        // Closes every activity CollegeJobs opened or tracked, including the recreated one.
        CollegeJobs.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The news lists of the tabs that are built (pages of the news fragment), by their first title. */
    private static List<CustomListView> lists(CollegeRelateiveInfoActivity news) {
        List<CustomListView> lists = new ArrayList<>();
        for (Fragment page : news.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
                if (fragment instanceof CollegeRelativeInfoSubFragment && fragment.getView() != null) {
                    lists.add((CustomListView) fragment.getView().findViewById(R.id.fragment_college_relativeinfofragment_info_sub_listview));
                }
            }
        }
        return lists;
    }

    private static List<String> titles(CustomListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list whose adapter is still null yields no titles, so polling callers just try again.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Entries that are not Paper, such as header or footer entries of the list, are
            // skipped, so titles reflect only news rows.
            if (adapter.getItem(i) instanceof Paper) {
                titles.add(((Paper) adapter.getItem(i)).paper_title);
            }
        }
        return titles;
    }

    private static CustomListView tab(CollegeRelateiveInfoActivity news, String tag) {
        for (CustomListView list : lists(news)) {
            // Matches on the first title's prefix and returns the first list that matches, or null
            // while no built list starts with the tag.
            if (!titles(list).isEmpty() && titles(list).get(0).startsWith(tag)) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void newsTabsPageByTagAndAReadIsCounted() throws Exception {
        // The screen needs no extras, so it is opened with a null intent.
        CollegeRelateiveInfoActivity news = CollegeJobs.open(CollegeRelateiveInfoActivity.class, null);
        idleUntil(() -> tab(news, "高考资讯") != null && tab(news, "招生政策") != null);

        CustomListView first = tab(news, "高考资讯");
        // The first page holds twenty papers, newest first, so the top one is 第25期.
        assertEquals(20, titles(first).size());
        assertEquals("高考资讯第25期", titles(first).get(0));
        assertEquals(4, titles(tab(news, "招生政策")).size());

        // the end of the list loads the 21st
        first.setSelection(first.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        first.layout(0, 0, 320, 40000);
        first.onScrollStateChanged(first, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> titles(first).size() == 21);
        assertEquals("高考资讯第1期", titles(first).get(20));

        // an item opens its page and the server counts the read
        shadowOf(first).performItemClick(first.getHeaderViewsCount());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("高考资讯第25期", page.getStringExtra("BUNDLE_CUSTOM_WEBKIT_TITLE"));
        assertEquals(TestServer.start() + "web/news/325", page.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL"));
        // The read is counted by a request in the background, so the test polls the server until
        // that paper's count reaches 26.
        idleUntil(() -> views(325) == 26);
    }

    @Test
    public void aRecreatedScreensTabListsKeepTheirTagAndLoad() throws Exception {
        // track() registers the controller so tearDown closes the rebuilt activity as well.
        ActivityController<CollegeRelateiveInfoActivity> controller =
                CollegeJobs.track(Robolectric.buildActivity(CollegeRelateiveInfoActivity.class)).setup();
        idleUntil(() -> tab(controller.get(), "招生政策") != null);

        // the system rebuilds the screen (a rotation, a restored process): the tab lists that it restores,
        // beside the pages built again from the tags, load their tag's news too
        controller.recreate();
        CollegeRelateiveInfoActivity news = controller.get();
        // Waits until lists exist and none of them is still empty, which fails if a restored list
        // never loads its tag.
        idleUntil(() -> !lists(news).isEmpty() && lists(news).stream().noneMatch(list -> titles(list).isEmpty()));
        assertEquals(4, titles(tab(news, "招生政策")).size());
    }

    /**
     * Asks for the single newest 高考资讯 paper and returns its views only when its id is paperId,
     * otherwise -1, so a poll never reads another paper's count. Checked exceptions become
     * AssertionError because the method is called inside an idleUntil lambda.
     */
    private static int views(int paperId) {
        try {
            JsonObject answer = CollegeJobs.call("paper/list?type=news&page_size=1&tag=" + URLEncoder.encode("高考资讯", "UTF-8"), null);
            JsonObject paper = answer.getAsJsonArray("papers").get(0).getAsJsonObject();
            return paper.get("paper_id").getAsInt() == paperId ? paper.get("paper_views").getAsInt() : -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
