/*
 * Robolectric tests of CollegeListActivity against the stub server. They cover the recommend list
 * opened from a risk card, the area, type and more filter panels, the no-data overlay, following
 * and unfollowing a college while signed in, pull-to-refresh, and opening a detail from a row.
 * setUp resets the SignInUser and RecommentCollegeListModel singletons before every test, because
 * they outlive each test; tearDown destroys every opened activity. Each test opens the list
 * through an intent, then waits with idleUntil for the server's rows before reading or tapping
 * them.
 */
package com.lorrorex.zhiyuan.activity.college;

import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.collegeNames;
import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.idleUntil;
import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.shows;
import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.tapType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.model.RecommentCollegeListModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.CustomListView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The college list: the home cards' risk filter, the area / type / more filter panel, and a search result. */
@RunWith(RobolectricTestRunner.class)
public class CollegeListJobsTest {

    private Application app;

    @After
    public void tearDown() {
        // Runs even after a failed test, so no activity from this test stays alive into the next
        // one.
        CollegeJobs.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // SignInUser is a singleton that signIn in another test may have changed, so the user is
        // reset here; province, score and subject decide which colleges the recommend list asks
        // for.
        SignInUser.getInstance().setSessionId("");
        SignInUser.getInstance().setUserProvince("北京");
        SignInUser.getInstance().setUserScore(600);
        SignInUser.getInstance().setUserSubject(2);
        // Puts the shared recommend-list model back to its start state, so filters set in one test
        // cannot carry into the next.
        RecommentCollegeListModel.getInstance().reset();
    }

