/*
 * Gives fixed int identifiers to names that describe sizes, paddings, margins, insets, text sizes
 * and alpha levels for action bars, buttons, dialogs, lists, notifications and tooltips. The one
 * type holds only public static final int fields with literal values, so it has no state, no
 * methods and no call order: code elsewhere reads a field and passes the number on. Values rise
 * down the file in runs where neighbours differ by one, with a gap between name prefix groups. It
 * shares its package with the drawable identifier class, whose values all sit above the ones here.
 */
package app.resources;

/**
 * Every field is a compile-time constant, so javac copies its literal into each class that reads
 * it; a number changed here reaches already compiled callers only once they are rebuilt. Being
 * final, the class cannot be extended, and none of its values change after class loading.
 */
public final class Dimens {
    /**
     * The first run has 81 consecutive values, from 2131100310 to 2131100390, one per abc_ name in
     * name order; for example the next field, abc_action_bar_content_inset_with_nav, is this value
     * plus one, 2131100311.
     */
    public static final int abc_action_bar_content_inset_material = 2131100310;
    public static final int abc_action_bar_content_inset_with_nav = 2131100311;
    public static final int abc_action_bar_default_height_material = 2131100312;
    public static final int abc_action_bar_default_padding_end_material = 2131100313;
    public static final int abc_action_bar_default_padding_start_material = 2131100314;
    public static final int abc_action_bar_elevation_material = 2131100315;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131100316;
    public static final int abc_action_bar_overflow_padding_end_material = 2131100317;
    public static final int abc_action_bar_overflow_padding_start_material = 2131100318;
    public static final int abc_action_bar_stacked_max_height = 2131100319;
    public static final int abc_action_bar_stacked_tab_max_width = 2131100320;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100321;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131100322;
    public static final int abc_action_button_min_height_material = 2131100323;
    public static final int abc_action_button_min_width_material = 2131100324;
    public static final int abc_action_button_min_width_overflow_material = 2131100325;
    public static final int abc_alert_dialog_button_bar_height = 2131100326;
    public static final int abc_alert_dialog_button_dimen = 2131100327;
    public static final int abc_button_inset_horizontal_material = 2131100328;
    public static final int abc_button_inset_vertical_material = 2131100329;
    public static final int abc_button_padding_horizontal_material = 2131100330;
    public static final int abc_button_padding_vertical_material = 2131100331;
    public static final int abc_cascading_menus_min_smallest_width = 2131100332;
    public static final int abc_config_prefDialogWidth = 2131100333;
    public static final int abc_control_corner_material = 2131100334;
    public static final int abc_control_inset_material = 2131100335;
    public static final int abc_control_padding_material = 2131100336;
    public static final int abc_dialog_corner_radius_material = 2131100337;
    public static final int abc_dialog_fixed_height_major = 2131100338;
    public static final int abc_dialog_fixed_height_minor = 2131100339;
    public static final int abc_dialog_fixed_width_major = 2131100340;
    public static final int abc_dialog_fixed_width_minor = 2131100341;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100342;
    public static final int abc_dialog_list_padding_top_no_title = 2131100343;
    public static final int abc_dialog_min_width_major = 2131100344;
    public static final int abc_dialog_min_width_minor = 2131100345;
    public static final int abc_dialog_padding_material = 2131100346;
    public static final int abc_dialog_padding_top_material = 2131100347;
    public static final int abc_dialog_title_divider_material = 2131100348;
    /**
     * The _dark and _light variants of a name take adjacent numbers, 2131100349 and 2131100350
     * here, so each variant is reached only through its own field and not by adding to or
     * subtracting from the other.
     */
    public static final int abc_disabled_alpha_material_dark = 2131100349;
    public static final int abc_disabled_alpha_material_light = 2131100350;
    public static final int abc_dropdownitem_icon_width = 2131100351;
    public static final int abc_dropdownitem_text_padding_left = 2131100352;
    public static final int abc_dropdownitem_text_padding_right = 2131100353;
    public static final int abc_edit_text_inset_bottom_material = 2131100354;
    public static final int abc_edit_text_inset_horizontal_material = 2131100355;
    public static final int abc_edit_text_inset_top_material = 2131100356;
    public static final int abc_floating_window_z = 2131100357;
    public static final int abc_list_item_height_large_material = 2131100358;
    public static final int abc_list_item_height_material = 2131100359;
    public static final int abc_list_item_height_small_material = 2131100360;
    public static final int abc_list_item_padding_horizontal_material = 2131100361;
    public static final int abc_panel_menu_list_width = 2131100362;
    public static final int abc_progress_bar_height_material = 2131100363;
    public static final int abc_search_view_preferred_height = 2131100364;
    public static final int abc_search_view_preferred_width = 2131100365;
    public static final int abc_seekbar_track_background_height_material = 2131100366;
    public static final int abc_seekbar_track_progress_height_material = 2131100367;
    public static final int abc_select_dialog_padding_start_material = 2131100368;
    public static final int abc_star_big = 2131100369;
    public static final int abc_star_medium = 2131100370;
    public static final int abc_star_small = 2131100371;
    public static final int abc_switch_padding = 2131100372;
    /**
     * The text size names run body, button, caption, display, headline and onward in alphabetical
     * order, not by size, so the rising numbers 2131100373 to 2131100390 say nothing about which
     * size is larger.
     */
    public static final int abc_text_size_body_1_material = 2131100373;
    public static final int abc_text_size_body_2_material = 2131100374;
    public static final int abc_text_size_button_material = 2131100375;
    public static final int abc_text_size_caption_material = 2131100376;
    public static final int abc_text_size_display_1_material = 2131100377;
    public static final int abc_text_size_display_2_material = 2131100378;
    public static final int abc_text_size_display_3_material = 2131100379;
    public static final int abc_text_size_display_4_material = 2131100380;
    public static final int abc_text_size_headline_material = 2131100381;
    public static final int abc_text_size_large_material = 2131100382;
    public static final int abc_text_size_medium_material = 2131100383;
    public static final int abc_text_size_menu_header_material = 2131100384;
    public static final int abc_text_size_menu_material = 2131100385;
    public static final int abc_text_size_small_material = 2131100386;
    public static final int abc_text_size_subhead_material = 2131100387;
    public static final int abc_text_size_subtitle_material_toolbar = 2131100388;
    public static final int abc_text_size_title_material = 2131100389;
    public static final int abc_text_size_title_material_toolbar = 2131100390;
    /**
     * A new run starts here: no field in this class holds any value from 2131100391 through
     * 2131100418, so the compat_ names begin 29 above the last abc_ value. Two fields with equal
     * values would clash as case labels in a switch, so any added field must take a number not
     * already used in this class.
     */
    public static final int compat_button_inset_horizontal_material = 2131100419;
    public static final int compat_button_inset_vertical_material = 2131100420;
    public static final int compat_button_padding_horizontal_material = 2131100421;
    public static final int compat_button_padding_vertical_material = 2131100422;
    public static final int compat_control_corner_material = 2131100423;
    public static final int compat_notification_large_icon_max_height = 2131100424;
    public static final int compat_notification_large_icon_max_width = 2131100425;
    /**
     * Names without a prefix pick up at 2131100474; like the abc_ alpha pair above, these two
     * differ only by the dark or light suffix and by one in value.
     */
    public static final int disabled_alpha_material_dark = 2131100474;
    public static final int disabled_alpha_material_light = 2131100475;
    /**
     * Seven consecutive values, 2131100485 to 2131100491, cover the highlight, hint and pressed
     * hint names, with the last four alternating dark then light.
     */
    public static final int highlight_alpha_material_colored = 2131100485;
    public static final int highlight_alpha_material_dark = 2131100486;
    public static final int highlight_alpha_material_light = 2131100487;
    public static final int hint_alpha_material_dark = 2131100488;
    public static final int hint_alpha_material_light = 2131100489;
    public static final int hint_pressed_alpha_material_dark = 2131100490;
    public static final int hint_pressed_alpha_material_light = 2131100491;
    /**
     * Fifteen notification_ values run from 2131100749 to 2131100763, starting 258 above the
     * previous group's last value of 2131100491.
     */
    public static final int notification_action_icon_size = 2131100749;
    public static final int notification_action_text_size = 2131100750;
    public static final int notification_big_circle_margin = 2131100751;
    public static final int notification_content_margin_start = 2131100752;
    public static final int notification_large_icon_height = 2131100753;
    public static final int notification_large_icon_width = 2131100754;
    public static final int notification_main_column_padding_top = 2131100755;
    public static final int notification_media_narrow_margin = 2131100756;
    public static final int notification_right_icon_size = 2131100757;
    public static final int notification_right_side_padding_top = 2131100758;
    public static final int notification_small_icon_background_padding = 2131100759;
    public static final int notification_small_icon_size_as_large = 2131100760;
    public static final int notification_subtext_size = 2131100761;
    public static final int notification_top_pad = 2131100762;
    public static final int notification_top_pad_large_text = 2131100763;
    /**
     * The tooltip_ group holds eight values, 2131100773 to 2131100780, and its two y offset names,
     * one for touch and one for non-touch, differ by one.
     */
    public static final int tooltip_corner_radius = 2131100773;
    public static final int tooltip_horizontal_padding = 2131100774;
    public static final int tooltip_margin = 2131100775;
    public static final int tooltip_precise_anchor_extra_offset = 2131100776;
    public static final int tooltip_precise_anchor_threshold = 2131100777;
    public static final int tooltip_vertical_padding = 2131100778;
    public static final int tooltip_y_offset_non_touch = 2131100779;
    /**
     * At 2131100780 this is the highest number in the class, still far below Integer.MAX_VALUE of
     * 2147483647, so every literal here fits an int without overflow.
     */
    public static final int tooltip_y_offset_touch = 2131100780;
}
