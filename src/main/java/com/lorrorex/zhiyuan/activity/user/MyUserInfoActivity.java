/*
 * Edits the signed-in user's profile: nickname, gender, mobile binding and avatar, all first shown
 * from SignInUser. A gender change sends sex straight away through updateProfile. An avatar goes
 * through the crop flow: onBitmapReady keeps the bitmap, onFileReady uploads the file, and
 * saveAvatarUrl records the returned URL and sends it with sex. applyProfileChanges writes the
 * sent values into SignInUser and posts SignInEvent, which this screen also receives to redraw its
 * rows. The activity is registered on EventBus from onCreate until onDestroy.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.photocrop.CropImageBaseActivity;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.network.FileUploadRequest;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.CircularImage;
import com.lorrorex.zhiyuan.view.widget.CustomeWheelView;
import com.lorrorex.zhiyuan.view.widget.DialogResult;
import com.lorrorex.zhiyuan.view.widget.LeftRightView;
import com.lorrorex.zhiyuan.view.widget.WheelListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class MyUserInfoActivity extends CropImageBaseActivity implements View.OnClickListener {
    private LeftRightView nicknameItem;
    LeftRightView genderItem;
    private CircularImage avatarImage;
    private LeftRightView mobileItem;
    /**
     * Used as an index: it selects the label in genderOptions and is set from the wheel's current
     * item. It must therefore stay within 0 to 2, or get throws.
     */
    int sex;
    /**
     * Non-null only while an uploaded icon is waiting to be sent. applyProfileChanges clears it,
     * so later gender-only updates do not resend it.
     */
    private UserIcon userIcon;
    /**
     * Kept only to read the icon's width and height when the profile is sent.
     */
    private Bitmap avatarBitmap;
    /**
     * Wheel dialog labels from a string array. They are cleared in onDestroy.
     */
    private List<String> genderChoices;

    // 性别选择
    private WheelListener genderChoiceListener = new WheelListener() {

        @Override
        public void onWheelResult(CustomeWheelView wheel, DialogResult result) {
            if (result == DialogResult.Ok) {
                // Only an Ok result applies. The wheel's current index becomes sex and is sent
                // with a toast.
                sex = wheel.getCurrentItem();
                updateProfile(true);
            }
        }

    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mylexue_userinfoactivity);
        super.onCreate(savedInstanceState);
        genderItem = (LeftRightView) findViewById(R.id.mylexue_gender_item);
        nicknameItem = (LeftRightView) findViewById(R.id.mylexue_nikename_item);
        mobileItem = (LeftRightView) findViewById(R.id.mylexue_mobile_item);
        avatarImage = (CircularImage) findViewById(R.id.register_supply_header_image);
        // The order boy, girl, unknown maps sex codes 0, 1 and 2 to labels. The wheel's labels
        // must follow the same order, because its index is stored as sex.
        genderOptions = new ArrayList<String>();
        genderOptions.add(getResources().getString(R.string.gender_boy_text));
        genderOptions.add(getResources().getString(R.string.gender_girl_text));
        genderOptions.add(getResources().getString(R.string.gender_unknow_text));
        String[] choices = getResources().getStringArray(R.array.mylexue_gender_item);
        genderChoices = new ArrayList<String>();
        Collections.addAll(genderChoices, choices);
        genderItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        mobileItem.setOnClickListener(this);
        findViewById(R.id.register_supply_header_container).setOnClickListener(this);
        bindUserInfo(SignInUser.getInstance());

        // Registered after the first bind, and unregistered in onDestroy before super runs.
        EventBus.getDefault().register(this);
        UniversalImageLoader.getInstance().display(avatarImage, SignInUser.getInstance().getUserIconUrl(), R.drawable.mypage_headbg_img);
    }

    List<String> genderOptions;

    /**
     * A null user leaves the rows as they are. An empty name falls back to the default name
     * string.
     */
    private void bindUserInfo(SignInUser usr) {
        if (usr != null) {
            sex = usr.getUserSex();
            nicknameItem.setRightText(
                    TextUtils.isEmpty(usr.getUserName()) ? getResources().getString(R.string.defult_user_name) : usr.getUserName());
            genderItem.setRightText(genderOptions.get(sex));
            // With no mobile, the row shows placeholder text, a visible arrow image and a
            // selectable background. A bound number gets a hidden image and a plain white
            // background.
            mobileItem.setRightText(TextUtils.isEmpty(usr.getUserMobile()) ? "未绑定" : usr.getUserMobile());
            mobileItem.setImageVisibility(TextUtils.isEmpty(usr.getUserMobile()) ? View.VISIBLE : View.INVISIBLE);
            mobileItem.setBackgroundResource(TextUtils.isEmpty(usr.getUserMobile()) ? R.drawable.list_selector : R.color.white);
        }
    }

    @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.register_supply_header_container:
                ZhiyuanApplication.getEventTracker().onEvent("MyIcon");
                DialogHelper.showImageChoiceDialog(MyUserInfoActivity.this, new AvatarSourceClickListener(this));
                break;
            case R.id.mylexue_nikename_item:
                AppNavigator.editUserName(this);
                break;
            case R.id.mylexue_gender_item:
                // The wheel opens at the sex stored in SignInUser, not at the local sex field.
                DialogHelper.showWheelDialog(MyUserInfoActivity.this, genderChoices, SignInUser.getInstance().getUserSex(),
                        genderChoiceListener);
                ZhiyuanApplication.getEventTracker().onEvent("MySex");
                break;
            case R.id.mylexue_mobile_item:

                // 未绑定手机才可以绑定手机
                if (TextUtils.isEmpty(SignInUser.getInstance().getUserMobile())) {
                    Intent intent = new Intent(MyUserInfoActivity.this, RegisterAndLoginActivity.class);
                    intent.putExtra("typeKey", 14);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置头像地址
     *
     * @param imageUrl 头像地址
     */
    final void saveAvatarUrl(String imageUrl) {
        // Replaces any icon still pending and sends the update without a toast.
        userIcon = new UserIcon();
        userIcon.url = imageUrl;
        updateProfile(false);
    }

    /**
     * Sex is always sent. user_icon is added only while an uploaded icon is pending. Its size is
     * read from avatarBitmap, so onBitmapReady must have run before saveAvatarUrl.
     */
    private void updateProfile(boolean showTip) {
        final ContractResponseListener responseListener = new ContractResponseListener(this);
        ContractErrorListener errorListener = new ContractErrorListener(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sex", String.valueOf(sex));
        if (userIcon != null) {
            userIcon.height = avatarBitmap.getHeight();
            userIcon.width = avatarBitmap.getWidth();
            // The icon, including the bitmap size just read, is sent as a JSON string in the
            // user_icon parameter.
            params.put("user_icon", new Gson().toJson(userIcon));
        }
        // The session id is formatted into the profile URL, so a signed-in session is required.
        String url = String.format(UrlConstants.setProfileUrl, SignInUser.getInstance().getSessionId());
        GsonRequest request = new GsonRequest(1, url, ContractBase.class, params, responseListener, errorListener);
        // The request is added together with this activity as its second argument.
        RequestManager.addRequest(request, this);
        if (showTip) {
            showToast(R.string.api_update_user_profile_request_tip, ToastType.ATTENTION);

        }
    }

    /**
     * SignInUser is updated before SignInEvent is posted, so handlers read the new values. The
     * followed-college and followed-major screens in this package reload on that event.
     */
    final void applyProfileChanges() {
        SignInUser.getInstance().setUserSex(sex);
        if (userIcon != null) {
            SignInUser.getInstance().setUserIcon(userIcon);
            // The new avatar is loaded from the stored URL with no placeholder drawable.
            UniversalImageLoader.getInstance().display(avatarImage, SignInUser.getInstance().getUserIconUrl(), 0);
            userIcon = null;
        }
        EventBus.getDefault().post(new SignInEvent());
    }

    final void showProfileUpdateTip() {
        showToast(R.string.api_update_user_profile_request_tip, ToastType.ATTENTION);
    }

    final void showAvatarUploadError() {
        showToast(R.string.api_upload_avatar_request_failed_tip, ToastType.ERROR);
    }

    /**
     * Shows the cropped image at once and keeps it for the size saveAvatarUrl later needs.
     */
    @Override public void onBitmapReady(Bitmap bitmap) {
        avatarImage.setImageBitmap(bitmap);
        this.avatarBitmap = bitmap;
    }

    @Override public void onFileReady(File file) {
        // A null or missing file only shows an error toast and sends nothing.
        if (file != null && file.exists()) {
            AvatarUploadResponseListener responseListener = new AvatarUploadResponseListener(this);
            AvatarUploadErrorListener errorListener = new AvatarUploadErrorListener(this);
            // The upload URL is built from the format constant with "png" and the session id
            // filled in.
            String url = String.format(UrlConstants.uploadUserIconUrl, "png", SignInUser.getInstance().getSessionId());
            FileUploadRequest request = new FileUploadRequest(1, url, responseListener, errorListener);
            // The image is attached as the "file" part of the upload.
            request.addFile("file", file);
            RequestManager.addRequest(request, MyUserInfoActivity.this);
            showToast(R.string.api_upload_avatar_request_tip, ToastType.ATTENTION);
        } else {
            showToast(R.string.api_upload_avatar_get_file_error_tip, ToastType.ERROR);
        }
    }

    /**
     * Redraws the rows from SignInUser, including after this screen's own applyProfileChanges.
     */
    public void onEvent(SignInEvent event) {
        bindUserInfo(SignInUser.getInstance());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        genderChoices = null;
        super.onDestroy();
    }
}
