/*
 * Lists the signed-in user's past consultations in a pull-to-refresh, load-more list fed by the
 * shared HistoryConsultsModel singleton. Each reload writes this class's simple name into the
 * model as the event key. The onEvent handlers ignore load results carrying any other key. Reloads
 * run on resume, on a RefreshDataEvent with the matching key and on any RefreshOrderListEvent.
 * Tapping a row opens a chat or shows a toast, depending on the consultation type.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.consult.ConsultListAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.RefreshOrderListEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.HistoryConsultsModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Consult;
import com.lorrorex.zhiyuan.model.contact.ConsultData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;

public class MyHistoryOrderListFragment
	extends RefreshLoadMoreListFragment<ConsultData>
{
	/**
	 * These are the values of loadState. onCreate sets STATE_FIRST_LOAD, and the first completed
	 * load that has a result switches it to STATE_IDLE.
	 */
	public static final int	     STATE_IDLE	       = 0;
	public static final int	     STATE_FIRST_LOAD	= 1;
	// The response status check is skipped for the first completed load
	private int	             loadState;
	protected HistoryConsultsModel	historyModel;
	private ConsultListAdapter	 consultAdapter;

	/**
	 * The sign-in check comes before the Loading state, so a signed-out user never sees a loading
	 * view. onReload then repeats the check.
	 */
	private void refreshConsults()
	{
		if (!SignInUser.getInstance().isSignIn())
		{
			showError(ErrorType.NetworkNotAvailable);
		} else
		{
			showError(ErrorType.Loading);
			HistoryConsultsModel.getInstance().setEventKey(getEventKey());
			onReload();
		}
	}

	@Override
	protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return (ViewGroup) inflater.inflate(R.layout.fragment_consult_list_sub, null);
	}

	@Override
	protected void addErrorView(ViewGroup contentGroup, ViewGroup.LayoutParams params)
	{
		super.addErrorView(contentGroup, params);
		if (errorView != null)
		{
			errorView.setEmptyDataImageResId(R.drawable.emptystatus_order_img);
		}
		errorView.setErrorListener(new HistoryOrderRetryListener(this));
	}

	@Override
	public void onReload()
	{
		// Unlike the coupon list, this never skips the base load while the user is signed in.
		if (!SignInUser.getInstance().isSignIn())
		{
			showError(ErrorType.NetworkNotAvailable);
		} else
		{
			super.onReload();
		}
	}

	@Override
	protected int getListViewId()
	{
		return R.id.fragment_consult_list_sub_listview;
	}

	@Override
	protected BaseAdapter createAdapter()
	{
		// Returns the adapter built in setupAdapter; this is null before setupAdapter has run.
		return consultAdapter;
	}

	@Override
	protected void setupAdapter()
	{
		// The adapter is created once. Later calls only reapply the pull labels and reattach it.
		if (consultAdapter == null)
		{
			consultAdapter = new ConsultListAdapter(getHostActivity());
		}
		listView.setPullLabels(getHostActivity().getString(R.string.pull_init_consult_label), getHostActivity().getString(R.string.pull_refresh_consult_label));
		listView.setAdapter(consultAdapter);
	}

	@Override
	protected ModelBase<ConsultData> getModel()
	{
		return HistoryConsultsModel.getInstance();
	}

	@Override
	protected void initViews()
	{
		HistoryConsultsModel.getInstance().setEventKey(getEventKey());
	}

	@Override
	protected boolean shouldLoadFromCache()
	{
		return false;
	}

	@Override
	protected String getEventKey()
	{
		return MyHistoryOrderListFragment.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.loadState = STATE_FIRST_LOAD;
	}

	public void onEvent(RefreshDataEvent event)
	{
		if (event != null && getEventKey().equals(event.getEventKey()))
		{
			refreshConsults();
		}
	}

	public void onEvent(RefreshOrderListEvent event)
	{
		if (event != null)
		{
			refreshConsults();
		}
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event)
	{
		if (event == null || !getEventKey().equals(event.getEventKey()))
		{
			return;
		}
		if (getModel() != null && getModel().getResult() != null)
		{
			if (loadState == STATE_IDLE && CommonResponseHandler.handleStatus(getHostActivity(), getModel().getResult().getStatus(), getModel().getResult().getErrorInfo()))
			{
				showError(ErrorType.NetworkNotAvailable);
				return;
			}

			// Only a load that produced a result ends the first-load phase. A null result leaves
			// the state at STATE_FIRST_LOAD, so the next result is also exempt from the status
			// check. For example, after onCreate the first result skips handleStatus and sets
			// STATE_IDLE, and the second result is checked.
			if (loadState == STATE_FIRST_LOAD)
			{
				loadState = STATE_IDLE;
			}
		}
		switch (event.getType())
		{
			case Refresh:
				listView.stopRefresh();
				// A missing or empty history_consults list shows NoData after a refresh.
				if (getModel().getResult() == null || getModel().getResult().history_consults == null || getModel().getResult().history_consults.size() <= 0)
				{
					showError(ErrorType.NoData);
				} else
				{
					hideError();
				}
				break;
			case LoadMore:
				listView.setHas(getModel().hasMore() ? 1 : 0);
				break;
		}
		// The adapter keeps its previous rows when the new result is empty.
		if (getModel().getResult() != null && getModel().getResult().history_consults != null && getModel().getResult().history_consults.size() > 0)
		{
			consultAdapter.setConsults(getModel().getResult().history_consults);
		}
	}

	/**
	 * When data is already loaded, a failed refresh hides the error view so old rows stay visible,
	 * unless the device is offline. With no data, the state is NetworkNotAvailable when offline
	 * and Error otherwise.
	 */
	@Override
	public void onEvent(LoadDataErrorEvent event)
	{
		if (event == null || !event.getEventKey().equals(getEventKey()))
		{
			return;
		}
		switch (event.getType())
		{
			case Refresh:
				listView.stopRefresh();
				if (getModel() == null || getModel().getResult() == null || getModel().isEmpty())
				{
					if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance()))
					{
						showError(ErrorType.NetworkNotAvailable);
					} else
					{
						showError(ErrorType.Error);
					}
				} else
				{
					hideError();
					if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance()))
					{
						showError(ErrorType.NetworkNotAvailable);
					}
				}
				break;
			case LoadMore:
				listView.setHas(getModel().hasMore() ? 1 : 0);
				if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance()))
				{
					showToastWithType(R.string.no_internet_available, ToastType.ERROR);
				}
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The item is read through the parent's adapter and position. Rows that are not Consult
		// objects are ignored.
		Object object = parent.getAdapter().getItem(position);
		if (object == null || !(object instanceof Consult))
		{
			return;
		}
		Consult consult = (Consult) object;
		// Type 1 opens a chat with the teacher, passing a null icon URL when the teacher has no
		// icon. Type 2 only shows the phone-consult-ended toast. Any other type does nothing.
		switch (consult.consult_type)
		{
			case 1:
				AppNavigator.openChatWithTeacher(getHostActivity(), consult.teacher_id, consult.teacher_name, consult.teacher_icon == null ? null : consult.teacher_icon.url, consult.consult_id, 0L, 1);
				break;
			case 2:
				ToastManager.getInstance().show(getHostActivity(), getHostActivity().getString(R.string.consult_phone_end_text), ToastType.DONE);
				break;
			default:
				break;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The list is refreshed on every resume, so changes made on other screens appear when the
		// user returns.
		refreshConsults();
		if (consultAdapter != null)
		{
			consultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected int getErrorTopMargin()
	{
		// Places the error view with no top margin.
		return 0;
	}
}
