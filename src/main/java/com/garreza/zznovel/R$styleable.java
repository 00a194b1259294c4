package com.garreza.zznovel;

public final class R$styleable {
    /**
     * AndroidTagView indexes 0 to 33 cover its 34 attributes. Index 8 is horizontal_interval and
     * 33 is vertical_interval, the only two without the container_ or tag_ prefix.
     */
    public static final int AndroidTagView_container_background_color = 0;
    public static final int AndroidTagView_container_border_color = 1;
    public static final int AndroidTagView_container_border_radius = 2;
    public static final int AndroidTagView_container_border_width = 3;
    public static final int AndroidTagView_container_drag_sensitivity = 4;
    public static final int AndroidTagView_container_enable_drag = 5;
    public static final int AndroidTagView_container_gravity = 6;
    public static final int AndroidTagView_container_max_lines = 7;
    public static final int AndroidTagView_horizontal_interval = 8;
    public static final int AndroidTagView_tag_background = 9;
    public static final int AndroidTagView_tag_background_color = 10;
    public static final int AndroidTagView_tag_bd_distance = 11;
    public static final int AndroidTagView_tag_border_color = 12;
    public static final int AndroidTagView_tag_border_width = 13;
    public static final int AndroidTagView_tag_clickable = 14;
    public static final int AndroidTagView_tag_corner_radius = 15;
    public static final int AndroidTagView_tag_cross_area_padding = 16;
    public static final int AndroidTagView_tag_cross_color = 17;
    public static final int AndroidTagView_tag_cross_line_width = 18;
    public static final int AndroidTagView_tag_cross_width = 19;
    public static final int AndroidTagView_tag_enable_cross = 20;
    public static final int AndroidTagView_tag_horizontal_padding = 21;
    public static final int AndroidTagView_tag_max_length = 22;
    public static final int AndroidTagView_tag_ripple_alpha = 23;
    public static final int AndroidTagView_tag_ripple_color = 24;
    public static final int AndroidTagView_tag_ripple_duration = 25;
    public static final int AndroidTagView_tag_selectable = 26;
    public static final int AndroidTagView_tag_support_letters_rlt = 27;
    public static final int AndroidTagView_tag_text_color = 28;
    public static final int AndroidTagView_tag_text_direction = 29;
    public static final int AndroidTagView_tag_text_size = 30;
    public static final int AndroidTagView_tag_theme = 31;
    public static final int AndroidTagView_tag_vertical_padding = 32;
    public static final int AndroidTagView_vertical_interval = 33;
    /**
     * AppReference indexes 0 to 7 match the eight app_ attributes one to one, in the same order.
     */
    public static final int AppReference_app_bottom = 0;
    public static final int AppReference_app_color = 1;
    public static final int AppReference_app_desc = 2;
    public static final int AppReference_app_image = 3;
    public static final int AppReference_app_leftShow = 4;
    public static final int AppReference_app_rightImage = 5;
    public static final int AppReference_app_title = 6;
    public static final int AppReference_app_titleColor = 7;
    /**
     * BannerViewPager indexes 0 to 14. For example, index 9 (bvp_interval) reads
     * BannerViewPager[9], which holds R$attr.bvp_interval, 2130968760.
     */
    public static final int BannerViewPager_bvp_auto_play = 0;
    public static final int BannerViewPager_bvp_can_loop = 1;
    public static final int BannerViewPager_bvp_indicator_checked_color = 2;
    public static final int BannerViewPager_bvp_indicator_gravity = 3;
    public static final int BannerViewPager_bvp_indicator_normal_color = 4;
    public static final int BannerViewPager_bvp_indicator_radius = 5;
    public static final int BannerViewPager_bvp_indicator_slide_mode = 6;
    public static final int BannerViewPager_bvp_indicator_style = 7;
    public static final int BannerViewPager_bvp_indicator_visibility = 8;
    public static final int BannerViewPager_bvp_interval = 9;
    public static final int BannerViewPager_bvp_page_margin = 10;
    public static final int BannerViewPager_bvp_page_style = 11;
    public static final int BannerViewPager_bvp_reveal_width = 12;
    public static final int BannerViewPager_bvp_round_corner = 13;
    public static final int BannerViewPager_bvp_scroll_duration = 14;
    /**
     * Four CircleImageView indexes, 0 to 3, in the same order as the civ_ attributes.
     */
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    /**
     * Ordering by value mixes the groups here, so contentTextColor (2) sits between
     * collapseLessText (1) and expandIconResId (4), and maxLines is 12 even though it has no
     * expand prefix.
     */
    public static final int ExpandLayout_collapseIconResId = 0;
    public static final int ExpandLayout_collapseLessText = 1;
    public static final int ExpandLayout_contentTextColor = 2;
    public static final int ExpandLayout_contentTextSize = 3;
    public static final int ExpandLayout_expandIconResId = 4;
    public static final int ExpandLayout_expandIconWidth = 5;
    public static final int ExpandLayout_expandMoreText = 6;
    public static final int ExpandLayout_expandStyle = 7;
    public static final int ExpandLayout_expandTextColor = 8;
    public static final int ExpandLayout_expandTextSize = 9;
    public static final int ExpandLayout_lineSpacingExtra = 10;
    public static final int ExpandLayout_lineSpacingMultiplier = 11;
    public static final int ExpandLayout_maxLines = 12;
    public static final int ExpandLayout_spaceMargin = 13;
    /**
     * IndicatorView indexes 0 to 6, one for each vpi_ attribute.
     */
    public static final int IndicatorView_vpi_orientation = 0;
    public static final int IndicatorView_vpi_rtl = 1;
    public static final int IndicatorView_vpi_slide_mode = 2;
    public static final int IndicatorView_vpi_slider_checked_color = 3;
    public static final int IndicatorView_vpi_slider_normal_color = 4;
    public static final int IndicatorView_vpi_slider_radius = 5;
    public static final int IndicatorView_vpi_style = 6;
    /**
     * LoadingLayout indexes 0 to 12; llTextSize at 12 is the last entry of the thirteen-element
     * array.
     */
    public static final int LoadingLayout_llButtonBackground = 0;
    public static final int LoadingLayout_llButtonTextColor = 1;
    public static final int LoadingLayout_llButtonTextSize = 2;
    public static final int LoadingLayout_llEmptyImage = 3;
    public static final int LoadingLayout_llEmptyResId = 4;
    public static final int LoadingLayout_llEmptyText = 5;
    public static final int LoadingLayout_llErrorImage = 6;
    public static final int LoadingLayout_llErrorResId = 7;
    public static final int LoadingLayout_llErrorText = 8;
    public static final int LoadingLayout_llLoadingResId = 9;
    public static final int LoadingLayout_llRetryText = 10;
    public static final int LoadingLayout_llTextColor = 11;
    public static final int LoadingLayout_llTextSize = 12;
    /**
     * LoadingView has one attribute, so 0 is its only valid index; any other index is outside that
     * array.
     */
    public static final int LoadingView_loading_renderer = 0;
    /**
     * NiceSpinner indexes 0 to 7, with arrowDrawable first and textTint last.
     */
    public static final int NiceSpinner_arrowDrawable = 0;
    public static final int NiceSpinner_arrowTint = 1;
    public static final int NiceSpinner_backgroundSelector = 2;
    public static final int NiceSpinner_dropDownListPaddingBottom = 3;
    public static final int NiceSpinner_entries = 4;
    public static final int NiceSpinner_hideArrow = 5;
    public static final int NiceSpinner_popupTextAlignment = 6;
    public static final int NiceSpinner_textTint = 7;
    /**
     * PageNavigationView has two entries: NavigationPaddingBottom at 0 and NavigationPaddingTop at
     * 1, the order of their R$attr values.
     */
    public static final int PageNavigationView_NavigationPaddingBottom = 0;
    public static final int PageNavigationView_NavigationPaddingTop = 1;
    /**
     * RateBar indexes 0 to 11. clickable and halfstart come before the ten star attributes because
     * their values are lower.
     */
    public static final int RateBar_clickable = 0;
    public static final int RateBar_halfstart = 1;
    public static final int RateBar_starCount = 2;
    public static final int RateBar_starEmpty = 3;
    public static final int RateBar_starFill = 4;
    public static final int RateBar_starHalf = 5;
    public static final int RateBar_starImageHeight = 6;
    public static final int RateBar_starImageMargin = 7;
    public static final int RateBar_starImagePadding = 8;
    public static final int RateBar_starImageSize = 9;
    public static final int RateBar_starImageWidth = 10;
    public static final int RateBar_starNum = 11;
    /**
     * RecyclerRight indexes 0 to 8: the four bubble attributes first, then handleColor,
     * hideScrollbar, showBubble, showTrack and trackColor.
     */
    public static final int RecyclerRight_bubbleColor = 0;
    public static final int RecyclerRight_bubbleSize = 1;
    public static final int RecyclerRight_bubbleTextColor = 2;
    public static final int RecyclerRight_bubbleTextSize = 3;
    public static final int RecyclerRight_handleColor = 4;
    public static final int RecyclerRight_hideScrollbar = 5;
    public static final int RecyclerRight_showBubble = 6;
    public static final int RecyclerRight_showTrack = 7;
    public static final int RecyclerRight_trackColor = 8;
    /**
     * ShadowLayout indexes 0 to 31. clickableShadow takes 0, so each hl_ index is one more than
     * that attribute's place among the hl_ attributes; hl_angle, the first of them, is 1.
     */
    public static final int ShadowLayout_clickableShadow = 0;
    public static final int ShadowLayout_hl_angle = 1;
    public static final int ShadowLayout_hl_bindTextView = 2;
    public static final int ShadowLayout_hl_centerColor = 3;
    public static final int ShadowLayout_hl_cornerRadius = 4;
    public static final int ShadowLayout_hl_cornerRadius_leftBottom = 5;
    public static final int ShadowLayout_hl_cornerRadius_leftTop = 6;
    public static final int ShadowLayout_hl_cornerRadius_rightBottom = 7;
    public static final int ShadowLayout_hl_cornerRadius_rightTop = 8;
    public static final int ShadowLayout_hl_endColor = 9;
    public static final int ShadowLayout_hl_layoutBackground = 10;
    public static final int ShadowLayout_hl_layoutBackground_clickFalse = 11;
    public static final int ShadowLayout_hl_layoutBackground_true = 12;
    public static final int ShadowLayout_hl_shadowColor = 13;
    public static final int ShadowLayout_hl_shadowHidden = 14;
    public static final int ShadowLayout_hl_shadowHiddenBottom = 15;
    public static final int ShadowLayout_hl_shadowHiddenLeft = 16;
    public static final int ShadowLayout_hl_shadowHiddenRight = 17;
    public static final int ShadowLayout_hl_shadowHiddenTop = 18;
    public static final int ShadowLayout_hl_shadowLimit = 19;
    public static final int ShadowLayout_hl_shadowOffsetX = 20;
    public static final int ShadowLayout_hl_shadowOffsetY = 21;
    public static final int ShadowLayout_hl_shadowSymmetry = 22;
    public static final int ShadowLayout_hl_shapeMode = 23;
    public static final int ShadowLayout_hl_startColor = 24;
    public static final int ShadowLayout_hl_strokeColor = 25;
    public static final int ShadowLayout_hl_strokeColor_true = 26;
    public static final int ShadowLayout_hl_strokeWith = 27;
    public static final int ShadowLayout_hl_text = 28;
    public static final int ShadowLayout_hl_textColor = 29;
    public static final int ShadowLayout_hl_textColor_true = 30;
    public static final int ShadowLayout_hl_text_true = 31;
    /**
     * SlidingTabLayout indexes 0 to 30, from stl_leftPadding to stl_tabTextSize.
     */
    public static final int SlidingTabLayout_stl_leftPadding = 0;
    public static final int SlidingTabLayout_stl_rightPadding = 1;
    public static final int SlidingTabLayout_stl_smoothScroll = 2;
    public static final int SlidingTabLayout_stl_tabDividerColor = 3;
    public static final int SlidingTabLayout_stl_tabDividerPadding = 4;
    public static final int SlidingTabLayout_stl_tabDividerWidth = 5;
    public static final int SlidingTabLayout_stl_tabGravity = 6;
    public static final int SlidingTabLayout_stl_tabIndicator = 7;
    public static final int SlidingTabLayout_stl_tabIndicatorColor = 8;
    public static final int SlidingTabLayout_stl_tabIndicatorCornerRadius = 9;
    public static final int SlidingTabLayout_stl_tabIndicatorCreep = 10;
    public static final int SlidingTabLayout_stl_tabIndicatorGravity = 11;
    public static final int SlidingTabLayout_stl_tabIndicatorHeight = 12;
    public static final int SlidingTabLayout_stl_tabIndicatorMarginBottom = 13;
    public static final int SlidingTabLayout_stl_tabIndicatorMarginTop = 14;
    public static final int SlidingTabLayout_stl_tabIndicatorWidth = 15;
    public static final int SlidingTabLayout_stl_tabIndicatorWidthRatio = 16;
    public static final int SlidingTabLayout_stl_tabLayout = 17;
    public static final int SlidingTabLayout_stl_tabMode = 18;
    public static final int SlidingTabLayout_stl_tabPadding = 19;
    public static final int SlidingTabLayout_stl_tabPaddingBottom = 20;
    public static final int SlidingTabLayout_stl_tabPaddingEnd = 21;
    public static final int SlidingTabLayout_stl_tabPaddingStart = 22;
    public static final int SlidingTabLayout_stl_tabPaddingTop = 23;
    public static final int SlidingTabLayout_stl_tabSelectedTextColor = 24;
    public static final int SlidingTabLayout_stl_tabSelectedTextSize = 25;
    public static final int SlidingTabLayout_stl_tabTextBold = 26;
    public static final int SlidingTabLayout_stl_tabTextColor = 27;
    public static final int SlidingTabLayout_stl_tabTextSelectedBold = 28;
    public static final int SlidingTabLayout_stl_tabTextShowScaleAnim = 29;
    public static final int SlidingTabLayout_stl_tabTextSize = 30;
    /**
     * 34 entries in ascending value. Entry i is the attribute whose AndroidTagView_ constant
     * equals i, so entry 9 is R$attr.tag_background. Reordering entries without renumbering the
     * constants would make each index read a different attribute.
     */
    public static final int[] AndroidTagView = {R$attr.container_background_color, R$attr.container_border_color, R$attr.container_border_radius, R$attr.container_border_width, R$attr.container_drag_sensitivity, R$attr.container_enable_drag, R$attr.container_gravity, R$attr.container_max_lines, R$attr.horizontal_interval, R$attr.tag_background, R$attr.tag_background_color, R$attr.tag_bd_distance, R$attr.tag_border_color, R$attr.tag_border_width, R$attr.tag_clickable, R$attr.tag_corner_radius, R$attr.tag_cross_area_padding, R$attr.tag_cross_color, R$attr.tag_cross_line_width, R$attr.tag_cross_width, R$attr.tag_enable_cross, R$attr.tag_horizontal_padding, R$attr.tag_max_length, R$attr.tag_ripple_alpha, R$attr.tag_ripple_color, R$attr.tag_ripple_duration, R$attr.tag_selectable, R$attr.tag_support_letters_rlt, R$attr.tag_text_color, R$attr.tag_text_direction, R$attr.tag_text_size, R$attr.tag_theme, R$attr.tag_vertical_padding, R$attr.vertical_interval};
    /**
     * Eight entries, app_bottom to app_titleColor, addressed by the AppReference_ constants 0 to
     * 7.
     */
    public static final int[] AppReference = {R$attr.app_bottom, R$attr.app_color, R$attr.app_desc, R$attr.app_image, R$attr.app_leftShow, R$attr.app_rightImage, R$attr.app_title, R$attr.app_titleColor};
    /**
     * Fifteen entries, addressed by BannerViewPager_ constants 0 to 14.
     */
    public static final int[] BannerViewPager = {R$attr.bvp_auto_play, R$attr.bvp_can_loop, R$attr.bvp_indicator_checked_color, R$attr.bvp_indicator_gravity, R$attr.bvp_indicator_normal_color, R$attr.bvp_indicator_radius, R$attr.bvp_indicator_slide_mode, R$attr.bvp_indicator_style, R$attr.bvp_indicator_visibility, R$attr.bvp_interval, R$attr.bvp_page_margin, R$attr.bvp_page_style, R$attr.bvp_reveal_width, R$attr.bvp_round_corner, R$attr.bvp_scroll_duration};
    /**
     * Four entries; CircleImageView_civ_circle_background_color (3) reads the last one.
     */
    public static final int[] CircleImageView = {R$attr.civ_border_color, R$attr.civ_border_overlay, R$attr.civ_border_width, R$attr.civ_circle_background_color};
    /**
     * Fourteen entries, ordered by attribute value rather than by the collapse, content and expand
     * groups in their names.
     */
    public static final int[] ExpandLayout = {R$attr.collapseIconResId, R$attr.collapseLessText, R$attr.contentTextColor, R$attr.contentTextSize, R$attr.expandIconResId, R$attr.expandIconWidth, R$attr.expandMoreText, R$attr.expandStyle, R$attr.expandTextColor, R$attr.expandTextSize, R$attr.lineSpacingExtra, R$attr.lineSpacingMultiplier, R$attr.maxLines, R$attr.spaceMargin};
    /**
     * Seven vpi_ entries; IndicatorView_vpi_style (6) reads the last one.
     */
    public static final int[] IndicatorView = {R$attr.vpi_orientation, R$attr.vpi_rtl, R$attr.vpi_slide_mode, R$attr.vpi_slider_checked_color, R$attr.vpi_slider_normal_color, R$attr.vpi_slider_radius, R$attr.vpi_style};
    /**
     * Thirteen ll entries, addressed by LoadingLayout_ constants 0 to 12.
     */
    public static final int[] LoadingLayout = {R$attr.llButtonBackground, R$attr.llButtonTextColor, R$attr.llButtonTextSize, R$attr.llEmptyImage, R$attr.llEmptyResId, R$attr.llEmptyText, R$attr.llErrorImage, R$attr.llErrorResId, R$attr.llErrorText, R$attr.llLoadingResId, R$attr.llRetryText, R$attr.llTextColor, R$attr.llTextSize};
    /**
     * A single entry, so LoadingView_loading_renderer (0) is the only valid index.
     */
    public static final int[] LoadingView = {R$attr.loading_renderer};
    /**
     * Eight entries; entries and hideArrow fall at 4 and 5, between dropDownListPaddingBottom and
     * popupTextAlignment, by value.
     */
    public static final int[] NiceSpinner = {R$attr.arrowDrawable, R$attr.arrowTint, R$attr.backgroundSelector, R$attr.dropDownListPaddingBottom, R$attr.entries, R$attr.hideArrow, R$attr.popupTextAlignment, R$attr.textTint};
    /**
     * Two entries, Bottom at 0 and Top at 1.
     */
    public static final int[] PageNavigationView = {R$attr.NavigationPaddingBottom, R$attr.NavigationPaddingTop};
    /**
     * Twelve entries: clickable, halfstart, then the ten star attributes in name order.
     */
    public static final int[] RateBar = {R$attr.clickable, R$attr.halfstart, R$attr.starCount, R$attr.starEmpty, R$attr.starFill, R$attr.starHalf, R$attr.starImageHeight, R$attr.starImageMargin, R$attr.starImagePadding, R$attr.starImageSize, R$attr.starImageWidth, R$attr.starNum};
    /**
     * Nine entries, the bubble ones first and trackColor last at 8.
     */
    public static final int[] RecyclerRight = {R$attr.bubbleColor, R$attr.bubbleSize, R$attr.bubbleTextColor, R$attr.bubbleTextSize, R$attr.handleColor, R$attr.hideScrollbar, R$attr.showBubble, R$attr.showTrack, R$attr.trackColor};
    /**
     * 32 entries: clickableShadow at 0, then the 31 hl_ attributes.
     */
    public static final int[] ShadowLayout = {R$attr.clickableShadow, R$attr.hl_angle, R$attr.hl_bindTextView, R$attr.hl_centerColor, R$attr.hl_cornerRadius, R$attr.hl_cornerRadius_leftBottom, R$attr.hl_cornerRadius_leftTop, R$attr.hl_cornerRadius_rightBottom, R$attr.hl_cornerRadius_rightTop, R$attr.hl_endColor, R$attr.hl_layoutBackground, R$attr.hl_layoutBackground_clickFalse, R$attr.hl_layoutBackground_true, R$attr.hl_shadowColor, R$attr.hl_shadowHidden, R$attr.hl_shadowHiddenBottom, R$attr.hl_shadowHiddenLeft, R$attr.hl_shadowHiddenRight, R$attr.hl_shadowHiddenTop, R$attr.hl_shadowLimit, R$attr.hl_shadowOffsetX, R$attr.hl_shadowOffsetY, R$attr.hl_shadowSymmetry, R$attr.hl_shapeMode, R$attr.hl_startColor, R$attr.hl_strokeColor, R$attr.hl_strokeColor_true, R$attr.hl_strokeWith, R$attr.hl_text, R$attr.hl_textColor, R$attr.hl_textColor_true, R$attr.hl_text_true};
    /**
     * 31 stl_ entries, addressed by SlidingTabLayout_ constants 0 to 30.
     */
    public static final int[] SlidingTabLayout = {R$attr.stl_leftPadding, R$attr.stl_rightPadding, R$attr.stl_smoothScroll, R$attr.stl_tabDividerColor, R$attr.stl_tabDividerPadding, R$attr.stl_tabDividerWidth, R$attr.stl_tabGravity, R$attr.stl_tabIndicator, R$attr.stl_tabIndicatorColor, R$attr.stl_tabIndicatorCornerRadius, R$attr.stl_tabIndicatorCreep, R$attr.stl_tabIndicatorGravity, R$attr.stl_tabIndicatorHeight, R$attr.stl_tabIndicatorMarginBottom, R$attr.stl_tabIndicatorMarginTop, R$attr.stl_tabIndicatorWidth, R$attr.stl_tabIndicatorWidthRatio, R$attr.stl_tabLayout, R$attr.stl_tabMode, R$attr.stl_tabPadding, R$attr.stl_tabPaddingBottom, R$attr.stl_tabPaddingEnd, R$attr.stl_tabPaddingStart, R$attr.stl_tabPaddingTop, R$attr.stl_tabSelectedTextColor, R$attr.stl_tabSelectedTextSize, R$attr.stl_tabTextBold, R$attr.stl_tabTextColor, R$attr.stl_tabTextSelectedBold, R$attr.stl_tabTextShowScaleAnim, R$attr.stl_tabTextSize};

    /**
     * The private constructor blocks instantiation; the arrays and indexes are reached statically.
     */
    private R$styleable() {
    }
}
