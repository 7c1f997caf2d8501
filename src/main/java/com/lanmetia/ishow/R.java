package com.lanmetia.ishow;

public final class R {
    public static final class anim {
        public static final int loader_circle_path = 0x7f050012;
        public static final int loader_circle_scale = 0x7f050013;
    }

    public static final class array {
        public static final int blush_colors = 0x7f0f0000;
        public static final int cosmetic_option = 2131689473;
        public static final int eye_brow_colors = 2131689474;
        public static final int eye_lash_colors = 2131689475;
        public static final int eye_shadow_colors = 2131689476;
        public static final int iris_colors = 2131689477;
        public static final int lip_colors = 2131689478;
    }

    public static final class attr {
        public static final int pointerHaloRadius = 2130772016;
        public static final int pointerRadius = 2130772017;
        public static final int show_fps = 2130772228;
        public static final int camera_id = 2130772229;
        public static final int aspectRatioX = 2130772189;
        public static final int aspectRatioY = 2130772190;
        public static final int layout = 2130772258;
        public static final int mode = 2130772259;
        public static final int color = 2130772260;
        public static final int enableAlpha = 2130772261;
        public static final int guideline = 2130772273;
        public static final int guidelineType = 2130772274;
        public static final int guidelineThickness = 2130772275;
        public static final int guidelineColor = 2130772276;
        public static final int cropScaleType = 2130772277;
        public static final int cropShape = 2130772278;
        public static final int autoZoomEnabled = 2130772279;
        public static final int maxZoom = 2130772280;
        public static final int aspectRatioFixed = 2130772281;
        public static final int cropAspectRatioX = 2130772282;
        public static final int cropAspectRatioY = 2130772283;
        public static final int cropInitialCropWindowPaddingRatio = 2130772284;
        public static final int cropBorderLineThickness = 2130772285;
        public static final int cropBorderLineColor = 2130772286;
        public static final int cropBorderCornerThickness = 2130772287;
        public static final int cropBorderCornerOffset = 2130772288;
        public static final int cropBorderCornerLength = 2130772289;
        public static final int cropBorderCornerColor = 2130772290;
        public static final int backgroundColor = 2130772291;
        public static final int cropSnapRadius = 2130772292;
        public static final int cropTouchRadius = 2130772293;
        public static final int cropShowCropOverlay = 2130772294;
        public static final int cropShowProgressBar = 2130772295;
        public static final int cropMinCropWindowWidth = 2130772296;
        public static final int cropMinCropWindowHeight = 2130772297;
        public static final int cropMinCropResultWidthPX = 2130772298;
        public static final int cropMinCropResultHeightPX = 2130772299;
        public static final int cropMaxCropResultWidthPX = 2130772300;
        public static final int cropMaxCropResultHeightPX = 2130772301;
        public static final int showOvalCropFrame = 2130772302;
        public static final int ovalDimmedLayer = 2130772303;
        public static final int dimmedColor = 2130772304;
        public static final int gridStrokeSize = 2130772305;
        public static final int gridColor = 2130772306;
        public static final int gridRowCount = 2130772307;
        public static final int gridColumnCount = 2130772308;
        public static final int showGrid = 2130772309;
        public static final int frameStrokeSize = 2130772310;
        public static final int frameColor = 2130772311;
        public static final int showFrame = 2130772312;
        public static final int colorPickerStyle = 2130772430;
        public static final int colorPickerDialogTheme = 2130772431;
        public static final int nailBarStyle = 2130772432;
        public static final int horizontalProgressWheelViewStyle = 2130772433;
        public static final int min = 2130772347;
        public static final int max = 2130772348;
        public static final int steps = 2130772349;
        public static final int lowSideColor = 2130772350;
        public static final int highSideColor = 2130772351;
        public static final int circleColor = 2130772352;
        public static final int nailColor = 2130772353;
        public static final int barThickness = 2130772354;
        public static final int circleRadius = 2130772355;
        public static final int nailRadius = 2130772356;
        public static final int progressLineColor = 2130772330;
        public static final int middleLineColor = 2130772331;
        public static final int lineWidth = 2130772332;
        public static final int lineHeight = 2130772333;
        public static final int lineMargin = 2130772334;
    }

    public static final class color {
        public static final int CropImageView_default_logo = 2131623940;
        public static final int crop_background = 2131623996;
        public static final int crop_foreground = 2131623997;
        public static final int crop_statusbar = 2131623998;
        public static final int crop_toolbar = 2131623999;
        public static final int crop_toolbar_widget = 2131624000;
        public static final int crop_widget = 2131624001;
        public static final int crop_widget_active = 2131624002;
        public static final int collage_background = 2131623984;
        public static final int charming_red = 2131623983;
        public static final int selector_radio_button = 2131624150;

