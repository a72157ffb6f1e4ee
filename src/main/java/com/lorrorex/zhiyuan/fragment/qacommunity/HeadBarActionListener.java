/*
 * Head bar click handler for the Q&A home fragment: the Right button opens the personal Q&A
 * community page from the host activity, and every other button is ignored.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class HeadBarActionListener implements OnHeadBarClickListener{
	final QACommnuityHomeFragment fragment;
	HeadBarActionListener(QACommnuityHomeFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onHeadBarClick(HeadBarButton headBarButton) {
		switch (headBarButton) {
		case Right:
			AppNavigator.openMyQaCommunity(fragment.getHostActivity());
			break;
		default:
			break;
		}
	}

}
