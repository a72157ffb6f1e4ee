/*
 * Robolectric tests for browsing consultants: the paged teacher list with its unread badge, a
 * teacher's page with follow and unfollow, the comment list and the course videos, all against the
 * stub server. setUp signs in and resets the teacher model singletons and GlobalData's selected
 * teacher, so no state carries over between tests. rows() and row() count and index past the
 * header and footer views of a CustomListView. badgeCount() reads the badge's private count by
 * reflection. openTeacher() must store the teacher in GlobalData before building
 * TeacherMainActivity, which loads that teacher.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.idleUntil;
import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.qacommunity.QaTests;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.TeacherMainModel;
import com.lorrorex.zhiyuan.model.TeacherVideoListModel;
import com.lorrorex.zhiyuan.model.TeachersModel;
import com.lorrorex.zhiyuan.model.contact.Course;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.view.widget.CustomListView;
import com.lorrorex.zhiyuan.view.widget.NumberHintImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;


/** Browsing consultants, a teacher's page with follow / unfollow, and the course videos. */
@RunWith(RobolectricTestRunner.class)
public class TeacherBrowseJobsTest {

    /**
     * Application context whose shadow records the activities the screens start.
     */
    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every test starts signed in; the signed-out test signs out itself after the page has
        // loaded.
        TeacherJobs.signIn();
        TeachersModel.reset();
        TeacherMainModel.reset();
        TeacherVideoListModel.reset();
        // TeacherMainActivity loads the selected teacher, so one left over from another test would
        // change which page opens.
        GlobalData.getInstance().setSelectedTeacher(null);
    }

    /**
     * Excludes header and footer views. For example, an adapter count of 12 with one header and
     * one footer gives 10 teacher rows. A null adapter counts as 0 so pollers can wait.
     */
    private static int rows(CustomListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Index 0 is the first data row, after any header views.
     */
    private static Object row(CustomListView list, int index) {
        return list.getAdapter().getItem(list.getHeaderViewsCount() + index);
    }

    /** The count on the new-message badge shown beside the list, or -1 when none shows. */
    private static int badgeCount(CustomListView list) {
        // The badge is a sibling of the list in the list's parent; the first shown
        // NumberHintImageView found there is read.
        ViewGroup content = (ViewGroup) list.getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof NumberHintImageView && content.getChildAt(i).isShown()) {
                try {
                    // The count is kept only in the private field badgeCount, so it is read by
                    // reflection; renaming that field breaks this helper with an AssertionError.
                    Field count = NumberHintImageView.class.getDeclaredField("badgeCount");
                    count.setAccessible(true);
                    return count.getInt(content.getChildAt(i));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return -1;
    }

    @Test
    public void teacherListShowsAPageAndTheNewMessageCountLoadsTheRestAtTheEndAndOpensTheTappedTeacher() throws Exception {
        // a paid consultation gives the student one unread message
        TeacherJobs.paidConsult(401, 60);
        TeacherListActivity activity = Robolectric.buildActivity(TeacherListActivity.class).setup().get();
        CustomListView list = activity.findViewById(R.id.teacherlistfragment_listview);
        // The first request returns one page of ten teachers.
        idleUntil(() -> rows(list) == 10);
        assertEquals("王老师", ((Teacher) row(list, 0)).teacher_name);
        idleUntil(() -> badgeCount(list) == 1);

        // scrolling to the end asks for the teachers after the last one shown
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second request adds the remaining two, twelve in all, with 褚老师 last at row 11.
        idleUntil(() -> rows(list) == 12);
        assertEquals("褚老师", ((Teacher) row(list, 11)).teacher_name);

        // Position header count + 1 is the second teacher, whose id 2 the click stores in
        // GlobalData before starting the teacher page.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, GlobalData.getInstance().getSelectedTeacher().teacher_id);
    }

    private TeacherMainActivity openTeacher(int id) throws Exception {
        Teacher teacher = new Teacher();
        teacher.teacher_id = id;
        GlobalData.getInstance().setSelectedTeacher(teacher);
        TeacherMainActivity page = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        // dataLoaded turns true once the page has its teacher from the server, so the assertions
        // read loaded text.
        idleUntil(() -> page.dataLoaded);
        return page;
    }

    private static String text(TeacherMainActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherPageShowsTheServersTeacherAndFollowingIsKeptByTheServer() throws Exception {
        TeacherMainActivity page = openTeacher(1);
        assertEquals("王老师", text(page, R.id.teacher_name));
        // the data's 120 fans plus those other users' follows added on the server
        int fans = Integer.parseInt(text(page, R.id.teacher_followers_count));
        assertTrue(fans >= 120);
        assertEquals("86", text(page, R.id.teacher_consultant_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.teacher_follow).getVisibility());

        page.findViewById(R.id.teacher_follow).performClick();
        // The follow request is asynchronous; its success toast marks the moment the count and
        // buttons have changed.
        idleUntil(() -> "关注老师成功".equals(toastText()));
        assertEquals(String.valueOf(fans + 1), text(page, R.id.teacher_followers_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.teacher_unfollow).getVisibility());

        // opened again, the page shows what the server kept
        TeacherMainModel.reset();
        TeacherMainActivity again = openTeacher(1);
        assertEquals(String.valueOf(fans + 1), text(again, R.id.teacher_followers_count));
        assertEquals(View.VISIBLE, again.findViewById(R.id.teacher_unfollow).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.teacher_follow).getVisibility());

        again.findViewById(R.id.teacher_unfollow).performClick();
        idleUntil(() -> "已经取消关注".equals(toastText()));
        // Unfollowing takes the count back to the value read before the follow.
        assertEquals(String.valueOf(fans), text(again, R.id.teacher_followers_count));
        assertEquals(View.VISIBLE, again.findViewById(R.id.teacher_follow).getVisibility());
    }

    @Test
    public void teacherPageShowsTheMoreLinksOfCommentsAndGiftsAndTheCommentLinkOpensTheFullList() throws Exception {
        TeacherMainActivity page = openTeacher(1);
        // Both the comments' and the gifts' more links show for teacher 1.
        assertEquals(View.VISIBLE, page.findViewById(R.id.teacher_load_more_btn).getVisibility());
        View more = page.findViewById(R.id.teacher_comment_load_more_btn);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherCommentListActivity.class.getName(), next.getComponent().getClassName());
        // The comment list is built with the very intent the link started, so it opens for the
        // same teacher.
        TeacherCommentListActivity comments = Robolectric.buildActivity(TeacherCommentListActivity.class, next).setup().get();
        CustomListView list = comments.findViewById(R.id.teacher_comment_listview);
        idleUntil(() -> rows(list) == 4);
    }

    @Test
    public void followingWhenSignedOutOpensTheSignInInstead() throws Exception {
        TeacherMainActivity page = openTeacher(2);
        // Signing out after the page has loaded means only the follow tap sees a signed-out user.
        TeacherJobs.signOut();
        page.findViewById(R.id.teacher_follow).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The class is compared by name, so the test needs no reference to the login activity.
        assertEquals("com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity", next.getComponent().getClassName());
        assertEquals(View.VISIBLE, page.findViewById(R.id.teacher_follow).getVisibility());
    }

    @Test
    public void courseVideosListNewestFirstAndATapOpensTheVideoPage() throws Exception {
        TeacherVideoListActivity activity = Robolectric.buildActivity(TeacherVideoListActivity.class).setup().get();
        CustomListView list = activity.findViewById(R.id.teacher_video_listview);
        // The video list shows the four courses newest first, so the oldest is at row 3.
        idleUntil(() -> rows(list) == 4);
        assertEquals("提前批要不要报", ((Course) row(list, 0)).video_title);
        assertEquals("三步读懂招生计划", ((Course) row(list, 3)).video_title);

        // The second row is the course with video id 103, whose page address the intent carries.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestServer.start() + "web/video/103", next.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL"));
        // The stub server must serve that video's page under the same address.
        assertTrue(QaTests.get("web/video/103").contains("<h1>专业级差是什么</h1>"));
        // Opening a video leaves the list screen open with its four rows.
        assertFalse(activity.isFinishing());
        assertTrue(rows(list) == 4);
    }
}
