package com.lorrorex.zhiyuan.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * 统计数据记录相关的
 */

public interface AnalyticsTracker {

    /**
     * Each constant is an event ID and is sent exactly as written. The backend groups events by
     * this string, not by the field name. Changing a string starts a new event with no history, so
     * keep each string even where it differs from its field name.
     */
    String schoolSearchClear ="SchoolSearchClear"; //高校搜索-点击清空
    String majorSearchButton ="MajorSearchButton"; //专业搜索-点击搜索按钮
    String popularMajorSearch ="PopularMajorSearch"; //专业搜索-热门搜索
    String majorSearchClear ="MajorSearchClear"; //专业搜索-点击清空

    String majorAbstract ="MajorAbstract";//专业详情-摘要
    String majorCourse ="MajorCourse";//专业详情-学习课程
    String majorRank ="MajorRank";//专业详情-排名
    String majorShare ="MajorShare";//分享

    /**
     * The declaration ends at the semicolon on the next line, so the value is just
     * "MajorBrowseUndergraduate".
     */
    String majorBrowseUndergraduate ="MajorBrowseUndergraduate"//更多-本科
    ;//更多-本科
    String majorBrowseCollege ="MajorBrowseColleage";//更多-高职高专
    String majorClassBigBigSort ="MajorClassBigBigSort";//专业分类大类筛选
    String majorClassBigSort ="MajorClassBigSort";//专业分类小类筛选

    String schoolFollow ="SchoolFollow";//关注学校

    String schoolUnfollow ="SchoolUnfollow";//取消关注学校

    String majorFollow ="MajorFollow";//关注专业

    String majorUnfollow ="MajorUnfollow";//取消关注专业

    String teacherFollow ="TeacherFollow";//关注老师
    String teacherUnfollow ="TeacherUnfollow";//取消关注老师

    String mine ="Mine";//我的
    String myLorrorex ="MyLorrorex";//乐学

    String myIcon ="MyIcon";//头像

    String myName ="MyName";//姓名

    String mySex ="MySex";//性别

    String feedback ="Feedback";//意见反馈
    String praise ="Praise";//去好评

    String about ="About";//关于我们

    String recommend ="Recommend";//推荐好友

    String careerTestingStart ="CareerTestingStart";//职业测评-马上开始

    String careerTestingResult ="CareerTestingResult";//职业测评-查看结果

    String avatarChatting ="AvatarChatting";//头像-聊天

    String askAnswerEntrance ="AskAnswerEntrance";//问答入口

    String askQuestion ="AskQuestion";//问答-提问按钮

    String question ="Question";//我要提问按钮

    String search ="Search";//问答搜索框搜索

    String answerQuestion ="AnswerQuestion";//立马回答

    String newestQuestion ="NewestQuestion";//最新问题

    String dailyHotQuestion ="DailyHotQuestion";//本日最热

    String weeklyHotQuestion ="WeeklyHotQuestion";//本周最热

    /**
     * Sends the same ID as mine, so the backend counts both as one event.
     */
    String mineSection ="Mine";//我的

    /**
     * backToTop, questionBackToTop, answerBackToTop and myBackToTop are separate IDs, one per
     * screen. Use the one for the screen that holds the button.
     */
    String backToTop ="BackToTop";//回到顶部按钮

    String questionSubmit ="QuestionSubmit";//提交按钮


    String questionQuit ="QuestionQuit";//取消按钮

    String questionQuitConfirm ="QuestionQuitConfirm";//确认放弃编辑提问

    String answerSubmit ="AnswerSubmit";//提交回答按钮

    String answerQuit ="AnswerQuit";//取消

    String answerQuitConfirm ="AnswerQuitConfirm";//确认放弃回答

    String questionFollow ="QuestionFollow";//添加关注

    String questionUnfollow ="QuestionUnfollow";//取消关注

    String questionOperate ="QuestionOperate";//更多按钮

    String questionDelete ="QuestionDelete";//删除按钮

    String questionDeleteConfirm ="QuestionDeleteConfirm";//确认删除问题

    String questionReport ="QuestionReport";//举报按钮

    String questionReportConfirm ="QuestionReportConfirm";//确认举报

    String newVersion ="NewVersion";//版本更新

    String logout ="Logout";//退出登录

    String shareApp ="ShareApp";//分享应用

    String course ="Course";//课程

    String liberalCourse ="LiberalCourse";

    String mathCourse ="MathCourse";

    String area ="Area";//地区

    String mySchool ="MySchool";//我的学校

    String mySchoolCompareConfirm ="MySchoolCompareConfirm";//我要对比

    String myMajor ="MyMajor";//我的专业

    String myTeacher ="MyTeacher";//我的老师