        // filter colors
        public static final int filter_color_blue = 2131624022;
        public static final int filter_color_blue_dark = 2131624023;
        public static final int filter_color_blue_dark_dark = 2131624024;
        public static final int filter_color_brown = 2131624025;
        public static final int filter_color_brown_dark = 2131624026;
        public static final int filter_color_brown_light = 2131624027;
        public static final int filter_color_green_dark = 2131624028;
        public static final int filter_color_grey_light = 2131624029;
        public static final int filter_color_orange = 2131624030;
        public static final int filter_color_pink = 2131624031;
        public static final int filter_color_red = 2131624032;
        public static final int filter_color_red_dark = 2131624033;
        public static final int filter_color_yellow_dark = 2131624034;

        public static final int CropImageView_default_crop_frame = 2131623937;
        public static final int CropImageView_default_crop_grid = 2131623938;
        public static final int CropImageView_default_dimmed = 2131623939;
        public static final int HorizontalProgressWheelView_middleLine = 2131623941;
        public static final int HorizontalProgressWheelView_progressLine = 2131623942;
        public static final int NailBar_circleColor = 2131623943;
        public static final int NailBar_highSideColor = 2131623944;
        public static final int NailBar_lowSideColor = 2131623945;
        public static final int NailBar_nailColor = 2131623946;
        public static final int blue_accent = 2131623963;
        public static final int blue_primary = 2131623964;
        public static final int blue_primary_dark = 2131623965;
        public static final int brown_accent = 2131623972;
        public static final int brown_primary = 2131623973;
        public static final int brown_primary_dark = 2131623974;
        public static final int deep_purple_accent = 2131624003;
        public static final int deep_purple_primary = 2131624004;
        public static final int deep_purple_primary_dark = 2131624005;
        public static final int gray_accent = 2131624037;
        public static final int gray_primary = 2131624038;
        public static final int gray_primary_dark = 2131624039;
        public static final int green_accent = 2131624042;
        public static final int green_divider = 2131624043;
        public static final int green_icons = 2131624044;
        public static final int green_primary = 2131624045;
        public static final int green_primary_dark = 2131624046;
        public static final int green_primary_light = 2131624047;
        public static final int green_text_color_primary = 2131624048;
        public static final int green_text_color_secondary = 2131624049;
        public static final int pink_orange_accent = 2131624073;
        public static final int pink_orange_divider = 2131624074;
        public static final int pink_orange_icons = 2131624075;
        public static final int pink_orange_primary = 2131624076;
        public static final int pink_orange_primary_dark = 2131624077;
        public static final int pink_orange_primary_light = 2131624078;
        public static final int pink_orange_text_color_primary = 2131624079;
        public static final int pink_orange_text_color_secondary = 2131624080;
        public static final int primary_background = 2131624081;
        public static final int primary_text = 2131624086;
        public static final int red_accent = 2131624091;
        public static final int red_primary = 2131624094;
        public static final int red_primary_dark = 2131624095;
        public static final int sky_blue = 2131624104;
        public static final int text_color_primary = 2131624109;
        public static final int text_color_secondary = 2131624110;
        public static final int text_gray = 2131624111;
        public static final int text_highlight = 2131624112;
        public static final int yellow_accent = 2131624117;
        public static final int yellow_primary = 2131624118;
        public static final int yellow_primary_dark = 2131624119;
    }

    public static final class dimen {
        public static final int CropActivity_wrapper_rotate_button_size = 2131361823;
        public static final int CropImage_divider_shadow_height = 2131361829;
        public static final int CropImage_wrapper_controls_height = 2131361830;
        public static final int CropImage_wrapper_states_height = 2131361831;
        public static final int activity_horizontal_margin = 2131361821;
        public static final int activity_vertical_margin = 2131361895;
        public static final int color_brick_height = 2131361900;
        public static final int color_brick_width = 2131361901;
        public static final int color_picker_band_width = 2131361902;
        public static final int color_picker_cursor_size = 2131361903;
        public static final int color_picker_height = 2131361904;
        public static final int color_picker_space = 2131361905;
        public static final int crop_frame_padding = 2131361906;
        public static final int progress_size = 2131361961;
        public static final int seekbar_button_height = 2131361962;
        public static final int seekbar_gradient_seek_bar_line_width = 2131361963;
        public static final int seekbar_layout_height = 2131361964;
        public static final int seekbar_line_width = 2131361965;
        public static final int seekbar_margin_left = 2131361966;
        public static final int seekbar_margin_right = 2131361967;
        public static final int seekbar_nail_radius = 2131361968;
        public static final int seekbar_nail_stroke_width = 2131361969;
        public static final int seekbar_progress_height = 2131361970;
        public static final int seekbar_thumb_offset = 2131361971;
        public static final int seekbar_thumb_radius = 2131361972;
        public static final int text_size_big = 2131361973;
        public static final int text_size_normal = 2131361974;
        public static final int text_size_small = 2131361975;

