/*
 * Lays out and paints a book's chapters as pages on an Android reader view, keeping a three-slot
 * window of previous, current and next chapter holders in pages (indices 0, 1, 2). Crossing a
 * chapter edge rotates the slots with two Collections.swap calls, nulls the vacated slot and
 * starts background loads on RxJava schedulers, with results delivered on the main thread.
 * reloadStyle and setViewSize derive paints, margins and line metrics from ReaderSettings;
 * setViewSize reads titlePaint, so initPaints must have run first. drawPage chooses the chapter
 * and page for an offset of -1, 0 or 1 and paints the background, header and text, recording each
 * character's box in the page's marks. onPageTurned stores the reading position in the book, the
 * activity and its presenter, and keeps text-to-speech on the current page text.
 */
package app.reader;

import app.books.BookDetailPresenter;
import app.callback.ForwardingListener;
import app.dialog.MultiCallback;
import app.net.ApiService;
import app.net.RetrofitProvider;
import app.reader.animation.PageAnimation;
import app.reader.animation.ScrollPageAnimation;
import app.reader.config.ReaderSettings;
import app.reader.settings2.TtsSession;
import app.reader.util.ArrayLengthHelper;
import app.reader.util.ChapterFiles;
import app.reader.util.FileUtils;
import app.tasks.ChapterRefreshTask;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.books.Book;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.read.animation.BaseAnimation;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.ttsplay.TTSService;
import com.garreza.zznovel.view.activity.ZhuActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * The three PageHolder slots in pages are only reached through getPrevPage, getCurPage and
 * getNextPage, so slot rotation in turnPage, moveToNextChapter and onPageTurned is what moves
 * chapters between roles.
 */
public final class ChapterPageLoader {
   /** Operations on loadingChapters (updateLoadingList). */
   public enum listHandle {
      /**
       * ADD appends the name even if present, REMOVE drops its first occurrence, CHECK only
       * reports whether the name is in the list.
       */
      ADD, REMOVE, CHECK
   }

   /**
    * Character offset within the chapter of the first character on screen, computed by
    * updateCharOffsets from the page offsets and, in scroll mode, the lines above scrollOffset.
    */
   public int charOffset;
   /**
    * Zero-based index of the chapter in the current slot; the turn and preload methods keep it
    * between 0 and book.realSize - 1.
    */
   public int chapterIndex;
   public ZhuActivity activity;
   public int viewWidth;
   /**
    * Exactly three PageHolder entries: index 0 is the previous chapter, 1 the current, 2 the next.
    */
   public ArrayList pages;
   public ContentPage pageView;
   /**
    * Page within the current chapter; in the turn methods it stays below the current chapter's
    * page count.
    */
   public int pageIndex;
   public ExecutorService executor;
   public TextPaint titleBoldPaint;
   /**
    * settings.indent copies of the converted space, drawn in place of a line's leading indent by
    * drawCharByChar.
    */
   public String indentString;
   /**
    * In scroll mode, the first visible line of the page; readers clamp it into 0..lines-1 before
    * use.
    */
   public int scrollOffset;
   /**
    * Height left for body text after top margin, footer margin and, when the status bar shows, its
    * height; set by setViewSize.
    */
   public int pageHeight;
   public int footerMargin;
   public TextPaint footerPaint;
   public BaseAnimation.Mode pageMode;
   public TextPaint contentPaint;
   public boolean isFullScreen;
   /**
    * -1 means no highlight; while speech is on a body line is highlighted when this equals
    * chapter.findPageIndex of the line's end offset, and title lines when it is 0.
    */
   public int highlightCharIndex;
   public boolean isScrolled;
   public float scrollY;
   public float headerMaxWidth;
   public float leftMargin;
   public int leftPadding;
   public float lineRight;
   public ReaderSettings settings;
   /**
    * Time in milliseconds of the last accepted turnToNextPage, used to drop repeats within 300 ms.
    */
   public long lastTurnTime;
   /**
    * While false, setCurrentPage shows the loading state and onPageTurned records nothing.
    */
   public boolean isBookLoaded;
   public int viewHeight;
   public TextPaint headerPaint;
   public int rightPadding;
   public float titleBaseline;
   public TextPaint tipPaint;
   /**
    * True only when both hideStatusBar and batteryShown are set; drawHeader then puts the chapter
    * count on the title baseline instead of the footer baseline.
    */
   public boolean showPageCountOnLeft;
   public Scheduler scheduler;
   public float footerSpacing;
   public Context context;
   /**
    * Integer chapter indices already passed through loadChapterAsync; a later call with the same
    * index returns at once.
    */
   public ArrayList requestedChapters;
   public float footerBaseline;
   public int headerTopMargin;
   public int titleBaseOffset;
   public int tipTextSize;
   public int contentPaddingTop;
   public int headerMarginTop;
   public int contentLineSpacing;
   /**
    * Unique ids of chapters whose content loads are running, changed only through the synchronized
    * updateLoadingList.
    */
   public ArrayList loadingChapters;
   public int topMargin;
   public Book book;
   public int lineHeight;
   public int paragraphSpacing;
   public CompositeDisposable disposables;
   public TextPaint titlePaint;
   public int titleTextSize;
   public int titleLineSpacing;
   public int contentTextSize;
   public int titleParagraphSpacing;
   public int textWidth;
   public int titlePaddingTop;
   /**
    * Size difference between body text and the title or tip text, also reused as the first-line
    * offset titleBaseOffset.
    */
   public int textSizeStep;
   public int titleLineHeight;

   /**
    * Returns the same instance when there is no newline, otherwise a copy with every "\n" removed.
    */
   public static String removeNewlines(String s) {
      return s.contains("\n") ? s.replaceAll("\n", "") : s;
   }

   /**
    * The index passed in is compared with chapterIndex; only the current chapter or a direct
    * neighbour triggers a reload, any other value does nothing.
    */
   public static void refreshAroundPage(ChapterPageLoader loader, int pageIndex) {
      if (pageIndex == loader.chapterIndex) {
         loader.preloadCurrentChapter();
      }

      if (pageIndex == loader.chapterIndex - 1) {
         loader.preloadPrevChapter();
      }

      if (pageIndex == loader.chapterIndex + 1) {
         loader.preloadNextChapter();
      }

   }

   /**
    * Result callback that places a loaded chapter into the slot matching its index relative to
    * chapterIndex; chapters outside the window are dropped. For example, with chapterIndex 5, a
    * chapter with index 4 goes to slot 0 and index 6 to slot 2.
    */
   public static void onChapterLoaded(ChapterPageLoader loader, Chapter chapter) {
      ContentPage view = loader.pageView;
      if (chapter.index == loader.chapterIndex - 1) {
         loader.getPrevPage().page = chapter;
         // In page modes the neighbour page is re-rendered through refreshPage; in scroll mode it
         // is drawn straight into the animation's bitmap, but only once the view is ready.
         if (loader.pageMode != BaseAnimation.Mode.SCROLL) {
            view.refreshPage(-1);
         } else if (view.viewReady) {
            ChapterPageLoader pageLoader = view.pageLoader;
            if (pageLoader != null) {
               PageAnimation animation = view.pageAnimation;
               pageLoader.drawPage(animation == null ? null : animation.getBitmap(-1), -1);
            }
            view.invalidate();
         }
      } else if (chapter.index == loader.chapterIndex) {
         // A new current chapter resets scroll or page buttons, notifies the activity and runs
         // onPageTurned with NONE so the position is saved without moving.
         loader.getCurPage().page = chapter;
         loader.resetPageState();
         loader.notifyChapterChanged();
         loader.onPageTurned(BaseAnimation.Direction.NONE);
      } else if (chapter.index == loader.chapterIndex + 1) {
         loader.getNextPage().page = chapter;
         if (loader.pageMode != BaseAnimation.Mode.SCROLL) {
            view.refreshPage(1);
         } else if (view.viewReady) {
            ChapterPageLoader pageLoader = view.pageLoader;
            if (pageLoader != null) {
               PageAnimation animation = view.pageAnimation;
               pageLoader.drawPage(animation == null ? null : animation.getBitmap(1), 1);
            }
            view.invalidate();
         }
      }

   }