    /**
     * from selects the kind of list, such as FROM_RECOMMEND, FROM_ALL or FROM_QUERY; key and value
     * travel as the filter_type_key and filter_type_value extras and may be null.
     */
    private CollegeListActivity open(int from, String key, String value) {
        Intent intent = new Intent(app, CollegeListActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("filter_type_key", key);
        intent.putExtra("filter_type_value", value);
        return CollegeJobs.open(CollegeListActivity.class, intent);
    }

    private static List<String> rows(CollegeListActivity list) {
        // Only College items are collected, so header rows are never counted.
        return collegeNames(list.listView.getAdapter());
    }

    @Test
    public void sprintCardListsOnlyTheProvincesCollegesAboveTheScoreByRank() throws Exception {
        CollegeListActivity list = open(CollegeListActivity.FROM_RECOMMEND, "risk", "3");
        // Waits for the first non-empty answer rather than a fixed delay, since rows only appear
        // after the stub server's reply is handled on the main looper.
        idleUntil(() -> !rows(list).isEmpty());

        assertEquals("推荐院校-冲刺", ((HeadBar) list.findViewById(R.id.college_List_headbar)).getTitle());
        // the exam province's science lines above 600, best ranked first
        assertEquals(Arrays.asList("北京大学", "清华大学", "北京师范大学"), rows(list));
        // a signed-out user sees the VIP footer
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_pay_vip_textview).getVisibility());
    }

    @Test
    public void areaThenMorePanelNarrowTheListAndLabelTheTabs() throws Exception {
        CollegeListActivity list = open(CollegeListActivity.FROM_ALL, null, null);
        // Waiting for all 13 rows ensures the unfiltered load is finished, so its late answer
        // cannot overwrite the filtered result checked next.
        idleUntil(() -> rows(list).size() == 13);

        list.findViewById(R.id.area_select).performClick();
        // The area tab opens the shared categoryView panel, and picking a row closes it again and
        // reloads with that area.
        assertEquals(View.VISIBLE, list.categoryView.getVisibility());
        tapType((ListView) list.findViewById(R.id.area_listview), "上海");
        assertEquals(View.GONE, list.categoryView.getVisibility());
        idleUntil(() -> rows(list).equals(Arrays.asList("复旦大学", "上海大学")));
        assertEquals("上海", ((TextView) list.findViewById(R.id.area_view)).getText().toString());

        // 更多: area 北京, type 理工类, then OK
        list.findViewById(R.id.more_select).performClick();
        ListView categories = (ListView) list.findViewById(R.id.category_type_listview);
        ListView values = (ListView) list.findViewById(R.id.category_type_content_listview);
        // In the more panel the left list picks a category and the right list then shows that
        // category's values, so each category tap must come before its value tap; the rows are
        // only awaited after category_ok.
        tapType(categories, "地区");
        tapType(values, "北京");
        tapType(categories, "院校类型");
        tapType(values, "理工类");
        list.findViewById(R.id.category_ok).performClick();
        idleUntil(() -> rows(list).equals(Arrays.asList("清华大学", "北京交通大学")));
        // Choices from the more panel are written back to the area and type tab labels as well.
        assertEquals("北京", ((TextView) list.findViewById(R.id.area_view)).getText().toString());
        assertEquals("理工类", ((TextView) list.findViewById(R.id.college_type_view)).getText().toString());

        // the type tab back to 不限 keeps the area
        list.findViewById(R.id.college_type_select).performClick();
        // Setting only the type back to 不限 keeps the 北京 area: six rows remain and none of them is
        // a 上海 college.
        tapType((ListView) list.findViewById(R.id.college_type_listview), "不限");
        idleUntil(() -> rows(list).size() == 6);
        assertFalse(rows(list).contains("复旦大学"));
    }

    @Test
    public void aFilterWithNoMatchShowsTheNotFoundView() throws Exception {
        CollegeListActivity list = open(CollegeListActivity.FROM_ALL, null, null);
        idleUntil(() -> rows(list).size() == 13);

        list.findViewById(R.id.area_select).performClick();
        // 海南 has no colleges on the stub server, so the filtered answer is empty.
        tapType((ListView) list.findViewById(R.id.area_listview), "海南");
        // The empty result is signalled by the NoData state of the error view inside
        // content_container, while the area label still shows the choice.
        idleUntil(() -> shows(list.findViewById(R.id.content_container), ErrorType.NoData));
        assertEquals("海南", ((TextView) list.findViewById(R.id.area_view)).getText().toString());
    }

    @Test
    public void signedInRowFollowIsKeptAndShownOnTheNextLoad() throws Exception {
        // Signs in first so the follow button can reach the server with a session id.
        CollegeJobs.signIn();
        CollegeListActivity list = open(CollegeListActivity.FROM_QUERY, null, null);
        idleUntil(() -> !rows(list).isEmpty());
        // Adapter positions include the header views, so getHeaderViewsCount() + 2 is the third
        // college row, 复旦大学.
        College third = (College) list.listView.getAdapter().getItem(list.listView.getHeaderViewsCount() + 2);
        assertEquals("复旦大学", third.college_name);
        assertFalse(third.followed);

        // getView builds a fresh row for that position outside the list; its interest_add button
        // still acts on the same College object, which is what the wait below watches.
        View row = list.listView.getAdapter().getView(list.listView.getHeaderViewsCount() + 2, null, list.listView);
        row.findViewById(R.id.interest_add).performClick();
        // The row's College object flips to followed once the server answers, and the success
        // toast follows.
        idleUntil(() -> third.followed);
        assertEquals("关注成功", CollegeJobs.toastText());

        // the server's followed list and the next list load agree
        JsonObject followed = CollegeJobs.call("user/colleges?page_size=20&sid=" + SignInUser.getInstance().getSessionId(), null);
        assertTrue(followed.getAsJsonArray("colleges").toString().contains("\"college_id\":7,"));
        CollegeListActivity again = open(CollegeListActivity.FROM_QUERY, null, null);
        idleUntil(() -> !rows(again).isEmpty());
        assertTrue(((College) again.listView.getAdapter().getItem(again.listView.getHeaderViewsCount() + 2)).followed);

        // Tapping again unfollows, returning the server to its unfollowed state for later tests.
        again.listView.getAdapter().getView(again.listView.getHeaderViewsCount() + 2, null, again.listView)
                .findViewById(R.id.interest_add).performClick();
        idleUntil(() -> "已取消关注".equals(CollegeJobs.toastText()));
    }

    /** Drags the list down from its top far enough and lets go. */
    private static void pullDown(CustomListView list) {
        // Events are fed straight into onTouchEvent, 10 ms apart: down at y 10, a move to 40, a
        // long move to 800, then up at 800.
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    @Test
    public void pullToRefreshShowsWhatChangedOnTheServer() throws Exception {
        String sid = CollegeJobs.signIn().session_id;
        CollegeListActivity list = open(CollegeListActivity.FROM_QUERY, null, null);
        idleUntil(() -> !rows(list).isEmpty());
        College tsinghua = (College) list.listView.getAdapter().getItem(list.listView.getHeaderViewsCount() + 1);
        assertFalse(tsinghua.followed);

        // followed meanwhile from another device
        assertEquals(0, CollegeJobs.call("user/follow/?cid=2&sid=" + sid, null).get("status").getAsInt());
        pullDown(list.listView);
        // Polls the second college row, 清华大学, whose id is the cid 2 followed above, until the
        // refreshed data marks it followed.
        idleUntil(() -> ((College) list.listView.getAdapter().getItem(list.listView.getHeaderViewsCount() + 1)).followed);
        // Unfollows again so the server is left as the other tests expect.
        assertEquals(0, CollegeJobs.call("user/unfollow/?cid=2&sid=" + sid, null).get("status").getAsInt());
    }

    @Test
    public void rowOpensTheCollegeDetail() throws Exception {
        CollegeListActivity list = open(CollegeListActivity.FROM_QUERY, null, null);
        idleUntil(() -> !rows(list).isEmpty());
        // the first row below the pull-to-refresh header: 北京大学
        shadowOf(list.listView).performItemClick(list.listView.getHeaderViewsCount());
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CollegeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The college id reaches the detail as an int extra; 1 is the first row's id on the stub
        // server.
        assertEquals(1, detail.getIntExtra(CollegeDetailActivity.EXTRA_COLLEGE_ID, 0));
    }
}
