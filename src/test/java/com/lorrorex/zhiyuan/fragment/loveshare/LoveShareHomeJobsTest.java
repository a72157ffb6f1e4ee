/*
 * Drives the love-share tab of MainActivity against the Q&A sample data while signed in through
 * QaTests. setUp signs in and resets LoveshareListModel before each test. openTab builds the
 * activity, taps the tab's navigation button and finds LoveShareHomeFragment by its class's simple
 * name. It then waits until the list holds more than 20 items and shows a known question. Tests
 * scroll the fragment's recyclerView, tap rows, banners and header buttons, and check the intents
 * recorded by the application shadow along with the state left in GlobalData and SignInUser.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.loveshare.LoveshareHotActivity;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.MyQACommunity;
import com.lorrorex.zhiyuan.activity.qacommunity.QAPublishActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QASearchActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QaTests;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QuestionDetailActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.LoveshareListModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The love-share tab: hot-topic banners over the post list, paging, opening and praising a post. */
@RunWith(RobolectricTestRunner.class)
public class LoveShareHomeJobsTest {

    private MainActivity main;
    private LoveShareHomeFragment home;

    @Before
    public void setUp() throws Exception {
        QaTests.signIn();
        LoveshareListModel.reset();
    }

    private void openTab() throws InterruptedException {
        // The main looper is idled after building and after the tab tap, so pending main-thread
        // work has run before the fragment is looked up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.navigation_love_to_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home = (LoveShareHomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(LoveShareHomeFragment.class.getSimpleName());
        // a page of questions under the banner of hot topics
        idleUntil(() -> home.recyclerView.getAdapter().getItemCount() > 20);
        idleUntil(() -> text(home.recyclerView, "填报志愿的五个误区") != null);
    }

