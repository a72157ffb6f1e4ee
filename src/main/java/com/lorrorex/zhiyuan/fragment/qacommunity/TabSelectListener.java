/*
 * Title-bar handler for the Q&A home: the chosen index switches the ViewPager page without
 * animation, then indexes 0, 1 and 2 each pass their own label to ZhiyuanApplication.d().onEvent,
 * while other indexes only switch.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

class TabSelectListener implements PageTitleSelectListener {
	final QACommnuityHomeFragment fragment;

	TabSelectListener(QACommnuityHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageTitleSelected(int index) {
		fragment.viewPager.setCurrentItem(index, false);

		switch (index) {
		case 0:
			ZhiyuanApplication.d().onEvent("NewestQuestion");
			break;
		case 1:
			ZhiyuanApplication.d().onEvent("DailyHotQuestion");
			break;
		case 2:
			ZhiyuanApplication.d().onEvent("WeeklyHotQuestion");
			break;
		default:
			break;
		}
	}

}
