/*
 * Q&A community home screen: a header with search and personal-page entries and a new-message
 * badge, above three titled tabs whose ViewPager pages are QuestionListFragment lists for type=0,
 * type=1 and type=2. Title clicks reach the pager through TabSelectListener, and header clicks
 * reach AppNavigator through HeaderClickListener and HeadBarActionListener. Registered with
 * EventBus from view creation until onDestroy, it jumps back to the first tab when a post is
 * published and toggles the badge on message-status events.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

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
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.bean.QAMyMessageStatusChangedEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.share.PageTitleBar;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QACommnuityHomeFragment extends BaseFragment {

	private PageTitleBar titleBar;
	/**
	 * Package-visible so TabSelectListener can switch pages.
	 */
	ViewPager viewPager;
	private List<String> tabTitles;
	private CommonFragmentPagerAdapter pagerAdapter;
	private HeadBar headBar;
	private View newMsgView;
	private PageTitleSelectListener tabListener = new TabSelectListener(this);
	private View.OnClickListener clickListener = new HeaderClickListener(this);
	private OnHeadBarClickListener headBarListener = new HeadBarActionListener(
			this);

	private void bindViews(final View contentView) {
		headBar = (HeadBar) contentView
				.findViewById(R.id.qa_home_headbar);

		headBar.setOnHeadBarClickListener(headBarListener);

		contentView.findViewById(R.id.search_btn).setOnClickListener(
				clickListener);

		View myView = contentView
				.findViewById(R.id.question_home_headbar_my_container);
		myView.setOnClickListener(clickListener);
		titleBar = (PageTitleBar) contentView
				.findViewById(R.id.question_list_tab_indicator);
		titleBar.setOnTitleClickListener(tabListener);
		titleBar.setPageTitleBackground(Color.WHITE);

		viewPager = (ViewPager) contentView
				.findViewById(R.id.question_list_viewpager);

		// A limit of 3 with three pages keeps every tab's fragment alive when switching tabs.
		viewPager.setOffscreenPageLimit(3);
		newMsgView = contentView
				.findViewById(R.id.question_home_headbar_new_msg);
	}

	private void setupViewPager() {
		// Reads tabTitles, so initTabTitles must run first; title 0 is selected to match the
		// pager's starting page.
		titleBar.setTitles(
				tabTitles.toArray(new String[tabTitles.size()]), 0);
		List<Fragment> fragments = new ArrayList<Fragment>();
        // Only the first tab reloads when a post is published; all three show the add button.
        QuestionListFragment questionListFragment = new QuestionListFragment("type=0",true);
        questionListFragment.setRefreshOnPublish(true);
        fragments.add(questionListFragment);
		fragments.add(new QuestionListFragment("type=1",true));
		fragments.add(new QuestionListFragment("type=2",true));
		pagerAdapter = new CommonFragmentPagerAdapter(
				getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Clears before adding so repeated calls keep exactly three titles, matching the three pages
	 * by index.
	 */
	public void initTabTitles() {
		if (tabTitles == null) {
			tabTitles = new ArrayList<String>();
		}
		tabTitles.clear();
		tabTitles.add("\u6700\u65b0\u95ee\u9898");
		tabTitles.add("\u4eca\u65e5\u6700\u70ed");
		tabTitles.add("\u4e00\u5468\u6700\u70ed");
	}

	@Override
	protected void addErrorView(ViewGroup viewgroup,
			ViewGroup.LayoutParams params) {
		// Full-size error view whose retry only calls showError with Loading.
		errorView = new DefaultErrorView(viewgroup.getContext());
		errorView.setErrorListener(new RetryListener(this));
		FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		viewgroup.addView(errorView, pa);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.activity_qacommunity,
				container, false);
		bindViews(contentView);

		// greenrobot EventBus throws on a second register, and the view can be recreated before
		// onDestroy unregisters, so the check is needed.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initTabTitles();
		AppLifecycleUtil.syncMessageStatus();
		setupViewPager();
		return contentView;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(final PublishPostEvent event) {
		// Switches title and page together, without animation, to the tab whose list reloads on
		// publish.
		if (titleBar.getCurrentSelectedTitle() != 0) {
			titleBar.setSelectedIndex(0);
			viewPager.setCurrentItem(0, false);
		}
	}

	public void onEvent(final QAMyMessageStatusChangedEvent event) {
		// Events without data or msg_status leave the badge as it is.
		if (event == null || event.data == null
				|| event.data.msg_status == null) {
			return;
		}
		newMsgView.setVisibility(event.data.hasNewMessage() ? View.VISIBLE
				: View.GONE);
	}
}
