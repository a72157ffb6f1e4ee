/*
 * Shows one teacher's detail page: it takes the teacher selected in GlobalData, binds it to the
 * banner, price and follow views, and asks TeacherMainModel to load fresh data for that teacher
 * id. Load results come back through the EventBus onEvent handlers, which match events by the
 * teacher id used as the event key. A successful load sets dataLoaded, rebinds the views and posts
 * a LoadTeacherMainDataCompletedEvent. Booking, gift and share actions do nothing until dataLoaded
 * is true, and they send signed-out users to login. Follow taps switch the buttons before the
 * server answers, and restoreFollowButtons can reset them from the teacher's followed flag.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.LoadTeacherMainDataCompletedEvent;
import com.lorrorex.zhiyuan.bean.SendGiftStateEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.teacher.TeacherSummaryInfoFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.TeacherMainModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.teacher.TeacherBannerView;
import com.lorrorex.zhiyuan.view.widget.stikkyheader.StickyHeaderBuilder;
import com.lorrorex.zhiyuan.view.widget.stikkyheader.StickyHeaderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

/**
 * One onClick serves the share, gift, booking, phone-appointment and reserve-chooser views,
 * dispatching on the view id; the back button and follow buttons use their own listener objects
 * instead.
 */
public class TeacherMainActivity extends BaseActivity implements View.OnClickListener {

    // 滑动偏移
	int scrollOffset = 0;

    // 概括信息Fragment
	private TeacherSummaryInfoFragment summaryFragment = null;

    // 是否是通过推送来
	private boolean skipFromPush = false;

    // 是否已经把数据加载完毕
	boolean dataLoaded = false;

	View.OnTouchListener touchListener = new TouchConsumeListener(this);

	boolean stickyStyleApplied = false;

    // 老师信息
    Teacher currentTeacher;

    // 教师ID
	private int teacherId;

    // 打开这个页面是从哪个地方
	private int jumpSource;

    // 主Container
    View contentView;

    RelativeLayout headerContainer;

    // Footer Container
    private View footContainer;

    private View backButton;

    private View shareButton;

    private TextView priceText;

    // 关注按钮
    private View followBtnView;

    // 取消关注按钮
    private View unfollowBtnView;
    TextView headerTitle;
	View headerTitleLine;
	FrameLayout reserveFrame;
	private TextView giftText;

    private TextView giftButtonText;

    private Dialog shareDialog;

    /****************************/
    /* Appointment button Group */
    /****************************/

    /**
     * 底部按钮
     */
    private View appointmentButton;

    // 电话预约
    private TextView phoneAppointmentBtn;

    private TextView priceTagText;

    private TextView priceDescText;

    private ImageView backButtonImage;

    private ImageView shareButtonImage;

    private StickyHeaderView stickyHeader;

    View stickyHeaderContainer;

    ScrollView scrollContainer;

    TeacherBannerView bannerView;

    /**
     * Pixel height of the shared head bar, read in initStickyHeader and used as the sticky
     * header's minimum height.
     */
    int headbarHeight;

	View bannerAlphaMask;

	int bannerHeight;
	/**
	 * Last scroll position seen by ScrollChangedListener, and whether the sticky header style is on.
	 */
	int lastScrollY = -1;
	boolean tipShown = false;
    private TextView phoneReservePriceText;
    private TextView pictureReservePriceText;
    TextView phoneReserveBtn;
    TextView pictureReserveBtn;
    private TextView processText;

    /**
     * Adds key=value unless the text from the first '?' on already contains the key; the separator
     * is '&' when the URL has both '?' and '=', '?' when it has no '?', and empty when it has '?'
     * but no '='. Example: ("a?x=1", "teacher_id", "5") gives "a?x=1&teacher_id=5", and ("a",
     * "teacher_id", "5") gives "a?teacher_id=5". A null input, key or value returns input
     * unchanged.
     */
    public String appendQueryParam(String input, String key, String value) {
		if (input == null || key == null || value == null) {
			return input;
		}
		String connectChar = "";
		if (input.contains("?") && !input.contains("=")) {
			connectChar = "";
		} else if (input.contains("?") && input.contains("=")) {
			connectChar = "&";
		} else {
			connectChar = "?";
		}
		String needAppend = "";
		// The presence test is a substring match on the query part, so "a?my_teacher_id=1" also
		// counts as having teacher_id and nothing is appended.
		if (input.contains("?") && input.substring(input.indexOf("?")).contains(key)) {
			needAppend = "";
		} else {
			needAppend = connectChar+key + "=" + value;
		}
		return input + needAppend;
	}
	
