/*
 * Holds the server endpoint addresses as string constants, each built by prefixing a path with one
 * of ServerConfig's base URLs: apiBaseUrl, apiSecureBaseUrl or postBaseUrl. Most are String.format
 * templates, so callers must pass arguments in exactly the order of the %s and %d placeholders.
 * Each %d needs an integral argument or formatting throws IllegalFormatConversionException, while
 * %s accepts any object through its string form. Templates ending in "?" expect the caller to
 * append the query string. Because the fields are static final and set when this class
 * initialises, a later change to ServerConfig's base URL fields does not reach them.
 */
package com.lorrorex.zhiyuan.response;

import com.lorrorex.zhiyuan.prefs.ServerConfig;

/**
 * 所有服务器接口
 */
public class UrlConstants {

    /**
     * Unlike every other field here, this is a complete literal host rather than a value derived
     * from ServerConfig, and no template in this class is built from it.
     */
    public static final String devApiHost = "http://api.dev.example:8088/";

    /***********************  登录相关 START ****************************/


    // 上传设备ID及PushId
    public static final String pushIdUrl = ServerConfig.apiBaseUrl + "user/pushid?did=%s&pushid=%s";

    // 注册获取验证码
    public static final String registerTelnumUrl = ServerConfig.apiBaseUrl + "user/register/telnum?telnum=%s&did=%s";

    // 注册验证验证码
    public static final String registerVerifyUrl = ServerConfig.apiBaseUrl + "user/register/verify?verify_code=%s&did=%s";

    // v1注册设置密码
    public static final String registerPasswordUrl = ServerConfig.apiSecureBaseUrl + "user/register/pswd?did=%s";

    // 用户登录
    public static final String loginUrl = ServerConfig.apiSecureBaseUrl + "user/login?did=%s";

    // 第三方登录
    public static final String thirdPartyLoginUrl = ServerConfig.apiSecureBaseUrl + "user/third_party/login?did=%s";

    // 退出登录
    public static final String logoutUrl = ServerConfig.apiBaseUrl + "user/logout?sid=%s";

    // 修改密码
    public static final String updatePasswordUrl = ServerConfig.apiSecureBaseUrl + "user/update_pswd?sid=%s";

    // 忘记密码 获取验证码
    public static final String resetPasswordTelnumUrl = ServerConfig.apiBaseUrl + "user/reset_pswd/telnum?telnum=%s&did=%s";

    // 忘记密码 验证验证码
    public static final String resetPasswordVerifyUrl = ServerConfig.apiBaseUrl + "user/reset_pswd/verify?verify_code=%s&did=%s";

    // 忘记密码 重置密码
    public static final String resetPasswordUrl = ServerConfig.apiSecureBaseUrl + "user/reset_pswd/pswd?did=%s";

    // 绑定手机号 获取验证码
    public static final String bindTelnumUrl = ServerConfig.apiBaseUrl + "user/bind/telnum?telnum=%s&sid=%s";

    // 绑定手机号 验证验证码
    public static final String bindVerifyUrl = ServerConfig.apiBaseUrl + "user/bind/verify?verify_code=%s&sid=%s";

    // v1绑定手机号设置密码
    public static final String bindPasswordUrl = ServerConfig.apiSecureBaseUrl + "user/bind/pswd?sid=%s";

    // 意见反馈
    public static final String suggestionFeedbackUrl = ServerConfig.apiSecureBaseUrl + "user/suggestion_feedback?sid=%s";

    // 上传头像
    public static final String uploadUserIconUrl = ServerConfig.apiBaseUrl + "user/upload/usericon?type=%s&sid=%s";

    // 提交个人资料
    public static final String setProfileUrl = ServerConfig.apiBaseUrl + "user/setprofile?sid=%s";

    // 获取个人资料
    public static final String profileUrl = ServerConfig.apiBaseUrl + "user/profile?sid=%s";

    // 续命
    public static final String renewUrl = ServerConfig.apiBaseUrl + "user/renew?sid=%s";

    //v2顾问决策 注册获取验证码
    public static final String registerV2TelnumUrl = ServerConfig.apiBaseUrl + "user/register_v2/telnum?telnum=%s&did=%s";

    //v2顾问决策 注册登录(login)
    public static final String registerV2LoginUrl = ServerConfig.apiBaseUrl + "user/register_v2/login?verify_code=%s&did=%s";

