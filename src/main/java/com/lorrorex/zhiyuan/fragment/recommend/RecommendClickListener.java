/*
 * Routes every click on the recommend page by view id to its action: editing the score, jumping to
 * the account tab, opening a college list filtered by risk tier, the VIP entry, or the intro page.
 * All navigation uses the host activity of the RecommendFragment passed in, and the tab switch
 * also needs the fragment's mainActivity field. The three risk-tier cards and the VIP entry also
 * log an analytics event.
 */
package com.lorrorex.zhiyuan.fragment.recommend;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.fragment.NavigationTab;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;

class RecommendClickListener implements View.OnClickListener {

    final RecommendFragment recommendFragment;

    RecommendClickListener(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through to the default branch and do nothing, so a view added to the
        // layout needs its own case here as well as the listener set in initViews.
        switch (v.getId()) {
            case R.id.set_score_container:
                int score = SignInUser.getInstance().getUserScore();
                // The dialog opens prefilled with the user's current score and bounded by
                // ScoreUtil's maximum.
                DialogHelper.showScoreEditDialog(recommendFragment.getHostActivity(), ScoreUtil.getMaxScore(), score, true);
                break;
            case R.id.text_area:
            case R.id.text_subject:
                // mainActivity is set in initViews only when the host is a MainActivity, so this
                // branch depends on that host type.
                recommendFragment.mainActivity.switchTab(NavigationTab.MyLorroRex);
                recommendFragment.mainActivity.selectNavigationTab(NavigationTab.MyLorroRex);
                break;
            case R.id.recomment_high_risk_college_container:
                // The filter value is the tier's numeric code as a string, so this high-risk card
                // passes "3".
                AppNavigator.openCollegeListWithFilter(recommendFragment.getHostActivity(), RecommendFragment.LOW_RISK_PIE_ID,
                        "risk", String.valueOf(RiskLevel.HIGH_RISK.getCode()));
                ZhiyuanApplication.getAnalytics().onEvent("CardRisk");
                break;
            case R.id.recomment_mid_risk_college_container:
                AppNavigator.openCollegeListWithFilter(recommendFragment.getHostActivity(), RecommendFragment.LOW_RISK_PIE_ID,
                        "risk", String.valueOf(RiskLevel.MIDDLE_RISK.getCode()));
                ZhiyuanApplication.getAnalytics().onEvent("CardSafe");
                break;
            case R.id.recomment_low_risk_college_container:
                AppNavigator.openCollegeListWithFilter(recommendFragment.getHostActivity(), RecommendFragment.LOW_RISK_PIE_ID,
                        "risk", String.valueOf(RiskLevel.LOW_RISK.getCode()));
                ZhiyuanApplication.getAnalytics().onEvent("CardGuarantee");
                break;
            case R.id.recomment_vip_service_container:
                ZhiyuanApplication.getAnalytics().onEvent("vipentrance_shouye");
                // Signed-in users get their VIP report status requested; everyone else is sent to
                // the VIP details page instead.
                if (SignInUser.getInstance().isSignIn()) {
                    DialogHelper.requestVipReportStatus(recommendFragment.getHostActivity());
                } else {
                    AppNavigator.openVipDetailsPage(recommendFragment.getHostActivity());
                }
                break;
            case R.id.recommend_explain:
                AppNavigator.openRecommendIntro(recommendFragment.getHostActivity());
                break;
            default:
                break;
        }
    }

}
