/*
 * Observes the two reactive stages of a SaveTask. Kind 0 receives the task's prepared item, then
 * registers and starts the task. Kind 1 receives chapters and launches a fetch-and-save chain for
 * each. Only kind 0 subscriptions join task.disposables, so SaveTask.cancel disposes those but not
 * the kind 1 stream itself.
 */
package app.save;

import app.reader.util.SimpleObserver;

import com.garreza.zznovel.read.content.SaveItem;
import com.garreza.zznovel.read.content.ZhangSave;
import com.garreza.zznovel.read.save.SaveService;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Kind-tagged observer used for the task's reactive streams. The {@code kind} selects the
 * behaviour; {@code source} carries the per-subscription context (the task item for kind 0, or the
 * scheduler otherwise), and {@code task} is the originating SaveTask.
 */
public final class SaveSubscriber extends SimpleObserver {

  public final SaveTask task;
  public final Object source;
  public final int kind;

  public SaveSubscriber(SaveTask task, Object source, int kind) {
    this.kind = kind;
    this.task = task;
    this.source = source;
  }

  @Override
  public void onSubscribe(Disposable d) {
    switch (kind) {
      case 0: task.disposables.add(d); break;
      default: break;
    }
  }

  @Override
  public void onError(Throwable e) {
    switch (kind) {
      case 0:
        SaveItem item0 = (SaveItem) source;
        item0.setRight(false);
        task.failTask(item0);
        break;
      default: task.failTask(task.chapterItem); break;
    }
  }

  @Override
  public void onNext(Object value) {
    switch (kind) {
      case 0:
        SaveItem success = (SaveItem) value;
        if (success.isRight()) {
          boolean svcFlag = SaveService.running;
          SaveService svc = task.service;
          // Draining starts only when the service is idle; otherwise the task is registered but
          // left unstarted, so saveChapter, tryFinish and onChapterSaved return early until
          // started is set.
          if (svc.isIdle()) {
            Scheduler scheduler = svc.scheduler;
            if (!task.pendingChapters.isEmpty()) {
              // A previous cancel leaves the composite disposed, and a disposed
              // CompositeDisposable disposes anything added to it, so new subscriptions need a
              // fresh one.
              if (task.disposables.isDisposed()) {
                task.disposables = new CompositeDisposable();
              }
              task.started = true;
              task.drainPending(scheduler);
            }
          }
          svc.tasks.put(task.taskId, task);
          svc.sendTaskBroadcast("SAVETASKADD", success);
          // With the whole range already on disk nothing is pending, and the task ends.
          if (task.pendingChapters.isEmpty()) {
            task.removeTask(success);
            break;
          }
          ZhangSave firstChapter = task.pendingChapters.get(0);
          task.saveChapter(firstChapter);
        } else {
          task.removeTask(success);
        }
        break;
      default: {
        if (value != null) {
          ZhangSave chapter = (ZhangSave) value;
          Scheduler scheduler = (Scheduler) source;
          // Locking on the task serialises this with the task's synchronized removePending and
          // drainPending while the chain is built.
          synchronized (task) {
            task.saveChapter(chapter);
            ChapterFetcher fetch = new ChapterFetcher(chapter);
            // The same chapter backs both stages: create emits it only when not yet saved, and
            // flatMap swaps it for the signed fetch, which runs on the given scheduler and is
            // handled on the main thread.
            Observable.create(fetch)
                .flatMap(new ChapterFetcher(chapter))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChapterContentObserver(task, chapter, scheduler));
          }
        } else {
          // Setting exhausted makes every later drainPending call return without subscribing.
          task.exhausted = true;
        }
        break;
      }
    }
  }
}
