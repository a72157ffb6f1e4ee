/*
 * Robolectric tests of SearchActivity in college mode against the stub server. A submitted word is
 * trimmed and starts CollegeListActivity with key_query, which the test opens itself to check the
 * matching colleges and the title. Search history is kept newest first, a repeated word moves to
 * the top without a second entry, and clearing brings back the hot words even after reopening.
 * Blank input shows a dialog and starts nothing. setUp resets the shared user, the recommend-list
 * model and the saved history, so every test starts on the hot words.
 */
package com.lorrorex.zhiyuan.activity.college;

import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.collegeNames;
import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.dao.HistorySearchDao;
import com.lorrorex.zhiyuan.model.RecommentCollegeListModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** College search from the 查数据 bar (mode 1003): results in the college list, history newest first, clearing. */
@RunWith(RobolectricTestRunner.class)
public class CollegeSearchJobsTest {

    private Application app;

    @After
    public void tearDown() {
        CollegeJobs.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        SignInUser.getInstance().setSessionId("");
        SignInUser.getInstance().setUserProvince("北京");
        SignInUser.getInstance().setUserScore(600);
        SignInUser.getInstance().setUserSubject(2);
        RecommentCollegeListModel.getInstance().reset();
        // Every saved word is deleted before each test, so the history grid starts on the hot
        // words.
        HistorySearchDao dao = new HistorySearchDao(app);
        dao.deleteList(dao.queryAll());
    }

    private SearchActivity openSearch() throws Exception {
        Intent intent = new Intent(app, SearchActivity.class);
        // skipMark 1003 selects the college search mode, whose results open in
        // CollegeListActivity.
        intent.putExtra("skipMark", 1003);
        SearchActivity search = CollegeJobs.open(SearchActivity.class, intent);
        // Returns only once the grid shows words, either history or hot words.
        idleUntil(() -> !words(search).isEmpty());
        return search;
    }

    /** The words shown in the history / hot words grid. */
    private static List<String> words(SearchActivity search) {
        // Reads the grid row by row, skipping cells that are not VISIBLE, so the result is what
        // the user sees, in screen order.
        List<String> words = new ArrayList<>();
        ViewGroup rows = (ViewGroup) search.findViewById(R.id.key_word_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView word = (TextView) row.getChildAt(j);
                if (word.getVisibility() == View.VISIBLE) {
                    words.add(word.getText().toString());
                }
            }
        }
        return words;
    }

    private static void submit(SearchActivity search, String text) {
        EditText input = (EditText) search.findViewById(R.id.search_bar_input);
        input.setText(text);
        // IME_ACTION_SEARCH runs the same handler as the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private Intent nextList() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CollegeListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void searchShowsMatchingCollegesAndHistoryIsNewestFirstUntilCleared() throws Exception {
        SearchActivity search = openSearch();
        // no history yet: the hot colleges
        assertEquals("热门搜索", ((TextView) search.findViewById(R.id.history_tag)).getText().toString());
        assertEquals("清华大学", words(search).get(0));

        // The input is trimmed: " 北京 " arrives as key_query 北京, and the search screen finishes.
        submit(search, " 北京 ");
        Intent list = nextList();
        assertEquals("北京", list.getStringExtra("key_query"));
        assertTrue(search.isFinishing());
        // Robolectric only records the started intent, so the test opens the result list from it
        // by hand.
        CollegeListActivity results = CollegeJobs.open(CollegeListActivity.class, list);
        idleUntil(() -> !collegeNames(results.listView.getAdapter()).isEmpty());
        assertEquals(Arrays.asList("北京大学", "北京师范大学", "北京交通大学", "北京联合大学"),
                collegeNames(results.listView.getAdapter()));
        assertEquals("院校查询-北京", ((HeadBar) results.findViewById(R.id.college_List_headbar)).getTitle());

        // a hot word searches too, and the same word again moves to the top once
        SearchActivity second = openSearch();
        // The short pauses put time between the saved searches, and the history read back is
        // expected newest first.
        Thread.sleep(5);
        submit(second, "复旦");
        nextList();
        Thread.sleep(5);
        SearchActivity third = openSearch();
        idleUntil(() -> words(third).size() == 2);
        assertEquals(Arrays.asList("复旦", "北京"), words(third));
        // Searching 北京 again moves it back to the top without adding a second entry, so the grid
        // still holds two words.
        submit(third, "北京");
        nextList();

        SearchActivity fourth = openSearch();
        idleUntil(() -> words(fourth).size() == 2);
        assertEquals(Arrays.asList("北京", "复旦"), words(fourth));

        // 清空: the hot words come back, and stay after reopening
        fourth.findViewById(R.id.delete_btn).performClick();
        assertEquals("清华大学", words(fourth).get(0));
        // After the pause a new search screen must still show 热门搜索, proving the clear was stored
        // and not only drawn.
        Thread.sleep(200);
        SearchActivity fifth = openSearch();
        assertEquals("热门搜索", ((TextView) fifth.findViewById(R.id.history_tag)).getText().toString());
    }

    @Test
    public void blankInputAsksForAWordAndSearchesNothing() throws Exception {
        SearchActivity search = openSearch();
        // Input of only spaces counts as blank: the dialog shows search_word_empty and no activity
        // is started.
        submit(search, "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(search.getString(R.string.search_word_empty),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
