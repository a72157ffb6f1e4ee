/*
 * Shows a college's admission-score page: predicted cutoff lines, admission probabilities, a
 * history chart and a list of past lines for the signed-in user's province, subject and score.
 * onCreateView inflates the layout, registers with the default EventBus and caches every view in
 * bindViews. Data then arrives only through onEvent(LoadCollegeLinesCompleteEvent), which switches
 * between the loading and content states and passes the CollegeLines to bindLines. bindLines fills
 * the left and right stat panels through bindLineStats and bindProbability. The host must call
 * setCollegeId before the event arrives, because events for other colleges are dropped; load()
 * replays the animations of whichever widgets ended up visible.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.college.LineHistoryAdapter;
import com.lorrorex.zhiyuan.bean.LoadCollegeLinesCompleteEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeLinesErrorEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.CollegeLines;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.CollegeLineChartView;
import com.lorrorex.zhiyuan.view.widget.ProgressWheel;
import com.lorrorex.zhiyuan.view.widget.ScoreStripView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 高校信息--录取分数
 */
public class CollegeAdmitFragment extends BaseFragment implements View.OnClickListener {

    /**
     * All view fields stay null until bindViews runs from onCreateView. load() null-checks them,
     * but the other binding methods assume they are already set.
     */
    private CollegeLineChartView lineChart;
    private ProgressWheel leftProgressWheel, rightProgressWheel;
    private TextView leftExpectLineScore, leftExpectLineTip;
    private TextView leftAdmitProbility, leftAdmitProbilityTip;
    private TextView rightExpectLineScore, rightExpectLineTip;
    private TextView rightAdmitProbility, rightAdmitProbilityTip;
    private TextView leftHistoryLineTip, rightHistoryLineTip;
    private View admissionsGuideDivider, enrollmentPlanDivider, admissionDivider;
    private View loadingContainer;
    private ScoreStripView expectScoreStrip, myScoreStrip;
    private View collegeLineContainer, collegeMajorContainer;
    private View rightAdmitContainer, rightSuggestContainer;
    private View majorContainerTop;
    private View majorDivider, lineHistoryDivider;
    private View enrollmentPlanView;
    private View admissionsGuideView;
    /**
     * Both URLs are set from the accepted CollegeLines and stay null until the first matching
     * event arrives, so onClick shows a toast instead of opening a page.
     */
    private String enrollPlanUrl;
    private String enrollGuideUrl;
    private View admissionEmptyView;
    private ListView admissionList;
    private LineHistoryAdapter admissionAdapter;
    private View historyLeftView;

    /**
     * Compared against each incoming event's collegeID; it is 0 until setCollegeId is called.
     */
    int collegeId;

    /**
     * Fills one stat panel for either the first-tier lines (yiben true) or the second-tier lines.
     * yiben picks the strings, rect drawable and color, while hasHisLine picks the panel: true for
     * the left one, false for the right. bindLines passes true for whichever tier it binds first,
     * so the left panel holds the primary tier.
     */
    private void bindLineStats(int expectLine, float possibility, boolean yiben, boolean hasHisLine) {
        String probility = getResources().getString(yiben ? R.string.yiben_expect_probility_tip : R.string.erben_expect_probility_tip);
        String expect = getResources().getString(yiben ? R.string.yiben_expect_line_tip : R.string.erben_expect_line_tip);
        String tipText = getResources().getString(yiben ? R.string.yiben_history_line_tip : R.string.erben_history_line_tip);
        Drawable tipDrawable = getResources().getDrawable(yiben ? R.drawable.yiben_rect : R.drawable.erben_rect);
        int color = getResources().getColor(yiben ? R.color.yiben_color : R.color.erben_color);

        if (hasHisLine) {
            historyLeftView.setBackgroundColor(color);
            bindProbability(leftProgressWheel, leftAdmitProbility, possibility);
            leftAdmitProbilityTip.setText(probility);
            leftExpectLineTip.setText(expect);
            // On the left panel a zero or negative expected line shows the statistics placeholder
            // string. The right panel below blanks only negative values, so 0 prints as "0" there.
            leftExpectLineScore.setText(expectLine <= 0 ? getResources().getString(R.string.statistics) : String.valueOf(expectLine));
            leftExpectLineScore.setTextColor(color);
            leftProgressWheel.setBarColor(color);
            leftHistoryLineTip.setText(tipText);
        } else {
            bindProbability(rightProgressWheel, rightAdmitProbility, possibility);
            rightAdmitProbilityTip.setText(probility);
            rightExpectLineTip.setText(expect);
            rightExpectLineScore.setText(expectLine < 0 ? "" : String.valueOf(expectLine));
            rightExpectLineScore.setTextColor(color);
            rightProgressWheel.setBarColor(color);
        }

        // This runs on every call regardless of panel. When bindLines calls this method twice, the
        // tip keeps the color and drawable of the second call, which are the second-tier ones.
        rightHistoryLineTip.setText(getResources().getString(R.string.admitted_to_the_lowest_point));
        rightHistoryLineTip.setTextColor(color);
        rightHistoryLineTip.setCompoundDrawablesWithIntrinsicBounds(tipDrawable, null, null, null);
    }