    //v2顾问决策 注册(bind) 登录(login)
    public static final String registerV2BindUrl = ServerConfig.apiBaseUrl + "user/register_v2/bind?sid=%s";

    //v2顾问决策 注册(reset_pswd) 登录(login)
    public static final String registerV2ResetPasswordUrl = ServerConfig.apiBaseUrl + "user/register_v2/reset_pswd?did=%s";

    /***********************    登录相关 END   ****************************/

    /***********************    用户相关接口 Start  ****************************/

    // 获取高校列表
    public static final String schoolsUrl = ServerConfig.apiBaseUrl + "user/schools?province=%s&city=%s&area=%s";

    // 关注院校
    public static final String followCollegeUrl = ServerConfig.apiBaseUrl + "user/follow/?cid=%s&sid=%s";

    // 取消关注院校
    public static final String unfollowCollegeUrl = ServerConfig.apiBaseUrl + "user/unfollow/?cid=%s&sid=%s";

    // 关注专业
    public static final String followMajorUrl = ServerConfig.apiBaseUrl + "user/follow/?mid=%s&sid=%s";

    // 取消关注专业
    public static final String unfollowMajorUrl = ServerConfig.apiBaseUrl + "user/unfollow/?mid=%s&sid=%s";

    // 用户关注的院校
    public static final String collegesUrl = ServerConfig.apiBaseUrl + "user/colleges?sid=%s&page_size=%d&score=%d&province=%s&subject=%d";
    /**
     * Paged form of collegesUrl, with last_cid inserted second. Arguments are, in order: sid, last
     * cid (%d), page size (%d), score (%d), province (%s), subject (%d). For example, passing sid
     * "abc", 120, 20, 600, "p", 1 gives
     * "...user/colleges?sid=abc&last_cid=120&page_size=20&score=600&province=p&subject=1". The
     * first page uses collegesUrl, which has no last_cid.
     */
    public static final String collegesPagedUrl = ServerConfig.apiBaseUrl + "user/colleges?sid=%s&last_cid=%d&page_size=%d&score=%d&province=%s&subject=%d";

    // 用户关注的专业
    public static final String majorsUrl = ServerConfig.apiBaseUrl + "user/majors?sid=%s&page_size=%d";
    /**
     * Paged form of majorsUrl: the arguments are sid, last mid and page size, and the last two
     * must be integral. For example, "abc", 35, 20 gives "...sid=abc&last_mid=35&page_size=20";
     * the first page uses majorsUrl with only sid and page size.
     */
    public static final String majorsPagedUrl = ServerConfig.apiBaseUrl + "user/majors?sid=%s&last_mid=%d&page_size=%d";

    /***********************    用户相关接口     ****************************/

    /***********************    高校相关接口  Start ****************************/

    // 院校解说页数据
    public static final String collegeDetailUrl = ServerConfig.apiBaseUrl + "college/detail?cid=%s";

    // 院校解说页数据（加sid判断是否是已关注）
    public static final String collegeDetailWithSidUrl = ServerConfig.apiBaseUrl + "college/detail?cid=%s&sid=%s";

    // 获取高校点评列表
    public static final String collegeCommentsUrl = ServerConfig.apiBaseUrl + "college/comments?cid=%d&sid=%s";

    // 分省录取情况
    public static final String collegeLineUrl = ServerConfig.apiBaseUrl + "college/line?cid=%d&province=%s&subject=%d&score=%d";

    // 分科分数录取情况
    public static final String collegeSuggestSummaryUrl = ServerConfig.apiBaseUrl + "college/suggest_summary?score=%d&province=%s&subject=%d";

    // 志愿推荐 院校结果列表
    public static final String collegeSuggestListUrl = ServerConfig.apiBaseUrl + "college/suggest_list?";

    // 热门查询
    public static final String collegeHotQueryUrl = ServerConfig.apiBaseUrl + "college/hot_query";

    // 志愿推荐 推荐说明
    public static final String collegeSuggestExplainUrl = ServerConfig.apiBaseUrl + "college/suggest_explain";

    // 比较院校
    public static final String collegeCompareUrl = ServerConfig.apiBaseUrl + "college/compare?cids=%s";

    /********************* 高校相关接口 End   *******************************/

