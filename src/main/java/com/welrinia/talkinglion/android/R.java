package com.welrinia.talkinglion.android;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099656;
        public static final int common_google_signin_btn_text_dark_default = 2131099648;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099649;
        public static final int common_google_signin_btn_text_dark_focused = 2131099650;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099651;
        public static final int common_google_signin_btn_text_light = 2131099657;
        public static final int common_google_signin_btn_text_light_default = 2131099652;
        public static final int common_google_signin_btn_text_light_disabled = 2131099653;
        public static final int common_google_signin_btn_text_light_focused = 2131099654;
        public static final int common_google_signin_btn_text_light_pressed = 2131099655;
        public static final int common_google_signin_btn_tint = 2131099658;
    }
    public static final class drawable {
        public static final int background_splash = 2130837504;
        public static final int btn_round = 2130837505;
        public static final int button_ball = 2130837506;
        public static final int button_cake = 2130837507;
        public static final int button_colors = 2130837508;
        public static final int button_fall = 2130837509;
        public static final int button_finestra = 2130837510;
        public static final int button_flapy = 2130837511;
        public static final int button_jump = 2130837512;
        public static final int button_pianoforte = 2130837513;
        public static final int button_pianotiles = 2130837514;
        public static final int common_full_open_on_phone = 2130837515;
        public static final int common_google_signin_btn_icon_dark = 2130837516;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837517;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837518;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837519;
        public static final int common_google_signin_btn_icon_disabled = 2130837520;
        public static final int common_google_signin_btn_icon_light = 2130837521;
        public static final int common_google_signin_btn_icon_light_focused = 2130837522;
        public static final int common_google_signin_btn_icon_light_normal = 2130837523;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837524;
        public static final int common_google_signin_btn_text_dark = 2130837525;
        public static final int common_google_signin_btn_text_dark_focused = 2130837526;
        public static final int common_google_signin_btn_text_dark_normal = 2130837527;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837528;
        public static final int common_google_signin_btn_text_disabled = 2130837529;
        public static final int common_google_signin_btn_text_light = 2130837530;
        public static final int common_google_signin_btn_text_light_focused = 2130837531;
        public static final int common_google_signin_btn_text_light_normal = 2130837532;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837533;
        public static final int games_button = 2130837534;
        public static final int googleg_disabled_color_18 = 2130837535;
        public static final int googleg_standard_color_18 = 2130837536;
        public static final int ic_launcher = 2130837537;
        public static final int logo = 2130837538;
        public static final int random_button = 2130837539;
        public static final int round = 2130837540;
        public static final int round2 = 2130837541;
        public static final int sfondo_games = 2130837542;
        public static final int silver = 2130837543;
        public static final int star_grey = 2130837544;
        public static final int star_greycscs = 2130837545;
        public static final int star_greyhp = 2130837546;
        public static final int star_greytrs = 2130837547;
        public static final int star_yellow = 2130837548;
        public static final int star_yellowcscs = 2130837549;
        public static final int star_yellowha = 2130837550;
        public static final int star_yellowtrs = 2130837551;
    }
    public static final class id {
        public static final int adjust_height = 2131296256;
        public static final int adjust_width = 2131296257;
        public static final int auto = 2131296262;
        public static final int button1 = 2131296291;
        public static final int dark = 2131296263;
        public static final int dialogButtonOK = 2131296287;
        public static final int gamesButton = 2131296278;
        public static final int gridview = 2131296265;
        public static final int icon_only = 2131296259;
        public static final int imageView1 = 2131296282;
        public static final int imageView2 = 2131296283;
        public static final int imageView3 = 2131296284;
        public static final int imageView4 = 2131296285;
        public static final int imageView5 = 2131296286;
        public static final int imageview_cover_art = 2131296288;
        public static final int light = 2131296264;
        public static final int linearLayout1 = 2131296281;
        public static final int linearPancia = 2131296273;
        public static final int linearPiedi = 2131296275;
        public static final int linearRoot = 2131296268;
        public static final int linearSopraTesta = 2131296269;
        public static final int linearTesta = 2131296270;
        public static final int none = 2131296258;
        public static final int piedeDestro = 2131296276;
        public static final int piedeSinistro = 2131296277;
        public static final int randomButton = 2131296279;
        public static final int rootLayout = 2131296266;
        public static final int schiaffoDestra = 2131296271;
        public static final int schiaffoSinistra = 2131296272;
        public static final int standard = 2131296260;
        public static final int surfaceView1 = 2131296267;
        public static final int textView1 = 2131296280;
        public static final int textView2 = 2131296290;
        public static final int textview_book_name = 2131296289;
        public static final int view = 2131296274;
        public static final int wide = 2131296261;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }
    public static final class layout {
        public static final int activity_games = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int dialog_rate = 2130903042;
        public static final int linearlayout_icon = 2130903043;
        public static final int thanks_dialog_rate = 2130903044;
    }
    public static final class raw {
        public static final int aiaa = 2130968576;
        public static final int animation = 2130968577;
        public static final int applause = 2130968578;
        public static final int auu = 2130968579;
        public static final int basket = 2130968580;
        public static final int choco = 2130968581;
        public static final int nono = 2130968582;
        public static final int pugni = 2130968583;
        public static final int punch = 2130968584;
        public static final int punch2 = 2130968585;
        public static final int roar = 2130968586;
    }
    public static final class string {
        public static final int Rate = 2131034135;
        public static final int app_name = 2131034136;
        public static final int ballGame = 2131034137;
        public static final int cakeGame = 2131034138;
        public static final int colorsGame = 2131034139;
        public static final int common_google_play_services_enable_button = 2131034112;
        public static final int common_google_play_services_enable_text = 2131034113;
        public static final int common_google_play_services_enable_title = 2131034114;
        public static final int common_google_play_services_install_button = 2131034115;
        public static final int common_google_play_services_install_text = 2131034116;
        public static final int common_google_play_services_install_title = 2131034117;
        public static final int common_google_play_services_notification_ticker = 2131034118;
        public static final int common_google_play_services_unknown_issue = 2131034119;
        public static final int common_google_play_services_unsupported_text = 2131034120;
        public static final int common_google_play_services_update_button = 2131034121;
        public static final int common_google_play_services_update_text = 2131034122;
        public static final int common_google_play_services_update_title = 2131034123;
        public static final int common_google_play_services_updating_text = 2131034124;
        public static final int common_google_play_services_wear_update_text = 2131034125;
        public static final int common_open_on_phone = 2131034126;
        public static final int common_signin_button_text = 2131034127;
        public static final int common_signin_button_text_long = 2131034128;
        public static final int dialogfeedback = 2131034140;
        public static final int fallGame = 2131034141;
        public static final int feedback = 2131034142;
        public static final int flappy = 2131034143;
        public static final int jumpGame = 2131034144;
        public static final int later = 2131034145;
        public static final int miniGames = 2131034146;
        public static final int muchlike = 2131034147;
        public static final int no = 2131034148;
        public static final int pianoForteGame = 2131034149;
        public static final int pianoTiles = 2131034150;
        public static final int randomAnimation = 2131034151;
        public static final int rate = 2131034152;
        public static final int ratelong = 2131034153;
        public static final int repeat_store = 2131034154;
        public static final int s1 = 2131034129;
        public static final int s2 = 2131034130;
        public static final int s3 = 2131034131;
        public static final int s4 = 2131034132;
        public static final int s5 = 2131034133;
        public static final int s6 = 2131034134;
        public static final int thanks = 2131034155;
        public static final int windows = 2131034156;
        public static final int yes = 2131034157;
    }
    public static final class style {
        public static final int GdxTheme = 2131230720;
        public static final int SplashTheme = 2131230721;
        public static final int Theme_IAPTheme = 2131230722;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 2130771968, 2130771969, 2130771970 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] LoadingImageView = { 2130771971, 2130771972, 2130771973 };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;

        public static final int[] SignInButton = { 2130771974, 2130771975, 2130771976 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
