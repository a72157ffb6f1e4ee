/*
 * Declares a flat table of 368 public static final int constants that bind each name to a fixed
 * value beginning with 0x7f0b, with no methods, logic or mutable state. Callers read the fields
 * directly. Because every field is a compile-time constant, the Java compiler copies its value
 * into the calling code, so a changed value reaches a caller only when that caller is recompiled.
 * The values form two contiguous runs, 0x7f0b0000 through 0x7f0b014c and 0x7f0b014d through
 * 0x7f0b016f. The runs are interleaved in declaration order, and no two fields share a value.
 */
package com.lorrorex.zhiyuan;

/**
 * Marking the class final stops subclassing. No constructor is declared, so Java supplies an
 * implicit public no-argument one, but an instance carries no state because every member is
 * static. Each value is written out as a literal rather than computed, so adding or removing a
 * field renumbers nothing else. Keeping values distinct is a manual rule: the compiler accepts two
 * fields with the same int.
 */
public final class ColorRes {

	/**
	 * This field opens the second run at 0x7f0b014d, while the next-but-two field drops to
	 * 0x7f0b0000. Declaration order here follows the names, not the values. Finding the highest
	 * value in use therefore means checking both runs, not just reading the last line.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0b014d;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0b014e;
	public static final int abc_color_highlight_material = 0x7f0b014f;
	/**
	 * The first run starts here at 0x7f0b0000 and rises by one per first-run field down to
	 * yiben_color at 0x7f0b014c. That gives 0x14c + 1 = 333 values.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0b0000;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0b0150;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0b0151;
	public static final int abc_primary_text_material_dark = 0x7f0b0152;
	public static final int abc_primary_text_material_light = 0x7f0b0153;
	/**
	 * This field shares its prefix with the three fields just below it but sits in the other run.
	 * It has 0x7f0b0154, while the _normal, _pressed and _selected variants take 0x7f0b0001 to
	 * 0x7f0b0003. A shared name prefix says nothing about which run a value belongs to.
	 */
	public static final int abc_search_url_text = 0x7f0b0154;
	public static final int abc_search_url_text_normal = 0x7f0b0001;
	public static final int abc_search_url_text_pressed = 0x7f0b0002;
	public static final int abc_search_url_text_selected = 0x7f0b0003;
	public static final int abc_secondary_text_material_dark = 0x7f0b0155;
	public static final int abc_secondary_text_material_light = 0x7f0b0156;
	/**
	 * Dark and light pairs, like this one, take consecutive values: 0x7f0b0004 here and 0x7f0b0005
	 * for the light entry.
	 */
	public static final int accent_material_dark = 0x7f0b0004;
	public static final int accent_material_light = 0x7f0b0005;
	public static final int account_tip_text_color = 0x7f0b0006;
	public static final int album_photo_picker_finish_disabled = 0x7f0b0007;
	public static final int album_photo_picker_finish_enabled = 0x7f0b0008;
	public static final int album_photo_picker_image_checked_bg = 0x7f0b0009;
	public static final int album_photo_picker_preview_disabled = 0x7f0b000a;
	public static final int album_photo_picker_preview_enabled = 0x7f0b000b;
	/**
	 * These two second-run values, 0x7f0b0157 and 0x7f0b0158, sit between first-run values
	 * 0x7f0b000b above and 0x7f0b000c below. Across the interleaving, each run still rises
	 * strictly in declaration order.
	 */
	public static final int album_picker_finish_textcolor_selector = 0x7f0b0157;
	public static final int album_picker_preview_textcolor_selector = 0x7f0b0158;
	public static final int alpha_white = 0x7f0b000c;
	public static final int answer_text_color_selector = 0x7f0b0159;
	public static final int answer_vip_text_color_selector = 0x7f0b015a;
	public static final int background_color = 0x7f0b000d;
	public static final int background_floating_material_dark = 0x7f0b000e;
	public static final int background_floating_material_light = 0x7f0b000f;
	public static final int background_material_dark = 0x7f0b0010;
	public static final int background_material_light = 0x7f0b0011;
	public static final int batch_item_background = 0x7f0b0012;
	public static final int batch_item_text_color = 0x7f0b0013;
	public static final int black = 0x7f0b0014;
	public static final int black_gray_text_color_selector = 0x7f0b015b;
	public static final int black_text = 0x7f0b0015;
	public static final int black_text_color = 0x7f0b0016;
	/**
	 * The blue group runs without gaps from 0x7f0b0017 to 0x7f0b001c, six consecutive values for
	 * six consecutive first-run fields.
	 */
	public static final int blue = 0x7f0b0017;
	public static final int blue_btn_disabled_background_color = 0x7f0b0018;
	public static final int blue_btn_normal_background_color = 0x7f0b0019;
	public static final int blue_btn_pressed_background_color = 0x7f0b001a;
	public static final int blue_color = 0x7f0b001b;
	public static final int blue_text_color = 0x7f0b001c;
	public static final int bottom_bar_bg = 0x7f0b001d;
	public static final int bottom_bar_btn_text_color = 0x7f0b001e;
	public static final int bottom_bar_btn_text_color_pressed = 0x7f0b001f;
	public static final int bottom_share_text_color_selector = 0x7f0b015c;
	/**
	 * Three dark and light pairs follow at 0x7f0b0020 through 0x7f0b0025, each light entry exactly
	 * one above its dark partner.
	 */
	public static final int bright_foreground_disabled_material_dark = 0x7f0b0020;
	public static final int bright_foreground_disabled_material_light = 0x7f0b0021;
	public static final int bright_foreground_inverse_material_dark = 0x7f0b0022;
	public static final int bright_foreground_inverse_material_light = 0x7f0b0023;
	public static final int bright_foreground_material_dark = 0x7f0b0024;
	public static final int bright_foreground_material_light = 0x7f0b0025;
	public static final int btn_input_send_text_color_selector = 0x7f0b015d;
	public static final int btn_text_white_color_selector = 0x7f0b015e;
	public static final int button_material_dark = 0x7f0b0026;
	public static final int button_material_light = 0x7f0b0027;
	public static final int cafe_house_praise_text_color = 0x7f0b0028;
	public static final int cardview_dark_background = 0x7f0b0029;
	public static final int cardview_light_background = 0x7f0b002a;
	public static final int cardview_shadow_end_color = 0x7f0b002b;
	public static final int cardview_shadow_start_color = 0x7f0b002c;
	public static final int category_more_content_list_color = 0x7f0b002d;
	public static final int chatroom_expression_bg_color_normal = 0x7f0b002e;
	public static final int chatroom_expression_bg_color_press = 0x7f0b002f;
	public static final int chatroom_fans_dialog_grante_normal = 0x7f0b0030;
	public static final int chatroom_fans_dialog_grante_pressed = 0x7f0b0031;
	public static final int chatroom_send_gift_txt_color = 0x7f0b0032;
	public static final int chatroom_student_txt_color = 0x7f0b0033;
	public static final int chatroom_teacher_new_txt_color = 0x7f0b0034;
	public static final int chatroom_teacher_txt_color = 0x7f0b0035;
	public static final int circle_mask_view_color = 0x7f0b0036;
	public static final int college_category_text_color_selector = 0x7f0b015f;
	public static final int college_line_bg = 0x7f0b0037;
	/**
	 * The hexadecimal digits in these field names are not the field values. For example,
	 * color_000000 holds 0x7f0b0038 and color_FFFFFF holds 0x7f0b0056. The 32 fields from here
	 * through color_TEST fill 0x7f0b0038 to 0x7f0b0057 without a gap, since 0x57 - 0x38 + 1 = 32.
	 */
	public static final int color_000000 = 0x7f0b0038;
	public static final int color_08FF6c00 = 0x7f0b0039;
	public static final int color_131313 = 0x7f0b003a;
	public static final int color_26000000 = 0x7f0b003b;
	public static final int color_2CD8D8D8 = 0x7f0b003c;
	public static final int color_42D8D8D8 = 0x7f0b003d;
	public static final int color_4A4A4A = 0x7f0b003e;
	public static final int color_4A90E2 = 0x7f0b003f;
	public static final int color_66_FFF = 0x7f0b0040;
	public static final int color_7F7F7F = 0x7f0b0041;
	public static final int color_80000000 = 0x7f0b0042;
	public static final int color_808080 = 0x7f0b0043;
	public static final int color_999999 = 0x7f0b0044;
	public static final int color_A2A2A2 = 0x7f0b0045;
	public static final int color_AFAFAF = 0x7f0b0046;
	public static final int color_BCBBBB = 0x7f0b0047;
	public static final int color_CF5800 = 0x7f0b0048;
	public static final int color_D3D3D3 = 0x7f0b0049;
	public static final int color_D4D8D8D8 = 0x7f0b004a;
	public static final int color_D6D6D6 = 0x7f0b004b;
	public static final int color_D8D8D8 = 0x7f0b004c;
	public static final int color_E6E6E6 = 0x7f0b004d;
	public static final int color_EAEAEA = 0x7f0b004e;
	public static final int color_F0F0F0 = 0x7f0b004f;
	public static final int color_F4F4F4 = 0x7f0b0050;
	public static final int color_F5F5F5 = 0x7f0b0051;
	public static final int color_F9974E = 0x7f0b0052;
	public static final int color_FAFAFA = 0x7f0b0053;
	public static final int color_FF5252 = 0x7f0b0054;
	public static final int color_FF6C00 = 0x7f0b0055;
	public static final int color_FFFFFF = 0x7f0b0056;
	/**
	 * This field takes the next first-run value after color_FFFFFF, 0x7f0b0057, the same as any
	 * other entry. Nothing in the class sets it apart.
	 */
	public static final int color_TEST = 0x7f0b0057;
	public static final int color_background = 0x7f0b0058;
	/**
	 * The common_ group takes 0x7f0b0059 through 0x7f0b0063. As with the color_ fields, the
	 * letters after the prefix are part of the name only and do not match the value.
	 */
	public static final int common_131313 = 0x7f0b0059;
	public static final int common_5f5f5f = 0x7f0b005a;
	public static final int common_929596 = 0x7f0b005b;
	public static final int common_FF6C000 = 0x7f0b005c;
	public static final int common_a2a2a2 = 0x7f0b005d;
	public static final int common_afafaf = 0x7f0b005e;
	public static final int common_f0f0f0 = 0x7f0b005f;
	public static final int common_fafafa = 0x7f0b0060;
	public static final int common_ffa447 = 0x7f0b0061;
	public static final int common_line_bg = 0x7f0b0062;
	public static final int common_page_bg = 0x7f0b0063;
	public static final int default_circle_indicator_fill_color = 0x7f0b0064;
	public static final int default_circle_indicator_page_color = 0x7f0b0065;
	public static final int default_circle_indicator_stroke_color = 0x7f0b0066;
	public static final int default_line_indicator_selected_color = 0x7f0b0067;
	public static final int default_line_indicator_unselected_color = 0x7f0b0068;
	public static final int default_title_indicator_footer_color = 0x7f0b0069;
	public static final int default_title_indicator_selected_color = 0x7f0b006a;
	public static final int default_title_indicator_text_color = 0x7f0b006b;
	public static final int default_underline_indicator_selected_color = 0x7f0b006c;
	/**
	 * The ten design_ fields use 0x7f0b006d through 0x7f0b0076 in unbroken order, continuing
	 * straight on from the indicator group above, which ends at 0x7f0b006c.
	 */
	public static final int design_fab_shadow_end_color = 0x7f0b006d;
	public static final int design_fab_shadow_mid_color = 0x7f0b006e;
	public static final int design_fab_shadow_start_color = 0x7f0b006f;
	public static final int design_fab_stroke_end_inner_color = 0x7f0b0070;
	public static final int design_fab_stroke_end_outer_color = 0x7f0b0071;
	public static final int design_fab_stroke_top_inner_color = 0x7f0b0072;
	public static final int design_fab_stroke_top_outer_color = 0x7f0b0073;
	public static final int design_snackbar_background_color = 0x7f0b0074;
	public static final int design_textinput_error_color_dark = 0x7f0b0075;
	public static final int design_textinput_error_color_light = 0x7f0b0076;
	/**
	 * From this field down to foreground_material_light, 25 first-run fields rise from 0x7f0b0077
	 * to 0x7f0b008f. The next first-run field after the selector below continues at 0x7f0b0090.
	 */
	public static final int dialog_bg = 0x7f0b0077;
	public static final int dialog_btn_bg = 0x7f0b0078;
	public static final int dim_foreground_disabled_material_dark = 0x7f0b0079;
	public static final int dim_foreground_disabled_material_light = 0x7f0b007a;
	public static final int dim_foreground_material_dark = 0x7f0b007b;
	public static final int dim_foreground_material_light = 0x7f0b007c;
	public static final int divider_color = 0x7f0b007d;
	public static final int drag_item_blue_bg = 0x7f0b007e;
	public static final int drag_item_blue_stroke = 0x7f0b007f;
	public static final int drag_item_disabled_bg = 0x7f0b0080;
	public static final int drag_item_disabled_stroke = 0x7f0b0081;
	public static final int drag_item_enabled_bg = 0x7f0b0082;
	public static final int drag_item_enabled_stroke = 0x7f0b0083;
	public static final int drag_item_normal_bg = 0x7f0b0084;
	public static final int drag_item_normal_stroke = 0x7f0b0085;
	public static final int drag_item_selected_bg = 0x7f0b0086;
	public static final int drag_item_selected_stroke = 0x7f0b0087;
	public static final int erben_color = 0x7f0b0088;
	public static final int errorview_text_color = 0x7f0b0089;
	public static final int feedback_content_border = 0x7f0b008a;
	public static final int feedback_content_filter = 0x7f0b008b;
	public static final int feedback_content_textColor = 0x7f0b008c;
	public static final int feedback_content_textHintColor = 0x7f0b008d;
	public static final int foreground_material_dark = 0x7f0b008e;
	public static final int foreground_material_light = 0x7f0b008f;
	/**
	 * This is the only second-run field between 0x7f0b008f and 0x7f0b0090. Its value, 0x7f0b0160,
	 * is the next second-run number after college_category_text_color_selector at 0x7f0b015f.
	 */
	public static final int function_unlock_fontcolor_selector = 0x7f0b0160;
	public static final int get_mywealth_normal = 0x7f0b0090;
	public static final int get_mywealth_pressed = 0x7f0b0091;
	public static final int gray_background = 0x7f0b0092;
	public static final int gray_black_text_color_selector = 0x7f0b0161;
	public static final int gray_blue_text_color_selector = 0x7f0b0162;
	public static final int gray_color = 0x7f0b0093;
	public static final int gray_text_color = 0x7f0b0094;
	public static final int grey = 0x7f0b0095;
	public static final int grey_text = 0x7f0b0096;
	public static final int guide_1_line_color = 0x7f0b0097;
	public static final int guide_suject_text_color_selector = 0x7f0b0163;
	public static final int half_transparent = 0x7f0b0098;
	public static final int header_background_color = 0x7f0b0099;
	/**
	 * These two second-run fields, 0x7f0b0164 and 0x7f0b0165, are placed among header_ entries of
	 * the first run. Grouping by name does not imply grouping by value.
	 */
	public static final int header_bar_text_color_selector = 0x7f0b0164;
	public static final int header_bar_text_white_color_selector = 0x7f0b0165;
	public static final int header_bg_color = 0x7f0b009a;
	public static final int header_btn_text_color = 0x7f0b009b;
	public static final int header_btn_text_color_pressed = 0x7f0b009c;
	public static final int header_disenable_color = 0x7f0b009d;
	public static final int header_text_disenable_color = 0x7f0b009e;
	public static final int header_white_line_color = 0x7f0b009f;
	public static final int highlighted_text_material_dark = 0x7f0b00a0;
	public static final int highlighted_text_material_light = 0x7f0b00a1;
	public static final int hint_color = 0x7f0b00a2;
	public static final int hint_foreground_material_dark = 0x7f0b00a3;
	public static final int hint_foreground_material_light = 0x7f0b00a4;
	public static final int home_border_line_color = 0x7f0b00a5;
	/**
	 * These three fields take 0x7f0b00a6 to 0x7f0b00a8 and sit before list_divide_color at
	 * 0x7f0b00a9. In plain letter order, list would sort ahead of them. Values therefore follow
	 * declaration order, not a strict alphabetical sort of the names.
	 */
	public static final int lorrorex_suggest_click_color = 0x7f0b00a6;
	public static final int lorrorex_suggest_click_press_color = 0x7f0b00a7;
	/**
	 * This second-run field, 0x7f0b0166, sits between two first-run values, 0x7f0b00a7 above and
	 * 0x7f0b00a8 below.
	 */
	public static final int lorrorex_suggest_click_text_color_selector = 0x7f0b0166;
	public static final int lorrorex_suggest_result_color = 0x7f0b00a8;
	public static final int list_divide_color = 0x7f0b00a9;
	public static final int list_pressed_color = 0x7f0b00aa;
	public static final int list_vip_pressed_color = 0x7f0b00ab;
	public static final int listview_pressed_color = 0x7f0b00ac;
	public static final int ltgray = 0x7f0b00ad;
	public static final int material_blue_grey_800 = 0x7f0b00ae;
	public static final int material_blue_grey_900 = 0x7f0b00af;
	public static final int material_blue_grey_950 = 0x7f0b00b0;
	public static final int material_deep_teal_200 = 0x7f0b00b1;
	public static final int material_deep_teal_500 = 0x7f0b00b2;
	public static final int material_grey_100 = 0x7f0b00b3;
	public static final int material_grey_300 = 0x7f0b00b4;
	public static final int material_grey_50 = 0x7f0b00b5;
	public static final int material_grey_600 = 0x7f0b00b6;
	public static final int material_grey_800 = 0x7f0b00b7;
	public static final int material_grey_850 = 0x7f0b00b8;
	public static final int material_grey_900 = 0x7f0b00b9;
	public static final int my_lorrorex_big_header_bg = 0x7f0b00ba;
	public static final int my_lorrorex_tab_normal_bg = 0x7f0b00bb;
	public static final int my_lorrorex_tab_pressed_bg = 0x7f0b00bc;
	public static final int mywealth_normal = 0x7f0b00bd;
	public static final int mywealth_pressed = 0x7f0b00be;
	public static final int navigation_backgroud = 0x7f0b00bf;
	public static final int navigation_item_line_backgroud = 0x7f0b00c0;
	public static final int navigation_item_selected_color = 0x7f0b00c1;
	public static final int navigation_item_text_color_normal = 0x7f0b00c2;
	public static final int navigation_item_text_color_selected = 0x7f0b00c3;
	public static final int navigation_text_color_selector = 0x7f0b0167;
	/**
	 * The orange group mixes both runs. Plain fields rise from 0x7f0b00c4 to 0x7f0b00cf, while the
	 * three selector fields in between take 0x7f0b0168, 0x7f0b0169 and 0x7f0b016a.
	 */
	public static final int orange = 0x7f0b00c4;
	public static final int orange_border_btn_border_color = 0x7f0b00c5;
	public static final int orange_border_btn_disable_solid_color = 0x7f0b00c6;
	public static final int orange_border_btn_normal_solid_color = 0x7f0b00c7;
	public static final int orange_border_btn_pressed_solid_color = 0x7f0b00c8;
	public static final int orange_btn_disabled_background_color = 0x7f0b00c9;
	public static final int orange_btn_normal_background_color = 0x7f0b00ca;
	public static final int orange_btn_pressed_background_color = 0x7f0b00cb;
	public static final int orange_btn_text_color_selector = 0x7f0b0168;
	public static final int orange_color = 0x7f0b00cc;
	public static final int orange_pressed_color = 0x7f0b00cd;
	public static final int orange_text_color = 0x7f0b00ce;
	public static final int orange_text_color_selector = 0x7f0b0169;
	public static final int orange_text_selected = 0x7f0b00cf;
	public static final int orange_while_text_color_selector = 0x7f0b016a;
	public static final int page_info_title_bar_normal_text_color = 0x7f0b00d0;
	public static final int page_info_title_bar_selected_text_color = 0x7f0b00d1;
	public static final int page_title_bar_indicator_color = 0x7f0b00d2;
	public static final int page_title_bar_normal_text_color = 0x7f0b00d3;
	public static final int page_title_bar_selected_text_color = 0x7f0b00d4;
	public static final int page_title_bar_selected_text_color2 = 0x7f0b00d5;
	public static final int pbsto = 0x7f0b00d6;
	public static final int pc_defalut_color = 0x7f0b00d7;
	public static final int personality_test_expand_group_bg_color = 0x7f0b00d8;
	public static final int pieViewLayout_high_bg = 0x7f0b00d9;
	public static final int pieViewLayout_low_bg = 0x7f0b00da;
	public static final int pieViewLayout_mid_bg = 0x7f0b00db;
	public static final int pie_button_bg = 0x7f0b00dc;
	public static final int pie_button_pressed = 0x7f0b00dd;
	public static final int popupWindow_background = 0x7f0b00de;
	public static final int post_card_attribute_blue_color = 0x7f0b00df;
	public static final int post_card_attribute_red_color = 0x7f0b00e0;
	public static final int post_card_bg_color = 0x7f0b00e1;
	public static final int post_card_rule_color = 0x7f0b00e2;
	public static final int post_card_username_normal_color = 0x7f0b00e3;
	public static final int post_card_username_red_color = 0x7f0b00e4;
	public static final int primary_dark_material_dark = 0x7f0b00e5;
	public static final int primary_dark_material_light = 0x7f0b00e6;
	public static final int primary_material_dark = 0x7f0b00e7;
	public static final int primary_material_light = 0x7f0b00e8;
	public static final int primary_text_default_material_dark = 0x7f0b00e9;
	public static final int primary_text_default_material_light = 0x7f0b00ea;
	public static final int primary_text_disabled_material_dark = 0x7f0b00eb;
	public static final int primary_text_disabled_material_light = 0x7f0b00ec;
	public static final int publish_bulletin_inputnum_color_disabled = 0x7f0b00ed;
	public static final int publish_bulletin_inputnum_color_enabled = 0x7f0b00ee;
	public static final int qa_foot_bar_text_color = 0x7f0b00ef;
	public static final int qa_post_edit_bg = 0x7f0b00f0;
	public static final int qa_user_icon_more_bg = 0x7f0b00f1;
	public static final int query_text_color = 0x7f0b00f2;
	public static final int querycollege_item_background = 0x7f0b00f3;
	public static final int querycollege_line_normal = 0x7f0b00f4;
	public static final int querycollege_line_selected = 0x7f0b00f5;
	public static final int querycollege_text_normal = 0x7f0b00f6;
	public static final int querycollege_text_selected = 0x7f0b00f7;
	public static final int question_btn_text_color_selector = 0x7f0b016b;
	/**
	 * From here, first-run values cross 0x7f0b00ff into 0x7f0b0100 and up. The low part of a value
	 * grows past two hex digits, but the 0x7f0b prefix stays fixed.
	 */
	public static final int recommend_bg = 0x7f0b00f8;
	public static final int recommend_card_press_background = 0x7f0b00f9;
	public static final int recommend_line_bg = 0x7f0b00fa;
	public static final int red = 0x7f0b00fb;
	public static final int reply_comment_user_color = 0x7f0b00fc;
	public static final int ripple_material_dark = 0x7f0b00fd;
	public static final int ripple_material_light = 0x7f0b00fe;
	public static final int risk_high_bg = 0x7f0b00ff;
	public static final int risk_high_bg_pressed = 0x7f0b0100;
	public static final int risk_low_bg = 0x7f0b0101;
	public static final int risk_low_bg_pressed = 0x7f0b0102;
	public static final int risk_mid_bg = 0x7f0b0103;
	public static final int risk_mid_bg_pressed = 0x7f0b0104;
	public static final int round_viewpage_selected_bg = 0x7f0b0105;
	public static final int search_result_press = 0x7f0b0106;
	public static final int searchbar_cancl_text_color = 0x7f0b0107;
	public static final int searchbar_text_color = 0x7f0b0108;
	public static final int secondary_text_default_material_dark = 0x7f0b0109;
	public static final int secondary_text_default_material_light = 0x7f0b010a;
	public static final int secondary_text_disabled_material_dark = 0x7f0b010b;
	public static final int secondary_text_disabled_material_light = 0x7f0b010c;
	public static final int sendgift_gift_number_content_disabled = 0x7f0b010d;
	public static final int sendgift_gift_number_content_normal = 0x7f0b010e;
	public static final int sendgift_send_gift_bg_normal = 0x7f0b010f;
	public static final int sendgift_send_gift_bg_pressed = 0x7f0b0110;
	public static final int subject_select_color = 0x7f0b0111;
	public static final int subject_text_color_selector = 0x7f0b016c;
	/**
	 * Both runs meet here. The first-run fields at 0x7f0b0112 and 0x7f0b0113 are followed by
	 * second-run fields at 0x7f0b016d and 0x7f0b016e, then first-run fields at 0x7f0b0114 and
	 * 0x7f0b0115.
	 */
	public static final int switch_thumb_disabled_material_dark = 0x7f0b0112;
	public static final int switch_thumb_disabled_material_light = 0x7f0b0113;
	public static final int switch_thumb_material_dark = 0x7f0b016d;
	public static final int switch_thumb_material_light = 0x7f0b016e;
	public static final int switch_thumb_normal_material_dark = 0x7f0b0114;
	public static final int switch_thumb_normal_material_light = 0x7f0b0115;
	/**
	 * From this field through white, 53 first-run fields rise without a break from 0x7f0b0116 to
	 * 0x7f0b014a, since 0x14a - 0x116 + 1 = 53.
	 */
	public static final int teacher_comment_content_color = 0x7f0b0116;
	public static final int teacher_comment_date = 0x7f0b0117;
	public static final int teacher_comment_user_name_color = 0x7f0b0118;
	public static final int teacher_evaluate_header_bar_background_color = 0x7f0b0119;
	public static final int teacher_evaluate_header_bar_bottom_line_color = 0x7f0b011a;
	public static final int teacher_evaluate_header_bar_titl_text_color = 0x7f0b011b;
	public static final int teacher_gift_content_color = 0x7f0b011c;
	public static final int teacher_gift_user_name_color = 0x7f0b011d;
	public static final int teacher_line_bg = 0x7f0b011e;
	public static final int teacher_main_bottombar_background_color = 0x7f0b011f;
	public static final int teacher_main_bottombar_text_color = 0x7f0b0120;
	public static final int teacher_main_follow_txt_pressed = 0x7f0b0121;
	public static final int teacher_main_line_separator_color = 0x7f0b0122;
	public static final int teacher_main_photo_prise_color_disabled = 0x7f0b0123;
	public static final int teacher_main_photo_prise_color_enabled = 0x7f0b0124;
	public static final int teacher_main_sticky_header_bar_background_color = 0x7f0b0125;
	public static final int teacher_main_sticky_header_bar_bottom_line_color = 0x7f0b0126;
	public static final int tip_error_color = 0x7f0b0127;
	public static final int transparent = 0x7f0b0128;
	/**
	 * The thirteen umeng_socialize_ fields take the consecutive values 0x7f0b0129 through
	 * 0x7f0b0135.
	 */
	public static final int umeng_socialize_color_group = 0x7f0b0129;
	public static final int umeng_socialize_comments_bg = 0x7f0b012a;
	public static final int umeng_socialize_divider = 0x7f0b012b;
	public static final int umeng_socialize_edit_bg = 0x7f0b012c;
	public static final int umeng_socialize_grid_divider_line = 0x7f0b012d;
	public static final int umeng_socialize_list_item_bgcolor = 0x7f0b012e;
	public static final int umeng_socialize_list_item_textcolor = 0x7f0b012f;
	public static final int umeng_socialize_text_friends_list = 0x7f0b0130;
	public static final int umeng_socialize_text_share_content = 0x7f0b0131;
	public static final int umeng_socialize_text_time = 0x7f0b0132;
	public static final int umeng_socialize_text_title = 0x7f0b0133;
	public static final int umeng_socialize_text_ucenter = 0x7f0b0134;
	public static final int umeng_socialize_ucenter_bg = 0x7f0b0135;
	public static final int vertical_line_bg = 0x7f0b0136;
	public static final int vip_descript_text_color = 0x7f0b0137;
	public static final int vip_layou_out_bg = 0x7f0b0138;
	public static final int vip_layou_title_out_bg = 0x7f0b0139;
	public static final int vip_report_userInfo_tip = 0x7f0b013a;
	public static final int vip_title_text_color = 0x7f0b013b;
	public static final int voice_simulate_color = 0x7f0b013c;
	/**
	 * The eight vpi__ fields take 0x7f0b013d through 0x7f0b0144 as dark and light pairs, each
	 * light entry one above its dark partner.
	 */
	public static final int vpi__background_holo_dark = 0x7f0b013d;
	public static final int vpi__background_holo_light = 0x7f0b013e;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0b013f;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0b0140;
	public static final int vpi__bright_foreground_holo_dark = 0x7f0b0141;
	public static final int vpi__bright_foreground_holo_light = 0x7f0b0142;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0b0143;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0b0144;
	public static final int wallet_descript_text_color = 0x7f0b0145;
	public static final int wallet_descript_text_disable_color = 0x7f0b0146;
	public static final int wallet_listitem_text_color = 0x7f0b0147;
	public static final int wallet_listitem_text_disable_color = 0x7f0b0148;
	public static final int welcome_rightview_text_color = 0x7f0b0149;
	/**
	 * This field and the two after it, 0x7f0b014a, 0x7f0b014b and 0x7f0b014c, close the first run.
	 * The second run starts one higher, so the two runs leave no gap between them.
	 */
	public static final int white = 0x7f0b014a;
	/**
	 * At 0x7f0b016f, this field holds the highest value in the class. The second run covers 0x16f
	 * - 0x14d + 1 = 35 values, and 333 + 35 = 368 = 0x170 fields in all. The value one past this
	 * one, 0x7f0b0170, is the lowest that no field uses.
	 */
	public static final int white_btn_text_color_selector = 0x7f0b016f;
	public static final int yello_text = 0x7f0b014b;
	/**
	 * This is the last declared field but not the largest value. It holds the top of the first
	 * run, 0x7f0b014c, while the largest value sits two lines above.
	 */
	public static final int yiben_color = 0x7f0b014c;
}
