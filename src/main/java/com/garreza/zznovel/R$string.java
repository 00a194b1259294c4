package com.garreza.zznovel;

public final class R$string {
    public static final int addcollect = 2131820571;
    public static final int addmore = 2131820572;
    public static final int adsbanner = 2131820573;
    public static final int adsid = 2131820574;
    public static final int adsinter = 2131820575;
    public static final int adsinter_turn_page = 2131820576;
    public static final int adsnative = 2131820577;
    public static final int agominute = 2131820578;
    public static final int allbooksave = 2131820579;
    public static final int app_desc = 2131820581;
    public static final int app_name = 2131820582;
    public static final int attrsview = 2131820584;
    public static final int bannercontent = 2131820585;
    public static final int bold = 2131820586;
    public static final int bookcontentcolor = 2131820587;
    public static final int bookiskeep = 2131820588;
    public static final int bookpair = 2131820589;
    public static final int bookwords = 2131820590;
    /**
     * boy and girl also exist in R$id (2131296404 and 2131296630); the string IDs here are
     * 2131820596 and 2131820739.
     */
    public static final int boy = 2131820596;
    public static final int boynovel = 2131820597;
    public static final int bright = 2131820598;
    public static final int cache_novels = 2131820599;
    public static final int cachecontent = 2131820600;
    public static final int cachetitle = 2131820601;
    /**
     * cancel shares its name with R$id.cancel; cancelalll is a separate field with the next value,
     * 2131820613.
     */
    public static final int cancel = 2131820612;
    public static final int cancelalll = 2131820613;
    public static final int cancelcollect = 2131820614;
    public static final int change = 2131820615;
    public static final int channeldownload = 2131820616;
    public static final int chapter_loading_failed_tips = 2131820617;
    public static final int chapterlist = 2131820618;
    public static final int chinesefan = 2131820622;
    public static final int chinesejan = 2131820623;
    public static final int chooseall = 2131820624;
    public static final int cleanfinish = 2131820625;
    public static final int clear_history_tip = 2131820626;
    public static final int clear_record = 2131820627;
    public static final int collapse = 2131820629;
    public static final int collect = 2131820630;
    public static final int collectbook = 2131820631;
    public static final int collectcontent = 2131820632;
    public static final int collectsuccess = 2131820633;
    public static final int collorder = 2131820634;
    public static final int conform = 2131820676;
    public static final int contactUs = 2131820677;
    public static final int contractchoose = 2131820678;
    public static final int contractcontent = 2131820679;
    public static final int contractdesc = 2131820680;
    public static final int contractet1 = 2131820681;
    public static final int contractet2 = 2131820682;
    public static final int contractsubmitfail = 2131820683;
    public static final int contractsubmitsuccess = 2131820684;
    public static final int contracttype = 2131820685;
    public static final int contracydialogtitle = 2131820686;
    public static final int dayhot = 2131820688;
    public static final int delete = 2131820693;
    public static final int deleteornot = 2131820694;
    public static final int emptybookcontent = 2131820714;
    public static final int emptytag = 2131820715;
    public static final int enable_cache_notification_permission = 2131820716;
    public static final int enable_cache_notification_permission_content = 2131820717;
    public static final int enable_notification_permissions = 2131820718;
    public static final int enable_notification_permissions_content = 2131820719;
    public static final int encourage = 2131820720;
    public static final int end = 2131820721;
    public static final int expand = 2131820724;
    public static final int facebook_app_id = 2131820728;
    public static final int facebook_client_token = 2131820729;
    public static final int favorites = 2131820733;
    public static final int feedbackgp = 2131820734;
    public static final int fenqian = 2131820735;
    public static final int followsys = 2131820736;
    public static final int fontsize = 2131820737;
    public static final int fullphone = 2131820738;
    public static final int girl = 2131820739;
    public static final int girlnovel = 2131820740;
    public static final int giveascore = 2131820741;
    public static final int gonbuttom = 2131820742;
    public static final int gonestatus = 2131820743;
    public static final int goodbook = 2131820744;
    public static final int guidecenter = 2131820745;
    public static final int guidecontent = 2131820746;
    public static final int guidenext = 2131820747;
    public static final int guidepre = 2131820748;
    public static final int hasdoneread = 2131820749;
    public static final int hasdonereadcontent = 2131820750;
    public static final int hasread = 2131820751;
    public static final int hastodayread = 2131820752;
    public static final int hot1 = 2131820754;
    public static final int hot2 = 2131820755;
    public static final int hotbook = 2131820756;
    public static final int hotdesc1 = 2131820757;
    public static final int hotdesc2 = 2131820758;
    public static final int hotkey = 2131820759;
    public static final int hour = 2131820760;
    public static final int inday = 2131820762;
    public static final int innight = 2131820763;
    public static final int just_now = 2131820765;
    public static final int leftrightcover = 2131820766;
    public static final int listening_to_books = 2131820776;
    public static final int loaddata = 2131820777;
    public static final int loadfail = 2131820778;
    public static final int loadingzhang = 2131820779;
    public static final int locked = 2131820780;
    /**
     * mastertagsall at 2131820804 is followed by miaoqian at 2131820870, a gap of 66 between
     * neighbouring names.
     */
    public static final int mastertagsall = 2131820804;
    public static final int miaoqian = 2131820870;
    public static final int million = 2131820871;
    public static final int millionword = 2131820872;
    public static final int mode_day_in = 2131820873;
    public static final int mode_day_out = 2131820874;
    public static final int mode_night = 2131820875;
    public static final int more = 2131820876;
    public static final int morethan100 = 2131820877;
    public static final int neterr = 2131820946;
    public static final int neverfinish = 2131820947;
    public static final int neverread = 2131820948;
    public static final int nextdone = 2131820949;
    public static final int nianqian = 2131820950;
    public static final int no_history = 2131820951;
    public static final int noanima = 2131820952;
    public static final int nochoose = 2131820953;
    public static final int nodata = 2131820954;
    public static final int nosearchbook = 2131820955;
    public static final int nostars = 2131820956;
    public static final int notenough = 2131820957;
    public static final int novelcache = 2131820958;
    public static final int novelintro = 2131820959;
    public static final int nozhang = 2131820960;
    public static final int nozhangjie = 2131820961;
    public static final int open_permissions = 2131820962;
    public static final int other = 2131820963;
    public static final int other_read = 2131820964;
    public static final int otherappcover = 2131820965;
    public static final int otherappdata = 2131820966;
    public static final int otherappdesc = 2131820967;
    public static final int otherapptitle = 2131820968;
    public static final int otherset = 2131820969;
    /**
     * page1 to page3 take consecutive values 2131820970 to 2131820972.
     */
    public static final int page1 = 2131820970;
    public static final int page2 = 2131820971;
    public static final int page3 = 2131820972;
    public static final int pause = 2131820978;
    public static final int personsingle = 2131820979;
    public static final int play = 2131820980;
    public static final int policy = 2131820981;
    public static final int predone = 2131820982;
    public static final int privacypolicy = 2131820983;
    public static final int protecteyes = 2131820984;
    /**
     * rateboy and rategirl fall among the rate strings because fields sort by name: rateboy,
     * ratefive, rategirl, rateone, ratethree, ratetwo.
     */
    public static final int rateboy = 2131820985;
    public static final int ratefive = 2131820986;
    public static final int rategirl = 2131820987;
    public static final int rateone = 2131820988;
    public static final int ratethree = 2131820989;
    public static final int ratetwo = 2131820990;
    public static final int read = 2131820991;
    public static final int read_record = 2131820992;
    public static final int readingpeople = 2131820993;
    public static final int readkeeping = 2131820994;
    public static final int readlan = 2131820995;
    public static final int readset = 2131820996;
    public static final int realphone = 2131820997;
    public static final int reatefour = 2131820998;
    public static final int recentread = 2131820999;
    public static final int recentup = 2131821000;
    public static final int removecount = 2131821001;
    public static final int removesuccess = 2131821002;
    public static final int report_suc = 2131821003;
    /**
     * retry also names R$drawable.retry (2131231239).
     */
    public static final int retry = 2131821004;
    public static final int saveall = 2131821005;
    public static final int savebegin = 2131821006;
    public static final int savecontent = 2131821007;
    public static final int savefail = 2131821008;
    public static final int savenovel = 2131821009;
    public static final int savetitle = 2131821010;
    public static final int saving = 2131821011;
    public static final int score = 2131821012;
    public static final int score_now = 2131821013;
    public static final int scrollleftright = 2131821014;
    public static final int scrollupandown = 2131821015;
    public static final int search = 2131821016;
    public static final int send = 2131821021;
    public static final int sexprefer = 2131821117;
    public static final int shareapp = 2131821118;
    public static final int sharetext = 2131821119;
    public static final int shiqian = 2131821120;
    public static final int soundkey = 2131821123;
    public static final int spacingline = 2131821124;
    public static final int speaker = 2131821125;
    public static final int speaker_1 = 2131821126;
    public static final int splashguidecontent = 2131821127;
    public static final int splashguidetitle = 2131821128;
    public static final int stars = 2131821138;
    public static final int startapp = 2131821139;
    public static final int submit = 2131821141;
    /**
     * tag1 to tag5 run from 2131821142 to 2131821146, next to tagfindbooks. R$id has its own tag1
     * to tag5 and tagFindBooks with other values.
     */
    public static final int tag1 = 2131821142;
    public static final int tag2 = 2131821143;
    public static final int tag3 = 2131821144;
    public static final int tag4 = 2131821145;
    public static final int tag5 = 2131821146;
    public static final int tagfindbooks = 2131821147;
    public static final int tianqian = 2131821148;
    public static final int tiktok_app_id = 2131821149;
    public static final int tiktok_id = 2131821150;
    /**
     * time, time15, time30, time_1 and timehour sort by ASCII, so time_1 (2131821154) comes after
     * time30 because '_' comes after the digits.
     */
    public static final int time = 2131821151;
    public static final int time15 = 2131821152;
    public static final int time30 = 2131821153;
    public static final int time_1 = 2131821154;
    public static final int timehour = 2131821155;
    public static final int timeupendplay = 2131821156;
    public static final int today = 2131821158;
    public static final int todayread = 2131821159;
    public static final int total = 2131821160;
    public static final int transferdelete = 2131821171;
    public static final int transferdeletecon = 2131821172;
    public static final int transferdeletet = 2131821173;
    public static final int transferdialogcontent = 2131821174;
    public static final int transferdialogtitle = 2131821175;
    public static final int transferdown = 2131821176;
    public static final int transfererror = 2131821177;
    public static final int transferkeep = 2131821178;
    public static final int transfernetnone = 2131821179;
    public static final int transferup = 2131821180;
    public static final int transferuser = 2131821181;
    public static final int trasnopengp = 2131821182;
    /**
     * The tts strings run from ttsappend at 2131821306 to ttstitle at 2131821324, 124 above
     * trasnopengp; turnmode follows at 2131821325.
     */
    public static final int ttsappend = 2131821306;
    public static final int ttsdelete = 2131821307;
    public static final int ttsdialogtitle = 2131821308;
    public static final int ttsdoanload = 2131821309;
    public static final int ttsdoing = 2131821310;
    public static final int ttsdownnow = 2131821311;
    public static final int ttserror = 2131821312;
    public static final int ttsleve = 2131821313;
    /**
     * ttsmode1 to ttsmode4 are four consecutive IDs, 2131821314 to 2131821317.
     */
    public static final int ttsmode1 = 2131821314;
    public static final int ttsmode2 = 2131821315;
    public static final int ttsmode3 = 2131821316;
    public static final int ttsmode4 = 2131821317;
    public static final int ttsnetfrist = 2131821318;
    public static final int ttsnocounttime = 2131821319;
    public static final int ttsnone = 2131821320;
    public static final int ttsnonetwork = 2131821321;
    public static final int ttsnow = 2131821322;
    public static final int ttsstay = 2131821323;
    public static final int ttstitle = 2131821324;
    public static final int turnmode = 2131821325;
    public static final int typeboy = 2131821326;
    public static final int typegirl = 2131821327;
    public static final int update = 2131821328;
    public static final int updatezhang = 2131821329;
    public static final int updating = 2131821330;
    public static final int userscore = 2131821331;
    public static final int voice_speed = 2131821332;
    public static final int voicetoolowturn = 2131821333;
    public static final int willsaveall = 2131821334;
    public static final int wordsingle = 2131821335;
    public static final int youzhang = 2131821336;
    public static final int yueqian = 2131821337;
    /**
     * zhang, zhangcat and zuotian end the list in ASCII order, with zuotian holding the highest
     * value, 2131821340.
     */
    public static final int zhang = 2131821338;
    public static final int zhangcat = 2131821339;
    public static final int zuotian = 2131821340;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$string() {
    }
}
