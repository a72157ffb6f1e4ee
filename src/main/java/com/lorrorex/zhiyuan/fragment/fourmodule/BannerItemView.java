/*
 * Banner page holder that inflates a layout holding one image view and, when bound, loads the
 * banner's cover URL into it through DraweeImageLoader. createView must run before bindData,
 * because bindData draws into the image view that createView looks up.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.d.x;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.BannerList;
import com.zsz.volunteerlibrary.image.loader.DraweeImageLoader;
import com.zsz.volunteerlibrary.widget.banner.holder.BannerHolder;

public class BannerItemView implements BannerHolder<BannerList.Banner> {

    private View rootView;
    private SimpleDraweeView coverImage;
    private TextView titleView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the banner widget sets the layout params when it attaches
        // the returned view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        coverImage = (SimpleDraweeView) rootView.findViewById(R.id.listheader_banner_url);
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void bindData(Context context, int position, BannerList.Banner data) {
        // If the banner, its cover or the URL is null, nothing is loaded and the image view keeps
        // whatever it showed before.
        if (data != null) {
            if (data.cover != null) {
                if (data.cover.url != null) {
                    DraweeImageLoader request = new DraweeImageLoader(context, coverImage, data.cover.url);
                    // The same drawable serves as the placeholder while loading and as the image
                    // shown when loading fails.
                    request.setScaleType(x.g)
                            .setPlaceholder(context.getResources().getDrawable(R.drawable.home_loadingfails))
                            .setFailureImage(context.getResources().getDrawable(R.drawable.home_loadingfails))
                            .load();
                }
            }
        }
    }
}
