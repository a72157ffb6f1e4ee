/*
 * Share panel: a grid of social platforms plus cancel controls. Construction inflates the layout
 * and registers sign-in handlers for each platform on the shared social service. setShareContent
 * stores the content and builds the platform list, marking each entry enabled when its client app
 * is installed; it must run before any item is clicked. Clicking an enabled item loads the share
 * content onto the service and posts it to that platform, or sends a Weibo request through the
 * Weibo SDK using a message placed in GlobalData; then it logs an analytics event and dismisses
 * the dialog given through setParentDialog.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.SharedPlatInfo;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

public class CustomSharedView extends RelativeLayout implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set only when the context is an Activity; otherwise it stays null for the QQ handlers, the
	 * Weibo request and AppNavigator.
	 */
	Activity activity;
	
	/**
	 * Dismissed by the cancel controls and after each share.
	 */
	Dialog parentDialog;
	
	/**
	 * One entry per title resource, indexed by grid position in onItemClick; null until
	 * setShareContent runs.
	 */
	List<SharedPlatInfo> platforms;

	static final String TAG = CustomSharedView.class.getSimpleName();

	/**
	 * Content set on this service by the configure methods is what postShare sends.
	 */
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	
	private String shareTitle;
	
	private String shareText;
	
	private String shareUrl;
	
	private UMImage shareImage;
	
	private GridView gridView;
	
	private int[] selectedIcons;
	
	private int[] normalIcons;
	
	private String[] platformTitles;

	/**
	 * Holds the clicked position plus one, e.g. 3 after a Weibo share.
	 */
	private int selectedPlatform;
	
	private IWeiboShareAPI weiboApi = null;
	
	/**
	 * Both Weibo fields are rebuilt on every Weibo share.
	 */
	private SendMessageToWeiboRequest weiboRequest = null;
	
	//分享类型  0 app 1 院校  2 专业  3 资讯
	private int shareType;
	
	public static final int TYPE_APP = 0;
	public static final int TYPE_SCHOOL = 1;
	public static final int TYPE_MAJOR = 2;
	public static final int TYPE_INFORMATION = 3;
	
	/**
	 * Equals the highest type value, TYPE_INFORMATION.
	 */
	public static final int TYPE_LAST = 3;
	
	public CustomSharedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public CustomSharedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CustomSharedView(Context context) {
		super(context);
		initView();
	}

	private void initView() {

		// Inflates into this view, so the lookups below find their views among its children.
		LayoutInflater.from(getContext())
				.inflate(R.layout.view_custom_sharedview, this);
		
		if (getContext() instanceof Activity) {
			activity = (Activity) getContext();
		}
		
		gridView = (GridView) findViewById(R.id.view_custom_shared_gridview);
		gridView.setOnItemClickListener(this);
		
		// The backdrop container and both cancel controls all lead to the same dismissal in
		// onClick.
		findViewById(R.id.view_custom_shared_container).setOnClickListener(this);
		findViewById(R.id.view_custom_shared_cancle_text).setOnClickListener(this);
		findViewById(R.id.view_custom_shared_cancle_btn).setOnClickListener(this);
		
		// The handlers below read their ids and keys from ServerConfig and are registered again on
		// every construction.
		SinaSsoHandler mSinaSsoHandler = new SinaSsoHandler(getContext());
		shareService.getConfig().setSsoHandler(mSinaSsoHandler);
		
		// 微信
		String ShareWXAppId = ServerConfig.appIdC;
		String ShareWXAppKey = ServerConfig.appSecretD;
		UMWXHandler wxHandler = new UMWXHandler(getContext(), ShareWXAppId,
				ShareWXAppKey);
		wxHandler.addToSocialSDK();
		// 微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(getContext(), ShareWXAppId,
				ShareWXAppKey);
		// This second handler is marked for the moments feed, so it is kept apart from the first.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 腾讯
		String ShareQQAppId = ServerConfig.appIdB;
		String ShareQQAppKey = ServerConfig.appSecretC;

		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
				ShareQQAppId, ShareQQAppKey);
		qqSsoHandler.setTitle(shareTitle);
		qqSsoHandler.setTargetUrl(shareUrl);
		qqSsoHandler.addToSocialSDK();

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				activity, ShareQQAppId, ShareQQAppKey);
		qZoneSsoHandler.setTargetUrl(shareUrl);
		qZoneSsoHandler.addToSocialSDK();


	}

	private void shareToWeibo() {

		// Registers the app with the Weibo SDK before sending the request.
		weiboApi = WeiboShareSDK.createWeiboAPI(activity,
				ServerConfig.appIdD);
		weiboApi.registerApp();
		
		weiboRequest = new SendMessageToWeiboRequest();
		// The current time in milliseconds serves as the request's transaction id.
		weiboRequest.transaction = String.valueOf(System.currentTimeMillis());
		
		// onItemClick stores this message in GlobalData just before calling here.
		weiboRequest.message = GlobalData.getInstance().getSharedMessage();
		
		weiboApi.sendRequest(activity, weiboRequest);
	}

	final void onShareDismissed() {
		
	}

	private void loadPlatforms() {
		platforms = new ArrayList<SharedPlatInfo>();
		
		// The number of title strings sets the item count; the icon arrays are indexed in step
		// with it and hold five entries.
		platformTitles = getResources().getStringArray(R.array.shared_item_title);
		
		selectedIcons = new int[]{R.drawable.shared_btn_weixin_selector, R.drawable.shared_btn_pengyouquan_selector,
				R.drawable.shared_btn_sina_selector, R.drawable.shared_btn_qq_selector,
				R.drawable.shared_btn_qzone_selector};
		
		normalIcons = new int[]{R.drawable.share_btn_weixin_normal, R.drawable.share_btn_pengyouquan_normal,
				R.drawable.share_btn_sina_normal, R.drawable.share_btn_qq_normal,
				R.drawable.share_btn_qzone_normal};
		
		
		SharedPlatInfo platform;
		for (int i = 0; i < platformTitles.length; i++) {
			platform = new SharedPlatInfo();
			
			platform.sharedTitle = platformTitles[i];
			platform.sharedImage = selectedIcons[i];
			platform.disenableImage = normalIcons[i];
			
			
			try {
				switch (i) {
				// 判断是否已安装微信，继续执行朋友圈的判断
				case 0:
					// With no break, position 0 ends up with the result of the case 1 lookup.
					platform.enable = shareService.getConfig()
							.getSsoHandler(10086).isClientInstalled();
				// 判断是否已安装微信朋友圈
				case 1:
					platform.enable = shareService.getConfig()
							.getSsoHandler(10085).isClientInstalled();
					break;
				// 判断是否安装新浪微博
				case 2:
					platform.enable = shareService.getConfig()
							.getSsoHandler(5668).isClientInstalled();
					break;
				// 判断是否已安装QQ
				case 3:
					platform.enable = shareService.getConfig()
							.getSsoHandler(5658).isClientInstalled();
					break;
				// 判断是否已安装Q空间
				case 4:
					platform.enable = shareService.getConfig()
							.getSsoHandler(5657).isClientInstalled();
					break;
				// 判断是否安装人人网
				case 5:
					platform.enable = shareService.getConfig()
							.getSsoHandler(10093).isClientInstalled();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// A failed lookup leaves enable at the SharedPlatInfo default, and the trace is
				// printed only in debug builds.
				if (Logger.DEBUG)
					e.printStackTrace();
			}
			
			platforms.add(platform);
			
		}
		// The adapter gets this view and draws from the lists built above; it is replaced on every
		// call.
		SharePlatformAdapter platformAdapter = new SharePlatformAdapter(this);
		gridView.setAdapter(platformAdapter);

		// Turns off the service's own toast messages.
		shareService.getConfig().closeToast();
	}
	
	
	private void configureQqShare() {
		// Builds the QQ content first and then the QZone content from the same fields; the image
		// is attached only when one was given.
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareContent(shareText);
		if (shareImage != null) {
			qqShareContent.setShareImage(shareImage);
		}
		qqShareContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(qqShareContent);

		QZoneShareContent qZoneShareContent = new QZoneShareContent();
		qZoneShareContent.setTitle(shareTitle);
		qZoneShareContent.setShareContent(shareText);
		if (shareImage != null) {
			qZoneShareContent.setShareImage(shareImage);
		}
		qZoneShareContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(qZoneShareContent);
	}

	private void configureWeixinShare() {
		// 微信
		WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
		weiXinShareContent.setShareContent(shareText);
		weiXinShareContent.setTitle(shareTitle);
		
		if(shareType == TYPE_INFORMATION){
			weiXinShareContent.setShareContent(getContext().getResources().getString(R.string.wx_share_content));
			weiXinShareContent.setTitle(shareText);
		}
		
		weiXinShareContent.setTargetUrl(shareUrl);
		if (shareImage != null) {
			weiXinShareContent.setShareMedia(shareImage);
		}
		shareService.setShareMedia(weiXinShareContent);
		// 微信朋友圈
		CircleShareContent circleShareContent = new CircleShareContent();
		// For example, a school share with text "X" shows "<app name> - X" as both title and body
		// in the moments feed.
		if(shareType == TYPE_SCHOOL || shareType == TYPE_MAJOR){
			circleShareContent.setShareContent(getContext().getResources().getString(R.string.app_name) + " - " +shareText);
			circleShareContent.setTitle(getContext().getResources().getString(R.string.app_name) + " - " +shareText);
		}else if(shareType == TYPE_INFORMATION){
			circleShareContent.setShareContent(getContext().getResources().getString(R.string.wx_share_content));
			circleShareContent.setTitle(shareText);
		}else{
			circleShareContent.setShareContent(shareText);
			circleShareContent.setTitle(getContext().getResources().getString(R.string.app_name) + " - " +shareText);
		}
		if (shareImage != null) {
			circleShareContent.setShareMedia(shareImage);
		}
		circleShareContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(circleShareContent);
	}
	
	private WeiboMessage getShareMessage() {
		TextObject textObject = new TextObject();
		// App shares use app name, slogan and URL; other types use "title - text" with the URL
		// appended directly, with no separator.
		if(shareType == TYPE_APP){
			textObject.text = getContext().getResources().getString(R.string.app_name) + " - " + getContext().getString(R.string.mylexueactivity_share_slogan) + shareUrl;
		}else{
			textObject.text = shareTitle + " - " +shareText + shareUrl;
		}
		
		WeiboMessage weiboMessage = new WeiboMessage();
		weiboMessage.mediaObject = textObject;
		
		return weiboMessage;
	}
	
	/**
	 * The same callback object is passed to every postShare call.
	 */
	private SocializeListeners.SnsPostListener shareListener = new ShareCallback(this);
	
	/**
	 * 设置分享的内容
	 * @param title
	 * @param text
	 * @param url
	 * @param image
	 */
	public void setShareContent(String title, String text, String url, UMImage image,int type) {

		shareTitle = title;
		shareText = text;
		shareUrl = url;
		shareImage = image;
		shareType = type;
		
		// Rebuilds the platform list and the adapter each time it is called.
		loadPlatforms();
	}

	@Override
	public void onClick(View v) {
		
		// All three ids close the dialog; other views do nothing.
		switch (v.getId()) {
		case R.id.view_custom_shared_container:
		case R.id.view_custom_shared_cancle_btn:
		case R.id.view_custom_shared_cancle_text:
			// 关闭分享窗口
			if (parentDialog != null && parentDialog.isShowing()) {
				parentDialog.dismiss();
			}
			break;
		}
	}

	/**
	 * Disabled items are ignored entirely, and the dialog stays open. For enabled items, WeChat
	 * and QQ content are both configured whichever platform was picked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 判断是否启用
		if (platforms.get(position).enable) {

			// 设置微信分享的内容
			configureWeixinShare();
			// 设置QQ分享内容
			configureQqShare();
			
			switch (position) {
			case 0:
				shareService.postShare(getContext(), SHARE_MEDIA.WEIXIN,
						shareListener);
				selectedPlatform = 1;
				break;
			case 1:
				shareService.postShare(
						getContext(),
						SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
				selectedPlatform = 2;
				break;
			case 2:
				// Placed in GlobalData so that shareToWeibo can read it back.
				GlobalData.getInstance().setSharedMessage(getShareMessage());
				
				shareToWeibo();
				selectedPlatform = 3;
				break;
			case 3:
				shareService.postShare(getContext(),
						SHARE_MEDIA.QQ, shareListener);
				selectedPlatform = 4;
				break;
			case 4:
				shareService.postShare(getContext(),
						SHARE_MEDIA.QZONE, shareListener);
				selectedPlatform = 5;
				break;
			case 5:
				// This branch opens a separate screen through AppNavigator instead of posting
				// through the service.
				AppNavigator.openShare(activity, SHARE_MEDIA.RENREN);
				selectedPlatform = 6;
				break;
			}
			
			
			// The analytics event name depends on the share type; values outside 0..3 log nothing.
			if (shareType == TYPE_APP) {
				ZhiyuanApplication.getAnalytics().onEvent(
						"ShareApp");
			} else if (shareType == TYPE_SCHOOL) {
				ZhiyuanApplication.getAnalytics().onEvent(
						"SchoolShare");
			} else if (shareType == TYPE_MAJOR) {
				ZhiyuanApplication.getAnalytics().onEvent(
						"MajorShare");
			} else if (shareType == TYPE_INFORMATION) {
				ZhiyuanApplication.getAnalytics().onEvent(
						"InformationShare");
			}
			
			// 关闭分享窗口
			if (parentDialog != null && parentDialog.isShowing()) {
				// Closes the panel as soon as the share is started, without waiting for the
				// callback.
				parentDialog.dismiss();
			}
		}
		
	}

	public void setParentDialog(Dialog dialog) {
		// Without a dialog set, cancelling or sharing leaves the panel open.
		parentDialog = dialog;
	}
	
}
