package com.to.optimizer;

/**
 * Each field is an Android resource ID for a color entry, not an ARGB value, so it has to go
 * through Resources.getColor or ContextCompat.getColor before drawing. An ID reads as 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x0b shared by every field in this class, and a 16-bit entry index.
 */
public final class R$color {
    /**
     * Example: 0x7f0b0039 splits into package 0x7f, type 0x0b and entry 0x0039, which is index 57
     * in the color table. Every field is a static final int with a constant initializer, so Java
     * copies the number into each class that reads it. A changed value only takes effect in
     * classes that are compiled again with it.
     */
    public static final int Blak=0x7f0b0039;
    /**
     * Indices in this class run from 0x0000 up to 0x007b. A new color needs an index that no other
     * field of type 0x0b uses, or two names would resolve to the same entry.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f0b0073;
    public static final int abc_background_cache_hint_selector_material_light=0x7f0b0074;
    public static final int abc_input_method_navigation_guard=0x7f0b0003;
    public static final int abc_primary_text_disable_only_material_dark=0x7f0b0075;
    public static final int abc_primary_text_disable_only_material_light=0x7f0b0076;
    public static final int abc_primary_text_material_dark=0x7f0b0077;
    public static final int abc_primary_text_material_light=0x7f0b0078;
    public static final int abc_search_url_text=0x7f0b0079;
    /**
     * Entry order does not follow name order. Here _normal is 0x0000, _selected is 0x0001 and
     * _pressed is 0x0002, while abc_search_url_text is 0x0079. No lookup depends on the order of
     * declarations in this file.
     */
    public static final int abc_search_url_text_normal=0x7f0b0000;
    public static final int abc_search_url_text_pressed=0x7f0b0002;
    public static final int abc_search_url_text_selected=0x7f0b0001;
    public static final int abc_secondary_text_material_dark=0x7f0b007a;
    public static final int abc_secondary_text_material_light=0x7f0b007b;
    public static final int accent_material_dark=0x7f0b000f;
    public static final int accent_material_light=0x7f0b000e;
    public static final int backgorund_second_level_color=0x7f0b0064;
    public static final int backgorund_third_level_color=0x7f0b0063;
    public static final int background_floating_material_dark=0x7f0b0006;
    public static final int background_floating_material_light=0x7f0b0007;
    public static final int background_material_dark=0x7f0b0004;
    public static final int background_material_light=0x7f0b0005;
    public static final int black=0x7f0b003b;
    public static final int black_05=0x7f0b0034;
    public static final int black_07=0x7f0b0033;
    public static final int black_10=0x7f0b006c;
    public static final int black_3=0x7f0b0066;
    public static final int black_above=0x7f0b003c;
    public static final int black_top=0x7f0b003d;
    public static final int blue_bg=0x7f0b006a;
    public static final int bright_foreground_disabled_material_dark=0x7f0b0016;
    public static final int bright_foreground_disabled_material_light=0x7f0b0017;
    public static final int bright_foreground_inverse_material_dark=0x7f0b0018;
    public static final int bright_foreground_inverse_material_light=0x7f0b0019;
    public static final int bright_foreground_material_dark=0x7f0b0014;
    public static final int bright_foreground_material_light=0x7f0b0015;
    public static final int button_material_dark=0x7f0b0010;
    public static final int button_material_light=0x7f0b0011;
    public static final int charging_font_color=0x7f0b0040;
    public static final int close_status_color=0x7f0b0041;
    public static final int common_background=0x7f0b0042;
    public static final int dialog_background=0x7f0b0031;
    public static final int dialog_style_to_activity_bg=0x7f0b0043;
    public static final int dim_foreground_disabled_material_dark=0x7f0b001c;
    public static final int dim_foreground_disabled_material_light=0x7f0b001d;
    public static final int dim_foreground_material_dark=0x7f0b001a;
    public static final int dim_foreground_material_light=0x7f0b001b;
    public static final int gray=0x7f0b0044;
    public static final int gray99=0x7f0b0032;
    public static final int green_line=0x7f0b0062;
    public static final int highlighted_text_material_dark=0x7f0b0020;
    public static final int highlighted_text_material_light=0x7f0b0021;
    public static final int hint_foreground_material_dark=0x7f0b001e;
    public static final int hint_foreground_material_light=0x7f0b001f;
    public static final int lightBlue=0x7f0b0045;
    public static final int link_text_material_dark=0x7f0b0022;
    public static final int link_text_material_light=0x7f0b0023;
    public static final int main_bg_color=0x7f0b0069;
    public static final int main_green=0x7f0b0046;
    public static final int main_green_05=0x7f0b0047;
    public static final int material_blue_grey_800=0x7f0b002e;
    public static final int material_blue_grey_900=0x7f0b002f;
    public static final int material_blue_grey_950=0x7f0b0030;
    public static final int material_deep_teal_200=0x7f0b002c;
    public static final int material_deep_teal_500=0x7f0b002d;
    public static final int mobvista_bg_main=0x7f0b0058;
    public static final int mobvista_black=0x7f0b0055;
    public static final int mobvista_black_grid=0x7f0b005a;
    public static final int mobvista_black_light=0x7f0b005b;
    public static final int mobvista_gray=0x7f0b005d;
    public static final int mobvista_green=0x7f0b0056;
    public static final int mobvista_indicator_underline=0x7f0b0059;
    public static final int mobvista_layer_text=0x7f0b005f;
    public static final int mobvista_selected=0x7f0b005c;
    public static final int mobvista_tab_text=0x7f0b005e;
    public static final int mobvista_white=0x7f0b0057;
    public static final int myBlue1Trans=0x7f0b0048;
    public static final int native_ad_install_blue=0x7f0b0060;
    public static final int notification_text_color=0x7f0b0071;
    public static final int notification_text_color_1=0x7f0b0072;
    public static final int open_status_color=0x7f0b0049;
    public static final int primary_dark_material_dark=0x7f0b000a;
    public static final int primary_dark_material_light=0x7f0b000b;
    public static final int primary_material_dark=0x7f0b0008;
    public static final int primary_material_light=0x7f0b0009;
    public static final int primary_text_default_material_dark=0x7f0b0026;
    public static final int primary_text_default_material_light=0x7f0b0024;
    public static final int primary_text_disabled_material_dark=0x7f0b002a;
    public static final int primary_text_disabled_material_light=0x7f0b0028;
    public static final int progress_green=0x7f0b004a;
    public static final int red=0x7f0b0038;
    public static final int rippelColor=0x7f0b0061;
    public static final int ripple_material_dark=0x7f0b000c;
    public static final int ripple_material_light=0x7f0b000d;
    public static final int save_mode_line_color=0x7f0b004b;
    public static final int save_mode_settext_color=0x7f0b004c;
    public static final int scan_item=0x7f0b0068;
    public static final int secondary_text_default_material_dark=0x7f0b0027;
    public static final int secondary_text_default_material_light=0x7f0b0025;
    public static final int secondary_text_disabled_material_dark=0x7f0b002b;
    public static final int secondary_text_disabled_material_light=0x7f0b0029;
    public static final int seekbar_progress=0x7f0b003a;
    public static final int setting_text_content=0x7f0b006d;
    public static final int setting_text_min=0x7f0b006e;
    public static final int switch_thumb_normal_material_dark=0x7f0b0012;
    public static final int switch_thumb_normal_material_light=0x7f0b0013;
    public static final int tab_bottom_item=0x7f0b0067;
    public static final int text_color_main45=0x7f0b006f;
    public static final int text_color_main67=0x7f0b0070;
    public static final int text_first_level_color=0x7f0b004d;
    public static final int text_fourth_level_color=0x7f0b004e;
    public static final int text_second_level_color=0x7f0b004f;
    public static final int text_third_level_color=0x7f0b0050;
    public static final int textgray=0x7f0b0065;
    /**
     * Like the others, this is an ID and not a color value. Using the raw number as a color would
     * draw whatever those bits mean as ARGB instead of the defined entry.
     */
    public static final int transparent=0x7f0b003f;
    public static final int transparent_33=0x7f0b0054;
    public static final int wait_status_color=0x7f0b0051;
    public static final int white=0x7f0b0035;
    public static final int white_03=0x7f0b0036;
    public static final int white_10=0x7f0b006b;
    public static final int white_5=0x7f0b0037;
    public static final int white_7=0x7f0b003e;
    public static final int white_gray=0x7f0b0052;
    public static final int whitesmoke=0x7f0b0053;
}