        public static final int AspectRatioTextView_dotSize = 2131361822;
        public static final int CropImageView_default_crop_frame_stoke_width = 2131361824;
        public static final int CropImageView_default_crop_grid_stoke_width = 2131361825;
        public static final int CropImageView_default_crop_rect_corner_touch_area_line_length = 2131361826;
        public static final int CropImageView_default_crop_rect_corner_touch_threshold = 2131361827;
        public static final int CropImageView_default_crop_rect_min_size = 2131361828;
        public static final int HorizontalProgressWheelView_lineHeight = 2131361832;
        public static final int HorizontalProgressWheelView_lineMargin = 2131361833;
        public static final int HorizontalProgressWheelView_lineWidth = 2131361834;
        public static final int NailBar_barThickness = 2131361835;
        public static final int NailBar_circleRadius = 2131361836;
        public static final int NailBar_nailRadius = 2131361837;
    }

    public static final class drawable {
        public static final int blush = 2130837613;
        public static final int blush_default = 2130837614;
        public static final int circle = 2130837650;
        public static final int eye_brow = 2130837704;
        public static final int eye_brow_mask_00 = 2130837706;
        public static final int eye_brow_default = 2130837705;
        public static final int eye_lash = 2130837736;
        public static final int eye_lash_00 = 2130837749;
        public static final int eye_lash_default = 2130837759;
        public static final int eye_shadow = 2130837766;
        public static final int eye_shadow_001 = 2130837779;
        public static final int eye_shadow_default = 2130837809;
        public static final int iris = 2130837851;
        public static final int iris_000 = 2130837852;
        public static final int iris_default = 2130837853;
        public static final int lip = 2130837857;
        public static final int lookup_amatorka = 2130837887;
        public static final int blusher01 = 0x7f020076;

        public static final int ic_launcher = 2130837843;
        public static final int picture_unavailable = 2130837902;
        public static final int thumb_eye_brow_00 = 2130838052;
        public static final int thumb_eye_brow_27 = 2130838053;
        public static final int thumb_eye_lash_00 = 2130838054;
        public static final int thumb_eye_lash_09 = 2130838055;
        public static final int thumb_eye_shadow_00 = 2130838056;
        public static final int thumb_eye_shadow_09 = 2130838057;
        public static final int thumb_iris_00 = 2130838058;
        public static final int thumb_iris_08 = 2130838059;

