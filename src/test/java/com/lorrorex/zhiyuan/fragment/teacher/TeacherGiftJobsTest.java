package com.lorrorex.zhiyuan.fragment.teacher;

import static org.junit.Assert.assertEquals;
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
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Sending a gift with a message through the pay screen, and the teacher's gift wall. */
@RunWith(RobolectricTestRunner.class)
public class TeacherGiftJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
        UserProfile profile = new UserProfile();
        profile.session_id = "teacher-sid-u1";
        SignInUser.getInstance().setUserProfile(profile);
        GiftInfoModel.reset();
        TeacherGiftsModel.reset();
        Teacher teacher = new Teacher();
        teacher.teacher_id = 1;
        GlobalData.getInstance().setSelectedTeacher(teacher);
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The order the pay screen will place. */
    private static OrderDetailArgs order(ProductPayFragment pay) throws Exception {
        Field field = ProductPayFragment.class.getDeclaredField("productData");
        field.setAccessible(true);
        return (OrderDetailArgs) field.get(pay);
    }

    @Test
    public void giftsOfTheCatalogueAreOfferedAndTheChosenOneIsPaidWithTheMessageWhichEndsUnpaid() throws Exception {
        TeacherSendGiftActivity activity = Robolectric.buildActivity(TeacherSendGiftActivity.class).setup().get();
        TeacherSendGiftFragment fragment = (TeacherSendGiftFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        GridView grid = activity.findViewById(R.id.gift_gridview);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("鲜花", ((GiftData) grid.getAdapter().getItem(0)).gift_name);

        EditText message = activity.findViewById(R.id.publish_content_input);
        message.setText("谢谢老师");
        assertEquals("56", ((TextView) activity.findViewById(R.id.text_input_char_num)).getText().toString());
        grid.performItemClick(null, 1, 0);

        assertEquals("咖啡", fragment.selectedGift.gift_name);
        OrderDetailArgs order = order(fragment.payFragment);
        assertEquals("productGift", order.productType);
        assertEquals("302", order.productId);
        assertEquals(6, order.unitPrice);
        assertEquals(1, order.teacherId);
        assertEquals("谢谢老师", order.content);

        // paying goes through the pay screen's Alipay stand-in, which answers unpaid
        idleUntil(() -> activity.findViewById(R.id.sendgiftview_error_view).getVisibility() == View.GONE);
        activity.findViewById(R.id.buy_confirm_btn).performClick();
        for (int i = 0; i < 200 && !activity.getString(R.string.product_pay_result_fail).equals(toastText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        for (String f : new String[]{"submitting", "payInfo", "buyData", "payMode", "payHandler", "tradeNo"}) {
            Field field = ProductPayFragment.class.getDeclaredField(f);
            field.setAccessible(true);
            System.err.println("DEBUG " + f + "=" + field.get(fragment.payFragment));
        }
        System.err.println("DEBUG toasts=" + ShadowToast.shownToastCount() + " finishing=" + activity.isFinishing());
        assertEquals(activity.getString(R.string.product_pay_result_fail), toastText());
    }

    private static String toastText() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tip_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void giftWallListsTheTeachersGiftsWithGiverAndMessage() throws Exception {
        TeacherGiftListActivity activity = Robolectric.buildActivity(TeacherGiftListActivity.class).setup().get();
        CustomListView list = activity.findViewById(R.id.teacher_gift_listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        ListAdapter adapter = list.getAdapter();
        GiftData first = (GiftData) adapter.getItem(list.getHeaderViewsCount());
        assertEquals("刘同学", first.user_name);
        assertEquals("谢谢老师", first.gift_content);
    }
}