    /********************* 专业相关接口 START  *******************************/
    // 专业详情
    public static final String majorDetailUrl = ServerConfig.apiBaseUrl + "major/detail?mid=%d&sid=%s";
    /**
     * Same endpoint as majorDetailUrl but without sid, so only mid is passed. Here mid is %d and
     * must be integral, whereas collegeDetailUrl takes cid as %s.
     */
    public static final String majorDetailNoSidUrl = ServerConfig.apiBaseUrl + "major/detail?mid=%d";

    // 专业搜索
    public static final String majorSearchUrl = ServerConfig.apiBaseUrl + "major/search?query=%s";

    // 专业热门搜索
    public static final String majorHotQueryUrl = ServerConfig.apiBaseUrl + "major/hot_query";

    // 热门专业
    public static final String majorHotUrl = ServerConfig.apiBaseUrl + "major/hot";

    // 专业列表
    public static final String majorListUrl = ServerConfig.apiBaseUrl + "major/list?";

    // 专业排行条件
    public static final String majorRankingConditionUrl = ServerConfig.apiBaseUrl + "major/ranking_condition";

    // 专业排行
    public static final String majorRankingUrl = ServerConfig.apiBaseUrl + "major/ranking?page_size=%d&page=%d";

    // 专业排行（默认）
    public static final String majorDefaultRankingUrl = ServerConfig.apiBaseUrl + "major/default_ranking?page_size=%d&page=%d";
    /********************* 专业相关接口 END  *******************************/

    /********************* 志愿者相关接口 START  *******************************/
    // 解锁 志愿者服务
    public static final String vipUnlockStatusUrl = ServerConfig.apiBaseUrl + "zyvip/unlock_status?sid=%s";
    // 用户是否激活志愿者功能
    public static final String vipFunctionUrl = ServerConfig.apiBaseUrl + "zyvip/vip_function?sid=%s";
    // 激活志愿者功能
    public static final String vipActivateFunctionUrl = ServerConfig.apiBaseUrl + "zyvip/active_fun?sid=%s&vip_service_id=%s&trade_no=%s";
    /********************* 志愿者相关接口 END  *******************************/



    /********************* 试卷相关接口 START  *******************************/
    // 试卷列表
    public static final String paperListUrl = ServerConfig.apiBaseUrl + "paper/list?type=%s";

    // 试卷搜索
    public static final String paperSearchUrl = ServerConfig.apiBaseUrl + "paper/list?type=%s&query=%s";

    // 获取解析
    public static final String paperAnalysisUrl = ServerConfig.apiBaseUrl + "paper/analysis?";

    // 提交解析
    public static final String paperUpAnalysisUrl = ServerConfig.apiBaseUrl + "paper/up_analysis?id=%s&answer=%s&sid=%s&version=%s";

    /********************* 试卷相关接口 END  *******************************/

    /********************* 新闻相关接口 START  *******************************/
    public static final String paperNewsTagsUrl= ServerConfig.apiBaseUrl + "paper/tags?type=news";

    /**
     * Only pid (%d) is filled in, because type=news is fixed in the template. The tags address
     * above has no placeholders and can be used without formatting.
     */
    public static final String paperNewsReadUrl= ServerConfig.apiBaseUrl + "paper/read?pid=%d&type=news";

    /********************* 新闻相关接口 END  ****************************/

    /********************其他  START  *******************************/
    // 版本信息
    public static final String versionUrl = ServerConfig.apiBaseUrl + "version";

    // 首页欢迎页面文字数据
    public static final String welcomeUrl = ServerConfig.apiBaseUrl + "user/welcome";

    // 省市批次列表
    public static final String piciUrl = ServerConfig.apiBaseUrl + "pici?province=%s";

    // 打开日志上传
    public static final String resourceUploadUrl = ServerConfig.apiBaseUrl + "resource/upload?sid=%s&type=%s";

    // 包含from的打开日志上传
    public static final String resourceUploadFromUrl = ServerConfig.apiBaseUrl + "resource/upload?sid=%s&type=%s&from=%s";

    // 首页 广场帖子列表接口
    public static final String postListUrl = ServerConfig.postBaseUrl + "post/pub/post_list?page_size=%d";

    // 广场发帖
    public static final String postPublishUrl = ServerConfig.postBaseUrl + "post/pub/publish?sid=%s";

