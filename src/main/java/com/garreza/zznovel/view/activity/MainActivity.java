/*
 * Runs the home screen: three fragments in a ViewPager, tied to a bottom tab bar built by hand in
 * initView. It also owns a select bar for managing shelf books, and a zoom animation made of two
 * overlay image views that plays when a book is opened and plays back when the reader exits. Book
 * selection travels over EventBus as BookUpdateEvent posts, which this activity both sends and
 * receives. firstAnimation and secondAnimation are dereferenced in onAnimationEnd and recover, so
 * initAnimation must have run before either is reached. The transitioning flag links the two runs:
 * the first finished pair starts the reader, and the pair after a ReaderExitEvent hides the
 * overlays.
 */
package com.garreza.zznovel.view.activity;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import animation.ContentAnimation;
import animation.CoverAnimation;
import app.reader.config.ReaderSettings;
import app.dialog.ActionClickListener;
import app.dialog.MultiClickListener;
import app.dialog.OldVersionDialog;
import app.dialog.RateDialog;
import dialog.RatingChangeListener;
import app.dialog.UpgradeDialog;
import event.BookUpdateEvent;
import event.DayModeChangedEvent;
import event.ReaderExitEvent;
import event.ResumeEvent;
import graphics.DrawableTinter;
import app.ads.ui.AnimationUpdateListener;
import app.ads.ui.TabOrPrivacyClickListener;
import navigation.ItemConfig;
import navigation.MaterialBuilder;
import navigation.NavigationController;
import navigation.NavigationPageListener;
import navigation.ViewPagerBinder;
import app.books.BasePresenter;
import queue.TaskQueue;
import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.up.ConfigApp;
import com.garreza.zznovel.custom.pagerbottomtabstrip.PageNavigationView;
import com.garreza.zznovel.custom.pagerbottomtabstrip.internal.MaterialItemLayout;
import com.garreza.zznovel.custom.pagerbottomtabstrip.item.MaterialItemView;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.DateFormats;
import com.garreza.zznovel.helper.InterstitialAdManager;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.recyler.holder.PageAdapter;
import com.garreza.zznovel.view.fragment.BooksFragment;
import com.garreza.zznovel.view.fragment.HotFragment;
import com.garreza.zznovel.view.fragment.MineFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<BasePresenter> implements Animation.AnimationListener {

    /**
     * Assigned 0 in the static block at the end of the class; selectFirstTab moves the pager to
     * this index.
     */
    public static final int INITIAL_TAB;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.bottomNavigation)
    PageNavigationView bottomNavigation;
    @BindView(R.id.selectAll)
    View selecAllView;
    @BindView(R.id.select)
    TextView selectTv;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.mContent)
    ImageView mContent;
    @BindView(R.id.first)
    ImageView mFirst;
    @BindView(R.id.enterDay)
    ImageView enterDay;

    /**
     * True while "select all" is on. The select button toggles it; cancel, back and any
     * BookUpdateEvent with refresh set clear it.
     */
    public boolean allSelected;

    public ContentAnimation firstAnimation;
    /**
     * In recover, secondAnimation runs on mFirst and firstAnimation on mContent. Both start from
     * location and use the same scale.
     */
    public CoverAnimation secondAnimation;

    public final ReaderSettings mainHelper = ReaderSettings.getInstance();
    public Book currentBook;
    public UpgradeDialog ratingDialog;
    public OldVersionDialog promoDialog;
    public BooksFragment booksFragment;
    public PageAdapter pageAdapter;
    /**
     * On-screen x and y of the cover the zoom starts from. recover may point this at a different
     * array.
     */
    public int[] location = new int[2];
    /**
     * False before a book opens. It becomes true when the forward pair ends and the reader is
     * started, and false again when the reverse pair ends.
     */
    public boolean transitioning = false;
    public ReviewManager reviewManager;

    @OnClick({R.id.select, R.id.delete, R.id.cancel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                com.facebook.appevents.g.r("yj_collect_manage_click", "tran", "cancel");
                allSelected = false;
                setSelectMode(false);
                break;
            case R.id.delete:
                com.facebook.appevents.g.r("yj_collect_manage_click", "tran", "del");
                // Only posts the request; the affected books are left to the event's subscribers.
                EventBus.getDefault().post(new BookUpdateEvent("DELETEBOOKS", true));
                break;
            case R.id.select:
                allSelected = !allSelected;
                com.facebook.appevents.g.r("yj_collect_manage_click", "tran", allSelected ?
                        "all-on" : "all-off");
                // The label flips between two texts by state. The "off" text is the same resource
                // setSelectMode(true) puts back when the bar opens.
                selectTv.setText(allSelected ? 2131820613 : 2131820624);
                EventBus.getDefault().post(new BookUpdateEvent("SELECTBOOKS", allSelected));
                break;
        }
    }

    /**
     * Scales by the larger of the screen/view ratios so the view covers the screen in both
     * directions. Example: a 100x150 view on a 1080-wide screen whose height plus 32dp is 2000
     * gives wRate 10.8 and hRate about 13.33, so the scale is 13.33. The view must already be laid
     * out; a zero width or height gives an infinite ratio.
     */
    public void initAnimation(View view) {
        float vWidth = view.getWidth();
        float vHeight = view.getHeight();
        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int wid = metric.widthPixels;
        int hei = metric.heightPixels + CommonUtils.dpToPx(32);
        float wRate = wid / vWidth;
        float hRate = hei / vHeight;
        firstAnimation = new ContentAnimation(location[0], location[1],
                wRate > hRate ? wRate : hRate);
        firstAnimation.setInterpolator(new DecelerateInterpolator());
        firstAnimation.setDuration(700);
        firstAnimation.setFillAfter(true);
        // Only firstAnimation reports to this listener, and onAnimationEnd then checks that both
        // have ended.
        firstAnimation.setAnimationListener(this);
        secondAnimation = new CoverAnimation(this, location[0], location[1],
                wRate > hRate ? wRate : hRate);
        secondAnimation.setDuration(700);
        secondAnimation.setFillAfter(true);
        secondAnimation.setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public final void loadData() {
        reviewManager = ReviewManagerFactory.create(this);
    }

    @Override
    public final void initView() {
        MaterialBuilder builder = new MaterialBuilder(bottomNavigation);
        // Three tabs, in the same order as the fragments added to the pager below.
        builder.addItem(2131623977, 2131623976, getString(2131820970));
        builder.addItem(2131623979, 2131623978, getString(2131820971));
        builder.addItem(2131623981, 2131623980, getString(2131820972));
        builder.tintIcon = false;
        ArrayList<ItemConfig> items = builder.items;
        // Three items were just added, so this cannot throw here; it protects the index 0 access
        // further down.
        if (items.isEmpty()) {
            throw new RuntimeException("must addSaveItem a navigation typeItem");
        }
        // A zero default color falls back to builder.fallbackColor.
        if (builder.defaultColor == 0) {
            builder.defaultColor = builder.fallbackColor;
        }
        ArrayList<MaterialItemView> itemViews = new ArrayList<>();
        ArrayList<Integer> checkedColors = new ArrayList<>();
        for (ItemConfig item : items) {
            checkedColors.add(item.checkedColor);
            MaterialItemView itemView = new MaterialItemView(bottomNavigation.getContext());
            itemView.tintIcon = builder.tintIcon;
            itemView.defaultColor = builder.defaultColor;
            itemView.checkedColor = item.checkedColor;
            // tintIcon was set false above, so the else branch runs and icons are used as given.
            if (builder.tintIcon) {
                itemView.defaultDrawable = DrawableTinter.tint(item.defaultDrawable, builder.defaultColor);
                itemView.checkedDrawable = DrawableTinter.tint(item.checkedDrawable, itemView.checkedColor);
            } else {
                itemView.defaultDrawable = item.defaultDrawable;
                itemView.checkedDrawable = item.checkedDrawable;
            }
            itemView.titleView.setText(item.title);
            itemView.titleView.setTextColor(builder.defaultColor);
            itemView.iconView.setImageDrawable(itemView.defaultDrawable);
            // With a single value the animator runs to 1.0 over 115 ms.
            itemView.animator = ValueAnimator.ofFloat(1.0F);
            itemView.animator.setDuration(115L);
            itemView.animator.setInterpolator(new AccelerateDecelerateInterpolator());
            itemView.animator.addUpdateListener(new AnimationUpdateListener(itemView, 1));
            itemViews.add(itemView);
        }
        MaterialItemLayout itemLayout = new MaterialItemLayout(bottomNavigation.getContext());
        ArrayList<MaterialItemView> layoutItems = itemLayout.items;
        layoutItems.clear();
        layoutItems.addAll(itemViews);
        for (int i = 0; i < layoutItems.size(); i++) {
            View itemView = layoutItems.get(i);
            // An empty state set matches every state, so each ripple has one color. Example:
            // checked color 0xFF2196F3 is masked to 0x2196F3 and given alpha 0x56, giving
            // 0x562196F3.
            int[][] states = {new int[0]};
            // ripple in the item's checked color with a fixed alpha
            int[] colors = {checkedColors.get(i) & 0xffffff | 0x56000000};
            itemView.setBackground(new RippleDrawable(new ColorStateList(states, colors), null, null));
        }
        int size = layoutItems.size();
        for (int i = 0; i < size; i++) {
            MaterialItemView itemView = layoutItems.get(i);
            // All items start unchecked, then index 0 is checked below, so the bar starts on the
            // first tab, matching the pager's initial page.
            itemView.setChecked(false);
            itemLayout.addView(itemView);
            itemView.setOnClickListener(new TabOrPrivacyClickListener(itemLayout, 1, itemView));
        }
        itemLayout.selectedIndex = 0;
        layoutItems.get(0).setChecked(true);
        itemLayout.setPadding(0, bottomNavigation.itemPaddingTop, 0, bottomNavigation.itemPaddingBottom);
        bottomNavigation.removeAllViews();
        bottomNavigation.addView(itemLayout);
        ViewPagerBinder binder = new ViewPagerBinder(bottomNavigation);
        NavigationController controller = new NavigationController();
        controller.binder = binder;
        controller.itemLayout = itemLayout;
        // The controller must be on bottomNavigation before the pager is bound further down,
        // because that binding step checks navigationView.controller.
        bottomNavigation.controller = controller;
        controller.addTabItemSelectedListener(bottomNavigation.tabSelectedListener);
        NavigationController navigationController = bottomNavigation.controller;
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new HotFragment());
        list.add(booksFragment = new BooksFragment());
        list.add(new MineFragment());
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        pageAdapter.fragments = list;
        pager.setAdapter(pageAdapter);
        // A limit of 3 covers all three pages, so every fragment stays created. booksFragment can
        // then be reached from onPageSelected and recover.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        com.facebook.appevents.g.r("yj_bookstore_click", "tran", "flow");
                        break;
                    case 1:
                        com.facebook.appevents.g.r("yj_bookstore_click", "tran", "coll");
                        // Entering the shelf tab refreshes today's reading figure.
                        booksFragment.updateTodayRead();
                        break;
                    case 2:
                        com.facebook.appevents.g.r("yj_bookstore_click", "tran", "me");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Binds the pager to the bar. An existing page listener is removed first so it is not
        // registered twice; otherwise a new one is made. The selected tab is then synced to the
        // pager's current item before the listener is added.
        ViewPagerBinder pagerBinder = navigationController.binder;
        if (pager != null) {
            PageNavigationView navigationView = pagerBinder.navigationView;
            navigationView.viewPager = pager;
            if (navigationView.pageChangeListener != null) {
                pager.removeOnPageChangeListener(navigationView.pageChangeListener);
            } else {
                navigationView.pageChangeListener = new NavigationPageListener(navigationView);
            }
            if (navigationView.controller != null) {
                int currentItem = navigationView.viewPager.getCurrentItem();
                if (navigationView.controller.itemLayout.getSelected() != currentItem) {
                    navigationView.controller.setSelect(currentItem);
                }
                navigationView.viewPager.addOnPageChangeListener(navigationView.pageChangeListener);
            }
        }
        // Double-checked lazy creation of the shared TaskQueue instance, done under the class
        // lock.
        if (TaskQueue.instance == null) {
            synchronized (TaskQueue.class) {
                if (TaskQueue.instance == null) {
                    TaskQueue.instance = new TaskQueue(0);
                }
            }
        }
        // ask for a store rating after 3 cold starts, one day after install, at most every 3 days
        if (((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("SWITCH_GP", true)
                && !((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("HASSCORE", false)) {
            // The prompt is considered only when no APP_SYNC config is stored or its ver_vc is
            // 20301 or below.
            String appSync = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("APP_SYNC", "");
            if (appSync.isEmpty() || new Gson().fromJson(appSync, ConfigApp.class).ver_vc <= 20301) {
                // The first three runs only count up, 0→1→2→3, so the fourth qualifying run is the
                // first that can reach the dialog.
                if (((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("NumberOfColdStarts", 0) < 3) {
                    int coldStarts = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("NumberOfColdStarts", 0)
                            + 1;
                    PrefsHolder.getInstance().putInt("NumberOfColdStarts", coldStarts);
                    ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("NumberOfColdStarts", 0);
                } else {
                    long now = System.currentTimeMillis();
                    PrefsHolder prefsHolder = PrefsHolder.getInstance();
                    long fallbackTime = System.currentTimeMillis();
                    // 86400000 ms is 24 hours. If INITAPPTIME is missing, the fallback is the
                    // current time, the difference is about 0, and no dialog is shown.
                    if (now - ((SharedPreferences) prefsHolder.prefs).getLong("INITAPPTIME", fallbackTime)
                            >= 86400000L) {
                        long giveDate = ((SharedPreferences) PrefsHolder.getInstance().prefs).getLong("GIVEDATE", 0L);
                        // 259200000 ms is 72 hours. GIVEDATE is written before the dialog shows,
                        // so a dismissed dialog still waits another three days.
                        if (giveDate == 0L || System.currentTimeMillis() - giveDate >= 259200000L) {
                            PrefsHolder.getInstance().putLong("GIVEDATE", System.currentTimeMillis());
                            RateDialog rateDialog = new RateDialog(this);
                            rateDialog.rightIcon.setOnClickListener(new ActionClickListener(0, rateDialog, this));
                            rateDialog.rateBar.setOnRatingChangeListener(new RatingChangeListener(rateDialog, 0));
                            rateDialog.leftIcon.setOnClickListener(new MultiClickListener(rateDialog, 1));
                            rateDialog.show();
                            com.facebook.appevents.g.q("pop_star_show");
                        }
                    }
                }
            }
        }
        // Each dialog is created once per activity instance, but show is called on every initView
        // run.
        if (ratingDialog == null) {
            UpgradeDialog upgradeDialog = new UpgradeDialog(this);
            upgradeDialog.installed = Boolean.FALSE;
            upgradeDialog.visible = Boolean.FALSE;
            ratingDialog = upgradeDialog;
        }
        ratingDialog.show();
        if (promoDialog == null) {
            OldVersionDialog oldVersionDialog = new OldVersionDialog(this, 1);
            oldVersionDialog.pkgName = "";
            promoDialog = oldVersionDialog;
        }
        promoDialog.show();

        com.facebook.appevents.g.r("yj_bookstore_show", "tran", "tab_" + (AppLocalSet.isSexMan() ? "M" : "F"));

        // The click acts only in day mode; onResume and onThemeChange hide the button outside it.
        enterDay.setOnClickListener(v -> {
            if (AppLocalSet.isDayMode()) {
                new ClickDispatcher(this, 2).onClick(v);
                com.facebook.appevents.g.r("yj_sn_switch", "tran", "night");
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return 2131492897;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    /**
     * Does nothing if the pager is not bound.
     */
    public final void selectFirstTab() {
        if (pager != null)
            pager.setCurrentItem(INITIAL_TAB);
    }

    /**
     * Opening while the bar is already visible returns early, so the label and delete count are
     * not reset. Closing does not clear allSelected; callers such as cancel clear it first.
     */
    public final void setSelectMode(boolean mode) {
        if (selecAllView.getVisibility() == View.VISIBLE && mode) {
            return;
        }
        if (!mode) {
            EventBus.getDefault().post(new BookUpdateEvent("SELECTBOOKS", false));
        } else {
            com.facebook.appevents.g.q("yj_collect_manage_show");
            selectTv.setText(2131820624);
        }
        // Every open or close resets the delete label to a count of 0.
        delete.setText(String.format(getString(2131821001), 0));
        // SHOWCB carries the mode so subscribers can show or hide their checkboxes.
        EventBus.getDefault().post(new BookUpdateEvent("SHOWCB", mode));
        selecAllView.setVisibility(mode ? View.VISIBLE : View.GONE);
    }


    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Sequence: the forward pair ends with transitioning false, so the flag is set and the
        // reader opens for currentBook. After recover reverses the pair, the next end finds it
        // true, clears it and hides both overlays.
        if (firstAnimation.hasEnded() && secondAnimation.hasEnded()) {
            if (!transitioning) {
                transitioning = true;
                ZhuActivity.start(this, currentBook, true);
            } else {
                transitioning = false;
                mFirst.clearAnimation();
                mContent.clearAnimation();
                mFirst.setVisibility(View.GONE);
                mContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onBackPressed() {
        // While the select bar is open, back closes it and posts the same two events as
        // setSelectMode(false) instead of leaving the activity. The delete label is not reset.
        if (selecAllView.getVisibility() == View.VISIBLE) {
            allSelected = false;
            selecAllView.setVisibility(View.GONE);
            EventBus.getDefault().post(new BookUpdateEvent("SELECTBOOKS", false));
            EventBus.getDefault().post(new BookUpdateEvent("SHOWCB", false));
        } else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered for the @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // reset today's reading time on the first start of a new day
        if (!DateFormats.dayFormat.format(Calendar.getInstance().getTime()).equals(
                ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("DATETODAY", ""))) {
            PrefsHolder.getInstance().putLong("TODAYREAD", 0L);
            String todayTimeDate = DateFormats.dayFormat.format(Calendar.getInstance().getTime());
            PrefsHolder.getInstance().putString("DATETODAY", todayTimeDate);
        }

        // The chapter ad is preloaded only when the isTradPlusInited preference is true.
        if (((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("isTradPlusInited", false)) {
            InterstitialAdManager.getInstance().loadChapterAd(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Lets subscribers react each time this screen returns to the foreground.
        EventBus.getDefault().post(new ResumeEvent());
        enterDay.setVisibility(AppLocalSet.isDayMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        CommonUtils.launchBackgroundTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(DayModeChangedEvent event) {
        enterDay.setVisibility(AppLocalSet.isDayMode() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets currentBook and shows both overlays before the cover loads; MainBitmapTarget receives
     * the bitmap together with view. The load uses the application context, so Glide does not tie
     * it to this activity's lifecycle.
     */
    public final void loadCover(Book book, View view) {
        currentBook = book;
        mFirst.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.VISIBLE);
        Glide.with(GlobleApplication.instance)
                .asBitmap()
                .load(book.cover)
                .placeholder(2131099722)
                .transform(new CenterCrop(), new RoundedCorners(CommonUtils.dpToPx(4)))
                .error(2131623955)
                .into(new MainBitmapTarget(this, view));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recover(ReaderExitEvent event) {
        // Acts only after a forward transition, when the reader was opened from here. With arrange
        // type zero, location keeps the original tapped position.
        if (transitioning) {
            if (!AppLocalSet.isArrangeTypeZero()) {
                View firstView = booksFragment.layoutManager.findViewByPosition(0);
                int[] firstLocation;
                // With no first item on screen, a fixed 18dp, 86dp corner is used. This writes
                // into the fragment's location array, and location then refers to that same
                // array.
                if (firstView == null) {
                    int left = CommonUtils.dpToPx(18);
                    firstLocation = booksFragment.location;
                    firstLocation[0] = left;
                    firstLocation[1] = CommonUtils.dpToPx(86);
                } else {
                    View cover = firstView.findViewById(2131296494);
                    firstLocation = new int[2];
                    cover.getLocationOnScreen(firstLocation);
                }
                location = firstLocation;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFirst.getLayoutParams();
                layoutParams.leftMargin = location[0];
                layoutParams.topMargin = location[1];
                mFirst.setLayoutParams(layoutParams);
                mContent.setLayoutParams(layoutParams);
                float x = location[0];
                float y = location[1];
                // pivot chosen so that the scaled view ends up covering the whole screen
                firstAnimation.startX = x;
                firstAnimation.startY = y;
                // Scaling by s about pivot p maps x to p + s(x − p). With s =
                // screenWidth/viewWidth, the left edge lands at 0 when p =
                // x·screenWidth/(screenWidth − viewWidth). Example: x 48, screen 1080, view 240
                // gives pivot 48·1080/840 ≈ 61.7. The vertical pivot is computed the same way.
                firstAnimation.pivotX = x * firstAnimation.screenWidth
                        / (firstAnimation.screenWidth - firstAnimation.viewWidth);
                firstAnimation.pivotY = y * firstAnimation.screenHeight
                        / (firstAnimation.screenHeight - firstAnimation.viewHeight);
                secondAnimation.startX = x;
                secondAnimation.startY = y;
                secondAnimation.pivotX = x * secondAnimation.screenWidth
                        / (secondAnimation.screenWidth - secondAnimation.viewWidth);
                secondAnimation.pivotY = y * secondAnimation.screenHeight
                        / (secondAnimation.screenHeight - secondAnimation.viewHeight);
            }
            // Both direction flags are flipped together so the pair plays opposite to its last run
            // and the two overlays stay in step.
            firstAnimation.reverse ^= true;
            secondAnimation.reverse = !secondAnimation.reverse;
            mFirst.clearAnimation();
            mFirst.startAnimation(secondAnimation);
            mContent.clearAnimation();
            mContent.startAnimation(firstAnimation);
        }
    }

    @Override
    public final void recreate() {
        try {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // Removes every pager fragment before recreating, so the new instance builds fresh
            // ones in initView. Any exception is swallowed so super.recreate still runs.
            for (Object f : pageAdapter.fragments) {
                trans.remove((Fragment) f);
            }
            trans.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
        super.recreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BookUpdateEvent event) {
        // Any event whose refresh flag is true closes the select bar and clears allSelected,
        // whatever its type.
        if (event.refresh) {
            if (selecAllView.getVisibility() == View.VISIBLE) {
                allSelected = false;
                selecAllView.setVisibility(View.GONE);
            }
        }
        // Example: size 3 formats the delete label with 3.
        if ("UPDATESIZE".equals(event.type)) {
            int size = event.size;
            delete.setText(String.format(getString(2131821001), size));
        }
    }

    static {
        INITIAL_TAB = 0;
    }
}
