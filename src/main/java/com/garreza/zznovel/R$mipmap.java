package com.garreza.zznovel;

public final class R$mipmap {
    public static final int arrowup = 2131623936;
    public static final int flower = 2131623937;
    public static final int ic_abright = 2131623938;
    public static final int ic_add = 2131623939;
    public static final int ic_addcollect = 2131623940;
    public static final int ic_addcollect_dis = 2131623941;
    public static final int ic_arrow = 2131623942;
    public static final int ic_aspacing = 2131623943;
    public static final int ic_back = 2131623944;
    public static final int ic_backread = 2131623945;
    public static final int ic_boy = 2131623946;
    public static final int ic_cancel = 2131623947;
    public static final int ic_checked = 2131623948;
    public static final int ic_clear = 2131623949;
    public static final int ic_close = 2131623950;
    public static final int ic_contactus = 2131623951;
    public static final int ic_contactus_intro = 2131623952;
    /**
     * ic_day (2131623953) and ic_night (2131623974) here differ from R$drawable.ic_day and
     * R$drawable.ic_night; each class keeps its own ID for these names.
     */
    public static final int ic_day = 2131623953;
    public static final int ic_dbright = 2131623954;
    public static final int ic_default_cover = 2131623955;
    public static final int ic_defaulttype = 2131623956;
    public static final int ic_dspacing = 2131623957;
    public static final int ic_emptyimg = 2131623958;
    public static final int ic_errorimg = 2131623959;
    public static final int ic_hasupdate = 2131623960;
    public static final int ic_heart = 2131623961;
    public static final int ic_hot1 = 2131623962;
    public static final int ic_hot2 = 2131623963;
    public static final int ic_lan = 2131623964;
    /**
     * Four ic_launcher fields sit on consecutive values 2131623965 to 2131623968; ic_launcher_2
     * sorts before ic_launcher_foreground because '2' comes before 'f'.
     */
    public static final int ic_launcher = 2131623965;
    public static final int ic_launcher_2 = 2131623966;
    public static final int ic_launcher_foreground = 2131623967;
    public static final int ic_launcher_round = 2131623968;
    public static final int ic_leftdown = 2131623969;
    public static final int ic_menu_day = 2131623970;
    public static final int ic_menu_ml = 2131623971;
    public static final int ic_menu_night = 2131623972;
    public static final int ic_menu_style = 2131623973;
    public static final int ic_night = 2131623974;
    public static final int ic_order = 2131623975;
    /**
     * Each ic_pageN is paired with an ic_pageNun, giving six fields from 2131623976 to 2131623981.
     */
    public static final int ic_page1 = 2131623976;
    public static final int ic_page1un = 2131623977;
    public static final int ic_page2 = 2131623978;
    public static final int ic_page2un = 2131623979;
    public static final int ic_page3 = 2131623980;
    public static final int ic_page3un = 2131623981;
    public static final int ic_quit = 2131623982;
    public static final int ic_readguide = 2131623983;
    public static final int ic_refresh = 2131623984;
    public static final int ic_refreshchapter = 2131623985;
    public static final int ic_report_fail = 2131623986;
    public static final int ic_scorebg = 2131623987;
    public static final int ic_scroll = 2131623988;
    public static final int ic_search = 2131623989;
    public static final int ic_searchmain = 2131623990;
    public static final int ic_setting = 2131623991;
    public static final int ic_sex = 2131623992;
    public static final int ic_share = 2131623993;
    public static final int ic_spinnerarrow = 2131623994;
    public static final int ic_splash_manselect = 2131623995;
    public static final int ic_splash_womanselect = 2131623996;
    public static final int ic_splashbackground = 2131623997;
    public static final int ic_switch = 2131623998;
    public static final int ic_time = 2131623999;
    public static final int ic_top1 = 2131624000;
    public static final int ic_top2 = 2131624001;
    public static final int ic_top3 = 2131624002;
    public static final int ic_tophot = 2131624003;
    public static final int ic_transfertop = 2131624004;
    public static final int ic_tts = 2131624005;
    public static final int ic_tts_smallpause = 2131624006;
    public static final int ic_tts_smallplay = 2131624007;
    public static final int ic_unchecked = 2131624008;
    public static final int ic_warring = 2131624009;
    /**
     * icon_zzxs_quanxian sorts after every ic_ name because '_' comes before 'o', which is why it
     * follows ic_warring with the next value.
     */
    public static final int icon_zzxs_quanxian = 2131624010;
    /**
     * rating_empty and rating_fill sort before ratingclose and ratingfinger because '_' comes
     * before 'c' and 'f'.
     */
    public static final int rating_empty = 2131624011;
    public static final int rating_fill = 2131624012;
    public static final int ratingclose = 2131624013;
    public static final int ratingfinger = 2131624014;
    public static final int toprating = 2131624015;
    public static final int ttspause = 2131624016;
    public static final int ttsplay = 2131624017;

    /**
     * Private constructor; the fields are used statically.
     */
    private R$mipmap() {
    }
}