        public static final int back = 2130837604;
        public static final int back_normal = 2130837605;
        public static final int back_pressed = 2130837606;
        public static final int beard = 2130837607;
        public static final int beard_default = 2130837608;
        public static final int beard_pressed = 2130837609;
        public static final int beard_selected = 2130837610;
        public static final int blush_mask_00 = 2130837615;
        public static final int blush_mask_01 = 2130837616;
        public static final int blush_mask_02 = 2130837617;
        public static final int blush_mask_03 = 2130837618;
        public static final int blush_mask_04 = 2130837619;
        public static final int blush_pressed = 2130837620;
        public static final int blush_selected = 2130837621;
        public static final int blusher02 = 2130837623;
        public static final int blusher03 = 2130837624;
        public static final int blusher04 = 2130837625;
        public static final int blusher05 = 2130837626;
        public static final int blusher06 = 2130837627;
        public static final int blusher07 = 2130837628;
        public static final int blusher08 = 2130837629;
        public static final int blusher09 = 2130837630;
        public static final int blusher10 = 2130837631;
        public static final int blusher11 = 2130837632;
        public static final int blusher12 = 2130837633;
        public static final int blusher13 = 2130837634;
        public static final int blusher14 = 2130837635;
        public static final int blusher15 = 2130837636;
        public static final int blusher16 = 2130837637;
        public static final int blusher17 = 2130837638;
        public static final int blusher18 = 2130837639;
        public static final int blusher19 = 2130837640;
        public static final int blusher20 = 2130837641;
        public static final int button_normal = 2130837648;
        public static final int color_picker_arrow_right = 2130837651;
        public static final int color_picker_cursor = 2130837652;
        public static final int color_picker_hue = 2130837653;
        public static final int color_picker_target = 2130837654;
        public static final int crop = 2130837674;
        public static final int crop_shadow_upside = 2130837675;
        public static final int done = 2130837682;
        public static final int eye_brow_mask_01 = 2130837707;
        public static final int eye_brow_mask_02 = 2130837708;
        public static final int eye_brow_mask_03 = 2130837709;
        public static final int eye_brow_mask_04 = 2130837710;
        public static final int eye_brow_mask_05 = 2130837711;
        public static final int eye_brow_mask_06 = 2130837712;
        public static final int eye_brow_mask_07 = 2130837713;
        public static final int eye_brow_mask_08 = 2130837714;
        public static final int eye_brow_mask_09 = 2130837715;
        public static final int eye_brow_mask_10 = 2130837716;
        public static final int eye_brow_mask_11 = 2130837717;
        public static final int eye_brow_mask_12 = 2130837718;
        public static final int eye_brow_mask_13 = 2130837719;
        public static final int eye_brow_mask_14 = 2130837720;
        public static final int eye_brow_mask_15 = 2130837721;
        public static final int eye_brow_mask_16 = 2130837722;
        public static final int eye_brow_mask_17 = 2130837723;
        public static final int eye_brow_mask_18 = 2130837724;
        public static final int eye_brow_mask_19 = 2130837725;
        public static final int eye_brow_mask_20 = 2130837726;
        public static final int eye_brow_mask_21 = 2130837727;
        public static final int eye_brow_mask_22 = 2130837728;
        public static final int eye_brow_mask_23 = 2130837729;
        public static final int eye_brow_mask_24 = 2130837730;
        public static final int eye_brow_mask_25 = 2130837731;
        public static final int eye_brow_mask_26 = 2130837732;
        public static final int eye_brow_mask_27 = 2130837733;
        public static final int eye_brow_pressed = 2130837734;
        public static final int eye_brow_selected = 2130837735;
        public static final int eye_lash01 = 2130837737;
        public static final int eye_lash02 = 2130837738;
        public static final int eye_lash03 = 2130837739;
        public static final int eye_lash04 = 2130837740;
        public static final int eye_lash05 = 2130837741;
        public static final int eye_lash06 = 2130837742;
        public static final int eye_lash07 = 2130837743;
        public static final int eye_lash08 = 2130837744;
        public static final int eye_lash09 = 2130837745;
        public static final int eye_lash10 = 2130837746;
        public static final int eye_lash11 = 2130837747;
        public static final int eye_lash12 = 2130837748;
        public static final int eye_lash_01 = 2130837750;
        public static final int eye_lash_02 = 2130837751;
        public static final int eye_lash_03 = 2130837752;
        public static final int eye_lash_04 = 2130837753;
        public static final int eye_lash_05 = 2130837754;
        public static final int eye_lash_06 = 2130837755;
        public static final int eye_lash_07 = 2130837756;
        public static final int eye_lash_08 = 2130837757;
        public static final int eye_lash_09 = 2130837758;
        public static final int eye_lash_pressed = 2130837760;
        public static final int eye_lash_selected = 2130837761;
        public static final int eye_line = 2130837762;
        public static final int eye_line_default = 2130837763;
        public static final int eye_line_pressed = 2130837764;
        public static final int eye_line_selected = 2130837765;
        public static final int eye_shadow01 = 2130837767;
        public static final int eye_shadow02 = 2130837768;
        public static final int eye_shadow03 = 2130837769;
        public static final int eye_shadow04 = 2130837770;
        public static final int eye_shadow05 = 2130837771;
        public static final int eye_shadow06 = 2130837772;
        public static final int eye_shadow07 = 2130837773;
        public static final int eye_shadow08 = 2130837774;
        public static final int eye_shadow09 = 2130837775;
        public static final int eye_shadow10 = 2130837776;
        public static final int eye_shadow11 = 2130837777;
        public static final int eye_shadow12 = 2130837778;
        public static final int eye_shadow_002 = 2130837780;
        public static final int eye_shadow_003 = 2130837781;
        public static final int eye_shadow_011 = 2130837782;
        public static final int eye_shadow_012 = 2130837783;
        public static final int eye_shadow_013 = 2130837784;
        public static final int eye_shadow_021 = 2130837785;
        public static final int eye_shadow_022 = 2130837786;
        public static final int eye_shadow_023 = 2130837787;
        public static final int eye_shadow_031 = 2130837788;
        public static final int eye_shadow_032 = 2130837789;
        public static final int eye_shadow_033 = 2130837790;
        public static final int eye_shadow_041 = 2130837791;
        public static final int eye_shadow_042 = 2130837792;
        public static final int eye_shadow_043 = 2130837793;
        public static final int eye_shadow_051 = 2130837794;
        public static final int eye_shadow_052 = 2130837795;
        public static final int eye_shadow_053 = 2130837796;
        public static final int eye_shadow_061 = 2130837797;
        public static final int eye_shadow_062 = 2130837798;
        public static final int eye_shadow_063 = 2130837799;
        public static final int eye_shadow_071 = 2130837800;
        public static final int eye_shadow_072 = 2130837801;
        public static final int eye_shadow_073 = 2130837802;
        public static final int eye_shadow_081 = 2130837803;
        public static final int eye_shadow_082 = 2130837804;
        public static final int eye_shadow_083 = 2130837805;
        public static final int eye_shadow_091 = 2130837806;
        public static final int eye_shadow_092 = 2130837807;
        public static final int eye_shadow_093 = 2130837808;
        public static final int eye_shadow_pressed = 2130837810;
        public static final int eye_shadow_selected = 2130837811;
        public static final int ic_seekbar_smallsize_thumb_light_normal = 2130837844;
        public static final int ic_seekbar_smallsize_thumb_light_pressed = 2130837845;
        public static final int ic_seekbar_thumb_light_normal = 2130837846;
        public static final int ic_seekbar_thumb_light_pressed = 2130837847;
        public static final int ic_seekbar_thumb_normal = 2130837848;
        public static final int ic_seekbar_thumb_pressed = 2130837849;
        public static final int iris_pressed = 2130837854;
        public static final int iris_selected = 2130837855;
        public static final int lip_default = 2130837858;
        public static final int lip_pressed = 2130837859;
        public static final int lip_selected = 2130837860;
        public static final int ratio_16_9 = 2130837969;
        public static final int ratio_16_9_normal = 2130837970;
        public static final int ratio_16_9_pressed = 2130837971;
        public static final int ratio_1_1 = 2130837972;
        public static final int ratio_1_1_normal = 2130837973;
        public static final int ratio_1_1_pressed = 2130837974;
        public static final int ratio_2_3 = 2130837975;
        public static final int ratio_2_3_normal = 2130837976;
        public static final int ratio_2_3_pressed = 2130837977;
        public static final int ratio_3_2 = 2130837978;
        public static final int ratio_3_2_normal = 2130837979;
        public static final int ratio_3_2_pressed = 2130837980;
        public static final int ratio_3_4 = 2130837981;
        public static final int ratio_3_4_normal = 2130837982;
        public static final int ratio_3_4_pressed = 2130837983;
        public static final int ratio_4_3 = 2130837984;
        public static final int ratio_4_3_normal = 2130837985;
        public static final int ratio_4_3_pressed = 2130837986;
        public static final int ratio_9_16 = 2130837987;
        public static final int ratio_9_16_normal = 2130837988;
        public static final int ratio_9_16_pressed = 2130837989;
        public static final int ratio_free = 2130837990;
        public static final int ratio_free_normal = 2130837991;
        public static final int ratio_free_pressed = 2130837992;
        public static final int reset = 2130837993;
        public static final int rotate = 2130837995;
        public static final int rotate_90 = 2130837996;
        public static final int round_rect = 2130837997;
        public static final int save = 2130838005;
        public static final int save_disabled = 2130838006;
        public static final int save_normal = 2130838007;
        public static final int save_pressed = 2130838008;
        public static final int scale = 2130838009;
        public static final int seekbar_bg = 2130838010;
        public static final int seekbar_bg_light = 2130838011;
        public static final int seekbar_primary_progress = 2130838012;
        public static final int seekbar_progress = 2130838013;
        public static final int seekbar_thumb = 2130838014;
        public static final int seekbar_transparent_bg = 2130838015;
        public static final int tile = 2130838060;
        public static final int transparent = 2130838066;
        public static final int vector_loader = 2130838069;
        public static final int vector_loader_animated = 2130838070;
    }

