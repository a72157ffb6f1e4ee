/*
 * Routes taps from the search bar, the "my" header area, the add button and the to-top button to
 * navigation or scrolling. Each navigation case also logs a named tracker event. The to-top case
 * hides the button first, then posts the scroll to the list so the jump runs on a later pass of
 * the list's message queue.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.AppNavigator;

class HomeClickListener implements View.OnClickListener{
	final LoveShareHomeFragment fragment;

	HomeClickListener(LoveShareHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.search_bar_input:
			// The search input and its container share one case, so a tap on either opens the same
			// search screen and logs "Search" once.
			case R.id.search_bar_cotainer_content:
				AppNavigator.openQaSearch(fragment.getHostActivity());
				ZhiyuanApplication.getEventTracker().onEvent("Search");
				break;
			case R.id.question_home_headbar_my_container:
				AppNavigator.openMyQaCommunity(fragment.getHostActivity());
				ZhiyuanApplication.getEventTracker().onEvent("Mine");
				break;
			case R.id.question_add_btn:
				AppNavigator.openQuestionPublish(fragment.getActivity());
				ZhiyuanApplication.getEventTracker().onEvent("AskQuestion");
				break;
			case R.id.to_top_btn:
				// The button stays hidden until hideHeader makes it visible again on a later
				// downward scroll.
				fragment.toTopButton.setVisibility(View.GONE);
				fragment.recyclerView.post(new ScrollToTopRunnable(this));
				break;
			default:
				break;
		}
	}
}
