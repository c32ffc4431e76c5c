package com.selviro.ai;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int ai_bg_btn = 2131034140;

        public static int ai_bg_color = 2131034141;

        public static int ai_bg_color_dark = 2131034142;

        public static int ai_bg_toast = 2131034143;

        public static int ai_color_1 = 2131034144;

        public static int ai_color_2 = 2131034145;

        public static int ai_color_3 = 2131034146;

        public static int ai_color_4 = 2131034147;

        public static int ai_color_activated = 2131034148;

        public static int ai_color_expired = 2131034149;

        public static int ai_color_vip = 2131034150;

        public static int ai_dialog_bg_color = 2131034151;

        public static int ai_hint_text_color = 2131034152;

        public static int ai_light_text_color = 2131034153;

        public static int ai_line_color = 2131034154;

        public static int ai_line_color2 = 2131034155;

        public static int ai_picker_selected_item_bg_color = 2131034156;

        public static int ai_primary_color = 2131034157;

        public static int ai_second_color = 2131034158;

        public static int ai_second_text_color = 2131034159;

        public static int ai_selector_btn_text = 2131034160;

        public static int ai_selector_btn_text_2 = 2131034161;

        public static int ai_selector_btn_text_sl = 2131034162;

        public static int ai_shadow_color = 2131034163;

        public static int ai_shadow_solid_color = 2131034164;

        public static int ai_splash_bg_color = 2131034165;

        public static int ai_text_color = 2131034166;

        public static int ai_text_color2 = 2131034167;
    }

    public static final class drawable {
        private drawable() {}

        public static int ai_bg_button = 2131165303;

        public static int ai_bg_button_br = 2131165304;

        public static int ai_bg_button_disable = 2131165305;

        public static int ai_bg_button_stoke = 2131165306;

        public static int ai_bg_card = 2131165307;

        public static int ai_bg_card_gd = 2131165308;

        public static int ai_bg_card_half = 2131165309;

        public static int ai_bg_default = 2131165310;

        public static int ai_bg_dialog = 2131165311;

        public static int ai_bg_dialog_float = 2131165312;

        public static int ai_bg_edit_text = 2131165313;

        public static int ai_bg_item_selected = 2131165314;

        public static int ai_bg_item_unselected = 2131165315;

        public static int ai_bg_reset_cancel = 2131165316;

        public static int ai_bg_reset_confirm = 2131165317;

        public static int ai_bg_toast = 2131165318;

        public static int ai_bg_vip = 2131165319;

        public static int ai_bg_voice_translation = 2131165320;

        public static int ai_ic_arrow = 2131165321;

        public static int ai_ic_arrow_down = 2131165322;

        public static int ai_ic_arrow_right = 2131165323;

        public static int ai_ic_avatar = 2131165324;

        public static int ai_ic_avatar_big = 2131165325;

        public static int ai_ic_call = 2131165326;

        public static int ai_ic_call_close = 2131165327;

        public static int ai_ic_call_mute = 2131165328;

        public static int ai_ic_call_record = 2131165329;

        public static int ai_ic_cancel = 2131165330;

        public static int ai_ic_change = 2131165331;

        public static int ai_ic_chat = 2131165332;

        public static int ai_ic_chat_2 = 2131165333;

        public static int ai_ic_check = 2131165334;

        public static int ai_ic_checked_2 = 2131165335;

        public static int ai_ic_clear = 2131165336;

        public static int ai_ic_clear_selected = 2131165337;

        public static int ai_ic_conv = 2131165338;

        public static int ai_ic_copy = 2131165339;

        public static int ai_ic_copy_selected = 2131165340;

        public static int ai_ic_deepseek = 2131165341;

        public static int ai_ic_draw = 2131165342;

        public static int ai_ic_draw_2 = 2131165343;

        public static int ai_ic_failed = 2131165344;

        public static int ai_ic_free_talk = 2131165345;

        public static int ai_ic_history = 2131165346;

        public static int ai_ic_list = 2131165347;

        public static int ai_ic_listen_selected = 2131165348;

        public static int ai_ic_listen_unselected = 2131165349;

        public static int ai_ic_mic = 2131165350;

        public static int ai_ic_more = 2131165351;

        public static int ai_ic_ok = 2131165352;

        public static int ai_ic_pause_2 = 2131165353;

        public static int ai_ic_play = 2131165354;

        public static int ai_ic_play_2 = 2131165355;

        public static int ai_ic_play_bt = 2131165356;

        public static int ai_ic_play_speaker = 2131165357;

        public static int ai_ic_preview = 2131165358;

        public static int ai_ic_preview_not = 2131165359;

        public static int ai_ic_record = 2131165360;

        public static int ai_ic_record_stop = 2131165361;

        public static int ai_ic_reset = 2131165362;

        public static int ai_ic_resume = 2131165363;

        public static int ai_ic_role = 2131165364;

        public static int ai_ic_role_a = 2131165365;

        public static int ai_ic_role_b = 2131165366;

        public static int ai_ic_save = 2131165367;

        public static int ai_ic_selected = 2131165368;

        public static int ai_ic_selector_call = 2131165369;

        public static int ai_ic_send = 2131165370;

        public static int ai_ic_settings = 2131165371;

        public static int ai_ic_speaker = 2131165372;

        public static int ai_ic_speaker_mute = 2131165373;

        public static int ai_ic_speaker_selected = 2131165374;

        public static int ai_ic_success = 2131165375;

        public static int ai_ic_talk_normal = 2131165376;

        public static int ai_ic_talk_pressed = 2131165377;

        public static int ai_ic_text = 2131165378;

        public static int ai_ic_thumb = 2131165379;

        public static int ai_ic_translation_1 = 2131165380;

        public static int ai_ic_translation_2 = 2131165381;

        public static int ai_ic_uncheck = 2131165382;

        public static int ai_ic_vip_video = 2131165383;

        public static int ai_ic_wechat = 2131165384;

        public static int ai_image_chat_bg = 2131165385;

        public static int ai_image_empty = 2131165386;

        public static int ai_image_no_content = 2131165387;

        public static int ai_image_vip = 2131165388;

        public static int ai_record_thumb = 2131165389;

        public static int ai_selector_box_check = 2131165390;

        public static int ai_selector_btn_bg = 2131165391;

        public static int ai_selector_btn_bg_sl = 2131165392;

        public static int ai_selector_btn_talk = 2131165393;

        public static int ai_selector_ic_clear = 2131165394;

        public static int ai_selector_ic_copy = 2131165395;

        public static int ai_selector_ic_listen = 2131165396;

        public static int ai_selector_ic_speaker = 2131165397;

        public static int ai_selector_play_or_pause = 2131165398;

        public static int ai_shape_circle = 2131165399;

        public static int ai_shape_triangle_up = 2131165400;

        public static int ai_switch_thumb_on = 2131165401;

        public static int ai_switch_track = 2131165402;

        public static int ai_switch_track_off = 2131165403;

        public static int ai_switch_track_on = 2131165404;

        public static int bg_ai_role_a = 2131165409;

        public static int bg_ai_role_b = 2131165410;

        public static int bg_chat_a = 2131165411;

        public static int bg_chat_b = 2131165412;

        public static int bg_chat_left = 2131165413;

        public static int bg_chat_right = 2131165414;

        public static int i_ic_play_speaker = 2131165442;

        public static int ic_country_af = 2131165453;

        public static int ic_country_am = 2131165454;

        public static int ic_country_ar = 2131165455;

        public static int ic_country_az = 2131165456;

        public static int ic_country_bd = 2131165457;

        public static int ic_country_bg = 2131165458;

        public static int ic_country_cn = 2131165459;

        public static int ic_country_cz = 2131165460;

        public static int ic_country_de = 2131165461;

        public static int ic_country_dk = 2131165462;

        public static int ic_country_es = 2131165463;

        public static int ic_country_et = 2131165464;

        public static int ic_country_fi = 2131165465;

        public static int ic_country_fr = 2131165466;

        public static int ic_country_gb = 2131165467;

        public static int ic_country_ge = 2131165468;

        public static int ic_country_gr = 2131165469;

        public static int ic_country_hr = 2131165470;

        public static int ic_country_hu = 2131165471;

        public static int ic_country_id = 2131165472;

        public static int ic_country_il = 2131165473;

        public static int ic_country_in = 2131165474;

        public static int ic_country_ir = 2131165475;

        public static int ic_country_is = 2131165476;

        public static int ic_country_it = 2131165477;

        public static int ic_country_jp = 2131165478;

        public static int ic_country_kh = 2131165479;

        public static int ic_country_kr = 2131165480;

        public static int ic_country_kz = 2131165481;

        public static int ic_country_la = 2131165482;

        public static int ic_country_lk = 2131165483;

        public static int ic_country_lt = 2131165484;

        public static int ic_country_lv = 2131165485;

        public static int ic_country_mm = 2131165486;

        public static int ic_country_mn = 2131165487;

        public static int ic_country_my = 2131165488;

        public static int ic_country_ng = 2131165489;

        public static int ic_country_nl = 2131165490;

        public static int ic_country_no = 2131165491;

        public static int ic_country_np = 2131165492;

        public static int ic_country_ph = 2131165493;

        public static int ic_country_pk = 2131165494;

        public static int ic_country_pl = 2131165495;

        public static int ic_country_pt = 2131165496;

        public static int ic_country_ro = 2131165497;

        public static int ic_country_rs = 2131165498;

        public static int ic_country_ru = 2131165499;

        public static int ic_country_sa = 2131165500;

        public static int ic_country_se = 2131165501;

        public static int ic_country_sg = 2131165502;

        public static int ic_country_si = 2131165503;

        public static int ic_country_sk = 2131165504;

        public static int ic_country_th = 2131165505;

        public static int ic_country_tj = 2131165506;

        public static int ic_country_tm = 2131165507;

        public static int ic_country_tr = 2131165508;

        public static int ic_country_tz = 2131165509;

        public static int ic_country_ua = 2131165510;

        public static int ic_country_uz = 2131165511;

        public static int ic_country_vn = 2131165512;

        public static int ic_country_za = 2131165513;

        public static int ic_fun_1 = 2131165514;

        public static int ic_fun_10 = 2131165515;

        public static int ic_fun_11 = 2131165516;

        public static int ic_fun_12 = 2131165517;

        public static int ic_fun_2 = 2131165518;

        public static int ic_fun_3 = 2131165519;

        public static int ic_fun_4 = 2131165520;

        public static int ic_fun_5 = 2131165521;

        public static int ic_fun_6 = 2131165522;

        public static int ic_fun_7 = 2131165523;

        public static int ic_fun_8 = 2131165524;

        public static int ic_fun_9 = 2131165525;

        public static int ic_role_earphone_a = 2131165534;

        public static int ic_role_earphone_b = 2131165535;

        public static int ic_voice = 2131165537;

        public static int image_ai_anime = 2131165538;

        public static int image_line = 2131165539;

        public static int image_listening = 2131165540;

        public static int image_record_summary = 2131165541;

        public static int image_voice_level_0 = 2131165542;

        public static int image_voice_level_1 = 2131165543;

        public static int image_voice_level_2 = 2131165544;

        public static int image_voice_level_3 = 2131165545;

        public static int progress_record = 2131165679;

        public static int selector_bg_item = 2131165769;

        public static int selector_preview = 2131165770;

        public static int thumb_record = 2131165774;
    }

    public static final class id {
        private id() {}

        public static int bt_ct = 2131230859;

        public static int bt_free_talk = 2131230860;

        public static int bt_mt = 2131230861;

        public static int bt_si = 2131230862;

        public static int bt_vt = 2131230863;

        public static int cb_password_preview = 2131230877;

        public static int cb_password_preview_again = 2131230878;

        public static int cb_user_agree_check = 2131230879;

        public static int cl_device = 2131230894;

        public static int cl_device_activation = 2131230895;

        public static int cl_password = 2131230896;

        public static int cl_password_again = 2131230897;

        public static int cl_title_bar = 2131230898;

        public static int cl_user_id = 2131230899;

        public static int cl_vcode = 2131230900;

        public static int custom_toast_container = 2131230928;

        public static int et_input = 2131230985;

        public static int et_input_text = 2131230986;

        public static int fl_anim = 2131231005;

        public static int fl_content = 2131231006;

        public static int fl_play = 2131231007;

        public static int imageView = 2131231055;

        public static int ivFlashlight = 2131231072;

        public static int iv_area = 2131231077;

        public static int iv_arrow = 2131231078;

        public static int iv_arrow_up = 2131231079;

        public static int iv_auto_play = 2131231080;

        public static int iv_avatar = 2131231081;

        public static int iv_back = 2131231082;

        public static int iv_call_avatar = 2131231083;

        public static int iv_cancel = 2131231084;

        public static int iv_change = 2131231085;

        public static int iv_chat_call = 2131231086;

        public static int iv_check = 2131231087;

        public static int iv_clear = 2131231088;

        public static int iv_control = 2131231089;

        public static int iv_copy = 2131231090;

        public static int iv_empty = 2131231091;

        public static int iv_free_talk = 2131231092;

        public static int iv_image = 2131231093;

        public static int iv_list = 2131231094;

        public static int iv_listen = 2131231095;

        public static int iv_more = 2131231096;

        public static int iv_msg_icon = 2131231097;

        public static int iv_play = 2131231098;

        public static int iv_play_or_pause = 2131231101;

        public static int iv_play_type = 2131231102;

        public static int iv_playing = 2131231104;

        public static int iv_record_start = 2131231105;

        public static int iv_role = 2131231106;

        public static int iv_save = 2131231107;

        public static int iv_scan_device = 2131231108;

        public static int iv_selected = 2131231109;

        public static int iv_send = 2131231110;

        public static int iv_settings = 2131231111;

        public static int iv_src = 2131231112;

        public static int iv_talk = 2131231113;

        public static int iv_talk_a = 2131231114;

        public static int iv_talk_b = 2131231115;

        public static int iv_top_logo = 2131231116;

        public static int iv_user_avatar = 2131231117;

        public static int iv_vip_bg = 2131231118;

        public static int iv_voice_level = 2131231119;

        public static int lav_call_animation = 2131231133;

        public static int lav_call_loading = 2131231134;

        public static int lav_free_talk = 2131231135;

        public static int lav_listen = 2131231136;

        public static int lav_record_end = 2131231137;

        public static int lav_talk_a = 2131231138;

        public static int lav_talk_b = 2131231139;

        public static int linearLayout = 2131231152;

        public static int ll_ai_chat = 2131231156;

        public static int ll_ai_deepseek = 2131231157;

        public static int ll_ai_draw = 2131231158;

        public static int ll_ai_model_info = 2131231159;

        public static int ll_automatic_broadcast = 2131231160;

        public static int ll_avatar = 2131231161;

        public static int ll_bottom_bar = 2131231162;

        public static int ll_broadcast_preference = 2131231163;

        public static int ll_chat_call = 2131231164;

        public static int ll_contact_us = 2131231165;

        public static int ll_content = 2131231166;

        public static int ll_control = 2131231167;

        public static int ll_control_bar = 2131231168;

        public static int ll_delete_account = 2131231169;

        public static int ll_demo_video = 2131231170;

        public static int ll_device = 2131231171;

        public static int ll_email = 2131231172;

        public static int ll_free_trial = 2131231173;

        public static int ll_id_email = 2131231174;

        public static int ll_id_phone = 2131231175;

        public static int ll_id_type = 2131231176;

        public static int ll_language_in = 2131231177;

        public static int ll_language_out = 2131231178;

        public static int ll_language_select = 2131231179;

        public static int ll_listen = 2131231180;

        public static int ll_loading = 2131231181;

        public static int ll_nickname = 2131231182;

        public static int ll_no_record = 2131231183;

        public static int ll_password = 2131231184;

        public static int ll_phone = 2131231185;

        public static int ll_phone_code = 2131231186;

        public static int ll_price_1 = 2131231188;

        public static int ll_price_2 = 2131231189;

        public static int ll_price_3 = 2131231190;

        public static int ll_price_4 = 2131231191;

        public static int ll_privacy_policy = 2131231192;

        public static int ll_record_msg = 2131231193;

        public static int ll_record_summary = 2131231194;

        public static int ll_save = 2131231195;

        public static int ll_server_type = 2131231196;

        public static int ll_start_auth = 2131231197;

        public static int ll_switch_license = 2131231198;

        public static int ll_talk = 2131231199;

        public static int ll_three_login = 2131231200;

        public static int ll_tool_bar = 2131231201;

        public static int ll_user_agreement = 2131231203;

        public static int ll_version = 2131231204;

        public static int ll_voice_assistant = 2131231205;

        public static int ll_voice_assistant_tip = 2131231206;

        public static int ll_voice_speed = 2131231207;

        public static int ll_voice_wake_up = 2131231208;

        public static int ll_wechat = 2131231209;

        public static int login_welcome_tip = 2131231219;

        public static int msg_header_container = 2131231274;

        public static int pb_loading = 2131231356;

        public static int photo_view = 2131231363;

        public static int previewView = 2131231375;

        public static int recycler_view = 2131231405;

        public static int rv_code = 2131231426;

        public static int rv_content = 2131231427;

        public static int rv_conv = 2131231428;

        public static int rv_language_list = 2131231429;

        public static int sb_progress = 2131231433;

        public static int shapeLinearLayout = 2131231476;

        public static int sv_content = 2131231526;

        public static int sv_search = 2131231527;

        public static int sv_summary = 2131231528;

        public static int sw_automatic_broadcast = 2131231529;

        public static int sw_voice_wake_up = 2131231530;

        public static int tab_id_type_email = 2131231534;

        public static int tab_id_type_phone = 2131231535;

        public static int text = 2131231549;

        public static int tv_activate_now = 2131231606;

        public static int tv_activation_status = 2131231607;

        public static int tv_ai_model_code = 2131231608;

        public static int tv_ai_model_name = 2131231609;

        public static int tv_ai_model_warn = 2131231610;

        public static int tv_broadcast_preference = 2131231612;

        public static int tv_call_tip = 2131231613;

        public static int tv_cancel = 2131231614;

        public static int tv_change = 2131231615;

        public static int tv_choose_photo = 2131231616;

        public static int tv_click_tip = 2131231617;

        public static int tv_confirm = 2131231618;

        public static int tv_contact_us_tip = 2131231619;

        public static int tv_content_tip = 2131231621;

        public static int tv_control = 2131231622;

        public static int tv_country_name = 2131231623;

        public static int tv_delete = 2131231627;

        public static int tv_device_activation = 2131231628;

        public static int tv_device_info = 2131231629;

        public static int tv_device_mac = 2131231630;

        public static int tv_device_name = 2131231631;

        public static int tv_discount_text = 2131231632;

        public static int tv_duration = 2131231633;

        public static int tv_email = 2131231634;

        public static int tv_file = 2131231635;

        public static int tv_forget_password = 2131231637;

        public static int tv_free_trial_time = 2131231638;

        public static int tv_get_vcode = 2131231639;

        public static int tv_id_type_email = 2131231640;

        public static int tv_id_type_phone = 2131231641;

        public static int tv_import_audio = 2131231642;

        public static int tv_jump_1 = 2131231643;

        public static int tv_jump_2 = 2131231644;

        public static int tv_jump_3 = 2131231645;

        public static int tv_language = 2131231646;

        public static int tv_language_a = 2131231647;

        public static int tv_language_b = 2131231648;

        public static int tv_language_in = 2131231649;

        public static int tv_language_out = 2131231650;

        public static int tv_loading = 2131231651;

        public static int tv_login = 2131231652;

        public static int tv_logout = 2131231653;

        public static int tv_mac = 2131231654;

        public static int tv_manual_input = 2131231655;

        public static int tv_msg = 2131231657;

        public static int tv_msg_title = 2131231658;

        public static int tv_new = 2131231659;

        public static int tv_nickname = 2131231660;

        public static int tv_nickname_title = 2131231661;

        public static int tv_no_record = 2131231662;

        public static int tv_not_bind = 2131231663;

        public static int tv_now_duration = 2131231664;

        public static int tv_ok = 2131231665;

        public static int tv_output = 2131231666;

        public static int tv_password = 2131231667;

        public static int tv_password_again = 2131231668;

        public static int tv_password_tip = 2131231669;

        public static int tv_password_tip2 = 2131231670;

        public static int tv_path = 2131231671;

        public static int tv_phone = 2131231672;

        public static int tv_phone_code = 2131231673;

        public static int tv_photo = 2131231674;

        public static int tv_photo_pick = 2131231675;

        public static int tv_price_1 = 2131231676;

        public static int tv_price_2 = 2131231677;

        public static int tv_price_3 = 2131231678;

        public static int tv_price_4 = 2131231679;

        public static int tv_price_free_trial = 2131231680;

        public static int tv_price_old_1 = 2131231681;

        public static int tv_price_old_2 = 2131231682;

        public static int tv_price_old_3 = 2131231683;

        public static int tv_price_old_4 = 2131231684;

        public static int tv_price_old_free_trial = 2131231685;

        public static int tv_price_time_1 = 2131231686;

        public static int tv_price_time_2 = 2131231687;

        public static int tv_price_time_3 = 2131231688;

        public static int tv_price_time_4 = 2131231689;

        public static int tv_re_summary = 2131231691;

        public static int tv_record_msg = 2131231692;

        public static int tv_record_time = 2131231693;

        public static int tv_register = 2131231694;

        public static int tv_register_welcome_tip = 2131231695;

        public static int tv_rename = 2131231696;

        public static int tv_retrieve_password = 2131231697;

        public static int tv_retrieve_password_welcome_tip = 2131231698;

        public static int tv_save = 2131231699;

        public static int tv_server_type = 2131231701;

        public static int tv_src = 2131231702;

        public static int tv_start_record = 2131231703;

        public static int tv_subtitle = 2131231704;

        public static int tv_summary = 2131231705;

        public static int tv_talk_tip = 2131231706;

        public static int tv_test = 2131231707;

        public static int tv_text_origin = 2131231708;

        public static int tv_text_summary = 2131231709;

        public static int tv_time = 2131231710;

        public static int tv_title = 2131231711;

        public static int tv_to_login = 2131231712;

        public static int tv_tran = 2131231714;

        public static int tv_trans = 2131231715;

        public static int tv_translation = 2131231716;

        public static int tv_tts_speed = 2131231717;

        public static int tv_user_id = 2131231718;

        public static int tv_validity = 2131231719;

        public static int tv_vcode = 2131231720;

        public static int tv_version_name = 2131231721;

        public static int tv_voice_assistant_tip = 2131231722;

        public static int tv_wake_up_tip = 2131231723;

        public static int view_bg = 2131231740;

        public static int view_close = 2131231741;

        public static int view_height_line = 2131231742;

        public static int view_line = 2131231743;

        public static int view_record_or_mute = 2131231747;

        public static int view_width_line = 2131231754;

        public static int viewfinderView = 2131231755;

        public static int web_view = 2131231759;

        public static int wheel_option = 2131231761;
    }

    public static final class layout {
        private layout() {}

        public static int activity_ai_chat = 2131427356;

        public static int activity_ai_chat_call = 2131427357;

        public static int activity_ai_draw = 2131427358;

        public static int activity_conv_translation = 2131427359;

        public static int activity_free_talk = 2131427360;

        public static int activity_home_ai = 2131427361;

        public static int activity_log_file = 2131427362;

        public static int activity_machine_translation = 2131427363;

        public static int activity_simul_interp = 2131427364;

        public static int activity_simul_interp_list = 2131427365;

        public static int activity_simul_interp_show = 2131427366;

        public static int activity_voice_translation = 2131427367;

        public static int ai_activity_auth = 2131427369;

        public static int ai_activity_auth_device_list = 2131427370;

        public static int ai_activity_auth_pay = 2131427371;

        public static int ai_activity_bind_phone = 2131427372;

        public static int ai_activity_edit_email = 2131427373;

        public static int ai_activity_edit_password = 2131427374;

        public static int ai_activity_edit_phone = 2131427375;

        public static int ai_activity_image_browse = 2131427376;

        public static int ai_activity_login = 2131427377;

        public static int ai_activity_record = 2131427378;

        public static int ai_activity_record_list = 2131427379;

        public static int ai_activity_record_summary = 2131427380;

        public static int ai_activity_register = 2131427381;

        public static int ai_activity_retrieve_password = 2131427382;

        public static int ai_activity_settings = 2131427383;

        public static int ai_activity_user_info = 2131427384;

        public static int ai_activity_web = 2131427385;

        public static int ai_dialog_choose_photo = 2131427386;

        public static int ai_dialog_common = 2131427387;

        public static int ai_dialog_common_edit = 2131427388;

        public static int ai_dialog_country_code = 2131427389;

        public static int ai_dialog_device_select = 2131427390;

        public static int ai_dialog_disconut = 2131427391;

        public static int ai_dialog_float = 2131427392;

        public static int ai_dialog_lang_select = 2131427393;

        public static int ai_dialog_loading = 2131427394;

        public static int ai_dialog_permissions = 2131427395;

        public static int ai_dialog_picker = 2131427396;

        public static int ai_item_audio_record = 2131427397;

        public static int ai_item_country_code = 2131427398;

        public static int ai_item_device = 2131427399;

        public static int ai_item_device_auth_info = 2131427400;

        public static int ai_item_lang = 2131427401;

        public static int ai_item_record_part = 2131427402;

        public static int ai_item_simul_interp = 2131427403;

        public static int ai_item_simul_interp_info = 2131427404;

        public static int ai_popup_record = 2131427405;

        public static int ai_view_toast = 2131427406;

        public static int dialog_bottom_sheet_language = 2131427430;

        public static int dialog_reset_confirm = 2131427438;

        public static int dialog_voice_assistant = 2131427439;

        public static int fragment_home_ai = 2131427445;

        public static int item_ai_chat_a = 2131427449;

        public static int item_ai_chat_b = 2131427450;

        public static int item_ai_chat_image_b = 2131427451;

        public static int item_ai_chat_msg = 2131427452;

        public static int item_ai_role = 2131427453;

        public static int item_chat_a = 2131427454;

        public static int item_chat_b = 2131427455;

        public static int item_language = 2131427456;

        public static int item_language_sheet = 2131427457;

        public static int item_log_file = 2131427458;

        public static int popup_select = 2131427536;
    }

    public static final class raw {
        private raw() {}

        public static int lottie_ai_chat_call = 2131755010;

        public static int lottie_ai_loading = 2131755011;

        public static int playing = 2131755012;

        public static int silence = 2131755015;

        public static int voice_wave = 2131755016;

        public static int voice_wave_short = 2131755017;
    }

    public static final class string {
        private string() {}

        public static int account = 2131820571;

        public static int activate_now = 2131820577;

        public static int activated = 2131820578;

        public static int activation_agreement = 2131820579;

        public static int activation_agreement_span = 2131820580;

        public static int activation_agreement_tip = 2131820581;

        public static int activation_agreement_warn = 2131820582;

        public static int activation_format = 2131820583;

        public static int agree = 2131820584;

        public static int agree_policy_tip = 2131820585;

        public static int ai = 2131820586;

        public static int ai_activation_failed_expired = 2131820587;

        public static int ai_activation_failed_header_data_error = 2131820588;

        public static int ai_activation_failed_license_format_error = 2131820589;

        public static int ai_activation_failed_license_invalid = 2131820590;

        public static int ai_activation_failed_license_used = 2131820591;

        public static int ai_activation_failed_license_used_duplicate = 2131820592;

        public static int ai_activation_failed_network_error = 2131820593;

        public static int ai_activation_failed_network_error_duplicate = 2131820594;

        public static int ai_activation_failed_network_error_triple = 2131820595;

        public static int ai_activation_failed_param_incomplete = 2131820596;

        public static int ai_activation_failed_request_data_error = 2131820597;

        public static int ai_auto = 2131820598;

        public static int ai_avtive_code_error = 2131820599;

        public static int ai_cancel_mute = 2131820600;

        public static int ai_character_simulation = 2131820601;

        public static int ai_chat = 2131820602;

        public static int ai_chat_call = 2131820603;

        public static int ai_chat_notification = 2131820604;

        public static int ai_chatting_tip = 2131820605;

        public static int ai_connected_device = 2131820606;

        public static int ai_content_tip = 2131820607;

        public static int ai_continue = 2131820608;

        public static int ai_creation = 2131820609;

        public static int ai_finish = 2131820610;

        public static int ai_free_talk = 2131820611;

        public static int ai_free_trial = 2131820612;

        public static int ai_language_translation = 2131820613;

        public static int ai_license_format_error = 2131820614;

        public static int ai_listening = 2131820615;

        public static int ai_manual_input = 2131820616;

        public static int ai_model_code = 2131820617;

        public static int ai_model_name = 2131820618;

        public static int ai_mute = 2131820619;

        public static int ai_open_notification_tip = 2131820620;

        public static int ai_paint = 2131820621;

        public static int ai_please_input_active_code = 2131820622;

        public static int ai_policy_agree_tip = 2131820623;

        public static int ai_privacy_policy = 2131820624;

        public static int ai_reset_record_tip = 2131820625;

        public static int ai_reset_record_title = 2131820626;

        public static int ai_reset_success = 2131820627;

        public static int ai_running_tip = 2131820628;

        public static int ai_save = 2131820629;

        public static int ai_save_success = 2131820630;

        public static int ai_scanning = 2131820631;

        public static int ai_start = 2131820632;

        public static int ai_start_activation = 2131820633;

        public static int ai_start_speaking = 2131820634;

        public static int ai_subtitle = 2131820635;

        public static int ai_switch_license = 2131820636;

        public static int ai_switch_license_tip = 2131820637;

        public static int ai_title_1 = 2131820638;

        public static int ai_title_10 = 2131820639;

        public static int ai_title_11 = 2131820640;

        public static int ai_title_12 = 2131820641;

        public static int ai_title_2 = 2131820642;

        public static int ai_title_3 = 2131820643;

        public static int ai_title_4 = 2131820644;

        public static int ai_title_5 = 2131820645;

        public static int ai_title_6 = 2131820646;

        public static int ai_title_7 = 2131820647;

        public static int ai_title_8 = 2131820648;

        public static int ai_title_9 = 2131820649;

        public static int ai_translation = 2131820650;

        public static int ai_unbind_failed = 2131820651;

        public static int ai_unbind_failed_already_bound = 2131820652;

        public static int ai_unbind_failed_license_used = 2131820653;

        public static int ai_unbind_failed_not_activated = 2131820654;

        public static int ai_unbind_failed_remote_server_error = 2131820655;

        public static int ai_unbind_suceess = 2131820656;

        public static int ai_user_agreement = 2131820657;

        public static int ai_warn_tip = 2131820658;

        public static int audio_file_trans_tip = 2131820663;

        public static int audio_record_permission_prompt = 2131820664;

        public static int auth_device_confirm_tip = 2131820665;

        public static int auth_fail = 2131820666;

        public static int auth_pay_tip = 2131820667;

        public static int auth_success = 2131820668;

        public static int auth_tip = 2131820669;

        public static int automatic_broadcast = 2131820670;

        public static int automatic_broadcast_off = 2131820671;

        public static int automatic_broadcast_on = 2131820672;

        public static int avatar = 2131820673;

        public static int bind_phone_num = 2131820674;

        public static int birthday = 2131820675;

        public static int broadcast_preference = 2131820682;

        public static int call = 2131820687;

        public static int camera_permission_prompt = 2131820695;

        public static int camera_permission_prompt2 = 2131820696;

        public static int cancel = 2131820697;

        public static int change = 2131820698;

        public static int change_password = 2131820699;

        public static int change_phone_number = 2131820700;

        public static int character_simulation = 2131820704;

        public static int choose_from_album = 2131820705;

        public static int click_end_record = 2131820707;

        public static int click_start_record = 2131820708;

        public static int click_to_stop_recording = 2131820709;

        public static int click_to_try = 2131820710;

        public static int cn_cantonese = 2131820711;

        public static int confirm = 2131820714;

        public static int confirm_edit = 2131820715;

        public static int connect_this_device = 2131820716;

        public static int connect_tip = 2131820717;

        public static int contact_us = 2131820718;

        public static int contact_us_tip = 2131820719;

        public static int conversation_translation = 2131820720;

        public static int copied_original_text = 2131820721;

        public static int copied_summary = 2131820722;

        public static int country_code = 2131820725;

        public static int days_format = 2131820726;

        public static int decrease_volume = 2131820727;

        public static int deepseek_title = 2131820728;

        public static int delete_account = 2131820729;

        public static int delete_account_fail = 2131820730;

        public static int delete_account_success = 2131820731;

        public static int delete_account_tip = 2131820732;

        public static int delete_confirm_tip = 2131820733;

        public static int delete_success = 2131820734;

        public static int demo_video = 2131820735;

        public static int device_activation = 2131820736;

        public static int device_name_mac_format = 2131820737;

        public static int device_permanent_activation = 2131820738;

        public static int device_select = 2131820739;

        public static int disagree_and_exit = 2131820742;

        public static int discount_format = 2131820743;

        public static int earphone = 2131820744;

        public static int edit_email = 2131820745;

        public static int edit_nickname = 2131820746;

        public static int edit_password_fail = 2131820747;

        public static int edit_password_success = 2131820748;

        public static int email = 2131820749;

        public static int email_format_error = 2131820750;

        public static int email_login = 2131820751;

        public static int estimated_need = 2131820754;

        public static int expired = 2131820766;

        public static int fast = 2131820773;

        public static int female = 2131820774;

        public static int follow_system = 2131820775;

        public static int follow_system_language = 2131820776;

        public static int forget_password = 2131820777;

        public static int free_forever = 2131820778;

        public static int gender = 2131820780;

        public static int generate_error_content = 2131820781;

        public static int generating_content = 2131820782;

        public static int get_vcode = 2131820783;

        public static int get_vcode_failed = 2131820784;

        public static int get_vcode_success = 2131820785;

        public static int good_bye = 2131820786;

        public static int have_account = 2131820791;

        public static int history = 2131820793;

        public static int image_save_success_tip = 2131820795;

        public static int import_audio = 2131820796;

        public static int import_failed = 2131820797;

        public static int increase_volume = 2131820798;

        public static int ivw_welcome_word = 2131820800;

        public static int language_afrikaans = 2131820801;

        public static int language_amharic = 2131820802;

        public static int language_arabic = 2131820803;

        public static int language_armenian = 2131820804;

        public static int language_azerbaijani = 2131820805;

        public static int language_bengali = 2131820806;

        public static int language_bokmal_norwegian = 2131820807;

        public static int language_bulgarian = 2131820808;

        public static int language_burmese = 2131820809;

        public static int language_catalan = 2131820810;

        public static int language_chinese = 2131820811;

        public static int language_croatian = 2131820812;

        public static int language_czech = 2131820813;

        public static int language_danish = 2131820814;

        public static int language_dutch = 2131820815;

        public static int language_english = 2131820816;

        public static int language_finnish = 2131820817;

        public static int language_french = 2131820818;

        public static int language_georgian = 2131820819;

        public static int language_german = 2131820820;

        public static int language_greek = 2131820821;

        public static int language_hausa = 2131820822;

        public static int language_hebrew = 2131820823;

        public static int language_hindi = 2131820824;

        public static int language_hungarian = 2131820825;

        public static int language_icelandic = 2131820826;

        public static int language_indonesian = 2131820827;

        public static int language_inner_mongolian = 2131820828;

        public static int language_italian = 2131820829;

        public static int language_japanese = 2131820830;

        public static int language_javanese = 2131820831;

        public static int language_kazakh = 2131820832;

        public static int language_khmer = 2131820833;

        public static int language_korean = 2131820834;

        public static int language_lao = 2131820835;

        public static int language_latvian = 2131820836;

        public static int language_lithuanian = 2131820837;

        public static int language_malay = 2131820838;

        public static int language_malayalam = 2131820839;

        public static int language_marathi = 2131820840;

        public static int language_nepali = 2131820841;

        public static int language_outer_mongolian = 2131820842;

        public static int language_pashto = 2131820843;

        public static int language_persian = 2131820844;

        public static int language_polish = 2131820845;

        public static int language_portuguese = 2131820846;

        public static int language_romanian = 2131820847;

        public static int language_russian = 2131820848;

        public static int language_select = 2131820849;

        public static int language_select_chinese_simplified = 2131820850;

        public static int language_select_chinese_traditional = 2131820851;

        public static int language_select_czech = 2131820852;

        public static int language_select_english = 2131820853;

        public static int language_select_french = 2131820854;

        public static int language_select_german = 2131820855;

        public static int language_select_indonesian = 2131820856;

        public static int language_select_italian = 2131820857;

        public static int language_select_japanese = 2131820858;

        public static int language_select_korean = 2131820859;

        public static int language_select_russian = 2131820860;

        public static int language_select_spanish = 2131820861;

        public static int language_select_thai = 2131820862;

        public static int language_select_ukrainian = 2131820863;

        public static int language_select_vietnamese = 2131820864;

        public static int language_serbian = 2131820865;

        public static int language_sinhalese = 2131820866;

        public static int language_slovak = 2131820867;

        public static int language_slovenian = 2131820868;

        public static int language_spanish = 2131820869;

        public static int language_sundanese = 2131820870;

        public static int language_swahili = 2131820871;

        public static int language_swedish = 2131820872;

        public static int language_tagalog = 2131820873;

        public static int language_tajik = 2131820874;

        public static int language_tamil = 2131820875;

        public static int language_telugu = 2131820876;

        public static int language_thai = 2131820877;

        public static int language_turkish = 2131820878;

        public static int language_turkmen = 2131820879;

        public static int language_ukrainian = 2131820880;

        public static int language_urdu = 2131820881;

        public static int language_uzbek = 2131820882;

        public static int language_vietnamese = 2131820883;

        public static int language_zulu = 2131820884;

        public static int license_used = 2131820895;

        public static int listening = 2131820896;

        public static int login = 2131820897;

        public static int login_agree_tip = 2131820898;

        public static int login_fail = 2131820899;

        public static int login_welcome_tip = 2131820900;

        public static int logout = 2131820901;

        public static int logout_tip = 2131820902;

        public static int long_press_to_speak = 2131820903;

        public static int mac_format = 2131820920;

        public static int male = 2131820921;

        public static int minute = 2131820945;

        public static int mobile_number_or_email_format_error = 2131820946;

        public static int modification_failed = 2131820947;

        public static int modification_successful = 2131820948;

        public static int months_format = 2131820949;

        public static int my_address = 2131821012;

        public static int next_song = 2131821013;

        public static int nickname = 2131821014;

        public static int no_account = 2131821015;

        public static int no_record = 2131821016;

        public static int no_record_content = 2131821017;

        public static int normal = 2131821018;

        public static int not_bind = 2131821019;

        public static int not_tts_tip = 2131821021;

        public static int old_password_error = 2131821024;

        public static int original_text = 2131821025;

        public static int outputting_audio = 2131821026;

        public static int password = 2131821027;

        public static int password_error = 2131821028;

        public static int password_format_error = 2131821029;

        public static int password_inconsistency = 2131821030;

        public static int password_tip = 2131821031;

        public static int pause = 2131821037;

        public static int pay_cancel = 2131821038;

        public static int payment_failed = 2131821039;

        public static int payment_info_get_error = 2131821040;

        public static int payment_successful = 2131821041;

        public static int permanent = 2131821042;

        public static int permission_hint = 2131821045;

        public static int phone_format_error = 2131821053;

        public static int phone_number = 2131821054;

        public static int phone_number_login = 2131821055;

        public static int phone_number_register = 2131821056;

        public static int phone_or_email_format_error = 2131821057;

        public static int photo_album = 2131821058;

        public static int play = 2131821059;

        public static int please_input_chat = 2131821060;

        public static int please_input_correct_nickname = 2131821061;

        public static int please_input_draw = 2131821062;

        public static int please_input_email = 2131821063;

        public static int please_input_new_password = 2131821064;

        public static int please_input_nickname = 2131821065;

        public static int please_input_old_password = 2131821066;

        public static int please_input_password = 2131821067;

        public static int please_input_password_again = 2131821068;

        public static int please_input_phone = 2131821069;

        public static int please_input_phone_or_email = 2131821070;

        public static int please_input_record_name = 2131821071;

        public static int please_input_text = 2131821072;

        public static int please_input_text_tip = 2131821073;

        public static int please_input_vcode = 2131821074;

        public static int please_log_in = 2131821075;

        public static int please_start_recording = 2131821076;

        public static int please_stop_record = 2131821077;

        public static int please_translate_first = 2131821078;

        public static int previous_song = 2131821080;

        public static int purchase_notes = 2131821158;

        public static int re_summary_confirm_tip = 2131821159;

        public static int record_delete = 2131821160;

        public static int record_name = 2131821161;

        public static int record_re_summary = 2131821162;

        public static int record_rename = 2131821163;

        public static int record_summary = 2131821164;

        public static int record_tip = 2131821165;

        public static int record_too_short = 2131821166;

        public static int recording_recognition = 2131821167;

        public static int register = 2131821168;

        public static int register_fail = 2131821169;

        public static int register_success = 2131821170;

        public static int register_welcome_tip = 2131821171;

        public static int retrieve_password = 2131821172;

        public static int retrieve_password_fail = 2131821173;

        public static int retrieve_password_success = 2131821174;

        public static int retrieve_password_welcome_tip = 2131821175;

        public static int saved = 2131821176;

        public static int scan = 2131821177;

        public static int scan_tip = 2131821178;

        public static int second = 2131821195;

        public static int server_select = 2131821196;

        public static int server_switch_tip = 2131821197;

        public static int server_type_china = 2131821198;

        public static int server_type_other = 2131821199;

        public static int settings = 2131821200;

        public static int simul_interp_tip = 2131821204;

        public static int simultaneous_interpretation = 2131821205;

        public static int simultaneous_interpretation_record = 2131821206;

        public static int slow = 2131821207;

        public static int speaker = 2131821208;

        public static int start_record_tip = 2131821209;

        public static int start_recording = 2131821210;

        public static int storage_permission_prompt = 2131821212;

        public static int storage_permission_write_prompt = 2131821213;

        public static int summary = 2131821214;

        public static int summary_failed = 2131821216;

        public static int summary_loading_tip = 2131821217;

        public static int summary_success = 2131821218;

        public static int take_photo = 2131821219;

        public static int text_copy_tip = 2131821220;

        public static int text_to_image = 2131821221;

        public static int text_translation = 2131821222;

        public static int tip = 2131821223;

        public static int tip1 = 2131821224;

        public static int tip2 = 2131821225;

        public static int tip3 = 2131821226;

        public static int tip4 = 2131821227;

        public static int tip5 = 2131821228;

        public static int tip6 = 2131821229;

        public static int tip7 = 2131821230;

        public static int tip8 = 2131821231;

        public static int tip9 = 2131821232;

        public static int to_login = 2131821233;

        public static int to_register = 2131821234;

        public static int translation = 2131821235;

        public static int tts_playing_tip = 2131821237;

        public static int use_earphone_tip = 2131821246;

        public static int user_already_register = 2131821247;

        public static int user_id_empty_tips = 2131821248;

        public static int user_info = 2131821249;

        public static int user_not_exist = 2131821250;

        public static int va_sorry_word = 2131821253;

        public static int validity_format = 2131821254;

        public static int vcode = 2131821255;

        public static int vcode_error = 2131821256;

        public static int vcode_format_error = 2131821257;

        public static int vcode_login = 2131821258;

        public static int vcode_second = 2131821259;

        public static int vcode_send_fail = 2131821260;

        public static int vcode_wait_tips = 2131821261;

        public static int version_name = 2131821262;

        public static int voice_assistant_permission_prompt = 2131821263;

        public static int voice_assistant_tip = 2131821264;

        public static int voice_playback_speed = 2131821265;

        public static int voice_translation = 2131821266;

        public static int voice_translation_tip = 2131821267;

        public static int voice_wake_up = 2131821268;

        public static int voice_wake_up_tip = 2131821269;

        public static int wechat = 2131821270;

        public static int wechat_not_install = 2131821271;

        public static int years_format = 2131821272;
    }

    public static final class style {
        private style() {}

        public static int CircleStyle = 2131886376;

        public static int CustomBottomSheetDialogTheme = 2131886378;

        public static int CustomBottomSheetStyle = 2131886379;

        public static int RoundStyle12Dp = 2131886489;

        public static int Theme_Feature_Ai = 2131886730;
    }

    public static final class xml {
        private xml() {}

        public static int file_paths = 2132017153;
    }
}
