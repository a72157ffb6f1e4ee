/*
 * Drives the consultation booking screen under Robolectric against the stub server started in
 * setUp. Each test opens TeacherReserveActvity with teacher and consult-type extras and waits for
 * the time grid to fill. It then taps slots, fills the phone number and protocol box, and checks
 * the intent the screen starts for payment. setUp signs in and resets the shared
 * TeacherReserveTimeModel so that one test's slots do not carry into the next. Two tests start
 * from TeacherMainActivity instead, following each started intent to the booking screen and on to
 * the pay screen, and then read the order back from the server.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.dialogTitle;
import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.idleUntil;
import static com.lorrorex.zhiyuan.activity.teacher.TeacherJobs.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrorex.zhiyuan.activity.pay.ProductPayActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QaTests;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.TeacherMainModel;
import com.lorrorex.zhiyuan.model.TeacherReserveTimeModel;
import com.lorrorex.zhiyuan.model.contact.Teacher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Booking a consultation: date strip, time slots, protocol box and phone number, then the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class TeacherReserveJobsTest {

    private Application app;

    @Before
    public void setUp() {
        // The stub server is started before signing in and before any screen asks it for data.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        TeacherJobs.signIn();
        // The reserve-time model is a singleton that outlives a test, so it is reset to start each
        // test from its initial state rather than from whatever an earlier test loaded or chose.
        TeacherReserveTimeModel.getInstance().reset();
    }

    /**
     * setup() runs the screen through create, start and resume. The wait then holds until the time
     * grid has laid out exactly 4 slot cells, so every test here depends on the stub server
     * serving four slots for the first day.
     */
    private TeacherReserveActvity open(int teacherId, int consultType) throws Exception {
        Intent intent = new Intent(app, TeacherReserveActvity.class)
                .putExtra("teacher_id", teacherId)
                .putExtra("teacher_name", "王老师")
                .putExtra("consult_type", consultType);
        TeacherReserveActvity activity = Robolectric.buildActivity(TeacherReserveActvity.class, intent).setup().get();
        RecyclerView times = activity.findViewById(R.id.reserver_time_rv);
        idleUntil(() -> times.getChildCount() == 4);
        return activity;
    }

    /** The slot cell of the time grid showing this start time. */
    private static CheckBox slot(TeacherReserveActvity activity, String start) {
        // Only laid-out children of the grid are searched, so a slot that is not laid out is
        // reported as missing by the AssertionError below rather than returned as null.
        RecyclerView times = activity.findViewById(R.id.reserver_time_rv);
        for (int i = 0; i < times.getChildCount(); i++) {
            CheckBox cell = times.getChildAt(i).findViewById(R.id.time_tv);
            if (cell.getText().toString().equals(start)) {
                return cell;
            }
        }
        throw new AssertionError("no slot " + start);
    }

    private static void tap(View view) {
        // Asserting enabled first makes a disabled control fail the test instead of the click
        // quietly doing nothing.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    @Test
    public void phoneConsultNeedsAFreeSlotAValidNumberAndTheProtocolThenGoesToPay() throws Exception {
        TeacherReserveActvity activity = open(1, 2);
        RecyclerView dates = activity.findViewById(R.id.reserver_date_rv);
        // The date strip has three entries, and the phone-number row shows because this test books
        // consult type 2, the phone consult.
        assertEquals(3, dates.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contact_phone_num_ll).getVisibility());

        // the first slot of the first day was booked by someone else
        tap(slot(activity, "09:00"));
        assertEquals("时间段已被预约", toastText());

        // Tapping a free slot stores it in selectedTimespan, and the total line then ends with
        // that slot's price.
        tap(slot(activity, "14:00"));
        assertEquals("14:00", activity.selectedTimespan.start_time);
        assertTrue(activity.totalMoneyView.getText().toString().endsWith("¥199"));

        EditText phone = activity.findViewById(R.id.contact_phone_num_et);
        CheckBox protocol = activity.findViewById(R.id.reserve_protocol_cb);
        View reserve = activity.findViewById(R.id.reserve_bt);
        // A seven-digit number keeps the reserve button disabled even with the protocol ticked;
        // only the eleven-digit number set next enables it.
        phone.setText("1380000");
        protocol.performClick();
        assertTrue(protocol.isChecked());
        assertFalse(reserve.isEnabled());

        phone.setText("13800000000");
        assertTrue(reserve.isEnabled());

        // a phone consult asks to confirm, then opens the pay screen with the slot and the number
        reserve.performClick();
        assertEquals(activity.getString(R.string.phone_reserve_confirm_hint), dialogTitle());
        // Nothing is started while the confirm dialog is open; the pay screen starts only after
        // its OK is pressed.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the product id as a string, the price as an int and the phone
        // number exactly as typed.
        assertEquals(String.valueOf(activity.selectedTimespan.product_id), pay.getStringExtra("productID"));
        assertEquals(199, pay.getIntExtra("productPrice", 0));
        assertEquals("13800000000", pay.getStringExtra("phoneNumber"));
        assertEquals("productConsultation", pay.getStringExtra("productType"));
    }

    @Test
    public void reservingWithoutASignInOpensTheSignIn() throws Exception {
        // With no user signed in, just creating the booking screen starts the sign-in screen,
        // before any slot is shown or tapped.
        TeacherJobs.signOut();
        Intent intent = new Intent(app, TeacherReserveActvity.class).putExtra("teacher_id", 1).putExtra("consult_type", 1);
        Robolectric.buildActivity(TeacherReserveActvity.class, intent).setup();
        assertEquals("com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** 王老师's page (teacher 1, who offers both kinds of consultation), as a tap on the teacher opens it. */
    private static TeacherMainActivity openTeacherPage() throws Exception {
        // The page is built with no intent extras, so the teacher reaches it only through
        // GlobalData's selected teacher, which must be set before the activity is built.
        TeacherMainModel.reset();
        Teacher teacher = new Teacher();
        teacher.teacher_id = 1;
        GlobalData.getInstance().setSelectedTeacher(teacher);
        TeacherMainActivity page = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        // Polling dataLoaded makes the buttons below act on the loaded teacher rather than on an
        // empty page.
        idleUntil(() -> page.dataLoaded);
        return page;
    }

    @Test
    public void bookingFromTheTeacherPageCreatesAnUnpaidOrderThatThePayScreenShows() throws Exception {
        TeacherMainActivity page = openTeacherPage();
        page.findViewById(R.id.teacher_main_make_appointment_btn).performClick();
        // The intent the teacher page started is handed to a new booking screen, as the system
        // would do.
        TeacherReserveActvity reserve = Robolectric.buildActivity(TeacherReserveActvity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView times = reserve.findViewById(R.id.reserver_time_rv);
        idleUntil(() -> times.getChildCount() == 4);
        tap(slot(reserve, "14:00"));
        ((EditText) reserve.findViewById(R.id.contact_phone_num_et)).setText("13800000000");
        reserve.findViewById(R.id.reserve_protocol_cb).performClick();
        tap(reserve.findViewById(R.id.reserve_bt));
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();

        ProductPayActivity pay = Robolectric.buildActivity(ProductPayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waiting for the error view to go GONE lets the pay screen finish loading before its
        // amount is read.
        idleUntil(() -> pay.findViewById(R.id.error_view).getVisibility() == View.GONE);
        assertFalse(pay.isFinishing());
        assertEquals("99", ((TextView) pay.findViewById(R.id.pay_money_amount_text)).getText().toString());
        // The order is read back from the server's my_consults list for this session: the first
        // current consult must be the one just booked.
        JsonObject order = JsonParser.parseString(QaTests.get("consult/my_consults?sid=" + TeacherJobs.SID))
                .getAsJsonObject().getAsJsonArray("current_consults").get(0).getAsJsonObject();
        assertEquals(1, order.get("order_status").getAsInt());
        assertEquals(99, order.get("real_price").getAsInt());
    }

    @Test
    public void choosingThePictureConsultOnTheTeacherPageOpensAPictureBookingWithoutAPhoneField() throws Exception {
        TeacherMainActivity page = openTeacherPage();
        // 王老师 offers both kinds: the chooser shows, and the student picks 图文咨询
        page.findViewById(R.id.teacher_phone_appointment_btn).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.reserve_fl).getVisibility());
        page.findViewById(R.id.picture_reserve_ll).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.reserve_fl).getVisibility());

        Intent booking = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherReserveActvity.class.getName(), booking.getComponent().getClassName());
        assertEquals(Teacher.CONSULTATION_TYPE_PICTURE, booking.getIntExtra("consult_type", 0));
        // a picture consult asks for no phone number
        TeacherReserveActvity reserve = Robolectric.buildActivity(TeacherReserveActvity.class, booking).setup().get();
        assertEquals(View.GONE, reserve.findViewById(R.id.contact_phone_num_ll).getVisibility());
    }
}