	/**
	 * An empty URL or a null teacher returns url as given; otherwise the teacher's numeric id is
	 * appended as teacher_id.
	 */
	private String appendTeacherId(String url, Teacher teacher) {
		if (TextUtils.isEmpty(url) || teacher == null) {
			return url;
		}
		return appendQueryParam(url, "teacher_id", String.valueOf(teacher.teacher_id));
	}

	/**
	 * Returns early while a share dialog is already showing, so repeated taps open it once. The
	 * bitmap is also stored in GlobalData, and the title is the share-title format filled with the
	 * teacher's name.
	 */
	void showShareDialog(Teacher teacher, Bitmap bm) {
		final int index = 0;
		if (shareDialog != null && shareDialog.isShowing()) {
			return;
		}
		UMImage image = new UMImage(this, bm);
		GlobalData.getInstance().setSharedBitmap(bm);
		String title = String.format(getString(R.string.mylexueactivity_share_app_title), teacher.teacher_name);
		String text = teacher.teacher_name + "," + teacher.teacher_description;
		
		String url = appendTeacherId(teacher.share_url, teacher);
		// A null share_url passes through appendTeacherId as null, so a fixed fallback address is
		// used for the dialog.
		if (url == null) {
			url = "http://share.example";
		}
		shareDialog = DialogHelper.showSharedDialog(this, title, text, url, image, index);
		shareDialog.show();
	}

