/*
 * Gives each name below a fixed int identifier, so other code can refer to a layout resource by a
 * constant instead of a raw number. The class holds only static final int fields with literal
 * values: it has no methods and no instance state, and every read is a plain field access. The
 * values form one unbroken ascending run from 2130903040 to 2130903402, each line one above the
 * line before it, for 363 distinct identifiers. Read top to bottom, the names also ascend in
 * character-code order, so list position, name order and value order all agree.
 */
package com.lorrorex.zhiyuan;

/**
 * Marked final so it cannot be extended. Since no constructor is declared, Java still supplies a
 * default one, but an instance would hold nothing, because every field is static and is read
 * through the class name.
 */
public final class LayoutIds {
    /**
     * Each field is a compile-time constant, so javac copies the number itself into every class
     * that reads it. A changed value here reaches only the callers that are recompiled. Each
     * constant can also serve as a switch case label, where two equal labels would be a compile
     * error. This first entry opens the abc_ group.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    /**
     * Values stay distinct only because each is exactly one above the previous one. Inserting a
     * new name here in name order would mean raising every later value by one, for example
     * abc_list_menu_item_checkbox from 2130903053 to 2130903054. Reusing an existing number
     * instead would let two names share an int, and code comparing the ids could no longer tell
     * them apart.
     */
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    /**
     * Closes the abc_ group, which has 2130903064 - 2130903040 + 1 = 25 entries. The next value,
     * 2130903065, goes straight to the activity_ group, so there is no gap between groups anywhere
     * in the run.
     */
    public static final int abc_select_dialog_material = 2130903064;
    /**
     * The activity_ names run from 2130903065 here to activity_welcome at 2130903131. That is
     * 2130903131 - 2130903065 + 1 = 67 entries, the second largest prefix group after view_.
     */
    public static final int activity_aboutativity = 2130903065;
    public static final int activity_album_list = 2130903066;
    public static final int activity_album_photo_wall = 2130903067;
    public static final int activity_all_select = 2130903068;
    public static final int activity_college_and_major = 2130903069;
    public static final int activity_college_batch = 2130903070;
    /**
     * activity_college_batch comes before activity_college_batchqueryactivity because a name that
     * is a prefix of another sorts first, so the shorter name holds 2130903070 and the longer one
     * 2130903071.
     */
    public static final int activity_college_batchqueryactivity = 2130903071;
    public static final int activity_college_compare = 2130903072;
    public static final int activity_college_detail = 2130903073;
    public static final int activity_college_list = 2130903074;
    public static final int activity_college_or_major_search = 2130903075;
    public static final int activity_college_professionall_activity = 2130903076;
    public static final int activity_college_ranking = 2130903077;
    public static final int activity_college_ranklistactivity_layout = 2130903078;
    public static final int activity_college_relative_info = 2130903079;
    public static final int activity_consultation_search = 2130903080;
    public static final int activity_coustom_webviewactivity = 2130903081;
    public static final int activity_coustom_webviewfragment = 2130903082;
    public static final int activity_feedback_activity = 2130903083;
    public static final int activity_fragment_find_major_layout = 2130903084;
    public static final int activity_fragment_wrapper_layout = 2130903085;
    public static final int activity_home_loveshare = 2130903086;
    public static final int activity_image_browse = 2130903087;
    public static final int activity_loveshare_hot = 2130903088;
    /**
     * A value converts to its place in the list by subtracting the first value. Here 2130903089 -
     * 2130903040 = 49, so activity_main sits at place 49, the fiftieth entry, with
     * abc_action_bar_title_item at place 0.
     */
    public static final int activity_main = 2130903089;
    public static final int activity_major_all = 2130903090;
    public static final int activity_major_detail = 2130903091;
    public static final int activity_major_detail_new = 2130903092;
    public static final int activity_major_orderby = 2130903093;
    public static final int activity_major_orderby_list = 2130903094;
    public static final int activity_major_select = 2130903095;
    public static final int activity_my_interestingcollege = 2130903096;
    public static final int activity_my_interestingmajor = 2130903097;
    /**
     * activity_myfollowteacher follows activity_my_interestingmajor because, at the character
     * after activity_my, '_' sorts before 'f'.
     */
    public static final int activity_myfollowteacher = 2130903098;
    public static final int activity_mylexue_accountsafeactivity = 2130903099;
    public static final int activity_mylexue_modifypasswordactivity = 2130903100;
    public static final int activity_mylexue_userinfoactivity = 2130903101;
    public static final int activity_pay_wxpayentryactivity = 2130903102;
    public static final int activity_personality_test = 2130903103;
    public static final int activity_personality_test_enter = 2130903104;
    public static final int activity_personality_vip_test = 2130903105;
    public static final int activity_personality_vip_test_headerfooter = 2130903106;
    public static final int activity_photo_browser = 2130903107;
    public static final int activity_product_pay_activity = 2130903108;
    public static final int activity_profession_test_vipreprort = 2130903109;
    public static final int activity_purchaseassessment = 2130903110;
    public static final int activity_purchaseservice = 2130903111;
    public static final int activity_purchaseunlock = 2130903112;
    public static final int activity_qa_answer_detail = 2130903113;
    public static final int activity_qa_mine = 2130903114;
    public static final int activity_qa_publish = 2130903115;
    public static final int activity_qa_question_detail = 2130903116;
    public static final int activity_qa_search = 2130903117;
    /**
     * activity_qa_search sorts ahead of activity_qacommunity because the underscore has character
     * code 95 and the letter c has 99. The whole list follows this rule: where two names first
     * differ, one with an underscore at that spot comes before one with a letter.
     */
    public static final int activity_qacommunity = 2130903118;
    public static final int activity_recommend_intro = 2130903119;
    public static final int activity_referrals_web_view_activity = 2130903120;
    public static final int activity_reserve_teacher_layout = 2130903121;
    public static final int activity_search_view = 2130903122;
    public static final int activity_shared_contentframe = 2130903123;
    public static final int activity_shared_shareactivity = 2130903124;
    public static final int activity_splash = 2130903125;
    public static final int activity_teacher_msgs_layout = 2130903126;
    public static final int activity_teacher_teachermainactivity = 2130903127;
    public static final int activity_user_registersupplyinfoactivity = 2130903128;
    public static final int activity_vipdetails_page = 2130903129;
    public static final int activity_vipreprot_list = 2130903130;
    /**
     * Last activity_ entry. The following value, 2130903132, belongs to banner_listview_footer, so
     * a new activity_ name added in order would push banner_listview_footer and every entry after
     * it up by one.
     */
    public static final int activity_welcome = 2130903131;
    public static final int banner_listview_footer = 2130903132;
    public static final int clock_anim_view = 2130903133;
    public static final int college_category_view = 2130903134;
    public static final int college_detail_empty_view = 2130903135;
    /**
     * The cube_ptr_ pair sits between college_detail_empty_view and custom_select_view because
     * "cub" sorts before "cus". The two names differ only by the _sorce suffix, and the shorter
     * name takes the lower value, 2130903136.
     */
    public static final int cube_ptr_classic_default_header = 2130903136;
    public static final int cube_ptr_classic_default_header_sorce = 2130903137;
    public static final int custom_select_view = 2130903138;
    /**
     * The design_ group has 2130903150 - 2130903139 + 1 = 12 entries.
     * design_navigation_item_subheader precedes design_navigation_menu because, at the first
     * differing character, 'i' sorts before 'm'.
     */
    public static final int design_bottom_sheet_dialog = 2130903139;
    public static final int design_layout_snackbar = 2130903140;
    public static final int design_layout_snackbar_include = 2130903141;
    public static final int design_layout_tab_icon = 2130903142;
    public static final int design_layout_tab_text = 2130903143;
    public static final int design_menu_item_action_area = 2130903144;
    public static final int design_navigation_item = 2130903145;
    public static final int design_navigation_item_header = 2130903146;
    public static final int design_navigation_item_separator = 2130903147;
    public static final int design_navigation_item_subheader = 2130903148;
    public static final int design_navigation_menu = 2130903149;
    public static final int design_navigation_menu_item = 2130903150;
    /**
     * The fragment_ group runs from 2130903151 to fragment_vipreport_list at 2130903210, which is
     * 2130903210 - 2130903151 + 1 = 60 entries.
     */
    public static final int fragment_chatroom_chatroomfragment = 2130903151;
    public static final int fragment_college_adimit = 2130903152;
    public static final int fragment_college_comment = 2130903153;
    public static final int fragment_college_compare = 2130903154;
    public static final int fragment_college_employment = 2130903155;
    public static final int fragment_college_intro = 2130903156;
    public static final int fragment_college_list = 2130903157;
    public static final int fragment_college_look = 2130903158;
    public static final int fragment_college_look_item = 2130903159;
    public static final int fragment_college_profession = 2130903160;
    public static final int fragment_college_raking = 2130903161;
    public static final int fragment_college_relative_info = 2130903162;
    public static final int fragment_college_relative_info_sub = 2130903163;
    public static final int fragment_college_relative_listview_header = 2130903164;
    public static final int fragment_consult_list_sub = 2130903165;
    public static final int fragment_find_major = 2130903166;
    public static final int fragment_home = 2130903167;
    public static final int fragment_hot_search = 2130903168;
    public static final int fragment_hot_search_college = 2130903169;
    public static final int fragment_hot_search_major = 2130903170;
    public static final int fragment_loveshare_hot_list_1_header = 2130903171;
    public static final int fragment_main_recommend = 2130903172;
    public static final int fragment_major_list = 2130903173;
    public static final int fragment_my_coupons = 2130903174;
    /**
     * fragment_my_coupons, fragment_mylexue_mylexuefragment and fragment_myorder appear in that
     * order because '_' sorts before 'l', and 'l' sorts before 'o'.
     */
    public static final int fragment_mylexue_mylexuefragment = 2130903175;
    public static final int fragment_myorder = 2130903176;
    public static final int fragment_myorder_detail = 2130903177;
    public static final int fragment_paul_admitted = 2130903178;
    public static final int fragment_pay_payfragment = 2130903179;
    public static final int fragment_photo_browser_child = 2130903180;
    public static final int fragment_professional_cousult = 2130903181;
    public static final int fragment_publish_bulletin_fragment = 2130903182;
    public static final int fragment_question_list_sub = 2130903183;
    public static final int fragment_recommended_college = 2130903184;
    public static final int fragment_select_school = 2130903185;
    public static final int fragment_setting_settingfragment = 2130903186;
    public static final int fragment_shared_photobrowserfragment = 2130903187;
    public static final int fragment_submit_volunteer = 2130903188;
    public static final int fragment_teacher_evaluate_fragment = 2130903189;
    public static final int fragment_teacher_followteacherlistfragment = 2130903190;
    public static final int fragment_teacher_sendgiftfragment = 2130903191;
    public static final int fragment_teacher_summaryinfofragment = 2130903192;
    public static final int fragment_teacher_teachercommentfragment = 2130903193;
    public static final int fragment_teacher_teachergiftfragment = 2130903194;
    public static final int fragment_teacher_teacherlistfragment = 2130903195;
    public static final int fragment_teacher_videolistfragment = 2130903196;
    public static final int fragment_test_personality = 2130903197;
    public static final int fragment_user_accountinfofragment = 2130903198;
    public static final int fragment_user_bindphoneverifyfragment = 2130903199;
    public static final int fragment_user_loginfragment = 2130903200;
    public static final int fragment_user_modifynicknamefragment = 2130903201;
    public static final int fragment_user_modifypasswordfragment = 2130903202;
    public static final int fragment_user_modifyschoolfragment = 2130903203;
    public static final int fragment_user_registerfragment = 2130903204;
    public static final int fragment_user_registersupplyinfofragment = 2130903205;
    /**
     * fragment_user_registersupplyinfofragment precedes fragment_user_registerverifyfragment
     * because 's' sorts before 'v' after the shared fragment_user_register.
     */
    public static final int fragment_user_registerverifyfragment = 2130903206;
    public static final int fragment_user_resetpasswordactivity = 2130903207;
    public static final int fragment_user_resetphonefragment = 2130903208;
    public static final int fragment_user_resetverifyfragment = 2130903209;
    public static final int fragment_vipreport_list = 2130903210;
    /**
     * framgent_bottom_navigation follows every fragment_ name because the fourth characters are
     * 'm' and 'g', and 'g' sorts first. It therefore takes 2130903211, one above
     * fragment_vipreport_list.
     */
    public static final int framgent_bottom_navigation = 2130903211;
    public static final int generate_vip_anim_layout = 2130903212;
    public static final int group_head = 2130903213;
    public static final int guide_1 = 2130903214;
    public static final int header_major_lines_list = 2130903215;
    public static final int include_viewpager = 2130903216;
    public static final int info_dialog_layout = 2130903217;
    /**
     * The item_ group runs from 2130903218 to item_type_select_list_view at 2130903251, which is
     * 2130903251 - 2130903218 + 1 = 34 entries.
     */
    public static final int item_batch_sciencebatch_list = 2130903218;
    public static final int item_college_admission = 2130903219;
    public static final int item_college_comment_list = 2130903220;
    public static final int item_college_compare = 2130903221;
    public static final int item_college_hot_major_list_view = 2130903222;
    public static final int item_college_list_layout = 2130903223;
    public static final int item_college_relative_info = 2130903224;
    public static final int item_college_relative_major_list_view = 2130903225;
    /**
     * item_cur_major_lines_list comes after all the item_college_ names because, after item_c, 'o'
     * sorts before 'u'.
     */
    public static final int item_cur_major_lines_list = 2130903226;
    public static final int item_gridview_delete_expression = 2130903227;
    public static final int item_gridview_expression = 2130903228;
    public static final int item_history_test_result = 2130903229;
    public static final int item_info_list = 2130903230;
    public static final int item_interesting_college = 2130903231;
    public static final int item_interesting_teacher = 2130903232;
    public static final int item_listview_expression = 2130903233;
    public static final int item_ls_hot_galley_list_view = 2130903234;
    public static final int item_ls_question_list_view = 2130903235;
    public static final int item_major_first = 2130903236;
    public static final int item_major_industry_list_layout = 2130903237;
    public static final int item_major_lines_list = 2130903238;
    public static final int item_major_list_view = 2130903239;
    public static final int item_major_orderby_first = 2130903240;
    public static final int item_major_orderby_list_layout = 2130903241;
    public static final int item_major_orderby_second = 2130903242;
    public static final int item_major_second = 2130903243;
    public static final int item_major_third = 2130903244;
    public static final int item_paper_list = 2130903245;
    public static final int item_province_list = 2130903246;
    public static final int item_qa_answers_list_view = 2130903247;
    public static final int item_qa_question_list_view = 2130903248;
    /**
     * item_quesion_answer_list_view follows item_qa_question_list_view because, at the character
     * after item_q, 'a' sorts before 'u'.
     */
    public static final int item_quesion_answer_list_view = 2130903249;
    public static final int item_quesion_answer_list_vip_view = 2130903250;
    public static final int item_type_select_list_view = 2130903251;
    /**
     * The layout_ group has 2130903258 - 2130903252 + 1 = 7 entries. layout_tab comes before
     * layout_tab_bottom because a name that is a prefix of another sorts first.
     */
    public static final int layout_chatroom_edit_view = 2130903252;
    public static final int layout_tab = 2130903253;
    public static final int layout_tab_bottom = 2130903254;
    public static final int layout_tab_left = 2130903255;
    public static final int layout_tab_right = 2130903256;
    public static final int layout_tab_segment = 2130903257;
    public static final int layout_tab_top = 2130903258;
    public static final int loading_view = 2130903259;
    public static final int loadmore_default_footer = 2130903260;
    public static final int loveshare_header_hot = 2130903261;
    public static final int major_first_list_item_view = 2130903262;
    public static final int major_second_group_list_item_view = 2130903263;
    public static final int major_send_level_view = 2130903264;
    public static final int major_third_level_view = 2130903265;
    public static final int major_third_list_item_view = 2130903266;
    /**
     * The notification_ group runs from 2130903267 to 2130903274, which is 8 entries.
     * notification_template_big_media comes before its _narrow variant because it is the shorter
     * prefix.
     */
    public static final int notification_media_action = 2130903267;
    public static final int notification_media_cancel_action = 2130903268;
    public static final int notification_template_big_media = 2130903269;
    public static final int notification_template_big_media_narrow = 2130903270;
    public static final int notification_template_lines = 2130903271;
    public static final int notification_template_media = 2130903272;
    public static final int notification_template_part_chronometer = 2130903273;
    public static final int notification_template_part_time = 2130903274;
    public static final int paper_question_view = 2130903275;
    /**
     * paper_question_vip_view follows paper_question_view because "vie" sorts before "vip".
     */
    public static final int paper_question_vip_view = 2130903276;
    public static final int paper_recommendedcollege_view = 2130903277;
    public static final int province_name_listview_item = 2130903278;
    public static final int publish_content_edit_cursor = 2130903279;
    public static final int pull_footer = 2130903280;
    public static final int pull_head_listview = 2130903281;
    public static final int question_list_footer_view = 2130903282;
    public static final int question_vip_list_footer_view = 2130903283;
    public static final int reserve_date_item = 2130903284;
    public static final int reserve_time_item = 2130903285;
    public static final int search_popupwindow = 2130903286;
    public static final int search_top_layout = 2130903287;
    public static final int select_dialog_item_material = 2130903288;
    public static final int select_dialog_multichoice_material = 2130903289;
    public static final int select_dialog_singlechoice_material = 2130903290;
    public static final int status_bar_ongoing_event_progress_bar = 2130903291;
    public static final int support_simple_spinner_dropdown_item = 2130903292;
    /**
     * tab_title_view sits before tabeditview_item because, at the fourth character, '_' (code 95)
     * sorts before 'e' (code 101). The two therefore hold 2130903293 and 2130903294 in that order.
     */
    public static final int tab_title_view = 2130903293;
    public static final int tabeditview_item = 2130903294;
    public static final int tagview_item = 2130903295;
    public static final int teach_msg_item_view_layout = 2130903296;
    public static final int two_text_with_arrow = 2130903297;
    public static final int umeng_socialize_oauth_dialog = 2130903298;
    public static final int umeng_socialize_titile_bar = 2130903299;
    public static final int user_class_info = 2130903300;
    public static final int user_profile_class_info_layout = 2130903301;
    /**
     * The view_ group is the largest, with 2130903401 - 2130903302 + 1 = 100 entries running to
     * view_wheel_view_area.
     */
    public static final int view_album_list_item = 2130903302;
    public static final int view_album_photo_wall_item = 2130903303;
    public static final int view_banner = 2130903304;
    public static final int view_banner_bannerview = 2130903305;
    public static final int view_chat_message_join_status_text = 2130903306;
    public static final int view_chat_new_message_row_received_picture = 2130903307;
    public static final int view_chat_new_message_row_received_text = 2130903308;
    public static final int view_chat_new_message_row_received_voice = 2130903309;
    public static final int view_chat_new_message_row_sent_picture = 2130903310;
    public static final int view_chat_new_message_row_sent_text = 2130903311;
    public static final int view_chat_new_message_row_sent_voice = 2130903312;
    public static final int view_coffee_grid_imageitem_view = 2130903313;
    /**
     * view_coffee_grid_imageitem_view precedes every view_coffeehouse_ name because, after
     * view_coffee, the next characters are '_' and 'h', and '_' sorts first.
     */
    public static final int view_coffeehouse_ls_comment_card = 2130903314;
    public static final int view_coffeehouse_ls_inputboxview = 2130903315;
    public static final int view_coffeehouse_lscommentactionview = 2130903316;
    public static final int view_coffeehouse_post_comment_card = 2130903317;
    public static final int view_coffeehouse_post_comment_replay_card = 2130903318;
    public static final int view_coffeehouse_post_inputboxview = 2130903319;
    public static final int view_coffeehouse_post_replyitemview = 2130903320;
    public static final int view_coffeehouse_post_replylistview = 2130903321;
    public static final int view_coffeehouse_postactionview = 2130903322;
    public static final int view_coffeehouse_postcomment = 2130903323;
    public static final int view_coffeehouse_postcommentactionview = 2130903324;
    public static final int view_coffeehouse_postcommentcard = 2130903325;
    public static final int view_coffeehouse_postimagegridview = 2130903326;
    public static final int view_college_batchqueryactivity_popupwindow = 2130903327;
    public static final int view_consult_consultitemview = 2130903328;
    public static final int view_coupon_couponitemview = 2130903329;
    public static final int view_coustom_dialog_view = 2130903330;
    public static final int view_custom_sharedview = 2130903331;
    /**
     * view_custome_wheel_view follows view_custom_sharedview by the same rule: after view_custom,
     * '_' sorts before 'e'.
     */
    public static final int view_custome_wheel_view = 2130903332;
    public static final int view_custome_wheel_view_stub = 2130903333;
    public static final int view_dialog_referrals = 2130903334;
    public static final int view_dialog_score_edit = 2130903335;
    public static final int view_dialog_score_subject_area = 2130903336;
    public static final int view_dialog_shared_view = 2130903337;
    public static final int view_dialog_subject_score_area = 2130903338;
    public static final int view_dialog_two_wheel_view = 2130903339;
    public static final int view_dialog_wheel_view = 2130903340;
    public static final int view_dialog_wheel_view_area = 2130903341;
    public static final int view_empty_foot_view = 2130903342;
    public static final int view_expression_page = 2130903343;
    public static final int view_expression_page_landscape = 2130903344;
    public static final int view_ls_post_footer = 2130903345;
    public static final int view_ls_post_header = 2130903346;
    public static final int view_major_category_view = 2130903347;
    public static final int view_major_majorrankingitemview = 2130903348;
    public static final int view_my_operation = 2130903349;
    public static final int view_my_score = 2130903350;
    public static final int view_navigation_item = 2130903351;
    public static final int view_one_single_select_spec = 2130903352;
    public static final int view_photoalbum_itemview_add_button = 2130903353;
    public static final int view_qa_post_footer = 2130903354;
    public static final int view_qa_post_header = 2130903355;
    public static final int view_qa_question_card = 2130903356;
    public static final int view_recharge_money_mode_itemview = 2130903357;
    public static final int view_shared_adapter_imageview = 2130903358;
    public static final int view_shared_customcheckbox = 2130903359;
    public static final int view_shared_deletable_photoalbum_itemview = 2130903360;
    public static final int view_shared_error_defaulterrorview = 2130903361;
    public static final int view_shared_error_popupwindowerrorview = 2130903362;
    public static final int view_shared_expressionview = 2130903363;
    public static final int view_shared_expressionview_landscape = 2130903364;
    public static final int view_shared_headbar = 2130903365;
    public static final int view_shared_image_browser = 2130903366;
    public static final int view_shared_item_checkbox = 2130903367;
    public static final int view_shared_item_view = 2130903368;
    public static final int view_shared_item_view_divider = 2130903369;
    public static final int view_shared_leftrightview = 2130903370;
    public static final int view_shared_pageinfomation_titlebar = 2130903371;
    public static final int view_shared_pagetitle_horizontal_scroll_bar = 2130903372;
    public static final int view_shared_pagetitlebar = 2130903373;
    public static final int view_shared_pagetitlebarrow = 2130903374;
    /**
     * view_shared_pagetitlebarrow2 comes right after view_shared_pagetitlebarrow because the
     * shorter name is its prefix, giving 2130903374 and 2130903375.
     */
    public static final int view_shared_pagetitlebarrow2 = 2130903375;
    public static final int view_shared_pay_vip = 2130903376;
    public static final int view_shared_photoalbum_itemview = 2130903377;
    public static final int view_shared_star_view = 2130903378;
    public static final int view_shared_tabeditview = 2130903379;
    public static final int view_shared_toast_tipview = 2130903380;
    public static final int view_shared_toast_with_image_tipview = 2130903381;
    public static final int view_shared_voicerecorderview = 2130903382;
    public static final int view_teacher_comment_card_view = 2130903383;
    public static final int view_teacher_courseitemview = 2130903384;
    public static final int view_teacher_fansdetailview = 2130903385;
    public static final int view_teacher_gift_item_view = 2130903386;
    public static final int view_teacher_giftgridview = 2130903387;
    public static final int view_teacher_giftview = 2130903388;
    public static final int view_teacher_sendgiftview = 2130903389;
    public static final int view_teacher_summaryinfo_comment_list_view = 2130903390;
    public static final int view_teacher_summaryinfo_gift_list_view = 2130903391;
    public static final int view_teacher_summaryinfo_personal_view = 2130903392;
    public static final int view_teacher_summaryinfo_service_view = 2130903393;
    /**
     * view_teacher_summaryinfoview follows the four view_teacher_summaryinfo_ names because, after
     * summaryinfo, '_' sorts before 'v'.
     */
    public static final int view_teacher_summaryinfoview = 2130903394;
    public static final int view_teacher_teacherbannerview = 2130903395;
    public static final int view_teacher_teacheritemview = 2130903396;
    public static final int view_user_agreement = 2130903397;
    public static final int view_volume_flag = 2130903398;
    public static final int view_wheel_adapter_holo = 2130903399;
    public static final int view_wheel_view_adapter_area_holo = 2130903400;
    public static final int view_wheel_view_area = 2130903401;
    /**
     * Last entry and highest value: 2130903402 = 2130903040 + 362, which makes 363 entries. An
     * entry appended after it in name order would take 2130903403. That is still far below
     * Integer.MAX_VALUE of 2147483647, so the run can grow without overflowing int.
     */
    public static final int vipreportlist_item = 2130903402;
}
