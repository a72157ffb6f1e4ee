/*
 * Keeps one process-wide object of mutable UI state that screens pass to each other: share target
 * and content, the selected post, teacher, comment, reply and province, chat room objects, photo
 * viewer inputs, navigation flags and profile edits. Every value goes in and out through a plain
 * getter and setter with no checks or synchronization, so a value stays until it is overwritten
 * and the next reader sees whatever was set last. The object is created eagerly and the
 * constructor is private, so getInstance is the only way to reach it.
 */
package com.lorrorex.zhiyuan.model;

import android.graphics.Bitmap;

import com.lorrorex.zhiyuan.fragment.user.MyOrderListFragment;
import com.lorrorex.zhiyuan.model.contact.ChatRoomInfo;
import com.lorrorex.zhiyuan.model.contact.GiftInfo;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.model.contact.SendFreeGiftInfo;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据绑定
 */
public class GlobalData {
    /**
     * Created when the class initializes and never reassigned, so getInstance never returns null.
     */
    private static GlobalData sInstance = new GlobalData();
    /**
     * Which platform a pending share targets; null until setSharedType is called.
     */
    private SHARE_MEDIA sharedType;
    /**
     * The bitmap stays referenced here, and so stays in memory, until it is replaced or set to
     * null.
     */
    private Bitmap sharedBitmap;
    private String vid;
    private String imageUrl;
    private Post sharedPost;
    // share内容
    private WeiboMessage sharedMessage;
    /**
     * Stays 0 until setTeacherId is called, so readers cannot tell "unset" from an id of 0.
     */
    private int teacherId;
    private ChatRoomInfo chatRoomInfo;
    private ChatRoomModel chatRoomModel;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * directly without the accessors.
     */
    GiftInfo giftInfo;
    private String registerPhoneNumber;
    private boolean backToMainActivity = false;//是否回到主界面
    private boolean showMyLorrorexFragment = false;//是否显示自有乐学的Fragment
    private boolean showProfessionalConsultFragment = false;//是否显示职业规划的Fragment
    /**
     * Pending profile edits; null until set, and never cleared by this class.
     */
    private String modifyNikeName;
    private String modifySchool;
    /**
     * These flags all start false and only change through their setters.
     */
    private boolean isCanQuitChatroom;
    private boolean isShowedNonWifiTip;
    private boolean isShowedNonWifiTipForDownload;
    private boolean showInput;
    private boolean signInOtherDevice;
    private Post selectedPost;
    private Teacher selectedTeacher;
    private PostCommentInfo selectedCommentInfo;
    private PostReplyInfo selectedReplyInfo;
    private String selectedProvince;
    /**
     * Starts as an empty list, while photoList starts null. The getter returns this same list
     * object, so a caller that adds to it changes the shared state.
     */
    private List<SendFreeGiftInfo> sendFreeGiftInfo = new ArrayList<SendFreeGiftInfo>();
    private int currentSelectType;
    /**
     * Null until setPhotoList is called.
     */
    private List<String> photoList;
    /**
     * Not checked against photoList's size anywhere in this class.
     */
    private int photoPosition;
    private String photoTitle;
    /**
     * Stays 0 until set; readers get 0 if no screen has set it.
     */
    private int fromFlag;
    /**
     * The fragment stays referenced here until it is replaced or set to null.
     */
    private MyOrderListFragment myOrderListFragment;

    /**
     * Private, so sInstance is the only instance.
     */
    private GlobalData() {
    }

    public static GlobalData getInstance() {
        return sInstance;
    }

    public SHARE_MEDIA getSharedType() {
        return sharedType;
    }

    public void setSharedType(SHARE_MEDIA sharedType) {
        this.sharedType = sharedType;
    }

    public Bitmap getSharedBitmap() {
        return sharedBitmap;
    }

