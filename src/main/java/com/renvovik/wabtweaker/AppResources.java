/*
 * Holds a table of named int identifiers, grouped in the nested IdResources class, with no
 * behavior of its own. The values form one unbroken ascending run from 2131296256 to 2131296634,
 * and each int is distinct. The names are ordered by character code, so uppercase names come
 * before lowercase ones and digits come before underscores. Most fields get their value in their
 * declaration and are compile-time constants. The rest are blank finals that the static block at
 * the bottom fills in when IdResources is first initialized, and nothing changes after that.
 */
package com.renvovik.wabtweaker;

/**
 * AppResources is final and has no fields or methods of its own. It serves only as the enclosing
 * scope, so code names an identifier as AppResources.IdResources.name. Using IdResources does not
 * by itself initialize AppResources, because a static nested class has its own class
 * initialization.
 */
public final class AppResources
{
    /**
     * IdResources mixes two kinds of field. Fields with an initializer are constant variables, so
     * javac copies their values into every class that reads them; after one of those values is
     * edited, every class using it must be recompiled or it keeps the old number. Fields without
     * an initializer are read from this class at run time, which first runs the static block
     * below. Only the first kind may serve as switch case labels, because Java requires constant
     * expressions there.
     */
    public static final class IdResources
    {
        /**
         * The run starts here. In declaration order, each later field holds exactly one more than
         * the field above it, counting both inline values and those set in the static block. For
         * example, ALT is 2131296256, CTRL is 2131296257, and SHIFT, four places below ALT, is
         * 2131296260. Because the values strictly increase, no two names share a value, so each
         * value maps back to a single name.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296259;
        public static final int SHIFT = 2131296260;
        public static final int SYM = 2131296261;
        /**
         * Names sort by character code, not dictionary order. action0 comes before action_bar
         * because the digit '0' has a lower code than '_', and it takes 2131296262, six above ALT.
         * The uppercase names above precede every lowercase name for the same reason. To keep the
         * run unbroken, inserting a name at its sorted place would shift the value of every field
         * after it.
         */
        public static final int action0 = 2131296262;
        public static final int action_bar = 2131296263;
        public static final int action_bar_activity_content = 2131296264;
        public static final int action_bar_container = 2131296265;
        public static final int action_bar_root = 2131296266;
        public static final int action_bar_spinner = 2131296267;
        public static final int action_bar_subtitle = 2131296268;
        public static final int action_bar_title = 2131296269;
        public static final int action_container = 2131296270;
        public static final int action_context_bar = 2131296271;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_menu_divider = 2131296274;
        public static final int action_menu_presenter = 2131296275;
        public static final int action_mode_bar = 2131296276;
        public static final int action_mode_bar_stub = 2131296277;
        public static final int action_mode_close_button = 2131296278;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int activity_chooser_view_content = 2131296281;
        public static final int activity_mock = 2131296282;
        /**
         * adView_main_activity is the first blank final. It has no value here, and the static
         * block assigns 2131296283, which is one above activity_mock's 2131296282 and one below
         * add's 2131296284, so it sits in the run exactly where it is declared. Java requires each
         * blank static final to be assigned exactly once in a static initializer, so deleting its
         * assignment or adding a second one stops the class from compiling.
         */
        public static final int adView_main_activity;
        public static final int add = 2131296284;
        public static final int adjust_height = 2131296285;
        public static final int adjust_width = 2131296286;
        public static final int alertTitle = 2131296287;
        public static final int all = 2131296288;
        public static final int always = 2131296289;
        public static final int appCompatTextView = 2131296290;
        public static final int appNameLogoTextView = 2131296291;
        public static final int app_bar_layout = 2131296292;
        public static final int app_title_logo;
        public static final int async = 2131296294;
        public static final int auto = 2131296295;
        public static final int backup_container = 2131296296;
        public static final int banner = 2131296297;
        public static final int barrier = 2131296298;
        public static final int beginning = 2131296299;
        public static final int blocking = 2131296300;
        public static final int bottom = 2131296301;
        public static final int bottom_navigation;
        public static final int browser_actions_header_text = 2131296303;
        public static final int browser_actions_menu_item_icon = 2131296304;
        public static final int browser_actions_menu_item_text = 2131296305;
        public static final int browser_actions_menu_items = 2131296306;
        public static final int browser_actions_menu_view = 2131296307;
        public static final int buttonPanel = 2131296308;
        public static final int bypass_group_limit;
        public static final int cancel_action = 2131296310;
        /**
         * The twelve card_ fields from here to card_xposed are all blank finals. The static block
         * sets them to the consecutive values 2131296311 through 2131296322, one per line in the
         * same order, and center, right after them, resumes inline values at 2131296323.
         */
        public static final int card_alerter;
        public static final int card_changeloglib;
        public static final int card_colorpreferences;
        public static final int card_glide;
        public static final int card_libsu;
        public static final int card_libsuperuser;
        public static final int card_material_dialogs;
        public static final int card_okhttp3;
        public static final int card_photoview;
        public static final int card_qrgen;
        public static final int card_toasty;
        public static final int card_xposed;
        public static final int center = 2131296323;
        public static final int center_horizontal = 2131296324;
        public static final int center_vertical = 2131296325;
        public static final int chains = 2131296326;
        public static final int check_show_ads;
        public static final int checkbox = 2131296328;
        public static final int chg_headerDate = 2131296329;
        public static final int chg_headerVersion = 2131296330;
        public static final int chg_row = 2131296331;
        public static final int chg_rowheader = 2131296332;
        public static final int chg_text = 2131296333;
        public static final int chg_textbullet = 2131296334;
        public static final int chronometer = 2131296335;
        public static final int circle = 2131296336;
        public static final int circular = 2131296337;
        public static final int clip_horizontal = 2131296338;
        public static final int clip_vertical = 2131296339;
        public static final int collapseActionView = 2131296340;
        public static final int color_grid = 2131296341;
        public static final int color_view = 2131296342;
        public static final int container = 2131296343;
        public static final int content = 2131296344;
        public static final int contentContainer = 2131296345;
        public static final int contentPanel = 2131296346;
        public static final int coordinator = 2131296347;
        public static final int custom = 2131296348;
        public static final int customPanel = 2131296349;
        public static final int dark = 2131296350;
        public static final int decor_content_parent = 2131296351;
        public static final int default_activity_button = 2131296352;
        public static final int description = 2131296353;
        public static final int design_bottom_sheet = 2131296354;
        public static final int design_menu_item_action_area = 2131296355;
        public static final int design_menu_item_action_area_stub = 2131296356;
        public static final int design_menu_item_text = 2131296357;
        public static final int design_navigation_view = 2131296358;
        public static final int dimensions = 2131296359;
        public static final int direct = 2131296360;
        public static final int disableHome = 2131296361;
        /**
         * disable_all_button and disable_server_prefs are blank finals set to 2131296362 and
         * 2131296363. They come after disableHome at 2131296361 because 'H' sorts before '_'.
         * enable_all_button, three lines down, is likewise filled in by the static block.
         */
        public static final int disable_all_button;
        public static final int disable_server_prefs;
        public static final int doc_mb_limit_wrapper = 2131296364;
        public static final int dynamic = 2131296365;
        public static final int edit_query = 2131296366;
        public static final int enable_all_button;
        public static final int end = 2131296368;
        public static final int end_padder = 2131296369;
        public static final int enterAlways = 2131296370;
        public static final int enterAlwaysCollapsed = 2131296371;
        public static final int exitUntilCollapsed = 2131296372;
        public static final int expand_activities_button = 2131296373;
        public static final int expanded_menu = 2131296374;
        public static final int fill = 2131296375;
        public static final int fill_horizontal = 2131296376;
        public static final int fill_vertical = 2131296377;
        public static final int filled = 2131296378;
        public static final int fingerprint_container = 2131296379;
        public static final int fingerprint_description = 2131296380;
        public static final int fingerprint_icon = 2131296381;
        public static final int fingerprint_status = 2131296382;
        public static final int fixed = 2131296383;
        public static final int flAlertBackground = 2131296384;
        public static final int flClickShield = 2131296385;
        public static final int foldersTextView;
        public static final int forever = 2131296387;
        public static final int ghost_view = 2131296388;
        public static final int giphy_gif_provider;
        public static final int glide_custom_view_target_tag = 2131296390;
        public static final int gone = 2131296391;
        public static final int group_description_limit_wrapper = 2131296392;
        public static final int group_divider = 2131296393;
        public static final int group_subject_checkbox;
        public static final int groups = 2131296395;
        public static final int guidelineVertical = 2131296396;
        public static final int home = 2131296397;
        public static final int homeAsUp = 2131296398;
        public static final int horizontal = 2131296399;
        public static final int icon = 2131296400;
        public static final int icon_frame = 2131296401;
        public static final int icon_group = 2131296402;
        public static final int icon_only = 2131296403;
        public static final int ifRoom = 2131296404;
        public static final int image = 2131296405;
        public static final int imageView = 2131296406;
        public static final int info = 2131296407;
        /**
         * infoSettingsViewpager comes before info_changelog because 'S' sorts before '_'. The
         * info_ entries from here to info_version mix both kinds of field: info_coordinator_layout
         * (2131296411) and info_dev (2131296413) are set inline, while their neighbours come from
         * the static block. The run is therefore interleaved across both forms.
         */
        public static final int infoSettingsViewpager;
        public static final int info_changelog;
        public static final int info_check_version;
        public static final int info_coordinator_layout = 2131296411;
        public static final int info_credits;
        public static final int info_dev = 2131296413;
        public static final int info_donation_btc;
        public static final int info_donation_eth;
        public static final int info_donation_paypal;
        public static final int info_help_faq;
        public static final int info_help_twitter;
        public static final int info_help_website;
        public static final int info_privacy_policy;
        public static final int info_translators;
        public static final int info_version;
        public static final int invisible = 2131296423;
        public static final int italic = 2131296424;
        public static final int item_touch_helper_previous_elevation = 2131296425;
        public static final int ivIcon = 2131296426;
        public static final int labeled = 2131296427;
        public static final int large = 2131296428;
        public static final int largeLabel = 2131296429;
        public static final int left = 2131296430;
        public static final int light = 2131296431;
        /**
         * line1 and line3 hold neighbouring values, 2131296432 and 2131296433. The numbering
         * follows only the names that are present, so a gap in a name's suffix leaves no gap in
         * the values.
         */
        public static final int line1 = 2131296432;
        public static final int line3 = 2131296433;
        public static final int list = 2131296434;
        public static final int listMode = 2131296435;
        public static final int list_item = 2131296436;
        public static final int llButtonContainer = 2131296437;
        public static final int main_activity_parent = 2131296438;
        public static final int masked = 2131296439;
        public static final int md_buttonDefaultNegative = 2131296440;
        public static final int md_buttonDefaultNeutral = 2131296441;
        public static final int md_buttonDefaultPositive = 2131296442;
        public static final int md_colorA = 2131296443;
        public static final int md_colorALabel = 2131296444;
        public static final int md_colorAValue = 2131296445;
        public static final int md_colorB = 2131296446;
        public static final int md_colorBLabel = 2131296447;
        public static final int md_colorBValue = 2131296448;
        public static final int md_colorChooserCustomFrame = 2131296449;
        public static final int md_colorG = 2131296450;
        public static final int md_colorGLabel = 2131296451;
        public static final int md_colorGValue = 2131296452;
        public static final int md_colorIndicator = 2131296453;
        public static final int md_colorR = 2131296454;
        public static final int md_colorRLabel = 2131296455;
        public static final int md_colorRValue = 2131296456;
        public static final int md_content = 2131296457;
        public static final int md_contentListViewFrame = 2131296458;
        public static final int md_contentRecyclerView = 2131296459;
        public static final int md_contentScrollView = 2131296460;
        public static final int md_control = 2131296461;
        public static final int md_customViewFrame = 2131296462;
        public static final int md_grid = 2131296463;
        public static final int md_hexInput = 2131296464;
        public static final int md_icon = 2131296465;
        public static final int md_label = 2131296466;
        public static final int md_minMax = 2131296467;
        public static final int md_promptCheckbox = 2131296468;
        public static final int md_root = 2131296469;
        public static final int md_title = 2131296470;
        public static final int md_titleFrame = 2131296471;
        public static final int media_actions = 2131296472;
        public static final int media_mb_limit_wrapper = 2131296473;
        public static final int message = 2131296474;
        public static final int middle = 2131296475;
        public static final int mini = 2131296476;
        public static final int mobfoxBanner;
        public static final int mtrl_child_content_container = 2131296478;
        public static final int mtrl_internal_children_alpha_tag = 2131296479;
        public static final int multiply = 2131296480;
        public static final int navigation_chatManager = 2131296481;
        public static final int navigation_customizations = 2131296482;
        public static final int navigation_header_container = 2131296483;
        public static final int navigation_hidden_features = 2131296484;
        public static final int navigation_settings = 2131296485;
        public static final int navigation_tweaks = 2131296486;
        public static final int never = 2131296487;
        public static final int new_fingerprint_enrolled_description = 2131296488;
        /**
         * no_btn_id and ok_btn_id, six entries apart, get 2131296489 and 2131296495 from the
         * static block. The five inline constants between them take 2131296490 through 2131296494.
         */
        public static final int no_btn_id;
        public static final int none = 2131296490;
        public static final int normal = 2131296491;
        public static final int notification_background = 2131296492;
        public static final int notification_main_column = 2131296493;
        public static final int notification_main_column_container = 2131296494;
        public static final int ok_btn_id;
        public static final int outline = 2131296496;
        public static final int packed = 2131296497;
        public static final int parallax = 2131296498;
        public static final int parent = 2131296499;
        public static final int parentPanel = 2131296500;
        public static final int parent_matrix = 2131296501;
        public static final int password = 2131296502;
        public static final int password_description = 2131296503;
        public static final int pbProgress = 2131296504;
        public static final int percent = 2131296505;
        public static final int pin = 2131296506;
        public static final int progress_circular = 2131296507;
        public static final int progress_horizontal = 2131296508;
        public static final int radio = 2131296509;
        public static final int relative_credits_layout = 2131296510;
        public static final int reportBug = 2131296511;
        public static final int resolution_checkbox;
        public static final int right = 2131296513;
        public static final int right_icon = 2131296514;
        public static final int right_side = 2131296515;
        public static final int rootTextView;
        public static final int save_image_matrix = 2131296517;
        public static final int save_non_transition_alpha = 2131296518;
        public static final int save_scale_type = 2131296519;
        public static final int screen = 2131296520;
        public static final int scroll = 2131296521;
        public static final int scrollIndicatorDown = 2131296522;
        public static final int scrollIndicatorUp = 2131296523;
        public static final int scrollView = 2131296524;
        public static final int scrollable = 2131296525;
        public static final int scrollview_container = 2131296526;
        public static final int search_badge = 2131296527;
        public static final int search_bar = 2131296528;
        public static final int search_button = 2131296529;
        public static final int search_close_btn = 2131296530;
        public static final int search_edit_frame = 2131296531;
        public static final int search_go_btn = 2131296532;
        public static final int search_mag_icon = 2131296533;
        public static final int search_plate = 2131296534;
        public static final int search_src_text = 2131296535;
        public static final int search_voice_btn = 2131296536;
        /**
         * The three seekBar_ fields are blank finals assigned 2131296537 through 2131296539. They
         * precede seekbar at 2131296540 because uppercase 'B' has a lower code than lowercase 'b'.
         */
        public static final int seekBar_doc_mb_limit;
        public static final int seekBar_group_description_limit;
        public static final int seekBar_media_mb_limit;
        public static final int seekbar = 2131296540;
        public static final int seekbar_value = 2131296541;
        public static final int select_dialog_listview = 2131296542;
        public static final int selected = 2131296543;
        public static final int sendSuggestions = 2131296544;
        public static final int shareApp = 2131296545;
        public static final int shortcut = 2131296546;
        public static final int showAll = 2131296547;
        public static final int showCustom = 2131296548;
        public static final int showHome = 2131296549;
        public static final int showTitle = 2131296550;
        public static final int smallLabel = 2131296551;
        public static final int snackbar_action = 2131296552;
        public static final int snackbar_text = 2131296553;
        public static final int snap = 2131296554;
        public static final int spacer = 2131296555;
        public static final int spinner = 2131296556;
        public static final int split_action_bar = 2131296557;
        public static final int spread = 2131296558;
        public static final int spread_inside = 2131296559;
        public static final int square = 2131296560;
        public static final int src_atop = 2131296561;
        public static final int src_in = 2131296562;
        public static final int src_over = 2131296563;
        public static final int standard = 2131296564;
        public static final int start = 2131296565;
        public static final int status_bar_latest_event_content = 2131296566;
        /**
         * status_quality and status_video_limit are blank finals set to 2131296567 and 2131296568.
         * They fall between the inline status_bar_latest_event_content at 2131296566 and stretch
         * at 2131296569, since 'b' sorts before 'q' and 'q' before 'v'.
         */
        public static final int status_quality;
        public static final int status_video_limit;
        public static final int stretch = 2131296569;
        public static final int submenuarrow = 2131296570;
        public static final int submit_area = 2131296571;
        public static final int switchWidget = 2131296572;
        /**
         * The seven switch_ fields from switch_admin_tools_groups to switch_stickers are blank
         * finals assigned 2131296573 through 2131296579. The similarly named view_ fields further
         * down are inline constants at 2131296620 through 2131296627, so only the view_ ones can
         * appear as switch case labels.
         */
        public static final int switch_admin_tools_groups;
        public static final int switch_forwarded_alert;
        public static final int switch_gifs_categories;
        public static final int switch_product_catalog;
        public static final int switch_search_in_doodle;
        public static final int switch_shake_report;
        public static final int switch_stickers;
        public static final int tabMode = 2131296580;
        public static final int tabs;
        public static final int tag_transition_group = 2131296582;
        public static final int tagbanner = 2131296583;
        public static final int tenor_gif_provider;
        public static final int text = 2131296585;
        public static final int text2 = 2131296586;
        public static final int textSpacerNoButtons = 2131296587;
        public static final int textSpacerNoTitle = 2131296588;
        public static final int textView1 = 2131296589;
        public static final int text_input_password_toggle = 2131296590;
        public static final int textinput_counter = 2131296591;
        public static final int textinput_error = 2131296592;
        public static final int textinput_helper_text = 2131296593;
        public static final int time = 2131296594;
        public static final int title = 2131296595;
        public static final int titleDividerNoCustom = 2131296596;
        public static final int title_template = 2131296597;
        public static final int toast_icon = 2131296598;
        public static final int toast_root = 2131296599;
        public static final int toast_text = 2131296600;
        /**
         * toolbar is a blank final set to 2131296601 by the static block. Its neighbours
         * toast_text and top are constants, but code comparing against toolbar reads the field at
         * run time.
         */
        public static final int toolbar;
        public static final int top = 2131296602;
        public static final int topPanel = 2131296603;
        public static final int touch_outside = 2131296604;
        public static final int transition_current_scene = 2131296605;
        public static final int transition_layout_save = 2131296606;
        public static final int transition_position = 2131296607;
        public static final int transition_scene_layoutid_cache = 2131296608;
        public static final int transition_transform = 2131296609;
        public static final int tutorial = 2131296610;
        public static final int tvText = 2131296611;
        public static final int tvTitle = 2131296612;
        public static final int uniform = 2131296613;
        public static final int unlabeled = 2131296614;
        public static final int up = 2131296615;
        public static final int updatesTextView;
        public static final int useLogo = 2131296617;
        public static final int use_fingerprint_in_future_check = 2131296618;
        public static final int view = 2131296619;
        public static final int view_admin_tools_groups = 2131296620;
        public static final int view_forwarded_alert = 2131296621;
        public static final int view_gifs_categories = 2131296622;
        public static final int view_offset_helper = 2131296623;
        public static final int view_product_catalog = 2131296624;
        public static final int view_search_in_doodle = 2131296625;
        public static final int view_shake_report = 2131296626;
        public static final int view_stickers = 2131296627;
        public static final int viewpager;
        public static final int visible = 2131296629;
        public static final int webView;
        public static final int wide = 2131296631;
        public static final int withText = 2131296632;
        public static final int wrap = 2131296633;
        /**
         * wrap_content, at 2131296634, ends the run. That gives 379 fields in all, since
         * 2131296634 minus 2131296256 is 378. To keep the run unbroken, a field sorting after it
         * would take 2131296635.
         */
        public static final int wrap_content = 2131296634;

