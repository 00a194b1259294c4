/*
 * Holds a HandlerScheduler bound to the main looper, built once at class initialisation.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class AndroidSchedulerHolder {
  public static final HandlerScheduler mainThreadScheduler =
      new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
