/*
 * Defines a flat table of named int identifiers, each a public static final field set from an int
 * literal, with no methods and no behaviour. Other code reads a value as ResourceIds.NAME. Under
 * Java's rules for constant variables, each referencing class gets its own copy of the literal
 * when it is compiled, instead of reading this class at run time. Nothing here changes after
 * compilation, so the values share no mutable state and need no call order. Each field can be
 * changed, added or removed on its own, because no field is computed from another.
 */
package com.lorrorex.zhiyuan;

/**
 * Declared final, so no subclass can add or hide members. Editing a value here reaches only the
 * classes that are recompiled afterwards, because every user holds its own inlined copy of the
 * constant. After a partial rebuild, two classes can therefore disagree on the number behind the
 * same name. These constants are compile-time constants, so they can serve as switch case labels.
 * Two names with the same value used in one switch fail to compile as duplicate labels.
 */
public final class ResourceIds {
    /**
     * Java identifiers are case-sensitive, so the upper-case names BLOCK to TRIANGLE are separate
     * fields from the lower-case names of the same spelling further down. BOTTOM is 2131492889 and
     * bottom is 2131492914, a gap of 25, so substituting one for the other silently gives a
     * different id instead of a compile error.
     */
    public static final int BLOCK = 2131492891;
    public static final int BOTH = 2131492894;
    public static final int BOTTOM = 2131492889;
    /**
     * LEFT is 2131492924 and the lower-case left is 2131492920. They differ by 4, so they are two
     * identifiers and not alternate spellings of one.
     */
    public static final int LEFT = 2131492924;
    /**
     * NONE is 2131492895 and the lower-case none is 2131492888. Code that compares against one of
     * them will not match the other.
     */
    public static final int NONE = 2131492895;
    /**
     * NORMAL is 2131492892 and normal is 2131492898, a difference of 6. normal sits between
     * listMode at 2131492897 and tabMode at 2131492899, while NORMAL does not.
     */
    public static final int NORMAL = 2131492892;
    /**
     * RIGHT is 2131492925 and right is 2131492921. Like LEFT and left, the upper-case value is the
     * higher of the pair by 4.
     */
    public static final int RIGHT = 2131492925;
    public static final int SELECT = 2131492896;
    /**
     * TOP is 2131492890 and top is 2131492923, a gap of 33, so these two names are not
     * interchangeable.
     */
    public static final int TOP = 2131492890;
    /**
     * TRIANGLE is 2131492893 and the lower-case triangle is 2131492965, which sits 72 higher. Both
     * stay distinct constants.
     */
    public static final int TRIANGLE = 2131492893;
    /**
     * VIPReportList_ListView (2131493871), VipReportTitle (2131494444) and vipReportContent
     * (2131493381) differ only in the case of their prefix. They hold three unrelated values, so
     * the exact spelling decides which one a caller gets.
     */
    public static final int VIPReportList_ListView = 2131493871;
    /**
     * At 2131494444 this is a large value for a 32-bit int. Integer.MAX_VALUE is 2147483647, which
     * leaves 2147483647 − 2131494444 = 15989203 of headroom. A new literal above the maximum does
     * not compile as an int, and adding to one of these values at run time can wrap past the
     * maximum into negative numbers.
     */
    public static final int VipReportTitle = 2131494444;
    public static final int about_copyright_text = 2131493014;
    public static final int about_version = 2131493016;
    /**
     * The accountactivity ids run from 2131493227 to 2131493233 in three groups: phone_container
     * and phone_item, then src_item_view, src_icon and src_item, then password_container and
     * password_item. Each container value is one below its item, but no code in this class relies
     * on that spacing.
     */
    public static final int accountactivity_password_container = 2131493232;
    public static final int accountactivity_password_item = 2131493233;
    public static final int accountactivity_phone_container = 2131493227;
    public static final int accountactivity_phone_item = 2131493228;
    public static final int accountactivity_src_icon = 2131493230;
    public static final int accountactivity_src_item = 2131493231;
    public static final int accountactivity_src_item_view = 2131493229;
    public static final int action0 = 2131494015;
    /**
     * action_bar (2131492999) and action_bar_container (2131492998) differ by one, and
     * action_bar_root is 2131492994. Each is a separate name, so a lookup by the container id
     * never returns the bar itself.
     */
    public static final int action_bar = 2131492999;
    public static final int action_bar_activity_content = 2131492864;
    public static final int action_bar_container = 2131492998;
    public static final int action_bar_root = 2131492994;
    public static final int action_bar_spinner = 2131492865;
    public static final int action_bar_subtitle = 2131492968;
    public static final int action_bar_title = 2131492967;
    public static final int action_context_bar = 2131493000;
    public static final int action_divider = 2131494019;
    public static final int action_menu_divider = 2131492866;
    public static final int action_menu_presenter = 2131492867;
    public static final int action_mode_bar = 2131492996;
    public static final int action_mode_bar_stub = 2131492995;
    public static final int action_mode_close_button = 2131492969;
    public static final int activity_chooser_view_content = 2131492970;
    /**
     * activity_college_batch_headBar (2131493031) and activity_college_batchquery_headbar
     * (2131493037) differ both in spelling and in the case of "headBar". The names and values are
     * independent, so a change to one leaves the other as it is.
     */
    public static final int activity_college_batch_headBar = 2131493031;
    public static final int activity_college_batchquery_container = 2131493032;
    public static final int activity_college_batchquery_headbar = 2131493037;
    /**
     * The two detail head-bar ids end in 1 and 2 but are 8 apart (2131493056 and 2131493064). A
     * numeric suffix says nothing about the gap between values, so one cannot be derived from the
     * other by arithmetic.
     */
    public static final int activity_college_detail_headbar1 = 2131493056;
    public static final int activity_college_detail_headbar2 = 2131493064;
    public static final int activity_college_professionall_headbar = 2131493090;
    public static final int activity_college_professionall_webview = 2131493091;
    public static final int activity_college_ranklist_container = 2131493100;
    public static final int activity_college_ranklist_listview = 2131493101;
    public static final int activity_college_ranklistactivity_headbar = 2131493099;
    public static final int activity_college_searchactivity_division_line = 2131493337;
    public static final int activity_headbar = 2131493316;
    /**
     * The order-detail ids fill 2131493702 to 2131493713 with no gaps, from left_time_container
     * through pay_begin_time. pay_money_amount_text follows at 2131493714. Inserting a new id into
     * this range by hand could collide with an existing one.
     */
    public static final int activity_order_detail_consult_status = 2131493706;
    public static final int activity_order_detail_consult_time = 2131493705;
    public static final int activity_order_detail_consult_type = 2131493711;
    public static final int activity_order_detail_content_container = 2131493707;
    public static final int activity_order_detail_header_image_container = 2131493708;
    public static final int activity_order_detail_header_img = 2131493709;
    /**
     * left_time_container, left_time_desc and left_time are 2131493702, 2131493703 and 2131493704.
     * The container is the lowest of the three here.
     */
    public static final int activity_order_detail_left_time = 2131493704;
    public static final int activity_order_detail_left_time_container = 2131493702;
    public static final int activity_order_detail_left_time_desc = 2131493703;
    public static final int activity_order_detail_pay_begin_time = 2131493713;
    public static final int activity_order_detail_phone_number = 2131493712;
    public static final int activity_order_detail_teacher_name = 2131493710;
    public static final int activity_personality_vip_test_list_headerfooter = 2131493263;
    public static final int activity_webview = 2131493317;
    public static final int add_photo_container = 2131494283;
    /**
     * admission_prob (2131493945) and admisson_prob (2131493923) are spelled differently and are
     * 22 apart. Code must use the exact identifier it needs, because a near-match refers to a
     * different value.
     */
    public static final int admission_prob = 2131493945;
    public static final int admission_score = 2131493921;
    public static final int admission_score_name = 2131493920;
    /**
     * admisson_prob_tip is 2131493922, one below admisson_prob. It is unrelated by value to
     * admission_prob, which sits 23 above it.
     */
    public static final int admisson_prob = 2131493923;
    public static final int admisson_prob_tip = 2131493922;
    /**
     * The admit_admission ids and the two admit sections with their dividers fill 2131493490 to
     * 2131493496 consecutively. admit_admission_list is the lowest and
     * admit_admissions_guide_divider the highest.
     */
    public static final int admit_admission_divider = 2131493492;
    public static final int admit_admission_empty_view = 2131493491;
    public static final int admit_admission_list = 2131493490;
    public static final int admit_admissions_guide = 2131493495;
    public static final int admit_admissions_guide_divider = 2131493496;
    public static final int admit_enrollment_plan = 2131493493;
    public static final int admit_enrollment_plan_divider = 2131493494;
    public static final int admit_page_container = 2131493047;
    public static final int album_listView = 2131493020;
    public static final int alertTitle = 2131492982;
    /**
     * all is 2131492885, far below allLayout (2131494443), all_college (2131493758) and all_tv
     * (2131493574). A shared prefix implies no numeric closeness.
     */
    public static final int all = 2131492885;
    public static final int allLayout = 2131494443;
    public static final int allSelect_headBar = 2131493028;
    public static final int all_college = 2131493758;
    public static final int all_major_headBar = 2131493163;
    public static final int all_professional = 2131493573;
    public static final int all_tv = 2131493574;
    /**
     * always (2131492958) and enterAlways (2131492906) are separate values. enterAlways,
     * enterAlwaysCollapsed, exitUntilCollapsed, scroll and snap occupy 2131492906 to 2131492910.
     */
    public static final int always = 2131492958;
    public static final int anim_rl = 2131493875;
    public static final int answer_button = 2131494285;
    public static final int answer_content = 2131493984;
    public static final int answer_detail_bg_dim = 2131493155;
    public static final int answer_detail_headbar = 2131493299;
    public static final int answer_detail_input_box = 2131493158;
    public static final int answer_index = 2131493983;
    public static final int answer_loading_view_container = 2131493152;
    public static final int answer_user_list_container = 2131494286;
    public static final int answered_flag = 2131494028;
    public static final int appIcon = 2131494047;
    public static final int area_container = 2131493389;
    public static final int area_item_parent = 2131494086;
    public static final int area_listview = 2131493390;
    public static final int area_select = 2131493073;
    public static final int area_view = 2131493074;
    public static final int arrow = 2131494064;
    public static final int art_container = 2131493895;
    public static final int art_des = 2131493897;
    public static final int art_select = 2131493896;
    public static final int articledetail_splitline = 2131494009;
    public static final int arts = 2131493949;
    public static final int ask_question = 2131493311;
    public static final int author_head = 2131493815;
    public static final int author_name = 2131493816;
    public static final int avarage_salary = 2131493508;
    /**
     * back (2131492948), back_confirm (2131492949), back_btn (2131493022) and back_button
     * (2131493071) are four distinct values. back_btn and back_button differ only in spelling, yet
     * they are 49 apart.
     */
    public static final int back = 2131492948;
    public static final int back_btn = 2131493022;
    public static final int back_button = 2131493071;
    /**
     * back_confirm and back_no_text (2131492950) follow back directly. text, cancel, search,
     * setting and share continue the run up to 2131492955, so these short names sit side by side
     * despite unrelated spellings.
     */
    public static final int back_confirm = 2131492949;
    public static final int back_no_text = 2131492950;
    public static final int banner_gallery = 2131494011;
    public static final int banner_indicator = 2131494218;
    public static final int banner_listview_footer_container = 2131493384;
    public static final int banner_listview_footer_more = 2131493386;
    public static final int banner_listview_footer_space = 2131493385;
    public static final int banner_pager_container = 2131494216;
    public static final int banner_view_pager = 2131494217;
    public static final int bannerview_cover = 2131494098;
    public static final int bar_bottom = 2131493445;
    public static final int bar_bottom_container = 2131493444;
    public static final int base_info = 2131493817;
    public static final int basic = 2131492886;
    public static final int batch_line_college = 2131493760;
    public static final int beginning = 2131492956;
    public static final int belong_to = 2131493528;
    /**
     * bottom is 2131492914, and the neighbouring values center, center_horizontal,
     * center_vertical, end, fill_vertical, left, right, start and top reach up to 2131492923.
     * Values in this run are packed tight, so any hand-chosen new value in it is likely to reuse
     * one already taken.
     */
    public static final int bottom = 2131492914;
    public static final int bottom_line = 2131493259;
    public static final int bottom_linearLayout = 2131493067;
    public static final int bottom_view = 2131494389;
    public static final int bottom_vip_line = 2131493262;
    public static final int browse_count = 2131494247;
    public static final int btn_clear_publish_content = 2131493751;
    public static final int btn_delete_image = 2131493303;
    public static final int btn_feedback_commit = 2131493128;
    public static final int btn_keyboard_or_voice = 2131493988;
    public static final int btn_more = 2131493999;
    public static final int btn_more_close = 2131494000;
    public static final int btn_press_to_speak_tip = 2131493998;
    public static final int btn_selected_image = 2131494141;
    public static final int btn_send = 2131494001;
    public static final int btn_set_mode_keyboard = 2131493990;
    public static final int btn_show_expression = 2131493754;
    public static final int buttonPanel = 2131492977;
    public static final int buy_confirm_btn = 2131493269;
    public static final int call_phone_btn = 2131493532;
    /**
     * cancel (2131492952), cancel_action (2131494016) and cancel_button (2131493107) are three
     * different constants. Choosing by name alone, without checking the exact spelling, can pick
     * the wrong id.
     */
    public static final int cancel = 2131492952;
    public static final int cancel_action = 2131494016;
    public static final int cancel_button = 2131493107;
    public static final int category_line = 2131493408;
    public static final int category_ok = 2131493411;
    public static final int category_reset = 2131493410;
    public static final int category_type_content_listview = 2131493409;
    public static final int category_type_listview = 2131493407;
    /**
     * cbLoopViewPager (2131493902) sits between the major_line tips and loPageTurningPoint
     * (2131493903). The two camel-case names are adjacent by value only.
     */
    public static final int cbLoopViewPager = 2131493902;
    public static final int cb_item_tag = 2131492868;
    /**
     * center is 2131492915, center_horizontal is 2131492916 and center_vertical is 2131492917.
     * centerCrop (2131492941) and centerInside (2131492942) are a separate pair, so the underscore
     * and camel-case forms are not interchangeable.
     */
    public static final int center = 2131492915;
    public static final int centerCrop = 2131492941;
    public static final int centerInside = 2131492942;
    public static final int center_horizontal = 2131492916;
    public static final int center_iv = 2131493878;
    public static final int center_tv = 2131493879;
    public static final int center_vertical = 2131492917;
    public static final int chains = 2131492887;
    public static final int channel_logo = 2131493346;
    public static final int chat_content_view = 2131494115;
    public static final int chat_empty = 2131494119;
    public static final int chat_teacher_join_left_img = 2131494104;
    public static final int chat_teacher_join_right_img = 2131494105;
    public static final int chatcontent_container = 2131494099;
    public static final int chatroom_chatting_plus_container = 2131493449;
    public static final int chatroom_content_container = 2131493436;
    public static final int chatroom_content_portrait = 2131493437;
    public static final int chatroom_headbar_title = 2131493439;
    public static final int chatroom_header_back_btn = 2131493443;
    public static final int chatroom_header_back_container = 2131493442;
    public static final int chatroom_header_container = 2131493438;
    public static final int chatroom_header_filter_msg_container = 2131493440;
    public static final int chatroom_header_filter_msg_image = 2131493441;
    public static final int chatroom_layout_evaluate = 2131493447;
    public static final int chatroom_layout_evaluate_submit = 2131493448;
    public static final int chatroom_message_listview = 2131493453;
    public static final int chatroom_select_pic = 2131493450;
    public static final int chatroom_take_photo = 2131493451;
    public static final int checkbox = 2131492991;
    public static final int chronometer = 2131494022;
    public static final int circle_container = 2131493647;
    /**
     * clickRemove (2131492935) and click_remove (2131492869) differ only by an underscore and
     * case, but are 66 apart. Both compile as separate fields. If they ever took the same value, a
     * switch that lists both as case labels would stop compiling.
     */
    public static final int clickRemove = 2131492935;
    /**
     * click_remove sits among low values next to cb_item_tag (2131492868) and drag_handle
     * (2131492870), which are unrelated names.
     */
    public static final int click_remove = 2131492869;
    public static final int clip_horizontal = 2131492931;
    public static final int clip_vertical = 2131492932;
    public static final int clock_hour = 2131493387;
    public static final int clock_minite = 2131493388;
    public static final int close_banner_window = 2131494219;
    public static final int coffee_grid_squareimageview = 2131494132;
    public static final int coffeehouse_cafe_comment_divider = 2131494157;
    public static final int coffeehouse_cafe_post_comment = 2131494156;
    public static final int coffeehouse_cafe_post_comment_reply = 2131494158;
    public static final int coffeehouse_replays_container = 2131494160;
    public static final int collapseActionView = 2131492959;
    /**
     * college_List_headbar (2131493072), college_listview (2131493081) and college_list_top
     * (2131493534) are unrelated by value, despite names that differ by one capital or suffix.
     */
    public static final int college_List_headbar = 2131493072;
    public static final int college_addr = 2131493530;
    public static final int college_admission_line = 2131493414;
    public static final int college_admission_peopleNum = 2131493413;
    public static final int college_admission_rank_range = 2131493416;
    public static final int college_admission_score_range = 2131493415;
    public static final int college_admission_year = 2131493412;
    public static final int college_category_view = 2131493082;
    public static final int college_chart = 2131493203;
    public static final int college_code = 2131493061;
    public static final int college_compare_division = 2131493041;
    public static final int college_compare_headbar = 2131493038;
    public static final int college_compare_item_container = 2131493912;
    public static final int college_compare_item_division = 2131493913;
    public static final int college_compare_item_text = 2131493914;
    public static final int college_compare_last_btn = 2131493042;
    public static final int college_compare_next_btn = 2131493043;
    public static final int college_compare_title_listview = 2131493039;
    public static final int college_compare_viewpager = 2131493040;
    public static final int college_cover_alpha_mask = 2131493063;
    public static final int college_detail_error_view = 2131493066;
    public static final int college_detail_follow = 2131493069;
    public static final int college_detail_follow_txt = 2131493070;
    public static final int college_detail_share = 2131493068;
    public static final int college_detail_tab_container = 2131493045;
    public static final int college_header_view = 2131493055;
    public static final int college_hot_major_container = 2131493915;
    /**
     * college_icon (2131493058), college_icon_container (2131493918) and collge_icon_container
     * (2131493943) are three separate ids. The two container names differ by one letter and are 25
     * apart.
     */
    public static final int college_icon = 2131493058;
    public static final int college_icon_container = 2131493918;
    public static final int college_intro_boy_rate_bar = 2131493198;
    public static final int college_intro_girl_rate_bar = 2131493196;
    public static final int college_landscape = 2131493057;
    public static final int college_line_container = 2131493465;
    public static final int college_list_top = 2131493534;
    public static final int college_listview = 2131493081;
    public static final int college_major_container = 2131493488;
    public static final int college_major_container_top = 2131493487;
    public static final int college_major_divider = 2131493464;
    public static final int college_name = 2131493059;
    public static final int college_query_headbar = 2131493563;
    /**
     * college_raking_SlidingView, college_raking_content_container, college_raking_headBar and
     * college_raking_listView use the spelling "raking". The college_ranking_ names use a
     * different one. Searching for one spelling misses the other group, although both are declared
     * here.
     */
    public static final int college_raking_SlidingView = 2131493094;
    public static final int college_raking_content_container = 2131493092;
    public static final int college_raking_headBar = 2131493093;
    public static final int college_raking_listView = 2131493562;
    public static final int college_rangking = 2131493060;
    public static final int college_ranking_arrow_container = 2131493097;
    public static final int college_ranking_arrow_image = 2131493098;
    public static final int college_ranking_tabEditView = 2131493096;
    public static final int college_realtive_info_tab_indicator = 2131493565;
    public static final int college_relative_info_viewpager = 2131493566;
    public static final int college_relative_major = 2131493930;
    public static final int college_score_container = 2131493919;
    public static final int college_tab_indicator = 2131493065;
    public static final int college_tel = 2131493531;
    public static final int college_type = 2131493529;
    public static final int college_type_container = 2131493404;
    public static final int college_type_listview = 2131493405;
    public static final int college_type_select = 2131493077;
    public static final int college_type_view = 2131493078;
    /**
     * collge_icon_container is 2131493943. interest_compare_add follows at 2131493944 and
     * admission_prob at 2131493945.
     */
    public static final int collge_icon_container = 2131493943;
    public static final int comment_addimg_container = 2131493301;
    public static final int comment_content = 2131493911;
    public static final int comment_list = 2131493501;
    public static final int comment_loading_container = 2131493500;
    public static final int comment_title_container = 2131493517;
    public static final int comment_unlock_container = 2131493520;
    public static final int comment_unlock_tv = 2131493521;
    public static final int contact_phone_num_et = 2131493327;
    public static final int contact_phone_num_ll = 2131493325;
    public static final int contact_phone_num_tv = 2131493326;
    /**
     * content (2131493164), content_container (2131493030), content_frame (2131493130) and
     * content_frame_container (2131493046) are all distinct. The bare name is not the smallest of
     * them.
     */
    public static final int content = 2131493164;
    public static final int contentPanel = 2131492983;
    public static final int content_container = 2131493030;
    public static final int content_frame = 2131493130;
    public static final int content_frame_container = 2131493046;
    public static final int count = 2131494095;
    public static final int coupon_price = 2131494193;
    public static final int coupon_price_symbol = 2131494192;
    public static final int current_question_num = 2131493249;
    public static final int custom = 2131492989;
    public static final int customPanel = 2131492988;
    public static final int custom_dialog_message = 2131494200;
    public static final int custom_dialog_title = 2131494199;
    public static final int custom_full_video_view = 2131493112;
    public static final int custom_salaryChartView = 2131493510;
    public static final int custom_webview = 2131493111;
    public static final int custom_webview_error_view = 2131493113;
    public static final int custom_webview_headbar = 2131493110;
    public static final int customer_dialog_cancel = 2131494201;
    public static final int customer_dialog_line = 2131494202;
    public static final int customer_dialog_ok = 2131494203;
    /**
     * The customer_wheel ids run consecutively from customer_wheel_cancel_tv at 2131494208 to
     * customer_wheel_second at 2131494213. customer_wheel itself is 2131494211, so the unsuffixed
     * name is not the first in its run.
     */
    public static final int customer_wheel = 2131494211;
    public static final int customer_wheel_cancel_tv = 2131494208;
    public static final int customer_wheel_container = 2131494210;
    public static final int customer_wheel_ok_tv = 2131494209;
    public static final int customer_wheel_second = 2131494213;
    public static final int customer_wheel_viewstub = 2131494212;
    public static final int date_layout = 2131493294;
    public static final int date_tv = 2131493295;
    public static final int decor_content_parent = 2131492997;
    public static final int default_activity_button = 2131492973;
    public static final int default_pic_container = 2131493339;
    public static final int delete_btn = 2131493338;
    public static final int delete_btn_container = 2131494301;
    public static final int delete_expression = 2131493935;
    public static final int delete_photo_btn = 2131493268;
    public static final int delete_test_result = 2131493939;
    public static final int description = 2131494049;
    public static final int design_bottom_sheet = 2131493428;
    public static final int design_menu_item_action_area = 2131493435;
    public static final int design_menu_item_action_area_stub = 2131493434;
    public static final int design_menu_item_text = 2131493433;
    public static final int design_navigation_view = 2131493432;
    public static final int dial_view = 2131494271;
    public static final int dial_view_bg = 2131494270;
    public static final int dialog_area_listView = 2131494244;
    /**
     * dialog_costomer_tow_wheel_view (2131494241) and dialog_costomer_wheel_view (2131494242) are
     * adjacent. register_costomer_wheel_view (2131493861) shares the spelling but is far from
     * both.
     */
    public static final int dialog_costomer_tow_wheel_view = 2131494241;
    public static final int dialog_costomer_wheel_view = 2131494242;
    public static final int dialog_custom_shared_view = 2131494238;
    public static final int dialog_custom_wheel_area_view = 2131494240;
    public static final int dialog_sendgift_view = 2131493802;
    public static final int disableHome = 2131492900;
    public static final int display_major_name = 2131493916;
    public static final int display_money = 2131493917;
    public static final int display_name = 2131493931;
    public static final int divider = 2131493749;
    public static final int divider_line = 2131493987;
    public static final int doctor_num = 2131493525;
    public static final int drag_handle = 2131492870;
    /**
     * eacher_main_banner_view_alpha_mask is 2131493361, next to teacher_main_banner_view
     * (2131493359) and teacher_main_banner_emitransparent_bottombar (2131493360). The name is used
     * exactly as written, so references must copy it letter for letter.
     */
    public static final int eacher_main_banner_view_alpha_mask = 2131493361;
    public static final int edit_feedback_contact = 2131493127;
    public static final int edit_feedback_content = 2131493126;
    public static final int edit_query = 2131493001;
    public static final int edittext_layout = 2131493991;
    public static final int employ_data_container = 2131493505;
    public static final int employ_loading_container = 2131493504;
    public static final int employ_rate_major_top_list_view = 2131493513;
    public static final int employ_rate_view = 2131493507;
    public static final int employment_page_container = 2131493053;
    public static final int end = 2131492918;
    public static final int end_padder = 2131494025;
    public static final int enterAlways = 2131492906;
    public static final int enterAlwaysCollapsed = 2131492907;
    /**
     * The errorView_college ids run from 2131493619 to 2131493625. refresh_college_button takes
     * 2131493623 inside that run, between errorView_college_text (2131493622) and
     * errorView_college_loading_container (2131493624). A run of one prefix can therefore include
     * a name with another prefix.
     */
    public static final int errorView_college_content_container = 2131493619;
    public static final int errorView_college_error_container = 2131493620;
    public static final int errorView_college_image = 2131493621;
    public static final int errorView_college_loading_container = 2131493624;
    public static final int errorView_college_loading_text = 2131493625;
    public static final int errorView_college_text = 2131493622;
    /**
     * errorView_major repeats the college layout at 2131493628 to 2131493634, with
     * refresh_major_button at 2131493632. Each major id is exactly 9 above its college
     * counterpart, for example 2131493619 + 9 = 2131493628 for the content container. This holds
     * only for these listed values, not as a rule the class enforces.
     */
    public static final int errorView_major_content_container = 2131493628;
    public static final int errorView_major_error_container = 2131493629;
    public static final int errorView_major_image = 2131493630;
    public static final int errorView_major_loading_container = 2131493633;
    public static final int errorView_major_loading_text = 2131493634;
    public static final int errorView_major_text = 2131493631;
    /**
     * error_view (2131493024), error_view_container (2131493535) and the lower-case errorview ids
     * are separate names. errorview and errorView also differ by case, so each prefix has to be
     * matched exactly.
     */
    public static final int error_view = 2131493024;
    public static final int error_view_container = 2131493535;
    /**
     * errorview_content_container, errorview_error_container, errorview_text, refresh_button and
     * errorview_loading_container run from 2131494302 to 2131494306. errorview_image (2131493146)
     * and errorview_loading_text (2131493154) sit far away, so this prefix does not mark one
     * numeric block.
     */
    public static final int errorview_content_container = 2131494302;
    public static final int errorview_error_container = 2131494303;
    public static final int errorview_image = 2131493146;
    public static final int errorview_loading_container = 2131494306;
    public static final int errorview_loading_text = 2131493154;
    /**
     * errorview_loading_text_comments (2131493519) and errorview_loading_text_major_top
     * (2131493516) each follow their own loading view by one (2131493518 and 2131493515). They are
     * separate from the plain errorview_loading_text.
     */
    public static final int errorview_loading_text_comments = 2131493519;
    public static final int errorview_loading_text_major_top = 2131493516;
    public static final int errorview_loading_view = 2131493153;
    public static final int errorview_loading_view_comments = 2131493518;
    public static final int errorview_loading_view_major_top = 2131493515;
    public static final int errorview_text = 2131494304;
    public static final int et_sendmessage = 2131493992;
    public static final int exitUntilCollapsed = 2131492908;
    public static final int expand_activities_button = 2131492971;
    public static final int expand_collapse = 2131492871;
    public static final int expandable_text = 2131492872;
    public static final int expanded_menu = 2131492990;
    public static final int expect_score_stripview = 2131493478;
    public static final int explistview = 2131493757;
    public static final int express_gridview = 2131494245;
    public static final int expression_container = 2131493452;
    public static final int expression_indicator = 2131494311;
    public static final int expression_view_container = 2131494309;
    public static final int expression_viewpager = 2131494310;
    public static final int fan_admin_role_tip = 2131494376;
    public static final int fan_admin_tip_title = 2131494377;
    public static final int fans_admin_talk_him = 2131494388;
    public static final int fans_banned_him = 2131494387;
    public static final int fans_close = 2131494392;
    public static final int fans_console_container = 2131494385;
    public static final int fans_grante_admin = 2131494390;
    public static final int fans_kicked_him = 2131494386;
    public static final int fans_talk_him = 2131494384;
    public static final int fans_user_gender_icon_img = 2131494380;
    public static final int fans_user_header_container = 2131494378;
    public static final int fans_user_header_img = 2131494379;
    public static final int fans_user_name = 2131494381;
    public static final int fans_user_province = 2131494382;
    public static final int fans_user_school = 2131494383;
    public static final int fans_view = 2131494375;
    /**
     * fill (2131492933) and fill_horizontal (2131492934) are adjacent, but fill_vertical is
     * 2131492919, 14 below fill. The pattern seen for center does not hold here.
     */
    public static final int fill = 2131492933;
    public static final int fill_horizontal = 2131492934;
    public static final int fill_vertical = 2131492919;
    public static final int find_major_headBar = 2131493129;
    public static final int finish_btn = 2131493027;
    public static final int first_level_error_view = 2131493394;
    public static final int first_ring_iv = 2131493876;
    /**
     * fitCenter, fitEnd, fitStart and fitXY are 2131492943 to 2131492946, and focusCrop follows at
     * 2131492947. centerCrop and centerInside precede at 2131492941 and 2131492942, so these
     * scale-related names form one unbroken run of seven.
     */
    public static final int fitCenter = 2131492943;
    public static final int fitEnd = 2131492944;
    public static final int fitStart = 2131492945;
    public static final int fitXY = 2131492946;
    public static final int fixed = 2131492963;
    public static final int flingRemove = 2131492936;
    public static final int focusCrop = 2131492947;
    public static final int focus_button = 2131494253;
    public static final int followteacherlistfragment_headbar = 2131493799;
    public static final int followteacherlistfragment_listview = 2131493800;
    public static final int footer_container = 2131493025;
    public static final int footer_more = 2131494031;
    public static final int footer_progress = 2131494032;
    public static final int footer_view = 2131494038;
    public static final int footer_view_layout = 2131493260;
    /**
     * The two compare containers end in _0 and _1 and are consecutive, at 2131493502 and
     * 2131493503. Adding 1 to the first gives the second only because of these two literals.
     */
    public static final int fragment_college_compare_container_0 = 2131493502;
    public static final int fragment_college_compare_container_1 = 2131493503;
    public static final int fragment_college_item_container = 2131493537;
    public static final int fragment_college_lookcollege_allProfession_container = 2131493544;
    public static final int fragment_college_lookcollege_occupation_test_container = 2131493545;
    public static final int fragment_college_lookcollege_querybatch_container = 2131493542;
    public static final int fragment_college_lookcollege_querymajor_container = 2131493541;
    public static final int fragment_college_lookcollege_queryschool_container = 2131493540;
    public static final int fragment_college_lookcollege_ranklist_container = 2131493543;
    public static final int fragment_college_lookcollege_video_container = 2131493538;
    /**
     * fragment_college_profession (2131493052) and profession_page_container (2131493051) differ
     * by one, and the container is the lower. Names with "fragment" and "page" here give no hint
     * of order.
     */
    public static final int fragment_college_profession = 2131493052;
    public static final int fragment_college_relativeinfo_container = 2131493539;
    public static final int fragment_college_relativeinfofragment_container = 2131493567;
    public static final int fragment_college_relativeinfofragment_info_sub_listview = 2131493568;
    public static final int fragment_college_sciencebatchfragment_artslist = 2131493034;
    public static final int fragment_college_sciencebatchfragment_sciencelist = 2131493033;
    public static final int fragment_consult_list_container = 2131493571;
    public static final int fragment_consult_list_sub_listview = 2131493572;
    public static final int fragment_coupons_list_container = 2131493667;
    public static final int fragment_coupons_list_sub_listview = 2131493668;
    public static final int fragment_hot_search = 2131493616;
    public static final int fragment_lookcollege_search = 2131493536;
    public static final int fragment_quesionlist_sub_listview = 2131493756;
    public static final int fragment_question_list_container = 2131493132;
    public static final int fragment_shared_mefragment_headbar = 2131493848;
    /**
     * The frament_college ids (admit 2131493048, intro 2131493050, employ 2131493054) each sit one
     * above a page container: admit_page_container 2131493047, intro_page_container 2131493049,
     * employment_page_container 2131493053. The "frament" spelling is separate from the "fragment"
     * names.
     */
    public static final int frament_college_admit = 2131493048;
    public static final int frament_college_employ = 2131493054;
    public static final int frament_college_intro = 2131493050;
    public static final int frament_college_relativeinfo = 2131493102;
    public static final int frament_navigaiton = 2131493159;
    public static final int frament_product_pay_frament = 2131493715;
    public static final int frament_teacher_summaryinfo_frament = 2131493357;
    public static final int gaokao_countdown_container = 2131493341;
    /**
     * The three gaokao_remain_days ids are hundred 2131493342, ten 2131493343 and one 2131493344.
     * By value they run hundred, ten, one, while the alphabetical order of the names is hundred,
     * one, ten.
     */
    public static final int gaokao_remain_days_hundred = 2131493342;
    public static final int gaokao_remain_days_one = 2131493344;
    public static final int gaokao_remain_days_ten = 2131493343;
    public static final int gaokao_slogan = 2131493345;
    public static final int gender_item_parent = 2131494080;
    public static final int gift_container = 2131493801;
    public static final int gift_gridview = 2131494403;
    public static final int graduation_monthly_salary_container = 2131493509;
    public static final int grid_imageview = 2131493959;
    public static final int gridview = 2131493023;
    public static final int group_idicator = 2131494012;
    public static final int guaranteed_text = 2131493603;
    /**
     * The guide_1_exam ids interleave with other prefixes across 2131494078 to 2131494090.
     * guide_1_exam_nickname_iv (078) and nickname (079) come first, then gender_item_parent (080),
     * then the gender pair, then major_item_parent (083), then the major pair, then
     * area_item_parent and the mylexuefragment area ids. A prefix here does not claim a value
     * range of its own.
     */
    public static final int guide_1_exam_gender = 2131494082;
    public static final int guide_1_exam_gender_iv = 2131494081;
    public static final int guide_1_exam_major = 2131494085;
    public static final int guide_1_exam_major_iv = 2131494084;
    public static final int guide_1_exam_nickname = 2131494079;
    public static final int guide_1_exam_nickname_iv = 2131494078;
    public static final int guide_1_exam_region = 2131493898;
    public static final int guide_1_select_college = 2131493888;
    public static final int guide_closed = 2131494222;
    public static final int head_bg_progress = 2131494033;
    public static final int head_clock = 2131494036;
    public static final int head_pic_bg = 2131493814;
    public static final int head_progressBar = 2131494034;
    public static final int head_tipsTextView = 2131494037;
    public static final int head_user = 2131493813;
    /**
     * The headbar ids run from 2131494312 to 2131494318: left_btn_container, left_btn, left_text,
     * then the same three for the right side, then headbar_title. Each side has container, button,
     * text in that order.
     */
    public static final int headbar_left_btn = 2131494313;
    public static final int headbar_left_btn_container = 2131494312;
    public static final int headbar_left_text = 2131494314;
    public static final int headbar_right_btn = 2131494316;
    public static final int headbar_right_btn_container = 2131494315;
    public static final int headbar_right_text = 2131494317;
    public static final int headbar_title = 2131494318;
    public static final int header_back_container = 2131493018;
    public static final int header_container = 2131493017;
    public static final int header_content = 2131493641;
    public static final int header_publish_btn = 2131493794;
    public static final int header_publish_btn_container = 2131493793;
    public static final int header_title = 2131493019;
    /**
     * header_title1 (2131493644) is far above header_title (2131493019). The numeric suffix marks
     * a separate constant, not a variant of the same value.
     */
    public static final int header_title1 = 2131493644;
    public static final int header_title_line = 2131493364;
    public static final int high_risk_college_count = 2131493656;
    public static final int high_risk_probability = 2131493655;
    public static final int history_container = 2131493256;
    public static final int history_left_view = 2131493480;
    public static final int history_tag = 2131493335;
    public static final int hoistory_test_result = 2131493257;
    public static final int home = 2131492873;
    public static final int homeAsUp = 2131492901;
    /**
     * The homeFragment ids are spread from 2131493579 (loading_view) to 2131493615
     * (submit_volunteer) and share that range with other names. sprint_inner_layout (2131493594)
     * and reliable_text (2131493599) lie inside it.
     */
    public static final int homeFragment_banner = 2131493581;
    public static final int homeFragment_guaranteed_layout = 2131493600;
    public static final int homeFragment_guaranteed_num = 2131493602;
    public static final int homeFragment_loading_view = 2131493579;
    public static final int homeFragment_provinceAndSubject = 2131493592;
    public static final int homeFragment_reliable_layout = 2131493597;
    public static final int homeFragment_reliable_num = 2131493598;
    public static final int homeFragment_scoreView = 2131493590;
    public static final int homeFragment_search = 2131493580;
    public static final int homeFragment_search_professional = 2131493609;
    public static final int homeFragment_search_professional_icon = 2131493608;
    public static final int homeFragment_search_professional_layout = 2131493607;
    public static final int homeFragment_select_school = 2131493606;
    public static final int homeFragment_select_school_icon = 2131493605;
    public static final int homeFragment_select_school_layout = 2131493604;
    public static final int homeFragment_set_score_area_subject = 2131493585;
    public static final int homeFragment_sprint_layout = 2131493593;
    public static final int homeFragment_sprint_num = 2131493595;
    public static final int homeFragment_submit_volunteer = 2131493615;
    public static final int homeFragment_submit_volunteer_icon = 2131493614;
    public static final int homeFragment_submit_volunteer_layout = 2131493613;
    public static final int homeFragment_test_personality = 2131493612;
    public static final int homeFragment_test_personality_icon = 2131493611;
    public static final int homeFragment_test_personality_layout = 2131493610;
    public static final int home_banner_container = 2131494214;
    public static final int home_line_View = 2131493591;
    public static final int hot_galley_img = 2131493955;
    public static final int hot_galley_img_title = 2131493956;
    public static final int hot_list_header_bag = 2131493640;
    public static final int hot_major_titleContainer = 2131493555;
    public static final int hot_major_unlock_container = 2131493560;
    public static final int hot_major_unlock_tv = 2131493561;
    public static final int hot_search_college_tag = 2131493617;
    public static final int hot_search_college_tagView = 2131493618;
    public static final int hot_search_major_history_layout = 2131493635;
    public static final int hot_search_major_history_tag = 2131493636;
    public static final int hot_search_major_history_tagView = 2131493637;
    public static final int hot_search_major_tag = 2131493626;
    public static final int hot_search_major_tagView = 2131493627;
    public static final int hot_sort = 2131494136;
    /**
     * i_answer (2131493157) and i_answer1 (2131493310) are 153 apart. The 1 suffix does not mean
     * the next value.
     */
    public static final int i_answer = 2131493157;
    public static final int i_answer1 = 2131493310;
    public static final int i_answer_cotainer_content = 2131493156;
    public static final int icon = 2131492975;
    public static final int ifRoom = 2131492960;
    public static final int image = 2131492972;
    /**
     * imageView is 2131493743 and imageView2 is 2131493601, so the second one has the lower value.
     * Numbered names are not ordered by value.
     */
    public static final int imageView = 2131493743;
    public static final int imageView2 = 2131493601;
    public static final int image_add_imageview = 2131493302;
    public static final int image_browse_big_image = 2131493142;
    public static final int image_browse_save_pic = 2131493143;
    public static final int image_paper = 2131493979;
    public static final int img = 2131494372;
    public static final int img_arts = 2131494233;
    public static final int img_science = 2131494230;
    public static final int important_laboratory_num = 2131493526;
    public static final int important_major_num = 2131493527;
    public static final int index = 2131493970;
    public static final int index_img = 2131493971;
    public static final int index_text = 2131493972;
    public static final int indicator_selected_imageview = 2131494331;
    public static final int indicator_title_icon = 2131494335;
    public static final int industry_img = 2131493965;
    public static final int industry_name = 2131493964;
    public static final int info = 2131494024;
    public static final int info_icon = 2131493925;
    public static final int info_snippet = 2131493927;
    public static final int info_title = 2131493926;
    public static final int input_expression_view = 2131494148;
    public static final int input_support_anonymity_checkbox = 2131494144;
    public static final int input_support_container = 2131494142;
    public static final int input_support_content_count = 2131494140;
    public static final int input_support_content_count_container = 2131494145;
    public static final int input_support_content_count_two = 2131494146;
    public static final int input_support_content_delete = 2131494147;
    public static final int interest_add = 2131493924;
    public static final int interest_compare_add = 2131493944;
    public static final int into_textview = 2131493533;
    public static final int intro_data_container = 2131493523;
    public static final int intro_loading_container = 2131493522;
    public static final int intro_page_container = 2131493049;
    public static final int item_batch_sciencebatch_list_firstbatch = 2131493906;
    public static final int item_batch_sciencebatch_list_secondbatch = 2131493907;
    public static final int item_batch_sciencebatch_list_thirdbatch = 2131493908;
    public static final int item_batch_sciencebatch_list_year = 2131493905;
    public static final int item_check_container = 2131494297;
    public static final int item_infolist_info_content = 2131493942;
    public static final int item_infolist_info_image = 2131493941;
    public static final int item_infolist_info_image_bg = 2131493940;
    public static final int item_layout = 2131493909;
    public static final int item_province = 2131493981;
    public static final int item_province_line = 2131493982;
    public static final int item_touch_helper_previous_elevation = 2131492874;
    public static final int itemview_long_divider = 2131494367;
    public static final int itemview_short_divider = 2131494368;
    public static final int iv_checkbox_left = 2131494143;
    public static final int iv_picture = 2131494296;
    public static final int iv_sendPicture = 2131494116;
    public static final int iv_sendPicture_mask = 2131494118;
    public static final int iv_tab_icon = 2131494005;
    public static final int iv_voice = 2131494122;
    public static final int iv_voice_container = 2131494120;
    public static final int key_word_container = 2131493336;
    public static final int keyboard_expression_container = 2131493989;
    public static final int kindly_reminder = 2131493258;
    /**
     * lay1 to lay3 are 2131493287 to 2131493289, and lay4 to lay6 are 2131493291 to 2131493293.
     * The gap at 2131493290 is filled by textView7, so lay values cannot be computed as a base
     * plus the digit.
     */
    public static final int lay1 = 2131493287;
    public static final int lay2 = 2131493288;
    public static final int lay3 = 2131493289;
    public static final int lay4 = 2131493291;
    public static final int lay5 = 2131493292;
    public static final int lay6 = 2131493293;
    public static final int layout_container = 2131493274;
    public static final int layout_fans_close = 2131494391;
    public static final int layout_one = 2131494227;
    public static final int layout_two = 2131494239;
    public static final int left = 2131492920;
    public static final int left_admit_probility = 2131493467;
    public static final int left_admit_probility_tip = 2131493468;
    public static final int left_expect_line_score = 2131493470;
    public static final int left_expect_line_tip = 2131493469;
    public static final int left_history_line_tip = 2131493481;
    public static final int left_progress_admit_probility = 2131493466;
    public static final int leftrightview_divider = 2131494328;
    public static final int leftrightview_icon = 2131494325;
    public static final int leftrightview_icon_contianer = 2131494324;
    public static final int leftrightview_left_text = 2131494327;
    public static final int leftrightview_right_text = 2131494326;
    /**
     * lorrorex_url (2131493347) and lorrorex_version (2131493340) are 7 apart. channel_logo
     * (2131493346) and gaokao_slogan (2131493345) lie just below the url value.
     */
    public static final int lorrorex_url = 2131493347;
    public static final int lorrorex_version = 2131493340;
    /**
     * line1 is 2131494020 and line3 is 2131494023. time (2131494021) and info (2131494024) lie
     * between and after them.
     */
    public static final int line1 = 2131494020;
    public static final int line3 = 2131494023;
    public static final int line_history_divider = 2131493482;
    /**
     * listMode (2131492897), normal (2131492898) and tabMode (2131492899) are consecutive. Unlike
     * NORMAL at 2131492892, the lower-case normal is the one placed between the two modes.
     */
    public static final int listMode = 2131492897;
    public static final int list_item = 2131492974;
    public static final int listheader_banner_url = 2131494096;
    public static final int listheader_banner_url_text = 2131494097;
    public static final int ll_tap = 2131494004;
    public static final int loPageTurningPoint = 2131493903;
    public static final int loaded_message_textview = 2131493904;
    public static final int loading_container = 2131493252;
    public static final int loading_error_container = 2131493145;
    public static final int loading_progressbar = 2131493144;
    public static final int loading_text = 2131493499;
    public static final int loadmore_default_footer_progressbar = 2131494006;
    public static final int loadmore_default_footer_tv = 2131494007;
    public static final int login_button = 2131493833;
    public static final int login_forget_password_tip = 2131493832;
    public static final int login_headbar = 2131493826;
    public static final int login_input_container = 2131493827;
    public static final int login_password = 2131493831;
    public static final int login_password_tip = 2131493830;
    /**
     * The login_type ids run from 2131493835 to 2131493843 in groups of container, icon, title:
     * weixin 835 to 837, qq 838 to 840, then login_type_weibo_container 841 with login_type_sina
     * 842 and login_type_sina_title 843. That last container name does not share the sina spelling
     * of its neighbours.
     */
    public static final int login_type_qq = 2131493839;
    public static final int login_type_qq_container = 2131493838;
    public static final int login_type_qq_title = 2131493840;
    public static final int login_type_sina = 2131493842;
    public static final int login_type_sina_title = 2131493843;
    public static final int login_type_weibo_container = 2131493841;
    public static final int login_type_weixin = 2131493836;
    public static final int login_type_weixin_container = 2131493835;
    public static final int login_type_weixin_title = 2131493837;
    public static final int login_username = 2131493829;
    public static final int login_username_tip = 2131493828;
    public static final int look_data_item_iv = 2131493546;
    public static final int look_data_item_new_msg_iv = 2131493548;
    public static final int look_data_item_title_tv = 2131493547;
    public static final int look_data_item_toast_tv = 2131493549;
    public static final int loveshare_header_hot = 2131494010;
    public static final int loveshare_hot_title_text = 2131493149;
    public static final int loveshare_listitem = 2131493957;
    public static final int loveshare_listitem_hot = 2131494008;
    public static final int loveshare_title_bg = 2131493133;
    public static final int low_risk_college_count = 2131493662;
    public static final int low_risk_probability = 2131493661;
    public static final int lyout_title = 2131493148;
    public static final int lyout_title_divider = 2131493151;
    public static final int main_guide_cover_container = 2131493160;
    public static final int majorFirst_layout = 2131493961;
    public static final int majorFirst_name = 2131493963;
    public static final int major_bachelor_list = 2131493218;
    public static final int major_bottom_view_lable = 2131493212;
    public static final int major_categorize_dismiss_view = 2131494258;
    public static final int major_college_list = 2131493219;
    public static final int major_container = 2131493391;
    public static final int major_content_container = 2131493169;
    public static final int major_content_frame_container = 2131493170;
    public static final int major_course_list = 2131493174;
    public static final int major_course_page_container = 2131493173;
    public static final int major_course_view = 2131493200;
    public static final int major_course_view_lable = 2131493201;
    public static final int major_degree = 2131493193;
    public static final int major_degree_icon = 2131493191;
    public static final int major_degree_text = 2131493192;
    public static final int major_degree_years = 2131493190;
    public static final int major_description = 2131493172;
    public static final int major_detail_container = 2131493179;
    public static final int major_detail_professional_consult = 2131493187;
    public static final int major_error_view_container = 2131493220;
    public static final int major_favorite = 2131493184;
    public static final int major_first_container = 2131493392;
    public static final int major_first_level_container = 2131493213;
    public static final int major_first_level_listview = 2131493393;
    public static final int major_first_level_title = 2131493214;
    public static final int major_first_line = 2131493395;
    public static final int major_first_listView = 2131493165;
    public static final int major_first_view = 2131493962;
    public static final int major_headbar = 2131493186;
    public static final int major_header_view_container = 2131493178;
    public static final int major_hot_errorview_loading_text = 2131493559;
    public static final int major_hot_errorview_loading_view = 2131493558;
    /**
     * major_hot_listView (2131493666), major_hot_list_view (2131493556) and major_hot_listview
     * (2131493215) differ only in case and underscores, but hold three separate values spread over
     * 451. Each reference must copy the exact spelling.
     */
    public static final int major_hot_listView = 2131493666;
    public static final int major_hot_list_view = 2131493556;
    public static final int major_hot_listview = 2131493215;
    public static final int major_hot_loading_container = 2131493557;
    public static final int major_id = 2131493181;
    public static final int major_image = 2131493183;
    public static final int major_industry_list_view = 2131493206;
    public static final int major_industry_view = 2131493205;
    public static final int major_industry_view_lable = 2131493210;
    public static final int major_info_page_container = 2131493171;
    public static final int major_info_view = 2131493189;
    public static final int major_info_view_lable = 2131493199;
    public static final int major_item_parent = 2131494083;
    public static final int major_item_view_full_line = 2131493969;
    public static final int major_item_view_name = 2131493967;
    public static final int major_item_view_part_line = 2131493968;
    /**
     * major_line1, major_line2 and major_line3 are 2131493932 to 2131493934. Their tips are
     * 2131493899 to 2131493901, so line n and its tip are always 33 apart among these three:
     * 2131493932 − 2131493899 = 33.
     */
    public static final int major_line1 = 2131493932;
    public static final int major_line1_tip = 2131493899;
    public static final int major_line2 = 2131493933;
    public static final int major_line2_tip = 2131493900;
    public static final int major_line3 = 2131493934;
    public static final int major_line3_tip = 2131493901;
    public static final int major_line_list_header = 2131493550;
    public static final int major_line_loading_container = 2131493552;
    public static final int major_list_view = 2131493551;
    public static final int major_loading_view_container = 2131493221;
    public static final int major_name = 2131493180;
    public static final int major_ok = 2131493403;
    public static final int major_query_headbar = 2131493216;
    public static final int major_qury_container = 2131493217;
    public static final int major_ranking_empty = 2131493177;
    public static final int major_ranking_list_view = 2131493176;
    public static final int major_root_container = 2131493167;
    public static final int major_salary_view = 2131493202;
    public static final int major_salary_view_lable = 2131493204;
    public static final int major_school_ranking_page_container = 2131493175;
    public static final int major_school_view = 2131493211;
    public static final int major_scroll_container = 2131493168;
    public static final int major_second_container = 2131493396;
    public static final int major_second_error_view = 2131494255;
    public static final int major_second_expandableListView = 2131493166;
    public static final int major_second_group_indicator = 2131493977;
    public static final int major_second_level_listview = 2131493397;
    public static final int major_second_line = 2131493399;
    public static final int major_second_name = 2131493975;
    public static final int major_second_num = 2131493976;
    public static final int major_select = 2131493075;
    public static final int major_space_line = 2131494256;
    public static final int major_tab_indicator = 2131493185;
    public static final int major_third_container = 2131493400;
    public static final int major_third_error_view = 2131494257;
    public static final int major_third_level_listview = 2131493401;
    public static final int major_third_name = 2131493978;
    public static final int major_top_loading_container = 2131493514;
    public static final int major_type_img = 2131493966;
    public static final int major_unlock_container = 2131493553;
    public static final int major_unlock_tv = 2131493554;
    public static final int major_view = 2131493076;
    public static final int major_years = 2131493182;
    public static final int major_years_icon = 2131493194;
    public static final int major_years_text = 2131493195;
    public static final int majorrankingitem_college_name = 2131494262;
    public static final int majorrankingitem_college_ranking = 2131494263;
    public static final int majorrankingitem_icon_contianer = 2131494259;
    public static final int majorrankingitem_position_icon = 2131494260;
    public static final int majorrankingitem_position_text = 2131494261;
    public static final int mask_view = 2131494272;
    public static final int master_num = 2131493524;
    public static final int max_score_view = 2131493891;
    public static final int media_actions = 2131494018;
    public static final int menufragment_menu_avator_container = 2131493669;
    public static final int message_countdown = 2131493454;
    public static final int message_countdown_text = 2131493455;
    public static final int message_text_num = 2131493993;
    public static final int message_totheend_container = 2131493456;
    public static final int message_totheend_new = 2131493457;
    public static final int messageitemview_avatar = 2131494109;
    public static final int messageitemview_avatar_container = 2131494108;
    public static final int mic_image = 2131493460;
    public static final int mic_image_container = 2131493459;
    public static final int mic_image_release_cancel = 2131493461;
    public static final int mic_volume = 2131493462;
    public static final int mid_risk_college_count = 2131493659;
    public static final int mid_risk_probability = 2131493658;
    public static final int middle = 2131492957;
    public static final int mini = 2131492940;
    public static final int more = 2131494254;
    public static final int more_container = 2131493406;
    public static final int more_select = 2131493079;
    public static final int more_view = 2131493080;
    public static final int msg_not_read = 2131494124;
    public static final int msg_status = 2131494117;
    public static final int msg_status_container = 2131494127;
    /**
     * multiply, screen, src_atop, src_in and src_over run from 2131492926 to 2131492930, directly
     * after RIGHT at 2131492925.
     */
    public static final int multiply = 2131492926;
    public static final int my_balance_consult = 2131493679;
    public static final int my_balance_parent = 2131493678;
    public static final int my_coupons_consult = 2131493681;
    public static final int my_coupons_parent = 2131493680;
    public static final int my_favorite_college = 2131493692;
    public static final int my_favorite_college_parent = 2131493691;
    public static final int my_favorite_consult = 2131493683;
    public static final int my_favorite_major_parent = 2131493693;
    public static final int my_favorite_teacher = 2131493690;
    public static final int my_favorite_teacher_parent = 2131493689;
    public static final int my_feed_back_parent = 2131493695;
    public static final int my_feed_back_teacher = 2131493696;
    public static final int my_list_viewpager = 2131493308;
    public static final int my_operation_assessment = 2131494266;
    public static final int my_operation_service = 2131494267;
    public static final int my_operation_unlock = 2131494265;
    public static final int my_operation_vip = 2131494264;
    public static final int my_order_parent = 2131493682;
    public static final int my_qa_back = 2131493307;
    public static final int my_qa_back_layout = 2131493306;
    public static final int my_qa_community = 2131493138;
    public static final int my_score_stripview = 2131493479;
    public static final int my_score_view = 2131493486;
    public static final int my_tab_indicator = 2131493305;
    public static final int my_unlock_icon = 2131493208;
    public static final int my_unlock_layout = 2131493207;
    public static final int my_unlock_parent = 2131493686;
    public static final int my_unlock_text = 2131493209;
    /**
     * my_vip_report_consult (2131493685) and my_vip_report_consult1 (2131494269), and likewise
     * my_vip_report_parent (2131493684) and my_vip_report_parent1 (2131494268), come in pairs.
     * Within each pair the parent is one below its consult, in both the plain and the 1-suffixed
     * forms.
     */
    public static final int my_vip_report_consult = 2131493685;
    public static final int my_vip_report_consult1 = 2131494269;
    public static final int my_vip_report_parent = 2131493684;
    public static final int my_vip_report_parent1 = 2131494268;
    public static final int mycollege_headbar = 2131493222;
    public static final int mycollege_listview = 2131493223;
    public static final int myfollowteacher_listview = 2131493226;
    public static final int mylexue_gender_item = 2131493245;
    public static final int mylexue_image_cancle = 2131493426;
    public static final int mylexue_mobile_item = 2131493246;
    public static final int mylexue_modifypassword_forget_textview = 2131493237;
    public static final int mylexue_modifypassword_headbar = 2131493234;
    public static final int mylexue_modifypassword_tip = 2131493236;
    public static final int mylexue_newpassword_input = 2131493238;
    public static final int mylexue_newpassword_tip = 2131493239;
    public static final int mylexue_nikename_item = 2131493244;
    public static final int mylexue_oldpassword_input = 2131493235;
    public static final int mylexue_resetpassword_headbar = 2131493864;
    public static final int mylexue_setting_parent = 2131493670;
    public static final int mylexue_shared_btn = 2131493673;
    public static final int mylexue_tip_text = 2131493847;
    public static final int mylexue_userinfo_container = 2131493671;
    public static final int mylexuefragment_area_item = 2131494088;
    public static final int mylexuefragment_area_item_iv = 2131494087;
    public static final int mylexuefragment_my_major_item = 2131493694;
    public static final int mylexuefragment_score_item = 2131494090;
    public static final int mylexuefragment_score_item_iv = 2131493687;
    public static final int mylexuefragment_unlock_item = 2131493688;
    public static final int mylexuefragment_user_gender_icon_img = 2131493677;
    public static final int mylexuefragment_user_header_img = 2131493672;
    public static final int mylexuefragment_user_lorrorex_id = 2131493675;
    public static final int mylexuefragment_user_nikename = 2131493674;
    public static final int mylexuefragment_user_revise_btn = 2131493676;
    public static final int mymajor_headbar = 2131493224;
    public static final int mymajor_listview = 2131493225;
    public static final int myorderdetail_error_view = 2131493716;
    public static final int myscrollview = 2131493188;
    public static final int mywealth_headbar = 2131493015;
    public static final int name = 2131494094;
    public static final int navigate_to_albums_btn = 2131493021;
    public static final int navigation_header_container = 2131493431;
    public static final int navigation_love_to_share = 2131493873;
    public static final int navigation_main = 2131493872;
    public static final int navigation_personal = 2131493874;
    public static final int navigtion_item_content_container = 2131494276;
    public static final int navigtion_item_fl = 2131494277;
    public static final int navigtion_item_icon = 2131494278;
    public static final int navigtion_item_new_msg = 2131494279;
    public static final int navigtion_item_title = 2131494280;
    public static final int never = 2131492961;
    public static final int news_date = 2131493929;
    public static final int news_source = 2131493928;
    public static final int next_page = 2131494041;
    public static final int nickname = 2131493818;
    public static final int nickname_item_parent = 2131494077;
    public static final int nikename_input_container = 2131493845;
    public static final int nodata_loading_container = 2131493497;
    public static final int none = 2131492888;
    public static final int normal = 2131492898;
    /**
     * onDown, onLongPress and onMove are 2131492937 to 2131492939. They follow clickRemove
     * (2131492935) and flingRemove (2131492936), so these five gesture-style names form one run.
     */
    public static final int onDown = 2131492937;
    public static final int onLongPress = 2131492938;
    public static final int onMove = 2131492939;
    public static final int order_by_college = 2131493759;
    public static final int order_by_professional = 2131493575;
    public static final int order_by_tv = 2131493576;
    public static final int order_container = 2131493700;
    public static final int order_list_tab_indicator = 2131493698;
    public static final int order_list_viewpager = 2131493699;
    public static final int other_first_tv = 2131493880;
    public static final int other_forth_tv = 2131493883;
    public static final int other_second_tv = 2131493881;
    public static final int other_third_tv = 2131493882;
    /**
     * packed is 2131492883, in a run with parent (880), spread (881), wrap (882) and spread_inside
     * (884). wrap_content (2131492911) is far from wrap despite the shared stem.
     */
    public static final int packed = 2131492883;
    public static final int page_indicator_text = 2131493265;
    public static final int page_title_bar_container = 2131494334;
    public static final int page_title_bar_divider = 2131494332;
    public static final int page_turning_view = 2131494035;
    public static final int paper_test_result_footer = 2131493114;
    public static final int parallax = 2131492912;
    public static final int parent = 2131492880;
    public static final int parentPanel = 2131492979;
    public static final int password = 2131493819;
    /**
     * parallax (2131492912), pin (2131492913) and bottom (2131492914) are consecutive.
     * wrap_content at 2131492911 lies directly below them.
     */
    public static final int paul_admitted_list_viewpager = 2131493718;
    public static final int paul_admitted_tab_indicator = 2131493717;
    public static final int paused_text = 2131494051;
    public static final int pay_content = 2131494293;
    public static final int pay_content_container = 2131493719;
    public static final int pay_image = 2131494292;
    public static final int pay_money_amount_text = 2131493714;
    public static final int pay_money_other = 2131493740;
    public static final int pay_money_type_seperator_text = 2131493721;
    public static final int pay_money_videolive_ticket_text = 2131493722;
    public static final int pay_my_balance = 2131493738;
    public static final int pay_my_balance_checkbox = 2131493736;
    public static final int pay_my_balance_content = 2131493737;
    public static final int pay_my_balance_image = 2131493735;
    public static final int pay_my_remain_container = 2131493734;
    public static final int pay_my_ticket_checkbox = 2131493731;
    /**
     * The pay_my ids run from 2131493729 to 2131493738. The ticket ids come first (container,
     * image, checkbox, content, count_text), then pay_my_remain_container, then the balance ids
     * (image, checkbox, content, balance). The ticket container is the lowest ticket id, and the
     * balance group has no separate container id here.
     */
    public static final int pay_my_ticket_container = 2131493729;
    public static final int pay_my_ticket_content = 2131493732;
    public static final int pay_my_ticket_count_text = 2131493733;
    public static final int pay_my_ticket_image = 2131493730;
    public static final int pay_product_account_money_info_container = 2131493728;
    public static final int pay_product_coupon_info_container = 2131493723;
    public static final int pay_product_coupon_name_text = 2131493724;
    public static final int pay_product_coupon_use_coupon_text = 2131493725;
    public static final int pay_product_name = 2131493720;
    public static final int pay_product_pay_mode_container = 2131493739;
    public static final int pay_product_pay_total_container = 2131493726;
    public static final int pay_product_pay_total_text = 2131493727;
    public static final int pay_product_summary_info_container = 2131493701;
    public static final int pay_vip_price_symbol = 2131493281;
    public static final int pay_vip_tip = 2131494338;
    public static final int pb_sending = 2131494130;
    public static final int personality_test_enter_headbar = 2131493253;
    public static final int personality_test_headbar = 2131493247;
    public static final int phone_reserve_bt = 2131493369;
    public static final int phone_reserve_ll = 2131493368;
    public static final int phone_reserve_price_tv = 2131493370;
    public static final int photoAlbumView = 2131493755;
    public static final int photo_browser_headbar = 2131493774;
    public static final int photo_browser_pager = 2131493773;
    public static final int photo_imageview = 2131494300;
    public static final int photo_index_of_size = 2131493776;
    public static final int picture_reserve_bt = 2131493372;
    public static final int picture_reserve_ll = 2131493371;
    public static final int picture_reserve_ll_text = 2131493374;
    public static final int picture_reserve_price_tv = 2131493373;
    public static final int pie_layout = 2131493586;
    public static final int pie_layout_container = 2131493648;
    public static final int pin = 2131492913;
    public static final int popupwindow_error_image = 2131494307;
    public static final int popupwindow_error_text = 2131494308;
    public static final int popupwindow_loading_view = 2131493588;
    public static final int post_action_comment_container = 2131494162;
    public static final int post_action_comment_icon = 2131494151;
    public static final int post_action_comment_title = 2131494152;
    public static final int post_action_praise_container = 2131494163;
    public static final int post_action_praise_icon = 2131494154;
    public static final int post_action_praise_title = 2131494155;
    public static final int post_action_reply_container = 2131494150;
    public static final int post_action_reply_praise_container = 2131494153;
    public static final int post_action_share_container = 2131494164;
    public static final int post_action_share_icon = 2131494165;
    public static final int post_action_share_title = 2131494166;
    public static final int post_body_attribute_container = 2131494170;
    public static final int post_body_attribute_text = 2131494171;
    public static final int post_card_header_view = 2131494167;
    public static final int post_card_image_view = 2131494169;
    public static final int post_comment_action_view = 2131493960;
    public static final int post_comment_dividing_container = 2131494133;
    public static final int post_comment_header_container = 2131494134;
    public static final int post_comment_header_dividing_container = 2131494137;
    public static final int post_comment_reply_list_view = 2131494173;
    public static final int post_comment_view = 2131494172;
    public static final int post_header_user_gender_icon = 2131494251;
    public static final int post_header_user_icon = 2131494249;
    public static final int post_header_user_name = 2131494250;
    public static final int post_header_user_province = 2131494252;
    public static final int post_image_grid_view = 2131494174;
    public static final int post_image_one_image_view = 2131494175;
    public static final int post_image_one_image_view_corner = 2131494176;
    public static final int post_photo_title_container = 2131493775;
    public static final int post_replay_all_content = 2131494159;
    public static final int pre_question = 2131494039;
    public static final int press_to_speak_layout = 2131493997;
    public static final int preview_photo_btn = 2131493026;
    public static final int private_chat_avacor = 2131493996;
    public static final int private_chat_avator_container = 2131494114;
    public static final int private_chat_close = 2131493995;
    public static final int private_chat_container = 2131493994;
    public static final int profession_page_container = 2131493051;
    public static final int professional_test_container = 2131493121;
    public static final int professoional_test = 2131493125;
    public static final int progress_bar = 2131494050;
    public static final int progress_bar_parent = 2131494069;
    public static final int progress_circular = 2131492875;
    public static final int progress_employment_rate = 2131493506;
    public static final int progress_horizontal = 2131492876;
    public static final int progress_loading_view = 2131493498;
    public static final int progress_text = 2131494048;
    public static final int province_view = 2131493484;
    /**
     * The ptr_classic_header_rotate_view ids lie between 2131493417 and 2131493421. The unsuffixed
     * name is the highest at 2131493421, and header_text is the lowest at 2131493417.
     */
    public static final int ptr_classic_header_rotate_view = 2131493421;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131493420;
    public static final int ptr_classic_header_rotate_view_header_text = 2131493417;
    public static final int ptr_classic_header_rotate_view_header_title = 2131493419;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131493418;
    public static final int publish_content_input = 2131493750;
    public static final int publish_header = 2131493744;
    public static final int pur_content = 2131493276;
    public static final int pur_title = 2131493275;
    public static final int qa_home_headbar = 2131493312;
    public static final int qa_search_List_headbar = 2131493103;
    public static final int quesion_search_list_listview = 2131493108;
    public static final int question_add_btn = 2131493140;
    public static final int question_add_btn_content = 2131493642;
    public static final int question_add_btn_img = 2131493643;
    public static final int question_answer_listview = 2131493147;
    public static final int question_content = 2131493748;
    public static final int question_detail_container = 2131493745;
    public static final int question_detail_headbar = 2131493309;
    public static final int question_home_headbar_my_container = 2131493137;
    public static final int question_home_headbar_new_msg = 2131493139;
    public static final int question_index = 2131494027;
    public static final int question_list_footer_view = 2131493261;
    public static final int question_list_tab_indicator = 2131493271;
    public static final int question_list_view = 2131493251;
    public static final int question_list_viewpager = 2131493272;
    public static final int question_progress = 2131493248;
    public static final int question_select_tag = 2131494026;
    public static final int radio = 2131492993;
    public static final int recharge_money_description = 2131493742;
    public static final int recharge_money_mode_list_container = 2131493741;
    public static final int recharge_pay_mode_descript_text = 2131494295;
    public static final int recharge_pay_mode_root_container = 2131494291;
    public static final int recharge_pay_mode_text = 2131494294;
    public static final int recommed_set_score_tip = 2131493650;
    public static final int recommend_explain = 2131493646;
    public static final int recommend_intro_contnet = 2131493315;
    public static final int recommend_loading_view = 2131493665;
    public static final int recomment_high_risk_college_container = 2131493654;
    public static final int recomment_item_icon = 2131493887;
    public static final int recomment_item_num = 2131493886;
    public static final int recomment_item_text = 2131493885;
    public static final int recomment_low_risk_college_container = 2131493660;
    public static final int recomment_mid_risk_college_container = 2131493657;
    public static final int recomment_vip_service_container = 2131493663;
    public static final int record_remain_time = 2131494353;
    public static final int record_remain_time_container = 2131494352;
    public static final int recording_container = 2131493458;
    public static final int recording_hint = 2131493463;
    public static final int refresh_button = 2131494305;
    public static final int refresh_college_button = 2131493623;
    public static final int refresh_major_button = 2131493632;
    public static final int register_button = 2131493860;
    public static final int register_costomer_wheel_view = 2131493861;
    public static final int register_inviter_id_input = 2131493859;
    public static final int register_password_tip = 2131493863;
    public static final int register_phone_headbar = 2131493853;
    public static final int register_phone_input_container = 2131493854;
    public static final int register_phone_number = 2131493855;
    public static final int register_phone_protoclo_ckb = 2131494440;
    public static final int register_phone_protocol_container = 2131493834;
    public static final int register_phone_protocol_tv = 2131494441;
    public static final int register_send_verify_code = 2131493858;
    public static final int register_setting_passward_tip = 2131493862;
    public static final int register_setting_password_input = 2131493857;
    public static final int register_supply_headbar = 2131493240;
    public static final int register_supply_header_arrow_image = 2131493242;
    public static final int register_supply_header_container = 2131493241;
    public static final int register_supply_header_image = 2131493243;
    public static final int register_supply_user_area = 2131493376;
    public static final int register_supply_user_gender = 2131493375;
    public static final int register_supply_user_school = 2131493377;
    public static final int register_verify_code_input = 2131493824;
    public static final int register_verify_code_tip = 2131493823;
    public static final int register_verify_code_tip_container = 2131493822;
    public static final int register_verify_phone_headbar = 2131493820;
    public static final int register_verify_phone_input_container = 2131493821;
    public static final int relativeLayout1 = 2131494030;
    public static final int relative_info_container = 2131493564;
    public static final int reliable_text = 2131493599;
    public static final int replay_more_listview = 2131493300;
    public static final int replays_look_more = 2131494161;
    public static final int reserve_bt = 2131493334;
    public static final int reserve_date_ll = 2131493322;
    public static final int reserve_fl = 2131493365;
    public static final int reserve_protocol_cb = 2131493330;
    public static final int reserve_protocol_ll = 2131493329;
    public static final int reserve_protocol_tv = 2131493331;
    public static final int reserve_teacher_header = 2131493318;
    public static final int reserve_total_money_bottom_ll = 2131493332;
    public static final int reserve_total_money_tv = 2131493333;
    public static final int reserve_type_tv = 2131493366;
    public static final int reserve_type_tv_bg = 2131493367;
    public static final int reserver_date_rv = 2131493324;
    public static final int reserver_time_rv = 2131493328;
    public static final int reset_button = 2131493870;
    public static final int reset_password_input = 2131493867;
    public static final int reset_passwrod_tip = 2131493865;
    public static final int reset_phone_number = 2131493866;
    public static final int reset_send_verify_code = 2131493868;
    public static final int reset_verify_code_input = 2131493869;
    public static final int right = 2131492921;
    public static final int right_admit_container = 2131493471;
    public static final int right_admit_probility = 2131493473;
    public static final int right_admit_probility_tip = 2131493474;
    public static final int right_expect_line_score = 2131493476;
    public static final int right_expect_line_tip = 2131493475;
    public static final int right_history_line_tip = 2131493483;
    public static final int right_lorrorex_suggest_container = 2131493477;
    public static final int right_progress_admit_probility = 2131493472;
    public static final int rl_bottom = 2131493446;
    public static final int rl_picture = 2131494125;
    public static final int rl_tabedit = 2131494053;
    public static final int root_container = 2131493264;
    public static final int rtv_msg_tip = 2131494003;
    public static final int salary_divider_view = 2131493511;
    public static final int school_input_container = 2131493851;
    public static final int science_container = 2131493892;
    public static final int science_des = 2131493894;
    public static final int science_select = 2131493893;
    public static final int score = 2131494220;
    public static final int score_edit_container = 2131494273;
    public static final int score_edit_tip = 2131494275;
    public static final int score_edit_view = 2131494274;
    public static final int score_input = 2131494223;
    public static final int score_item_parent = 2131494089;
    /**
     * The score_subject_area ids share 2131494226 to 2131494237 with layout_one (2131494227),
     * img_science (2131494230) and img_arts (2131494233). The science group (scienceLayout 228,
     * science 229, img_science 230) and the arts group (231 to 233) each run layout, label, image.
     */
    public static final int score_subject_area_areaLayout = 2131494235;
    public static final int score_subject_area_arts = 2131494232;
    public static final int score_subject_area_artsLayout = 2131494231;
    public static final int score_subject_area_close = 2131494226;
    public static final int score_subject_area_province = 2131494236;
    public static final int score_subject_area_science = 2131494229;
    public static final int score_subject_area_scienceLayout = 2131494228;
    public static final int score_subject_area_score = 2131494234;
    public static final int score_subject_area_sure = 2131494237;
    public static final int screen = 2131492927;
    public static final int scroll = 2131492909;
    public static final int scrollIndicatorDown = 2131492987;
    public static final int scrollIndicatorUp = 2131492984;
    public static final int scrollView = 2131492985;
    public static final int scroll_container = 2131493044;
    public static final int scrollable = 2131492964;
    public static final int search = 2131492953;
    public static final int search_arrow_img = 2131494045;
    public static final int search_badge = 2131493003;
    public static final int search_bar = 2131493002;
    public static final int search_bar_cotainer_content = 2131493104;
    public static final int search_bar_cotainer_content_show = 2131493569;
    public static final int search_bar_del_imageBtn = 2131493088;
    public static final int search_bar_del_imageview = 2131493106;
    public static final int search_bar_icon_imageview = 2131493105;
    public static final int search_bar_input = 2131493087;
    public static final int search_bar_input_show = 2131493570;
    public static final int search_btn = 2131493313;
    public static final int search_button = 2131493004;
    public static final int search_cancel = 2131493089;
    public static final int search_close_btn = 2131493009;
    public static final int search_divider = 2131494046;
    public static final int search_edit_frame = 2131493005;
    public static final int search_go_btn = 2131493011;
    public static final int search_history_delall = 2131493639;
    public static final int search_history_delall_layout = 2131493638;
    public static final int search_img = 2131493084;
    public static final int search_input = 2131493086;
    public static final int search_mag_icon = 2131493006;
    public static final int search_plate = 2131493007;
    public static final int search_pop_college_layout = 2131494043;
    public static final int search_pop_major_layout = 2131494044;
    public static final int search_src_text = 2131493008;
    public static final int search_top_layout = 2131493083;
    public static final int search_type_name = 2131493085;
    public static final int search_voice_btn = 2131493012;
    public static final int second_level_error_view = 2131493398;
    public static final int second_ring_iv = 2131493877;
    public static final int select_college_content = 2131493029;
    public static final int select_dialog_listview = 2131493013;
    public static final int select_image = 2131494298;
    public static final int select_tag_view = 2131493986;
    public static final int selectedImage = 2131493267;
    public static final int selectionContainer = 2131493266;
    public static final int send_gift_btn_text = 2131493363;
    public static final int sendgiftview_add_gift = 2131494412;
    public static final int sendgiftview_count = 2131494407;
    public static final int sendgiftview_count_adjust_container = 2131494409;
    public static final int sendgiftview_count_container = 2131494406;
    public static final int sendgiftview_error_view = 2131493803;
    public static final int sendgiftview_giftnum = 2131494411;
    public static final int sendgiftview_giftview = 2131494405;
    public static final int sendgiftview_givegift = 2131494408;
    public static final int sendgiftview_minus_gift = 2131494410;
    public static final int sendgiftview_select_sign = 2131494398;
    public static final int set_loading_container = 2131493587;
    public static final int set_score_container = 2131493589;
    public static final int setting = 2131492954;
    public static final int settingfragment_about_us_item = 2131493767;
    public static final int settingfragment_account_item = 2131493771;
    public static final int settingfragment_app_recommend_item = 2131493764;
    public static final int settingfragment_clear_cache_item = 2131493762;
    public static final int settingfragment_comment_score_item = 2131493766;
    public static final int settingfragment_feedback_item = 2131493765;
    public static final int settingfragment_headbar = 2131493761;
    public static final int settingfragment_login_or_logout = 2131493772;
    public static final int settingfragment_push_item = 2131493763;
    public static final int settingfragment_version_upgrade_container = 2131493768;
    public static final int settingfragment_version_upgrade_item = 2131493769;
    public static final int settingfragment_version_upgrade_new_tip = 2131493770;
    public static final int sex_rate = 2131493197;
    public static final int share = 2131492955;
    public static final int share_btn_image = 2131493150;
    public static final int share_button = 2131493120;
    public static final int share_imageView = 2131493119;
    public static final int share_linear_layout = 2131493118;
    public static final int shared_item_icon_imageview = 2131494319;
    public static final int shared_item_title_text = 2131494320;
    public static final int shortcut = 2131492992;
    public static final int showCustom = 2131492902;
    public static final int showHome = 2131492903;
    public static final int showTitle = 2131492904;
    public static final int simpleitemview_divider = 2131494322;
    public static final int simpleitemview_divider_container = 2131494321;
    public static final int simpleitemview_divider_full = 2131494323;
    public static final int snackbar_action = 2131493430;
    public static final int snackbar_text = 2131493429;
    public static final int snap = 2131492910;
    public static final int spacer = 2131492978;
    public static final int split_action_bar = 2131492877;
    public static final int spread = 2131492881;
    public static final int spread_inside = 2131492884;
    public static final int sprint_inner_layout = 2131493594;
    public static final int sprint_text = 2131493596;
    public static final int src_atop = 2131492928;
    public static final int src_in = 2131492929;
    public static final int src_over = 2131492930;
    public static final int start = 2131492922;
    public static final int start_professional_test = 2131493254;
    public static final int start_simple_test = 2131493255;
    /**
     * The starview icons run from 2131494340 for first to 2131494344 for fifth, in name order.
     * Each is declared as a separate literal, so changing one does not move the others.
     */
    public static final int starview_icon_fifth = 2131494344;
    public static final int starview_icon_first = 2131494340;
    public static final int starview_icon_fourth = 2131494343;
    public static final int starview_icon_second = 2131494341;
    public static final int starview_icon_third = 2131494342;
    public static final int status_bar_latest_event_content = 2131494017;
    public static final int subject_and_area_container = 2131493651;
    public static final int subject_view = 2131493485;
    public static final int submit_answer = 2131494040;
    public static final int submit_area = 2131493010;
    public static final int tabMode = 2131492899;
    public static final int tab_mine_container = 2131493304;
    public static final int tab_order_list_container = 2131493697;
    public static final int tab_question_list_container = 2131493270;
    public static final int tab_text = 2131494052;
    public static final int tabeditview_container = 2131494345;
    public static final int tabeditview_dragGridView = 2131494347;
    public static final int tabeditview_indicator = 2131494346;
    public static final int tabeditview_item_layout = 2131494348;
    public static final int tag_container = 2131493062;
    public static final int teach_select_professional = 2131493577;
    public static final int teach_select_tv = 2131493578;
    public static final int teacherList_headBar = 2131493131;
    public static final int teacher_avator = 2131494428;
    public static final int teacher_avator_container = 2131494427;
    public static final int teacher_banner_content_container = 2131494426;
    public static final int teacher_comment_card_comment_avatar = 2131494362;
    public static final int teacher_comment_card_content = 2131494366;
    public static final int teacher_comment_card_date = 2131494365;
    public static final int teacher_comment_card_name = 2131494363;
    public static final int teacher_comment_list_layout_container = 2131494423;
    public static final int teacher_comment_listview = 2131493805;
    public static final int teacher_comment_load_more_btn = 2131494414;
    public static final int teacher_comment_star_container = 2131494364;
    public static final int teacher_consultant_count = 2131494432;
    public static final int teacher_consultation_desc_text = 2131493353;
    public static final int teacher_consultation_price_tag = 2131493351;
    public static final int teacher_consultation_price_text = 2131493352;
    public static final int teacher_cover_alpha_mask = 2131494434;
    public static final int teacher_cover_container = 2131493795;
    /**
     * customer_wheel (2131494211) is two above customer_wheel_cancel_tv (2131494208) and two below
     * customer_wheel_second (2131494213). customer_wheel_viewstub (2131494212) sits between those
     * two.
     */
    public static final int teacher_cover_image = 2131494425;
    public static final int teacher_cover_imageview = 2131493796;
    public static final int teacher_description = 2131493950;
    public static final int teacher_evaluate_star_container = 2131493798;
    public static final int teacher_follow = 2131494429;
    public static final int teacher_followers_count = 2131494431;
    public static final int teacher_gift_count = 2131494433;
    public static final int teacher_gift_image = 2131494396;
    public static final int teacher_gift_item_content = 2131494395;
    public static final int teacher_gift_list_layout_container = 2131494424;
    public static final int teacher_gift_listview = 2131493806;
    public static final int teacher_gift_user_avatar = 2131494393;
    public static final int teacher_gift_user_name = 2131494394;
    public static final int teacher_header_fl = 2131493319;
    public static final int teacher_header_iv = 2131493320;
    public static final int teacher_icon = 2131493947;
    public static final int teacher_icon_container = 2131493946;
    public static final int teacher_info_introduction = 2131494416;
    public static final int teacher_info_layout_container = 2131494421;
    public static final int teacher_info_page_content_container = 2131494420;
    public static final int teacher_info_tv = 2131493321;
    public static final int teacher_load_more_btn = 2131494415;
    public static final int teacher_main_banner_emitransparent_bottombar = 2131493360;
    public static final int teacher_main_banner_view = 2131493359;
    public static final int teacher_main_content = 2131493356;
    public static final int teacher_main_foot_container = 2131493350;
    public static final int teacher_main_header_container = 2131493362;
    public static final int teacher_main_make_appointment_btn = 2131493354;
    public static final int teacher_main_sticky_header_container = 2131493358;
    public static final int teacher_msg_count_tv = 2131494060;
    public static final int teacher_msg_desc_tv = 2131494062;
    public static final int teacher_msg_header_fl = 2131494058;
    public static final int teacher_msg_header_iv = 2131494059;
    public static final int teacher_msg_name_tv = 2131494061;
    public static final int teacher_msg_rl = 2131494057;
    public static final int teacher_msg_time_tv = 2131494063;
    public static final int teacher_name = 2131493948;
    public static final int teacher_name_text = 2131493797;
    public static final int teacher_new_msgs_headbar = 2131493348;
    public static final int teacher_new_msgs_sub_lv = 2131493349;
    public static final int teacher_page_info_title = 2131494413;
    public static final int teacher_phone_appointment_btn = 2131493355;
    public static final int teacher_service_introduction = 2131494417;
    public static final int teacher_service_layout_container = 2131494422;
    public static final int teacher_service_picture_introduction = 2131494418;
    public static final int teacher_unfollow = 2131494430;
    public static final int teacher_video_item_time = 2131494374;
    public static final int teacher_video_listview = 2131493808;
    public static final int teacherlistfragment_listview = 2131493807;
    public static final int teachersummaryinfoview = 2131493804;
    public static final int test_again = 2131493117;
    public static final int test_again_image = 2131493116;
    public static final int test_again_layout = 2131493115;
    public static final int test_character_layout = 2131493809;
    public static final int test_date = 2131493938;
    public static final int test_intrest_layout = 2131493812;
    public static final int test_iq_layout = 2131493810;
    public static final int test_name = 2131493937;
    public static final int test_recycler_view = 2131493135;
    public static final int test_recycler_view_frame = 2131493134;
    public static final int text = 2131492951;
    /**
     * text1 to text5 are 2131493277, 2131493279, 2131493284, 2131493285 and 2131493286. textView6
     * (2131493278) and textView5 (2131493283) fill gaps among them, so the digits give no fixed
     * spacing.
     */
    public static final int text1 = 2131493277;
    public static final int text2 = 2131493279;
    public static final int text3 = 2131493284;
    public static final int text4 = 2131493285;
    public static final int text5 = 2131493286;
    public static final int textSpacerNoButtons = 2131492986;
    /**
     * textView to textView7 hold scattered values, from textView6 at 2131493278 to textView3 at
     * 2131494369. The digit in each name has no link to its value.
     */
    public static final int textView = 2131493323;
    public static final int textView2 = 2131493811;
    public static final int textView3 = 2131494369;
    public static final int textView4 = 2131493489;
    public static final int textView5 = 2131493283;
    public static final int textView6 = 2131493278;
    public static final int textView7 = 2131493290;
    public static final int text_area = 2131493652;
    public static final int text_content = 2131494168;
    public static final int text_input_char_num = 2131493752;
    public static final int text_input_clear_view = 2131493753;
    public static final int text_item = 2131494054;
    public static final int text_score = 2131493649;
    public static final int text_subject = 2131493653;
    public static final int third_level_error_view = 2131493402;
    public static final int three_level_list = 2131494014;
    /**
     * time (2131494021), time_publish (2131494149), time_sort (2131494135) and time_tv
     * (2131494042) are unrelated values. time_sort is one below hot_sort (2131494136), not near
     * time.
     */
    public static final int time = 2131494021;
    public static final int time_publish = 2131494149;
    public static final int time_sort = 2131494135;
    public static final int time_tv = 2131494042;
    public static final int timestamp = 2131494106;
    public static final int timestamp_enmity = 2131494107;
    /**
     * title is 2131492976, directly before buttonPanel (2131492977) and spacer (2131492978). The
     * many title-prefixed names elsewhere are separate constants.
     */
    public static final int title = 2131492976;
    public static final int title_layout = 2131494329;
    public static final int title_scorll_view = 2131494333;
    public static final int title_template = 2131492981;
    public static final int title_textview = 2131494330;
    public static final int title_view = 2131493980;
    public static final int to_top_btn = 2131493109;
    public static final int toast_tip_image = 2131494349;
    public static final int toast_tip_text = 2131494350;
    public static final int toolbar = 2131493136;
    public static final int top = 2131492923;
    public static final int topPanel = 2131492980;
    public static final int top_area = 2131494351;
    public static final int top_default_bannerbar_bg = 2131494215;
    public static final int top_line = 2131493974;
    public static final int top_line1 = 2131493973;
    public static final int top_major_container = 2131493512;
    public static final int top_view = 2131493890;
    public static final int total_question_num = 2131493250;
    public static final int touch_outside = 2131493427;
    public static final int triangle = 2131492965;
    public static final int tv_ack = 2131494128;
    public static final int tv_chat_avator = 2131494113;
    public static final int tv_chat_avator_container = 2131494110;
    public static final int tv_chat_role_admin = 2131494112;
    public static final int tv_chat_role_teacher = 2131494111;
    public static final int tv_chatcontent = 2131494100;
    public static final int tv_chatcontent_layout = 2131494126;
    public static final int tv_chatstatus = 2131494101;
    public static final int tv_chatsys = 2131494103;
    public static final int tv_chatsys_container = 2131494102;
    public static final int tv_delivered = 2131494129;
    public static final int tv_length = 2131494123;
    public static final int tv_length_tmp = 2131494131;
    /**
     * tv_one, tv_two and tv_three are 2131493582, 2131493583 and 2131493584, which follow the
     * number words. homeFragment_set_score_area_subject takes 2131493585 right after them.
     */
    public static final int tv_one = 2131493582;
    public static final int tv_provinceName = 2131494029;
    public static final int tv_tab_title = 2131494002;
    public static final int tv_tag_item_contain = 2131494055;
    public static final int tv_tag_item_delete = 2131494056;
    public static final int tv_three = 2131493584;
    public static final int tv_two = 2131493583;
    public static final int tv_using_the_process = 2131494419;
    public static final int two_level_list = 2131494013;
    /**
     * txt_expression is 2131493936, while txt_expression1 to txt_expression4 are 2131493951 to
     * 2131493954, 15 higher at the start. The unnumbered name is not the 0th of that run.
     */
    public static final int txt_expression = 2131493936;
    public static final int txt_expression1 = 2131493951;
    public static final int txt_expression2 = 2131493952;
    public static final int txt_expression3 = 2131493953;
    public static final int txt_expression4 = 2131493954;
    public static final int type_name = 2131493985;
    public static final int umeng_socialize_follow = 2131494066;
    public static final int umeng_socialize_follow_check = 2131494067;
    public static final int umeng_socialize_title_bar_leftBt = 2131494070;
    public static final int umeng_socialize_title_bar_middleTv = 2131494071;
    public static final int umeng_socialize_title_bar_middle_tab = 2131494072;
    public static final int umeng_socialize_title_bar_rightBt = 2131494075;
    public static final int umeng_socialize_title_bar_rightBt_progress = 2131494076;
    public static final int umeng_socialize_title_middle_left = 2131494073;
    public static final int umeng_socialize_title_middle_right = 2131494074;
    public static final int umeng_socialize_titlebar = 2131494065;
    public static final int underline = 2131492966;
    public static final int unselect_image = 2131494299;
    public static final int up = 2131492878;
    public static final int update_time = 2131494246;
    public static final int useLogo = 2131492905;
    public static final int user_answer_container = 2131494284;
    public static final int user_count_container = 2131494289;
    public static final int user_count_textview = 2131494248;
    public static final int user_head_icon = 2131493746;
    public static final int user_name = 2131493747;
    public static final int user_nickname = 2131493910;
    public static final int user_one = 2131494287;
    public static final int user_profile_class_info_complete_tv = 2131494093;
    public static final int user_profile_class_info_headbar = 2131494091;
    public static final int user_profile_class_info_toast_tv = 2131494092;
    public static final int user_profile_nickname_headbar = 2131493844;
    public static final int user_profile_nickname_input = 2131493846;
    public static final int user_profile_school_headbar = 2131493850;
    public static final int user_profile_school_input = 2131493852;
    public static final int user_three = 2131494290;
    public static final int user_two = 2131494288;
    public static final int useremail = 2131493849;
    public static final int verify_error_tip = 2131493825;
    public static final int verify_phone_error_tip = 2131493856;
    /**
     * view_agree_vip_treaty_ll (2131493378) is one below view_agree_vip_treaty_check (2131493379).
     * view_reserve_protocol_tv (2131493380) follows them.
     */
    public static final int view_agree_vip_treaty_check = 2131493379;
    public static final int view_agree_vip_treaty_ll = 2131493378;
    public static final int view_banner_include = 2131493162;
    public static final int view_batchquery_province_container = 2131493035;
    public static final int view_college_batchquery_popupwindow_provice = 2131494177;
    public static final int view_college_batchquery_provice = 2131493036;
    public static final int view_consult_consultitemview_buy_time = 2131494188;
    public static final int view_consult_consultitemview_consult_status = 2131494180;
    public static final int view_consult_consultitemview_consult_status_arrow = 2131494181;
    public static final int view_consult_consultitemview_consult_status_container = 2131494179;
    public static final int view_consult_consultitemview_consult_time = 2131494178;
    public static final int view_consult_consultitemview_consult_type = 2131494186;
    public static final int view_consult_consultitemview_content_container = 2131494182;
    public static final int view_consult_consultitemview_header_image_container = 2131494183;
    public static final int view_consult_consultitemview_name = 2131494185;
    public static final int view_consult_consultitemview_phone_number = 2131494187;
    public static final int view_consult_cousultitemview_button = 2131494189;
    public static final int view_consult_cousultitemview_header_img = 2131494184;
    public static final int view_container = 2131493884;
    public static final int view_coupon_couponitemview_text = 2131494197;
    public static final int view_coupon_couponitemview_time = 2131494196;
    public static final int view_coupon_description = 2131494195;
    public static final int view_coupon_item_left_ll = 2131494191;
    public static final int view_coupon_item_right_ll = 2131494194;
    public static final int view_coupon_listViewItem_ll = 2131494190;
    public static final int view_custom_selector_first = 2131493423;
    public static final int view_custom_selector_second = 2131493425;
    public static final int view_custom_selector_space = 2131493424;
    public static final int view_custom_shared_cancle_btn = 2131494206;
    public static final int view_custom_shared_cancle_text = 2131494207;
    public static final int view_custom_shared_container = 2131494204;
    public static final int view_custom_shared_gridview = 2131494205;
    public static final int view_dialog_score_confirm = 2131494224;
    public static final int view_dialog_score_container = 2131494221;
    public static final int view_dialog_wrong_info = 2131494225;
    public static final int view_giftgridview_container = 2131494397;
    public static final int view_giftgridview_gift_container = 2131494399;
    public static final int view_giftgridview_giftname = 2131494401;
    public static final int view_giftgridview_giftprice = 2131494402;
    public static final int view_giftgridview_giftthumb = 2131494400;
    public static final int view_head_image_selected_container = 2131493422;
    public static final int view_header = 2131493958;
    public static final int view_menu_menuitemview_line = 2131494281;
    public static final int view_menu_menuitemview_selected_status = 2131494282;
    public static final int view_offset_helper = 2131492879;
    public static final int view_pay_vip = 2131493280;
    public static final int view_pay_vip_buy = 2131493296;
    public static final int view_pay_vip_mon_buy = 2131493297;
    public static final int view_pay_vip_nobuy = 2131493298;
    public static final int view_pay_vip_textview = 2131494339;
    public static final int view_postcard = 2131494138;
    public static final int view_postcommentcard = 2131494139;
    public static final int view_recommended_advertising = 2131493645;
    public static final int view_reserve_fl = 2131493161;
    public static final int view_reserve_protocol_tv = 2131493380;
    public static final int view_select_coupon = 2131494198;
    public static final int view_send_gift_container = 2131494404;
    public static final int view_shared_pay_vip_LL = 2131494336;
    public static final int view_teacher_courseitemview_header_img = 2131494370;
    public static final int view_teacher_courseitemview_name = 2131494371;
    public static final int view_teacher_courseitemview_watch_count = 2131494373;
    public static final int view_teacher_teacherItemView_tag = 2131494438;
    public static final int view_teacher_teacheritemview_content_container = 2131494435;
    public static final int view_teacher_teacheritemview_description = 2131494439;
    public static final int view_teacher_teacheritemview_header_img = 2131494436;
    public static final int view_teacher_teacheritemview_name = 2131494437;
    public static final int view_vip_footer_line = 2131494337;
    public static final int viewpager = 2131493095;
    public static final int vipReportContent = 2131493381;
    public static final int vip_anim_view = 2131493273;
    public static final int vip_probability = 2131493664;
    public static final int vip_real_price = 2131493282;
    public static final int vip_services_imageview = 2131493123;
    public static final int vip_services_linear_layout = 2131493122;
    public static final int vip_services_tv = 2131493124;
    public static final int voice_container = 2131494121;
    public static final int voice_delete_func_view = 2131494361;
    public static final int voice_play_func_view = 2131494358;
    public static final int voice_play_progress = 2131494360;
    public static final int voice_record_func_view = 2131494357;
    public static final int voice_record_tip_text = 2131494354;
    public static final int voice_recorder_player_container = 2131494355;
    public static final int voice_simulate = 2131494356;
    public static final int voice_stop_func_view = 2131494359;
    /**
     * The vol ids form four blocks of four. vol_ranking_bigknock, vol_ranking_big,
     * vol_ranking_text and vol_ranking_text_content take 2131493777 to 2131493780. The report,
     * assessment and service blocks follow as 2131493781 to 2131493784, 2131493785 to 2131493788
     * and 2131493789 to 2131493792. Each of those starts with its base name, then _img, _text and
     * _text_content.
     */
    public static final int vol_assessment_of_bigattention = 2131493785;
    public static final int vol_assessment_of_bigattention_img = 2131493786;
    public static final int vol_assessment_of_bigattention_text = 2131493787;
    public static final int vol_assessment_of_bigattention_text_content = 2131493788;
    public static final int vol_ranking_big = 2131493778;
    public static final int vol_ranking_bigknock = 2131493777;
    public static final int vol_ranking_text = 2131493779;
    public static final int vol_ranking_text_content = 2131493780;
    public static final int vol_report_of_bigattention = 2131493781;
    public static final int vol_report_of_bigattention_img = 2131493782;
    public static final int vol_report_of_bigattention_text = 2131493783;
    public static final int vol_report_of_bigattention_text_content = 2131493784;
    public static final int vol_service_of_bigattention = 2131493789;
    public static final int vol_service_of_bigattention_img = 2131493790;
    public static final int vol_service_of_bigattention_text = 2131493791;
    public static final int vol_service_of_bigattention_text_content = 2131493792;
    public static final int waiting_view = 2131493141;
    public static final int webView = 2131494068;
    public static final int welcome_guide_cover_container = 2131493889;
    public static final int welcome_indicator = 2131493383;
    public static final int welcome_viewpager = 2131493382;
    public static final int wheel_area_layout = 2131494243;
    public static final int wheel_name = 2131494442;
    public static final int withText = 2131492962;
    /**
     * wrap (2131492882) and wrap_content (2131492911) are 29 apart. wrap sits in the run with
     * parent, spread and packed, not beside the longer name.
     */
    public static final int wrap = 2131492882;
    public static final int wrap_content = 2131492911;
    /**
     * zhiyuan_recommend_intro_headbar (2131493314) is one below recommend_intro_contnet
     * (2131493315). Like every field here, it is inlined into callers, so changing it takes effect
     * only in recompiled classes.
     */
    public static final int zhiyuan_recommend_intro_headbar = 2131493314;
}
