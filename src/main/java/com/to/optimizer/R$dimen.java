package com.to.optimizer;

/**
 * Each field is the resource ID of a dimension entry. It has type byte 0x07 in place of the 0x0b
 * used for colors. Resolve it through Resources: getDimension returns float pixels,
 * getDimensionPixelSize rounds and gives at least one pixel for a nonzero size, and
 * getDimensionPixelOffset truncates.
 */
public final class R$dimen {
    /**
     * Example: 0x7f070019 has entry index 0x0019, which is 25. If that entry held 56dp, a screen
     * with density 2.0 would resolve it to 112 pixels and one with density 3.0 to 168. The ID is
     * the same on every device; only the looked-up size changes. Because these are compile-time
     * constants, Java copies them into the classes that read them, and those classes must be
     * compiled again after a value changes.
     */
    public static final int abc_action_bar_default_height_material=0x7f070019;
    public static final int abc_action_bar_default_padding_material=0x7f07001a;
    public static final int abc_action_bar_icon_vertical_padding_material=0x7f07001b;
    public static final int abc_action_bar_progress_bar_size=0x7f07000a;
    public static final int abc_action_bar_stacked_max_height=0x7f070009;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f070008;
    public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f07001d;
    public static final int abc_action_bar_subtitle_top_margin_material=0x7f07001c;
    public static final int abc_action_button_min_height_material=0x7f070020;
    public static final int abc_action_button_min_width_material=0x7f07001f;
    public static final int abc_action_button_min_width_overflow_material=0x7f07001e;
    public static final int abc_config_prefDialogWidth=0x7f070007;
    public static final int abc_control_inset_material=0x7f070015;
    public static final int abc_control_padding_material=0x7f070016;
    public static final int abc_dropdownitem_icon_width=0x7f070010;
    public static final int abc_dropdownitem_text_padding_left=0x7f07000e;
    public static final int abc_dropdownitem_text_padding_right=0x7f07000f;
    public static final int abc_panel_menu_list_width=0x7f07000b;
    public static final int abc_search_view_preferred_width=0x7f07000d;
    public static final int abc_search_view_text_min_width=0x7f07000c;
    /**
     * Text sizes are looked up the same way. TextView.setTextSize treats its number as scaled
     * units by default, so a pixel result from Resources should be passed with
     * TypedValue.COMPLEX_UNIT_PX, or it gets scaled a second time.
     */
    public static final int abc_text_size_body_1_material=0x7f07002a;
    public static final int abc_text_size_body_2_material=0x7f070029;
    public static final int abc_text_size_button_material=0x7f07002c;
    public static final int abc_text_size_caption_material=0x7f07002b;
    public static final int abc_text_size_display_1_material=0x7f070024;
    public static final int abc_text_size_display_2_material=0x7f070023;
    public static final int abc_text_size_display_3_material=0x7f070022;
    public static final int abc_text_size_display_4_material=0x7f070021;
    public static final int abc_text_size_headline_material=0x7f070025;
    public static final int abc_text_size_large_material=0x7f07002d;
    public static final int abc_text_size_medium_material=0x7f07002e;
    public static final int abc_text_size_menu_material=0x7f070028;
    public static final int abc_text_size_small_material=0x7f07002f;
    public static final int abc_text_size_subhead_material=0x7f070027;
    public static final int abc_text_size_subtitle_material_toolbar=0x7f070018;
    public static final int abc_text_size_title_material=0x7f070026;
    public static final int abc_text_size_title_material_toolbar=0x7f070017;
    public static final int action_button_content_margin=0x7f07003b;
    public static final int action_button_margin=0x7f07003c;
    public static final int action_button_size=0x7f07003a;
    public static final int action_menu_radius=0x7f07003d;
    public static final int activity_horizontal_margin=0x7f070046;
    public static final int activity_main_big_battery_bg_height=0x7f070047;
    public static final int activity_main_big_battery_bg_marginbottom=0x7f070048;
    public static final int activity_main_big_battery_bg_margintop=0x7f070049;
    public static final int activity_main_big_battery_pater_height=0x7f07004a;
    public static final int activity_main_big_battery_pater_width=0x7f07004b;
    public static final int activity_main_big_battery_progressbar_height=0x7f07004c;
    public static final int activity_main_big_battery_progressbar_marginbottom=0x7f07004d;
    public static final int activity_main_big_battery_progressbar_margintop=0x7f07004e;
    public static final int activity_main_big_battery_progressbar_width=0x7f07004f;
    public static final int activity_main_clearn_marginBottom=0x7f070050;
    public static final int activity_main_clearn_marginRight=0x7f070051;
    public static final int activity_main_clearn_marginTop=0x7f070052;
    public static final int activity_main_four_height=0x7f070053;
    public static final int activity_main_four_marginleft=0x7f070054;
    public static final int activity_main_four_pc_text=0x7f070055;
    public static final int activity_main_four_rea_width=0x7f070056;
    public static final int activity_main_margin=0x7f070057;
    public static final int activity_main_margin_three=0x7f070058;
    public static final int activity_main_margin_two=0x7f070059;
    public static final int activity_main_one_scrollview_height=0x7f07005a;
    public static final int activity_main_second_height=0x7f07005b;
    public static final int activity_main_three_height=0x7f07005c;
    public static final int activity_main_three_height_text=0x7f07005d;
    public static final int activity_toggle_setting_margin=0x7f07005e;
    public static final int activity_vertical_margin=0x7f07005f;
    public static final int category_height=0x7f070060;
    public static final int charge_inner_ad_button_text_size=0x7f070045;
    public static final int charge_inner_ad_button_width=0x7f070036;
    public static final int charge_inner_ad_desc_content_size=0x7f070030;
    public static final int charge_inner_ad_desc_height=0x7f070031;
    public static final int charge_inner_ad_desc_title_height=0x7f070032;
    public static final int charge_inner_ad_desc_title_size=0x7f070033;
    public static final int charge_inner_ad_icon_size=0x7f070034;
    public static final int charge_inner_ad_layout_height=0x7f070061;
    public static final int charge_inner_ad_layout_width=0x7f070035;
    public static final int charge_inner_ad_picture_width=0x7f070062;
    public static final int charge_inner_battery_line_header_height=0x7f070070;
    public static final int charge_inner_battery_line_height=0x7f070071;
    public static final int charge_inner_battery_line_width=0x7f070072;
    public static final int charge_inner_battery_progress_height=0x7f070073;
    public static final int charge_inner_battery_progress_width=0x7f070074;
    public static final int charge_inner_current_text_size=0x7f070075;
    public static final int charge_inner_full_charged_text_size=0x7f070076;
    public static final int charge_inner_mode_plug_size=0x7f070063;
    public static final int charge_inner_plug_size=0x7f070064;
    public static final int charge_inner_text_full_charged_time_text_size=0x7f070077;
    public static final int charge_inner_text_full_charged_unit_text_size=0x7f070078;
    public static final int charge_inner_title_height=0x7f070065;
    public static final int charge_inner_twikle_icon_size=0x7f07006b;
    public static final int charge_inner_twikle_indicator_height=0x7f07006c;
    public static final int charge_inner_twikle_indicator_width=0x7f07006d;
    public static final int charge_inner_twikle_layout_height=0x7f070079;
    public static final int charge_inner_twikle_round_view_size=0x7f07006e;
    public static final int charge_inner_twikle_text_size=0x7f07006f;
    public static final int circle_text_size=0x7f070066;
    public static final int count_down_text_size=0x7f070067;
    public static final int dialog_fixed_height_major=0x7f070013;
    public static final int dialog_fixed_height_minor=0x7f070014;
    public static final int dialog_fixed_width_major=0x7f070011;
    public static final int dialog_fixed_width_minor=0x7f070012;
    /**
     * Both alpha entries sit under type 0x07 like every other field here. The field holds only the
     * ID, and whatever value the entry holds has to be read through Resources.
     */
    public static final int disabled_alpha_material_dark=0x7f070006;
    public static final int disabled_alpha_material_light=0x7f070005;
    public static final int festival_action_height=0x7f070068;
    public static final int festival_egg_layout_height=0x7f070069;
    public static final int header_footer_left_right_padding=0x7f070003;
    public static final int header_footer_top_bottom_padding=0x7f070004;
    public static final int indicator_corner_radius=0x7f070001;
    public static final int indicator_internal_padding=0x7f070002;
    /**
     * Indices in this class start at 0x0000, and the highest is 0x0079. A new entry needs an index
     * not yet used within type 0x07, or two names would share one size. Declaration order has no
     * effect on lookup.
     */
    public static final int indicator_right_padding=0x7f070000;
    public static final int junck_clear_progressbar_height=0x7f070044;
    public static final int junk_item_left_box=0x7f070042;
    public static final int margin_left=0x7f07006a;
    public static final int rippleRadius=0x7f070041;
    public static final int rippleStrokeWidth=0x7f070040;
    public static final int save_mode_dialog_header_height=0x7f070037;
    public static final int save_mode_dialog_item_height=0x7f070038;
    public static final int save_mode_dialog_text_height=0x7f070039;
    public static final int sub_action_button_content_margin=0x7f07003f;
    public static final int sub_action_button_size=0x7f07003e;
    public static final int title_height=0x7f070043;
}
