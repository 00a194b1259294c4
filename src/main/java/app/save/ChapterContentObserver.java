package app.save;

import android.text.TextUtils;

import app.reader.util.ChapterFiles;
import app.reader.util.SimpleObserver;

import com.garreza.zznovel.books.ChapterContent;
import com.garreza.zznovel.dao.ZhangDao;
import com.garreza.zznovel.db.TypedHolder;
import com.garreza.zznovel.read.content.Zhang;
import com.garreza.zznovel.read.content.ZhangSave;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Handles a freshly-fetched {@link ChapterContent} for one chapter: saves it and advances the
 * task.
 */
public final class ChapterContentObserver extends SimpleObserver {

  public final SaveTask task;
  public final ZhangSave chapter;
  public final Scheduler scheduler;

  public ChapterContentObserver(SaveTask task, ZhangSave chapter, Scheduler scheduler) {
    this.task = task;
    this.chapter = chapter;
    this.scheduler = scheduler;
  }

  /**
   * Tracked in task.disposables so cancel() stops the fetch.
   */
  @Override
  public void onSubscribe(Disposable d) {
    task.disposables.add(d);
  }

  @Override
  public void onNext(Object value) {
    ChapterContent content = (ChapterContent) value;
    Scheduler sch = scheduler;
    SaveTask saveTask = task;
    ZhangSave zhang = this.chapter;

    if (content != null && content.getData() != null) {
      int code = content.getCode();
      // Codes 0 and 409 with a non-empty body both count as saved; any other result falls through
      // to tryFinish without a success.
      if ((code == 0 || code == 409) && !content.getData().getBody().isEmpty()) {
        String chapterCode = content.getData().getOnlyKey();
        // When the returned key differs from the chapter code, the database row of this book with
        // this remote id gets the new key before the file is written under it.
        if (!zhang.getChapterCode().equals(chapterCode)) {
          String chapterId = zhang.getRemoteId();
          Zhang chapter = (Zhang) TypedHolder.getDatabaseSession()
              .zhangDao.queryBuilder()
              .where(ZhangDao.Properties.UniqueId.eq(chapterId))
              .where(ZhangDao.Properties.BookId.eq(zhang.getId()))
              .unique();
          // If no row matches, only the file is written.
          if (chapter != null) {
            chapter.setChapterHashCode(chapterCode);
            TypedHolder.getDatabaseSession().zhangDao.updateInTx(chapter);
          }
        }

        // A chapter whose file could not be written is not counted as saved.
        if (ChapterFiles.writeChapter(zhang.getId(), chapterCode, zhang.getCurrentName(),
            content.getData().getBody())) {
          // Removed before onChapterSaved checks for an empty list, so the last chapter ends the
          // task.
          saveTask.removePending(zhang);
          SaveTask.onChapterSaved(saveTask, sch, true);
          return;
        }
      }
    }

    // Missing or unusable content drops the chapter without counting it as a success.
    saveTask.removePending(zhang);
    SaveTask.tryFinish(saveTask, sch);
  }

  @Override
  public void onError(Throwable e) {
    ZhangSave zhang = this.chapter;
    SaveTask saveTask = this.task;
    saveTask.removePending(zhang);
    // A "saved" error is advanced like a save but not counted; any other error goes to tryFinish.
    boolean alreadySaved = TextUtils.equals(e.getMessage(), "saved");
    Scheduler sch = this.scheduler;
    if (alreadySaved) {
      SaveTask.onChapterSaved(saveTask, sch, false);
    } else {
      SaveTask.tryFinish(saveTask, sch);
    }
  }
}
