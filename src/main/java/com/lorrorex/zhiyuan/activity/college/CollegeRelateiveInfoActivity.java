/*
 * Shows the activity_college_relative_info layout and adds no behaviour of its own.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.os.Bundle;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;

public class CollegeRelateiveInfoActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_relative_info);
    }
}
