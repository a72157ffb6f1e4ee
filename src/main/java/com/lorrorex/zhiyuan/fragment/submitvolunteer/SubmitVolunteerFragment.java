/*
 * Shows the volunteer-submission hub screen. onCreateView inflates the layout, and
 * bindClickListeners points sixteen views, four per entry, at this fragment as their one click
 * listener. onClick maps each group of four ids to one action: the ranking list, the report (which
 * depends on sign-in state), the assessment purchase or the service purchase. No state is kept
 * between clicks.
 */
package com.lorrorex.zhiyuan.fragment.submitvolunteer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.AppNavigator;

public class SubmitVolunteerFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment machinery adds the view to the
        // container itself.
        final View layout = inflater.inflate(R.layout.fragment_submit_volunteer, container, false);
        bindClickListeners(layout);
        return layout;
    }

    /**
     * Every view in a group gets the same listener, so a tap on the container, its image or either
     * text line has the same effect; an id missing from the layout would make findViewById return
     * null and throw here.
     */
    private void bindClickListeners(View layout){
        //志愿排名
        layout.findViewById(R.id.vol_ranking_bigknock).setOnClickListener(this);
        layout.findViewById(R.id.vol_ranking_big).setOnClickListener(this);
        layout.findViewById(R.id.vol_ranking_text).setOnClickListener(this);
        layout.findViewById(R.id.vol_ranking_text_content).setOnClickListener(this);
        //志愿报告
        layout.findViewById(R.id.vol_report_of_bigattention).setOnClickListener(this);
        layout.findViewById(R.id.vol_report_of_bigattention_img).setOnClickListener(this);
        layout.findViewById(R.id.vol_report_of_bigattention_text).setOnClickListener(this);
        layout.findViewById(R.id.vol_report_of_bigattention_text_content).setOnClickListener(this);
        //志愿评测
        layout.findViewById(R.id.vol_assessment_of_bigattention).setOnClickListener(this);
        layout.findViewById(R.id.vol_assessment_of_bigattention_img).setOnClickListener(this);
        layout.findViewById(R.id.vol_assessment_of_bigattention_text).setOnClickListener(this);
        layout.findViewById(R.id.vol_assessment_of_bigattention_text_content).setOnClickListener(this);
        //志愿填报规划
        layout.findViewById(R.id.vol_service_of_bigattention).setOnClickListener(this);
        layout.findViewById(R.id.vol_service_of_bigattention_img).setOnClickListener(this);
        layout.findViewById(R.id.vol_service_of_bigattention_text).setOnClickListener(this);
        layout.findViewById(R.id.vol_service_of_bigattention_text_content).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed in the switch fall through without any action.
        int id = v.getId();
        switch (id) {
            case R.id.vol_ranking_bigknock:
            case R.id.vol_ranking_big:
            case R.id.vol_ranking_text:
            case R.id.vol_ranking_text_content:
                AppNavigator.openRankList(getHostActivity());
                break;
            case R.id.vol_report_of_bigattention:
            case R.id.vol_report_of_bigattention_img:
            case R.id.vol_report_of_bigattention_text:
            case R.id.vol_report_of_bigattention_text_content:
                // A signed-in user gets the VIP report status request through DialogHelper; a user
                // who is not signed in is sent to the VIP details page instead.
                if (SignInUser.getInstance().isSignIn()) {
                    DialogHelper.requestVipReportStatus(getHostActivity());
                } else {
                    AppNavigator.openVipDetailsPage(getHostActivity());
                }
                break;
            case R.id.vol_assessment_of_bigattention:
            case R.id.vol_assessment_of_bigattention_img:
            case R.id.vol_assessment_of_bigattention_text:
            case R.id.vol_assessment_of_bigattention_text_content:
                // Assessment and service entries open their purchase pages whatever the sign-in
                // state.
                AppNavigator.openPurchaseAssessment(getHostActivity());
                break;
            case R.id.vol_service_of_bigattention:
            case R.id.vol_service_of_bigattention_img:
            case R.id.vol_service_of_bigattention_text:
            case R.id.vol_service_of_bigattention_text_content:
                AppNavigator.openPurchaseService(getHostActivity());
                break;
        }
    }

}