    // 帖子删除 or 评论删除 or 回复删除
    public static final String postDeleteUrl = ServerConfig.postBaseUrl + "post/pub/delete?sid=%s&post_id=%s";
    /**
     * Same delete endpoint as postDeleteUrl, narrowed to one comment: arguments are sid, post_id
     * and comment_id, all %s.
     */
    public static final String postDeleteCommentUrl = ServerConfig.postBaseUrl + "post/pub/delete?sid=%s&post_id=%s&comment_id=%s";
    /**
     * Narrows the delete one level further to a reply: arguments are sid, post_id, comment_id and
     * reply_id, in that order. A reply is addressed through both its post and its comment.
     */
    public static final String postDeleteReplyUrl = ServerConfig.postBaseUrl + "post/pub/delete?sid=%s&post_id=%s&comment_id=%s&reply_id=%s";

    // 帖子举报 or 评论举报 or 回复举报
    public static final String postReportUrl = ServerConfig.postBaseUrl + "post/pub/report?sid=%s&post_id=%s";
    /**
     * Report counterpart of postDeleteCommentUrl, with the same three %s arguments in the same
     * order: sid, post_id and comment_id.
     */
    public static final String postReportCommentUrl = ServerConfig.postBaseUrl + "post/pub/report?sid=%s&post_id=%s&comment_id=%s";
    /**
     * Report counterpart of postDeleteReplyUrl: sid, post_id, comment_id and reply_id, with the
     * reply addressed through its post and comment.
     */
    public static final String postReportReplyUrl = ServerConfig.postBaseUrl + "post/pub/report?sid=%s&post_id=%s&comment_id=%s&reply_id=%s";

    //点赞 帖子点赞 or 评论点赞
    public static final String postPraiseUrl = ServerConfig.postBaseUrl + "post/pub/praise?sid=%s&post_id=%s&praise=%d";
    /**
     * Comment-level form of postPraiseUrl, taking sid, post_id and comment_id as %s. The praise
     * value comes last as %d, so it must be integral; a boolean or string there makes formatting
     * throw.
     */
    public static final String postPraiseCommentUrl = ServerConfig.postBaseUrl + "post/pub/praise?sid=%s&post_id=%s&comment_id=%s&praise=%d";

    //广场帖子列表“我圈过/取消圈”
    public static final String postFollowUrl = ServerConfig.postBaseUrl + "post/pub/follow?sid=%s&post_id=%d&follow=%d";

    // 全部消息已读接口
    public static final String postMsgClearUrl = ServerConfig.postBaseUrl + "post/pub/msg_clear?sid=%s";

    //“我的帖子”
    public static final String myPostUrl = ServerConfig.postBaseUrl + "post/pub/my_post?page_size=%d";

    // 话题帖子列表二页数据
    public static final String postListSecondUrl = ServerConfig.postBaseUrl + "post/pub/post_list?page_size=%d";

    // 底部栏，广场有无未读消息接口。
    public static final String postNewMsgUrl = ServerConfig.postBaseUrl + "post/pub/new_msg?sid=%s";

    //帖子详情
    public static final String postDetailUrl = ServerConfig.postBaseUrl + "post/pub/post?sid=%s&post_id=%s&page_size=%s&type=%d";
    /**
     * Paged form of postDetailUrl, with page inserted before page_size. Arguments are sid,
     * post_id, page (%d), page_size (%s) and type (%d). page and type must be integral, while
     * page_size may be any value. For example, "abc", "9", 2, 20, 1 gives
     * "...sid=abc&post_id=9&page=2&page_size=20&type=1".
     */
    public static final String postDetailPagedUrl = ServerConfig.postBaseUrl + "post/pub/post?sid=%s&post_id=%s&page=%d&page_size=%s&type=%d";

    // 清除消息已读、未读接口
    public static final String postMsgClearTypeUrl = ServerConfig.postBaseUrl + "post/pub/msg_clear?sid=%s&type=%d";

    //查看评论的详情
    public static final String postCommentDetailUrl = ServerConfig.postBaseUrl + "post/pub/post?sid=%s&post_id=%s&comment_id=%s&page_size=%s";
    // 查看评论下的回复
    public static final String postCommentRepliesUrl = ServerConfig.postBaseUrl + "post/pub/post?sid=%s&post_id=%s&comment_id=%s&last_reply=%s&page_size=%s";
    // 根据评论id获取评论信息，用于评论引用
    public static final String postRepliedCommentUrl = ServerConfig.postBaseUrl + "post/pub/post?sid=%s&post_id=%s&replied_comment_id=%s";
    // 根据回复id获取评论信息，用于回复引用
    public static final String postRepliedReplyUrl = ServerConfig.postBaseUrl + "post/pub/post?sid=%s&post_id=%s&comment_id=%s&replied_reply_id=%s";

