/*
 * Fills up to three image cells from a list of ImageInfo, and lets the rest of the row act as a
 * separate click target. onFinishInflate collects the square image view inside each child once.
 * setData then binds thumbnails to those cells in order and hides the cells it does not use.
 * getPhotoURLStrs gives the full-size URLs of every picture for the browser. All cells share one
 * click listener holding this view, and only the first cell gets a PostImageLoadingListener.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片栏: a row of up to three square pictures of a post. Tapping a picture opens the photo
 * browser; tapping the rest of the row goes to the blank-item listener.
 */
public class PostImageGridView extends LinearLayout {

    /**
     * Caps the shown cells even if the layout has more children.
     */
    private static final int MAX_SHOWN = 3;

    /**
     * The first picture of the row.
     */
    ImageView imageView;

    /**
     * Children without a square image view are skipped, so index i here need not be the i-th
     * child.
     */
    private final List<ImageView> cells = new ArrayList<ImageView>();

    /**
     * The reference passed in is kept, so getPhotoURLStrs reads from the list given to the last
     * setData.
     */
    private List<ImageInfo> images;

    private final View.OnClickListener imageClickListener = new PostImageGridClickListener(this);

    public PostImageGridView(Context context) {
        super(context);
    }

    public PostImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Clearing first keeps a repeated call from adding the same cells twice.
        cells.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i).findViewById(R.id.coffee_grid_squareimageview);
            if (child instanceof ImageView) {
                cells.add((ImageView) child);
            }
        }
        // When no cell is found, this stays null and no cell gets the loading listener in setData.
        imageView = cells.isEmpty() ? null : cells.get(0);
    }

    /**
     * Shows the thumbnails of the first three pictures; the row is hidden without pictures.
     */
    public void setData(List<ImageInfo> images) {
        // Stored even when null or empty, so getPhotoURLStrs then returns an empty list.
        this.images = images;
        if (images == null || images.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Example: with 5 pictures and 3 cells, only the first 3 are shown, but getPhotoURLStrs
        // still returns all 5 URLs. With 1 picture, cells two and three are blanked.
        for (int i = 0; i < cells.size() && i < MAX_SHOWN; i++) {
            ImageView cell = cells.get(i);
            if (i < images.size() && images.get(i) != null) {
                ImageInfo image = images.get(i);
                // Prefers the thumbnail's URL and falls back to the full-size URL when there is no
                // thumbnail or it has no URL.
                String url = image.thumbnail != null && image.thumbnail.url != null ? image.thumbnail.url : image.url;
                cell.setVisibility(View.VISIBLE);
                cell.setOnClickListener(imageClickListener);
                UniversalImageLoader.getInstance().displayImage(cell, url, 0, R.drawable.pic_default_item, true,
                        cell == imageView ? new PostImageLoadingListener(this) : null);
            } else {
                cell.setImageDrawable(null);
                cell.setOnClickListener(null);
                // INVISIBLE rather than GONE, so blank cells keep their space and the shown cells
                // keep their size and place.
                cell.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnBlankItemClickListener(View.OnClickListener listener) {
        // This is the row's own listener. A tap on a shown cell is handled by that cell's
        // imageClickListener instead.
        setOnClickListener(listener);
    }

    /**
     * The full-size URLs of all pictures, in order.
     */
    public List<String> getPhotoURLStrs() {
        List<String> urls = new ArrayList<String>();
        if (images != null) {
            for (ImageInfo image : images) {
                // Null entries and null URLs are skipped, so positions here can differ from
                // positions in images.
                if (image != null && image.url != null) {
                    urls.add(image.url);
                }
            }
        }
        return urls;
    }
}
