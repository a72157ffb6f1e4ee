/*
 * Shows the bottom bar with three tab items and reports each tab the user picks to a
 * NavigationListener. While its view exists it is registered on EventBus. Through it the fragment
 * shows an unread marker on the share item, and it stores the signed-in profile when a sign-in
 * event arrives.
 */
package com.lorrorex.zhiyuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.QAMyMessageStatusChangedEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.prefs.UserPreferences;
import com.lorrorex.zhiyuan.util.AccountStateUtils;
import com.lorrorex.zhiyuan.view.widget.NavigationItemView;

import de.greenrobot.event.EventBus;

public class NavigationFragment extends BaseFragment {
    /**
     * Read by NavigationClickListener. It stays null until setListener is called, and while it is
     * null clicks have no effect.
     */
    NavigationListener listener;
    private NavigationItemView mainItem;
    private NavigationItemView shareItem;
    private NavigationItemView personalItem;
    /**
     * Built when the fragment object is created, and shared by all three items in onCreateView.
     */
    private View.OnClickListener clickListener = new NavigationClickListener(this);
    /**
     * Starts at Home to match mainItem, which is highlighted when the view is created.
     */
    private NavigationTab currentTab = NavigationTab.Home;

    final void deselectAll() {
        mainItem.setSelected(false);
        shareItem.setSelected(false);
        personalItem.setSelected(false);
    }

    /**
     * The changed flag compares against the tab stored before this call. If currentTab is Home,
     * selecting Home reports false and selecting ParentsMeeting reports true. currentTab only
     * moves on while a listener is set.
     */
    private void setCurrentTab(NavigationTab tab, boolean notifyListener) {
        if (listener != null) {
            listener.onTabChanged(tab, currentTab != tab);
            currentTab = tab;
        }
    }

    public void selectTab(NavigationTab tab) {
        setCurrentTab(tab, true);
    }

    /**
     * Only changes highlights and never notifies the listener. Only MyLorroRex re-selects an item;
     * any other tab leaves all three unselected.
     */
    public void showTab(NavigationTab tab) {
        deselectAll();
        switch (tab) {
            case MyLorroRex:
                personalItem.setSelected(true);
                break;
        }
    }

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is tied to the view, and onDestroyView undoes it, so events stop once the
        // view and its items are gone.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.framgent_bottom_navigation, null);
        mainItem = (NavigationItemView) view.findViewById(R.id.navigation_main);
        shareItem = (NavigationItemView) view.findViewById(R.id.navigation_love_to_share);
        personalItem = (NavigationItemView) view.findViewById(R.id.navigation_personal);
        mainItem.setOnClickListener(clickListener);
        shareItem.setOnClickListener(clickListener);
        personalItem.setOnClickListener(clickListener);
        mainItem.setSelected(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(QAMyMessageStatusChangedEvent event) {
        if (event != null && event.data != null && event.data.msg_status != null) {
            // Ignores events missing data or msg_status. Otherwise the share item's marker follows
            // hasNewMessage.
            shareItem.setHasNewMessage(event.data.hasNewMessage());
        }
    }

    public void onEvent(SignInEvent event) {
        // The profile has to be saved before AccountStateUtils is told the account changed.
        saveUserProfile(SignInUser.getInstance().getUserProfile());
        AccountStateUtils.onAccountChanged();
    }

    public void onEvent(SignOutEvent event) {
        AccountStateUtils.onAccountChanged();
    }

    /**
     * profile must not be null, because its fields are read straight away.
     */
    private void saveUserProfile(UserProfile profile) {
        if (TextUtils.isEmpty(profile.session_id)) {
            profile.session_id = SignInUser.getInstance().getSessionId();
        }
        // 保存user_id到本地
        if (!TextUtils.isEmpty(profile.user_id)) {
            UserPreferences.getInstance(getHostActivity()).setUserId(profile.user_id);
        }
        // The profile is saved and then read back, so that SignInUser ends up holding the same
        // profile as UserPreferences.
        UserPreferences.getInstance(getHostActivity())
                .saveUserProfile(profile);
        // 重新加载一次本地保存的Profile
        UserProfile userProfile = UserPreferences
                .getInstance(getHostActivity()).getUserProfile();
        // 赋值
        SignInUser.getInstance().setUserProfile(userProfile);
    }
}
