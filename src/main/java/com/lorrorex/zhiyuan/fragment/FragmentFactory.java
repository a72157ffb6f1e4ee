/*
 * Turns an integer screen code into a new instance of the matching login, registration, account,
 * settings, teacher-list, order or photo-browser fragment. Callers keep the codes and pass one in.
 * Each call builds a fresh fragment, so two calls with the same code never return the same object.
 */
package com.lorrorex.zhiyuan.fragment;

import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.setting.SettingFragment;
import com.lorrorex.zhiyuan.fragment.teacher.TeacherListFragment;
import com.lorrorex.zhiyuan.fragment.user.AccountInfoFragment;
import com.lorrorex.zhiyuan.fragment.user.BindPasswordFragment;
import com.lorrorex.zhiyuan.fragment.user.BindPhoneFragment;
import com.lorrorex.zhiyuan.fragment.user.BindPhoneVerifyFragment;
import com.lorrorex.zhiyuan.fragment.user.LoginFragment;
import com.lorrorex.zhiyuan.fragment.user.ModifyNickNameFragment;
import com.lorrorex.zhiyuan.fragment.user.ModifyPasswordFragment;
import com.lorrorex.zhiyuan.fragment.user.ModifySchoolFragment;
import com.lorrorex.zhiyuan.fragment.user.MyOrderHomeFragment;
import com.lorrorex.zhiyuan.fragment.user.PhotoBrowserFragment;
import com.lorrorex.zhiyuan.fragment.user.RegisterFragment;
import com.lorrorex.zhiyuan.fragment.user.RegisterVerifyFragment;
import com.lorrorex.zhiyuan.fragment.user.ResetPasswordFragment;
import com.lorrorex.zhiyuan.fragment.user.ResetPhoneFragment;
import com.lorrorex.zhiyuan.fragment.user.ResetVerifyFragment;

public class FragmentFactory {


    /**
     * Only the codes 1 to 8, 10 to 12, 14 to 16, 18, 19 and 23 have a case; any other value,
     * including 0, 9, 13, 17, 20 to 22 and negatives, returns null. For example, createFragment(8)
     * returns a new RegisterVerifyFragment, while createFragment(9) matches no case and returns
     * null. Callers must therefore check for null before adding the result to a screen.
     */
    public static BaseFragment createFragment(int fragmentType) {
        // Starts as null so that a code with no case falls through the switch and returns null.
        BaseFragment baseFragment = null;
        switch (fragmentType) {
            case 1:
                baseFragment = new LoginFragment();
                break;
            case 2:
                baseFragment = new RegisterFragment();
                break;
            case 3:
                baseFragment = new ResetPhoneFragment();
                break;
            case 4:
                baseFragment = new ModifyNickNameFragment();
                break;
            case 5:
                baseFragment = new ModifyPasswordFragment();
                break;
            case 6:
                baseFragment = new SettingFragment();
                break;
            case 7:
                baseFragment = new AccountInfoFragment();
                break;
            case 8:
                baseFragment = new RegisterVerifyFragment();
                break;
            case 10:
                baseFragment = new ModifySchoolFragment();
                break;
            case 11:
                baseFragment = new ResetVerifyFragment();
                break;
            case 12:
                baseFragment = new ResetPasswordFragment();
                break;
            case 14:
                baseFragment = new BindPhoneFragment();
                break;
            case 15:
                baseFragment = new BindPhoneVerifyFragment();
                break;
            case 16:
                baseFragment = new BindPasswordFragment();
                break;
            case 18:
                baseFragment = new TeacherListFragment();
                break;
            case 19:
                baseFragment = new MyOrderHomeFragment();
                break;
            case 23:
                baseFragment = new PhotoBrowserFragment();
                break;
        }
        // Holds either the fragment built by the matched case or null when no case matched.
        return baseFragment;
    }
}