    /**
     * Looks up and caches every view from the inflated root and wires the two link rows to
     * onClick; it must run before any other binding method.
     */
    private void bindViews(View root) {
        historyLeftView = root.findViewById(R.id.history_left_view);
        admissionsGuideDivider = root.findViewById(R.id.admit_admissions_guide_divider);
        enrollmentPlanDivider = root.findViewById(R.id.admit_enrollment_plan_divider);
        admissionDivider = root.findViewById(R.id.admit_admission_divider);
        majorContainerTop = root.findViewById(R.id.college_major_container_top);
        enrollmentPlanView = root.findViewById(R.id.admit_enrollment_plan);
        enrollmentPlanView.setOnClickListener(this);
        admissionsGuideView = root.findViewById(R.id.admit_admissions_guide);
        admissionsGuideView.setOnClickListener(this);

        admissionEmptyView = root.findViewById(R.id.admit_admission_empty_view);
        admissionList = (ListView) root.findViewById(R.id.admit_admission_list);
        admissionAdapter = new LineHistoryAdapter(getHostActivity());
        admissionList.setAdapter(admissionAdapter);
        // The history list is disabled and non-focusable, so its rows do not respond to taps or
        // take focus.
        admissionList.setEnabled(false);
        admissionList.setFocusable(false);

        loadingContainer = root.findViewById(R.id.nodata_loading_container);
        collegeLineContainer = root.findViewById(R.id.college_line_container);
        collegeMajorContainer = root.findViewById(R.id.college_major_container);
        majorDivider = root.findViewById(R.id.college_major_divider);

        leftAdmitProbility = (TextView) root.findViewById(R.id.left_admit_probility);
        leftProgressWheel = (ProgressWheel) root.findViewById(R.id.left_progress_admit_probility);
        leftAdmitProbilityTip = (TextView) root.findViewById(R.id.left_admit_probility_tip);
        leftExpectLineScore = (TextView) root.findViewById(R.id.left_expect_line_score);
        leftExpectLineTip = (TextView) root.findViewById(R.id.left_expect_line_tip);

        rightAdmitProbility = (TextView) root.findViewById(R.id.right_admit_probility);
        rightProgressWheel = (ProgressWheel) root.findViewById(R.id.right_progress_admit_probility);
        rightAdmitProbilityTip = (TextView) root.findViewById(R.id.right_admit_probility_tip);
        rightExpectLineScore = (TextView) root.findViewById(R.id.right_expect_line_score);
        rightExpectLineTip = (TextView) root.findViewById(R.id.right_expect_line_tip);

        expectScoreStrip = (ScoreStripView) root.findViewById(R.id.expect_score_stripview);
        myScoreStrip = (ScoreStripView) root.findViewById(R.id.my_score_stripview);

        rightAdmitContainer = root.findViewById(R.id.right_admit_container);
        rightSuggestContainer = root.findViewById(R.id.right_lorrorex_suggest_container);

        leftHistoryLineTip = (TextView) root.findViewById(R.id.left_history_line_tip);
        rightHistoryLineTip = (TextView) root.findViewById(R.id.right_history_line_tip);
        lineHistoryDivider = root.findViewById(R.id.line_history_divider);

        TextView provinceTv = (TextView) root.findViewById(R.id.province_view);
        // The header texts are read from SignInUser once, when the view is created, and later
        // events do not refresh them.
        provinceTv.setText(getString(R.string.location_des, StringUtil.getProvinceName(SignInUser.getInstance().getUserProvince())));
        TextView subjectTv = (TextView) root.findViewById(R.id.subject_view);
        subjectTv.setText(getString(R.string.subject_des, SignInUser.getInstance().getUserSubject() == 1 ? "" : ""));
        TextView myScoreTv = (TextView) root.findViewById(R.id.my_score_view);
        myScoreTv.setText(getString(R.string.my_score_des, String.valueOf(SignInUser.getInstance().getUserScore())));

        lineChart = (CollegeLineChartView) root.findViewById(R.id.college_chart);
    }

