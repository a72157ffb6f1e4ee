/*
 * Dispatches taps on the look-college page's entry tiles to their screens. Search is launched
 * directly with an Intent carrying a skipMark extra, and every other tile goes through
 * AppNavigator. The relative-info tile and the career-test tile also log tracking events. A view
 * id that matches no case does nothing.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.content.Intent;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.college.SearchActivity;
import com.lorrorex.zhiyuan.view.AppNavigator;

class LookCollegeClickListener implements View.OnClickListener{
    final LookCollegeFragment fragment;
    LookCollegeClickListener(LookCollegeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_lookcollege_search:
                Intent intent = new Intent(fragment.getHostActivity(), SearchActivity.class);
                // The skipMark value of 1003 is passed unchanged to SearchActivity, and its
                // meaning is decided there. The activity is started through the fragment rather
                // than the host activity.
                intent.putExtra("skipMark", 1003);
                fragment.startActivity(intent);
                break;
            // 视频列表
            case R.id.fragment_college_lookcollege_video_container:
                AppNavigator.openTeacherVideoList(fragment.getHostActivity());
                break;
            // 问答
            case R.id.fragment_college_relativeinfo_container:
                // This branch passes getActivity(), while the others pass getHostActivity(). The
                // tracking event is logged after navigation is requested.
                AppNavigator.openCollegeRelativeInfo(fragment.getActivity());
                ZhiyuanApplication.getEventTracker().onEvent("AskAnswerEntrance");
                break;
            // 院校查询
            case R.id.fragment_college_lookcollege_queryschool_container:
                AppNavigator.openSchoolSearch(fragment.getHostActivity());
                break;
            // 专业查询
            case R.id.fragment_college_lookcollege_querymajor_container:
                AppNavigator.openMajorSelect(fragment.getHostActivity());
                break;
            // 批次查询
            case R.id.fragment_college_lookcollege_querybatch_container:
                AppNavigator.openBatchQuery(fragment.getHostActivity());
                break;
            // 排行榜
            case R.id.fragment_college_lookcollege_ranklist_container:
                AppNavigator.openRankList(fragment.getHostActivity()) ;
                break;
            // 全部专业
            case R.id.fragment_college_lookcollege_allProfession_container:
                AppNavigator.openProfessionAll(fragment.getHostActivity());
                break;
            // 职业测试
            case R.id.fragment_college_lookcollege_occupation_test_container:
                // Here the event is logged before navigating, the reverse of the relative-info
                // branch.
                ZhiyuanApplication.getEventTracker().onEvent("CareerTestingStart");
                AppNavigator.openPersonalityTestEnter(fragment.getHostActivity());
                break;
        }        
    }
}
