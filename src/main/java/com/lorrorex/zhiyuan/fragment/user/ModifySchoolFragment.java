/*
 * Edits the user's school: the field is prefilled from SignInUser, a watcher tracks its text and
 * whether it is non-empty, and submitSchool posts the value to the profile URL keyed by the
 * session id. The response and error listeners are built with this fragment; onSchoolSaved writes
 * the school to GlobalData and SignInUser, posts a SignInEvent and finishes the host, while
 * onSubmitFailed only shows an error toast. Unlike the nickname screen, no characters are
 * filtered.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息 -> 学校 -> 编辑页
 */
public class ModifySchoolFragment extends BaseFragment {

    HeadBar headBar;
    /** 提示文字 */
    TextView tipText;
    private EditText schoolInput;
    /**
     * Null until the first text change, because the prefill happens before the watcher is
     * attached; canSubmit is also false then, so null is never sent.
     */
    String school;
    // can save ,not null
    boolean canSubmit = false;
    private OnHeadBarClickListener headBarListener = new SchoolHeaderListener(this);

    private TextWatcher textWatcher = new TextWatcher() {

        /**
         * text 改变
         * 如果删除后text 为空 不可点击提交按钮
         */
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            // school is updated before the count check, so deletions still change the value that
            // gets sent; canSubmit only changes on deletion when the field becomes empty.
            school = s.toString();

            if (count == 0 && s.length() > 0) {
                return;
            }

            // Emptying the field disables saving and greys the head bar's save text.
            if (s.length() <= 0) {
                canSubmit = false;
                headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
                return;
            } else {
                // Any insertion enables saving; for example typing one character after the
                // prefilled school gives count 1 and sets canSubmit true.
                canSubmit = true;
                headBar.getRightTextView().setTextColor(getResources().getColor(R.color.textColorWhite));
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };

    /**
     * Ignored while canSubmit is false; offline it shows a toast and sends nothing.
     */
    final void submitSchool() {
        if (canSubmit) {
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                showToast(R.string.no_internet_available, ToastType.ERROR);
            } else {
                final SchoolResponseListener responseListenter = new SchoolResponseListener(this);
                final SchoolErrorListener errorListener = new SchoolErrorListener(this);
                final Map<String, String> params = new HashMap<String, String>();
                // Sends the value last captured by the watcher, which also reflects deletions.
                params.put("school", school);
                final String url = String.format(UrlConstants.setProfileUrl, SignInUser.getInstance().getSessionId());
                final GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(1, url,
                        ContractBase.class, params, responseListenter, errorListener);
                RequestManager.add(request, this);
                // The tip is shown as soon as the request is queued, before any response.
                showToast(R.string.api_common_request_tip, ToastType.ATTENTION);
            }
        }
    }

    private void initViews(final ViewGroup viewContainer) {
        headBar = (HeadBar) viewContainer.findViewById(R.id.user_profile_school_headbar);
        schoolInput = (EditText) viewContainer.findViewById(R.id.user_profile_school_input);
        tipText = (TextView) viewContainer.findViewById(R.id.mylexue_tip_text);
        // Starts in the disabled colour to match canSubmit being false.
        headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
        // Prefilled before the watcher is added, so this setText neither sets school nor enables
        // saving.
        schoolInput.setText(SignInUser.getInstance().getUserSchool());
        schoolInput.addTextChangedListener(textWatcher);
        headBar.setOnHeadBarClickListener(headBarListener);
    }

    final void onSchoolSaved() {
        GlobalData.getInstance().setModifySchool(school);
        SignInUser.getInstance().setUserSchool(school);
        // The event carries no name here, unlike the nickname screen.
        EventBus.getDefault().post(new SignInEvent());
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            getHostActivity().finish();
        }
    }

    /**
     * Only a toast; the screen stays open so the user can submit again.
     */
    final void onSubmitFailed() {
        showToast(R.string.api_common_failed_tip, ToastType.ERROR);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewContainer,
            final Bundle savedInstanceState) {
        final ViewGroup fragmentView = (ViewGroup) inflater.inflate(R.layout.fragment_user_modifyschoolfragment,
                viewContainer, false);
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
