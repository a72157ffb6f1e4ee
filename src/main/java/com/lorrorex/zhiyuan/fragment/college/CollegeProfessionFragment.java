/*
 * Shows one college's major score lines and its popular majors, filled in asynchronously through
 * EventBus events. loadMajorSummary stores the college id and asks CollegeDetailModel for the
 * summary, using the signed-in user's session, subject and encoded province. Completion events
 * update the views only when their college id and subject match the stored id and the current
 * user's subject. The lock flag in the result shows or hides two unlock overlays, and tapping an
 * overlay leads to login or purchase. Sign-in and unlock events request the summary again.
 * onCreateView builds the views and registers for events, and onDestroyView unregisters, so
 * handlers only touch views that exist.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.college.MajorLineAdapter;
import com.lorrorex.zhiyuan.adapter.college.RelatedMajorAdapter;
import com.lorrorex.zhiyuan.bean.LoadCollegeLinesCompleteEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeMajorSummaryCompleteEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeMajorSummaryErrorEvent;
import com.lorrorex.zhiyuan.bean.MyLockStateEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.CollegeDetailModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.CollegeLines;
import com.lorrorex.zhiyuan.model.contact.CollegeMajorSummaryData;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.ImageProgressBar;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CollegeProfessionFragment extends BaseFragment implements
        View.OnClickListener {

    private View rootView;
    private MajorLineAdapter majorAdapter;
    private RelatedMajorAdapter hotMajorAdapter;

    private LinearLayout majorHotLoadingContainer;
    /**
     * Starts visible as the loading area, and is reused to show the no-data tip when a load fails
     * or returns no lines.
     */
    private View majorLineLoadingContainer;
    private ImageProgressBar loadingView;
    private TextView loadingText;
    /**
     * Header row of the score-line list, with three year labels that showLineTips fills in.
     */
    private View majorLineListHeader;

    private ListView majorListView;
    private ListView hotMajorListView;

    /**
     * Overlay over the score lines, shown while the result's is_lock flag is true;
     * hotMajorUnlockContainer does the same for the popular-majors list.
     */
    private View majorUnlockContainer;
    private View hotMajorUnlockContainer;

    /**
     * Set by loadMajorSummary, matched against each result's collegeID, and reused by the reload
     * handlers; it stays 0 if loadMajorSummary has not been called.
     */
    private int collegeId;

    /**
     * Despite its name this opens no dialog: it sends users who are not signed in to login, and
     * signed-in users to the purchase/unlock screen.
     */
    private void showUnlockDialog() {
        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(getHostActivity());
        } else {
            AppNavigator.openPurchaseUnlock(getHostActivity());
        }
    }

    private void initViews(View view) {
        // 热门专业相关
        majorHotLoadingContainer = (LinearLayout) view
                .findViewById(R.id.major_hot_loading_container);
        // 专业分数线相关
        majorListView = (ListView) view.findViewById(R.id.major_list_view);
        majorLineListHeader = view.findViewById(R.id.major_line_list_header);
        majorAdapter = new MajorLineAdapter(getHostActivity());
        majorListView.setAdapter(majorAdapter);
        // Both lists are disabled and non-focusable, so their rows take no taps or focus and only
        // the unlock overlays react to clicks.
        majorListView.setEnabled(false);
        majorListView.setFocusable(false);
        majorLineLoadingContainer = view
                .findViewById(R.id.major_line_loading_container);
        loadingView = (ImageProgressBar) view
                .findViewById(R.id.errorview_loading_view);
        loadingText = (TextView) view
                .findViewById(R.id.errorview_loading_text);
        // Stays visible from creation until a summary event either hides it or turns it into the
        // no-data message.
        majorLineLoadingContainer.setVisibility(View.VISIBLE);

        majorUnlockContainer = view.findViewById(R.id.major_unlock_container);
        majorUnlockContainer.setOnClickListener(this);
        View unlockPromot = view.findViewById(R.id.major_unlock_tv);
        unlockPromot.setOnClickListener(this);

        hotMajorListView = (ListView) view.findViewById(R.id.major_hot_list_view);
        hotMajorAdapter = new RelatedMajorAdapter(getHostActivity());
        hotMajorListView.setAdapter(hotMajorAdapter);
        hotMajorListView.setEnabled(false);
        hotMajorListView.setFocusable(false);

        hotMajorUnlockContainer = view.findViewById(R.id.hot_major_unlock_container);
        hotMajorUnlockContainer.setOnClickListener(this);
        View unlockPromot2 = view.findViewById(R.id.hot_major_unlock_tv);
        unlockPromot2.setOnClickListener(this);
    }

    /**
     * The adapter gets the list even when it is null or empty. The header years are set only when
     * the first entry has exactly three year lines, and they are set in reverse order: if lines
     * holds years A, B, C at indexes 0, 1, 2, the header reads C, B, A.
     */
    private void showLineTips(List<CollegeMajorSummaryData.MajorLine> lineList) {
        majorAdapter.setLines(lineList);
        if (lineList != null && lineList.size() >= 1) {
            CollegeMajorSummaryData.MajorLine majorLine = lineList.get(0);
            if (majorLine.lines != null && majorLine.lines.size() == 3) {
                TextView line1Tip = (TextView) majorLineListHeader
                        .findViewById(R.id.major_line1_tip);
                line1Tip.setText(String.valueOf(majorLine.lines.get(2).year));
                TextView line2Tip = (TextView) majorLineListHeader
                        .findViewById(R.id.major_line2_tip);
                line2Tip.setText(String.valueOf(majorLine.lines.get(1).year));
                TextView line3Tip = (TextView) majorLineListHeader
                        .findViewById(R.id.major_line3_tip);
                line3Tip.setText(String.valueOf(majorLine.lines.get(0).year));
            }
        }
    }

    private void handleMajorLines(List<com.lorrorex.zhiyuan.model.contact.CollegeLines.MajorLine> lineList) {
        if (lineList != null && lineList.size() >= 1) {
            CollegeLines.MajorLine majorLine = lineList.get(0);
            if (majorLine.lines != null && majorLine.lines.size() == 3) {
            }
        }
    }

    /**
     * The id is stored before the request is sent, so the completion event can be matched against
     * it.
     */
    public void loadMajorSummary(int collegeId) {
        this.collegeId = collegeId;
        CollegeDetailModel.getInstance().loadCollegeMajorSummary(collegeId,
                SignInUser.getInstance().getSessionId(), SignInUser.getInstance().getUserSubject(),
                StringUtil.encode(SignInUser.getInstance().getUserProvince()));
    }

    @Override
    public void onClick(View v) {
        // All four unlock views share this one handler.
        switch (v.getId()) {
            case R.id.major_unlock_container:
            case R.id.major_unlock_tv:
            case R.id.hot_major_unlock_container:
            case R.id.hot_major_unlock_tv:
                showUnlockDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_college_profession,
                container, false);
        // Registration happens before initViews builds the views; the events are expected to be
        // delivered later, after initViews has run.
        EventBus.getDefault().register(this);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Results for another college or subject are ignored. Otherwise only the major_lines part is
     * passed on to handleMajorLines.
     */
    public void onEvent(LoadCollegeLinesCompleteEvent event) {
        if (event != null
                && event.subjectID == SignInUser.getInstance().getUserSubject()
                && this.collegeId == event.collegeID) {
            if (event.collegeLines != null && event.collegeLines.lines != null
                    && event.collegeLines != null) {
                handleMajorLines(event.collegeLines.major_lines);
            }
        }
    }

    /**
     * When a result's college or subject does not match, the view is left unchanged. A result with
     * no collegeLines is treated as no data for both sections, and no college or subject check is
     * done in that case.
     */
    public void onEvent(LoadCollegeMajorSummaryCompleteEvent event) {
        if (event != null) {
            if (event.collegeLines != null) {
                if (event.subjectID == SignInUser.getInstance().getUserSubject()
                        && this.collegeId == event.collegeID) {
                    // With at least one major line, the loading area is swapped for the header and
                    // list; with none, the loading area stays and shows the no-data tip with the
                    // spinner hidden.
                    if(event.collegeLines.major_lines != null && event.collegeLines.major_lines.size() >= 1){
                        majorLineLoadingContainer.setVisibility(View.GONE);
                        majorLineListHeader.setVisibility(View.VISIBLE);
                        showLineTips(event.collegeLines.major_lines);
                    } else if(event.collegeLines.major_lines == null || event.collegeLines.major_lines.size() < 1) {
                        majorLineListHeader.setVisibility(View.GONE);
                        majorLineLoadingContainer.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        loadingText.setVisibility(View.VISIBLE);
                        loadingText.setText(getHostActivity().getResources().getString(R.string.collegeDetail_no_data_tip));
                    }
                    if(event.collegeLines.is_lock){
                        majorUnlockContainer.setVisibility(View.VISIBLE);
                    } else {
                        majorUnlockContainer.setVisibility(View.GONE);
                    }

                    // Both overlays follow the same is_lock flag, so the two sections are always
                    // locked or unlocked together.
                    if(event.collegeLines.is_lock){
                        hotMajorUnlockContainer.setVisibility(View.VISIBLE);
                    } else {
                        hotMajorUnlockContainer.setVisibility(View.GONE);
                    }

                    // A non-empty rank list replaces its loading container. When the list is empty
                    // or missing, the container is left visible.
                    if(event.collegeLines.major_rank != null && event.collegeLines.major_rank.size() >= 1){
                        majorHotLoadingContainer.setVisibility(View.GONE);
                        hotMajorAdapter.setMajors(event.collegeLines.major_rank);
                    } else if(event.collegeLines.major_rank == null || event.collegeLines.major_rank.size() < 1) {
                        majorHotLoadingContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                majorLineListHeader.setVisibility(View.GONE);
                majorLineLoadingContainer.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                loadingText.setVisibility(View.VISIBLE);
                loadingText.setText(getHostActivity().getResources().getString(R.string.collegeDetail_no_data_tip));
                majorHotLoadingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any load error shows the same no-data state as an empty result in both sections.
     */
    public void onEvent(LoadCollegeMajorSummaryErrorEvent event) {
        if (event != null) {
            majorLineListHeader.setVisibility(View.GONE);
            majorLineLoadingContainer.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(getHostActivity().getResources().getString(R.string.collegeDetail_no_data_tip));

            majorHotLoadingContainer.setVisibility(View.VISIBLE);

            //强制重绘加载区域及其父布局
            majorLineLoadingContainer.postInvalidate();
            if (majorLineLoadingContainer.getParent() instanceof FrameLayout) {
                ((FrameLayout) majorLineLoadingContainer.getParent()).postInvalidate();
            }
        }
    }

    /**
     * Only an unlocked state triggers a reload. It uses the stored collegeId and the user's
     * current session, subject and province, so the overlays can be hidden by the new result.
     */
    public void onEvent(MyLockStateEvent event) {
        if (event != null && !event.lock) {
            CollegeDetailModel.getInstance().loadCollegeMajorSummary(
                    collegeId, SignInUser.getInstance().getSessionId(),
                    SignInUser.getInstance().getUserSubject(),
                    StringUtil.encode(SignInUser.getInstance().getUserProvince()));
        }
    }

    /**
     * Every sign-in reloads the summary with the new session; the event's contents are not read.
     */
    public void onEvent(SignInEvent event) {
    	CollegeDetailModel.getInstance().loadCollegeMajorSummary(collegeId,
    			SignInUser.getInstance().getSessionId(), SignInUser.getInstance().getUserSubject(),
    			StringUtil.encode(SignInUser.getInstance().getUserProvince()));
    }

}