    /**
     * Chooses the layout by which tiers have history. If first-tier lines exist, that tier fills
     * the left panel, and the second tier fills the right panel when it also has lines. If only
     * one tier has lines, it goes to the left panel and the right panel is replaced by the
     * suggestion block with two score strips. For example, a non-empty yiben_lines with an empty
     * erben_lines hides rightAdmitContainer and draws the expected first-tier line against the
     * user's score.
     */
    private void bindLines(CollegeLines lines) {
        // Reset to visible first because an earlier bind may have hidden them; the single-tier
        // branches below hide the divider again.
        rightHistoryLineTip.setVisibility(View.VISIBLE);
        lineHistoryDivider.setVisibility(View.VISIBLE);
        if (lines.yiben_lines != null && lines.yiben_lines.size() > 0) {
            bindLineStats(lines.yiben_expect_line, lines.yiben_possibility, true, true);
            if (lines.erben_lines != null && lines.erben_lines.size() > 0) {
                rightAdmitContainer.setVisibility(View.VISIBLE);
                bindLineStats(lines.erben_expect_line, lines.erben_possibility, false, false);
            } else {
                lineHistoryDivider.setVisibility(View.GONE);
                rightAdmitContainer.setVisibility(View.GONE);
                rightSuggestContainer.setVisibility(View.VISIBLE);
                expectScoreStrip.setBarColor(getResources().getColor(R.color.yiben_color));
                expectScoreStrip.setBarTextColor(getResources().getColor(R.color.yiben_color));
                // Both strips are scaled against the same ScoreUtil total, so the expected line
                // and the user's score can be compared directly.
                expectScoreStrip.setScore(lines.yiben_expect_line, ScoreUtil.getTotalScore());
                myScoreStrip.setScore(SignInUser.getInstance().getUserScore(), ScoreUtil.getTotalScore());
            }
        } else {
            bindLineStats(lines.erben_expect_line, lines.erben_possibility, false, true);
            lineHistoryDivider.setVisibility(View.GONE);
            rightAdmitContainer.setVisibility(View.GONE);
            rightSuggestContainer.setVisibility(View.VISIBLE);
            expectScoreStrip.setBarColor(getResources().getColor(R.color.erben_color));
            expectScoreStrip.setBarTextColor(getResources().getColor(R.color.erben_color));
            expectScoreStrip.setScore(lines.erben_expect_line, ScoreUtil.getTotalScore());
            myScoreStrip.setScore(SignInUser.getInstance().getUserScore(), ScoreUtil.getTotalScore());
        }
        // The chart is fed in every branch, with the whole CollegeLines rather than just the tier
        // shown in the panels.
        lineChart.setData(lines, SignInUser.getInstance().getUserScore(), ScoreUtil.getTotalScore());//根据历史线绑定图表内容
    }

