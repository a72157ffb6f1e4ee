/*
 * Lets the user choose a gift for the selected teacher, add an optional message and pay through a
 * child ProductPayFragment. When the view is created it wires the head bar, message field and pay
 * fragment, then requests gift info from GiftInfoModel under this class's simple name. Content is
 * revealed only after two events have both arrived, the gift info result and a successful pay-mode
 * list; each sets its own flag before tryShowContent checks both. Picking a gift and pressing buy
 * build OrderDetailArgs from the gift and the current trimmed, filtered message. When the pay flow
 * stops, the loading dialog is hidden and the activity is finished through a posted runnable.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.GetPayModeListCompleteEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.pay.OrderDetailArgs;
import com.lorrorex.zhiyuan.fragment.pay.PayCallback;
import com.lorrorex.zhiyuan.fragment.pay.PayEventType;
import com.lorrorex.zhiyuan.fragment.pay.PayFailureType;
import com.lorrorex.zhiyuan.fragment.pay.ProductPayFragment;
import com.lorrorex.zhiyuan.model.GiftInfoModel;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.model.contact.GiftInfo;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.teacher.SendGiftView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 送花界面fragment.
 */
public class TeacherSendGiftFragment extends BaseFragment implements View.OnClickListener
{
    public static final int GIFT_SOURCE = 3;
    private SendGiftView sendGiftView;
    EditText contentInput;
    TextView charCountView;
    ProductPayFragment payFragment;
    Teacher teacher;
    /**
     * The last gift passed to setupPayRequest; the buy button rebuilds the order from it only when
     * it is non-null.
     */
    GiftData selectedGift;
    private String contentText;

    /**
     * Both flags must be true before tryShowContent hides the error view; loadGiftInfo clears
     * giftInfoLoaded on every attempt.
     */
    private boolean giftInfoLoaded;
    private boolean payModeLoaded;
    /**
     * Drives both the input's LengthFilter and the remaining-characters counter.
     */
    int maxLength = 60;
    private HeadBar headBar;

