/*
 * Exposes the main-thread HandlerScheduler, copied from AndroidSchedulerHolder during static
 * initialisation. A null there, or any other failure, is rethrown through
 * ExceptionHelper.wrapOrThrow, so class loading fails instead of leaving mainThread null.
 */
package app.scheduler;

public abstract class AndroidSchedulers {

  public static final HandlerScheduler mainThread;

  static {
    HandlerScheduler scheduler;
    try {
      scheduler = AndroidSchedulerHolder.mainThreadScheduler;
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable e) {
      throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(e);
    }
    mainThread = scheduler;
  }

  public static HandlerScheduler getMainThread() {
    HandlerScheduler mainThread = AndroidSchedulers.mainThread;
    if (mainThread == null) {
      throw new NullPointerException("scheduler == null");
    }
    return mainThread;
  }

}
