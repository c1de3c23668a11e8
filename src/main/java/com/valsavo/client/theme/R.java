package com.valsavo.client.theme;

public final class R {

    public static final class color {
        public static final int add_device_bg_grey = 2131099675;
        public static final int add_device_pwd_bg_color = 2131099676;
        public static final int azure_blue = 2131099679;
        public static final int azure_blue_dark = 2131099680;
        public static final int azure_blue_disabled = 2131099681;
        public static final int azure_brown = 2131099682;
        public static final int azure_brown_dark = 2131099683;
        public static final int azure_brown_disabled = 2131099684;
        public static final int azure_darkblue = 2131099685;
        public static final int azure_darkblue_dark = 2131099686;
        public static final int azure_darkblue_disabled = 2131099687;
        public static final int azure_green = 2131099688;
        public static final int azure_green_dark = 2131099689;
        public static final int azure_green_disabled = 2131099690;
        public static final int azure_midblue = 2131099691;
        public static final int azure_midblue_dark = 2131099692;
        public static final int azure_midblue_disabled = 2131099693;
        public static final int azure_violet = 2131099694;
        public static final int azure_violet_dark = 2131099695;
        public static final int azure_violet_disabled = 2131099696;
        public static final int backgroundFullscreenImageViewer = 2131099697;
        public static final int ball1 = 2131099702;
        public static final int ball2 = 2131099703;
        public static final int ball3 = 2131099704;
        public static final int ball4 = 2131099705;
        public static final int ball5 = 2131099706;
        public static final int ball6 = 2131099707;
        public static final int black_20 = 2131099709;
        public static final int black_8 = 2131099710;
        public static final int btn_red_disabled = 2131099721;
        public static final int button_background_color_states = 2131099722;
        public static final int button_text_color_states = 2131099725;
        public static final int chips_style_color = 2131099732;
        public static final int chips_style_color_camera = 2131099733;
        public static final int chips_style_color_day = 2131099734;
        public static final int chips_style_color_pages_camera = 2131099735;
        public static final int chips_text_color = 2131099736;
        public static final int chips_text_color_camera = 2131099737;
        public static final int chips_text_color_day = 2131099738;
        public static final int chips_text_color_pages_camera = 2131099739;
        public static final int colorGrayBg = 2131099741;
        public static final int colorInitial = 2131099742;
        public static final int colorLightGray = 2131099743;
        public static final int colorMidnightDescription = 2131099744;
        public static final int colorMidnightRipple = 2131099745;
        public static final int colorPrimaryDarkMidnight = 2131099748;
        public static final int colorProgress = 2131099749;
        public static final int color_button_text_selected = 2131099750;
        public static final int color_states_materialbutton = 2131099751;
        public static final int color_text_round_toggle = 2131099752;
        public static final int dashboard_lock_text = 2131099773;
        public static final int device_green = 2131099812;
        public static final int device_icon_inactive = 2131099813;
        public static final int device_inactive = 2131099814;
        public static final int device_orange = 2131099815;
        public static final int device_red = 2131099816;
        public static final int device_yellow = 2131099817;
        public static final int disabled = 2131099822;
        public static final int edit_text_input_stroke_color = 2131099823;
        public static final int gray7 = 2131099842;
        public static final int itemColorStrokeNewAzure = 2131099852;
        public static final int item_selected = 2131099853;
        public static final int m3switch = 2131100267;
        public static final int mainBackgroundLightMidnight = 2131100268;
        public static final int main_text_enabled = 2131100269;
        public static final int md_theme_dark_background = 2131100426;
        public static final int md_theme_dark_backgroundVariant = 2131100427;
        public static final int md_theme_dark_error = 2131100428;
        public static final int md_theme_dark_errorContainer = 2131100429;
        public static final int md_theme_dark_inverseOnSurface = 2131100430;
        public static final int md_theme_dark_inversePrimary = 2131100431;
        public static final int md_theme_dark_inverseSurface = 2131100432;
        public static final int md_theme_dark_onBackground = 2131100433;
        public static final int md_theme_dark_onError = 2131100434;
        public static final int md_theme_dark_onErrorContainer = 2131100435;
        public static final int md_theme_dark_onPrimary = 2131100436;
        public static final int md_theme_dark_onPrimaryContainer = 2131100437;
        public static final int md_theme_dark_onSecondary = 2131100438;
        public static final int md_theme_dark_onSecondaryContainer = 2131100439;
        public static final int md_theme_dark_onSurface = 2131100440;
        public static final int md_theme_dark_onSurfaceVariant = 2131100441;
        public static final int md_theme_dark_onTertiary = 2131100442;
        public static final int md_theme_dark_onTertiaryContainer = 2131100443;
        public static final int md_theme_dark_outline = 2131100444;
        public static final int md_theme_dark_outlineVariant = 2131100445;
        public static final int md_theme_dark_primary = 2131100446;
        public static final int md_theme_dark_primaryContainer = 2131100447;
        public static final int md_theme_dark_scrim = 2131100448;
        public static final int md_theme_dark_scrimVariant = 2131100449;
        public static final int md_theme_dark_secondary = 2131100450;
        public static final int md_theme_dark_secondaryContainer = 2131100451;
        public static final int md_theme_dark_shadow = 2131100452;
        public static final int md_theme_dark_surface = 2131100453;
        public static final int md_theme_dark_surfaceBright = 2131100454;
        public static final int md_theme_dark_surfaceContainer = 2131100455;
        public static final int md_theme_dark_surfaceContainerLow = 2131100456;
        public static final int md_theme_dark_surfaceContainerLowest = 2131100457;
        public static final int md_theme_dark_surfaceContainerVariant = 2131100458;
        public static final int md_theme_dark_surfaceDim = 2131100459;
        public static final int md_theme_dark_surfaceTint = 2131100460;
        public static final int md_theme_dark_surfaceVariant = 2131100461;
        public static final int md_theme_dark_tertiary = 2131100462;
        public static final int md_theme_dark_tertiaryContainer = 2131100463;
        public static final int md_theme_light_background = 2131100464;
        public static final int md_theme_light_backgroundVariant = 2131100465;
        public static final int md_theme_light_error = 2131100466;
        public static final int md_theme_light_errorContainer = 2131100467;
        public static final int md_theme_light_inverseOnSurface = 2131100468;
        public static final int md_theme_light_inversePrimary = 2131100469;
        public static final int md_theme_light_inverseSurface = 2131100470;
        public static final int md_theme_light_onBackground = 2131100471;
        public static final int md_theme_light_onError = 2131100472;
        public static final int md_theme_light_onErrorContainer = 2131100473;
        public static final int md_theme_light_onPrimary = 2131100474;
        public static final int md_theme_light_onPrimaryContainer = 2131100475;
        public static final int md_theme_light_onSecondary = 2131100476;
        public static final int md_theme_light_onSecondaryContainer = 2131100477;
        public static final int md_theme_light_onSurface = 2131100478;
        public static final int md_theme_light_onSurfaceVariant = 2131100479;
        public static final int md_theme_light_onTertiary = 2131100480;
        public static final int md_theme_light_onTertiaryContainer = 2131100481;
        public static final int md_theme_light_outline = 2131100482;
        public static final int md_theme_light_outlineVariant = 2131100483;
        public static final int md_theme_light_primary = 2131100484;
        public static final int md_theme_light_primaryContainer = 2131100485;
        public static final int md_theme_light_scrim = 2131100486;
        public static final int md_theme_light_scrimVariant = 2131100487;
        public static final int md_theme_light_secondary = 2131100488;
        public static final int md_theme_light_secondaryContainer = 2131100489;
        public static final int md_theme_light_shadow = 2131100490;
        public static final int md_theme_light_surface = 2131100491;
        public static final int md_theme_light_surfaceBright = 2131100492;
        public static final int md_theme_light_surfaceContainer = 2131100493;
        public static final int md_theme_light_surfaceContainerLow = 2131100494;
        public static final int md_theme_light_surfaceContainerLowest = 2131100495;
        public static final int md_theme_light_surfaceContainerVariant = 2131100496;
        public static final int md_theme_light_surfaceDim = 2131100497;
        public static final int md_theme_light_surfaceTint = 2131100498;
        public static final int md_theme_light_surfaceVariant = 2131100499;
        public static final int md_theme_light_tertiary = 2131100500;
        public static final int md_theme_light_tertiaryContainer = 2131100501;
        public static final int midnight_blue = 2131100502;
        public static final int midnight_blue_dark = 2131100503;
        public static final int midnight_blue_disabled = 2131100504;
        public static final int midnight_brown = 2131100505;
        public static final int midnight_brown_dark = 2131100506;
        public static final int midnight_brown_disabled = 2131100507;
        public static final int midnight_darkblue = 2131100508;
        public static final int midnight_darkblue_dark = 2131100509;
        public static final int midnight_darkblue_disabled = 2131100510;
        public static final int midnight_green = 2131100511;
        public static final int midnight_green_dark = 2131100512;
        public static final int midnight_green_disabled = 2131100513;
        public static final int midnight_midblue = 2131100514;
        public static final int midnight_midblue_dark = 2131100515;
        public static final int midnight_midblue_disabled = 2131100516;
        public static final int midnight_violet = 2131100517;
        public static final int midnight_violet_dark = 2131100518;
        public static final int midnight_violet_disabled = 2131100519;
        public static final int motion_area_square = 2131100521;
        public static final int notification_not_ready_bg = 2131100580;
        public static final int online_cam_btn_bg = 2131100581;
        public static final int pie_color_1 = 2131100582;
        public static final int pie_color_10 = 2131100583;
        public static final int pie_color_11 = 2131100584;
        public static final int pie_color_12 = 2131100585;
        public static final int pie_color_13 = 2131100586;
        public static final int pie_color_14 = 2131100587;
        public static final int pie_color_15 = 2131100588;
        public static final int pie_color_16 = 2131100589;
        public static final int pie_color_17 = 2131100590;
        public static final int pie_color_18 = 2131100591;
        public static final int pie_color_19 = 2131100592;
        public static final int pie_color_2 = 2131100593;
        public static final int pie_color_20 = 2131100594;
        public static final int pie_color_21 = 2131100595;
        public static final int pie_color_3 = 2131100596;
        public static final int pie_color_4 = 2131100597;
        public static final int pie_color_5 = 2131100598;
        public static final int pie_color_6 = 2131100599;
        public static final int pie_color_8 = 2131100600;
        public static final int pie_color_9 = 2131100601;
        public static final int pie_color_orange = 2131100602;
        public static final int pin_line_colors = 2131100603;
        public static final int pin_normal = 2131100604;
        public static final int red = 2131100614;
        public static final int ripple_red = 2131100618;
        public static final int valsavo_dark = 2131100619;
        public static final int valsavo_red_button_background = 2131100620;
        public static final int valsavo_voice2 = 2131100621;
        public static final int seed = 2131100626;
        public static final int selected_video_quality_selector = 2131100627;
        public static final int snackbarErrorBackground = 2131100628;
        public static final int snackbarSuccessBackground = 2131100629;
        public static final int snackbarWarningBackground = 2131100630;
        public static final int statistics_tile_background = 2131100631;
        public static final int subtitle_selected = 2131100632;
        public static final int tab_text = 2131100639;
        public static final int tab_text_selected = 2131100640;
        public static final int tile_temphum = 2131100641;
        public static final int time_picker_text_clock_timer = 2131100642;
        public static final int timeline_calendar_day_of_month_video_alert_color = 2131100643;
        public static final int timeline_slice_alert_color = 2131100644;
        public static final int timeline_slice_common_color = 2131100645;
        public static final int transparentRipple = 2131100648;
        public static final int white_transparent = 2131100652;
    }
    public static final class dimen {
        public static final int WheelItemTextSize = 2131165184;
        public static final int add_btn_height = 2131165266;
        public static final int add_device_description_pager_height = 2131165267;
        public static final int after_big_dialog_width = 2131165268;
        public static final int after_big_padding = 2131165269;
        public static final int after_image_size = 2131165270;
        public static final int after_pre_big_padding = 2131165271;
        public static final int after_quadruple_padding = 2131165272;
        public static final int after_spacing_6xl = 2131165273;
        public static final int auth_page_title_margin = 2131165275;
        public static final int big_dialog_width = 2131165276;
        public static final int big_icon_size = 2131165277;
        public static final int big_padding = 2131165278;
        public static final int big_padding_max = 2131165279;
        public static final int bottom_sheet_item_icon_size = 2131165280;
        public static final int camera_control_icon_size = 2131165283;
        public static final int default_button_size = 2131165303;
        public static final int default_icon_size = 2131165304;
        public static final int default_text_size = 2131165305;
        public static final int device_control_circle_button_padding = 2131165354;
        public static final int device_control_circle_button_size = 2131165355;
        public static final int device_icon_elements_width = 2131165356;
        public static final int device_row_height = 2131165357;
        public static final int dp125 = 2131165360;
        public static final int dp230 = 2131165361;
        public static final int dp260 = 2131165362;
        public static final int dp557 = 2131165363;
        public static final int dp80 = 2131165364;
        public static final int dp88 = 2131165365;
        public static final int dp92 = 2131165366;
        public static final int grid_item_margin = 2131165382;
        public static final int height_layout_logo_cloud = 2131165383;
        public static final int image_size = 2131165391;
        public static final int indicator_margin = 2131165392;
        public static final int mainToolbarElevation = 2131165777;
        public static final int medium_big_padding = 2131165815;
        public static final int medium_small_padding = 2131165816;
        public static final int modal_window_width = 2131165817;
        public static final int modal_window_width_float = 2131165818;
        public static final int negative_big_padding = 2131166016;
        public static final int negative_double_padding = 2131166017;
        public static final int negative_normal_padding = 2131166018;
        public static final int negative_pre_big_padding = 2131166019;
        public static final int normal_dialog_width = 2131166020;
        public static final int placeholder_img_height = 2131166036;
        public static final int pre_big_padding = 2131166037;
        public static final int pre_normal_dialog_width = 2131166038;
        public static final int pre_quadruple_padding = 2131166039;
        public static final int pre_radius_lg = 2131166040;
        public static final int quadruple_padding = 2131166048;
        public static final int radius_lg = 2131166049;
        public static final int radius_md = 2131166050;
        public static final int radius_sm = 2131166051;
        public static final int scan_summary_peek_large = 2131166052;
        public static final int scenario_header_height = 2131166053;
        public static final int screenshot_max_width = 2131166054;
        public static final int shadow_size = 2131166055;
        public static final int simple_big_padding = 2131166056;
        public static final int small_quadruple_padding = 2131166058;
        public static final int space_108 = 2131166059;
        public static final int space_50 = 2131166060;
        public static final int spacing_10xl = 2131166061;
        public static final int spacing_3xl = 2131166062;
        public static final int spacing_4xl = 2131166063;
        public static final int spacing_5xl = 2131166064;
        public static final int spacing_6xl = 2131166065;
        public static final int spacing_7xl = 2131166066;
        public static final int spacing_8xl = 2131166067;
        public static final int spacing_9xl = 2131166068;
        public static final int spacing_lg = 2131166069;
        public static final int spacing_md = 2131166070;
        public static final int spacing_sm = 2131166071;
        public static final int spacing_xl = 2131166072;
        public static final int spacing_xs = 2131166073;
        public static final int spacing_xxl = 2131166074;
        public static final int spacing_xxs = 2131166075;
        public static final int spacing_xxxs = 2131166076;
        public static final int start_end_devices_grid_padding = 2131166077;
        public static final int statistic_bar_height = 2131166078;
        public static final int statistic_pie_chart_size = 2131166079;
        public static final int text_size_auth_page_input_field = 2131166080;
        public static final int text_size_display_large = 2131166081;
        public static final int text_size_large_medium = 2131166082;
        public static final int text_size_medium = 2131166083;
        public static final int text_size_micro = 2131166084;
        public static final int text_size_pre_medium = 2131166085;
        public static final int text_size_small = 2131166086;
        public static final int timeline_fullscreen_margin = 2131166087;
        public static final int triple_padding = 2131166096;
        public static final int wheel_picker_size = 2131166097;
    }
    public static final class array {
        public static final int colors = 2130903042;
        public static final int pie_colors = 2130903054;
    }
    public static final class attr {
        public static final int activeColor = 2130968615;
        public static final int active_color = 2130968617;
        public static final int active_size = 2130968618;
        public static final int angle = 2130968636;
        public static final int angledWaveRadius = 2130968637;
        public static final int animation_duration = 2130968643;
        public static final int animation_repeat_count = 2130968644;
        public static final int arcColors = 2130968647;
        public static final int attrColorButtonDisabled = 2130968652;
        public static final int attrDrawableSnowflake = 2130968653;
        public static final int attrVideoBackground = 2130968654;
        public static final int autoMovingSensitivity = 2130968659;
        public static final int ball_colors = 2130968696;
        public static final int ball_size = 2130968697;
        public static final int balls = 2130968707;
        public static final int barHeight = 2130968708;
        public static final int bar_radius = 2130968710;
        public static final int blurOverlayColor = 2130968727;
        public static final int button_text = 2130968768;
        public static final int centerIcon = 2130968787;
        public static final int clickToToggle = 2130968837;
        public static final int clockwise = 2130968842;
        public static final int colorBackground = 2130968864;
        public static final int colorSeeds = 2130968910;
        public static final int colorSurfaceContainerVariant = 2130968918;
        public static final int color_background = 2130968927;
        public static final int color_progress = 2130968928;
        public static final int compactCalendarBackgroundColor = 2130968930;
        public static final int compactCalendarCurrentDayBackgroundColor = 2130968931;
        public static final int compactCalendarCurrentDayIndicatorStyle = 2130968932;
        public static final int compactCalendarCurrentDayTextColor = 2130968933;
        public static final int compactCalendarCurrentSelectedDayBackgroundColor = 2130968934;
        public static final int compactCalendarCurrentSelectedDayIndicatorStyle = 2130968935;
        public static final int compactCalendarCurrentSelectedDayTextColor = 2130968936;
        public static final int compactCalendarDisplayOtherMonthDays = 2130968937;
        public static final int compactCalendarEventIndicatorStyle = 2130968938;
        public static final int compactCalendarMultiEventIndicatorColor = 2130968939;
        public static final int compactCalendarOtherMonthDaysTextColor = 2130968940;
        public static final int compactCalendarShouldSelectFirstDayOfMonthOnScroll = 2130968941;
        public static final int compactCalendarTargetHeight = 2130968942;
        public static final int compactCalendarTextColor = 2130968943;
        public static final int compactCalendarTextSize = 2130968944;
        public static final int cornerRadius = 2130968978;
        public static final int corner_radius = 2130968984;
        public static final int count_segments = 2130968985;
        public static final int currentTime = 2130968994;
        public static final int cv_dayViewResource = 2130969008;
        public static final int cv_hasBoundaries = 2130969009;
        public static final int cv_inDateStyle = 2130969010;
        public static final int cv_maxRowCount = 2130969011;
        public static final int cv_monthFooterResource = 2130969012;
        public static final int cv_monthHeaderResource = 2130969013;
        public static final int cv_monthViewClass = 2130969014;
        public static final int cv_orientation = 2130969015;
        public static final int cv_outDateStyle = 2130969016;
        public static final int cv_scrollMode = 2130969017;
        public static final int cv_wrappedPageHeightAnimationDuration = 2130969018;
        public static final int divider_width = 2130969056;
        public static final int dotDiameter = 2130969057;
        public static final int dotEmptyBackground = 2130969058;
        public static final int dotFilledBackground = 2130969059;
        public static final int dotSpacing = 2130969060;
        public static final int dragEdge = 2130969062;
        public static final int draggedItem = 2130969065;
        public static final int drawable = 2130969067;
        public static final int duration = 2130969084;
        public static final int editable = 2130969090;
        public static final int enable_interact = 2130969101;
        public static final int enable_size_animation = 2130969102;
        public static final int endIcon = 2130969104;
        public static final int flingVelocity = 2130969167;
        public static final int gradationColor = 2130969222;
        public static final int gradationTextColor = 2130969223;
        public static final int gradationTextGap = 2130969224;
        public static final int gradationTextSize = 2130969225;
        public static final int gradationWidth = 2130969226;
        public static final int headerType = 2130969232;
        public static final int highlight_color = 2130969243;
        public static final int hourLen = 2130969252;
        public static final int icon = 2130969257;
        public static final int inactiveBorderColor = 2130969283;
        public static final int inactive_color = 2130969284;
        public static final int inactive_ring = 2130969285;
        public static final int inactive_size = 2130969286;
        public static final int indicatorLineColor = 2130969293;
        public static final int indicatorLineWidth = 2130969294;
        public static final int indicatorTriangleSideLen = 2130969296;
        public static final int initialColor = 2130969298;
        public static final int initialState = 2130969300;
        public static final int isContinuousSwipe = 2130969311;
        public static final int isEnabled = 2130969312;
        public static final int isEnabledSwipe = 2130969313;
        public static final int isFreeDragAfterOpen = 2130969314;
        public static final int isFreeHorizontalDrag = 2130969315;
        public static final int isTogether = 2130969321;
        public static final int isViewAngled = 2130969322;
        public static final int items = 2130969353;
        public static final int lamp_picker_mode = 2130969362;
        public static final int leftDragViewPadding = 2130969450;
        public static final int leftItem = 2130969451;
        public static final int mask = 2130969503;
        public static final int maxValue = 2130969559;
        public static final int max_ball_size = 2130969562;
        public static final int max_progress = 2130969563;
        public static final int minDistRequestDisallowParent = 2130969571;
        public static final int minValue = 2130969576;
        public static final int min_ball_size = 2130969578;
        public static final int minuteLen = 2130969579;
        public static final int mode = 2130969586;
        public static final int movement_cycle_time = 2130969634;
        public static final int multiplyWave = 2130969636;
        public static final int navIconType = 2130969638;
        public static final int npv_AlternativeHint = 2130969650;
        public static final int npv_AlternativeTextArrayWithMeasureHint = 2130969651;
        public static final int npv_AlternativeTextArrayWithoutMeasureHint = 2130969652;
        public static final int npv_DividerColor = 2130969653;
        public static final int npv_DividerHeight = 2130969654;
        public static final int npv_DividerMarginLeft = 2130969655;
        public static final int npv_DividerMarginRight = 2130969656;
        public static final int npv_EmptyItemHint = 2130969657;
        public static final int npv_HintText = 2130969658;
        public static final int npv_ItemPaddingHorizontal = 2130969659;
        public static final int npv_ItemPaddingVertical = 2130969660;
        public static final int npv_MarginEndOfHint = 2130969661;
        public static final int npv_MarginStartOfHint = 2130969662;
        public static final int npv_MaxValue = 2130969663;
        public static final int npv_MinValue = 2130969664;
        public static final int npv_RespondChangeInMainThread = 2130969665;
        public static final int npv_RespondChangeOnDetached = 2130969666;
        public static final int npv_SelectedItemBackground = 2130969667;
        public static final int npv_ShowDivider = 2130969668;
        public static final int npv_ShownCount = 2130969669;
        public static final int npv_TextArray = 2130969670;
        public static final int npv_TextColorHint = 2130969671;
        public static final int npv_TextColorNormal = 2130969672;
        public static final int npv_TextColorSelected = 2130969673;
        public static final int npv_TextEllipsize = 2130969674;
        public static final int npv_TextSizeHint = 2130969675;
        public static final int npv_TextSizeNormal = 2130969676;
        public static final int npv_TextSizeSelected = 2130969677;
        public static final int npv_WrapSelectorWheel = 2130969678;
        public static final int padHorizontalSpacing = 2130969694;
        public static final int padVerticalSpacing = 2130969695;
        public static final int partCornerRadius = 2130969708;
        public static final int partHeight = 2130969709;
        public static final int path = 2130969715;
        public static final int pinAnimationType = 2130969724;
        public static final int pinBackgroundDrawable = 2130969725;
        public static final int pinBackgroundIsSquare = 2130969726;
        public static final int pinCharacterMask = 2130969727;
        public static final int pinCharacterSpacing = 2130969728;
        public static final int pinLineColors = 2130969729;
        public static final int pinLineStroke = 2130969730;
        public static final int pinLineStrokeSelected = 2130969731;
        public static final int pinRepeatedHint = 2130969732;
        public static final int pinTextBottomPadding = 2130969733;
        public static final int pointBgColor = 2130969740;
        public static final int preFillPoint = 2130969752;
        public static final int progressColor = 2130969771;
        public static final int progressColors = 2130969772;
        public static final int progressValue = 2130969773;
        public static final int progressWidth = 2130969774;
        public static final int radius = 2130969782;
        public static final int reverseMask = 2130969800;
        public static final int rightDragViewPadding = 2130969801;
        public static final int rightItem = 2130969802;
        public static final int rivcornerRadius = 2130969804;
        public static final int rotation = 2130969805;
        public static final int roundEdges = 2130969808;
        public static final int roundedCorners = 2130969810;
        public static final int sb_drawable = 2130969813;
        public static final int sb_drawableGravity = 2130969814;
        public static final int sb_drawableHeight = 2130969815;
        public static final int sb_drawableKeepAspectRatio = 2130969816;
        public static final int sb_drawablePadding = 2130969817;
        public static final int sb_drawableTint = 2130969818;
        public static final int sb_drawableTint_onSelection = 2130969819;
        public static final int sb_drawableWidth = 2130969820;
        public static final int sb_rippleColor = 2130969821;
        public static final int sb_text = 2130969822;
        public static final int sb_textColor = 2130969823;
        public static final int sb_textColor_onSelection = 2130969824;
        public static final int sb_textFillSpace = 2130969825;
        public static final int sb_textSize = 2130969826;
        public static final int sb_textStyle = 2130969827;
        public static final int sb_textTypeface = 2130969828;
        public static final int sb_textTypefacePath = 2130969829;
        public static final int sbg_animateSelector = 2130969830;
        public static final int sbg_animateSelectorDuration = 2130969831;
        public static final int sbg_backgroundColor = 2130969832;
        public static final int sbg_backgroundDrawable = 2130969833;
        public static final int sbg_borderColor = 2130969834;
        public static final int sbg_borderSize = 2130969835;
        public static final int sbg_dividerBackgroundDrawable = 2130969836;
        public static final int sbg_dividerColor = 2130969837;
        public static final int sbg_dividerPadding = 2130969838;
        public static final int sbg_dividerRadius = 2130969839;
        public static final int sbg_dividerSize = 2130969840;
        public static final int sbg_draggable = 2130969841;
        public static final int sbg_enabled = 2130969842;
        public static final int sbg_position = 2130969843;
        public static final int sbg_radius = 2130969844;
        public static final int sbg_ripple = 2130969845;
        public static final int sbg_rippleColor = 2130969846;
        public static final int sbg_selectorBackgroundDrawable = 2130969847;
        public static final int sbg_selectorColor = 2130969848;
        public static final int secondLen = 2130969858;
        public static final int seekBarMode = 2130969862;
        public static final int selectChild = 2130969865;
        public static final int show_button = 2130969915;
        public static final int size_cycle_time = 2130969929;
        public static final int snowflakeAlphaMax = 2130969934;
        public static final int snowflakeAlphaMin = 2130969935;
        public static final int snowflakeAngleMax = 2130969936;
        public static final int snowflakeImage = 2130969937;
        public static final int snowflakeSizeMax = 2130969938;
        public static final int snowflakeSizeMin = 2130969939;
        public static final int snowflakeSpeedMax = 2130969940;
        public static final int snowflakeSpeedMin = 2130969941;
        public static final int snowflakesAlreadyFalling = 2130969942;
        public static final int snowflakesFadingEnabled = 2130969943;
        public static final int snowflakesNum = 2130969944;
        public static final int space_between_indicators = 2130969945;
        public static final int srb_clearRatingEnabled = 2130969961;
        public static final int srb_clickable = 2130969962;
        public static final int srb_drawableEmpty = 2130969963;
        public static final int srb_drawableFilled = 2130969964;
        public static final int srb_isIndicator = 2130969965;
        public static final int srb_minimumStars = 2130969966;
        public static final int srb_numStars = 2130969967;
        public static final int srb_rating = 2130969968;
        public static final int srb_scrollable = 2130969969;
        public static final int srb_starHeight = 2130969970;
        public static final int srb_starPadding = 2130969971;
        public static final int srb_starWidth = 2130969972;
        public static final int srb_stepSize = 2130969973;
        public static final int startAngle = 2130969977;
        public static final int startIcon = 2130969979;
        public static final int startingPoint = 2130969987;
        public static final int strokeWidth = 2130970001;
        public static final int subtitle = 2130970008;
        public static final int sweepAngle = 2130970020;
        public static final int swipeDirection = 2130970021;
        public static final int text = 2130970065;
        public static final int textBoldAppearanceBodySmall = 2130970109;
        public static final int textBoldAppearanceTitleLarge = 2130970110;
        public static final int textBoldUppercaseAppearanceTitleSmall = 2130970111;
        public static final int textLight11AppearanceBodySmall = 2130970124;
        public static final int textLightAppearanceBodyMedium = 2130970125;
        public static final int textLightAppearanceBodySmall = 2130970126;
        public static final int textLightAppearanceTitleLarge = 2130970127;
        public static final int textLightTileAppearanceBodySmall = 2130970128;
        public static final int textRegular8AppearanceBodySmall = 2130970134;
        public static final int textRegularAppearanceBodySmall = 2130970135;
        public static final int textRegularAppearanceTitleSmall = 2130970136;
        public static final int textUppercaseAppearanceTitleSmall = 2130970138;
        public static final int thumbBorder = 2130970146;
        public static final int thumbBorderColor = 2130970147;
        public static final int thumbRadius = 2130970154;
        public static final int title = 2130970173;
        public static final int touchInside = 2130970200;
        public static final int type_placeholder = 2130970224;
        public static final int wave_color = 2130970250;
        public static final int wave_count = 2130970251;
        public static final int wave_end_alpha = 2130970252;
        public static final int wave_start_alpha = 2130970253;
        public static final int wheel_atmospheric = 2130970254;
        public static final int wheel_curtain = 2130970255;
        public static final int wheel_curtain_color = 2130970256;
        public static final int wheel_curved = 2130970257;
        public static final int wheel_cyclic = 2130970258;
        public static final int wheel_data = 2130970259;
        public static final int wheel_font_path = 2130970260;
        public static final int wheel_indicator = 2130970261;
        public static final int wheel_indicator_color = 2130970262;
        public static final int wheel_indicator_size = 2130970263;
        public static final int wheel_item_align = 2130970264;
        public static final int wheel_item_space = 2130970265;
        public static final int wheel_item_text_color = 2130970266;
        public static final int wheel_item_text_size = 2130970267;
        public static final int wheel_maximum_width_text = 2130970268;
        public static final int wheel_maximum_width_text_position = 2130970269;
        public static final int wheel_same_width = 2130970270;
        public static final int wheel_selected_item_position = 2130970271;
        public static final int wheel_selected_item_text_color = 2130970272;
        public static final int wheel_visible_item_count = 2130970273;
        public static final int x_clearDrawable = 2130970285;
        public static final int x_disableClear = 2130970286;
        public static final int x_disableEmoji = 2130970287;
        public static final int x_hidePwdDrawable = 2130970288;
        public static final int x_separator = 2130970289;
        public static final int x_showPwdDrawable = 2130970290;
    }
    public static final class drawable {
        public static final int arrow_right = 2131231006;
        public static final int check_box_mark = 2131231116;
        public static final int color_states_materialbutton = 2131231126;
        public static final int ic_back = 2131232795;
        public static final int ic_check_state_off = 2131232844;
        public static final int ic_check_state_on = 2131232845;
        public static final int ic_climate_snow = 2131232859;
        public static final int ic_climate_snow_inactive = 2131232860;
        public static final int ic_smart_home_cameras_shortcut = 2131233303;
        public static final int ic_smart_home_cameras_shortcut_brown = 2131233304;
        public static final int ic_smart_home_cameras_shortcut_brown_dark = 2131233305;
        public static final int ic_smart_home_cameras_shortcut_dark = 2131233306;
        public static final int ic_smart_home_cameras_shortcut_darkblue = 2131233307;
        public static final int ic_smart_home_cameras_shortcut_darkblue_dark = 2131233308;
        public static final int ic_smart_home_cameras_shortcut_green = 2131233309;
        public static final int ic_smart_home_cameras_shortcut_green_dark = 2131233310;
        public static final int ic_smart_home_cameras_shortcut_midblue = 2131233311;
        public static final int ic_smart_home_cameras_shortcut_midblue_dark = 2131233312;
        public static final int ic_smart_home_cameras_shortcut_violet = 2131233313;
        public static final int ic_smart_home_cameras_shortcut_violet_dark = 2131233314;
        public static final int ic_smart_home_favorites_shortcut = 2131233320;
        public static final int ic_smart_home_favorites_shortcut_brown = 2131233321;
        public static final int ic_smart_home_favorites_shortcut_brown_dark = 2131233322;
        public static final int ic_smart_home_favorites_shortcut_dark = 2131233323;
        public static final int ic_smart_home_favorites_shortcut_darkblue = 2131233324;
        public static final int ic_smart_home_favorites_shortcut_darkblue_dark = 2131233325;
        public static final int ic_smart_home_favorites_shortcut_green = 2131233326;
        public static final int ic_smart_home_favorites_shortcut_green_dark = 2131233327;
        public static final int ic_smart_home_favorites_shortcut_midblue = 2131233328;
        public static final int ic_smart_home_favorites_shortcut_midblue_dark = 2131233329;
        public static final int ic_smart_home_favorites_shortcut_violet = 2131233330;
        public static final int ic_smart_home_favorites_shortcut_violet_dark = 2131233331;
        public static final int ic_smart_home_notifications_shortcut = 2131233339;
        public static final int ic_smart_home_notifications_shortcut_brown = 2131233340;
        public static final int ic_smart_home_notifications_shortcut_brown_dark = 2131233341;
        public static final int ic_smart_home_notifications_shortcut_dark = 2131233342;
        public static final int ic_smart_home_notifications_shortcut_darkblue = 2131233343;
        public static final int ic_smart_home_notifications_shortcut_darkblue_dark = 2131233344;
        public static final int ic_smart_home_notifications_shortcut_green = 2131233345;
        public static final int ic_smart_home_notifications_shortcut_green_dark = 2131233346;
        public static final int ic_smart_home_notifications_shortcut_midblue = 2131233347;
        public static final int ic_smart_home_notifications_shortcut_midblue_dark = 2131233348;
        public static final int ic_smart_home_notifications_shortcut_violet = 2131233349;
        public static final int ic_smart_home_notifications_shortcut_violet_dark = 2131233350;
        public static final int ic_smart_home_scenarios_shortcut = 2131233353;
        public static final int ic_smart_home_scenarios_shortcut_brown = 2131233354;
        public static final int ic_smart_home_scenarios_shortcut_brown_dark = 2131233355;
        public static final int ic_smart_home_scenarios_shortcut_dark = 2131233356;
        public static final int ic_smart_home_scenarios_shortcut_darkblue = 2131233357;
        public static final int ic_smart_home_scenarios_shortcut_darkblue_dark = 2131233358;
        public static final int ic_smart_home_scenarios_shortcut_green = 2131233359;
        public static final int ic_smart_home_scenarios_shortcut_green_dark = 2131233360;
        public static final int ic_smart_home_scenarios_shortcut_midblue = 2131233361;
        public static final int ic_smart_home_scenarios_shortcut_midblue_dark = 2131233362;
        public static final int ic_smart_home_scenarios_shortcut_violet = 2131233363;
        public static final int ic_smart_home_scenarios_shortcut_violet_dark = 2131233364;
        public static final int legacy_ring_active = 2131233471;
        public static final int rounded_rectangle = 2131233638;
        public static final int valsavo_red_button_background = 2131233641;
        public static final int single_line_edit_text_background = 2131233677;
        public static final int single_line_edit_text_text = 2131233678;
        public static final int single_line_edittext_background_disabled = 2131233679;
        public static final int single_line_edittext_background_enabled = 2131233680;
        public static final int single_line_edittext_background_error = 2131233681;
        public static final int smart_home_bottom_navigation_item_colors = 2131233684;
    }
    public static final class font {
        public static final int circe_bold = 2131296256;
        public static final int circe_bold_family = 2131296257;
        public static final int circe_light = 2131296258;
        public static final int circe_light_family = 2131296259;
        public static final int circe_regular = 2131296260;
        public static final int circe_regular_family = 2131296261;
    }
    public static final class id {
        public static final int allMonths = 2131361971;
        public static final int back = 2131362013;
        public static final int center = 2131362172;
        public static final int collapse = 2131362237;
        public static final int color = 2131362243;
        public static final int continuous = 2131362284;
        public static final int default_ = 2131362364;
        public static final int endOfGrid = 2131362497;
        public static final int endOfRow = 2131362498;
        public static final int expand = 2131362520;
        public static final int fill_large_indicator = 2131362553;
        public static final int firstMonth = 2131362558;
        public static final int fromBottom = 2131362592;
        public static final int home = 2131362685;
        public static final int horizontal = 2131362688;
        public static final int left = 2131362983;
        public static final int multiPoint = 2131363179;
        public static final int no_device_button = 2131363224;
        public static final int no_device_shop = 2131363225;
        public static final int no_favorite_button = 2131363227;
        public static final int no_fill_large_indicator = 2131363228;
        public static final int no_notification = 2131363234;
        public static final int no_scenarios_button = 2131363235;
        public static final int none = 2131363240;
        public static final int normal = 2131363241;
        public static final int paged = 2131363301;
        public static final int popIn = 2131363371;
        public static final int right = 2131363490;
        public static final int same_level = 2131363534;
        public static final int singlePoint = 2131363681;
        public static final int small_indicator = 2131363691;
        public static final int smaller = 2131363692;
        public static final int vertical = 2131364086;
        public static final int white = 2131364153;
    }
    public static final class style {
        public static final int ActionButtonOverflow = 2132082688;
        public static final int AlertDialogFullscreenImageViewer = 2132082691;
        public static final int AppTheme = 2132082701;
        public static final int AppThemeBase = 2132082724;
        public static final int AppThemeBaseDialog = 2132082725;
        public static final int AppThemeDialog = 2132082726;
        public static final int AppThemeMaterialDialogBase = 2132082727;
        public static final int AppTheme_BottomNavigationView = 2132082702;
        public static final int AppTheme_DragHandle = 2132082703;
        public static final int AppTheme_LightDialogAnim = 2132082704;
        public static final int AppTheme_MaterialCalendar = 2132082705;
        public static final int AppTheme_MaterialCalendar_CustomHeaderSelection = 2132082706;
        public static final int AppTheme_MaterialCalendar_CustomHeaderTitle = 2132082707;
        public static final int AppTheme_MaterialDialogTheme = 2132082708;
        public static final int AppTheme_MaterialDialogTheme_ImageDialog = 2132082709;
        public static final int AppTheme_MaterialDialogTheme_NoBackground = 2132082710;
        public static final int AppTheme_MaterialDialogTheme_PositiveButtonRed = 2132082711;
        public static final int AppTheme_MaterialDialogTheme_RightCheckBox = 2132082712;
        public static final int AppTheme_MaterialDialogTheme_ThreeCenteredButtons = 2132082713;
        public static final int AppTheme_MaterialDialogTheme_ThreeCenteredButtons_DeleteGuest = 2132082714;
        public static final int AppTheme_MaterialDialogTheme_ThreeCenteredButtons_Guest = 2132082715;
        public static final int AppTheme_MaterialDialogTheme_ThreeCenteredButtons_Guest2 = 2132082716;
        public static final int AppTheme_MaterialDialogTheme_ThreeCenteredButtons_Invites = 2132082717;
        public static final int AppTheme_ModalBottomSheetDialog = 2132082718;
        public static final int AppTheme_ModalBottomSheetDialog_ExtraLarge = 2132082719;
        public static final int AppTheme_ModalBottomSheetDialog_OnSurface = 2132082720;
        public static final int AppTheme_ModalBottomSheetDialog_ShapeAppearance = 2132082721;
        public static final int AppTheme_ModalBottomSheetDialog_ShapeAppearance_OnSurface = 2132082722;
        public static final int AppTheme_PopupMenu = 2132082723;
        public static final int Azure = 2132082728;
        public static final int AzureDialog = 2132082735;
        public static final int AzureDialog_Blue = 2132082736;
        public static final int AzureDialog_Brown = 2132082737;
        public static final int AzureDialog_DarkBlue = 2132082738;
        public static final int AzureDialog_Green = 2132082739;
        public static final int AzureDialog_MediumBlue = 2132082740;
        public static final int AzureDialog_Violet = 2132082741;
        public static final int Azure_Blue = 2132082729;
        public static final int Azure_Brown = 2132082730;
        public static final int Azure_DarkBlue = 2132082731;
        public static final int Azure_Green = 2132082732;
        public static final int Azure_MediumBlue = 2132082733;
        public static final int Azure_Violet = 2132082734;
        public static final int CircularProgressIndicator = 2132083028;
        public static final int DatePicker_Midnight = 2132083029;
        public static final int DatePicker_Midnight_Style = 2132083030;
        public static final int EditTextInputLayoutAppearance = 2132083032;
        public static final int LinearProgressIndicator = 2132083087;
        public static final int MaterialDatePicker_Azure = 2132083108;
        public static final int MaterialDatePicker_ShapeAppearance_MediumComponent = 2132083109;
        public static final int MaterialDatePicker_ShapeAppearance_SmallComponent = 2132083110;
        public static final int MaterialDialog_BodyTextStyle = 2132083111;
        public static final int MaterialDialog_BodyTextStyle_Center = 2132083112;
        public static final int MaterialDialog_Button_ColorPrimary = 2132083113;
        public static final int MaterialDialog_Button_Negative = 2132083114;
        public static final int MaterialDialog_Button_Positive = 2132083115;
        public static final int MaterialDialog_Button_Red = 2132083116;
        public static final int MaterialDialog_RoundedCorners = 2132083117;
        public static final int MaterialDialog_TitleTextStyle = 2132083118;
        public static final int MaterialDialog_TitleTextStyle_Center = 2132083119;
        public static final int MaterialDialog_TitleTextStyle_Panel_Center = 2132083120;
        public static final int MaterialTimePicker_BorderlessButtonStyle = 2132083121;
        public static final int MaterialTimePicker_Clock = 2132083122;
        public static final int MaterialTimePicker_DayNight = 2132083123;
        public static final int MaterialTimePicker_Title = 2132083124;
        public static final int Midnight = 2132083125;
        public static final int MidnightDialog = 2132083132;
        public static final int MidnightDialog_Blue = 2132083133;
        public static final int MidnightDialog_Brown = 2132083134;
        public static final int MidnightDialog_DarkBlue = 2132083135;
        public static final int MidnightDialog_Green = 2132083136;
        public static final int MidnightDialog_MediumBlue = 2132083137;
        public static final int MidnightDialog_Violet = 2132083138;
        public static final int Midnight_Blue = 2132083126;
        public static final int Midnight_Brown = 2132083127;
        public static final int Midnight_DarkBlue = 2132083128;
        public static final int Midnight_Green = 2132083129;
        public static final int Midnight_MediumBlue = 2132083130;
        public static final int Midnight_Violet = 2132083131;
        public static final int Pickers = 2132083139;
        public static final int Round = 2132083185;
        public static final int Round_12sp = 2132083186;
        public static final int Round_30 = 2132083187;
        public static final int Round_8dp = 2132083188;
        public static final int Round_Circle = 2132083189;
        public static final int ValsavoDevicesRowIcon = 2132083219;
        public static final int ValsavoDevicesRowLayout = 2132083220;
        public static final int Valsavo_Button_Grey_Outline = 2132083207;
        public static final int Valsavo_Button_Primary = 2132083208;
        public static final int Valsavo_Button_Primary_Outline = 2132083209;
        public static final int Valsavo_Button_Red = 2132083210;
        public static final int Valsavo_Button_Red_Outline = 2132083211;
        public static final int Valsavo_Button_White = 2132083212;
        public static final int Valsavo_Button_White_Outline = 2132083213;
        public static final int Valsavo_Chip = 2132083214;
        public static final int Valsavo_Snackbar = 2132083215;
        public static final int Valsavo_TextInputEditText_SingleLine = 2132083216;
        public static final int Valsavo_TextInputLayout_Filled = 2132083217;
        public static final int Valsavo_Toolbar = 2132083218;
        public static final int ShapeAppearance_App_MediumComponent = 2132083221;
        public static final int SplashTheme = 2132083284;
        public static final int TextAppearance_MyApp_BodyLarge = 2132083407;
        public static final int TextAppearance_MyApp_BodyMedium = 2132083408;
        public static final int TextAppearance_MyApp_BodyMediumLight = 2132083409;
        public static final int TextAppearance_MyApp_BodySmall = 2132083410;
        public static final int TextAppearance_MyApp_BodySmallBold = 2132083411;
        public static final int TextAppearance_MyApp_BodySmallLight = 2132083412;
        public static final int TextAppearance_MyApp_BodySmallLight11 = 2132083413;
        public static final int TextAppearance_MyApp_BodySmallLightTitle = 2132083414;
        public static final int TextAppearance_MyApp_BodySmallRegular = 2132083415;
        public static final int TextAppearance_MyApp_BodySmallRegular8 = 2132083416;
        public static final int TextAppearance_MyApp_DisplayLarge = 2132083417;
        public static final int TextAppearance_MyApp_DisplayMedium = 2132083418;
        public static final int TextAppearance_MyApp_DisplaySmall = 2132083419;
        public static final int TextAppearance_MyApp_HeadlineLarge = 2132083420;
        public static final int TextAppearance_MyApp_HeadlineMedium = 2132083421;
        public static final int TextAppearance_MyApp_HeadlineSmall = 2132083422;
        public static final int TextAppearance_MyApp_LabelLarge = 2132083423;
        public static final int TextAppearance_MyApp_LabelMedium = 2132083424;
        public static final int TextAppearance_MyApp_LabelSmall = 2132083425;
        public static final int TextAppearance_MyApp_TitleLarge = 2132083426;
        public static final int TextAppearance_MyApp_TitleLargeBold = 2132083427;
        public static final int TextAppearance_MyApp_TitleLargeLight = 2132083428;
        public static final int TextAppearance_MyApp_TitleMedium = 2132083429;
        public static final int TextAppearance_MyApp_TitleSmall = 2132083430;
        public static final int TextAppearance_MyApp_TitleSmallBoldUppercase = 2132083431;
        public static final int TextAppearance_MyApp_TitleSmallRegular = 2132083432;
        public static final int TextAppearance_MyApp_TitleSmallUppercase = 2132083433;
        public static final int ThemeOverlay_App_FloatingActionButton = 2132083540;
        public static final int ThemeOverlay_App_Switch = 2132083541;
        public static final int TimePicker_Midnight = 2132083656;
        public static final int TimePicker_Midnight_Style = 2132083657;
        public static final int Transparent = 2132083658;
        public static final int Widget_App_CardView = 2132083659;
        public static final int Widget_App_ExtendedFloatingActionButton = 2132083660;
        public static final int Widget_App_FloatingActionButton = 2132083661;
        public static final int Widget_App_MaterialDivider = 2132083662;
        public static final int Widget_App_Switch = 2132083663;
        public static final int Widget_App_TabLayout = 2132083664;
        public static final int Widget_App_TextInputLayout = 2132083665;
    }
    public static final class styleable {
        public static final int[] BaseRatingBar = new int[]{
                2130969961,
                2130969962,
                2130969963,
                2130969964,
                2130969965,
                2130969966,
                2130969967,
                2130969968,
                2130969969,
                2130969970,
                2130969971,
                2130969972,
                2130969973
        };
        public static final int BaseRatingBar_srb_clearRatingEnabled = 0;
        public static final int BaseRatingBar_srb_clickable = 1;
        public static final int BaseRatingBar_srb_drawableEmpty = 2;
        public static final int BaseRatingBar_srb_drawableFilled = 3;
        public static final int BaseRatingBar_srb_isIndicator = 4;
        public static final int BaseRatingBar_srb_minimumStars = 5;
        public static final int BaseRatingBar_srb_numStars = 6;
        public static final int BaseRatingBar_srb_rating = 7;
        public static final int BaseRatingBar_srb_scrollable = 8;
        public static final int BaseRatingBar_srb_starHeight = 9;
        public static final int BaseRatingBar_srb_starPadding = 10;
        public static final int BaseRatingBar_srb_starWidth = 11;
        public static final int BaseRatingBar_srb_stepSize = 12;

