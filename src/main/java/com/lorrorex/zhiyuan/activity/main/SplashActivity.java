/*
 * Runs the launch splash screen. It fills in the channel logo, the app version, a random slogan
 * and a countdown to the exam day, then posts SplashNavigateRunnable after the welcome hold time
 * stored in settings. It also requests the welcome page info, whose listener and error listener
 * receive this activity. Back-key presses are consumed and handed to PluginEntry. When the launch
 * intent only brings an existing task to the front, the activity finishes without doing any of
 * this.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import co.plugin.core.PluginEntry;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.contact.WelcomePageInfo;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;

import java.util.Calendar;
import java.util.Random;

/**
 * 闪屏界面
 */
public class SplashActivity extends BaseActivity {

    private static final String CHANNEL_BAIDU = "baidu";

    private String[] sloganList;
    /**
     * The initial value is overwritten by computeRemainDays before it is read.
     */
    private int examYear = 2016;
    /**
     * Days left until the exam day; set by computeRemainDays and clamped for display by
     * showRemainDays.
     */
    int remainDays;

    /**
     * Converts hold_time from seconds to milliseconds, for example 3 becomes 3000, and null info
     * leaves the setting unchanged. setupViews reads the stored value before loadWelcomePage sends
     * its request in onCreate, so a newly saved value only affects a later launch.
     */
    void saveHoldTime(WelcomePageInfo welcomePageInfo, Context context) {
        if (welcomePageInfo != null) {
            SettingPreferences.getInstance(context.getApplicationContext()).setWelcomeHoldTime(welcomePageInfo.hold_time * 1000);
        }
    }

    /**
     * 初始化视图, 并在停留时间后执行跳转任务.
     */
    private void setupViews() {
        int welcomeTime = SettingPreferences.getInstance(getApplicationContext()).getWelcomeHoldTime();

        String channel = AppUtils.getChannel(this);
        if (CHANNEL_BAIDU.equalsIgnoreCase(channel)) {
            ImageView mImage_logo = (ImageView) findViewById(R.id.channel_logo);
            mImage_logo.setImageResource(R.drawable.launch_baidu_logo);
        }

        TextView versionView = (TextView) findViewById(R.id.lorrorex_version);
        versionView.setText(String.format(getResources().getString(R.string.splash_app_version), AppUtils.getVersionName(this)));

        // The empty check matters because Random.nextInt(0) throws; otherwise each index from 0 to
        // length-1 is equally likely.
        if (sloganList != null && sloganList.length > 0) {
            Random random = new Random();
            TextView sloganView = (TextView) findViewById(R.id.gaokao_slogan);
            sloganView.setText(sloganList[random.nextInt(sloganList.length)]);
        }

        Handler handler = new Handler();
        handler.postDelayed(new SplashNavigateRunnable(this), welcomeTime);
    }

    /**
     * 显示倒计时天数
     */
    final void showRemainDays() {
        // Clamps the count to three digits for the hundred, ten and one views. A negative count
        // shows 0, 365 shows 3, 6, 5, and 1234 becomes 234, shown as 2, 3, 4.
        if (remainDays < 0)
            remainDays = 0;
        if (remainDays >= 1000)
            remainDays = remainDays % 1000;

        int hundred = remainDays / 100;
        int ten = (remainDays % 100) / 10;
        int one = remainDays % 10;
        TextView hundredView = (TextView) findViewById(R.id.gaokao_remain_days_hundred);
        hundredView.setText(String.valueOf(hundred));

        TextView tenView = (TextView) findViewById(R.id.gaokao_remain_days_ten);
        tenView.setText(String.valueOf(ten));

        TextView oneView = (TextView) findViewById(R.id.gaokao_remain_days_one);
        oneView.setText(String.valueOf(one));
    }

    /**
     * 加载欢迎页面
     */
    private void loadWelcomePage() {
        WelcomePageListener listener = new WelcomePageListener(this);
        SplashErrorListener errorListener = new SplashErrorListener(this);

        GsonRequest request = new GsonRequest(0, UrlConstants.welcomeUrl, WelcomePageInfo.class, null, listener, errorListener);
        RequestManager.addRequest(request, this);
    }

    /**
     * 计算高考倒计时的剩余天数
     */
    private void computeRemainDays() {
        // Targets JUNE 7 of the current year unless the current time is past that day's midnight
        // start, in which case the next year is used. So on June 7 itself the countdown already
        // moves to the following year.
        Calendar today = Calendar.getInstance();
        examYear = today.get(Calendar.YEAR);
        Calendar currentday = Calendar.getInstance();
        currentday.set(examYear, Calendar.JUNE, 7, 0, 0, 0);
        if (today.getTimeInMillis() > currentday.getTimeInMillis()) {
            examYear++;
        }

        //计算剩余天数
        currentday = Calendar.getInstance();
        // Counts to the last second of the exam day and truncates to whole days. For example, from
        // noon on June 5 the distance is 2 days 11:59:59, which gives 2.
        currentday.set(examYear, Calendar.JUNE, 7, 23, 59, 59);
        long distance = (currentday.getTimeInMillis() - today.getTimeInMillis());
        remainDays = (int) (distance / (24 * 60 * 60 * 1000));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back-key down goes to PluginEntry, and any exception from it is printed.
        // Every key event returns true without calling super, so none reaches the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            try {
                PluginEntry.onBackKey(this.getApplicationContext(), SplashActivity.this, 6);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginEntry.init(this);
        AppUtils.initActivity(this);

        setContentView(R.layout.activity_splash);

        // 已被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // Order matters: setupViews needs sloganList loaded, and showRemainDays needs the
            // count from computeRemainDays.
            sloganList = getResources().getStringArray(R.array.gaokao_slogan);
            setupViews();
            computeRemainDays();
            showRemainDays();
            loadWelcomePage();
        }
    }
}