        /**
         * This block runs once, when IdResources is first initialized, for example on the first
         * read of any blank final field. Reading an inline constant from another class does not
         * trigger it, because that value was copied in at compile time. Its 59 assignments follow
         * the same sorted order as the declarations, from adView_main_activity to webView, so each
         * declaration can be matched to exactly one line here.
         */
        static
        {
            // Each value here must match the place its field takes in the run.
            // adView_main_activity sits between activity_mock and add, so it takes 2131296283. A
            // wrong number would still compile but could duplicate another identifier, because the
            // compiler only checks that each field is assigned once.
            adView_main_activity = 2131296283;
            app_title_logo = 2131296293;
            bottom_navigation = 2131296302;
            bypass_group_limit = 2131296309;
            card_alerter = 2131296311;
            card_changeloglib = 2131296312;
            card_colorpreferences = 2131296313;
            card_glide = 2131296314;
            card_libsu = 2131296315;
            card_libsuperuser = 2131296316;
            card_material_dialogs = 2131296317;
            card_okhttp3 = 2131296318;
            card_photoview = 2131296319;
            card_qrgen = 2131296320;
            card_toasty = 2131296321;
            card_xposed = 2131296322;
            check_show_ads = 2131296327;
            disable_all_button = 2131296362;
            disable_server_prefs = 2131296363;
            enable_all_button = 2131296367;
            foldersTextView = 2131296386;
            giphy_gif_provider = 2131296389;
            group_subject_checkbox = 2131296394;
            infoSettingsViewpager = 2131296408;
            info_changelog = 2131296409;
            info_check_version = 2131296410;
            info_credits = 2131296412;
            info_donation_btc = 2131296414;
            info_donation_eth = 2131296415;
            info_donation_paypal = 2131296416;
            info_help_faq = 2131296417;
            info_help_twitter = 2131296418;
            info_help_website = 2131296419;
            info_privacy_policy = 2131296420;
            info_translators = 2131296421;
            info_version = 2131296422;
            mobfoxBanner = 2131296477;
            no_btn_id = 2131296489;
            ok_btn_id = 2131296495;
            resolution_checkbox = 2131296512;
            rootTextView = 2131296516;
            seekBar_doc_mb_limit = 2131296537;
            seekBar_group_description_limit = 2131296538;
            seekBar_media_mb_limit = 2131296539;
            status_quality = 2131296567;
            status_video_limit = 2131296568;
            switch_admin_tools_groups = 2131296573;
            switch_forwarded_alert = 2131296574;
            switch_gifs_categories = 2131296575;
            switch_product_catalog = 2131296576;
            switch_search_in_doodle = 2131296577;
            switch_shake_report = 2131296578;
            switch_stickers = 2131296579;
            tabs = 2131296581;
            tenor_gif_provider = 2131296584;
            toolbar = 2131296601;
            updatesTextView = 2131296616;
            viewpager = 2131296628;
            // webView is the last blank final and gets 2131296630. That is one above the inline
            // visible at 2131296629 and one below wide at 2131296631.
            webView = 2131296630;
        }
    }
}
