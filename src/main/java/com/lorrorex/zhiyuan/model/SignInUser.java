/*
 * Holds the current user's profile in memory as one process-wide object backed by UserPreferences.
 * Most getters read the cached UserProfile and fall back to a fixed default when none is loaded.
 * Most setters first create an empty profile if needed, then change one field and save the whole
 * profile again. Sign-in state comes only from whether the session id is non-empty. Province,
 * score and subject also live under separate local keys, so they can be used while signed out;
 * when signed in, their setters write both places and their getters prefer the profile.
 */
package com.lorrorex.zhiyuan.model;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.prefs.UserPreferences;

import org.apache.http.util.TextUtils;

public class SignInUser {

    /**
     * Keys for values stored through setLocalString and setLocalInt, apart from the saved profile,
     * so province, score and subject can be read and written with no one signed in.
     */
    private static final String LOCAL_DATA_PROVINCE = "local_data_province";
    private static final String LOCAL_DATA_SCORE = "local_data_score";
    private static final String LOCAL_DATA_SUBJECT = "local_data_subject";
    /**
     * Created eagerly when the class loads, so ZhiyuanApplication.getContext() has to return a
     * usable context by the first use of SignInUser.
     */
    private static SignInUser sInstance = new SignInUser();

    private UserPreferences userPrefHelper;
    /**
     * In-memory profile; null means none is loaded, and the getters then return defaults such as
     * "" or 0.
     */
    private UserProfile userProfile;

    private SignInUser() {
        userPrefHelper = UserPreferences.getInstance(ZhiyuanApplication.getContext());
        // Loads whatever profile preferences hold; the null checks below cover the case where none
        // is stored.
        userProfile = userPrefHelper.getUserProfile();
    }

    public static String getDefaultUserName() {
        return ZhiyuanApplication.getContext().getResources().getString(R.string.defult_user_name);
    }

    public static SignInUser getInstance() {
        return sInstance;
    }

    /**
     * Setters call this so that a signed-out user can still receive fields. An existing profile is
     * kept as is. A new one gets an empty UserIcon so setUserIconUrl has an object to write into,
     * and the signed-out session id "" that getSessionId gives without a profile.
     */
    private void initUserProfile() {
        if (userProfile == null) {
            userProfile = new UserProfile();
            userProfile.user_icon = new UserIcon();
            userProfile.session_id = "";
        }

    }

    /**
     * Drops both the cached and the stored profile; getters return defaults until a setter or
     * setUserProfile supplies a profile, or getSessionId reloads one from preferences.
     */
    public void clearUserProfile() {
        userProfile = null;
        userPrefHelper.clearUserProfile();
    }

    public String getAccountSrc() {
        return userProfile == null ? "" : userProfile.account_src;
    }

    public String getChatName() {
        return userProfile == null ? "" : userProfile.chat_name;
    }

    public String getLocalUserProvince() {
        return userPrefHelper.getLocalString(LOCAL_DATA_PROVINCE);
    }

    public int getLocalUserScore() {
        return userPrefHelper.getLocalInt(LOCAL_DATA_SCORE);
    }

    public int getLocalUserSubject() {
        return userPrefHelper.getLocalInt(LOCAL_DATA_SUBJECT);
    }

    public int getRole() {
        return userProfile == null ? 0 : userProfile.role;
    }

    public String getScreenName() {
        return userProfile == null ? "" : userProfile.screen_name;
    }

    public String getSessionId() {
        // A null profile is retried from preferences and kept if found. Because isSignIn goes
        // through here, a sign-in check can also refill the field the other getters read.
        if (userProfile == null) {
            userProfile = userPrefHelper.getUserProfile();
        }
        return userProfile == null ? "" : userProfile.session_id;
    }

    /**
     * Without a profile this gives -1 rather than 0.
     */
    public int getTeacherId() {
        return userProfile == null ? -1 : userProfile.teacher_id;
    }

    public int getUid() {
        return userProfile == null ? 0 : userProfile.uid;
    }

