/*
 * Home screen of the question community. It shows three QuestionListFragment pages (newest,
 * hottest today, hottest this week) under a PageTitleBar, plus a head bar, a search button and a
 * "my" container. onCreate builds the titles, wires the views and asks AppLifecycleUtil to sync
 * message status. Only then does it create the fragments, because initFragments reads both
 * tabTitles and tabIndicator. While registered with EventBus, it reacts to two events: a
 * PublishPostEvent switches back to the first tab, and a QAMyMessageStatusChangedEvent toggles the
 * new-message marker.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.CommonFragmentPagerAdapter;
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.bean.QAMyMessageStatusChangedEvent;
import com.lorrorex.zhiyuan.fragment.qacommunity.QuestionListFragment;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.share.PageTitleBar;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** 问吧：首页 */
public class QACommunityHomeActivity extends BaseActivity {

	// 数据显示controller
	ViewPager viewPager;

	// 列表适配器
	private CommonFragmentPagerAdapter pagerAdapter;

	// headbar
	private HeadBar headBar;

	// 我的问答新消息提示
	private View newMsgView;

	/**
	 * 展示列表的title点击切换listener
	 */
	private PageTitleSelectListener titleClickListener = new QACommunityHomeTabListener(this);

	/**
	 * 控件点击事件listener
	 */
	private View.OnClickListener clickListener = new QACommunityHomeClickListener(this);

	/**
	 * 最上层title点击事件接口实现
	 */
	private OnHeadBarClickListener headBarListener = new QACommunityHomeTopBarListener(this);

	private PageTitleBar tabIndicator;

	/**
	 * Filled by initTabTitles; its order must match the fragments in initFragments.
	 */
	private List<String> tabTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_qacommunity);

		// Registered before syncMessageStatus, so a status event caused by that call can reach
		// onEvent, and newMsgView is already found by then.
		EventBus.getDefault().register(this);
		initTabTitles();
		initViews();
		AppLifecycleUtil.syncMessageStatus();
		// initFragments comes last because it needs tabTitles from initTabTitles and tabIndicator
		// from initViews.
		initFragments();
	}

	@Override
	public void onDestroy() {
		// Unregistering first keeps events from reaching views of a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/***
	 * 初始化view相关元素
	 */
	private void initViews() {
		headBar = (HeadBar) findViewById(R.id.qa_home_headbar);
		headBar.setOnHeadBarClickListener(headBarListener);
		findViewById(R.id.search_btn).setOnClickListener(clickListener);
		findViewById(R.id.question_home_headbar_my_container).setOnClickListener(clickListener);

		tabIndicator = (PageTitleBar) findViewById(R.id.question_list_tab_indicator);
		tabIndicator.setOnTitleClickListener(titleClickListener);
		tabIndicator.setPageTitleBackground(Color.WHITE);


		viewPager = (ViewPager) findViewById(R.id.question_list_viewpager);
		// With three pages and a limit of 3, all pages stay alive once created.
		viewPager.setOffscreenPageLimit(3);

		newMsgView = findViewById(R.id.question_home_headbar_new_msg);
	}

	private void initFragments() {
		String[] arr = new String[tabTitles.size()];
		// The presized array is filled by toArray; setTitles starts with index 0 selected.
		tabIndicator.setTitles(tabTitles.toArray(arr), 0);  
		// 绑定数据
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Only the first page, queried with "type=0", gets setRefreshOnPublish(true). It is the
		// page onEvent(PublishPostEvent) switches to.
		QuestionListFragment question = new QuestionListFragment("type=0", true);
		question.setRefreshOnPublish(true);
		fragments.add(question);
		fragments.add(new QuestionListFragment("type=1", true));
		fragments.add(new QuestionListFragment("type=2", true));
		pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void attachErrorView(ViewGroup contentContainer, ViewGroup.LayoutParams contentParam) {
		// The incoming contentParam is replaced with match-parent FrameLayout params, so the error
		// view fills the whole content container; retries go to QACommunityHomeRetryListener.
		errorView = new DefaultErrorView(contentContainer.getContext());
		errorView.setErrorListener(new QACommunityHomeRetryListener(this));
		contentParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		contentContainer.addView(errorView, contentParam);
	}

	public void initTabTitles() {
		// The list is created lazily and cleared on each call, so calling again still leaves
		// exactly three titles without duplicates.
		if (tabTitles == null) {
			tabTitles = new ArrayList<String>();
		}
		
		tabTitles.clear();
		tabTitles.add("最新问题");
		tabTitles.add("今日最热" );
		tabTitles.add("一周最热");
	}
	
	public void onEvent(PublishPostEvent event) {
		// If another tab is selected, the indicator and the pager both jump to tab 0, the pager
		// without animation. If tab 0 is already selected, nothing changes.
		if(tabIndicator.getCurrentSelectedTitle() != 0  ) {
			tabIndicator.setSelectedIndex(0);
			viewPager.setCurrentItem(0, false);
		}
		
	}
	
	/**
	 * 新消息到来更新统计数据
	 * 
	 * @param event
	 */
	public void onEvent(QAMyMessageStatusChangedEvent event) {
		if (event != null && event.data != null && event.data.msg_status != null) {
			// hasNewMessage decides the marker. An event without data or msg_status leaves the
			// marker as it was.
			newMsgView.setVisibility(event.data.hasNewMessage() ? View.VISIBLE : View.GONE);
		}
	}

}
