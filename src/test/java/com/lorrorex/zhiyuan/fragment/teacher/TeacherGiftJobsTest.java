/*
 * Tests the send-gift screen with its embedded pay screen, and the teacher's gift wall, under
 * Robolectric against the local test server. Each test starts from a signed-in profile whose
 * session id is later used to query the server directly, with the gift models reset and teacher 1
 * selected. Screens are built with Robolectric and polled with a local idleUntil until their
 * network data arrives. The pay screen's private order and state are read through reflection in
 * field and order, and server state is checked with plain HTTP requests in call.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.teacher.TeacherGiftListActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherSendGiftActivity;
import com.lorrorex.zhiyuan.fragment.pay.OrderDetailArgs;
import com.lorrorex.zhiyuan.fragment.pay.ProductPayFragment;
import com.lorrorex.zhiyuan.model.GiftInfoModel;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.TeacherGiftsModel;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.model.contact.SendFreeGiftInfo;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Sending a gift with a message through the pay screen, and the teacher's gift wall. */
@RunWith(RobolectricTestRunner.class)
public class TeacherGiftJobsTest {

    @Before
    public void setUp() {
        // Starts the test server before any screen is built, since the screens load their data
        // from it.
        TestServer.start();
        UserProfile profile = new UserProfile();
        profile.session_id = "teacher-sid-u1";
        SignInUser.getInstance().setUserProfile(profile);
        // Both gift models are reset so cached lists from an earlier test don't fill the screens
        // before the server answers.
        GiftInfoModel.reset();
        TeacherGiftsModel.reset();
        Teacher teacher = new Teacher();
        // Teacher 1 is selected; the placed order is later expected to carry teacherId 1.
        teacher.teacher_id = 1;
        GlobalData.getInstance().setSelectedTeacher(teacher);
    }

    /**
     * Each round advances the main looper by 10 ms, then sleeps 20 ms of real time so background
     * network threads can finish; after at most 300 rounds (about 9 s) the final assertion fails
     * the test if the condition still doesn't hold.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The order the pay screen will place. */
    private static OrderDetailArgs order(ProductPayFragment pay) {
        // productData is private in ProductPayFragment, so it is read through field.
        return (OrderDetailArgs) field(pay, "productData");
    }

