/*
 * Holds one fixed int ID per named mipmap image, for code elsewhere to hand to Android resource
 * lookups. The class has no state or behaviour: the class is final, the constructor is private,
 * and every member is a static final constant. Values rise by exactly one per entry in the order
 * listed, and that order is the character order of the names, so where a name falls decides its
 * number.
 */
package com.garlelio.translate;

public final class R$mipmap {
    /**
     * Private and empty so no instance can ever be made; together with the final class this leaves
     * the static constants as the only way to use the type.
     */
    private R$mipmap() {
    }

    /**
     * Each field is a static final int with a constant initializer, so javac treats it as a
     * compile-time constant and copies the number into every class that reads it. Changing a value
     * here without rebuilding those readers leaves them holding the old number. The same property
     * lets these names serve as case labels in a switch.
     */
    public static final int audio_export = 2131558400;

    /**
     * One above the previous entry: audio_export holds 2131558400 and bg_audio_file, the next name
     * in order, holds 2131558401.
     */
    public static final int bg_audio_file = 2131558401;

    public static final int bg_buy_vip = 2131558402;

    public static final int bg_conversation_exit = 2131558403;

    public static final int bg_coupon = 2131558404;

    public static final int bg_day_tip = 2131558405;

    public static final int bg_document_file = 2131558406;

    public static final int bg_excel_file = 2131558407;

    public static final int bg_goods_tips = 2131558408;

    public static final int bg_home_voice_tip = 2131558409;

    public static final int bg_image2word_file = 2131558410;

    public static final int bg_ip = 2131558411;

    public static final int bg_new_pay = 2131558412;

    public static final int bg_open_vip = 2131558413;

    /**
     * bg_open_vip and bg_openvip are two separate constants with two separate values, 2131558413
     * and 2131558414. The underscore (0x5F) ranks below the letter v (0x76), which is why
     * bg_open_vip comes first.
     */
    public static final int bg_openvip = 2131558414;

    public static final int bg_pdf2word_file = 2131558415;

    public static final int bg_photo_trans_tips = 2131558416;

    public static final int bg_photo_translate = 2131558417;

    public static final int bg_popmenu = 2131558418;

    public static final int bg_realvoice = 2131558419;

    public static final int bg_record_audio = 2131558420;

    public static final int bg_text_translate = 2131558421;

    public static final int bg_upgrade = 2131558422;

    public static final int bg_video_file = 2131558423;

    public static final int bg_voice_translate = 2131558424;

    /**
     * bgpay_success follows bg_voice_translate even though both start with bg, because the third
     * character p (0x70) outranks the underscore; it takes 2131558425, one above
     * bg_voice_translate's 2131558424.
     */
    public static final int bgpay_success = 2131558425;

    public static final int bgpay_success_content = 2131558426;

    public static final int btn_cropword_back = 2131558427;

    public static final int btn_start = 2131558428;

    public static final int btn_start_realvoice = 2131558429;

    public static final int btn_stop_realvoice = 2131558430;

    /**
     * A name that is a prefix of another sorts first, so by_chat_my holds 2131558431 and
     * by_chat_my2 takes the very next value, 2131558432.
     */
    public static final int by_chat_my = 2131558431;

    public static final int by_chat_my2 = 2131558432;

    public static final int by_chat_other = 2131558433;

    public static final int checkbox_select = 2131558434;

    public static final int checkbox_unselect = 2131558435;

    public static final int collect_arrow = 2131558436;

    public static final int countdown_bg = 2131558437;

    public static final int countdown_tipbg = 2131558438;

    public static final int countdown_vip = 2131558439;

    public static final int crop_word_example = 2131558440;

    public static final int default_avatar = 2131558441;

    public static final int dialog_close = 2131558442;

    public static final int dialog_pay_zhijiang = 2131558443;

    public static final int empty_collect = 2131558444;

    public static final int flash_guide_earth = 2131558445;

    public static final int flash_guide_title = 2131558446;

    public static final int home_conversation_text_bg = 2131558447;

    public static final int ic_ai = 2131558448;

    public static final int ic_ai_bg = 2131558449;

    public static final int ic_audio_export_big = 2131558450;

