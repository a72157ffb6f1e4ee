/*
 * Profile form for nickname, gender, subject, province and score, run in a mode chosen by the
 * from_flag extra. In "MainActivity" mode all rows show, and completion validates the displayed
 * texts and posts them to the VIP profile URL. Every other mode hides nickname and gender,
 * validates the SignInUser fields and sends the question-check request. Rows are filled from
 * SignInUser by bindUserInfo, and edits return through listener classes and EventBus events that
 * rebind them. The activity stays registered on the default EventBus from initActivity until
 * onDestroy.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.BackOutEvent;
import com.lorrorex.zhiyuan.bean.RegisterSuccessEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.bean.UserProfileEvent;
import com.lorrorex.zhiyuan.model.SchoolDataProvider;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.prefs.UserPreferences;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LeftRightView;
import com.lorrorex.zhiyuan.view.widget.WheelListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

@SuppressWarnings("WeakerAccess")
public class UserProfileClassInfoActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = "UserProfileClassInfoActivity";

	private TextView toastView;
	
	private LeftRightView nicknameView;
	
	LeftRightView genderView;
	
	LeftRightView majorView;
    
    LeftRightView areaView;
    
    LeftRightView scoreView;
    
    private HeadBar headBar;
    
    private List<String> genderItems;
    
    private TextView completeButton;
    
    /**
     * Set from the isQA extra; while true, onStart overwrites the rows with texts saved at the
     * last VIP submit. A SignInEvent in MainActivity mode clears it.
     */
    private boolean isQa;

	/**
	 * Id of the view whose click ran through onClick; the early returns of the complete-button
	 * checks leave it unchanged.
	 */
	int lastClickedId;
	
    /**
     * Index into genderNames, kept in 0..2 by bindUserInfo and sent as the "sex" value.
     */
    int genderIndex;
    
    /**
     * One-based subject code, 0 when unset: 1 maps to subjectNames[0] and 2 to subjectNames[1], so
     * the picker is given subjectIndex - 1.
     */
    int subjectIndex;
    
    List<String> subjectNames;
    
    List<String> genderNames;
    
    List<String> provinceNames;
    
    /**
     * Province name currently bound, "" when unset; it sets the province wheel position and the
     * score limit.
     */
    String province;
    
    /**
     * Never null after readIntentAndOptions, so the equals checks below can call it directly.
     */
    String fromFlag;
    
    
    private OnHeadBarClickListener headBarListener = new UserProfileBackListener(this);

    private WheelListener optionListener = new UserProfilePickerListener(this);

    private void bindUserInfo(SignInUser user) {
		// Any subject code outside 1..subjectNames.size() falls back to the first name. With two
		// names, code 2 gives index 1 but code 5 gives index 0; code 0 or a null user shows the
		// not-set text.
		int subjectValue = (user == null) ? 0 : user.getUserSubject();
		subjectIndex = subjectValue;
		String majorTitle = subjectValue == 0 ? getResources().getString(R.string.mylexuefragment_not_set) : subjectNames.get(((subjectValue - 1 >= 0) && (subjectValue - 1) < subjectNames.size()) ? (subjectValue - 1) : 0);
		majorView.setRightText(majorTitle);
		// A null user leaves the nickname and gender rows and genderIndex as they were.
		if(user != null){
			nicknameView.setRightText(TextUtils.isEmpty(user.getUserName()) ? getResources().getString(R.string.defult_user_name) : user.getUserName());
		}
		if (user != null) {
			// Out-of-range sex values map to 2, the last genderNames entry; for example 7 becomes
			// 2.
			genderIndex = (user.getUserSex() >= 0 && user.getUserSex() <= 2) ? user.getUserSex() : 2;
			genderView.setRightText(genderNames.get(genderIndex));
		}
        if(user != null && !TextUtils.isEmpty(user.getUserProvince())) {
        	areaView.setRightText(user.getUserProvince());
        	province = user.getUserProvince();
        }
        else {
        	areaView.setRightText(getString(R.string.mylexuefragment_not_set));
        	province = "";
        }
        // A negative score counts as unset and shows the placeholder; 0 is shown as "0".
        if(user != null && user.getUserScore() >= 0) {
        	scoreView.setRightText("" + user.getUserScore());
        }else {
        	scoreView.setRightText(getString(R.string.mylexuefragment_not_set));
        }
	}
    
	/**
	 * Writes one edited value into SignInUser and refreshes its row. Subject and score values must
	 * be numeric, or parseInt throws NumberFormatException. Unknown keys change nothing but still
	 * post the event.
	 */
	final void applyLocalEdit(String key, String value) {
		if("user_subject".equals(key)){
			int subjectint  = Integer.parseInt(value);
			SignInUser.getInstance().setUserSubject(subjectint);
			majorView.setRightText(subjectNames.get(((subjectint - 1 >= 0) && (subjectint - 1) < subjectNames.size()) ? (subjectint - 1) : 0));
		} else if("user_province".equals(key)){
			SignInUser.getInstance().setUserProvince(value);
			areaView.setRightText(value);
		} else if("score".equals(key)){
			int scoreint  = Integer.parseInt(value);
			SignInUser.getInstance().setUserScore(scoreint);
		}
		
		// This activity is itself subscribed, so the event reruns bindUserInfo and refreshes every
		// row, including score, which the branch above does not set directly.
		EventBus.getDefault().post(new UserProfileEvent());
    }
    
    
    /**
     * Posts the given fields to the profile URL built with the current session id; the save
     * listener is handed the same map.
     */
    private void submitProfile(final HashMap<String, String> options) {
		UserProfileSaveListener listener = new UserProfileSaveListener(this, options);
		UserProfileRequestErrorListener errorListener = new UserProfileRequestErrorListener(this);
        String url = String.format(UrlConstants.setProfileUrl,
                SignInUser.getInstance().getSessionId());
        RequestManager.addRequest(new GsonRequest<ContractBase>(Method.POST, url,
        		ContractBase.class, options, listener, errorListener),
        		this);
	}

    /**
     * Same request shape as submitProfile, but sent to the VIP profile URL with VIP-specific
     * success and error listeners.
     */
    private void submitModifyProfile(final HashMap<String, String> options) {
    	UserProfileVipListener listener = new UserProfileVipListener(this);
		UserProfileVipErrorListener errorListener = new UserProfileVipErrorListener(this);
        String url = String.format(UrlConstants.vipSetProfileUrl,
        		SignInUser.getInstance().getSessionId());
        RequestManager.addRequest(new GsonRequest<ContractBase>(Method.POST, url,
        		ContractBase.class, options, listener, errorListener),
        		this);
	}
    
    
	/**
	 * Relies on fromFlag from readIntentAndOptions. MainActivity mode shows the nickname and
	 * gender rows and hides the row arrows, and TeacherReserveActvity mode hides those rows and
	 * shows the arrows. Any other flag hides the rows and leaves the arrows as laid out.
	 */
	@SuppressWarnings("ConstantConditions")
    private void initViews() {
		toastView = (TextView) findViewById(R.id.user_profile_class_info_toast_tv);
		LinearLayout nicknameLayout = (LinearLayout) findViewById(R.id.nickname_item_parent);
		LinearLayout genderLayout = (LinearLayout) findViewById(R.id.gender_item_parent);
    	if(fromFlag.equals("MainActivity")) {
    		toastView.setText(getString(R.string.user_profile_class_info_vip_toast));
    		toastView.setTextColor(getResources().getColor(R.color.vip_report_userInfo_tip));
    		nicknameLayout.setVisibility(View.VISIBLE);
    		genderLayout.setVisibility(View.VISIBLE);
    		setArrowsVisible(false);
    	}else if(fromFlag.equals("TeacherReserveActvity")) {
    		toastView.setText(getString(R.string.user_profile_class_info_toast));
    		nicknameLayout.setVisibility(View.GONE);
    		genderLayout.setVisibility(View.GONE);
    		setArrowsVisible(true);
    	}else {
    		nicknameLayout.setVisibility(View.GONE);
    		genderLayout.setVisibility(View.GONE);
    	}
    	this.nicknameView = (LeftRightView) findViewById(R.id.guide_1_exam_nickname);
    	this.genderView = (LeftRightView) findViewById(R.id.guide_1_exam_gender);
    	this.majorView = (LeftRightView) findViewById(R.id.guide_1_exam_major);
    	areaView = (LeftRightView) findViewById(R.id.mylexuefragment_area_item);
    	scoreView = (LeftRightView) findViewById(R.id.mylexuefragment_score_item);
    	headBar = (HeadBar) findViewById(R.id.user_profile_class_info_headbar);
    	headBar.setLeftText("退出");
    	headBar.setOnHeadBarClickListener(headBarListener);
    	
    }
    
    /**
     * Rebuilds a full profile from SignInUser's name and sex plus its local province, subject and
     * score values, then sends it with submitProfile.
     */
    private void loadLocalProfile(){
    	HashMap<String, String> options = new HashMap<String, String>();
		options.put("name", SignInUser.getInstance().getUserName());
		options.put("sex", String.valueOf(SignInUser.getInstance().getUserSex()));
		options.put("user_province", SignInUser.getInstance().getLocalUserProvince());
		options.put("user_subject", String.valueOf(SignInUser.getInstance().getLocalUserSubject()));
		options.put("score", String.valueOf(SignInUser.getInstance().getLocalUserScore()));
		submitProfile(options);       
    }
    
    
    /**
     * Shows the display texts stored by the VIP submit. Sex and subject are stored as row text,
     * not codes, so genderIndex, subjectIndex and the province field keep their bound values.
     */
    private void restoreSavedProfile(){
    	
    	String name = UserPreferences.getInstance(this).getLocalString("name");
		String sex = UserPreferences.getInstance(this).getLocalString("sex");
		String subject = UserPreferences.getInstance(this).getLocalString("user_subject");
		String province = UserPreferences.getInstance(this).getLocalString("user_province");
		String score = UserPreferences.getInstance(this).getLocalString("score");
		
		nicknameView.setRightText(name);
		genderView.setRightText(sex);
		majorView.setRightText(subject);
		areaView.setRightText(province);
		scoreView.setRightText(score);
		
    }
    
    /**
     * Question-check request keyed by session id; unlike the profile submits, it passes no method
     * or parameter map.
     */
    private void submitTestRequest() {
		UserProfileCheckListener checkListener = new UserProfileCheckListener(this);
		UserProfileCheckErrorListener checkErrorListener = new UserProfileCheckErrorListener(this);
		RequestManager.addRequest(new GsonRequest<ContractBase>(String.format(UrlConstants.hasZyQuestionUrl,
        		SignInUser.getInstance().getSessionId()),
        		ContractBase.class, checkListener, checkErrorListener),
        		this);
	}
    
    protected void setArrowsVisible(boolean value){
    	findViewById(R.id.guide_1_exam_nickname_iv).setVisibility(value ? View.VISIBLE : View.GONE);
    	findViewById(R.id.guide_1_exam_gender_iv).setVisibility(value ? View.VISIBLE : View.GONE);
    	findViewById(R.id.guide_1_exam_major_iv).setVisibility(value ? View.VISIBLE : View.GONE);
    	findViewById(R.id.mylexuefragment_area_item_iv).setVisibility(value ? View.VISIBLE : View.GONE);
    	findViewById(R.id.mylexuefragment_score_item_iv).setVisibility(value ? View.VISIBLE : View.GONE);
    }
    
	/**
	 * Order matters: readIntentAndOptions sets fromFlag and the name lists that initViews and
	 * bindUserInfo read. bindClickListeners assigns completeButton, which onStop later uses.
	 */
	protected void initActivity() {
		EventBus.getDefault().register(this);
		readIntentAndOptions();
		initViews();
        bindUserInfo(SignInUser.getInstance());
        bindClickListeners();
	}

	protected void readIntentAndOptions() {
		isQa = getIntent().getBooleanExtra("isQA", false);
		fromFlag = getIntent().getStringExtra("from_flag");
		fromFlag = fromFlag == null ? "" : fromFlag;
        // Subject order here defines the codes: arts is 1 and science is 2.
        subjectNames = new ArrayList<String>();
        subjectNames.add(getResources().getString(R.string.account_subjects_arts));
        subjectNames.add(getResources().getString(R.string.account_subjects_science));

        // Order matches genderIndex: 0 boy, 1 girl, 2 unknown.
        genderNames = new ArrayList<String>();

        genderNames.add(getResources().getString(R.string.gender_boy_text));
        genderNames.add(getResources().getString(R.string.gender_girl_text));
        genderNames.add(getResources().getString(R.string.gender_unknow_text));

        // The gender wheel lists this resource array and opens at genderIndex, while the row text
        // comes from genderNames.
        String[] genderItem = getResources().getStringArray(R.array.mylexue_gender_item);
        genderItems = new ArrayList<String>();
        Collections.addAll(genderItems, genderItem);
	}

	protected void bindClickListeners() {
		findViewById(R.id.nickname_item_parent).setOnClickListener(this);
		findViewById(R.id.gender_item_parent).setOnClickListener(this);
		findViewById(R.id.area_item_parent).setOnClickListener(this);
		findViewById(R.id.major_item_parent).setOnClickListener(this);
		findViewById(R.id.score_item_parent).setOnClickListener(this);
        completeButton = (TextView) findViewById(R.id.user_profile_class_info_complete_tv);
		completeButton.setOnClickListener(this);
	}
    
    /**
     * Replaces the default back behaviour with a confirmation dialog that back and outside touches
     * cannot dismiss, so leaving goes through UserProfileDialogListener.
     */
    @Override
    public void onBackPressed() {
    	CustomDialog dialog = DialogHelper.showFourButtonDialog(this, "VIP服务未完成，是否退出？", null, getString(R.string.ok_text)
                ,getString(R.string.cancel_text),new UserProfileDialogListener(this));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nickname_item_parent:
			// Each row click re-enables the complete button before opening its editor.
			completeButton.setEnabled(true);
			String nickname = nicknameView.getRightText();
			AppNavigator.openRenameAccount(this, nickname, false);
			break;
		case R.id.gender_item_parent:
			completeButton.setEnabled(true);
	        DialogHelper.showWheelDialog(this, genderItems, genderIndex, optionListener);
			ZhiyuanApplication.getEventTracker().onEvent("MySex");
			break;
		case R.id.major_item_parent:
			completeButton.setEnabled(true);
			ZhiyuanApplication.getEventTracker().onEvent("Course");
			// With no subject set, subjectIndex - 1 passes -1 as the start position.
			DialogHelper.showWheelDialog(this, subjectNames, subjectIndex - 1, optionListener);
			break;
		case R.id.area_item_parent:
			completeButton.setEnabled(true);
			ZhiyuanApplication.getEventTracker().onEvent("Area");
        	provinceNames = SchoolDataProvider.getInstance().loadProvinces(this);
        	// An unset or unknown province gives indexOf -1 as the start position.
        	int provinceIndex = provinceNames.indexOf(province);
        	DialogHelper.showWheelDialog(this, provinceNames, provinceIndex, optionListener);
			break;
		case R.id.score_item_parent:
			completeButton.setEnabled(true);
			int userScore;
			try {
				// Empty text yields 0 without parsing.
				userScore = !android.text.TextUtils.isEmpty(scoreView.getRightText()) ? Integer.parseInt(scoreView.getRightText()) : 0;
			} catch (NumberFormatException e) {
				// the score item shows a placeholder text while no score is set
				userScore = 0;
			}
			// TeacherReserveActvity mode uses the default limit; other modes use the limit for the
			// bound province.
			if(fromFlag.equals("TeacherReserveActvity")){
				DialogHelper.showScoreEditDialog(this, ScoreUtil.getDefaultScoreLimit(), userScore, true);
			}else{
				DialogHelper.showScoreEditDialogWithOptions(this, ScoreUtil.getProvinceScoreLimit(province), userScore, true, false, true);
			}
			break;
		case R.id.user_profile_class_info_complete_tv:
			// MainActivity mode checks the displayed row texts in the order nickname, gender,
			// score, subject, area; the first failure shows a toast and returns.
			if(fromFlag.equals("MainActivity")){
				if(android.text.TextUtils.isEmpty(nicknameView.getRightText())){
					ToastManager.getInstance().showToast(UserProfileClassInfoActivity.this,"请输入您的昵称~", ToastType.DONE);
					return;
				}
				// The gender, subject and area checks compare against literal texts, while the
				// score check also tests for "0" and the not-set resource string.
				if(genderView.getRightText().equals("未知")){
					ToastManager.getInstance().showToast(UserProfileClassInfoActivity.this,"请输入您的性别~", ToastType.DONE);
					return;
				}
				if(android.text.TextUtils.isEmpty(scoreView.getRightText()) || scoreView.getRightText().equals("0")
						|| scoreView.getRightText().equals(getString(R.string.mylexuefragment_not_set))){
					ToastManager.getInstance().showToast(UserProfileClassInfoActivity.this,"请输入您的分数~", ToastType.DONE);
					return;
				}
				if(majorView.getRightText().equals("未设置")){
					ToastManager.getInstance().showToast(UserProfileClassInfoActivity.this,"请选择科目~", ToastType.DONE);
					return;
				}
				if(areaView.getRightText().equals("未设置")){
					ToastManager.getInstance().showToast(UserProfileClassInfoActivity.this,"请选择地区~", ToastType.DONE);
					return;
				}
				// The map carries codes (genderIndex, subjectIndex) and the province name rather
				// than row texts, plus the stored VIP service id.
				HashMap<String, String> options = new HashMap<String, String>();
				options.put("name", nicknameView.getRightText());
				options.put("sex",String.valueOf(genderIndex));
				options.put("vip_service_id", SettingPreferences.getInstance(this).getVipServiceId());
				options.put("user_province", province);
				options.put("user_subject", String.valueOf(subjectIndex));
				options.put("score",scoreView.getRightText());
				// Disabling blocks repeat submits; onStop and any row click turn it back on.
				completeButton.setEnabled(false);
				submitModifyProfile(options);
				ZhiyuanApplication.getEventTracker().onEvent("Modifypersonalinformation");
				// Row texts are saved right after the request is queued, before any reply, for
				// restoreSavedProfile to show later.
				UserPreferences.getInstance(this).setLocalString("name", nicknameView.getRightText());
				UserPreferences.getInstance(this).setLocalString("sex", genderView.getRightText());
				UserPreferences.getInstance(this).setLocalString("user_province", areaView.getRightText());
				UserPreferences.getInstance(this).setLocalString("user_subject", majorView.getRightText());
				UserPreferences.getInstance(this).setLocalString("score", scoreView.getRightText());
			}else{
				// Other modes check SignInUser rather than the rows: a negative score, a subject
				// code of 0 or less, or an empty province stops the submit.
				if(SignInUser.getInstance().getUserScore() < 0){
					ToastManager.getInstance().showToast(UserProfileClassInfoActivity.this,"请输入您的分数~", ToastType.DONE);
					return;
				}
				if(SignInUser.getInstance().getUserSubject() <= 0){
					ToastManager.getInstance().showToast(UserProfileClassInfoActivity.this,"请选择科目~", ToastType.DONE);
					return;
				}
				if(android.text.TextUtils.isEmpty(SignInUser.getInstance().getUserProvince())){
					ToastManager.getInstance().showToast(UserProfileClassInfoActivity.this,"请选择地区~", ToastType.DONE);
					return;
				}
				submitTestRequest();
				ZhiyuanApplication.getEventTracker().onEvent("submittest");
			}
			break;
		}
		lastClickedId = v.getId();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_class_info_layout);
        
        initActivity();
        
    }

    @Override
    protected void onDestroy(){
        // Unregistering here pairs with the register call in initActivity.
        EventBus.getDefault().unregister(this);
        genderItems = null;
        super.onDestroy();
    }
    
    
    

    public void onEvent(BackOutEvent event) {
    	// Finishes only for an out event whose tag equals this class's TAG text, and not while
    	// already finishing.
    	if(event != null && event.isOut && event.tag.equals("UserProfileClassInfoActivity") && !this.isFinishing()){
    		finish();
    	}
    }
    
    
    
    public void onEvent(RegisterSuccessEvent event) {
    	// Only in TeacherReserveActvity mode, and only for a signed-in user still without a
    	// province, is the local profile pushed; the rows are rebound in every case.
    	if(SignInUser.getInstance().isSignIn() && TextUtils.isEmpty(SignInUser.getInstance().getUserProvince())){
    		if(fromFlag.equals("TeacherReserveActvity")) {
				loadLocalProfile();
			}
    	}
    	bindUserInfo(SignInUser.getInstance());
    }

    public void onEvent(SignInEvent event) {
    	if(fromFlag.equals("TeacherReserveActvity")){
    		bindUserInfo(SignInUser.getInstance());
    		if(TextUtils.isEmpty(SignInUser.getInstance().getUserProvince())){
    			loadLocalProfile();
    		}else{
    			// Each field is written back through its setter with the value its getter returns.
    			SignInUser.getInstance().setUserName(SignInUser.getInstance().getUserName());
    			SignInUser.getInstance().setUserSex(SignInUser.getInstance().getUserSex());
    			SignInUser.getInstance().setUserProvince(SignInUser.getInstance().getUserProvince());
    			SignInUser.getInstance().setUserSubject(SignInUser.getInstance().getUserSubject());
    			SignInUser.getInstance().setUserScore(SignInUser.getInstance().getUserScore());
    		}
    	}
    	else if(fromFlag.equals("MainActivity")) {
    		// Clearing isQa stops the next onStart from replacing the signed-in name with saved
    		// texts.
    		isQa = false;
    		nicknameView.setRightText(TextUtils.isEmpty(event.name) ? "" : event.name);
    	}
    }

    public void onEvent(SignOutEvent event) {
        bindUserInfo(SignInUser.getInstance());
    }

    public void onEvent(UserInfoChangedEvent event) {
    	// In TeacherReserveActvity mode each change is rebound and, for a signed-in user, sent on
    	// its own as a one-key profile update.
    	if(this.fromFlag.equals("TeacherReserveActvity")){
    		bindUserInfo(SignInUser.getInstance());
    		if(SignInUser.getInstance().isSignIn()){
    			// For score changes, the event's own key and value are overwritten with "score"
    			// and SignInUser's score before use.
    			if(event.isScoreChanged){
    				event.key = "score";
    				event.value = String.valueOf(SignInUser.getInstance().getUserScore());
    			}
    			HashMap<String, String> options = new HashMap<String, String>();
    			options.put(event.key, event.value);
    			submitProfile(options);
    		}
    	}else if(this.fromFlag.equals("MainActivity")){
    		// MainActivity mode only refreshes the score row, showing "0" for an empty value.
    		scoreView.setRightText(TextUtils.isEmpty(event.value) ? "0" : event.value);
    	}
    }

    public void onEvent(UserProfileEvent event) {
    	bindUserInfo(SignInUser.getInstance());
    }
    
    @Override
    protected void onStart() {
		super.onStart();
		// Runs on every start, so saved texts overwrite whatever bindUserInfo or events set while
		// the screen was hidden.
		if(isQa){
			restoreSavedProfile();
		}
	}
    
    
    @Override
    protected void onStop() {
    	super.onStop();
        // Re-enables the complete button disabled by a VIP submit once the screen leaves view.
        completeButton.setEnabled(true);
	}
}
