/*
 * Robolectric tests of the hot-topic screen. Each test signs in through QaTests and opens the
 * topic the way AppNavigator.openLoveShareHot does. openTopic must run first in every test: it
 * sets the hot field that list() reads. The server's side of following and answering is checked
 * with QaTests.get as well as through the UI. setUp resets LoveshareHotListModel because that
 * singleton is shared across tests.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.qacommunity.AnswerDetailActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QaTests;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.LoveshareHotListModel;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hot topic: its cover, title and answers; following it, answering it, opening an answer. */
@RunWith(RobolectricTestRunner.class)
public class LoveshareHotJobsTest {

    private Application app;
    /**
     * Null until openTopic builds the activity.
     */
    private LoveshareHotActivity hot;

    @Before
    public void setUp() throws Exception {
        QaTests.signIn();
        app = RuntimeEnvironment.getApplication();
        LoveshareHotListModel.getInstance().reset();
    }

    /** Opens a hot topic the way a banner tap does and waits for its answers. */
    private void openTopic(int postId) throws InterruptedException {
        // The navigator only starts the activity through QaTests.starter(). The intent it produced
        // is taken from the application's shadow and built here, so the screen gets exactly the
        // extras the navigator set.
        AppNavigator.openLoveShareHot(QaTests.starter(), postId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        hot = Robolectric.buildActivity(LoveshareHotActivity.class, intent).setup().get();
        // Waits until at least one answer is listed, so the tests never read a list that is still
        // loading.
        idleUntil(() -> !QaTests.answers(list()).isEmpty());
    }

    private ListView list() {
        return (ListView) hot.findViewById(R.id.question_answer_listview);
    }

    @Test
    public void topicShowsTitleSubheadingAndAnswersNewestFirstOrByLikes() throws Exception {
        openTopic(90);
        assertEquals("填报志愿的五个误区", ((TextView) hot.findViewById(R.id.header_title)).getText().toString());
        assertEquals("过来人讲讲最容易踩的坑", ((TextView) hot.findViewById(R.id.header_content)).getText().toString());
        // By default the newer answer comes first.
        assertEquals(Arrays.asList("没有拉开志愿梯度。", "只看学校名气不看专业。"), QaTests.answers(list()));
        // the full-page loading view no longer covers them
        ViewGroup page = (ViewGroup) list().getParent();
        // Any BaseErrorView next to the list must be GONE. If the page has none, the loop asserts
        // nothing.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof BaseErrorView) {
                assertEquals(View.GONE, page.getChildAt(i).getVisibility());
            }
        }

        // sorted by likes, the older but more praised answer comes first
        list().findViewById(R.id.hot_sort).performClick();
        idleUntil(() -> QaTests.answers(list()).get(0).equals("只看学校名气不看专业。"));
        assertEquals(Arrays.asList("只看学校名气不看专业。", "没有拉开志愿梯度。"), QaTests.answers(list()));
    }

    @Test
    public void followingTheTopicTurnsTheButtonAndAddsItToMyFollows() throws Exception {
        openTopic(90);
        TextView follow = (TextView) hot.findViewById(R.id.question_add_btn_content);
        // The four leading spaces are part of the button text and must match exactly.
        assertEquals("    关注问题", follow.getText().toString());
        follow.performClick();
        idleUntil(() -> "    取消关注".equals(follow.getText().toString()));
        // The server's follow list for this session must include post 90 after following, and its
        // total must be 0 after unfollowing.
        assertTrue(QaTests.get("post/pub/my_post?page_size=20&type=2&sid=" + QaTests.sid()).contains("\"post_id\":90"));

        follow.performClick();
        idleUntil(() -> "    关注问题".equals(follow.getText().toString()));
        assertTrue(QaTests.get("post/pub/my_post?page_size=20&type=2&sid=" + QaTests.sid()).contains("\"post_total\":0"));
    }

    @Test
    public void answeringTheTopicWithTextAddsTheAnswer() throws Exception {
        openTopic(91);
        hot.findViewById(R.id.i_answer).performClick();
        ((EditText) hot.findViewById(R.id.et_sendmessage)).setText("先定城市再定学校。");
        // The answer must show up in the list and also be returned by the server's topic detail
        // for post 91.
        hot.findViewById(R.id.btn_send).performClick();

        idleUntil(() -> QaTests.answers(list()).contains("先定城市再定学校。"));
        assertTrue(QaTests.get("post/pub/hot_topic_detail?page_size=20&post_id=91").contains("先定城市再定学校。"));
    }

    @Test
    public void tappingAnAnswerOpensItsDetail() throws Exception {
        openTopic(90);
        ListView list = list();
        // Scans the adapter positions for the first PostCommentInfo, which skips the header rows.
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof com.lorrorex.zhiyuan.model.contact.PostCommentInfo) {
                position = i;
                break;
            }
        }
        // The child view index is the adapter position minus the first visible position, because
        // ListView only keeps views for the rows on screen.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped answer is handed over through the GlobalData singleton rather than the
        // intent, so that is where its id 5 is checked.
        assertEquals(5, GlobalData.getInstance().getSelectedCommentInfo().comment_id);
    }
}
