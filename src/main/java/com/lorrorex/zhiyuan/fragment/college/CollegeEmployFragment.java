/*
 * Shows a college's employment data: the half-year employment rate on a progress wheel, the
 * average salary, a ranking of majors by salary, a graduation-salary line chart and a comment list
 * that may be locked. The host pushes employment and salary data in through bindEmployment and
 * bindGraduationSalary. Comments are fetched through CollegeDetailModel and arrive as events on
 * the default EventBus, registered for the lifetime of the view. setCollegeId starts the first
 * comment load, and sign-in or unlock events reload the comments so the lock prompt and list
 * refresh.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.college.CommentListAdapter;
import com.lorrorex.zhiyuan.adapter.college.MajorSalaryAdapter;
import com.lorrorex.zhiyuan.bean.LoadCollegeCommentsCompletedEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeCommentsErrorEvent;
import com.lorrorex.zhiyuan.bean.MyLockStateEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.CollegeDetailModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.CollegeDetailData;
import com.lorrorex.zhiyuan.model.contact.Comment;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.college.LineChartView;
import com.lorrorex.zhiyuan.view.widget.InScrollListView;
import com.lorrorex.zhiyuan.view.widget.ProgressWheel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollegeEmployFragment extends BaseFragment implements View.OnClickListener {

    private ProgressWheel employmentWheel;
    private TextView employRateView;
    private TextView avarageSalaryView;
    private ListView majorTopList;
    private MajorSalaryAdapter majorTopAdapter;
    private View employDataContainer, employLoadingContainer;
    private LinearLayout majorTopLoadingContainer;
    private InScrollListView commentList;
    private CommentListAdapter commentAdapter;

    private View commentLoadingContainer;
    private View commentUnlockContainer;
    //毕业薪资模块
    private LinearLayout graduationSalaryContainer;
    private View salaryDividerView;
    private LinearLayout salaryChartContainer;

    /**
     * Set by setCollegeId; it filters comment events and is reused to reload comments after a
     * sign-in or unlock event.
     */
    private int collegeId;
    /**
     * Kept so load() can decide whether the wheel has a rate to animate.
     */
    private CollegeDetailData.Employment employment;

    private void bindViews(View view) {

        majorTopLoadingContainer = (LinearLayout) view.findViewById(R.id.major_top_loading_container);
        majorTopLoadingContainer.setVisibility(View.VISIBLE);
        //毕业薪资模块
        graduationSalaryContainer = (LinearLayout) view.findViewById(R.id.graduation_monthly_salary_container);
        salaryDividerView = (View) view.findViewById(R.id.salary_divider_view);
        salaryChartContainer = (LinearLayout) view.findViewById(R.id.custom_salaryChartView);

        commentUnlockContainer = view.findViewById(R.id.comment_unlock_container);
        commentUnlockContainer.setOnClickListener(this);
        view.findViewById(R.id.comment_unlock_tv).setOnClickListener(this);
        commentList = (InScrollListView) view.findViewById(R.id.comment_list);
        commentAdapter = new CommentListAdapter(getHostActivity());
        commentList.setAdapter(commentAdapter);
        commentLoadingContainer = view.findViewById(R.id.comment_loading_container);

        majorTopList = (ListView) view.findViewById(R.id.employ_rate_major_top_list_view);
        majorTopAdapter = new MajorSalaryAdapter(getHostActivity());
        majorTopList.setAdapter(majorTopAdapter);

        employmentWheel = (ProgressWheel) view.findViewById(R.id.progress_employment_rate);
        employRateView = (TextView) view.findViewById(R.id.employ_rate_view);
        avarageSalaryView = (TextView) view.findViewById(R.id.avarage_salary);
        employDataContainer = view.findViewById(R.id.employ_data_container);
        employLoadingContainer = view.findViewById(R.id.employ_loading_container);
    }

    /**
     * Sends a signed-out user to the login screen and a signed-in user to the purchase-unlock
     * screen.
     */
    private void promptSignIn() {
        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(getHostActivity());
        } else {
            AppNavigator.openPurchaseUnlock(getHostActivity());
        }
    }

    /**
     * Animates the wheel only after an employment with a positive rate has been bound, so a "--"
     * display never sweeps.
     */
    public void load() {
        if (employment != null && employmentWheel != null && employment.half_year_employment_ratio > 0) {
            employmentWheel.startAnimation();
        }
    }

    /**
     * A null employment shows both loading views and hides the data block. Otherwise the rate is
     * shown as a percentage with a smaller percent sign, and the wheel angle is set from the same
     * rate. The salary ranking goes to the adapter when it is non-empty.
     */
    public void bindEmployment(CollegeDetailData.Employment employment) {
        this.employment = employment;
        if (employment == null) {
            majorTopLoadingContainer.setVisibility(View.VISIBLE);
            employLoadingContainer.setVisibility(View.VISIBLE);
            employDataContainer.setVisibility(View.GONE);
        } else {
            employLoadingContainer.setVisibility(View.GONE);
            employDataContainer.setVisibility(View.VISIBLE);
            // A rate of 85 gives "85%": the "%" is found at index 2, and the span shrinks just
            // that sign. A rate of 0 or less becomes "--", which has no "%", so it is shown as
            // plain text.
            String per = employment.half_year_employment_ratio + "%";
            if (employment.half_year_employment_ratio <= 0) {
                per = "--";
            }
            Spannable spannable = new SpannableString(per);
            int index = per.indexOf("%");
            int size = getResources().getDimensionPixelOffset(R.dimen.college_admit_probility_small_size);
            if (index > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(size), index, per.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                employRateView.setText(spannable);
            } else {
                employRateView.setText(per);
            }
            // The multiplication comes first, so 85 gives 360*85/100 = 306 degrees, and a rate of
            // 0 gives 0.
            employmentWheel.setProgressAngle((int) (360 * employment.half_year_employment_ratio / 100), true);
            // A zero or negative salary shows "--" and removes the compound drawables beside the
            // number.
            if (employment.half_year_salary <= 0) {
                avarageSalaryView.setText("--");
                avarageSalaryView.setCompoundDrawables(null, null, null, null);
            } else {
                avarageSalaryView.setText(String.valueOf(employment.half_year_salary));
            }

            // With no ranking, the loading container stays visible in place of the list and the
            // adapter is not updated.
            if (employment.salary_rank != null && employment.salary_rank.size() >= 1) {
                majorTopLoadingContainer.setVisibility(View.GONE);
                majorTopAdapter.setSalaries(employment.salary_rank);
            } else if (employment.salary_rank == null || employment.salary_rank.size() < 1) {
                majorTopLoadingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing for a null detail. A null salary list hides the section and its divider.
     * Otherwise the method builds the x labels, the raw salaries and a scaled copy, then appends a
     * new LineChartView to the chart container. It does this even when the list is empty and the
     * section is hidden.
     */
    public void bindGraduationSalary(CollegeDetailData collegeDetail) {
        if (collegeDetail != null) {
            if (collegeDetail.graduation_salary == null) {
                graduationSalaryContainer.setVisibility(View.GONE);
                salaryDividerView.setVisibility(View.GONE);
            } else {
                List<String> xLabel = new ArrayList<String>();//x轴标签
                List<String> yLabel = new ArrayList<String>();//y轴标签
                List<Integer> salary = new ArrayList<Integer>();//薪水
                List<Integer> data = new ArrayList<Integer>();
                List<Integer> colorId = new ArrayList<Integer>();//颜色集合，控制多条线
                yLabel.add("");
                yLabel.add("");
                yLabel.add("");
                yLabel.add("");
                colorId.add(R.color.color_F9974E);
                if (collegeDetail.graduation_salary != null && collegeDetail.graduation_salary.size() > 0) {
                    graduationSalaryContainer.setVisibility(View.VISIBLE);
                    salaryDividerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < collegeDetail.graduation_salary.size(); i++) {
                        xLabel.add(collegeDetail.graduation_salary.get(i).graduation_year+"");
                        salary.add(collegeDetail.graduation_salary.get(i).salary);
                        // Integer division scales the plotted value to hundreds, so a salary of
                        // 6543 plots as 65; the unscaled 6543 is passed to the chart separately in
                        // the salary list.
                        data.add(collegeDetail.graduation_salary.get(i).salary/100);
                    }
                } else if (collegeDetail.graduation_salary.size() == 0) {
                    graduationSalaryContainer.setVisibility(View.GONE);
                    salaryDividerView.setVisibility(View.GONE);
                }
                LineChartView linechartView = new LineChartView(getHostActivity(), xLabel, yLabel, data, colorId, true, salary);//折线图
                salaryChartContainer.addView(linechartView);
            }
        }
    }

    /**
     * Besides storing the id, it immediately asks CollegeDetailModel for this college's comments.
     */
    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
        CollegeDetailModel.getInstance().loadCollegeComments(this.collegeId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_unlock_container:
            case R.id.comment_unlock_tv:
                promptSignIn();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_college_employment, null);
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
     * Ignores events for other colleges. The unlock prompt follows the is_lock flag. Separately, a
     * non-empty list hides the loading view and fills the adapter, while a null or empty one shows
     * the loading view.
     */
    public void onEvent(LoadCollegeCommentsCompletedEvent event) {
        if (event != null && event.cid == collegeId) {
            Comment comment = event.comment;
            if (comment != null && comment.is_lock)
                commentUnlockContainer.setVisibility(View.VISIBLE);
            else
                commentUnlockContainer.setVisibility(View.GONE);
            if (comment != null && comment.comments != null && comment.comments.size() >= 1) {
                commentLoadingContainer.setVisibility(View.GONE);
                commentAdapter.setData(comment.comments);
            } else {
                commentLoadingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(LoadCollegeCommentsErrorEvent event) {
        if (event != null && event.cid != collegeId) {

        }
    }

    /**
     * Reloads comments only when the event reports the lock as removed.
     */
    public void onEvent(MyLockStateEvent event) {
        if (event != null && !event.lock) {
            CollegeDetailModel.getInstance().loadCollegeComments(collegeId);
        }
    }

    /**
     * Reloads comments for the current collegeId on every sign-in event, without checking the
     * event's contents.
     */
    public void onEvent(SignInEvent event) {
        CollegeDetailModel.getInstance().loadCollegeComments(collegeId);
    }
}
