package com.cyroren.gamepad_floating_window;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int float_window_pro_in = 2130771998;
        public static int float_window_pro_out = 2130771999;
    }

    public static final class attr {
        private attr() {
        }

        public static int bright_line_color = 2130903204;
        public static int circularColor = 2130903280;
        public static int circularProgressColor = 2130903281;
        public static int color_pick_bg_height = 2130903375;
        public static int color_pick_bg_indicator_r = 2130903376;
        public static int color_pick_bg_indicator_rect_width = 2130903377;
        public static int color_pick_bg_indicator_size = 2130903378;
        public static int drawableStyle = 2130903486;
        public static int lineDrawable = 2130903823;
        public static int max = 2130903921;
        public static int seekBar_defaultColor = 2130904182;
        public static int seekBar_progressBackground = 2130904183;
        public static int seekBar_progressDisableColor = 2130904184;
        public static int seekBar_progressDrawableHeight = 2130904185;
        public static int seekBar_tickMark = 2130904186;
        public static int seekBar_tickMarkCounts = 2130904187;
        public static int seekBar_tickMarkTextColor = 2130904188;
        public static int seekBar_tickMarkTextDisableColor = 2130904189;
        public static int seekBar_tickMarkTextSize = 2130904190;
        public static int zs_padding_end = 2130904720;
        public static int zs_padding_start = 2130904721;
        public static int zs_primary_text = 2130904722;
        public static int zs_secondary_text = 2130904723;
    }

    public static final class color {
        private color() {
        }

        public static int add_key_window_hint_bottom = 2131034139;
        public static int background_window = 2131034174;
        public static int black = 2131034175;
        public static int checked = 2131034196;
        public static int colorAccent = 2131034197;
        public static int colorControlActivated = 2131034198;
        public static int colorNormal = 2131034199;
        public static int colorPrimary = 2131034200;
        public static int colorPrimaryDark = 2131034201;
        public static int color_peripheral_indicator_text = 2131034202;
        public static int game_control_center_item_divider_color = 2131034249;
        public static int game_control_center_item_text_off_color = 2131034250;
        public static int game_control_center_item_text_on_color = 2131034251;
        public static int game_pad_advanced_seekBar_tickMarkTextColor = 2131034252;
        public static int game_pad_advanced_settings_bg = 2131034253;
        public static int game_pad_advanced_settings_hand_disable_text_color = 2131034254;
        public static int game_pad_advanced_settings_hand_disable_title_text_color = 2131034255;
        public static int game_pad_advanced_settings_hand_text_color = 2131034256;
        public static int game_pad_advanced_settings_item_bg_color_normal = 2131034257;
        public static int game_pad_advanced_settings_item_bg_color_selected = 2131034258;
        public static int game_pad_advanced_settings_left_bg = 2131034259;
        public static int game_pad_advanced_settings_left_title_highlight_text_color = 2131034260;
        public static int game_pad_advanced_settings_left_title_highlight_text_color_for_pubg = 2131034261;
        public static int game_pad_advanced_settings_left_title_text_color = 2131034262;
        public static int game_pad_advanced_settings_menu_hover = 2131034263;
        public static int game_pad_advanced_settings_pop_items_divider_color = 2131034264;
        public static int game_pad_advanced_settings_right_bg = 2131034265;
        public static int game_pad_advanced_settings_right_play_text_color = 2131034266;
        public static int game_pad_advanced_settings_right_play_tips_color = 2131034267;
        public static int game_pad_advanced_settings_text_green = 2131034268;
        public static int game_pad_advanced_settings_thumb_tint_for_pubg = 2131034269;
        public static int game_pad_advanced_settings_tip_tips_color = 2131034270;
        public static int game_pad_advanced_settings_tips_color = 2131034271;
        public static int game_pad_advanced_settings_top_bg = 2131034272;
        public static int game_pad_advanced_settings_top_title_text_color = 2131034273;
        public static int game_pad_bg_color = 2131034274;
        public static int game_pad_btn_text_color = 2131034275;
        public static int game_pad_details_grid_view_bg_color = 2131034276;
        public static int game_pad_dialog_delete_text_color = 2131034277;
        public static int game_pad_entrance_view_bg_color = 2131034278;
        public static int game_pad_grid_bg_color = 2131034279;
        public static int game_pad_item_divider_color = 2131034280;
        public static int game_pad_list_item_text_color = 2131034281;
        public static int game_pad_list_title_bg_color = 2131034282;
        public static int game_pad_list_title_text_color = 2131034283;
        public static int game_pad_main_bg_color = 2131034284;
        public static int game_pad_sensitivity_bottom_bg_color = 2131034285;
        public static int game_pad_sensitivity_dialog_bg_color = 2131034286;
        public static int game_pad_sensitivity_dialog_negative_text_color = 2131034287;
        public static int game_pad_sensitivity_dialog_positive_text_color = 2131034288;
        public static int game_pad_sensitivity_dialog_sencondary_bg_color = 2131034289;
        public static int game_pad_sensitivity_dialog_sencondary_title_text_color = 2131034290;
        public static int game_pad_sensitivity_dialog_title_bg_color = 2131034291;
        public static int game_pad_sensitivity_dialog_title_text_color = 2131034292;
        public static int game_pad_sensitivity_seekbar_bg_color = 2131034293;
        public static int game_pad_sensitivity_seekbar_progress_color = 2131034294;
        public static int game_pad_settings_customize_title_color = 2131034295;
        public static int game_pad_tips_color = 2131034296;
        public static int game_pad_top_tips_text_color = 2131034297;
        public static int gray_400 = 2131034298;
        public static int gray_600 = 2131034299;
        public static int light_blue_400 = 2131034302;
        public static int light_blue_600 = 2131034303;
        public static int listDividerColor = 2131034304;
        public static int macro_alert = 2131034740;
        public static int macro_black_bg = 2131034741;
        public static int macro_dark_bg = 2131034742;
        public static int macro_disabled_button = 2131034743;
        public static int macro_disabled_sub_title = 2131034744;
        public static int macro_disabled_title = 2131034745;
        public static int macro_enabled_sub_title = 2131034746;
        public static int macro_highlight = 2131034747;
        public static int macro_text_primary = 2131034748;
        public static int macro_text_secondary = 2131034749;
        public static int noChecked = 2131034969;
        public static int plan_dark_bg = 2131034977;
        public static int plan_red = 2131034978;
        public static int seekbar_bg_color = 2131035045;
        public static int seekbar_bg_stroke_width_color = 2131035046;
        public static int seekbar_progress_default_color = 2131035047;
        public static int seekbar_progress_disable_color = 2131035048;
        public static int seekbar_progress_tik_mark_disable_text_color = 2131035049;
        public static int seekbar_progress_tik_mark_text_color = 2131035050;
        public static int tab_title_text_color = 2131035057;
        public static int theme_color_white = 2131035073;
        public static int transparent = 2131035076;
        public static int warning_color = 2131035108;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int card_content_margin_gap = 2131099735;
        public static int card_cooler_mode_height = 2131099736;
        public static int card_cooler_mode_width = 2131099737;
        public static int card_info_item_margin_bottom = 2131099738;
        public static int card_view_hint_margin_bottom = 2131099739;
        public static int card_view_hint_margin_start = 2131099740;
        public static int card_view_info_margin_bottom = 2131099741;
        public static int card_view_info_margin_start = 2131099742;
        public static int connect_bottom_height = 2131099754;
        public static int cooler_mode_layout_margin = 2131099755;
        public static int cooler_temperature_item_width = 2131099756;
        public static int cooler_temperature_value = 2131099757;
        public static int disconnected_layout_height = 2131099810;
        public static int game_control_centre_seekbar_height = 2131099817;
        public static int game_pad_advanced_content_margin_end = 2131099818;
        public static int game_pad_advanced_content_margin_start = 2131099819;
        public static int game_pad_right_preview_height = 2131099820;
        public static int game_pad_right_preview_width = 2131099821;
        public static int game_pad_right_sensitivity_seekbar_height = 2131099822;
        public static int huge_text_size = 2131099830;
        public static int item_view_padding_left = 2131099834;
        public static int item_view_padding_right = 2131099835;
        public static int keyboard_key_edit_size = 2131099836;
        public static int keyboard_key_gap_x = 2131099837;
        public static int keyboard_key_gap_y = 2131099838;
        public static int keyboard_key_rocker_size = 2131099839;
        public static int keyboard_key_size = 2131099840;
        public static int keyboard_key_tip_size = 2131099841;
        public static int large_text_size = 2131099842;
        public static int mode_height = 2131100268;
        public static int mode_layout_margin_bottom = 2131100269;
        public static int mode_text_margin_image = 2131100270;
        public static int mode_width = 2131100271;
        public static int normal_text_size = 2131100470;
        public static int peripheral_battery_info_item_height = 2131100486;
        public static int peripheral_info_item_height = 2131100487;
        public static int peripheral_info_item_margin_edge = 2131100488;
        public static int peripheral_info_item_margin_top = 2131100489;
        public static int peripheral_info_item_width = 2131100490;
        public static int small_text_size = 2131100498;
        public static int smaller_text_size = 2131100499;
        public static int tool_bar_height = 2131100505;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int base_button_background_circle = 2131165408;
        public static int button_background = 2131165425;
        public static int button_background_center = 2131165426;
        public static int button_background_left = 2131165427;
        public static int button_background_right = 2131165428;
        public static int delete_pop = 2131165433;
        public static int hide_button_background = 2131165440;
        public static int hide_button_icon = 2131165441;
        public static int joy_setting_board_head_backgrund = 2131165547;
        public static int joy_setting_board_value_background = 2131165548;
        public static int key_a = 2131165549;
        public static int key_a_gray = 2131165550;
        public static int key_b = 2131165551;
        public static int key_b_gray = 2131165552;
        public static int key_down = 2131165553;
        public static int key_down_gray = 2131165554;
        public static int key_empty = 2131165555;
        public static int key_l3 = 2131165556;
        public static int key_l3_gray = 2131165557;
        public static int key_lb = 2131165558;
        public static int key_lb_gray = 2131165559;
        public static int key_left = 2131165560;
        public static int key_left_gray = 2131165561;
        public static int key_ls = 2131165562;
        public static int key_ls_gray = 2131165563;
        public static int key_lt = 2131165564;
        public static int key_lt_gray = 2131165565;
        public static int key_m1 = 2131165566;
        public static int key_m1_gray = 2131165567;
        public static int key_m2 = 2131165568;
        public static int key_m2_gray = 2131165569;
        public static int key_m3 = 2131165570;
        public static int key_m3_gray = 2131165571;
        public static int key_m4 = 2131165572;
        public static int key_m4_gray = 2131165573;
        public static int key_menu = 2131165574;
        public static int key_menu_gray = 2131165575;
        public static int key_r3 = 2131165576;
        public static int key_r3_gray = 2131165577;
        public static int key_rb = 2131165578;
        public static int key_rb_gray = 2131165579;
        public static int key_right = 2131165580;
        public static int key_right_gray = 2131165581;
        public static int key_rs = 2131165582;
        public static int key_rs_gray = 2131165583;
        public static int key_rt = 2131165584;
        public static int key_rt_gray = 2131165585;
        public static int key_select = 2131165586;
        public static int key_select_gray = 2131165587;
        public static int key_up = 2131165588;
        public static int key_up_gray = 2131165589;
        public static int key_x = 2131165590;
        public static int key_x_gray = 2131165591;
        public static int key_y = 2131165592;
        public static int key_y_gray = 2131165593;
        public static int keypad_close_icon = 2131165594;
        public static int logo = 2131165596;
        public static int menu_hide = 2131165618;
        public static int menu_show = 2131165619;
        public static int radio_button_selector = 2131165742;
        public static int radio_select = 2131165743;
        public static int radio_unselect = 2131165744;
        public static int rounded_background = 2131165745;
        public static int seek_bar_add = 2131165766;
        public static int seek_bar_reduce = 2131165767;
        public static int seek_bar_style = 2131165768;
        public static int thumb = 2131165773;
    }

    public static final class id {
        private id() {
        }

        public static int VIEW_IN_DELETA_AREA = 2131230738;
        public static int VIEW_TAG_KEYLIST = 2131230739;
        public static int VIEW_TAG_MOUSE_HORIZONTAL_SENSITIVITY = 2131230740;
        public static int VIEW_TAG_MOUSE_VERITCAL_SENSITIVITY = 2131230741;
        public static int adv_setting_btn = 2131230806;
        public static int btnDecrease = 2131230865;
        public static int btnIncrease = 2131230866;
        public static int center_line = 2131230884;
        public static int delete_btn = 2131230936;
        public static int joystick_mode_des = 2131231120;
        public static int joystick_mode_radio1 = 2131231121;
        public static int joystick_mode_radio2 = 2131231122;
        public static int joystick_mode_radio_group = 2131231123;
        public static int joystick_mode_value_title = 2131231124;
        public static int joystick_setting_board_cancel_btn = 2131231125;
        public static int joystick_setting_board_save_btn = 2131231126;
        public static int joystick_setting_value = 2131231127;
        public static int key_image = 2131231130;
        public static int keypad_close_btn = 2131231131;
        public static int menu_item_add_button = 2131231252;
        public static int menu_item_add_joystick_right = 2131231253;
        public static int menu_item_clean = 2131231254;
        public static int menu_item_close = 2131231255;
        public static int menu_item_more = 2131231256;
        public static int menu_item_test = 2131231257;
        public static int menu_view_content = 2131231260;
        public static int recyclerView = 2131231404;
        public static int seekBar = 2131231469;
    }

    public static final class layout {
        private layout() {
        }

        public static int delete_bubble = 2131427414;
        public static int floating_ball_button = 2131427444;
        public static int joystick_setting_board = 2131427459;
        public static int key_pad = 2131427460;
        public static int mapper_button = 2131427469;
        public static int mapping_configuration_view_layout = 2131427470;
        public static int menu_layout = 2131427485;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int GradientDrawableWithTickMarkText_seekBar_defaultColor = 0;
        public static int GradientDrawableWithTickMarkText_seekBar_progressBackground = 1;
        public static int GradientDrawableWithTickMarkText_seekBar_progressDisableColor = 2;
        public static int GradientDrawableWithTickMarkText_seekBar_progressDrawableHeight = 3;
        public static int GradientDrawableWithTickMarkText_seekBar_tickMark = 4;
        public static int GradientDrawableWithTickMarkText_seekBar_tickMarkCounts = 5;
        public static int GradientDrawableWithTickMarkText_seekBar_tickMarkTextColor = 6;
        public static int GradientDrawableWithTickMarkText_seekBar_tickMarkTextDisableColor = 7;
        public static int GradientDrawableWithTickMarkText_seekBar_tickMarkTextSize = 8;
        public static int[] GradientDrawableWithTickMarkText = {R.attr.seekBar_defaultColor, R.attr.seekBar_progressBackground, R.attr.seekBar_progressDisableColor, R.attr.seekBar_progressDrawableHeight, R.attr.seekBar_tickMark, R.attr.seekBar_tickMarkCounts, R.attr.seekBar_tickMarkTextColor, R.attr.seekBar_tickMarkTextDisableColor, R.attr.seekBar_tickMarkTextSize};
        public static int bright_view_style_bright_line_color = 0;
        public static int bright_view_style_lineDrawable = 1;
        public static int[] bright_view_style = {R.attr.bright_line_color, R.attr.lineDrawable};
        public static int circular_progress_bar_circularColor = 0;
        public static int circular_progress_bar_circularProgressColor = 1;
        public static int circular_progress_bar_max = 2;
        public static int[] circular_progress_bar = {R.attr.circularColor, R.attr.circularProgressColor, R.attr.max};
        public static int color_pick_color_pick_bg_height = 0;
        public static int color_pick_color_pick_bg_indicator_r = 1;
        public static int color_pick_color_pick_bg_indicator_rect_width = 2;
        public static int color_pick_color_pick_bg_indicator_size = 3;
        public static int[] color_pick = {R.attr.color_pick_bg_height, R.attr.color_pick_bg_indicator_r, R.attr.color_pick_bg_indicator_rect_width, R.attr.color_pick_bg_indicator_size};
        public static int item_view_zs_padding_end = 0;
        public static int item_view_zs_padding_start = 1;
        public static int item_view_zs_primary_text = 2;
        public static int item_view_zs_secondary_text = 3;
        public static int[] item_view = {R.attr.zs_padding_end, R.attr.zs_padding_start, R.attr.zs_primary_text, R.attr.zs_secondary_text};
        public static int light_text_view_drawableStyle = 0;
        public static int[] light_text_view = {R.attr.drawableStyle};
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 2132017158;
    }
}