    public void setSharedBitmap(Bitmap sharedBitmap) {
        this.sharedBitmap = sharedBitmap;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public WeiboMessage getSharedMessage() {
        return sharedMessage;
    }

    public void setSharedMessage(WeiboMessage sharedMessage) {
        this.sharedMessage = sharedMessage;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setChatRoomInfo(ChatRoomInfo chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
    }

    public void setChatRoomModel(ChatRoomModel chatRoomModel) {
        this.chatRoomModel = chatRoomModel;
    }

    public ChatRoomInfo getChatRoomInfo() {
        return chatRoomInfo;
    }

    public ChatRoomModel getChatRoomModel() {
        return chatRoomModel;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getRegisterPhoneNumber() {
        return registerPhoneNumber;
    }

    public void setRegisterPhoneNumber(String registerPhoneNumber) {
        this.registerPhoneNumber = registerPhoneNumber;
    }

    public boolean isBackToMainActivity() {
        return backToMainActivity;
    }

    public void setBackToMainActivity(boolean backToMainActivity) {
        this.backToMainActivity = backToMainActivity;
    }

    public boolean isShowMyLorrorexFragment() {
        return showMyLorrorexFragment;
    }

    public void setShowMyLorrorexFragment(boolean showMyLorrorexFragment) {
        this.showMyLorrorexFragment = showMyLorrorexFragment;
    }

    public boolean isShowProfessionalConsultFragment() {
        return showProfessionalConsultFragment;
    }

    public void setShowProfessionalConsultFragment(boolean showProfessionalConsultFragment) {
        this.showProfessionalConsultFragment = showProfessionalConsultFragment;
    }

    public String getModifyNikeName() {
        return modifyNikeName;
    }

    public void setModifyNikeName(String modifyNikeName) {
        this.modifyNikeName = modifyNikeName;
    }

    public String getModifySchool() {
        return modifySchool;
    }

    public void setModifySchool(String modifySchool) {
        this.modifySchool = modifySchool;
    }

    public boolean isCanQuitChatroom() {
        return isCanQuitChatroom;
    }

    /**
     * Writes the field isCanQuitChatroom; the setter drops the "is" prefix from the name.
     */
    public void setCanQuitChatroom(boolean isCanQuitChatroom) {
        this.isCanQuitChatroom = isCanQuitChatroom;
    }

    public boolean isShowedNonWifiTip() {
        return isShowedNonWifiTip;
    }

    public void setShowedNonWifiTip(boolean isShowedNonWifiTip) {
        this.isShowedNonWifiTip = isShowedNonWifiTip;
    }

    public boolean isShowedNonWifiTipForDownload() {
        return isShowedNonWifiTipForDownload;
    }

    public void setShowedNonWifiTipForDownload(boolean isShowedNonWifiTipForDownload) {
        this.isShowedNonWifiTipForDownload = isShowedNonWifiTipForDownload;
    }

    public boolean isShowInput() {
        return showInput;
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
    }

    public boolean isSignInOtherDevice() {
        return signInOtherDevice;
    }

    public void setSignInOtherDevice(boolean signInOtherDevice) {
        this.signInOtherDevice = signInOtherDevice;
    }

    public Post getSelectedPost() {
        return selectedPost;
    }

    public void setSelectedPost(Post selectedPost) {
        this.selectedPost = selectedPost;
    }

    public Teacher getSelectedTeacher() {
        return selectedTeacher;
    }

    public void setSelectedTeacher(Teacher selectedTeacher) {
        this.selectedTeacher = selectedTeacher;
    }

    public PostCommentInfo getSelectedCommentInfo() {
        return selectedCommentInfo;
    }

    public void setSelectedCommentInfo(PostCommentInfo selectedCommentInfo) {
        this.selectedCommentInfo = selectedCommentInfo;
    }

    public PostReplyInfo getSelectedReplyInfo() {
        return selectedReplyInfo;
    }

    public void setSelectedReplyInfo(PostReplyInfo selectedReplyInfo) {
        this.selectedReplyInfo = selectedReplyInfo;
    }

    public String getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(String selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<SendFreeGiftInfo> getSendFreeGiftInfo() {
        return sendFreeGiftInfo;
    }

    /**
     * Replaces the list reference; passing null makes later getSendFreeGiftInfo calls return null.
     */
    public void setSendFreeGiftInfo(List<SendFreeGiftInfo> sendFreeGiftInfo) {
        this.sendFreeGiftInfo = sendFreeGiftInfo;
    }

    public int getCurrentSelectType() {
        return currentSelectType;
    }

    public void setCurrentSelectType(int currentSelectType) {
        this.currentSelectType = currentSelectType;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public int getPhotoPosition() {
        return photoPosition;
    }

    public void setPhotoPosition(int photoPosition) {
        this.photoPosition = photoPosition;
    }

    public String getPhotoTitle() {
        return photoTitle;
    }

    public void setPhotoTitle(String photoTitle) {
        this.photoTitle = photoTitle;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public MyOrderListFragment getMyOrderListFragment() {
        return myOrderListFragment;
    }

    /**
     * Holding this reference keeps the fragment reachable until another value or null is set.
     */
    public void setMyOrderListFragment(MyOrderListFragment myOrderListFragment) {
        this.myOrderListFragment = myOrderListFragment;
    }
}
