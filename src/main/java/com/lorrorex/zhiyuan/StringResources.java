package com.lorrorex.zhiyuan;

/**
 * 字符定义类
 *
 */
public final class StringResources
{
    /// <summary>
    /// Get the Abc_action_bar_home_description string resource
    /// </summary>
    public static final int abc_action_bar_home_description = 2131034112;
    /// <summary>
    /// Get the Abc_action_bar_home_description_format string resource
    /// </summary>
    public static final int abc_action_bar_home_description_format = 2131034113;
    /// <summary>
    /// Get the Abc_action_bar_home_subtitle_description_format string resource
    /// </summary>
    public static final int abc_action_bar_home_subtitle_description_format = 2131034114;
    /// <summary>
    /// Get the Abc_action_bar_up_description string resource
    /// </summary>
    public static final int abc_action_bar_up_description = 2131034115;
    /// <summary>
    /// Get the Abc_action_menu_overflow_description string resource
    /// </summary>
    public static final int abc_action_menu_overflow_description = 2131034116;
    /// <summary>
    /// Get the Abc_action_mode_done string resource
    /// </summary>
    public static final int abc_action_mode_done = 2131034117;
    /// <summary>
    /// Get the Abc_activity_chooser_view_see_all string resource
    /// </summary>
    public static final int abc_activity_chooser_view_see_all = 2131034118;
    /// <summary>
    /// Get the Abc_activitychooserview_choose_application string resource
    /// </summary>
    public static final int abc_activitychooserview_choose_application = 2131034119;
    /// <summary>
    /// Get the Abc_capital_off string resource
    /// </summary>
    public static final int abc_capital_off = 2131034120;
    /// <summary>
    /// Get the Abc_capital_on string resource
    /// </summary>
    public static final int abc_capital_on = 2131034121;
    /// <summary>
    /// Get the Abc_search_hint string resource
    /// </summary>
    public static final int abc_search_hint = 2131034122;
    /// <summary>
    /// Get the Abc_searchview_description_clear string resource
    /// </summary>
    public static final int abc_searchview_description_clear = 2131034123;
    /// <summary>
    /// Get the Abc_searchview_description_query string resource
    /// </summary>
    public static final int abc_searchview_description_query = 2131034124;
    /// <summary>
    /// Get the Abc_searchview_description_search string resource
    /// </summary>
    public static final int abc_searchview_description_search = 2131034125;
    /// <summary>
    /// Get the Abc_searchview_description_submit string resource
    /// </summary>
    public static final int abc_searchview_description_submit = 2131034126;
    /// <summary>
    /// Get the Abc_searchview_description_voice string resource
    /// </summary>
    public static final int abc_searchview_description_voice = 2131034127;
    /// <summary>
    /// Get the Abc_shareactionprovider_share_with string resource
    /// </summary>
    public static final int abc_shareactionprovider_share_with = 2131034128;
    /// <summary>
    /// Get the Abc_shareactionprovider_share_with_application string resource
    /// </summary>
    public static final int abc_shareactionprovider_share_with_application = 2131034129;
    /// <summary>
    /// Get the Abc_toolbar_collapse_description string resource
    /// </summary>
    public static final int abc_toolbar_collapse_description = 2131034130;
    /// <summary>
    /// Get the Status_bar_notification_info_overflow string resource
    /// </summary>
    public static final int status_bar_notification_info_overflow = 2131034131;
    /// <summary>
    /// Get the About_app_version string resource
    /// </summary>
    public static final int about_app_version = 2131034132;
    /// <summary>
    /// Get the About_company_contact string resource
    /// </summary>
    public static final int about_company_contact = 2131034133;
    /// <summary>
    /// Get the About_company_copyright string resource
    /// </summary>
    public static final int about_company_copyright = 2131034134;
    /// <summary>
    /// Get the About_content string resource
    /// </summary>
    public static final int about_content = 2131034135;
    /// <summary>
    /// Get the Account_grade string resource
    /// </summary>
    public static final int account_grade = 2131034136;
    /// <summary>
    /// Get the Account_grade_k10 string resource
    /// </summary>
    public static final int account_grade_k10 = 2131034137;
    /// <summary>
    /// Get the Account_grade_k11 string resource
    /// </summary>
    public static final int account_grade_k11 = 2131034138;
    /// <summary>
    /// Get the Account_grade_k12 string resource
    /// </summary>
    public static final int account_grade_k12 = 2131034139;
    /// <summary>
    /// Get the Account_nikename_des string resource
    /// </summary>
    public static final int account_nikename_des = 2131034140;
    /// <summary>
    /// Get the Account_nikename_tip string resource
    /// </summary>
    public static final int account_nikename_tip = 2131034141;
    /// <summary>
    /// Get the Account_password_des string resource
    /// </summary>
    public static final int account_password_des = 2131034142;
    /// <summary>
    /// Get the Account_subjects string resource
    /// </summary>
    public static final int account_subjects = 2131034143;
    /// <summary>
    /// Get the Account_subjects_arts string resource
    /// </summary>
    public static final int account_subjects_arts = 2131034144;
    /// <summary>
    /// Get the Account_subjects_none string resource
    /// </summary>
    public static final int account_subjects_none = 2131034145;
    /// <summary>
    /// Get the Account_subjects_none_1 string resource
    /// </summary>
    public static final int account_subjects_none_1 = 2131034146;
    /// <summary>
    /// Get the Account_subjects_science string resource
    /// </summary>
    public static final int account_subjects_science = 2131034147;
    /// <summary>
    /// Get the Account_subjects_unknown string resource
    /// </summary>
    public static final int account_subjects_unknown = 2131034148;
    /// <summary>
    /// Get the Action_settings string resource
    /// </summary>
    public static final int action_settings = 2131034149;
    /// <summary>
    /// Get the Activite_code string resource
    /// </summary>
    public static final int activite_code = 2131034150;
    /// <summary>
    /// Get the Admission_college_count_des string resource
    /// </summary>
    public static final int admission_college_count_des = 2131034151;
    /// <summary>
    /// Get the Admission_probility_des string resource
    /// </summary>
    public static final int admission_probility_des = 2131034152;
    /// <summary>
    /// Get the Admission_probility_tip string resource
    /// </summary>
    public static final int admission_probility_tip = 2131034153;
    /// <summary>
    /// Get the Admission_score_tip string resource
    /// </summary>
    public static final int admission_score_tip = 2131034154;
    /// <summary>
    /// Get the Admissions string resource
    /// </summary>
    public static final int admissions = 2131034155;
    /// <summary>
    /// Get the Admitted_to_the_lowest_point string resource
    /// </summary>
    public static final int admitted_to_the_lowest_point = 2131034156;
    /// <summary>
    /// Get the Agree_vip_protocol_tip string resource
    /// </summary>
    public static final int agree_vip_protocol_tip = 2131034157;
    /// <summary>
    /// Get the Album_photo_picker_data_empty string resource
    /// </summary>
    public static final int album_photo_picker_data_empty = 2131034158;
    /// <summary>
    /// Get the Album_photo_picker_data_load_error string resource
    /// </summary>
    public static final int album_photo_picker_data_load_error = 2131034159;
    /// <summary>
    /// Get the Album_photo_picker_delete_photo_confirm string resource
    /// </summary>
    public static final int album_photo_picker_delete_photo_confirm = 2131034160;
    /// <summary>
    /// Get the Album_photo_picker_exceed_max_select_photo_tip string resource
    /// </summary>
    public static final int album_photo_picker_exceed_max_select_photo_tip = 2131034161;
    /// <summary>
    /// Get the Album_photo_picker_finish_text string resource
    /// </summary>
    public static final int album_photo_picker_finish_text = 2131034162;
    /// <summary>
    /// Get the Album_photo_picker_finish_text_format string resource
    /// </summary>
    public static final int album_photo_picker_finish_text_format = 2131034163;
    /// <summary>
    /// Get the Album_photo_picker_list_data_empty_error string resource
    /// </summary>
    public static final int album_photo_picker_list_data_empty_error = 2131034164;
    /// <summary>
    /// Get the Album_photo_picker_no_exist_sdcard string resource
    /// </summary>
    public static final int album_photo_picker_no_exist_sdcard = 2131034165;
    /// <summary>
    /// Get the Album_photo_picker_pic_can_not_found string resource
    /// </summary>
    public static final int album_photo_picker_pic_can_not_found = 2131034166;
    /// <summary>
    /// Get the Album_photo_picker_select_list_num_exceed_max_select_num string resource
    /// </summary>
    public static final int album_photo_picker_select_list_num_exceed_max_select_num = 2131034167;
    /// <summary>
    /// Get the Amap_api_appkey string resource
    /// </summary>
    public static final int amap_api_appkey = 2131034168;
    /// <summary>
    /// Get the Answer_deleted_data_tip string resource
    /// </summary>
    public static final int answer_deleted_data_tip = 2131034169;
    /// <summary>
    /// Get the Answer_publish_discard_content_confirm string resource
    /// </summary>
    public static final int answer_publish_discard_content_confirm = 2131034170;
    /// <summary>
    /// Get the Api_common_failed_tip string resource
    /// </summary>
    public static final int api_common_failed_tip = 2131034171;
    /// <summary>
    /// Get the Api_common_request_tip string resource
    /// </summary>
    public static final int api_common_request_tip = 2131034172;
    /// <summary>
    /// Get the Api_common_success_tip string resource
    /// </summary>
    public static final int api_common_success_tip = 2131034173;
    /// <summary>
    /// Get the Api_feedback_success_tip string resource
    /// </summary>
    public static final int api_feedback_success_tip = 2131034174;
    /// <summary>
    /// Get the Api_update_user_profile_request_failed_tip string resource
    /// </summary>
    public static final int api_update_user_profile_request_failed_tip = 2131034175;
    /// <summary>
    /// Get the Api_update_user_profile_request_success_tip string resource
    /// </summary>
    public static final int api_update_user_profile_request_success_tip = 2131034176;
    /// <summary>
    /// Get the Api_update_user_profile_request_tip string resource
    /// </summary>
    public static final int api_update_user_profile_request_tip = 2131034177;
    /// <summary>
    /// Get the Api_upload_avatar_get_file_error_tip string resource
    /// </summary>
    public static final int api_upload_avatar_get_file_error_tip = 2131034178;
    /// <summary>
    /// Get the Api_upload_avatar_request_failed_tip string resource
    /// </summary>
    public static final int api_upload_avatar_request_failed_tip = 2131034179;
    /// <summary>
    /// Get the Api_upload_avatar_request_success_tip string resource
    /// </summary>
    public static final int api_upload_avatar_request_success_tip = 2131034180;
    /// <summary>
    /// Get the Api_upload_avatar_request_tip string resource
    /// </summary>
    public static final int api_upload_avatar_request_tip = 2131034181;
    /// <summary>
    /// Get the App_name string resource
    /// </summary>
    public static final int app_name = 2131034182;
    /// <summary>
    /// Get the App_name_qq string resource
    /// </summary>
    public static final int app_name_qq = 2131034183;
    /// <summary>
    /// Get the App_name_weibo string resource
    /// </summary>
    public static final int app_name_weibo = 2131034184;
    /// <summary>
    /// Get the App_name_weixin string resource
    /// </summary>
    public static final int app_name_weixin = 2131034185;
    /// <summary>
    /// Get the App_version_name string resource
    /// </summary>
    public static final int app_version_name = 2131034186;
    /// <summary>
    /// Get the App_wap_url string resource
    /// </summary>
    public static final int app_wap_url = 2131034187;
    /// <summary>
    /// Get the Appbar_scrolling_view_behavior string resource
    /// </summary>
    public static final int appbar_scrolling_view_behavior = 2131034188;
    /// <summary>
    /// Get the Area string resource
    /// </summary>
    public static final int area = 2131034189;
    /// <summary>
    /// Get the Arts_student string resource
    /// </summary>
    public static final int arts_student = 2131034190;
    /// <summary>
    /// Get the Attach_file string resource
    /// </summary>
    public static final int attach_file = 2131034191;
    /// <summary>
    /// Get the Attach_give_gift string resource
    /// </summary>
    public static final int attach_give_gift = 2131034192;
    /// <summary>
    /// Get the Attach_location string resource
    /// </summary>
    public static final int attach_location = 2131034193;
    /// <summary>
    /// Get the Attach_picture string resource
    /// </summary>
    public static final int attach_picture = 2131034194;
    /// <summary>
    /// Get the Attach_smile string resource
    /// </summary>
    public static final int attach_smile = 2131034195;
    /// <summary>
    /// Get the Attach_take_pic string resource
    /// </summary>
    public static final int attach_take_pic = 2131034196;
    /// <summary>
    /// Get the Attach_voice_call string resource
    /// </summary>
    public static final int attach_voice_call = 2131034197;
    /// <summary>
    /// Get the Back_text string resource
    /// </summary>
    public static final int back_text = 2131034198;
    /// <summary>
    /// Get the Back_text_confirm string resource
    /// </summary>
    public static final int back_text_confirm = 2131034199;
    /// <summary>
    /// Get the Batchqueryactivity_arts string resource
    /// </summary>
    public static final int batchqueryactivity_arts = 2131034200;
    /// <summary>
    /// Get the Batchqueryactivity_batch string resource
    /// </summary>
    public static final int batchqueryactivity_batch = 2131034201;
    /// <summary>
    /// Get the Batchqueryactivity_batch_query string resource
    /// </summary>
    public static final int batchqueryactivity_batch_query = 2131034202;
    /// <summary>
    /// Get the Batchqueryactivity_firstbatch string resource
    /// </summary>
    public static final int batchqueryactivity_firstbatch = 2131034203;
    /// <summary>
    /// Get the Batchqueryactivity_location string resource
    /// </summary>
    public static final int batchqueryactivity_location = 2131034204;
    /// <summary>
    /// Get the Batchqueryactivity_science string resource
    /// </summary>
    public static final int batchqueryactivity_science = 2131034205;
    /// <summary>
    /// Get the Batchqueryactivity_secondbatch string resource
    /// </summary>
    public static final int batchqueryactivity_secondbatch = 2131034206;
    /// <summary>
    /// Get the Batchqueryactivity_thirdbatch string resource
    /// </summary>
    public static final int batchqueryactivity_thirdbatch = 2131034207;
    /// <summary>
    /// Get the Bind_phone_matcher_error_tip string resource
    /// </summary>
    public static final int bind_phone_matcher_error_tip = 2131034208;
    /// <summary>
    /// Get the Bottom_sheet_behavior string resource
    /// </summary>
    public static final int bottom_sheet_behavior = 2131034209;
    /// <summary>
    /// Get the Button_cancel_download string resource
    /// </summary>
    public static final int button_cancel_download = 2131034210;
    /// <summary>
    /// Get the Button_more string resource
    /// </summary>
    public static final int button_more = 2131034211;
    /// <summary>
    /// Get the Button_pushtotalk string resource
    /// </summary>
    public static final int button_pushtotalk = 2131034212;
    /// <summary>
    /// Get the Button_queue_for_wifi string resource
    /// </summary>
    public static final int button_queue_for_wifi = 2131034213;
    /// <summary>
    /// Get the Button_releasetofinish string resource
    /// </summary>
    public static final int button_releasetofinish = 2131034214;
    /// <summary>
    /// Get the Button_send string resource
    /// </summary>
    public static final int button_send = 2131034215;
    /// <summary>
    /// Get the Button_start_now string resource
    /// </summary>
    public static final int button_start_now = 2131034216;
    /// <summary>
    /// Get the Cancel_text string resource
    /// </summary>
    public static final int cancel_text = 2131034217;
    /// <summary>
    /// Get the Cannot_next_page string resource
    /// </summary>
    public static final int cannot_next_page = 2131034218;
    /// <summary>
    /// Get the Cannot_submit_answer string resource
    /// </summary>
    public static final int cannot_submit_answer = 2131034219;
    /// <summary>
    /// Get the Character_counter_pattern string resource
    /// </summary>
    public static final int character_counter_pattern = 2131034220;
    /// <summary>
    /// Get the Chat_filter_all string resource
    /// </summary>
    public static final int chat_filter_all = 2131034221;
    /// <summary>
    /// Get the Chat_filter_only_teacher string resource
    /// </summary>
    public static final int chat_filter_only_teacher = 2131034222;
    /// <summary>
    /// Get the Chat_text_ack_msg string resource
    /// </summary>
    public static final int chat_text_ack_msg = 2131034223;
    /// <summary>
    /// Get the Chat_text_delivered_msg string resource
    /// </summary>
    public static final int chat_text_delivered_msg = 2131034224;
    /// <summary>
    /// Get the Chatroom_admin string resource
    /// </summary>
    public static final int chatroom_admin = 2131034225;
    /// <summary>
    /// Get the Chatroom_catch_teacher string resource
    /// </summary>
    public static final int chatroom_catch_teacher = 2131034226;
    /// <summary>
    /// Get the Chatroom_catch_teacher_success string resource
    /// </summary>
    public static final int chatroom_catch_teacher_success = 2131034227;
    /// <summary>
    /// Get the Chatroom_fans_dialog_granted_admin string resource
    /// </summary>
    public static final int chatroom_fans_dialog_granted_admin = 2131034228;
    /// <summary>
    /// Get the Chatroom_fans_dialog_granted_admin_msg string resource
    /// </summary>
    public static final int chatroom_fans_dialog_granted_admin_msg = 2131034229;
    /// <summary>
    /// Get the Chatroom_fans_dialog_revoked_admin string resource
    /// </summary>
    public static final int chatroom_fans_dialog_revoked_admin = 2131034230;
    /// <summary>
    /// Get the Chatroom_fans_dialog_revoked_admin_msg string resource
    /// </summary>
    public static final int chatroom_fans_dialog_revoked_admin_msg = 2131034231;
    /// <summary>
    /// Get the Chatroom_give_gift string resource
    /// </summary>
    public static final int chatroom_give_gift = 2131034232;
    /// <summary>
    /// Get the Chatroom_give_gift_format string resource
    /// </summary>
    public static final int chatroom_give_gift_format = 2131034233;
    /// <summary>
    /// Get the Chatroom_layout_evaluate_submit_str string resource
    /// </summary>
    public static final int chatroom_layout_evaluate_submit_str = 2131034234;
    /// <summary>
    /// Get the Chatroom_layout_evaluate_submit_str_stop string resource
    /// </summary>
    public static final int chatroom_layout_evaluate_submit_str_stop = 2131034235;
    /// <summary>
    /// Get the Chatroom_other_teacher_admin string resource
    /// </summary>
    public static final int chatroom_other_teacher_admin = 2131034236;
    /// <summary>
    /// Get the Chatroom_recharge string resource
    /// </summary>
    public static final int chatroom_recharge = 2131034237;
    /// <summary>
    /// Get the Chatroom_send_gift_success string resource
    /// </summary>
    public static final int chatroom_send_gift_success = 2131034238;
    /// <summary>
    /// Get the Chatroom_teacher_has_caught string resource
    /// </summary>
    public static final int chatroom_teacher_has_caught = 2131034239;
    /// <summary>
    /// Get the Chatroom_teacher_not_in_room string resource
    /// </summary>
    public static final int chatroom_teacher_not_in_room = 2131034240;
    /// <summary>
    /// Get the Chatroom_you_catch_teacher_success string resource
    /// </summary>
    public static final int chatroom_you_catch_teacher_success = 2131034241;
    /// <summary>
    /// Get the Classroom_main_chat_title string resource
    /// </summary>
    public static final int classroom_main_chat_title = 2131034242;
    /// <summary>
    /// Get the Classroom_main_fans_online string resource
    /// </summary>
    public static final int classroom_main_fans_online = 2131034243;
    /// <summary>
    /// Get the Classroom_main_fans_title string resource
    /// </summary>
    public static final int classroom_main_fans_title = 2131034244;
    /// <summary>
    /// Get the Classroom_main_joined_room string resource
    /// </summary>
    public static final int classroom_main_joined_room = 2131034245;
    /// <summary>
    /// Get the Classroom_main_left_room string resource
    /// </summary>
    public static final int classroom_main_left_room = 2131034246;
    /// <summary>
    /// Get the Classroom_main_list_title string resource
    /// </summary>
    public static final int classroom_main_list_title = 2131034247;
    /// <summary>
    /// Get the Classroom_main_teacher_format string resource
    /// </summary>
    public static final int classroom_main_teacher_format = 2131034248;
    /// <summary>
    /// Get the Classroom_main_teacher_joined_room string resource
    /// </summary>
    public static final int classroom_main_teacher_joined_room = 2131034249;
    /// <summary>
    /// Get the Classroom_main_videos_title string resource
    /// </summary>
    public static final int classroom_main_videos_title = 2131034250;
    /// <summary>
    /// Get the Click_setting_area string resource
    /// </summary>
    public static final int click_setting_area = 2131034251;
    /// <summary>
    /// Get the Coffeehouse_comment_anonymity_title string resource
    /// </summary>
    public static final int coffeehouse_comment_anonymity_title = 2131034252;
    /// <summary>
    /// Get the Coffeehouse_comment_illegal_title string resource
    /// </summary>
    public static final int coffeehouse_comment_illegal_title = 2131034253;
    /// <summary>
    /// Get the Coffeehouse_comment_title string resource
    /// </summary>
    public static final int coffeehouse_comment_title = 2131034254;
    /// <summary>
    /// Get the Coffeehouse_delete_comment_text string resource
    /// </summary>
    public static final int coffeehouse_delete_comment_text = 2131034255;
    /// <summary>
    /// Get the Coffeehouse_delete_post_text string resource
    /// </summary>
    public static final int coffeehouse_delete_post_text = 2131034256;
    /// <summary>
    /// Get the Coffeehouse_delete_postmessage_text string resource
    /// </summary>
    public static final int coffeehouse_delete_postmessage_text = 2131034257;
    /// <summary>
    /// Get the Coffeehouse_delete_reply_text string resource
    /// </summary>
    public static final int coffeehouse_delete_reply_text = 2131034258;
    /// <summary>
    /// Get the Coffeehouse_delete_text string resource
    /// </summary>
    public static final int coffeehouse_delete_text = 2131034259;
    /// <summary>
    /// Get the Coffeehouse_home_title string resource
    /// </summary>
    public static final int coffeehouse_home_title = 2131034260;
    /// <summary>
    /// Get the Coffeehouse_max_input_title string resource
    /// </summary>
    public static final int coffeehouse_max_input_title = 2131034261;
    /// <summary>
    /// Get the Coffeehouse_pub_vote_submit string resource
    /// </summary>
    public static final int coffeehouse_pub_vote_submit = 2131034262;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_answer_error_contain_forbidden_words string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_answer_error_contain_forbidden_words = 2131034263;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_clear_input string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_clear_input = 2131034264;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_content_cannot_empty string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_content_cannot_empty = 2131034265;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_content_meet_limit string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_content_meet_limit = 2131034266;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_content_meet_limit_format string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_content_meet_limit_format = 2131034267;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_pic_compress_error string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_pic_compress_error = 2131034268;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_pic_decord_error string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_pic_decord_error = 2131034269;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_post_error_contain_forbidden_words string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_post_error_contain_forbidden_words = 2131034270;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_post_error_publish_post_forbidden string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_post_error_publish_post_forbidden = 2131034271;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_post_failed string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_post_failed = 2131034272;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_post_success string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_post_success = 2131034273;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_tip string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_tip = 2131034274;
    /// <summary>
    /// Get the Coffeehouse_publish_bulletin_upload_file_failed string resource
    /// </summary>
    public static final int coffeehouse_publish_bulletin_upload_file_failed = 2131034275;
    /// <summary>
    /// Get the Coffeehouse_publish_waiting string resource
    /// </summary>
    public static final int coffeehouse_publish_waiting = 2131034276;
    /// <summary>
    /// Get the Coffeehouse_report_content_text string resource
    /// </summary>
    public static final int coffeehouse_report_content_text = 2131034277;
    /// <summary>
    /// Get the Coffeehouse_report_text string resource
    /// </summary>
    public static final int coffeehouse_report_text = 2131034278;
    /// <summary>
    /// Get the Coffeehouse_report_toast_text string resource
    /// </summary>
    public static final int coffeehouse_report_toast_text = 2131034279;
    /// <summary>
    /// Get the Coffeehouse_rule_title string resource
    /// </summary>
    public static final int coffeehouse_rule_title = 2131034280;
    /// <summary>
    /// Get the CollegeDetail_no_data_tip string resource
    /// </summary>
    public static final int collegeDetail_no_data_tip = 2131034281;
    /// <summary>
    /// Get the College_all string resource
    /// </summary>
    public static final int college_all = 2131034282;
    /// <summary>
    /// Get the College_detail_admit_no_data string resource
    /// </summary>
    public static final int college_detail_admit_no_data = 2131034283;
    /// <summary>
    /// Get the College_detail_no_comment_data string resource
    /// </summary>
    public static final int college_detail_no_comment_data = 2131034284;
    /// <summary>
    /// Get the College_detail_no_data string resource
    /// </summary>
    public static final int college_detail_no_data = 2131034285;
    /// <summary>
    /// Get the College_query string resource
    /// </summary>
    public static final int college_query = 2131034286;
    /// <summary>
    /// Get the College_recommend string resource
    /// </summary>
    public static final int college_recommend = 2131034287;
    /// <summary>
    /// Get the College_type string resource
    /// </summary>
    public static final int college_type = 2131034288;
    /// <summary>
    /// Get the Com_facebook_loading string resource
    /// </summary>
    public static final int com_facebook_loading = 2131034289;
    /// <summary>
    /// Get the Comment string resource
    /// </summary>
    public static final int comment = 2131034290;
    /// <summary>
    /// Get the Commit_feedback string resource
    /// </summary>
    public static final int commit_feedback = 2131034291;
    /// <summary>
    /// Get the Consult_no_info string resource
    /// </summary>
    public static final int consult_no_info = 2131034292;
    /// <summary>
    /// Get the Consult_notstart_text string resource
    /// </summary>
    public static final int consult_notstart_text = 2131034293;
    /// <summary>
    /// Get the Consult_phone_end_text string resource
    /// </summary>
    public static final int consult_phone_end_text = 2131034294;
    /// <summary>
    /// Get the Consult_start_text string resource
    /// </summary>
    public static final int consult_start_text = 2131034295;
    /// <summary>
    /// Get the Consult_startend_text string resource
    /// </summary>
    public static final int consult_startend_text = 2131034296;
    /// <summary>
    /// Get the Consult_time string resource
    /// </summary>
    public static final int consult_time = 2131034297;
    /// <summary>
    /// Get the Contact_phone_num string resource
    /// </summary>
    public static final int contact_phone_num = 2131034298;
    /// <summary>
    /// Get the Contact_phone_num_hint string resource
    /// </summary>
    public static final int contact_phone_num_hint = 2131034299;
    /// <summary>
    /// Get the Coupon_already_used_tip_text_view string resource
    /// </summary>
    public static final int coupon_already_used_tip_text_view = 2131034300;
    /// <summary>
    /// Get the Coupon_expired_tip_text_view string resource
    /// </summary>
    public static final int coupon_expired_tip_text_view = 2131034301;
    /// <summary>
    /// Get the Coupon_use_tip string resource
    /// </summary>
    public static final int coupon_use_tip = 2131034302;
    /// <summary>
    /// Get the Coupon_use_tip_text_view string resource
    /// </summary>
    public static final int coupon_use_tip_text_view = 2131034303;
    /// <summary>
    /// Get the Cube_ptr_hours_ago string resource
    /// </summary>
    public static final int cube_ptr_hours_ago = 2131034304;
    /// <summary>
    /// Get the Cube_ptr_last_update string resource
    /// </summary>
    public static final int cube_ptr_last_update = 2131034305;
    /// <summary>
    /// Get the Cube_ptr_minutes_ago string resource
    /// </summary>
    public static final int cube_ptr_minutes_ago = 2131034306;
    /// <summary>
    /// Get the Cube_ptr_pull_down string resource
    /// </summary>
    public static final int cube_ptr_pull_down = 2131034307;
    /// <summary>
    /// Get the Cube_ptr_pull_down_to_refresh string resource
    /// </summary>
    public static final int cube_ptr_pull_down_to_refresh = 2131034308;
    /// <summary>
    /// Get the Cube_ptr_refresh_complete string resource
    /// </summary>
    public static final int cube_ptr_refresh_complete = 2131034309;
    /// <summary>
    /// Get the Cube_ptr_refreshing string resource
    /// </summary>
    public static final int cube_ptr_refreshing = 2131034310;
    /// <summary>
    /// Get the Cube_ptr_release_to_refresh string resource
    /// </summary>
    public static final int cube_ptr_release_to_refresh = 2131034311;
    /// <summary>
    /// Get the Cube_ptr_seconds_ago string resource
    /// </summary>
    public static final int cube_ptr_seconds_ago = 2131034312;
    /// <summary>
    /// Get the Default_user_login string resource
    /// </summary>
    public static final int default_user_login = 2131034313;
    /// <summary>
    /// Get the Defult_anonymous_name string resource
    /// </summary>
    public static final int defult_anonymous_name = 2131034314;
    /// <summary>
    /// Get the Defult_user_name string resource
    /// </summary>
    public static final int defult_user_name = 2131034315;
    /// <summary>
    /// Get the Delete_new_msg_toast string resource
    /// </summary>
    public static final int delete_new_msg_toast = 2131034316;
    /// <summary>
    /// Get the Delete_text string resource
    /// </summary>
    public static final int delete_text = 2131034317;
    /// <summary>
    /// Get the Dialog_confirm_ok string resource
    /// </summary>
    public static final int dialog_confirm_ok = 2131034318;
    /// <summary>
    /// Get the Dialog_confirm_phone_msg string resource
    /// </summary>
    public static final int dialog_confirm_phone_msg = 2131034319;
    /// <summary>
    /// Get the Dialog_confirm_phone_title string resource
    /// </summary>
    public static final int dialog_confirm_phone_title = 2131034320;
    /// <summary>
    /// Get the Dialog_goto_supply string resource
    /// </summary>
    public static final int dialog_goto_supply = 2131034321;
    /// <summary>
    /// Get the Dialog_have_look string resource
    /// </summary>
    public static final int dialog_have_look = 2131034322;
    /// <summary>
    /// Get the Dialog_loading_info string resource
    /// </summary>
    public static final int dialog_loading_info = 2131034323;
    /// <summary>
    /// Get the Dialog_login_failed_not_reg_tip string resource
    /// </summary>
    public static final int dialog_login_failed_not_reg_tip = 2131034324;
    /// <summary>
    /// Get the Dialog_login_failed_tip string resource
    /// </summary>
    public static final int dialog_login_failed_tip = 2131034325;
    /// <summary>
    /// Get the Dialog_login_pwd_failed_tip string resource
    /// </summary>
    public static final int dialog_login_pwd_failed_tip = 2131034326;
    /// <summary>
    /// Get the Dialog_new_force_version string resource
    /// </summary>
    public static final int dialog_new_force_version = 2131034327;
    /// <summary>
    /// Get the Dialog_new_version string resource
    /// </summary>
    public static final int dialog_new_version = 2131034328;
    /// <summary>
    /// Get the Dialog_registered_already_tip string resource
    /// </summary>
    public static final int dialog_registered_already_tip = 2131034329;
    /// <summary>
    /// Get the Dialog_send_code_error_tip string resource
    /// </summary>
    public static final int dialog_send_code_error_tip = 2131034330;
    /// <summary>
    /// Get the Dialog_skip string resource
    /// </summary>
    public static final int dialog_skip = 2131034331;
    /// <summary>
    /// Get the Dialog_supply_tip string resource
    /// </summary>
    public static final int dialog_supply_tip = 2131034332;
    /// <summary>
    /// Get the Dialog_upgrade_now string resource
    /// </summary>
    public static final int dialog_upgrade_now = 2131034333;
    /// <summary>
    /// Get the Dialog_verify_empty_tip string resource
    /// </summary>
    public static final int dialog_verify_empty_tip = 2131034334;
    /// <summary>
    /// Get the Dialog_verify_fiald_tip string resource
    /// </summary>
    public static final int dialog_verify_fiald_tip = 2131034335;
    /// <summary>
    /// Get the Dialog_wrong_info string resource
    /// </summary>
    public static final int dialog_wrong_info = 2131034336;
    /// <summary>
    /// Get the Dialog_wrong_score_zero_tip string resource
    /// </summary>
    public static final int dialog_wrong_score_zero_tip = 2131034337;
    /// <summary>
    /// Get the Dialog_zero_tip string resource
    /// </summary>
    public static final int dialog_zero_tip = 2131034338;
    /// <summary>
    /// Get the Download_unknown_title string resource
    /// </summary>
    public static final int download_unknown_title = 2131034339;
    /// <summary>
    /// Get the Employment string resource
    /// </summary>
    public static final int employment = 2131034340;
    /// <summary>
    /// Get the Empty_string string resource
    /// </summary>
    public static final int empty_string = 2131034341;
    /// <summary>
    /// Get the Erben_expect_line_tip string resource
    /// </summary>
    public static final int erben_expect_line_tip = 2131034342;
    /// <summary>
    /// Get the Erben_expect_probility_tip string resource
    /// </summary>
    public static final int erben_expect_probility_tip = 2131034343;
    /// <summary>
    /// Get the Erben_history_line_tip string resource
    /// </summary>
    public static final int erben_history_line_tip = 2131034344;
    /// <summary>
    /// Get the Examination_region string resource
    /// </summary>
    public static final int examination_region = 2131034345;
    /// <summary>
    /// Get the Examination_score string resource
    /// </summary>
    public static final int examination_score = 2131034346;
    /// <summary>
    /// Get the Expand_all string resource
    /// </summary>
    public static final int expand_all = 2131034347;
    /// <summary>
    /// Get the Expect_score_tip string resource
    /// </summary>
    public static final int expect_score_tip = 2131034348;
    /// <summary>
    /// Get the Favorite string resource
    /// </summary>
    public static final int favorite = 2131034349;
    /// <summary>
    /// Get the Favorited string resource
    /// </summary>
    public static final int favorited = 2131034350;
    /// <summary>
    /// Get the Feedback_contact_way string resource
    /// </summary>
    public static final int feedback_contact_way = 2131034351;
    /// <summary>
    /// Get the Feedback_content_hint string resource
    /// </summary>
    public static final int feedback_content_hint = 2131034352;
    /// <summary>
    /// Get the Feedback_contract_hint string resource
    /// </summary>
    public static final int feedback_contract_hint = 2131034353;
    /// <summary>
    /// Get the Feedback_qqqun string resource
    /// </summary>
    public static final int feedback_qqqun = 2131034354;
    /// <summary>
    /// Get the Feedback_welcome string resource
    /// </summary>
    public static final int feedback_welcome = 2131034355;
    /// <summary>
    /// Get the Finish_text string resource
    /// </summary>
    public static final int finish_text = 2131034356;
    /// <summary>
    /// Get the Focus_result_fail string resource
    /// </summary>
    public static final int focus_result_fail = 2131034357;
    /// <summary>
    /// Get the Focus_result_success string resource
    /// </summary>
    public static final int focus_result_success = 2131034358;
    /// <summary>
    /// Get the Follow_question string resource
    /// </summary>
    public static final int follow_question = 2131034359;
    /// <summary>
    /// Get the Gender_boy_text string resource
    /// </summary>
    public static final int gender_boy_text = 2131034360;
    /// <summary>
    /// Get the Gender_girl_text string resource
    /// </summary>
    public static final int gender_girl_text = 2131034361;
    /// <summary>
    /// Get the Gender_unknow_text string resource
    /// </summary>
    public static final int gender_unknow_text = 2131034362;
    /// <summary>
    /// Get the Generic_error string resource
    /// </summary>
    public static final int generic_error = 2131034363;
    /// <summary>
    /// Get the Generic_server_down string resource
    /// </summary>
    public static final int generic_server_down = 2131034364;
    /// <summary>
    /// Get the Gift_view_give_gift string resource
    /// </summary>
    public static final int gift_view_give_gift = 2131034365;
    /// <summary>
    /// Get the Header_title_student string resource
    /// </summary>
    public static final int header_title_student = 2131034366;
    /// <summary>
    /// Get the Header_title_teacher string resource
    /// </summary>
    public static final int header_title_teacher = 2131034367;
    /// <summary>
    /// Get the Hello_blank_fragment string resource
    /// </summary>
    public static final int hello_blank_fragment = 2131034368;
    /// <summary>
    /// Get the Hello_world string resource
    /// </summary>
    public static final int hello_world = 2131034369;
    /// <summary>
    /// Get the Hint_user_activation_code string resource
    /// </summary>
    public static final int hint_user_activation_code = 2131034370;
    /// <summary>
    /// Get the Histoy_search string resource
    /// </summary>
    public static final int histoy_search = 2131034371;
    /// <summary>
    /// Get the Home_no_info string resource
    /// </summary>
    public static final int home_no_info = 2131034372;
    /// <summary>
    /// Get the Hot_search string resource
    /// </summary>
    public static final int hot_search = 2131034373;
    /// <summary>
    /// Get the Imagebrowse_file_already_download string resource
    /// </summary>
    public static final int imagebrowse_file_already_download = 2131034374;
    /// <summary>
    /// Get the Imagebrowse_file_already_exist string resource
    /// </summary>
    public static final int imagebrowse_file_already_exist = 2131034375;
    /// <summary>
    /// Get the Imagebrowse_file_sdcard_not_exist string resource
    /// </summary>
    public static final int imagebrowse_file_sdcard_not_exist = 2131034376;
    /// <summary>
    /// Get the Imagebrowse_save_fail string resource
    /// </summary>
    public static final int imagebrowse_save_fail = 2131034377;
    /// <summary>
    /// Get the Imagebrowse_save_success string resource
    /// </summary>
    public static final int imagebrowse_save_success = 2131034378;
    /// <summary>
    /// Get the Input_empty_tip string resource
    /// </summary>
    public static final int input_empty_tip = 2131034379;
    /// <summary>
    /// Get the Input_illegal_tip string resource
    /// </summary>
    public static final int input_illegal_tip = 2131034380;
    /// <summary>
    /// Get the Intro string resource
    /// </summary>
    public static final int intro = 2131034381;
    /// <summary>
    /// Get the Join_login string resource
    /// </summary>
    public static final int join_login = 2131034382;
    /// <summary>
    /// Get the Join_regist string resource
    /// </summary>
    public static final int join_regist = 2131034383;
    /// <summary>
    /// Get the Lorrorex_suggest_click string resource
    /// </summary>
    public static final int lorrorex_suggest_click = 2131034384;
    /// <summary>
    /// Get the Lorrorex_suggest_result string resource
    /// </summary>
    public static final int lorrorex_suggest_result = 2131034385;
    /// <summary>
    /// Get the Loading string resource
    /// </summary>
    public static final int loading = 2131034386;
    /// <summary>
    /// Get the Loading_image_text string resource
    /// </summary>
    public static final int loading_image_text = 2131034387;
    /// <summary>
    /// Get the Loading_image_title string resource
    /// </summary>
    public static final int loading_image_title = 2131034388;
    /// <summary>
    /// Get the Location_des string resource
    /// </summary>
    public static final int location_des = 2131034389;
    /// <summary>
    /// Get the Location_request_start string resource
    /// </summary>
    public static final int location_request_start = 2131034390;
    /// <summary>
    /// Get the Login_account_text string resource
    /// </summary>
    public static final int login_account_text = 2131034391;
    /// <summary>
    /// Get the Login_button_text string resource
    /// </summary>
    public static final int login_button_text = 2131034392;
    /// <summary>
    /// Get the Login_forget_password string resource
    /// </summary>
    public static final int login_forget_password = 2131034393;
    /// <summary>
    /// Get the Login_forget_password_text string resource
    /// </summary>
    public static final int login_forget_password_text = 2131034394;
    /// <summary>
    /// Get the Login_goto_register string resource
    /// </summary>
    public static final int login_goto_register = 2131034395;
    /// <summary>
    /// Get the Login_others_type_tip string resource
    /// </summary>
    public static final int login_others_type_tip = 2131034396;
    /// <summary>
    /// Get the Login_out_text string resource
    /// </summary>
    public static final int login_out_text = 2131034397;
    /// <summary>
    /// Get the Login_password_text string resource
    /// </summary>
    public static final int login_password_text = 2131034398;
    /// <summary>
    /// Get the Login_phone_number_text string resource
    /// </summary>
    public static final int login_phone_number_text = 2131034399;
    /// <summary>
    /// Get the Login_username_text string resource
    /// </summary>
    public static final int login_username_text = 2131034400;
    /// <summary>
    /// Get the Look_more string resource
    /// </summary>
    public static final int look_more = 2131034401;
    /// <summary>
    /// Get the Lookcollege_all_major string resource
    /// </summary>
    public static final int lookcollege_all_major = 2131034402;
    /// <summary>
    /// Get the Lookcollege_all_major_info string resource
    /// </summary>
    public static final int lookcollege_all_major_info = 2131034403;
    /// <summary>
    /// Get the Lookcollege_gaokao_video string resource
    /// </summary>
    public static final int lookcollege_gaokao_video = 2131034404;
    /// <summary>
    /// Get the Lookcollege_gaokao_video_description string resource
    /// </summary>
    public static final int lookcollege_gaokao_video_description = 2131034405;
    /// <summary>
    /// Get the Lookcollege_occupation_test string resource
    /// </summary>
    public static final int lookcollege_occupation_test = 2131034406;
    /// <summary>
    /// Get the Lookcollege_occupation_test_info string resource
    /// </summary>
    public static final int lookcollege_occupation_test_info = 2131034407;
    /// <summary>
    /// Get the Lookcollege_query_batch string resource
    /// </summary>
    public static final int lookcollege_query_batch = 2131034408;
    /// <summary>
    /// Get the Lookcollege_query_batch_info string resource
    /// </summary>
    public static final int lookcollege_query_batch_info = 2131034409;
    /// <summary>
    /// Get the Lookcollege_query_gaokao string resource
    /// </summary>
    public static final int lookcollege_query_gaokao = 2131034410;
    /// <summary>
    /// Get the Lookcollege_query_major string resource
    /// </summary>
    public static final int lookcollege_query_major = 2131034411;
    /// <summary>
    /// Get the Lookcollege_query_major_info string resource
    /// </summary>
    public static final int lookcollege_query_major_info = 2131034412;
    /// <summary>
    /// Get the Lookcollege_query_school string resource
    /// </summary>
    public static final int lookcollege_query_school = 2131034413;
    /// <summary>
    /// Get the Lookcollege_query_school_info string resource
    /// </summary>
    public static final int lookcollege_query_school_info = 2131034414;
    /// <summary>
    /// Get the Lookcollege_query_search_school string resource
    /// </summary>
    public static final int lookcollege_query_search_school = 2131034415;
    /// <summary>
    /// Get the Lookcollege_ranklist string resource
    /// </summary>
    public static final int lookcollege_ranklist = 2131034416;
    /// <summary>
    /// Get the Lookcollege_ranklist_info string resource
    /// </summary>
    public static final int lookcollege_ranklist_info = 2131034417;
    /// <summary>
    /// Get the Lookdata_gaokao_zixun_toast string resource
    /// </summary>
    public static final int lookdata_gaokao_zixun_toast = 2131034418;
    /// <summary>
    /// Get the Loveshare_input_tip string resource
    /// </summary>
    public static final int loveshare_input_tip = 2131034419;
    /// <summary>
    /// Get the Mainactivity_press_again_to_quite string resource
    /// </summary>
    public static final int mainactivity_press_again_to_quite = 2131034420;
    /// <summary>
    /// Get the Major string resource
    /// </summary>
    public static final int major = 2131034421;
    /// <summary>
    /// Get the Major_bachelor_second_level_default_title string resource
    /// </summary>
    public static final int major_bachelor_second_level_default_title = 2131034422;
    /// <summary>
    /// Get the Major_bachelor_third_level_default_title string resource
    /// </summary>
    public static final int major_bachelor_third_level_default_title = 2131034423;
    /// <summary>
    /// Get the Major_code_format string resource
    /// </summary>
    public static final int major_code_format = 2131034424;
    /// <summary>
    /// Get the Major_college_second_level_default_title string resource
    /// </summary>
    public static final int major_college_second_level_default_title = 2131034425;
    /// <summary>
    /// Get the Major_college_third_level_default_title string resource
    /// </summary>
    public static final int major_college_third_level_default_title = 2131034426;
    /// <summary>
    /// Get the Major_detail_no_info_tip string resource
    /// </summary>
    public static final int major_detail_no_info_tip = 2131034427;
    /// <summary>
    /// Get the Major_select_bachalor_title string resource
    /// </summary>
    public static final int major_select_bachalor_title = 2131034428;
    /// <summary>
    /// Get the Major_select_college_title string resource
    /// </summary>
    public static final int major_select_college_title = 2131034429;
    /// <summary>
    /// Get the Major_select_title string resource
    /// </summary>
    public static final int major_select_title = 2131034430;
    /// <summary>
    /// Get the Major_tab_course string resource
    /// </summary>
    public static final int major_tab_course = 2131034431;
    /// <summary>
    /// Get the Major_tab_info string resource
    /// </summary>
    public static final int major_tab_info = 2131034432;
    /// <summary>
    /// Get the Major_tab_ranking string resource
    /// </summary>
    public static final int major_tab_ranking = 2131034433;
    /// <summary>
    /// Get the Major_years_format string resource
    /// </summary>
    public static final int major_years_format = 2131034434;
    /// <summary>
    /// Get the Menu_all_teacher string resource
    /// </summary>
    public static final int menu_all_teacher = 2131034435;
    /// <summary>
    /// Get the Message_countdown_text_str string resource
    /// </summary>
    public static final int message_countdown_text_str = 2131034436;
    /// <summary>
    /// Get the Move_up_to_cancel string resource
    /// </summary>
    public static final int move_up_to_cancel = 2131034437;
    /// <summary>
    /// Get the Msg_list_empty_toast string resource
    /// </summary>
    public static final int msg_list_empty_toast = 2131034438;
    /// <summary>
    /// Get the Mtm_accept_cert string resource
    /// </summary>
    public static final int mtm_accept_cert = 2131034439;
    /// <summary>
    /// Get the Mtm_accept_servername string resource
    /// </summary>
    public static final int mtm_accept_servername = 2131034440;
    /// <summary>
    /// Get the Mtm_cert_details string resource
    /// </summary>
    public static final int mtm_cert_details = 2131034441;
    /// <summary>
    /// Get the Mtm_cert_expired string resource
    /// </summary>
    public static final int mtm_cert_expired = 2131034442;
    /// <summary>
    /// Get the Mtm_connect_anyway string resource
    /// </summary>
    public static final int mtm_connect_anyway = 2131034443;
    /// <summary>
    /// Get the Mtm_decision_abort string resource
    /// </summary>
    public static final int mtm_decision_abort = 2131034444;
    /// <summary>
    /// Get the Mtm_decision_always string resource
    /// </summary>
    public static final int mtm_decision_always = 2131034445;
    /// <summary>
    /// Get the Mtm_decision_once string resource
    /// </summary>
    public static final int mtm_decision_once = 2131034446;
    /// <summary>
    /// Get the Mtm_hostname_mismatch string resource
    /// </summary>
    public static final int mtm_hostname_mismatch = 2131034447;
    /// <summary>
    /// Get the Mtm_notification string resource
    /// </summary>
    public static final int mtm_notification = 2131034448;
    /// <summary>
    /// Get the Mtm_trust_anchor string resource
    /// </summary>
    public static final int mtm_trust_anchor = 2131034449;
    /// <summary>
    /// Get the Mulexuefragment_bind_phone_title string resource
    /// </summary>
    public static final int mulexuefragment_bind_phone_title = 2131034450;
    /// <summary>
    /// Get the My_answer string resource
    /// </summary>
    public static final int my_answer = 2131034451;
    /// <summary>
    /// Get the My_interesting_question string resource
    /// </summary>
    public static final int my_interesting_question = 2131034452;
    /// <summary>
    /// Get the My_question string resource
    /// </summary>
    public static final int my_question = 2131034453;
    /// <summary>
    /// Get the My_score string resource
    /// </summary>
    public static final int my_score = 2131034454;
    /// <summary>
    /// Get the My_score_des string resource
    /// </summary>
    public static final int my_score_des = 2131034455;
    /// <summary>
    /// Get the Mylexue_compare string resource
    /// </summary>
    public static final int mylexue_compare = 2131034456;
    /// <summary>
    /// Get the Mylexue_compare_title string resource
    /// </summary>
    public static final int mylexue_compare_title = 2131034457;
    /// <summary>
    /// Get the Mylexue_myfollow_college_empty string resource
    /// </summary>
    public static final int mylexue_myfollow_college_empty = 2131034458;
    /// <summary>
    /// Get the Mylexue_myfollow_major_empty string resource
    /// </summary>
    public static final int mylexue_myfollow_major_empty = 2131034459;
    /// <summary>
    /// Get the Mylexue_myfollow_teacher_empty string resource
    /// </summary>
    public static final int mylexue_myfollow_teacher_empty = 2131034460;
    /// <summary>
    /// Get the Mylexue_myorder_empty string resource
    /// </summary>
    public static final int mylexue_myorder_empty = 2131034461;
    /// <summary>
    /// Get the Mylexue_private_cash_coupon_name string resource
    /// </summary>
    public static final int mylexue_private_cash_coupon_name = 2131034462;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_diamond_amount_info_format string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_diamond_amount_info_format = 2131034463;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_diamond_format string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_diamond_format = 2131034464;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_pay_mode_descript_format string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_pay_mode_descript_format = 2131034465;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_pay_mode_weixin string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_pay_mode_weixin = 2131034466;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_pay_mode_yinlian string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_pay_mode_yinlian = 2131034467;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_pay_mode_zhifubao string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_pay_mode_zhifubao = 2131034468;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_pay_money string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_pay_money = 2131034469;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_pay_money_declaration string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_pay_money_declaration = 2131034470;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_sent_discount_diamond_format string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_sent_discount_diamond_format = 2131034471;
    /// <summary>
    /// Get the Mylexue_wallet_recharge_sent_discount_money_format string resource
    /// </summary>
    public static final int mylexue_wallet_recharge_sent_discount_money_format = 2131034472;
    /// <summary>
    /// Get the Mylexueactivity_QQ_tip string resource
    /// </summary>
    public static final int mylexueactivity_QQ_tip = 2131034473;
    /// <summary>
    /// Get the Mylexueactivity_bind_phone_title string resource
    /// </summary>
    public static final int mylexueactivity_bind_phone_title = 2131034474;
    /// <summary>
    /// Get the Mylexueactivity_get_wealth_tip string resource
    /// </summary>
    public static final int mylexueactivity_get_wealth_tip = 2131034475;
    /// <summary>
    /// Get the Mylexueactivity_newpassword_hint string resource
    /// </summary>
    public static final int mylexueactivity_newpassword_hint = 2131034476;
    /// <summary>
    /// Get the Mylexueactivity_newpassword_tip string resource
    /// </summary>
    public static final int mylexueactivity_newpassword_tip = 2131034477;
    /// <summary>
    /// Get the Mylexueactivity_no_bind_phone_tip string resource
    /// </summary>
    public static final int mylexueactivity_no_bind_phone_tip = 2131034478;
    /// <summary>
    /// Get the Mylexueactivity_not_bind_phone_tip string resource
    /// </summary>
    public static final int mylexueactivity_not_bind_phone_tip = 2131034479;
    /// <summary>
    /// Get the Mylexueactivity_oldpassword_tip string resource
    /// </summary>
    public static final int mylexueactivity_oldpassword_tip = 2131034480;
    /// <summary>
    /// Get the Mylexueactivity_password_tip string resource
    /// </summary>
    public static final int mylexueactivity_password_tip = 2131034481;
    /// <summary>
    /// Get the Mylexueactivity_phone_tip string resource
    /// </summary>
    public static final int mylexueactivity_phone_tip = 2131034482;
    /// <summary>
    /// Get the Mylexueactivity_share_app_title string resource
    /// </summary>
    public static final int mylexueactivity_share_app_title = 2131034483;
    /// <summary>
    /// Get the Mylexueactivity_share_slogan string resource
    /// </summary>
    public static final int mylexueactivity_share_slogan = 2131034484;
    /// <summary>
    /// Get the Mylexueactivity_sina_tip string resource
    /// </summary>
    public static final int mylexueactivity_sina_tip = 2131034485;
    /// <summary>
    /// Get the Mylexueactivity_username_tip string resource
    /// </summary>
    public static final int mylexueactivity_username_tip = 2131034486;
    /// <summary>
    /// Get the Mylexueactivity_wealth_slogan_tip string resource
    /// </summary>
    public static final int mylexueactivity_wealth_slogan_tip = 2131034487;
    /// <summary>
    /// Get the Mylexueactivity_wealth_tip string resource
    /// </summary>
    public static final int mylexueactivity_wealth_tip = 2131034488;
    /// <summary>
    /// Get the Mylexueactivity_weixin_tip string resource
    /// </summary>
    public static final int mylexueactivity_weixin_tip = 2131034489;
    /// <summary>
    /// Get the Mylexuefragment_area_tip string resource
    /// </summary>
    public static final int mylexuefragment_area_tip = 2131034490;
    /// <summary>
    /// Get the Mylexuefragment_bind_phone_content string resource
    /// </summary>
    public static final int mylexuefragment_bind_phone_content = 2131034491;
    /// <summary>
    /// Get the Mylexuefragment_grade_tip string resource
    /// </summary>
    public static final int mylexuefragment_grade_tip = 2131034492;
    /// <summary>
    /// Get the Mylexuefragment_immediate_binding string resource
    /// </summary>
    public static final int mylexuefragment_immediate_binding = 2131034493;
    /// <summary>
    /// Get the Mylexuefragment_major_tip string resource
    /// </summary>
    public static final int mylexuefragment_major_tip = 2131034494;
    /// <summary>
    /// Get the Mylexuefragment_my_account_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_account_tip = 2131034495;
    /// <summary>
    /// Get the Mylexuefragment_my_balance_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_balance_tip = 2131034496;
    /// <summary>
    /// Get the Mylexuefragment_my_college_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_college_tip = 2131034497;
    /// <summary>
    /// Get the Mylexuefragment_my_coupons_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_coupons_tip = 2131034498;
    /// <summary>
    /// Get the Mylexuefragment_my_feedback_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_feedback_tip = 2131034499;
    /// <summary>
    /// Get the Mylexuefragment_my_major_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_major_tip = 2131034500;
    /// <summary>
    /// Get the Mylexuefragment_my_order_pay string resource
    /// </summary>
    public static final int mylexuefragment_my_order_pay = 2131034501;
    /// <summary>
    /// Get the Mylexuefragment_my_order_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_order_tip = 2131034502;
    /// <summary>
    /// Get the Mylexuefragment_my_qa_community string resource
    /// </summary>
    public static final int mylexuefragment_my_qa_community = 2131034503;
    /// <summary>
    /// Get the Mylexuefragment_my_server string resource
    /// </summary>
    public static final int mylexuefragment_my_server = 2131034504;
    /// <summary>
    /// Get the Mylexuefragment_my_teacher_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_teacher_tip = 2131034505;
    /// <summary>
    /// Get the Mylexuefragment_my_unlock_date string resource
    /// </summary>
    public static final int mylexuefragment_my_unlock_date = 2131034506;
    /// <summary>
    /// Get the Mylexuefragment_my_unlock_nodate string resource
    /// </summary>
    public static final int mylexuefragment_my_unlock_nodate = 2131034507;
    /// <summary>
    /// Get the Mylexuefragment_my_unlock_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_unlock_tip = 2131034508;
    /// <summary>
    /// Get the Mylexuefragment_my_vip_report_tip string resource
    /// </summary>
    public static final int mylexuefragment_my_vip_report_tip = 2131034509;
    /// <summary>
    /// Get the Mylexuefragment_next_time_text string resource
    /// </summary>
    public static final int mylexuefragment_next_time_text = 2131034510;
    /// <summary>
    /// Get the Mylexuefragment_not_set string resource
    /// </summary>
    public static final int mylexuefragment_not_set = 2131034511;
    /// <summary>
    /// Get the Mylexuefragment_school_tip string resource
    /// </summary>
    public static final int mylexuefragment_school_tip = 2131034512;
    /// <summary>
    /// Get the Mylexuefragment_score_tip string resource
    /// </summary>
    public static final int mylexuefragment_score_tip = 2131034513;
    /// <summary>
    /// Get the Mylexuefragment_teacher_query_tip string resource
    /// </summary>
    public static final int mylexuefragment_teacher_query_tip = 2131034514;
    /// <summary>
    /// Get the Navigation_college string resource
    /// </summary>
    public static final int navigation_college = 2131034515;
    /// <summary>
    /// Get the Navigation_lookdata string resource
    /// </summary>
    public static final int navigation_lookdata = 2131034516;
    /// <summary>
    /// Get the Navigation_main string resource
    /// </summary>
    public static final int navigation_main = 2131034517;
    /// <summary>
    /// Get the Navigation_major string resource
    /// </summary>
    public static final int navigation_major = 2131034518;
    /// <summary>
    /// Get the Navigation_parents_meeting string resource
    /// </summary>
    public static final int navigation_parents_meeting = 2131034519;
    /// <summary>
    /// Get the Navigation_paul_admitted string resource
    /// </summary>
    public static final int navigation_paul_admitted = 2131034520;
    /// <summary>
    /// Get the Navigation_personal string resource
    /// </summary>
    public static final int navigation_personal = 2131034521;
    /// <summary>
    /// Get the Navigation_professonal_consult string resource
    /// </summary>
    public static final int navigation_professonal_consult = 2131034522;
    /// <summary>
    /// Get the Navigation_relativeinfo string resource
    /// </summary>
    public static final int navigation_relativeinfo = 2131034523;
    /// <summary>
    /// Get the New_msg_tip string resource
    /// </summary>
    public static final int new_msg_tip = 2131034524;
    /// <summary>
    /// Get the Next_page string resource
    /// </summary>
    public static final int next_page = 2131034525;
    /// <summary>
    /// Get the Next_text string resource
    /// </summary>
    public static final int next_text = 2131034526;
    /// <summary>
    /// Get the Next_time_text string resource
    /// </summary>
    public static final int next_time_text = 2131034527;
    /// <summary>
    /// Get the No_info string resource
    /// </summary>
    public static final int no_info = 2131034528;
    /// <summary>
    /// Get the No_internet string resource
    /// </summary>
    public static final int no_internet = 2131034529;
    /// <summary>
    /// Get the No_internet_available string resource
    /// </summary>
    public static final int no_internet_available = 2131034530;
    /// <summary>
    /// Get the Non_wifi_tip string resource
    /// </summary>
    public static final int non_wifi_tip = 2131034531;
    /// <summary>
    /// Get the Notification_download_complete string resource
    /// </summary>
    public static final int notification_download_complete = 2131034532;
    /// <summary>
    /// Get the Notification_download_failed string resource
    /// </summary>
    public static final int notification_download_failed = 2131034533;
    /// <summary>
    /// Get the Notification_filename_extras string resource
    /// </summary>
    public static final int notification_filename_extras = 2131034534;
    /// <summary>
    /// Get the Notification_filename_separator string resource
    /// </summary>
    public static final int notification_filename_separator = 2131034535;
    /// <summary>
    /// Get the Notification_need_wifi_for_size string resource
    /// </summary>
    public static final int notification_need_wifi_for_size = 2131034536;
    /// <summary>
    /// Get the Ok_text string resource
    /// </summary>
    public static final int ok_text = 2131034537;
    /// <summary>
    /// Get the Ok_text_1 string resource
    /// </summary>
    public static final int ok_text_1 = 2131034538;
    /// <summary>
    /// Get the Pay_custom_input_num_low_error_tip string resource
    /// </summary>
    public static final int pay_custom_input_num_low_error_tip = 2131034539;
    /// <summary>
    /// Get the Pay_custom_input_num_up_error_tip string resource
    /// </summary>
    public static final int pay_custom_input_num_up_error_tip = 2131034540;
    /// <summary>
    /// Get the Pay_custom_input_tip string resource
    /// </summary>
    public static final int pay_custom_input_tip = 2131034541;
    /// <summary>
    /// Get the Pay_default_description string resource
    /// </summary>
    public static final int pay_default_description = 2131034542;
    /// <summary>
    /// Get the Pay_result_confirming string resource
    /// </summary>
    public static final int pay_result_confirming = 2131034543;
    /// <summary>
    /// Get the Pay_result_fail string resource
    /// </summary>
    public static final int pay_result_fail = 2131034544;
    /// <summary>
    /// Get the Pay_result_success string resource
    /// </summary>
    public static final int pay_result_success = 2131034545;
    /// <summary>
    /// Get the Permdesc_accessAllDownloads string resource
    /// </summary>
    public static final int permdesc_accessAllDownloads = 2131034546;
    /// <summary>
    /// Get the Permdesc_downloadCacheNonPurgeable string resource
    /// </summary>
    public static final int permdesc_downloadCacheNonPurgeable = 2131034547;
    /// <summary>
    /// Get the Permdesc_downloadCompletedIntent string resource
    /// </summary>
    public static final int permdesc_downloadCompletedIntent = 2131034548;
    /// <summary>
    /// Get the Permdesc_downloadManager string resource
    /// </summary>
    public static final int permdesc_downloadManager = 2131034549;
    /// <summary>
    /// Get the Permdesc_downloadManagerAdvanced string resource
    /// </summary>
    public static final int permdesc_downloadManagerAdvanced = 2131034550;
    /// <summary>
    /// Get the Permlab_accessAllDownloads string resource
    /// </summary>
    public static final int permlab_accessAllDownloads = 2131034551;
    /// <summary>
    /// Get the Permlab_downloadCacheNonPurgeable string resource
    /// </summary>
    public static final int permlab_downloadCacheNonPurgeable = 2131034552;
    /// <summary>
    /// Get the Permlab_downloadCompletedIntent string resource
    /// </summary>
    public static final int permlab_downloadCompletedIntent = 2131034553;
    /// <summary>
    /// Get the Permlab_downloadManager string resource
    /// </summary>
    public static final int permlab_downloadManager = 2131034554;
    /// <summary>
    /// Get the Permlab_downloadManagerAdvanced string resource
    /// </summary>
    public static final int permlab_downloadManagerAdvanced = 2131034555;
    /// <summary>
    /// Get the Personality_description string resource
    /// </summary>
    public static final int personality_description = 2131034556;
    /// <summary>
    /// Get the Personality_kindly_reminder_content string resource
    /// </summary>
    public static final int personality_kindly_reminder_content = 2131034557;
    /// <summary>
    /// Get the Personality_kindly_reminder_tip string resource
    /// </summary>
    public static final int personality_kindly_reminder_tip = 2131034558;
    /// <summary>
    /// Get the Phone_reserve_confirm_hint string resource
    /// </summary>
    public static final int phone_reserve_confirm_hint = 2131034559;
    /// <summary>
    /// Get the Phone_type_text string resource
    /// </summary>
    public static final int phone_type_text = 2131034560;
    /// <summary>
    /// Get the Photo_album_count_format string resource
    /// </summary>
    public static final int photo_album_count_format = 2131034561;
    /// <summary>
    /// Get the Picture_type_text string resource
    /// </summary>
    public static final int picture_type_text = 2131034562;
    /// <summary>
    /// Get the Please_fill_personal_info string resource
    /// </summary>
    public static final int please_fill_personal_info = 2131034563;
    /// <summary>
    /// Get the Please_select_area string resource
    /// </summary>
    public static final int please_select_area = 2131034564;
    /// <summary>
    /// Get the Post_card_shared_slogan string resource
    /// </summary>
    public static final int post_card_shared_slogan = 2131034565;
    /// <summary>
    /// Get the Pre_page string resource
    /// </summary>
    public static final int pre_page = 2131034566;
    /// <summary>
    /// Get the Product_pay_button string resource
    /// </summary>
    public static final int product_pay_button = 2131034567;
    /// <summary>
    /// Get the Product_pay_consultation_discard_confirm string resource
    /// </summary>
    public static final int product_pay_consultation_discard_confirm = 2131034568;
    /// <summary>
    /// Get the Product_pay_consultation_result_success string resource
    /// </summary>
    public static final int product_pay_consultation_result_success = 2131034569;
    /// <summary>
    /// Get the Product_pay_consultation_telephone_result_success string resource
    /// </summary>
    public static final int product_pay_consultation_telephone_result_success = 2131034570;
    /// <summary>
    /// Get the Product_pay_coupon_name_format string resource
    /// </summary>
    public static final int product_pay_coupon_name_format = 2131034571;
    /// <summary>
    /// Get the Product_pay_default_coupon_name string resource
    /// </summary>
    public static final int product_pay_default_coupon_name = 2131034572;
    /// <summary>
    /// Get the Product_pay_discard_confirm string resource
    /// </summary>
    public static final int product_pay_discard_confirm = 2131034573;
    /// <summary>
    /// Get the Product_pay_discard_confirm_cancel string resource
    /// </summary>
    public static final int product_pay_discard_confirm_cancel = 2131034574;
    /// <summary>
    /// Get the Product_pay_discard_confirm_ok string resource
    /// </summary>
    public static final int product_pay_discard_confirm_ok = 2131034575;
    /// <summary>
    /// Get the Product_pay_donot_use_coupon_format string resource
    /// </summary>
    public static final int product_pay_donot_use_coupon_format = 2131034576;
    /// <summary>
    /// Get the Product_pay_head_title string resource
    /// </summary>
    public static final int product_pay_head_title = 2131034577;
    /// <summary>
    /// Get the Product_pay_illegal_order string resource
    /// </summary>
    public static final int product_pay_illegal_order = 2131034578;
    /// <summary>
    /// Get the Product_pay_lack_mall string resource
    /// </summary>
    public static final int product_pay_lack_mall = 2131034579;
    /// <summary>
    /// Get the Product_pay_live_enroll_full string resource
    /// </summary>
    public static final int product_pay_live_enroll_full = 2131034580;
    /// <summary>
    /// Get the Product_pay_money_format string resource
    /// </summary>
    public static final int product_pay_money_format = 2131034581;
    /// <summary>
    /// Get the Product_pay_money_unit string resource
    /// </summary>
    public static final int product_pay_money_unit = 2131034582;
    /// <summary>
    /// Get the Product_pay_my_balance_format string resource
    /// </summary>
    public static final int product_pay_my_balance_format = 2131034583;
    /// <summary>
    /// Get the Product_pay_my_balance_pay_text string resource
    /// </summary>
    public static final int product_pay_my_balance_pay_text = 2131034584;
    /// <summary>
    /// Get the Product_pay_my_ticket_format string resource
    /// </summary>
    public static final int product_pay_my_ticket_format = 2131034585;
    /// <summary>
    /// Get the Product_pay_my_ticket_pay_text string resource
    /// </summary>
    public static final int product_pay_my_ticket_pay_text = 2131034586;
    /// <summary>
    /// Get the Product_pay_my_ticket_price_format string resource
    /// </summary>
    public static final int product_pay_my_ticket_price_format = 2131034587;
    /// <summary>
    /// Get the Product_pay_not_exist_coupon string resource
    /// </summary>
    public static final int product_pay_not_exist_coupon = 2131034588;
    /// <summary>
    /// Get the Product_pay_order_exist string resource
    /// </summary>
    public static final int product_pay_order_exist = 2131034589;
    /// <summary>
    /// Get the Product_pay_other_text string resource
    /// </summary>
    public static final int product_pay_other_text = 2131034590;
    /// <summary>
    /// Get the Product_pay_out_of_service string resource
    /// </summary>
    public static final int product_pay_out_of_service = 2131034591;
    /// <summary>
    /// Get the Product_pay_out_of_service_video string resource
    /// </summary>
    public static final int product_pay_out_of_service_video = 2131034592;
    /// <summary>
    /// Get the Product_pay_out_of_time string resource
    /// </summary>
    public static final int product_pay_out_of_time = 2131034593;
    /// <summary>
    /// Get the Product_pay_result_fail string resource
    /// </summary>
    public static final int product_pay_result_fail = 2131034594;
    /// <summary>
    /// Get the Product_pay_result_fail_telephone_consultation_occupied string resource
    /// </summary>
    public static final int product_pay_result_fail_telephone_consultation_occupied = 2131034595;
    /// <summary>
    /// Get the Product_pay_result_success string resource
    /// </summary>
    public static final int product_pay_result_success = 2131034596;
    /// <summary>
    /// Get the Product_pay_result_success_ok string resource
    /// </summary>
    public static final int product_pay_result_success_ok = 2131034597;
    /// <summary>
    /// Get the Product_pay_total_text string resource
    /// </summary>
    public static final int product_pay_total_text = 2131034598;
    /// <summary>
    /// Get the Product_pay_unselected_correct_mode string resource
    /// </summary>
    public static final int product_pay_unselected_correct_mode = 2131034599;
    /// <summary>
    /// Get the Product_pay_use_coupon_default_coupon_name string resource
    /// </summary>
    public static final int product_pay_use_coupon_default_coupon_name = 2131034600;
    /// <summary>
    /// Get the Product_pay_zhiyuan_vip_result_success string resource
    /// </summary>
    public static final int product_pay_zhiyuan_vip_result_success = 2131034601;
    /// <summary>
    /// Get the Profession string resource
    /// </summary>
    public static final int profession = 2131034602;
    /// <summary>
    /// Get the Pull_init_chat_label string resource
    /// </summary>
    public static final int pull_init_chat_label = 2131034603;
    /// <summary>
    /// Get the Pull_init_consult_label string resource
    /// </summary>
    public static final int pull_init_consult_label = 2131034604;
    /// <summary>
    /// Get the Pull_init_coupon_label string resource
    /// </summary>
    public static final int pull_init_coupon_label = 2131034605;
    /// <summary>
    /// Get the Pull_init_news_label string resource
    /// </summary>
    public static final int pull_init_news_label = 2131034606;
    /// <summary>
    /// Get the Pull_init_teacher_label string resource
    /// </summary>
    public static final int pull_init_teacher_label = 2131034607;
    /// <summary>
    /// Get the Pull_init_video_label string resource
    /// </summary>
    public static final int pull_init_video_label = 2131034608;
    /// <summary>
    /// Get the Pull_init_vip_report_label string resource
    /// </summary>
    public static final int pull_init_vip_report_label = 2131034609;
    /// <summary>
    /// Get the Pull_no_more_answer string resource
    /// </summary>
    public static final int pull_no_more_answer = 2131034610;
    /// <summary>
    /// Get the Pull_no_more_collegel string resource
    /// </summary>
    public static final int pull_no_more_collegel = 2131034611;
    /// <summary>
    /// Get the Pull_no_more_consult string resource
    /// </summary>
    public static final int pull_no_more_consult = 2131034612;
    /// <summary>
    /// Get the Pull_no_more_coupon string resource
    /// </summary>
    public static final int pull_no_more_coupon = 2131034613;
    /// <summary>
    /// Get the Pull_no_more_info string resource
    /// </summary>
    public static final int pull_no_more_info = 2131034614;
    /// <summary>
    /// Get the Pull_no_more_new_msgs_hint string resource
    /// </summary>
    public static final int pull_no_more_new_msgs_hint = 2131034615;
    /// <summary>
    /// Get the Pull_no_more_paper string resource
    /// </summary>
    public static final int pull_no_more_paper = 2131034616;
    /// <summary>
    /// Get the Pull_no_more_question string resource
    /// </summary>
    public static final int pull_no_more_question = 2131034617;
    /// <summary>
    /// Get the Pull_no_more_search_result string resource
    /// </summary>
    public static final int pull_no_more_search_result = 2131034618;
    /// <summary>
    /// Get the Pull_no_more_vip_report string resource
    /// </summary>
    public static final int pull_no_more_vip_report = 2131034619;
    /// <summary>
    /// Get the Pull_refresh_chat_label string resource
    /// </summary>
    public static final int pull_refresh_chat_label = 2131034620;
    /// <summary>
    /// Get the Pull_refresh_consult_label string resource
    /// </summary>
    public static final int pull_refresh_consult_label = 2131034621;
    /// <summary>
    /// Get the Pull_refresh_coupon_label string resource
    /// </summary>
    public static final int pull_refresh_coupon_label = 2131034622;
    /// <summary>
    /// Get the Pull_refresh_teacher_label string resource
    /// </summary>
    public static final int pull_refresh_teacher_label = 2131034623;
    /// <summary>
    /// Get the Pull_refresh_video_label string resource
    /// </summary>
    public static final int pull_refresh_video_label = 2131034624;
    /// <summary>
    /// Get the Pull_refresh_vip_report_label string resource
    /// </summary>
    public static final int pull_refresh_vip_report_label = 2131034625;
    /// <summary>
    /// Get the Pull_to_refresh_more string resource
    /// </summary>
    public static final int pull_to_refresh_more = 2131034626;
    /// <summary>
    /// Get the Pull_to_refresh_pull_label string resource
    /// </summary>
    public static final int pull_to_refresh_pull_label = 2131034627;
    /// <summary>
    /// Get the Pull_to_refresh_refreshing_label string resource
    /// </summary>
    public static final int pull_to_refresh_refreshing_label = 2131034628;
    /// <summary>
    /// Get the Pull_to_refresh_release_label string resource
    /// </summary>
    public static final int pull_to_refresh_release_label = 2131034629;
    /// <summary>
    /// Get the Pull_to_refresh_tip string resource
    /// </summary>
    public static final int pull_to_refresh_tip = 2131034630;
    /// <summary>
    /// Get the Purchaseassessment_content string resource
    /// </summary>
    public static final int purchaseassessment_content = 2131034631;
    /// <summary>
    /// Get the Purchaseservice_content_addr string resource
    /// </summary>
    public static final int purchaseservice_content_addr = 2131034632;
    /// <summary>
    /// Get the Purchaseservice_content_bj string resource
    /// </summary>
    public static final int purchaseservice_content_bj = 2131034633;
    /// <summary>
    /// Get the Purchaseservice_content_nobj string resource
    /// </summary>
    public static final int purchaseservice_content_nobj = 2131034634;
    /// <summary>
    /// Get the Qa_click_ask_question string resource
    /// </summary>
    public static final int qa_click_ask_question = 2131034635;
    /// <summary>
    /// Get the Qa_go_to_home_page string resource
    /// </summary>
    public static final int qa_go_to_home_page = 2131034636;
    /// <summary>
    /// Get the Qa_i_answer string resource
    /// </summary>
    public static final int qa_i_answer = 2131034637;
    /// <summary>
    /// Get the Qa_i_ask string resource
    /// </summary>
    public static final int qa_i_ask = 2131034638;
    /// <summary>
    /// Get the Qa_no_result_tip string resource
    /// </summary>
    public static final int qa_no_result_tip = 2131034639;
    /// <summary>
    /// Get the Qacommunity_please_answer_question_hint string resource
    /// </summary>
    public static final int qacommunity_please_answer_question_hint = 2131034640;
    /// <summary>
    /// Get the Qacommunity_please_ask_question_hint string resource
    /// </summary>
    public static final int qacommunity_please_ask_question_hint = 2131034641;
    /// <summary>
    /// Get the Qacommunity_refresh_info string resource
    /// </summary>
    public static final int qacommunity_refresh_info = 2131034642;
    /// <summary>
    /// Get the Question_deleted_data_tip string resource
    /// </summary>
    public static final int question_deleted_data_tip = 2131034643;
    /// <summary>
    /// Get the Question_publish_discard_content_confirm string resource
    /// </summary>
    public static final int question_publish_discard_content_confirm = 2131034644;
    /// <summary>
    /// Get the Recoding_fail string resource
    /// </summary>
    public static final int recoding_fail = 2131034645;
    /// <summary>
    /// Get the Recomment_intro string resource
    /// </summary>
    public static final int recomment_intro = 2131034646;
    /// <summary>
    /// Get the Recomment_safe string resource
    /// </summary>
    public static final int recomment_safe = 2131034647;
    /// <summary>
    /// Get the Recomment_safe_des string resource
    /// </summary>
    public static final int recomment_safe_des = 2131034648;
    /// <summary>
    /// Get the Recomment_sprint string resource
    /// </summary>
    public static final int recomment_sprint = 2131034649;
    /// <summary>
    /// Get the Recomment_sprint_des string resource
    /// </summary>
    public static final int recomment_sprint_des = 2131034650;
    /// <summary>
    /// Get the Recomment_suggest string resource
    /// </summary>
    public static final int recomment_suggest = 2131034651;
    /// <summary>
    /// Get the Recomment_suggest_des string resource
    /// </summary>
    public static final int recomment_suggest_des = 2131034652;
    /// <summary>
    /// Get the Recomment_vip_des string resource
    /// </summary>
    public static final int recomment_vip_des = 2131034653;
    /// <summary>
    /// Get the Recomment_vip_service_hint string resource
    /// </summary>
    public static final int recomment_vip_service_hint = 2131034654;
    /// <summary>
    /// Get the Ref_college_line_tip string resource
    /// </summary>
    public static final int ref_college_line_tip = 2131034655;
    /// <summary>
    /// Get the Referrals_web_view_url string resource
    /// </summary>
    public static final int referrals_web_view_url = 2131034656;
    /// <summary>
    /// Get the Regist_password string resource
    /// </summary>
    public static final int regist_password = 2131034657;
    /// <summary>
    /// Get the Register_get_verify string resource
    /// </summary>
    public static final int register_get_verify = 2131034658;
    /// <summary>
    /// Get the Register_lorrorex_id_hint string resource
    /// </summary>
    public static final int register_lorrorex_id_hint = 2131034659;
    /// <summary>
    /// Get the Register_login_name_hint string resource
    /// </summary>
    public static final int register_login_name_hint = 2131034660;
    /// <summary>
    /// Get the Register_nikename_empty_tip string resource
    /// </summary>
    public static final int register_nikename_empty_tip = 2131034661;
    /// <summary>
    /// Get the Register_nikename_hint string resource
    /// </summary>
    public static final int register_nikename_hint = 2131034662;
    /// <summary>
    /// Get the Register_password_empty_new_tip string resource
    /// </summary>
    public static final int register_password_empty_new_tip = 2131034663;
    /// <summary>
    /// Get the Register_password_empty_old_tip string resource
    /// </summary>
    public static final int register_password_empty_old_tip = 2131034664;
    /// <summary>
    /// Get the Register_password_empty_tip string resource
    /// </summary>
    public static final int register_password_empty_tip = 2131034665;
    /// <summary>
    /// Get the Register_password_hint string resource
    /// </summary>
    public static final int register_password_hint = 2131034666;
    /// <summary>
    /// Get the Register_phone_hint string resource
    /// </summary>
    public static final int register_phone_hint = 2131034667;
    /// <summary>
    /// Get the Register_school_empty_tip string resource
    /// </summary>
    public static final int register_school_empty_tip = 2131034668;
    /// <summary>
    /// Get the Register_setting_text string resource
    /// </summary>
    public static final int register_setting_text = 2131034669;
    /// <summary>
    /// Get the Register_supply_text string resource
    /// </summary>
    public static final int register_supply_text = 2131034670;
    /// <summary>
    /// Get the Register_verify_code_hint string resource
    /// </summary>
    public static final int register_verify_code_hint = 2131034671;
    /// <summary>
    /// Get the Register_verify_code_text string resource
    /// </summary>
    public static final int register_verify_code_text = 2131034672;
    /// <summary>
    /// Get the Register_verify_resend string resource
    /// </summary>
    public static final int register_verify_resend = 2131034673;
    /// <summary>
    /// Get the Register_verify_resend_tip string resource
    /// </summary>
    public static final int register_verify_resend_tip = 2131034674;
    /// <summary>
    /// Get the Register_with_phone_number_text string resource
    /// </summary>
    public static final int register_with_phone_number_text = 2131034675;
    /// <summary>
    /// Get the Release_to_cancel string resource
    /// </summary>
    public static final int release_to_cancel = 2131034676;
    /// <summary>
    /// Get the Reserve_info_phone_tag string resource
    /// </summary>
    public static final int reserve_info_phone_tag = 2131034677;
    /// <summary>
    /// Get the Reserve_info_tag string resource
    /// </summary>
    public static final int reserve_info_tag = 2131034678;
    /// <summary>
    /// Get the Reserve_right_now string resource
    /// </summary>
    public static final int reserve_right_now = 2131034679;
    /// <summary>
    /// Get the Reserve_teacher_date string resource
    /// </summary>
    public static final int reserve_teacher_date = 2131034680;
    /// <summary>
    /// Get the Reserve_teacher_protocol string resource
    /// </summary>
    public static final int reserve_teacher_protocol = 2131034681;
    /// <summary>
    /// Get the Reserve_teacher_protocol_title string resource
    /// </summary>
    public static final int reserve_teacher_protocol_title = 2131034682;
    /// <summary>
    /// Get the Reserve_teacher_time string resource
    /// </summary>
    public static final int reserve_teacher_time = 2131034683;
    /// <summary>
    /// Get the Reserve_teacher_title string resource
    /// </summary>
    public static final int reserve_teacher_title = 2131034684;
    /// <summary>
    /// Get the Reserve_teacher_total_money string resource
    /// </summary>
    public static final int reserve_teacher_total_money = 2131034685;
    /// <summary>
    /// Get the Sava_text string resource
    /// </summary>
    public static final int sava_text = 2131034686;
    /// <summary>
    /// Get the Science_student string resource
    /// </summary>
    public static final int science_student = 2131034687;
    /// <summary>
    /// Get the Score_too_low string resource
    /// </summary>
    public static final int score_too_low = 2131034688;
    /// <summary>
    /// Get the Search_input_hint string resource
    /// </summary>
    public static final int search_input_hint = 2131034689;
    /// <summary>
    /// Get the Search_title string resource
    /// </summary>
    public static final int search_title = 2131034690;
    /// <summary>
    /// Get the Search_word_empty string resource
    /// </summary>
    public static final int search_word_empty = 2131034691;
    /// <summary>
    /// Get the Select_city_title string resource
    /// </summary>
    public static final int select_city_title = 2131034692;
    /// <summary>
    /// Get the Select_college string resource
    /// </summary>
    public static final int select_college = 2131034693;
    /// <summary>
    /// Get the Select_district_title string resource
    /// </summary>
    public static final int select_district_title = 2131034694;
    /// <summary>
    /// Get the Select_province_title string resource
    /// </summary>
    public static final int select_province_title = 2131034695;
    /// <summary>
    /// Get the Select_school_title string resource
    /// </summary>
    public static final int select_school_title = 2131034696;
    /// <summary>
    /// Get the Send_fail string resource
    /// </summary>
    public static final int send_fail = 2131034697;
    /// <summary>
    /// Get the Settingfragment_about_us_tip string resource
    /// </summary>
    public static final int settingfragment_about_us_tip = 2131034698;
    /// <summary>
    /// Get the Settingfragment_app_feedback_tip string resource
    /// </summary>
    public static final int settingfragment_app_feedback_tip = 2131034699;
    /// <summary>
    /// Get the Settingfragment_app_recommend_tip string resource
    /// </summary>
    public static final int settingfragment_app_recommend_tip = 2131034700;
    /// <summary>
    /// Get the Settingfragment_clear_cache_tip string resource
    /// </summary>
    public static final int settingfragment_clear_cache_tip = 2131034701;
    /// <summary>
    /// Get the Settingfragment_comment_score_tip string resource
    /// </summary>
    public static final int settingfragment_comment_score_tip = 2131034702;
    /// <summary>
    /// Get the Settingfragment_feedback_tip string resource
    /// </summary>
    public static final int settingfragment_feedback_tip = 2131034703;
    /// <summary>
    /// Get the Settingfragment_no_wifi_play_switch_tip string resource
    /// </summary>
    public static final int settingfragment_no_wifi_play_switch_tip = 2131034704;
    /// <summary>
    /// Get the Settingfragment_push_tip string resource
    /// </summary>
    public static final int settingfragment_push_tip = 2131034705;
    /// <summary>
    /// Get the Settingfragment_version_upgrade_tip string resource
    /// </summary>
    public static final int settingfragment_version_upgrade_tip = 2131034706;
    /// <summary>
    /// Get the Show_text_picture string resource
    /// </summary>
    public static final int show_text_picture = 2131034707;
    /// <summary>
    /// Get the Show_text_voice string resource
    /// </summary>
    public static final int show_text_voice = 2131034708;
    /// <summary>
    /// Get the Splash_app_version string resource
    /// </summary>
    public static final int splash_app_version = 2131034709;
    /// <summary>
    /// Get the Statistics string resource
    /// </summary>
    public static final int statistics = 2131034710;
    /// <summary>
    /// Get the Statistics_tip string resource
    /// </summary>
    public static final int statistics_tip = 2131034711;
    /// <summary>
    /// Get the Status_account_forbidden_content string resource
    /// </summary>
    public static final int status_account_forbidden_content = 2131034712;
    /// <summary>
    /// Get the Status_sign_in_other_device_content string resource
    /// </summary>
    public static final int status_sign_in_other_device_content = 2131034713;
    /// <summary>
    /// Get the Status_sign_in_other_device_title string resource
    /// </summary>
    public static final int status_sign_in_other_device_title = 2131034714;
    /// <summary>
    /// Get the Status_time_out_content string resource
    /// </summary>
    public static final int status_time_out_content = 2131034715;
    /// <summary>
    /// Get the Status_time_out_title string resource
    /// </summary>
    public static final int status_time_out_title = 2131034716;
    /// <summary>
    /// Get the Subject_des string resource
    /// </summary>
    public static final int subject_des = 2131034717;
    /// <summary>
    /// Get the Task_deleted_data_tip string resource
    /// </summary>
    public static final int task_deleted_data_tip = 2131034718;
    /// <summary>
    /// Get the Td_app_id string resource
    /// </summary>
    public static final int td_app_id = 2131034719;
    /// <summary>
    /// Get the Teacher_can_not_excute_operation string resource
    /// </summary>
    public static final int teacher_can_not_excute_operation = 2131034720;
    /// <summary>
    /// Get the Teacher_chat_common_forbidden string resource
    /// </summary>
    public static final int teacher_chat_common_forbidden = 2131034721;
    /// <summary>
    /// Get the Teacher_comment_list_title_text string resource
    /// </summary>
    public static final int teacher_comment_list_title_text = 2131034722;
    /// <summary>
    /// Get the Teacher_consultation_price_format string resource
    /// </summary>
    public static final int teacher_consultation_price_format = 2131034723;
    /// <summary>
    /// Get the Teacher_course_no_info string resource
    /// </summary>
    public static final int teacher_course_no_info = 2131034724;
    /// <summary>
    /// Get the Teacher_course_pull_init_label string resource
    /// </summary>
    public static final int teacher_course_pull_init_label = 2131034725;
    /// <summary>
    /// Get the Teacher_course_pull_refresh_label string resource
    /// </summary>
    public static final int teacher_course_pull_refresh_label = 2131034726;
    /// <summary>
    /// Get the Teacher_evaluator_publish_content_error_cannot_empty string resource
    /// </summary>
    public static final int teacher_evaluator_publish_content_error_cannot_empty = 2131034727;
    /// <summary>
    /// Get the Teacher_evaluator_publish_content_error_contain_forbidden_words string resource
    /// </summary>
    public static final int teacher_evaluator_publish_content_error_contain_forbidden_words = 2131034728;
    /// <summary>
    /// Get the Teacher_evaluator_publish_content_error_meet_limit string resource
    /// </summary>
    public static final int teacher_evaluator_publish_content_error_meet_limit = 2131034729;
    /// <summary>
    /// Get the Teacher_evaluator_publish_content_error_not_allowed string resource
    /// </summary>
    public static final int teacher_evaluator_publish_content_error_not_allowed = 2131034730;
    /// <summary>
    /// Get the Teacher_evaluator_publish_content_post_failed string resource
    /// </summary>
    public static final int teacher_evaluator_publish_content_post_failed = 2131034731;
    /// <summary>
    /// Get the Teacher_evaluator_publish_content_post_success string resource
    /// </summary>
    public static final int teacher_evaluator_publish_content_post_success = 2131034732;
    /// <summary>
    /// Get the Teacher_evaluator_publish_content_tip string resource
    /// </summary>
    public static final int teacher_evaluator_publish_content_tip = 2131034733;
    /// <summary>
    /// Get the Teacher_evaluator_publish_content_waiting string resource
    /// </summary>
    public static final int teacher_evaluator_publish_content_waiting = 2131034734;
    /// <summary>
    /// Get the Teacher_evaluator_publish_discard_content_confirm string resource
    /// </summary>
    public static final int teacher_evaluator_publish_discard_content_confirm = 2131034735;
    /// <summary>
    /// Get the Teacher_gift_list_title_text string resource
    /// </summary>
    public static final int teacher_gift_list_title_text = 2131034736;
    /// <summary>
    /// Get the Teacher_new_msgs_title string resource
    /// </summary>
    public static final int teacher_new_msgs_title = 2131034737;
    /// <summary>
    /// Get the Teacher_no_info string resource
    /// </summary>
    public static final int teacher_no_info = 2131034738;
    /// <summary>
    /// Get the Teacher_send_gift_content_tip string resource
    /// </summary>
    public static final int teacher_send_gift_content_tip = 2131034739;
    /// <summary>
    /// Get the Teacher_send_gift_discard_confirm string resource
    /// </summary>
    public static final int teacher_send_gift_discard_confirm = 2131034740;
    /// <summary>
    /// Get the Teacher_send_gift_error_contain_forbidden_words string resource
    /// </summary>
    public static final int teacher_send_gift_error_contain_forbidden_words = 2131034741;
    /// <summary>
    /// Get the Teacher_send_gift_error_free_can_not_send_frequently string resource
    /// </summary>
    public static final int teacher_send_gift_error_free_can_not_send_frequently = 2131034742;
    /// <summary>
    /// Get the Teacher_send_gift_error_publish_post_forbidden string resource
    /// </summary>
    public static final int teacher_send_gift_error_publish_post_forbidden = 2131034743;
    /// <summary>
    /// Get the Teacher_send_gift_failed_text string resource
    /// </summary>
    public static final int teacher_send_gift_failed_text = 2131034744;
    /// <summary>
    /// Get the Teacher_send_gift_success_text string resource
    /// </summary>
    public static final int teacher_send_gift_success_text = 2131034745;
    /// <summary>
    /// Get the Teacher_send_gift_title_text string resource
    /// </summary>
    public static final int teacher_send_gift_title_text = 2131034746;
    /// <summary>
    /// Get the Teacher_service_type_picture_description string resource
    /// </summary>
    public static final int teacher_service_type_picture_description = 2131034747;
    /// <summary>
    /// Get the Teacher_service_type_picture_introduction string resource
    /// </summary>
    public static final int teacher_service_type_picture_introduction = 2131034748;
    /// <summary>
    /// Get the Teacher_service_type_picture_name string resource
    /// </summary>
    public static final int teacher_service_type_picture_name = 2131034749;
    /// <summary>
    /// Get the Teacher_service_type_telephone_description string resource
    /// </summary>
    public static final int teacher_service_type_telephone_description = 2131034750;
    /// <summary>
    /// Get the Teacher_service_type_telephone_introduction string resource
    /// </summary>
    public static final int teacher_service_type_telephone_introduction = 2131034751;
    /// <summary>
    /// Get the Teacher_service_type_telephone_name string resource
    /// </summary>
    public static final int teacher_service_type_telephone_name = 2131034752;
    /// <summary>
    /// Get the Teacher_service_volunteer_scheme_evaluation string resource
    /// </summary>
    public static final int teacher_service_volunteer_scheme_evaluation = 2131034753;
    /// <summary>
    /// Get the Teacher_service_volunteer_usingTheProcess string resource
    /// </summary>
    public static final int teacher_service_volunteer_usingTheProcess = 2131034754;
    /// <summary>
    /// Get the Teacher_service_volunteer_usingTheProcess_content string resource
    /// </summary>
    public static final int teacher_service_volunteer_usingTheProcess_content = 2131034755;
    /// <summary>
    /// Get the Test_dialog_title string resource
    /// </summary>
    public static final int test_dialog_title = 2131034756;
    /// <summary>
    /// Get the Test_dialog_vip_quit_title string resource
    /// </summary>
    public static final int test_dialog_vip_quit_title = 2131034757;
    /// <summary>
    /// Get the Test_dialog_vip_recommend_cancel string resource
    /// </summary>
    public static final int test_dialog_vip_recommend_cancel = 2131034758;
    /// <summary>
    /// Get the Test_dialog_vip_recommend_ok string resource
    /// </summary>
    public static final int test_dialog_vip_recommend_ok = 2131034759;
    /// <summary>
    /// Get the Test_dialog_vip_recommend_title string resource
    /// </summary>
    public static final int test_dialog_vip_recommend_title = 2131034760;
    /// <summary>
    /// Get the Test_dialog_vip_title string resource
    /// </summary>
    public static final int test_dialog_vip_title = 2131034761;
    /// <summary>
    /// Get the Test_submit string resource
    /// </summary>
    public static final int test_submit = 2131034762;
    /// <summary>
    /// Get the Test_vip_submit string resource
    /// </summary>
    public static final int test_vip_submit = 2131034763;
    /// <summary>
    /// Get the Text_capture string resource
    /// </summary>
    public static final int text_capture = 2131034764;
    /// <summary>
    /// Get the Text_i_agree string resource
    /// </summary>
    public static final int text_i_agree = 2131034765;
    /// <summary>
    /// Get the Text_picture string resource
    /// </summary>
    public static final int text_picture = 2131034766;
    /// <summary>
    /// Get the Text_user_agreement string resource
    /// </summary>
    public static final int text_user_agreement = 2131034767;
    /// <summary>
    /// Get the Time_to_say string resource
    /// </summary>
    public static final int time_to_say = 2131034768;
    /// <summary>
    /// Get the Title_activity_all_select string resource
    /// </summary>
    public static final int title_activity_all_select = 2131034769;
    /// <summary>
    /// Get the Title_activity_college_and_major string resource
    /// </summary>
    public static final int title_activity_college_and_major = 2131034770;
    /// <summary>
    /// Get the Title_activity_college_batch string resource
    /// </summary>
    public static final int title_activity_college_batch = 2131034771;
    /// <summary>
    /// Get the Title_activity_college_search string resource
    /// </summary>
    public static final int title_activity_college_search = 2131034772;
    /// <summary>
    /// Get the Title_activity_feed_back string resource
    /// </summary>
    public static final int title_activity_feed_back = 2131034773;
    /// <summary>
    /// Get the Title_activity_hot_search string resource
    /// </summary>
    public static final int title_activity_hot_search = 2131034774;
    /// <summary>
    /// Get the Title_activity_paul_admitted string resource
    /// </summary>
    public static final int title_activity_paul_admitted = 2131034775;
    /// <summary>
    /// Get the Title_activity_professional_test_reprort string resource
    /// </summary>
    public static final int title_activity_professional_test_reprort = 2131034776;
    /// <summary>
    /// Get the Title_activity_vipreprot_list string resource
    /// </summary>
    public static final int title_activity_vipreprot_list = 2131034777;
    /// <summary>
    /// Get the Title_suggest string resource
    /// </summary>
    public static final int title_suggest = 2131034778;
    /// <summary>
    /// Get the Total_ranking_tip string resource
    /// </summary>
    public static final int total_ranking_tip = 2131034779;
    /// <summary>
    /// Get the Type_no_limit string resource
    /// </summary>
    public static final int type_no_limit = 2131034780;
    /// <summary>
    /// Get the Umeng_example_home_btn_plus string resource
    /// </summary>
    public static final int umeng_example_home_btn_plus = 2131034781;
    /// <summary>
    /// Get the Umeng_socialize_back string resource
    /// </summary>
    public static final int umeng_socialize_back = 2131034782;
    /// <summary>
    /// Get the Umeng_socialize_cancel_btn_str string resource
    /// </summary>
    public static final int umeng_socialize_cancel_btn_str = 2131034783;
    /// <summary>
    /// Get the Umeng_socialize_comment string resource
    /// </summary>
    public static final int umeng_socialize_comment = 2131034784;
    /// <summary>
    /// Get the Umeng_socialize_comment_detail string resource
    /// </summary>
    public static final int umeng_socialize_comment_detail = 2131034785;
    /// <summary>
    /// Get the Umeng_socialize_content_hint string resource
    /// </summary>
    public static final int umeng_socialize_content_hint = 2131034786;
    /// <summary>
    /// Get the Umeng_socialize_friends string resource
    /// </summary>
    public static final int umeng_socialize_friends = 2131034787;
    /// <summary>
    /// Get the Umeng_socialize_img_des string resource
    /// </summary>
    public static final int umeng_socialize_img_des = 2131034788;
    /// <summary>
    /// Get the Umeng_socialize_login string resource
    /// </summary>
    public static final int umeng_socialize_login = 2131034789;
    /// <summary>
    /// Get the Umeng_socialize_login_qq string resource
    /// </summary>
    public static final int umeng_socialize_login_qq = 2131034790;
    /// <summary>
    /// Get the Umeng_socialize_msg_hor string resource
    /// </summary>
    public static final int umeng_socialize_msg_hor = 2131034791;
    /// <summary>
    /// Get the Umeng_socialize_msg_min string resource
    /// </summary>
    public static final int umeng_socialize_msg_min = 2131034792;
    /// <summary>
    /// Get the Umeng_socialize_msg_sec string resource
    /// </summary>
    public static final int umeng_socialize_msg_sec = 2131034793;
    /// <summary>
    /// Get the Umeng_socialize_near_At string resource
    /// </summary>
    public static final int umeng_socialize_near_At = 2131034794;
    /// <summary>
    /// Get the Umeng_socialize_network_break_alert string resource
    /// </summary>
    public static final int umeng_socialize_network_break_alert = 2131034795;
    /// <summary>
    /// Get the Umeng_socialize_send string resource
    /// </summary>
    public static final int umeng_socialize_send = 2131034796;
    /// <summary>
    /// Get the Umeng_socialize_send_btn_str string resource
    /// </summary>
    public static final int umeng_socialize_send_btn_str = 2131034797;
    /// <summary>
    /// Get the Umeng_socialize_share string resource
    /// </summary>
    public static final int umeng_socialize_share = 2131034798;
    /// <summary>
    /// Get the Umeng_socialize_share_content string resource
    /// </summary>
    public static final int umeng_socialize_share_content = 2131034799;
    /// <summary>
    /// Get the Umeng_socialize_text_add_custom_platform string resource
    /// </summary>
    public static final int umeng_socialize_text_add_custom_platform = 2131034800;
    /// <summary>
    /// Get the Umeng_socialize_text_authorize string resource
    /// </summary>
    public static final int umeng_socialize_text_authorize = 2131034801;
    /// <summary>
    /// Get the Umeng_socialize_text_choose_account string resource
    /// </summary>
    public static final int umeng_socialize_text_choose_account = 2131034802;
    /// <summary>
    /// Get the Umeng_socialize_text_comment_hint string resource
    /// </summary>
    public static final int umeng_socialize_text_comment_hint = 2131034803;
    /// <summary>
    /// Get the Umeng_socialize_text_douban_key string resource
    /// </summary>
    public static final int umeng_socialize_text_douban_key = 2131034804;
    /// <summary>
    /// Get the Umeng_socialize_text_friend_list string resource
    /// </summary>
    public static final int umeng_socialize_text_friend_list = 2131034805;
    /// <summary>
    /// Get the Umeng_socialize_text_loading_message string resource
    /// </summary>
    public static final int umeng_socialize_text_loading_message = 2131034806;
    /// <summary>
    /// Get the Umeng_socialize_text_login_fail string resource
    /// </summary>
    public static final int umeng_socialize_text_login_fail = 2131034807;
    /// <summary>
    /// Get the Umeng_socialize_text_qq_key string resource
    /// </summary>
    public static final int umeng_socialize_text_qq_key = 2131034808;
    /// <summary>
    /// Get the Umeng_socialize_text_qq_zone_key string resource
    /// </summary>
    public static final int umeng_socialize_text_qq_zone_key = 2131034809;
    /// <summary>
    /// Get the Umeng_socialize_text_renren_key string resource
    /// </summary>
    public static final int umeng_socialize_text_renren_key = 2131034810;
    /// <summary>
    /// Get the Umeng_socialize_text_sina_key string resource
    /// </summary>
    public static final int umeng_socialize_text_sina_key = 2131034811;
    /// <summary>
    /// Get the Umeng_socialize_text_tencent_key string resource
    /// </summary>
    public static final int umeng_socialize_text_tencent_key = 2131034812;
    /// <summary>
    /// Get the Umeng_socialize_text_tencent_no_connection string resource
    /// </summary>
    public static final int umeng_socialize_text_tencent_no_connection = 2131034813;
    /// <summary>
    /// Get the Umeng_socialize_text_tencent_no_install string resource
    /// </summary>
    public static final int umeng_socialize_text_tencent_no_install = 2131034814;
    /// <summary>
    /// Get the Umeng_socialize_text_tencent_oauth_login_fail string resource
    /// </summary>
    public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131034815;
    /// <summary>
    /// Get the Umeng_socialize_text_tencent_version_no_match string resource
    /// </summary>
    public static final int umeng_socialize_text_tencent_version_no_match = 2131034816;
    /// <summary>
    /// Get the Umeng_socialize_text_ucenter string resource
    /// </summary>
    public static final int umeng_socialize_text_ucenter = 2131034817;
    /// <summary>
    /// Get the Umeng_socialize_text_unauthorize string resource
    /// </summary>
    public static final int umeng_socialize_text_unauthorize = 2131034818;
    /// <summary>
    /// Get the Umeng_socialize_text_visitor string resource
    /// </summary>
    public static final int umeng_socialize_text_visitor = 2131034819;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting = 2131034820;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_message string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_message = 2131034821;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_qq string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_qq = 2131034822;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_qzone string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_qzone = 2131034823;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_redirect string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_redirect = 2131034824;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_share string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_share = 2131034825;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_weixin string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_weixin = 2131034826;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_weixin_circle string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_weixin_circle = 2131034827;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_yixin string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_yixin = 2131034828;
    /// <summary>
    /// Get the Umeng_socialize_text_waitting_yixin_circle string resource
    /// </summary>
    public static final int umeng_socialize_text_waitting_yixin_circle = 2131034829;
    /// <summary>
    /// Get the Umeng_socialize_text_weixin_circle_key string resource
    /// </summary>
    public static final int umeng_socialize_text_weixin_circle_key = 2131034830;
    /// <summary>
    /// Get the Umeng_socialize_text_weixin_key string resource
    /// </summary>
    public static final int umeng_socialize_text_weixin_key = 2131034831;
    /// <summary>
    /// Get the Umeng_socialize_tip_blacklist string resource
    /// </summary>
    public static final int umeng_socialize_tip_blacklist = 2131034832;
    /// <summary>
    /// Get the Umeng_socialize_tip_loginfailed string resource
    /// </summary>
    public static final int umeng_socialize_tip_loginfailed = 2131034833;
    /// <summary>
    /// Get the Umeng_socialize_ucenter_login_title_guide string resource
    /// </summary>
    public static final int umeng_socialize_ucenter_login_title_guide = 2131034834;
    /// <summary>
    /// Get the Umeng_socialize_ucenter_login_title_platform string resource
    /// </summary>
    public static final int umeng_socialize_ucenter_login_title_platform = 2131034835;
    /// <summary>
    /// Get the Unexpand_all string resource
    /// </summary>
    public static final int unexpand_all = 2131034836;
    /// <summary>
    /// Get the Unfocus_result_fail string resource
    /// </summary>
    public static final int unfocus_result_fail = 2131034837;
    /// <summary>
    /// Get the Unfocus_result_success string resource
    /// </summary>
    public static final int unfocus_result_success = 2131034838;
    /// <summary>
    /// Get the Unfollow_question string resource
    /// </summary>
    public static final int unfollow_question = 2131034839;
    /// <summary>
    /// Get the Unknown_ranking string resource
    /// </summary>
    public static final int unknown_ranking = 2131034840;
    /// <summary>
    /// Get the User_activation_code string resource
    /// </summary>
    public static final int user_activation_code = 2131034841;
    /// <summary>
    /// Get the User_area string resource
    /// </summary>
    public static final int user_area = 2131034842;
    /// <summary>
    /// Get the User_bind_phone_tip string resource
    /// </summary>
    public static final int user_bind_phone_tip = 2131034843;
    /// <summary>
    /// Get the User_confirm_password string resource
    /// </summary>
    public static final int user_confirm_password = 2131034844;
    /// <summary>
    /// Get the User_gender string resource
    /// </summary>
    public static final int user_gender = 2131034845;
    /// <summary>
    /// Get the User_header string resource
    /// </summary>
    public static final int user_header = 2131034846;
    /// <summary>
    /// Get the User_hint string resource
    /// </summary>
    public static final int user_hint = 2131034847;
    /// <summary>
    /// Get the User_nickname string resource
    /// </summary>
    public static final int user_nickname = 2131034848;
    /// <summary>
    /// Get the User_nickname_input_hint string resource
    /// </summary>
    public static final int user_nickname_input_hint = 2131034849;
    /// <summary>
    /// Get the User_not_login string resource
    /// </summary>
    public static final int user_not_login = 2131034850;
    /// <summary>
    /// Get the User_phone string resource
    /// </summary>
    public static final int user_phone = 2131034851;
    /// <summary>
    /// Get the User_profile_class_info_title string resource
    /// </summary>
    public static final int user_profile_class_info_title = 2131034852;
    /// <summary>
    /// Get the User_profile_class_info_toast string resource
    /// </summary>
    public static final int user_profile_class_info_toast = 2131034853;
    /// <summary>
    /// Get the User_profile_class_info_vip_toast string resource
    /// </summary>
    public static final int user_profile_class_info_vip_toast = 2131034854;
    /// <summary>
    /// Get the User_reset_password string resource
    /// </summary>
    public static final int user_reset_password = 2131034855;
    /// <summary>
    /// Get the User_school string resource
    /// </summary>
    public static final int user_school = 2131034856;
    /// <summary>
    /// Get the User_school_input_hint string resource
    /// </summary>
    public static final int user_school_input_hint = 2131034857;
    /// <summary>
    /// Get the User_school_input_hint_1 string resource
    /// </summary>
    public static final int user_school_input_hint_1 = 2131034858;
    /// <summary>
    /// Get the User_set_nickname string resource
    /// </summary>
    public static final int user_set_nickname = 2131034859;
    /// <summary>
    /// Get the Useremail string resource
    /// </summary>
    public static final int useremail = 2131034860;
    /// <summary>
    /// Get the Userphone_hint string resource
    /// </summary>
    public static final int userphone_hint = 2131034861;
    /// <summary>
    /// Get the Userphone_tip string resource
    /// </summary>
    public static final int userphone_tip = 2131034862;
    /// <summary>
    /// Get the Userpw_not_null string resource
    /// </summary>
    public static final int userpw_not_null = 2131034863;
    /// <summary>
    /// Get the Verify_fiald_tip string resource
    /// </summary>
    public static final int verify_fiald_tip = 2131034864;
    /// <summary>
    /// Get the View_shared_errorView_message_noData_search_college string resource
    /// </summary>
    public static final int view_shared_errorView_message_noData_search_college = 2131034865;
    /// <summary>
    /// Get the View_shared_errorView_message_noData_search_major string resource
    /// </summary>
    public static final int view_shared_errorView_message_noData_search_major = 2131034866;
    /// <summary>
    /// Get the View_shared_errorview_message_error string resource
    /// </summary>
    public static final int view_shared_errorview_message_error = 2131034867;
    /// <summary>
    /// Get the View_shared_errorview_message_error_h5 string resource
    /// </summary>
    public static final int view_shared_errorview_message_error_h5 = 2131034868;
    /// <summary>
    /// Get the View_shared_errorview_message_networknoavailable_taast string resource
    /// </summary>
    public static final int view_shared_errorview_message_networknoavailable_taast = 2131034869;
    /// <summary>
    /// Get the View_shared_errorview_message_networknotavailable string resource
    /// </summary>
    public static final int view_shared_errorview_message_networknotavailable = 2131034870;
    /// <summary>
    /// Get the View_shared_errorview_message_nodata string resource
    /// </summary>
    public static final int view_shared_errorview_message_nodata = 2131034871;
    /// <summary>
    /// Get the View_shared_errorview_message_nodata_toast string resource
    /// </summary>
    public static final int view_shared_errorview_message_nodata_toast = 2131034872;
    /// <summary>
    /// Get the View_shared_errorview_message_nofound string resource
    /// </summary>
    public static final int view_shared_errorview_message_nofound = 2131034873;
    /// <summary>
    /// Get the View_shared_headbar_about_feedback string resource
    /// </summary>
    public static final int view_shared_headbar_about_feedback = 2131034874;
    /// <summary>
    /// Get the View_shared_headbar_about_title string resource
    /// </summary>
    public static final int view_shared_headbar_about_title = 2131034875;
    /// <summary>
    /// Get the View_shared_headbar_my_lorrorex_modifypassword_title string resource
    /// </summary>
    public static final int view_shared_headbar_my_lorrorex_modifypassword_title = 2131034876;
    /// <summary>
    /// Get the View_shared_headbar_my_lorrorex_title string resource
    /// </summary>
    public static final int view_shared_headbar_my_lorrorex_title = 2131034877;
    /// <summary>
    /// Get the View_shared_headbar_my_wealth_title string resource
    /// </summary>
    public static final int view_shared_headbar_my_wealth_title = 2131034878;
    /// <summary>
    /// Get the View_shared_headbar_personality_test_enter_title string resource
    /// </summary>
    public static final int view_shared_headbar_personality_test_enter_title = 2131034879;
    /// <summary>
    /// Get the View_shared_headbar_setting_title string resource
    /// </summary>
    public static final int view_shared_headbar_setting_title = 2131034880;
    /// <summary>
    /// Get the View_shared_headbar_user_protocol_title string resource
    /// </summary>
    public static final int view_shared_headbar_user_protocol_title = 2131034881;
    /// <summary>
    /// Get the VipReport_barTitle string resource
    /// </summary>
    public static final int vipReport_barTitle = 2131034882;
    /// <summary>
    /// Get the Vip_title_professional_revelation string resource
    /// </summary>
    public static final int vip_title_professional_revelation = 2131034883;
    /// <summary>
    /// Get the Vip_title_recommended_college string resource
    /// </summary>
    public static final int vip_title_recommended_college = 2131034884;
    /// <summary>
    /// Get the Vip_title_recommended_college_count string resource
    /// </summary>
    public static final int vip_title_recommended_college_count = 2131034885;
    /// <summary>
    /// Get the Vip_title_recommended_college_safe string resource
    /// </summary>
    public static final int vip_title_recommended_college_safe = 2131034886;
    /// <summary>
    /// Get the Vip_title_recommended_college_sprint string resource
    /// </summary>
    public static final int vip_title_recommended_college_sprint = 2131034887;
    /// <summary>
    /// Get the Vip_title_recommended_college_suggest string resource
    /// </summary>
    public static final int vip_title_recommended_college_suggest = 2131034888;
    /// <summary>
    /// Get the Vip_title_recommended_professional string resource
    /// </summary>
    public static final int vip_title_recommended_professional = 2131034889;
    /// <summary>
    /// Get the Vip_title_test_reprot string resource
    /// </summary>
    public static final int vip_title_test_reprot = 2131034890;
    /// <summary>
    /// Get the Voice_record_remain_time_tip string resource
    /// </summary>
    public static final int voice_record_remain_time_tip = 2131034891;
    /// <summary>
    /// Get the Voice_recorder_delete_voice_recorder_file_confirm string resource
    /// </summary>
    public static final int voice_recorder_delete_voice_recorder_file_confirm = 2131034892;
    /// <summary>
    /// Get the Voice_recorder_no_exist_sdcard string resource
    /// </summary>
    public static final int voice_recorder_no_exist_sdcard = 2131034893;
    /// <summary>
    /// Get the Voice_recorder_no_permit string resource
    /// </summary>
    public static final int voice_recorder_no_permit = 2131034894;
    /// <summary>
    /// Get the Voice_recorder_play_error string resource
    /// </summary>
    public static final int voice_recorder_play_error = 2131034895;
    /// <summary>
    /// Get the Voice_recorder_press_to_record string resource
    /// </summary>
    public static final int voice_recorder_press_to_record = 2131034896;
    /// <summary>
    /// Get the Voice_recorder_release_finish_record string resource
    /// </summary>
    public static final int voice_recorder_release_finish_record = 2131034897;
    /// <summary>
    /// Get the Voice_recorder_too_short string resource
    /// </summary>
    public static final int voice_recorder_too_short = 2131034898;
    /// <summary>
    /// Get the Wifi_recommended_body string resource
    /// </summary>
    public static final int wifi_recommended_body = 2131034899;
    /// <summary>
    /// Get the Wifi_recommended_title string resource
    /// </summary>
    public static final int wifi_recommended_title = 2131034900;
    /// <summary>
    /// Get the Wifi_required_body string resource
    /// </summary>
    public static final int wifi_required_body = 2131034901;
    /// <summary>
    /// Get the Wifi_required_title string resource
    /// </summary>
    public static final int wifi_required_title = 2131034902;
    /// <summary>
    /// Get the Wx_share_content string resource
    /// </summary>
    public static final int wx_share_content = 2131034903;
    /// <summary>
    /// Get the Yiben_expect_line_tip string resource
    /// </summary>
    public static final int yiben_expect_line_tip = 2131034904;
    /// <summary>
    /// Get the Yiben_expect_probility_tip string resource
    /// </summary>
    public static final int yiben_expect_probility_tip = 2131034905;
    /// <summary>
    /// Get the Yiben_history_line_tip string resource
    /// </summary>
    public static final int yiben_history_line_tip = 2131034906;
}