    public static final int ic_audio_pause = 2131558451;

    public static final int ic_audio_play = 2131558452;

    public static final int ic_auto_selectbox = 2131558453;

    public static final int ic_avatar_famale = 2131558454;

    public static final int ic_avatar_male = 2131558455;

    public static final int ic_billlist = 2131558456;

    public static final int ic_black_copy_originaltxt = 2131558457;

    public static final int ic_black_copy_transtxt = 2131558458;

    public static final int ic_btn_more_black = 2131558459;

    public static final int ic_camera_focus = 2131558460;

    public static final int ic_checked_red = 2131558461;

    public static final int ic_clear_history = 2131558462;

    public static final int ic_conversation = 2131558463;

    public static final int ic_conversation_exit = 2131558464;

    public static final int ic_del = 2131558465;

    public static final int ic_dialog_loading = 2131558466;

    public static final int ic_empty_audio = 2131558467;

    /**
     * The four ic_export_ entries, 2131558468 to 2131558471, come before the ten ic_exportfile_
     * entries, 2131558472 to 2131558481, because the underscore after ic_export ranks below the f
     * of exportfile.
     */
    public static final int ic_export_dd = 2131558468;

    public static final int ic_export_qq = 2131558469;

    public static final int ic_export_qywx = 2131558470;

    public static final int ic_export_wx = 2131558471;

    public static final int ic_exportfile_audio = 2131558472;

    public static final int ic_exportfile_excel = 2131558473;

    public static final int ic_exportfile_html = 2131558474;

    public static final int ic_exportfile_image = 2131558475;

    public static final int ic_exportfile_pdf = 2131558476;

    public static final int ic_exportfile_ppt = 2131558477;

    public static final int ic_exportfile_txt = 2131558478;

    public static final int ic_exportfile_video = 2131558479;

    public static final int ic_exportfile_word = 2131558480;

    public static final int ic_exportfile_xml = 2131558481;

    public static final int ic_eye_off = 2131558482;

    public static final int ic_eye_on = 2131558483;

    public static final int ic_file_transfail = 2131558484;

    public static final int ic_file_transing = 2131558485;

    public static final int ic_file_wordconvert = 2131558486;

    public static final int ic_file_wordtrans = 2131558487;

    public static final int ic_flashlight_off2 = 2131558488;

    public static final int ic_flashlight_on2 = 2131558489;

    public static final int ic_full_selectbox = 2131558490;

    public static final int ic_global = 2131558491;

    public static final int ic_home_menu_voice = 2131558492;

    public static final int ic_home_tool_audio = 2131558493;

    public static final int ic_home_tool_filescan = 2131558494;

    public static final int ic_home_tool_fy = 2131558495;

    public static final int ic_home_tool_image2excel = 2131558496;

    public static final int ic_home_tool_image2wrod = 2131558497;

    public static final int ic_home_tool_pdf2wrod = 2131558498;

    public static final int ic_home_tool_quci = 2131558499;

    public static final int ic_home_tool_textocr = 2131558500;

    public static final int ic_home_tool_videotrans = 2131558501;

    public static final int ic_home_tool_wordtrans = 2131558502;

    public static final int ic_home_tool_wyw = 2131558503;

    public static final int ic_hot = 2131558504;

    public static final int ic_import_help = 2131558505;

    public static final int ic_input_clear = 2131558506;

    public static final int ic_input_clear2 = 2131558507;

    /**
     * Four names share the ic_lang_arrow_ prefix: the bare down entry at 2131558508 precedes its
     * main and white variants at 2131558509 and 2131558510, and the up entry follows at
     * 2131558511.
     */
    public static final int ic_lang_arrow_down = 2131558508;

    public static final int ic_lang_arrow_down_main = 2131558509;

    public static final int ic_lang_arrow_down_white = 2131558510;

    public static final int ic_lang_arrow_up = 2131558511;

    /**
     * An ordinary member of the sequence at 2131558512; nothing in this class sets it apart from
     * its neighbours.
     */
    public static final int ic_launcher = 2131558512;

    public static final int ic_login_phone = 2131558513;

    public static final int ic_login_wx = 2131558514;

