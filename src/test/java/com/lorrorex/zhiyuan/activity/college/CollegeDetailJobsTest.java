/*
 * Robolectric tests that drive CollegeDetailActivity against the local stub server that
 * TestServer.start() brings up. setUp puts the shared SignInUser and CollegeDetailModel singletons
 * into a known state and registers the test instance on the default EventBus, so onEvent collects
 * follow changes the screen posts. open() builds the activity through CollegeJobs and polls with
 * idleUntil until both the college detail and its admission-line rows have arrived. The other
 * helpers read TextViews, tap a tab label by its title and report which tab page is visible.
 * tearDown closes the activities before unregistering the subscriber.
 */
package com.lorrorex.zhiyuan.activity.college;

import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.idleUntil;
import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeLinesCompleteEvent;
import com.lorrorex.zhiyuan.model.CollegeDetailModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.CollegeLines;
import com.lorrorex.zhiyuan.view.college.CollegeTabContentContainer;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The college detail: header, the four tabs (admission lines, intro, majors, employment and comments), follow. */
@RunWith(RobolectricTestRunner.class)
public class CollegeDetailJobsTest {

    /**
     * The application context, used to build intents and to read, through its shadow, the
     * activities the screen starts.
     */
    private Application app;
    /**
     * Collects each CollegeChangeFollowedEvent that onEvent receives; JUnit makes a new test
     * instance for every test method, so the list starts empty in each test.
     */
    private final List<CollegeChangeFollowedEvent> followEvents = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // SignInUser is a process-wide singleton, so each field is set again here before every
        // test; tests that need a signed-in user call CollegeJobs.signIn() afterwards.
        SignInUser.getInstance().setSessionId("");
        SignInUser.getInstance().setUserProvince("北京");
        SignInUser.getInstance().setUserScore(600);
        // Subject 2 is the one whose admission lines the assertions below expect (the science
        // lines, as the web page test also notes).
        SignInUser.getInstance().setUserSubject(2);
        // Drops whatever the shared detail model kept from an earlier test, so each page loads its
        // college from the server again.
        CollegeDetailModel.getInstance().reset();
        // Subscribes this instance so onEvent runs for follow events; tearDown must unregister it,
        // or the next test's instance would join while this one is still attached.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Closes the activities CollegeJobs opened before the subscriber goes away, so no screen
        // is left running into the next test.
        CollegeJobs.closeAll();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus 2 finds subscriber methods by this public name onEvent and by the
     * parameter type, so renaming the method or changing its parameter would silently stop the
     * collection.
     */
    public void onEvent(CollegeChangeFollowedEvent event) {
        followEvents.add(event);
    }

    /**
     * Builds the detail screen for a college id passed as EXTRA_COLLEGE_ID. It returns only once
     * the college detail and at least one admission-line row have loaded, so callers can assert on
     * the header and the lines at once. Each call creates a new activity, which is how the follow
     * test checks what the server kept.
     */
    private CollegeDetailActivity open(int cid) throws Exception {
        Intent intent = new Intent(app, CollegeDetailActivity.class);
        intent.putExtra(CollegeDetailActivity.EXTRA_COLLEGE_ID, cid);
        CollegeDetailActivity detail = CollegeJobs.open(CollegeDetailActivity.class, intent);
        idleUntil(() -> detail.collegeDetail != null && lineRows(detail) > 0);
        return detail;
    }

