/*
 * Two share paths are covered. A CustomWebViewActivity opened with the share extra offers a dialog
 * listing five platforms; each icon is drawn at alpha 0x7f because its app is absent, and a tap on
 * one leaves the dialog up and starts nothing. AppNavigator.openShare for Renren keeps the
 * platform in GlobalData and starts SharedActivity, which finishes by itself once the main looper
 * runs.
 */
package com.lorrorex.zhiyuan.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.shared.SharedActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The share dialog (platforms whose app is missing are greyed and do nothing) and the Renren share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Base URL of the test server, fetched again before each test.
     */
    private String base;

    @Before
    public void setUp() {
        base = TestServer.start();
    }

    @Test
    public void sharePanelShowsThePlatformsGreyedWithoutTheirAppsAndCancelCloses() {
        // The share extra is set so that the head bar's right button opens the share dialog; the
        // page URL points at the server's guide page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWebViewActivity.class)
                .putExtra(CustomWebViewActivity.EXTRA_WEBKIT_TITLE, "填报指南")
                .putExtra(CustomWebViewActivity.EXTRA_WEBKIT_URL, base + "web/guide")
                .putExtra(CustomWebViewActivity.EXTRA_NEED_SHARE, true);
        CustomWebViewActivity page = Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();

        // Clicking the head bar's right container opens the dialog, which then becomes the latest
        // one Robolectric recorded.
        page.findViewById(R.id.headbar_right_btn_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.view_custom_shared_gridview);
        String[] names = {"微信", "朋友圈", "新浪微博", "QQ", "QQ空间"};
        // The adapter's order fixes the platform order, and its count must be exactly five.
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // With no recycled view passed in, getView builds a fresh SharedItemView for each
            // position.
            SharedItemView item = (SharedItemView) grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.shared_item_title_text)).getText().toString());
            // none of these apps is on the phone: shown half transparent
            assertEquals(0x7f, ((ImageView) item.findViewById(R.id.shared_item_icon_imageview)).getImageAlpha());
        }

        // a tap on a missing app shares nothing and the panel stays
        grid.performItemClick(null, 0, 0);
        assertTrue(dialog.isShowing());
        // A share attempt would leave an intent here; null means the page started nothing.
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        // Cancel closes the dialog at once, with no looper idle needed before the check.
        dialog.findViewById(R.id.view_custom_shared_cancle_text).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renrenShareOpensTheShareScreenWhichClosesOnTheSdksAnswer() {
        // A bare Activity is enough as the host, since only the intent it is asked to start is
        // inspected.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openShare(host, SHARE_MEDIA.RENREN);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SharedActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen platform is kept in the GlobalData singleton, which is where the test checks
        // it, not in the intent's extras.
        assertEquals(SHARE_MEDIA.RENREN, GlobalData.getInstance().getSharedType());

        SharedActivity shared = Robolectric.buildActivity(SharedActivity.class, intent).setup().get();
        // Idling delivers whatever the screen posted to the main looper during setup, after which
        // it must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        // no client here: the SDK answers "not shared" and the screen closes
        assertTrue(shared.isFinishing());
    }
}
