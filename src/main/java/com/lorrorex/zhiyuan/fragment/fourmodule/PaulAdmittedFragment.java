/*
 * Fragment with a title bar of three tabs over a ViewPager of three child fragments: teacher list,
 * teacher videos and related college info. initViews loads the titles and wires the title bar to
 * AdmittedTabClickListener, and setupPager then fills both the bar and the pager. The tab titles,
 * the fragment list and the indexes in AdmittedTabClickListener share one order, so reordering one
 * means reordering all three. The fragment also supplies its own error view, whose retry goes
 * through AdmittedErrorListener.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.CommonFragmentPagerAdapter;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.college.CollegeRelativeInfoSubFragment;
import com.lorrorex.zhiyuan.fragment.teacher.TeacherListFragment;
import com.lorrorex.zhiyuan.fragment.teacher.TeacherVideoListFragment;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.share.PageTitleBar;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PaulAdmittedFragment extends BaseFragment {

    private List<String> tabTitles;

    private CommonFragmentPagerAdapter pagerAdapter;

    private PageTitleBar tabIndicator;
    /**
     * Built with the field, so the listener holds this fragment before any view exists; it reads
     * listViewPager only when a tab is tapped.
     */
    private PageTitleSelectListener tabClickListener = new AdmittedTabClickListener(this);

    /**
     * Package-private so AdmittedTabClickListener can switch pages.
     */
    ViewPager listViewPager;

    private void initViews(View root) {

        loadTabTitles();

        tabIndicator = (PageTitleBar) root
                .findViewById(R.id.paul_admitted_tab_indicator);
        tabIndicator.setOnTitleClickListener(tabClickListener);
        tabIndicator.setPageTitleBackground(Color.WHITE);

        listViewPager = (ViewPager) root.findViewById(R.id.paul_admitted_list_viewpager);
        // With three pages, a limit of 3 keeps every page alive while off screen, so switching
        // tabs does not rebuild them.
        listViewPager.setOffscreenPageLimit(3);

        setupPager();
    }

    private void setupPager() {
        // Titles must be loaded before this call; 0 selects the first tab, matching the pager's
        // starting page.
        tabIndicator.setTitles(tabTitles.toArray(new String[tabTitles.size()]), 0);

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new TeacherListFragment());
        fragmentList.add(new TeacherVideoListFragment());
        fragmentList.add(new CollegeRelativeInfoSubFragment(StringUtil.buildKeyword("专业")));

        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new CommonFragmentPagerAdapter(this.getChildFragmentManager(), fragmentList);
        listViewPager.setAdapter(pagerAdapter);
    }

    public void loadTabTitles() {
        // Clearing first keeps a repeated call from adding the titles twice.
        if (tabTitles == null) tabTitles = new ArrayList<String>();
        tabTitles.clear();
        tabTitles.add("名师");
        tabTitles.add("课堂");
        tabTitles.add("资讯");
    }

    @Override
    protected void addErrorView(ViewGroup viewGroup, ViewGroup.LayoutParams params) {
        // The passed params are not used; the error view fills the whole parent through
        // FrameLayout MATCH_PARENT params.
        errorView = new DefaultErrorView(viewGroup.getContext());
        errorView.setErrorListener(new AdmittedErrorListener(this));
        ViewGroup.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(errorView, params2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paul_admitted, container, false);
        initViews(view);
        return view;
    }

}
