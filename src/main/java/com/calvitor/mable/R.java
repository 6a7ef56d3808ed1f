package com.calvitor.mable;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int allowcall = 2130771971;
        public static final int appcode = 2130771972;
        public static final int bannerHeight = 2130771973;
        public static final int dynamicReloadInterval = 2130771974;
        public static final int effect = 2130771975;
        public static final int font = 2130771976;
        public static final int fontProviderAuthority = 2130771977;
        public static final int fontProviderCerts = 2130771978;
        public static final int fontProviderFetchStrategy = 2130771979;
        public static final int fontProviderFetchTimeout = 2130771980;
        public static final int fontProviderPackage = 2130771981;
        public static final int fontProviderQuery = 2130771982;
        public static final int fontStyle = 2130771983;
        public static final int fontWeight = 2130771984;
        public static final int gps = 2130771985;
        public static final int reloadInterval = 2130771986;
        public static final int threadPriority = 2130771987;
    }
    
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130837504;
    }
    
    public static final class color {
        public static final int listbox_back = 2130903040;
        public static final int notification_action_color_filter = 2130903041;
        public static final int notification_icon_bg_color = 2130903042;
        public static final int notification_material_background_media_default_color = 2130903043;
        public static final int primary_text_default_material_dark = 2130903044;
        public static final int ripple_material_light = 2130903045;
        public static final int secondary_text_default_material_dark = 2130903046;
        public static final int secondary_text_default_material_light = 2130903047;
    }
    
    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
        public static final int ad_exit_height = 2130968578;
        public static final int ad_exit_width = 2130968579;
        public static final int ad_margin = 2130968580;
        public static final int ad_top_height = 2130968581;
        public static final int ad_top_width = 2130968582;
        public static final int compat_button_inset_horizontal_material = 2130968583;
        public static final int compat_button_inset_vertical_material = 2130968584;
        public static final int compat_button_padding_horizontal_material = 2130968585;
        public static final int compat_button_padding_vertical_material = 2130968586;
        public static final int compat_control_corner_material = 2130968587;
        public static final int notification_action_icon_size = 2130968588;
        public static final int notification_action_text_size = 2130968589;
        public static final int notification_big_circle_margin = 2130968590;
        public static final int notification_content_margin_start = 2130968591;
        public static final int notification_large_icon_height = 2130968592;
        public static final int notification_large_icon_width = 2130968593;
        public static final int notification_main_column_padding_top = 2130968594;
        public static final int notification_media_narrow_margin = 2130968595;
        public static final int notification_right_icon_size = 2130968596;
        public static final int notification_right_side_padding_top = 2130968597;
        public static final int notification_small_icon_background_padding = 2130968598;
        public static final int notification_small_icon_size_as_large = 2130968599;
        public static final int notification_subtext_size = 2130968600;
        public static final int notification_top_pad = 2130968601;
        public static final int notification_top_pad_large_text = 2130968602;
    }
    
    public static final class drawable {
        public static final int ad_banner = 2131034112;
        public static final int btn_green_normal = 2131034113;
        public static final int btn_green_pressed = 2131034114;
        public static final int btn_red_normal = 2131034115;
        public static final int btn_red_pressed = 2131034116;
        public static final int btn_skyblue_normal = 2131034117;
        public static final int btn_yellow_normal = 2131034118;
        public static final int btn_yellow_pressed = 2131034119;
        public static final int city_chance = 2131034120;
        public static final int city_start = 2131034121;
        public static final int city_tax = 2131034122;
        public static final int city_trip = 2131034123;
        public static final int city_workhard = 2131034124;
        public static final int default_button_normal = 2131034125;
        public static final int default_button_pressed = 2131034126;
        public static final int default_container = 2131034127;
        public static final int default_listbox = 2131034128;
        public static final int dialog_bg = 2131034129;
        public static final int dice_01 = 2131034130;
        public static final int dice_02 = 2131034131;
        public static final int dice_03 = 2131034132;
        public static final int dice_04 = 2131034133;
        public static final int dice_05 = 2131034134;
        public static final int dice_06 = 2131034135;
        public static final int down = 2131034136;
        public static final int face1 = 2131034137;
        public static final int face2 = 2131034138;
        public static final int face3 = 2131034139;
        public static final int face4 = 2131034140;
        public static final int ic_launcher = 2131034141;
        public static final int joystic_back = 2131034142;
        public static final int joystic_stic = 2131034143;
        public static final int notification_action_background = 2131034144;
        public static final int notification_bg = 2131034145;
        public static final int notification_bg_low = 2131034146;
        public static final int notification_bg_low_normal = 2131034147;
        public static final int notification_bg_low_pressed = 2131034148;
        public static final int notification_bg_normal = 2131034149;
        public static final int notification_bg_normal_pressed = 2131034150;
        public static final int notification_icon_background = 2131034151;
        public static final int notification_template_icon_bg = 2131034152;
        public static final int notification_template_icon_low_bg = 2131034153;
        public static final int notification_tile_bg = 2131034154;
        public static final int notify_panel_notification_icon_bg = 2131034155;
        public static final int select_char_00 = 2131034156;
        public static final int select_char_01 = 2131034157;
        public static final int select_char_02 = 2131034158;
        public static final int select_char_03 = 2131034159;
        public static final int sound_off = 2131034160;
        public static final int sound_on = 2131034161;
        public static final int sprite_player00 = 2131034162;
        public static final int sprite_player01 = 2131034163;
        public static final int sprite_player02 = 2131034164;
        public static final int sprite_player03 = 2131034165;
        public static final int title = 2131034166;
        public static final int up = 2131034167;
        public static final int zoom_off = 2131034168;
        public static final int zoom_on = 2131034169;
    }
    
    public static final class id {
        public static final int action0 = 2131099648;
        public static final int action_container = 2131099649;
        public static final int action_divider = 2131099650;
        public static final int action_image = 2131099651;
        public static final int action_text = 2131099652;
        public static final int actions = 2131099653;
        public static final int async = 2131099654;
        public static final int blocking = 2131099655;
        public static final int cancel_action = 2131099656;
        public static final int chronometer = 2131099657;
        public static final int container = 2131099658;
        public static final int end_padder = 2131099659;
        public static final int forever = 2131099660;
        public static final int icon = 2131099661;
        public static final int icon_group = 2131099662;
        public static final int info = 2131099663;
        public static final int italic = 2131099664;
        public static final int line1 = 2131099665;
        public static final int line3 = 2131099666;
        public static final int media_actions = 2131099667;
        public static final int normal = 2131099668;
        public static final int notification_background = 2131099669;
        public static final int notification_main_column = 2131099670;
        public static final int notification_main_column_container = 2131099671;
        public static final int right_icon = 2131099672;
        public static final int right_side = 2131099673;
        public static final int status_bar_latest_event_content = 2131099674;
        public static final int surface = 2131099675;
        public static final int text = 2131099676;
        public static final int text2 = 2131099677;
        public static final int time = 2131099678;
        public static final int title = 2131099679;
    }
    
    public static final class integer {
        public static final int cancel_button_image_alpha = 2131165184;
        public static final int google_play_services_version = 2131165185;
        public static final int status_bar_notification_info_maxnum = 2131165186;
    }
    
    public static final class layout {
        public static final int layout = 2131230720;
        public static final int notification_action = 2131230721;
        public static final int notification_action_tombstone = 2131230722;
        public static final int notification_media_action = 2131230723;
        public static final int notification_media_cancel_action = 2131230724;
        public static final int notification_template_big_media = 2131230725;
        public static final int notification_template_big_media_custom = 2131230726;
        public static final int notification_template_big_media_narrow = 2131230727;
        public static final int notification_template_big_media_narrow_custom = 2131230728;
        public static final int notification_template_custom_big = 2131230729;
        public static final int notification_template_icon_group = 2131230730;
        public static final int notification_template_lines_media = 2131230731;
        public static final int notification_template_media = 2131230732;
        public static final int notification_template_media_custom = 2131230733;
        public static final int notification_template_part_chronometer = 2131230734;
        public static final int notification_template_part_time = 2131230735;
    }
    
    public static final class raw {
        public static final int bitters_at_the_saloon = 2131296256;
        public static final int cartoon_hoedown = 2131296257;
        public static final int dixie_outlandish = 2131296258;
        public static final int if_i_had_a_chicken = 2131296259;
        public static final int patriotic_march = 2131296260;
    }
    
    public static final class string {
        public static final int acquire = 2131361792;
        public static final int app_name = 2131361793;
        public static final int app_version = 2131361794;
        public static final int bankrupt = 2131361795;
        public static final int bankrupt_player = 2131361796;
        public static final int begin = 2131361797;
        public static final int build_building = 2131361798;
        public static final int building = 2131361799;
        public static final int buy = 2131361800;
        public static final int buy_land = 2131361801;
        public static final int cant_acquire = 2131361802;
        public static final int card_description_breakdown_boiler = 2131361803;
        public static final int card_description_breakdown_mycar = 2131361804;
        public static final int card_description_caculate_taxes = 2131361805;
        public static final int card_description_called_from_company = 2131361806;
        public static final int card_description_collect_taxes = 2131361807;
        public static final int card_description_destroy_gangnam = 2131361808;
        public static final int card_description_fishing = 2131361809;
        public static final int card_description_get_money = 2131361810;
        public static final int card_description_get_retirement_pay = 2131361811;
        public static final int card_description_take_taxi1 = 2131361812;
        public static final int card_description_take_taxi2 = 2131361813;
        public static final int card_description_tour = 2131361814;
        public static final int card_description_win_lotto = 2131361815;
        public static final int card_goto_start = 2131361816;
        public static final int card_msg_change_earning = 2131361817;
        public static final int card_msg_destroy_building = 2131361818;
        public static final int card_msg_discount_acquire = 2131361819;
        public static final int card_msg_discount_building = 2131361820;
        public static final int card_msg_income = 2131361821;
        public static final int card_msg_move = 2131361822;
        public static final int card_msg_pay = 2131361823;
        public static final int card_title_breakdown_boiler = 2131361824;
        public static final int card_title_breakdown_mycar = 2131361825;
        public static final int card_title_caculate_taxes = 2131361826;
        public static final int card_title_called_from_company = 2131361827;
        public static final int card_title_destroy_gangnam = 2131361828;
        public static final int card_title_dinner_together = 2131361829;
        public static final int card_title_enjoy_friday = 2131361830;
        public static final int card_title_fishing = 2131361831;
        public static final int card_title_get_money = 2131361832;
        public static final int card_title_get_retirement_pay = 2131361833;
        public static final int card_title_go_63 = 2131361834;
        public static final int card_title_go_blueriver = 2131361835;
        public static final int card_title_go_gangnam = 2131361836;
        public static final int card_title_go_gyungbukgung = 2131361837;
        public static final int card_title_go_gyunglidangil = 2131361838;
        public static final int card_title_go_insadong = 2131361839;
        public static final int card_title_go_iteawon = 2131361840;
        public static final int card_title_go_namsan = 2131361841;
        public static final int card_title_go_park = 2131361842;
        public static final int card_title_go_samchungdong = 2131361843;
        public static final int card_title_go_shinchon = 2131361844;
        public static final int card_title_go_shopping = 2131361845;
        public static final int card_title_go_start = 2131361846;
        public static final int card_title_go_taxesisland = 2131361847;
        public static final int card_title_go_youngstreet = 2131361848;
        public static final int card_title_in_natural = 2131361849;
        public static final int card_title_take_taxi = 2131361850;
        public static final int card_title_win_lotto = 2131361851;
        public static final int cash = 2131361852;
        public static final int city_63building = 2131361853;
        public static final int city_blueriver = 2131361854;
        public static final int city_chance = 2131361855;
        public static final int city_description_63building = 2131361856;
        public static final int city_description_blueriver = 2131361857;
        public static final int city_description_chance0 = 2131361858;
        public static final int city_description_chance1 = 2131361859;
        public static final int city_description_gangnam = 2131361860;
        public static final int city_description_hapjeong = 2131361861;
        public static final int city_description_hongdae = 2131361862;
        public static final int city_description_insadong = 2131361863;
        public static final int city_description_itaewon = 2131361864;
        public static final int city_description_kyungbukgung = 2131361865;
        public static final int city_description_kyungridan_gil = 2131361866;
        public static final int city_description_myungdong = 2131361867;
        public static final int city_description_namsan = 2131361868;
        public static final int city_description_night_work = 2131361869;
        public static final int city_description_paytaxes = 2131361870;
        public static final int city_description_samchungdong = 2131361871;
        public static final int city_description_shinchon = 2131361872;
        public static final int city_description_skypark = 2131361873;
        public static final int city_description_taxisland = 2131361874;
        public static final int city_description_timesquare = 2131361875;
        public static final int city_description_tour = 2131361876;
        public static final int city_description_yoido = 2131361877;
        public static final int city_description_youngstreet = 2131361878;
        public static final int city_gangnam = 2131361879;
        public static final int city_hapjeong = 2131361880;
        public static final int city_hongdae = 2131361881;
        public static final int city_insadong = 2131361882;
        public static final int city_itaewon = 2131361883;
        public static final int city_kyungbukgung = 2131361884;
        public static final int city_kyungridan_gil = 2131361885;
        public static final int city_myungdong = 2131361886;
        public static final int city_namsan = 2131361887;
        public static final int city_samchungdong = 2131361888;
        public static final int city_shinchon = 2131361889;
        public static final int city_skypark = 2131361890;
        public static final int city_taxisland = 2131361891;
        public static final int city_timesquare = 2131361892;
        public static final int city_yoido = 2131361893;
        public static final int city_youngstreet = 2131361894;
        public static final int close = 2131361895;
        public static final int collect_taxes = 2131361896;
        public static final int common_google_play_services_unknown_issue = 2131361897;
        public static final int continue_game = 2131361898;
        public static final int cost_acquire = 2131361899;
        public static final int defeat = 2131361900;
        public static final int defeat_game = 2131361901;
        public static final int defeat_you_can_revive_by_ad = 2131361902;
        public static final int escape_nightwork = 2131361903;
        public static final int event_end_change_earning = 2131361904;
        public static final int event_end_discount_acquire = 2131361905;
        public static final int event_end_discount_building = 2131361906;
        public static final int exit = 2131361907;
        public static final int exit_app = 2131361908;
        public static final int fee_land = 2131361909;
        public static final int finish_event = 2131361910;
        public static final int get_salary = 2131361911;
        public static final int go_anywhere_nextturn = 2131361912;
        public static final int help = 2131361913;
        public static final int help_01 = 2131361914;
        public static final int help_11 = 2131361915;
        public static final int help_21 = 2131361916;
        public static final int help_22 = 2131361917;
        public static final int help_31 = 2131361918;
        public static final int help_32 = 2131361919;
        public static final int help_41 = 2131361920;
        public static final int help_42 = 2131361921;
        public static final int help_43 = 2131361922;
        public static final int help_44 = 2131361923;
        public static final int help_45 = 2131361924;
        public static final int help_51 = 2131361925;
        public static final int info_can_buy = 2131361926;
        public static final int info_enemy_land = 2131361927;
        public static final int info_players_land = 2131361928;
        public static final int info_wallet = 2131361929;
        public static final int land = 2131361930;
        public static final int level_land = 2131361931;
        public static final int local = 2131361932;
        public static final int new_game = 2131361933;
        public static final int night_work = 2131361934;
        public static final int no_owner = 2131361935;
        public static final int owner = 2131361936;
        public static final int pay_fee_for_enemy = 2131361937;
        public static final int player = 2131361938;
        public static final int player_name_00 = 2131361939;
        public static final int player_name_01 = 2131361940;
        public static final int player_name_02 = 2131361941;
        public static final int player_name_03 = 2131361942;
        public static final int price_building = 2131361943;
        public static final int price_land = 2131361944;
        public static final int price_upgrade = 2131361945;
        public static final int revive = 2131361946;
        public static final int rolling_dice = 2131361947;
        public static final int s1 = 2131361948;
        public static final int s2 = 2131361949;
        public static final int s3 = 2131361950;
        public static final int s4 = 2131361951;
        public static final int s5 = 2131361952;
        public static final int s6 = 2131361953;
        public static final int s7 = 2131361954;
        public static final int select_city = 2131361955;
        public static final int start = 2131361956;
        public static final int status_bar_notification_info_overflow = 2131361957;
        public static final int taxes_per_building = 2131361958;
        public static final int taxes_per_land = 2131361959;
        public static final int total_taxes = 2131361960;
        public static final int touch_for_next_step = 2131361961;
        public static final int trip_seoul = 2131361962;
        public static final int victory = 2131361963;
        public static final int victory_game = 2131361964;
        public static final int wait_during_3turn = 2131361965;
        public static final int won = 2131361966;
    }
    
    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
        public static final int TextAppearance_Compat_Notification = 2131427330;
        public static final int TextAppearance_Compat_Notification_Info = 2131427331;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427332;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427333;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427334;
        public static final int TextAppearance_Compat_Notification_Media = 2131427335;
        public static final int TextAppearance_Compat_Notification_Time = 2131427336;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427337;
        public static final int TextAppearance_Compat_Notification_Title = 2131427338;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427339;
        public static final int Theme_IAPTheme = 2131427340;
        public static final int Widget_Compat_NotificationActionContainer = 2131427341;
        public static final int Widget_Compat_NotificationActionText = 2131427342;
    }
    
    public static final class styleable {
        public static final int[] AdsAttrs = new int[] {
                2130771968, 2130771969, 2130771970
        };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[] {
                2130771977, 2130771978, 2130771979, 2130771980,
                2130771981, 2130771982
        };
        public static final int[] FontFamilyFont = new int[] {
                2130771976, 2130771983, 2130771984
        };
        public static final int com_cauly_android_ad_AdView_allowcall = 0;
        public static final int com_cauly_android_ad_AdView_appcode = 1;
        public static final int com_cauly_android_ad_AdView_bannerHeight = 2;
        public static final int com_cauly_android_ad_AdView_dynamicReloadInterval = 3;
        public static final int com_cauly_android_ad_AdView_effect = 4;
        public static final int com_cauly_android_ad_AdView_gps = 5;
        public static final int com_cauly_android_ad_AdView_reloadInterval = 6;
        public static final int com_cauly_android_ad_AdView_threadPriority = 7;
        public static final int[] com_cauly_android_ad_AdView = new int[] {
                2130771971, 2130771972, 2130771973, 2130771974,
                2130771975, 2130771985, 2130771986, 2130771987
        };
    }
}
