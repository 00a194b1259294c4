/*
 * Shows one book's detail page. loadData takes the id from the "ID" extra that launch puts in and
 * asks BookIntroPresenter for the intro. showBook, given the reply, fills the header, counts,
 * rating, tags and related list, or shows the empty layout when the reply is unusable. The book
 * field stays null until a usable reply arrives, and the collect, more and read branches act only
 * once it is set. Shelf membership lives in BookStore: refreshCollectButton reloads the collected
 * flag from it on init, on resume and after each toggle, and a toggle is also sent through
 * syncBookState and announced with a BooksRefreshEvent.
 */
package com.garreza.zznovel.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.books.BasePresenter;
import app.books.BookIntroPresenter;
import app.books.ServerResultObserver;
import app.dialog.IntroContactDialog;
import app.dialog.IntroContactDialogObserver;
import app.net.ApiService;
import app.net.RemoteApi;
import app.net.RetrofitProvider;

import event.BooksRefreshEvent;
import contract.BookIntroView;
import contract.IntroView;
import device.DeviceInfo;

import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.books.BookIntro;
import com.garreza.zznovel.books.contact.ContactRemote;
import com.garreza.zznovel.books.up.ServerPost;
import com.garreza.zznovel.custom.LoadingLayout;
import com.garreza.zznovel.custom.RatingItem;
import com.garreza.zznovel.custom.UserReadItem;
import com.garreza.zznovel.custom.tagview.TagContainerLayout;
import com.garreza.zznovel.dao.BookDao;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.helper.ActivityTracker;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.DateFormats;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.recyler.adapter.RelativeAdapter;
import com.garreza.zznovel.view.ExpandLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends BaseActivity<BookIntroView> implements View.OnClickListener, IntroView {
    /**
     * The id travels as the "ID" extra, which loadData reads back.
     */
    public static void launch(Context context,String id){
        Intent intent = new Intent(context,IntroActivity.class);
        intent.putExtra("ID",id);
        context.startActivity(intent);
    }
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.viewStatus)
    View statusbar;
    @BindView(R.id.introBg)
    ImageView introBg;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.nameBook)
    TextView nameBook;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.readpeople)
    UserReadItem readpeople;
    @BindView(R.id.readCount)
    UserReadItem readCount;
    @BindView(R.id.favorite)
    RatingItem favorite;
    @BindView(R.id.keeping)
    TextView keeping;
    @BindView(R.id.big)
    TextView big;
    @BindView(R.id.small)
    TextView small;
    @BindView(R.id.intro)
    ExpandLayout intro;
    @BindView(R.id.tags)
    TagContainerLayout tags;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.relative_container)
    LinearLayoutCompat relativeContainer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @OnClick({R.id.collect, R.id.contactUs, R.id.ivBack, R.id.more, R.id.read})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.collect:
                if (book != null) {
                    com.facebook.appevents.g.t("bookinfo_collect","bookid", bookId, "bookname", bookName, "tran", (collected?"remove" : "add"));
                    // The removal path sends the book with isUpload true (post type 1), then
                    // deletes the shelf row through the bookDao directly.
                    if (collected) {
                        collected = false;
                        boolean isUpload = true;
                        syncBookState(book, isUpload);
                        Book recentReadBook = book;
                        if (recentReadBook != null) {
                            TypedHolder.getDatabaseSession().bookDao.delete(recentReadBook);
                        }
                        CommonUtils.showToast(R.string.removesuccess);
                    } else {
                        // Adding is refused once 2000 books are stored, the most the shelf holds.
                        if (BookStore.countBooks() >= 2000) {
                            CommonUtils.showToast(R.string.morethan100);
                            return;
                        }
                        // Adding stamps the read time in both string and millisecond form before
                        // the book is saved, so the stored copy carries a fresh read time.
                        collected = true;
                        book.readTime = DateFormats.nowTime();
                        book.readMills = System.currentTimeMillis();
                        boolean isUpload = false;
                        syncBookState(book, isUpload);
                        BookStore.saveBook(book);
                        CommonUtils.showToast(R.string.collectsuccess);
                    }
                    // This recomputes collected from BookStore, so the button shows what was
                    // actually stored, not just the flag set above.
                    refreshCollectButton();
                    // EventBus subscribers to BooksRefreshEvent learn that the shelf changed.
                    EventBus.getDefault().post(new BooksRefreshEvent());
                }
                break;
            case R.id.contactUs:
                {
                    com.facebook.appevents.g.r("bookinfo_click","feedback", "feedback");
                    IntroContactDialog contactDialog = new IntroContactDialog(this);
                    // xs_id gets the loaded book's _id, or the intent id when the intro has not
                    // loaded yet. The local is named bookName but holds an id.
                    String bookName = book == null?bookId:book._id;
                    contactDialog.activity = this;
                    ContactRemote contact = contactDialog.request;
                    contact.xs_id = bookName;
                    contact.cp_id = "0";
                    contact.dev_id = DeviceInfo.getDeviceId();
                    contact.app_vn = "com.zhuxshah.mszlhdgwa";
                    // The contact types are fetched on the io scheduler and delivered to
                    // IntroContactDialogObserver on the main thread. The dialog is shown
                    // immediately and does not wait for them.
                    RetrofitProvider.buildRetrofit().create(ApiService.class).getContactTypes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new IntroContactDialogObserver(contactDialog, 1));
                    contactDialog.show();
                    return;
                }
            case R.id.ivBack:
                finish();
                return;
            case R.id.more:
                {
                    com.facebook.appevents.g.r("bookinfo_click","book_more", "book_more");
                    if(book != null) {
                        // isMan is true only when male is exactly "nan"; null or any other value
                        // gives false.
                        boolean isMan = "nan".equals(book.male);
                        Intent intent = new Intent(this,RecommendActivity.class);
                        intent.putExtra("isMan",isMan);
                        startActivity(intent);
                        return;
                    }
                    break;
                }
            case R.id.read:
                com.facebook.appevents.g.s("bookinfo_toread", "bookid", bookId, "bookname", bookName);
                if (book != null) {
                    //开始阅读前，尝试将之前打开的"ZhuActivity"关闭
                    List<WeakReference<Activity>> list = ActivityTracker.activityRefs;
                    // Only the first tracked ZhuActivity is finished. The break right after remove
                    // stops the loop before its iterator advances over the list it just changed.
                    for (WeakReference<Activity> cur : list){
                        Activity activity = cur.get();
                        if (!(activity instanceof ZhuActivity)) continue;
                        list.remove(cur);
                        activity.finish();
                        break;
                    }
                    //继续阅读
                    if (BookStore.hasBook(book._id)) {
                        book.readed = true;
                        String bookId = book._id;
                        // This local bookId shadows the field and holds the loaded book's _id. The
                        // empty check skips the query, and unique() yields null when no row
                        // matches, which leaves currChar as it was.
                        Book recentReadBook = !TextUtils.isEmpty(bookId)  ?
                                TypedHolder.getDatabaseSession().bookDao.queryBuilder()
                                        .where(BookDao.Properties._id.eq(bookId))
                                        .build()
                                        .unique()
                                : null;
                        if (recentReadBook != null){
                            book.currChar = recentReadBook.currChar;
                        }
                    }
                    boolean isCollected = false;
                    // ZhuActivity.start always receives false here, whatever the shelf state.
                    ZhuActivity.start(this, book, isCollected);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Comes from the intent extra and is the key for the shelf lookups in refreshCollectButton.
     */
    public String bookId;
    /**
     * Set from the loaded book in showBook and null before that.
     */
    public String bookName;
    /**
     * Mirrors BookStore.hasBook(bookId); refreshCollectButton overwrites it every time it runs.
     */
    public boolean collected;
    /**
     * Null until showBook gets a usable reply; a later unusable reply leaves the previous value in
     * place.
     */
    public Book book;
    /**
     * 0 when book.male is "nan", otherwise 1; set in showBook.
     */
    public int gender;
    /**
     * Raw copy of book.tags, cleared at the start of every showBook call.
     */
    public final ArrayList tagList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BookIntroPresenter();
    }


    @Override
    public final void loadData() {
        // The loading state is shown before the request, so the retry path in onClick and this
        // first load look the same.
        bookId = this.getIntent().getStringExtra("ID");
        loading.showLoading();
        ((BookIntroPresenter) presenter).loadIntro(bookId);
    }

    @Override
    public final void initView() {
        // When the "hasLiuHai" preference is true, the header image is made 250dp tall and the
        // cover gets 16dp left and 98dp top margins.
        if (((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("hasLiuHai", false)) {
            ((android.widget.RelativeLayout.LayoutParams) introBg.getLayoutParams()).height = CommonUtils.dpToPx(250);
            android.widget.RelativeLayout.LayoutParams rl = (android.widget.RelativeLayout.LayoutParams) cover.getLayoutParams();
            rl.setMargins(CommonUtils.dpToPx(16), CommonUtils.dpToPx(98), 0, 0);
            cover.setLayoutParams(rl);
        }
        // The loading layout's clicks come to onClick below, which handles its retry button.
        loading.clickListener = this;
        refreshCollectButton();
        tags.setOnTagClickListener(new BaseActivityCallback(this,2));
    }

    /**
     * collected is recomputed from the store on every call, so after this call it matches the
     * shelf whatever the caller set before.
     */
    public final void refreshCollectButton() {
        collected = BookStore.hasBook(bookId);
        collect.setText(collected ? R.string.cancelcollect : R.string.addcollect);
        collect.setTextColor(collected ? getResources().getColor(R.color.color333333) : getResources().getColor(R.color.color333333));
        collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(collected ? R.mipmap.ic_addcollect_dis: R.mipmap.ic_addcollect), null, null, null);
    }

    public final void onLoadFailed() {
        loading.showError();
    }

    @Override
    public void onClick(View v) {
        // Retry repeats the loadData request with the same bookId; clicks on any other id are
        // ignored.
        switch (v.getId()) {
            case R.id.retry_button:
                loading.showLoading();
                ((BookIntroPresenter) presenter).loadIntro(bookId);
                break;
        }

    }

    /**
     * Refreshing on return makes a shelf change made on another screen show up on the button.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshCollectButton();
    }

    public final void showBook(BookIntro bookIntro, List hotReviews) {
        // A null reply, null data or ok false colors the bar and status bar and shows the empty
        // layout with the bookiskeep text. The book field and every other view stay as they were.
        if (bookIntro == null || bookIntro.data == null || !bookIntro.ok) {
            bar.setBackgroundResource(R.color.color656CEE);
            statusbar.setBackgroundResource(R.color.color656CEE);
            loading.setEmptyText(getString(R.string.bookiskeep));
            loading.showLayout(loading.emptyLayoutId);
            return;
        }
        book = bookIntro.data;
        book.endChapterUpdateTime = book.update;
        // If the book is already stored, only the last chapter, chapter count and update fields
        // are refreshed from the reply and written back with insertOrReplace. An empty update or
        // redate keeps the stored value, and the row's other fields, reading position included,
        // are left alone.
        if (!TextUtils.isEmpty(book._id)) {
            BookDao bookDao = TypedHolder.getDatabaseSession().bookDao;
            Book recentReadBook = bookDao.queryBuilder()
                    .where(BookDao.Properties._id.eq(book._id))
                    .build()
                    .unique();
            if (recentReadBook != null) {
                recentReadBook.lastChapter = book.chapterLast;
                if(!TextUtils.isEmpty(book.update)){
                    recentReadBook.update = book.update;
                    recentReadBook.endChapterUpdateTime = book.update;
                }
                if(!TextUtils.isEmpty(book.redate)){
                    recentReadBook.redate = book.redate;
                }
                recentReadBook.chapterNum = book.chapterNum;
                bookDao.insertOrReplace(recentReadBook);
            }
        }
        bookName = book.bookName;
        CommonUtils.loadImage(book.cover, cover);
        nameBook.setText(book.bookName);
        author.setText(book.writer);
        keeping.setText(getString(book.bookEnd == 1 ? R.string.end : R.string.updating));
        big.setText(book.bigSort);
        big.setVisibility(TextUtils.isEmpty(book.bigSort) ? View.GONE : View.VISIBLE);
        small.setText(book.subSort);
        small.setVisibility(TextUtils.isEmpty(book.subSort) ? View.GONE : View.VISIBLE);
        // 过万时以 w 为单位显示
        int pv = book.pv;
        // For example, pv 0 shows "0", pv 9999 shows "9999" with no unit, and pv 25800 shows "2"
        // with "w", because the integer division truncates.
        final String[] readPeople = new String[2];
        if (pv == 0) {
            readPeople[0] = "0";
            readPeople[1] = "";
        } else {
            int wan = pv / 10000;
            readPeople[0] = String.valueOf(pv);
            readPeople[1] = "";
            if (pv >= 10000) {
                readPeople[0] = String.valueOf(wan);
                readPeople[1] = "w";
            }
        }
        readpeople.setValue(readPeople[0]);
        readpeople.setUnit(readPeople[1]);
        int wordNum = book.wordNum;
        final String[] wordCounts = new String[2];
        // Counts of 10000 or more are shown in tens of thousands, rounded half up. For example,
        // 12345 gives 1.2345 + 0.5 and shows "1" w, and 15000 gives 1.5 + 0.5 = 2.0 and shows "2"
        // w. Smaller counts show as they are, with negatives clamped to 0.
        if (wordNum / 10000 > 0) {
            wordCounts[0] = String.valueOf((int) (wordNum / 10000.0F + 0.5));
            wordCounts[1] = "w";
        } else {
            wordCounts[0] = String.valueOf(wordNum < 0 ? 0 : wordNum);
            wordCounts[1] = "";
        }
        readCount.setValue(wordCounts[0]);
        readCount.setUnit(wordCounts[1]);
        favorite.setUnit(getString(R.string.score));
        favorite.setValue(CommonUtils.formatRating(book.grade));
        String rating = CommonUtils.formatRating(book.grade);
        // 十分制换算为五星
        float score = 0.0F;
        try {
            score = Float.parseFloat(rating) / 10.0F * 5.0F;
        } catch (Exception e) {}
        favorite.setScore(score);
        intro.setContent(book.bookJs);
        tvUpdate.setText(book.chapterLast);
        String updateTime = "";
        if (!TextUtils.isEmpty(book.update)) {
            // The update string has every T replaced by a space and every Z removed before it is
            // parsed with dateFormat. Any failure leaves the time text empty.
            try {
                updateTime = DateFormats.formatTime(DateFormats.dateFormat.parse(book.update.replaceAll("T",
                        " ").replaceAll("Z", "")), false);
            } catch (Exception e) {}
        }
        tvTime.setText(updateTime);
        tagList.clear();
        // Null book.tags leaves the tag view as it was, and an empty or all-blank list hides it.
        // Otherwise the first 10 non-empty tags at most are shown.
        if (book.tags != null) {
            tagList.addAll(book.tags);
            final int size = tagList.size();
            if (size == 0) {
                tags.setVisibility(View.GONE);
            } else {
                final ArrayList<String> listTags = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    final String tag = (String) tagList.get(i);
                    if (!TextUtils.isEmpty(tag))
                        listTags.add(tag);
                }
                final int tagSize = listTags.size();
                if (tagSize == 0) {
                    tags.setVisibility(View.GONE);
                } else {
                    List<String> setTags;
                    if (tagSize >= 10) {
                        setTags = listTags.subList(0, 10);
                    } else {
                        setTags = listTags;
                    }
                    tags.setTags(setTags);
                }
            }
        }
        // Any value other than "nan", null included, takes the second branch.
        if ("nan".equals(book.male)) {
            gender = 0;
            introBg.setImageResource(R.drawable.mianman);
        } else {
            gender = 1;
            introBg.setImageResource(R.drawable.mianwoman);
        }
        com.facebook.appevents.g.s("bookinfo_show","bookid", bookId, "bookname", book.bookName);
        loading.showContent();
        // The related section is hidden for a null or empty list. Otherwise a new RelativeAdapter
        // is set on every call.
        if (hotReviews == null || hotReviews.isEmpty()) {
            relativeContainer.setVisibility(View.GONE);
        } else {
            relativeContainer.setVisibility(View.VISIBLE);
            RelativeAdapter adapter = new RelativeAdapter(this,hotReviews);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sends one ServerPost for the book. zs_id is the book id, chapter is the saved progress index
     * for that id, and type is 1 when isUpload is true (the removal path in click) and 0 otherwise
     * (the add path).
     */
    public final void syncBookState(Book book, boolean isUpload) {
        List<Book> temps = new ArrayList<>();
        temps.add(book);
        List<ServerPost> posts = new ArrayList<>();
        if (!temps.isEmpty()) {
            for (Book temp : temps) {
                ServerPost post = new ServerPost();
                // The chained assignment sets zs_id first and then passes that same id to
                // loadChapterProgress.
                post.chapter = CommonUtils.loadChapterProgress(post.zs_id = temp._id).chapterIndex;
                post.type = isUpload ? 1 : 0;
                posts.add(post);
            }
        }
        // The upload runs on the io scheduler and its result is observed on the main thread
        // through ServerResultObserver. click does not wait for it.
        RemoteApi.uploadList(posts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ServerResultObserver(1));
    }
}
