/*
 * Hosts two order tabs, current and history, in a ViewPager under a PageTitleBar, and reacts to
 * payment results for a selected consult. onCreateView builds the views, registers on the
 * EventBus, fills the titles and then creates the pager, in that order because setupPager sizes
 * its title array from titles. A SelectConsultEvent remembers the consult, and a PayOrderInfo
 * whose orderId matches it runs checkAndLoad, which either sends the user to complete their
 * profile or requests the question-status URL.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.CommonFragmentPagerAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.SelectConsultEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.pay.PayOrderInfo;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Consult;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.share.PageTitleBar;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyOrderHomeFragment extends BaseFragment {

    ViewPager viewPager;
    private PageTitleBar titleBar;
    private CommonFragmentPagerAdapter pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    private Consult consult;

    private PageTitleSelectListener titleClickListener = new MyOrderHomeTabListener(this);

    private void initViews(View root) {
        titleBar = (PageTitleBar) root.findViewById(R.id.order_list_tab_indicator);
        titleBar.setOnTitleClickListener(titleClickListener);
        titleBar.setPageTitleBackground(Color.WHITE);
        viewPager = (ViewPager) root.findViewById(R.id.order_list_viewpager);
    }

    /**
     * Fragments are added in the same order as the titles, index 0 current and 1 history, and the
     * first title starts selected; the current-list fragment is also handed to GlobalData.
     */
    private void setupPager() {
        String[] temp = new String[titles.size()];
        titleBar.setTitles(titles.toArray(temp), 0);

        fragments = new ArrayList<Fragment>();
        MyOrderListFragment myOrderListFragment = new MyOrderListFragment();
        GlobalData.getInstance().setMyOrderListFragment(myOrderListFragment);

        MyHistoryOrderListFragment myHistoryOrderListFragment = new MyHistoryOrderListFragment();
        fragments.add(myOrderListFragment);
        fragments.add(myHistoryOrderListFragment);
        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void addErrorView(ViewGroup contentView, ViewGroup.LayoutParams params) {
        errorView = new DefaultErrorView(contentView.getContext());
        errorView.setErrorListener(new MyOrderHomeRetryListener(this));
        FrameLayout.LayoutParams errorLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(errorView, errorLp);
    }

    /**
     * 检查资料是否完善
     */
    protected void checkAndLoad() {

        // The profile counts as incomplete when the score is negative, the subject is zero or
        // less, or the province is empty; a score of exactly zero passes.
        if (SignInUser.getInstance().getUserScore() < 0
                || SignInUser.getInstance().getUserSubject() <= 0
                || TextUtils.isEmpty(SignInUser.getInstance().getUserProvince())) {

            //资料不全跳资料页
            AppNavigator.openClassInfo(getActivity(),"TeacherReserveActvity");
        } else {
            //资料齐全则发起请求
            requestOrders();
        }
    }

    private void requestOrders() {

        MyOrderHomeQuestionListener listener = new MyOrderHomeQuestionListener(this);

        MyOrderHomeErrorListener errorListener = new MyOrderHomeErrorListener(this);

        // The session ID is formatted into hasZyQuestionUrl, the reply is parsed as ContractBase,
        // and the request is queued tagged with this fragment.
        GsonRequest request = new GsonRequest(String.format(UrlConstants.hasZyQuestionUrl, SignInUser.getInstance().getSessionId()), ContractBase.class, listener, errorListener);

        RequestManager.addRequest(request, this);
    }

    public void fillTitles() {
        if (titles == null) {
            titles = new ArrayList<String>();
        }
        // Clearing before adding keeps exactly two titles when the view is created again.
        titles.clear();
        titles.add("当前服务");
        titles.add("历史服务");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.fragment_myorder, container, false);
        initViews(layout);
        // Guarded because onCreateView can run more than once for the same instance, while
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fillTitles();
        setupPager();
        return layout;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(RefreshDataEvent event) {
    }

    public void onEvent(SelectConsultEvent event) {
        if (event != null) {
            consult = event.consult;
        }
    }

    public void onEvent(PayOrderInfo info) {
        // With no consult selected the orderId is compared with an empty string, so only an empty
        // orderId would match.
        if (info != null && info.orderId.equals(consult == null ? "" : consult.order_id)) {
            checkAndLoad();
        }
    }

}
