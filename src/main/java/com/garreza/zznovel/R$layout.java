package com.garreza.zznovel;

public final class R$layout {
    public static final int activity_api_webview = 2131492892;
    public static final int activity_done = 2131492893;
    public static final int activity_history = 2131492894;
    public static final int activity_intro = 2131492895;
    public static final int activity_kindbook = 2131492896;
    public static final int activity_main = 2131492897;
    public static final int activity_otherseting = 2131492898;
    public static final int activity_recommend = 2131492899;
    public static final int activity_reprot = 2131492900;
    public static final int activity_search = 2131492901;
    public static final int activity_splash = 2131492902;
    public static final int activity_tagbook = 2131492903;
    public static final int activity_type = 2131492904;
    public static final int activity_zzhu = 2131492905;
    public static final int book_guide = 2131492906;
    public static final int bvp_layout = 2131492909;
    public static final int center_setting = 2131492910;
    public static final int chooice_d = 2131492911;
    public static final int conform_d = 2131492916;
    /**
     * The dialog_ layouts take consecutive values 2131492947 to 2131492953, while conform_d just
     * before them is 2131492916.
     */
    public static final int dialog_clear_history = 2131492947;
    public static final int dialog_contract = 2131492948;
    public static final int dialog_contractblack = 2131492949;
    public static final int dialog_gp = 2131492950;
    public static final int dialog_notification = 2131492951;
    public static final int dialog_sync = 2131492952;
    public static final int dialog_transfer = 2131492953;
    public static final int drawer_chapters = 2131492954;
    public static final int fragment_books = 2131492955;
    public static final int fragment_hot = 2131492956;
    public static final int fragment_hotsub = 2131492957;
    public static final int fragment_kindson = 2131492958;
    public static final int fragment_mine = 2131492959;
    public static final int fragment_recommendson = 2131492960;
    /**
     * hotbanner is also a view ID in R$id, with value 2131296662. The two share a name but refer
     * to different kinds of resource.
     */
    public static final int hotbanner = 2131492961;
    public static final int item_add = 2131492964;
    public static final int item_book = 2131492965;
    /**
     * item_contract also exists in R$id; item_contractdialog and item_contractdialogblack follow
     * with the next two values.
     */
    public static final int item_contract = 2131492966;
    public static final int item_contractdialog = 2131492967;
    public static final int item_contractdialogblack = 2131492968;
    public static final int item_history_book = 2131492969;
    public static final int item_hot = 2131492970;
    public static final int item_hotkey = 2131492971;
    public static final int item_hotsub = 2131492972;
    public static final int item_kind = 2131492973;
    public static final int item_kindtag = 2131492974;
    public static final int item_kindtop = 2131492975;
    public static final int item_match = 2131492976;
    public static final int item_material = 2131492977;
    public static final int item_material_only_icon = 2131492978;
    public static final int item_normal = 2131492979;
    public static final int item_rating = 2131492980;
    public static final int item_readflag = 2131492981;
    public static final int item_readtheme = 2131492982;
    public static final int item_recommend = 2131492983;
    public static final int item_recommendsmall = 2131492984;
    public static final int item_recommendtop = 2131492985;
    public static final int item_relative_book = 2131492986;
    public static final int item_result = 2131492987;
    public static final int item_select = 2131492988;
    public static final int item_selector = 2131492989;
    public static final int item_top = 2131492990;
    public static final int item_user = 2131492991;
    public static final int item_userread = 2131492992;
    public static final int layout_expand = 2131492993;
    /**
     * The three loading_layout_ layouts sort as empty, error, loading and take 2131492995 to
     * 2131492997. R$attr's llEmptyResId, llErrorResId and llLoadingResId are attribute IDs with
     * similar names; they do not hold these values.
     */
    public static final int loading_layout_empty = 2131492995;
    public static final int loading_layout_error = 2131492996;
    public static final int loading_layout_loading = 2131492997;
    /**
     * read_tts jumps to 2131493114 from 2131492997 just above it, and tts_notifi at the end jumps
     * again to 2131493163.
     */
    public static final int read_tts = 2131493114;
    public static final int root_setting = 2131493115;
    public static final int round_message_view = 2131493116;
    public static final int save_notifi = 2131493117;
    public static final int scroller = 2131493118;
    public static final int setting_attrs = 2131493125;
    public static final int setting_speaker = 2131493126;
    public static final int setting_time = 2131493127;
    public static final int spinner_list_item = 2131493128;
    public static final int tts_notifi = 2131493163;

    /**
     * The private constructor prevents instantiation.
     */
    private R$layout() {
    }
}
