/*
 * Lists VIP report entries, titles each row with a sequence number in Chinese numerals, and opens
 * the report's page on tap. getView reuses rows through a VipReportHolder stored in the view tag.
 * Each bind installs a VipReportClickListener that later reads the report at that position from
 * the adapter's reports field. toChineseNumber turns the sequence into the numeral text.
 */
package com.lorrorex.zhiyuan.adapter.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.photoalbum.SingleItemAdapter;
import com.lorrorex.zhiyuan.model.contact.VIPReport;

import java.util.List;

public class VipReportAdapter extends SingleItemAdapter<VIPReport> {
    /**
     * Stored by reference from setReports and read directly by VipReportClickListener.
     */
    List<VIPReport> reports;
    Context hostContext;

    public VipReportAdapter(Context context) {
        super(context);
        this.hostContext = context;
    }

    // 设置VIP报告列表数据
    public void setReports(List<VIPReport> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reports == null ? 0 : reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports != null && reports.size() > position ? reports.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipReportHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.vipreportlist_item, null);
            holder = new VipReportHolder(this);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.allLayout);
            holder.titleView = (TextView) convertView.findViewById(R.id.VipReportTitle);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (VipReportHolder) convertView.getTag();
        }
        // 标题序号按列表倒序，以汉字数字显示
        int seq = reports.size() - position;
        String s = toChineseNumber(seq);
        holder.titleView.setText("我的志愿VIP报告(" + s + ")");
        holder.layout.setOnClickListener(new VipReportClickListener(this, position));
        return convertView;
    }

    /**
     * Maps each decimal digit to a numeral, with digit 0 mapped to 十, then adjusts the tens. 10
     * gives 一十, trimmed to 十; 20 stays 二十; 15 becomes 一十五, trimmed to 十五; 23 becomes 二十三 by
     * inserting 十 after the first digit. A negative value makes Integer.parseInt throw on the
     * minus sign.
     */
    public static String toChineseNumber(int val) {
        String[] p = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        char[] a = String.valueOf(val).toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.length; i++) {
            sb.append(p[Integer.parseInt(a[i] + "")]);
        }
        if (val % 10 == 0 || val <= 10) {
            if (val == 10) {
                String s1 = sb.toString();
                sb = new StringBuffer(s1.substring(1));
            }
        } else {
            sb.insert(1, "十");
            if (val > 10 && val <= 19) {
                String s1 = sb.toString();
                sb = new StringBuffer(s1.substring(1));
            }
        }
        return sb.toString();
    }
}
