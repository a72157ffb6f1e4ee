/*
 * Holds the sender profile attached to chat messages: Gson-exposed fields for the wire, plus a
 * local tid. createNewUserProfile fills one from the signed-in user's profile and supplies
 * defaults where data is missing. toUserProfile maps one back to a UserProfile, copying only the
 * values that are present. The role value alone decides the student, teacher and admin checks.
 */
package com.lorrorex.zhiyuan.chat.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

public class ChatUserProfileInfo {
	public static final int CHAT_USER_ROLE_STUDENT	= 0;
	public static final int	CHAT_USER_ROLE_TEACHER	= 1;
	public static final int	CHAT_USER_ROLE_ADMIN	= 2;

	@Expose
	public String	name;

	@Expose
	public int		role;

	@Expose
	public int		sex;

	@Expose
	public String	province;

	@Expose
	public String	city;

	@Expose
	public String	school;

	@Expose
	public String	chat_name;

	@Expose
	public int		teacher_id;

	@Expose
	public UserIcon	icon;
	
	@Expose
    public String	teacher_name;

    public String tid;

	/**
	 * The signed-in profile must be non-null, since its fields are read directly. Role, sex,
	 * teacher_id and teacher_name are not set here, so a new profile has role 0 and isStudent() is
	 * true.
	 */
	public static ChatUserProfileInfo createNewUserProfile() {

		UserProfile profile = SignInUser.getInstance().getUserProfile();
		ChatUserProfileInfo chatUserProfile = new ChatUserProfileInfo();

		if (!TextUtils.isEmpty(profile.chat_name)) {
			chatUserProfile.chat_name = profile.chat_name;
		}

		// The name falls back from user_name to name to the default user name; for example, an
		// empty user_name with name "abc" gives "abc", and both empty gives the default.
		if (!TextUtils.isEmpty(profile.user_name)) {
			chatUserProfile.name = profile.user_name;
		} else if (!TextUtils.isEmpty(profile.name)) {
			chatUserProfile.name = profile.name;
		}

		if (TextUtils.isEmpty(chatUserProfile.name)) {
			chatUserProfile.name = SignInUser.getDefaultUserName();
		}

		// A missing province, city or school becomes an empty string rather than null, so the
		// field is still present as text.
		if (!TextUtils.isEmpty(profile.province)) {
			chatUserProfile.province = profile.province;
		} else {
			chatUserProfile.province = "";
		}

		if (!TextUtils.isEmpty(profile.city)) {
			chatUserProfile.city = profile.city;
		} else {
			chatUserProfile.city = "";
		}

		if (!TextUtils.isEmpty(profile.school)) {
			chatUserProfile.school = profile.school;
		} else {
			chatUserProfile.school = "";
		}

		// With no icon on the signed-in profile, icon stays null and is not sent.
		if (profile.user_icon != null) {
			chatUserProfile.icon = profile.user_icon;
		}

		return chatUserProfile;
	}

	public boolean isStudent() {
		return role == CHAT_USER_ROLE_STUDENT;
	}

	public boolean isRoleTeacher() {
		return role == CHAT_USER_ROLE_TEACHER;
	}

	public boolean isAdmin() {
		return role == CHAT_USER_ROLE_ADMIN;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("ChatUserProfileInfo{");
		sb.append("name='").append(name).append('\'');
		sb.append(", role=").append(role);
		sb.append(", sex=").append(sex);
		sb.append(", province='").append(province).append('\'');
		sb.append(", city='").append(city).append('\'');
		sb.append(", school='").append(school).append('\'');
		sb.append(", chat_name='").append(chat_name).append('\'');
		sb.append(", teacher_id=").append(teacher_id);
		sb.append(", icon=").append(icon);
		sb.append(", teacher_name='").append(teacher_name).append('\'');
		sb.append(", tid='").append(tid).append('\'');
		sb.append('}');

		return sb.toString();
	}

	/**
	 * Empty values are skipped, so the matching fields keep whatever UserProfile's constructor
	 * sets. sex is always copied, while role, teacher_id, teacher_name and tid are not carried
	 * over.
	 */
	public UserProfile toUserProfile() {
		UserProfile userProfile = new UserProfile();

		if (!TextUtils.isEmpty(name)) {
			userProfile.name = name;
		}

		if (!TextUtils.isEmpty(province)) {
			userProfile.province = province;
		}

		if (!TextUtils.isEmpty(city)) {
			userProfile.city = city;
		}

		if (!TextUtils.isEmpty(school)) {
			userProfile.school = school;
		}

		if (icon != null) {
			userProfile.user_icon = icon;
		}

		if (!TextUtils.isEmpty(chat_name)) {
			userProfile.chat_name = chat_name;
		}

		userProfile.sex = sex;

		return userProfile;
	}
}
