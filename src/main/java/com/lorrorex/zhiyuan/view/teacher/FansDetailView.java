/*
 * Shows one chat-room user's profile card and turns taps on its action buttons into FansEvent
 * posts on the default EventBus. Child views are looked up once inflation finishes, so the layout
 * must supply every id used. A caller then fills the card through applyProfileFlags or setProfile.
 * applyProfileFlags also decides from a bit mask and the signed-in user's role which action
 * controls and admin labels appear. Each click first dismisses the Dialog passed to setDailog if
 * it is showing, and kick or ban is refused with an error toast unless the signed-in user is an
 * admin or a teacher.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.FansEvent;
import com.lorrorex.zhiyuan.bean.FansEvent.FansEventType;
import com.lorrorex.zhiyuan.bean.SendGiftEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.CircularImage;

import de.greenrobot.event.EventBus;

/**
 * FanDetail 显示
 */
public class FansDetailView extends RelativeLayout implements View.OnClickListener {

    /**
     * Profile currently shown and the subject of every event posted from onClick; only
     * applyProfileFlags and setProfile assign it.
     */
    private UserProfile userProfile;

    private CircularImage headerImage;

    private ImageView genderIcon;

    private TextView nameText;

    private TextView provinceText;

    private TextView schoolText;

    private View talkHimView;

    private View consoleContainer;
    /**
     * Optional host dialog; when set and showing, onClick dismisses it before acting.
     */
    Dialog dialog;
    private View bottomView;

    private Button grantAdminButton;

    private View adminTalkView;

    private View adminRoleTip;

    private TextView adminTipTitle;

    private View bannedView;

    /**
     * The public flags are single bits shifted from this base, so the base bit 1 itself is not one
     * of them: consoleFlag starts as 2, grantAdminFlag as 4 and adminRoleFlag as 8, and they
     * combine with |, e.g. 2 | 8 = 10.
     */
    private static int baseFlag = 1;

    /**
     * Makes consoleContainer visible in applyProfileFlags.
     */
    public static int consoleFlag = baseFlag << 1;

    /**
     * Shows the grant/revoke admin button, though an admin of another teacher hides it again.
     */
    public static int grantAdminFlag = baseFlag << 2;

    /**
     * Tested together with isAdmin, but the role block at the end of applyProfileFlags sets
     * adminRoleTip again in every case.
     */
    public static int adminRoleFlag = baseFlag << 3;

    public FansDetailView(Context context) {
        super(context);
    }

    public FansDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FansDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from onFinishInflate, once the children exist; findViewById returns null for an id the
     * layout lacks, and the listener calls below would then throw.
     */
    private void initViews() {
        headerImage = (CircularImage) findViewById(R.id.fans_user_header_img);
        genderIcon = (ImageView) findViewById(R.id.fans_user_gender_icon_img);
        nameText = (TextView) findViewById(R.id.fans_user_name);
        provinceText = (TextView) findViewById(R.id.fans_user_province);
        schoolText = (TextView) findViewById(R.id.fans_user_school);
        talkHimView = findViewById(R.id.fans_talk_him);
        consoleContainer = findViewById(R.id.fans_console_container);
        bottomView = findViewById(R.id.bottom_view);
        grantAdminButton = (Button) findViewById(R.id.fans_grante_admin);
        adminTalkView = findViewById(R.id.fans_admin_talk_him);
        bannedView = findViewById(R.id.fans_banned_him);
        adminRoleTip = findViewById(R.id.fan_admin_role_tip);
        adminTipTitle = (TextView)findViewById(R.id.fan_admin_tip_title);

        headerImage.setEnableTouch(false);
        LinearLayout fansCloseLayout =(LinearLayout)findViewById(R.id.layout_fans_close);
        //点击关闭弹窗
        fansCloseLayout.setOnClickListener(new FansDetailDismissClickListener(FansDetailView.this));
        // All action views share this view's onClick, which tells them apart by id.
        talkHimView.setOnClickListener(this);
        grantAdminButton.setOnClickListener(this);
        adminTalkView.setOnClickListener(this);
        findViewById(R.id.fans_kicked_him).setOnClickListener(this);
        findViewById(R.id.fans_banned_him).setOnClickListener(this);
    }

