/*
 * Robolectric test of CollegeRankingActivity against the stub server. It checks that each
 * rank-type tab lists schools in order ten at a time, that scrolling to the end loads the rest,
 * and that a row opens CollegeDetailActivity with its id. It also checks that the tab editor grid
 * jumps the pager to the tapped type and closes. Each tab's list is reached through the activity's
 * fragments, whose views exist only once the ViewPager has built that page, so every read first
 * waits for the view.
 */
package com.lorrorex.zhiyuan.activity.college;

import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.model.CollegeRakingListModel;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingListData.School;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** College rankings: one tab per rank type from the server, ten schools a page with load-more, a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class CollegeRankingJobsTest {

    private Application app;

    @After
    public void tearDown() {
        CollegeJobs.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The ranking model is a singleton, so both clear calls run before each test to keep tabs
        // and schools from an earlier test off screen.
        CollegeRakingListModel.getInstance().clearData();
        CollegeRakingListModel.getInstance().clear();
    }

    private static CustomListView list(CollegeRankingActivity ranking, int tab) {
        // fragments holds one page per rank type in tab order; getView() is null until the pager
        // creates the page, so callers wait for it first.
        return (CustomListView) ranking.fragments.get(tab).getView().findViewById(R.id.college_raking_listView);
    }

    private static List<String> schools(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof School) {
                names.add(((School) adapter.getItem(i)).school_name);
            }
        }
        return names;
    }

    @Test
    public void tabsListSchoolsByRankAndLoadTheNextPageAtTheEnd() throws Exception {
        CollegeRankingActivity ranking = CollegeJobs.open(CollegeRankingActivity.class, null);
        // Waits for all three tabs, the first tab's view, and that tab's first page of ten
        // schools.
        idleUntil(() -> ranking.fragments.size() == 3 && ranking.fragments.get(0).getView() != null
                && schools(list(ranking, 0)).size() == 10);
        CustomListView first = list(ranking, 0);
        assertEquals("北京大学", schools(first).get(0));
        assertEquals("复旦大学", schools(first).get(2));

        // scrolled to the end: the second page (3 more of 13)
        first.setSelection(first.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        first.layout(0, 0, 320, 20000);
        first.onScrollStateChanged(first, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 13 is the ten schools of the first page plus the three of the second.
        idleUntil(() -> schools(list(ranking, 0)).size() == 13);
        assertEquals("北京联合大学", schools(first).get(12));

        // the 理工类 tab
        ((ViewPager) ranking.findViewById(R.id.viewpager)).setCurrentItem(2);
        idleUntil(() -> ranking.fragments.get(2).getView() != null && schools(list(ranking, 2)).size() == 2);
        assertEquals("清华大学", schools(list(ranking, 2)).get(0));

        CustomListView third = list(ranking, 2);
        // getHeaderViewsCount() + 1 is the second school row; its college id, 4, must reach the
        // detail.
        shadowOf(third).performItemClick(third.getHeaderViewsCount() + 1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CollegeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra(CollegeDetailActivity.EXTRA_COLLEGE_ID, 0));
    }

    @Test
    public void tabEditorJumpsToTheTappedRankType() throws Exception {
        CollegeRankingActivity ranking = CollegeJobs.open(CollegeRankingActivity.class, null);
        idleUntil(() -> ranking.fragments.size() == 3);

        // The arrow opens tabEditView, whose grid lists one cell per rank type.
        ranking.findViewById(R.id.college_ranking_arrow_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ranking.tabEditView.getVisibility());
        GridView grid = (GridView) ranking.findViewById(R.id.tabeditview_dragGridView);
        assertEquals(3, grid.getAdapter().getCount());

        // The second cell's view is passed when the grid has laid it out, otherwise null; position
        // 1 picks the second rank type either way.
        grid.performItemClick(grid.getChildCount() > 1 ? grid.getChildAt(1) : null, 1, 1);
        // Advances the looper clock a second so posted and delayed work from the tap runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) ranking.findViewById(R.id.viewpager)).getCurrentItem());
        idleUntil(() -> ranking.fragments.get(1).getView() != null && schools(list(ranking, 1)).size() == 9);
        assertEquals(View.GONE, ranking.tabEditView.getVisibility());
    }
}
