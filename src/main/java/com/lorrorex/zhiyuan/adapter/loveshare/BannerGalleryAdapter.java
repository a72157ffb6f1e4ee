/*
 * Feeds a gallery of hot-topic banners that seems endless: getCount reports Integer.MAX_VALUE and
 * getView maps each position onto the banner list with a modulo. setBannerData replaces the list
 * and refreshes it. Row views are reused through a BannerImageHolder kept in each view's tag.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.LoveshareBanner;
import com.lorrorex.zhiyuan.model.contact.LoveshareBannerData;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerGalleryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so that getBannerCount and the size guard in getView work before any data
     * arrives.
     */
    private List<LoveshareBanner> banners = new ArrayList<LoveshareBanner>();

    public BannerGalleryAdapter(Context context) {
        this.context = context;
    }

    public int getBannerCount() {
        return banners.size();
    }

    public void setBannerData(LoveshareBannerData data) {
        // Null or empty data keeps the current banners, but the refresh below runs either way.
        if (data != null&&data.hot_topics!=null && data.hot_topics.size() > 0) {
            this.banners=data.hot_topics;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reporting the largest int lets the gallery scroll either way from a middle start without
        // reaching an end. Real positions come from position % banners.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerImageHolder holder;
        if (convertView == null) {
            holder = new BannerImageHolder();
            LinearLayout view = (LinearLayout) View.inflate(context, R.layout.item_ls_hot_galley_list_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.hot_galley_img);
            TextView titleView = (TextView) view.findViewById(R.id.hot_galley_img_title);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView = imageView;
            holder.titleView = titleView;
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (BannerImageHolder) convertView.getTag();
        }
        if (banners.size() > 0) {
            // With 3 banners, position 7 shows banner 7 % 3 = 1.
            LoveshareBanner image = banners.get(position % banners.size());
            if (image != null) {
                holder.titleView.setText(image.title);
                // Without a cover the image view is not reloaded, so a reused row keeps the
                // picture it showed before.
                if (image.cover != null) {
                    UniversalImageLoader.getInstance().displayImage(holder.imageView, image.cover.url, 0);

                }
            }
        }
        return convertView;
    }
}
