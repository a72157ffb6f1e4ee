/*
 * Robolectric tests for the signed-in account's coupons, orders, order detail and payment flows
 * against TestServer. Each test signs in through UserJobs.signIn and opens screens with open(),
 * which records every controller in the opened list. tearDown destroys those controllers before
 * clearing the user, so their pay parts leave the event bus. Started activities are read from the
 * application's shadow with nextStarted, which consumes them one at a time. Server state is
 * checked directly with UserJobs.call, using the signed-in session id. A payment ends as a failure
 * toast, and the order keeps order_status 1, which these tests treat as unpaid.
 */
package com.lorrorex.zhiyuan.fragment.user;

import static com.lorrorex.zhiyuan.fragment.user.UserJobs.call;
import static com.lorrorex.zhiyuan.fragment.user.UserJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.pay.ProductPayActivity;
import com.lorrorex.zhiyuan.activity.user.MyCouponActivity;
import com.lorrorex.zhiyuan.activity.user.MyOrderActivity;
import com.lorrorex.zhiyuan.activity.user.MyOrderDetailActivity;
import com.lorrorex.zhiyuan.activity.webkit.ReferralsWebViewActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** My coupons, my orders and an order's detail, and paying a product through the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
        SignInUser.getInstance().clearUserProfile();
    }

    /** Leaves no signed-in user (nor the session-timeout flag) behind for the next tests. */
    @After
    public void tearDown() {
        // Each opened screen is taken through pause, stop and destroy in that order, so its pay
        // part leaves the event bus before the next test posts to it.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        SignInUser.getInstance().clearUserProfile();
        GlobalData.getInstance().setSignInOtherDevice(false);
    }

    private static Intent nextStarted() {
        // Reading from the application shadow sees starts made from any activity, including the
        // bare caller activities below, and each call removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Screens opened here, destroyed after the test so that their pay parts leave the event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume before the looper is idled below.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Runs tasks posted during setup, such as the first requests, before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static JsonArray consults(String list) throws IOException {
        // Asks the server for the session's consultations and returns the named array, for example
        // current_consults.
        return call("consult/my_consults?sid=" + SignInUser.getInstance().getSessionId(), null).getAsJsonArray(list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myCouponsListsTheAccountsCouponsWithTheirState() throws Exception {
        UserJobs.signIn("13900000006", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class);
        intent.putExtra(MyCouponActivity.SELECTED_COUPON_ID_KEY, -100);
        MyCouponActivity coupons = open(MyCouponActivity.class, intent);

        ListView list = (ListView) coupons.findViewById(R.id.fragment_coupons_list_sub_listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // Header and footer rows are subtracted, so exactly two coupon rows must come from the
        // server.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Coupon rows start after the headers: the first is the valid coupon and the second the
        // expired one.
        View valid = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        View expired = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("图文咨询可用", text(valid, R.id.view_coupon_description));
        assertEquals("20", text(valid, R.id.coupon_price));
        assertEquals(coupons.getString(R.string.coupon_expired_tip_text_view), text(expired, R.id.view_coupon_couponitemview_text));
    }

    @Test
    public void payingAConsultationWithAlipayEndsUnpaidAndTheScreenSaysSo() throws Exception {
        UserJobs.signIn("13900000006", "abc12345");
        // as the teacher's reserve page opens it
        Activity caller = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        AppNavigator.openProductPayConsultation(caller, "401", "王老师 图文咨询", 1, 99, null,
                "13900000006", 1);
        ProductPayActivity pay = open(ProductPayActivity.class, nextStarted());

        // opening the page creates the order on the server, unpaid
        idleUntil(() -> pay.findViewById(R.id.error_view).getVisibility() == View.GONE);
        assertEquals(1, consults("current_consults").size());
        JsonObject order = consults("current_consults").get(0).getAsJsonObject();
        assertEquals(1, order.get("order_status").getAsInt());

        pay.findViewById(R.id.buy_confirm_btn).performClick();
        // Paying ends with the pay page finishing and a failure toast, and the server still shows
        // the order as status 1.
        idleUntil(pay::isFinishing);
        assertTrue(UserJobs.toastsShown().contains(pay.getString(R.string.product_pay_result_fail)));
        assertEquals(1, consults("current_consults").get(0).getAsJsonObject().get("order_status").getAsInt());
    }

    @Test
    public void myOrdersShowsTheUnpaidOrderWhoseDetailPaysAndStaysUnpaid() throws Exception {
        UserJobs.signIn("13900000007", "abc12345");
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));

        ListView list = (ListView) orders.findViewById(R.id.fragment_consult_list_sub_listview);
        // Waits until at least one row beyond headers and footers exists, so the first order row
        // can be read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View item = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("未支付", text(item, R.id.view_consult_consultitemview_consult_status));
        assertEquals("王老师", text(item, R.id.view_consult_consultitemview_name));

        // The item's button can start more than one activity, so the loop below skips intents
        // until the detail screen's. If none matches, detailIntent becomes null and the assertion
        // after it throws.
        item.findViewById(R.id.view_consult_cousultitemview_button).performClick();
        Intent detailIntent = nextStarted();
        while (detailIntent != null && !MyOrderDetailActivity.class.getName().equals(detailIntent.getComponent().getClassName())) {
            detailIntent = nextStarted();
        }
        assertEquals("S000001", detailIntent.getStringExtra("orderID"));
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, detailIntent);
        idleUntil(() -> "未支付".equals(text(detail.getWindow().getDecorView(), R.id.activity_order_detail_consult_status)));
        // the payment options appear once the pay part has the order
        idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.recharge_money_mode_list_container)).getChildCount() > 0);
        assertEquals("99", text(detail.getWindow().getDecorView(), R.id.pay_money_amount_text));
        // an order has no coupon row nor paid-total row to leave blank
        assertEquals(View.GONE, detail.findViewById(R.id.pay_product_coupon_info_container).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pay_product_pay_total_container).getVisibility());

        detail.findViewById(R.id.buy_confirm_btn).performClick();
        idleUntil(detail::isFinishing);
        assertTrue(UserJobs.toastsShown().contains(detail.getString(R.string.product_pay_result_fail)));
        // The server's order detail is read afresh, so the result shows the order still unpaid
        // with time left on it.
        JsonObject order = call("pay/order_detail?sid=" + SignInUser.getInstance().getSessionId() + "&oid=S000001", null)
                .getAsJsonObject("order_detail");
        assertEquals(1, order.get("order_status").getAsInt());
        assertTrue(order.get("time_left").getAsInt() > 0);
    }

    @Test
    public void aReferralPagesBuyLinkPaysTheOpenOrderOfTheProductOrBuysItAnew() throws Exception {
        UserJobs.signIn("13900000007", "abc12345");
        // as a banner opens it
        Activity caller = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // start() is called again here for its return value, the server's base address that the
        // referral path is appended to.
        AppNavigator.openReferralWeb(caller, TestServer.start() + "web/referral", "推荐");
        ReferralsWebViewActivity page = open(ReferralsWebViewActivity.class, nextStarted());
        WebView web = page.findViewById(R.id.activity_webview);

        // the user's unpaid order of the product (S000001) is the one to pay
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "buy://lorrorex?productID=401&productName=图文咨询");
        // peek waits without taking the intent off the queue, so nextStarted below still returns
        // it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Product 401 already has the unpaid order S000001, so the link resumes that order instead
        // of buying anew.
        assertEquals("S000001", nextStarted().getStringExtra("orderID"));

        // no order of this one yet: a new purchase
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "buy://lorrorex?productID=402&productName=电话咨询");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent buy = nextStarted();
        // With no order of product 402, the link starts a fresh purchase carrying the product type
        // and id.
        assertEquals("productGoods", buy.getStringExtra("productType"));
        assertEquals("402", buy.getStringExtra("productID"));
    }
}
