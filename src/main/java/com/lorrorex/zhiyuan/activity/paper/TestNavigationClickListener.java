/*
 * Handles the VIP test's navigation buttons. Previous steps back one page, or from the first page
 * leaves for the question web page. Next page delegates to the activity. Submit asks for
 * confirmation through SubmitConfirmListener when every question is answered; otherwise it marks
 * the current page visited, expands its current group and shows a warning toast.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

class TestNavigationClickListener implements View.OnClickListener {
    final PersonalityVIPTestActivity activity;

    TestNavigationClickListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.pre_question:
                // From page 0 this gives -1, which takes the leaving branch instead of loading a
                // page.
                int prePage = activity.currentPage - 1;
                if (prePage >= 0) {
                    activity.loadPage(prePage);
                } else {
                    //返回
                    StringBuffer buffer = new StringBuffer();
                    // Builds the question page address with the session id and the stored VIP
                    // service id as query parameters, in the form
                    // questionUrl?sid=<session>&vip_service_id=<id>.
                    buffer.append(ServerConfig.questionUrl)
                            .append("?sid=").append(SignInUser.getInstance().getSessionId())
                            .append("&vip_service_id=").append(String.valueOf(SettingPreferences.getInstance(activity).getVipServiceId()));
                    AppNavigator.openCustomWebView(activity, "", buffer.toString(), false, true);
                    // The slide animation is set before finish so that the leaving screen slides
                    // out to the right.
                    activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                    activity.finish();
                }
                break;
            case R.id.next_page:
                activity.goToNextPage();
                break;
            case R.id.submit_answer:
                // 全部作答后才可提交
                if (activity.adapter.isAllAnswered()) {
                    DialogHelper.showFourButtonDialog(activity, "",
                            activity.getResources().getString(R.string.test_dialog_vip_title),
                            "确认", "取消", new SubmitConfirmListener(this));
                } else {
                    // The current page is recorded as visited before updateVisitedState runs, so
                    // that call already includes this page.
                    activity.visitedPages.add(activity.currentPage);
                    activity.updateVisitedState();
                    activity.expandCurrentGroup();
                    activity.showToast(R.string.cannot_submit_answer, ToastType.ATTENTION);
                }
                break;
            default:
                break;
        }
    }
}
