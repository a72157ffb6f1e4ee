package com.lorrorex.zhiyuan.fragment.loveshare;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.loveshare.LoveshareHotActivity;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QaTests;
import com.lorrorex.zhiyuan.activity.qacommunity.QuestionDetailActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.LoveshareListModel;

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
    public void setUp() {
        QaTests.signIn();
        LoveshareListModel.reset();
    }

    private void openTab() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.navigation_love_to_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home = (LoveShareHomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(LoveShareHomeFragment.class.getSimpleName());
        // the newest question of the stub data comes first, the hot topics fill the banner
        idleUntil(() -> text(home.recyclerView, "北京600分能报哪些211？") != null);
        idleUntil(() -> text(home.recyclerView, "填报志愿的五个误区") != null);
    }

    @Test
    public void tabShowsHotTopicsAndPostsAndScrollingToTheEndLoadsTheNextPage() throws Exception {
        openTab();
        // the banner row, a page of 20 questions and the load-more footer
        assertEquals(1 + 20 + 1, home.recyclerView.getAdapter().getItemCount());

        // scrolling to the bottom asks for page 2: the oldest 4 of the 24 questions, then all are in
        home.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> home.recyclerView.getAdapter().getItemCount() == 1 + 24 + 1);
        home.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> text(home.recyclerView, "文科生选什么专业好就业？") != null);
        idleUntil(() -> text(home.recyclerView, "已经全部加载完毕") != null);
    }

    @Test
    public void tappingAPostOpensItsQuestionDetail() throws Exception {
        openTab();
        View row = (View) text(home.recyclerView, "北京600分能报哪些211？").getParent();
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(24, GlobalData.getInstance().getSelectedPost().post_id);
    }

    @Test
    public void tappingAHotTopicBannerOpensTheTopic() throws Exception {
        openTab();
        Gallery banner = (Gallery) home.recyclerView.findViewById(R.id.banner_gallery);
        int position = banner.getSelectedItemPosition();
        String title = ((TextView) banner.getSelectedView().findViewById(R.id.hot_galley_img_title)).getText().toString();
        banner.performItemClick(banner.getSelectedView(), position, position);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoveshareHotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title.equals("填报志愿的五个误区") ? 90 : 91, GlobalData.getInstance().getSelectedPost().post_id);
    }

    @Test
    public void praisingAPostCountsItAtOnceAndTheServerKeepsIt() throws Exception {
        openTab();
        View row = home.recyclerView.getLayoutManager().findViewByPosition(1);
        assertNotNull(text(row, "1"));
        row.findViewById(R.id.post_action_reply_praise_container).performClick();
        assertNotNull(text(row, "2"));

        // the praise reaches the server: a reload of the list shows it praised with 2
        idleUntil(() -> QaTests.get("post/pub/post_list?page_size=20&type=0&sid=" + QaTests.SID)
                .contains("\"post_id\":24,\"user_id\":103,\"title\":\"\",\"text_content\":\"北京600分能报哪些211？\",\"msg_type\":1,\"attribute\":0,\"praise_count\":2"));
    }
}
