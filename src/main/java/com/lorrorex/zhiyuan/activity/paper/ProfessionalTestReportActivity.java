/*
 * Shows a four-tab result report. A title bar drives a ViewPager whose pages are the report web
 * page from the intent, a recommended-college fragment, and two web pages built from the session
 * id and a VIP report id. onCreate reads the intent extras, then calls initViews, loadTitles and
 * setupPages in that order, because setupPages needs both the views and the titles. Unless
 * HideGenerateVipAnimView is set, an animation view plays and the report fragment is given this
 * activity; scheduleRefresh posts ReportHideRunnable after five seconds.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.CommonFragmentPagerAdapter;
import com.lorrorex.zhiyuan.fragment.base.CustomWebViewFragment;
import com.lorrorex.zhiyuan.fragment.professionaltestreport.RecommendedCollegeFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.share.PageTitleBarOld;
import com.lorrorex.zhiyuan.view.share.PageTitleClickListener;
import com.lorrorex.zhiyuan.view.widget.GenerateVipAnimView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业版测试结果报告
 */
public class ProfessionalTestReportActivity extends FragmentActivity {

    /**
     * ViewPager容器
     */
    ViewPager viewPager;

    // 左右滑动的TAB
    private PageTitleBarOld titleBar;

    // 页面
    private CommonFragmentPagerAdapter pagerAdapter;

    // 左右滑动TAB的文字集合
    private List<String> titles;

    // TAB index 监听器
    private PageTitleClickListener titleClickListener = new ReportPageSelectListener(this);

    // headbar 监听器
    private OnHeadBarClickListener headBarClickListener = new ReportBackListener(this);

    /**
     * At first this holds the report URL from the intent; setupPages reuses the field for the
     * later pages, so the report fragment must take it before it is replaced.
     */
    private Bundle arguments;
    /**
     * Comes from the vipReportID extra, falling back to the VIP service id in preferences when
     * that extra is missing or empty.
     */
    private String vipReportId;

    GenerateVipAnimView vipAnimView;
    private boolean isVipList;
    /**
     * Read from HideGenerateVipAnimView; when it is true, vipAnimView is never looked up and stays
     * null.
     */
    private boolean hideVipAnim = false;
    /**
     * The animation view gets a global layout listener holding this activity before its animations
     * start.
     */
    private void initViews() {
        if(!hideVipAnim){
        vipAnimView = (GenerateVipAnimView) findViewById(R.id.vip_anim_view);
        vipAnimView.getViewTreeObserver().addOnGlobalLayoutListener(new ReportLayoutListener(this));
        vipAnimView.setVisibility(View.VISIBLE);
        vipAnimView.startAnimations();
        }
        titleBar =  (PageTitleBarOld) findViewById(R.id.question_list_tab_indicator);
        titleBar.setIsVipReport(true);
        titleBar.setOnTitleClickListener(titleClickListener);
        titleBar.setPageTitleBackground(Color.WHITE);
        viewPager = (ViewPager) findViewById(R.id.question_list_viewpager);
        // With four pages, a limit of 4 keeps every page alive while swiping instead of recreating
        // and reloading the web pages.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Fragments are added in the same order as loadTitles adds the tab titles, and the tabs depend
     * on that order.
     */
    private void setupPages() {
        // top bar
        String[] content = new String[titles.size()];
        content = titles.toArray(content);
        titleBar.setTitles(content, 0);

        // view pager content
        List<Fragment> fragments = new ArrayList<Fragment>();
        // This first fragment must receive the intent's arguments before the field is reassigned
        // below.
        CustomWebViewFragment reportFragment = new CustomWebViewFragment();
        reportFragment.setArguments(arguments);
        if(!hideVipAnim){
        reportFragment.attachReportActivity(this);
        }
        fragments.add(reportFragment);
        fragments.add(new RecommendedCollegeFragment());
        CustomWebViewFragment recommendMajors = new CustomWebViewFragment();
        arguments = new Bundle();
        String url2 = String.format(UrlConstants.recommendMajorsUrl, SignInUser.getInstance().getSessionId(),
                vipReportId);
        arguments.putString("BUNDLE_CUSTOM_WEBKIT_URL", url2);
        recommendMajors.setArguments(arguments);
        fragments.add(recommendMajors);
        CustomWebViewFragment majorSecret = new CustomWebViewFragment();
        arguments = new Bundle();
        String url3 = String.format(UrlConstants.majorSecretUrl, SignInUser.getInstance().getSessionId(),
                vipReportId);
        arguments.putString("BUNDLE_CUSTOM_WEBKIT_URL", url3);
        majorSecret.setArguments(arguments);
        fragments.add(majorSecret);
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Only when the bar is not already on the first tab is it reset, the pager moved without
        // animation and the tracker event sent.
        if (titleBar.getCurrentSelectedTitle() != 0) {
            titleBar.setSelectedIndex(0);
            viewPager.setCurrentItem(0, false);
            ZhiyuanApplication.getTracker().onEvent("vipentrance_ceshi");
        }

    }

    /**
     * Rebuilds the tab titles in place, in the order that setupPages adds their fragments.
     */
    public void loadTitles() {
        if (titles == null) {
            titles = new ArrayList<String>();
        }
        titles.clear();
        titles.add(getResources().getString(R.string.vip_title_test_reprot));
        titles.add(getResources().getString(R.string.vip_title_recommended_college));
        titles.add(getResources().getString(R.string.vip_title_recommended_professional));
        titles.add(getResources().getString(R.string.vip_title_professional_revelation));
    }

    public void showToast(int strResId, ToastType type) {
        ToastManager.getInstance().show(this, strResId, type);
    }

    /**
     * Posts ReportHideRunnable on the application handler with a 5000 ms delay, passing showError
     * on to it.
     */
    public void scheduleRefresh(boolean showError) {
        ZhiyuanApplication.getHandler().postDelayed(
                new ReportHideRunnable(this, showError), 5000);
    }

    @Override
    public void onBackPressed() {
        // Sets the slide transition, then lets the default back handling finish the activity.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_test_vipreprort);
        HeadBar headBar = (HeadBar) findViewById(R.id.personality_test_headbar);
        headBar.setBackgroundColorImpl(Color.WHITE);
        ((HeadBar) findViewById(R.id.personality_test_headbar)).setOnHeadBarClickListener(headBarClickListener);
        arguments = new Bundle();
        Intent intent = getIntent();
        if (intent != null) {
            arguments.putString("BUNDLE_CUSTOM_WEBKIT_URL",
                    intent.getStringExtra("BUNDLE_CUSTOM_WEBKIT_URL"));
            vipReportId = intent.getStringExtra("vipReportID");
            isVipList = intent.getBooleanExtra("isVipList", false);
            if (vipReportId == null || vipReportId.equals("")) {
                vipReportId = String
                        .valueOf(SettingPreferences.getInstance(getApplicationContext()).getVipServiceId());
            }
            hideVipAnim = intent.getBooleanExtra("HideGenerateVipAnimView",false);
        }

        // Only screens not opened from the VIP list change the left button and its exit text.
        if (!isVipList) {
            headBar.setLeftButtonType(3);
            headBar.setLeftText("退出");
        }
        initViews();
        loadTitles();
        setupPages();
    }

}
