package com.garreza.zznovel;

public final class R$color {
    public static final int color1A000000 = 2131099699;
    public static final int color1afffffff = 2131099700;
    public static final int color29000000 = 2131099701;
    public static final int color29C0C0C0 = 2131099702;
    /**
     * Java names are case-sensitive, so color29FFFFFF and color29ffffff are two separate fields
     * with different values, 2131099703 and 2131099704.
     */
    public static final int color29FFFFFF = 2131099703;
    public static final int color29ffffff = 2131099704;
    public static final int color2E2E2E = 2131099705;
    public static final int color333333 = 2131099706;
    public static final int color424152 = 2131099707;
    public static final int color5973FC = 2131099708;
    public static final int color5E626B = 2131099709;
    public static final int color656CEE = 2131099710;
    public static final int color666666 = 2131099711;
    public static final int color66C0C0C0 = 2131099712;
    public static final int color99000000 = 2131099713;
    public static final int color999999 = 2131099714;
    public static final int colorA3A3A3 = 2131099715;
    public static final int colorA3ffffff = 2131099716;
    public static final int colorA8333333 = 2131099717;
    public static final int colorC5C5C5 = 2131099718;
    public static final int colorCCFFFFFF = 2131099719;
    public static final int colorD3D3D3 = 2131099720;
    public static final int colorD6D6D6 = 2131099721;
    public static final int colorD8D8D8 = 2131099722;
    public static final int colorDBDBDB = 2131099723;
    public static final int colorE9E9E9 = 2131099724;
    public static final int colorEAECFD = 2131099725;
    public static final int colorEC4747 = 2131099726;
    public static final int colorED7168 = 2131099727;
    public static final int colorEFEFEF = 2131099728;
    public static final int colorF2F2F = 2131099729;
    public static final int colorF3F3F3 = 2131099730;
    public static final int colorF44D42 = 2131099731;
    public static final int colorF4F2F2 = 2131099732;
    public static final int colorF4F4F4 = 2131099733;
    public static final int colorF6F6F6 = 2131099734;
    public static final int colorF8F8F8 = 2131099735;
    public static final int colorF9F9F9 = 2131099736;
    public static final int colorFAA14F = 2131099737;
    public static final int colorFB813C = 2131099738;
    public static final int colorFF3B3B = 2131099739;
    public static final int colorFF4F53 = 2131099740;
    public static final int colorFF9F9A = 2131099741;
    public static final int colorFFC41F = 2131099742;
    public static final int colorFFC7D2 = 2131099743;
    /**
     * colorPrimary falls between the hex-named fields and the underscore ones because 'P' comes
     * before '_' in ASCII.
     */
    public static final int colorPrimary = 2131099744;
    public static final int color_212121 = 2131099745;
    public static final int color_242831 = 2131099746;
    public static final int color_313743 = 2131099747;
    public static final int color_80000000 = 2131099748;
    public static final int colormask = 2131099749;
    public static final int default_shadow_color = 2131099774;
    public static final int default_shadowback_color = 2131099775;
    /**
     * R$drawable has a field with this same name but the value 2131230957. The two are separate
     * IDs, so the class written in front of the name decides which resource is meant.
     */
    public static final int ic_launcher_background = 2131099824;
    /**
     * Eight pagecolor fields and eight pagetext fields take consecutive values from 2131100713 to
     * 2131100728. R$drawable has only pagecolor1 to pagecolor7, with different values.
     */
    public static final int pagecolor1 = 2131100713;
    public static final int pagecolor2 = 2131100714;
    public static final int pagecolor3 = 2131100715;
    public static final int pagecolor4 = 2131100716;
    public static final int pagecolor5 = 2131100717;
    public static final int pagecolor6 = 2131100718;
    public static final int pagecolor7 = 2131100719;
    public static final int pagecolor8 = 2131100720;
    public static final int pagetext1 = 2131100721;
    public static final int pagetext2 = 2131100722;
    public static final int pagetext3 = 2131100723;
    public static final int pagetext4 = 2131100724;
    public static final int pagetext5 = 2131100725;
    public static final int pagetext6 = 2131100726;
    public static final int pagetext7 = 2131100727;
    public static final int pagetext8 = 2131100728;
    /**
     * selector_contactus, selector_item, selector_read and selector_recommend also exist in
     * R$drawable with other values; selector_chooice and selector_chooicewoman exist only here.
     */
    public static final int selector_chooice = 2131100743;
    public static final int selector_chooicewoman = 2131100744;
    public static final int selector_contactus = 2131100745;
    public static final int selector_item = 2131100746;
    public static final int selector_read = 2131100747;
    public static final int selector_recommend = 2131100748;
    public static final int transparent = 2131100757;
    public static final int white = 2131100773;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$color() {
    }
}
