/*
 * Robolectric tests for the screens that list followed colleges, majors and teachers, signed in as
 * a sample account through UserJobs.signIn in setUp. Each test opens a screen with open() and
 * waits for the list to fill. It then unfollows one entry through the screen's own controls and
 * polls both the server's count and the list's rows until both have dropped. rows and row work in
 * data indexes: they skip the header and footer views the adapter includes. The college test also
 * goes through compare mode into CollegeCompareActivity, built from the Intent the list screen
 * started.
 */
package com.lorrorex.zhiyuan.fragment.user;

import static com.lorrorex.zhiyuan.fragment.user.UserJobs.call;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.CollegeCompareActivity;
import com.lorrorex.zhiyuan.activity.user.MyFollowTeacherActivity;
import com.lorrorex.zhiyuan.activity.user.MyInterestingCollegeActivity;
import com.lorrorex.zhiyuan.activity.user.MyInterestingMajorActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.Teacher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Followed colleges (with compare), majors and teachers, each with unfollow. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Cleared before signing in, so only the session from signIn is active.
        SignInUser.getInstance().clearUserProfile();
        UserJobs.signIn("13900000008", "abc12345");
    }

    /** Leaves no signed-in user (nor the session-timeout flag) behind for the next tests. */
    @After
    public void tearDown() {
        SignInUser.getInstance().clearUserProfile();
        // Also clears the other-device sign-in flag, so a later test does not inherit it.
        GlobalData.getInstance().setSignInOtherDevice(false);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Builds the activity from an explicit Intent to its own class, then drains the main
        // looper so the first list request is posted.
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet counts as zero rows, so polling can start before the data
        // arrives; 1 header, 3 items and 1 footer give 5 − 1 − 1 = 3.
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int index) {
        // Asks the adapter for a fresh row view instead of reading an on-screen child, so it works
        // before layout; clicks on it reach the listeners the adapter attached to that view.
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static int serverCount(String path, String countKey) {
        try {
            // Reads the count from the server with the current session and a page size of 10; the
            // IOException is rethrown unchecked so this works inside idleUntil lambdas.
            return call(path + "?sid=" + SignInUser.getInstance().getSessionId() + "&page_size=10", null).get(countKey).getAsInt();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Long-presses the row and picks "取消关注" in the sheet the screen shows. */
    private static void unfollowByLongPress(ListView list, int position) {
        // Here position is an adapter position that already includes the headers, unlike the index
        // that row takes.
        View view = list.getAdapter().getView(position, null, list);
        // Calls the long-click listener directly, with the position also passed as the row id.
        list.getOnItemLongClickListener().onItemLongClick(list, view, position, position);
        // The first item of the latest alert dialog is the unfollow choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void followedCollegesListsThemAndUnfollowRemovesOne() throws Exception {
        MyInterestingCollegeActivity colleges = open(MyInterestingCollegeActivity.class);
        ListView list = (ListView) colleges.findViewById(R.id.mycollege_listview);
        idleUntil(() -> rows(list) == 3);
        assertEquals("北京大学", ((TextView) row(list, 0).findViewById(R.id.college_name)).getText().toString());

        // The follow toggle inside the row removes the college.
        row(list, 0).findViewById(R.id.interest_add).performClick();
        // Both the server count and the list must drop before the next row is checked.
        idleUntil(() -> serverCount("user/colleges", "college_count") == 2 && rows(list) == 2);
        assertEquals("复旦大学", ((TextView) row(list, 0).findViewById(R.id.college_name)).getText().toString());
    }

    @Test
    public void compareTwoFollowedCollegesSideBySide() throws Exception {
        MyInterestingCollegeActivity colleges = open(MyInterestingCollegeActivity.class);
        ListView list = (ListView) colleges.findViewById(R.id.mycollege_listview);
        idleUntil(() -> rows(list) >= 2);

        // The first press enters compare mode, and the second press, after two rows are ticked,
        // starts the compare screen.
        colleges.findViewById(R.id.headbar_right_btn_container).performClick();
        // in compare mode a tap on a row ticks it
        row(list, 0).performClick();
        row(list, 1).performClick();
        colleges.findViewById(R.id.headbar_right_btn_container).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollegeCompareActivity.class.getName(), intent.getComponent().getClassName());
        // The ids the list screen sent with the Intent; two ticked rows must give two ids.
        int[] ids = intent.getIntArrayExtra("BUNDLE_COLLEGE_COMPARE_IDS");
        // The compare screen is built from the recorded Intent, so it reads those ids.
        CollegeCompareActivity compare = Robolectric.buildActivity(CollegeCompareActivity.class, intent).setup().get();
        ListView titles = (ListView) compare.findViewById(R.id.college_compare_title_listview);
        // The title list loads in the background, so the test waits for its first row.
        idleUntil(() -> rows(titles) > 0);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < rows(titles); i++) {
            keys.add(((TextView) row(titles, i).findViewById(R.id.college_compare_item_text)).getText().toString());
        }
        assertEquals(2, ids.length);
        assertTrue(keys.contains("所在地") && keys.contains("理科录取线"));
        // both colleges side by side on one page
        assertEquals(1, ((ViewPager) compare.findViewById(R.id.college_compare_viewpager)).getAdapter().getCount());
    }

    @Test
    public void followedMajorsListsThemAndUnfollowRemovesOne() throws Exception {
        MyInterestingMajorActivity majors = open(MyInterestingMajorActivity.class);
        ListView list = (ListView) majors.findViewById(R.id.mymajor_listview);
        idleUntil(() -> rows(list) == 2);
        // The first data row sits after the headers, and that same adapter position is
        // long-pressed below.
        int position = list.getHeaderViewsCount();
        assertEquals("计算机科学与技术", ((Major) list.getAdapter().getItem(position)).major_name);

        unfollowByLongPress(list, position);
        // Both the server and the list must show the single remaining major.
        idleUntil(() -> serverCount("user/majors", "major_count") == 1 && rows(list) == 1);
        assertEquals("金融学", ((Major) list.getAdapter().getItem(list.getHeaderViewsCount())).major_name);
    }

    @Test
    public void followedTeachersListsThemAndUnfollowRemovesOne() throws Exception {
        MyFollowTeacherActivity teachers = open(MyFollowTeacherActivity.class);
        ListView list = (ListView) teachers.findViewById(R.id.myfollowteacher_listview);
        idleUntil(() -> rows(list) == 2);
        int position = list.getHeaderViewsCount();
        // The first followed teacher is the one unfollowed.
        assertEquals("王老师", ((Teacher) list.getAdapter().getItem(position)).teacher_name);

        unfollowByLongPress(list, position);
        idleUntil(() -> serverCount("consult/my_teachers", "total") == 1 && rows(list) == 1);
        // Checks the server count once more after the wait, so it still reads 1 once the list has
        // settled.
        assertEquals(1, serverCount("consult/my_teachers", "total"));
    }
}
