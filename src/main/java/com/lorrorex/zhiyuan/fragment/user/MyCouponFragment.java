/*
 * Shows the signed-in user's coupons in a pull-to-refresh, load-more list fed by the shared
 * MyCouponModel singleton, with the header title, adapter mode and back behaviour chosen by a
 * CouponFilter. Coupons handed to the constructor go into the adapter in setupAdapter and replace
 * the network load the first time onReload runs. Load results reach the onEvent handlers, which
 * drop any event whose key differs from this class's simple name. That is why the fragment writes
 * its key into the model before each reload. In the two selection modes, going back posts a
 * UseCouponsEvent with the chosen coupon or null.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.coupon.CouponListAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.bean.UseCouponsEvent;
import com.lorrorex.zhiyuan.bean.UseCouponsVipStatusEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.MyCouponModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.model.contact.CouponData;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.CouponFilter;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyCouponFragment
	extends RefreshLoadMoreListFragment<CouponData>
{

	private Coupon                       selectedCoupon;
	/**
	 * Built along with the fragment and attached to the HeadBar in initHeadBar, so it exists
	 * before any view is created.
	 */
	private OnHeadBarClickListener        headBarClickListener = new CouponHeaderListener(this);
	private CouponListAdapter            couponAdapter;
	/**
	 * Caller-supplied coupons. onReload nulls this once they have been shown, so null or empty
	 * means the data must come from the model.
	 */
	private List<Coupon>                 coupons;
	/**
	 * Used only once, passed to the adapter as its selected coupon id when the adapter is first
	 * created.
	 */
	private int                          couponListType;
	private VipReportStatusModel         vipReportStatus;
	private HeadBar                      headBar;
	/**
	 * Null when the fragment was built through the empty constructor. Then no title is set and
	 * shouldInterceptBack posts nothing.
	 */
	private CouponFilter                 couponMode;

	/**
	 * Android rebuilds fragments through this no-argument constructor. Coupons, mode and list type
	 * are then unset, so all data comes from the model.
	 */
	public MyCouponFragment()
	{
	}

	/**
	 * The values live only in fields, not in fragment arguments, so a fragment rebuilt through the
	 * empty constructor does not have them.
	 */
	@SuppressLint("ValidFragment")
	public MyCouponFragment(CouponFilter couponMode, int couponListType, List<Coupon> coupons)
	{
		this.couponListType = couponListType;
		this.coupons = coupons;
		this.couponMode = couponMode;
	}

	/**
	 * Branches on isbuy. 0 opens the VIP details page. 1 stores vip_service_id in preferences
	 * before showing the recommend dialog with process. A null status or any other value does
	 * nothing.
	 */
	private static void handleVipReportStatus(Context hostActivity, VipReportStatusModel vipReportStatus)
	{
		if (vipReportStatus == null)
		{
			return;
		}
		switch (vipReportStatus.isbuy)
		{
			case 0:
				AppNavigator.openVipDetailsPage(hostActivity);
				break;
			case 1:
				SettingPreferences.getInstance(hostActivity).setVipServiceId(vipReportStatus.vip_service_id);
				DialogHelper.showVipRecommendDialog(hostActivity, vipReportStatus.process);
				break;
			default:
				break;
		}
	}

	private void initHeadBar(View rootView)
	{
		headBar = (HeadBar) rootView.findViewById(R.id.header_container);
		headBar.setOnHeadBarClickListener(headBarClickListener);
		if (couponMode == null)
		{
			return;
		}
		// USE_MY_COUPONS and LOOK_VALID_COUPONS get the same title, and LOOK_ALL_COUPONS gets its
		// own. Any other mode keeps the layout's title.
		if (couponMode == CouponFilter.LOOK_ALL_COUPONS)
		{
			headBar.setTitle("我的优惠劵");
		} else if (couponMode == CouponFilter.USE_MY_COUPONS)
		{
			headBar.setTitle("优惠劵");
		} else if (couponMode == CouponFilter.LOOK_VALID_COUPONS)
		{
			headBar.setTitle("优惠劵");
		}
	}

	private boolean isCouponListEmpty()
	{
		return coupons == null || coupons.size() <= 0;
	}

	/**
	 * The shared model's key is set again on every reload so its completion events carry this
	 * fragment's key and pass the filters in the onEvent handlers.
	 */
	private void reloadCoupons()
	{
		showError(ErrorType.Loading);
		MyCouponModel.getInstance().setEventKey(getEventKey());
		onReload();
	}

	@Override
	protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_my_coupons, null);
		// The header is wired before the view is returned, so the click listener is in place once
		// the view is shown.
		initHeadBar(rootView);
		return rootView;
	}

	@Override
	protected void addErrorView(ViewGroup contentGroup, ViewGroup.LayoutParams params)
	{
		super.addErrorView(contentGroup, params);
		errorView.setEmptyDataImageResId(R.drawable.emptystatus_coupon_img);
		errorView.setErrorListener(new CouponRetryListener(this));
	}

	@Override
	public void onReload()
	{
		// A signed-out user gets the network-unavailable state and no request is made. The
		// preset-coupon branch skips the base reload because setupAdapter has already loaded those
		// coupons into the adapter.
		if (!SignInUser.getInstance().isSignIn())
		{
			showError(ErrorType.NetworkNotAvailable);
		} else if (isCouponListEmpty())
		{
			super.onReload();
		} else
		{
			// Coupons handed in by the caller are shown once instead of loading
			hideError();
			// After this, every later onReload goes through the base class's load.
			coupons = null;
		}
	}

	@Override
	protected int getListViewId()
	{
		return R.id.fragment_coupons_list_sub_listview;
	}

	@Override
	protected BaseAdapter createAdapter()
	{
		// Returns whatever setupAdapter has built; this is null until setupAdapter has run.
		return couponAdapter;
	}

	@Override
	protected void setupAdapter()
	{
		// The adapter is created once and then reused, so the selected id is applied only on first
		// creation. Preset coupons are pushed in only when present.
		if (couponAdapter == null)
		{
			couponAdapter = new CouponListAdapter(getHostActivity(), couponMode);
			couponAdapter.setSelectedCouponId(couponListType);
		}
		if (!isCouponListEmpty())
		{
			couponAdapter.setCoupons(coupons);
		}
		listView.setPullLabels(getHostActivity().getString(R.string.pull_init_coupon_label), getHostActivity().getString(R.string.pull_refresh_coupon_label));
		listView.setAdapter(couponAdapter);
	}

	@Override
	protected ModelBase<CouponData> getModel()
	{
		return MyCouponModel.getInstance();
	}

	@Override
	protected void initViews()
	{
		MyCouponModel.getInstance().setEventKey(getEventKey());
	}

	@Override
	protected boolean shouldLoadFromCache()
	{
		return false;
	}

	@Override
	protected String getEventKey()
	{
		// The RefreshDataEvent handler compares against the same string, "MyCouponFragment".
		return MyCouponFragment.class.getSimpleName();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	public void onEvent(RefreshDataEvent event)
	{
		// Only refresh requests addressed to this class's key trigger the reload. The steps match
		// reloadCoupons.
		if (event != null && MyCouponFragment.class.getSimpleName().equals(event.getEventKey()))
		{
			showError(ErrorType.Loading);
			MyCouponModel.getInstance().setEventKey(getEventKey());
			onReload();
		}
	}

	/**
	 * Sign-in and sign-out both reload. After sign-out, onReload turns this into the
	 * network-unavailable state.
	 */
	public void onEvent(SignInEvent event)
	{
		if (event != null)
		{
			reloadCoupons();
		}
	}

	public void onEvent(SignOutEvent event)
	{
		if (event != null)
		{
			reloadCoupons();
		}
	}

	public void onEvent(UseCouponsVipStatusEvent event)
	{
		vipReportStatus = event.vipReportStatus;
		selectedCoupon = event.coupon;
		handleVipReportStatus(getHostActivity(), vipReportStatus);
	}

	/**
	 * When handleStatus reports the result's status as handled, the handler shows the
	 * network-unavailable state and returns early, skipping stopRefresh, the adapter update and
	 * the base handler. Otherwise a Refresh stops the indicator and shows NoData for a missing or
	 * empty coupon list. A LoadMore passes 1 or 0 to setHas from hasMore.
	 */
	@Override
	public void onEvent(LoadDataCompletedEvent event)
	{
		if (event == null || !getEventKey().equals(event.getEventKey()))
		{
			return;
		}
		if (getModel() != null && getModel().getResult() != null)
		{
			if (CommonResponseHandler.handleStatus(getHostActivity(), getModel().getResult().getStatus(),
				getModel().getResult().getErrorInfo()))
			{
				showError(ErrorType.NetworkNotAvailable);
				return;
			}
		}
		switch (event.getType())
		{
			case Refresh:
				listView.stopRefresh();

				if (getModel().getResult() == null || getModel().getResult().getCoupons() == null
					|| getModel().getResult().getCoupons().size() <= 0)
				{
					showError(ErrorType.NoData);
				} else
				{
					hideError();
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
		// An empty or missing result leaves the adapter's previous coupons in place. After a
		// refresh the NoData view covers them.
		if (getModel().getResult() != null && getModel().getResult().getCoupons() != null
			&& getModel().getResult().getCoupons().size() > 0)
		{
			couponAdapter.setCoupons(getModel().getResult().getCoupons());
		}
		super.onEvent(event);
	}

	/**
	 * On a failed refresh with no data, the state is NetworkNotAvailable when offline and Error
	 * otherwise. When data is already loaded, the error view is hidden so the old list stays
	 * visible, unless the device is offline. A failed LoadMore only updates the more-flag and
	 * shows a toast when offline.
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

	/**
	 * Coupons are reloaded on every resume, and the adapter is told to redraw its current rows
	 * while the load runs.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		reloadCoupons();
		if (couponAdapter != null)
		{
			couponAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean shouldInterceptBack()
	{
		// LOOK_ALL_COUPONS posts nothing. The other two modes post the adapter's selected coupon
		// when it is selectable, or null so the receiver learns no coupon was chosen. The return
		// value always comes from the base class.
		if (couponMode == CouponFilter.LOOK_ALL_COUPONS)
		{

		} else if (couponMode == CouponFilter.USE_MY_COUPONS)
		{
			if (couponAdapter.isSelectable())
			{
				EventBus.getDefault().post(UseCouponsEvent.build(couponAdapter.getSelectedCoupon()));
			} else
			{
				EventBus.getDefault().post(UseCouponsEvent.build(null));
			}

		} else if (couponMode == CouponFilter.LOOK_VALID_COUPONS)
		{
			if (couponAdapter.isSelectable())
			{
				EventBus.getDefault().post(UseCouponsEvent.build(couponAdapter.getSelectedCoupon()));
			} else
			{
				EventBus.getDefault().post(UseCouponsEvent.build(null));
			}
		}
		return super.shouldInterceptBack();
	}
}
