/*
 * Robolectric tests that drive the college search screens against the local test server. Each test
 * opens screens through CollegeJobs and waits with idleUntil until content loaded from the server
 * appears. The path between activities is followed by hand: started intents are pulled off the
 * shadows, then they or their results are fed into the next screen. setUp resets the shared
 * singletons: the signed-in user fields and the recommended-list model. It also deletes the
 * history rows whose type field is "1", so every test starts from the same user and no stored
 * searches.
 */
package com.lorrorex.zhiyuan.activity.college;

import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.collegeNames;
import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.comprehensive.CollegeAndMajorActivity;
import com.lorrorex.zhiyuan.dao.HistoryTagDao;
import com.lorrorex.zhiyuan.fragment.college.CollegeListFragment;
import com.lorrorex.zhiyuan.model.RecommentCollegeListModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Searching colleges from the college list's search button (hot tags, history tags) and from 综合搜索. */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveSearchJobsTest {

    /**
     * Application context from Robolectric, set in setUp and used to build intents and the history
     * DAO.
     */
    private Application app;

    /**
     * Runs after every test, failed ones included, so the CollegeJobs cleanup happens even when an
     * assertion throws.
     */
    @After
    public void tearDown() {
        CollegeJobs.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        // Started before any screen is opened, because the screens fetch their data while they are
        // being created.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The SignInUser singleton keeps its values from one test to the next, so every field the
        // screens read is set again here.
        SignInUser.getInstance().setSessionId("");
        SignInUser.getInstance().setUserProvince("北京");
        SignInUser.getInstance().setUserScore(600);
        SignInUser.getInstance().setUserSubject(2);
        RecommentCollegeListModel.getInstance().reset();
        // Stored history would otherwise carry over between tests; the exact seven-tag and
        // empty-history checks need a clean start.
        new HistoryTagDao(app).deleteByFields(new String[]{"type"}, new String[]{"1"});
    }

    /** The tag (a TextView) with this text under root, or null. */
    private static TextView tag(View root, String text) {
        // Depth-first search. A node matches only if it is a TextView, its text equals the given
        // text exactly, and it has a click listener, so a plain label with the same text is
        // skipped. Children are searched in index order and the first match wins. A null root
        // fails both instanceof checks and yields null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = tag(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * findViewById gives null when the view is not in the hierarchy, so callers check for null
     * before searching inside it.
     */
    private static View historyTags(Activity screen) {
        return screen.findViewById(R.id.hot_search_major_history_tagView);
    }

    @Test
    public void listSearchButtonTakesAHotTagBackToTheListAndKeepsItAsHistory() throws Exception {
        // Waits for 13 names in the adapter, so the later single-result list proves the search
        // narrowed an already loaded list.
        Intent open = new Intent(app, CollegeListActivity.class).putExtra("from", CollegeListActivity.FROM_QUERY);
        CollegeListActivity list = CollegeJobs.open(CollegeListActivity.class, open);
        idleUntil(() -> collegeNames(list.listView.getAdapter()).size() == 13);

        // The click starts the search screen for a result; getNextStartedActivityForResult removes
        // that intent from the shadow's queue.
        list.findViewById(R.id.headbar_right_btn_container).performClick();
        Intent searchIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SearchCollegeOrMajorActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The search screen is built from the captured intent. The calling activity is set before
        // setup() so that, while it runs, the screen already knows it was started by the list.
        ActivityController<SearchCollegeOrMajorActivity> controller =
                CollegeJobs.track(Robolectric.buildActivity(SearchCollegeOrMajorActivity.class, searchIntent));
        shadowOf(controller.get()).setCallingActivity(list.getComponentName());
        SearchCollegeOrMajorActivity search = controller.setup().get();
        // the server's hot colleges as tags
        idleUntil(() -> tag(search.findViewById(R.id.hot_search_college_tagView), "浙江大学") != null);
        // Tapping a hot tag must finish the search screen at once with RESULT_OK; the result
        // intent is read back below.
        tag(search.findViewById(R.id.hot_search_college_tagView), "浙江大学").performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Robolectric does not route results between activities, so the search result is handed to
        // the list by hand. The list then shows only 浙江大学 and a title that includes the search
        // word.
        shadowOf(list).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idleUntil(() -> collegeNames(list.listView.getAdapter()).equals(Arrays.asList("浙江大学")));
        assertEquals("院校查询-浙江大学", ((HeadBar) list.findViewById(R.id.college_List_headbar)).getTitle());

        // the next search screen shows it among the history tags
        SearchCollegeOrMajorActivity again = CollegeJobs.open(SearchCollegeOrMajorActivity.class, searchIntent);
        idleUntil(() -> historyTags(again) != null && tag(historyTags(again), "浙江大学") != null);
    }

    /** The texts of the history tags, in the order shown. */
    private static List<String> historyWords(Activity screen) {
        // Returns an empty list when the history view is absent. Every child is cast to TextView,
        // so any other kind of child would throw ClassCastException.
        List<String> words = new ArrayList<>();
        ViewGroup tags = (ViewGroup) historyTags(screen);
        for (int i = 0; tags != null && i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return words;
    }

    @Test
    public void historyTagsKeepTheSevenNewestNewestFirst() throws Exception {
        // The same intent is reused for all three screens, so each one starts in the same mode.
        Intent intent = new Intent(app, SearchCollegeOrMajorActivity.class).putExtra("skipMark", 10086);
        SearchCollegeOrMajorActivity search = CollegeJobs.open(SearchCollegeOrMajorActivity.class, intent);
        String[] words = {"大学1", "大学2", "大学3", "大学4", "大学5", "大学6", "大学7", "大学8"};
        // Eight words are submitted through the keyboard's search action. The looper is idled
        // after each one so each save finishes before the next word. Only the seven newest are
        // expected back, newest first: 大学8 down to 大学2, with 大学1 dropped.
        for (String word : words) {
            search.searchInput.setText(word);
            search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SearchCollegeOrMajorActivity again = CollegeJobs.open(SearchCollegeOrMajorActivity.class, intent);
        idleUntil(() -> historyWords(again).contains("大学8"));
        assertEquals(Arrays.asList("大学8", "大学7", "大学6", "大学5", "大学4", "大学3", "大学2"), historyWords(again));

        // 清除历史, confirmed: none left for the next screen
        again.findViewById(R.id.search_history_delall).performClick();
        // Confirms 清除历史 in its dialog; the history layout is then made invisible at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.hot_search_major_history_layout).getVisibility());
        SearchCollegeOrMajorActivity third = CollegeJobs.open(SearchCollegeOrMajorActivity.class, intent);
        // Waits for a hot tag first, so the screen has loaded before the empty history is checked;
        // otherwise an unloaded screen would pass too.
        idleUntil(() -> tag(third.findViewById(R.id.hot_search_college_tagView), "浙江大学") != null);
        idleUntil(() -> third.findViewById(R.id.hot_search_major_history_layout).getVisibility() == View.INVISIBLE);
        assertTrue(historyWords(third).isEmpty());
    }

    @Test
    public void comprehensiveSearchListsCollegesAndASingleHitOpensItsDetail() throws Exception {
        // A null intent opens the comprehensive search screen with no extras.
        CollegeAndMajorActivity comprehensive = CollegeJobs.open(CollegeAndMajorActivity.class, null);
        EditText input = (EditText) comprehensive.findViewById(R.id.search_bar_input);

        input.setText("师范");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // results() stays null until a CollegeListFragment is in the container and has its view,
        // so the wait covers the fragment swap and the load.
        idleUntil(() -> results(comprehensive) != null
                && collegeNames(results(comprehensive).listView.getAdapter()).size() == 2);
        assertEquals(Arrays.asList("北京师范大学", "首都师范大学"), collegeNames(results(comprehensive).listView.getAdapter()));
        // a row opens its own college, not the one below it
        shadowOf(results(comprehensive).listView).performItemClick(results(comprehensive).listView.getHeaderViewsCount());
        assertEquals(3, shadowOf(comprehensive).getNextStartedActivityForResult().intent
                .getIntExtra(CollegeDetailActivity.EXTRA_COLLEGE_ID, 0));

        input.setText("浙江");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // peek waits without taking the intent off the queue, and get then takes it. A query with
        // a single hit skips the list and opens the detail directly, with EXTRA_IS_SINGLE set.
        idleUntil(() -> shadowOf(comprehensive).peekNextStartedActivityForResult() != null);
        Intent detail = shadowOf(comprehensive).getNextStartedActivityForResult().intent;
        assertEquals(CollegeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10, detail.getIntExtra(CollegeDetailActivity.EXTRA_COLLEGE_ID, 0));
        assertTrue(detail.getBooleanExtra(CollegeDetailActivity.EXTRA_IS_SINGLE, false));
    }

    private static CollegeListFragment results(CollegeAndMajorActivity screen) {
        // Returns the fragment only when it is a CollegeListFragment whose view exists; any other
        // fragment, or one not yet laid out, yields null.
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.content_container);
        return shown instanceof CollegeListFragment && shown.getView() != null ? (CollegeListFragment) shown : null;
    }
}
