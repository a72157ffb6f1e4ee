/*
 * Supplies a RecyclerView with time-slot cells, four per screen width. As with the date adapter,
 * the constructor stores a static cell width that ReserveTimeHolder's constructor reads. The
 * listener is static so ReserveTimeClickListener can reach it. setTimes replaces the contents of
 * the adapter's own list with the given spans before notifying.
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
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean.ReserveTimespan;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReserveTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by all instances; the newest adapter's width and listener are the ones holders use.
     */
    static int itemWidth;
    static OnTimeSelectListener timeListener;
    private static WeakReference<TeacherReserveActvity> activityRef;
    private List<ReserveTimespan> times = new ArrayList<ReserveTimespan>();

    public ReserveTimeAdapter(TeacherReserveActvity activity) {
        activityRef = new WeakReference<TeacherReserveActvity>(activity);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(outMetrics);
        // 计算每项宽度：屏宽减去左右边距和项间距，再除以4
        itemWidth = (outMetrics.widthPixels - DeviceInfoUtil.dp2px(activity, 28.0F) - DeviceInfoUtil.dp2px(activity, 15.0F) * 3) / 4;
    }

    public List<ReserveTimespan> getTimes() {
        return times;
    }

    /**
     * Only rows bound after this call get a click listener.
     */
    public void setTimeListener(OnTimeSelectListener timeListener) {
        ReserveTimeAdapter.timeListener = timeListener;
    }

    public void setTimes(List<ReserveTimespan> times) {
        this.times.clear();
        this.times.addAll(times);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder != null) {
            ((ReserveTimeHolder) holder).bindTime(times.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReserveTimeHolder(View.inflate(viewGroup.getContext(), R.layout.reserve_time_item, null));
    }
}
