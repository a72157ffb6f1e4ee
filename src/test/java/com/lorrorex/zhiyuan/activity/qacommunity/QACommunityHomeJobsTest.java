/*
 * Robolectric tests for the Q&A home screen's three question tabs. setUp signs out and builds the
 * activity. tab(index) clicks the index-th tab title and then reads the Post texts from the
 * index-th QuestionListFragment. This relies on the fragment manager listing the question
 * fragments in tab order. Each test polls with idleUntil because every tab loads from the stub
 * server asynchronously.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.fragment.qacommunity.QuestionListFragment;
import com.lorrorex.zhiyuan.model.contact.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Q&A home: the newest, today's hottest and this week's hottest questions, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class QACommunityHomeJobsTest {

    /**
     * The home screen built fresh in each setUp; tab() and the tests read its fragments and views.
     */
    private QACommunityHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Signing out first keeps earlier tests' sessions from affecting which questions the
        // server returns.
        QaTests.signOut();
        home = Robolectric.buildActivity(QACommunityHomeActivity.class).setup().get();
        // Runs the work the screen posted on the main looper during setup, so the first tab's
        // request is under way.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The questions the tab's list holds, top to bottom. */
    private List<String> tab(int index) {
        // The index selects the title to click: 0 newest, 1 today's hottest, 2 this week's
        // hottest. The loop climbs to the clickable ancestor of the label.
        View title = text(home.findViewById(R.id.question_list_tab_indicator), new String[]{"最新问题", "今日最热", "一周最热"}[index]);
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        int seen = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // seen increments only for QuestionListFragment instances, because && short-circuits.
            // Other fragments do not shift the count, and a fragment without a view yields an
            // empty list.
            if (fragment instanceof QuestionListFragment && seen++ == index && fragment.getView() != null) {
                ListView list = (ListView) fragment.getView().findViewById(R.id.fragment_quesionlist_sub_listview);
                for (int i = 0; i < list.getCount(); i++) {
                    // Only Post items are read; header or footer entries of the list are skipped.
                    if (list.getItemAtPosition(i) instanceof Post) {
                        texts.add(((Post) list.getItemAtPosition(i)).text_content);
                    }
                }
            }
        }
        return texts;
    }

    @Test
    public void eachTabListsItsQuestions() throws Exception {
        // newest first, old questions too
        idleUntil(() -> tab(0).contains("985和211差别大吗？"));
        List<String> newest = tab(0);
        // indexOf returns -1 for a missing question, so this also fails if the later question is
        // absent.
        assertTrue(newest.indexOf("985和211差别大吗？") < newest.indexOf("征集志愿什么时候填？"));

        // today: only the last day's questions, the most praised and answered first
        idleUntil(() -> tab(1).contains("985和211差别大吗？"));
        List<String> today = tab(1);
        assertTrue(today.indexOf("985和211差别大吗？") < today.indexOf("征集志愿什么时候填？"));
        // The today tab must leave out this question, which the week tab below does list.
        assertFalse(today.contains("强基计划是什么？"));

        // this week: older questions too, but none from before the week
        idleUntil(() -> tab(2).contains("强基计划是什么？"));
        assertFalse(tab(2).contains("文科生选什么专业好就业？"));
    }

    @Test
    public void aFailedReloadAfterAQuestionIsPublishedHidesTheWaitingView() throws Exception {
        idleUntil(() -> tab(0).contains("985和211差别大吗？"));
        // The first QuestionListFragment is the newest tab, whose waiting view shows during a
        // reload.
        View waiting = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionListFragment).findFirst().get().getView().findViewById(R.id.waiting_view);
        // the newest list reloads for a published question while the server cannot be reached
        StubServer server = TestServer.server();
        // The port is kept so the finally block can bring a server back on the same address the
        // app uses.
        int port = server.port();
        server.stop();
        try {
            Post post = new Post();
            post.text_content = "民族班的分数线怎么查？";
            // Posting the event starts the newest list's reload at once, so the waiting view is
            // already visible on the next line.
            EventBus.getDefault().post(PublishPostEvent.build(post));
            assertEquals(View.VISIBLE, waiting.getVisibility());
            // With the server stopped, the request fails, and the waiting view must still be
            // hidden.
            idleUntil(() -> waiting.getVisibility() == View.GONE);
            // The failed reload leaves the earlier questions in the list.
            assertTrue(tab(0).contains("985和211差别大吗？"));
        } finally {
            // Restarts a stub server with the sample data on the old port, so later tests reach a
            // running server.
            new StubServer(port, StubServer.SAMPLE_DATA, TestServer.chat()).start();
        }
    }
}
