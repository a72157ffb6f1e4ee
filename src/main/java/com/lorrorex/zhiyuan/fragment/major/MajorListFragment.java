/*
 * Runs a major search for the query found in the arguments under "key_query" and lists the
 * results. createContentView shows the loading state and asks MajorSearchModel to load the
 * normalized query. Completion and error events are matched by that same normalized key. A single
 * hit opens that major's detail page at once, several fill MajorListAdapter, and tapping a row
 * opens its detail.
 */
package com.lorrorex.zhiyuan.fragment.major;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.major.MajorListAdapter;
import com.lorrorex.zhiyuan.bean.SearchResultSuccessEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorSearchData;
import com.lorrorex.zhiyuan.model.contact.MajorSearchModel;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 搜索专业列表
 */
public class MajorListFragment extends RefreshLoadMoreListFragment<MajorSearchData>
{
	private CustomListView listView2;

	private ViewGroup container;

	private MajorListAdapter adapter;

	//查询结果
	private MajorSearchData searchData;

	private String queryKey;

	private int state;

	private View loadingContainer;

	/**
	 * No base-class model or event key is supplied; the fragment calls MajorSearchModel itself and
	 * filters events by its own query key.
	 */
	@Override
	protected ModelBase<MajorSearchData> getModel() {
		return null;
	}

	@Override
	protected String getEventKey() {
		return null;
	}

	@Override
	protected boolean shouldLoadFromCache() {
		return false;
	}



	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	protected int getListViewId() {
		return R.id.major_hot_listView;
	}

	/**
	 * Returns the field assigned in setupAdapter, so it is null until setupAdapter has run.
	 */
	@Override
	protected BaseAdapter createAdapter() {
		return adapter;
	}

	@Override
	protected void setupAdapter() {
		adapter = new MajorListAdapter(getHostActivity());
		listView2.setAdapter(adapter);
	}

	@Override
	protected void initViews() {

	}

	@Override
	public void onReload() {

	}

	@Override
	protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_major_list, container, false);
		initViews(root);
		return root;
	}

	private void initViews(ViewGroup root){

		listView2 = (CustomListView) root.findViewById(R.id.major_hot_listView);

		//搜索的关键字
		queryKey = getArguments().getString("key_query");


		// Shown before the request so the loading view covers the list until a completion or error
		// event arrives.
		showError(ErrorType.Loading);

		//清除列表
		if(adapter != null){
			adapter.clearMajors();
		}

		// Loaded under the normalized query. getQueryKey applies the same normalization, so event
		// keys and the getData lookup match this request.
		MajorSearchModel.getInstance().loadData(StringUtil.normalize(queryKey));

		loadingContainer = root.findViewById(R.id.major_loading_view_container);
		loadingContainer.setOnClickListener(new MajorLoadingClickListener(MajorListFragment.this));

		initExtraViews(root);
	}

	private void initExtraViews(ViewGroup root) {
	}

	private void showMajors(List<Major> majors){
		if(null != majors && adapter != null){
			adapter.clearMajors();
			adapter.setMajors(majors);

			// Posted only after the adapter received a list, so the single-result jump and a null
			// adapter post nothing.
			EventBus.getDefault().post(SearchResultSuccessEvent.build(SearchResultSuccessEvent.MAJOR));
		}
	}

	private String getQueryKey(){
		return queryKey != null ? StringUtil.normalize(queryKey): null;
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event){
		// Events for other queries, events with null keys and cache loads fall through untouched,
		// leaving the loading state up.
		if (event != null && event.getEventKey() != null
				&& event.getEventKey().equals(getQueryKey())
				&& event.getType() != LoadDataType.LoadFromCache) { // 忽略缓存数据，等待服务器数据返回

			hideError();

			searchData = MajorSearchModel.getInstance().getData(getQueryKey());
			// A null majors list shows the no-data view, while an empty non-null list goes to
			// showMajors and shows an empty list.
			if(null == searchData.majors){
				showError(ErrorType.NoData_SearchMajor);
			}else {
				//只搜索到一个专业时直接跳转到专业详情页
				if(searchData.majors.size() == 1){
					Major first = searchData.majors.get(0);
					// Passes true, whereas a row tap in onItemClick passes false.
					AppNavigator.openMajorDetailNew(getHostActivity(), first.major_id, true);
				}else{
					showMajors(searchData.majors);
				}
			}


		}
	}

	@Override
	public void onEvent(LoadDataErrorEvent event){
		if (event != null && event.getEventKey() != null
				&& event.getEventKey().equals(getQueryKey())) {
			// Any error for this query shows the no-network view when offline and the generic
			// error view otherwise.
			if(!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())){
				showError(ErrorType.NetworkNotAvailable);
			}else{
				showError(ErrorType.Error);
			}
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the list's own adapter, and only Major items open a detail page;
		// null or other items are ignored.
		Object item = parent.getAdapter().getItem(position);
		if(item != null && item instanceof Major){
			//打开专业详情页

			AppNavigator.openMajorDetailNew(getHostActivity(), ((Major)item).major_id, false);
		}
	}

	public ViewGroup getContainer() {
		return container;
	}
}
