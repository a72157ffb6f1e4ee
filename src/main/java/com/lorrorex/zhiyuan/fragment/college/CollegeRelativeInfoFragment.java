/*
 * Shows related news for a college as one ViewPager page per tag, with a title bar of matching
 * tabs. When the view is created it shows the loading state and requests the tags from NewsModel,
 * keyed by the full class name. A completion event with that key builds one
 * CollegeRelativeInfoSubFragment per tag, passing the encoded tag, through the child fragment
 * manager. A load error shows an error view only while no tabs exist. A RefreshDataEvent keyed by
 * the simple class name reloads the tags when none are loaded.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.CommonFragmentPagerAdapter;
import com.lorrorex.zhiyuan.bean.LoadNewsTagsCompleteEvent;
import com.lorrorex.zhiyuan.bean.LoadNewsTagsErrorEvent;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.NewsModel;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.share.PageInfoSelectListener;
import com.lorrorex.zhiyuan.view.share.PageInformationTitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollegeRelativeInfoFragment extends  BaseFragment{

    private PageInformationTitleBar titleBar;
    /**
     * Created together with the fragment and attached to the title bar in initViews.
     */
    private PageInfoSelectListener tabClickListener = new CollegeRelativeTabListener(this);
    private CommonFragmentPagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * The tags currently shown as tabs; it is null until the first successful load, and the error
     * and refresh handlers check it.
     */
    private List<String> tags;

    private void initViews(View view){
        titleBar = (PageInformationTitleBar) view.findViewById(R.id.college_realtive_info_tab_indicator);
        titleBar.setOnTitleClickListener(tabClickListener);
        viewPager = (ViewPager) view.findViewById(R.id.college_relative_info_viewpager);
        // Keeps up to four pages on each side of the current one alive instead of re-creating them
        // when swiping.
        viewPager.setOffscreenPageLimit(4);
        addErrorView((ViewGroup) view.findViewById(R.id.relative_info_container), null);
    }

    /**
     * A null list is ignored. Tabs and pages are rebuilt only on the first load or when
     * AppUtils.isSameList reports a different list, so an identical reload keeps the existing
     * pages. A rebuild replaces the whole adapter.
     */
    private void showTabs(List<String> tags){
        if(tags != null){
            boolean change = false;
            if (this.tags != null && tags != null) {
                change = !AppUtils.isSameList(this.tags, tags);
            } else {
                change = true;
            }
            if (change) {
                this.tags = tags;
                String[] titles = new String[this.tags.size()];
                titleBar.setTitles(this.tags.toArray(titles), 0);
                List<Fragment> infoList = new ArrayList<>();
                for(String tag : tags){
                    CollegeRelativeInfoSubFragment tabContentFragment = new CollegeRelativeInfoSubFragment(StringUtil.encode(tag));
                    infoList.add(tabContentFragment);
                }
                // Pages are added through this fragment's child fragment manager.
                pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), infoList);
                viewPager.setAdapter(pagerAdapter);
            }
        }
    }

    /**
     * Used as the key for the tag request and for matching its events; it is the fully qualified
     * class name.
     */
    public String getFragmentTag() {
        return CollegeRelativeInfoFragment.class.getName();
    }

    @Override
    protected void addErrorView(ViewGroup errorContainer,
                                ViewGroup.LayoutParams params) {
        // The error view fills its container, and its retry listener calls back into this
        // fragment.
        errorView = new DefaultErrorView(errorContainer.getContext());
        errorView.setErrorListener(new RelativeInfoRetryListener(this));
        FrameLayout.LayoutParams errorLParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        errorContainer.addView(errorView, errorLParams);
    }

    /**
     * Shows the loading state first, then requests tags under getFragmentTag() so that only this
     * fragment's events are handled.
     */
    public void loadTags(boolean fromCache){
        showError(ErrorType.Loading);
        NewsModel.loadNewsTags(this, getFragmentTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_college_relative_info, null);
        initViews(rootView);
        // Unregistering happens only in onDestroy, so this check avoids a second registration when
        // the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hideError();
        loadTags(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A missing or empty tag list shows the no-data view; otherwise the tabs are (re)built.
     */
    public void onEvent(LoadNewsTagsCompleteEvent event){
        if(event != null && getFragmentTag() != null && getFragmentTag().equals(event.getEventKey())){
            if(event.infomationData == null || event.infomationData.tags == null || event.infomationData.tags.size() < 1){
                showError(ErrorType.NoData);
            } else {
                hideError();
                showTabs(event.infomationData.tags);
            }
        }
    }

    public void onEvent(LoadNewsTagsErrorEvent event){
        if (event == null || event.getEventKey() == null) {
            return;
        }
        if (event.getEventKey().equals(getFragmentTag())) {
            // The error view appears only when no tabs exist yet, so a failed reload does not
            // cover tabs that already work.
            if(tags == null || tags.size() <= 0) {
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    showError(ErrorType.NetworkNotAvailable);
                } else {
                    showError(ErrorType.Error);
                }
            } else {
                //tabs不为空时不出现error view
                hideError();
            }
        }
    }

    public void onEvent(RefreshDataEvent event) {
        if (event == null
                || !CollegeRelativeInfoFragment.class.getSimpleName().equals(event.getEventKey())) {
            return;
        }
        // Reloads only when no tags are loaded; existing tabs are left as they are.
        if (tags == null || tags.size() < 1){
            loadTags(false);
        }

    }
}
