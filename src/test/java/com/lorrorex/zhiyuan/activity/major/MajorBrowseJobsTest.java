/*
 * Exercises the major-finding screens under Robolectric against TestServer. It covers the three
 * entry tiles, and a two-tab catalogue whose category, class and major levels load only as their
 * rows expand. It also covers major search: hot tags, typed queries, a no-hit error view and a
 * history stored in the database. setUp resets the singleton session, the providers and the stored
 * history, because all of them outlast a test. Small view-tree walkers read the state each test
 * asserts, and every test waits on a visible condition rather than a fixed delay, since loads come
 * back asynchronously.
 */
package com.lorrorex.zhiyuan.activity.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.college.ProfessionAllActivity;
import com.lorrorex.zhiyuan.activity.college.SearchCollegeOrMajorActivity;
import com.lorrorex.zhiyuan.activity.comprehensive.FindMajorActivity;
import com.lorrorex.zhiyuan.adapter.major.FirstLevelItem;
import com.lorrorex.zhiyuan.adapter.major.MajorFirstLevelAdapter;
import com.lorrorex.zhiyuan.model.GetHotMajorModel;
import com.lorrorex.zhiyuan.model.MajorCategorizeProvider;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorSearchModel;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.CustExpListview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Finding majors: the three tiles, the catalogue's tabs and levels, and search with hot majors and history. */
@RunWith(RobolectricTestRunner.class)
public class MajorBrowseJobsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The session and the provider caches are singletons; resetting them keeps one test's
        // loaded data from satisfying the next test's wait conditions.
        SignInUser.getInstance().setSessionId("");
        MajorCategorizeProvider.getInstance().reset();
        MajorSearchModel.getInstance().reset();
        // the search history (majors) lives on in the database from test to test; this clearing
        // runs on the same background queue as the history's reads and writes, after earlier ones
        GetHotMajorModel.getInstance().cleanDataIntoDB(2);
    }

    /**
     * Package-visible so MajorDetailJobsTest can import it; it only delegates to
     * TestServer.idleUntil, so all these tests share one way of waiting.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        TestServer.idleUntil(condition);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check consecutive
     * clicks in order; assertNotNull fails the test when a click started nothing.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void findMajorTilesOpenCatalogueRankingAndGuide() {
        FindMajorActivity page = Robolectric.buildActivity(FindMajorActivity.class).setup().get();
        // Lets work posted during setup finish before the tiles are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.all_professional).performClick();
        assertEquals(MajorSelectActivity.class.getName(), nextStarted());
        page.findViewById(R.id.order_by_professional).performClick();
        assertEquals(MajorOrderByActivity.class.getName(), nextStarted());
        page.findViewById(R.id.teach_select_professional).performClick();
        assertEquals(ProfessionAllActivity.class.getName(), nextStarted());
    }

    /**
     * Collects the major name of each group's FirstLevelItem in adapter order. In the catalogue
     * test this yields the four bachelor categories.
     */
    private static List<String> groupNames(MajorFirstLevelAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            names.add(((FirstLevelItem) adapter.getGroup(i)).major.major_name);
        }
        return names;
    }

    /** The nested list a first-level row shows when it is open. */
    private static <T extends View> T findNested(ViewGroup parent, Class<T> type) {
        // The search is depth-first in child order. A match counts only if it is visible, so a
        // hidden list of the same type is passed over, while the walk still descends into every
        // ViewGroup. Returns null when nothing matches, and the wait conditions check for that
        // before using the result.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (type.isInstance(child) && child.getVisibility() == View.VISIBLE) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = findNested((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void catalogueLoadsEachLevelAsItOpensAndATappedMajorOpensItsDetail() throws Exception {
        MajorSelectActivity page = Robolectric.buildActivity(MajorSelectActivity.class).setup().get();
        ExpandableListView bachelor = page.findViewById(R.id.major_bachelor_list);
        MajorFirstLevelAdapter categories = (MajorFirstLevelAdapter) bachelor.getExpandableListAdapter();
        // The first level loads asynchronously after setup, so a non-zero group count marks its
        // arrival.
        idleUntil(() -> categories.getGroupCount() > 0);
        assertEquals(List.of("工学", "经济学", "医学", "法学"), groupNames(categories));

        // opening a category loads its classes
        bachelor.expandGroup(0);
        // findNested is called again in the second clause because the lambda cannot keep a
        // variable; the null check comes first so the adapter is only read once the nested list
        // exists.
        idleUntil(() -> findNested(bachelor, CustExpListview.class) != null
                && findNested(bachelor, CustExpListview.class).getExpandableListAdapter().getGroupCount() == 2);
        CustExpListview classes = findNested(bachelor, CustExpListview.class);

        // opening a class loads its majors; tapping one opens its detail
        classes.expandGroup(0);
        idleUntil(() -> findNested(classes, ListView.class) != null
                && majorNames(findNested(classes, ListView.class)).size() == 3);
        ListView majors = findNested(classes, ListView.class);
        assertEquals(List.of("计算机科学与技术", "软件工程", "网络工程"), majorNames(majors));
        // Row 1 is the second major, 软件工程, and the intent must carry its id, 102.
        majors.performItemClick(null, 1, 1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MajorDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra(MajorDetailNewActivity.MAJOR_CID_EXTRA, 0));

        // the junior college tab has its own catalogue
        ViewGroup tabs = page.findViewById(R.id.page_title_bar_container);
        // Child 1 of the title bar is the junior college tab. Selecting it loads that tab's own
        // first level, shows its list and hides the bachelor list.
        tabs.getChildAt(1).performClick();
        ExpandableListView college = page.findViewById(R.id.major_college_list);
        MajorFirstLevelAdapter collegeCategories = (MajorFirstLevelAdapter) college.getExpandableListAdapter();
        idleUntil(() -> collegeCategories.getGroupCount() > 0);
        assertEquals(List.of("电子信息大类", "财经商贸大类"), groupNames(collegeCategories));
        assertEquals(View.VISIBLE, college.getVisibility());
        assertEquals(View.GONE, bachelor.getVisibility());
    }

    @Test
    public void hotMajorTapSearchesKeepsHistoryAndTypedSearchListsHits() throws Exception {
        Intent intent = new Intent(app, SearchCollegeOrMajorActivity.class).putExtra("skipMark", 1001);
        SearchCollegeOrMajorActivity page = Robolectric.buildActivity(SearchCollegeOrMajorActivity.class, intent).setup().get();
        ViewGroup hot = page.findViewById(R.id.hot_search_major_tagView);
        // Five tags mean the hot majors have arrived; before that there is nothing to tap.
        idleUntil(() -> hot.getChildCount() == 5);

        // the hot major 法学 has one hit: its detail opens at once
        View law = null;
        // The loop keeps the last tag whose joined texts contain 法学.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (textsOf(hot.getChildAt(i)).contains("法学")) {
                law = hot.getChildAt(i);
            }
        }
        assertNotNull(law);
        law.performClick();
        // peekNextStartedActivity leaves the intent in place, so the wait can poll it;
        // getNextStartedActivity then takes it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MajorDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(141, detail.getIntExtra(MajorDetailNewActivity.MAJOR_CID_EXTRA, 0));
        // With exactly one hit, the search skips the hit list and opens the detail directly,
        // marked as a single result.
        assertTrue(detail.getBooleanExtra(MajorDetailNewActivity.IS_SINGLE_EXTRA, false));

        // a typed word with several hits lists them
        TextView input = page.findViewById(R.id.search_bar_input);
        input.setText("工程");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the search work posted to the main thread before the hit list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView hits = page.findViewById(R.id.major_hot_listView);
        idleUntil(() -> majorNames(hits).size() == 5);
        assertEquals(List.of("软件工程", "网络工程", "电气工程及其自动化", "智能电网信息工程", "金融工程"), majorNames(hits));

        // the next visit shows both searches in the history
        SearchCollegeOrMajorActivity again = Robolectric.buildActivity(SearchCollegeOrMajorActivity.class, intent).setup().get();
        ViewGroup history = again.findViewById(R.id.hot_search_major_history_tagView);
        idleUntil(() -> history.getChildCount() == 2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.hot_search_major_history_layout).getVisibility());
        assertTrue(textsOf(history).contains("法学"));
        assertTrue(textsOf(history).contains("工程"));
    }

    @Test
    public void searchingAgainForAWordInAFullHistoryKeepsSevenEntries() throws Exception {
        Intent intent = new Intent(app, SearchCollegeOrMajorActivity.class).putExtra("skipMark", 1001);
        SearchCollegeOrMajorActivity page = Robolectric.buildActivity(SearchCollegeOrMajorActivity.class, intent).setup().get();
        // each visit's hot majors arrive before the test goes on, so none reaches the next test
        ViewGroup hot = page.findViewById(R.id.hot_search_major_tagView);
        idleUntil(() -> hot.getChildCount() == 5);
        TextView input = page.findViewById(R.id.search_bar_input);
        // seven searches fill the history; the eighth repeats one of them
        for (String word : List.of("工程", "法学", "医学", "经济", "软件", "网络", "金融", "法学")) {
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the next visit shows all seven words, 法学 once
        SearchCollegeOrMajorActivity again = Robolectric.buildActivity(SearchCollegeOrMajorActivity.class, intent).setup().get();
        ViewGroup history = again.findViewById(R.id.hot_search_major_history_tagView);
        ViewGroup hotAgain = again.findViewById(R.id.hot_search_major_tagView);
        // The wait also covers the hot tags, so a late hot-major reply from this visit cannot land
        // in the next test.
        idleUntil(() -> history.getChildCount() > 0 && hotAgain.getChildCount() == 5);
        assertEquals(7, history.getChildCount());
        for (String word : List.of("工程", "法学", "医学", "经济", "软件", "网络", "金融")) {
            // textsOf ends every TextView's text with "|", so appending it means the match must
            // end exactly where a tag's text ends.
            assertTrue(word, textsOf(history).contains(word + "|"));
        }
    }

    @Test
    public void aSearchWithNoHitShowsTheNoDataView() throws Exception {
        Intent intent = new Intent(app, SearchCollegeOrMajorActivity.class).putExtra("skipMark", 1001);
        SearchCollegeOrMajorActivity page = Robolectric.buildActivity(SearchCollegeOrMajorActivity.class, intent).setup().get();
        TextView input = page.findViewById(R.id.search_bar_input);
        input.setText("天文");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Any other state, including an error view of another type, keeps the wait going until the
        // no-data search-major view shows.
        idleUntil(() -> showsNoMajor(page.getWindow().getDecorView()));
    }

    /** Whether a visible error view under view says that no major was found. */
    private static boolean showsNoMajor(View view) {
        // An invisible subtree is rejected without descending into it. Any visible BaseErrorView
        // ends the search down that branch, whether or not its type matches.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof BaseErrorView) {
            return ((BaseErrorView) view).getErrorType() == ErrorType.NoData_SearchMajor;
        }
        // The instanceof test sits in the loop condition, so a plain View leaves the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsNoMajor(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> majorNames(ListView list) {
        List<String> names = new ArrayList<>();
        // A list without an adapter yields an empty list, so the wait conditions can poll before
        // the adapter is set. Items that are not Major are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Major) {
                names.add(((Major) item).major_name);
            }
        }
        return names;
    }

    /**
     * Concatenates texts depth-first with "|" after each TextView. For example, tags 法学 and 工程
     * give "法学|工程|". A view that is neither a TextView nor a ViewGroup adds nothing.
     */
    static String textsOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