        public static final int[] BlurView = new int[]{
                2130968727
        };
        public static final int BlurView_blurOverlayColor = 0;

        public static final int[] CalendarView = new int[]{
                2130969008,
                2130969009,
                2130969010,
                2130969011,
                2130969012,
                2130969013,
                2130969014,
                2130969015,
                2130969016,
                2130969017,
                2130969018
        };
        public static final int CalendarView_cv_dayViewResource = 0;
        public static final int CalendarView_cv_hasBoundaries = 1;
        public static final int CalendarView_cv_inDateStyle = 2;
        public static final int CalendarView_cv_maxRowCount = 3;
        public static final int CalendarView_cv_monthFooterResource = 4;
        public static final int CalendarView_cv_monthHeaderResource = 5;
        public static final int CalendarView_cv_monthViewClass = 6;
        public static final int CalendarView_cv_orientation = 7;
        public static final int CalendarView_cv_outDateStyle = 8;
        public static final int CalendarView_cv_scrollMode = 9;
        public static final int CalendarView_cv_wrappedPageHeightAnimationDuration = 10;

        public static final int[] CircularMultipointSeekBar = new int[]{
                2130968647,
                2130968842,
                2130969257,
                2130969312,
                2130969559,
                2130969576,
                2130969740,
                2130969772,
                2130969773,
                2130969774,
                2130969805,
                2130969808,
                2130969862,
                2130969977,
                2130970020,
                2130970200
        };
        public static final int CircularMultipointSeekBar_arcColors = 0;
        public static final int CircularMultipointSeekBar_clockwise = 1;
        public static final int CircularMultipointSeekBar_icon = 2;
        public static final int CircularMultipointSeekBar_isEnabled = 3;
        public static final int CircularMultipointSeekBar_maxValue = 4;
        public static final int CircularMultipointSeekBar_minValue = 5;
        public static final int CircularMultipointSeekBar_pointBgColor = 6;
        public static final int CircularMultipointSeekBar_progressColors = 7;
        public static final int CircularMultipointSeekBar_progressValue = 8;
        public static final int CircularMultipointSeekBar_progressWidth = 9;
        public static final int CircularMultipointSeekBar_rotation = 10;
        public static final int CircularMultipointSeekBar_roundEdges = 11;
        public static final int CircularMultipointSeekBar_seekBarMode = 12;
        public static final int CircularMultipointSeekBar_startAngle = 13;
        public static final int CircularMultipointSeekBar_sweepAngle = 14;
        public static final int CircularMultipointSeekBar_touchInside = 15;

