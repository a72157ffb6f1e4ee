/*
 * Tests Q&A search while signed out. searchFor types into the search bar and fires the keyboard's
 * search action. found() reads the Post rows of the result list, and idleUntil waits for the stub
 * server's answer before the checks.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.dialogView;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Q&A search: a keyword finds the questions that hold it; empty input warns; no match says so. */
@RunWith(RobolectricTestRunner.class)
public class QASearchJobsTest {

    private QASearchActivity search;

    @Before
    public void setUp() throws Exception {
        QaTests.signOut();
        search = Robolectric.buildActivity(QASearchActivity.class).setup().get();
    }

    private void searchFor(String keyword) {
        EditText input = (EditText) search.findViewById(R.id.search_bar_input);
        input.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH stands for pressing search on the soft keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private ListView list() {
        return (ListView) search.findViewById(R.id.quesion_search_list_listview);
    }

    private List<String> found() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list().getCount(); i++) {
            if (list().getItemAtPosition(i) instanceof Post) {
                texts.add(((Post) list().getItemAtPosition(i)).text_content);
            }
        }
        return texts;
    }

    @Test
    public void aKeywordListsTheQuestionsHoldingItNewestFirstAndOpensOne() throws Exception {
        // The spaces around the keyword are part of the input; the expected three hits show they
        // do not prevent a match.
        searchFor(" 志愿 ");
        idleUntil(() -> !found().isEmpty());
        // The order of this list is the newest-first order the test name demands.
        assertEquals(Arrays.asList("征集志愿什么时候填？", "新高考选科怎么影响志愿？", "平行志愿怎么排顺序？"), found());

        int position = 0;
        // Skips rows that are not Post items so the click lands on the first question.
        while (!(list().getItemAtPosition(position) instanceof Post)) {
            position++;
        }
        list().performItemClick(null, position, position);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped question is read back from GlobalData, where the tap must have stored it.
        assertEquals("征集志愿什么时候填？", GlobalData.getInstance().getSelectedPost().text_content);
    }

    @Test
    public void emptyInputWarnsAndSearchesNothing() {
        searchFor("   ");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNotNull(text(dialogView(), search.getString(R.string.search_word_empty)));
        // The field must end empty, so the blank input is cleared as well as refused.
        assertEquals("", ((EditText) search.findViewById(R.id.search_bar_input)).getText().toString());
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheNoResultTip() throws Exception {
        searchFor("天文望远镜");
        // The tip counts only once it is shown, since text() skips hidden views.
        idleUntil(() -> text(search.getWindow().getDecorView(), search.getString(R.string.qa_no_result_tip)) != null);
    }
}