    /**
     * Writes the profile into the card's views; with no profile it returns without touching them,
     * so the previous values stay on screen.
     */
    private void bindProfile() {
        if (userProfile == null) {
            return;
        }
        //用户头像
        String userIcon = null == userProfile.user_icon ? "" : userProfile.user_icon.url;
        // A missing user_icon becomes an empty URL; the loader also gets two AppUtils avatar
        // resources, one chosen by sex.
        UniversalImageLoader.getInstance().displayImage(headerImage, userIcon, AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(userProfile.sex));

        // Sex code 0 shows the boy icon, 1 the girl icon and any other value the unknown icon.
        if (userProfile.sex != 0) {
            if (userProfile.sex == 1) {
                genderIcon.setImageResource(R.drawable.sex_girl_icon);
            } else {
                genderIcon.setImageResource(R.drawable.sex_unknow_icon);
            }
        } else {
            genderIcon.setImageResource(R.drawable.sex_boy_icon);
        }
        //用户名字
        String userName = TextUtils.isEmpty(userProfile.user_name) ? userProfile.name : userProfile.user_name;
        // The name falls back from user_name to name, then to a default string; e.g. user_name ""
        // and name "Li" shows "Li".
        nameText.setText(TextUtils.isEmpty(userName) ? getContext().getString(R.string.defult_user_name) : userName);
        //省份
        if (TextUtils.isEmpty(userProfile.province)) {
            // An empty province removes the row from the layout instead of leaving blank text.
            provinceText.setVisibility(GONE);
        } else {
            provinceText.setText(userProfile.province);
            provinceText.setVisibility(VISIBLE);
        }
        //学校
        schoolText.setText(TextUtils.isEmpty(userProfile.school) ? getContext().getString(R.string.mylexuefragment_not_set) : userProfile.school);
    }

    /**
     * 应用配置信息
     */
    public void applyProfileFlags(UserProfile aProfile, int aFlags) {
        // The admin tip, talk view, console and grant button are all set to GONE first, so
        // controls from an earlier profile do not carry over; the flags then reveal some of them.
        this.userProfile = aProfile;
        bindProfile();
        adminRoleTip.setVisibility(GONE);
        talkHimView.setVisibility(GONE);
        consoleContainer.setVisibility(GONE);
        grantAdminButton.setVisibility(GONE);

        // Whatever this sets, the admin/role block below assigns adminRoleTip's final visibility.
        if ((aFlags & adminRoleFlag) != 0 && aProfile.isAdmin()) {
            adminRoleTip.setVisibility(VISIBLE);
        }
        if ((aFlags & consoleFlag) != 0) {
            consoleContainer.setVisibility(VISIBLE);
        }
        // Button text follows the current admin state: admins get the revoke text, everyone else
        // the grant text.
        if ((aFlags & grantAdminFlag) != 0) {
            grantAdminButton.setVisibility(VISIBLE);
            if (aProfile.isAdmin()) {
                grantAdminButton.setText(R.string.chatroom_fans_dialog_revoked_admin);
                // 只能自己班的老师才能看到取消管理员的按钮
                if(aProfile.teacher_id!= SignInUser.getInstance().getTeacherId()){
                    grantAdminButton.setVisibility(View.GONE);
                }
            } else {
                grantAdminButton.setText(R.string.chatroom_fans_dialog_granted_admin);
            }
        }
        // 如果是管理员,则显示admin的文案
        if(aProfile.isAdmin()){
            // Signed-in teachers always get the tip: the plain admin title when the admin belongs
            // to the selected teacher, otherwise a title formatted with the admin's teacher_name.
            if(SignInUser.getInstance().isTeacher()){
                // 如果是老师
                if(GlobalData.getInstance().getSelectedTeacher()!= null && GlobalData.getInstance().getSelectedTeacher().teacher_id==aProfile.teacher_id){
                    adminTipTitle.setText(R.string.chatroom_admin);
                    adminTipTitle.setVisibility(VISIBLE);
                }else{
                    // 其他老师
                    if(SignInUser.getInstance().isTeacher()){
                        String displayTitle = String.format(getResources().getString(R.string.chatroom_other_teacher_admin),aProfile.teacher_name);
                        adminTipTitle.setText(displayTitle);
                        adminTipTitle.setVisibility(VISIBLE);
                    }
                }
                adminRoleTip.setVisibility(VISIBLE);
            }else{
                // 如果是学生
                if(GlobalData.getInstance().getSelectedTeacher()!= null && GlobalData.getInstance().getSelectedTeacher().teacher_id==aProfile.teacher_id){
                    // Students see the tip only for admins of a non-null selected teacher with the
                    // same teacher_id; otherwise it is hidden below.
                    adminTipTitle.setText(R.string.chatroom_admin);
                    adminTipTitle.setVisibility(VISIBLE);
                    adminRoleTip.setVisibility(VISIBLE);
                }else {
                    adminRoleTip.setVisibility(GONE);
                }
            }
        }else{
            // Non-admin profiles never show the tip, whatever the flags.
            adminRoleTip.setVisibility(GONE);
        }
    }