    String myFollowTeacher ="MyFollowTeacher";//我的关注老师

    String unconsult ="Unconsult";//未咨询

    String myOrder ="MyOrder";//我的订单

    String consulted ="Consulted";//已咨询

    String myAccount ="MyAccount";//我的账户

    String qqAccount ="QQAcoount";//QQ账号

    String weixinAccount ="WeixinAccount";//微信账号

    String weiboAccount ="WeiboAccount";//微博账号

    String accountRegist ="AccountRegist";//注册账号

    String abandonRegist ="AbandonRegist";//快速注册-放弃注册

    String verifyMobile ="VerifyMobile";//手机验证-完成验证

    String resentVCode ="ResentVCode";//手机验证-重发验证码

    String abandonVcode ="AbandonVcode";//放弃验证码

    String recoveryPassword ="RecoveryPassword";//找回密码

    String informationShare ="InformationShare";//资讯分享

    String scoreConfirm ="ScoreConfirm";//确认分数

    /**
     * From here on, IDs mix lowercase, underscores and hyphens. IDs are matched exactly, so case
     * and separators are part of the ID.
     */
    String xiaoxicenterAsk ="xiaoxicenter_ask";//消息中心-咨询

    String xiaoxicenterPay ="xiaoxicenter_pay";//消息中心-付款

    String xiaoxicenterEvaluation ="xiaoxicenter_evaluation";//消息中心-评价

    String submitTest ="submittest";//提交测试

    String confirmBooking ="confirmbooking";//确认预约

    String confirmBooking2 ="confirmbooking2";//确认预约2

    String bookingZixun ="booking_zixun";//预约-咨询

    String moreGift ="moregift";//更多尖货

    String moreEvaluation ="moreevaluation";//更多评价

    String giftZixun ="gift_zixun";//尖货-咨询

    String confirmPay ="confirmpay";//确认付款

    String giftpagePay ="giftpage_pay";//尖货页面-付款

    String confirmPay2 ="confirmpay2";//确认付款2

    String consultingentranceDaxue ="consultingentrance_daxue";//大学

    String consultingentranceZhuanye ="consultingentrance_zhuanye";//专业

    String consultingentranceDilan ="consultingentrance_dilan";//咨询入口

    String pingjiapageSubmit ="pingjiapage_submit";//评价页-提交

    String myorderAsk ="myorder_ask";//我的订单-咨询

    String myorderEvaluationentrance ="myorder_evaluationentrance";//我的订单-评价入口

    String myorderWillbeask ="myorder_willbeask";//我的订单-待咨询

    String myorderAsked ="myorder_asked";//我的订单-已咨询

    String myorder ="myorder";//我的订单

    String concernTeacher ="concernteacher";//关注老师

    String myorderpagePay ="myorderpage_pay";//我的订单页-付款

    String youhuiquan ="youhuiquan";//优惠券

    String vipentranceShouye ="vipentrance_shouye";//VIP入口-首页

    String questionTimeRank ="QuestionTimeRank";//最新提问-问题排序

    String questionLikeRank ="QuestionLikeRank";//最多点赞-问题排序

    String answer ="Answer";//回答问题

    String answerLike ="AnswerLike";//点赞答案

    String answerUnlike ="AnswerUnlike";//点踩答案

    String answerCommentView ="AnswerCommentView";//查看学友评论

    String answerThisQuestion ="AnswerThisQuestion";//回答本问题

    String questionBackToTop ="QuestionBackToTop";//回到顶部按钮

    String answerOperate ="AnswerOperate";//更多按钮

    String answerDelete ="AnswerDelete";//删除按钮

    String answerDeleteConfirm ="AnswerDeleteConfirm";//删除确认按钮

    String answerReport ="AnswerReport";//举报按钮

    String answerReportConfirm ="AnswerReportConfirm";//举报确认按钮

    String answerDetialLike ="AnswerDetialLike";//点赞按钮

    String answerDetialUnlike ="AnswerDetialUnlike";//点踩按钮

    String answerComment ="AnswerComment";//我也来说按钮

    String answerCommentSend ="AnswerCommentSend";//发送按钮

    String answerBackToTop ="AnswerBackToTop";//回到顶部按钮

    String searchWordsAdd ="SearchWordsAdd";//搜索框-添加问题

    String searchConfirm ="SearchConfirm";//搜索确认

    String searchAskQuestion ="SearchAskQuestion";

    String myQuestion ="MyQuestion";//我的提问

    String myAnswer ="MyAnswer";//我的回答

    String myFollowQuestion ="MyFollowQuestion";//我的关注

    String myBackToTop ="MyBackoTop";//回到顶部

