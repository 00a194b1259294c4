package com.garreza.zznovel;

public final class R$dimen {
    public static final int bannermargin = 2131165266;
    public static final int dp_0 = 2131165345;
    public static final int dp_122 = 2131165346;
    public static final int dp_5 = 2131165347;
    public static final int material_bottom_navigation_active_item_max_width = 2131165975;
    public static final int material_bottom_navigation_height = 2131165976;
    public static final int material_bottom_navigation_item_max_width = 2131165977;
    public static final int material_bottom_navigation_item_min_width = 2131165978;
    public static final int material_bottom_navigation_margin = 2131165979;
    public static final int material_bottom_navigation_text_size = 2131165980;
    public static final int one_and_a_half_grid_unit = 2131166242;
    public static final int three_grid_unit = 2131166247;
    public static final int tvpopsize = 2131166256;
    public static final int tvpopsizesmall = 2131166257;

    /**
     * Private, so the class is used only through its static fields.
     */
    private R$dimen() {
    }
}
