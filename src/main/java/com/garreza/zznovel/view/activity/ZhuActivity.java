/*
 * Runs the reading screen for one book. start() places the Book in BookCache.bookMap under a
 * timestamped key and passes only that key in the intent. The presenter loads the book and its
 * chapters, and bindBookData then creates or reuses the content view's ChapterPageLoader, which
 * renders pages and reports each chapter change back through onChapterChanged. Menu taps and keys
 * show or hide the top bar and the RootSetting panel with animations, and applyStatusBarColor
 * turns ReaderSettings into status and navigation bar modes. Text-to-speech runs in TTSService,
 * driven by action intents and reported back through a receiver that lives from onCreate to
 * onDestroy, with TtsSession.speaking as shared state.
 */
package com.garreza.zznovel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.contact.ContactRemote;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.scroll.FastScrollRecyclerView;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.HistoryStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.InterstitialAdManager;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.read.animation.BaseAnimation;
import com.garreza.zznovel.read.bar.ImpressiveStatus;
import com.garreza.zznovel.read.book.RootSetting;
import com.garreza.zznovel.read.book.SettingGuide;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.recyler.adapter.ReadFlagAdapter;
import com.garreza.zznovel.ttsplay.TTSService;
import com.google.android.material.appbar.AppBarLayout;
import com.tradplus.ads.open.banner.TPBanner;

import app.reader.animation.PageAnimation;
import app.reader.animation.ScrollPageAnimation;
import org.greenrobot.eventbus.EventBus;
import settings.KindBookScrollListener;
import settings.ReadSettingListener;
import settings.ReaderCallback;
import app.reader.config.ReaderSettings;
import app.reader.config.ThemeStyle;
import contract.BookView;
import contract.DataHolder;
import device.DeviceInfo;
import app.dialog.CachePopup;
import app.dialog.ContactDialog;
import app.dialog.ContactDialogObserver;
import app.dialog.TwoButtonDialog;
import io.reactivex.disposables.CompositeDisposable;
import download.ModelDownloader;
import event.BooksRefreshEvent;
import event.ReaderExitEvent;
import app.bar.immersive.ScreenInfo;
import app.bar.immersive.StatusBarHelper;
import io.reactivex.schedulers.Schedulers;
import app.reader.ChapterPageLoader;
import app.reader.PageHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.ApiService;
import app.net.RetrofitProvider;
import app.books.BasePresenter;
import app.books.BookDetailPresenter;
import app.reader.settings2.TtsModelPaths;
import app.reader.settings2.TtsSession;
import app.reader.util.ArrayLengthHelper;
import app.reader.util.BookCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Besides the screen lifecycle, the activity serves as BookView, reader callback, settings and
 * scroll listener and permission-result handler. Most view fields are bound by resource id and are
 * used only after the base class has set up the layout.
 */