    public static final class id {

        public static final int alpha = 2131755175;
        public static final int alpha_cursor = 2131755174;
        public static final int back = 2131755059;
        public static final int band = 2131755173;
        public static final int band_cursor = 2131755172;
        public static final int blush = 2131755315;
        public static final int center = 2131755062;
        public static final int color_picker = 2131755180;
        public static final int eye_brow = 2131755314;
        public static final int eye_lash = 2131755311;
        public static final int eye_shadow = 2131755312;
        public static final int iris = 2131755313;
        public static final int lip = 2131755316;
        public static final int logo = 2131755167;
        public static final int ucrop_frame = 2131755165;
        public static final int wrapper_controls = 2131755166;
        public static final int wrapper_states = 2131755183;
        public static final int new_color = 2131755179;
        public static final int old_color = 2131755178;
        public static final int state = 2131755177;
        public static final int overlay = 2131755176;
        public static final int weight = 2131755305;
        public static final int reset = 2131755304;
        public static final int mark = 2131755306;
        public static final int film_strip = 2131755294;
        public static final int collage = 2131755297;
        public static final int effect = 2131755302;
        public static final int color = 2131755300;
        public static final int size = 2131755303;
        public static final int makeup = 2131755301;
        public static final int crop = 2131755298;
        public static final int camera = 2131755299;
        public static final int thumbnails = 2131755295;
        public static final int square = 2131755170;
        public static final int spinner = 2131755307;
        public static final int styles = 2131755308;

        public static final int layout_aspect_ratio = 2131755184;
        public static final int aspect_ratios = 2131755185;

        public static final int ratio_1_1 = 2131755187;
        public static final int ratio_2_3 = 2131755188;
        public static final int ratio_3_4 = 2131755189;
        public static final int ratio_9_16 = 2131755190;
        public static final int ratio_3_2 = 2131755191;
        public static final int ratio_4_3 = 2131755192;
        public static final int ratio_16_9 = 2131755193;

        public static final int free = 2131755186;
        public static final int layout_rotate_wheel = 2131755194;
        public static final int layout_scale_wheel = 2131755195;

        public static final int state_scale = 2131755196;
        public static final int state_rotate = 2131755200;
        public static final int state_aspect_ratio = 2131755198;

        public static final int image_view_state_scale = 2131755197;
        public static final int image_view_state_rotate = 2131755201;
        public static final int image_view_state_aspect_ratio = 2131755199;

        public static final int text_view_scale = 2131755206;
        public static final int text_view_rotate = 2131755202;

        public static final int scale_scroll_wheel = 2131755207;
        public static final int rotate_scroll_wheel = 2131755203;

        public static final int wrapper_reset_rotate = 2131755204;
        public static final int wrapper_rotate_by_angle = 2131755205;

