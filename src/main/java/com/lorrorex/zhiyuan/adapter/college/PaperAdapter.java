/*
 * Shows a list of papers, each row with its title and a cover image loaded through Universal Image
 * Loader. All rows share one set of display options. Image views get a fixed height ratio once at
 * inflation, and getPaper gives callers bounds-checked access.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.view.widget.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class PaperAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Paper> papers;
    private DisplayImageOptions imageOptions;

    public PaperAdapter(Context _context) {
        this.context = _context;
        papers = new ArrayList<Paper>();
        inflater = LayoutInflater.from(this.context);
        // Universal Image Loader is set up by UniversalImageLoader on its first use; getView calls it directly.
        UniversalImageLoader.getInstance();
        // The loading, failure and empty-url placeholders are all transparent. Bitmaps get corners
        // rounded with a 4 px radius, and results are cached both in memory and on disk.
        // considerExifParams applies EXIF orientation.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent)
                .showImageOnFail(R.color.transparent).showImageForEmptyUri(R.color.transparent)
                .displayer(new RoundedBitmapDisplayer(4))
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }
    
    /**
     * Returns null for an out-of-range or negative index instead of throwing; getItem goes through
     * this method.
     */
    public Paper getPaper(int index) {
        return (papers != null && index >=0 && index < papers.size())? papers.get(index) : null;
    }

    public void setPapers(List<Paper> papers) {
        if (papers != null) {
            this.papers = papers;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return papers == null ? 0 : papers.size();
    }

    @Override
    public Object getItem(int position) {
        return getPaper(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperViewHolder holder;

        if (convertView == null) {
            holder = new PaperViewHolder();
            convertView = inflater.inflate(R.layout.item_info_list, null);
            holder.backgroundImage = (DynamicHeightImageView) convertView.findViewById(R.id.item_infolist_info_image_bg);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_infolist_info_content);
            holder.image = (DynamicHeightImageView) convertView.findViewById(R.id.item_infolist_info_image);
            // Both image views get the same ratio once here, and recycled rows keep it. The
            // background view has no image loaded into it by this adapter.
            holder.backgroundImage.setHeightRatio(0.47);
            holder.image.setHeightRatio(0.47);
            
            convertView.setTag(holder);
        } else {
            holder = (PaperViewHolder) convertView.getTag();
        }

        Paper paper = papers.get(position);
        if (paper != null) {
            // A null or empty title shows as an empty string. A missing cover passes a null url,
            // which the options above render as the transparent empty-uri image.
            holder.contentText.setText(TextUtils.isEmpty(paper.paper_title) ? "" : paper.paper_title);
            ImageLoader.getInstance().displayImage(paper.cover == null ? null : paper.cover.url, holder.image, imageOptions, null);
        }

        return convertView;
    }

}
