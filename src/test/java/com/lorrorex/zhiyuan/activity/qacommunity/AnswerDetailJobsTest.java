/*
 * Tests the Q&A answer detail screen under Robolectric, signed in through QaTests with the answer
 * sort type set to 0. openAnswer goes from question 23's detail screen to the tapped answer and
 * stores the built AnswerDetailActivity in the detail field. The list, replies, position and send
 * helpers all read that field, so they work only after openAnswer. Replies are posted through the
 * screen or seeded directly on the stub with QaTests.post, and the stub's stored JSON is read back
 * with QaTests.get to check what the server kept.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.dialogView;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.QAQuestionDetailModel;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.view.AppNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Answer detail: the answer's replies, replying to it or to a reply, deleting your own reply. */
@RunWith(RobolectricTestRunner.class)
public class AnswerDetailJobsTest {

    private Application app;
    private AnswerDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        QaTests.signIn();
        app = RuntimeEnvironment.getApplication();
        // The singleton's sort type is set before any detail screen loads, so a value left by
        // another test does not change the answer order.
        QAQuestionDetailModel.getInstance().setSortType(0);
    }

    /** Opens question 23, then taps its answer with this text, and waits for the answer's replies. */
    private void openAnswer(String answer) throws InterruptedException {
        AppNavigator.openQuestionDetail(QaTests.starter(), QaTests.listedPost(23));
        QuestionDetailActivity question = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView answers = (ListView) question.findViewById(R.id.question_answer_listview);
        // Waits until the question's answers list the wanted text, so the search below finds a
        // matching row.
        idleUntil(() -> QaTests.answers(answers).contains(answer));
        // Walks item positions until one is the PostCommentInfo with this text.
        int position = 0;
        while (!(answers.getItemAtPosition(position) instanceof PostCommentInfo
                && answer.equals(((PostCommentInfo) answers.getItemAtPosition(position)).text_content))) {
            position++;
        }
        // The answer list's click opens AnswerDetailActivity; the started intent is checked and
        // then used to build that screen.
        answers.performItemClick(null, position, position);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        detail = Robolectric.buildActivity(AnswerDetailActivity.class, next).setup().get();
        // More than one item means the replies have arrived alongside the answer row.
        idleUntil(() -> list().getCount() > 1);
    }

    private ListView list() {
        return (ListView) detail.findViewById(R.id.replay_more_listview);
    }

    private List<String> replies() {
        List<String> texts = new ArrayList<>();
        // Collects reply texts in list order, skipping the answer row and any other item that is
        // not a PostReplyInfo.
        for (int i = 0; i < list().getCount(); i++) {
            if (list().getItemAtPosition(i) instanceof PostReplyInfo) {
                texts.add(((PostReplyInfo) list().getItemAtPosition(i)).reply_content);
            }
        }
        return texts;
    }

    private int position(String reply) {
        // Returns the first position holding a PostReplyInfo with this exact text.
        int position = 0;
        while (!(list().getItemAtPosition(position) instanceof PostReplyInfo
                && reply.equals(((PostReplyInfo) list().getItemAtPosition(position)).reply_content))) {
            position++;
        }
        return position;
    }

    private void send(String text) {
        ((EditText) detail.findViewById(R.id.et_sendmessage)).setText(text);
        // The text is set before the tap because the send button reads the input box.
        detail.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void answerShowsItselfAndItsReplies() throws Exception {
        openAnswer("我觉得差别没有想象中那么大。");
        // The answer row sits directly above its first reply.
        assertEquals("我觉得差别没有想象中那么大。", ((PostCommentInfo) list().getAdapter().getItem(position("同意，关键看专业。") - 1)).text_content);
        assertEquals(Arrays.asList("同意，关键看专业。", "也要看城市。"), replies().subList(0, 2));
    }

    @Test
    public void replyingToTheAnswerAndToAReplyAddsTheReplies() throws Exception {
        openAnswer("985整体资源更好，但要看具体专业。");
        // Tapping i_answer aims the next reply at the answer itself rather than at a reply.
        detail.findViewById(R.id.i_answer).performClick();
        send("那具体看哪些专业？");
        idleUntil(() -> replies().contains("那具体看哪些专业？"));

        // a tap on a reply answers its writer
        QaTests.post("post/pub/publish?sid=qa-sid-101", "type=3&anonymous=0&post_id=23&comment_id=1&text_content=%E7%9C%8B%E5%AD%A6%E7%A7%91%E8%AF%84%E4%BC%B0");
        // The reply seeded on the stub appears only on a fresh load, so the screen is finished and
        // the answer reopened.
        detail.finish();
        openAnswer("985整体资源更好，但要看具体专业。");
        int position = position("看学科评估");
        list().performItemClick(null, position, position);
        // Tapping a reply changes the input hint to address that reply's writer.
        assertEquals("回复 李老师", ((EditText) detail.findViewById(R.id.et_sendmessage)).getHint().toString());
        send("谢谢老师");
        idleUntil(() -> replies().contains("谢谢老师"));

        // The stub's stored JSON must hold both new replies, the second with owner true and
        // replied_user_id 101.
        String stored = QaTests.get("post/pub/post?post_id=23&comment_id=1&page_size=50&sid=" + QaTests.sid());
        assertTrue(stored.contains("\"reply_content\":\"那具体看哪些专业？\""));
        assertTrue(stored.contains("\"reply_content\":\"谢谢老师\",\"user_name\":\"李同学\",\"sex\":0,\"role\":0,\"province\":\"北京\",\"owner\":true,\"replied_user_id\":101,\"replied_user_name\":\"李老师\""));
    }

    @Test
    public void theWriterDeletesTheirReplyWithALongPress() throws Exception {
        // A reply by the signed-in user is seeded under comment 3, so the delete option is offered
        // for it.
        QaTests.post("post/pub/publish?sid=" + QaTests.sid(), "type=3&anonymous=0&post_id=23&comment_id=3&text_content=%E8%BF%99%E6%9D%A1%E8%A6%81%E5%88%A0");
        openAnswer("看就业城市更重要。");
        int position = position("这条要删");
        // The long-press listener is called directly; its selector's second option asks to delete,
        // and the confirm dialog's OK sends the deletion.
        list().getOnItemLongClickListener().onItemLongClick(list(), null, position, position);
        dialogView().findViewById(R.id.view_custom_selector_second).performClick();
        dialogView().findViewById(R.id.customer_dialog_ok).performClick();

        idleUntil(() -> !replies().contains("这条要删"));
        // The stub no longer returns the reply, so it was deleted on the server as well as removed
        // from the list.
        assertFalse(QaTests.get("post/pub/post?post_id=23&comment_id=3&page_size=50").contains("这条要删"));
    }
}