    /**
     * Searches the whole window from the decor view, so ids inside tab pages and the header are
     * both found.
     */
    private static String text(CollegeDetailActivity detail, int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root
     * holds no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts the rows of the admission list through its adapter, so rows that are not laid out yet
     * still count.
     */
    private static int lineRows(CollegeDetailActivity detail) {
        return ((ListView) detail.findViewById(R.id.admit_admission_list)).getAdapter().getCount();
    }

    /** Taps the tab bar's title. */
    private static void tapTab(CollegeDetailActivity detail, String title) {
        // The click listener sits on an ancestor of the label rather than on the TextView itself.
        // The loop therefore climbs from the matched label until it reaches a view that has one,
        // and clicks that view.
        View bar = detail.findViewById(R.id.college_tab_indicator);
        View item = find(bar, title);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * text exactly, or null when none matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Which tab page of the content container shows. */
    private static int shownTab(CollegeDetailActivity detail) {
        // Returns the index of the first visible child. The tests rely on the child order 0
        // admissions, 1 intro, 2 majors, 3 employment; -1 means no page is visible.
        CollegeTabContentContainer tabs = (CollegeTabContentContainer) detail.findViewById(R.id.content_frame_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void detailShowsHeaderAndAdmissionLinesForTheUsersSubjectThenEachTab() throws Exception {
        CollegeDetailActivity detail = open(1);

        // The header is filled from the college detail that open() waited for, so no further
        // idling is needed here.
        assertEquals("北京大学", text(detail, R.id.college_name));
        assertEquals("代码:10001", text(detail, R.id.college_code));
        assertEquals("No.1", text(detail, R.id.college_rangking));
        // admissions: the science lines of three years, the last one expected, a yiben line
        ListView lines = (ListView) detail.findViewById(R.id.admit_admission_list);
        // One row for each year of the user's subject. Row 2, the last one, is the year whose
        // line, 685, also appears as the expected score on the left.
        assertEquals(3, lines.getAdapter().getCount());
        View lastYear = lines.getAdapter().getView(2, null, lines);
        assertEquals("2026", text(lastYear, R.id.college_admission_year));
        assertEquals("685", text(lastYear, R.id.college_admission_line));
        assertEquals("685", text(detail, R.id.left_expect_line_score));
        assertEquals(detail.getString(R.string.yiben_history_line_tip), text(detail, R.id.left_history_line_tip));
        assertEquals(0, shownTab(detail));
        // 招生计划 opens the college's page
        detail.findViewById(R.id.admit_enrollment_plan).performClick();
        // getNextStartedActivity pops the oldest intent the application has started, so each call
        // here consumes one start.
        Intent plan = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), plan.getComponent().getClassName());
        // TestServer.start() is used here only for the base address the app's web links are built
        // on.
        assertEquals(TestServer.start() + "web/college/1/plan", plan.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL"));

        tapTab(detail, "简介");
        assertEquals(1, shownTab(detail));
        assertEquals("教育部", text(detail, R.id.belong_to));
        assertEquals("综合类", text(detail, R.id.college_type));
        // the phone places a call to the number
        detail.findViewById(R.id.call_phone_btn).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01062751407", call.getDataString());

        // majors (signed out: the first major under the unlock prompt)
        tapTab(detail, "专业");
        assertEquals(2, shownTab(detail));
        ListView majors = (ListView) detail.findViewById(R.id.major_list_view);
        // The majors load only once the tab is chosen, so the test polls. Signed out, the adapter
        // holds a single major.
        idleUntil(() -> majors.getAdapter().getCount() == 1);
        assertEquals("计算机科学与技术(5)", text(majors.getAdapter().getView(0, null, majors), R.id.major_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.major_unlock_container).getVisibility());

        // employment with the student comments (signed out: one, locked)
        tapTab(detail, "就业");
        assertEquals(3, shownTab(detail));
        ListView comments = (ListView) detail.findViewById(R.id.comment_list);
        // The comment list's adapter is null until the employment data arrives, hence the null
        // check before the count.
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        assertEquals("北京大学的学习氛围很好，第1条评价。",
                text(comments.getAdapter().getView(0, null, comments), R.id.comment_content));

        // share: the share panel opens over the page
        detail.findViewById(R.id.college_detail_share).performClick();
        // The share panel is a Dialog, so the latest dialog Robolectric recorded is the one this
        // click opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linesOfBothBatchesShowYibenOnTheLeftAndErbenOnTheRight() throws Exception {
        CollegeDetailActivity detail = open(1);
        // an answer with a yiben and an erben line (the stub server answers one batch a college)
        CollegeLines both = new Gson().fromJson("{\"lines\":[{\"year\":2026,\"line\":600}],"
                + "\"yiben_lines\":[{\"year\":2026,\"line\":600}],\"yiben_expect_line\":600,\"yiben_possibility\":0.5,"
                + "\"erben_lines\":[{\"year\":2026,\"line\":520}],\"erben_expect_line\":520,\"erben_possibility\":0.9}", CollegeLines.class);
        // The answer is posted straight to the bus, bypassing the server, and the assertions
        // follow without idling the looper. The screen therefore updates as the event is
        // delivered. The left side shows the yiben batch and the right side the erben batch.
        EventBus.getDefault().post(LoadCollegeLinesCompleteEvent.build(1, 2, both));
        assertEquals("600", text(detail, R.id.left_expect_line_score));
        assertEquals(detail.getString(R.string.yiben_expect_line_tip), text(detail, R.id.left_expect_line_tip));
        assertEquals(detail.getString(R.string.yiben_history_line_tip), text(detail, R.id.left_history_line_tip));
        assertEquals("520", text(detail, R.id.right_expect_line_score));
        assertEquals(detail.getString(R.string.erben_expect_line_tip), text(detail, R.id.right_expect_line_tip));
    }

    @Test
    public void introSexRatioReadsBoysThenGirlsInPercent() throws Exception {
        // College 2 has a different intro, and its boy and girl shares are what the ratio text is
        // checked against.
        CollegeDetailActivity detail = open(2);
        tapTab(detail, "简介");
        // boys [0] on the left wheel, girls [1] on the right: the text in the same order
        assertEquals("55% : 45%", text(detail, R.id.sex_rate));
    }

    @Test
    public void signedInFollowTogglesIsKeptByTheServerAndTellsTheLists() throws Exception {
        // Signs in before the page opens, so the first load already carries the session.
        CollegeJobs.signIn();
        // Recorded for user u1, whom CollegeJobs.signIn() presumably uses; the later assertions
        // depend on this payment to see all majors unlocked.
        TestServer.server().recordPayment("u1", 9002);
        CollegeDetailActivity detail = open(7);
        assertEquals("关注", text(detail, R.id.college_detail_follow_txt));
        // no enrolment plan page for this college yet
        detail.findViewById(R.id.admit_enrollment_plan).performClick();
        // College 7 has no plan page, so the tap shows a toast instead of starting the web page.
        assertEquals("小编正在整理中", toastText());
        // the unlock-all bought: every major and comment, no lock
        ListView majors = (ListView) detail.findViewById(R.id.major_list_view);
        // Signed in and paid, the majors adapter holds all three majors, where a signed-out user
        // sees one.
        idleUntil(() -> majors.getAdapter().getCount() == 3);
        assertEquals(View.GONE, detail.findViewById(R.id.major_unlock_container).getVisibility());

        detail.findViewById(R.id.college_detail_follow).performClick();
        // The follow request is asynchronous, so the test waits for the label to switch before
        // checking the toast and the event.
        idleUntil(() -> "取消".equals(text(detail, R.id.college_detail_follow_txt)));
        assertEquals("关注成功", toastText());
        // Exactly one event per toggle. It carries the college (id 7) and followed=true, so other
        // lists can update their entry.
        assertEquals(1, followEvents.size());
        assertEquals(7, followEvents.get(0).college.college_id);
        assertTrue(followEvents.get(0).followed);
        // opened again, the page shows the server's follow
        assertEquals("取消", text(open(7), R.id.college_detail_follow_txt));

        // The click goes to the first activity again, which now unfollows.
        detail.findViewById(R.id.college_detail_follow).performClick();
        idleUntil(() -> "关注".equals(text(detail, R.id.college_detail_follow_txt)));
        assertEquals("已取消关注", toastText());
        assertEquals("关注", text(open(7), R.id.college_detail_follow_txt));
    }

    @Test
    public void anExpiredSessionSignsOutWithTheTimeoutNotice() throws Exception {
        CollegeJobs.signIn();
        // Replaces the session with one the stub server rejects, so the first authenticated
        // request reports a timeout.
        SignInUser.getInstance().setSessionId("sid-expired");
        Intent intent = new Intent(app, CollegeDetailActivity.class).putExtra(CollegeDetailActivity.EXTRA_COLLEGE_ID, 1);
        // Opened directly rather than through open(), because open() would wait for line rows that
        // this rejected session may never bring.
        CollegeDetailActivity detail = CollegeJobs.open(CollegeDetailActivity.class, intent);
        // The sign-out happens when the rejected answer is handled; afterwards the looper is idled
        // so the notice dialog gets shown.
        idleUntil(() -> !SignInUser.getInstance().isSignIn());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.status_time_out_content),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString());
        // Besides the dialog, the page itself is left on the error view.
        assertTrue(CollegeJobs.shows(detail.getWindow().getDecorView(), ErrorType.Error));
    }

    @Test
    public void signedOutFollowOpensLogin() throws Exception {
        CollegeDetailActivity detail = open(2);
        // Signed out, the tap does not call the server: it starts the login screen and leaves the
        // label at 关注.
        detail.findViewById(R.id.college_detail_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterAndLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("关注", text(detail, R.id.college_detail_follow_txt));
    }
}