        public static final int[] ColorSeekBar = new int[]{
                2130968708,
                2130968910,
                2130968978,
                2130970146,
                2130970147,
                2130970154
        };
        public static final int ColorSeekBar_barHeight = 0;
        public static final int ColorSeekBar_colorSeeds = 1;
        public static final int ColorSeekBar_cornerRadius = 2;
        public static final int ColorSeekBar_thumbBorder = 3;
        public static final int ColorSeekBar_thumbBorderColor = 4;
        public static final int ColorSeekBar_thumbRadius = 5;

        public static final int[] CompactCalendarView = new int[]{
                2130968930,
                2130968931,
                2130968932,
                2130968933,
                2130968934,
                2130968935,
                2130968936,
                2130968937,
                2130968938,
                2130968939,
                2130968940,
                2130968941,
                2130968942,
                2130968943,
                2130968944
        };
        public static final int CompactCalendarView_compactCalendarBackgroundColor = 0;
        public static final int CompactCalendarView_compactCalendarCurrentDayBackgroundColor = 1;
        public static final int CompactCalendarView_compactCalendarCurrentDayIndicatorStyle = 2;
        public static final int CompactCalendarView_compactCalendarCurrentDayTextColor = 3;
        public static final int CompactCalendarView_compactCalendarCurrentSelectedDayBackgroundColor = 4;
        public static final int CompactCalendarView_compactCalendarCurrentSelectedDayIndicatorStyle = 5;
        public static final int CompactCalendarView_compactCalendarCurrentSelectedDayTextColor = 6;
        public static final int CompactCalendarView_compactCalendarDisplayOtherMonthDays = 7;
        public static final int CompactCalendarView_compactCalendarEventIndicatorStyle = 8;
        public static final int CompactCalendarView_compactCalendarMultiEventIndicatorColor = 9;
        public static final int CompactCalendarView_compactCalendarOtherMonthDaysTextColor = 10;
        public static final int CompactCalendarView_compactCalendarShouldSelectFirstDayOfMonthOnScroll = 11;
        public static final int CompactCalendarView_compactCalendarTargetHeight = 12;
        public static final int CompactCalendarView_compactCalendarTextColor = 13;
        public static final int CompactCalendarView_compactCalendarTextSize = 14;

