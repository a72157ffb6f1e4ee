/*
 * Drives the My Q&A screen against the stub server. Writes made under the other session create
 * unread state first, then open() starts the screen the way AppNavigator asks for it. The tests
 * check both the tab dots in PageTitleBar and the server's new_msg flags. Each test signs in
 * first, so sid() is the session that the dot and my_post queries read. In each test the server
 * writes come before open(), so the screen finds them already in place when it starts.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.PostCommentData;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.QAMessageStatusData;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.share.PageTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Q&A: my questions, answers and follows, with a red dot per tab until it is opened. */
@RunWith(RobolectricTestRunner.class)
public class MyQACommunityJobsTest {

    private MyQACommunity mine;

    @Before
    public void setUp() throws Exception {
        QaTests.signIn();
    }

    private void open() {
        AppNavigator.openMyQaCommunity(QaTests.starter());
        // Robolectric records the start request instead of launching it, so the intent is read
        // from the shadow application, checked to target MyQACommunity, and built into the
        // activity here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyQACommunity.class.getName(), intent.getComponent().getClassName());
        mine = Robolectric.buildActivity(MyQACommunity.class, intent).setup().get();
    }

    private PageTitleBar tabs() {
        return (PageTitleBar) mine.findViewById(R.id.my_tab_indicator);
    }

    /**
     * These are the per-tab unread flags the server keeps for the signed-in session; the tests
     * poll msg_status.questions and msg_status.answers.
     */
    private static QAMessageStatusData dots() {
        return QaTests.get("post/pub/new_msg?sid=" + QaTests.sid(), QAMessageStatusData.class);
    }

    /**
     * Climbs from the row's text to the view that is a direct child of the AdapterView, because
     * getPositionForView needs that child; the click then passes the position as the row id too.
     */
    private static void tapRow(TextView text) {
        View row = text;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
    }

    @Test
    public void myQuestionsTabListsMyQuestionsAndClearsItsDot() throws Exception {
        // another user answers my question: the questions tab gets a dot
        QaTests.post("post/pub/publish?sid=qa-sid-101", "type=2&anonymous=0&post_id=24&text_content=ok");
        assertTrue(dots().msg_status.questions);

        open();
        idleUntil(() -> text(mine.getWindow().getDecorView(), "北京600分能报哪些211？") != null);
        // the tab being viewed has its dot taken away, here and on the server
        idleUntil(() -> !dots().msg_status.questions);
        assertFalse(tabs().isIndicatorVisible(0));
    }

    @Test
    public void aReplyToMyAnswerDotsTheAnswersTabAndTheHighlightedRowIsReadOnTap() throws Exception {
        QaTests.post("post/pub/publish?sid=" + QaTests.sid(), "type=2&anonymous=0&post_id=21&text_content=%E5%85%88%E7%9C%8B%E5%BE%81%E9%9B%86%E5%BF%97%E6%84%BF");
        int commentId = 0;
        for (PostCommentInfo answer : QaTests.get("post/pub/post?post_id=21&page_size=20&sid=" + QaTests.sid(),
                PostCommentData.class).comments) {
            // Keeps the comment id of the last answer marked as the user's own; it stays 0 if none
            // is.
            commentId = answer.owner ? answer.comment_id : commentId;
        }
        // The other session replies to that answer (type 3 names the comment), which is what
        // should light the answers tab.
        QaTests.post("post/pub/publish?sid=qa-sid-101", "type=3&anonymous=0&post_id=21&comment_id=" + commentId + "&text_content=ok");

        open();
        idleUntil(() -> tabs().isIndicatorVisible(1));
        View tab = text(tabs(), mine.getString(R.string.my_answer));
        // The tab title text may not take clicks itself, so the walk goes up to the first ancestor
        // with a click listener.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The dot must go off locally at once, without waiting; the server flag is polled only
        // afterwards.
        assertFalse(tabs().isIndicatorVisible(1));
        idleUntil(() -> !dots().msg_status.answers);

        idleUntil(() -> text(mine.getWindow().getDecorView(), "滑档了怎么办？") != null);
        tapRow(text(mine.getWindow().getDecorView(), "滑档了怎么办？"));
        assertEquals(QuestionDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The tapped row must have put its question into GlobalData for the detail screen.
        assertEquals(21, GlobalData.getInstance().getSelectedPost().post_id);
        // (?s) lets the pattern span line breaks in the server's JSON.
        idleUntil(() -> QaTests.get("post/pub/my_post?page_size=20&type=1&sid=" + QaTests.sid())
                .matches("(?s).*\"post_id\":21,.*\"high_light\":false.*"));
    }
}
