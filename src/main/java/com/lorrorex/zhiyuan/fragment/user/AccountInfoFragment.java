/*
 * Shows the signed-in user's name and sends row clicks on to the name-change or password-change
 * handlers. Each row's AccountInfoRowClickListener passes the clicked view to onItemClick, which
 * picks a delegate by view id: AccountInfoClickListener for the name row,
 * AccountInfoLoginClickListener for the password row. The name is reloaded from SignInUser in
 * onResume, so a change made on the edit screen shows on return.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.OnItemClickCallback;

/**
 * 账号信息：昵称（点击修改昵称）和登录密码（点击修改密码）。
 */
public class AccountInfoFragment extends BaseFragment implements OnItemClickCallback {

    private HeadBar headBar;
    private TextView nameView;

    /**
     * These are built during field initialisation, before onCreateView, so they already exist when
     * the first click arrives; each one receives this fragment.
     */
    private OnItemClickCallback nameClickListener = new AccountInfoClickListener(this);
    private OnItemClickCallback passwordClickListener = new AccountInfoLoginClickListener(this);
    private OnHeadBarClickListener headBarListener = new AccountInfoToolbarListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_accountinfofragment, container, false);
        headBar = (HeadBar) view.findViewById(R.id.account_info_headbar);
        nameView = (TextView) view.findViewById(R.id.account_info_name);
        headBar.setOnHeadBarClickListener(headBarListener);
        // Each row gets its own adapter, and both lead into onItemClick, so dispatch by id happens
        // in one place.
        view.findViewById(R.id.account_info_name_container).setOnClickListener(new AccountInfoRowClickListener(this));
        view.findViewById(R.id.account_info_password_container).setOnClickListener(new AccountInfoRowClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        nameView.setText(SignInUser.getInstance().getUserName());
    }

    /**
     * 昵称行打开修改昵称，密码行打开修改密码
     */
    @Override
    public void onItemClick(View view) {
        // Ids other than the two rows match no case and do nothing.
        switch (view.getId()) {
            case R.id.account_info_name_container:
                nameClickListener.onItemClick(view);
                break;
            case R.id.account_info_password_container:
                passwordClickListener.onItemClick(view);
                break;
        }
    }
}