        public static final int ucrop = 2131755168;
        public static final int ucrop_photobox = 2131755164;
        public static final int container = 2131755212;
        public static final int image_view_crop = 2131755208;

        public static final int loader = 2131755355;
        public static final int save = 2131755354;

        public static final int view_overlay = 2131755209;

        public static final int onTouch = 2131755084;

        public static final int off = 2131755082;
        public static final int on = 2131755083;

        public static final int front = 2131755060;
        public static final int image = 2131755119;
        public static final int title = 2131755123;
        public static final int primary = 2131755309;

        public static final int gallery = 2131755290;
        public static final int regions = 2131755310;

        public static final int start_collaging = 2131755293;

        public static final int picture_selection_info = 2131755292;
        public static final int picture_unavailable = 2131755291;

        ///////////////////////////////////////////////////////////////////////
        // CropImageView
        ///////////////////////////////////////////////////////////////////////
        public static final int diagonalLine = 2131755086;
        public static final int centerLine = 2131755085;

        public static final int centerCrop = 2131755090;
        public static final int centerInside = 2131755091;
        public static final int fitCenter = 2131755092;

        public static final int diamond = 2131755093;
        public static final int star = 2131755096;
        public static final int oval = 2131755094;
        public static final int rectangle = 2131755095;

        public static final int any = 2131755058;
        public static final int goldenSection = 2131755087;
        public static final int ruleOfThirds = 2131755089;
        public static final int ruleOfFifths = 2131755088;

        ///////////////////////////////////////////////////////////////////////
        // ColorPicker
        ///////////////////////////////////////////////////////////////////////
        public static final int square_target = 2131755171;
        public static final int square_hv_s = 2131755076;
        public static final int square_hs_v = 2131755075;
        public static final int square_sv_h = 2131755077;

        public static final int circle_hs_v = 2131755074;
        public static final int circle_hs_l = 2131755073;
    }

    public static final class integer {
        public static final int anim_loading_time = 0x7f0d0003;
    }

    public static final class layout {
        public static final int activity_image_crop = 2130968603;
        public static final int color_picker = 2130968606;
        public static final int color_picker_dialog = 2130968607;
        public static final int crop_controls = 2130968609;
        public static final int crop_layout_rotate_wheel = 2130968610;
        public static final int crop_layout_scale_wheel = 2130968611;
        public static final int crop_view = 2130968612;
        public static final int title_bar = 2130968663;

        public static final int gallery_activity = 2130968635;
        public static final int gallery_item = 2130968636;
        public static final int main_activity = 2130968638;
        public static final int makeup_activity = 2130968639;
    }

    public static final class menu {
        public static final int header = 2131886081;
        public static final int image_crop_activity = 2131886082;
    }

    public static final class mipmap {
        public static final int checkbox_normal = 2130903081;
        public static final int checkbox_selected = 2130903082;
        public static final int ic_launcher = 2130903121;
    }

    public static final class plurals {
        public static final int picture_selection_info = 2131820544;
    }

    public static final class raw {
        public static final int haarcascade_frontalface_alt2 = 2131230720	;
        public static final int haarcascade_mcs_lefteye = 2131230721;
        public static final int haarcascade_mcs_mouth	= 2131230722;
        public static final int haarcascade_mcs_righteye = 2131230723;

        public static final int tone_cuver_sample = 2131230725;
    }

    public static final class string {
        public static final int app_name = 2131296304;

        public static final int app_description = 2131296345;
        public static final int application_not_installed = 2131296347;
        public static final int apply_modification_or_not = 2131296348;
        public static final int back = 2131296349;
        public static final int change_theme = 2131296367;
        public static final int developer_email = 2131296385;
        public static final int download_url = 2131296388;
        public static final int picture_not_enough = 2131296505;
        public static final int picture_unavailable = 2131296506;
        public static final int smear = 2131296537;

        public static final int suggestion_feedback = 2131296552;
        public static final int crop = 2131296381;
        public static final int save = 2131296524;

        public static final int image_quality = 2131296455;
        public static final int select_picture = 2131296526;

        public static final int brightness = 2131296355;
        public static final int contrast = 2131296379;
        public static final int saturation = 2131296523;
        public static final int exposure = 2131296411;
        public static final int hue = 2131296451;
        public static final int vibrance = 2131296558;
        public static final int color = 2131296369;
        public static final int sharpness = 2131296533;
        public static final int lightness = 2131296468;
        public static final int rgb = 2131296521;
        public static final int swirl_cw_ccw = 2131296553;
        public static final int preserve_luminosity = 2131296509;
        public static final int posterize_levels = 2131296508;
        public static final int shrink_or_grow = 2131296536;
        public static final int red = 2131296518;
        public static final int green = 2131296443;
        public static final int blue = 2131296351;
        public static final int yellow = 2131296561;
        public static final int cyan = 2131296383;
        public static final int magenta = 2131296474;
        public static final int hsv = 2131296450;
        public static final int shadows = 2131296527;
        public static final int midtones = 2131296484;
        public static final int highlights = 2131296448;


