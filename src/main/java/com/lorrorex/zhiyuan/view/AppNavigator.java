/*
 * Turns each app-level request, such as opening a college, a teacher, a Q&A post or a payment,
 * into an explicit Intent for one Activity and starts it from the caller's Context. Plain values
 * travel as intent extras, while objects like the selected post, teacher, photo list or share
 * platform are first stored in the GlobalData singleton, so whatever reads them later sees only
 * the most recent value set. Many methods log a named event through ZhiyuanApplication's event
 * tracker before launching. The Q&A entries check SignInUser and open the login screen instead
 * when nobody is signed in. Short overloads mostly fill default arguments and delegate to a fuller
 * method such as openProductPayFull, openProductPayWithTicket or openCustomWebView.
 */
package com.lorrorex.zhiyuan.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.college.BatchQueryActivity;
import com.lorrorex.zhiyuan.activity.college.CollegeBatchActivity;
import com.lorrorex.zhiyuan.activity.college.CollegeDetailActivity;
import com.lorrorex.zhiyuan.activity.college.CollegeListActivity;
import com.lorrorex.zhiyuan.activity.college.CollegeRankingActivity;
import com.lorrorex.zhiyuan.activity.college.CollegeRelateiveInfoActivity;
import com.lorrorex.zhiyuan.activity.college.ProfessionAllActivity;
import com.lorrorex.zhiyuan.activity.college.RankListActivity;
import com.lorrorex.zhiyuan.activity.comprehensive.AllSelectActivity;
import com.lorrorex.zhiyuan.activity.comprehensive.CollegeAndMajorActivity;
import com.lorrorex.zhiyuan.activity.comprehensive.FindMajorActivity;
import com.lorrorex.zhiyuan.activity.loveshare.LoveshareHotActivity;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.main.RecommendIntroActivity;
import com.lorrorex.zhiyuan.activity.main.WelcomeActivity;
import com.lorrorex.zhiyuan.activity.major.MajorAllActivity;
import com.lorrorex.zhiyuan.activity.major.MajorDetailActivity;
import com.lorrorex.zhiyuan.activity.major.MajorDetailNewActivity;
import com.lorrorex.zhiyuan.activity.major.MajorOrderByActivity;
import com.lorrorex.zhiyuan.activity.major.MajorSelectActivity;
import com.lorrorex.zhiyuan.activity.paper.PersonalityTestActivity;
import com.lorrorex.zhiyuan.activity.paper.PersonalityTestEnterActivity;
import com.lorrorex.zhiyuan.activity.paper.PersonalityVIPTestActivity;
import com.lorrorex.zhiyuan.activity.paper.ProfessionalTestReportActivity;
import com.lorrorex.zhiyuan.activity.paper.PurchaseAssessmentActivity;
import com.lorrorex.zhiyuan.activity.paper.PurchaseServiceActivity;
import com.lorrorex.zhiyuan.activity.paper.PurchaseUnlockActivity;
import com.lorrorex.zhiyuan.activity.paper.VIPDetailsPageActivity;
import com.lorrorex.zhiyuan.activity.paper.VIPReprotListActivity;
import com.lorrorex.zhiyuan.activity.pay.ProductPayActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.AnswerDetailActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.MyQACommunity;
import com.lorrorex.zhiyuan.activity.qacommunity.QAPublishActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QASearchActivity;
import com.lorrorex.zhiyuan.activity.qacommunity.QuestionDetailActivity;
import com.lorrorex.zhiyuan.activity.setting.AboutActivity;
import com.lorrorex.zhiyuan.activity.setting.FeedBackActivity;
import com.lorrorex.zhiyuan.activity.shared.ImageBrowseActivity;
import com.lorrorex.zhiyuan.activity.shared.SharedActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherCommentListActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherEvaluateActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherGiftListActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherListActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherMainActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherMsgListActvity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherReserveActvity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherSendGiftActivity;
import com.lorrorex.zhiyuan.activity.teacher.TeacherVideoListActivity;
import com.lorrorex.zhiyuan.activity.user.AccountSafeActivity;
import com.lorrorex.zhiyuan.activity.user.CollegeCompareActivity;
import com.lorrorex.zhiyuan.activity.user.ModifyPasswordActivity;
import com.lorrorex.zhiyuan.activity.user.MyCouponActivity;
import com.lorrorex.zhiyuan.activity.user.MyFollowTeacherActivity;
import com.lorrorex.zhiyuan.activity.user.MyInterestingCollegeActivity;
import com.lorrorex.zhiyuan.activity.user.MyInterestingMajorActivity;
import com.lorrorex.zhiyuan.activity.user.MyOrderActivity;
import com.lorrorex.zhiyuan.activity.user.MyOrderDetailActivity;
import com.lorrorex.zhiyuan.activity.user.MyUserInfoActivity;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.activity.user.UserProfileClassInfoActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.activity.webkit.ReferralsWebViewActivity;
import com.lorrorex.zhiyuan.chat.activity.ChatActivity;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.ProductDetailData;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.CouponFilter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;

