/*
 * Shows one zoomable image, with loading and error views, from an inflated layout. Every
 * constructor inflates the layout and looks up the children in initView. It then either loads the
 * URL given to the constructor or, when there is no URL, shows the placeholder resource. Later
 * loads go through setImage or loadImage, and their results go to an ImageLoadCallback holding
 * this view.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.polites.android.GestureImageView;

public class ImageBrowserView extends RelativeLayout {

    GestureImageView imageView;
    View loadingProgressBar;
    View loadingErrorContainer;

    ImageBrowserListener listener;
    private String imageUrl;
    private int placeholderResId;

    public ImageBrowserView(Context context) {
        super(context);
        initView();
    }

    public ImageBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageBrowserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ImageBrowserView(Context context, String imageUrl) {
        this(context, imageUrl, 0);
    }

    public ImageBrowserView(Context context, String imageUrl, int placeholderResId) {
        super(context);
        this.imageUrl = imageUrl;
        this.placeholderResId = placeholderResId;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_shared_image_browser, this);
        imageView = (GestureImageView) findViewById(R.id.image_browse_big_image);
        loadingProgressBar = findViewById(R.id.loading_progressbar);
        loadingErrorContainer = findViewById(R.id.loading_error_container);
        imageView.setOnClickListener(new ImageClickListener(this));
        // The three standard constructors leave imageUrl null and placeholderResId 0, so they take
        // the else branch and set resource 0.
        if (!TextUtils.isEmpty(imageUrl)) {
            setImage(imageUrl);
        } else {
            loadImage(imageUrl, placeholderResId);
        }
    }

    /**
     * An empty URL shows the placeholder stored in the field, not the one passed in. A non-empty
     * URL loads through UniversalImageLoader with the passed placeholder, so setImage loads with
     * placeholder 0.
     */
    public void loadImage(String imageUrl, int placeholderResId) {
        this.imageUrl = imageUrl;
        if(this.imageUrl == null || org.apache.http.util.TextUtils.isEmpty(this.imageUrl)) {
            imageView.setImageResource(this.placeholderResId);
            return;
        }
        // 重新加载
        UniversalImageLoader.getInstance().displayImage(imageView, this.imageUrl, placeholderResId, 0, true, new ImageLoadCallback(this));
    }

    public void setImage(String imageUrl) {
        loadImage(imageUrl, 0);
    }

    public void setListener(ImageBrowserListener listener) {
        this.listener = listener;
    }
}