        public static final int lip_color = 2131296471;
        public static final int blush = 2131296352;
        public static final int eye_lash = 2131296414;
        public static final int eye_brow = 2131296413;
        public static final int iris = 2131296461;
        public static final int eye_shadow = 2131296415;
        public static final int nose_shadow = 2131296492;

        public static final int ratio_1_1 = 2131296512;
        public static final int ratio_2_3 = 2131296513;
        public static final int ratio_3_4 = 2131296515;
        public static final int ratio_9_16 = 2131296517;
        public static final int ratio_3_2 = 2131296514;

        public static final int ratio_4_3 = 2131296516;
        public static final int ratio_16_9 = 2131296511;
        public static final int free = 2131296440;
        public static final int custom = 2131296382;
        public static final int original = 2131296494;

        public static final int image = 2131296452;
        public static final int color_picker = 2131296370;
        public static final int color_picker_type = 2131296371;
        public static final int color_picker_type_summary = 2131296372;
        public static final int like_it = 2131296469;
        public static final int start_index = 2131296541;
        public static final int show_number_top = 2131296535;

        public static final int show_number_bottom = 2131296534;
        public static final int result_image_desc = 2131296520;
        public static final int film_strip = 2131296418;
        public static final int film_height = 2131296417;
        public static final int fit_height_to_image = 2131296437;
        public static final int start_collaging = 2131296540;

        public static final int hex = 2131296447;
        public static final int format_s_result_d_d = 2131296439;

        public static final int others = 2131296495;
        public static final int mark = 2131296481;

        public static final int main_drawer_open = 2131296479;
        public static final int main_drawer_close = 2131296477;
        public static final int main_drawer_load = 2131296478;
        public static final int main_action_crop = 2131296475;
        public static final int main_action_rotate = 2131296476;

        public static final int share_to = 2131296531;
        public static final int share_text = 2131296530;

        public static final int reset = 2131296519;
        public static final int image_saved_to = 2131296458;
        public static final int image_saved_click_to_preview = 2131296457;

        public static final int image_saved = 2131296456;
        public static final int no_email_app_tip = 2131296489;

        public static final int image_format = 2131296453;
        public static final int image_format_summary = 2131296454;
        public static final int alpha_channel = 2131296342;
        public static final int alpha_channel_summary = 2131296343;

        public static final int prompt = 2131296510;
        public static final int corrupted_image = 2131296380;
        public static final int no_face_detected = 2131296490;
        public static final int permission_denied = 2131296501;
        public static final int permission_request = 2131296503;
        // 图片存储路径提示文案
        public static final int image_storage_path = 2131296459;

        // 调用系统相册权限未申请通过提示文案
        public static final int permission_read_external_storage = 2131296502;
        public static final int permission_write_external_storage = 2131296504;

        /** CropImage--Begin **/

        public static final int drawer_option_title = 2131296396;
        public static final int drawer_option_title2 = 2131296397;
        public static final int drawer_option_oval = 2131296391;
        public static final int drawer_option_rect = 2131296392;
        public static final int drawer_option_scale_center = 2131296394;
        public static final int drawer_option_set_initial_crop_rect = 2131296395;
        public static final int drawer_option_reset_crop_rect = 2131296393;
        public static final int drawer_option_customized_overlay = 2131296389;
        public static final int drawer_option_min_max = 2131296390;
        public static final int drawer_option_toggle_aspect_ratio = 2131296398;
        public static final int drawer_option_toggle_auto_zoom = 2131296399;
        public static final int drawer_option_toggle_guidelines = 2131296400;
        public static final int drawer_option_toggle_max_zoom = 2131296401;
        public static final int drawer_option_toggle_scale = 2131296402;
        public static final int drawer_option_toggle_shape = 2131296403;
        public static final int drawer_option_toggle_show_overlay = 2131296404;
        public static final int drawer_option_toggle_show_progress_bar = 2131296405;

        /** CropImage--End **/
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427340;

        public static final int Widget = 2131427647;
        public static final int Widget_AspectRatioTextView = 2131427720 ;
        public static final int Widget_Button = 2131427721;
        public static final int Widget_Button_MainActivity = 2131427722;
        public static final int Widget_CheckBox = 2131427723;
        public static final int Widget_ColorPicker = 2131427724;
        public static final int Widget_CompoundButton = 2131427725;
        public static final int Widget_HorizontalProgressWheelView = 2131427735;
        public static final int Widget_ImageView = 2131427736;
        public static final int Widget_ImageWithTextBelowIt = 2131427737;
        public static final int Widget_NailBar = 2131427738;
        public static final int Widget_RadioButton = 2131427739;
        public static final int Widget_RadioButton_Horizontal = 2131427740;
        public static final int Widget_Spinner = 2131427741;
        public static final int TitleBar = 2131427646;
        public static final int Widget_TextView = 2131427742;
        public static final int ImageCropActivity_transformationState = 2131427555;
        public static final int Theme = 2131427617;
        public static final int CropActivity_WrapperRotateButton = 2131427553;

    }