    public static final int ic_menu_collect = 2131558515;

    public static final int ic_menu_collected = 2131558516;

    public static final int ic_menu_copy = 2131558517;

    public static final int ic_menu_share = 2131558518;

    public static final int ic_more = 2131558519;

    public static final int ic_more_main2 = 2131558520;

    public static final int ic_new = 2131558521;

    public static final int ic_no_time = 2131558522;

    public static final int ic_notice = 2131558523;

    public static final int ic_orginal_off = 2131558524;

    public static final int ic_orginal_on = 2131558525;

    /**
     * Each of the audio, camera and storage images here has a _bg partner one ID higher, for
     * example 2131558526 and 2131558527. ic_permission_close lands between the camera pair and the
     * storage pair at 2131558530, because cl sorts after ca and before st.
     */
    public static final int ic_permission_audio = 2131558526;

    public static final int ic_permission_audio_bg = 2131558527;

    public static final int ic_permission_camera = 2131558528;

    public static final int ic_permission_camera_bg = 2131558529;

    public static final int ic_permission_close = 2131558530;

    public static final int ic_permission_storage = 2131558531;

    public static final int ic_permission_storage_bg = 2131558532;

    public static final int ic_photo_arrow = 2131558533;

    public static final int ic_photo_back = 2131558534;

    public static final int ic_photo_flashlight = 2131558535;

    public static final int ic_photo_gallery = 2131558536;

    public static final int ic_photo_records = 2131558537;

    public static final int ic_photo_retake = 2131558538;

    public static final int ic_photo_save = 2131558539;

    public static final int ic_photo_takephoto = 2131558540;

    public static final int ic_photo_tips_light = 2131558541;

    public static final int ic_photo_tips_qx = 2131558542;

    public static final int ic_photo_tips_shake = 2131558543;

    public static final int ic_photoresult_copy = 2131558544;

    public static final int ic_record_camera = 2131558545;

    public static final int ic_record_empty = 2131558546;

    public static final int ic_record_gallery = 2131558547;

    public static final int ic_record_voice = 2131558548;

    public static final int ic_redpack = 2131558549;

    public static final int ic_rotate_image = 2131558550;

    public static final int ic_search = 2131558551;

    public static final int ic_sound_settings = 2131558552;

    public static final int ic_speakwave = 2131558553;

    public static final int ic_star = 2131558554;

    public static final int ic_switch_lang_white = 2131558555;

    public static final int ic_switch_new = 2131558556;

    public static final int ic_switch_white = 2131558557;

    public static final int ic_takecamera = 2131558558;

    public static final int ic_takephoto = 2131558559;

    public static final int ic_text_collect = 2131558560;

    public static final int ic_video_upload = 2131558561;

    public static final int ic_vip_audio = 2131558562;

    public static final int ic_vip_conversation = 2131558563;

    public static final int ic_vip_photo = 2131558564;

    public static final int ic_vip_text = 2131558565;

    public static final int ic_voice_pack = 2131558566;

    /**
     * icon_ai opens the icon_ block at 2131558567, directly after ic_voice_pack at 2131558566.
     * Comparing ic_ with ico, the underscore (0x5F) ranks below o (0x6F), so every ic_ name
     * numbers lower than every icon_ name.
     */
    public static final int icon_ai = 2131558567;

    public static final int icon_auto_split_off = 2131558568;

    public static final int icon_auto_split_on = 2131558569;

    public static final int icon_collect = 2131558570;

    public static final int icon_copy = 2131558571;

    public static final int icon_flash_off = 2131558572;

    public static final int icon_flash_on = 2131558573;

    public static final int icon_gallery = 2131558574;

    public static final int icon_home_buyvip = 2131558575;

    public static final int icon_login_close = 2131558576;

    public static final int icon_loginout = 2131558577;

    public static final int icon_menu_conversation = 2131558578;

    /**
     * Each icon_menu_ image comes as a plain name and an _s name one ID higher, for example
     * icon_menu_conversation at 2131558578 and icon_menu_conversation_s at 2131558579.
     */
    public static final int icon_menu_conversation_s = 2131558579;

    public static final int icon_menu_home = 2131558580;

