/*
 * Hosts one login-related fragment inside a shared frame layout. onCreate reads the launch
 * intent's extras, asks FragmentFactory for the fragment matching "typeKey" and passes it a Bundle
 * holding the caller tag, a default image id, the save-local-name flag and the current name.
 * onActivityResult hands results to the Umeng SSO handler for the request code before the
 * superclass sees them. onKeyDown uses the stored caller tag to decide whether Back is swallowed
 * or first offered to the fragment.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.FragmentFactory;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 
 * 描述：用于实现登录注册等业务的activity
 * 
 */
public class RegisterAndLoginActivity extends BaseActivity {

	/**
	 * Defaults to 0 when the extra is missing, which matches neither page constant, so Back then
	 * goes to the fragment.
	 */
	private int skipTag;// 用以标识该Activity的启动者
	// 用来与内容相关的Fragment（必须是BaseFragment的子类）
	private BaseFragment contentFragment;
	// 登录页面
	public static final int LOGIN_PAGE = 1001;
	// 注册页面
	public static final int REGISTER_PAGE = 1002;
	// 忘记密码页面
	public static final int FORGOT_PASSWORD_PAGE = 1003;
	private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 必须保留的代码，否则影响SSO登录的回调
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		// The SSO result is delivered only when a handler exists for this request code; the
		// superclass receives every result either way.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared_contentframe);
		skipTag = getIntent().getIntExtra("skipTag", 0);
		// Without a "typeKey" extra, 6 is the factory key.
		int key = getIntent().getIntExtra("typeKey", 6);
		int default_resource_id = getIntent().getIntExtra(
				"default_resource_id", 0);
		// 创建对应的fragment
		contentFragment = FragmentFactory.createFragment(key);
		Bundle argsBundle = new Bundle();
		argsBundle.putInt("skipTag", skipTag);
		// 传一个默认图片
		argsBundle.putInt("image_id", default_resource_id);
		boolean save_local_name = getIntent().getBooleanExtra(
				"save_local_name", true);
		argsBundle.putBoolean("save_local_name", save_local_name);
		// 用于传现在的用户名
		argsBundle.putString("current_name",
				getIntent().getStringExtra("current_name"));
		contentFragment.setArguments(argsBundle);
		// commitAllowingStateLoss lets the replace run even after state has been saved, where
		// commit would throw.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, contentFragment)
				.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes Back for these two callers, so the key never reaches the
			// superclass; otherwise shouldInterceptBack's result is ignored and the event falls
			// through to super.onKeyDown.
			if (skipTag == REGISTER_PAGE || skipTag == FORGOT_PASSWORD_PAGE) {
				return true;
			} else {
				contentFragment.shouldInterceptBack();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
