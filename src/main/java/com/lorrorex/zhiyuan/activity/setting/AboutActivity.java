/*
 * Screen that shows the app version. onCreate inflates the layout and fills the version label by
 * formatting the about_app_version string with the name from AppUtils.
 */
package com.lorrorex.zhiyuan.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.util.AppUtils;

/**
 * 关于Activity
 */
public class AboutActivity extends BaseActivity {

    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutativity);

        versionText = (TextView) findViewById(R.id.about_version);
        // The about_app_version resource must contain one placeholder, which receives the version
        // name.
        versionText.setText(String.format(getResources().getString(R.string.about_app_version), AppUtils.getVersionName(this)));
    }
}
