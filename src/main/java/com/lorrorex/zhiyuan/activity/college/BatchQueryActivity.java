/*
 * Shows two batch lists for the signed-in user's province: li_pici fills the science list and
 * wen_pici fills the arts list. onCreate turns the province into a data key, builds the views,
 * shows a loading state and asks BatchDataModel to load that key. Results come back as EventBus
 * events, and both handlers drop any event whose key differs. The header's right text shows the
 * province with a drop-down arrow. A province list panel sits in provinceContainer, and its clicks
 * go to listener classes that receive this activity; back closes that panel before leaving the
 * screen.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.batch.BatchListAdapter;
import com.lorrorex.zhiyuan.adapter.college.ProvinceAdapter;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class BatchQueryActivity extends BaseActivity  {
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
    ProvinceAdapter provinceAdapter;
    View provinceContainer;
    private ListView provinceListView;


    private ViewGroup getContentView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }
    /**
     * Replaces the arrow to the right of the header text. setCompoundDrawables draws a drawable
     * only once its bounds are set, so the bounds are taken from the drawable's minimum size
     * first. arrowDrawable always ends up holding the arrow set last, and headBar must already be
     * assigned.
     */
    final void setRightArrow(int  drawableId) {
        arrowDrawable = getResources().getDrawable(drawableId);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        headBar.getRightTextView().setCompoundDrawables(null, null, arrowDrawable, null);
    }

    /**
     * Must run after userProvince is set, because the header text and the province adapter both
     * read it; onCreate keeps that order.
     */
    private void initViews(){
        headBar = (HeadBar) findViewById(R.id.activity_college_batchquery_headbar);

        headBar.getRightTextView().setSingleLine(true);
        setRightArrow(R.drawable.nav_screening_down_selector);

        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        headBar.getRightTextView().setCompoundDrawables(null, null, arrowDrawable, null);
        // This dimension sets the gap between the province text and its arrow.
        headBar.getRightTextView().setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.batchquery_headbar_text_margin));
        provinceContainer  = findViewById(R.id.view_batchquery_province_container);


        provinceContainer.setOnClickListener(new BatchQueryClickListener(this));

        provinceListView = (ListView) findViewById(R.id.view_college_batchquery_provice);
        // The adapter receives both the full province list and the user's own province.
        provinces = SchoolDataProvider.getInstance().loadProvinces(this);
        provinceAdapter = new ProvinceAdapter(this);
        provinceAdapter.setProvinces(provinces,userProvince);
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnItemClickListener(new BatchItemClickListener(BatchQueryActivity.this));

        headBar.setOnHeadBarClickListener(new BatchQueryTitleListener(this));
        // TextUtils.isEmpty is true for null as well as "", so a user with no province sees the
        // location prompt string instead.
        if(!TextUtils.isEmpty(userProvince)){
            headBar.getRightTextView().setText(userProvince);
        }else {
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


    /**
     * Requests the same key again; the outcome arrives through the onEvent handlers below, as it
     * does for the first load.
     */
    @Override
    protected void reloadData() {
        BatchDataModel.getInstance().loadData(this.dataKey);
    }

    @Override
    public void onBackPressed() {

        // While the province panel is open, back only hides it and restores the down arrow; a
        // second press then leaves the screen.
        if(provinceContainer.getVisibility()==View.VISIBLE){
            provinceContainer.setVisibility(View.GONE);
            setRightArrow(R.drawable.nav_screening_down_selector);
            } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scienceBatches = new ArrayList<>();
        artsBatches = new ArrayList<>();
        setContentView(R.layout.activity_college_batchqueryactivity);
        userProvince = SignInUser.getInstance().getUserProvince();
        // The key derived here from the user's province is the one passed to every load, and it is
        // the only key the event handlers accept.
        dataKey = StringUtil.toProvinceKey(userProvince);
        initViews();
        // 添加异常处理界面
        setupErrorView(getContentView(), null);
        hideErrorView();
        // 获取数据
        showErrorView(ErrorType.Loading);
        // The loading view stays up until one of the onEvent handlers replaces or hides it.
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
            // The data is read back from the model by key rather than taken from the event; a null
            // result shows the no-data view instead of the lists.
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
        // Network state is checked when the error arrives: with no connection the network view is
        // shown, and any other failure shows the generic error view.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showErrorView(ErrorType.NetworkNotAvailable);
        } else {
            showErrorView(ErrorType.Error);
        }
    }
}
