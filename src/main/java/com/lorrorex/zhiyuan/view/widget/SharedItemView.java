/*
 * Shows one sharing platform's icon and title from an inflated layout. setData switches image,
 * image alpha and title colour according to the info's enable flag.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.SharedPlatInfo;

public class SharedItemView extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;

    public SharedItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    public SharedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SharedItemView(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        // The layout is inflated into this view itself, and every constructor runs this before
        // setData can use the found views.
        LayoutInflater.from(getContext()).inflate(R.layout.view_shared_item_view, this);

        iconView = (ImageView) findViewById(R.id.shared_item_icon_imageview);
        titleView = (TextView) findViewById(R.id.shared_item_title_text);
    }

    public void setData(SharedPlatInfo data) {
        iconView.setImageResource(data.enable ? data.sharedImage : data.disenableImage);
        titleView.setText(data.sharedTitle);
        // setImageAlpha exists from API 16; older versions use ImageView.setAlpha(int). 0x7f is
        // about half opacity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            iconView.setImageAlpha(data.enable ? 0xff : 0x7f);
        } else {
            iconView.setAlpha(data.enable ? 0xff : 0x7f);
        }
        // The disabled colour is the same grey with alpha 0x7f.
        titleView.setTextColor(data.enable ? Color.parseColor("#6a6a6a") : Color
            .parseColor("#7f6a6a6a"));
    }
}
