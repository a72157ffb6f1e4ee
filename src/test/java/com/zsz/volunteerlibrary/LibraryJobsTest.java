/*
 * Two library widgets are driven through real screens: the home banner of MainActivity, a
 * ConvenientBanner whose first child is a ViewPager, and the hot-search TagViews of
 * CollegeAndMajorActivity. Each test waits with TestServer.idleUntil until server data fills the
 * widget, then clicks the right child and checks the outcome. The banner test reads the next
 * CustomWebViewActivity intent, advances the looper past the turning interval and steps the
 * pager's scroll by hand so the second banner can be clicked. The tag test reads the search bar.
 */
package com.zsz.volunteerlibrary;

import static com.lorrorex.zhiyuan.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.comprehensive.CollegeAndMajorActivity;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.zsz.volunteerlibrary.tagview.TagView;
import com.zsz.volunteerlibrary.widget.banner.ConvenientBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's library as screens use it: the home banner opens its page; a hot-search tag runs its search. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }


    /** The banner page on screen. */
    private static View currentPage(ViewPager pager) {
        // The page on screen is the laid-out child whose left edge equals the pager's scroll
        // offset. For example, with pages 1080 px wide and scrollX 2160, the child at left 2160 is
        // chosen. Unlaid children have zero width and are skipped. Mid-slide no child matches,
        // null comes back, and the caller's click would throw.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    private static Intent nextWebPage() {
        Intent next;
        // Drains the recorded starts and skips intents for other activities, which are consumed
        // and gone for later checks. Returns null once none is left.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (CustomWebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void homeBannerShowsTheServersBannersTurnsAndOpensTheTappedOnesPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConvenientBanner<?> banner = main.findViewById(R.id.homeFragment_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // the two banners of the sample data, looping
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 2);
        // A final idle runs what the banner posted while its data arrived, so the pages are laid
        // out before currentPage compares positions.
        shadowOf(Looper.getMainLooper()).idle();

        currentPage(pager).performClick();
        Intent first = nextWebPage();
        assertNotNull(first);
        assertEquals("填报指南", first.getStringExtra(CustomWebViewActivity.EXTRA_WEBKIT_TITLE));
        // Compared with the same base URL TestServer.start() gives, as in setUp.
        assertEquals(TestServer.start() + "web/guide", first.getStringExtra(CustomWebViewActivity.EXTRA_WEBKIT_URL));
        assertTrue(first.getBooleanExtra("is_HomeBanner", false));

        // after the turning interval the next banner is on screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The ViewPager's scroller moves only when computeScroll runs, so 60 frames of 16 ms (960
        // ms) are stepped by hand to finish the slide that the turning interval started.
        for (int frame = 0; frame < 60; frame++) { // the frames of the page's slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        currentPage(pager).performClick();
        Intent second = nextWebPage();
        assertNotNull(second);
        assertEquals("志愿报告", second.getStringExtra(CustomWebViewActivity.EXTRA_WEBKIT_TITLE));
    }

    /**
     * Finds the child whose text matches exactly, or null, which would make the click below throw
     * if the server's tags change.
     */
    private static TextView tag(ViewGroup tags, String text) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = (TextView) tags.getChildAt(i);
            if (text.equals(tag.getText().toString())) {
                return tag;
            }
        }
        return null;
    }

    @Test
    public void hotSearchTagsShowTheServersQueriesAndATapSearchesIt() throws Exception {
        CollegeAndMajorActivity search = Robolectric.buildActivity(CollegeAndMajorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TagView colleges = search.findViewById(R.id.hot_search_college_tagView);
        TagView majors = search.findViewById(R.id.hot_search_major_tagView);
        // Five tags in each view is the sample data's count, so a dropped or duplicated tag fails
        // here.
        idleUntil(() -> colleges.getChildCount() == 5 && majors.getChildCount() == 5);
        assertEquals("北京大学", ((TextView) colleges.getChildAt(0)).getText().toString());

        // A tap on a major tag must copy its text into the search bar and switch the search type
        // label to 专业; the idle lets posted updates land before reading them.
        tag(majors, "金融学").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金融学", ((TextView) search.findViewById(R.id.search_bar_input)).getText().toString());
        assertEquals("专业", ((TextView) search.findViewById(R.id.search_type_name)).getText().toString());
    }
}