public class ZhuActivity extends BarOperateActivity<DataHolder>
        implements BookView, ReaderCallback, ReadSettingListener, View.OnClickListener, KindBookScrollListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public static final int DEFAULT_ZERO = 0;
    @BindView(2131297069)
    View backgroundAttrs;
    @BindView(2131297084)
    View bgRead;
    @BindView(2131296518)
    FrameLayout attrsUI;
    @BindView(2131296650)
    LoadingLayout contentLoading;
    @BindView(2131297124)
    FrameLayout banner;
    @BindView(2131296427)
    AppBarLayout toolbars;
    @BindView(2131297014)
    DrawerLayout chapterListDrawer;
    @BindView(2131297678)
    RootSetting rootSetting;
    @BindView(2131297251)
    View topappbar;
    @BindView(2131296705)
    Toolbar toolbar;
    @BindView(2131297078)
    Toolbar toolbarRoot;
    @BindView(2131297329)
    View ttsLoading;
    @BindView(2131296768)
    LoadingLayout loading;
    @BindView(2131296675)
    ContentPage contentPage;
    @BindView(2131297466)
    TextView tvTitle;
    @BindView(2131296988)
    ImageView upChapterList;
    @BindView(2131297677)
    SettingGuide settingGuide;
    public Animation settingInAnim;
    public Animation settingOutAnim;
    public long lastClickTime;
    public View statusBarSpacer;
    public LinearLayoutManager chapterLayoutManager;
    public ReadFlagAdapter chapterAdapter;
    /**
     * Cleared before jumps and network retries so the resulting onChapterChanged does not show a
     * chapter interstitial; onChapterChanged reads it together with maxAdPage and
     * TtsSession.speaking.
     */
    public boolean chapterAdAllowed = true;
    public TPBanner adBanner;
    /**
     * Read once in onCreate from the MaxAdPage preference, 50 when unset, and compared against
     * lastChapterIndex before a chapter interstitial may appear.
     */
    public int maxAdPage;
    /**
     * exitOrConfirm finishes at once when this is true or when hasPendingSave is false; only the
     * remaining case, not loaded with a save pending, opens the confirm dialog.
     */
    public boolean isBookLoaded = false;
    public boolean hasPendingSave = false;
    /**
     * Taken from the KEYFROMSELF extra in onCreate; when true, finish posts a ReaderExitEvent on
     * the EventBus before the screen closes.
     */
    public boolean openedFromSelf = false;
    /**
     * Set in onResume and subtracted in onPause, so the reading-time totals count only the time
     * spent in the foreground.
     */
    public long lastResumeTime;
    public ChapterPageLoader chapterLoader;
    public final ReaderSettings readSettings;
    public int pendingPageIndex;
    public int pendingChapterIndex;
    public Animation topBarInAnim;
    public Animation topBarOutAnim;
    public CachePopup readOptionsDialog;
    /**
     * onChapterChanged compares it with the new index to decide on the section event and with
     * maxAdPage to decide on an interstitial, and resets it to 0 after an ad is shown; onNewIntent
     * also zeroes it.
     */
    public int lastChapterIndex;
    /**
     * onRequestPermissionsResult labels the outcome "cache" when this is 1 and "ts" for any other
     * value.
     */
    public int pendingTtsSource = 0;
    /**
     * Bound to the main looper. onCreate posts a delayed task to it, and onDestroy removes every
     * pending callback so nothing runs after the screen is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last chapter list passed to bindBookData; an equal list passed again skips the
     * whole rebind.
     */
    public List chapters = new ArrayList();
    public TtsActionReceiver ttsActionReceiver;

    public ZhuActivity() {
        // The settings object is the shared singleton, so changes made here are seen by the page
        // loader, which fetches the same instance.
        readSettings = ReaderSettings.getInstance();
        lastClickTime = 0L;
    }

    /**
     * The Book travels through a static map rather than through the intent. The key is "BK_KEY"
     * plus the current time in milliseconds, so a call at time 1700 produces the key "BK_KEY1700",
     * stored both as the BKKEY extra and as the map key. The flag becomes KEYFROMSELF and later
     * openedFromSelf.
     */
    public static void start(Context context, Book book, boolean flag) {
        Intent intent = new Intent(context, (Class) ZhuActivity.class);
        String s = (new StringBuilder()).append("BK_KEY").append(String.valueOf(System.currentTimeMillis())).toString();
        intent.putExtra("BKKEY", s);
        intent.putExtra("KEYFROMSELF", flag);
        BookCache.getInstance();
        BookCache.bookMap.put(s, book);
        context.startActivity(intent);
    }

    /**
     * Only writes the navigation bar settings into statusBar.config; applyStatusBarColor calls
     * statusBar.apply() afterwards. While the RootSetting panel is visible, i stays 0 and the
     * default case changes nothing. Otherwise navigationColor chooses: 1 gives dark icons on one
     * fixed color, 2 gives light icons on another, and 3 follows statusBarVisible for the icons
     * and uses fontColor, which applyBackgroundColor sets to the page background, so the bar
     * matches the page.
     */
    public final void applyStatusBarStyle(boolean flag) {
        if (flag)
            statusBar.config.navigationBarTint = true;
        else
            statusBar.config.navigationBarTint = false;
        ReaderSettings readersettings = readSettings;
        byte byte0 = 0;
        int i;
        if (rootSetting.getVisibility() == 0)
            i = byte0;
        else
            i = readersettings.navigationColor;
        switch (i) {
            case 1:
                statusBar.setLightNavigationBar(false, 0.2F);
                statusBar.config.navigationBarColor = ContextCompat.getColor(statusBar.activity, 0x7f06003a);
                return;

            case 2:
                statusBar.setLightNavigationBar(true, 0.2F);
                statusBar.config.navigationBarColor = ContextCompat.getColor(statusBar.activity, 0x7f060465);
                return;

            case 3:
                statusBar.setLightNavigationBar(readersettings.statusBarVisible, 0.2F);
                statusBar.config.navigationBarColor = readersettings.fontColor;
                return;

            default:
                return;
        }
    }

    /**
     * Also hides the controls and restyles the page. The service gets action_tts_resettime only
     * while speech is active, and page touches are skipped first through setSkipTouch(true).
     */
    public final void resetTtsTimer() {
        InterstitialAdManager.getInstance().showChapterAd(this, "gg_insert_voice_show");
        rootSetting.ttsSetting.resetPlayText();
        hideControls();
        chapterLoader.reloadStyle();
        if (TtsSession.speaking) {
            readSettings.setSkipTouch(true);
            Intent intent = new Intent(this, TTSService.class);
            intent.setAction("action_tts_resettime");
            CommonUtils.startForegroundServiceSafely(this, intent);
        }
    }

    /**
     * When flag is false, a loader whose current chapter failed with the network-unavailable
     * message gets a recovery path first. If the device is still offline, the panel is marked as
     * playing, a toast is shown, and the method returns without sending anything to the service.
     * If the device is online again, the failed chapters are requested again and sendPause runs
     * with the same flag.
     */
    public final void toggleTts(boolean flag) {
        if (!flag) {
            ChapterPageLoader loader = chapterLoader;
            if (loader != null && loader.getStatusMessage(loader.getCurStatus()).contains("网络连接不可用") && chapterLoader.getCurStatus() == TxtChapter.Status.ERROR) {
                if (!CommonUtils.isNetworkConnected()) {
                    if (rootSetting != null)
                        rootSetting.setTtsPlaying(true);
                    CommonUtils.showToast(0x7f110049);
                    return;
                }
                // Worked example for the loop below: with chapterIndex 8 and realSize 10 the bound
                // is min(12, 10), so only chapters 8 and 9 are requested.
                ChapterPageLoader current = chapterLoader;
                // queue the current chapter and the next three for loading
                for (int i = current.chapterIndex; i < Math.min(current.chapterIndex + 4, current.book.realSize); i++) {
                    current.loadChapterAsync(i);
                }
                current.preloadCurrentChapter();
                // The reload triggers chapter changes, and clearing this flag keeps them from
                // opening an interstitial.
                chapterAdAllowed = false;
            }
        }
        TTSService.sendPause(this, flag);
    }

    /**
     * Chooses a brightness value and applies it. Day mode always uses 10. Otherwise followSystem
     * reads the system brightness as a percentage, and the stored value is used in every other
     * case. For example, with day mode off and followSystem on, the system percentage is used.
     */
    public final void showRewardDialog() {
        int i;
        if (AppLocalSet.isDayMode())
            i = 10;
        else
            i = readSettings.getScreenBrightness();
        if (readSettings.isFollowSystem()) {
            if (AppLocalSet.isDayMode())
                i = 10;
            else if (readSettings.isFollowSystem())
                i = CommonUtils.getScreenBrightnessPercent(this);
            else
                i = readSettings.getScreenBrightness();
            CommonUtils.setScreenBrightness(i, this, "");
        } else {
            CommonUtils.setScreenBrightness(i, this, "");
        }
    }

    /**
     * Marks the book's current chapter in the drawer adapter and scrolls the list so that row sits
     * at the top with zero offset. It depends on chapterLayoutManager and chapterAdapter, which
     * initView creates together.
     */
    public final void scrollToCurrentChapter() {
        Book book = ((BookDetailPresenter) presenter).book;
        if (book != null && chapterAdapter != null) {
            int i = book.getCurrChar();
            chapterAdapter.currentIndex = i;
            chapterAdapter.notifyItemChanged(i, 0);
            chapterLayoutManager.scrollToPositionWithOffset(i, 0);
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignores the call while the loader or presenter is missing, or when the index is at or past
     * the presenter's chapter count. Otherwise it opens page 0 of that chapter with chapter ads
     * suppressed.
     */
    public final void jumpToChapter(int i) {
        if (chapterLoader == null || presenter == null) {
            return;
        } else {
            if (i >= ((BookDetailPresenter) presenter).chapters.size()) {
                return;
            } else {
                chapterAdAllowed = false;
                chapterLoader.setPagePosition(i, 0);
                return;
            }
        }
    }

    /**
     * Besides the click event, the theme color becomes readSettings.fontColor with
     * useCustomBackground set. The page, the read background and the inner loading layout all take
     * that color.
     */
    public final void applyBackgroundColor(int i, ThemeStyle themestyle) {
        com.facebook.appevents.g.r("ydq_sets_click", "background", String.valueOf(i));
        readSettings.loadBackground();
        bgRead.setBackgroundColor(themestyle.color);
        android.view.View view = contentPage;
        ReaderSettings readersettings = readSettings;
        int j = themestyle.color;
        readersettings.useCustomBackground = true;
        readersettings.fontColor = j;
        view.setBackground(new ColorDrawable(readersettings.fontColor));
        // Runs after fontColor changes so that navigation color mode 3 picks up the new
        // background. reloadStyle then redraws the pages with the new style.
        applyStatusBarColor();
        if (chapterLoader != null)
            chapterLoader.reloadStyle();
        contentLoading.setBackgroundColor(themestyle.color);
    }

    public final void setTitleText(String s) {
        tvTitle.setText(s);
    }

    /**
     * Recomputes the loader's measurements and paints, then places it again at the same chapter
     * and page. A layout change therefore reflows the text without moving the reader away from the
     * current position.
     */
    public final void reloadChapters() {
        if (chapterLoader != null) {
            chapterLoader.initDimensions();
            chapterLoader.initPaints();
            chapterLoader.setPagePosition(chapterLoader.chapterIndex, chapterLoader.pageIndex);
        }
    }

    /**
     * Handles the four bound buttons: feedback, two exit buttons that behave the same, and a
     * catalogue refresh.
     */
    @OnClick({0x7f0900e1, 0x7f0901bf, 0x7f0901c0, 0x7f0904db})
    public void click(View view) {
        switch (view.getId()) {
            case 0x7f0900e1: {
                Book book = ((BookDetailPresenter) presenter).book;
                com.facebook.appevents.g.r("ydq_navi_click", "tran", "feedback");
                // The feedback dialog is filled with the book id, the current chapter index and
                // the device id. It is shown at once while the contact types load on an io thread,
                // and ContactDialogObserver receives the result on the main thread.
                if (book != null) {
                    ContactDialog contactdialog = new ContactDialog(this);
                    String s = book._id;
                    String chapter = String.valueOf(book.getCurrChar());
                    contactdialog.activity = this;
                    ContactRemote request = contactdialog.request;
                    request.xs_id = s;
                    request.cp_id = chapter;
                    request.dev_id = DeviceInfo.getDeviceId();
                    request.app_vn = "com.zhuxshah.mszlhdgwa";
                    RetrofitProvider.buildRetrofit().create(ApiService.class).getContactTypes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContactDialogObserver(contactdialog, 1));
                    contactdialog.show();
                }
                break;
            }
            case 0x7f0901bf:
            case 0x7f0901c0:
                exitOrConfirm();
                return;
            case 0x7f0904db:
                com.facebook.appevents.g.r("ydq_navi_click", "tran", "refresh");
                hideControls();
                // Reloads the chapter catalogue with the true flag once the controls start hiding.
                chapterLoader.loadCatalogue(true);
                return;
            default:
                break;
        }
    }

    @Override
    public final void finish() {
        // The exit event is posted before super.finish(), and the transition override follows
        // super.finish() so that it applies to this closing.
        if (openedFromSelf)
            EventBus.getDefault().post(new ReaderExitEvent());
        super.finish();
        overridePendingTransition(0x10a0000, 0x10a0001);
    }

    @Override
    public final void loadData() {
        topBarInAnim = AnimationUtils.loadAnimation(this, 0x7f01001e);
        topBarInAnim.setAnimationListener(new AttrsAnimationListener(this, 2));
        topBarOutAnim = AnimationUtils.loadAnimation(this, 0x7f010031);
        topBarOutAnim.setAnimationListener(new AttrsAnimationListener(this, 3));
        settingInAnim = AnimationUtils.loadAnimation(this, 0x7f01001d);
        settingInAnim.setAnimationListener(new AttrsAnimationListener(this, 0));
        settingOutAnim = AnimationUtils.loadAnimation(this, 0x7f010030);
        settingOutAnim.setAnimationListener(new AttrsAnimationListener(this, 1));
    }

    @Override
    public final void initView() {
        // The loading layout reports clicks to this activity, and onClick reloads the book from
        // the current intent when the matching view is tapped.
        loading.clickListener = this;
        // In portrait on API 28 and later, the window may draw into the display cutout on the
        // short edges, which is why the drawer and the app bar below get explicit status bar
        // padding.
        if (Build.VERSION.SDK_INT >= 28 && getResources().getConfiguration().orientation == 1) {
            android.view.WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
            layoutparams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutparams);
        }
        setSupportActionBar(toolbar);
        chapterListDrawer.addDrawerListener(new ChapterDrawerListener(this));
        statusBarSpacer = chapterListDrawer.findViewById(0x7f0900c2);
        TextView textview = (TextView) chapterListDrawer.findViewById(0x7f0902e3);
        // A drawer view is sized to the status bar height so the drawer content starts below it;
        // statusBarSpacer is sized separately each time the list opens.
        chapterListDrawer.findViewById(0x7f0903e1).getLayoutParams().height = new ScreenInfo(this).statusBarHeight;
        ((ImageView) chapterListDrawer.findViewById(0x7f0901c2)).setOnClickListener(new ZhuClickListener(this, 2));
        ((TextView) chapterListDrawer.findViewById(0x7f0904b2)).setOnClickListener(new ZhuClickListener(this, 3));
        FastScrollRecyclerView fastscrollrecyclerview = (FastScrollRecyclerView) chapterListDrawer.findViewById(0x7f09015c);
        chapterLayoutManager = new LinearLayoutManager(this);
        fastscrollrecyclerview.setLayoutManager(chapterLayoutManager);
        // Both currentIndex and the two colors are set before the adapter is attached;
        // scrollToCurrentChapter updates currentIndex later.
        chapterAdapter = new ReadFlagAdapter();
        chapterAdapter.currentIndex = 0;
        chapterAdapter.activity = this;
        chapterAdapter.hostActivity = this;
        chapterAdapter.selectedColor = getResources().getColor(0x7f06003e);
        chapterAdapter.normalColor = getResources().getColor(0x7f060465);
        fastscrollrecyclerview.setAdapter(chapterAdapter);
        // toolbarRoot stays visible while loading or on error; bindBookData hides it once the book
        // is shown.
        toolbarRoot.setVisibility(0);
        loading.showLoading();
        ((BookDetailPresenter) presenter).handleIntent(getIntent());
        android.view.View view = toolbars;
        Resources resources = getResources();
        // The top app bar is padded by the platform's status_bar_height dimension, found by name,
        // so its content sits under the status bar.
        int i = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        view.setPadding(0, i, 0, 0);
        toolbars.setBackgroundColor(getResources().getColor(0x7f060062));
        rootSetting.setClick(this, this, this, this);
        rootSetting.attrsSetting.updateBrightnessMode(Boolean.FALSE, Boolean.TRUE, -1);
        // The saved theme is applied to the page, the loading layout and the read background in
        // the same way as applyBackgroundColor, including writing the color into fontColor.
        ThemeStyle themestyle = ReaderSettings.buildTheme(readSettings.themeIndex, this);
        android.view.View view1 = contentPage;
        ReaderSettings readersettings = readSettings;
        int j = themestyle.color;
        readersettings.useCustomBackground = true;
        readersettings.fontColor = j;
        view1.setBackground(new ColorDrawable(readersettings.fontColor));
        loading.setBackgroundColor(themestyle.color);
        bgRead.setBackgroundColor(themestyle.color);
        // The popup gets type 0 here; startVoicePlayback switches it to type 2 before showing it.
        // Its callback is a ZhuActivityPresenter bound to this activity.
        readOptionsDialog = new CachePopup(this);
        readOptionsDialog.type = 0;
        readOptionsDialog.converter = new ArrayLengthHelper(0);
        readOptionsDialog.activity = new ZhuActivityPresenter(this);
        contentLoading.showContent();
        contentLoading.clickListener = new ZhuClickListener(this, 0);
        contentLoading.setOnClickListener(new ZhuClickListener(this, 1));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(0x7f0900e2), new ZhuWindowListener(this));
    }

    @Override
    public final int getLayoutId() {
        return 0x7f0c0029;
    }

    @Override
    public final BasePresenter createPresenter() {
        BookDetailPresenter bookdetailpresenter = new BookDetailPresenter();
        bookdetailpresenter.chapters = new ArrayList();
        bookdetailpresenter.disposable = new CompositeDisposable();
        return bookdetailpresenter;
    }

    @Override
    public final int getBarColorRes() {
        return 0x7f060062;
    }

    @Override
    public final void applyStatusBarColor() {
        super.applyStatusBarColor();
        ReaderSettings readersettings = readSettings;
        // The light status bar setting follows hideNavigation: set when the navigation bar is
        // hidden, cleared otherwise.
        if (readersettings.hideNavigation) {
            statusBar.config.lightStatusBar = true;
            new ScreenInfo(this);

        } else {
            statusBar.config.lightStatusBar = false;
        }
        // With the panel open, both bars are shown, and dark mode depends on day mode.
        // applyStatusBarStyle(false) then only clears the tint, since a visible panel selects no
        // navigation color.
        if (rootSetting.getVisibility() == 0) {
            if (!AppLocalSet.isDayMode())
                statusBar.setStatusBarDarkMode(true, 0.2F);
            else
                statusBar.setStatusBarDarkMode(false, 0.0F);
            statusBar.config.impressiveStatus = ImpressiveStatus.SHOWALL;
            applyStatusBarStyle(false);
        } else {
            // Outside the panel, the status bar dark mode follows statusBarVisible.
            if (readersettings.statusBarVisible)
                statusBar.setStatusBarDarkMode(true, 0.2F);
            else
                statusBar.setStatusBarDarkMode(false, 0.0F);
            // Both set hides everything, hideStatusBar alone hides only the status bar,
            // hideNavigation alone hides only the navigation bar, and neither shows both.
            if (readersettings.hideStatusBar && readersettings.hideNavigation)
                statusBar.config.impressiveStatus = ImpressiveStatus.HIDEALL;
            else
            if (readersettings.hideStatusBar) {
                statusBar.config.impressiveStatus = ImpressiveStatus.HIDESTATUS;
                applyStatusBarStyle(true);
            } else
            if (readersettings.hideNavigation)
                statusBar.config.impressiveStatus = ImpressiveStatus.HIDENAVIGATION;
            else {
                statusBar.config.impressiveStatus = ImpressiveStatus.SHOWALL;
                applyStatusBarStyle(true);
            }
        }
        // All the settings above only edit statusBar.config; apply() pushes them to the window,
        // and edge-to-edge is enabled again after that.
        statusBar.apply();
        EdgeToEdge.enable(this);
    }

    @Override
    public void onClick(View view) {
        // Same reload as in initView: the toolbar and the loading state come back, and the current
        // intent is handled again.
        if (view.getId() == 0x7f090364) {
            toolbarRoot.setVisibility(0);
            loading.showLoading();
            ((BookDetailPresenter) presenter).handleIntent(getIntent());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The order matters: the screen is kept on, the brightness is applied and the settings are
        // primed before the base class builds the screen. TtsSession.speaking is reset so that a
        // stale session does not change key or chapter handling.
        EdgeToEdge.enable(this);
        getWindow().addFlags(128);
        showRewardDialog();
        maxAdPage = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("MaxAdPage", 50);
        overridePendingTransition(0x10a0000, 0x10a0001);
        ReaderSettings readersettings = readSettings;
        readersettings.setSkipTouch(true);
        readersettings.loadBackground();
        TtsSession.speaking = false;
        ttsActionReceiver = new TtsActionReceiver(this);
        // Twelve actions are registered, mostly from the speech service plus the system volume
        // change broadcast. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and
        // onDestroy unregisters the receiver.
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("action_tts_fail");
        intentfilter.addAction("action_tts_over");
        intentfilter.addAction("action_grapha_tts");
        intentfilter.addAction("action_tts_loaddone");
        intentfilter.addAction("action_tts_notifi_up");
        intentfilter.addAction("action_tts_timeover");
        intentfilter.addAction("action_ttsbottom_out");
        intentfilter.addAction("action_tts_dopause");
        intentfilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentfilter.addAction("action_chapter_go");
        intentfilter.addAction("action_preload_data");
        intentfilter.addAction("action_notifi_pause");
        ContextCompat.registerReceiver(this, ttsActionReceiver, intentfilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        super.onCreate(bundle);
        String s = getString(0x7f11001d);
        // The banner view is created in code, added to the bound banner container and given a
        // tracker before loading the ad unit named by the string resource.
        adBanner = new TPBanner(this);
        banner.addView(adBanner);
        adBanner.setAdListener(new BannerAdTracker());
        adBanner.loadAd(s);
        openedFromSelf = getIntent().getBooleanExtra("KEYFROMSELF", false);
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("NOTIFICATION_FROM", false))
            com.facebook.appevents.g.r("notif_voice_click", "tran", "open");
        // The task runs 5 seconds after creation unless onDestroy removes it first.
        mainHandler.postDelayed(new ZhuRunnable(this, 1), 5000L);
    }

    @Override
    public final void onDestroy() {
        // The receiver was registered in onCreate, and unregistering it here pairs the two; the
        // keep-screen-on flag set in onCreate is cleared as well.
        super.onDestroy();
        unregisterReceiver(ttsActionReceiver);
        getWindow().clearFlags(128);
        // Releases the loader: pending Rx work is disposed, the three page slots lose their
        // content, and its thread pool is shut down, so no load can reach the destroyed view.
        if (chapterLoader != null) {
            chapterLoader.disposables.dispose();
            chapterLoader.disposables = null;
            chapterLoader.isBookLoaded = false;
            chapterLoader.getPrevPage().page = null;
            chapterLoader.getCurPage().page = null;
            chapterLoader.getNextPage().page = null;
            chapterLoader.executor.shutdown();
            chapterLoader = null;
        }
        // A running speech session is told to quit because the screen that drives it is going
        // away.
        if (TtsSession.speaking) {
            Intent intent = new Intent(this, TTSService.class);
            intent.setAction("action_ttsquit");
            CommonUtils.startForegroundServiceSafely(this, intent);
        }
        if (presenter != null && ((BookDetailPresenter) presenter).book != null){
            Book book = ((BookDetailPresenter) presenter).book;
            if (book != null) {
                // A book already in the store has the sorted store list synced through the
                // presenter. Every loaded book is added to history whether or not it is in the
                // store.
                if (BookStore.hasBook(book._id)) {
                    BookDetailPresenter holder = (BookDetailPresenter) presenter;
                    List sortedBooks = BookStore.getSortedBooks();
                    holder.syncBooks(sortedBooks);
                }
                HistoryStore.addHistory(((BookDetailPresenter) presenter).book);
            }
        }
        // Other screens are told to refresh their book lists, and any pending main-thread task is
        // dropped.
        EventBus.getDefault().post(new BooksRefreshEvent());
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Key codes are the platform's KeyEvent values: 4 back, 82 menu, 24 and 25 volume up and
        // down, 62 space. Menu toggles the controls; the other keys act only while the controls
        // are hidden.
        if (i != 4) {
            if(i == 82){
                if (attrsUI.getVisibility() == 0) {
                    hideControls();
                    return true;
                } else {
                    showControls();
                    return true;
                }
            }
            if(attrsUI.getVisibility() != 0){
                // With skipByVoice on and no speech running, volume down turns to the next page.
                // The key is consumed even when no loader exists, so the volume does not change.
                if(readSettings.skipByVoice && i == 25 && !TtsSession.speaking){
                     if(chapterLoader != null){
                         chapterLoader.turnToNextPage();
                         return true;
                     }
                     return true;
                }
                if(readSettings.skipByVoice && i == 24 && !TtsSession.speaking){
                    ChapterPageLoader loader = chapterLoader;
                    // ignore repeated presses within 300 ms
                    if(loader != null && System.currentTimeMillis() - loader.lastTurnTime > 300L){
                        ContentPage pageView = loader.pageView;
                        PageAnimation animation = pageView.pageAnimation;
                        // Scroll mode slides back through its own animation, while the other modes
                        // run the page view's previous-page animation.
                        if (animation instanceof ScrollPageAnimation) {
                            ((ScrollPageAnimation) animation).startSlide(BaseAnimation.Direction.PREV);
                        } else {
                            pageView.startPageAnim(BaseAnimation.Direction.PREV);
                        }
                        loader.lastTurnTime = System.currentTimeMillis();
                    }
                    return true;
                }
                if(i == 62){
                    // Space runs ZhuRunnable task 0 on the UI thread and consumes the key.
                    runOnUiThread(new ZhuRunnable(this, 0));
                    return true;
                }
            }
            return super.onKeyDown(i, keyevent);
        }
        // Back first closes the left chapter drawer, then closes an open attrs or voice section of
        // the panel.
        if (chapterListDrawer != null && chapterListDrawer.isDrawerOpen(3)) {
            closeChapterList();
            return true;
        }
        if (rootSetting.getVisibility() == 0 && (rootSetting.attrsSetting.getVisibility() == 0 || rootSetting.ttsSetting.getVisibility() == 0)) {
            hideControls();
            return true;
        }
        // With the controls shown, back exits or asks for confirmation. Without them, back leaves
        // only when speech is off and the speech loading view is hidden, and in every case it
        // consumes the key.
        if (attrsUI.getVisibility() == 0)
            exitOrConfirm();
        else
        if (!TtsSession.speaking && ttsLoading.getVisibility() != 0)
            exitOrConfirm();
        return true;
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyevent) {
        // Matches onKeyDown: while page turning by volume keys is active and the controls are
        // hidden, the key-up events of both volume keys are consumed as well.
        if (attrsUI.getVisibility() != 0)
            if (readSettings.skipByVoice && (i == 25 || i == 24))
                return true;
        return super.onKeyUp(i, keyevent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent from the speech notification keeps the current book and position and only
        // records the open.
        if (intent != null && intent.getBooleanExtra("NOTIFICATION_FROM", false))
            com.facebook.appevents.g.r("notif_voice_click", "tran", "open");
        if (intent == null || !intent.getBooleanExtra("NOTIFICATION_FROM", false)) {
            // Any other intent opens a different book. The positions and pending flags are reset,
            // the old loader's page state is cleared, and the view moves to chapter 0 before the
            // presenter handles the new intent.
            if (loading != null && presenter != null) {
                pendingChapterIndex = 0;
                pendingPageIndex = 0;
                lastChapterIndex = 0;
                hasPendingSave = false;
                if (chapterLoader != null)
                    chapterLoader.resetPageState();
                chapterAdAllowed = false;
                jumpToChapter(0);
                loading.showLoading();
                // Kept as the screen's intent, so that a retry after a failed load reads this book.
                setIntent(intent);
                ((BookDetailPresenter) presenter).handleIntent(intent);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Foreground time since onResume is added to both the daily and the all-time totals. For
        // example, a pause 90,000 ms after the resume raises both stored totals by 90,000.
        long l = System.currentTimeMillis() - lastResumeTime;
        long l1 = ((SharedPreferences) PrefsHolder.getInstance().prefs).getLong("TODAYREAD", 0L) + l;
        PrefsHolder.getInstance().putLong("TODAYREAD", l1);
        l1 = ((SharedPreferences) PrefsHolder.getInstance().prefs).getLong("ALLREAD", 0L) + l;
        PrefsHolder.getInstance().putLong("ALLREAD", l1);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] as, int ai[]) {
        super.onRequestPermissionsResult(i, as, ai);
        // Only request code 100 is handled. A result counts as success unless some entry is not 0,
        // the platform's granted value, so empty results count as success; for example, results
        // {0, -1} are reported as "fail".
        if (i == 100) {
            boolean flag = true;
            String s;
            if (pendingTtsSource == 1)
                s = "cache";
            else
                s = "ts";
            if (ai != null && ai.length > 0) {
                i = ai.length;
                for (int j = 0; j < i; j++)
                    if (ai[j] != 0)
                        flag = false;
            }
            com.facebook.appevents.g.s("tp_notfi_gd_click", "type", s, "result", (new String[]{
                    "fail", "suc"
            })[flag ? 1 : 0]);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the Book written by onSaveInstanceState under KEYBOOK and reloads its chapters
        // through the presenter.
        Book book = (Book) bundle.getParcelable("KEYBOOK");
        if (book != null && presenter != null) {
            BookDetailPresenter holder = (BookDetailPresenter) this.presenter;
            holder.book = book;
            holder.loadChapters();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The book is saved only once the presenter has one; onRestoreInstanceState then skips the
        // reload when it finds none.
        if (((BookDetailPresenter) presenter).book != null)
            bundle.putParcelable("KEYBOOK", ((BookDetailPresenter) presenter).book);
    }

    @Override
    public final void onWindowFocusChanged(boolean flag) {
        super.onWindowFocusChanged(flag);
        // Regaining focus, for example after a dialog closes, applies the bar modes again, since
        // the system may have changed them.
        if (flag)
            applyStatusBarColor();
    }

    /**
     * Hides the controls, points the drawer list at the current chapter, sizes the bottom spacer
     * for the navigation bar and opens the left drawer.
     */
    public final void showChapterList() {
        int i = 1;
        hideControls();
        Book book = ((BookDetailPresenter) presenter).book;
        if(book != null){
            com.facebook.appevents.g.r("ydq_navi_click", "tran", "sectionlist");
            com.facebook.appevents.g.r("ydq_sectionlist_show", "bookid", book._id);
        }
        scrollToCurrentChapter();
        HashMap hashmap = StatusBarHelper.configCache;
        Resources resources1 = getResources();
        // Navigation bar detection starts from the platform's config_showNavigationBar boolean,
        // false when that resource is missing. The qemu.hw.mainkeys system property, read through
        // reflection, overrides it: "1" means no bar, "0" means a bar. Any reflection failure
        // keeps the resource value.
        int j = resources1.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean flag = j > 0 ? resources1.getBoolean(j) : false;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            String s = (String) c.getMethod("get", String.class).invoke(c, "qemu.hw.mainkeys");
            if ("1".equals(s)) {
                flag = false;
            } else if ("0".equals(s)) {
                flag = true;
            }
        } catch (Exception e) {
            // property unavailable: keep the resource value
        }
        // When a bar is reported, a brand-specific global setting decides whether gesture
        // navigation replaces it. A few named brands use their own key and all others use the
        // default key. A nonzero value makes i 0, so no space is reserved. For example, with a bar
        // present and the key set to 1, the spacer height ends up 0.
        if (flag) {
            String brand = Build.BRAND;
            boolean isHuawei = brand.equalsIgnoreCase("HUAWEI");
            String key = "navigationbar_is_min";
            if (!isHuawei) {
                if (brand.equalsIgnoreCase("XIAOMI")) {
                    key = "force_fsg_nav_bar";
                } else if (brand.equalsIgnoreCase("VIVO") || brand.equalsIgnoreCase("OPPO")) {
                    key = "navigation_gesture_on";
                }
            }
            if (Settings.Global.getInt(getContentResolver(), key, 0) != 0) {
                i = 0;
            }
        } else {
            i = 0;
        }
        // The drawer spacer reserves the navigation bar height only when a bar is present and
        // hideNavigation is off, that is, when applyStatusBarColor does not hide it.
        if (i != 0 && !readSettings.hideNavigation) {
            statusBarSpacer.getLayoutParams().height = new ScreenInfo(this).navigationBarHeight;
        } else {
            statusBarSpacer.getLayoutParams().height = 0;
        }
        chapterListDrawer.openDrawer(3);
    }

    /**
     * Shows the panel with the voice section. Its setup runs only when that section is not already
     * visible: the bottom bar and the attrs section are hidden and the hearing type comes from
     * ReaderSettings. The slide-in animation runs in either case.
     */
    public final void showVoiceSettings() {
        rootSetting.setVisibility(0);
        RootSetting setting = rootSetting;
        if (setting.ttsSetting.getVisibility() != 0) {
            com.facebook.appevents.g.t("ydq_voice_show", "speed", String.valueOf(TtsSession.speed), "sound",
                    setting.getVoiceName(), "time", "none");
            setting.bottomBar.setVisibility(8);
            setting.ttsSetting.setHearingType(ReaderSettings.getInstance().soundType);
            setting.attrsSetting.setVisibility(8);
            setting.ttsSetting.setVisibility(0);
            setting.ttsSetting.updateVolumeWarning();
        }
        rootSetting.startAnimation(settingInAnim);
    }

    public final void startVoicePlayback() {
        // Speech starts only when the current page's chapter has finished loading; any other
        // status ends the call.
        if (chapterLoader == null || !chapterLoader.getCurPage().page.status.equals(TxtChapter.Status.FINISH))
            return;
        com.facebook.appevents.g.r("ydq_navi_click", "tran", "voice");
        TtsModelPaths paths = new TtsModelPaths();
        // Without the speech model file, the model is downloaded with this method as the
        // completion action.
        if (!new File(paths.speechModelPath).exists()) {
            com.facebook.appevents.g.q("ydq_voice_down_show");
            try {
                // The call repeats itself once the download is done; a download that throws ends
                // with a toast instead.
                ModelDownloader.download(this, TtsModelPaths.MODEL_DIR, this::startVoicePlayback);
            } catch (Exception e) {
                CommonUtils.showToast(0x7f110300);
                return;
            }
        } else {
            ttsLoading.setVisibility(0);
            hideControls();
            rootSetting.ttsSetting.resetPlayText();
            // Character offsets are updated before the page text is read, so TtsSession.text
            // begins where the reader currently is. The service then gets action_starttts with the
            // book.
            chapterLoader.updateCharOffsets();
            TtsSession.text = chapterLoader.getPageText();
            Book book = ((BookDetailPresenter) presenter).book;
            com.facebook.appevents.g.q("notif_voice_show");
            Intent intent = new Intent(this, TTSService.class);
            intent.setAction("action_starttts");
            intent.putExtra("extra_tts_book", book);
            CommonUtils.startForegroundServiceSafely(this, intent);
            InterstitialAdManager.getInstance().showChapterAd(this, "gg_insert_voice_show");
            // With notifications enabled, the reminder counter is reset to 0. Otherwise the
            // options popup is shown as type 2 while the stored counter is below 10.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                PrefsHolder.getInstance().putInt("key_reading_aloud_popup_number", 0);
            } else {
                int reading_aloud_popup_number = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("key_reading_aloud_popup_number", 0);
                if (reading_aloud_popup_number < 10) {
                    readOptionsDialog.setType(2);
                    readOptionsDialog.show();
                }
            }
        }
    }

    public final void closeChapterList() {
        chapterListDrawer.closeDrawer(3);
    }

    public final List getChapters() {
        return ((BookDetailPresenter) presenter).chapters;
    }


    public final void exitOrConfirm() {
        // For example, with isBookLoaded false and hasPendingSave true, the dialog appears; its
        // callback is a ZhuActivityPresenter bound to this activity.
        if (isBookLoaded || !hasPendingSave) {
            finish();
        } else {
            TwoButtonDialog twobuttondialog = new TwoButtonDialog(this);
            twobuttondialog.contentView.setText(0x7f110058);
            twobuttondialog.confirmButton.setText(0x7f110084);
            twobuttondialog.titleView.setVisibility(0);
            twobuttondialog.titleView.setText(0x7f110057);
            twobuttondialog.setCallback(new ZhuActivityPresenter(this));
            twobuttondialog.show();
        }
    }

    public final void showError() {
        // The error state brings back toolbarRoot, which bindBookData hides.
        loading.showError();
        toolbarRoot.setVisibility(0);
    }

    /**
     * Binds a loaded book and its chapters to the page view, the drawer list and the title. An
     * equal chapter list skips the whole rebind.
     */
    public final void bindBookData(Book book, List chapters) {
        boolean same = false;
        if (this.chapters != null && chapters != null) {
            same = this.chapters.equals(chapters);
        }
        if (same) {
            return;
        } else {
            this.chapters = chapters;
            upChapterList.setEnabled(true);
            ContentPage page = contentPage;
            Book currentBook = ((BookDetailPresenter) presenter).book;
            page.activity = this;
            page.statusBarHeight = new ScreenInfo(this).statusBarHeight;
            ChapterPageLoader loader = page.pageLoader;
            // the page view creates its loader on first bind
            if (loader == null) {
                ChapterPageLoader newLoader = new ChapterPageLoader();
                newLoader.pages = new ArrayList<>();
                newLoader.scrollOffset = 0;
                newLoader.settings = ReaderSettings.getInstance();
                newLoader.lastTurnTime = 0L;
                newLoader.pageView = page;
                newLoader.book = currentBook;
                newLoader.activity = this;
                for (int i = 0; i < 3; i++) {
                    newLoader.pages.add(new PageHolder());
                }
                newLoader.context = page.getContext();
                newLoader.chapterIndex = currentBook.getCurrChar();
                newLoader.pageIndex = currentBook.getCurrPage();
                newLoader.disposables = new CompositeDisposable();
                newLoader.textSizeStep = CommonUtils.dpToPx(1);
                newLoader.loadSettings();
                newLoader.initPaints();
                newLoader.requestedChapters = new ArrayList<>();
                newLoader.loadingChapters = new ArrayList<>();
                ExecutorService service = newLoader.executor = Executors.newFixedThreadPool(20);
                newLoader.scheduler = Schedulers.from(service);
                page.pageLoader = newLoader;
                int width = page.viewWidth;
                // The size is passed only when the view has already been measured, that is, when
                // either dimension is nonzero.
                if (width != 0 || page.viewHeight != 0) {
                    newLoader.setViewSize(width, page.viewHeight);
                }
                loader = page.pageLoader;
            }
            chapterLoader = loader;
            contentPage.setTouchListener(new ZhuActivityPresenter(this));

            ChapterPageLoader current = chapterLoader;
            ZhuActivity host = current.activity;
            // The loader records the chapter count as realSize and opens the saved chapter and
            // page only when the presenter has chapters. toggleTts uses realSize as its upper
            // bound.
            if (!host.getChapters().isEmpty()) {
                current.isBookLoaded = true;
                current.book.realSize = host.getChapters().size();
                current.setPagePosition(current.book.getCurrChar(), current.book.getCurrPage());
            }

            // 更新适配器
            chapterAdapter.book = book;
            chapterAdapter.chapters = chapters;
            chapterAdapter.notifyDataSetChanged();

            // 更新UI
            tvTitle.setText(book.bookName);
            scrollToCurrentChapter();

            // 显示新手引导
            if (((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("STARTREAD", true)) {
                com.facebook.appevents.g.q("ydq_newpop_show");
                settingGuide.setClick(new ZhuWindowListener(this));
                settingGuide.setVisibility(0);
                PrefsHolder.getInstance().putBoolean("STARTREAD", false);
            }

            // 隐藏加载状态
            loading.showContent();
            toolbarRoot.setVisibility(8);
        }
    }


    /**
     * Called by the loader when the current chapter changes. Indexes at or past the presenter's
     * chapter count are ignored.
     */
    public final void onChapterChanged(int i) {
        if (((BookDetailPresenter) presenter).chapters.isEmpty() || i >= ((BookDetailPresenter) presenter).chapters.size())
            return;
        Book book = ((BookDetailPresenter) presenter).book;
        if (book == null)
            return;
        if (lastChapterIndex != i)
            com.facebook.appevents.g.s("ydq_section_show", "bookid", book._id, "bookname", book.bookName);
        // Offsets are recomputed for the new chapter, and a running speech session is told to
        // reset so that it follows the new position.
        chapterLoader.updateCharOffsets();
        if (TtsSession.speaking) {
            Intent intent = new Intent(this, TTSService.class);
            intent.setAction("action_ttsreset");
            CommonUtils.startForegroundServiceSafely(this, intent);
        }
        book.setCurrChaName(((Zhang)((BookDetailPresenter) presenter).chapters.get(i)).getDurChapterName());
        tvTitle.setText(book.bookName);
        int j = lastChapterIndex;
        int k = maxAdPage;
        // A chapter interstitial needs no speech, ads allowed by chapterAdAllowed, and
        // lastChapterIndex above maxAdPage.
        if (!TtsSession.speaking && chapterAdAllowed && j > k) {
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            if (!adManager.adDisabled) {
                // CHAPINGTIME holds the time of the last chapter ad. The ad is allowed after 60 s,
                // when no time has been recorded, or when the clock went backwards; a negative gap
                // stores the current time. For example, a last ad at 1,000,000 and a current time
                // of 1,030,000 give a gap of 30,000, so no ad is shown.
                long l = ((SharedPreferences) PrefsHolder.getInstance().prefs).getLong("CHAPINGTIME", 0L);
                long l1 = System.currentTimeMillis() - l;
                // at most one chapter ad per minute
                if (l1 >= 60000L || l <= 0L || l1 <= 0L) {
                    if (l1 < 0L) {
                        l1 = System.currentTimeMillis();
                        PrefsHolder.getInstance().putLong("CHAPINGTIME", l1);
                    }
                    // A loaded ad is shown with its time recorded and the chapter counter reset.
                    // Otherwise loading starts, so that a later chapter change can show the ad.
                    if (adManager.pageAd != null) {
                        l1 = System.currentTimeMillis();
                        PrefsHolder.getInstance().putLong("CHAPINGTIME", l1);
                        adManager.pageAd.showAd(this, InterstitialAdManager.pageAdUnitId);
                        lastChapterIndex = 0;
                    } else {
                        adManager.loadPageAd(this);
                    }
                }
            }
        }
        // Only the chapter the loader is on updates the overlay. An error shows the error view and
        // pauses speech, and success restores the content and clears the panel's playing state.
        if (i == chapterLoader.chapterIndex)
            if (chapterLoader.getCurPage().page.status == TxtChapter.Status.ERROR) {
                contentLoading.showError();
                if (TtsSession.speaking)
                    TTSService.sendPause(this, true);
            } else {
                contentLoading.showContent();
                rootSetting.setTtsPlaying(false);
            }
    }

    public final void showControls() {
        com.facebook.appevents.g.q("ydq_navi_show");
        // During speech the menu action opens the voice settings instead of the regular bars.
        if (TtsSession.speaking) {
            showVoiceSettings();
        } else {
            upChapterList.setEnabled(true);
            rootSetting.setVisibility(0);
            attrsUI.setVisibility(0);
            topappbar.setVisibility(0);
            topappbar.startAnimation(topBarInAnim);
            // The regular menu shows only the bottom bar section; the attrs and voice sections
            // start hidden.
            RootSetting setting = rootSetting;
            setting.bottomBar.setVisibility(0);
            setting.attrsSetting.setVisibility(8);
            setting.ttsSetting.setVisibility(8);
            rootSetting.startAnimation(settingInAnim);
        }
    }

    public final void hideControls() {
        // The && binds tighter, so the out animations start when attrsUI is visible, or when both
        // the voice section and the panel are visible. The views are not hidden here; only the
        // animations from loadData start.
        if (attrsUI.getVisibility() == 0 || rootSetting.ttsSetting.getVisibility() == 0 && rootSetting.getVisibility() == 0) {
            if (topappbar.getVisibility() == 0)
                topappbar.startAnimation(topBarOutAnim);
            if (rootSetting.getVisibility() == 0)
                rootSetting.startAnimation(settingOutAnim);
        }
    }

}
