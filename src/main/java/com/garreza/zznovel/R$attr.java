package com.garreza.zznovel;

public final class R$attr {
    /**
     * PageNavigationView in R$styleable lists these two at positions 0 and 1, which is the order
     * of their values 2130968576 and 2130968577.
     */
    public static final int NavigationPaddingBottom = 2130968576;
    public static final int NavigationPaddingTop = 2130968577;
    /**
     * The eight app_ attributes make up the whole AppReference array in R$styleable, in the same
     * order: app_bottom at index 0 through app_titleColor at index 7.
     */
    public static final int app_bottom = 2130968633;
    public static final int app_color = 2130968634;
    public static final int app_desc = 2130968635;
    public static final int app_image = 2130968636;
    public static final int app_leftShow = 2130968637;
    public static final int app_rightImage = 2130968638;
    public static final int app_title = 2130968639;
    public static final int app_titleColor = 2130968640;
    /**
     * These three are NiceSpinner positions 0, 1 and 2. The other NiceSpinner entries
     * (dropDownListPaddingBottom, entries, hideArrow, popupTextAlignment, textTint) are spread
     * further down, because the array follows value order rather than grouping by name.
     */
    public static final int arrowDrawable = 2130968643;
    public static final int arrowTint = 2130968646;
    public static final int backgroundSelector = 2130968666;
    /**
     * bubbleColor through bubbleTextSize are RecyclerRight positions 0 to 3; handleColor,
     * hideScrollbar, showBubble, showTrack and trackColor take positions 4 to 8.
     */
    public static final int bubbleColor = 2130968729;
    public static final int bubbleSize = 2130968730;
    public static final int bubbleTextColor = 2130968731;
    public static final int bubbleTextSize = 2130968732;
    /**
     * The fifteen bvp_ attributes are the entire BannerViewPager array, so the last one,
     * bvp_scroll_duration, has index 14.
     */
    public static final int bvp_auto_play = 2130968751;
    public static final int bvp_can_loop = 2130968752;
    public static final int bvp_indicator_checked_color = 2130968753;
    public static final int bvp_indicator_gravity = 2130968754;
    public static final int bvp_indicator_normal_color = 2130968755;
    public static final int bvp_indicator_radius = 2130968756;
    public static final int bvp_indicator_slide_mode = 2130968757;
    public static final int bvp_indicator_style = 2130968758;
    public static final int bvp_indicator_visibility = 2130968759;
    public static final int bvp_interval = 2130968760;
    public static final int bvp_page_margin = 2130968761;
    public static final int bvp_page_style = 2130968762;
    public static final int bvp_reveal_width = 2130968763;
    public static final int bvp_round_corner = 2130968764;
    public static final int bvp_scroll_duration = 2130968765;
    /**
     * CircleImageView uses exactly these four, at indexes 0 to 3.
     */
    public static final int civ_border_color = 2130968831;
    public static final int civ_border_overlay = 2130968832;
    public static final int civ_border_width = 2130968833;
    public static final int civ_circle_background_color = 2130968834;
    /**
     * clickable is RateBar position 0. clickableShadow below is a different attribute with the
     * next value, and it is ShadowLayout position 0, so the two must not be swapped.
     */
    public static final int clickable = 2130968837;
    public static final int clickableShadow = 2130968838;
    /**
     * collapseIconResId and collapseLessText are ExpandLayout positions 0 and 1; contentTextColor
     * and contentTextSize follow at 2 and 3, and the expand attributes take 4 to 9.
     */
    public static final int collapseIconResId = 2130968853;
    public static final int collapseLessText = 2130968854;
    /**
     * The eight container_ attributes open the AndroidTagView array at positions 0 to 7, and
     * horizontal_interval follows at 8.
     */
    public static final int container_background_color = 2130968965;
    public static final int container_border_color = 2130968966;
    public static final int container_border_radius = 2130968967;
    public static final int container_border_width = 2130968968;
    public static final int container_drag_sensitivity = 2130968969;
    public static final int container_enable_drag = 2130968970;
    public static final int container_gravity = 2130968971;
    public static final int container_max_lines = 2130968972;
    public static final int contentTextColor = 2130968990;
    public static final int contentTextSize = 2130968991;
    /**
     * NiceSpinner index 3, after arrowDrawable, arrowTint and backgroundSelector; entries follows
     * at index 4.
     */
    public static final int dropDownListPaddingBottom = 2130969073;
    public static final int entries = 2130969099;
    /**
     * ExpandLayout positions 4 (expandIconResId) through 9 (expandTextSize).
     */
    public static final int expandIconResId = 2130969111;
    public static final int expandIconWidth = 2130969112;
    public static final int expandMoreText = 2130969113;
    public static final int expandStyle = 2130969114;
    public static final int expandTextColor = 2130969115;
    public static final int expandTextSize = 2130969116;
    /**
     * halfstart is RateBar index 1, between clickable and starCount.
     */
    public static final int halfstart = 2130969235;
    /**
     * handleColor and hideScrollbar are RecyclerRight positions 4 and 5; hideArrow, between them
     * by name, belongs to NiceSpinner at position 5.
     */
    public static final int handleColor = 2130969238;
    public static final int hideArrow = 2130969247;
    public static final int hideScrollbar = 2130969252;
    /**
     * The 31 hl_ attributes fill ShadowLayout positions 1 to 31, after clickableShadow: hl_angle
     * is 1 and hl_text_true is 31. hl_text_true comes after hl_textColor_true because '_' sorts
     * after 'C' in ASCII.
     */
    public static final int hl_angle = 2130969258;
    public static final int hl_bindTextView = 2130969259;
    public static final int hl_centerColor = 2130969260;
    public static final int hl_cornerRadius = 2130969261;
    public static final int hl_cornerRadius_leftBottom = 2130969262;
    public static final int hl_cornerRadius_leftTop = 2130969263;
    public static final int hl_cornerRadius_rightBottom = 2130969264;
    public static final int hl_cornerRadius_rightTop = 2130969265;
    public static final int hl_endColor = 2130969266;
    public static final int hl_layoutBackground = 2130969267;
    public static final int hl_layoutBackground_clickFalse = 2130969268;
    public static final int hl_layoutBackground_true = 2130969269;
    public static final int hl_shadowColor = 2130969270;
    public static final int hl_shadowHidden = 2130969271;
    public static final int hl_shadowHiddenBottom = 2130969272;
    public static final int hl_shadowHiddenLeft = 2130969273;
    public static final int hl_shadowHiddenRight = 2130969274;
    public static final int hl_shadowHiddenTop = 2130969275;
    public static final int hl_shadowLimit = 2130969276;
    public static final int hl_shadowOffsetX = 2130969277;
    public static final int hl_shadowOffsetY = 2130969278;
    public static final int hl_shadowSymmetry = 2130969279;
    public static final int hl_shapeMode = 2130969280;
    public static final int hl_startColor = 2130969281;
    public static final int hl_strokeColor = 2130969282;
    public static final int hl_strokeColor_true = 2130969283;
    public static final int hl_strokeWith = 2130969284;
    public static final int hl_text = 2130969285;
    public static final int hl_textColor = 2130969286;
    public static final int hl_textColor_true = 2130969287;
    public static final int hl_text_true = 2130969288;
    /**
     * AndroidTagView position 8, the only entry between the container_ block and the tag_ block.
     */
    public static final int horizontal_interval = 2130969296;
    /**
     * ExpandLayout positions 10 and 11, followed by maxLines at 12 and spaceMargin at 13.
     */
    public static final int lineSpacingExtra = 2130969461;
    public static final int lineSpacingMultiplier = 2130969462;
    /**
     * The thirteen ll attributes make up the whole LoadingLayout array, from llButtonBackground at
     * 0 to llTextSize at 12.
     */
    public static final int llButtonBackground = 2130969479;
    public static final int llButtonTextColor = 2130969480;
    public static final int llButtonTextSize = 2130969481;
    public static final int llEmptyImage = 2130969482;
    public static final int llEmptyResId = 2130969483;
    public static final int llEmptyText = 2130969484;
    public static final int llErrorImage = 2130969485;
    public static final int llErrorResId = 2130969486;
    public static final int llErrorText = 2130969487;
    public static final int llLoadingResId = 2130969488;
    public static final int llRetryText = 2130969489;
    public static final int llTextColor = 2130969490;
    public static final int llTextSize = 2130969491;
    /**
     * The only entry of the one-element LoadingView array, so its only index is
     * LoadingView_loading_renderer, which is 0.
     */
    public static final int loading_renderer = 2130969493;
    public static final int maxLines = 2130969565;
    /**
     * NiceSpinner position 6; textTint below is position 7, the last.
     */
    public static final int popupTextAlignment = 2130969699;
    /**
     * RecyclerRight positions 6 and 7; trackColor ends that array at 8.
     */
    public static final int showBubble = 2130969790;
    public static final int showTrack = 2130969798;
    public static final int spaceMargin = 2130969814;
    /**
     * starCount through starNum take RateBar positions 2 to 11, so with clickable and halfstart in
     * front the RateBar array has twelve entries.
     */
    public static final int starCount = 2130969884;
    public static final int starEmpty = 2130969885;
    public static final int starFill = 2130969886;
    public static final int starHalf = 2130969887;
    public static final int starImageHeight = 2130969888;
    public static final int starImageMargin = 2130969889;
    public static final int starImagePadding = 2130969890;
    public static final int starImageSize = 2130969891;
    public static final int starImageWidth = 2130969892;
    public static final int starNum = 2130969893;
    /**
     * The 31 stl_ attributes make up the whole SlidingTabLayout array, from stl_leftPadding at 0
     * to stl_tabTextSize at 30.
     */
    public static final int stl_leftPadding = 2130969916;
    public static final int stl_rightPadding = 2130969917;
    public static final int stl_smoothScroll = 2130969918;
    public static final int stl_tabDividerColor = 2130969919;
    public static final int stl_tabDividerPadding = 2130969920;
    public static final int stl_tabDividerWidth = 2130969921;
    public static final int stl_tabGravity = 2130969922;
    public static final int stl_tabIndicator = 2130969923;
    public static final int stl_tabIndicatorColor = 2130969924;
    public static final int stl_tabIndicatorCornerRadius = 2130969925;
    public static final int stl_tabIndicatorCreep = 2130969926;
    public static final int stl_tabIndicatorGravity = 2130969927;
    public static final int stl_tabIndicatorHeight = 2130969928;
    public static final int stl_tabIndicatorMarginBottom = 2130969929;
    public static final int stl_tabIndicatorMarginTop = 2130969930;
    public static final int stl_tabIndicatorWidth = 2130969931;
    public static final int stl_tabIndicatorWidthRatio = 2130969932;
    public static final int stl_tabLayout = 2130969933;
    public static final int stl_tabMode = 2130969934;
    public static final int stl_tabPadding = 2130969935;
    public static final int stl_tabPaddingBottom = 2130969936;
    public static final int stl_tabPaddingEnd = 2130969937;
    public static final int stl_tabPaddingStart = 2130969938;
    public static final int stl_tabPaddingTop = 2130969939;
    public static final int stl_tabSelectedTextColor = 2130969940;
    public static final int stl_tabSelectedTextSize = 2130969941;
    public static final int stl_tabTextBold = 2130969942;
    public static final int stl_tabTextColor = 2130969943;
    public static final int stl_tabTextSelectedBold = 2130969944;
    public static final int stl_tabTextShowScaleAnim = 2130969945;
    public static final int stl_tabTextSize = 2130969946;
    /**
     * The 24 tag_ attributes sit at AndroidTagView positions 9 to 32; vertical_interval closes
     * that array at 33.
     */
    public static final int tag_background = 2130969999;
    public static final int tag_background_color = 2130970000;
    public static final int tag_bd_distance = 2130970001;
    public static final int tag_border_color = 2130970002;
    public static final int tag_border_width = 2130970003;
    public static final int tag_clickable = 2130970004;
    public static final int tag_corner_radius = 2130970005;
    public static final int tag_cross_area_padding = 2130970006;
    public static final int tag_cross_color = 2130970007;
    public static final int tag_cross_line_width = 2130970008;
    public static final int tag_cross_width = 2130970009;
    public static final int tag_enable_cross = 2130970010;
    public static final int tag_horizontal_padding = 2130970011;
    public static final int tag_max_length = 2130970012;
    public static final int tag_ripple_alpha = 2130970013;
    public static final int tag_ripple_color = 2130970014;
    public static final int tag_ripple_duration = 2130970015;
    public static final int tag_selectable = 2130970016;
    public static final int tag_support_letters_rlt = 2130970017;
    public static final int tag_text_color = 2130970018;
    public static final int tag_text_direction = 2130970019;
    public static final int tag_text_size = 2130970020;
    public static final int tag_theme = 2130970021;
    public static final int tag_vertical_padding = 2130970022;
    public static final int textTint = 2130970104;
    public static final int trackColor = 2130970169;
    public static final int vertical_interval = 2130970209;
    /**
     * The seven vpi_ attributes make up the whole IndicatorView array, at indexes 0 to 6.
     */
    public static final int vpi_orientation = 2130970217;
    public static final int vpi_rtl = 2130970218;
    public static final int vpi_slide_mode = 2130970219;
    public static final int vpi_slider_checked_color = 2130970220;
    public static final int vpi_slider_normal_color = 2130970221;
    public static final int vpi_slider_radius = 2130970222;
    public static final int vpi_style = 2130970223;

    /**
     * The constructor is private, so no instances can be made; fields are read statically, as in
     * R$attr.starNum.
     */
    private R$attr() {
    }
}
