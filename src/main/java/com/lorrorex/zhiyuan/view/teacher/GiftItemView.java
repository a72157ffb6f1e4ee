/*
 * Shows one gift's icon, name and price in a grid cell. Child views are looked up once inflation
 * finishes, and setData then stores a non-null GiftData and binds it. A GIF icon already in the
 * Universal Image Loader disk cache is played directly through a GifDrawable, and other icons go
 * through UniversalImageLoader. The image view's tag holds a bound icon URL, and a matching tag
 * skips reloading that icon.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifIOException;
import pl.droidsonroids.gif.GifImageView;

/**
 * 礼物项目视图
 */
public class GiftItemView extends LinearLayout {

    GifImageView thumbImage;

    private TextView nameText;

    private TextView priceText;

    GiftData giftData;

    private View selectSignView;

    private String priceUnit;

    private long expireMillis = 60 * 1000;

    public GiftItemView(Context context) {
        super(context);
    }

    public GiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from onFinishInflate, so the layout must contain these ids before setData is called.
     */
    private void findViews() {
        thumbImage = (GifImageView) findViewById(R.id.view_giftgridview_giftthumb);
        nameText = (TextView) findViewById(R.id.view_giftgridview_giftname);
        priceText = (TextView) findViewById(R.id.view_giftgridview_giftprice);
        selectSignView = findViewById(R.id.sendgiftview_select_sign);
    }

    private void bindGift() {
        // Null gift data goes to resetGift instead of binding.
        if (giftData == null) {
            resetGift();
            return;
        }
        if (giftData.gift_icon != null) {
            try {
                //判断图片地址是否已经向显示图片地址
                if (thumbImage.getTag() == null || !thumbImage.getTag().equals(giftData.gift_icon.url)) {
                    // Only reached when the tag differs from the icon URL, so binding the same
                    // gift again keeps the current drawable.
                    String fileUrl = giftData.gift_icon.url;
                    // The suffix is everything after the last dot, compared case-insensitively;
                    // e.g. ".../rose.GIF" gives "GIF" and counts as a GIF, while a URL with no dot
                    // yields the whole URL.
                    String suffix = fileUrl.substring(fileUrl.lastIndexOf(".") + 1, fileUrl.length());
                    if (suffix.equalsIgnoreCase("gif")) {
                        //获取缓存到本地的图片
                        File cachedImage = ImageLoader.getInstance().getDiskCache().get(fileUrl);
                        // The tag is written here only when the cached file is used; the uncached
                        // path hands GiftItemIconLoader to the loader instead.
                        if (cachedImage.exists()) {
                            GifDrawable gifAnim = new GifDrawable(cachedImage);
                            thumbImage.setImageDrawable(gifAnim);
                            thumbImage.setTag(giftData.gift_icon == null ? null : giftData.gift_icon.url);
                        } else {
                            UniversalImageLoader.getInstance().displayImage(thumbImage, giftData.gift_icon == null ? null : giftData.gift_icon.url, 0, 0, true, new GiftItemIconLoader(this));
                        }
                    } else {
                        UniversalImageLoader.getInstance().displayImage(thumbImage, giftData.gift_icon == null ? null : giftData.gift_icon.url, 0);
                        thumbImage.setTag(giftData.gift_icon == null ? null : giftData.gift_icon.url);
                    }
                }
            } catch (GifIOException e) {
                // A cached file that fails to decode as a GIF falls back to the loader's plain
                // display, and the tag is recorded.
                UniversalImageLoader.getInstance().displayImage(thumbImage, giftData.gift_icon == null ? null : giftData.gift_icon.url, 0);
                thumbImage.setTag(giftData.gift_icon == null ? null : giftData.gift_icon.url);
            } catch (Exception e) {
                // Any other failure also reloads through the loader, this time with
                // GiftItemIconTagLoader as callback and no tag set here.
                UniversalImageLoader.getInstance().displayImage(thumbImage, giftData.gift_icon == null ? null : giftData.gift_icon.url, 0, 0, true, new GiftItemIconTagLoader(this));

            }
        } else {
            // With no icon the tag is cleared, so a later gift that has an icon is not skipped by
            // the tag check.
            thumbImage.setTag(null);
            UniversalImageLoader.getInstance().displayImage(thumbImage, giftData.gift_icon == null ? null : giftData.gift_icon.url, 0);
        }
        nameText.setText(giftData.gift_name);

        // price_type 2 shows a fixed free label; type 1 uses one unit and any other type the
        // other, e.g. type 1 with real_gift_price 6 shows "6元".
        if (giftData.price_type != 2) {
            priceUnit = giftData.price_type == 1 ? "元" : "乐学币";
        }

        if (giftData.price_type == 2) {
            priceText.setText("免费");
        } else {
            priceText.setText(String.valueOf(giftData.real_gift_price) + priceUnit);
        }
    }

    public void resetGift() {
        if (thumbImage != null) {
        }
    }

    public void onPositionChanged(int aPosition) {
        if (this.thumbImage != null) {
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    /**
     * Null data is ignored, leaving the previous gift on screen.
     */
    public void setData(GiftData aData) {
        if (aData == null) {
            return;
        }
        this.giftData = aData;
        bindGift();
    }

    public void setSelectSign(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        selectSignView.setVisibility(visibility);
    }

}
