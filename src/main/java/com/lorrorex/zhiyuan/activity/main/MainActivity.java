/*
 * Hosts the app's main screens as fragments in one container. Each fragment's simple class name
 * serves as both its tag and its back-stack entry name, so fragments can later be looked up,
 * hidden or popped by name. Tab clicks come from the navigation fragment through
 * MainFragmentListener into switchTab, which calls showFragment; that either re-shows an existing
 * tab fragment or creates and stacks a new one, and records it as currentFragment. EventBus banner
 * events toggle the reserve banner layout.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.MainActivityBannerEvent;
import com.lorrorex.zhiyuan.bean.ReferralsBannerEvent;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.fragment.NavigationFragment;
import com.lorrorex.zhiyuan.fragment.NavigationListener;
import com.lorrorex.zhiyuan.fragment.NavigationTab;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.fourmodule.HomeFragment;
import com.lorrorex.zhiyuan.fragment.loveshare.LoveShareHomeFragment;
import com.lorrorex.zhiyuan.fragment.user.MyLorrorexFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.MyLockModel;
import com.lorrorex.zhiyuan.model.NewMsgsModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Banner;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.ContractRequester;
import com.lorrorex.zhiyuan.response.UpdateChecker;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.banner.ReferralsView;

import de.greenrobot.event.EventBus;

import java.util.List;

import junit.framework.Assert;

public class MainActivity extends BaseActivity {

    public static final String TAG = "MainActivity";

    /**
     * Static, so it is shared by every instance and stays set after this activity is destroyed.
     * onCreate assigns it before any fragment call, and popToMainTab returns early while it is
     * still null.
     */
    private static FragmentManager fragmentManager;

    /**
     * Asked first by onBackPressed whether it consumes the back key; showFragment replaces it on
     * every call.
     */
    private BaseFragment currentFragment;
    private NavigationFragment navigationFragment;

    private View guideCover;

    private List<Banner> banners;
    private ReferralsView referralsView;

    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private String lastBannerTime;
    FrameLayout reserveLayout;

    /**
     * Simple names of the three tab fragments; isMainTab compares back-stack names against these,
     * so popToMainTab stops at any entry named here.
     */
    public static String[] fragmentTags = new String[]{
            MyLorrorexFragment.class.getSimpleName(),
            HomeFragment.class.getSimpleName(),
            LoveShareHomeFragment.class.getSimpleName()};

    private NavigationListener navListener = new MainFragmentListener(this);

    /**
     * Queues a hide in ft for each of the first count back-stack entries whose tagged fragment
     * exists and is visible. Only the fragment shown afterwards in the same transaction stays
     * visible. Entries with empty names are skipped because they cannot be looked up by tag.
     * popBackStack only queues its pops, so the entries indexed with the pre-pop count still exist
     * here.
     */
    private void hideBackStackFragments(FragmentManager fm, FragmentTransaction ft, int count) {
        for (int i = 0; i < count; i++) {
            String tag = fm.getBackStackEntryAt(i).getName();
        
            if (TextUtils.isEmpty(tag))
                continue;

            BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);

            if (fragment == null || fragment.isHidden())
                continue;

            ft.hide(fragment);
        }
    }

    private void onFragmentChanged(Class<? extends BaseFragment> fragment) {
    }

    /**
     * Exact, case-sensitive match: "HomeFragment" is a tab but "homefragment" is not, and a null
     * or empty tag never is.
     */
    private boolean isMainTab(String tag) {
        boolean ret = false;

        if (tag == null || tag.length() == 0)
            return ret;

        String[] tags = fragmentTags;
        for (String item : tags) {
            if (tag.equals(item)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Walks the back stack from the top down, popping until it meets the first tab entry. For
     * example, with entries HomeFragment, A, B and count 3, it pops B and A and stops at
     * HomeFragment. If no tab entry exists, every entry is popped.
     */
    private void popToMainTab(int count) {
        String tag;

        if (fragmentManager == null)
            return;

        for (int i = count - 1; i >= 0; --i) {
            tag = fragmentManager.getBackStackEntryAt(i).getName();

            if (isMainTab(tag)) {
                break;
            } else {
                fragmentManager.popBackStack();
            }
        }
    }

    private void onBeforeFragmentSwitch() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Home
        fragmentManager = getSupportFragmentManager();

        // On a fresh start the back stack is empty, so showFragment finds no HomeFragment, creates
        // one and pushes it as the first entry, named HomeFragment.
        showFragment(HomeFragment.class, true);

        if (SignInUser.getInstance().isSignIn()) {
            String url = String.format(UrlConstants.renewUrl, SignInUser.getInstance().getSessionId());
            ContractRequester.requestData(url, this);
        }

        // 初始化视图.
        initViews();

        UpdateChecker.checkUpdate(this);
        // Paired with unregister in onDestroy; from here on the two onEvent methods receive banner
        // events.
        EventBus.getDefault().register(this);

        prefs = getSharedPreferences("shared_preferences_first_login_time", MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    protected void onDestroy() {
        NewMsgsModel.getInstance().reset();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(MainActivityBannerEvent event) {
        if (event.isShowBanner) {
            reserveLayout.setVisibility(View.VISIBLE);
        } else {
            reserveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the banner images on every event, but decides the reserve layout's visibility only
     * once per day. When no time is stored, or now_time falls on a different day from the stored
     * one, now_time is saved and the layout is shown only if is_display is true and the user guide
     * is not showing. Later events on the same day leave visibility unchanged. Events missing
     * bannerData or either image field are ignored, and any exception is printed and swallowed.
     */
    public void onEvent(ReferralsBannerEvent event) {
        if (event.bannerData == null || event.bannerData.big_images == null || event.bannerData.small_image == null) {
            return;
        }
        try {
            banners = event.bannerData.big_images;
            if (referralsView != null) {
                referralsView.setBanners(banners);
            }

            //判断信息是否是今天的
            String now_time = event.bannerData.now_time;
            lastBannerTime = prefs.getString("main_first_time", "");
            if (lastBannerTime.equals("") || !DateUtil.isSameDay(now_time, lastBannerTime)) {
                //今天第一次进来，按设置决定是否显示广告栏
                prefsEditor.putString("main_first_time", now_time);
                // commit writes synchronously, so the stored time is in place before the next
                // banner event is compared with it.
                prefsEditor.commit();
                if (event.bannerData.is_display && !CommonPreferences.getInstance(this).isShowUserGuide()) {
                    reserveLayout.setVisibility(View.VISIBLE);
                } else {
                    reserveLayout.setVisibility(View.GONE);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A current fragment that intercepts back takes priority. Otherwise the first press shows a
     * toast, sets exitPending and posts ResetFlagRunnable for 2000 ms later; a press while
     * exitPending is still true finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null && currentFragment.shouldInterceptBack()) {
            return;
        }

        if (exitPending) {
            finish();

        } else {
            ToastManager.getInstance().show(this, getResources().getString(R.string.mainactivity_press_again_to_quite));
            ZhiyuanApplication.getHandler().postDelayed(new ResetFlagRunnable(this), 2000);
            exitPending = true;
        }
    }

    private String getActivityName() {
        return MainActivity.class.getName();
    }

    /**
     * Without a network only an error toast appears and no request is sent. Otherwise a profile
     * request built from the session id is queued, with results going to UserProfileListener and
     * UserProfileErrorListener.
     */
    private void refreshUserProfile() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
        } else {
            String url = String.format(UrlConstants.profileUrl, SignInUser.getInstance().getSessionId(), this);
            GsonRequest request = new GsonRequest(0, url, UserProfile.class, null, new UserProfileListener(this), new UserProfileErrorListener(this));
            RequestManager.addRequest(request, this);

            MyLockModel.getInstance().chaclLock(getActivityName());
        }
    }

    /**
     * 退出
     */
    public void exitApp() {
        SettingPreferences.getInstance(this).setNewVersion(false);
        finish();
    }

    /**
     * 初始化视图.
     */
    private void initViews() {
        // Needs fragmentManager and the inflated layout, so it must run after both are set up in
        // onCreate.
        navigationFragment = (NavigationFragment) fragmentManager.findFragmentById(R.id.frament_navigaiton);
        navigationFragment.setListener(navListener);

        guideCover = findViewById(R.id.main_guide_cover_container);

        reserveLayout = (FrameLayout) findViewById(R.id.view_reserve_fl);
        referralsView = (ReferralsView) findViewById(R.id.view_banner_include);
        reserveLayout.setOnClickListener(new HideViewClickListener(this));
        findViewById(R.id.close_banner_window).setOnClickListener(new HideOverlayClickListener(this));
    }

    /**
     * 返回键退出
     */
    boolean exitPending;

    @Override
    protected void onNewIntent(Intent intent) {
        // The flag is cleared before switching so that a later new intent does not switch again
        // unless the flag is set anew. The tab is also selected in the navigation fragment so the
        // bar matches the content.
        if (GlobalData.getInstance().isShowMyLorrorexFragment()) {
            GlobalData.getInstance().setShowMyLorrorexFragment(false);
            switchTab(NavigationTab.MyLorroRex);
            navigationFragment.selectTab(NavigationTab.MyLorroRex);
        }
    }

    @Override
    protected void onPause() {
        ToastManager.getInstance().cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The profile is re-requested on every resume while signed in, not only on first start.
        if (SignInUser.getInstance().isSignIn()) {
            refreshUserProfile();
        }

        AppLifecycleUtil.onAppResume();
    }

    /**
     * Every case passes bAcrossStack true, so a newly created tab fragment is added without the
     * extra pop; tabs not listed do nothing.
     */
    public void switchTab(NavigationTab tab) {
        switch (tab) {
            case Home:
                showFragment(HomeFragment.class, true);
                break;

            case ParentsMeeting:
                //切换到爱分享页面
                showFragment(LoveShareHomeFragment.class, true);
                break;

            case MyLorroRex:
                ZhiyuanApplication.getAnalytics().onEvent("Mine");
                showFragment(MyLorrorexFragment.class, true);
                break;

            default:
                break;
        }
    }

    /**
     * Passes bAcrossStack false, so a new fragment is added only after popping back to the nearest
     * tab entry.
     */
    public void showFragment(Class<? extends BaseFragment> fclazz) {
        showFragment(fclazz, false);
    }

    /**
     * 显示对应fragment
     *
     * @param fclazz       fragmnet类名
     * @param args         fragment的参数
     * @param bAcrossStack 是否跨层显示
     */
    public void showFragment(Class<? extends BaseFragment> fclazz, Bundle args, boolean bAcrossStack) {
        onBeforeFragmentSwitch();
        BaseFragment fragment = null;

        FragmentTransaction ft = fragmentManager.beginTransaction();
        int count = fragmentManager.getBackStackEntryCount();

        boolean bMainTab = isMainTab(fclazz.getSimpleName());

        boolean bShow = false;
        String fragName = HomeFragment.class.getSimpleName();
        if (!fragName.equalsIgnoreCase(fclazz.getSimpleName())) {
            BaseFragment fragHome = (BaseFragment) fragmentManager.findFragmentByTag(fragName);
            if (fragHome != null) {
            }
        }

        // For a tab, the entries above the nearest tab are popped and every visible back-stack
        // fragment is hidden. An existing fragment with this tag is then shown and told to refresh
        // through a RefreshDataEvent carrying its tag, all in one commit.
        if (bMainTab) {

            popToMainTab(count);

            fragment = (BaseFragment) fragmentManager.findFragmentByTag(fclazz.getSimpleName());

            hideBackStackFragments(fragmentManager, ft, count);

            if (fragment != null) {
                ft.show(fragment);
                bShow = true;

                RefreshDataEvent event = RefreshDataEvent.build(fclazz.getSimpleName());
                EventBus.getDefault().post(event);

                ft.setTransition(FragmentTransaction.TRANSIT_NONE);
                ft.commitAllowingStateLoss();
            }

            currentFragment = fragment;

        }

        // Runs for non-tab fragments and for tabs not yet created. In the second case the hides
        // queued above are committed together with the add.
        if (!bMainTab || !bShow) {

            try {
                // Needs a public no-argument constructor; reflection failures leave fragment null,
                // and the assertion below then fails.
                fragment = fclazz.newInstance();
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }

            Assert.assertNotNull(fragment);

            if (args != null) {
                fragment.setArguments(args);
            }

            if (!bAcrossStack) {
                popToMainTab(count);
            }

            // The tag and the back-stack name are both the simple class name, which
            // findFragmentByTag, isMainTab and hideBackStackFragments rely on later.
            ft.add(R.id.content_frame_container, fragment, fclazz.getSimpleName());

            ft.addToBackStack(fclazz.getSimpleName());
            ft.commitAllowingStateLoss();

            currentFragment = fragment;
        }

        onFragmentChanged(fclazz);
    }

    public void showFragment(Class<? extends BaseFragment> fclazz, boolean bAcrossStack) {
        showFragment(fclazz, null, bAcrossStack);
    }

    public void selectNavigationTab(NavigationTab tab) {
        navigationFragment.selectTab(tab);
    }
}
