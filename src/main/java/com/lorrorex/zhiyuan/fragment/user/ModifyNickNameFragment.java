/*
 * Edits the user's nickname: arguments supply the starting name, and a text watcher strips '#' and
 * '%' and tracks whether the field is non-empty, colouring the head bar's right text white when
 * saving is allowed. submitNickName posts the name to the profile URL keyed by the session id, and
 * onNickNameSaved updates GlobalData and SignInUser, posts a SignInEvent carrying the name and
 * finishes the host. canSubmit starts false, so the prefilled name cannot be submitted until the
 * user inserts text.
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
 * 修改用户昵称
 */
public class ModifyNickNameFragment extends BaseFragment {

    EditText nameInput;
    /** 提示文字 */
    TextView tipText;
    /**
     * Holds the argument name at first, then the filtered text after each insertion.
     */
    String currentName;
    // can save ,not null
    boolean canSubmit = false;
    /** 是否保存本地名称 */
    boolean saveLocalName = true;
    HeadBar headBar;
    /**
     * Snapshot taken at submit; onNickNameSaved uses it, so edits made while the request is
     * pending are not saved.
     */
    private String nickName;
    private OnHeadBarClickListener headBarListener = new NickNameHeaderListener(this);
    private TextWatcher textWatcher = new TextWatcher() {

        /**
         * text 改变
         * 1.如果删除后text 为空 不可点击提交按钮
         * 2.如果text不为空，替换# %为空
         * 3.text再次不能为空
         */
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            // Only edits that insert text (count > 0) are examined. Pure deletions leave canSubmit
            // and the colour as they were, unless they empty the field.
            if (count == 0 && s.length() > 0) {
                return;
            }

            // An empty field disables saving and skips filtering.
            if (s.length() <= 0) {
                canSubmit = false;
                headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
                return;
            } else {
                canSubmit = true;
                headBar.getRightTextView().setTextColor(getResources().getColor(R.color.textColorWhite));
            }

            // Example: typing into "a#b" filters it to "ab"; setText re-enters this watcher with
            // count 2, finds nothing to strip and stops, so the nesting ends after one call. The
            // cursor is moved to the end because setText resets it.
            currentName = s.toString();
            currentName = currentName.replace("#", "");
            currentName = currentName.replace("%", "");
            if (!currentName.contentEquals(s)) {
                nameInput.setText(currentName);
                nameInput.setSelection(currentName.length());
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
     * Does nothing when canSubmit is false, and shows a toast instead of sending when offline.
     */
    final void submitNickName() {
        if (canSubmit) {
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                showToast(R.string.no_internet_available, ToastType.ERROR);
            } else {
                nickName = nameInput.getText().toString();
                final NickNameResponseListener responseListenter = new NickNameResponseListener(this);
                final NickNameErrorListener errorListener = new NickNameErrorListener(this);
                final Map<String, String> params = new HashMap<String, String>();
                params.put("name", nickName);
                final String url = String.format(UrlConstants.setProfileUrl, SignInUser.getInstance().getSessionId());
                final GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(1, url,
                        ContractBase.class, params, responseListenter, errorListener);
                RequestManager.add(request, this);
                // The tip appears as soon as the request is queued, before any response.
                showRequestTip();
            }
        }
    }

    private void initViews(final ViewGroup viewContainer) {
        // The fragment must be created with arguments; a missing save_local_name reads as false
        // and a missing current_name becomes empty.
        saveLocalName = getArguments().getBoolean("save_local_name");
        currentName = getArguments().getString("current_name");
        currentName = currentName == null ? "" : currentName;

        headBar = (HeadBar) viewContainer.findViewById(R.id.user_profile_nickname_headbar);
        nameInput = (EditText) viewContainer.findViewById(R.id.user_profile_nickname_input);
        tipText = (TextView) viewContainer.findViewById(R.id.mylexue_tip_text);

        // The prefill happens before the watcher is attached, so it does not set canSubmit.
        nameInput.setText(currentName);
        nameInput.setSelection(currentName.length());
        nameInput.addTextChangedListener(textWatcher);

        headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
        headBar.setOnHeadBarClickListener(headBarListener);
    }

    final void onNickNameSaved() {
        GlobalData.getInstance().setModifyNikeName(nickName);
        SignInUser.getInstance().setUserName(nickName);
        final SignInEvent event = new SignInEvent();
        // The new name travels in the event so receivers need not read SignInUser.
        event.name = nickName;
        EventBus.getDefault().post(event);
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            getHostActivity().finish();
        }
    }

    final void showRequestTip() {
        showToast(R.string.api_update_user_profile_request_tip, ToastType.ATTENTION);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewContainer,
            final Bundle savedInstanceState) {
        final ViewGroup fragmentView = (ViewGroup) inflater.inflate(R.layout.fragment_user_modifynicknamefragment,
                viewContainer, false);
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