    /**
     * 关注或取消关注老师
     *
     * @param isFollow 是否关注
     * @param sender   发送事件的对象
     */
    void toggleFollow(boolean isFollow, View sender) {
        // Checks run in order: network first, then sign-in; a request is sent only for a signed-in
        // user with a connection.
        if (!NetworkUtil.isAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
        } else if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(this);
        } else {
            // The sender stays disabled while the request is pending. It is re-enabled here only
            // when the chosen URL is empty; otherwise it is handed to both response listeners.
            sender.setEnabled(false);
            // Both URLs are formatted from the teacher id and the session id, and isFollow picks
            // one of them.
            String followTeacherUrl = String.format(UrlConstants.followTeacherUrl, currentTeacher.teacher_id, SignInUser.getInstance().getSessionId());
            String unfollowTeacherUrl = String.format(UrlConstants.unfollowTeacherUrl, currentTeacher.teacher_id, SignInUser.getInstance().getSessionId());

            String url = isFollow ? followTeacherUrl : unfollowTeacherUrl;
            if (TextUtils.isEmpty(url)) {
                sender.setEnabled(true);
            } else {

                // 先走界面操作，失败再退回去
                if (!isFollow) {
                    // Unfollowing shows the follow button again and following shows the unfollow
                    // button, before the server has answered.
                    followBtnView.setVisibility(View.VISIBLE);
                    unfollowBtnView.setVisibility(View.GONE);
                } else {
                    followBtnView.setVisibility(View.GONE);
                    unfollowBtnView.setVisibility(View.VISIBLE);
                }

                FollowResponseListener oksucceedListener = new FollowResponseListener(this, this, isFollow, sender);
                FollowErrorListener responseErrorListener = new FollowErrorListener(this, this, sender);
                GsonRequest followRequest = new GsonRequest(0, url, ContractBase.class, null, oksucceedListener, responseErrorListener);
                RequestManager.addRequest(followRequest, this);
            }
        }
    }

	/**
	 * A null teacher leaves the page as it is. All three price labels are first set from
	 * teacher_price and tel_teacher_price; the main label is then overwritten for a teacher who
	 * offers only one consultation type.
	 */
	private void bindTeacher(Teacher teacher) {
		if (teacher != null) {
            String content = getResources().getString(R.string.teacher_service_volunteer_usingTheProcess_content);
            processText.setText(Html.fromHtml(content));
            bannerView.setData(teacher);

            // 点评定制服务 价格
            priceText.setText(String.format(getResources().getString(R.string.teacher_consultation_price_format),teacher.teacher_price));

            // 可电话预约 电话价格
            phoneReservePriceText.setText(String.format(getResources().getString(R.string.teacher_consultation_price_format),teacher.tel_teacher_price));

            // 图文
            pictureReservePriceText.setText(String.format(getResources().getString(R.string.teacher_consultation_price_format),teacher.teacher_price));

            // 1: 图文, 2: 电话, 3: 两种都可以
            if (teacher.consult_type == Teacher.CONSULTATION_TYPE_PICTURE || teacher.consult_type == Teacher.CONSULTATION_TYPE_TELEPHONE) {
                // Example: a telephone-only teacher gets tel_teacher_price with the telephone name
                // and description in the main labels, and the phone-appointment button is hidden.
                int price;
                String tag;
                String desc;

                // 如果老师接受图文预约
                if (teacher.consult_type == Teacher.CONSULTATION_TYPE_PICTURE) {
                    price = teacher.teacher_price;
                    tag = getResources().getString(R.string.teacher_service_type_picture_name);
                    desc = getResources().getString(R.string.teacher_service_type_picture_description);
                } else {
                    price = teacher.tel_teacher_price;
                    tag = getResources().getString(R.string.teacher_service_type_telephone_name);
                    desc = getResources().getString(R.string.teacher_service_type_telephone_description);
                }

                priceText.setText(String.format(getResources().getString(R.string.teacher_consultation_price_format),price));

                priceTagText.setText(tag);
                priceDescText.setText(desc);

                // 隐藏电话预约按钮
                phoneAppointmentBtn.setVisibility(View.GONE);
            } else if (teacher.consult_type == Teacher.CONSULTATION_TYPE_BOTH) {

                phoneAppointmentBtn.setVisibility(View.VISIBLE);
            }
            // Re-enables following, which onEvent(SignInEvent) turns off until the reloaded
            // teacher is bound here.
            setFollowEnabled(true);

			if (!teacher.followed) {
				followBtnView.setVisibility(View.VISIBLE);
				unfollowBtnView.setVisibility(View.GONE);
			} else {
				followBtnView.setVisibility(View.GONE);
				unfollowBtnView.setVisibility(View.VISIBLE);
			}
		}
	}

    /**
     * 获取老师
     *
     * @param teacherId             老师ID
     * @return 老师
     */
	private Teacher findTeacher(int teacherId) {
		Teacher teacher = TeacherMainModel.getInstance().getTeacher(teacherId);
		return teacher;
	}

    /**
     * 打开预约页面
     *
     * @param type 预约类型
     */
    private void openConsultation(int type) {
        // Taps before the model's load has completed are ignored; signed-out users are sent to
        // login instead of to booking.
        if (dataLoaded) {
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(this);
            } else {
                ZhiyuanApplication.getEventTracker().onEvent("booking_zixun");
                AppNavigator.openTeacherReserve(this, currentTeacher, type);
            }
        }
    }

    /**
     * 对视图进行初始化
     */
	private void initViews() {

        //老师 服务了解 概要
        processText = (TextView) findViewById(R.id.tv_using_the_process);


        headerContainer = (RelativeLayout) findViewById(R.id.teacher_main_header_container);

        contentView = findViewById(R.id.teacher_main_content);

        bannerView = (TeacherBannerView) findViewById(R.id.teacher_main_banner_view);

        footContainer = findViewById(R.id.teacher_main_foot_container);

        backButton = findViewById(R.id.back_button);

		giftButtonText = (TextView) findViewById(R.id.send_gift_btn_text);

        shareButton = findViewById(R.id.share_btn_image);

        appointmentButton = findViewById(R.id.teacher_main_make_appointment_btn);

        // 点评定制服务 图文
        priceTagText = (TextView) findViewById(R.id.teacher_consultation_price_tag);

        // 点评定制服务 图文
        priceText = (TextView) findViewById(R.id.teacher_consultation_price_text);

        // 点评定制服务 图文
        priceDescText = (TextView) findViewById(R.id.teacher_consultation_desc_text);


        // backButtonImage and backButton are the same view, as are shareButtonImage and
        // shareButton, and giftText and giftButtonText; the extra typed references are what
        // applyHeaderStyle and applyStickyHeaderStyle restyle.
        backButtonImage = (ImageView) findViewById(R.id.back_button);

		shareButtonImage = (ImageView) findViewById(R.id.share_btn_image);

		giftText = (TextView) findViewById(R.id.send_gift_btn_text);

        shareButton.setOnClickListener(this);
		giftButtonText.setOnClickListener(this);
		appointmentButton.setOnClickListener(this);
		backButton.setOnClickListener(new TeacherMainClickListener(this));
		// initViews is only called from onCreate after the null check there, so currentTeacher is
		// set on this path, which the consult_type read below also relies on.
		if (currentTeacher != null) {
			bannerView.setData(currentTeacher);
		}
		headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitleLine = findViewById(R.id.header_title_line);
		// The follow buttons are taken from the banner view, so bannerView must be found before
		// these lines.
		followBtnView = bannerView.getFollowTeacherBtnView();
		unfollowBtnView = bannerView.getUnFollowTeacherBtnView();
		reserveFrame = (FrameLayout) findViewById(R.id.reserve_fl);
        phoneReservePriceText = (TextView)findViewById(R.id.phone_reserve_price_tv);
        pictureReservePriceText = (TextView) findViewById(R.id.picture_reserve_price_tv);
        phoneReserveBtn = (TextView)findViewById(R.id.phone_reserve_bt);
        pictureReserveBtn = (TextView)findViewById(R.id.picture_reserve_bt);
		// A tap on the chooser frame itself closes it through the reserve_fl case in onClick.
		reserveFrame.setOnClickListener(this);
		findViewById(R.id.phone_reserve_ll).setOnClickListener(this);
		findViewById(R.id.picture_reserve_ll).setOnClickListener(this);
        findViewById(R.id.picture_reserve_ll_text).setOnClickListener(this);
        phoneAppointmentBtn = (TextView) findViewById(R.id.teacher_phone_appointment_btn);
        phoneAppointmentBtn.setOnClickListener(this);

        // 老师只接受一种预约方式时隐藏电话预约按钮
        if (currentTeacher.consult_type == Teacher.CONSULTATION_TYPE_PICTURE || currentTeacher.consult_type == Teacher.CONSULTATION_TYPE_TELEPHONE) {
            phoneAppointmentBtn.setVisibility(View.GONE);
        } else if (currentTeacher.consult_type == Teacher.CONSULTATION_TYPE_BOTH) {
            phoneAppointmentBtn.setVisibility(View.VISIBLE);
        }
		followBtnView.setOnClickListener(new FollowClickListener(this));
		unfollowBtnView.setOnClickListener(new UnfollowClickListener(this));

        // 初始化固定头
        initStickyHeader();


        summaryFragment = (TeacherSummaryInfoFragment) getSupportFragmentManager().findFragmentById(R.id.frament_teacher_summaryinfo_frament);

		// 设置内容
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The error view gets a top margin equal to the banner height, so loading and error states
        // are laid out below the banner.
        int actualBannerHeight = (int) getResources().getDimension(R.dimen.teacher_main_banner_height);
		params.setMargins(0, actualBannerHeight, 0, 0);

		attachErrorView((ViewGroup) findViewById(R.id.content_container), params);

		errorView.setErrorListener(new RetryListener(this));

		// 加载数据
		if (!NetworkUtil.isAvailable(ZhiyuanApplication.getContext())) {
			// 如果不可用
			showErrorState(ErrorType.NetworkNotAvailable);
		} else {
            // 加载老师信息
			loadTeacherData();
		}
	}

	/**
	 * When the page was opened from a push, back goes to the launch route instead of finishing,
	 * and the flag is cleared so a second back is not redirected again.
	 */
	final void handleBack() {
		if (skipFromPush) {
			skipFromPush = false;
			AppNavigator.redirectOnLaunch(this);
		} else {
			finish();
		}
	}

    // 粘性头
    private void initStickyHeader() {

        scrollContainer = (ScrollView)findViewById(R.id.scroll_container);

        stickyHeaderContainer = findViewById(R.id.teacher_main_sticky_header_container);

		bannerAlphaMask = findViewById(R.id.eacher_main_banner_view_alpha_mask);

		// The banner mask starts fully transparent.
		bannerAlphaMask.setAlpha(0f);

        headbarHeight = getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);

        // The header is pinned to the scroll view and shrinks no lower than the head bar height.
        stickyHeader = (StickyHeaderView) StickyHeaderBuilder.stickTo(scrollContainer).setHeader(stickyHeaderContainer).setMinHeight(headbarHeight).build();


        // 修改粘性头部的外观
		ViewTreeObserver observer = contentView.getViewTreeObserver();
		// getViewTreeObserver is null-checked before the layout listener is attached.
		if (observer != null) {
			observer.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        }

		stickyHeader.setScrollListener(new ScrollChangedListener(this));
	}

    // 使用粘性头部显示样式
    final void applyStickyHeaderStyle() {

        // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, uses the drawable's own bounds and draws nothing without them.
        Drawable drawable= getResources().getDrawable(R.drawable.teacher_sticky_headerbar_gift_selector);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        giftButtonText.setCompoundDrawables(drawable, null, null, null);

        shareButtonImage.setImageResource(R.drawable.teacher_sticky_headerbar_share_selector);

        backButtonImage.setImageResource(R.drawable.nav_back_orange_selector);

        giftText.setTextColor(getResources().getColorStateList(R.drawable.teacher_sticky_headerbar_gift_text_color_selector));
    }

    /**
     * 使用主要显示样式
     */
    final void applyHeaderStyle() {
        // Mirror of applyStickyHeaderStyle with the plain header selectors and the white back
        // icon; the two must change the same four views to switch cleanly.
        Drawable drawable= getResources().getDrawable(R.drawable.teacher_headerbar_gift_selector);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        giftButtonText.setCompoundDrawables(drawable, null, null, null);

        shareButtonImage.setImageResource(R.drawable.teacher_headerbar_share_selector);

        backButtonImage.setImageResource(R.drawable.nav_back_white_selector);

        giftText.setTextColor(getResources().getColorStateList(R.drawable.teacher_headerbar_gift_text_color_selector));
    }

    /**
     * 加载老师数据
     */
	final void loadTeacherData() {
		// 如果没有加载进行中

		String teacherKey = String.valueOf(teacherId);
		// Skips when the model already has a load running for this id, so repeated triggers from
		// sign-in, a sent gift or a new intent do not start duplicate loads; the completion
		// handler clears that state with removeLoadDataState.
		if (!TeacherMainModel.getInstance().isLoadingData(teacherKey)) {
			// 初始化加载状态
			dataLoaded = false;

			// dataLoaded is reset first, so booking, gift and share taps are ignored until this
			// load completes.
			showErrorState(ErrorType.Loading);

			TeacherMainModel.getInstance().loadData(String.valueOf(teacherId));

		}
	}

    /**
     * 获取当前老师
     *
     * @return 老师数据
     */
	final Teacher getCurrentTeacher() {
		// Reads the model's cached teacher for teacherId, which can differ from currentTeacher
		// until a completed load replaces it.
		Teacher result = TeacherMainModel.getInstance().getTeacher(teacherId);
		return result;
	}

	/**
	 * Puts the follow buttons back to match currentTeacher.followed, undoing the early switch made
	 * in toggleFollow, and shows a failure toast.
	 */
	final void restoreFollowButtons() {
		if (followBtnView != null) {
			if (!currentTeacher.followed) {
				followBtnView.setVisibility(View.VISIBLE);
				unfollowBtnView.setVisibility(View.GONE);
			} else {
				followBtnView.setVisibility(View.GONE);
				unfollowBtnView.setVisibility(View.VISIBLE);
			}
			ToastManager.getInstance().showToast(this, "操作失败", ToastType.ERROR);
		}
	}

	/**
	 * Uses the same gating as openConsultation: nothing before the load completes, login for
	 * signed-out users, otherwise a tracked event and the gift page.
	 */
	private void openGiftDialog() {
        if (dataLoaded) {
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(this);
            } else {
                ZhiyuanApplication.getEventTracker().onEvent("gift_zixun");
                AppNavigator.openTeacherSendGift(this, currentTeacher);
            }
        }
    }


	/**
	 * 分享老师
	 */
	private void shareTeacher() {
        // The share image is the app icon when the teacher has no icon, the image loader's
        // memory-cached bitmap when present, and otherwise an asynchronous load whose listener
        // receives the teacher.
        if (dataLoaded) {
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(this);
            } else {
                // SHARE TEACHER
                Teacher teacher = this.getCurrentTeacher();
                if (teacher.teacher_icon == null) {
                    // 没有头像时用应用图标代替
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
                    showShareDialog (teacher, bm);
                } else {
                    Bitmap bm = ImageLoader.getInstance().getMemoryCache().get(teacher.teacher_icon.url);
                    if (bm != null) {
                        showShareDialog (teacher, bm);
                    } else {
                        ImageLoader.getInstance().loadImage(teacher.teacher_icon.url, new TeacherImageLoadListener(this, teacher));
                    }
                }
            }
        }


	}

	public void onTeacherChanged(Teacher teacher) {
        if (teacher != null && teacher.followed) {
        }
	}


	@Override
	protected void showErrorState(ErrorType errorType) {
		super.showErrorState(errorType);
	}

	/**
	 * Only the follow button is toggled, and nothing happens before initViews has found it.
	 */
	public void setFollowEnabled(boolean enabled) {
		if (followBtnView != null) {
			followBtnView.setEnabled(enabled);
		}
	}
	
	/**
	 * Three 500 ms animators run from 0 to 1; the two reserve buttons start 300 ms after the
	 * frame's animator. Each gets its own update listener built with this activity.
	 */
	protected void playEntranceAnimation() {

		ObjectAnimator pickAnimator = ObjectAnimator.ofFloat(reserveFrame, "clm_x", 0f, 1f).setDuration(500);
		pickAnimator.addUpdateListener(new TitleScaleListener(this));

		pickAnimator.start();

		ObjectAnimator timeAnimator = ObjectAnimator.ofFloat(phoneReserveBtn, "zhy", 0f, 1f).setDuration(500);
		timeAnimator.addUpdateListener(new AvatarScaleListener(this));
		timeAnimator.setStartDelay(300);
		timeAnimator.start();

		ObjectAnimator ceremonyAnimator = ObjectAnimator.ofFloat(pictureReserveBtn, "zhy", 0f, 1f).setDuration(500);
		ceremonyAnimator.addUpdateListener(new FloatScaleListener(this));
		ceremonyAnimator.setStartDelay(300);
		ceremonyAnimator.start();
	}


	/**
	 * Back is handled in priority order: push redirect first, then closing an open reserve
	 * chooser, then the default behaviour.
	 */
	@Override
	public void onBackPressed() {
		if (skipFromPush) {
			skipFromPush = false;
			AppNavigator.redirectOnLaunch(this);
		} else if (reserveFrame != null && reserveFrame.isShown()) {
			reserveFrame.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	// ************** Event Handlers *****************//

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
            // The bottom booking button books with the teacher's own consult type.
            case R.id.teacher_main_make_appointment_btn: {

                if (currentTeacher != null) {
                    openConsultation(currentTeacher.consult_type);
                }

            }
            break;
            case R.id.send_gift_btn_text:
                openGiftDialog();
                break;
            case R.id.share_btn_image:
                shareTeacher();
                break;
            // Each chooser entry hides the frame before opening the matching booking type.
            case R.id.phone_reserve_bt:
            case R.id.phone_reserve_ll:
                reserveFrame.setVisibility(View.GONE);
                openConsultation(Teacher.CONSULTATION_TYPE_TELEPHONE);
                break;
            case R.id.picture_reserve_bt:
                reserveFrame.setVisibility(View.GONE);
                openConsultation(Teacher.CONSULTATION_TYPE_PICTURE);
                break;
            case R.id.picture_reserve_ll:
            case R.id.picture_reserve_ll_text:
                reserveFrame.setVisibility(View.GONE);
                openConsultation(Teacher.CONSULTATION_TYPE_PICTURE);
                break;
            case R.id.teacher_phone_appointment_btn:
                // 两种预约方式都支持时显示选择框
                if (currentTeacher.consult_type == Teacher.CONSULTATION_TYPE_BOTH) {
                    reserveFrame.setVisibility(View.VISIBLE);
                } else if (currentTeacher.consult_type == Teacher.CONSULTATION_TYPE_PICTURE) {
                    openConsultation(Teacher.CONSULTATION_TYPE_PICTURE);
                }
                break;
            case R.id.reserve_fl:
                reserveFrame.setVisibility(View.GONE);
                break;
            default:
                break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras fall back to false and 0.
			skipFromPush = intent.getBooleanExtra("skipFromPush", false);
			jumpSource = intent.getIntExtra("jumpFromTeacherList", 0);
		}
        // 从全局数据中获取当前被选中的老师
		currentTeacher = GlobalData.getInstance().getSelectedTeacher();
		// Without a selected teacher there is nothing to bind, so the page finishes before
		// registering on the bus or inflating its layout.
		if (currentTeacher == null) {
			finish();
			return;
		} else {

            // 保存老师ID 方便调用
			teacherId = currentTeacher.teacher_id;

            // 注册事件拦截器
			EventBus.getDefault().register(this);

			// 设置视图
			setContentView(R.layout.activity_teacher_teachermainactivity);

			// 页面视图初始化
			initViews();

			// 老师数据绑定
			bindTeacher(currentTeacher);
		}

	}

	@Override
	protected void onDestroy() {
        // 注销事件拦截器
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Reloads only after a successful gift send to the teacher shown on this page.
	 */
	public void onEvent(SendGiftStateEvent event) {
        Teacher teacher = this.getCurrentTeacher();
		if (event.teacher_id == teacher.teacher_id) {
			if (event.isSendGiftState) {
				loadTeacherData();
			}
		}
	}
	
	/**
	 * After sign-in the teacher is reloaded, and following stays disabled until bindTeacher runs
	 * on the completed load.
	 */
	public void onEvent(SignInEvent event) {
		loadTeacherData();
		setFollowEnabled(false);
	}
	
	/**
	 * 老师数据加载完毕的消息回调
	 * 
	 * @param event
	 *            加载完毕的事件
	 */
	public void onEvent(LoadDataCompletedEvent event) {
        // 如果事件不对应
		if (event == null || currentTeacher == null || (!String.valueOf(teacherId).equals(event.getEventKey()))) {
			return;
		}
		// With only a default case, every event type takes the same path.
		switch (event.getType()) {

            default: {
				Teacher teacher = this.getCurrentTeacher();
				// A true result from handleStatus is treated as an error status, so the error
				// state is shown instead of binding.
				if (teacher != null && CommonResponseHandler.handleStatus(this, teacher.getStatus(), teacher.getErrorInfo())) {
					// 如果有数据加载错误的情况
					showErrorState(ErrorType.NetworkNotAvailable);
				} else {
					// The model's teacher is accepted only when its id still matches teacherId.
					if (teacher != null && teacherId == teacher.teacher_id) {

						// 设定数据加载状态
						dataLoaded = true;
						currentTeacher = teacher;
                        // 绑定老师
						bindTeacher(teacher);
					}
					// 移除Loading视图
					hideErrorView();

					// 移除数据加载的标记
					TeacherMainModel.getInstance().removeLoadDataState(event.getEventKey());

					// The completion is posted again as a page-specific event carrying
					// currentTeacher's id.
					EventBus.getDefault().post(LoadTeacherMainDataCompletedEvent.build(currentTeacher.teacher_id));
				}
			}
				break;
		}

	}

	/**
	 * Uses the same teacher-id key filter as the completion handler and shows the network error
	 * state.
	 */
	public void onEvent(LoadDataErrorEvent event) {
        // 如果事件不对应
		if (event == null || currentTeacher == null || (!String.valueOf(teacherId).equals(event.getEventKey()))) {
			return;
		}
		showErrorState(ErrorType.NetworkNotAvailable);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		skipFromPush = intent.getBooleanExtra("skipFromPush", false);
		jumpSource = intent.getIntExtra("jumpFromTeacherList", 0);

		currentTeacher = GlobalData.getInstance().getSelectedTeacher();
		// A new intent with no selected teacher closes the page.
		if (currentTeacher == null) {
			finish();
			return;
		} else {
			teacherId = currentTeacher.teacher_id;
			bindTeacher(currentTeacher);
			// 加载数据
			if (!NetworkUtil.isAvailable(ZhiyuanApplication.getContext())) {
				// 如果不可用
				showErrorState(ErrorType.NetworkNotAvailable);
			} else {
				loadTeacherData();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}	
}