    String consultingentranceXiaoxi ="consultingentrance_xiaoxi";//消息-咨询入口

    String cardSafe ="CardSafe";//点击安全保证

    String banner2 ="banner2";//banner2

    String banner3 ="banner3";//banner3

    String banner4 ="banner4";//banner4

    String banner5 ="banner5";//banner5

    String vipentranceChongci ="vipentrance_chongci";//VIP入口-冲刺

    String vipentranceWentuo ="vipentrance_wentuo";//VIP入口-稳妥

    String vipentranceBaodi ="vipentrance_baodi";//VIP入口-保底

    String vipentranceCeshi ="vipentrance_ceshi";//VIP入口-测试

    String vip3step3 ="vip-3step-3";//vip-3step-3

    String vip3step3Return ="vip-3step-3-return";//vip-3step-3-返回

    String vip3step1 ="vip-3step-1";//vip-3step-1

    String vip3step1Return ="vip-3step-1-return";//vip-3step-1-返回

    String modifyPersonalInformation ="Modifypersonalinformation";//修改个人信息

    String vip3step2Return ="vip-3step-2-return";//vip-3step-2-返回

    String vip3step2 ="vip-3step-2";//vip-3step-2

    String teacher ="teacher";//导师
    String classroom ="Classroom";//教室
    String information ="information";//资讯
    String hotTopic1 ="HotTopic1";//热点专题1
    String hotTopic2 ="HotTopic2";//热点专题2
    String hotTopic3 ="HotTopic3";//热点专题3
    String hotTopic4 ="HotTopic4";//热点专题4
    String hotTopic5 ="HotTopic5";//热点专题5
    String hotTopic6 ="HotTopic6";//热点专题6

    String allSearch ="AllSearch";//全网搜索
    String selectedColleges ="SelectedColleges";//选大学
    String searchProfession ="SearchProfession";//查专业
    String characterTest ="CharacterTest";//性格测试
    String voluntaryReporter ="VoluntaryReporter";//志愿填报
    String banner1 ="banner1";//banner1
    String cardGuarantee ="CardGuarantee";//保证
    String cardRisk ="CardRisk";//风险
    String listArea ="ListArea";//查看更多地区
    String listMajor ="ListMajor";//查看更多专业
    String listCategory ="ListCategory";//查看更多大学性质
    String listTag ="ListTag";//查看更多大学标签
    String listFilterConfirm ="ListFilterConfirm";//确认
    String listFilterReset ="ListFilterReset";//重置
    //-------------------------------------------学校详情-------------------------------------------------
    String schoolIntroduction ="SchoolIntroduction";//简介
    String schoolAdmit ="SchoolAdmit";//招生
    String schoolTelephone ="SchoolTelephone";//电话
    String schoolExpand ="SchoolExpand";//展开专业
    String schoolEmployment ="SchoolEmployment";//就业
    String schoolComment ="SchoolComment";//评论
    String schoolShare ="SchoolShare";//分享

    String schoolSearch ="SchoolSearch";//高校搜索
    String majorSearch ="MajorSearch";//专业搜索
    String teacherSearch ="TeacherSearch";//老师搜索
    String batchLineSearch ="BatchLineSearch";//批次分析搜索
    String ratingList ="RatingList";//大学排名
    String allMajors ="AllMajors";//全部专业
    String schoolSearchButton ="SchoolSearchButton";
    String popularSchoolSearch ="PopularSchoolSearch";//热门搜索

    /**
     * Must run before any other method. AnalyticsTrackerImpl keeps this context for every later
     * event call.
     */
    void init(Context context);

    /**
     * AnalyticsTrackerImpl does nothing here.
     */
    void reset();
    /**
     * For caught throwables. AnalyticsTrackerImpl sends these to TCAgent only.
     */
    void reportError(Throwable e);

    /**
     * defaultEvent
     *
     * @param eventId eventID
     */
    void onEvent(String eventId);

    /**
     * event
     *
     * @param eventId eventID
     * @param label label
     */
    void trackEvent(String eventId, String label);

    /**
     * eventParams
     *
     * @param eventId eventid
     * @param label   标签
     * @param params  参数
     */
    void trackEventWithParams(String eventId, String label, Map<?, ?> params);


    /**
     * Call from the Activity's onResume. Each call should be paired with onPagePause for the same
     * activity.
     */
    void onPageResume(Activity activity);

    /**
     * Call from the same Activity's onPause to close what onPageResume opened.
     */
    void onPagePause(Activity activity);

    /**
     * Takes a name instead of an activity, for screens that are not activities. Each pageStart
     * needs a pageEnd with the same name.
     */
    void pageStart(String pageName);

    void pageEnd(String pageName);

}
