/*
 * Holds seventeen int constants in the same form as DimenRes: public static final literals with no
 * logic. javac copies each literal into every class that reads it, so readers see a change only
 * after they are recompiled.
 */
package com.lorrorex.zhiyuan;

public final class IntegerRes {
    public static final int abc_config_activityDefaultDur = 2131296258;
    public static final int abc_config_activityShortDur = 2131296259;
    /**
     * Holds 2131296256, the smallest value here, while the largest is 2131296272. All these values
     * lie above DimenRes's largest, 2131165549, so the two classes' ranges never overlap.
     */
    public static final int abc_max_action_buttons = 2131296256;
    public static final int bottom_sheet_slide_duration = 2131296260;
    public static final int cancel_button_image_alpha = 2131296261;
    public static final int default_circle_indicator_orientation = 2131296262;
    public static final int default_title_indicator_footer_indicator_style = 2131296263;
    public static final int default_title_indicator_line_position = 2131296264;
    public static final int default_underline_indicator_fade_delay = 2131296265;
    public static final int default_underline_indicator_fade_length = 2131296266;
    public static final int design_snackbar_text_max_lines = 2131296257;
    public static final int expression_view_landscape_grid_view_column = 2131296267;
    public static final int expression_view_landscape_grid_view_row = 2131296268;
    public static final int expression_view_portrait_grid_view_column = 2131296269;
    public static final int expression_view_portrait_grid_view_row = 2131296270;
    public static final int photo_browser_actionbar_animation_duration = 2131296271;
    public static final int status_bar_notification_info_maxnum = 2131296272;
}
