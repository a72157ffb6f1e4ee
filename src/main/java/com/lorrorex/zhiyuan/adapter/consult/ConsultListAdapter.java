/*
 * Supplies consultation orders to a list and ages the pending ones. setConsults stores the
 * caller's list, and getView binds each order into a ConsultItemView, reusing convertView when
 * given. countDown subtracts an elapsed amount from each pending order's time_left. Orders that
 * run out are marked status 5 and removed from that shared list. When the list ends up empty, the
 * order-list fragment is told to show its no-data error.
 */
package com.lorrorex.zhiyuan.adapter.consult;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.Consult;
import com.lorrorex.zhiyuan.view.consult.ConsultItemView;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import java.util.List;

/**
 * 咨询订单列表adapter
 */
public class ConsultListAdapter extends BaseSingleAdapter<Consult> {
    /**
     * Held by reference, so removals in countDown change the caller's list as well.
     */
    private List<Consult> consults;
    private Context context2;

    public ConsultListAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    /**
     * 扣减待处理订单的剩余时间，到期的订单从列表移除
     */
    public void countDown(int timeLeft) {
        // Zero or negative amounts do nothing at all, including the empty-list check below.
        if (timeLeft > 0) {
            boolean hasAnyPendingCoupon = false;
            if (consults != null && consults.size() > 0) {
                // Walks backwards so removing index i does not shift the elements still to be
                // visited.
                for (int i = consults.size() - 1; i >= 0; i--) {
                    Consult consult = consults.get(i);
                    // Only status 1 orders count down; time_left 30 with timeLeft 30 reaches 0,
                    // which expires the order.
                    if (consult.order_status == 1) {
                        hasAnyPendingCoupon = true;
                        consult.time_left -= timeLeft;
                        if (consult.time_left <= 0) {
                            consult.order_status = 5;
                            // time is up, remove this order now
                            consults.remove(i);
                            notifyDataSetChanged();
                        }
                    }
                }
                if (hasAnyPendingCoupon) {
                    notifyDataSetChanged();
                }
            }

            // no data
            if (consults != null && consults.size() == 0) {
                // A null list skips this; an empty list shows the no-data state even when nothing
                // was removed in this call.
                GlobalData.getInstance().getMyOrderListFragment().showError(ErrorType.NoData);
            }
        }
    }

    public void setConsults(List<Consult> consults) {
        this.consults = consults;
        notifyDataSetChanged();
    }

    public Consult getConsult(int index) {
        // A null list or an index at or past the end gives null.
        return consults != null && consults.size() > index ? consults.get(index) : null;
    }


    @Override
    public int getCount() {
        return consults == null ? 0 : consults.size();
    }

    @Override
    public Object getItem(int position) {
        return getConsult(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView != null) {
            itemView = convertView;
        } else {
            // Recycled views are cast to ConsultItemView, the only row type this adapter creates.
            itemView = new ConsultItemView(context2);
        }
        ((ConsultItemView) itemView).setData(getConsult(position));
        return itemView;
    }

}
