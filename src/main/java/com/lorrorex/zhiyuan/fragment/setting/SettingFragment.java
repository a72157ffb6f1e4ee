/*
 * Builds the settings screen and routes every row click through one onClick switch on the view id.
 * refreshViews recomputes the login/logout label, the account row's visibility and the new-version
 * tip from SignInUser and SettingPreferences; it runs on every resume and again after sign-out.
 * Logout sends a request carrying the session id, and its two listeners call back into onSignedOut
 * or showToastText. Clearing the cache deletes files under the app cache directory synchronously,
 * inside the click.
 */
package com.lorrorex.zhiyuan.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.UpdateChecker;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * 设置：账号安全、推送开关、清除缓存、意见反馈、关于、版本检查、登录或退出
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private TextView loginOrLogoutView;
    private View newVersionTip;
    private CheckBox pushSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_settingfragment, container, false);
        HeadBar headBar = (HeadBar) view.findViewById(R.id.settingfragment_headbar);
        headBar.setTitle(getString(R.string.view_shared_headbar_setting_title));
        headBar.setOnHeadBarClickListener(new SettingHeadBarListener(this));

        view.findViewById(R.id.settingfragment_account_item).setOnClickListener(this);
        view.findViewById(R.id.settingfragment_clear_cache_item).setOnClickListener(this);
        view.findViewById(R.id.settingfragment_feedback_item).setOnClickListener(this);
        view.findViewById(R.id.settingfragment_about_us_item).setOnClickListener(this);
        view.findViewById(R.id.settingfragment_version_upgrade_container).setOnClickListener(this);
        loginOrLogoutView = (TextView) view.findViewById(R.id.settingfragment_login_or_logout);
        loginOrLogoutView.setOnClickListener(this);
        newVersionTip = view.findViewById(R.id.settingfragment_version_upgrade_new_tip);
        pushSwitch = (CheckBox) view.findViewById(R.id.settingfragment_push_item);
        // 提示开关：1 打开，2 关闭
        pushSwitch.setChecked(SignInUser.getInstance().getUserNotifySwitch() == 1);
        pushSwitch.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
    }

    void refreshViews() {
        boolean signedIn = SignInUser.getInstance().isSignIn();
        // This runs from onResume, so coming back to this screen picks up a sign-in or sign-out
        // made elsewhere.
        loginOrLogoutView.setText(signedIn ? R.string.settingfragment_logout : R.string.settingfragment_login);
        view(R.id.settingfragment_account_item).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        newVersionTip.setVisibility(SettingPreferences.getInstance(getHostActivity()).isNewVersion() ? View.VISIBLE : View.GONE);
    }

    private View view(int id) {
        // getView() is null before onCreateView and after the view is destroyed, so callers must
        // only use this while the view exists.
        return getView().findViewById(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingfragment_account_item:
                AppNavigator.openAccountSafe(getHostActivity());
                break;
            case R.id.settingfragment_push_item:
                // A CheckBox toggles itself before the click listener runs, so isChecked is
                // already the new state: checked writes 1, unchecked writes 2, the same codes read
                // in onCreateView.
                SignInUser.getInstance().setUserNotifySwitch(pushSwitch.isChecked() ? 1 : 2);
                break;
            case R.id.settingfragment_clear_cache_item:
                // The recursive delete finishes before the toast shows, because both run in this
                // same call.
                clearCache(new File(AppUtils.getCacheDirPath(getHostActivity())));
                showToast(R.string.settingfragment_clear_cache_done, ToastType.DONE);
                break;
            case R.id.settingfragment_feedback_item:
                AppNavigator.openFeedback(getHostActivity());
                break;
            case R.id.settingfragment_about_us_item:
                AppNavigator.openAbout(getHostActivity());
                break;
            case R.id.settingfragment_version_upgrade_container:
                UpdateChecker.checkUpdateWithResult(getHostActivity(), true);
                break;
            case R.id.settingfragment_login_or_logout:
                // The action depends on SignInUser at click time, not on the label text.
                if (SignInUser.getInstance().isSignIn()) {
                    logout();
                } else {
                    AppNavigator.openLogin(getHostActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deletes depth-first: the recursive call empties a subdirectory before that directory's own
     * delete, because File.delete fails on a non-empty directory. dir itself is kept. listFiles
     * returns null for a missing path or a plain file, which also ends the recursion.
     */
    private void clearCache(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearCache(file);
            }
            file.delete();
        }
    }

    private void logout() {
        // The session id is formatted into logoutUrl, and the request is tagged with this fragment
        // when it is added.
        String url = String.format(UrlConstants.logoutUrl, SignInUser.getInstance().getSessionId());
        RequestManager.addRequest(new GsonRequest<ContractBase>(url, ContractBase.class,
                new LogoutResponseListener(this), new LogoutErrorListener(this)), this);
    }

    /**
     * 退出登录：清除本地资料并通知各界面
     */
    void onSignedOut() {
        SignInUser.getInstance().clearUserProfile();
        EventBus.getDefault().post(new SignOutEvent());
        // The logout reply can arrive after the view is destroyed; refreshViews would then hit a
        // null getView(), so it is skipped here and onResume refreshes later.
        if (getView() != null) {
            refreshViews();
        }
    }
}
