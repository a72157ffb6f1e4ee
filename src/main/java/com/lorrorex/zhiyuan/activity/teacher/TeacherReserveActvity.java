/*
 * Lets a user pick a date and a time slot for a consultation with one teacher and then start a
 * reservation. On each resume the screen checks the network and sign-in, then loadData asks
 * TeacherReserveTimeModel for the teacher's slots. The result comes back as EventBus events keyed
 * by the teacher id, and bindResult fills the horizontal date list and the four-column slot grid.
 * The listener classes in this package read and write the package-private fields directly, so
 * those fields hold the shared selection state. Payment events that match the chosen slot's
 * product id either close the screen or check the user's profile and send the reservation info
 * request.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.teacher.ReserveDateAdapter;
import com.lorrorex.zhiyuan.adapter.teacher.ReserveTimeAdapter;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.pay.PayItemInfo;
import com.lorrorex.zhiyuan.fragment.pay.PayOrderInfo;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.TeacherReserveTimeModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean;
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.FullyGridLayoutManager;
import com.lorrorex.zhiyuan.view.widget.FullyLinearLayoutManager;
import com.lorrorex.zhiyuan.view.widget.GridDividerDecoration;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.LinearDividerDecoration;
import com.lorrorex.zhiyuan.view.widget.MyEditView;
import com.lorrorex.zhiyuan.view.widget.SelectableRoundedImageView;
import com.lorrorex.zhiyuan.model.contact.Teacher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeacherReserveActvity extends BaseActivity {

    public static final String TAG = "TeacherReserveActvity";

    public static final int DEFAULT_CONSULT_TYPE = 1;
    /**
     * Column count of the slot grid; adjustRecyclerHeight uses the same value to count rows.
     */
    public static final int COLUMN_COUNT = 4;

    /**
     * The chosen date and slot. They are set by bindResult and by the date and slot listeners, and
     * the payment handlers read them to match product ids.
     */
    TeacherReserveTimeBean selectedDate;
    TeacherReserveTimeBean.ReserveTimespan selectedTimespan;

    private TextView teacherInfoView;
    private SelectableRoundedImageView teacherHeaderView;

    CheckBox protocolCheckBox;
    private TextView protocolTextView;
    TextView totalMoneyView;

    Button reserveButton;

    private ViewGroup contentContainer;

    private ReserveDateAdapter dateAdapter;
    ReserveTimeAdapter timeAdapter;

    private RecyclerView dateRecyclerView;
    RecyclerView timeRecyclerView;//时间段

    private RelativeLayout phoneNumLayout;
    MyEditView phoneNumEdit;//电话号码输入框

    private Dialog dialog;
    private String pendingText;
    private int pendingCount;
    private String teacherSubject;
    String teacherName;
    String teacherHeadImg;
    String title;
    /**
     * Position of selectedDate in reserveData's result list. updateTimespanSelection looks the
     * date up by this index, so it must match the current list.
     */
    int selectedDateIndex;
    private int teacherId;
    /**
     * Decides whether the phone row is shown and how the slot listener enables the reserve button.
     */
    int consultType;


    /**
     * Null until a load completes; both selection update methods return early while it is null.
     */
    private TeacherReserveTimeListData reserveData;


    /**
     * Must run after setContentView, since every lookup reads the inflated layout, and before
     * bindListeners, which uses the views and adapters assigned here.
     */
    private void initViews() {
        teacherInfoView = (TextView) findViewById(R.id.teacher_info_tv);
        StringBuffer sb = new StringBuffer();
        // A null or empty teacher name becomes an empty string, so the header never shows the word
        // null for it.
        sb.append(title).append(" — ").append(TextUtils.isEmpty(teacherName)?"":teacherName).append(getString(R.string.menu_all_teacher));
        teacherInfoView.setText(sb.toString());
        teacherHeaderView = (SelectableRoundedImageView) findViewById(R.id.teacher_header_iv);
        UniversalImageLoader.getInstance().displayImage(teacherHeaderView, teacherHeadImg, R.drawable.defaultavatar_xiaoming);
        protocolCheckBox = (CheckBox) findViewById(R.id.reserve_protocol_cb);
        protocolTextView = (TextView) findViewById(R.id.reserve_protocol_tv);
        protocolTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTextView.getPaint().setAntiAlias(true);
        totalMoneyView = (TextView) findViewById(R.id.reserve_total_money_tv);
        reserveButton = (Button) findViewById(R.id.reserve_bt);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The error view fills the content area but starts below the head bar, so the back button
        // stays reachable while loading or error states are shown.
        lp.setMargins(0, (int)getResources().getDimension(R.dimen.view_shared_headbar_height), 0, 0);
        contentContainer = (ViewGroup) findViewById(R.id.content_container);
        addErrorView(contentContainer, lp);

        dateRecyclerView = (RecyclerView) findViewById(R.id.reserver_date_rv);
        dateRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dateAdapter = new ReserveDateAdapter(this);
        dateRecyclerView.setAdapter(dateAdapter);
        dateRecyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.HORIZONTAL));
        timeRecyclerView = (RecyclerView) findViewById(R.id.reserver_time_rv);
        timeRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, COLUMN_COUNT));
        timeAdapter = new ReserveTimeAdapter(this);
        timeRecyclerView.addItemDecoration(new GridDividerDecoration(this));
        timeRecyclerView.setAdapter(timeAdapter);

        phoneNumLayout = (RelativeLayout) findViewById(R.id.contact_phone_num_ll);
        phoneNumEdit = (MyEditView) findViewById(R.id.contact_phone_num_et);

        // Picture consultations hide the phone row, while telephone or both show it; any other
        // type keeps the layout's own visibility.
        if (consultType == Teacher.CONSULTATION_TYPE_PICTURE) {
            phoneNumLayout.setVisibility(View.GONE);
        } else if (consultType == Teacher.CONSULTATION_TYPE_TELEPHONE || consultType == Teacher.CONSULTATION_TYPE_BOTH) {
            phoneNumLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A missing teacher_id gives 0, and a missing consult_type gives DEFAULT_CONSULT_TYPE.
        Intent intent = getIntent();
        teacherId = intent.getIntExtra("teacher_id", 0);
        teacherName = intent.getStringExtra("teacher_name");
        teacherSubject = intent.getStringExtra("teacher_subject");
        teacherHeadImg = intent.getStringExtra("teacher_head_img");
        consultType = intent.getIntExtra("consult_type", DEFAULT_CONSULT_TYPE);
        if (consultType == Teacher.CONSULTATION_TYPE_PICTURE) {
            title = getString(R.string.reserve_info_tag);
        } else if (consultType == Teacher.CONSULTATION_TYPE_TELEPHONE) {
            title = getString(R.string.reserve_info_phone_tag);
        }
        title = "志愿方案评估";
        CommonResponseHandler.dismissDialog();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reserve_teacher_layout);
        initViews();
        bindListeners();

        // Registering last means the event handlers run only once the views, adapters and
        // listeners exist; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    CustomDialog progressDialog = null;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * After a sign-in, the slots are requested again for the same teacher and type; unlike
     * loadData, this shows no loading view and does not call clear on the model.
     */
    public void onEvent(SignInEvent result) {
        TeacherReserveTimeModel.getInstance().loadTeacherID(teacherId, consultType);
    }

    /**
     * Used by both the head bar back button and the system back key, so both cancel the model's
     * work before closing.
     */
    final void exitReserve() {
        TeacherReserveTimeModel.getInstance().cancel();
        finish();
    }

    /**
     * Acts only on a payment item whose productName equals the chosen slot's product_id as text,
     * so 57 matches "57"; with no chosen slot, only an empty productName matches. The screen then
     * shows loading without its head bar and closes.
     */
    public void onEvent(PayItemInfo result) {
        if (result != null && result.productName.equals(selectedTimespan == null ? "" : String.valueOf(selectedTimespan.product_id))) {
            findViewById(R.id.reserve_teacher_header).setVisibility(View.GONE);
            showErrorView(ErrorType.Loading);
            finish();
        }

    }

    /**
     * Uses the same match on orderId, but then checks the user's profile, which either closes the
     * screen or sends the reservation info request.
     */
    public void onEvent(PayOrderInfo result) {
        if (result != null && result.orderId.equals(selectedTimespan == null? "" : String.valueOf(selectedTimespan.product_id))) {
            findViewById(R.id.reserve_teacher_header).setVisibility(View.GONE);
            showErrorView(ErrorType.Loading);
            checkUserInfo();
        }
    }

    /**
     * Events with other keys are ignored. A true handleStatus result shows the network error view;
     * otherwise a non-empty date list is bound, and a null reserveData or an empty result shows
     * the no-data view.
     */
    public void onEvent(LoadDataCompletedEvent result) {

        if (result != null && result.getEventKey().equals(String.valueOf(teacherId))) {

            reserveData = TeacherReserveTimeModel.getInstance().getTeacherRtData(teacherId);
            if (reserveData != null
                    && CommonResponseHandler.handleStatus(TeacherReserveActvity.this, reserveData.getStatus(),
                    reserveData.getErrorInfo())) {
                showErrorView(ErrorType.NetworkNotAvailable);
            } else if (reserveData != null && reserveData.getResult() != null && reserveData.getResult().size() > 0) {
                hideErrorView();
                bindResult();
            } else {
                showErrorView(ErrorType.NoData);
            }
        }
    }

    public void onEvent(LoadDataErrorEvent result) {

        // The key is null-checked before equals. The error shows as a network error when the
        // device is offline and as a general error otherwise.
        if(result != null && result.getEventKey() != null && result.getEventKey().equals(String.valueOf(teacherId))) {
            if(!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance())) {
                showErrorView(ErrorType.NetworkNotAvailable);
            } else {
                showErrorView(ErrorType.Error);
            }
        }
    }

    /**
     * Goes through exitReserve instead of the default, so the model's work is cancelled as well.
     */
    @Override
    public void onBackPressed() {
        exitReserve();
    }

    /**
     * Formats hasZyQuestionUrl with the current session id and parses the reply as ContractBase.
     * Success goes to ReserveResponseListener, and failure closes the screen through
     * ReserveErrorListener.
     */
    private void requestReserveInfo() {

        ReserveResponseListener listener = new ReserveResponseListener(this);
        ReserveErrorListener errorListener = new ReserveErrorListener(this);

        GsonRequest gsonRequest = new GsonRequest(
                String.format(UrlConstants.hasZyQuestionUrl, SignInUser.getInstance().getSessionId()),
                ContractBase.class, listener, errorListener);

        RequestManager.addRequest(gsonRequest, this);
    }

    /**
     * Closes the screen when the score is negative, the subject is 0 or less, or the province is
     * empty. For example, score 0 with subject 1 and a province sends the request, while subject 0
     * closes the screen.
     */
    protected void checkUserInfo() {
        int socre = SignInUser.getInstance().getUserScore();
        int subject = SignInUser.getInstance().getUserSubject();
        String userprovince = SignInUser.getInstance().getUserProvince();
        if (socre < 0 || subject <= 0 || TextUtils.isEmpty(userprovince)) {
            finish();
        } else {
            requestReserveInfo();
        }
    }

    /**
     * Sets the grid height to whole 44dp rows, rounding a partial row up. With 6 slots, 6/4 gives
     * 1 row and the remainder adds 1, so the height is 2 rows or 88dp; 8 slots also give 2 rows,
     * and 0 slots give height 0.
     */
    public void adjustRecyclerHeight(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            int lines = adapter.getItemCount() / COLUMN_COUNT;
            if (adapter.getItemCount() % COLUMN_COUNT != 0) {
                lines += 1;
            }
            layoutParams.height = lines * DeviceInfoUtil.dip2px(this, 44.0F);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Needs initViews to have run first, since every view and adapter used here is assigned there.
     */
    protected void bindListeners() {
        HeadBar headBar;
        headBar = (HeadBar) findViewById(R.id.reserve_teacher_header);
        headBar.setOnHeadBarClickListener(new HeadBarClickListener(this));
        errorView.setErrorListener(new RetryClickListener(this));
        protocolCheckBox.setOnCheckedChangeListener(new ProtocolCheckListener(this));

        protocolTextView.setOnClickListener(new ProtocolClickListener(this));
        dateAdapter.setDateListener(new DateSelectListener(this));
        timeAdapter.setTimeListener(new TimespanSelectListener(this));

        reserveButton.setOnClickListener(new ReserveConfirmListener(this));

        phoneNumEdit.addTextChangedListener(new PhoneNumTextWatcher(this));
    }

    /**
     * Clears the first date marked with dateSelected 1, marks the first date whose day equals the
     * chosen one, and refreshes just those two rows. If nothing was marked or no day matches, row
     * 0 is refreshed in that role. Each listed day must be non-null, because equals is called on
     * it.
     */
    protected void updateDateSelection(TeacherReserveTimeBean selectDate) {
        if (reserveData == null) {
            return;
        }
        List<TeacherReserveTimeBean> dates = reserveData.getResult();
        if (dates == null || dates.size() == 0) {
            return;
        }
        int previous = 0;
        for (int i = 0; i < dates.size(); i++) {
            TeacherReserveTimeBean data = dates.get(i);
            if (data.dateSelected == 1) {
                data.dateSelected = 0;
                previous = i;
                break;
            }
        }
        int now = 0;
        for (int i = 0; i < dates.size(); i++) {
            TeacherReserveTimeBean data = dates.get(i);
            if (data.day.equals(selectDate.day)) {
                data.dateSelected = 1;
                now = i;
                break;
            }
        }

        if (dateAdapter != null) {
            dateAdapter.notifyItemChanged(previous);
            dateAdapter.notifyItemChanged(now);
        }
    }

    /**
     * Works within the date at selectedDateIndex. Given a slot, it clears the old mark, marks the
     * first slot with the same consult_id and refreshes both rows; given null, it only clears the
     * old mark. If nothing was marked or nothing matched, row 0 is refreshed in that role.
     */
    protected void updateTimespanSelection(TeacherReserveTimeBean.ReserveTimespan selectSpan) {
        if (reserveData == null) {
            return;
        }
        List<TeacherReserveTimeBean> dates = reserveData.getResult();
        if (dates == null || dates.size() == 0) {
            return;
        }

        TeacherReserveTimeBean data = dates.get(selectedDateIndex);
        if (data.timespan == null || data.timespan.size() == 0) {
            return;
        }
        int previous = 0;
        if (selectSpan != null) {
            for (int i = 0; i < data.timespan.size(); i++) {
                TeacherReserveTimeBean.ReserveTimespan span = data.timespan.get(i);
                if (span.timeSelected == 1) {
                    span.timeSelected = 0;
                    previous = i;
                    break;
                }
            }

            int now = 0;
            for (int i = 0; i < data.timespan.size(); i++) {
                TeacherReserveTimeBean.ReserveTimespan span = data.timespan.get(i);
                if (span.consult_id == selectSpan.consult_id) {
                    span.timeSelected = 1;
                    now = i;
                    break;
                }
            }
            if (selectSpan != null && timeAdapter != null) {
                timeAdapter.notifyItemChanged(previous);
                timeAdapter.notifyItemChanged(now);
            }
        } else {
            for (int i = 0; i < data.timespan.size(); i++) {
                TeacherReserveTimeBean.ReserveTimespan span = data.timespan.get(i);
                if (span.timeSelected == 1) {
                    span.timeSelected = 0;
                    previous = i;
                    break;
                }
            }
            if (timeAdapter != null) {
                timeAdapter.notifyItemChanged(previous);
            }
        }
    }

    /**
     * reserveData must be non-null here; the only caller checks it and its result list first.
     */
    protected void bindResult() {
        List<TeacherReserveTimeBean> dates = reserveData.getResult();

        if (dates == null || dates.size() == 0) {
            return;
        }

        // On reload, keep the previously chosen day by matching day strings, and switch to the
        // bean from the fresh list. With no earlier choice, or when that day is no longer listed,
        // the first date is selected.
        TeacherReserveTimeBean previousDate = selectedDate;
        selectedDate = null;
        if (previousDate != null) {
            for (int i = 0; i < dates.size(); i++) {
                TeacherReserveTimeBean data = dates.get(i);
                if (previousDate.day.equals(data.day)) {
                    data.dateSelected = 1;
                    selectedDate = data;
                    selectedDateIndex = i;
                    break;
                }
            }
        }
        if (selectedDate == null) {
            selectedDate = dates.get(0);
            selectedDate.dateSelected = 1;
            selectedDateIndex = 0;
        }

        dateAdapter.setDates(dates);

        // A date without slots empties the time grid and leaves the price unchanged.
        if (selectedDate.timespan == null || selectedDate.timespan.size() == 0) {
            selectedTimespan = null;
            timeAdapter.setTimes(new ArrayList<TeacherReserveTimeBean.ReserveTimespan>());
            return;
        }
        //默认选中第一个
        selectedTimespan = selectedDate.timespan.get(0);
        if (selectedTimespan != null) {
            // The first slot is matched by its own consult_id, marked, and its real_price is shown
            // in red after the label. Across a reload only the day is kept, and the first slot is
            // chosen again.
            for (TeacherReserveTimeBean.ReserveTimespan span : selectedDate.timespan) {
                if (span.consult_id == selectedTimespan.consult_id) {
                    span.timeSelected = 1;
                    selectedTimespan = span;
                    totalMoneyView.setText(Html.fromHtml("<font color=#131313>" + getString(R.string.reserve_teacher_total_money)
                            + "</font><font color=#ff2323>¥" + span.real_price + "</font>"));
                    break;
                }
            }
        }

        // The grid height is then sized to the new slot count, in rows.
        timeAdapter.setTimes(selectedDate.timespan);
        adjustRecyclerHeight(timeRecyclerView);
    }

    protected void initData() {

    }

    /**
     * Shows loading, calls clear on the model and requests this teacher's slots; the outcome
     * arrives as the load events handled above.
     */
    protected void loadData() {
        showErrorView(ErrorType.Loading);
        TeacherReserveTimeModel.getInstance().clear();
        TeacherReserveTimeModel.getInstance().loadTeacherID(teacherId, consultType);
    }

    /**
     * Runs on every resume, so returning from login or payment reloads the slots. When offline, it
     * shows the network error view; a signed-out user is sent to login.
     */
    @Override
    protected void onResume() {

        super.onResume();

        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance())) {
            showErrorView(ErrorType.NetworkNotAvailable);
            return;
        }

        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(this);
            return;
        }

        loadData();
    }
}