    public int getUserAvailableCouponsCount() {
        return userProfile == null ? 0 : userProfile.coupons_count;
    }

    public String getUserBirthday() {
        return userProfile == null ? "" : userProfile.birthday;
    }

    public String getUserCity() {
        return userProfile == null ? "" : userProfile.city;
    }

    public int getUserCoinGold() {
        return userProfile == null ? 0 : userProfile.coin_gold;
    }

    public int getUserDiamondBalance() {
        return userProfile == null ? 0 : userProfile.diamond_balance;
    }

    public int getUserGrade() {
        return userProfile == null ? 0 : userProfile.grade;
    }

    public UserIcon getUserIcon() {
        return userProfile == null ? null : userProfile.user_icon;
    }

    public String getUserIconUrl() {
        return userProfile != null && userProfile.user_icon != null ? userProfile.user_icon.url : "";
    }

    public String getUserId() {
        if (userProfile == null) {
            return "";
        }
        // An empty user_id is filled from the id UserPreferences stores separately and cached on
        // the profile object only; it is not passed to saveUserProfile.
        if (TextUtils.isEmpty(userProfile.user_id)) {
            userProfile.user_id = UserPreferences.getInstance(ZhiyuanApplication.getContext()).getUserId();
        }
        return userProfile.user_id;
    }

    public String getUserMobile() {
        return userProfile == null ? "" : userProfile.mobile;
    }

    public String getUserName() {
        return userProfile == null ? "" : userProfile.name;
    }

