/*
 * Inflates the change-password layout without attaching it and returns it as the fragment's view;
 * it sets up no listeners, fields or requests.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;

/**
 * 用户账户-修改密码
 */
public class ModifyPasswordFragment extends BaseFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewContainer,
            final Bundle savedInstanceState) {
        final ViewGroup fragmentView = (ViewGroup) inflater.inflate(R.layout.fragment_user_modifypasswordfragment,
                viewContainer, false);

        return fragmentView;
    }
}
