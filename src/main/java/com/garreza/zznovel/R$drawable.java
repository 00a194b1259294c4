package com.garreza.zznovel;

public final class R$drawable {
    public static final int arrow = 2131230841;
    public static final int bgadd = 2131230844;
    public static final int bgcate = 2131230845;
    public static final int bgedit = 2131230846;
    public static final int bgedittext = 2131230847;
    public static final int bghot = 2131230848;
    public static final int bgkey = 2131230849;
    public static final int bgkey1 = 2131230850;
    public static final int bgkey2 = 2131230851;
    public static final int bgkey3 = 2131230852;
    public static final int bgnormal = 2131230853;
    public static final int bgread = 2131230854;
    public static final int bgstroke = 2131230855;
    public static final int btn_down = 2131230860;
    public static final int button_select = 2131230865;
    public static final int button_unselect = 2131230866;
    public static final int buttonbackground = 2131230867;
    public static final int color_cursor = 2131230868;
    public static final int commit_enable = 2131230878;
    public static final int commit_normal = 2131230879;
    public static final int contactus_select = 2131230899;
    public static final int contactus_unselect = 2131230900;
    public static final int contactusblacket = 2131230901;
    public static final int contractet = 2131230902;
    public static final int dialog = 2131230935;
    public static final int dialog_8 = 2131230936;
    public static final int dialognoradius = 2131230937;
    public static final int dialognoradiusblack = 2131230938;
    public static final int ic_clean = 2131230948;
    /**
     * ic_day here is 2131230951, while R$mipmap.ic_day is 2131623953. The class you write picks
     * the resource, and using one in place of the other still compiles, since both are plain ints.
     */
    public static final int ic_day = 2131230951;
    public static final int ic_day_float_btn = 2131230952;
    public static final int ic_dialog_close = 2131230953;
    /**
     * Same name as R$color.ic_launcher_background (2131099824), but this field is a drawable ID
     * with its own value.
     */
    public static final int ic_launcher_background = 2131230957;
    public static final int ic_listen = 2131230958;
    public static final int ic_mine_share = 2131230962;
    public static final int ic_more = 2131230963;
    public static final int ic_night = 2131230969;
    public static final int ic_player_more = 2131230970;
    public static final int ic_player_quit = 2131230971;
    public static final int ic_read_record = 2131230972;
    public static final int ic_shelf_history = 2131230974;
    public static final int ic_shouqi = 2131230975;
    public static final int ic_to_pause = 2131230976;
    public static final int ic_to_play = 2131230977;
    public static final int ic_zhankai = 2131230978;
    public static final int img_no_history = 2131230979;
    public static final int insbg = 2131230980;
    public static final int item_select = 2131230981;
    public static final int item_selectwoman = 2131230982;
    public static final int item_unselect = 2131230983;
    public static final int leftoval = 2131230984;
    public static final int leftovaluncheck = 2131230985;
    public static final int leftpoint = 2131230986;
    public static final int lineshadow = 2131230987;
    public static final int mask = 2131231000;
    public static final int material_item_background = 2131231011;
    public static final int mianman = 2131231166;
    public static final int mianwoman = 2131231167;
    public static final int mineshadow = 2131231168;
    /**
     * There are seven pagecolor drawables, 2131231220 to 2131231226, against eight pagecolor
     * colors in R$color; R$drawable has no pagecolor8.
     */
    public static final int pagecolor1 = 2131231220;
    public static final int pagecolor2 = 2131231221;
    public static final int pagecolor3 = 2131231222;
    public static final int pagecolor4 = 2131231223;
    public static final int pagecolor5 = 2131231224;
    public static final int pagecolor6 = 2131231225;
    public static final int pagecolor7 = 2131231226;
    public static final int playbutton = 2131231227;
    public static final int progress = 2131231228;
    public static final int progress_down = 2131231229;
    public static final int progresshearing = 2131231230;
    public static final int progresssmall = 2131231231;
    /**
     * recommend_select and recommend_unselect each come with left and right variants: six fields
     * on consecutive values 2131231232 to 2131231237.
     */
    public static final int recommend_select = 2131231232;
    public static final int recommend_selectleft = 2131231233;
    public static final int recommend_selectright = 2131231234;
    public static final int recommend_unselect = 2131231235;
    public static final int recommend_unselectleft = 2131231236;
    public static final int recommend_unselectright = 2131231237;
    /**
     * red is also R$id.red (2131297115). Both are ints, so passing one where the other is expected
     * compiles but refers to a different resource.
     */
    public static final int red = 2131231238;
    /**
     * retry shares its name with R$string.retry (2131821004).
     */
    public static final int retry = 2131231239;
    public static final int round = 2131231240;
    public static final int select_item = 2131231241;
    public static final int select_itemno = 2131231242;
    /**
     * selector_contactus, selector_item, selector_read and selector_recommend have the same names
     * as fields in R$color, but the drawable and color versions have different IDs.
     */
    public static final int selector = 2131231243;
    public static final int selector_button = 2131231244;
    public static final int selector_buttonwoman = 2131231245;
    public static final int selector_cb = 2131231246;
    public static final int selector_cberror = 2131231247;
    public static final int selector_commit = 2131231248;
    public static final int selector_contactus = 2131231249;
    public static final int selector_item = 2131231250;
    public static final int selector_left = 2131231251;
    public static final int selector_read = 2131231252;
    public static final int selector_recommend = 2131231253;
    public static final int selector_recommendleft = 2131231254;
    public static final int selector_recommendright = 2131231255;
    public static final int selector_splash = 2131231256;
    public static final int shadowbar = 2131231257;
    public static final int shadowbarblack = 2131231258;
    public static final int shape_242831_top_r12 = 2131231259;
    public static final int shape_29ffffff_r4 = 2131231260;
    public static final int shape_99000000_top_r12 = 2131231261;
    public static final int shape_ff17161f_top_r12 = 2131231262;
    public static final int shape_listen_btn = 2131231263;
    public static final int shape_more_btn = 2131231264;
    public static final int shape_r4 = 2131231265;
    public static final int shape_r8 = 2131231266;
    public static final int shape_size_16 = 2131231267;
    public static final int splash_select = 2131231268;
    public static final int splash_unselect = 2131231269;
    /**
     * star_empty, star_full and star_half are drawable IDs on consecutive values. They are
     * separate from R$attr.starEmpty, starFill and starHalf, which are attribute IDs with similar
     * names.
     */
    public static final int star_empty = 2131231270;
    public static final int star_full = 2131231271;
    public static final int star_half = 2131231272;
    public static final int thumb = 2131231274;
    public static final int thumbsmall = 2131231275;

    /**
     * The private constructor blocks instantiation.
     */
    private R$drawable() {
    }
}