    public int getUserNotifySwitch() {
        // Values outside 1..3 count as 1: no profile or a stored 0 gives 1, 4 gives 1, 2 gives 2.
        return (userProfile == null || userProfile.notify_switch <= 0 || userProfile.notify_switch > 3) ? 1 : userProfile.notify_switch;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public String getUserProvince() {
        // Signed in: the profile's province wins unless it is null or empty, then the local key is
        // used. Signed out: only the local key is read.
        if (isSignIn()) {
            return TextUtils.isEmpty(userProfile == null ? "" : userProfile.user_province) ? userPrefHelper.getLocalString(LOCAL_DATA_PROVINCE) : userProfile.user_province;
        } else {
            return userPrefHelper.getLocalString(LOCAL_DATA_PROVINCE);
        }
    }

    public String getUserSchool() {
        return userProfile == null ? "" : userProfile.school;
    }

    public int getUserScore() {
        // The source follows sign-in state, not which value was written last: a score stored
        // locally while signed out is not returned once a profile with a session id is present.
        if (isSignIn()) {
            return userProfile == null ? 0 : userProfile.score;
        } else {
            return userPrefHelper.getLocalInt(LOCAL_DATA_SCORE);
        }
    }

    public int getUserSex() {
        return userProfile == null ? 0 : userProfile.sex;
    }

    public int getUserSubject() {
        if (isSignIn()) {
            return userProfile == null ? 0 : userProfile.user_subject;
        } else {
            userPrefHelper.getLocalInt(LOCAL_DATA_SUBJECT);
            return userPrefHelper.getLocalInt(LOCAL_DATA_SUBJECT);
        }
    }

    public int getUserTicketCount() {
        return userProfile == null ? 0 : userProfile.ticket_count;
    }

    public boolean isAdmin() {
        return userProfile == null ? false : userProfile.isAdmin();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both mean signed out.
     */
    public boolean isSignIn() {
        return !TextUtils.isEmpty(getSessionId());
    }

    public boolean isTeacher() {
        // Teacher accounts are recognised by role 1.
        return userProfile != null && userProfile.role == 1;
    }

    public void setAccountSrc(String accountSrc) {
        initUserProfile();
        userProfile.account_src = accountSrc;
        userPrefHelper.saveUserProfile(userProfile);

    }

    /**
     * Changes only the in-memory profile; unlike the neighbouring setters it makes no
     * saveUserProfile call.
     */
    public void setRole(int role) {
        initUserProfile();
        userProfile.role = role;
    }

    public void setScreenName(String screen_name) {
        initUserProfile();
        userProfile.screen_name = screen_name;
        userPrefHelper.saveUserProfile(userProfile);
    }

    /**
     * Storing a non-empty id here makes isSignIn true; storing "" makes it false again.
     */
    public void setSessionId(String session_id) {
        initUserProfile();
        userProfile.session_id = session_id;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserAvailableCouponsCount(int coupons_count) {
        initUserProfile();
        userProfile.coupons_count = coupons_count;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserBirthday(String birthday) {
        initUserProfile();
        userProfile.birthday = birthday;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserCity(String city) {
        initUserProfile();
        userProfile.city = city;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserCoinGold(int coin_gold) {
        initUserProfile();
        userProfile.coin_gold = coin_gold;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserDiamondBalance(int diamond_balance) {
        initUserProfile();
        userProfile.diamond_balance = diamond_balance;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserGrade(int user_grade) {
        initUserProfile();
        userProfile.grade = user_grade;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserIcon(UserIcon user_icon) {
        initUserProfile();
        userProfile.user_icon = user_icon;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserIconUrl(String iconUrl) {
        initUserProfile();
        // A profile loaded from preferences or set through setUserIcon(null) can have no icon, so
        // one is created before the url is written.
        if (userProfile.user_icon == null) {
            userProfile.user_icon = new UserIcon();
        }
        userProfile.user_icon.url = iconUrl;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserMobile(String user_mob) {
        initUserProfile();
        userProfile.mobile = user_mob;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserName(String user_name) {
        initUserProfile();
        userProfile.name = user_name;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserNotifySwitch(int notify_switch) {
        initUserProfile();
        userProfile.notify_switch = notify_switch;
        userPrefHelper.saveUserProfile(userProfile);
    }

    /**
     * Replaces the whole profile in memory and in preferences without initUserProfile's defaults;
     * the local province, score and subject keys are untouched.
     */
    public void setUserProfile(UserProfile userInfo) {
        userProfile = userInfo;
        userPrefHelper.saveUserProfile(userInfo);
    }

    public void setUserProvince(String user_province) {
        // When signed in the value goes to both the profile and the local key, so the local
        // fallback in getUserProvince holds the same province.
        if (isSignIn()) {
            initUserProfile();
            userProfile.user_province = user_province;
            userPrefHelper.saveUserProfile(userProfile);
            userPrefHelper.setLocalString(LOCAL_DATA_PROVINCE, user_province);
        } else {
            userPrefHelper.setLocalString(LOCAL_DATA_PROVINCE, user_province);
        }
    }

    public void setUserSchool(String user_school) {
        initUserProfile();
        userProfile.school = user_school;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserScore(int user_score) {
        // Negative scores are ignored entirely: setUserScore(-5) writes nothing. Otherwise it
        // follows the same two-place write as setUserProvince.
        if (user_score >= 0) {
            if (isSignIn()) {
                initUserProfile();
                userProfile.score = user_score;
                userPrefHelper.saveUserProfile(userProfile);
                userPrefHelper.setLocalInt(LOCAL_DATA_SCORE, user_score);
            } else {
                userPrefHelper.setLocalInt(LOCAL_DATA_SCORE, user_score);
            }
        }
    }

    public void setUserSex(int user_sex) {
        initUserProfile();
        userProfile.sex = user_sex;
        userPrefHelper.saveUserProfile(userProfile);
    }

    public void setUserSubject(int user_subject) {
        // Same two-place write as setUserScore, but with no range check on the value.
        if (isSignIn()) {
            initUserProfile();
            userProfile.user_subject = user_subject;
            userPrefHelper.saveUserProfile(userProfile);
            userPrefHelper.setLocalInt(LOCAL_DATA_SUBJECT, user_subject);
        } else {
            userPrefHelper.setLocalInt(LOCAL_DATA_SUBJECT, user_subject);
        }
    }

    public void setUserTicketCount(int ticket_count) {
        initUserProfile();
        userProfile.ticket_count = ticket_count;
        userPrefHelper.saveUserProfile(userProfile);
    }

}
