/*
 * Backs a list of IndustryItem rows, each showing a name and a HistogramView set to the item's
 * progress. Callers replace the list through setIndustries or drop rows through removeIndustry,
 * and both call notifyDataSetChanged so the list redraws. getView reuses row views by keeping an
 * IndustryHolder in each view's tag.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.major.HistogramView;

import java.util.ArrayList;
import java.util.List;

/**
 * 从事行业列表适配器
 */
public class IndustryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, but setIndustries may set it to null, which getCount reports as zero rows.
     */
    private List<IndustryItem> industries;

    public IndustryAdapter(Context context) {
        this.context = context;
        this.industries = new ArrayList<IndustryItem>();
        this.inflater=LayoutInflater.from(this.context);
    }

    public IndustryItem getIndustry(int position) {
        // Returns null instead of throwing when the list is null or the position is outside
        // 0..size-1; for example, position 3 on a 3-item list gives null.
        return industries != null && position >= 0 && position < this.industries.size() ? this.industries.get(position) : null;
    }

    public void removeIndustry(IndustryItem item) {
        if (industries != null) {
            // List.remove drops only the first element equal to the item, and the refresh runs
            // even if nothing matched.
            this.industries.remove(item);
            notifyDataSetChanged();
        }
    }

    public void setIndustries(List<IndustryItem> items) {
        // Keeps the caller's list itself, so later removals change that list too.
        this.industries = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.industries == null ? 0 : this.industries.size();
    }

    @Override
    public Object getItem(int position) {
        return getIndustry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndustryHolder holder;
        // A new row is inflated and its child views are looked up once; recycled rows get them
        // back from the tag.
        if (convertView==null){
            holder=new IndustryHolder(this);
            convertView=inflater.inflate(R.layout.item_major_industry_list_layout,null);
            holder.nameView=(TextView)convertView.findViewById(R.id.industry_name);
            holder.histogram=(HistogramView)convertView.findViewById(R.id.industry_img);
            convertView.setTag(holder);
        }else
        {
            holder=(IndustryHolder)convertView.getTag();
        }
        IndustryItem item=industries.get(position);
        holder.nameView.setText(item.name);
        holder.histogram.setProgress(item.progress);
        // Styling is reapplied on every bind, together with the progress value.
        holder.histogram.setRateBackgroundColor("#ff6c00");
        holder.histogram.setAnimRate(10);
        holder.histogram.setOrientation(0);
        return convertView;
    }
}
