package com.to.optimizer;

/**
 * Each constant is an Android resource ID in the 0xPPTTEEEE layout: a package byte, a type byte,
 * then a 16-bit entry index. Every value here has package 0x7F and type 0x02, so the values differ
 * only in the entry index. A value must match its entry in the resource table packaged with the
 * app. Changing one here alone makes getDrawable and similar lookups resolve to another drawable
 * or throw Resources.NotFoundException. These are static final int constants, so Java inlines them
 * into every class that reads them. Classes compiled against an older value keep that value until
 * they are rebuilt.
 */
public final class R$drawable {
    /**
     * Entries are numbered in alphabetical order of name, starting here at index 1; for example
     * 2130837505 is 0x7F020001. The full set runs from 2130837504 to 2130837863: 360 IDs with none
     * repeated, counting the three declared at the end of the class.
     */
    public static final int abc_ab_share_pack_holo_dark = 2130837505;
    public static final int abc_ab_share_pack_holo_light = 2130837506;
    public static final int abc_btn_check_material = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837508;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837513;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837514;
    public static final int abc_cab_background_internal_bg = 2130837515;
    public static final int abc_cab_background_top_material = 2130837516;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837517;
    public static final int abc_edit_text_material = 2130837518;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837519;
    public static final int abc_ic_clear_mtrl_alpha = 2130837520;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837521;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837522;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837524;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837525;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837526;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837527;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837528;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837529;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837530;
    public static final int abc_item_background_holo_dark = 2130837531;
    public static final int abc_item_background_holo_light = 2130837532;
    public static final int abc_list_divider_mtrl_alpha = 2130837533;
    public static final int abc_list_focused_holo = 2130837534;
    public static final int abc_list_longpressed_holo = 2130837535;
    public static final int abc_list_pressed_holo_dark = 2130837536;
    public static final int abc_list_pressed_holo_light = 2130837537;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837538;
    public static final int abc_list_selector_background_transition_holo_light = 2130837539;
    public static final int abc_list_selector_disabled_holo_dark = 2130837540;
    public static final int abc_list_selector_disabled_holo_light = 2130837541;
    public static final int abc_list_selector_holo_dark = 2130837542;
    public static final int abc_list_selector_holo_light = 2130837543;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837544;
    public static final int abc_popup_background_mtrl_mult = 2130837545;
    public static final int abc_spinner_mtrl_am_alpha = 2130837546;
    public static final int abc_switch_thumb_material = 2130837547;
    public static final int abc_switch_track_mtrl_alpha = 2130837548;
    public static final int abc_tab_indicator_material = 2130837549;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837550;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837551;
    public static final int abc_textfield_default_mtrl_alpha = 2130837552;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837553;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837554;
    public static final int abc_textfield_search_material = 2130837555;
    public static final int add = 2130837556;
    public static final int anim_rotate_progressbar = 2130837557;
    public static final int arrow_down = 2130837558;
    public static final int arrow_right = 2130837559;
    /**
     * Index 0x38 (2130837560) falls between arrow_right and battery_charge. It is held by
     * drawableIdAfterArrowRight below, so the sequence has no holes.
     */
    public static final int battery_charge = 2130837561;
    public static final int battery_charge_n = 2130837562;
    public static final int battery_icon = 2130837563;
    public static final int battery_savermode = 2130837564;
    public static final int battery_savermode_n = 2130837565;
    public static final int button_action = 2130837566;
    public static final int button_action_dark = 2130837567;
    public static final int button_action_dark_selector = 2130837568;
    public static final int button_action_dark_touch = 2130837569;
    public static final int button_action_selector = 2130837570;
    public static final int button_action_touch = 2130837571;
    public static final int button_apply = 2130837572;
    public static final int button_sub_action = 2130837573;
    public static final int button_sub_action_dark = 2130837574;
    public static final int button_sub_action_dark_selector = 2130837575;
    public static final int button_sub_action_dark_touch = 2130837576;
    public static final int button_sub_action_selector = 2130837577;
    public static final int button_sub_action_touch = 2130837578;
    /**
     * Index 0x4B (2130837579) falls between button_sub_action_touch and chaged_type2. It is held
     * by drawableIdAfterButtonSubActionTouch below.
     */
    public static final int chaged_type2 = 2130837580;
    public static final int chaged_type3 = 2130837581;
    public static final int check = 2130837582;
    public static final int checked = 2130837583;
    public static final int clean_end_2 = 2130837584;
    public static final int clipboard = 2130837585;
    public static final int corner_white_rectangle = 2130837586;
    public static final int courgar_shield_icon_trans = 2130837587;
    public static final int cpu_cooling = 2130837588;
    public static final int customer_circle_bg = 2130837589;
    public static final int default_ptr_flip = 2130837590;
    public static final int default_ptr_rotate = 2130837591;
    public static final int delete = 2130837592;
    public static final int desktop_charge = 2130837593;
    public static final int desktop_clean = 2130837594;
    public static final int desktop_cooler = 2130837595;
    public static final int dialog_progress_circle_logo = 2130837596;
    public static final int dialog_shape_install = 2130837597;
    public static final int dialog_shape_install_ll = 2130837598;
    public static final int gou_install = 2130837599;
    public static final int gray_arrow_right = 2130837600;
    public static final int ic_ad_banner_left = 2130837601;
    public static final int ic_cache_garbage = 2130837602;
    public static final int ic_entry = 2130837603;
    public static final int ic_hide_action = 2130837604;
    public static final int ic_launcher = 2130837605;
    /**
     * The twelve loading frames are consecutive, so frame n is 2130837605 + n; frame 1 is
     * 2130837606 and frame 12 is 2130837617.
     */
    public static final int ic_loading_white_01 = 2130837606;
    public static final int ic_loading_white_02 = 2130837607;
    public static final int ic_loading_white_03 = 2130837608;
    public static final int ic_loading_white_04 = 2130837609;
    public static final int ic_loading_white_05 = 2130837610;
    public static final int ic_loading_white_06 = 2130837611;
    public static final int ic_loading_white_07 = 2130837612;
    public static final int ic_loading_white_08 = 2130837613;
    public static final int ic_loading_white_09 = 2130837614;
    public static final int ic_loading_white_10 = 2130837615;
    public static final int ic_loading_white_11 = 2130837616;
    public static final int ic_loading_white_12 = 2130837617;
    public static final int ic_not_installation = 2130837618;
    public static final int ic_power_system = 2130837619;
    public static final int ic_residual_files = 2130837620;
    public static final int ic_settings_bluetooth = 2130837621;
    public static final int ic_settings_cell_standby = 2130837622;
    public static final int ic_settings_display = 2130837623;
    public static final int ic_settings_phone_idle = 2130837624;
    public static final int ic_settings_voice_calls = 2130837625;
    public static final int ic_settings_wifi = 2130837626;
    public static final int ic_the_cache = 2130837627;
    public static final int icon_back = 2130837628;
    public static final int icon_battery = 2130837629;
    public static final int icon_center_unlock = 2130837630;
    /**
     * The three progress steps are consecutive, so step n is 2130837630 + n; step 3 is 2130837633.
     */
    public static final int icon_charge_progress_1 = 2130837631;
    public static final int icon_charge_progress_2 = 2130837632;
    public static final int icon_charge_progress_3 = 2130837633;
    public static final int icon_gift = 2130837634;
    public static final int icon_notifi_clean = 2130837635;
    public static final int icon_notifi_cpu = 2130837636;
    public static final int icon_notifi_progress = 2130837637;
    public static final int icon_notifi_right = 2130837638;
    public static final int icon_quick_optimize = 2130837639;
    public static final int icon_rank_trophy = 2130837640;
    public static final int icon_right = 2130837641;
    public static final int icon_side_unlock = 2130837642;
    public static final int icon_startup_imageview = 2130837643;
    public static final int img_charge = 2130837644;
    public static final int img_clean = 2130837645;
    public static final int img_clean_white = 2130837646;
    public static final int img_complete_confirm = 2130837647;
    public static final int img_cooler = 2130837648;
    public static final int img_default = 2130837649;
    public static final int img_keygd_tips_close = 2130837650;
    public static final int img_rocket = 2130837651;
    public static final int img_speed_decoration = 2130837652;
    public static final int img_speed_up = 2130837653;
    public static final int img_speed_up_white = 2130837654;
    public static final int indicator_arrow = 2130837655;
    public static final int indicator_bg_bottom = 2130837656;
    public static final int indicator_bg_top = 2130837657;
    public static final int item_shadow = 2130837658;
    public static final int item_shadow_up = 2130837659;
    public static final int left = 2130837660;
    public static final int lightning_icon = 2130837661;
    public static final int loading_circle = 2130837662;
    public static final int lock_backgroud = 2130837663;
    public static final int main_bg_gradient = 2130837664;
    public static final int main_layout_bg = 2130837665;
    public static final int main_line_bg = 2130837666;
    public static final int mobvista_appwall_entry = 2130837667;
    public static final int mobvista_cm_backward = 2130837668;
    public static final int mobvista_cm_backward_disabled = 2130837669;
    public static final int mobvista_cm_backward_nor = 2130837670;
    public static final int mobvista_cm_backward_selected = 2130837671;
    public static final int mobvista_cm_end_animation = 2130837672;
    public static final int mobvista_cm_exits = 2130837673;
    public static final int mobvista_cm_exits_nor = 2130837674;
    public static final int mobvista_cm_exits_selected = 2130837675;
    public static final int mobvista_cm_forward = 2130837676;
    public static final int mobvista_cm_forward_disabled = 2130837677;
    public static final int mobvista_cm_forward_nor = 2130837678;
    public static final int mobvista_cm_forward_selected = 2130837679;
    public static final int mobvista_cm_head = 2130837680;
    public static final int mobvista_cm_highlight = 2130837681;
    public static final int mobvista_cm_progress = 2130837682;
    public static final int mobvista_cm_refresh = 2130837683;
    public static final int mobvista_cm_refresh_nor = 2130837684;
    public static final int mobvista_cm_refresh_selected = 2130837685;
    public static final int mobvista_cm_tail = 2130837686;
    public static final int mobvista_wall_back_bg = 2130837687;
    public static final int mobvista_wall_bg_pager_title = 2130837688;
    public static final int mobvista_wall_bg_pager_title_sel = 2130837689;
    public static final int mobvista_wall_bg_ratingbar = 2130837690;
    public static final int mobvista_wall_feed_bg = 2130837691;
    public static final int mobvista_wall_img_back = 2130837692;
    public static final int mobvista_wall_img_line_title = 2130837693;
    public static final int mobvista_wall_img_logo = 2130837694;
    public static final int mobvista_wall_install_download = 2130837695;
    public static final int mobvista_wall_new_tip = 2130837696;
    public static final int mobvista_wall_shape_bg = 2130837697;
    public static final int mobvista_wall_shape_btn = 2130837698;
    public static final int mobvista_wall_shuffle_center_bg = 2130837699;
    public static final int mobvista_wall_shuffle_close = 2130837700;
    public static final int mobvista_wall_shuffle_flush_btn = 2130837701;
    public static final int mobvista_wall_shuffle_refurbish = 2130837702;
    public static final int mobvista_wall_shuffle_round_shape = 2130837703;
    public static final int mobvista_wall_shuffle_shape_btn = 2130837704;
    public static final int mobvista_wall_star_nor = 2130837705;
    public static final int mobvista_wall_star_sel = 2130837706;
    public static final int mobvista_wall_white_shadow = 2130837707;
    public static final int mode_default = 2130837708;
    public static final int mode_prolong = 2130837709;
    public static final int modify = 2130837710;
    public static final int native_ad_install_bg = 2130837711;
    public static final int native_ad_round_bg = 2130837712;
    public static final int next_arrow = 2130837713;
    /**
     * Names are ordered as text, not as numbers, so number_100 sits between number_10 and
     * number_11. number_N equals 2130837713 + N only for N from 1 to 10, e.g. number_10 is
     * 2130837723. From 11 to 99 it is 2130837714 + N: number_11 is 2130837725 and number_99 is
     * 2130837813. Code that derives these IDs by arithmetic from number_01 must allow for that
     * shift of one.
     */
    public static final int number_01 = 2130837714;
    public static final int number_02 = 2130837715;
    public static final int number_03 = 2130837716;
    public static final int number_04 = 2130837717;
    public static final int number_05 = 2130837718;
    public static final int number_06 = 2130837719;
    public static final int number_07 = 2130837720;
    public static final int number_08 = 2130837721;
    public static final int number_09 = 2130837722;
    public static final int number_10 = 2130837723;
    /**
     * This takes 2130837724, the slot numeric order would give to number_11.
     */
    public static final int number_100 = 2130837724;
    public static final int number_11 = 2130837725;
    public static final int number_12 = 2130837726;
    public static final int number_13 = 2130837727;
    public static final int number_14 = 2130837728;
    public static final int number_15 = 2130837729;
    public static final int number_16 = 2130837730;
    public static final int number_17 = 2130837731;
    public static final int number_18 = 2130837732;
    public static final int number_19 = 2130837733;
    public static final int number_20 = 2130837734;
    public static final int number_21 = 2130837735;
    public static final int number_22 = 2130837736;
    public static final int number_23 = 2130837737;
    public static final int number_24 = 2130837738;
    public static final int number_25 = 2130837739;
    public static final int number_26 = 2130837740;
    public static final int number_27 = 2130837741;
    public static final int number_28 = 2130837742;
    public static final int number_29 = 2130837743;
    public static final int number_30 = 2130837744;
    public static final int number_31 = 2130837745;
    public static final int number_32 = 2130837746;
    public static final int number_33 = 2130837747;
    public static final int number_34 = 2130837748;
    public static final int number_35 = 2130837749;
    public static final int number_36 = 2130837750;
    public static final int number_37 = 2130837751;
    public static final int number_38 = 2130837752;
    public static final int number_39 = 2130837753;
    public static final int number_40 = 2130837754;
    public static final int number_41 = 2130837755;
    public static final int number_42 = 2130837756;
    public static final int number_43 = 2130837757;
    public static final int number_44 = 2130837758;
    public static final int number_45 = 2130837759;
    public static final int number_46 = 2130837760;
    public static final int number_47 = 2130837761;
    public static final int number_48 = 2130837762;
    public static final int number_49 = 2130837763;
    public static final int number_50 = 2130837764;
    public static final int number_51 = 2130837765;
    public static final int number_52 = 2130837766;
    public static final int number_53 = 2130837767;
    public static final int number_54 = 2130837768;
    public static final int number_55 = 2130837769;
    public static final int number_56 = 2130837770;
    public static final int number_57 = 2130837771;
    public static final int number_58 = 2130837772;
    public static final int number_59 = 2130837773;
    public static final int number_60 = 2130837774;
    public static final int number_61 = 2130837775;
    public static final int number_62 = 2130837776;
    public static final int number_63 = 2130837777;
    public static final int number_64 = 2130837778;
    public static final int number_65 = 2130837779;
    public static final int number_66 = 2130837780;
    public static final int number_67 = 2130837781;
    public static final int number_68 = 2130837782;
    public static final int number_69 = 2130837783;
    public static final int number_70 = 2130837784;
    public static final int number_71 = 2130837785;
    public static final int number_72 = 2130837786;
    public static final int number_73 = 2130837787;
    public static final int number_74 = 2130837788;
    public static final int number_75 = 2130837789;
    public static final int number_76 = 2130837790;
    public static final int number_77 = 2130837791;
    public static final int number_78 = 2130837792;
    public static final int number_79 = 2130837793;
    public static final int number_80 = 2130837794;
    public static final int number_81 = 2130837795;
    public static final int number_82 = 2130837796;
    public static final int number_83 = 2130837797;
    public static final int number_84 = 2130837798;
    public static final int number_85 = 2130837799;
    public static final int number_86 = 2130837800;
    public static final int number_87 = 2130837801;
    public static final int number_88 = 2130837802;
    public static final int number_89 = 2130837803;
    public static final int number_90 = 2130837804;
    public static final int number_91 = 2130837805;
    public static final int number_92 = 2130837806;
    public static final int number_93 = 2130837807;
    public static final int number_94 = 2130837808;
    public static final int number_95 = 2130837809;
    public static final int number_96 = 2130837810;
    public static final int number_97 = 2130837811;
    public static final int number_98 = 2130837812;
    public static final int number_99 = 2130837813;
    public static final int phone_cooler = 2130837814;
    public static final int phone_cooler_n = 2130837815;
    public static final int progress_bar_ct = 2130837816;
    public static final int progress_bar_ct_red = 2130837817;
    public static final int progress_drawable_white = 2130837818;
    public static final int progressbar_bg = 2130837819;
    public static final int progressbar_color = 2130837820;
    public static final int progressbar_define_color_style = 2130837821;
    public static final int progressbar_define_color_style_red = 2130837822;
    public static final int rectangle = 2130837823;
    public static final int result_1 = 2130837824;
    public static final int result_2 = 2130837825;
    public static final int running_app_icon = 2130837826;
    /**
     * At 2130837863 this is the highest ID in the class, one above xue_hua's 2130837862, so it
     * does not follow the alphabetical numbering of its neighbours. Only the value matters, so
     * moving the declaration changes nothing, while renumbering it would break the match with the
     * resource table.
     */
    public static final int save_mode_background_color = 2130837863;
    public static final int section_bg = 2130837827;
    public static final int seekbar_define_color_style = 2130837828;
    public static final int selected = 2130837829;
    public static final int setting2 = 2130837830;
    public static final int setting_off = 2130837831;
    public static final int setting_on = 2130837832;
    public static final int settings_app_mobile_off = 2130837833;
    public static final int settings_app_mobile_on = 2130837834;
    public static final int settings_app_screen_auto = 2130837835;
    public static final int settings_app_screen_high = 2130837836;
    public static final int settings_app_screen_low = 2130837837;
    public static final int settings_app_screen_mid = 2130837838;
    public static final int settings_app_screentimeout_10min = 2130837839;
    public static final int settings_app_screentimeout_15s = 2130837840;
    public static final int settings_app_screentimeout_1min = 2130837841;
    public static final int settings_app_screentimeout_default = 2130837842;
    public static final int settings_app_wifi_mid = 2130837843;
    public static final int settings_app_wifi_off = 2130837844;
    public static final int settings_app_wifi_on = 2130837845;
    public static final int shadow_bg = 2130837846;
    public static final int shape = 2130837847;
    public static final int shape_green = 2130837848;
    public static final int shape_orange = 2130837849;
    public static final int shape_red = 2130837850;
    public static final int sideslip_settings = 2130837851;
    public static final int snow_flake = 2130837852;
    public static final int speed_icon = 2130837853;
    public static final int speed_up_white = 2130837854;
    public static final int switch_off = 2130837855;
    public static final int switch_on = 2130837856;
    public static final int task_num_bg = 2130837857;
    public static final int thermowell_icon = 2130837858;
    public static final int thumb_on = 2130837859;
    public static final int unchecked = 2130837860;
    public static final int unselected = 2130837861;
    public static final int xue_hua = 2130837862;
    /**
     * These three constants hold the indices skipped above: entry 0, entry 0x38 and entry 0x4B.
     * Their place at the end of the class has no effect on their values.
     */
    public static final int drawableIdAfterArrowRight = 2130837560;
    public static final int drawableIdAfterButtonSubActionTouch = 2130837579;
    /**
     * 2130837504 is 0x7F020000, entry index 0, the lowest ID of type 0x02 in this package.
     */
    public static final int drawableIdBase = 2130837504;
}
