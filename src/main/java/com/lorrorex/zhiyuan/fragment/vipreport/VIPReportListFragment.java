/*
 * Shows the VIP report list for the shared MyVIPReportModel singleton, with pull-to-refresh and
 * paging. Load results arrive as completed or error events, and only events whose key equals this
 * fragment's class simple name are handled. Completed events move the list into the refresh or
 * more-pages state, show an empty or error screen, copy the model's report list into
 * VipReportAdapter, and then pass the event to the base class. Each onResume shows the loading
 * screen and reloads, and the error view's retry goes through VIPReportRetryListener.
 */
package com.lorrorex.zhiyuan.fragment.vipreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.vip.VipReportAdapter;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.MyVIPReportModel;
import com.lorrorex.zhiyuan.model.contact.VIPReport;
import com.lorrorex.zhiyuan.model.contact.VIPReportListData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import java.util.List;

/**
 * VIP 报告列表 Fragment
 */
public class VIPReportListFragment extends
		RefreshLoadMoreListFragment<VIPReportListData> {

	/**
	 * Created the first time setupAdapter runs, then reused. onEvent writes new report lists into
	 * it.
	 */
	private VipReportAdapter adapter;

	@Override
	protected ViewGroup createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// A null root means the layout's own root layout params are not applied here.
		return (ViewGroup) inflater.inflate(R.layout.fragment_vipreport_list,
				null);
	}

	@Override
	protected void addErrorView(ViewGroup contentView, ViewGroup.LayoutParams lp) {
		super.addErrorView(contentView, lp);
		// The empty-state image is only set when the base class created an error view.
		if (errorView != null) {
			errorView
					.setEmptyDataImageResId(R.drawable.vipreportpage_empty_img);
		}
		errorView.setErrorListener(new VIPReportRetryListener(this));
	}

	@Override
	protected int getListViewId() {
		return R.id.VIPReportList_ListView;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return adapter;
	}

	@Override
	protected void setupAdapter() {
		// Creating the adapter only when it is missing keeps one instance across repeated setup
		// calls.
		if (adapter == null) {
			adapter = new VipReportAdapter(getHostActivity());
		}
		if (!isReportListEmpty()) {
			adapter.setReports(vipReports);
		}
		listView.setPullLabels(
				getHostActivity().getString(R.string.pull_init_vip_report_label),
				getHostActivity().getString(R.string.pull_refresh_vip_report_label));
		listView.setAdapter(adapter);
	}

	@Override
	protected ModelBase<VIPReportListData> getModel() {
		return MyVIPReportModel.getInstance();
	}

	@Override
	protected void initViews() {
		// Puts this fragment's key on the shared model. Both onEvent methods drop any event whose
		// key differs.
		MyVIPReportModel.getInstance().setEventKey(getEventKey());
	}

	@Override
	protected boolean shouldLoadFromCache() {

		return false;
	}

	@Override
	protected String getEventKey() {

		// Gives "VIPReportListFragment", so every instance of this fragment shares one key.
		return VIPReportListFragment.class.getSimpleName();
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event) {
		// Events for other screens that use the same event bus are ignored.
		if (event != null && getEventKey().equals(event.getEventKey())) {
			// When handleStatus returns true for the result's status, the network-unavailable
			// screen is shown and the method returns early. The list updates and super.onEvent are
			// then skipped.
			if (getModel() != null
					&& getModel().getResult() != null
					&& CommonResponseHandler.handleStatus(getHostActivity(),
							getModel().getResult().getStatus(), getModel()
									.getResult().getErrorInfo())) {
				showError(ErrorType.NetworkNotAvailable);
				return;
			}
			switch (event.getType()) {
			case LoadMore: {
				// Passes 1 if the model reports more pages and 0 if not, so the list view knows
				// whether to offer another page.
				listView.setHas(getModel().hasMore() ? 1 : 0);
				if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
					showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
				}
				break;
			}
			case Refresh: {
				listView.stopRefresh();
				// A refresh with a missing or empty report list shows the no-data screen, for
				// example when zero reports come back.
				if (getModel().getResult() == null
						|| getModel().getResult().getReportList() == null
						|| getModel().getResult().getReportList().size() <= 0) {

					showError(ErrorType.NoData);
				} else {
					hideError();
				}
				break;
			}
			default:
				break;

			}
			// The adapter is only replaced when the new list is non-empty. An empty result leaves
			// the rows already shown in place.
			if(getModel().getResult() != null 
					&& getModel().getResult().getReportList()!=null
					&& getModel().getResult().getReportList().size()>0){
				adapter.setReports(getModel().getResult().getReportList());
			}
			super.onEvent(event);
		}

	}

	@Override
	public void onEvent(LoadDataErrorEvent event) {
		// Unlike the completed handler, this one does not call super.onEvent.
		if ((event != null && event.getEventKey().equals(getEventKey()))) {
			switch (event.getType()) {
			case LoadMore: {
				listView.setHas(getModel().hasMore() ? 1 : 0);
				if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
					showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
				}
				break;
			}
			case Refresh: {
				listView.stopRefresh();
				// With nothing loaded, a full-screen error is shown: network-unavailable when
				// offline, otherwise a generic error.
				if (getModel() == null
						|| (getModel().getResult() == null || getModel()
								.isEmpty())) {
					if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
						showError(ErrorType.NetworkNotAvailable);
					} else {
						showError(ErrorType.Error);
					}
				} else {
					// Reports are already loaded, so they stay visible. The network error is shown
					// on top only if the device is offline.
					hideError();
					if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
						showError(ErrorType.NetworkNotAvailable);
					}
				}
				break;
			}
			default:
				break;

			}
		}
	}

	private void reloadData() {
		showError(ErrorType.Loading);
		// Puts the key back on the shared model before onReload, so the events that follow still
		// pass this fragment's filter.
		MyVIPReportModel.getInstance().setEventKey(getEventKey());
		onReload();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A reload runs on every resume, not only the first one.
		reloadData();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private List<VIPReport> vipReports;

	/**
	 * A null list counts as empty, the same as a list of size zero.
	 */
	private boolean isReportListEmpty() {
		return vipReports == null || vipReports.size() <= 0;
	}

}
