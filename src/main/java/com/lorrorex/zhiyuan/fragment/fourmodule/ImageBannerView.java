/*
 * Banner page holder that shows a drawable resource: createView makes an ImageView that stretches
 * to fill, and bindData sets the resource id passed as data. A null data value fails on unboxing.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zsz.volunteerlibrary.widget.banner.holder.BannerHolder;

public class ImageBannerView implements BannerHolder<Integer>{

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void bindData(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