        public static final int[] ExpandableLayout = new int[]{
                16842948,
                2130968837,
                2130969084,
                2130969091,
                2130969092,
                2130969093,
                2130969300
        };
        public static final int ExpandableLayout_android_orientation = 0;
        public static final int ExpandableLayout_clickToToggle = 1;
        public static final int ExpandableLayout_duration = 2;
        public static final int ExpandableLayout_el_duration = 3;
        public static final int ExpandableLayout_el_expanded = 4;
        public static final int ExpandableLayout_el_parallax = 5;
        public static final int ExpandableLayout_initialState = 6;

        public static final int[] IconGridView = new int[]{
                2130969865
        };
        public static final int IconGridView_selectChild = 0;

        public static final int[] LampColorPicker = new int[]{
                2130969362
        };
        public static final int LampColorPicker_lamp_picker_mode = 0;

        public static final int[] LinearTimerView = new int[]{
                2130969298,
                2130969752,
                2130969771,
                2130969782,
                2130969987,
                2130970001
        };
        public static final int LinearTimerView_initialColor = 0;
        public static final int LinearTimerView_preFillPoint = 1;
        public static final int LinearTimerView_progressColor = 2;
        public static final int LinearTimerView_radius = 3;
        public static final int LinearTimerView_startingPoint = 4;
        public static final int LinearTimerView_strokeWidth = 5;

