/*
 * Robolectric tests of two batch-line screens against the stub server, run signed out with 北京 as
 * the user's province. Each test opens its screen through CollegeJobs and waits until the science
 * list has a third row. It then reads rows of the science and arts lists, switches the province
 * through the screen's list or wheel dialog, and waits for the new province's rows. row builds a
 * row view from the adapter, so it can be polled before or after layout.
 */
package com.lorrorex.zhiyuan.activity.college;

import static com.lorrorex.zhiyuan.activity.college.CollegeJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.model.BatchDataModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.WheelVerticalView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Batch lines by province: the 批次查询 screen with its province list, and the 批次线 screen with its wheel. */
@RunWith(RobolectricTestRunner.class)
public class BatchLinesJobsTest {

    @After
    public void tearDown() {
        // Closes every activity opened through CollegeJobs so none carries over into the next
        // test.
        CollegeJobs.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.start();
        // Signed out. The province set next decides the header and the lines the screen shows
        // first.
        SignInUser.getInstance().setSessionId("");
        SignInUser.getInstance().setUserProvince("北京");
        // Clears what the singleton kept from an earlier test, so every screen loads from the
        // server again.
        BatchDataModel.getInstance().reset();
    }

    /** Year and the three batch lines of a row, e.g. "2026 545 480 400". */
    private static String row(Activity screen, int listId, int position) {
        // Returns null until the adapter exists and holds the position, which lets idleUntil poll
        // it. The row is inflated fresh through getView with no convertView, so it does not depend
        // on the list having been laid out.
        ListView list = (ListView) screen.findViewById(listId);
        if (list.getAdapter() == null || list.getAdapter().getCount() <= position) {
            return null;
        }
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.item_batch_sciencebatch_list_year) + " "
                + text(row, R.id.item_batch_sciencebatch_list_firstbatch) + " "
                + text(row, R.id.item_batch_sciencebatch_list_secondbatch) + " "
                + text(row, R.id.item_batch_sciencebatch_list_thirdbatch);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static final int SCIENCE = R.id.fragment_college_sciencebatchfragment_sciencelist;
    private static final int ARTS = R.id.fragment_college_sciencebatchfragment_artslist;

    @Test
    public void batchQueryShowsTheUsersProvinceThenAnotherPickedFromTheList() throws Exception {
        BatchQueryActivity batch = CollegeJobs.open(BatchQueryActivity.class, null);
        // A third science row means the first answer has been applied to the list.
        idleUntil(() -> row(batch, SCIENCE, 2) != null);
        assertEquals("北京", batch.headBar.getRightTextView().getText().toString());
        assertEquals("2026 520 450 380", row(batch, SCIENCE, 2));
        assertEquals("2024 540 475 395", row(batch, ARTS, 0));

        batch.findViewById(R.id.headbar_right_btn_container).performClick();
        assertEquals(View.VISIBLE, batch.provinceContainer.getVisibility());
        ListView provinces = (ListView) batch.findViewById(R.id.view_college_batchquery_provice);
        // indexOf gives 上海's position in the activity's own list, so the test does not depend on
        // the list's order.
        provinces.performItemClick(null, batch.provinces.indexOf("上海"), 0);
        assertEquals(View.GONE, batch.provinceContainer.getVisibility());
        // Shanghai has no third batch: shown as a dash
        idleUntil(() -> "2026 403 358 -".equals(row(batch, SCIENCE, 1)));
        assertEquals("上海", batch.headBar.getRightTextView().getText().toString());
        assertEquals("2025 402 360 -", row(batch, ARTS, 0));
    }

    @Test
    public void batchLineScreenSwitchesProvinceWithTheWheel() throws Exception {
        CollegeBatchActivity batch = CollegeJobs.open(CollegeBatchActivity.class, null);
        idleUntil(() -> row(batch, SCIENCE, 2) != null);
        assertEquals("2026 520 450 380", row(batch, SCIENCE, 2));

        batch.findViewById(R.id.headbar_right_btn_container).performClick();
        ((WheelVerticalView) ShadowDialog.getLatestDialog().findViewById(R.id.customer_wheel))
                .setCurrentItem(batch.provinces.indexOf("上海"));
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_wheel_ok_tv).performClick();
        // Runs the OK click's posted work before polling for the new rows.
        shadowOf(Looper.getMainLooper()).idle();
        // As above, waiting on 上海's value, not a count, because the old rows are still in the
        // list.
        idleUntil(() -> "2026 405 362 -".equals(row(batch, ARTS, 1)));
        assertEquals("上海", batch.headBar.getRightTextView().getText().toString());
    }
}
