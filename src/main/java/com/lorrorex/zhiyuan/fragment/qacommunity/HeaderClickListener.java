/*
 * Click handler for the Q&A home header: the 'my' container and the search button each open their
 * page through AppNavigator, then pass a label, Mine or Search, to ZhiyuanApplication.d().onEvent;
 * other views are ignored.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.AppNavigator;

class HeaderClickListener implements View.OnClickListener{
	final QACommnuityHomeFragment fragment;

	HeaderClickListener(QACommnuityHomeFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.question_home_headbar_my_container:
			AppNavigator.openMyQaCommunity(fragment.getHostActivity());
			ZhiyuanApplication.d().onEvent("Mine");
			break;
		case R.id.search_btn:
			AppNavigator.openQaSearch(fragment.getHostActivity());
			ZhiyuanApplication.d().onEvent("Search");
			break;
		default:
			break;
		}
	}
}