    public static final class styleable {
        public static final int[] CameraBridgeViewBase = { 0x7f010104, 0x7f010105 };

        public static final int CameraBridgeViewBase_show_fps = 0;
        public static final int CameraBridgeViewBase_camera_id = 1;


        public static final int[] AspectRatioTextView = new int[] { android.R.attr.text, 2130772189, 2130772190 };

        public static final int AspectRatioTextView_android_text = 0;

        public static final int AspectRatioTextView_aspectRatioX = 1;

        public static final int AspectRatioTextView_aspectRatioY = 2;

        public static final int[] ColorPicker = new int[] { 2130772258, 2130772259, 2130772260, 2130772261 };

        public static final int ColorPicker_layout = 0;

        public static final int ColorPicker_mode = 1;

        public static final int ColorPicker_color = 2;

        public static final int ColorPicker_enableAlpha = 3;

        public static final int[] CropImageView = new int[] { 2130772273, 2130772274, 2130772275, 2130772276, 2130772277, 2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283, 2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293, 2130772294, 2130772295, 2130772296, 2130772297, 2130772298, 2130772299, 2130772300, 2130772301 };

        public static final int CropImageView_guideline = 0;

        public static final int CropImageView_guidelineType = 1;

        public static final int CropImageView_guidelineThickness = 2;

        public static final int CropImageView_guidelineColor = 3;

        public static final int CropImageView_cropScaleType = 4;

        public static final int CropImageView_cropShape = 5;

        public static final int CropImageView_autoZoomEnabled = 6;

        public static final int CropImageView_maxZoom = 7;

        public static final int CropImageView_aspectRatioFixed = 8;

        // CropImage

        public static final int CropImageView_cropAspectRatioX = 9;

        public static final int CropImageView_cropAspectRatioY = 10;

        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 11;

        public static final int CropImageView_cropBorderLineThickness = 12;

        public static final int CropImageView_cropBorderLineColor = 13;

        public static final int CropImageView_cropBorderCornerThickness = 14;

        public static final int CropImageView_cropBorderCornerOffset = 15;

        public static final int CropImageView_cropBorderCornerLength = 16;

        public static final int CropImageView_cropBorderCornerColor = 17;

        public static final int CropImageView_backgroundColor = 18;

        public static final int CropImageView_cropSnapRadius = 19;

        public static final int CropImageView_cropTouchRadius = 20;

        public static final int CropImageView_cropShowCropOverlay = 21;

        public static final int CropImageView_cropShowProgressBar = 22;

        public static final int CropImageView_cropMinCropWindowWidth = 23;

        public static final int CropImageView_cropMinCropWindowHeight = 24;

        public static final int CropImageView_cropMinCropResultWidthPX = 25;

        public static final int CropImageView_cropMinCropResultHeightPX = 26;

        public static final int CropImageView_cropMaxCropResultWidthPX = 27;

        public static final int CropImageView_cropMaxCropResultHeightPX = 28;

        public static final int[] CropView = new int[] { 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312 };

        public static final int CropView_showOvalCropFrame = 0;

        public static final int CropView_ovalDimmedLayer = 1;

        public static final int CropView_dimmedColor = 2;

        public static final int CropView_gridStrokeSize = 3;

        public static final int CropView_gridColor = 4;

        public static final int CropView_gridRowCount = 5;

        public static final int CropView_gridColumnCount = 6;

        public static final int CropView_showGrid = 7;

        public static final int CropView_frameStrokeSize = 8;

        public static final int CropView_frameColor = 9;

        public static final int CropView_showFrame = 10;

        public static final int[] Theme = new int[] { 2130772430, 2130772431, 2130772432, 2130772433 };

        public static final int Theme_colorPickerStyle = 0;

        public static final int Theme_colorPickerDialogTheme = 1;

        public static final int Theme_nailBarStyle = 2;

        public static final int Theme_horizontalProgressWheelViewStyle = 3;

        //level bar
        public static final int[] NailBar = new int[] { 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353,
                2130772354, 2130772355, 2130772356 };

        public static final int NailBar_min = 0;

        public static final int NailBar_max = 1;

        public static final int NailBar_steps = 2;

        public static final int NailBar_lowSideColor = 3;

        public static final int NailBar_highSideColor = 4;

        public static final int NailBar_circleColor = 5;

        public static final int NailBar_nailColor = 6;

        public static final int NailBar_barThickness = 7;

        public static final int NailBar_circleRadius = 8;

        public static final int NailBar_nailRadius = 9;

        public static final int[] HorizontalProgressWheelView = new int[] { 2130772330, 2130772331, 2130772332, 2130772333, 2130772334 };

        public static final int HorizontalProgressWheelView_progressLineColor = 0;

        public static final int HorizontalProgressWheelView_middleLineColor = 1;

        public static final int HorizontalProgressWheelView_lineWidth = 2;

        public static final int HorizontalProgressWheelView_lineHeight = 3;

        public static final int HorizontalProgressWheelView_lineMargin = 4;


    }

}