    /**
     * A negative possibility means no estimate: the text is cleared and the wheel reset to zero.
     * Otherwise ScoreUtil.toPercentage turns it into a whole percentage that drives both the label
     * and the wheel angle.
     */
    private void bindProbability(ProgressWheel wheel, TextView textView, float possibility) {
        if (possibility < 0) {
            textView.setText("");
            wheel.setProgress(0);
        } else {
            int percentage = ScoreUtil.toPercentage(possibility);
            String per = percentage + "";
            if (percentage <= 10) {
                per = "" + "";
            }
            Spannable spannable = new SpannableString(per);
            int index = per.indexOf("");
            int size = getResources().getDimensionPixelOffset(R.dimen.college_admit_probility_small_size);
            if (index > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(size), index, per.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannable);
            } else {
                textView.setText(per);
            }
            // The multiplication happens before the integer division, which keeps precision: 75
            // percent gives 360*75/100 = 270 degrees, and 33 percent gives 11880/100 = 118.
            wheel.setProgressAngle((int) (360 * percentage / 100), true);
        }
    }

    private void showMajorLines(List<CollegeLines.MajorLine> majorLine) {
        if (majorLine != null && majorLine.size() < 1) {
        }
    }

    /**
     * Restarts the entry animations. Each widget is null-checked because the host may call this
     * before onCreateView, and hidden strips or wheels are skipped so only the panels chosen by
     * bindLines animate. The chart animates whenever it exists.
     */
    public void load() {
        if (expectScoreStrip != null && expectScoreStrip.getVisibility() == View.VISIBLE) {
            expectScoreStrip.startAnimation();
        }
        if (myScoreStrip != null && myScoreStrip.getVisibility() == View.VISIBLE) {
            myScoreStrip.startAnimation();
        }
        if (leftProgressWheel != null && leftProgressWheel.getVisibility() == View.VISIBLE) {
            leftProgressWheel.startAnimation();
        }
        if (rightProgressWheel != null && rightProgressWheel.getVisibility() == View.VISIBLE) {
            rightProgressWheel.startAnimation();
        }
        if (lineChart != null) {
            lineChart.startAnimation();
        }
    }

    /**
     * 控制分割线
     */
    public void setDividersVisible(boolean visibility) {
        // Shows or hides the top separator and the three divider lines together. onEvent turns
        // them on when data is present and off when it is not.
        if (visibility) {
            majorContainerTop.setVisibility(View.VISIBLE);
            admissionsGuideDivider.setVisibility(View.VISIBLE);
            enrollmentPlanDivider.setVisibility(View.VISIBLE);
            admissionDivider.setVisibility(View.VISIBLE);
        } else {
            majorContainerTop.setVisibility(View.GONE);
            admissionsGuideDivider.setVisibility(View.GONE);
            enrollmentPlanDivider.setVisibility(View.GONE);
            admissionDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定大学的cid
     */
    public void setCollegeId(int cid) {
        // Only stores the id and does not start a load; the id decides which
        // LoadCollegeLinesCompleteEvent this fragment accepts.
        this.collegeId = cid;
    }

    @Override
    public void onClick(View v) {
        // Each row opens its URL in an in-app web page when one is set, and otherwise shows a
        // toast. The URLs come from the last accepted event.
        switch (v.getId()) {
            case R.id.admit_enrollment_plan://招生计划
                if (!TextUtils.isEmpty(enrollPlanUrl)) {
                    AppNavigator.openWebPageNoBack(getHostActivity(), "", enrollPlanUrl, true);
                } else {
                    ToastManager.getInstance().show(getHostActivity(), "小编正在整理中", 0);
                }
                break;
            case R.id.admit_admissions_guide://招生简章
                if (!TextUtils.isEmpty(enrollGuideUrl)) {
                    AppNavigator.openWebPageNoBack(getHostActivity(), "", enrollGuideUrl, true);
                } else {
                    ToastManager.getInstance().show(getHostActivity(), "小编正在整理中", 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout params of the layout's root element are not
        // resolved against the container.
        View root = inflater.inflate(R.layout.fragment_college_adimit, null);
        // Registering here and unregistering in onDestroyView limits event delivery to the
        // lifetime of the views that onEvent touches.
        EventBus.getDefault().register(this);
        bindViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Accepts an event only if its subject matches the signed-in user's current subject and its
     * college matches collegeId, so results for another subject or college cannot overwrite the
     * page. When lines are present, the loading view gives way to all content sections; without
     * them, the loading view is shown and the sections are hidden.
     */
    public void onEvent(LoadCollegeLinesCompleteEvent event) {
        if (event != null && event.subjectID == SignInUser.getInstance().getUserSubject() && collegeId == event.collegeID) {
            if (event.collegeLines != null && event.collegeLines.lines != null) {//获得数据
                loadingContainer.setVisibility(View.GONE);
                setDividersVisible(true);
                enrollmentPlanView.setVisibility(View.VISIBLE);
                admissionsGuideView.setVisibility(View.VISIBLE);
                collegeLineContainer.setVisibility(View.VISIBLE);
                majorDivider.setVisibility(View.VISIBLE);
                collegeMajorContainer.setVisibility(View.VISIBLE);
                if (event.collegeLines != null) {//绑定数据
                    // Stored before binding so the link rows in onClick use this college's URLs.
                    enrollPlanUrl = event.collegeLines.enrol_plan_url;
                    enrollGuideUrl = event.collegeLines.enrol_guide_url;
                    bindLines(event.collegeLines);
                    showMajorLines(event.collegeLines.major_lines);
                    // A missing or empty history shows the empty view, and the adapter is not
                    // updated in that case.
                    if (event.collegeLines.line_history != null && event.collegeLines.line_history.size() >= 1) {
                        admissionEmptyView.setVisibility(View.GONE);
                        admissionAdapter.setData(event.collegeLines.line_history);
                    } else if (event.collegeLines.line_history == null || event.collegeLines.line_history.size() < 1) {
                        admissionEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {//无数据
                loadingContainer.setVisibility(View.VISIBLE);
                setDividersVisible(false);
                enrollmentPlanView.setVisibility(View.GONE);
                admissionsGuideView.setVisibility(View.GONE);
                collegeLineContainer.setVisibility(View.GONE);
                majorDivider.setVisibility(View.GONE);
                collegeMajorContainer.setVisibility(View.GONE);
            }
        }
    }

    public void onEvent(LoadCollegeLinesErrorEvent event){
    }
}
