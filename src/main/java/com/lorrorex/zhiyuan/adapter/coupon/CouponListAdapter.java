/*
 * Shows a user's coupons in one of several CouponFilter modes and tracks a single selected coupon.
 * Selection lives in checkedStates, keyed by row position as a string, and is written by getView,
 * updateItemState and the row click listener. In USE_MY_COUPONS mode the first bind pre-selects
 * the coupon whose id matches selectedCouponId or, when no positive id is set, row 0.
 * requestVipStatus reports through the VIP listeners on EventBus. requestContract fetches the
 * server time so onContractLoaded can tell whether the selected coupon has expired.
 */
package com.lorrorex.zhiyuan.adapter.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.fragment.user.MyCouponFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.CouponFilter;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.coupon.CouponItemView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class CouponListAdapter extends BaseSingleAdapter<Coupon> {
    /**
     * Package-private so the click listener can open screens with it.
     */
    Context context3;
    CouponFilter useType;
    private List<Coupon> coupons;
    /**
     * Holds the tapped row's checked state before the toggle; isSelectable returns its negation.
     */
    boolean selectionHandled;
    /**
     * Set only by the two-argument constructor with USE_MY_COUPONS, and cleared once the preset
     * coupon id is matched or the first row is checked by default.
     */
    private boolean awaitingSelection = false;// 是否自动选择第一个
    /**
     * Zero by default; any positive value stops the default row-0 selection in USE_MY_COUPONS
     * mode.
     */
    private int selectedCouponId;
    Coupon selectedCoupon;

    /**
     * The row currently being bound; updateItemState reads it, so it only matches a position while
     * getView is running.
     */
    private CouponItemView itemView = null;

    /**
     * Row 3 is stored under "3"; entries stay across setCoupons calls, since nothing here clears
     * the map.
     */
    HashMap<String, Boolean> checkedStates = new HashMap<>();//各位置的选中状态

    public CouponListAdapter(Context context) {
        super(context);
        this.context3 = context;
    }

    public CouponListAdapter(Context context, CouponFilter type) {
        super(context);
        this.context3 = context;
        this.useType = type;
        if (useType == CouponFilter.USE_MY_COUPONS) {
            if (!awaitingSelection) {
                awaitingSelection = true;
            }
        }
    }

    public CouponFilter getUseType() {
        return useType;
    }

    public void setSelectedCouponId(int selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    /**
     * Does nothing if either value is null. An end time before server_time shows a toast and asks
     * MyCouponFragment to refresh; otherwise VIP details open with the coupon.
     */
    public void onContractLoaded(ContractBase serverTime) {
        if (serverTime != null && selectedCoupon != null) {
            if (selectedCoupon.valid_end_time < serverTime.server_time) {//代金券已过期
                String mToast = context3.getString(R.string.coupon_use_tip);
                ToastManager.getInstance().show(context3, mToast, ToastType.DONE);
                EventBus.getDefault().post(RefreshDataEvent.build(MyCouponFragment.class.getSimpleName()));
            } else {
                AppNavigator.openVipDetailsWithCoupon(context3, selectedCoupon);
            }
        }
    }

    public void setUseType(CouponFilter useType) {
        this.useType = useType;
    }


    /**
     * Stored by reference, and checkedStates is kept, so positions keep their old checked flags.
     */
    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }


    public Coupon getCoupon(int index) {
        return coupons != null && coupons.size() > index ? coupons.get(index) : null;
    }

    public boolean isSelectable() {
        return !selectionHandled;
    }

    public Coupon getSelectedCoupon() {
        return selectedCoupon;
    }

    /**
     * Needs itemView already set to this position's row; a null useType leaves the row as bound.
     */
    public void updateItemState(int position) {

        if (useType == null)
            return;

        // Shown first so that a recycled row hidden for an earlier coupon shows again.
        itemView.findViewById(R.id.view_coupon_listViewItem_ll).setVisibility(View.VISIBLE);
        if (useType == CouponFilter.LOOK_ALL_COUPONS) {
            itemView.findViewById(R.id.view_select_coupon).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.view_coupon_listViewItem_ll).setVisibility(View.VISIBLE);
        } else if (useType == CouponFilter.USE_MY_COUPONS && awaitingSelection && position == 0 && selectedCouponId <= 0) {//默认选中第一张
            checkedStates.put(String.valueOf(position), true);
            selectionHandled = false;
            awaitingSelection = false;
            selectedCoupon = getCoupon(position);
            // Status 2 or 3 hides the row body even though the coupon is now selected.
            if (getCoupon(position).status == 2 || getCoupon(position).status == 3) {
                itemView.findViewById(R.id.view_coupon_listViewItem_ll).setVisibility(View.GONE);
            }
        } else if ((useType == CouponFilter.USE_MY_COUPONS || useType == CouponFilter.LOOK_VALID_COUPONS) && (getCoupon(position).status == 2 || getCoupon(position).status == 3)) {
            itemView.findViewById(R.id.view_coupon_listViewItem_ll).setVisibility(View.GONE);
        }

        // Checked on every row: with selectedCouponId 7, the row whose coupon_id is 7 is selected
        // if no automatic selection has happened yet.
        if (selectedCouponId >= 0 && selectedCouponId == getCoupon(position).coupon_id) {
            if (awaitingSelection) {//选中指定的优惠券
                checkedStates.put(String.valueOf(position), true);
                selectedCoupon = getCoupon(position);
                selectionHandled = false;
                awaitingSelection = false;
            }
        }
    }

    public void requestVipStatus() {
        Response.Listener listener = new VipStatusListener(this);
        Response.ErrorListener errorListener = new VipStatusErrorListener(this);;
        // The session id fills the placeholder in the status URL.
        String url = String.format(UrlConstants.vipReportStatusUrl, SignInUser
                .getInstance().getSessionId());
        GsonRequest request = new GsonRequest(url, VipReportStatusModel.class,
                listener, errorListener);
        RequestManager.addRequest(request,this);
    }

    public void requestContract() {
        Response.Listener listener = new ContractListener(this);
        Response.ErrorListener errorListener = new ContractErrorListener(this);
        // A GET with no body; the reply is parsed into ContractBase and handed to
        // ContractListener.
        GsonRequest req = new GsonRequest(Request.Method.GET,
                UrlConstants.serverTimeUrl, ContractBase.class, null,
                listener, errorListener);
        RequestManager.addRequest(req,this);
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both paths cast to CouponItemView, so the layout's root must be that view.
        if (convertView != null) {
            itemView = (CouponItemView) convertView;
        } else {
            itemView = (CouponItemView) View.inflate(context3, R.layout.view_coupon_couponitemview, null);
        }
        // Runs before the checked state is read below, so a default or preset selection made there
        // shows on this same bind.
        updateItemState(position);

        // A new listener on every bind keeps a recycled row reporting its current position.
        itemView.findViewById(R.id.view_coupon_listViewItem_ll).setOnClickListener(new CouponItemClickListener(this, position));
        // The null check covers positions not bound before; each branch writes back an explicit
        // true or false, so every bound position gets an entry.
        if (checkedStates.get(String.valueOf(position)) != null && checkedStates.get(String.valueOf(position))) {
            itemView.findViewById(R.id.view_select_coupon).setBackgroundResource(R.drawable.selected_coupon_img);
            checkedStates.put(String.valueOf(position), true);
        } else {
            checkedStates.put(String.valueOf(position), false);
            itemView.findViewById(R.id.view_select_coupon).setBackgroundResource(R.color.transparent);
        }

        ((CouponItemView) itemView).setUse_coupons_type(useType);
        ((CouponItemView) itemView).setData(getCoupon(position));


        return itemView;
    }
}
