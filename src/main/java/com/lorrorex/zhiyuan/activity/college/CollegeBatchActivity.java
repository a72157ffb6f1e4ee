/*
 * Loads batch data through BatchDataModel, using a key derived from the signed-in user's province.
 * It listens on EventBus for completed and failed events carrying that key, then fills a science
 * list from li_pici and an arts list from wen_pici. The header gets a white title, a white back
 * button, a background image and a state-based right text color. The user's province is shown
 * beside a details arrow. There is no province panel, so back resets the arrow and leaves the
 * screen.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.batch.BatchListAdapter;
import com.lorrorex.zhiyuan.model.BatchDataModel;
import com.lorrorex.zhiyuan.model.SchoolDataProvider;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.BatchData;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.NoScrollListView;
import com.lorrorex.zhiyuan.view.widget.WheelListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.xmlpull.v1.XmlPullParserException;

public class CollegeBatchActivity extends BaseActivity {

    /**
     * Created during field initialization, with this activity passed in, before onCreate has built
     * any view.
     */
    WheelListener headBarListener = new CollegeBatchWheelListener(this);
    HeadBar headBar;
    String dataKey;
    private BatchData batchData;
    String userProvince;
    private List<BatchData.Batch> scienceBatches;
    private List<BatchData.Batch> artsBatches;
    private NoScrollListView scienceListView;
    private NoScrollListView artsListView;
    private BatchListAdapter artsAdapter;
    private BatchListAdapter scienceAdapter;
    private Drawable arrowDrawable;
    List<String> provinces;
    private boolean loaded;

    private ViewGroup getContentView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    /**
     * Bounds are taken from the drawable's minimum size, because setCompoundDrawables draws
     * nothing without them. arrowDrawable keeps the last arrow set, and headBar must already be
     * assigned.
     */
    final void setRightArrow(int drawaleId) {
        arrowDrawable = getResources().getDrawable(drawaleId);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        headBar.getRightTextView().setCompoundDrawables(null, null, arrowDrawable, null);
    }

    private void initViews() {

        headBar = (HeadBar) findViewById(R.id.activity_college_batch_headBar);

        headBar.getRightTextView().setSingleLine(true);

        setRightArrow(R.drawable.the_details_arrow_normal);

        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        headBar.getRightTextView().setCompoundDrawables(null, null, arrowDrawable, null);
        headBar.getRightTextView().setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.batchquery_headbar_text_margin));
        // Pads only the end side of the right text; the other three sides stay at 0.
        headBar.setRightTextPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.dip_14dp), 0);

        provinces = SchoolDataProvider.getInstance().loadProvinces(this);


        headBar.setBarTitleColor(getResources().getColor(R.color.color_FFFFFF));
        headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
        headBar.setBackGroundImpl(R.drawable.search_all_bg);

        // The selector XML is parsed into a ColorStateList so the right text color follows the
        // view's state. If parsing throws, the stack trace is printed and the text keeps its
        // existing color.
        XmlResourceParser rightTextColorParser = getResources().getXml(R.drawable.header_right_text_selector);
        try {
            ColorStateList rightTextColor = ColorStateList.createFromXml(getResources(), rightTextColorParser);
            headBar.getRightTextView().setTextColor(rightTextColor);
        } catch (XmlPullParserException E) {
            E.printStackTrace();
        } catch (IOException E) {
            E.printStackTrace();
        }

        headBar.setOnHeadBarClickListener(new CollegeBatchTitleListener(this));
        // TextUtils.isEmpty is true for both null and "", so a user without a province sees the
        // location prompt string.
        if (!TextUtils.isEmpty(userProvince)) {
            headBar.getRightTextView().setText(userProvince);
        } else {
            headBar.getRightTextView().setText(getString(R.string.batchqueryactivity_location));
        }


        scienceListView = (NoScrollListView) findViewById(R.id.fragment_college_sciencebatchfragment_sciencelist);
        artsListView = (NoScrollListView) findViewById(R.id.fragment_college_sciencebatchfragment_artslist);
        // Each list gets its own adapter, and both are filled later by onEvent.
        scienceAdapter = new BatchListAdapter(this);
        artsAdapter = new BatchListAdapter(this);
        scienceListView.setAdapter(scienceAdapter);
        artsListView.setAdapter(artsAdapter);

    }

    private String getDataKey() {
        return dataKey;
    }


    @Override
    protected void reloadData() {
        // Requests the same key again; the result or failure comes back through the onEvent
        // handlers.
        BatchDataModel.getInstance().loadData(this.dataKey);
    }


    @Override
    public void onBackPressed() {

        // With no panel to close, every back press restores the normal arrow and then falls
        // through to the usual back handling.
        setRightArrow(R.drawable.the_details_arrow_normal);
        super.onBackPressed();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scienceBatches = new ArrayList<>();
        artsBatches = new ArrayList<>();
        setContentView(R.layout.activity_college_batch);
        userProvince = SignInUser.getInstance().getUserProvince();
        // Whatever toProvinceKey returns for the user's province becomes dataKey. That key is
        // passed to every load and is the only key the event handlers accept.
        dataKey = StringUtil.toProvinceKey(userProvince);
        initViews();
        // 添加异常处理界面
        setupErrorView(getContentView(), null);
        hideErrorView();
        // 获取数据
        showErrorView(ErrorType.Loading);
        // The loading view set just above stays up until an onEvent handler replaces or hides it.
        BatchDataModel.getInstance().loadData(dataKey);
        // 注册事件，接收数据加载完成及加载错误（主要是网络错误）
        EventBus.getDefault().register(this);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering load events to a destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 数据加载完成
     */
    public void onEvent(LoadDataCompletedEvent event) {
        // The bus delivers each event to every registered subscriber of its type, so an event with
        // no key, or with another province's key, is ignored here.
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getDataKey())) {
            return;
        } else {
            hideErrorView();
            // The data is read back from the model by key, not taken from the event; a null result
            // shows the no-data view and leaves the lists as they were.
            batchData = BatchDataModel.getInstance().getData(getDataKey());
            if (batchData == null) {
                showErrorView(ErrorType.NoData);
                return;
            }
            if (artsBatches != null)
                artsBatches.clear();
            if (scienceBatches != null)
                scienceBatches.clear();
            this.scienceBatches = batchData.li_pici;
            this.artsBatches = batchData.wen_pici;
            scienceAdapter.setBatches(scienceBatches);
            artsAdapter.setBatches(artsBatches);
        }

    }


    /**
     * 数据加载失败
     */
    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getDataKey())) {
            return;
        }
        // The connection is checked when the error arrives: no network shows the network view, and
        // any other failure shows the generic error view.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showErrorView(ErrorType.NetworkNotAvailable);
        } else {
            showErrorView(ErrorType.Error);
        }
    }
}
