/*
 * Shows one gift entry. Each constructor inflates the layout, and setData fills in the sender's
 * avatar, name, message and the gift icon. The icon is preferably played as an animated GIF
 * decoded from Universal Image Loader's disk cache. The GifImageView's tag remembers which URL is
 * already showing, so rebinding the same gift skips decoding it again. When the decode fails, or
 * the gift has no icon, the tag is cleared and the icon is loaded through UniversalImageLoader
 * instead.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.view.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.apache.http.util.TextUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TeacherGiftItemView extends LinearLayout {

    private CircularImage avatarImage;

    private TextView nameView;
    private TextView contentView;
    /**
     * Package-visible; its tag holds the URL of the GIF currently decoded into it, or null when
     * none is.
     */
    GifImageView giftImage;
    private View shortDivider;
    private View longDivider;

    private GiftData gift;

    /**
     * Defaults to false, so message text starts single-line.
     */
    private boolean showAllLines;

    public TeacherGiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindViews();
    }

    public TeacherGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public TeacherGiftItemView(Context context) {
        super(context);
        bindViews();
    }

    private void bindViews() {
        // Inflating with this view as the parent makes the children available right away in the
        // constructor.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_teacher_gift_item_view, this);
        avatarImage = (CircularImage) view.findViewById(R.id.teacher_gift_user_avatar);
        giftImage= (GifImageView) view.findViewById(R.id.teacher_gift_image);
        nameView = (TextView) view.findViewById(R.id.teacher_gift_user_name);
        contentView = (TextView) view.findViewById(R.id.teacher_gift_item_content);
        shortDivider = view.findViewById(R.id.itemview_short_divider);
        longDivider = view.findViewById(R.id.itemview_long_divider);
        setShowAllLines(showAllLines);
    }

    private void refreshLayout() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshLayout();
    }

    public void setData(GiftData gift) {
        if (gift == null)
            return;
        this.gift = gift;

        UniversalImageLoader.getInstance().displayImageWithDefaults(avatarImage, gift.user_icon == null ? null : gift.user_icon.url,
                AppUtils.getNoAvatarRes(),
                AppUtils.getDefaultAvatarRes(gift.user_gender));
        // A gift icon present takes the GIF path; otherwise the plain loader runs.
        if(gift.gift_icon!=null){
            try {
                // Play the gift as a GIF from the disk cache unless it is already shown
                if(giftImage.getTag()==null||!giftImage.getTag().equals(gift.gift_icon.url)) {
                    // If the cached file is absent or not a decodable GIF, constructing the
                    // drawable throws and the catch block loads the icon through UniversalImageLoader
                    // instead.
                    File file = ImageLoader.getInstance().getDiskCache().get(gift.gift_icon.url);
                    GifDrawable gifFromFile = new GifDrawable(file);
                    giftImage.setImageDrawable(gifFromFile);
                    // The tag is written only after a successful decode, so a failed decode never
                    // marks its URL as already shown.
                    giftImage.setTag(gift.gift_icon == null ? null : gift.gift_icon.url);
                }
            } catch (Exception e) {
                // Clearing the tag makes the next setData with the same URL retry the disk-cache
                // path instead of skipping it.
                giftImage.setTag(null);
                // Fallback path: loads the icon through UniversalImageLoader with TeacherGiftImageLoader
                // as the listener.
                UniversalImageLoader.getInstance().displayImageWithListener(giftImage, gift.gift_icon == null ? null : gift.gift_icon.url,
                        0, 0, true, new TeacherGiftImageLoader(this));
            }
        }else{
            // With no icon, the tag is reset and the loader is called with a null URL.
            giftImage.setTag(null);
            UniversalImageLoader.getInstance().displayImage(giftImage, gift.gift_icon == null ? null : gift.gift_icon.url,
                    0);
        }
        // An empty or null user name shows the default user-name string.
        nameView.setText(TextUtils.isEmpty(gift.user_name) ? getResources().getString(R.string.defult_user_name) : gift.user_name);
        contentView.setText(gift.gift_content);

        refreshLayout();
    }

    public void setDivider(boolean visible) {
        shortDivider.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Single-line mode is the inverse of the flag; the null check covers any call before binding.
     */
    public void setShowAllLines(boolean showAllLines) {
        this.showAllLines = showAllLines;
        if (contentView != null)
            contentView.setSingleLine(!showAllLines);
    }

}
