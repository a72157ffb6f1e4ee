/*
 * Collects optional profile details after registration (gender, area, school and an avatar) and
 * sends them to the profile endpoint. Row clicks, wheel changes, dialog picks and network
 * callbacks go to separate listener classes, each built with this activity. The crop base class
 * delivers the avatar twice: onBitmapReady shows the bitmap, and onFileReady uploads the file.
 * showAvatarUploaded records the returned URL in userIcon. submitRegisterInfo posts whichever
 * values are set. saveUserInfoAndFinish copies the same values into SignInUser, posts SignInEvent
 * and closes the screen. The activity is registered with EventBus from onCreate until onDestroy.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.photocrop.CropImageBaseActivity;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.network.FileUploadRequest;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.view.widget.CircularImage;
import com.lorrorex.zhiyuan.view.widget.DialogListener;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LeftRightView;
import com.lorrorex.zhiyuan.view.widget.TipHelper;
import com.lorrorex.zhiyuan.view.widget.WheelListener;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.FirstWheelChangedListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class RegisterSupplyInfoActivity extends CropImageBaseActivity {

	
	private HeadBar headBar;
	
	/**
	 * These listeners are created during field initialisation, before onCreate runs, so the views
	 * they touch exist only after initViews.
	 */
	private OnHeadBarClickListener headBarListener = new RegisterSupplyHeadBarListener(this);
	/**
	 * Wheel的变化监听器
	 */
	private FirstWheelChangedListener wheelListener = new RegisterSupplyWheelListener(this);
	private View.OnClickListener clickListener = new RegisterSupplyClickListener(this);

	LeftRightView genderView;
	
	LeftRightView areaView;

	private LeftRightView schoolView;

	private View headerContainer;

	private CircularImage headerImage;
	
	/**
	 * Three labels, each read from its own string resource.
	 */
	List<String> genderOptions;

	List<String> provinceOptions;
	
	List<String> cityOptions;
	
	Dialog loadingDialog;
	
	TipHelper tipHelper;

	/**
	 * Copied from a string-array resource and set to null in onDestroy.
	 */
	List<String> genderChoices;
	
	/**
	 * Sent as "sex" only when the gender row shows text; it stays 0 unless assigned elsewhere.
	 */
	int sex;

	String genderText; 
	
	String province;
	
	String city;
	
	String school;
	
	UserIcon userIcon;
	
	private Bitmap avatarBitmap;
	
	DialogListener areaPickerListener = new RegisterSupplyDialogListener(this);

	WheelListener schoolPickerListener = new RegisterSupplyPickerListener(this);
	
	int uploadState;
	
	private void initViews() {
		headBar = (HeadBar) findViewById(R.id.register_supply_headbar);
		genderView = (LeftRightView) findViewById(R.id.register_supply_user_gender);
		areaView = (LeftRightView) findViewById(R.id.register_supply_user_area);
		schoolView = (LeftRightView) findViewById(R.id.register_supply_user_school);
		headerContainer = findViewById(R.id.register_supply_header_container);
		headerImage = (CircularImage) findViewById(R.id.register_supply_header_image);
		tipHelper = new TipHelper(this);
		headBar.setOnHeadBarClickListener(headBarListener);
		genderView.setOnClickListener(clickListener);
		areaView.setOnClickListener(clickListener);
		schoolView.setOnClickListener(clickListener);
		headerContainer.setOnClickListener(clickListener);
		genderOptions = new ArrayList<String>();
		genderOptions.add(getResources().getString(R.string.gender_boy_text));
		genderOptions.add(getResources().getString(R.string.gender_girl_text));
		genderOptions.add(getResources().getString(R.string.gender_unknow_text));
		String[] tmpGenderArray = getResources().getStringArray(R.array.mylexue_gender_item);
		genderChoices = new ArrayList<String>();
		Collections.addAll(genderChoices, tmpGenderArray);
		// The school row starts with the school already stored in SignInUser.
		String userSchool = SignInUser.getInstance().getUserSchool();
		schoolView.setRightText(userSchool);
	}
	
	@Override
	public void onBitmapReady(Bitmap bitmap) {
		headerImage.setImageBitmap(bitmap);
		this.avatarBitmap = bitmap;
	}
	
	final void placeholder() {
		// place holder
	}
	
	@Override
	public void onFileReady(File imageFile) {
		// A null or missing file skips the upload and shows an error tip with duration argument
		// 1000 instead.
		final boolean isFileExist = imageFile != null && imageFile.exists();
		final String type = "png";
		
		if (isFileExist) {
			UploadAvatarListener uploadListener = new UploadAvatarListener(this);
			RegisterSupplyUploadErrorListener uploadErrorListener = new RegisterSupplyUploadErrorListener(this);
			// Fills uploadUserIconUrl with the type "png" and then the session id, in that order.
			String url = String.format(UrlConstants.uploadUserIconUrl,
					type, SignInUser.getInstance().getSessionId());
			FileUploadRequest fileUploadRequest = new FileUploadRequest(
					1, url, uploadListener, uploadErrorListener);
			// The image travels under the multipart field name "file".
			fileUploadRequest.addFile("file", imageFile);
			RequestManager.add(fileUploadRequest, this);
			tipHelper.showTip(headBar, R.string.api_upload_avatar_request_tip);
		}else{
			tipHelper.showTip(headBar,
					R.string.api_upload_avatar_get_file_error_tip, 1000);
		}
	}

	/**
	 * Each call replaces any earlier userIcon, so only the latest URL is submitted. Its width and
	 * height are filled in later by submitRegisterInfo.
	 */
	void showAvatarUploaded(String urlPath) {
		userIcon = new UserIcon();
		userIcon.url = urlPath;
		tipHelper.showTip(headBar, R.string.api_upload_avatar_request_success_tip,
				1000);
	}
	 
	final void showAvatarUploadFailed(){
		tipHelper.showTip(headBar, R.string.api_upload_avatar_request_failed_tip,
				1000);
	}

	final void showSubmitFailed() {
		tipHelper.showTip(headBar, R.string.api_common_failed_tip, 1000);
	}

	/**
	 * 提交注册信息
	 */
	final void submitRegisterInfo() {
		// At least one of gender, province, city or avatar must be set before anything is sent; a
		// school alone never triggers a request. genderText is read from its row first.
		genderText = genderView.getRightText();
		if (!TextUtils.isEmpty(genderText) || !TextUtils.isEmpty(province) || !TextUtils.isEmpty(city) || userIcon != null) {
			// The school is read only inside this branch and is never added to params; only
			// saveUserInfoAndFinish uses it.
			school = schoolView.getRightText();
			RegisterSupplyContractListener listener = new RegisterSupplyContractListener(this);
			RegisterSupplySubmitErrorListener errorListener = new RegisterSupplySubmitErrorListener(this);
			HashMap<String, String> params = new HashMap<String, String>();
			if (!TextUtils.isEmpty(genderText)) {
				// Sends the numeric sex field, not the row text, so a row showing a label while
				// sex is still 0 submits "0".
				params.put("sex", String.valueOf(sex));
			}
			if (!TextUtils.isEmpty(province)) {
				params.put("user_province", province);
			}
			if (!TextUtils.isEmpty(city)) {
				params.put("city", city);
			}
			if (userIcon != null) {
				// This needs onBitmapReady to have set avatarBitmap. The shown bitmap's size is
				// copied into userIcon before Gson serialises it as the "user_icon" parameter.
				userIcon.height = avatarBitmap.getHeight();
				userIcon.width = avatarBitmap.getWidth();
				String acvatarJson = new Gson().toJson(userIcon);
				params.put("user_icon", acvatarJson);
			}
			String registerInfo = String.format(UrlConstants.setProfileUrl,
					SignInUser.getInstance().getSessionId());
			// The reply is parsed as ContractBase and goes to the contract listener or the
			// submit-error listener.
			GsonRequest postRequest = new GsonRequest(
					1, registerInfo, ContractBase.class, params,
					listener, errorListener);
			RequestManager.add(postRequest, this);
		}
	}
	
	final void saveUserInfoAndFinish() {
		String registerPhoneNumber = GlobalData.getInstance().getRegisterPhoneNumber();
		// If GlobalData holds a registration phone number, it becomes the signed-in user's mobile
		// number.
		if (!TextUtils.isEmpty(registerPhoneNumber)) {
			SignInUser.getInstance().setUserMobile(registerPhoneNumber);
		}
		// The same emptiness tests as in submitRegisterInfo keep the local user in step with what
		// was sent. The school is also saved whenever it is non-empty.
		if (!TextUtils.isEmpty(genderText)) {
			SignInUser.getInstance().setUserSex(sex);
		}
		if (!TextUtils.isEmpty(province)) {
			SignInUser.getInstance().setUserProvince(province);
		}
		if (!TextUtils.isEmpty(city)) {
			SignInUser.getInstance().setUserCity(city);
		}
		if (userIcon != null) {
			SignInUser.getInstance().setUserIcon(userIcon);
		}
		if (!TextUtils.isEmpty(school)) {
			SignInUser.getInstance().setUserSchool(school);
		}
		// Setting tipHelper to null makes the later check in onDestroy skip a second dismiss.
		if (tipHelper != null) {
			tipHelper.dismiss();
			tipHelper = null;
		}
		// This activity is still registered, so its own onEvent also receives this event, before
		// finish runs.
		EventBus.getDefault().post(new SignInEvent());
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_registersupplyinfoactivity);
		initViews();
		// Registering after initViews ensures schoolView exists when onEvent updates it.
		EventBus.getDefault().register(this);
	}
	
	/**
	 * ModifySchoolFragment (opened from the school row) stores the saved school in GlobalData and
	 * then posts SignInEvent; the row shows it from there.
	 */
	public void onEvent(SignInEvent event) {
		String modifiedSchool = GlobalData.getInstance().getModifySchool();
		// A null or empty stored school leaves both the field and the row unchanged.
		if (!TextUtils.isEmpty(modifiedSchool)) {
			school = modifiedSchool;
			schoolView.setRightText(school);
		}
	}

	@Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (tipHelper != null) {
            tipHelper.dismiss();
            tipHelper = null;
        }
        genderChoices = null;
        super.onDestroy();
    }
}
