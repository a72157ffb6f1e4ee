/*
 * Shows one college's introduction: parent body, type, counts, address, phone, description and the
 * male/female shares, as text and as two progress wheels. onCreateView inflates the layout and
 * caches the views. setCollegeData then fills them, or shows the loading container when given
 * null. load later stops the wheel animations. setCollegeData has to come after onCreateView,
 * because bindData reads rootView and the cached views without null checks. detailData is the only
 * state shared between bindData and load.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.contact.CollegeDetailData;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.widget.ExpandableTextView;
import com.lorrorex.zhiyuan.view.widget.ProgressWheel;

import java.util.List;

public class CollegeIntroFragment extends BaseFragment {

    /**
     * Kept from onCreateView so bindData can look up its many text views by id each time it runs.
     */
    private View rootView;
    // view
    private ExpandableTextView introText;
    TextView telView;
    private ImageView callPhoneButton;

    // analysis
    private ProgressWheel girlRateBar;
    private ProgressWheel boyRateBar;
    private boolean girlRateEnabled = true;
    private boolean boyRateEnabled = true;

    private CollegeDetailData detailData;

    /**
     * Expects exactly two values, index 0 read as the boy share and index 1 as the girl share, and
     * prints the boy share first. Example: [48.6, 51.4] gives "49% : 51%". A null list, a list of
     * any other size, or two values both at or below zero gives the tip string instead.
     */
    private String getStatisticsText(List<Float> list) {
        String text = "";

        if (list != null && list.size() == 2) {
            // Only the case where both values are at or below zero falls back to the tip; one zero
            // share still prints, for example [0, 100] gives "0% : 100%".
            if (list.size() == 2 && list.get(0) <= 0 && list.get(1) <= 0) {
                text = getContext().getResources().getString(R.string.statistics_tip);
            } else {
                // Math.round on a Float rounds half up to an int, so 48.5 becomes 49 and 51.4
                // becomes 51.
                int boyRate = Math.round(list.get(0));
                int girlRate = Math.round(list.get(1));
                text = boyRate + "% : " + girlRate + "%";
            }
        } else {
            text = getContext().getResources().getString(R.string.statistics_tip);
        }

        return text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the view is not attached here; the returned view is what the
        // fragment shows.
        rootView = inflater.inflate(R.layout.fragment_college_intro, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        girlRateBar = (ProgressWheel) rootView.findViewById(R.id.college_intro_girl_rate_bar);
        boyRateBar = (ProgressWheel) rootView.findViewById(R.id.college_intro_boy_rate_bar);
        introText = (ExpandableTextView) rootView.findViewById(R.id.into_textview);
        telView = (TextView) rootView.findViewById(R.id.college_tel);
        callPhoneButton = (ImageView) rootView.findViewById(R.id.call_phone_btn);
        callPhoneButton.setOnClickListener(new CallSchoolClickListener(this));

    }

    /**
     * A null data argument switches back to the loading container. detailData is kept so
     * load can read the shares later.
     */
    private void bindData(CollegeDetailData data) {
        detailData = data;

        if (data == null) {
            rootView.findViewById(R.id.intro_loading_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.intro_data_container).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.intro_loading_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.intro_data_container).setVisibility(View.VISIBLE);
            // 上级机构
            ((TextView) rootView.findViewById(R.id.belong_to)).setText(TextUtils.isEmpty(data.belong_to) ? "" : data.belong_to);

            ((TextView) rootView.findViewById(R.id.college_type)).setText(TextUtils.isEmpty(data.college_type) ? "" : data.college_type);
            ((TextView) rootView.findViewById(R.id.master_num)).setText(String.valueOf(data.master_num));
            ((TextView) rootView.findViewById(R.id.doctor_num)).setText(String.valueOf(data.doctor_num));
            ((TextView) rootView.findViewById(R.id.important_major_num)).setText(String.valueOf(data.important_major_num));
            ((TextView) rootView.findViewById(R.id.important_laboratory_num)).setText(String.valueOf(data.important_lab_num));

            // The text is shrunk to 15sp only when both shares are exactly zero. A pair of
            // negative values also gets the tip text from getStatisticsText but keeps the layout's
            // text size.
            if (data.sex_rate != null && data.sex_rate.size() == 2 && data.sex_rate.get(0) == 0 && data.sex_rate.get(1) == 0)
                ((TextView) rootView.findViewById(R.id.sex_rate)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            ((TextView) rootView.findViewById(R.id.sex_rate)).setText(getStatisticsText(data.sex_rate));
            ((TextView) rootView.findViewById(R.id.college_addr)).setText(TextUtils.isEmpty(data.address) ? "" : data.address);

            telView.setText(TextUtils.isEmpty(data.telnum) ? "" : data.telnum);

            // An empty or null description hides the expandable text instead of showing an empty
            // block.
            if (!TextUtils.isEmpty(data.college_description)) {
                introText.setVisibility(View.VISIBLE);
                introText.setText(StringUtil.formatText(data.college_description));
            } else {
                introText.setVisibility(View.GONE);
            }

            boolean specialMajorsEmpty = (data.special_majors == null || data.special_majors.size() < 1) ? true : false;
            boolean importantMajorsEmpty = (data.important_majors == null || data.important_majors.size() < 1) ? true : false;

            // The wheels are only touched for a two-value list, so with any other list they keep
            // whatever they showed before.
            if (data.sex_rate != null && data.sex_rate.size() == 2) {
                girlRateBar.setBarStrokeCap(Paint.Cap.ROUND);
                boyRateBar.setBarStrokeCap(Paint.Cap.ROUND);
                // A share in percent becomes degrees as share * 360 / 100, truncated: 51.4 gives
                // 185.04, so 185 degrees. Index 1 drives the girl wheel and index 0 the boy wheel,
                // matching getStatisticsText.
                girlRateBar.setProgressDegrees((int) (data.sex_rate.get(1) * 360 / 100), true);
                boyRateBar.setProgressDegrees((int) (data.sex_rate.get(0) * 360 / 100), true);
            }
        }
    }

    public void load() {
        // Returns without effect until bindData has stored data whose sex_rate has exactly two
        // values, so calling load before setCollegeData is harmless.
        if (detailData == null || detailData.sex_rate == null || detailData.sex_rate.size() != 2) {
            return;
        }

        // A wheel's animation is stopped only when its share is above zero; a zero or negative
        // share leaves that wheel as it is.
        if (boyRateBar != null && detailData != null && detailData.sex_rate.get(0) > 0) {
            boyRateBar.stopAnimation();
        }

        if (girlRateBar != null && detailData != null && detailData.sex_rate.get(1) > 0) {
            girlRateBar.stopAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private View.OnClickListener clickListener = new IntroNoopClickListener(this);

    /**
     * Public entry point for the college data; it passes straight to bindData, so null switches
     * the page back to its loading state.
     */
    public void setCollegeData(CollegeDetailData data) {
        bindData(data);
    }
}