        public static final int[] LoadingBalls = new int[]{
                2130968696,
                2130968697,
                2130968707,
                2130969102,
                2130969562,
                2130969578,
                2130969634,
                2130969715,
                2130969929
        };
        public static final int LoadingBalls_ball_colors = 0;
        public static final int LoadingBalls_ball_size = 1;
        public static final int LoadingBalls_balls = 2;
        public static final int LoadingBalls_enable_size_animation = 3;
        public static final int LoadingBalls_max_ball_size = 4;
        public static final int LoadingBalls_min_ball_size = 5;
        public static final int LoadingBalls_movement_cycle_time = 6;
        public static final int LoadingBalls_path = 7;
        public static final int LoadingBalls_size_cycle_time = 8;

        public static final int[] NoDevicesPlaceholder = new int[]{
                2130968768,
                2130969067,
                2130969915,
                2130970008,
                2130970173,
                2130970224
        };
        public static final int NoDevicesPlaceholder_button_text = 0;
        public static final int NoDevicesPlaceholder_drawable = 1;
        public static final int NoDevicesPlaceholder_show_button = 2;
        public static final int NoDevicesPlaceholder_subtitle = 3;
        public static final int NoDevicesPlaceholder_title = 4;
        public static final int NoDevicesPlaceholder_type_placeholder = 5;