    private OnHeadBarClickListener headBarListener = new OnHeadBarClickListener()
    {
        @Override
        public void onHeadBarClick(HeadBarButton headBarButton)
        {
            // Either head bar button finishes the host activity through closeFragment.
            switch (headBarButton)
            {
                case Right:
                case Left:
                    closeFragment();
                    break;
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // Returning true consumes go, done, and an enter key-up sent with IME_NULL, so these
            // actions trigger nothing further. All other actions return false and get default
            // handling.
            boolean isEnterEvent = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            boolean isEnterUpAction = event != null && event.getAction() == KeyEvent.ACTION_UP;

            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                    || (actionId == EditorInfo.IME_NULL && isEnterEvent) && isEnterUpAction)
            {
                return true;
            }
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Counts the field's whole text rather than using the change arguments. With maxLength
            // 60 and 12 characters typed, the counter shows 48.
            int currentLength = contentInput.getText().toString().length();
            try
            {
                charCountView.setText((maxLength - currentLength) + "");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    /**
     * Each gift selection rebuilds the order arguments, taking the message text at that moment.
     * The buy button rebuilds them again so the latest text is sent.
     */
    private GiftSelectListener sendGiftListener = new SendGiftSelectListener(this);

    private PayCallback payListener = new PayCallback()
    {
        @Override
        public void onPayStart()
        {
        }

        @Override
        public void onPayEvent(PayEventType type)
        {
            // Once the pay fragment reports that the order info was fetched, submission is
            // triggered on it.
            if (type == PayEventType.PAY_EVENT_GET_ORDER_INFO_SUCCESS && payFragment != null)
            {
                payFragment.onSubmitClick();
            }
        }

        @Override
        public void onPayFailed(PayFailureType type, int code)
        {
        }

        @Override
        public void onPayStop()
        {
            // When paying stops, the dialog is hidden and closing the screen is scheduled.
            LoadingDialog.getInstance(getActivity()).hideLoading();
            scheduleRefresh();
        }
    };

    InputMethodManager inputMethodManager;
    private Handler handler;

    private Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The runnable is posted to the application-wide handler and can run after the
            // fragment has lost its activity, hence the null check.
            if (getActivity() == null)
            {
                return;
            }
            getActivity().finish();
        }
    };
    private boolean isInitialized;
    private Teacher pendingTeacher;

    private void initViews(View view)
    {
        sendGiftView = (SendGiftView) view.findViewById(R.id.dialog_sendgift_view);
        // Points the inherited errorView field at the error view from this layout.
        this.errorView = (DefaultErrorView) view.findViewById(R.id.sendgiftview_error_view);
        headBar = (HeadBar) view.findViewById(R.id.header_container);
        headBar.setOnHeadBarClickListener(headBarListener);
        view.findViewById(R.id.buy_confirm_btn).setOnClickListener(this);
        contentInput = (EditText) view.findViewById(R.id.publish_content_input);
        charCountView = (TextView) view.findViewById(R.id.text_input_char_num);
        contentInput.setOnEditorActionListener(editorActionListener);
        contentInput.addTextChangedListener(textWatcher);
        // The StringUtil filter runs first, then a hard cap of maxLength characters.
        contentInput.setFilters(new InputFilter[] { StringUtil.createInputFilter(), new InputFilter.LengthFilter(maxLength)});
        // The pay fragment is declared in the layout and found through the child fragment manager.
        // Its first order args carry only the product type and teacher id until a gift is chosen.
        payFragment = (ProductPayFragment) getChildFragmentManager().findFragmentById(R.id.frament_product_pay_frament);
        if (payFragment != null)
        {
            OrderDetailArgs args = new OrderDetailArgs();
            args.productType = "productGift";
            args.teacherId = teacher.teacher_id;
            payFragment.setProductData(args);
            payFragment.setListener(payListener);
        }
        this.errorView.setErrorListener(new ErrorListener()
        {
            @Override
            public void onRetry()
            {
                // Retry requests gift info again only when the device is online; otherwise it
                // shows a toast.
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getApplication()))
                {
                    showMessage(R.string.no_internet_available, ToastType.ERROR);
                }
                else
                {
                    loadGiftInfo();
                }
            }
        });
        // The first load starts right away when online; when offline, the network overlay waits
        // for a retry.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getApplication()))
        {
            this.showError(ErrorType.NetworkNotAvailable);
        } else {
            loadGiftInfo();
        }
    }

    /**
     * set order request
     *
     * @param giftData
     */
    void setupPayRequest(GiftData giftData)
    {
        // Builds a new args object on every call, with the product count fixed at 1. The gift
        // fields are filled only for a non-null gift, yet the gift is stored as selectedGift even
        // when it is null.
        OrderDetailArgs args = new OrderDetailArgs();
        args.productType = "productGift";
        args.teacherId = teacher.teacher_id;
        args.productNum = 1;
        selectedGift = giftData;
        if (giftData != null)
        {
            args.productId = String.valueOf(giftData.product_id);
            args.unitPrice = giftData.real_gift_price;
            args.productName = giftData.gift_name;
        }
        // The message is trimmed and then passed through StringUtil.filterContent; an empty field
        // sends an empty string.
        if (contentInput != null && contentInput.length() > 0)
        {
            contentText = contentInput.getText().toString().trim();
            contentText = StringUtil.filterContent(contentText);
        }
        else
        {
            contentText = "";
        }
        args.content = contentText;
        payFragment.setProductData(args);
    }

    /**
     * find gift info
     *
     * @param key
     *
     * @return
     */
    private GiftInfo findGiftInfo(String key)
    {
        return GiftInfoModel.getInstance().getGiftInfo(key);
    }

    /**
     * load gift info
     */
    final void loadGiftInfo()
    {
        // Cleared first so that tryShowContent cannot reveal content until the new result arrives;
        // when offline, nothing else happens.
        giftInfoLoaded = false;
        if (NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getApplication()))
        {
            if (!SignInUser.getInstance().isSignIn())
            {
                // A signed-out user is sent to the login screen and this screen closes.
                AppNavigator.openLogin(getActivity());
                getActivity().finish();
            }
            else
            {
                errorView.setErrorType(ErrorType.Loading);
                // The request is tagged with this class's simple name, the same key used to filter
                // result events and to look up the result.
                GiftInfoModel.getInstance().loadData(TeacherSendGiftFragment.class.getSimpleName());
            }
        }
    }

    private void tryShowContent()
    {
        if (giftInfoLoaded && payModeLoaded)
        {
            // Hiding the error view reveals the content, and the pay fragment redraws now that
            // both loads are done.
            errorView.setVisibility(View.GONE);
            if (payFragment != null)
            {
                payFragment.refreshView();
            }
        }
    }

    final void closeFragment()
    {
        getActivity().finish();
    }

    public String getEventKey()
    {
        return TeacherSendGiftFragment.class.getSimpleName();
    }

    @Override
    public boolean shouldInterceptBack()
    {
        // Back always hides the keyboard, closes the activity and reports the event as handled.
        this.hideKeyboard();
        closeFragment();
        return true;
    }

    public void scheduleRefresh()
    {
        // Removing the runnable first keeps at most one finish pending on the shared handler; post
        // runs it on a later turn of the handler's loop.
        ZhiyuanApplication.getHandler().removeCallbacks(refreshRunnable);
        ZhiyuanApplication.getHandler().post(refreshRunnable);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.buy_confirm_btn:
                // A guard against text over the limit: the limit, 60, is formatted into the
                // message and payment is skipped.
                if (contentInput.length() > maxLength)
                {
                    showMessageText(String.format(getString(R.string.coffeehouse_publish_bulletin_content_meet_limit_format), maxLength), ToastType.ATTENTION);
                    break;
                }
                if (payFragment != null)
                {
                    ZhiyuanApplication.getAnalytics().onEvent("giftpage_pay");
                    // With no selected gift, the order args set earlier are submitted unchanged.
                    if (selectedGift != null)
                    {
                        setupPayRequest(selectedGift);
                    }
                    payFragment.onSubmitClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment
        // across view re-creation.
        EventBus.getDefault().register(this);
        // Read before onCreateView runs, because initViews and setupPayRequest use the teacher id.
        teacher = GlobalData.getInstance().getSelectedTeacher();
        giftInfoLoaded = false;
        payModeLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_teacher_sendgiftfragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(GetPayModeListCompleteEvent event)
    {
        if (event != null)
        {
            // A failed pay-mode load shows no-data and leaves payModeLoaded false, so the content
            // stays hidden.
            if (event.getSuccess())
            {
                payModeLoaded = true;
                tryShowContent();
            }
            else
            {
                this.errorView.setErrorType(ErrorType.NoData);
            }
        }
    }

    public void onEvent(LoadDataCompletedEvent event)
    {
        // compareTo returning 0 here means the two key strings are equal.
        if (event != null && event.getEventKey() != null && event.getEventKey().compareTo(getEventKey()) == 0)
        {
            // The result is read back from GiftInfoModel using the same key that loadGiftInfo
            // passed.
            GiftInfo giftInfo = this.findGiftInfo(TeacherSendGiftFragment.class.getSimpleName());
            if (giftInfo != null && CommonResponseHandler.handleStatus(getHostActivity(), giftInfo.getStatus(), giftInfo.getErrorInfo()))
            {
                this.showError(ErrorType.NetworkNotAvailable);
            }
            else if (giftInfo != null && giftInfo.getGifts() != null)
            {
                // On success, the gift view and GlobalData receive the data and the pay fragment
                // reloads; then the flag is set and the content is tried.
                sendGiftView.setGiftInfoData(giftInfo);
                GlobalData.getInstance().setGiftInfo(giftInfo);
                if (payFragment != null)
                {
                    payFragment.retryLoad();
                }
                giftInfoLoaded = true;
                tryShowContent();
            }
            else
            {
                // A null result or a missing gift list counts as no data.
                this.errorView.setErrorType(ErrorType.NoData);
            }
        }
    }

    public void onEvent(LoadDataErrorEvent event)
    {
        if (event != null && getEventKey().equals(event.getEventKey()))
        {
            // The error overlay shows a network error when offline and a generic error otherwise.
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getApplication()))
            {
                this.errorView.setErrorType(ErrorType.NetworkNotAvailable);
            }
            else
            {
                this.errorView.setErrorType(ErrorType.Error);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The gift listener is attached on every resume, and the keyboard is hidden each time.
        sendGiftView.setSendGiftListener(sendGiftListener);
        hideKeyboard();
    }
}
