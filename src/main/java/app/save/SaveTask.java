/*
 * Tracks one background save job. The constructor starts an io-thread stream whose kind-0
 * SaveSubscriber registers the task with the service and starts it, after which drainPending pulls
 * chapters through kind-1 subscribers. Each finished chapter calls onChapterSaved or tryFinish,
 * which either drain further or end the task. The task is keyed by taskId in the service's
 * SparseArray, and unregistering only happens while this instance is still stored there.
 */
package app.save;

import android.util.SparseArray;

import app.codeless.TaskRunnable;
import app.dialog.MultiCallback;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.content.SaveItem;
import com.garreza.zznovel.read.content.ZhangSave;
import com.garreza.zznovel.read.save.SaveService;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

public final class SaveTask {

  public final SaveService service;
  public final SaveItem pendingItem;
  /**
   * While false, saveChapter, tryFinish and onChapterSaved do nothing; cancel resets it.
   */
  public boolean started;
  /**
   * Once true, drainPending never subscribes again for this task; nothing here resets it.
   */
  public boolean exhausted;
  public final int taskId;
  public final SaveItem chapterItem;
  public final ArrayList<ZhangSave> pendingChapters;
  public CompositeDisposable disposables;

  public SaveTask(SaveService service, int taskId, SaveItem chapterItem, SaveItem pendingItem) {
    this.service = service;
    this.pendingItem = pendingItem;
    started = false;
    exhausted = false;
    this.taskId = taskId;
    this.chapterItem = chapterItem;
    pendingChapters = new ArrayList<>();
    disposables = new CompositeDisposable();

    // The kind-0 subscriber adds this stream to disposables on subscribe, so a cancel before it
    // finishes also disposes it.
    Observable.create(new app.codeless.SaveTask(this, chapterItem))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SaveSubscriber(this, chapterItem, 0));
  }

  public final synchronized void removePending(ZhangSave chapter) {
    pendingChapters.remove(chapter);
  }

  public final void failTask(SaveItem chapter) {
    SaveService svc = service;
    SparseArray<SaveTask> tasks = svc.tasks;

    int index = tasks.indexOfValue(this);
    if (index >= 0) {
      tasks.remove(taskId);
    }

    // Unlike removeTask, the toast and the removal broadcast happen even when the task was no
    // longer registered.
    String message = String.format(Locale.getDefault(),
        GlobleApplication.getStringFromTopActivity(R.string.savefail),
        chapter.getName());
    CommonUtils.showToastMessage(message);
    svc.sendTaskBroadcast("SAVETASKREMOVE", chapter);
    svc.mainHandler.postDelayed(
        new TaskRunnable(svc, 5), 1000L);
  }

  public final synchronized void drainPending(Scheduler scheduler) {
    if (pendingChapters.isEmpty()) return;
    if (exhausted) return;

    // The subscriber carries the scheduler so that each chapter it receives is fetched on it.
    Observable.create(new MultiCallback(this, 7))
        .subscribe(new SaveSubscriber(this, scheduler, 1));
  }

  public final void saveChapter(ZhangSave chapter) {
    if (!started) return;
    SaveService service = this.service;
    SaveItem pendingItem = this.pendingItem;
    boolean running = SaveService.running;

    // Throttles progress notifications under the service lock: an update shows only while
    // SaveService.running is true and at least 1000 ms have passed since the last shown one. For
    // example, calls at 0, 600 and 1100 ms show at 0 and 1100.
    synchronized (service) {
        if (!SaveService.running) return;

        long now = System.currentTimeMillis();
        if (now - service.lastActivityTime < 1000L) return;

        service.lastActivityTime = System.currentTimeMillis();

        service.showProgressNotification(chapter, pendingItem);
    }
  }

  public final void cancel() {
    if (!disposables.isDisposed()) {
      // Disposing first stops the chapter subscriptions collected in disposables before the task
      // is unregistered and its list cleared.
      disposables.dispose();
    }
    started = false;
    removeTask(chapterItem);
    if (!pendingChapters.isEmpty()) {
      pendingChapters.clear();
    }
  }

  public final void removeTask(SaveItem chapter) {
    SaveService svc = service;
    SparseArray<SaveTask> tasks = svc.tasks;

    // indexOfValue matches this instance by reference, so a second call after the task is gone
    // finds nothing and neither broadcasts nor posts again.
    int index = tasks.indexOfValue(this);
    if (index >= 0) {
      tasks.remove(taskId);
      svc.sendTaskBroadcast("SAVETASKREMOVE", chapter);
      svc.mainHandler.postDelayed(
          new TaskRunnable(svc, 5), 1000L);
    }
  }

  /**
   * Called when a chapter ends without counting as newly saved: with chapters left it drains
   * further, otherwise it ends the task.
   */
  public static void tryFinish(SaveTask instance, Scheduler scheduler) {
        SaveTask saveTask = instance;
        if (!saveTask.started) return;

        if (saveTask.pendingChapters.isEmpty()) {
            SaveItem chapterItem = saveTask.chapterItem;
            // Zero successes means the user sees the failure toast; any success ends it quietly.
            // Either call unregisters the task, so the cancel after it does not announce the
            // removal again.
            if (chapterItem.getSuccess() == 0) {
                saveTask.failTask(chapterItem);
            } else {
                saveTask.removeTask(chapterItem);
            }
            saveTask.cancel();
        } else {
            saveTask.drainPending(scheduler);
        }
  }

  public static void onChapterSaved(SaveTask instance, Scheduler scheduler, boolean success) {
        SaveTask saveTask = instance;
        if (!saveTask.started) {
            return;
        }
        SaveItem chapterItem = saveTask.chapterItem;
        if (success) {
            // Only chapters written in this run raise the count, and tryFinish reads it to choose
            // between failTask and removeTask.
            chapterItem.successCountAdd();
        }

        if (saveTask.pendingChapters.isEmpty()) {
            // cancel already unregisters through removeTask, so the removeTask after it finds no
            // entry and does nothing.
            saveTask.cancel();
            saveTask.removeTask(chapterItem);
        } else {
            boolean running = SaveService.running;
            saveTask.service.sendTaskBroadcast("SAVETASKPENDING", chapterItem);
            saveTask.drainPending(scheduler);
        }
  }
}