    // 广场、我的圈左右滑动，清除消息
    public static final String postHighLightClearUrl = ServerConfig.postBaseUrl + "post/pub/high_light_clear?sid=%s&post_id=%d&type=%d&uid=%s";

    // 初始化
    public static final String consultPasswordUrl = ServerConfig.apiBaseUrl + "consult/consult_password";

    // 退出（销毁）聊天界面接口
    public static final String chatLogoutUrl = ServerConfig.apiBaseUrl + "chat/logout?uid=%s&rid=%s&sid=%s&role=%s";

    // 拉取聊天记录
    public static final String consultHistoryUrl = ServerConfig.apiBaseUrl + "consult/history?sid=%s&rid=%s&pagesize=%s&filter=%s";
    /**
     * Form of consultHistoryUrl with lasttime inserted between rid and pagesize. Arguments are
     * sid, rid, lasttime, pagesize and filter, all %s, so values of any type are formatted through
     * their string form.
     */
    public static final String consultHistoryTimeUrl = ServerConfig.apiBaseUrl + "consult/history?sid=%s&rid=%s&lasttime=%s&pagesize=%s&filter=%s";

    // 老师推荐
    public static final String teacherListUrl = ServerConfig.apiBaseUrl + "consult/teacher_list?page_size=%d";
    // 老师更多推荐
    public static final String teacherListAfterUrl = ServerConfig.apiBaseUrl + "consult/teacher_list?lasttid=%d&page_size=%d";

    // 老师详情
    public static final String teacherDetailUrl = ServerConfig.apiBaseUrl + "consult/teacher_detail?teacher_id=%s&sid=%s";
    /**
     * Same endpoint as teacherDetailUrl without sid, so teacher_id is the only argument, as %s.
     */
    public static final String teacherDetailNoSidUrl = ServerConfig.apiBaseUrl + "consult/teacher_detail?teacher_id=%s";

    // 关注老师
    public static final String followTeacherUrl = ServerConfig.apiBaseUrl + "user/follow_teacher?teacher_id=%s&sid=%s";
    // 取消关注老师
    public static final String unfollowTeacherUrl = ServerConfig.apiBaseUrl + "user/unfollow_teacher?teacher_id=%s&sid=%s";

    // 老师时间表
    public static final String teacherTimeUrl = ServerConfig.apiBaseUrl + "consult/teacher_time?teacher_id=%d&sid=%s&consult_type=%d";
    // 有没有未读消息接口
    public static final String consultNewMsgUrl = ServerConfig.apiBaseUrl + "consult/new_msg?sid=%s";
    // 消息列表接口
    public static final String consultMsgListUrl = ServerConfig.apiBaseUrl + "consult/msg_list?sid=%s&page_size=%d&page=%d";


    // 点评列表接口
    public static final String teacherCommentListUrl = ServerConfig.apiBaseUrl + "consult/comment_list?teacher_id=%d&page=%d&page_size=%d";

    // 礼物墙接口
    public static final String giftWallUrl = ServerConfig.apiBaseUrl + "consult/gift_wall?teacher_id=%d&page=%d&page_size=%d";

    // 决策服务列表接口
    public static final String myConsultsUrl = ServerConfig.apiBaseUrl + "consult/my_consults?sid=%s";

    // 订单详情
    public static final String orderDetailUrl = ServerConfig.apiBaseUrl + "pay/order_detail?sid=%s&oid=%s";

    // 我的导师列表
    public static final String myTeachersUrl = ServerConfig.apiBaseUrl + "consult/my_teachers?sid=%s";

    // 添加点评
    public static final String addTeacherCommentUrl = ServerConfig.apiBaseUrl + "consult/add_teacher_comment";

    // 删除消息
    public static final String deleteMessageUrl = ServerConfig.apiBaseUrl + "consult/del_message?mid=%d&sid=%s";

    // 消息已读接口
    public static final String readMessageUrl = ServerConfig.apiBaseUrl + "consult/read_message?mid=%d&sid=%s";

    // 获取购买项目列表
    public static final String productListUrl = ServerConfig.apiBaseUrl + "pay/product_list?sid=%s&type=%d";