    public static final int icon_menu_home_s = 2131558581;

    public static final int icon_menu_personal = 2131558582;

    public static final int icon_menu_personal_s = 2131558583;

    public static final int icon_menu_photo = 2131558584;

    public static final int icon_menu_photo_s = 2131558585;

    public static final int icon_menu_realvoice = 2131558586;

    public static final int icon_menu_realvoice_s = 2131558587;

    public static final int icon_net = 2131558588;

    public static final int icon_pay_ali = 2131558589;

    public static final int icon_pay_wechat = 2131558590;

    public static final int icon_personal_aboutus = 2131558591;

    public static final int icon_personal_arrow = 2131558592;

    public static final int icon_personal_course = 2131558593;

    public static final int icon_personal_customer = 2131558594;

    public static final int icon_personal_feedback = 2131558595;

    public static final int icon_personal_help = 2131558596;

    public static final int icon_personal_share = 2131558597;

    public static final int icon_personal_upgrade = 2131558598;

    public static final int icon_personal_vipcenter = 2131558599;

    public static final int icon_playsound = 2131558600;

    public static final int icon_playsound_black = 2131558601;

    public static final int icon_playsound_white = 2131558602;

    /**
     * The ten icon_plus_ names fill 2131558603 to 2131558612 without gaps.
     */
    public static final int icon_plus_1 = 2131558603;

    /**
     * Numeric suffixes sort as text, not as numbers: icon_plus_10 takes 2131558604, right after
     * icon_plus_1 at 2131558603 and before icon_plus_2 at 2131558605. Adding one to an icon_plus_
     * ID therefore does not step to the next count, and icon_plus_9 ends up with the highest
     * value.
     */
    public static final int icon_plus_10 = 2131558604;

    public static final int icon_plus_2 = 2131558605;

    public static final int icon_plus_3 = 2131558606;

    public static final int icon_plus_4 = 2131558607;

    public static final int icon_plus_5 = 2131558608;

    public static final int icon_plus_6 = 2131558609;

    public static final int icon_plus_7 = 2131558610;

    public static final int icon_plus_8 = 2131558611;

    public static final int icon_plus_9 = 2131558612;

    public static final int icon_quci = 2131558613;

    public static final int icon_sound_loading = 2131558614;

    public static final int icon_sound_loading_black = 2131558615;

    public static final int icon_switch_lang = 2131558616;

    public static final int icon_switch_lang_new = 2131558617;

    public static final int icon_trans_text_copy = 2131558618;

    public static final int icon_trans_text_share = 2131558619;

    public static final int icon_translate_to = 2131558620;

    public static final int icon_vip = 2131558621;

    public static final int icon_vip_no = 2131558622;

    public static final int icon_youhui = 2131558623;

    public static final int icon_youhui_title = 2131558624;

    public static final int lang_arrow_black = 2131558625;

    public static final int list_empty = 2131558626;

    public static final int login_close = 2131558627;

    public static final int login_topbg = 2131558628;

    public static final int logo_text = 2131558629;

    /**
     * mene_records2 holds 2131558630 and sits before menu_about at 2131558631, because its second
     * letter e precedes u.
     */
    public static final int mene_records2 = 2131558630;

    public static final int menu_about = 2131558631;

    public static final int menu_arrow = 2131558632;

    public static final int menu_comments = 2131558633;

    public static final int menu_delete = 2131558634;

    public static final int menu_feedback = 2131558635;

    public static final int menu_group = 2131558636;

    public static final int menu_problem = 2131558637;

    public static final int menu_records = 2131558638;

    public static final int menu_settings = 2131558639;

    public static final int menu_share = 2131558640;

    public static final int menu_time = 2131558641;

    public static final int menu_update = 2131558642;

    public static final int navi_back = 2131558643;

    public static final int new_add = 2131558644;

    public static final int newuser_bg = 2131558645;

    public static final int newuser_top = 2131558646;

    public static final int open_vip_arrow = 2131558647;

    public static final int open_vip_bottom = 2131558648;

    public static final int open_vip_crown = 2131558649;

    public static final int open_vip_text = 2131558650;

    public static final int open_vip_top_bg = 2131558651;