    @Test
    public void giftsOfTheCatalogueAreOfferedAndTheChosenOneIsOrderedWithTheMessageAndStaysUnpaid() throws Exception {
        TeacherSendGiftActivity activity = Robolectric.buildActivity(TeacherSendGiftActivity.class).setup().get();
        TeacherSendGiftFragment fragment = (TeacherSendGiftFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        GridView grid = activity.findViewById(R.id.gift_gridview);
        // The catalogue the server returns has three gifts, with 鲜花 first.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("鲜花", ((GiftData) grid.getAdapter().getItem(0)).gift_name);

        EditText message = activity.findViewById(R.id.publish_content_input);
        message.setText("谢谢老师");
        // The character counter must read 56 once the four-character message is typed.
        assertEquals("56", ((TextView) activity.findViewById(R.id.text_input_char_num)).getText().toString());
        // Position 1 is 咖啡; a click with a null view is enough to reach the grid's item-click
        // listener.
        grid.performItemClick(null, 1, 0);

        assertEquals("咖啡", fragment.selectedGift.gift_name);
        // Choosing the gift has to fill in the pay screen's order at once: product 302 priced at 6
        // for teacher 1, carrying the typed message.
        OrderDetailArgs order = order(fragment.payFragment);
        assertEquals("productGift", order.productType);
        assertEquals("302", order.productId);
        assertEquals(6, order.unitPrice);
        assertEquals(1, order.teacherId);
        assertEquals("谢谢老师", order.content);

        // paying goes through the pay screen's Alipay stand-in, which answers unpaid: the order
        // stays unpaid on the server and the screen stays open
        idleUntil(() -> activity.findViewById(R.id.sendgiftview_error_view).getVisibility() == View.GONE);
        activity.findViewById(R.id.buy_confirm_btn).performClick();
        // Waits until the pay screen holds a trade number and has stopped submitting before the
        // server is asked about the order.
        idleUntil(() -> field(fragment.payFragment, "tradeNo") != null && !(Boolean) field(fragment.payFragment, "submitting"));
        JsonObject detail = call("pay/order_detail?sid=teacher-sid-u1&oid=" + field(fragment.payFragment, "tradeNo"))
                .getAsJsonObject("order_detail");
        // Product 302 must be on the order kept by the server, and the order's status must hold
        // the value the test expects for an unpaid order.
        assertEquals(1, detail.get("order_status").getAsInt());
        assertEquals(302, detail.getAsJsonArray("products").get(0).getAsJsonObject().get("product_id").getAsInt());
        assertFalse(activity.isFinishing());
        // a gift order is no consultation
        assertEquals(0, call("consult/my_consults?sid=teacher-sid-u1").getAsJsonArray("current_consults").size());
    }

    @Test
    public void aMessageTypedAfterChoosingTheGiftIsTheOneOrdered() throws Exception {
        TeacherSendGiftActivity activity = Robolectric.buildActivity(TeacherSendGiftActivity.class).setup().get();
        TeacherSendGiftFragment fragment = (TeacherSendGiftFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        GridView grid = activity.findViewById(R.id.gift_gridview);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        idleUntil(() -> activity.findViewById(R.id.sendgiftview_error_view).getVisibility() == View.GONE);

        // the gift first, then the message, then 购买
        grid.performItemClick(null, 1, 0);
        ((EditText) activity.findViewById(R.id.publish_content_input)).setText("老师辛苦了");
        activity.findViewById(R.id.buy_confirm_btn).performClick();

        assertEquals("302", order(fragment.payFragment).productId);
        // the text the pay screen sends with the order
        assertEquals("老师辛苦了", field(fragment.payFragment, "content"));
    }

    @Test
    public void aFreeGiftChosenForOneTeacherKeepsItsTimeWhenChosenForAnother() throws Exception {
        // The free-gift record is shared global state and is cleared so the two entries counted
        // below are this test's own.
        GlobalData.getInstance().getSendFreeGiftInfo().clear();
        for (int id = 1; id <= 2; id++) {
            Teacher teacher = new Teacher();
            teacher.teacher_id = id;
            GlobalData.getInstance().setSelectedTeacher(teacher);
            ActivityController<TeacherSendGiftActivity> screen = Robolectric.buildActivity(TeacherSendGiftActivity.class).setup();
            GridView grid = screen.get().findViewById(R.id.gift_gridview);
            idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
            // the catalogue has no free gift: its 鲜花 is offered free here
            ((GiftData) grid.getAdapter().getItem(0)).real_gift_price = 0;
            grid.performItemClick(null, 0, 0);
            // Each screen is torn down before the next teacher is selected, so the second choice
            // comes from a fresh screen.
            screen.pause().stop().destroy();
        }
        List<SendFreeGiftInfo> sent = GlobalData.getInstance().getSendFreeGiftInfo();
        // One record per teacher must remain, in choice order: choosing for teacher 2 must not
        // replace teacher 1's record.
        assertEquals(2, sent.size());
        assertEquals(1, sent.get(0).getTeacherId());
        assertEquals(2, sent.get(1).getTeacherId());
    }

    /**
     * Reads a private field of the pay screen by name; a missing or inaccessible field becomes an
     * AssertionError and fails the test.
     */
    private static Object field(ProductPayFragment pay, String name) {
        try {
            Field field = ProductPayFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(pay);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject call(String path) throws IOException {
        // TestServer.start() supplies the base URL the path is appended to; the response is read
        // as UTF-8 and must be a JSON object.
        try (InputStream in = new URL(TestServer.start() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void giftWallListsTheTeachersGiftsWithGiverAndMessage() throws Exception {
        TeacherGiftListActivity activity = Robolectric.buildActivity(TeacherGiftListActivity.class).setup().get();
        CustomListView list = activity.findViewById(R.id.teacher_gift_listview);
        // Header and footer views are subtracted from the adapter count so that only gift rows are
        // counted, four of them.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
        ListAdapter adapter = list.getAdapter();
        // The first gift row comes right after the header views.
        GiftData first = (GiftData) adapter.getItem(list.getHeaderViewsCount());
        assertEquals("刘同学", first.user_name);
        assertEquals("谢谢老师", first.gift_content);
    }
}