        public static final int[] NumberPickerView = new int[]{
                2130969650,
                2130969651,
                2130969652,
                2130969653,
                2130969654,
                2130969655,
                2130969656,
                2130969657,
                2130969658,
                2130969659,
                2130969660,
                2130969661,
                2130969662,
                2130969663,
                2130969664,
                2130969665,
                2130969666,
                2130969667,
                2130969668,
                2130969669,
                2130969670,
                2130969671,
                2130969672,
                2130969673,
                2130969674,
                2130969675,
                2130969676,
                2130969677,
                2130969678
        };
        public static final int NumberPickerView_npv_AlternativeHint = 0;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2;
        public static final int NumberPickerView_npv_DividerColor = 3;
        public static final int NumberPickerView_npv_DividerHeight = 4;
        public static final int NumberPickerView_npv_DividerMarginLeft = 5;
        public static final int NumberPickerView_npv_DividerMarginRight = 6;
        public static final int NumberPickerView_npv_EmptyItemHint = 7;
        public static final int NumberPickerView_npv_HintText = 8;
        public static final int NumberPickerView_npv_ItemPaddingHorizontal = 9;
        public static final int NumberPickerView_npv_ItemPaddingVertical = 10;
        public static final int NumberPickerView_npv_MarginEndOfHint = 11;
        public static final int NumberPickerView_npv_MarginStartOfHint = 12;
        public static final int NumberPickerView_npv_MaxValue = 13;
        public static final int NumberPickerView_npv_MinValue = 14;
        public static final int NumberPickerView_npv_RespondChangeInMainThread = 15;
        public static final int NumberPickerView_npv_RespondChangeOnDetached = 16;
        public static final int NumberPickerView_npv_SelectedItemBackground = 17;
        public static final int NumberPickerView_npv_ShowDivider = 18;
        public static final int NumberPickerView_npv_ShownCount = 19;
        public static final int NumberPickerView_npv_TextArray = 20;
        public static final int NumberPickerView_npv_TextColorHint = 21;
        public static final int NumberPickerView_npv_TextColorNormal = 22;
        public static final int NumberPickerView_npv_TextColorSelected = 23;
        public static final int NumberPickerView_npv_TextEllipsize = 24;
        public static final int NumberPickerView_npv_TextSizeHint = 25;
        public static final int NumberPickerView_npv_TextSizeNormal = 26;
        public static final int NumberPickerView_npv_TextSizeSelected = 27;
        public static final int NumberPickerView_npv_WrapSelectorWheel = 28;

