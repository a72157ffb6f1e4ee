/*
 * Ranking list screen that supplies what RefreshLoadMoreListActivity asks for: layout, list view
 * id, adapter, the shared RankingModel and the "rank" event key. On a matching completion event it
 * pushes the model's papers into a PaperAdapter and then lets the base class handle the event; on
 * a matching error it shows a network or generic error view. Load-more is turned off, and tapping
 * a paper opens CustomWebViewActivity with that paper's title and URL.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.adapter.college.PaperAdapter;
import com.lorrorex.zhiyuan.model.RankingModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.model.contact.PaperData;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.view.error.ErrorType;

/**
 * 排名界面
 */
public class RankListActivity extends RefreshLoadMoreListActivity<PaperData> {
    public static final String RANK_KEY = "rank";
    private PaperAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_ranklistactivity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        // 加载数据完毕,真正获取数据的方法
        if (event == null || event.getEventKey() == null) {
            return;
        }
        // A compareTo result of 0 is plain string equality. The result is read back from the
        // model, and a null result or a null papers list leaves the adapter unchanged.
        if (event.getEventKey().compareTo(getEventKey()) == 0) {
            PaperData result = RankingModel.getInstance().getResult();
            if (result != null && result.papers != null) {
                adapter.setPapers(result.papers);
            }
            // The error view is hidden even when no papers came back.
            hideErrorView();
        }
        // The base handler runs for every event that has a key, matching or not, and only after
        // the adapter has been updated.
        super.onEvent(event);
    }

    @Override
    public void onEvent(LoadDataErrorEvent event) {
        //数据加载失败
        //判断事件是否为null
        if (event == null || event.getEventKey() == null) {
            return;
        }
        // Unlike the completion handler, no base-class handler is called here.
        if (event.getEventKey().equals(getEventKey())) {
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                showErrorView(ErrorType.NetworkNotAvailable);
            }else{
                showErrorView(ErrorType.Error);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //列表点击事件
        Paper item = (Paper) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(this, CustomWebViewActivity.class);
            // Each extra is added only when non-null, so the web activity finds the key missing
            // rather than holding a null value.
            if (item.paper_title != null) {
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", item.paper_title);
            }
            if (item.paper_url != null) {
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", item.paper_url);
            }
            startActivity(intent);
        }
    }

    @Override
    protected int getListViewId() {
        //返回listView的id
        return R.id.activity_college_ranklist_listview;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initAdapter() {
        // listView must already exist here; until this runs, the adapter field is null and
        // getAdapter returns null.
        adapter = new PaperAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected ModelBase getModel() {
        return RankingModel.getInstance();
    }

    @Override
    protected void initModel() {
        // Sets the key on the shared singleton model; it equals getEventKey, which both handlers
        // compare incoming keys against.
        RankingModel.getInstance().setEventKey(RANK_KEY);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Returning false disables load-more paging for this list.
        return false;
    }

    @Override
    protected String getEventKey() {
        return RANK_KEY;
    }

}