    public static final int open_vip_trans_audio = 2131558652;

    public static final int open_vip_trans_conversation = 2131558653;

    public static final int open_vip_trans_photo = 2131558654;

    public static final int open_vip_trans_text = 2131558655;

    public static final int openvip_new_tips = 2131558656;

    /**
     * The single-digit suffixes here sort the same as numbers, so pay_banner1 to pay_banner4 run
     * in step from 2131558657 to 2131558660.
     */
    public static final int pay_banner1 = 2131558657;

    public static final int pay_banner2 = 2131558658;

    public static final int pay_banner3 = 2131558659;

    public static final int pay_banner4 = 2131558660;

    public static final int pay_bottom_bg = 2131558661;

    public static final int pay_close = 2131558662;

    public static final int pay_comments = 2131558663;

    public static final int pay_comments_star = 2131558664;

    public static final int pay_plus_title = 2131558665;

    public static final int pc_bg = 2131558666;

    public static final int pc_bg_coupon = 2131558667;

    public static final int pc_icon_100j = 2131558668;

    public static final int pc_icon_bxcs = 2131558669;

    public static final int pc_icon_jsqb = 2131558670;

    public static final int pc_icon_sjgn = 2131558671;

    public static final int pc_path_left = 2131558672;

    public static final int pc_path_right = 2131558673;

    public static final int pc_pay_btn = 2131558674;

    public static final int pc_pay_noselect = 2131558675;

    public static final int pc_pay_select = 2131558676;

    /**
     * r_checked and r_uncheck, 2131558677 and 2131558678, come before real_voice_arrowdown at
     * 2131558679, because the underscore after r ranks below the e of real.
     */
    public static final int r_checked = 2131558677;

    public static final int r_uncheck = 2131558678;

    public static final int real_voice_arrowdown = 2131558679;

    public static final int real_voice_close = 2131558680;

    public static final int real_voice_switch_lang = 2131558681;

    public static final int renew_tips = 2131558682;

    /**
     * The seven rxffmpeg_player_ images take 2131558683 to 2131558689 in name order. Matching
     * pairs therefore need not be neighbours: mute sits at 2131558685 and unmute at 2131558689.
     */
    public static final int rxffmpeg_player_gotofull = 2131558683;

    public static final int rxffmpeg_player_gotonormal = 2131558684;

    public static final int rxffmpeg_player_mute = 2131558685;

    public static final int rxffmpeg_player_pause = 2131558686;

    public static final int rxffmpeg_player_play = 2131558687;

    public static final int rxffmpeg_player_start = 2131558688;

    public static final int rxffmpeg_player_unmute = 2131558689;

    public static final int settings_sound_close = 2131558690;

    public static final int settings_sound_people = 2131558691;

    public static final int settings_sound_play_female = 2131558692;

    public static final int settings_sound_play_male = 2131558693;

    public static final int settings_sound_play_white = 2131558694;

    /**
     * The speak names show that digits (0x30 to 0x39) rank below the underscore. The order is
     * speak, speak2, speak3_black, speak3_white and then speak_2, numbered 2131558695 to
     * 2131558699.
     */
    public static final int speak = 2131558695;

    public static final int speak2 = 2131558696;

    public static final int speak3_black = 2131558697;

    public static final int speak3_white = 2131558698;

    public static final int speak_2 = 2131558699;

    public static final int start_flash_0 = 2131558700;

    public static final int start_flash_1 = 2131558701;

    public static final int start_flash_2 = 2131558702;

    public static final int tc_top_bg = 2131558703;

    public static final int upgrade_dialog_close = 2131558704;

    /**
     * user_vip and user_vip_no are distinct IDs, 2131558706 and 2131558707, and each must be
     * referenced by its own name.
     */
    public static final int user_arrow = 2131558705;

    public static final int user_vip = 2131558706;

    public static final int user_vip_no = 2131558707;

    public static final int vp_plus_title = 2131558708;

    public static final int word_lock = 2131558709;

    /**
     * Closes the range at 2131558710, which is 310 above audio_export. That matches the 311
     * constants declared, so no value is skipped or shared.
     */
    public static final int word_unlock = 2131558710;
}
