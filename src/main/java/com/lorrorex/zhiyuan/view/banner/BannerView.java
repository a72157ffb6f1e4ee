/*
 * Shows one banner. setData stores the banner, loads its cover image through UniversalImageLoader
 * with a BannerImageListener, and sets a BannerClickListener that calls back into openJumpUrl. The
 * cover view is looked up in onFinishInflate, so it is null for instances not inflated from a
 * layout that contains it.
 */
package com.lorrorex.zhiyuan.view.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Banner;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.SquareImageView;

/**
 * 单条广告位
 */
public class BannerView extends LinearLayout {
    
    SquareImageView coverImage;
    
    /**
     * 绑定的广告
     */
    Banner banner;
    
    public BannerView(Context context) {
        super(context);
    }
    
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    
    // 点击打开广告链接
    private View.OnClickListener clickListener = new BannerClickListener(this);
    
    // 取字符串中最后一段数字，解析失败返回-1
    private int parseTrailingNumber(String url) {
        // Splitting on runs of non-digits leaves only the digit groups, so "abc12def345" yields
        // 345; a string with no digits leaves the result at -1.
        String[] token = url.split("[\\D]+");
        int ret = -1;
        if (token != null && token.length > 0) {
            try {
                ret = Integer.parseInt(token[token.length - 1]);
            } catch (Exception ex) {
            }
        }
        return ret;
    }
    
    /**
     * 打开链接
     * 
     * @param context
     * @param jumpUrl
     * @param title
     */
    final void openJumpUrl(Context context, String jumpUrl, String title) {
        // Package-private so that BannerClickListener can reach it.
        AppNavigator.openReferralWeb(context, jumpUrl, title);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is cleared on detach, so it is set again here for views that are
        // reattached.
        setOnClickListener(clickListener);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        if(this != null){
            setOnClickListener(null);
        }
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverImage = (SquareImageView) findViewById(R.id.bannerview_cover);
    }
    
    /**
     * 绑定广告数据
     * 
     * @param referral
     */
    public void setData(Banner referral) {
        banner = referral;
        
        // A missing banner or an empty URL leaves the address passed to the loader as null.
        String coverUrl=null;
        if(banner!=null&&banner.url!=null&&!TextUtils.isEmpty(banner.url)){
            coverUrl=banner.url;
        }
        
        BannerImageListener imageListener = new BannerImageListener(this);
        
        UniversalImageLoader.getInstance().displayImage(coverImage, coverUrl,R.color.transparent,0, true, imageListener);
        setOnClickListener(clickListener);
    }
    
}
