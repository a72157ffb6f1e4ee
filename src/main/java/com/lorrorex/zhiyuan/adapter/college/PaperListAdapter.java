/*
 * Feeds a list view with rows built from Paper records, recycling row views through a holder
 * stored in each view's tag. setPapers swaps in a new non-null list and triggers a redraw. getView
 * inflates a row on first use and caches its child views. It then fills the cover image, title,
 * snippet, source and update date from the Paper at that position. Every row first gets the
 * loading image, so a recycled row never keeps a previous paper's cover.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds Paper items to rows showing cover, title, snippet, source and date; each row view keeps a
 * PaperListViewHolder in its tag.
 */
public class PaperListAdapter extends BaseAdapter {
    /**
     * Used for resource lookups in createTagView and as the source of the inflater.
     */
    private Context context;
    private List<Paper> papers;

    private LayoutInflater inflater;


    public PaperListAdapter(Context context) {
        this.context = context;
        // Starts with an empty list so getCount and getItem work before setPapers is called.
        papers = new ArrayList<Paper>();
        inflater = LayoutInflater.from(context);
    }


    /**
     * Builds a white, centered label TextView sized from dimension resources, with a fixed
     * 16-pixel right margin for placing in a horizontal LinearLayout.
     */
    private View createTagView(String tag) {
        int heightPixels = context.getResources().getDimensionPixelOffset(
                R.dimen.college_relatieve_info_tag_height);
        TextView tagView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                heightPixels);
        lp.rightMargin = 16;

        int paddingPixels = context.getResources().getDimensionPixelOffset(R.dimen.college_tag_padding);
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundResource(R.drawable.informationpage_label_background_image);
        tagView.setPadding(paddingPixels, 0, paddingPixels, 0);
        tagView.setLayoutParams(lp);
        tagView.setTextColor(context.getResources().getColor(R.color.white));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.college_tag_text_size));
        tagView.setText(tag);
        return tagView;
    }

    /**
     * Caps counts for display: 123 gives "123", 100000 gives "99999+", and any negative value
     * gives "--".
     */
    private String formatCount(int count) {
        if (count >= 0) {
            if (count > 99999) return "99999+";
            return String.valueOf(count);
        }
        return "--";
    }

    /**
     * A null list is ignored and the current rows stay; a non-null list is stored by reference, so
     * later changes to it show on the next redraw.
     */
    public void setPapers(List<Paper> papers){
        if(papers!=null){
            this.papers = papers;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return papers == null ? 0 : papers.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions or a null list return null instead of throwing.
        return papers != null && position >= 0 && position < papers.size() ? papers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperListViewHolder holder;
        if (convertView == null) {
            holder = new PaperListViewHolder();
            convertView = inflater.inflate(R.layout.item_college_relative_info,null);
            holder.titleView = (TextView) convertView.findViewById(R.id.info_title);
            holder.snippetView = (TextView)convertView.findViewById(R.id.info_snippet);
            holder.iconView = (ImageView) convertView.findViewById(R.id.info_icon);
            holder.sourceView = (TextView) convertView.findViewById(R.id.news_source);
            holder.dateView = (TextView) convertView.findViewById(R.id.news_date);
            convertView.setTag(holder);
        } else {
            holder = (PaperListViewHolder) convertView.getTag();
        }

        // Unlike getItem, this indexes directly and needs position to be within the list.
        Paper paper = papers.get(position);
        // Reset before loading so a recycled row does not keep an old cover; a null Paper leaves
        // the row with this image and its previous texts.
        holder.iconView.setImageResource(R.drawable.informationpage_loadingimage_image);

        if(paper!=null){
            // A Paper without a cover passes a null URL together with the loading image resource.
            UniversalImageLoader.getInstance().displayImage(holder.iconView, paper.cover == null ? null : paper.cover.url, R.drawable.informationpage_loadingimage_image);
            holder.titleView.setText(TextUtils.isEmpty(paper.paper_title) ? "" : paper.paper_title);
            holder.snippetView.setText(TextUtils.isEmpty(paper.paper_snippet) ? "" : paper.paper_snippet);
            holder.sourceView.setText(paper.source);
            // The long literal makes the product long, turning seconds into milliseconds;
            // 1500000000 seconds gives 1500000000000, which would overflow an int.
            holder.dateView.setText(DateUtil.formatDate(paper.update_time*1000L));
        }



        return convertView;
    }
}
