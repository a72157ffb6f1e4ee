/*
 * Covers the major detail pages and the major ranking screen against TestServer. Users sign in
 * through fixed session ids, and paid access comes from a payment recorded on the server.
 * openDetail builds MajorDetailNewActivity for a major id and waits until majorData is filled, so
 * the callers' assertions read loaded views. The tests check follow and unfollow round trips,
 * ranking row counts before and after unlock, sign-out redirects to login, the push-opened older
 * detail, and the ranking screen's lock footer and filter panel. MajorDetailModel is reset between
 * two openings in one test, as setUp does between tests.
 */
package com.lorrorex.zhiyuan.activity.major;

import static com.lorrorex.zhiyuan.activity.major.MajorBrowseJobsTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.paper.PurchaseUnlockActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherListActivity;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.model.MajorDetailModel;
import com.lorrorex.zhiyuan.model.MajorOrderbyModel;
import com.lorrorex.zhiyuan.model.MajorOrderbyProvider;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.MajorOrderbyListData;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A major's detail (follow, the locked part) and the major ranking with its filter and lock footer. */
@RunWith(RobolectricTestRunner.class)
public class MajorDetailJobsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        SignInUser.getInstance().setSessionId("");
        MajorDetailModel.getInstance().reset();
        MajorOrderbyModel.getInstance().reset();
        MajorOrderbyProvider.getInstance().reset();
    }

    private MajorDetailNewActivity openDetail(int majorId) throws InterruptedException {
        Intent intent = new Intent(app, MajorDetailNewActivity.class).putExtra(MajorDetailNewActivity.MAJOR_CID_EXTRA, majorId);
        MajorDetailNewActivity page = Robolectric.buildActivity(MajorDetailNewActivity.class, intent).setup().get();
        // A non-null majorData marks the detail as loaded. Every caller's assertions rely on this
        // wait, because the page fills in only after the server replies.
        idleUntil(() -> page.majorData != null);
        return page;
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (ToastManager shows it in its own view). */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tip_text)).getText().toString();
    }

    private String nextStarted() {
        // Each call takes one recorded intent, so a test can check several clicks in the order
        // they were made.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void detailShowsTheMajorAndFollowIsKeptAndTheLockedPartOpensUnlock() throws Exception {
        // Following needs a signed-in user; without a session the follow button leads to login
        // instead.
        SignInUser.getInstance().setSessionId("major-sid-u1");
        MajorDetailNewActivity page = openDetail(101);

        assertEquals("计算机科学与技术", text(page, R.id.major_name));
        assertEquals("工学学士", text(page, R.id.major_degree));
        assertEquals("四年", text(page, R.id.major_years));
        assertTrue(text(page, R.id.major_course_list).startsWith("程序设计基础"));
        assertEquals("28% : 72%", text(page, R.id.sex_rate));
        // the label names them in the printed order: girls first
        TextView sexLabel = (TextView) ((ViewGroup) page.findViewById(R.id.sex_rate).getParent().getParent()).getChildAt(0);
        assertEquals("女男比例", sexLabel.getText().toString());
        assertEquals("清华大学", page.rankingAdapter.getSchool(0).school_name);
        assertEquals("关注", page.followButton.getText().toString());

        page.findViewById(R.id.college_detail_follow).performClick();
        // The button text turns to 取消 only after the server accepts the follow, so the test waits
        // for it before reading the toast.
        idleUntil(() -> "取消".equals(page.followButton.getText().toString()));
        assertEquals(page.getString(R.string.focus_result_success), toastText());

        // the server keeps the follow: opened again, the major shows as followed; then unfollowed
        MajorDetailModel.getInstance().reset();
        // The freshly loaded page already shows 取消. That comes from the server's state, since the
        // model was reset just before.
        MajorDetailNewActivity again = openDetail(101);
        assertEquals("取消", again.followButton.getText().toString());
        again.findViewById(R.id.college_detail_follow).performClick();
        idleUntil(() -> "关注".equals(again.followButton.getText().toString()));
        assertEquals(page.getString(R.string.unfocus_result_success), toastText());

        // The first page is still live; signed in as u1, its locked part leads to the purchase
        // screen rather than login.
        page.findViewById(R.id.my_unlock_layout).performClick();
        assertEquals(PurchaseUnlockActivity.class.getName(), nextStarted());
    }

    @Test
    public void detailRankingShowsTheFirstRowsUntilTheUnlockAllIsPaid() throws Exception {
        SignInUser.getInstance().setSessionId("major-sid-u1");
        // Unpaid user u1 sees only five ranking rows for major 101.
        assertEquals(5, openDetail(101).rankingAdapter.getCount());

        // A payment recorded for u2 on the server, followed by signing in as u2, turns the same
        // major's ranking from 5 rows into 12.
        TestServer.server().recordPayment("u2", 9002);
        SignInUser.getInstance().setSessionId("major-sid-u2");
        MajorDetailModel.getInstance().reset();
        assertEquals(12, openDetail(101).rankingAdapter.getCount());
    }

    @Test
    public void loadedDetailDropsTheLoadingState() throws Exception {
        MajorDetailNewActivity page = openDetail(102);
        assertEquals("软件工程", text(page, R.id.major_name));
        // the loading overlay (the error view, the root's last child) is gone
        ViewGroup root = page.findViewById(R.id.major_root_container);
        // The overlay is the root's last child; being GONE shows that loading finished without
        // leaving it on screen.
        View overlay = root.getChildAt(root.getChildCount() - 1);
        assertTrue(overlay instanceof BaseErrorView);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void consultButtonOpensTheTeacherList() throws Exception {
        MajorDetailNewActivity page = openDetail(102);
        page.findViewById(R.id.major_detail_professional_consult).performClick();
        assertEquals(TeacherListActivity.class.getName(), nextStarted());
    }

    @Test
    public void signedOutTheLockedPartAndFollowGoToLogin() throws Exception {
        // No session is set, so this page is opened signed out.
        MajorDetailNewActivity page = openDetail(121);
        assertEquals("金融学", text(page, R.id.major_name));

        page.findViewById(R.id.my_unlock_text).performClick();
        assertEquals(RegisterAndLoginActivity.class.getName(), nextStarted());
        page.findViewById(R.id.college_detail_follow).performClick();
        assertEquals(RegisterAndLoginActivity.class.getName(), nextStarted());
        // After the redirect, the follow text is still 关注.
        assertEquals("关注", page.followButton.getText().toString());
    }

    @Test
    public void oldDetailFromAPushShowsTheMajorAndBackGoesHome() throws Exception {
        // The extra marks the page as opened from a push, which makes back go to MainActivity
        // instead of simply closing.
        Intent intent = new Intent(app, MajorDetailActivity.class).putExtra(MajorDetailActivity.EXTRA_MAJOR_ID, 141)
                .putExtra("skipFromPush", true);
        MajorDetailActivity page = Robolectric.buildActivity(MajorDetailActivity.class, intent).setup().get();
        idleUntil(() -> "法学".equals(text(page, R.id.major_name)));
        assertEquals("专业代码：030101K", text(page, R.id.major_id));
        assertEquals("修业年限：四年", text(page, R.id.major_years));
        ListView ranking = page.findViewById(R.id.major_ranking_list_view);
        assertEquals(5, ranking.getAdapter().getCount());

        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    /**
     * Only School items count, so other rows do not affect the list size or order.
     */
    private static List<String> schools(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MajorOrderbyListData.School) {
                names.add(((MajorOrderbyListData.School) item).school_name);
            }
        }
        return names;
    }

    @Test
    public void rankingIsCutAtTheLockFooterUntilUnlocked() throws Exception {
        SignInUser.getInstance().setSessionId("major-sid-u1");
        MajorOrderByActivity page = Robolectric.buildActivity(MajorOrderByActivity.class).setup().get();
        ListView list = page.findViewById(R.id.college_listview);
        idleUntil(() -> schools(list).size() > 0);

        // Five schools before the footer, for the unpaid user u1.
        assertEquals(List.of("北京大学", "清华大学", "浙江大学", "复旦大学", "南京大学"), schools(list));
        View footer = page.findViewById(R.id.view_pay_vip_textview);
        assertNotNull(footer);
        // The filter button stays hidden while the ranking is locked.
        assertEquals(View.GONE, page.findViewById(R.id.headbar_right_btn_container).getVisibility());

        footer.performClick();
        assertEquals(PurchaseUnlockActivity.class.getName(), nextStarted());
    }

    @Test
    public void unlockedRankingFiltersByConditionAndMajor() throws Exception {
        TestServer.server().recordPayment("u2", 9002);
        SignInUser.getInstance().setSessionId("major-sid-u2");
        MajorOrderByActivity page = Robolectric.buildActivity(MajorOrderByActivity.class).setup().get();
        ListView list = page.findViewById(R.id.college_listview);
        idleUntil(() -> schools(list).size() > 0);
        // For the paid user u2, the full first page of ten schools loads.
        assertEquals(10, schools(list).size());
        // No lock footer is added once the ranking is unlocked, so findViewById finds none.
        assertEquals(null, page.findViewById(R.id.view_pay_vip_textview));

        // the filter button opens the panel, which loads the conditions
        page.findViewById(R.id.headbar_right_btn_container).performClick();
        assertEquals(View.VISIBLE, page.categoryView.getVisibility());
        ListView conditions = page.findViewById(R.id.major_first_level_listview);
        // The conditions are loaded when the panel opens, so their count is waited for.
        idleUntil(() -> conditions.getAdapter().getCount() == 2);
        // Tapping row 1 of the conditions fills the second-level list with two groups of majors.
        conditions.performItemClick(null, 1, 1);
        ExpandableListView majors = page.findViewById(R.id.major_second_level_listview);
        assertEquals(2, majors.getExpandableListAdapter().getGroupCount());

        // picking 计算机科学与技术 under 就业前景 closes the panel and ranks by it
        majors.performItemClick(new View(page), 0, 0);
        assertEquals(View.GONE, page.categoryView.getVisibility());
        // The re-ranked list arrives asynchronously and holds six schools, in a new order.
        idleUntil(() -> schools(list).size() == 6);
        assertEquals(List.of("浙江大学", "清华大学", "复旦大学", "北京大学", "南京大学", "北京交通大学"), schools(list));
    }
}
