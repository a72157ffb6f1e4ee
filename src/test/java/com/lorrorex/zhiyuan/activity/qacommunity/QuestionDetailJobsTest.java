/*
 * Drives QuestionDetailActivity against the stub server. setUp signs in and resets the singleton
 * QAQuestionDetailModel to time order, since the likes-sort test leaves it changed for later
 * tests. open(postId) takes the question as the list hands it out, asks AppNavigator to open it
 * and builds the activity from the recorded intent. It then waits until answers appear, so it only
 * suits questions that already have some. Server writes made under the other session stand for
 * other users.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.answers;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.dialogView;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.QAQuestionDetailModel;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentData;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.view.AppNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Question detail: its answers sorted by time or likes, answering, praising, deleting your own. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailJobsTest {

    private QuestionDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        QaTests.signIn();
        QAQuestionDetailModel.getInstance().setSortType(0);
    }

    /** Opens a question of the list the way a row tap does and waits for its answers. */
    private void open(int postId) throws InterruptedException {
        // listedPost throws when the question is not among the first 100 listed.
        AppNavigator.openQuestionDetail(QaTests.starter(), QaTests.listedPost(postId));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        // At least one answer row is also the sign that the detail request came back.
        idleUntil(() -> !answers(list()).isEmpty());
    }

    private ListView list() {
        return (ListView) detail.findViewById(R.id.question_answer_listview);
    }

    @Test
    public void theQuestionShowsAboveItsAnswers() throws Exception {
        // 李老师 asks with a picture; no answer yet
        QaTests.post("post/pub/publish?sid=qa-sid-101", "type=1&anonymous=0&text_content=%E8%BF%99%E5%BC%A0%E5%9B%BE%E6%80%8E%E4%B9%88%E7%9C%8B"
                + "&image_content=%5B%7B%22url%22%3A%22http%3A%2F%2F127.0.0.1%2Fq.jpg%22%2C%22width%22%3A90%2C%22height%22%3A90%7D%5D");
        // This question has no answers, so open() would wait in vain; the activity is built here
        // and waits for the question text instead.
        AppNavigator.openQuestionDetail(QaTests.starter(), QaTests.listedPost(QaTests.listedPostId("这张图怎么看")));
        detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(list(), "这张图怎么看") != null);
        assertNotNull(text(list(), "李老师"));
        // findViewById searches the rows the list shows now, and the question header is one of
        // them.
        assertTrue(list().findViewById(R.id.grid_imageview).isShown());

        // and, where there are answers, in the first answer's card, above it
        open(23);
        // The answer text's parent is its card, and the question text must be found inside that
        // same card.
        View first = (View) text(list(), "看就业城市更重要。").getParent();
        assertNotNull(text(first, "985和211差别大吗？"));
    }

    @Test
    public void answersComeNewestFirstAndSortByLikes() throws Exception {
        open(23);
        assertEquals(Arrays.asList("看就业城市更重要。", "我觉得差别没有想象中那么大。", "985整体资源更好，但要看具体专业。"),
                answers(list()));

        // The likes-sort button sits in a list row, so it is reached through the list.
        list().findViewById(R.id.hot_sort).performClick();
        // A new first row is the sign the re-sorted list arrived; the full order is checked next.
        idleUntil(() -> answers(list()).get(0).equals("我觉得差别没有想象中那么大。"));
        assertEquals(Arrays.asList("我觉得差别没有想象中那么大。", "985整体资源更好，但要看具体专业。", "看就业城市更重要。"),
                answers(list()));
    }

    @Test
    public void answeringAddsTheAnswerToTheQuestion() throws Exception {
        open(22);
        // The answer button opens the input bar; the send button posts its text.
        detail.findViewById(R.id.i_answer).performClick();
        ((EditText) detail.findViewById(R.id.et_sendmessage)).setText("八月中旬，看省考试院通知。");
        detail.findViewById(R.id.btn_send).performClick();

        idleUntil(() -> answers(list()).contains("八月中旬，看省考试院通知。"));
        // The server copy is checked too, so an answer added only on screen would not pass.
        assertTrue(QaTests.get("post/pub/post?post_id=22&page_size=20&type=0").contains("八月中旬，看省考试院通知。"));
    }

    @Test
    public void praisingAnAnswerIsSentAndKept() throws Exception {
        open(18);
        View row = null;
        // Only attached rows are searched, so the answer must be among those on screen; row stays
        // null otherwise.
        for (int i = 0; i < list().getChildCount() && row == null; i++) {
            if (text(list().getChildAt(i), "先看位次再看分数。") != null) {
                row = list().getChildAt(i);
            }
        }
        row.findViewById(R.id.post_action_reply_praise_container).performClick();
        // The count shown must rise at once, before anything is sent.
        assertTrue(text(row, "5") != null);
        // sent after a 2 s pause, so that quick taps make one request
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The server must report the answer with id 9 as praised with a count of 5; until that row
        // appears the loop returns false and polling goes on.
        idleUntil(() -> {
            for (PostCommentInfo answer : QaTests.get("post/pub/post?post_id=18&page_size=20&type=0&sid=" + QaTests.sid(),
                    PostCommentData.class).comments) {
                if (answer.comment_id == 9) {
                    return answer.praised && answer.praise_count == 5;
                }
            }
            return false;
        });
    }

    @Test
    public void othersCanOnlyReportTheQuestion() throws Exception {
        open(23);
        detail.findViewById(R.id.headbar_right_btn_container).performClick();
        // not the asker: no delete entry
        assertEquals(View.GONE, dialogView().findViewById(R.id.view_custom_selector_second).getVisibility());
        dialogView().findViewById(R.id.view_custom_selector_first).performClick();
        dialogView().findViewById(R.id.customer_dialog_ok).performClick();

        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(detail.getString(R.string.coffeehouse_report_toast_text),
                ((android.widget.TextView) toast.findViewById(R.id.toast_tip_text)).getText().toString());
        // Reporting must leave the screen open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theAskerDeletesTheQuestionFromTheMoreMenu() throws Exception {
        // a question of the signed-in user, asked through the server
        QaTests.post("post/pub/publish?sid=" + QaTests.sid(), "type=1&anonymous=0&text_content=%E8%BF%99%E4%B8%AA%E9%97%AE%E9%A2%98%E8%A6%81%E5%88%A0");
        int postId = QaTests.listedPostId("这个问题要删");
        // An answer from the other session gives the new question a row, which open() needs before
        // it returns.
        QaTests.post("post/pub/publish?sid=qa-sid-101", "type=2&anonymous=0&post_id=" + postId + "&text_content=ok");
        open(postId);

        detail.findViewById(R.id.headbar_right_btn_container).performClick();
        dialogView().findViewById(R.id.view_custom_selector_second).performClick();
        dialogView().findViewById(R.id.customer_dialog_ok).performClick();

        idleUntil(detail::isFinishing);
        // After the delete, fetching the question must answer with status 61.
        assertTrue(QaTests.get("post/pub/post?post_id=" + postId + "&page_size=20&type=0").contains("\"status\":61"));
    }

    @Test
    public void theWriterDeletesTheirAnswerFromItsMoreMenu() throws Exception {
        QaTests.post("post/pub/publish?sid=" + QaTests.sid(), "type=2&anonymous=0&post_id=19&text_content=%E8%BF%99%E4%B8%AA%E5%9B%9E%E7%AD%94%E8%A6%81%E5%88%A0");
        open(19);
        View row = null;
        for (int i = 0; i < list().getChildCount() && row == null; i++) {
            if (text(list().getChildAt(i), "这个回答要删") != null) {
                row = list().getChildAt(i);
            }
        }
        // The answer's own more button sits in its card header, apart from the screen's header
        // menu.
        row.findViewById(R.id.post_card_header_view).findViewById(R.id.more).performClick();
        dialogView().findViewById(R.id.view_custom_selector_second).performClick();
        dialogView().findViewById(R.id.customer_dialog_ok).performClick();

        idleUntil(() -> !answers(list()).contains("这个回答要删"));
        // The server copy must lose the answer too.
        assertFalse(QaTests.get("post/pub/post?post_id=19&page_size=20&type=0").contains("这个回答要删"));
    }

    @Test
    public void aQuestionDeletedMeanwhileShowsTheDeletedTip() throws Exception {
        QaTests.post("post/pub/publish?sid=qa-sid-101", "type=1&anonymous=0&text_content=%E9%A9%AC%E4%B8%8A%E5%88%A0%E6%8E%89");
        Post listed = QaTests.listedPost(QaTests.listedPostId("马上删掉"));
        // The other session deletes the question after it was listed, so the Post handed to the
        // screen is out of date.
        QaTests.get("post/pub/delete?sid=qa-sid-101&post_id=" + listed.post_id);

        AppNavigator.openQuestionDetail(QaTests.starter(), listed);
        detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(detail.getWindow().getDecorView(), detail.getString(R.string.task_deleted_data_tip)) != null);
        // No answer rows may show for the deleted question.
        assertTrue(answers(list()).isEmpty());
    }
}