        public static final int[] PartSelectorView = new int[]{
                2130968615,
                2130969283,
                2130969708,
                2130969709
        };
        public static final int PartSelectorView_activeColor = 0;
        public static final int PartSelectorView_inactiveBorderColor = 1;
        public static final int PartSelectorView_partCornerRadius = 2;
        public static final int PartSelectorView_partHeight = 3;

        public static final int[] PhoneNumberEditText = new int[]{
                2130969503
        };
        public static final int PhoneNumberEditText_mask = 0;

        public static final int[] PinCodeDots = new int[]{
                2130969057,
                2130969058,
                2130969059,
                2130969060
        };
        public static final int PinCodeDots_dotDiameter = 0;
        public static final int PinCodeDots_dotEmptyBackground = 1;
        public static final int PinCodeDots_dotFilledBackground = 2;
        public static final int PinCodeDots_dotSpacing = 3;

        public static final int[] PinCodeView = new int[]{
                2130969694,
                2130969695
        };
        public static final int PinCodeView_padHorizontalSpacing = 0;
        public static final int PinCodeView_padVerticalSpacing = 1;

        public static final int[] PinEntryEditText = new int[]{
                2130969724,
                2130969725,
                2130969726,
                2130969727,
                2130969728,
                2130969729,
                2130969730,
                2130969731,
                2130969732,
                2130969733
        };
        public static final int PinEntryEditText_pinAnimationType = 0;
        public static final int PinEntryEditText_pinBackgroundDrawable = 1;
        public static final int PinEntryEditText_pinBackgroundIsSquare = 2;
        public static final int PinEntryEditText_pinCharacterMask = 3;
        public static final int PinEntryEditText_pinCharacterSpacing = 4;
        public static final int PinEntryEditText_pinLineColors = 5;
        public static final int PinEntryEditText_pinLineStroke = 6;
        public static final int PinEntryEditText_pinLineStrokeSelected = 7;
        public static final int PinEntryEditText_pinRepeatedHint = 8;
        public static final int PinEntryEditText_pinTextBottomPadding = 9;

        public static final int[] PulsingLayout = new int[]{
                2130968636,
                2130968637,
                2130968643,
                2130968644,
                2130968984,
                2130969322,
                2130969636,
                2130970250,
                2130970251,
                2130970252,
                2130970253
        };
        public static final int PulsingLayout_angle = 0;
        public static final int PulsingLayout_angledWaveRadius = 1;
        public static final int PulsingLayout_animation_duration = 2;
        public static final int PulsingLayout_animation_repeat_count = 3;
        public static final int PulsingLayout_corner_radius = 4;
        public static final int PulsingLayout_isViewAngled = 5;
        public static final int PulsingLayout_multiplyWave = 6;
        public static final int PulsingLayout_wave_color = 7;
        public static final int PulsingLayout_wave_count = 8;
        public static final int PulsingLayout_wave_end_alpha = 9;
        public static final int PulsingLayout_wave_start_alpha = 10;

        public static final int[] RoundedBarChart = new int[]{
                2130968710
        };
        public static final int RoundedBarChart_bar_radius = 0;

        public static final int[] RoundedImageView = new int[]{
                2130969800,
                2130969804,
                2130969810
        };
        public static final int RoundedImageView_reverseMask = 0;
        public static final int RoundedImageView_rivcornerRadius = 1;
        public static final int RoundedImageView_roundedCorners = 2;

        public static final int[] ValsavoBottomAppBar = new int[]{
                2130968787,
                2130969104,
                2130969979
        };
        public static final int ValsavoBottomAppBar_centerIcon = 0;
        public static final int ValsavoBottomAppBar_endIcon = 1;
        public static final int ValsavoBottomAppBar_startIcon = 2;

        public static final int[] ValsavoToolbarNew = new int[]{
                2130969232,
                2130969638
        };
        public static final int ValsavoToolbarNew_headerType = 0;
        public static final int ValsavoToolbarNew_navIconType = 1;

        public static final int[] SectionRow = new int[]{
                2130970065
        };
        public static final int SectionRow_text = 0;

