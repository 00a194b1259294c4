package com.garreza.zznovel;

public final class R$style {
    public static final int AD = 2131886080;
    public static final int AfterSize = 2131886081;
    public static final int AppList = 2131886094;
    public static final int AppTheme = 2131886095;
    public static final int AttrsSelector = 2131886096;
    public static final int Cate = 2131886379;
    public static final int Dialog = 2131886380;
    public static final int DialogChoice = 2131886381;
    /**
     * LoadingLayout here is a style ID, while R$styleable.LoadingLayout is an int[] of attribute
     * IDs; the same simple name means different things depending on the class.
     */
    public static final int LoadingLayout = 2131886382;
    public static final int LoadingLayout_Style = 2131886383;
    public static final int NoRippleStyle = 2131886411;
    public static final int Popup = 2131886426;
    public static final int RankingItem = 2131886427;
    public static final int RankingItemRight = 2131886428;
    public static final int RateButton = 2131886429;
    public static final int SaveBtn = 2131886447;
    public static final int SearchTv = 2131886448;
    public static final int SlideAnimation = 2131886540;
    public static final int SplashTheme = 2131886542;
    public static final int TTSBtn = 2131886543;
    public static final int TimeText = 2131886925;
    public static final int ZZhuAttrsT = 2131887339;
    public static final int wordButton = 2131887362;

    /**
     * Private, so the class is only used for its static fields.
     */
    private R$style() {
    }
}
