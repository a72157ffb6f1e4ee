/*
 * Shows the signed-in user's bound phone number and any third-party sign-in source, and routes
 * taps to phone binding or password change. All values are read from the SignInUser singleton.
 * onCreate fills the rows once. The EventBus registration made there, and undone in onDestroy,
 * lets onEvent refresh the phone row after a sign-in. The password row only opens the change
 * screen once a phone is bound; without one it shows a tip dialog instead.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.LeftRightView;

import de.greenrobot.event.EventBus;

import org.apache.http.util.TextUtils;

/**
 * Description: 账号安全
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AccountSafeActivity";
    private View srcItemView;
    private LeftRightView srcItem;//账号来源
    private LeftRightView phoneItem;//绑定手机
    private ImageView srcIcon;//账号来源icon

    /**
     * The mobile number is read fresh on every click, so a number bound after onCreate takes
     * effect here without rebuilding the screen.
     */
    @Override
    public void onClick(View view) {
        String phone = SignInUser.getInstance().getUserMobile();

        switch (view.getId()) {
            case R.id.accountactivity_phone_container:
            case R.id.accountactivity_phone_item:
                // The phone row only opens RegisterAndLoginActivity while no number is bound; once
                // one is bound, the tap does nothing.
                if (TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(AccountSafeActivity.this, RegisterAndLoginActivity.class);
                    intent.putExtra("typeKey", 14);
                    startActivity(intent);
                }
                break;
            case R.id.accountactivity_password_container:
            case R.id.accountactivity_password_item:
                if (TextUtils.isEmpty(phone)) {
                    // With no bound phone the password cannot be changed here, so a dialog with no
                    // cancel button explains why instead of opening the change screen.
                    DialogHelper.showTitleDialogNoCancel(this,R.string.mylexueactivity_not_bind_phone_tip,0,null);
                } else {
                    AppNavigator.openModifyPassword(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylexue_accountsafeactivity);

        srcItem = (LeftRightView) findViewById(R.id.accountactivity_src_item);
        phoneItem = (LeftRightView) findViewById(R.id.accountactivity_phone_item);
        srcItemView = findViewById(R.id.accountactivity_src_item_view);
        srcIcon = (ImageView) findViewById(R.id.accountactivity_src_icon);

        // The source row is styled before its content is known; if there is no third-party info,
        // the whole row is hidden below anyway.
        srcItem.setRightTextColor(Color.parseColor("#0277fb"));
        srcItem.setImageVisibility(View.GONE);

        //手机号
        String phone = SignInUser.getInstance().getUserMobile();
        if (TextUtils.isEmpty(phone)) {
            phoneItem.setRightText(getString(R.string.mylexueactivity_no_bind_phone_tip));
        } else {
            phoneItem.setRightText(phone);
            phoneItem.setImageVisibility(View.GONE);
        }

        String accountSrc = SignInUser.getInstance().getAccountSrc();
        String screen_name = SignInUser.getInstance().getScreenName();
        Logger.d(TAG, "accountSrc1 = " + accountSrc + " screenName = " + screen_name);
        // Both the source and the screen name must be present; if either is empty, the source row
        // is hidden and the phone row loses its divider because it becomes the last row.
        if (TextUtils.isEmpty(accountSrc) || TextUtils.isEmpty(screen_name)) {//无第三方账号登录信息
            srcItemView.setVisibility(View.GONE);
            phoneItem.setDividerVisible(false);
        } else {
            srcItem.setRightText(screen_name);
            Logger.d(TAG, "accountSrc2 = " + accountSrc);
            // Only "qq", "weixin" and "weibo" get an icon and label; any other source keeps the
            // screen name but leaves the default icon and left text.
            if (accountSrc.equals("qq")) {
                srcIcon.setImageResource(R.drawable.qq_icon);
                srcItem.setLeftText(getString(R.string.mylexueactivity_QQ_tip));
            } else if (accountSrc.equals("weixin")) {
                srcIcon.setImageResource(R.drawable.weichat_icon);
                srcItem.setLeftText(getString(R.string.mylexueactivity_weixin_tip));
            } else if (accountSrc.equals("weibo")) {
                srcIcon.setImageResource(R.drawable.sina_icon);
                srcItem.setLeftText(getString(R.string.mylexueactivity_sina_tip));
            }
        }

        // The listeners go on the container views only; onClick also accepts the inner item ids.
        findViewById(R.id.accountactivity_phone_container).setOnClickListener(this);
        findViewById(R.id.accountactivity_password_container).setOnClickListener(this);

        //注册EventBus，登录后更新手机号显示
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no SignInEvent reaches
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Re-reads the mobile number on sign-in and redraws the phone row. When a number exists the
     * arrow is made INVISIBLE, which keeps its space, unlike the GONE used in onCreate.
     */
    public void onEvent(SignInEvent event) {
        //手机注册
        String phone = SignInUser.getInstance().getUserMobile();
        if (TextUtils.isEmpty(phone)) {
            phoneItem.setRightText(getString(R.string.mylexueactivity_no_bind_phone_tip));
        } else {
            phoneItem.setRightText(phone);
            phoneItem.setImageVisibility(View.INVISIBLE);
        }
    }
}