    @Test
    public void tabShowsHotTopicsAndPostsAndScrollingToTheEndLoadsTheNextPage() throws Exception {
        // The total number of posts is read straight from the server, to size the full list after
        // paging.
        int total = QaTests.get("post/pub/post_list?page_size=20&type=0", PostListData.class).post_total;
        openTab();
        // the banner row, a page of 20 questions and the load-more footer
        assertEquals(1 + 20 + 1, home.recyclerView.getAdapter().getItemCount());

        // scrolling to the bottom asks for page 2: the oldest questions, then all are in
        home.recyclerView.scrollBy(0, 100000);
        // The full list holds the banner row, every post and the footer, so it has total + 2
        // items.
        idleUntil(() -> home.recyclerView.getAdapter().getItemCount() == 1 + total + 1);
        // A second scroll reaches the new end, where the oldest question and the all-loaded footer
        // text appear.
        home.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> text(home.recyclerView, "文科生选什么专业好就业？") != null);
        idleUntil(() -> text(home.recyclerView, "已经全部加载完毕") != null);
    }

    @Test
    public void scrollingDownHidesTheTitleAndShowsToTopWhichScrollsBack() throws Exception {
        openTab();
        View toTop = main.findViewById(R.id.to_top_btn);
        assertEquals(View.GONE, toTop.getVisibility());
        // the header toggles at most every 500 ms, after 20 px in one direction
        Thread.sleep(600);
        home.recyclerView.scrollBy(0, 300);
        Thread.sleep(600);
        home.recyclerView.scrollBy(0, 300);
        assertEquals(View.VISIBLE, toTop.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loveshare_title_bg).getVisibility());

        toTop.performClick();
        // The to-top button hides as soon as it is tapped, while the list scrolls back afterwards.
        assertEquals(View.GONE, toTop.getVisibility());
        idleUntil(() -> ((LinearLayoutManager) home.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        // A 1 px upward scroll at the top brings the title back.
        home.recyclerView.scrollBy(0, -1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.loveshare_title_bg).getVisibility());
    }

    @Test
    public void tappingAPostOpensItsQuestionDetail() throws Exception {
        openTab();
        // Position 1 is the first post, because position 0 is the banner row.
        TextView question = (TextView) home.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.question_content);
        View row = (View) question.getParent();
        // The click listener sits on some ancestor of the question text, so the walk climbs
        // parents until it finds one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped post becomes GlobalData's selected post, matched here by its text.
        assertEquals(question.getText().toString(), GlobalData.getInstance().getSelectedPost().text_content);
    }

    @Test
    public void tappingAPostersAvatarOpensThePhotoBrowser() throws Exception {
        openTab();
        home.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.post_header_user_icon).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The avatar tap starts RegisterAndLoginActivity with typeKey 23 and leaves exactly one
        // photo in GlobalData.
        assertEquals(RegisterAndLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(23, next.getIntExtra("typeKey", 0));
        assertEquals(1, GlobalData.getInstance().getPhotoList().size());
    }

    @Test
    public void tappingAHotTopicBannerOpensTheTopic() throws Exception {
        openTab();
        Gallery banner = (Gallery) home.recyclerView.findViewById(R.id.banner_gallery);
        // The banner's selected item is the one tapped, and its title decides which post id the
        // selection must carry.
        int position = banner.getSelectedItemPosition();
        String title = ((TextView) banner.getSelectedView().findViewById(R.id.hot_galley_img_title)).getText().toString();
        banner.performItemClick(banner.getSelectedView(), position, position);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoveshareHotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title.equals("填报志愿的五个误区") ? 90 : 91, GlobalData.getInstance().getSelectedPost().post_id);
    }

    @Test
    public void searchMyAndAskButtonsOpenTheirScreens() throws Exception {
        openTab();
        Application app = RuntimeEnvironment.getApplication();
        main.findViewById(R.id.search_bar_cotainer_content).performClick();
        assertEquals(QASearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.question_home_headbar_my_container).performClick();
        assertEquals(MyQACommunity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.question_add_btn).performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(QAPublishActivity.class.getName(), ask.getComponent().getClassName());
        // The ask button passes EXTRA_QA_TYPE 1 to QAPublishActivity.
        assertEquals(1, ask.getIntExtra(QAPublishActivity.EXTRA_QA_TYPE, 0));

        // signed out, "my" and asking go to sign-in first
        QaTests.signOut();
        main.findViewById(R.id.question_home_headbar_my_container).performClick();
        assertEquals(RegisterAndLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.question_add_btn).performClick();
        assertEquals(RegisterAndLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void praisingAPostCountsItAtOnceAndTheServerKeepsIt() throws Exception {
        openTab();
        View row = home.recyclerView.getLayoutManager().findViewByPosition(1);
        String question = ((TextView) row.findViewById(R.id.question_content)).getText().toString();
        TextView count = (TextView) row.findViewById(R.id.post_action_praise_title);
        // The count is read first, so the immediate increment can be checked before any server
        // reply.
        int before = Integer.parseInt(count.getText().toString());
        row.findViewById(R.id.post_action_reply_praise_container).performClick();
        assertEquals(String.valueOf(before + 1), count.getText().toString());

        // the praise reaches the server: a reload of the list shows it praised
        idleUntil(() -> {
            // Each poll reloads up to 100 posts with the session id, so praised reflects this
            // user. The post is found by its text.
            for (Post post : QaTests.get("post/pub/post_list?page_size=100&type=0&sid=" + QaTests.sid(), PostListData.class).posts) {
                if (post.text_content.equals(question)) {
                    return post.praised && post.praise_count == before + 1;
                }
            }
            return false;
        });
    }

    @Test
    public void praisingWithAnExpiredSessionSignsOutWithTheTimeoutDialog() throws Exception {
        // a session the server no longer knows
        UserProfile stale = new UserProfile();
        // The server does not recognise this session id, so the first request made with it fails.
        stale.session_id = "qa-sid-expired";
        stale.user_id = "201";
        SignInUser.getInstance().setUserProfile(stale);
        openTab();
        home.recyclerView.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.post_action_reply_praise_container).performClick();

        // The praise made with the expired session signs the user out, and a dialog then shows
        // status_time_out_content.
        idleUntil(() -> !SignInUser.getInstance().isSignIn());
        assertNotNull(text(QaTests.dialogView(), main.getString(R.string.status_time_out_content)));
    }
}