/**
 * app页面导航控制器，集中处理各页面的跳转及统计事件
 * 使用者应该只关注应用程序行为，不关心具体的页面跳转控制
 */
public class AppNavigator {

    public static void doNothing(Context context) {
    }

    public static void doNothingExtra(Context context) {
    }

    //闪屏
    public static void openWelcome(Context context) {
        // The welcome screen is started with default flags and no event. The calling screen stays
        // open, unlike the welcome branch of redirectOnLaunch.
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Chooses the first screen at launch. When AppUtils.isTopTaskRoot reports false for the
     * application context, the launching activity only finishes and nothing else opens. Otherwise
     * the welcome preference picks the next screen. The launching activity finishes in both
     * remaining branches, so pressing Back on the next screen does not return to it.
     */
    public static void redirectOnLaunch(final Activity activity) {
        if (!AppUtils.isTopTaskRoot(activity.getApplicationContext())) {
            activity.finish();
            return;
        }
        if (activity != null) {
            // 需要展示欢迎页时进入欢迎页，否则直接进入主页
            SettingPreferences appSetting = SettingPreferences
                    .getInstance(activity.getApplicationContext());
            // SettingPreferences is read through the application context rather than the activity,
            // so the lookup does not depend on this short-lived launch activity.
            if (appSetting.isShowWelcome()) {
                Intent intent = new Intent(activity, WelcomeActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                // setFlags replaces any flags already on the intent, so MainActivity is started
                // with FLAG_ACTIVITY_NEW_TASK alone. The welcome branch above sets no flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    //主页
    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as openMain, with no flags, extras or event.
     */
    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    //智源推荐
    public static void openRecommendIntro(Context context) {
        // Each event in this class is recorded before startActivity. The count therefore includes
        // requests whose launch later throws, for example an ActivityNotFoundException.
        ZhiyuanApplication.getEventTracker().onEvent("Recommend");
        Intent intent = new Intent(context, RecommendIntroActivity.class);
        context.startActivity(intent);
    }

    public static void openBatchQuery(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("BatchLineSearch");
        Intent intent = new Intent(context, BatchQueryActivity.class);
        context.startActivity(intent);
    }

    public static void openRankList(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("RatingList");
        Intent intent = new Intent(context, RankListActivity.class);
        context.startActivity(intent);
    }

    /**
     * CollegeListActivity is entered from three methods here. They differ in the int put under
     * "from": 10002 for this search entry, 1003 for openCollegeListDefault, and a caller-supplied
     * value in openCollegeListWithFilter.
     */
    public static void openSchoolSearch(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("SchoolSearch");
        Intent intent = new Intent(context, CollegeListActivity.class);
        intent.putExtra("from", 10002);
        context.startActivity(intent);
    }

    public static void openMajorSelect(Context context) {
        // The same "MajorSearch" event name is logged by openMajorAll and openMajorOrderBy. The
        // tracker cannot tell these three entries apart by name.
        ZhiyuanApplication.getEventTracker().onEvent("MajorSearch");
        Intent intent = new Intent(context, MajorSelectActivity.class);
        context.startActivity(intent);
    }

    public static void openTeacherSearch(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("TeacherSearch");
        // RegisterAndLoginActivity is the target of several methods here, distinguished only by
        // the int under "typeKey". The values are 1, 2, 3, 4, 8, 18 and 23. This one logs
        // "TeacherSearch" and uses 18.
        Intent intent = new Intent(context, RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 18);
        context.startActivity(intent);
    }

    //老师列表
    public static void openTeacherList(Context context, boolean showBack) {
        Intent intent = new Intent(context, TeacherListActivity.class);
        // showBack is passed through unchanged under "teacher_list_activity_show_back". No other
        // extra is set.
        intent.putExtra("teacher_list_activity_show_back", showBack);
        context.startActivity(intent);
    }

    //大学列表
    public static void openCollegeListDefault(Context context) {
        Intent intent = new Intent(context, CollegeListActivity.class);
        intent.putExtra("from", 1003);
        context.startActivity(intent);
    }

    //按排名查询大学
    public static void openCollegeRanking(Context context) {
        Intent intent = new Intent(context, CollegeRankingActivity.class);
        context.startActivity(intent);
    }

    public static void openCollegeAndMajor(Context context) {
        Intent intent = new Intent(context, CollegeAndMajorActivity.class);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so any other kind of context gets the
        // system's default transition. It follows startActivity directly, because Android applies
        // the override to the transition that was just requested.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out);
        }
    }

    public static void openCollegeBatch(Context context) {
        Intent intent = new Intent(context, CollegeBatchActivity.class);
        context.startActivity(intent);
    }

    public static void openCollegeRelativeInfo(Context context) {
        Intent intent = new Intent(context, CollegeRelateiveInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes a null College with isSingle false. CollegeDetailActivity then receives only the
     * numeric id under "key_cid" to identify the college.
     */
    public static void openCollegeDetailById(Context context, int cid) {
        openCollegeDetail(context, null, cid, false);
    }

    /**
     * The context is cast to Activity so that startActivityForResult can be used with request code
     * 0. An application or service context therefore throws ClassCastException.
     * openMajorDetailByCid and openMajorDetailNew also use request code 0, so the caller's
     * onActivityResult cannot tell these screens apart by request code alone.
     */
    public static void openCollegeDetail(Context context, College college, int cid, boolean isSingle) {
        Intent intent = new Intent(context, CollegeDetailActivity.class);
        intent.putExtra("key_college", college);
        intent.putExtra("key_cid", cid);
        intent.putExtra("key_isSingle", isSingle);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    public static void openCollegeCompare(Context context, int[] collegeIds) {
        // A null or empty array returns without starting anything and without any feedback. For
        // example, new int[0] opens no screen. Non-empty arrays pass through whole under
        // "BUNDLE_COLLEGE_COMPARE_IDS".
        if (collegeIds != null && collegeIds.length > 0) {
            Intent intent = new Intent(context, CollegeCompareActivity.class);
            intent.putExtra("BUNDLE_COLLEGE_COMPARE_IDS", collegeIds);
            context.startActivity(intent);
        }
    }

    public static void openMajorAll(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("MajorSearch");
        Intent intent = new Intent(context, MajorAllActivity.class);
        context.startActivity(intent);
    }

    //全部专业
    public static void openProfessionAll(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("AllMajors");
        Intent intent = new Intent(context, ProfessionAllActivity.class);
        context.startActivity(intent);
    }


    /**
     * Shares the "MajorSearch" event with openMajorSelect and openMajorAll. Only the target
     * activity differs.
     */
    public static void openMajorOrderBy(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("MajorSearch");
        Intent intent = new Intent(context, MajorOrderByActivity.class);
        context.startActivity(intent);
    }

    /**
     * Requires an Activity context for the same cast as openCollegeDetail. The major id goes under
     * "major_cid" and the flag under "isSingle".
     */
    public static void openMajorDetailByCid(Context context, int cid, boolean isSingle) {
        Intent intent = new Intent(context, MajorDetailActivity.class);
        intent.putExtra("major_cid", cid);
        intent.putExtra("isSingle", isSingle);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Uses the same extra keys and request code as openMajorDetailByCid but targets
     * MajorDetailNewActivity. Callers choose the screen by which method they call.
     */
    public static void openMajorDetailNew(Context context, int cid, boolean isSingle) {
        Intent intent = new Intent(context, MajorDetailNewActivity.class);
        intent.putExtra("major_cid", cid);
        intent.putExtra("isSingle", isSingle);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Both the key and the value of the filter pass through unchecked. Null strings are stored as
     * null extras rather than omitted, and "from" is whatever the caller supplies.
     */
    public static void openCollegeListWithFilter(Context context, int from, String key, String filter) {
        Intent intent = new Intent(context, CollegeListActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("filter_type_key", key);
        intent.putExtra("filter_type_value", filter);
        context.startActivity(intent);
    }

    public static void openLoveShareHot(Context context, int postId) {
        Intent intent = new Intent(context, LoveshareHotActivity.class);
        // Only post_id is set on the new Post; every other field keeps its default. The post
        // reaches the next screen through GlobalData rather than the intent.
        Post mPost = new Post();
        mPost.post_id = postId;
        // This replaces any post previously stored by openQuestionDetail, openQaPublish or
        // openQaPublishFrom, because GlobalData holds a single selected post.
        GlobalData.getInstance().setSelectedPost(mPost);
        context.startActivity(intent);
    }

    public static void openMyOrder(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("MyOrder");
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * The id goes under "selected_coupon_id_key", the same key openCouponSelect uses for the
     * preselected coupon.
     */
    public static void openCouponById(Context context, int couponId) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("selected_coupon_id_key", couponId);
        context.startActivity(intent);
    }

    /**
     * Every argument becomes an extra named after its parameter, except orderId, which is stored
     * as "orderID". startTime, endTime and timePayBegin are put as ints, so the receiver must read
     * them with getIntExtra. getLongExtra would return its default for an int entry.
     */
    public static void openOrderDetail(Context context, String orderId, String productName, String productCoverURL, int teacherSex, int startTime, int endTime, int timePayBegin, String phoneNumber, int consultType) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("productName", productName);
        intent.putExtra("productCoverURL", productCoverURL);
        intent.putExtra("teacherSex", teacherSex);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("timePayBegin", timePayBegin);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("consultType", consultType);
        context.startActivity(intent);
    }

    /**
     * Starts the same detail screen as openOrderDetail. It puts only the order id, under the same
     * "orderID" key.
     */
    public static void openOrderDetailById(Context context, String productName, String productCoverURL, String productType, String orderId) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra("orderID", orderId);
        context.startActivity(intent);
    }

    //save_local_name 用来判断是编辑用户还是登录成功后设置用户名
    public static void openRenameAccount(Context context, String userName, boolean isSave) {
        ZhiyuanApplication.getEventTracker().onEvent("MyName");
        Intent intent = new Intent(context, RegisterAndLoginActivity.class);
        // typeKey 4 selects the rename flow. "save_local_name" carries isSave, and "current_name"
        // carries the name passed in.
        intent.putExtra("typeKey", 4);
        //告知是编辑还是注册
        intent.putExtra("save_local_name", isSave);
        intent.putExtra("current_name", userName);
        context.startActivity(intent);
    }

    //编辑用户入口
    public static void editUserName(Context context) {
        // Reads the current name from the signed-in user and always passes isSave as true. Calls
        // from here therefore always carry save_local_name true.
        String username = SignInUser.getInstance().getUserName();
        AppNavigator.openRenameAccount(context, username, true);
    }

    public static void openLogin(Context context) {
        // openLogin is also the fallback for the Q&A methods below. Those redirects are counted
        // under "MyAccount" as well.
        ZhiyuanApplication.getEventTracker().onEvent("MyAccount");
        Intent intent = new Intent(context, RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 1);
        context.startActivity(intent);
    }

    public static void openRegister(Context context) {
        // Registration, password recovery and mobile verification reuse RegisterAndLoginActivity
        // with typeKey 2, 3 and 8 respectively.
        ZhiyuanApplication.getEventTracker().onEvent("AccountRegist");
        Intent intent = new Intent(context, RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 2);
        context.startActivity(intent);
    }

    public static void openPasswordRecovery(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("RecoveryPassword");
        Intent intent = new Intent(context, RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 3);
        context.startActivity(intent);
    }

    public static void openVerifyMobile(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("VerifyMobile");
        Intent intent = new Intent(context, RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 8);
        context.startActivity(intent);
    }

    public static void openMyUserInfo(Context context) {
        ZhiyuanApplication.getEventTracker().onEvent("MyLorrorex");
        Intent intent = new Intent(context, MyUserInfoActivity.class);
        context.startActivity(intent);
    }

    //账户安全
    public static void openAccountSafe(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    //修改密码
    public static void openModifyPassword(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    public static void openVipPersonalityTest(Context context, int paperId) {
        Intent intent = new Intent(context, PersonalityVIPTestActivity.class);
        // The paper id goes under "paper_test_id", the same key openPersonalityTest uses for
        // PersonalityTestActivity.
        intent.putExtra("paper_test_id", paperId);
        context.startActivity(intent);
    }

    public static void openClassInfo(Context context, String isFirst) {
        Intent intent = new Intent(context, UserProfileClassInfoActivity.class);
        // isFirst is a String here, not a boolean, so the receiver must read "from_flag" with
        // getStringExtra.
        intent.putExtra("from_flag", isFirst);
        context.startActivity(intent);
    }


    public static void openClassInfoQa(Context context, String isFirst, boolean isQA) {
        Intent intent = new Intent(context, UserProfileClassInfoActivity.class);
        intent.putExtra("from_flag", isFirst);
        // Adds the "isQA" boolean to the same extras that openClassInfo sets.
        intent.putExtra("isQA", isQA);
        context.startActivity(intent);
    }

    public static void openProductPayWithVipCoupon(Context context, String productID, String productName, int productNum, int productPrice, String productCoverURL, Coupon mCoupon) {
        // Passes addressID -1 so no "addressID" extra is written, and "productZhiyuanVip" as the
        // product type. The coupon is forwarded; phone and web are null so their extras are
        // omitted, and consultType is 0.
        openProductPayFull(context, productID, productName, productNum, productPrice, productCoverURL, -1, "productZhiyuanVip", mCoupon, null, 0, null);
    }

    //vip体系--商品详情
    public static void openVipDetailsPage(Context context) {
        Intent intent = new Intent(context, VIPDetailsPageActivity.class);
        context.startActivity(intent);
    }

    //vip体系--商品详情 带优惠券进入
    public static void openVipDetailsWithCoupon(Context context, Coupon mVipCoupon) {
        Intent intent = new Intent(context, VIPDetailsPageActivity.class);
        // The coupon goes under "vip_details_page_data_key". openVipDetailsPage opens the same
        // screen without this extra.
        intent.putExtra("vip_details_page_data_key", mVipCoupon);
        context.startActivity(intent);
    }

    //VIP全部报告列表
    public static void openVipReportList(Context context) {
        Intent intent = new Intent(context, VIPReprotListActivity.class);
        context.startActivity(intent);
    }

    //传入:report信息：内部id+url
    public static void openProfessionalReport(Context context, String vipId, String vipUrl) {
        // The report id goes under "vipReportID". The URL goes under "BUNDLE_CUSTOM_WEBKIT_URL",
        // the same key the custom web view methods use for their address.
        Intent intent = new Intent(context, ProfessionalTestReportActivity.class);
        intent.putExtra("vipReportID", vipId);
        intent.putExtra("HideGenerateVipAnimView", true);
        intent.putExtra("isVipList", true);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", vipUrl);
        // Besides the intent extra, the id is stored through SettingPreferences.setVipServiceId
        // before the screen starts. Code outside this intent can read it there.
        SettingPreferences preferences = SettingPreferences.getInstance(context);
        preferences.setVipServiceId(vipId);
        context.startActivity(intent);
    }

    public static void openPurchaseAssessment(Context context) {
        Intent intent = new Intent(context, PurchaseAssessmentActivity.class);
        context.startActivity(intent);
    }

    public static void openPurchaseService(Context context) {
        Intent intent = new Intent(context, PurchaseServiceActivity.class);
        context.startActivity(intent);
    }

    public static void openPurchaseUnlock(Context context) {
        Intent intent = new Intent(context, PurchaseUnlockActivity.class);
        context.startActivity(intent);
    }

    public static void openPersonalityTestEnter(Context context) {
        Intent intent = new Intent(context, PersonalityTestEnterActivity.class);
        context.startActivity(intent);
    }

    public static void openPersonalityTest(Context context, int paperId) {
        Intent intent = new Intent(context, PersonalityTestActivity.class);
        intent.putExtra("paper_test_id", paperId);
        context.startActivity(intent);
    }

    public static void openTeacherReserve(Context context, Teacher mTeacher, int type) {
        Intent intent = new Intent(context, TeacherReserveActvity.class);
        // With a null teacher, only "consult_type" is put. Teacher id, name, subject and head
        // image are all absent.
        if (mTeacher != null) {
            intent.putExtra("teacher_id", mTeacher.teacher_id);
            intent.putExtra("teacher_name", mTeacher.teacher_name);
            intent.putExtra("teacher_subject", mTeacher.teacher_subject_name);
            // The head image extra is written only when the teacher has an icon object. Its url
            // field is passed as-is, even if null.
            if (null != mTeacher.teacher_icon) {
                intent.putExtra("teacher_head_img", mTeacher.teacher_icon.url);
            }
            intent.putExtra("consult_type", mTeacher.consult_type);
        }
        // This put uses the same key as the teacher's consult_type above and replaces it. For
        // example, a teacher whose consult_type is 1, passed with type 3, yields "consult_type" 3.
        intent.putExtra("consult_type", type);
        context.startActivity(intent);
    }

    public static void openTeacherReserveDefault(Context context,
                                                 Teacher mSelectedTeacher) {
        // Supplies 3 as the consultation type. Per the overwrite in openTeacherReserve, the extra
        // is always 3 whatever the teacher's own value.
        openTeacherReserve(context, mSelectedTeacher, 3);
    }

    public static void openTeacherSendGift(Context context, Teacher teacher) {
        // The teacher is handed over through GlobalData's single selected-teacher slot.
        // openTeacherGiftList, openTeacherMain and openTeacherComments write the same slot, so the
        // last call wins.
        GlobalData.getInstance().setSelectedTeacher(teacher);
        Intent intent = new Intent(context, TeacherSendGiftActivity.class);
        context.startActivity(intent);
    }

    public static void openTeacherGiftList(Context context, Teacher teacher) {
        GlobalData.getInstance().setSelectedTeacher(teacher);
        Intent intent = new Intent(context, TeacherGiftListActivity.class);
        context.startActivity(intent);
    }

    public static void openTeacherMsgList(Context context) {
        Intent intent = new Intent(context, TeacherMsgListActvity.class);
        context.startActivity(intent);
    }

    public static void openTeacherMain(Context context, Teacher mSelectedTeacher, int type) {
        GlobalData.getInstance().setSelectedTeacher(mSelectedTeacher);
        Intent intent = new Intent(context, TeacherMainActivity.class);
        // type is put under "jumpFromTeacherList" as an int. The teacher itself goes through
        // GlobalData.
        intent.putExtra("jumpFromTeacherList", type);
        context.startActivity(intent);
    }

    public static void openTeacherEvaluate(Context context, int teacherId, int consultId, String mTeacherName, String teacherCoverURL) {
        // Passes null as the source, so "fromType" is present but null in the intent.
        openTeacherEvaluateWithSource(context, teacherId, consultId, mTeacherName, teacherCoverURL, null);
    }

    public static void openTeacherEvaluateWithSource(Context context, int teacherId, int consultId, String mTeacherName, String teacherCoverURL, String from) {
        Intent intent = new Intent(context, TeacherEvaluateActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("consultId", consultId);
        intent.putExtra("teacherCoverURL", teacherCoverURL);
        intent.putExtra("teacherName", mTeacherName);
        intent.putExtra("fromType", from);
        context.startActivity(intent);
    }

    public static void openTeacherComments(Context context, Teacher mSelectedTeacher) {
        GlobalData.getInstance().setSelectedTeacher(mSelectedTeacher);
        Intent intent = new Intent(context, TeacherCommentListActivity.class);
        context.startActivity(intent);
    }

    public static void openTeacherVideoList(Context context) {
        Intent intent = new Intent(context, TeacherVideoListActivity.class);
        context.startActivity(intent);
    }

    public static void openChatWithTeacher(Context context, int mTeacherId, String teacherName, String headImgUrl, int consultId, long currentTime, int isStatusOK) {
        // The teacher id goes to GlobalData, not the intent. The other values are extras:
        // currentTime as a long under "littleTime" and isStatusOK as an int under "isHistory".
        GlobalData.getInstance().setTeacherId(mTeacherId);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("coverUrl", headImgUrl);
        intent.putExtra("consultID", consultId);
        intent.putExtra("littleTime", currentTime);
        intent.putExtra("isHistory", isStatusOK);
        context.startActivity(intent);
    }

    public static void openReferralWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, ReferralsWebViewActivity.class);
        // The url and title go under the referrals web view keys. These differ from the keys
        // CustomWebViewActivity uses.
        intent.putExtra("referrals_web_view_url_key", url);
        intent.putExtra("referrals_web_view_title_key", title);
        context.startActivity(intent);
    }

    public static void openProductPay(Context context) {
        Intent intent = new Intent(context, ProductPayActivity.class);
        context.startActivity(intent);
    }

    public static void openProductPayOrder(Context context, String orderID, String productName, String productCoverUrl
            , String web) {
        // Passes a null product type, which openProductPayWithTicket turns into "productOrder".
        // Ticket acceptance and price are 0, product id and ticket name null. For example,
        // openProductPayOrder(ctx, "A1", "Name", "url", null) yields orderID "A1", productType
        // "productOrder" and no "web" extra.
        openProductPayWithTicket(context, orderID, productName, productCoverUrl, null, null, 0, null, 0, web);
    }

    /**
     * Pays an existing consultation order; the consultation time is only shown by the caller.
     */
    public static void startConsultPayActivity(Context context, String teacherName, String teacherIconUrl, String consultTime, String orderID) {
        // teacherName and teacherIconUrl fill the product name and cover. web is null, so the
        // payment screen gets no "web" extra.
        openProductPayOrder(context, orderID, teacherName, teacherIconUrl, null);
    }

    /**
     * The central builder for product payments. Product id, name, count, price, cover, type and
     * consultType are always put. addressID is added only when it is 0 or more, so the -1 that
     * every wrapper in this class passes leaves that key absent. Coupon, phone number and web are
     * added only when non-null.
     */
    public static void openProductPayFull(Context context, String productID, String productName, int productNum, int productPrice, String productCoverURL, int addressID, String productType, Coupon mCoupon, String phoneNumber, int consultType, String web) {
        Intent intent = new Intent(context, ProductPayActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("productName", productName);
        intent.putExtra("productNum", productNum);
        intent.putExtra("productPrice", productPrice);
        intent.putExtra("productCoverURL", productCoverURL);
        intent.putExtra("productType", productType);
        if (addressID >= 0) {
            intent.putExtra("addressID", addressID);
        }
        if (mCoupon != null) {
            intent.putExtra("useCoupon", mCoupon);
        }
        if (phoneNumber != null) {
            intent.putExtra("phoneNumber", phoneNumber);
        }
        // consultType is written unconditionally. Wrappers with no consultation argument send 0
        // rather than leaving the key out.
        intent.putExtra("consultType", consultType);
        if (web != null) {
            intent.putExtra("web", web);
        }
        context.startActivity(intent);
    }

    //未指定商品类型时按订单处理
    public static void openProductPayWithTicket(Context context, String orderID, String productName, String productCoverUrl
            , String productType, String productID, int acceptLiveTicket, String ticketName, int ticketPrice, String web) {
        Intent intent = new Intent(context, ProductPayActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("productName", productName);
        intent.putExtra("productCoverURL", productCoverUrl);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to "productOrder". Any
        // other string, including whitespace, is passed through.
        if (!TextUtils.isEmpty(productType)) {
            intent.putExtra("productType", productType);
        } else {
            intent.putExtra("productType", "productOrder");
        }
        // Unlike openProductPayFull, these four extras are always put. Null strings and zero
        // numbers reach the payment screen as present keys.
        intent.putExtra("productID", productID);
        intent.putExtra("acceptliveticket", acceptLiveTicket);
        intent.putExtra("liveTicketName", ticketName);
        intent.putExtra("liveTicketPrice", ticketPrice);
        if (web != null) {
            intent.putExtra("web", web);
        }
        context.startActivity(intent);
    }


    public static void openProductPayDefault(Context context, String productID, String productName, int productNum, int productPrice, String productCoverURL) {
        // Gift purchase: product type "productGift", no address, coupon, phone or web, and
        // consultType 0.
        openProductPayFull(context, productID, productName, productNum, productPrice, productCoverURL, -1, "productGift", null, null, 0, null);
    }

    public static void openProductPayConsultation(Context context, String productID, String productName, int productNum, int productPrice, String productCoverURL, String phoneNumber, int consultType) {
        // Consultation purchase: the only wrapper that forwards a phone number and a consultation
        // type. The product type is "productConsultation".
        openProductPayFull(context, productID, productName, productNum, productPrice, productCoverURL, -1, "productConsultation", null, phoneNumber, consultType, null);
    }

    public static void openProductPayGoods(Context context, String productID, String productName, int productNum, int productPrice, String productCoverURL, String web) {
        // Goods purchase: product type "productGoods". Only web is forwarded among the optional
        // values.
        openProductPayFull(context, productID, productName, productNum, productPrice, productCoverURL, -1, "productGoods", null, null, 0, web);
    }


    public static void showProductDetail(Context context, ProductDetailData mProductDetailData) {
    }

    /**
     * Private pass-through used by openMyFollowTeacher, openMySchool, openMyMajor, openAbout,
     * openCouponSelect and openCouponList. It adds no flags or animation.
     */
    private static void startActivity(Context cxt, Intent f) {
        cxt.startActivity(f);
    }

    public static void openMyFollowTeacher(Context c) {
        ZhiyuanApplication.getEventTracker().onEvent("MyFollowTeacher");
        Intent intent = new Intent(c, MyFollowTeacherActivity.class);
        startActivity(c, intent);
    }

    public static void openMySchool(Context c) {
        ZhiyuanApplication.getEventTracker().onEvent("MySchool");
        Intent intent = new Intent(c, MyInterestingCollegeActivity.class);
        startActivity(c, intent);
    }


    public static void openMyMajor(Context c) {
        ZhiyuanApplication.getEventTracker().onEvent("MyMajor");
        Intent intent = new Intent(c, MyInterestingMajorActivity.class);
        startActivity(c, intent);
    }



    public static void openImageBrowse(Context c, String image_url) {
        // Passes 0 as the source, so "SkipFrom" is 0 for this entry.
        openImageBrowseFrom(c, image_url, 0);
    }

    public static void openPhotoBrowse(Context c, List<String> photoList, int position) {
        // Chains through openPhotoBrowseTitled with a null title, then to
        // openPhotoBrowseWithDefault with resource id 0.
        openPhotoBrowseTitled(c, photoList, position, null);
    }

    public static void openPhotoBrowseTitled(Context c, List<String> photoList, int position, String title) {
        openPhotoBrowseWithDefault(c, photoList, position, title, 0);
    }

    public static void openPhotoBrowseWithDefault(Context c,
                                                  List<String> photoList, int position, String title, int defaultResourceId) {
        // The photo list, start position and title are written to GlobalData before the launch,
        // not to the intent. A later call to this method replaces all three.
        GlobalData.getInstance().setPhotoList(photoList);
        GlobalData.getInstance().setPhotoPosition(position);
        GlobalData.getInstance().setPhotoTitle(title);
        Intent intent = new Intent(c, RegisterAndLoginActivity.class);
        // Photo browsing goes through RegisterAndLoginActivity with typeKey 23. The only intent
        // extra besides typeKey is "default_resource_id", which is 0 from the shorter overloads.
        intent.putExtra("typeKey", 23);
        intent.putExtra("default_resource_id", defaultResourceId);

        c.startActivity(intent);
        // zoom_out animates the entering screen and 0 means no exit animation for the caller. It
        // is applied only for Activity contexts, right after the start.
        if (c instanceof Activity) {
            ((Activity) c).overridePendingTransition(R.anim.zoom_out, 0);
        }
    }

    //启动图片查看，from 表示来自哪里进行的查看
    public static void openImageBrowseFrom(Context c, String image_url, int from) {
        // The chat-room flag is set to false before browsing. No method in this class sets it back
        // to true.
        GlobalData.getInstance().setCanQuitChatroom(false);
        GlobalData.getInstance().setImageUrl(image_url);
        Intent intent = new Intent(c, ImageBrowseActivity.class);
        // from is put under "SkipFrom"; the image itself travels through GlobalData's image URL.
        intent.putExtra("SkipFrom", from);
        c.startActivity(intent);
        if (c instanceof Activity) {
            ((Activity) c).overridePendingTransition(R.anim.zoom_out, 0);
        }
    }

    public static void openAbout(Context c) {
        ZhiyuanApplication.getEventTracker().onEvent("About");
        Intent intent = new Intent(c, AboutActivity.class);
        startActivity(c, intent);
    }

    public static void openWebPage(Context c, String title, String url) {
        // Passes false for both the hide-back-button and outer-link flags, and uses the
        // five-argument overload, so no "is_HomeBanner" extra is written.
        openCustomWebView(c, title, url, false, false);
    }

    public static void openWebPageNoBack(Context c, String title, String url, boolean isHomeBanner) {
        // Passes false for both "unneed_back_button" and "out_flag", the same values as
        // openWebPage. The only difference is the added "is_HomeBanner" extra.
        openCustomWebView(c, title, url, false, false, isHomeBanner);
    }

    /**
     * This overload omits "is_HomeBanner" entirely, so the receiver sees that key's default rather
     * than an explicit false.
     */
    public static void openCustomWebView(Context c, String title, String url, boolean isHide, boolean isOuterlink) {
        Intent intent = new Intent(c, CustomWebViewActivity.class);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", title);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", url);
        intent.putExtra("unneed_back_button", isHide);
        intent.putExtra("out_flag", isOuterlink);
        c.startActivity(intent);
    }

    public static void openCustomWebView(Context c, String title, String url, boolean isHide, boolean isOuterlink, boolean isHomeBanner) {
        Intent intent = new Intent(c, CustomWebViewActivity.class);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", title);
        intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", url);
        intent.putExtra("unneed_back_button", isHide);
        intent.putExtra("out_flag", isOuterlink);
        intent.putExtra("is_HomeBanner", isHomeBanner);
        c.startActivity(intent);
    }

    public static void openShare(Context c, SHARE_MEDIA share) {
        // The chosen platform is handed over through GlobalData; the intent carries no extras.
        GlobalData.getInstance().setSharedType(share);
        Intent intent = new Intent(c, SharedActivity.class);
        c.startActivity(intent);
    }

    public static void openFeedback(Context c) {
        ZhiyuanApplication.getEventTracker().onEvent("Feedback");
        Intent intent = new Intent(c, FeedBackActivity.class);
        c.startActivity(intent);
    }

    public static void openAllSelect(Context c) {
        Intent intent = new Intent(c, AllSelectActivity.class);
        c.startActivity(intent);
    }

    //打开找专业界面
    public static void openFindMajor(Context c) {
        Intent intent = new Intent(c, FindMajorActivity.class);
        c.startActivity(intent);
    }

    //打开问答的搜索页面
    public static void openQaSearch(Context c) {
        Intent intent = new Intent(c, QASearchActivity.class);
        c.startActivity(intent);
        if (c instanceof Activity) {
            ((Activity) c).overridePendingTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out);
        }
    }

    //打开发布问题页面，未登录时先去登录
    public static void openQuestionPublish(Context c) {
        // When nobody is signed in, only the login screen opens and the publish screen is not
        // started by this call. "KEY_QA_TYPE" is 1 here, while the answer-publishing methods below
        // use 2.
        if (!SignInUser.getInstance().isSignIn()) {
            openLogin(c);
        } else {
            Intent intent = new Intent(c, QAPublishActivity.class);
            intent.putExtra("KEY_QA_TYPE", 1);
            c.startActivity(intent);
        }
    }

    //打开问答的--我的问答页面
    public static void openMyQaCommunity(Context c) {
        // Uses the same sign-in gate as openQuestionPublish. Signed-out users are sent to
        // openLogin instead of the user's Q&A list.
        if (!SignInUser.getInstance().isSignIn()) {
            openLogin(c);
        } else {
            Intent intent = new Intent(c, MyQACommunity.class);
            c.startActivity(intent);
        }
    }

    //打开问题详情页面
    public static void openQuestionDetail(Context c, Post mPost) {
        Intent intent = new Intent(c, QuestionDetailActivity.class);
        // The post reaches QuestionDetailActivity only through GlobalData. Setting it before
        // startActivity ensures it is in place before the new screen launches.
        GlobalData.getInstance().setSelectedPost(mPost);
        c.startActivity(intent);
    }

    //打开回答的详情页面
    public static void openAnswerDetail(Context c, PostCommentInfo mPostComment) {
        Intent intent = new Intent(c, AnswerDetailActivity.class);
        // The answer travels through GlobalData's selected comment slot, not the intent.
        GlobalData.getInstance().setSelectedCommentInfo(mPostComment);
        c.startActivity(intent);
    }

    //从帖子详情跳到回答页面
    public static void openQaPublishFrom(Context mContext, Post srcPost, int type) {
        // The selected post is stored only in the signed-in branch. A redirect to login leaves
        // GlobalData's previous post unchanged. "KEY_FROM" carries type alongside KEY_QA_TYPE 2.
        if (!SignInUser.getInstance().isSignIn()) {
            openLogin(mContext);
        } else {
            Intent intent = new Intent(mContext, QAPublishActivity.class);
            intent.putExtra("KEY_QA_TYPE", 2);
            GlobalData.getInstance().setSelectedPost(srcPost);
            intent.putExtra("KEY_FROM", type);
            mContext.startActivity(intent);
        }
    }

    public static void openQaPublish(Context c, Post srcPost) {
        // Same as openQaPublishFrom but without "KEY_FROM", so the receiver sees that key as
        // absent.
        if (!SignInUser.getInstance().isSignIn()) {
            openLogin(c);
        } else {
            Intent intent = new Intent(c, QAPublishActivity.class);
            intent.putExtra("KEY_QA_TYPE", 2);
            GlobalData.getInstance().setSelectedPost(srcPost);
            c.startActivity(intent);
        }
    }

    public static void openCouponSelect(Context c, List<Coupon> data, int existId) {
        Intent intent = new Intent(c, MyCouponActivity.class);
        // existId marks the coupon to show as already chosen, under the key also used by
        // openCouponById.
        intent.putExtra("selected_coupon_id_key",
                existId);
        //可用的优惠券集合
        intent.putExtra("look_coupons_list_key",
                (Serializable) data);
        startActivity(c, intent);
    }

    public static void openCouponList(Context c, CouponFilter filter) {
        Intent intent = new Intent(c, MyCouponActivity.class);
        // The filter is sent as its toString() form, and a null filter throws NullPointerException
        // before any screen starts.
        intent.putExtra("look_coupons_type_key",
                filter.toString());
        startActivity(c, intent);
    }


}