    // 获取服务器当前时间
    public static final String serverTimeUrl = ServerConfig.apiBaseUrl + "consult/get_server_time";

    // 视频列表
    public static final String videoListUrl = ServerConfig.apiBaseUrl + "consult/video_list?lastvid=%d&pagesize=%d";

    /********************购买相关*******************/

    // 购买
    public static final String payBuyUrl = ServerConfig.apiSecureBaseUrl + "pay/buy";

    // 支付完成
    public static final String payFinishUrl = ServerConfig.apiSecureBaseUrl + "pay/finish";
    // 获取交易号接口
    public static final String payPrepareUrl = ServerConfig.apiSecureBaseUrl + "pay/prepare";

    // 确认支付接口
    public static final String payConfirmUrl = ServerConfig.apiSecureBaseUrl + "pay/confirm";

    // 取消支付接口
    public static final String payCancelUrl = ServerConfig.apiSecureBaseUrl + "pay/cancel";

    // 获取失败支付状态接口
    public static final String payFailedUrl = ServerConfig.apiSecureBaseUrl + "pay/failed";


    // 用户余额
    public static final String payBalanceUrl = ServerConfig.apiBaseUrl + "pay/balance?sid=%s";

    // 获取支付目录
    public static final String payInfoUrl = ServerConfig.apiSecureBaseUrl + "pay/get_pay_info";

    // 用户已购买项目
    public static final String hasBoughtUrl = ServerConfig.apiBaseUrl + "pay/has_bought?sid=%s&product_id=%s";
    // 用户是否已购买专家导师问题/讲座
    public static final String hasZyQuestionUrl = ServerConfig.apiBaseUrl + "consult/has_zyQuestion?sid=%s";


    /********** VIP 服务相关 **********/
    // 判断用户是否可以看到优惠券
    public static final String viewCouponsUrl = ServerConfig.apiBaseUrl + "zyvip/view_coupons?sid=%s";

    // 志愿者服务介绍
    public static final String vipServiceUrl = ServerConfig.apiBaseUrl + "zyvip/vip_service";

    // 志愿报告生成状态
    public static final String vipReportStatusUrl = ServerConfig.apiBaseUrl + "zyvip/vipReportStatus?sid=%s";
    // 志愿报告列表
    public static final String vipReportListUrl = ServerConfig.apiBaseUrl + "zyvip/vipReportList?sid=%s";

    // 志愿者志愿单
    public static final String majorSecretUrl = ServerConfig.apiBaseUrl + "zyvip/majorSecret?sid=%s&vip_service_id=%s";

    // 推荐专业
    public static final String recommendMajorsUrl = ServerConfig.apiBaseUrl + "zyvip/recommend_majors?sid=%s&vip_service_id=%s";

    // 提交vip服务
    public static final String vipSetProfileUrl = ServerConfig.apiBaseUrl + "zyvip/setprofile?sid=%s";

    // 专家导师推荐
    public static final String consultRecommendUrl = ServerConfig.apiBaseUrl + "consult/recommend";

    // 热门话题列表
    public static final String hotTopicsUrl = ServerConfig.apiBaseUrl + "post/pub/hot_topics";

    // 根据话题id加载话题下的帖子列表
    public static final String hotTopicDetailUrl = ServerConfig.apiBaseUrl + "post/pub/hot_topic_detail?page_size=%s";

    // 获取高考时间
    public static final String gaokaoTimeUrl = ServerConfig.apiBaseUrl + "college/get_gaokao_time";

    /**
     * Has no placeholders and can be requested as is. Formatting it with extra arguments would
     * also return it unchanged, because String.format ignores surplus arguments.
     */
    public static final String bannerListUrl = ServerConfig.apiBaseUrl + "banner/list";

    /***********************    高校排名 Start  ****************************/
    // 获取高校排名条件
    public static final String collegeRankingConditionUrl = ServerConfig.apiBaseUrl + "college/ranking_condition";

    // 获取高校排名
    public static final String collegeRankingUrl = ServerConfig.apiBaseUrl + "college/ranking?rank_type=%d&page=%d&page_size=%d";

    // 院校高质量专业概览
    public static final String collegeMajorSummaryUrl = ServerConfig.apiBaseUrl + "college/major_summary?cid=%d&sid=%s&subject=%d&province=%s";
    /***********************    高校排名 End  ****************************/

}
