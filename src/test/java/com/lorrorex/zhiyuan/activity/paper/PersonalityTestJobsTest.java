/*
 * Checks the personality test under Robolectric against TestServer. On the entry page, results
 * saved in CommonPreferences list newest first and open in CustomWebViewActivity, and a test can
 * be started only when signed in. On the test page, questions come ten to a page and the next
 * batch is fetched when needed. A page turns only once every question on it is answered, and
 * submitting needs every answer plus a confirming dialog. The answer helper finds answer B through
 * the expandable list's flat positions, which shift as groups open.
 */
package com.lorrorex.zhiyuan.activity.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.adapter.paper.PaperListItem;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The personality test: its entry page with saved results, and taking a test page by page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalityTestJobsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every test starts signed out; the entry test signs in partway through.
        SignInUser.getInstance().setSessionId("");
    }

    /**
     * Delegates to TestServer.idleUntil, like MajorBrowseJobsTest's helper.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        TestServer.idleUntil(condition);
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tip_text)).getText().toString();
    }

    @Test
    public void entryListsSavedResultsNewestFirstAndStartsATestOnlySignedIn() {
        CommonPreferences prefs = CommonPreferences.getInstance(app);
        // Paper 1 is saved first with the smaller time and paper 2 second with the larger, so
        // newest-first puts paper 2 on top.
        prefs.savePaperTestResult(new PaperListItem(1, "专业版", 1000L, "http://r/1", "http://s/1"), 1);
        prefs.savePaperTestResult(new PaperListItem(2, "简易版", 2000L, "http://r/2", "http://s/2"), 2);
        PersonalityTestEnterActivity page = Robolectric.buildActivity(PersonalityTestEnterActivity.class).setup().get();

        assertEquals(View.VISIBLE, page.findViewById(R.id.history_container).getVisibility());
        ListView history = page.findViewById(R.id.hoistory_test_result);
        assertEquals(2, ((PaperListItem) history.getAdapter().getItem(0)).paperId);
        assertEquals(1, ((PaperListItem) history.getAdapter().getItem(1)).paperId);
        // Row 1 is paper 1, so the web page opens with paper 1's result address.
        history.performItemClick(null, 1, 1);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://r/1", result.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL"));

        page.findViewById(R.id.start_professional_test).performClick();
        // Signed out, starting a test leads to login instead of the test page.
        assertEquals(RegisterAndLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SignInUser.getInstance().setSessionId("major-sid-u1");
        page.findViewById(R.id.start_simple_test).performClick();
        Intent test = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalityTestActivity.class.getName(), test.getComponent().getClassName());
        // The simple test is paper 2, passed under PAPER_TEST_ID_KEY.
        assertEquals(2, test.getIntExtra(PersonalityTestActivity.PAPER_TEST_ID_KEY, 0));
    }

    /** Taps answer B of the page's question at groupPosition, as the open question shows it. */
    private static void answer(PersonalityTestActivity page, int groupPosition) {
        // Opens the group only when it is closed, then converts child 1 (answer B) to a flat
        // position. That position depends on which groups above are expanded, so it is computed
        // after the expansion.
        ExpandableListView list = page.questionListView;
        if (!list.isGroupExpanded(groupPosition)) {
            list.expandGroup(groupPosition);
        }
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, 1));
        list.performItemClick(new View(page), flat, 1);
    }

    @Test
    public void testShowsTenAPageSubmitsOnlyWhenAllAnsweredAndSavesAndOpensTheResult() throws Exception {
        SignInUser.getInstance().setSessionId("major-sid-u1");
        Intent intent = new Intent(app, PersonalityTestActivity.class).putExtra(PersonalityTestActivity.PAPER_TEST_ID_KEY, 1);
        PersonalityTestActivity page = Robolectric.buildActivity(PersonalityTestActivity.class, intent).setup().get();
        // The first page holds ten questions out of the paper's 25.
        idleUntil(() -> page.adapter.getGroupCount() == 10);
        assertEquals("25", ((TextView) page.findViewById(R.id.total_question_num)).getText().toString());

        // a page with unanswered questions does not let the user on
        page.findViewById(R.id.next_page).performClick();
        assertEquals(page.getString(R.string.cannot_next_page), toastText());
        // The failed turn leaves the page index at 0.
        assertEquals(0, page.currentPage);

        // answering the last question of a full page turns to the next one
        for (int question = 0; question < 10; question++) {
            answer(page, question);
        }
        // Answering the tenth question turns the page without pressing next.
        assertEquals(1, page.currentPage);
        assertEquals("10", ((TextView) page.findViewById(R.id.current_question_num)).getText().toString());
        // the second page asks the server for the next batch, the last five questions
        idleUntil(() -> page.getTestModel().getCurrentSize() == 25);
        for (int question = 0; question < 10; question++) {
            answer(page, question);
        }
        assertEquals(2, page.currentPage);
        // The last page holds the remaining 25 − 20 = 5 questions, and the submit button appears
        // on it.
        assertEquals(5, page.adapter.getGroupCount());
        assertEquals(View.VISIBLE, page.submitAnswerView.getVisibility());

        for (int question = 0; question < 4; question++) {
            answer(page, question);
        }
        page.submitAnswerView.performClick();
        assertEquals(page.getString(R.string.cannot_submit_answer), toastText());
        // With one of the five unanswered, submit shows only a toast and no confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());

        answer(page, 4);
        page.submitAnswerView.performClick();
        // The confirm dialog's OK sends the answers. The page finishes after the reply, which the
        // test waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        idleUntil(page::isFinishing);

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), result.getComponent().getClassName());
        String url = result.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL");
        // Every question was answered B; the opened page's address ends with paper 1's id and type
        // B.
        assertTrue(url, url.endsWith("paper/result?id=1&type=B"));
        // The result is stored under paper id 1 with the same address the web page opened.
        PaperListItem saved = CommonPreferences.getInstance(app).getPaperTestResult(1);
        assertNotNull(saved);
        assertEquals(url, saved.url);
    }
}