   /**
    * Reads a cached chapter text file fully as UTF-8; returns null when the file does not exist or
    * reading fails.
    */
   public static String loadChapterCache(Zhang chapter) {
      String string = null;
      // Characters \ / : * ? " < > | and . are removed from the book id so it can serve as a
      // directory name, e.g. "a.b/c" becomes "abc".
      File file = new File(FileUtils.TTS_DIR + chapter.bookId.replaceAll("[\\\\/:*?\"<>|.]", "") + File.separator + chapter.chapterHashCode + ".nb");
      if (file.exists()) {
         try (FileInputStream inputStream = new FileInputStream(file)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];

            int length;
            // Copies in 1000-byte chunks until read reports end of stream with -1.
            while((length = inputStream.read(buffer)) != -1) {
               outputStream.write(buffer, 0, length);
            }

            outputStream.close();
            string = new String(outputStream.toByteArray(), ChapterFiles.UTF_8);
         } catch (FileNotFoundException exception) {
            exception.printStackTrace();
         } catch (IOException exception) {
            exception.printStackTrace();
         }
      }

      return string;
   }

   public static boolean startsWithIndent(String s) {
      boolean starts = s.length() > 3;
      starts = starts && s.charAt(0) == 12288;
      return starts && s.charAt(1) == 12288;
   }

   /**
    * Starts a MultiCallback Single on the io scheduler only when the current slot holds a chapter
    * that is not FINISH, then loads the previous chapter and the next few.
    */
   public final void preloadCurrentChapter() {
      if (this.getCurPage() != null && this.getCurPage().page != null && this.getCurPage().page.status != TxtChapter.Status.FINISH) {
         MultiCallback subject = new MultiCallback(this, 4);
         Single.create(subject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ForwardingListener(this));
      }

      this.preloadPrevChapterAndNext();
      this.preloadNearbyChapters();
   }

   /**
    * Queues chapters chapterIndex through chapterIndex + 3, clipped to realSize: with chapterIndex
    * 8 and realSize 10 only 8 and 9 are queued; then fills the next slot.
    */
   public final void preloadNearbyChapters() {
      int until = Math.min(this.chapterIndex + 4, this.book.realSize);

      for(int i = this.chapterIndex; i < until; ++i) {
         this.loadChapterAsync(i);
      }

      this.preloadNextChapter();
   }

   /**
    * Past the last chapter the next slot is cleared; otherwise a placeholder Chapter is created if
    * the slot is empty and a load starts unless it is already FINISH, with failures routed to
    * ChapterErrorHandler.
    */
   public final void preloadNextChapter() {
      int nextIndex = this.chapterIndex + 1;
      if (nextIndex >= this.book.realSize) {
         this.getNextPage().page = null;
      } else {
         if (this.getNextPage().page == null) {
            this.getNextPage().page = new Chapter(nextIndex);
         }

         if (this.getNextPage().page.status != TxtChapter.Status.FINISH) {
            ChapterLoadTask task = new ChapterLoadTask(this, nextIndex, 2);
            Single.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChapterErrorHandler(this, nextIndex, 1));
         }
      }
   }

   /**
    * Queues the previous chapter's content through loadChapterAsync when one exists, then makes
    * sure the prev slot is filled or loading.
    */
   public final void preloadPrevChapterAndNext() {
      if (this.chapterIndex >= 1) {
         this.loadChapterAsync(this.chapterIndex - 1);
      }

      this.preloadPrevChapter();
   }

   /**
    * Mirror of preloadNextChapter for slot 0: at the first chapter the slot is cleared, otherwise
    * a placeholder is made and loaded unless already FINISH.
    */
   public final void preloadPrevChapter() {
      int prevIndex = this.chapterIndex - 1;
      if (prevIndex < 0) {
         this.getPrevPage().page = null;
      } else {
         if (this.getPrevPage().page == null) {
            this.getPrevPage().page = new Chapter(prevIndex);
         }

         if (this.getPrevPage().page.status != TxtChapter.Status.FINISH) {
            ChapterLoadTask task = new ChapterLoadTask(this, prevIndex, 1);
            Single.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChapterErrorHandler(this, prevIndex, 0));
         }
      }
   }

   /**
    * Derives every margin, baseline and width from the view size and settings, then re-applies the
    * page mode and reloads the current position; titlePaint must already exist.
    */
   public final void setViewSize(int width, int height) {
      this.viewWidth = width;
      this.viewHeight = height;
      ReaderSettings settings = this.settings;
      if (this.isFullScreen) {
         // In full screen the top margin also covers the tip area plus 20 dp so text starts below
         // the header line.
         this.topMargin = CommonUtils.dpToPx(settings.tipPaddingTop + settings.paddingTop + 20);
      } else {
         this.topMargin = CommonUtils.dpToPx(settings.paddingTop);
      }

      this.footerMargin = CommonUtils.dpToPx(settings.tipPaddingBottom + settings.paddingBottom + 20);
      this.leftPadding = CommonUtils.dpToPx(settings.paddingLeft);
      this.rightPadding = CommonUtils.dpToPx(settings.paddingRight);
      this.titleBaseOffset = this.textSizeStep;
      this.headerTopMargin = CommonUtils.dpToPx(settings.tipPaddingTop + 20);
      this.headerMarginTop = CommonUtils.dpToPx(settings.tipPaddingBottom + 20);

      Paint.FontMetrics metrics = this.titlePaint.getFontMetrics();
      float headerHeight = (float)this.headerTopMargin;
      float top = metrics.top;
      float bottom = metrics.bottom;
      // Centres titlePaint text in a band: titleBaseline = (H + top - bottom) / 2 - top, with top
      // negative. With H 100, top -40, bottom 10, the baseline is 25 + 40 = 65; footerBaseline
      // uses the same formula measured up from viewHeight.
      float footerOffset = (this.headerMarginTop + top - bottom) / 2.0F;
      this.titleBaseline = (headerHeight + top - bottom) / 2.0F - top;
      this.footerBaseline = this.viewHeight - bottom - footerOffset;
      this.footerSpacing = (float)CommonUtils.dpToPx(16);
      this.leftMargin = (float)CommonUtils.dpToPx(settings.tipPaddingLeft);
      float spacing = (float)CommonUtils.dpToPx(settings.tipPaddingRight);
      // lineRight and headerMaxWidth bound header text and the separator line between the tip
      // paddings.
      this.lineRight = (float)this.viewWidth - spacing;
      this.headerMaxWidth = (float)this.viewWidth - this.leftMargin - spacing;
      this.textWidth = this.viewWidth - this.leftPadding - this.rightPadding;

      int available;
      int reserved;
      // With viewHeight 2000, topMargin 100 and footerMargin 120, pageHeight is 1780 when the
      // status bar is hidden and 1720 when a 60-pixel status bar is shown.
      if (settings.hideStatusBar) {
         available = this.viewHeight - this.topMargin;
         reserved = this.footerMargin;
      } else {
         available = this.viewHeight - this.topMargin - this.footerMargin;
         reserved = this.pageView.getStatusBarHeight();
      }

      this.pageHeight = available - reserved;
      this.pageView.setPageMode(this.pageMode, this.topMargin, this.footerMargin);
      // Clears all three slots so the chapters are reloaded and repaginated for the new size.
      this.setPagePosition(this.chapterIndex, this.pageIndex);
   }

   /**
    * Slot 0, the chapter before chapterIndex, or null at the first chapter.
    */
   public final PageHolder getPrevPage() {
      return (PageHolder)this.pages.get(0);
   }

   /**
    * In scroll mode the scroll position returns to the top of the page; in the other modes the
    * current and neighbouring pages are re-rendered instead.
    */
   public final void resetPageState() {
      if (this.pageMode == BaseAnimation.Mode.SCROLL) {
         this.scrollY = 0.0F;
         this.scrollOffset = 0;
         this.isScrolled = false;
         this.pageView.invalidate();
      } else {
         this.updatePageButtons();
      }
   }

   /**
    * loadSettings must precede initPaints because the paints take the text sizes initDimensions
    * computes; the position is then reloaded so pages match the new style.
    */
   public final void reloadStyle() {
      this.highlightCharIndex = -1;
      this.loadSettings();
      this.initPaints();
      this.pageView.setPageMode(this.pageMode, this.topMargin, this.footerMargin);
      this.setPagePosition(this.chapterIndex, this.pageIndex);
   }

   /**
    * With spToPx giving 48 and textSizeStep 4, titles get 52 and tips 44; lineSpacing 1.0 gives
    * contentPaddingTop 24, and paragraphSpacing 2.0 gives contentLineSpacing 48.
    */
   public final void initDimensions() {
      ReaderSettings settings = this.settings;
      this.contentTextSize = CommonUtils.spToPx(settings.textSize);
      this.titleTextSize = this.contentTextSize + this.textSizeStep;
      this.tipTextSize = this.contentTextSize - this.textSizeStep;
      this.contentPaddingTop = (int)((float)this.contentTextSize * settings.lineSpacing / 2.0F);
      this.titlePaddingTop = (int)((float)this.titleTextSize * settings.lineSpacing / 2.0F);
      this.contentLineSpacing = (int)((float)this.contentTextSize * settings.lineSpacing * settings.paragraphSpacing / 2.0F);
      this.titleLineSpacing = (int)((float)this.titleTextSize * settings.lineSpacing * settings.paragraphSpacing / 2.0F);
   }

   /**
    * Returns false at the last chapter; otherwise swap(0,1) then swap(1,2) turns [P, C, N] into
    * [C, N, P], and the old previous holder, now in slot 2, is emptied for reloading.
    */
   public final boolean moveToNextChapter() {
      int nextIndex = this.chapterIndex + 1;
      if (nextIndex >= this.book.realSize) {
         return false;
      } else {
         this.chapterIndex = nextIndex;
         this.pageIndex = 0;
         Collections.swap(this.pages, 0, 1);
         Collections.swap(this.pages, 1, 2);
         this.getNextPage().page = null;
         this.preloadNearbyChapters();
         this.notifyChapterChanged();
         this.setCurrentPage(this.pageIndex);
         this.onPageTurned(BaseAnimation.Direction.NONE);
         return true;
      }
   }

   /**
    * Empties every slot's chapter so setCurrentPage and the preloads fetch all three again for the
    * new position.
    */
   public final void setPagePosition(int chapterIndex, int pageIndex) {
      this.chapterIndex = chapterIndex;
      this.pageIndex = pageIndex;
      this.getPrevPage().page = null;
      this.getCurPage().page = null;
      this.getNextPage().page = null;
      this.setCurrentPage(pageIndex);
   }

   /**
    * Taps within 300 ms of the last accepted one are ignored; the scroll animation slides forward,
    * other modes run the view's page animation.
    */
   public final void turnToNextPage() {
      long now = System.currentTimeMillis();
      if (now - this.lastTurnTime > 300L) {
         ContentPage view = this.pageView;
         PageAnimation animation = view.pageAnimation;
         if (animation instanceof ScrollPageAnimation) {
            ((ScrollPageAnimation)animation).startSlide(BaseAnimation.Direction.NEXT);
         } else {
            view.startPageAnim(BaseAnimation.Direction.NEXT);
         }

         this.lastTurnTime = System.currentTimeMillis();
      }

   }

   /**
    * Moves one page within the chapter, or across a chapter edge with slot rotation; forward at
    * the last page of the last chapter and back at the first page of the first chapter do nothing.
    */
   public final void turnPage(int direction) {
      if (direction != -1) {
         if (direction == 1) {
            if (this.pageIndex < this.getCurPage().page.pages.size() - 1) {
               this.pageIndex++;
               return;
            }
            // Forward rotation [P, C, N] to [C, N, P]; if the new current slot was empty it gets a
            // placeholder and a full preload, otherwise only the chapters ahead are loaded.
            int nextIndex = this.chapterIndex;
            if (nextIndex < this.book.realSize - 1) {
               this.chapterIndex = nextIndex + 1;
               Collections.swap(this.pages, 0, 1);
               Collections.swap(this.pages, 1, 2);
               this.getNextPage().page = null;
               this.pageIndex = 0;
               if (this.getCurPage().page == null) {
                  this.getCurPage().page = new Chapter(this.chapterIndex);
                  this.preloadAll();
               } else {
                  this.preloadNearbyChapters();
               }
            }
         }
      } else {
         if (this.pageIndex > 0) {
            this.pageIndex--;
            return;
         }
         // Backward rotation swap(2,1) then swap(1,0) turns [P, C, N] into [N, P, C], emptying
         // slot 0; a loaded chapter opens on its last page, a placeholder on page 0.
         int prevIndex = this.chapterIndex;
         if (prevIndex > 0) {
            this.chapterIndex = prevIndex - 1;
            Collections.swap(this.pages, 2, 1);
            Collections.swap(this.pages, 1, 0);
            this.getPrevPage().page = null;
            if (this.getCurPage().page == null) {
               this.getCurPage().page = new Chapter(this.chapterIndex);
               this.pageIndex = 0;
               this.preloadAll();
            } else {
               this.pageIndex = this.getCurPage().page.pages.size() - 1;
               this.preloadPrevChapterAndNext();
            }
         }
      }

   }

   /**
    * Page modes only: re-renders the current page, the previous page unless at the first page of
    * the first chapter, and the next page unless at the last page of the last chapter.
    */
   public final void updatePageButtons() {
      if (this.pageMode != BaseAnimation.Mode.SCROLL && this.getCurPage().page != null) {
         this.pageView.refreshPage(0);
         if (this.pageIndex > 0 || this.getCurPage().page.index > 0) {
            this.pageView.refreshPage(-1);
         }

         if (this.pageIndex < this.getCurPage().page.pages.size() - 1 || this.getCurPage().page.index < this.book.realSize - 1) {
            this.pageView.refreshPage(1);
         }
      }

   }

   /**
    * Shows a toast, then requests the chapter list; an empty cache code is sent when the activity
    * has no chapters yet, otherwise the book's catalogueCacheCode, and the reply goes to
    * ChapterListObserver on the main thread.
    */
   public final void loadCatalogue(boolean showLoading) {
      CommonUtils.showToast(R.string.updatezhang);

      String code = this.activity.getChapters().isEmpty() ? "" : this.book.catalogueCacheCode;
      Book currentBook = this.book;
      RetrofitProvider.buildRetrofit().create(ApiService.class).fetchChapterList(currentBook._id, "com.example.reader", "1", CommonUtils.language, code)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChapterListObserver(this, showLoading));
   }

   /**
    * Clears the speech highlight and reports the new index to the activity; while speaking, speech
    * is paused when the current chapter is in ERROR with a network-unavailable message and no
    * network is connected.
    */
   public final void notifyChapterChanged() {
      ZhuActivity activity = this.activity;
      if (activity != null) {
         this.highlightCharIndex = -1;
         activity.onChapterChanged(this.chapterIndex);
         if (TtsSession.speaking) {
            ChapterPageLoader loader = activity.chapterLoader;
            if (loader.getStatusMessage(loader.getCurStatus()).contains("网络连接不可用")
                  && activity.chapterLoader.getCurStatus() == TxtChapter.Status.ERROR && !CommonUtils.isNetworkConnected()) {
               TTSService.sendPause(activity, true);
            }
         }
      }

   }

   /**
    * Slot 1, the chapter at chapterIndex; may hold null until setCurrentPage or drawPage creates a
    * placeholder.
    */
   public final PageHolder getCurPage() {
      return (PageHolder)this.pages.get(1);
   }

   /**
    * Does nothing for a null bitmap; otherwise paints onto a Canvas wrapping it.
    */
   public final synchronized void drawBackground(Bitmap bitmap, Chapter chapter, TxtPage page) {
      if (bitmap == null) {
         return;
      }
      this.drawBackground(new Canvas(bitmap), chapter, page);
   }

   /**
    * When the flag check passes and the stored background bitmap is usable it is scaled to the
    * whole canvas, otherwise the canvas is filled with fontColor; the header is always drawn on
    * top.
    */
   public final synchronized void drawBackground(Canvas canvas, Chapter chapter, TxtPage page) {
      if (!this.settings.useCustomBackground && this.settings.backgroundBitmap != null && !this.settings.backgroundBitmap.isRecycled()) {
         Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
         Bitmap background = this.settings.backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
         canvas.drawBitmap(background, (Rect)null, rect, (Paint)null);
      } else {
         canvas.drawColor(this.settings.fontColor);
      }
      this.drawHeader(canvas, chapter, page);
   }

   /**
    * Nothing is drawn until the activity has a chapter list; the title comes from that list when
    * the chapter index is below realSize, otherwise it is empty.
    */
   public final synchronized void drawHeader(Canvas canvas, Chapter chapter, TxtPage page) {
      if (canvas == null) {
         return;
      }
      if (!this.activity.getChapters().isEmpty()) {
         String bookTitle = this.book.realSize > chapter.index ? ((Zhang) this.activity.getChapters().get(chapter.index)).getDurChapterName() : "";
         String removed = ArrayLengthHelper.convertText(bookTitle);
         String pageInfo = "";
         TxtChapter.Status curStatus = chapter.status;
         TxtChapter.Status finish = TxtChapter.Status.FINISH;
         // pageInfo such as "3/12" exists only for a finished chapter with a page and is used
         // below to reserve header width.
         if (curStatus == finish && page != null) {
            pageInfo = String.format("%d/%d", page.index + 1, chapter.pages.size());
         }

         TxtChapter.Status status = this.getCurStatus();
         // While the current chapter is not FINISH, only the ellipsized title is drawn, and only
         // once the book has loaded.
         if (status != finish) {
            if (this.isBookLoaded) {
               String ellipsize = removeNewlines(TextUtils.ellipsize(removed, this.titlePaint, this.headerMaxWidth, TextUtils.TruncateAt.END).toString());
               canvas.drawText(ellipsize, this.leftMargin, this.titleBaseline, this.titlePaint);
            }
         } else {
            String pagePos;
            if (chapter.status != finish) {
               pagePos = "";
            } else {
               // The chapter count, e.g. "6/120" for index 5 of 120, sits at leftMargin; the title
               // follows 20 dp after it, ellipsized to the width left: headerMaxWidth 900, count
               // width 80 and 20 dp at 60 pixels leave 760.
               pagePos = chapter.index + 1 + "/" + this.book.realSize;
            }

            float posY = this.showPageCountOnLeft ? this.titleBaseline : this.footerBaseline;
            float pageX = this.titlePaint.measureText(pagePos);
            canvas.drawText(pagePos, this.leftMargin, posY, this.titlePaint);
            float maxWidth = this.headerMaxWidth - pageX - (float)CommonUtils.dpToPx(20);
            if (this.showPageCountOnLeft) {
               maxWidth = maxWidth - this.titlePaint.measureText(pageInfo) - this.footerSpacing;
            }

            float titleX = pageX + (float)CommonUtils.dpToPx(20);
            String ellipsize = removeNewlines(TextUtils.ellipsize(removed, this.titlePaint, maxWidth, TextUtils.TruncateAt.END).toString());
            canvas.drawText(ellipsize, titleX, this.titleBaseline, this.titlePaint);
         }

         // A 2-pixel rule ending exactly at headerTopMargin separates the header from the body.
         if (this.settings.lineSeparator) {
            float lineY = (float)(this.headerTopMargin - 2);
            canvas.drawRect(this.leftMargin, lineY, this.lineRight, lineY + 2.0F, this.titlePaint);
         }

      }
   }

   /**
    * Wraps the text at textWidth, centres each line horizontally and starts the block at a third
    * of the unused height: viewHeight 1800 with 3 lines of 60 starts at (1800 - 180) / 3 = 540,
    * less offsetY.
    */
   public final void drawCenteredLines(Canvas canvas, String text, float offsetY) {
      StaticLayout lineLayout = new StaticLayout(text, this.contentPaint, this.textWidth, Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, false);
      ArrayList lines = new ArrayList();

      for(int i = 0; i < lineLayout.getLineCount(); ++i) {
         lines.add(text.substring(lineLayout.getLineStart(i), lineLayout.getLineEnd(i)));
      }

      float lineY = (this.viewHeight - lines.size() * this.lineHeight) / 3.0F - offsetY;

      String line;
      for(Iterator iterator = lines.iterator(); iterator.hasNext(); lineY += (float)this.lineHeight) {
         line = (String)iterator.next();
         float lineWidth = this.contentPaint.measureText(line);
         canvas.drawText(line, (this.viewWidth - lineWidth) / 2.0F, lineY, this.contentPaint);
      }

   }

   /**
    * pageDelta below, at or above zero selects the page before, the current page or the page
    * after, crossing into the neighbour slot at a chapter edge.
    */
   public final synchronized void drawPage(Bitmap bitmap, int pageDelta) {
      if (this.getCurPage().page == null) {
         this.getCurPage().page = new Chapter(this.chapterIndex);
      }

      Chapter chapter = null;
      TxtPage txtPage = null;
      if (pageDelta == 0) {
         chapter = this.getCurPage().page;
         txtPage = chapter.getPage(this.pageIndex);
      } else if (pageDelta < 0) {
         if (this.pageIndex > 0) {
            chapter = this.getCurPage().page;
            txtPage = chapter.getPage(this.pageIndex - 1);
         } else if (this.getPrevPage().page != null) {
            chapter = this.getPrevPage().page;
            txtPage = chapter.getPage(chapter.pages.size() - 1);
         } else {
            chapter = new Chapter(Math.max(0, this.chapterIndex - 1));
            chapter.setStatus(TxtChapter.Status.ERROR);
            chapter.errorMessage = GlobleApplication.getStringFromTopActivity(R.string.neverfinish);
         }
      } else if (this.pageIndex + 1 < this.getCurPage().page.pages.size()) {
         chapter = this.getCurPage().page;
         txtPage = chapter.getPage(this.pageIndex + 1);
      } else if (this.chapterIndex + 1 < this.book.realSize) {
         if (this.getNextPage().page != null) {
            chapter = this.getNextPage().page;
            txtPage = chapter.getPage(0);
         } else {
            chapter = new Chapter(this.chapterIndex + 1);
            chapter.setStatus(TxtChapter.Status.ERROR);
            chapter.errorMessage = GlobleApplication.getStringFromTopActivity(R.string.neverfinish);
         }
      } else {
         chapter = new Chapter(this.chapterIndex + 1);
         chapter.setStatus(TxtChapter.Status.ERROR);
         chapter.errorMessage = GlobleApplication.getStringFromTopActivity(R.string.nextdone);
      }

      // Background and header are painted only into a real bitmap; drawContent also returns at
      // once for null.
      if (bitmap != null) {
         this.drawBackground(bitmap, chapter, txtPage);
      }

      this.drawContent(bitmap, chapter, txtPage);
   }

   /**
    * Draws either a status message for an unfinished chapter or the page's title and body lines,
    * and fills in the character boxes in page.marks line by line.
    */
   public final synchronized void drawContent(Bitmap bitmap, Chapter chapter, TxtPage page) {
      if (bitmap == null) {
         return;
      }
      Canvas canvas = new Canvas(bitmap);
      if (this.pageMode == BaseAnimation.Mode.SCROLL) {
         // Scroll mode clears the bitmap to transparent before drawing text.
         bitmap.eraseColor(0);
      }
      Paint.FontMetrics tipMetrics = this.titleBoldPaint.getFontMetrics();
      Paint.FontMetrics contentMetrics = this.contentPaint.getFontMetrics();
      if (chapter.status != TxtChapter.Status.FINISH) {
         String statusText = this.getStatusText(chapter);
         this.drawCenteredLines(canvas, statusText, 0.0F);
         return;
      }
      // The first baseline sits below titleBaseOffset by the ascent, which is negative; page modes
      // also add the top margin and the status bar height unless it is hidden.
      float contentY = (float)this.titleBaseOffset - contentMetrics.ascent;
      if (this.pageMode != BaseAnimation.Mode.SCROLL) {
         contentY += (float)(this.settings.hideStatusBar ? this.topMargin : this.pageView.getStatusBarHeight() + this.topMargin);
      }
      // characters of all lines drawn so far
      int charCount = 0;
      // running index of the positioned characters
      int charIndex = 0;

      // Lines before page.startOffset are title lines, drawn centred in the bold title paint.
      for(int startOffset = 0; startOffset < page.startOffset; ++startOffset) {
         String line = page.getLine(startOffset);
         charCount += line.length();
         boolean isHighlightLine = TtsSession.speaking && this.highlightCharIndex == 0;
         this.titleBoldPaint.setColor(isHighlightLine ? this.context.getResources().getColor(R.color.colorFF4F53) : this.settings.wordColor);
         canvas.drawText(removeNewlines(line), (float)this.viewWidth / 2.0F, contentY, this.titleBoldPaint);
         // Title character boxes start at the left edge of the centred text; their bottom is
         // baseline plus descent and their height |ascent| + |descent| of the bold metrics read
         // earlier.
         float charLeft = ((float)this.viewWidth - this.titleBoldPaint.measureText(removeNewlines(line))) / 2.0F;
         float lineTop = this.titleBoldPaint.getFontMetrics().descent + contentY;
         float lineBottom = Math.abs(tipMetrics.ascent) + Math.abs(tipMetrics.descent);
         ArrayList lineCharList = page.marks;
         if (lineCharList != null) {
            // marks holds one ShowLine per line index; each character gets its four corners and a
            // 1-based running index across the page.
            Iterator iterator = ((ShowLine)lineCharList.get(startOffset)).chars.iterator();
            while (iterator.hasNext()) {
               ShowChar showChar = (ShowChar)iterator.next();
               float charRight = showChar.charWidth + charLeft;
               showChar.topLeft = new Point();
               showChar.topLeft.x = (int)charLeft;
               showChar.topLeft.y = (int)(lineTop - lineBottom);
               showChar.bottomLeft = new Point();
               showChar.bottomLeft.x = (int)charLeft;
               showChar.bottomLeft.y = (int)lineTop;
               showChar.topRight = new Point();
               showChar.topRight.x = (int)charRight;
               showChar.topRight.y = (int)(lineTop - lineBottom);
               showChar.bottomRight = new Point();
               showChar.bottomRight.x = (int)charRight;
               showChar.bottomRight.y = (int)lineTop;
               ++charIndex;
               showChar.index = charIndex;
               charLeft = charRight;
            }
         }
         // The last title line is followed by titleParagraphSpacing, other title lines by
         // titleLineHeight.
         contentY += (float)((startOffset == page.startOffset - 1) ? this.titleParagraphSpacing : this.titleLineHeight);
      }

      if (page.lines.isEmpty()) {
         return;
      }
      // Body lines run from startOffset to the end of the page, with charCount now covering every
      // line drawn so far.
      for (int lineIndex = page.startOffset; lineIndex < page.lines.size(); ++lineIndex) {
         String line = page.getLine(lineIndex);
         charCount += line.length();
         int textOffset;
         // textOffset is the chapter offset at the end of this line: on page 2 with getOffset(1)
         // 900 and 40 characters counted, it is 940.
         if (page.index == 0) {
            textOffset = charCount;
         } else {
            textOffset = chapter.getOffset(page.index - 1) + charCount;
         }

         boolean isHighlightLine = TtsSession.speaking && this.highlightCharIndex == chapter.findPageIndex(textOffset);
         this.contentPaint.setColor(isHighlightLine ? this.context.getResources().getColor(R.color.colorFF4F53) : this.settings.wordColor);
         StaticLayout lineLayout = new StaticLayout(line, this.contentPaint, this.textWidth, Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, false);
         float width = Layout.getDesiredWidth(line, lineLayout.getLineStart(0), lineLayout.getLineEnd(0), this.contentPaint);
         // Lines inside a paragraph, with no trailing newline, are spread across the text width; a
         // paragraph's last line is drawn plainly from leftPadding without its newline.
         boolean shouldJustify = line.length() != 0 && line.charAt(line.length() - 1) != '\n';
         if (shouldJustify) {
            this.drawCharByChar(canvas, line, width, this.contentPaint, contentY, lineIndex, page.marks);
         } else {
            canvas.drawText(removeNewlines(line), (float)this.leftPadding, contentY, this.contentPaint);
         }

         // Boxes start after the width of two converted spaces when the line opens with two
         // ideographic spaces.
         float charRight = (float)this.leftPadding;
         if (startsWithIndent(line)) {
            charRight += Layout.getDesiredWidth(ArrayLengthHelper.convertText("  "), this.contentPaint);
         }

         float contentHeight = this.contentPaint.getFontMetrics().descent + contentY;
         float textHeight = Math.abs(contentMetrics.ascent) + Math.abs(contentMetrics.descent);
         // drawCharByChar has already replaced this line's entry in marks, so justified lines get
         // boxes from its widened widths.
         if (page.marks != null) {
            Iterator iterator = ((ShowLine)page.marks.get(lineIndex)).chars.iterator();

            while(iterator.hasNext()) {
               ShowChar showChar = (ShowChar)iterator.next();
               float charRightAfter = showChar.charWidth + charRight;
               showChar.topLeft = new Point();
               showChar.topLeft.x = (int)charRight;
               showChar.topLeft.y = (int)(contentHeight - textHeight);
               showChar.bottomLeft = new Point();
               showChar.bottomLeft.x = (int)charRight;
               showChar.bottomLeft.y = (int)contentHeight;
               showChar.topRight = new Point();
               showChar.topRight.x = (int)charRightAfter;
               showChar.topRight.y = (int)(contentHeight - textHeight);
               showChar.bottomRight = new Point();
               showChar.bottomRight.x = (int)charRightAfter;
               showChar.bottomRight.y = (int)contentHeight;
               ++charIndex;
               showChar.index = charIndex;
               charRight = charRightAfter;
            }
         }
         // A paragraph's last line is followed by paragraphSpacing, others by lineHeight, matching
         // getPageHeight.
         contentY += (float)(line.endsWith("\n") ? this.paragraphSpacing : this.lineHeight);
      }

   }

   /**
    * Draws a line one character at a time, handing the unused width to the characters so the line
    * fills the text area, and stores the resulting ShowLine at lineIndex in marks.
    */
   public final void drawCharByChar(Canvas canvas, String line, float lineWidth, TextPaint paint, float contentY, int lineIndex, ArrayList marks) {
      float charLeft = (float)this.leftPadding;
      String processedLine = line;
      // The leading indent is drawn as indentString and removed from the text with
      // substring(settings.indent), so only the remaining characters are spread.
      if (startsWithIndent(line)) {
         canvas.drawText(this.indentString, charLeft, contentY, paint);
         charLeft += Layout.getDesiredWidth(this.indentString, paint);
         processedLine = line.substring(this.settings.indent);
      }
      int lastCharIndex = processedLine.length() - 1;
      ShowLine lineDist = new ShowLine();
      lineDist.chars = new ArrayList<ShowChar>();
      // spread the unused line width evenly between the characters
      float remainingSpace = (float)(this.viewWidth - (this.leftPadding + this.rightPadding)) - lineWidth;
      // With a text area of 1000, a measured line width of 940 and 11 characters, lastCharIndex is
      // 10 and each character advances by its width plus 6.
      float spacePerChar = remainingSpace / (float)lastCharIndex;

      for(int index = 0; index < processedLine.length(); ++index) {
         String charStr = String.valueOf(processedLine.charAt(index));
         float charWidth = Layout.getDesiredWidth(charStr, paint);
         canvas.drawText(charStr, charLeft, contentY, paint);
         ShowChar showChar = new ShowChar();
         showChar.charData = processedLine.charAt(index);
         if (index == 0) {
            showChar.charWidth = spacePerChar / 2.0F + charWidth;
         }
         if (index == lastCharIndex) {
            showChar.charWidth = spacePerChar / 2.0F + charWidth;
         }
         showChar.charWidth = charWidth + spacePerChar;
         lineDist.chars.add(showChar);
         charLeft += showChar.charWidth;
      }

      if (marks != null) {
         marks.set(lineIndex, lineDist);
      }
   }

   public final String getPageText() {
      if (this.getCurPage().page == null) {
         return null;
      }

      if (this.getCurPage().page.pages.size() == 0) {
         return null;
      }

      TxtPage page = this.getCurPage().page.getPage(this.pageIndex);
      StringBuilder pageText = new StringBuilder();
      int startLine = 0;
      int endLine = page.lines.size();

      if (this.pageMode == BaseAnimation.Mode.SCROLL) {
         startLine = Math.max(0, this.scrollOffset);
         startLine = Math.min(startLine, endLine - 1);
      }

      for (int i = startLine; i < endLine; ++i) {
         pageText.append(page.getLine(i));
      }

      return pageText.toString();
   }

   /**
    * Sets charOffset to where the visible text begins within the chapter.
    */
   public final void updateCharOffsets() {
      if (this.getCurPage().page != null && this.getCurPage().page.pages.size() != 0) {
         TxtPage txtPage = this.getCurPage().page.getPage(this.pageIndex);
         int lines = txtPage.lines.size();
         int end;
         if (this.pageMode == BaseAnimation.Mode.SCROLL) {
            end = Math.min(Math.max(0, this.scrollOffset), lines - 1);
         } else {
            end = 0;
         }

         for(; end < lines; ++end) {
            if (end > 0) {
               txtPage.getLine(end);
            }
         }

         // Page 0 starts at 0, later pages at the offset stored for the previous page; in scroll
         // mode the lengths of lines above scrollOffset are added, so getOffset(1) 900 and lines
         // of 20 and 18 give 938.
         this.charOffset = this.pageIndex > 0 ? this.getCurPage().page.getOffset(this.pageIndex - 1) : 0;
         if (this.pageMode == BaseAnimation.Mode.SCROLL) {
            for(int i = 0; i < Math.min(Math.max(0, this.scrollOffset), this.getCurPage().page.getPage(this.pageIndex).lines.size() - 1); ++i) {
               this.charOffset = this.getCurPage().page.getPage(this.pageIndex).getLine(i).length() + this.charOffset;
            }
         }
      }

   }

   /**
    * Returns the drawn height of one page, matching the advances drawContent uses, or 0 for an
    * unfinished, missing or empty page.
    */
   public final float getPageHeight(Chapter chapter, int pageIndex) {
      float height;
      if (chapter != null && chapter.status == TxtChapter.Status.FINISH) {
         TxtPage page;
         if (pageIndex >= 0 && pageIndex < chapter.pages.size() && !(page = chapter.getPage(pageIndex)).lines.isEmpty()) {
            int i = page.startOffset;
            // Title lines take titleLineHeight each except the last, which takes
            // titleParagraphSpacing: startOffset 2 with 70 and 90 gives 160 before the body lines
            // are added.
            if (i > 0) {
               height = (i - 1) * this.titleLineHeight + this.titleParagraphSpacing + 0.0F;
            } else {
               height = 0.0F;
            }

            for (; i < page.lines.size(); ++i) {
               // a line ending a paragraph takes the paragraph spacing
               height += (float)(page.getLine(i).endsWith("\n") ? this.paragraphSpacing : this.lineHeight);
            }
         } else {
            height = 0.0F;
         }

         if (chapter.index == 0 && pageIndex == 0) {
            height += (float)0;
         }
      } else {
         height = 0.0F;
      }

      if (height == 0.0F) {
         return height;
      }

      // The last page gets extra room of three paragraph spacings plus 60 pixels.
      int lastPageIndex = chapter.pages.size() - 1;
      if (pageIndex == lastPageIndex) {
         height += (float)(this.paragraphSpacing * 3 + 60);
      }
      // A chapter of a single page is at least half pageHeight tall: with pageHeight 1700 a height
      // of 400 becomes 850.
      if (lastPageIndex <= 0) {
         int pageHeight = this.pageHeight;
         if (height < pageHeight / 2.0F) {
            return pageHeight / 2.0F;
         }
      }

      return height;
   }

   /**
    * An empty current slot reports LOADING.
    */
   public final TxtChapter.Status getCurStatus() {
      return this.getCurPage().page != null ? this.getCurPage().page.status : TxtChapter.Status.LOADING;
   }

   /**
    * Message for the chapter's own status, taken through the two-argument overload.
    */
   public final String getStatusText(Chapter chapter) {
      TxtChapter.Status status = chapter.status;
      return getStatusMessage(status, chapter);
   }

   /**
    * Message for the given status, with any error text taken from the current slot's chapter.
    */
   public final String getStatusMessage(TxtChapter.Status status) {
      return getStatusMessage(status, this.getCurPage().page);
   }

   /**
    * Maps the status ordinal to a resource string: 0 loading, 2 load failure with the chapter's
    * error text, 3 empty content, 4 no chapters; every other ordinal gives an empty string.
    */
   public final String getStatusMessage(TxtChapter.Status status, Chapter chapter) {
      switch(status.ordinal()) {
      case 0:
         return this.context.getString(R.string.loadingzhang);
      case 2:
         // The error text comes from the chapter whose status is shown.
         String message = chapter.errorMessage;
         if (message == null) {
            message = "";
         }

         return this.context.getString(R.string.loadfail, message);
      case 3:
         return this.context.getString(R.string.emptybookcontent);
      case 4:
         return this.context.getString(R.string.nozhangjie);
      default:
         return "";
      }
   }

   /**
    * Synchronized so loads finishing on other threads can change the list safely; ADD and REMOVE
    * always return true, CHECK returns whether the name is present.
    */
   public final synchronized boolean updateLoadingList(listHandle operation, String fileName) {
      boolean result;
      if (operation == listHandle.ADD) {
         result = true;
         this.loadingChapters.add(fileName);
      } else if (operation == listHandle.REMOVE) {
         result = true;
         this.loadingChapters.remove(fileName);
      } else {
         result = this.loadingChapters.indexOf(fileName) != -1;
      }

      return result;
   }

   /**
    * isFullScreen mirrors hideStatusBar; showPageCountOnLeft needs both hideStatusBar and
    * batteryShown; the page mode and indent string come from settings before initDimensions
    * recomputes sizes.
    */
   public final void loadSettings() {
      ReaderSettings settings = this.settings;
      boolean showFullScreen = settings.hideStatusBar;
      this.isFullScreen = showFullScreen;
      if (showFullScreen) {
         showFullScreen = settings.batteryShown;
      }

      this.showPageCountOnLeft = showFullScreen;
      this.pageMode = BaseAnimation.Mode.getPageMode(settings.skipMode);
      String space = ArrayLengthHelper.convertText(" ");
      int indentCount = settings.indent;
      StringBuilder indentBuilder = new StringBuilder();

      for(int i = 0; i < indentCount; ++i) {
         indentBuilder.append(space);
      }

      this.indentString = indentBuilder.toString();
      this.initDimensions();
   }

   /**
    * Builds every paint from scratch, so old paint objects held elsewhere keep their previous
    * style; it needs initDimensions to have run for the text sizes.
    */
   public final void initPaints() {
      ReaderSettings settings = this.settings;
      Typeface typeface;

      // A font file that cannot be loaded falls back to sans-serif, shows a short toast and clears
      // fontDir in both the settings and stored preferences so it is not tried again.
      try {
         if (!TextUtils.isEmpty(settings.fontDir)) {
            String path = settings.fontDir;
            typeface = Typeface.createFromFile(path);
         } else {
            typeface = Typeface.SANS_SERIF;
         }
      } catch (Exception exception) {
         Toast.makeText(this.context, "字体文件未找,到恢复默认字体", 0).show();
         settings.fontDir = null;
         PrefsHolder.getInstance().putValue("FONTDIR", null);
         typeface = Typeface.SANS_SERIF;
      }

      this.titlePaint = new TextPaint();
      Paint titlePaint = this.titlePaint;
      titlePaint.setColor(settings.wordColor);
      titlePaint = this.titlePaint;
      titlePaint.setTextAlign(Paint.Align.LEFT);
      titlePaint = this.titlePaint;
      titlePaint.setTextSize(CommonUtils.spToPx(14));
      titlePaint = this.titlePaint;
      titlePaint.setTypeface(Typeface.create(typeface, 0));
      titlePaint = this.titlePaint;
      titlePaint.setAntiAlias(true);
      titlePaint = this.titlePaint;
      titlePaint.setSubpixelText(true);
      this.headerPaint = new TextPaint();
      Paint headerPaint = this.headerPaint;
      headerPaint.setColor(settings.wordColor);
      headerPaint = this.headerPaint;
      headerPaint.setTextAlign(Paint.Align.LEFT);
      headerPaint = this.headerPaint;
      headerPaint.setTextSize(CommonUtils.spToPx(12));
      headerPaint = this.headerPaint;
      headerPaint.setTypeface(Typeface.create(typeface, 0));
      headerPaint = this.headerPaint;
      headerPaint.setAntiAlias(true);
      headerPaint = this.headerPaint;
      headerPaint.setSubpixelText(true);
      // The title paint is bold and centred, matching the centred drawing of title lines in
      // drawContent.
      this.titleBoldPaint = new TextPaint();
      titlePaint = this.titleBoldPaint;
      titlePaint.setColor(settings.wordColor);
      titlePaint = this.titleBoldPaint;
      titlePaint.setTextSize(this.titleTextSize);
      titlePaint = this.titleBoldPaint;
      titlePaint.setLetterSpacing(settings.fontSpacing);
      titlePaint = this.titleBoldPaint;
      titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      titlePaint = this.titleBoldPaint;
      titlePaint.setTypeface(Typeface.create(typeface, 1));
      titlePaint = this.titleBoldPaint;
      titlePaint.setTextAlign(Paint.Align.CENTER);
      titlePaint = this.titleBoldPaint;
      titlePaint.setAntiAlias(true);
      this.contentPaint = new TextPaint();
      TextPaint contentPaint = this.contentPaint;
      contentPaint.setColor(settings.wordColor);
      contentPaint = this.contentPaint;
      contentPaint.setTextSize(this.contentTextSize);
      contentPaint = this.contentPaint;
      contentPaint.setLetterSpacing(settings.fontSpacing);
      contentPaint = this.contentPaint;
      // Body text is bold only when fontBold is set; style 1 is Typeface.BOLD and 0 is NORMAL.
      int typefaceStyle = settings.fontBold ? 1 : 0;
      contentPaint.setTypeface(Typeface.create(typeface, typefaceStyle));
      contentPaint = this.contentPaint;
      contentPaint.setAntiAlias(true);
      this.footerPaint = new TextPaint();
      TextPaint footerPaint = this.footerPaint;
      footerPaint.setColor(settings.wordColor);
      footerPaint = this.footerPaint;
      footerPaint.setTextSize(this.tipTextSize);
      footerPaint = this.footerPaint;
      footerPaint.setTypeface(Typeface.create(typeface, 0));
      footerPaint = this.footerPaint;
      footerPaint.setAntiAlias(true);
      footerPaint = this.footerPaint;
      footerPaint.setSubpixelText(true);
      footerPaint = this.footerPaint;
      footerPaint.setTextAlign(Paint.Align.CENTER);
      this.tipPaint = new TextPaint();
      contentPaint = this.tipPaint;
      contentPaint.setAntiAlias(true);
      contentPaint = this.tipPaint;
      contentPaint.setDither(true);
      contentPaint = this.tipPaint;
      contentPaint.setTextSize(CommonUtils.spToPx(11));
      contentPaint = this.tipPaint;
      contentPaint.setTypeface(Typeface.create(typeface, 0));
      // Line advances: with contentPaddingTop 24 and 48-pixel text, lineHeight is 72; with
      // contentLineSpacing 48, paragraphSpacing is 96. titleParagraphSpacing adds the body text
      // size, not the title size.
      this.lineHeight = this.contentPaddingTop + (int)this.contentPaint.getTextSize();
      this.paragraphSpacing = this.contentLineSpacing + (int)this.contentPaint.getTextSize();
      this.titleLineHeight = this.titlePaddingTop + (int)this.titleBoldPaint.getTextSize();
      this.titleParagraphSpacing = this.titleLineSpacing + (int)this.contentPaint.getTextSize();
      this.titlePaint.setColor(settings.wordColor);
      this.headerPaint.setColor(settings.wordColor);
      this.titleBoldPaint.setColor(settings.wordColor);
      this.contentPaint.setColor(settings.wordColor);
      this.tipPaint.setColor(settings.wordColor);
      this.footerPaint.setColor(settings.wordColor);
      // Alpha 180 of 255 makes the header, tip and footer text fainter than the body.
      this.titlePaint.setAlpha(180);
      this.tipPaint.setAlpha(180);
      this.footerPaint.setAlpha(180);
   }

   /**
    * Synchronized so concurrent calls cannot both pass the requestedChapters check; contains works
    * because the int boxes to Integer like the stored elements.
    */
   public final synchronized void loadChapterAsync(int chapterIndex) {
      if (!this.requestedChapters.contains(chapterIndex)) {
         this.requestedChapters.add(Integer.valueOf(chapterIndex));
         // The index is recorded before this check, so when 20 loads are already running the
         // request is dropped and a later call with the same index returns at once.
         if (this.loadingChapters.size() >= 20) {
            return;
         }
         if (chapterIndex < this.activity.getChapters().size()) {
            String loadingTitle = ((Zhang) this.activity.getChapters().get(chapterIndex)).uniqueId;
            // A chapter whose unique id is already loading is not started twice.
            if (this.updateLoadingList(listHandle.CHECK, loadingTitle)) {
               return;
            }
            if (this.book != null && this.activity.getChapters().size() > 0) {
               Zhang chapter = (Zhang) this.activity.getChapters().get(chapterIndex);
               // The chapter load runs on the loader's scheduler, its output passed through a
               // MultiCallback step for this chapter, and ChapterContentObserver receives the
               // result on the main thread.
               Observable.create(new ChapterLoadTask(this, chapterIndex, 0)).flatMap(new MultiCallback(chapter, 3))
                     .subscribeOn(this.scheduler).observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new ChapterContentObserver(this, chapterIndex, chapter));
            }
         }
      }
   }

   /**
    * Slot 2, the chapter after chapterIndex, or null at the last chapter.
    */
   public final PageHolder getNextPage() {
      return (PageHolder)this.pages.get(2);
   }

   /**
    * Shows the page when the chapter is FINISH; otherwise marks it LOADING before the book loads,
    * CATEGORY_EMPTY when there is no chapter list, or starts loading with scrolling reset. Nothing
    * beyond storing pageIndex happens before the view is ready.
    */
   public final void setCurrentPage(int pageIndex) {
      this.pageIndex = pageIndex;
      if (!this.pageView.viewReady) return;

      // A new placeholder chapter falls through to the checks below so its status is set and
      // loading starts.
      if (this.getCurPage().page == null) {
         this.getCurPage().page = new Chapter(this.chapterIndex);
         this.resetPageState();
      } else if (this.getCurPage().page.status == TxtChapter.Status.FINISH) {
         // A finished chapter is shown at once and onPageTurned with NONE records the position.
         this.resetPageState();
         this.pageView.invalidate();
         this.onPageTurned(BaseAnimation.Direction.NONE);
         return;
      }

      if (!isBookLoaded) {
         this.getCurPage().page.setStatus(TxtChapter.Status.LOADING);
         this.resetPageState();
         this.pageView.invalidate();
         return;
      }

      if (this.activity.getChapters().isEmpty()) {
         this.getCurPage().page.setStatus(TxtChapter.Status.CATEGORY_EMPTY);
         this.resetPageState();
         this.pageView.invalidate();
         return;
      }

      this.preloadAll();
      this.scrollY = 0.0F;
      this.scrollOffset = 0;
      this.isScrolled = false;
   }

   /**
    * Applies a forward or backward turn to chapterIndex and pageIndex, then records the position
    * in the book, activity and presenter, refreshes speech text and saves progress.
    */
   public final void onPageTurned(BaseAnimation.Direction direction) {
      if (!this.isBookLoaded) return;

      // ordinal 1 turns forward, ordinal 2 turns back
      switch (direction.ordinal()) {
         case 1:
            // Forward: next page, or the next chapter's first page with the same slot rotation as
            // turnPage; at the very end only the page refresh runs.
            if (this.pageIndex < this.getCurPage().page.pages.size() - 1) {
               this.pageIndex++;
            } else if (this.chapterIndex < this.book.realSize - 1) {
               this.chapterIndex++;
               this.pageIndex = 0;
               Collections.swap(this.pages, 0, 1);
               Collections.swap(this.pages, 1, 2);
               this.getNextPage().page = null;
               this.preloadNearbyChapters();
               this.notifyChapterChanged();
            }
            if (this.pageMode != BaseAnimation.Mode.SCROLL) {
               this.pageView.refreshPage(1);
            }
            break;
         case 2:
            if (this.pageIndex > 0) {
               this.pageIndex--;
            } else if (this.chapterIndex > 0) {
               this.chapterIndex--;
               // The last page index is read from the previous chapter before rotation, since
               // afterwards that chapter sits in the current slot.
               this.pageIndex = Math.max(0, this.getPrevPage().page.pages.size() - 1);
               Collections.swap(this.pages, 2, 1);
               Collections.swap(this.pages, 1, 0);
               this.getPrevPage().page = null;
               this.preloadPrevChapterAndNext();
               this.notifyChapterChanged();
            }
            if (this.pageMode != BaseAnimation.Mode.SCROLL) {
               this.pageView.refreshPage(-1);
            }
            break;
         default:
            break;
      }

      // The page text becomes the view's content description, exposing it to accessibility
      // services.
      this.pageView.setContentDescription(this.getPageText());
      this.book.setCurrChar(this.chapterIndex);
      this.book.setCurrPage(this.pageIndex);
      ZhuActivity activity = this.activity;
      // The chapter list must contain chapterIndex for the unique id lookup.
      this.book.currentChapterUniqueId = ((Zhang) activity.getChapters().get(this.chapterIndex)).getUniqueId();

      int chapterIndex = this.chapterIndex;
      int pageIndex = this.pageIndex;

      if (getCurPage().page != null && getCurPage().page.pages.size() != 0) {
         ArrayList lines = this.getCurPage().page.getPage(this.pageIndex).lines;
      }

      // The stored fields are assigned crosswise below, so this test is true exactly when chapter
      // and page are the same as on the previous call.
      boolean isSamePosition = chapterIndex == activity.pendingPageIndex &&
              pageIndex == activity.pendingChapterIndex;

      // A changed position counts up lastChapterIndex and sets hasPendingSave only once
      // chapterAdAllowed has been armed by an earlier change.
      if (activity.chapterAdAllowed && !isSamePosition) {
         activity.lastChapterIndex++;
         activity.hasPendingSave = true;
      }

      if (!isSamePosition) {
         activity.chapterAdAllowed = true;
      }
      activity.pendingChapterIndex = pageIndex;
      activity.pendingPageIndex = chapterIndex;

      ((BookDetailPresenter) activity.presenter).book.setCurrChar(chapterIndex);
      ((BookDetailPresenter) activity.presenter).book.setCurrPage(pageIndex);
      BookDetailPresenter presenter = (BookDetailPresenter) activity.presenter;
      presenter.book.currentChapterUniqueId = ((Zhang) presenter.chapters.get(chapterIndex)).getUniqueId();

      // While speaking, a page whose text differs from TtsSession.text replaces it and asks
      // TTSService to continue with the new text.
      if (TtsSession.speaking) {
         String currentText = activity.chapterLoader.getPageText();
         if (currentText != null && !currentText.equals(TtsSession.text)) {
            TtsSession.text = activity.chapterLoader.getPageText();
            Intent intent = new Intent(activity, TTSService.class);
            intent.setAction("action_ttsonce_more");
            CommonUtils.startForegroundServiceSafely(activity, intent);
         }
      }

      Book book = ((BookDetailPresenter) activity.presenter).book;
      // The presenter's book is marked read and its chapter index saved by book id; the stored
      // book record is updated only if it already exists.
      if (book != null) {
         int position = book.currChar;
         book.readed = true;
         CommonUtils.saveChapterIndex(position, book._id);
         if (BookStore.hasBook(book._id)) {
            BookStore.saveBook(book);
         }
      }
      if (((BookDetailPresenter) activity.presenter).book != null) {
         // A ChapterRefreshTask runs on AsyncTask's shared executor whenever the presenter has a
         // book.
         AsyncTask.execute(new ChapterRefreshTask(5));
      }
   }

   /**
    * Queues the current chapter and up to three following ones, then preloadCurrentChapter repeats
    * the neighbour loads; requestedChapters keeps repeated indices from loading twice.
    */
   public final void preloadAll() {
      for (int i = chapterIndex; i < Math.min(chapterIndex + 4, book.realSize); i++) {
         loadChapterAsync(i);
      }
      preloadCurrentChapter();
   }
}
