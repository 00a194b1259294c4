package com.garreza.zznovel;

public final class R$id {
    /**
     * DEFAULT, ICON and TEXT are all capitals, and DanceLoadingRenderer is mixed case. All four
     * sort before every lowercase name because capitals come before lowercase letters in ASCII.
     */
    public static final int DEFAULT = 2131296260;
    public static final int DanceLoadingRenderer = 2131296261;
    public static final int ICON = 2131296265;
    public static final int TEXT = 2131296275;
    public static final int action_container = 2131296325;
    public static final int addItem = 2131296338;
    public static final int addSpeed = 2131296339;
    public static final int allCatView = 2131296346;
    public static final int appname = 2131296353;
    public static final int arrowExpand = 2131296355;
    public static final int attrsSetting = 2131296358;
    public static final int attrsUI = 2131296359;
    /**
     * attrsView (2131296360) and attrsview (2131296362) differ only in the case of one letter and
     * are separate IDs, with attrstext between them. Code must use the exact spelling of the ID it
     * means.
     */
    public static final int attrsView = 2131296360;
    public static final int attrstext = 2131296361;
    public static final int attrsview = 2131296362;
    public static final int author = 2131296363;
    public static final int back = 2131296372;
    public static final int background = 2131296373;
    public static final int backgroundAttrs = 2131296374;
    public static final int bannShadow = 2131296375;
    public static final int banner = 2131296376;
    public static final int bannerImg = 2131296377;
    public static final int bar = 2131296379;
    public static final int barBg = 2131296380;
    public static final int barrier = 2131296381;
    public static final int bgRead = 2131296387;
    public static final int big = 2131296388;
    public static final int boldSelect = 2131296390;
    /**
     * bookitem here and itembook further down are different IDs, 2131296391 and 2131296702.
     */
    public static final int bookitem = 2131296391;
    public static final int books = 2131296392;
    public static final int booksList = 2131296393;
    public static final int bottom = 2131296394;
    public static final int bottomBg = 2131296395;
    public static final int bottomKinds = 2131296396;
    public static final int bottomMenu = 2131296397;
    public static final int bottomNavigation = 2131296398;
    public static final int boy = 2131296404;
    public static final int brightProgress = 2131296405;
    /**
     * bvp_layout_indicator has the same bvp_ prefix as the BannerViewPager attributes in R$attr,
     * but it is a view ID, not an attribute ID.
     */
    public static final int bvp_layout_indicator = 2131296427;
    public static final int cache = 2131296428;
    public static final int cancel = 2131296431;
    public static final int cate = 2131296435;
    public static final int cates = 2131296436;
    public static final int cbDialogContract = 2131296437;
    public static final int center = 2131296438;
    public static final int centerText = 2131296441;
    public static final int change = 2131296447;
    public static final int change1 = 2131296448;
    public static final int change2 = 2131296449;
    public static final int chapterDrawerNavigation = 2131296450;
    public static final int chapterListDrawer = 2131296451;
    public static final int checkSys = 2131296452;
    public static final int checkbox = 2131296453;
    /**
     * circle, oval and round_rect are separate IDs that sit far apart in value (2131296456,
     * 2131297053, 2131297133) because they sort far apart by name.
     */
    public static final int circle = 2131296456;
    public static final int clear = 2131296459;
    public static final int clearBtn = 2131296460;
    public static final int close = 2131296465;
    public static final int closeTime = 2131296466;
    public static final int collect = 2131296469;
    public static final int color = 2131296470;
    public static final int configLayout = 2131296477;
    public static final int contactUs = 2131296481;
    public static final int container = 2131296482;
    public static final int content = 2131296483;
    public static final int contentLoading = 2131296484;
    public static final int contentPage = 2131296485;
    public static final int contentTv = 2131296487;
    public static final int content_container = 2131296488;
    public static final int cover = 2131296494;
    public static final int coverMask = 2131296495;
    public static final int currentKind = 2131296526;
    public static final int dailyBooks = 2131296531;
    public static final int dalu = 2131296532;
    public static final int dash = 2131296534;
    public static final int dayconfig = 2131296536;
    public static final int daynight = 2131296537;
    public static final int delSpeed = 2131296542;
    public static final int delete = 2131296543;
    public static final int desc = 2131296546;
    public static final int edittextContract = 2131296576;
    public static final int empty_image = 2131296579;
    public static final int empty_text = 2131296580;
    public static final int end = 2131296581;
    public static final int endImage = 2131296582;
    public static final int enter_day = 2131296587;
    public static final int error_image = 2131296589;
    public static final int error_text = 2131296590;
    public static final int etSearch = 2131296592;
    public static final int etSubmitEdittext = 2131296593;
    public static final int expand_content_tv = 2131296596;
    public static final int expand_helper_tv = 2131296597;
    public static final int expand_iv = 2131296598;
    public static final int expand_ll = 2131296599;
    public static final int expand_tv = 2131296600;
    public static final int eyeimage = 2131296602;
    /**
     * fastScroll (2131296604) sorts before fastscroll_bubble, fastscroll_handle and
     * fastscroll_track, because 'S' comes before 's'; fastscroller closes that run at 2131296608.
     */
    public static final int fastScroll = 2131296604;
    public static final int fastscroll_bubble = 2131296605;
    public static final int fastscroll_handle = 2131296606;
    public static final int fastscroll_track = 2131296607;
    public static final int fastscroller = 2131296608;
    public static final int favorite = 2131296609;
    public static final int fixed = 2131296619;
    public static final int flagItem = 2131296620;
    public static final int flagTitle = 2131296621;
    public static final int girl = 2131296630;
    public static final int gone = 2131296632;
    public static final int goodBooks = 2131296633;
    public static final int gpClose = 2131296634;
    public static final int gpFinger = 2131296635;
    public static final int gpScore = 2131296636;
    public static final int guide = 2131296642;
    public static final int history = 2131296647;
    public static final int horizontal = 2131296651;
    public static final int hot1 = 2131296653;
    public static final int hot2 = 2131296654;
    public static final int hotDesc = 2131296655;
    public static final int hotImage = 2131296656;
    public static final int hotItems = 2131296657;
    public static final int hotKey = 2131296658;
    public static final int hotKeys = 2131296659;
    public static final int hotShadow = 2131296660;
    public static final int hotTitle = 2131296661;
    /**
     * hotbanner is also R$layout.hotbanner (2131492961). This one, 2131296662, names a view, and
     * the two must not be swapped.
     */
    public static final int hotbanner = 2131296662;
    public static final int hotitem = 2131296663;
    public static final int hotpager = 2131296664;
    public static final int huanyihuan = 2131296665;
    public static final int icAdd = 2131296666;
    public static final int icon = 2131296667;
    public static final int img_content = 2131296675;
    public static final int img_first = 2131296676;
    public static final int info = 2131296684;
    public static final int intro = 2131296686;
    public static final int introBg = 2131296687;
    public static final int introtitle = 2131296688;
    public static final int invisible = 2131296689;
    public static final int isNavigation = 2131296691;
    public static final int isStatusBar = 2131296692;
    public static final int itemBackgrund = 2131296696;
    public static final int itemContractDialog = 2131296697;
    public static final int itemGuide = 2131296698;
    public static final int itemHotKey = 2131296699;
    /**
     * item_contract also exists in R$layout (2131492966). itemContractDialog here differs from
     * R$layout.item_contractdialog in both spelling and value.
     */
    public static final int item_contract = 2131296700;
    public static final int itembook = 2131296702;
    public static final int ivBack = 2131296703;
    public static final int ivBackRoot = 2131296704;
    public static final int ivClear = 2131296705;
    public static final int ivClose = 2131296706;
    public static final int ivSearch = 2131296707;
    public static final int ivsex = 2131296708;
    public static final int keeping = 2131296711;
    public static final int kindItem = 2131296712;
    public static final int kindList = 2131296713;
    public static final int kindLoading = 2131296714;
    public static final int kindPage = 2131296715;
    public static final int label = 2131296716;
    public static final int layoutBtn = 2131296719;
    public static final int left = 2131296720;
    public static final int leftImage = 2131296721;
    public static final int line = 2131296725;
    public static final int line1 = 2131296726;
    public static final int listen = 2131296731;
    public static final int loading = 2131296732;
    public static final int loadingBooks = 2131296733;
    public static final int loadinglayout = 2131296734;
    public static final int logo = 2131296735;
    public static final int ltr = 2131296736;
    public static final int mainbg = 2131296738;
    public static final int matchItem = 2131296741;
    public static final int matchKey = 2131296742;
    public static final int matchs = 2131296745;
    /**
     * messages is 2131296956, which is 211 above matchs at 2131296745 even though the two are next
     * to each other by name. Values are not consecutive, so no ID can be worked out from its
     * neighbour.
     */
    public static final int messages = 2131296956;
    public static final int more = 2131296966;
    public static final int msg = 2131296968;
    public static final int multi_page = 2131296991;
    public static final int multi_page_overlap = 2131296992;
    public static final int multi_page_scale = 2131296993;
    public static final int name = 2131296995;
    public static final int nameBanner = 2131296996;
    public static final int nameBook = 2131296997;
    public static final int nativeCenter = 2131296998;
    public static final int nativeContainer = 2131296999;
    public static final int naviPlacer = 2131297002;
    public static final int nice_spinner = 2131297016;
    public static final int nightModeLabel = 2131297017;
    public static final int nightView = 2131297018;
    public static final int none = 2131297021;
    public static final int normal = 2131297022;
    public static final int ok = 2131297028;
    public static final int openBtn = 2131297031;
    public static final int other = 2131297050;
    public static final int oval = 2131297053;
    public static final int pager = 2131297057;
    public static final int pause = 2131297066;
    public static final int pressed = 2131297073;
    public static final int priacypolicy = 2131297074;
    public static final int privacypolicy = 2131297075;
    public static final int progressFont = 2131297076;
    public static final int progressSpace = 2131297077;
    public static final int pure_cyan = 2131297081;
    public static final int pure_teal = 2131297082;
    public static final int quitHearing = 2131297083;
    public static final int quitItem = 2131297084;
    public static final int random = 2131297086;
    public static final int randomFirst = 2131297087;
    public static final int rankTexts = 2131297088;
    public static final int rateBar = 2131297089;
    /**
     * rateBar, then ratefive through ratetwo, then ratingBar. The rate fields sort alphabetically,
     * giving five, four, one, three, two rather than numeric order.
     */
    public static final int ratefive = 2131297090;
    public static final int ratefour = 2131297091;
    public static final int rateone = 2131297092;
    public static final int ratethree = 2131297093;
    public static final int ratetwo = 2131297094;
    public static final int ratingBar = 2131297095;
    public static final int read = 2131297097;
    public static final int readCount = 2131297098;
    public static final int readEnd = 2131297099;
    public static final int readEndDesc = 2131297100;
    public static final int readGoing = 2131297101;
    public static final int readItem = 2131297102;
    public static final int readSettingLayout = 2131297103;
    public static final int readpeople = 2131297104;
    public static final int recommend1 = 2131297105;
    public static final int recommend2 = 2131297106;
    public static final int recommend3 = 2131297107;
    public static final int recommendImage = 2131297108;
    public static final int recommendPage = 2131297109;
    public static final int recyclerBooks = 2131297111;
    public static final int recyclerContract = 2131297112;
    public static final int recyclerRight = 2131297113;
    public static final int recycler_view = 2131297114;
    /**
     * red is also R$drawable.red (2131231238); the view ID here is 2131297115.
     */
    public static final int red = 2131297115;
    public static final int redHear = 2131297116;
    public static final int refresh = 2131297117;
    public static final int refreshLayout = 2131297118;
    public static final int relative_container = 2131297119;
    public static final int resumeItem = 2131297122;
    public static final int retry_button = 2131297124;
    public static final int right = 2131297126;
    public static final int rightContent = 2131297127;
    public static final int ripple = 2131297131;
    public static final int rootSetting = 2131297132;
    public static final int round_rect = 2131297133;
    public static final int rtl = 2131297136;
    public static final int scale = 2131297140;
    public static final int score = 2131297141;
    public static final int scoreItem = 2131297142;
    public static final int scrollable = 2131297148;
    public static final int search = 2131297149;
    public static final int seekbarSpeed = 2131297160;
    public static final int selecAllView = 2131297161;
    public static final int selectItem = 2131297162;
    public static final int selectTv = 2131297163;
    public static final int selected = 2131297165;
    public static final int selectorItem = 2131297167;
    public static final int settingGuide = 2131297194;
    public static final int settingTTs = 2131297195;
    public static final int shadow = 2131297196;
    public static final int share = 2131297197;
    public static final int sliding = 2131297208;
    public static final int sliding_tab_image = 2131297209;
    public static final int sliding_tab_text = 2131297210;
    public static final int small = 2131297211;
    public static final int smart_refresh = 2131297212;
    public static final int smooth = 2131297213;
    public static final int speaker = 2131297220;
    public static final int speaker_container = 2131297221;
    public static final int splashGuide = 2131297223;
    public static final int starsLayout = 2131297238;
    public static final int start = 2131297239;
    public static final int startApp = 2131297240;
    public static final int startImage = 2131297242;
    public static final int statusbar = 2131297249;
    public static final int strokeWarp = 2131297252;
    public static final int subcate = 2131297253;
    public static final int subtitleTv = 2131297256;
    public static final int tab = 2131297258;
    /**
     * tag1 to tag5 have consecutive values 2131297260 to 2131297264. R$string has fields with the
     * same names and different values.
     */
    public static final int tag1 = 2131297260;
    public static final int tag2 = 2131297261;
    public static final int tag3 = 2131297262;
    public static final int tag4 = 2131297263;
    public static final int tag5 = 2131297264;
    public static final int tagFindBooks = 2131297265;
    public static final int tagList = 2131297266;
    public static final int tags = 2131297282;
    public static final int tagsTitle = 2131297283;
    public static final int taiwan = 2131297284;
    public static final int textNight = 2131297288;
    public static final int textPlayStatus = 2131297289;
    public static final int textResume = 2131297290;
    public static final int textTime = 2131297294;
    public static final int text_view_spinner = 2131297299;
    public static final int time = 2131297306;
    public static final int time_container = 2131297307;
    public static final int title = 2131297308;
    public static final int titleContent = 2131297309;
    public static final int titleImg = 2131297311;
    public static final int titleTv = 2131297312;
    public static final int today = 2131297314;
    public static final int todayEnd = 2131297315;
    public static final int todayRead = 2131297316;
    public static final int todayReaded = 2131297317;
    public static final int todayStart = 2131297318;
    public static final int todayText = 2131297319;
    public static final int toolbar = 2131297321;
    public static final int toolbarRoot = 2131297322;
    public static final int toolbars = 2131297323;
    public static final int top = 2131297324;
    public static final int topCount = 2131297325;
    public static final int topImg = 2131297326;
    public static final int topKinds = 2131297327;
    public static final int topLayout = 2131297328;
    public static final int topPeople = 2131297330;
    public static final int topRating = 2131297331;
    public static final int topTitle = 2131297332;
    public static final int topappbar = 2131297334;
    /**
     * toplayout and topLayout (2131297328) differ only by case and are separate IDs; topLayout
     * sorts first because 'L' comes before 'l'.
     */
    public static final int toplayout = 2131297335;
    public static final int topview = 2131297336;
    public static final int total = 2131297337;
    public static final int transferClose = 2131297437;
    public static final int transferDown = 2131297438;
    public static final int ttsLoading = 2131297450;
    public static final int ttsTitle = 2131297451;
    public static final int ttscontent = 2131297452;
    public static final int ttscover = 2131297453;
    public static final int ttstime = 2131297454;
    public static final int tv1 = 2131297455;
    public static final int tv3 = 2131297456;
    public static final int tvBottom = 2131297457;
    public static final int tvCacheAll = 2131297458;
    public static final int tvCancel = 2131297459;
    public static final int tvChooseType = 2131297460;
    public static final int tvConform = 2131297461;
    public static final int tvContent = 2131297462;
    public static final int tvContract = 2131297463;
    public static final int tvDay = 2131297464;
    public static final int tvDialogContract = 2131297465;
    public static final int tvLoading = 2131297466;
    /**
     * tvMode1 to tvMode4 run from 2131297467 to 2131297470. The tvTime fields below sort by name
     * (tvTime, then Fifteen, No, SixTy, Thirty), taking 2131297473 to 2131297477.
     */
    public static final int tvMode1 = 2131297467;
    public static final int tvMode2 = 2131297468;
    public static final int tvMode3 = 2131297469;
    public static final int tvMode4 = 2131297470;
    public static final int tvPosition = 2131297471;
    public static final int tvProgress = 2131297472;
    public static final int tvTime = 2131297473;
    public static final int tvTimeFifteen = 2131297474;
    public static final int tvTimeNo = 2131297475;
    public static final int tvTimeSixTy = 2131297476;
    public static final int tvTimeThirty = 2131297477;
    public static final int tvTitle = 2131297478;
    public static final int tvTop = 2131297479;
    public static final int tvUnit = 2131297480;
    public static final int tvUpdate = 2131297481;
    public static final int tvUpdateStart = 2131297482;
    public static final int tvUploadContract = 2131297483;
    public static final int tvValue = 2131297484;
    public static final int tvYourDesc = 2131297485;
    public static final int typeImage = 2131297491;
    public static final int typeItem = 2131297492;
    public static final int typeKey = 2131297493;
    public static final int upChapterList = 2131297499;
    public static final int update = 2131297500;
    public static final int userReadLayout = 2131297502;
    public static final int userSex = 2131297503;
    public static final int userlan = 2131297504;
    public static final int usersort = 2131297505;
    public static final int vertical = 2131297506;
    public static final int viewStatus = 2131297509;
    public static final int visible = 2131297517;
    public static final int voiceTooLow = 2131297519;
    public static final int volumeTurn = 2131297520;
    public static final int vp_main = 2131297521;
    public static final int webLayout = 2131297522;
    public static final int worm = 2131297528;
    /**
     * zhangs is last in ASCII order, so it holds the highest value in this class, 2131297534.
     */
    public static final int zhangs = 2131297534;

    /**
     * The constructor is private, so the class only groups static IDs.
     */
    private R$id() {
    }
}
