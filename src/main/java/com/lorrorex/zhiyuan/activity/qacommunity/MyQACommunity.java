/*
 * Hosts the user's own question lists in three tabs, each backed by a MyQuestionListFragment:
 * questions, answers and followed questions. The PageTitleBar titles and the ViewPager pages share
 * the index order 0 to 2. The tab, back and head bar listeners call back into this activity. It is
 * registered with EventBus from onCreate until onDestroy. A QAMyMessageStatusChangedEvent sets
 * each tab's new-message dot, hides the dot on the current tab and reloads that tab, while a
 * PublishPostEvent closes the screen.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.CommonFragmentPagerAdapter;
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.bean.QAMyMessageStatusChangedEvent;
import com.lorrorex.zhiyuan.fragment.qacommunity.MyQuestionListFragment;
import com.lorrorex.zhiyuan.fragment.qacommunity.QuestionListType;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.view.share.PageTitleBar;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 问吧：我的问答首页
 * 
 * 
 */
public class MyQACommunity extends BaseActivity {

	// 数据显示controller
	ViewPager viewPager;

	PageTitleBar titleBar;

	// 列表适配器
	private CommonFragmentPagerAdapter pagerAdapter;

	/**
	 * 返回按钮监听
	 */
	private View.OnClickListener backClickListener = new MyQACommunityClickListener(this);

	/**
	 * 展示列表的title点击切换listener
	 */
	private PageTitleSelectListener titleClickListener = new MyQACommunityTabListener(this);

	/**
	 * 最上层title点击事件接口实现
	 */
	private OnHeadBarClickListener msgStatusListener = new MyQACommunityTopBarListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_mine);

		// syncMessageStatus is called after initViews, so any status event it leads to finds
		// titleBar already created.
		EventBus.getDefault().register(this);
		initViews();
		AppLifecycleUtil.syncMessageStatus();
	}

	@Override
	public void onBackPressed() {
		// Message status is synced again before the activity finishes through the normal back
		// handling.
		AppLifecycleUtil.syncMessageStatus();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops status events from touching views of a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 初始化view内容
	 */
	private void initViews() {
		findViewById(R.id.my_qa_back_layout).setOnClickListener(backClickListener);
		findViewById(R.id.my_qa_back).setOnClickListener(backClickListener);
		// 添加title
		titleBar = (PageTitleBar) findViewById(R.id.my_tab_indicator);
		titleBar.setTitles(getTabTitles(), 0);
		titleBar.setOnTitleClickListener(titleClickListener);
		titleBar.setPageTitleBackground(Color.WHITE);
		// 添加viewPager
		viewPager = (ViewPager) findViewById(R.id.my_list_viewpager);
		// A limit of 3 with only three pages keeps every page in memory once it has been created.
		viewPager.setOffscreenPageLimit(3);
		// 绑定数据
		List<Fragment> fragments = new ArrayList<Fragment>();

		// Fragment order must match getTabTitles and the indicator indices used in onEvent: 0
		// questions, 1 answers, 2 follows.
		fragments.add(new MyQuestionListFragment(QuestionListType.QUESTION));
		fragments.add(new MyQuestionListFragment(QuestionListType.ANSWER));
		fragments.add(new MyQuestionListFragment(QuestionListType.FOCUS));
		pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 获取tab页的标题列表
	 */
	private String[] getTabTitles() {
		return new String[] { getResources().getString(R.string.my_question),
				getResources().getString(R.string.my_answer),
				getResources().getString(R.string.my_interesting_question) };
	}

	/**
	 * 加载当前tab的数据
	 * 
	 * @param tabIndex
	 */
	public void loadTabData(int tabIndex) {
		// Passes the tab index to AppLifecycleUtil.syncTabStatus; MyQACommunityEmptyCallback
		// receives the outcome.
		AppLifecycleUtil.syncTabStatus(this, tabIndex, new MyQACommunityEmptyCallback(this));
	}

	/**
	 * 新消息到来
	 * 
	 * @param event
	 */
	public void onEvent(QAMyMessageStatusChangedEvent event) {
		if (event != null && event.data != null && event.data.msg_status != null) {
			// For example, with the questions and follows flags set and tab 1 selected, dots show
			// on tabs 0 and 2, tab 1's dot is hidden, and tab 1 reloads.
			titleBar.setIndicatorVisible(0, event.data.msg_status.questions);
			titleBar.setIndicatorVisible(1, event.data.msg_status.answers);
			titleBar.setIndicatorVisible(2, event.data.msg_status.follows);
			titleBar.hideIndicator(titleBar.getCurrentSelectedTitle());
			loadTabData(titleBar.getCurrentSelectedTitle());
		}
	}

	/**
	 * 发布帖子后关闭页面
	 * 
	 * @param event
	 */
	public void onEvent(PublishPostEvent event) {
		// Any publish event that carries a post closes this screen.
		if (event != null && event.post != null) {
			finish();
		}
	}
}
