/*
 * Supplies a RecyclerView with date cells, five per screen width. The constructor measures the
 * display and stores a cell width in a static field that ReserveDateHolder reads when each holder
 * is created. The date listener is also static so the click listener can reach it. setDates copies
 * the given beans into the adapter's own list, and each bind passes a bean and its position to the
 * holder.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.teacher.TeacherReserveActvity;
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReserveDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so each new adapter overwrites the width, weak activity reference and listener that
     * every holder reads.
     */
    static int itemWidth;
    static WeakReference<TeacherReserveActvity> activityRef;
    static OnDateSelectListener dateListener;
    private List<TeacherReserveTimeBean> dates = new ArrayList<>();

    public ReserveDateAdapter(TeacherReserveActvity activity) {
        activityRef = new WeakReference<TeacherReserveActvity>(activity);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(outMetrics);
        // 计算每项宽度：屏宽减去左右边距和项间距，再除以5
        itemWidth = (outMetrics.widthPixels - DeviceInfoUtil.dp2px(activity, 28.0F) - DeviceInfoUtil.dp2px(activity, 15.0F) * 4 - 3) / 5;
    }

    public List<TeacherReserveTimeBean> getDates() {
        return dates;
    }

    /**
     * Must be set before rows are bound, since a holder only attaches its click listener when this
     * is non-null at bind time.
     */
    public void setDateListener(OnDateSelectListener dateListener) {
        ReserveDateAdapter.dateListener = dateListener;
    }

    public void setDates(List<TeacherReserveTimeBean> dates) {
        this.dates.clear();
        this.dates.addAll(dates);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder != null) {
            ((ReserveDateHolder) holder).bindDate(dates.get(i), i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReserveDateHolder(View.inflate(viewGroup.getContext(), R.layout.reserve_date_item, null));
    }
}