    /**
     * Binds the profile like applyProfileFlags but leaves control visibility as it was; the talk
     * flags go to updateOptions.
     */
    public void setProfile(UserProfile aProfile, boolean aIsInTalkTime, boolean aIsInTalkList) {
        this.userProfile = aProfile;
        bindProfile();
        updateOptions(aIsInTalkTime, aIsInTalkList);
    }

    /**
     * 更新操作
     */
    public void updateOptions(boolean aIsInTalkTime, boolean aIsInTalkList) {
        if (this.userProfile == null) {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch dismisses a showing dialog before doing anything else, so the card closes
        // even when the action is refused.
        switch (view.getId()) {
            case R.id.fans_talk_him:
            case R.id.fans_admin_talk_him:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                EventBus.getDefault().post(FansEvent.build(userProfile, FansEventType.TLAK));
                // A talk request also posts a SendGiftEvent whose canSendGift is false, after the
                // TLAK event.
                SendGiftEvent aEvent = new SendGiftEvent();
                aEvent.setCanSendGift(false);
                EventBus.getDefault().post(aEvent);
                break;
            case R.id.fans_kicked_him:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Kick needs the signed-in user to be an admin or a teacher; anyone else gets the
                // generic failure toast and no event is posted.
                if (!SignInUser.getInstance().isAdmin() && !SignInUser.getInstance().isTeacher()) {
                    ToastManager.getInstance().showToast(getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
                } else {
                    EventBus.getDefault().post(FansEvent.build(userProfile, FansEventType.KICK));
                }
                break;
            case R.id.fans_banned_him:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Same role rule as kick, posting BANUSER instead.
                if (!SignInUser.getInstance().isAdmin() && !SignInUser.getInstance().isTeacher()) {
                    ToastManager.getInstance().showToast(getContext(), R.string.api_common_failed_tip, ToastType.ERROR);
                } else {
                    EventBus.getDefault().post(FansEvent.build(userProfile, FansEventType.BANUSER));
                }
                break;
            case R.id.fans_grante_admin:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The event type comes from the profile's admin state at tap time: admins get
                // REVOKED and others GRANTED, matching the button text set in applyProfileFlags.
                EventBus.getDefault().post(FansEvent.build(userProfile, userProfile.isAdmin() ? FansEventType.REVOKED : FansEventType.GRANTED));
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructors do no setup, so child lookup happens here after the XML children are
        // added.
        initViews();
    }

    /**
     * Stores the host dialog for onClick; with null, nothing is dismissed.
     */
    public void setDailog(Dialog dialog){
        this.dialog = dialog;
    }
}