        public static final int[] SegmentedButton = new int[]{
                16842996,
                16842997,
                16843137,
                2130969813,
                2130969814,
                2130969815,
                2130969816,
                2130969817,
                2130969818,
                2130969819,
                2130969820,
                2130969821,
                2130969822,
                2130969823,
                2130969824,
                2130969825,
                2130969826,
                2130969827,
                2130969828,
                2130969829
        };
        public static final int SegmentedButton_android_layout_height = 1;
        public static final int SegmentedButton_android_layout_weight = 2;
        public static final int SegmentedButton_android_layout_width = 0;
        public static final int SegmentedButton_sb_drawable = 3;
        public static final int SegmentedButton_sb_drawableGravity = 4;
        public static final int SegmentedButton_sb_drawableHeight = 5;
        public static final int SegmentedButton_sb_drawableKeepAspectRatio = 6;
        public static final int SegmentedButton_sb_drawablePadding = 7;
        public static final int SegmentedButton_sb_drawableTint = 8;
        public static final int SegmentedButton_sb_drawableTint_onSelection = 9;
        public static final int SegmentedButton_sb_drawableWidth = 10;
        public static final int SegmentedButton_sb_rippleColor = 11;
        public static final int SegmentedButton_sb_text = 12;
        public static final int SegmentedButton_sb_textColor = 13;
        public static final int SegmentedButton_sb_textColor_onSelection = 14;
        public static final int SegmentedButton_sb_textFillSpace = 15;
        public static final int SegmentedButton_sb_textSize = 16;
        public static final int SegmentedButton_sb_textStyle = 17;
        public static final int SegmentedButton_sb_textTypeface = 18;
        public static final int SegmentedButton_sb_textTypefacePath = 19;

        public static final int[] SegmentedButtonGroup = new int[]{
                16842981,
                2130969830,
                2130969831,
                2130969832,
                2130969833,
                2130969834,
                2130969835,
                2130969836,
                2130969837,
                2130969838,
                2130969839,
                2130969840,
                2130969841,
                2130969842,
                2130969843,
                2130969844,
                2130969845,
                2130969846,
                2130969847,
                2130969848
        };
        public static final int SegmentedButtonGroup_android_clickable = 0;
        public static final int SegmentedButtonGroup_sbg_animateSelector = 1;
        public static final int SegmentedButtonGroup_sbg_animateSelectorDuration = 2;
        public static final int SegmentedButtonGroup_sbg_backgroundColor = 3;
        public static final int SegmentedButtonGroup_sbg_backgroundDrawable = 4;
        public static final int SegmentedButtonGroup_sbg_borderColor = 5;
        public static final int SegmentedButtonGroup_sbg_borderSize = 6;
        public static final int SegmentedButtonGroup_sbg_dividerBackgroundDrawable = 7;
        public static final int SegmentedButtonGroup_sbg_dividerColor = 8;
        public static final int SegmentedButtonGroup_sbg_dividerPadding = 9;
        public static final int SegmentedButtonGroup_sbg_dividerRadius = 10;
        public static final int SegmentedButtonGroup_sbg_dividerSize = 11;
        public static final int SegmentedButtonGroup_sbg_draggable = 12;
        public static final int SegmentedButtonGroup_sbg_enabled = 13;
        public static final int SegmentedButtonGroup_sbg_position = 14;
        public static final int SegmentedButtonGroup_sbg_radius = 15;
        public static final int SegmentedButtonGroup_sbg_ripple = 16;
        public static final int SegmentedButtonGroup_sbg_rippleColor = 17;
        public static final int SegmentedButtonGroup_sbg_selectorBackgroundDrawable = 18;
        public static final int SegmentedButtonGroup_sbg_selectorColor = 19;

        public static final int[] SegmentsProgressBar = new int[]{
                2130968927,
                2130968928,
                2130968985,
                2130969056,
                2130969563
        };
        public static final int SegmentsProgressBar_color_background = 0;
        public static final int SegmentsProgressBar_color_progress = 1;
        public static final int SegmentsProgressBar_count_segments = 2;
        public static final int SegmentsProgressBar_divider_width = 3;
        public static final int SegmentsProgressBar_max_progress = 4;

        public static final int[] SnowfallView = new int[]{
                2130969934,
                2130969935,
                2130969936,
                2130969937,
                2130969938,
                2130969939,
                2130969940,
                2130969941,
                2130969942,
                2130969943,
                2130969944
        };
        public static final int SnowfallView_snowflakeAlphaMax = 0;
        public static final int SnowfallView_snowflakeAlphaMin = 1;
        public static final int SnowfallView_snowflakeAngleMax = 2;
        public static final int SnowfallView_snowflakeImage = 3;
        public static final int SnowfallView_snowflakeSizeMax = 4;
        public static final int SnowfallView_snowflakeSizeMin = 5;
        public static final int SnowfallView_snowflakeSpeedMax = 6;
        public static final int SnowfallView_snowflakeSpeedMin = 7;
        public static final int SnowfallView_snowflakesAlreadyFalling = 8;
        public static final int SnowfallView_snowflakesFadingEnabled = 9;
        public static final int SnowfallView_snowflakesNum = 10;

        public static final int[] SwipeLayout = new int[]{
                2130968659,
                2130969065,
                2130969311,
                2130969313,
                2130969314,
                2130969315,
                2130969321,
                2130969450,
                2130969451,
                2130969801,
                2130969802,
                2130970021
        };
        public static final int SwipeLayout_autoMovingSensitivity = 0;
        public static final int SwipeLayout_draggedItem = 1;
        public static final int SwipeLayout_isContinuousSwipe = 2;
        public static final int SwipeLayout_isEnabledSwipe = 3;
        public static final int SwipeLayout_isFreeDragAfterOpen = 4;
        public static final int SwipeLayout_isFreeHorizontalDrag = 5;
        public static final int SwipeLayout_isTogether = 6;
        public static final int SwipeLayout_leftDragViewPadding = 7;
        public static final int SwipeLayout_leftItem = 8;
        public static final int SwipeLayout_rightDragViewPadding = 9;
        public static final int SwipeLayout_rightItem = 10;
        public static final int SwipeLayout_swipeDirection = 11;

        public static final int[] SwipeRevealLayout = new int[]{
                2130969062,
                2130969167,
                2130969571,
                2130969586
        };
        public static final int SwipeRevealLayout_dragEdge = 0;
        public static final int SwipeRevealLayout_flingVelocity = 1;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 2;
        public static final int SwipeRevealLayout_mode = 3;

        public static final int[] TimeRuleView = new int[]{
                2130968994,
                2130969222,
                2130969223,
                2130969224,
                2130969225,
                2130969226,
                2130969252,
                2130969293,
                2130969294,
                2130969296,
                2130969579,
                2130969858
        };
        public static final int TimeRuleView_currentTime = 0;
        public static final int TimeRuleView_gradationColor = 1;
        public static final int TimeRuleView_gradationTextColor = 2;
        public static final int TimeRuleView_gradationTextGap = 3;
        public static final int TimeRuleView_gradationTextSize = 4;
        public static final int TimeRuleView_gradationWidth = 5;
        public static final int TimeRuleView_hourLen = 6;
        public static final int TimeRuleView_indicatorLineColor = 7;
        public static final int TimeRuleView_indicatorLineWidth = 8;
        public static final int TimeRuleView_indicatorTriangleSideLen = 9;
        public static final int TimeRuleView_minuteLen = 10;
        public static final int TimeRuleView_secondLen = 11;

        public static final int[] ViewPagerIndicator = new int[]{
                2130968617,
                2130968618,
                2130969101,
                2130969284,
                2130969285,
                2130969286,
                2130969353,
                2130969945
        };
        public static final int ViewPagerIndicator_active_color = 0;
        public static final int ViewPagerIndicator_active_size = 1;
        public static final int ViewPagerIndicator_enable_interact = 2;
        public static final int ViewPagerIndicator_inactive_color = 3;
        public static final int ViewPagerIndicator_inactive_ring = 4;
        public static final int ViewPagerIndicator_inactive_size = 5;
        public static final int ViewPagerIndicator_items = 6;
        public static final int ViewPagerIndicator_space_between_indicators = 7;

        public static final int[] WeekdaysWidget = new int[]{
                2130969090,
                2130969243
        };
        public static final int WeekdaysWidget_editable = 0;
        public static final int WeekdaysWidget_highlight_color = 1;

        public static final int[] WheelPicker = new int[]{
                2130970254,
                2130970255,
                2130970256,
                2130970257,
                2130970258,
                2130970259,
                2130970260,
                2130970261,
                2130970262,
                2130970263,
                2130970264,
                2130970265,
                2130970266,
                2130970267,
                2130970268,
                2130970269,
                2130970270,
                2130970271,
                2130970272,
                2130970273
        };
        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_font_path = 6;
        public static final int WheelPicker_wheel_indicator = 7;
        public static final int WheelPicker_wheel_indicator_color = 8;
        public static final int WheelPicker_wheel_indicator_size = 9;
        public static final int WheelPicker_wheel_item_align = 10;
        public static final int WheelPicker_wheel_item_space = 11;
        public static final int WheelPicker_wheel_item_text_color = 12;
        public static final int WheelPicker_wheel_item_text_size = 13;
        public static final int WheelPicker_wheel_maximum_width_text = 14;
        public static final int WheelPicker_wheel_maximum_width_text_position = 15;
        public static final int WheelPicker_wheel_same_width = 16;
        public static final int WheelPicker_wheel_selected_item_position = 17;
        public static final int WheelPicker_wheel_selected_item_text_color = 18;
        public static final int WheelPicker_wheel_visible_item_count = 19;

        public static final int[] XEditText = new int[]{
                2130970285,
                2130970286,
                2130970287,
                2130970288,
                2130970289,
                2130970290
        };
        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_hidePwdDrawable = 3;
        public static final int XEditText_x_separator = 4;
        public static final int XEditText_x_showPwdDrawable = 5;
    }
}
