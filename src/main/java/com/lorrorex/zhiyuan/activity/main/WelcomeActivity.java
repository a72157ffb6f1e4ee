/*
 * Welcome page that collects a new user's exam region, subject and score before entering the main
 * screen. onCreate sets defaults, builds the single guide page, then starts an AMap location
 * request. Location results, WelcomeClickListener and WheelSelectListener all write into this
 * activity's fields and the SignInUser singleton. A UserInfoChangedEvent makes refreshUser copy
 * the singleton back into the views. Location updates and the EventBus subscription end in
 * onDestroy.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.ViewPagerAdapter;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;
import com.lorrorex.zhiyuan.util.DensityUtil;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.widget.LeftRightView;
import com.lorrorex.zhiyuan.view.widget.MyScoreAdjustView;
import com.lorrorex.zhiyuan.view.widget.WheelListener;
import com.lorrorex.zhiyuan.view.widget.viewpagerindicator.IconPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements AMapLocationListener {

    public static final String TAG = "WelcomeActivity11";

    private ViewPager viewPager;

    private IconPageIndicator indicator;

    private View guideView;

    private TextView maxScoreView;

    /**
     * Maximum score for the chosen province, starting at the default. WheelSelectListener replaces
     * it after a region pick, while setMaxScore updates only the views, not this field.
     */
    int maxScore;

    private int subject;

    View coverView;

    private ImageView selectCollegeView;

    /**
     * Province chosen in the region wheel; while it is empty, location fixes may still fill in the
     * region.
     */
    String province;

    /**
     * Province names loaded on each region click; WheelSelectListener indexes into this list with
     * the wheel position.
     */
    List<String> provinces;

    private List<String> subjects;

    private LocationManagerProxy locationManager;

    /**
     * Its right-hand text doubles as state: WelcomeClickListener compares it with the initial and
     * prompt strings to decide whether a region is set.
     */
    LeftRightView regionView;

    MyScoreAdjustView scoreView;

    /**
     * Id of the last clicked view, written by WelcomeClickListener and read by WheelSelectListener
     * to interpret a wheel result.
     */
    int clickedViewId;

    private View.OnClickListener clickListener = new WelcomeClickListener(this);

    /**
     * Replaces the view's layout params with new RelativeLayout params (wrap width, match-parent
     * height) that carry only a left margin, and centers the text vertically; a null view is
     * skipped.
     */
    private void applyLeftMargin(TextView leftView, int leftMargin) {
        if (leftView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(leftMargin, 0, 0, 0);
            leftView.setGravity(Gravity.CENTER_VERTICAL);
            leftView.setLayoutParams(params);
        }
    }

    /**
     * Copies the singleton's score into the score view and reapplies its subject, which
     * selectSubject writes back to SignInUser.
     */
    void refreshUser(SignInUser user) {
        int userSubject = user.getUserSubject();
        scoreView.setCurrentValue(user.getUserScore());
        selectSubject(userSubject);
    }

    /**
     * Shows the maximum with its unit suffix and caps the score view's range.
     */
    final void setMaxScore(int maxScore) {
        maxScoreView.setText(maxScore + "分");
        scoreView.setMaxValue(maxScore);
    }

    /**
     * Inflates the one guide page and wires its click targets to the shared clickListener. It also
     * sets the initial score limits and subject highlight, and shows the cover only while the
     * preference asks for it. It must run after initDefaults, because selectSubject(subject) reads
     * the subject set there.
     */
    private List<View> createGuideViews() {
        List<View> list = new ArrayList<View>();
        //初始化页面：我的高考
        guideView = getLayoutInflater().inflate(R.layout.guide_1, null);
        regionView = (LeftRightView) guideView.findViewById(R.id.guide_1_exam_region);
        selectCollegeView = (ImageView) guideView.findViewById(R.id.guide_1_select_college);

        // WelcomeClickListener treats this exact starting text as meaning that no region has been
        // set yet.
        regionView.setRightText(getResources().getString(R.string.location_request_start));
        int userScore = SignInUser.getInstance().getUserScore();
        regionView.setOnClickListener(clickListener);
        selectCollegeView.setOnClickListener(clickListener);
        maxScoreView = (TextView) guideView.findViewById(R.id.max_score_view);
        scoreView = (MyScoreAdjustView) guideView.findViewById(R.id.my_score_view);
        setMaxScore(ScoreUtil.getDefaultMaxScore());
        scoreView.setCurrentValue(userScore);
        scoreView.setOnClickScoreViewListener(new ScoreAdjustCallback(WelcomeActivity.this));

        TextView leftView = (TextView) regionView.getLeftView();
        TextView rightView = (TextView) regionView.getRightTextView();
        if (rightView != null) {
            rightView.setTextColor(getResources().getColor(R.color.welcome_rightview_text_color));
        }
        applyLeftMargin(leftView, getResources().getDimensionPixelOffset(R.dimen.welcome_leftview_margin));
        list.add(guideView);

        coverView = guideView.findViewById(R.id.welcome_guide_cover_container);
        guideView.findViewById(R.id.art_container).setOnClickListener(clickListener);
        guideView.findViewById(R.id.science_container).setOnClickListener(clickListener);
        selectSubject(subject);

        // GuideCoverClickListener hides this container when the cover is tapped.
        coverView = guideView.findViewById(R.id.main_guide_cover_container);
        if (CommonPreferences.getInstance(this).isShowUserGuide()) {
            coverView.setVisibility(View.VISIBLE);
            coverView.setOnClickListener(new GuideCoverClickListener(WelcomeActivity.this));
        } else {
            coverView.setVisibility(View.GONE);
        }

        return list;
    }

    /**
     * A value of 1 highlights arts and 2 highlights science; any other value clears both. It needs
     * guideView inflated and also stores the subject on SignInUser.
     */
    final void selectSubject(int subject) {
        this.subject = subject;
        ((ImageView) guideView.findViewById(R.id.art_select)).setImageResource(subject == 1 ? R.drawable.guide_select :
                R.drawable.guide_select_unchooseen);
        ((ImageView) guideView.findViewById(R.id.science_select)).setImageResource(subject == 2 ? R.drawable.guide_select :
                R.drawable.guide_select_unchooseen);
        guideView.findViewById(R.id.art_container).setSelected(subject == 1);
        guideView.findViewById(R.id.science_container).setSelected(subject == 2);
        SignInUser.getInstance().setUserSubject(this.subject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subjects = new ArrayList<String>();
        subjects.add(getResources().getString(R.string.account_subjects_arts));
        subjects.add(getResources().getString(R.string.account_subjects_science));

        setContentView(R.layout.activity_welcome);
        EventBus.getDefault().register(this);

        initDefaults();

        //ViewPager 初始化
        viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
        indicator = (IconPageIndicator) findViewById(R.id.welcome_indicator);
        // Hidden because the adapter holds only one page.
        indicator.setVisibility(View.GONE);

        PagerAdapter adapter = new ViewPagerAdapter(createGuideViews());

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new WelcomePageChangeListener(this));
        maxScore = ScoreUtil.getDefaultMaxScore();
        // Started last because onLocationChanged writes to regionView, which createGuideViews has
        // just created.
        startLocation();
    }

    /**
     * Field initializers run at construction, so this listener exists before any click can open a
     * wheel dialog.
     */
    WheelListener wheelListener = new WheelSelectListener(this);
    
    /**
     * Sets SignInUser to science (2) with a placeholder province and mirrors the subject locally,
     * overwriting whatever the singleton held.
     */
    private void initDefaults() {
        SignInUser.getInstance().setUserSubject(2);//默认选择理科
        SignInUser.getInstance().setUserProvince("点击设置高考地区"); 
        subject = 2;
    }

    private void startLocation() {
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationData("lbs", -1, 15, this);
        locationManager.setGpsEnable(false);
    }

    /**
     * The null check lets this run even if location never started, and clearing the field makes a
     * second call do nothing.
     */
    private void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed first so that no UserInfoChangedEvent reaches the views during teardown.
        EventBus.getDefault().unregister(this);
        stopLocation();
        super.onDestroy();
    }

    public void onEvent(UserInfoChangedEvent event) {
        refreshUser(SignInUser.getInstance());
    }

    @Override
    public void onLocationChanged(Location arg0) {

    }

    /**
     * Acts only while no province has been picked from the wheel, so a later fix never overwrites
     * a manual choice. Error code 0 counts as success, and the province name is used, or the city
     * when the province is empty. Otherwise the region shows SignInUser's stored province in
     * orange; unless it has been set, that is the initDefaults placeholder.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Logger.d("AMapLocation", "AMapLocation ==" + amapLocation);
        if (TextUtils.isEmpty(this.province)) {
            if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
                String province = amapLocation.getProvince();
                if (TextUtils.isEmpty(province)) {
                    province = amapLocation.getCity();
                }
                Logger.d("AMapLocation", "AMapLocation province==" + province);

                if (!TextUtils.isEmpty(province)) {
                    regionView.setRightTextWithIcon(province, R.drawable.guidepage_location, DensityUtil.dip2px(this, 7));
                    SignInUser.getInstance().setUserProvince(province);
                } else {
                    regionView.setRightText(SignInUser.getInstance().getUserProvince());
                    regionView.setRightTextColor(getResources().getColor(R.color.orange_color));
                }
            } else {
                regionView.setRightText(SignInUser.getInstance().getUserProvince());
                regionView.setRightTextColor(getResources().getColor(R.color.orange_color));
            }
        }
    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }


    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }
}
