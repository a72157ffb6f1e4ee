/*
 * Holds a flat table of named int constants with no methods, no instance state and no logic, so
 * any behaviour lives in the code that reads these numbers. Every field is public static final and
 * set from an int literal, which makes it a compile-time constant: javac copies the literal into
 * each class that reads it, so editing a value here has no effect on those classes until they are
 * recompiled. Being constants, the fields can also appear as case labels in a switch. The numbers
 * are large positive ints well below Integer.MAX_VALUE, and their order does not follow the
 * alphabetical order of the names.
 */
package com.lorrorex.zhiyuan;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance adds nothing because every member is static and is read as
 * DimenRes.fieldName.
 */
public final class DimenRes {
    /**
     * Each value is a plain literal such as 2131165197 here, not something computed from the name.
     * Two fields compare equal only if their literals are equal, and renaming a field leaves its
     * number unchanged while breaking every reader that names it.
     */
    public static final int abc_action_bar_content_inset_material = 2131165197;
    /**
     * Value order differs from source order. This field holds 2131165185 even though the line
     * above holds 2131165197, so a field's number cannot be found by adding one to its
     * neighbour's.
     */
    public static final int abc_action_bar_default_height_material = 2131165185;
    public static final int abc_action_bar_default_padding_end_material = 2131165198;
    public static final int abc_action_bar_default_padding_start_material = 2131165199;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165211;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165212;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165213;
    public static final int abc_action_bar_progress_bar_size = 2131165186;
    /**
     * From abc_action_bar_icon_vertical_padding_material (2131165211) down to
     * abc_action_button_min_width_overflow_material (2131165220), each line is exactly one above
     * the previous. Lines that hold a low value in the 2131165184 to 2131165210 group interrupt
     * that run.
     */
    public static final int abc_action_bar_stacked_max_height = 2131165214;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165215;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165216;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165217;
    public static final int abc_action_button_min_height_material = 2131165218;
    public static final int abc_action_button_min_width_material = 2131165219;
    public static final int abc_action_button_min_width_overflow_material = 2131165220;
    /**
     * Holds 2131165184, the smallest number in the class. The largest is 2131165549 on
     * welcome_leftview_margin, so every field lies in that span of 366 values, the same count as
     * the fields declared.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165184;
    public static final int abc_button_inset_horizontal_material = 2131165221;
    public static final int abc_button_inset_vertical_material = 2131165222;
    public static final int abc_button_padding_horizontal_material = 2131165223;
    public static final int abc_button_padding_vertical_material = 2131165224;
    /**
     * The mixed-case name abc_config_prefDialogWidth is a valid Java identifier and must be used
     * exactly as written. Its value, 2131165189, belongs to the low group rather than the run
     * around it, which holds 2131165224 above and 2131165225 below.
     */
    public static final int abc_config_prefDialogWidth = 2131165189;
    public static final int abc_control_corner_material = 2131165225;
    public static final int abc_control_inset_material = 2131165226;
    public static final int abc_control_padding_material = 2131165227;
    /**
     * The four abc_dialog_fixed_ fields take consecutive values from 2131165190 to 2131165193. The
     * two abc_dialog_min_width_ fields continue at 2131165194 and 2131165195, although
     * abc_dialog_list_padding_vertical_material sits between them in the source with 2131165228.
     */
    public static final int abc_dialog_fixed_height_major = 2131165190;
    public static final int abc_dialog_fixed_height_minor = 2131165191;
    public static final int abc_dialog_fixed_width_major = 2131165192;
    public static final int abc_dialog_fixed_width_minor = 2131165193;
    public static final int abc_dialog_list_padding_vertical_material = 2131165228;
    public static final int abc_dialog_min_width_major = 2131165194;
    public static final int abc_dialog_min_width_minor = 2131165195;
    public static final int abc_dialog_padding_material = 2131165229;
    public static final int abc_dialog_padding_top_material = 2131165230;
    /**
     * This is a separate constant from disabled_alpha_material_dark further down, which holds
     * 2131165413. The abc_ prefix makes a distinct identifier with its own number, so the two
     * never compare equal.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165231;
    public static final int abc_disabled_alpha_material_light = 2131165232;
    public static final int abc_dropdownitem_icon_width = 2131165233;
    public static final int abc_dropdownitem_text_padding_left = 2131165234;
    public static final int abc_dropdownitem_text_padding_right = 2131165235;
    public static final int abc_edit_text_inset_bottom_material = 2131165236;
    public static final int abc_edit_text_inset_horizontal_material = 2131165237;
    public static final int abc_edit_text_inset_top_material = 2131165238;
    /**
     * abc_floating_window_z holds 2131165239, continuing the one-per-line run that resumed at
     * abc_dialog_padding_material (2131165229).
     */
    public static final int abc_floating_window_z = 2131165239;
    public static final int abc_list_item_padding_horizontal_material = 2131165240;
    public static final int abc_panel_menu_list_width = 2131165241;
    public static final int abc_search_view_preferred_width = 2131165242;
    /**
     * Another member of the low group at 2131165196. The lines around it hold 2131165242 and
     * 2131165243, so this field breaks the run.
     */
    public static final int abc_search_view_text_min_width = 2131165196;
    public static final int abc_seekbar_track_background_height_material = 2131165243;
    public static final int abc_seekbar_track_progress_height_material = 2131165244;
    public static final int abc_select_dialog_padding_start_material = 2131165245;
    /**
     * Holds 2131165208 from the low group, while its neighbours hold 2131165245 and 2131165246.
     */
    public static final int abc_switch_padding = 2131165208;
    /**
     * The abc_text_size_ fields climb by one per line from 2131165246 to 2131165260, except the
     * two _toolbar entries, which hold 2131165187 and 2131165188.
     */
    public static final int abc_text_size_body_1_material = 2131165246;
    public static final int abc_text_size_body_2_material = 2131165247;
    public static final int abc_text_size_button_material = 2131165248;
    public static final int abc_text_size_caption_material = 2131165249;
    public static final int abc_text_size_display_1_material = 2131165250;
    public static final int abc_text_size_display_2_material = 2131165251;
    public static final int abc_text_size_display_3_material = 2131165252;
    public static final int abc_text_size_display_4_material = 2131165253;
    public static final int abc_text_size_headline_material = 2131165254;
    public static final int abc_text_size_large_material = 2131165255;
    public static final int abc_text_size_medium_material = 2131165256;
    public static final int abc_text_size_menu_material = 2131165257;
    public static final int abc_text_size_small_material = 2131165258;
    public static final int abc_text_size_subhead_material = 2131165259;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165187;
    public static final int abc_text_size_title_material = 2131165260;
    public static final int abc_text_size_title_material_toolbar = 2131165188;
    /**
     * Starts the longest run in the class at 2131165261, where each line is one above the previous
     * up to the end of the class. Fields with a low value are skipped by the run, and dip_3_5dp is
     * the one placed out of step within it. For example, alphabet_size two lines below holds
     * 2131165263.
     */
    public static final int account_tip_width = 2131165261;
    /**
     * Holds 2131165209 from the low group, while activity_vertical_margin on the next line holds
     * 2131165262. The two names differ in one word, but their values are far apart.
     */
    public static final int activity_horizontal_margin = 2131165209;
    public static final int activity_vertical_margin = 2131165262;
    public static final int alphabet_size = 2131165263;
    public static final int batchquery_headbar_right_margin = 2131165264;
    public static final int batchquery_headbar_text_margin = 2131165265;
    public static final int btn_orange_text_size = 2131165266;
    public static final int cardview_compat_inset_shadow = 2131165267;
    public static final int cardview_default_elevation = 2131165268;
    public static final int cardview_default_radius = 2131165269;
    public static final int category2_text_size = 2131165270;
    public static final int category_text_size = 2131165271;
    public static final int categoryview_padding = 2131165272;
    /**
     * chat_item_margin_left, chat_item_margin_top and chat_size_avatar take 2131165273 to
     * 2131165275 in source order, so their numbers follow from their position in the run.
     */
    public static final int chat_item_margin_left = 2131165273;
    public static final int chat_item_margin_top = 2131165274;
    public static final int chat_size_avatar = 2131165275;
    public static final int chatroom_main_txt_mgs_padding_bottom = 2131165276;
    public static final int childView_bottomMargin = 2131165277;
    public static final int childView_internal = 2131165278;
    public static final int childView_line_internal = 2131165279;
    /**
     * The college_ fields run consecutively from 2131165280 here to 2131165312 on
     * college_tag_text_size, 33 fields for 33 values. Each keeps its own literal, so inserting a
     * new field among them does not shift the others.
     */
    public static final int college_admit_probility_small_size = 2131165280;
    public static final int college_categorize_dawable_padding = 2131165281;
    public static final int college_categorize_list_left_dist = 2131165282;
    public static final int college_categorize_text_size = 2131165283;
    public static final int college_category_select_height = 2131165284;
    public static final int college_chart_common_line_width = 2131165285;
    public static final int college_chart_data_line_width = 2131165286;
    public static final int college_chart_data_vertical_line_width = 2131165287;
    public static final int college_chart_view_height1 = 2131165288;
    public static final int college_chart_view_height2 = 2131165289;
    public static final int college_detail_admit_x_text_offset = 2131165290;
    public static final int college_detail_admit_y_offset = 2131165291;
    public static final int college_detail_name_text_normal_size = 2131165292;
    public static final int college_detail_name_text_small_size = 2131165293;
    public static final int college_detail_score_size = 2131165294;
    public static final int college_detail_tag_height = 2131165295;
    public static final int college_detail_tag_lr_padding = 2131165296;
    public static final int college_intro_item_height = 2131165297;
    public static final int college_intro_text_size = 2131165298;
    public static final int college_line_chart_cirlce_width = 2131165299;
    public static final int college_line_chart_label_margin_bottom = 2131165300;
    public static final int college_line_chart_label_paddingHorizontal = 2131165301;
    public static final int college_line_chart_label_paddingVertical = 2131165302;
    public static final int college_line_chart_lable_round_radius = 2131165303;
    public static final int college_line_chart_triangle_height = 2131165304;
    public static final int college_line_chart_triangle_width = 2131165305;
    public static final int college_main_page_title_bar = 2131165306;
    public static final int college_relatieve_info_tag_height = 2131165307;
    public static final int college_search_childview_line_margin = 2131165308;
    public static final int college_search_childview_margin = 2131165309;
    public static final int college_tag_height = 2131165310;
    public static final int college_tag_padding = 2131165311;
    public static final int college_tag_text_size = 2131165312;
    /**
     * The four common_ fields hold 2131165313 to 2131165316 and are followed directly by the
     * coupon_ fields at 2131165317.
     */
    public static final int common_footer_view_height = 2131165313;
    public static final int common_leftright_item_height = 2131165314;
    public static final int common_text_size = 2131165315;
    public static final int common_vip_footer_view_height = 2131165316;
    public static final int coupon_listitem_common_margin = 2131165317;
    public static final int coupon_listitem_header_tip_text_size = 2131165318;
    /**
     * Holds 2131165210, the top of the low group, so it breaks the coupon_listitem_ sequence. The
     * field above holds 2131165318 and the one below holds 2131165319, exactly one apart.
     */
    public static final int coupon_listitem_left_width = 2131165210;
    public static final int coupon_listitem_line_margin_left = 2131165319;
    public static final int coupon_listitem_line_margin_right = 2131165320;
    public static final int coupon_listitem_line_margin_top = 2131165321;
    public static final int coupon_listitem_line_width = 2131165322;
    public static final int coupon_listitem_time_tip_text_size = 2131165323;
    public static final int coupon_use_coupon_money_text_size = 2131165324;
    public static final int coupon_use_coupon_tip_text_size = 2131165325;
    public static final int coupon_use_tip_text_view_margin_top = 2131165326;
    public static final int course_item_view_height = 2131165327;
    public static final int coustom_webview_footer_height = 2131165328;
    /**
     * The default_ indicator fields occupy 2131165329 to 2131165341 without a gap, so thirteen
     * consecutive lines hold thirteen consecutive numbers.
     */
    public static final int default_circle_indicator_radius = 2131165329;
    public static final int default_circle_indicator_stroke_width = 2131165330;
    public static final int default_line_indicator_gap_width = 2131165331;
    public static final int default_line_indicator_line_width = 2131165332;
    public static final int default_line_indicator_stroke_width = 2131165333;
    public static final int default_title_indicator_clip_padding = 2131165334;
    public static final int default_title_indicator_footer_indicator_height = 2131165335;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131165336;
    public static final int default_title_indicator_footer_line_height = 2131165337;
    public static final int default_title_indicator_footer_padding = 2131165338;
    public static final int default_title_indicator_text_size = 2131165339;
    public static final int default_title_indicator_title_padding = 2131165340;
    public static final int default_title_indicator_top_padding = 2131165341;
    /**
     * The design_ fields mix two groups. Most continue the main run from 2131165342 here to
     * 2131165362, but eight of them hold low values from 2131165200 to 2131165207.
     */
    public static final int design_appbar_elevation = 2131165342;
    public static final int design_bottom_sheet_modal_elevation = 2131165343;
    public static final int design_bottom_sheet_modal_peek_height = 2131165344;
    public static final int design_fab_border_width = 2131165345;
    public static final int design_fab_elevation = 2131165346;
    public static final int design_fab_image_size = 2131165347;
    public static final int design_fab_size_mini = 2131165348;
    public static final int design_fab_size_normal = 2131165349;
    public static final int design_fab_translation_z_pressed = 2131165350;
    public static final int design_navigation_elevation = 2131165351;
    public static final int design_navigation_icon_padding = 2131165352;
    public static final int design_navigation_icon_size = 2131165353;
    /**
     * One of the eight low design_ fields at 2131165200. Its neighbours continue the main run,
     * with design_navigation_icon_size at 2131165353 and design_navigation_padding_bottom at
     * 2131165354.
     */
    public static final int design_navigation_max_width = 2131165200;
    public static final int design_navigation_padding_bottom = 2131165354;
    public static final int design_navigation_separator_vertical_padding = 2131165355;
    public static final int design_snackbar_action_inline_max_width = 2131165201;
    public static final int design_snackbar_background_corner_radius = 2131165202;
    public static final int design_snackbar_elevation = 2131165356;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165203;
    public static final int design_snackbar_max_width = 2131165204;
    public static final int design_snackbar_min_width = 2131165205;
    public static final int design_snackbar_padding_horizontal = 2131165357;
    public static final int design_snackbar_padding_vertical = 2131165358;
    public static final int design_snackbar_padding_vertical_2lines = 2131165206;
    public static final int design_snackbar_text_size = 2131165359;
    public static final int design_tab_max_width = 2131165360;
    public static final int design_tab_scrollable_min_width = 2131165207;
    public static final int design_tab_text_size = 2131165361;
    public static final int design_tab_text_size_2line = 2131165362;
    /**
     * The dip_ fields follow the character order of their names, not the numerals in them, so
     * dip_115dp comes before dip_11dp. Their values rise in that same source order, starting from
     * 2131165363 here.
     */
    public static final int dip_0_5dp = 2131165363;
    /**
     * The field's value is the literal 2131165364, not zero. The name does not give its value, so
     * any arithmetic on the field works on that large number.
     */
    public static final int dip_0dp = 2131165364;
    public static final int dip_10dp = 2131165365;
    public static final int dip_115dp = 2131165366;
    public static final int dip_117dp = 2131165367;
    public static final int dip_11dp = 2131165368;
    public static final int dip_12dp = 2131165369;
    public static final int dip_136dp = 2131165370;
    public static final int dip_13dp = 2131165371;
    public static final int dip_14dp = 2131165372;
    public static final int dip_15dp = 2131165373;
    public static final int dip_16dp = 2131165374;
    public static final int dip_174dp = 2131165375;
    public static final int dip_17dp = 2131165376;
    public static final int dip_189dp = 2131165377;
    public static final int dip_18dp = 2131165378;
    public static final int dip_19dp = 2131165379;
    public static final int dip_200dp = 2131165380;
    public static final int dip_20dp = 2131165381;
    public static final int dip_22dp = 2131165382;
    public static final int dip_24dp = 2131165383;
    public static final int dip_25dp = 2131165384;
    public static final int dip_26dp = 2131165385;
    public static final int dip_2dp = 2131165386;
    public static final int dip_30dp = 2131165388;
    public static final int dip_31dp = 2131165389;
    public static final int dip_32dp = 2131165390;
    public static final int dip_35dp = 2131165391;
    public static final int dip_36dp = 2131165392;
    public static final int dip_37dp = 2131165393;
    public static final int dip_38dp = 2131165394;
    public static final int dip_39dp = 2131165395;
    /**
     * Listed after dip_39dp but numbered 2131165387, between dip_2dp (2131165386) and dip_30dp
     * (2131165388). This is the one place in the dip_ block where value order and source order
     * disagree.
     */
    public static final int dip_3_5dp = 2131165387;
    public static final int dip_3dp = 2131165396;
    public static final int dip_40dp = 2131165397;
    public static final int dip_41dp = 2131165398;
    public static final int dip_42dp = 2131165399;
    public static final int dip_43dp = 2131165400;
    public static final int dip_48dp = 2131165401;
    public static final int dip_49dp = 2131165402;
    public static final int dip_4dp = 2131165403;
    public static final int dip_54dp = 2131165404;
    public static final int dip_5dp = 2131165405;
    public static final int dip_65dp = 2131165406;
    public static final int dip_6dp = 2131165407;
    public static final int dip_75dp = 2131165408;
    public static final int dip_77dp = 2131165409;
    public static final int dip_7dp = 2131165410;
    public static final int dip_8dp = 2131165411;
    public static final int dip_9dp = 2131165412;
    /**
     * Holds 2131165413 and is distinct from abc_disabled_alpha_material_dark at 2131165231. Code
     * that meant one of these fields but names the other gets a different int.
     */
    public static final int disabled_alpha_material_dark = 2131165413;
    public static final int disabled_alpha_material_light = 2131165414;
    public static final int drawable_left_padding = 2131165415;
    /**
     * The twelve expression_view_ fields hold 2131165416 to 2131165427. The six without landscape
     * in their names come first (up to 2131165421), followed by the six landscape ones (2131165422
     * to 2131165427).
     */
    public static final int expression_view_grid_item_height = 2131165416;
    public static final int expression_view_grid_item_interval = 2131165417;
    public static final int expression_view_grid_view_height = 2131165418;
    public static final int expression_view_grid_view_margin_left = 2131165419;
    public static final int expression_view_grid_view_margin_top = 2131165420;
    public static final int expression_view_height = 2131165421;
    public static final int expression_view_landscape_grid_item_height = 2131165422;
    public static final int expression_view_landscape_grid_item_interval = 2131165423;
    public static final int expression_view_landscape_grid_view_height = 2131165424;
    public static final int expression_view_landscape_grid_view_margin_left = 2131165425;
    public static final int expression_view_landscape_grid_view_margin_top = 2131165426;
    public static final int expression_view_landscape_height = 2131165427;
    public static final int fab_margin = 2131165428;
    public static final int fans_item_view_height = 2131165429;
    public static final int feedback_button_height = 2131165430;
    public static final int feedback_button_margin = 2131165431;
    public static final int feedback_contact_text_size = 2131165432;
    public static final int feedback_contact_way_margin = 2131165433;
    public static final int feedback_edittext_margin = 2131165434;
    public static final int feedback_edittext_padding = 2131165435;
    public static final int feedback_text_size = 2131165436;
    public static final int follow_share_bar_height = 2131165437;
    /**
     * The three highlight_alpha_ fields hold 2131165438 to 2131165440. The item_touch_helper_
     * fields follow directly at 2131165441 to 2131165443.
     */
    public static final int highlight_alpha_material_colored = 2131165438;
    public static final int highlight_alpha_material_dark = 2131165439;
    public static final int highlight_alpha_material_light = 2131165440;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165441;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165442;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165443;
    public static final int loading_text_space = 2131165444;
    /**
     * The nine major_ fields run from 2131165445 to 2131165453 in source order.
     */
    public static final int major_detail_centent_container_margin_top = 2131165445;
    public static final int major_detail_header_container_height = 2131165446;
    public static final int major_detail_header_container_min_height = 2131165447;
    public static final int major_detail_sub_container_height = 2131165448;
    public static final int major_detail_sub_view_padding_top = 2131165449;
    public static final int major_list_filter_container_height = 2131165450;
    public static final int major_list_filter_hid_margin_top = 2131165451;
    public static final int major_list_normal_margin_top = 2131165452;
    public static final int major_select_first_level_margin_top = 2131165453;
    /**
     * Holds 2131165454, while min_college_height_header holds 2131165458. Three unrelated fields
     * sit between them, so the two values are four apart rather than adjacent.
     */
    public static final int max_college_height_header_offset = 2131165454;
    public static final int max_height_mic_volume = 2131165455;
    public static final int messageitemview_avator_height = 2131165456;
    public static final int messageitemview_avator_width = 2131165457;
    public static final int min_college_height_header = 2131165458;
    public static final int more_button_width = 2131165459;
    public static final int mylexue_item_divide_height = 2131165460;
    public static final int mylexue_recharge_banner_height = 2131165461;
    public static final int mylexue_wallet_listitem_padding_left = 2131165462;
    public static final int mylexue_wallet_listitem_textsize = 2131165463;
    public static final int myorder_bottom_bar_height = 2131165464;
    /**
     * The notification_ fields hold 2131165465 to 2131165467.
     */
    public static final int notification_large_icon_height = 2131165465;
    public static final int notification_large_icon_width = 2131165466;
    public static final int notification_subtext_size = 2131165467;
    public static final int one_line_size = 2131165468;
    public static final int orange_round_btn_border_stroke_width = 2131165469;
    public static final int orange_round_btn_round_radius = 2131165470;
    public static final int orange_round_btn_round_radius_xh = 2131165471;
    public static final int page_info_title_bar_normal_text_size = 2131165472;
    public static final int page_info_title_bar_selected_text_size = 2131165473;
    public static final int paper_test_web_large_width = 2131165474;
    public static final int photo_album_item_vertical_space = 2131165475;
    public static final int photo_album_item_view_height = 2131165476;
    public static final int pie_button_item_size = 2131165477;
    public static final int pie_lable_interval_tag = 2131165478;
    public static final int pie_lable_text_interval_bottom = 2131165479;
    /**
     * px_1px and px_24px hold 2131165480 and 2131165481. As with the dip_ fields, the numerals in
     * the names are not the values.
     */
    public static final int px_1px = 2131165480;
    public static final int px_24px = 2131165481;
    public static final int qa_foot_bar_text_size = 2131165482;
    /**
     * The twenty recomment_ fields run from 2131165483 here to 2131165502 on recomment_tv_margin,
     * one number per line.
     */
    public static final int recomment_bar_circle_radius = 2131165483;
    public static final int recomment_bar_height = 2131165484;
    public static final int recomment_bar_my_rank_text_size = 2131165485;
    public static final int recomment_bar_my_score_text_size = 2131165486;
    public static final int recomment_bar_text_size = 2131165487;
    public static final int recomment_card_collge_count_text_size = 2131165488;
    public static final int recomment_card_collge_count_tip_text_size = 2131165489;
    public static final int recomment_card_height = 2131165490;
    public static final int recomment_card_risk_des_text_size = 2131165491;
    public static final int recomment_card_risk_pribility_text_size = 2131165492;
    public static final int recomment_circle_radius_inc = 2131165493;
    public static final int recomment_circle_radius_press_inc = 2131165494;
    public static final int recomment_img_marginLeft = 2131165495;
    public static final int recomment_inner_circle_radius = 2131165496;
    public static final int recomment_mycore_large_cire_radius = 2131165497;
    public static final int recomment_mycore_line_height = 2131165498;
    public static final int recomment_mycore_small_cire_radius = 2131165499;
    public static final int recomment_ref_text_size = 2131165500;
    public static final int recomment_text_marginTop = 2131165501;
    public static final int recomment_tv_margin = 2131165502;
    public static final int risk_text_size = 2131165503;
    public static final int score_text_size = 2131165504;
    public static final int score_tip_text_size = 2131165505;
    /**
     * The twelve size_ fields hold 2131165506 to 2131165517. They are ordered by the characters of
     * their names, and their numbers rise in that order.
     */
    public static final int size_11sp = 2131165506;
    public static final int size_12sp = 2131165507;
    public static final int size_13sp = 2131165508;
    public static final int size_14sp = 2131165509;
    public static final int size_15sp = 2131165510;
    public static final int size_16sp = 2131165511;
    public static final int size_17sp = 2131165512;
    public static final int size_18sp = 2131165513;
    public static final int size_19sp = 2131165514;
    public static final int size_21sp = 2131165515;
    public static final int size_26sp = 2131165516;
    public static final int size_48sp = 2131165517;
    /**
     * The six teacher_ fields hold 2131165518 to 2131165523. The text_size_ trio that follows
     * holds 2131165524 to 2131165526.
     */
    public static final int teacher_main_banner_bottom_bar_height = 2131165518;
    public static final int teacher_main_banner_height = 2131165519;
    public static final int teacher_main_header_start_show_height = 2131165520;
    public static final int teacher_main_min_height_header = 2131165521;
    public static final int teacher_main_send_gift_grid_width = 2131165522;
    public static final int teacher_normal_fans_item_view_height = 2131165523;
    public static final int text_size_large = 2131165524;
    public static final int text_size_medium = 2131165525;
    public static final int text_size_small = 2131165526;
    public static final int umeng_socialize_pad_window_height = 2131165527;
    public static final int umeng_socialize_pad_window_width = 2131165528;
    /**
     * view_module_interval_large and view_module_interval_small hold 2131165529 and 2131165530.
     * The view_shared_ fields that follow continue from 2131165531 to 2131165542.
     */
    public static final int view_module_interval_large = 2131165529;
    public static final int view_module_interval_small = 2131165530;
    public static final int view_shared_bottombar_center_text_size = 2131165531;
    public static final int view_shared_bottombar_height = 2131165532;
    public static final int view_shared_bottombar_left_text_size = 2131165533;
    public static final int view_shared_bottombar_right_text_size = 2131165534;
    public static final int view_shared_headbar_height = 2131165535;
    public static final int view_shared_headbar_left_text_size = 2131165536;
    public static final int view_shared_headbar_margin_left = 2131165537;
    public static final int view_shared_headbar_right_text_size = 2131165538;
    public static final int view_shared_headbar_title_text_size = 2131165539;
    public static final int view_shared_pagetitlebar_download_height = 2131165540;
    public static final int view_shared_pagetitlebar_height = 2131165541;
    public static final int view_shared_tabbar_height = 2131165542;
    /**
     * The six vip_ fields hold 2131165543 to 2131165548, leaving only the final field above them.
     */
    public static final int vip_detail_linear_layout_margin_top = 2131165543;
    public static final int vip_detail_name_text_small_size = 2131165544;
    public static final int vip_detail_normal_text_small_size = 2131165545;
    public static final int vip_detail_small_icon_height = 2131165546;
    public static final int vip_detail_small_icon_width = 2131165547;
    public static final int vip_report_list_item_leftMargin = 2131165548;
    /**
     * The last and largest value in the class, 2131165549. A field added after it gets whatever
     * literal is written, because nothing here assigns numbers automatically.
     */
    public static final int welcome_leftview_margin = 2131165549;
}
