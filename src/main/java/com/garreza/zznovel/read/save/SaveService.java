/*
 * Runs chapter saving as a foreground service driven by intent actions. onCreate puts up the first
 * notification and creates a one-thread executor, wrapped in an RxJava Scheduler, so work
 * submitted to it runs one job at a time. onStartCommand adds, cancels or lists SaveTask entries
 * held in tasks, and sends replies as package-restricted broadcasts. Progress updates replace the
 * notification under id 1001. The clear button in that notification sends "SAVECLEAN" to the inner
 * receiver, which stops the service; onDestroy then cancels every task and shuts the executor
 * down.
 */
package com.garreza.zznovel.read.save;

import app.save.SaveTask;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.content.SaveItem;
import com.garreza.zznovel.read.content.ZhangSave;
import com.facebook.appevents.g;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaveService extends Service {
    /**
     * Static, so other code can check it without a reference to the service; it is true from
     * onCreate until onDestroy.
     */
    public static boolean running = false;

    /**
     * Raw SparseArray keyed by int; every read in this class casts the values to SaveTask.
     */
    public final SparseArray tasks = new SparseArray<>();
    /**
     * Incremented before each new SaveTask is built, so the first task gets 1.
     */
    public int taskCounter = 0;
    public ExecutorService executor;
    public Scheduler scheduler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long lastActivityTime;
    public ClickNotificationReceiver clickReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Counts the tasks whose started flag is set and returns true only when none are set; with
     * three tasks of which one has started, count is 1 and the result is false.
     */
    public final boolean isIdle() {
        SparseArray sparseArray = this.tasks;
        int count = 0;
        for (int i = sparseArray.size() - 1; i >= 0; i--) {
            if (((SaveTask) sparseArray.valueAt(i)).started) {
                count++;
            }
        }
        return count < 1;
    }

    /**
     * Compares with SaveItem.equals, so a duplicate depends on how SaveItem defines equality, not
     * on object identity.
     */
    public final synchronized boolean isTaskQueued(SaveItem item) {
        SparseArray sparseArray = this.tasks;

        for (int i = sparseArray.size() - 1; i >= 0; i--) {
            if (((SaveTask) sparseArray.valueAt(i)).chapterItem.equals(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing when bookSave is null. The float cast comes before the division, so 3 of 8
     * gives 37.5, shown as "37.50%", instead of the 0 that integer division would give; a total of
     * zero gives a non-finite float rather than an exception.
     */
    public final synchronized void showProgressNotification(ZhangSave bookSave, SaveItem chapterEntry) {
        if (bookSave != null) {
            float rate = (float) chapterEntry.getSuccess() / chapterEntry.getTotal() * 100;
            String fixNum = new DecimalFormat("0.00").format(rate);
            String name = " " + fixNum + "%";

            boolean foundTitle = bookSave.getTitle() != null;
            // Without a title the text is " 37.50%"; with one it becomes "37.50% 《title》".
            if (foundTitle) {
                name = fixNum + "% 《" + bookSave.getTitle() + "》";
            }

            RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.save_notifi);
            remoteViews.setTextViewText(R.id.tv_name, name);
            // A different flag value is used from API 31 onward.
            int clickFlag = Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728;
            // The broadcast is limited to this app's package and is handled by
            // ClickNotificationReceiver.
            PendingIntent clear = PendingIntent.getBroadcast(this, 1, new Intent("SAVECLEAN").setPackage(getPackageName()), clickFlag);
            remoteViews.setOnClickPendingIntent(R.id.tv_clear, clear);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "SAVE")
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.logo_24_round)
                    .setSound(null)
                    .setVibrate(null)
                    .setContent(remoteViews)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews);

            // Uses the same id, 1001, as onCreate, so this replaces the notification already shown
            // instead of adding a second one.
            CommonUtils.startForegroundCompat(this, 1001, builder.build());
        }
    }

    /**
     * Sends the item under the "SAVEONE" extra with the given action, limited to this app's
     * package.
     */
    public final void sendTaskBroadcast(String s, SaveItem chapterEntry) {
        Intent intent = new Intent(s);
        intent.setPackage(getPackageName());
        intent.putExtra("SAVEONE", chapterEntry);
        sendBroadcast(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        String id = "SAVE";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id)
                .setSmallIcon(R.mipmap.logo_24_round)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_24_round))
                .setOngoing(false)
                .setContentTitle(getString(R.string.savetitle))
                .setContentText(getString(R.string.savecontent));
        // Goes into the foreground right away with a generic notification, before any task reports
        // progress.
        CommonUtils.startForegroundCompat(this, 1001, builder.build());
        // A single thread means at most one job submitted to this executor runs at once.
        this.executor = Executors.newFixedThreadPool(1);
        this.scheduler = Schedulers.from(this.executor);


        // The null check stops a second registration if onCreate runs while a receiver is still
        // held.
        if (clickReceiver == null) {
            clickReceiver = new SaveService.ClickNotificationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("SAVECLEAN");
            // Not exported, so only broadcasts from within this app reach the receiver.
            ContextCompat.registerReceiver(this, clickReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first so that no "SAVECLEAN" broadcast is handled while the service is
        // shutting down.
        if (clickReceiver != null) {
            unregisterReceiver(clickReceiver);
            clickReceiver = null;
        }

        SparseArray sparseArray = this.tasks;
        for (int i = sparseArray.size() - 1; i >= 0; i--) {
            ((SaveTask) sparseArray.valueAt(i)).cancel();
        }
        running = false;
        // shutdown stops new jobs from being accepted; a job that is already running is not
        // interrupted by this call.
        this.executor.shutdown();
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        if (intent != null) {
            String action = intent.getAction();
            // An intent with no action is treated as a stop request: listeners get "SAVEDONE" and
            // the service stops itself.
            if (action == null) {
                sendBroadcast(new Intent("SAVEDONE").setPackage(getPackageName()));
                this.stopSelf();

            } else {
                switch (action) {
                    case "SAVETASKREMOVE":
                        // Despite the extra's key, the value is compared with each task's book id.
                        String extra = intent.getStringExtra("SAVEURL");
                        if (extra == null) {
                            break;
                        }
                        SparseArray sparseArray = this.tasks;

                        for (int i3 = sparseArray.size() - 1; i3 >= 0; i3--) {
                            SaveTask task = (SaveTask) sparseArray.valueAt(i3);
                            if (TextUtils.equals(extra, task.chapterItem.getBookId())) {
                                task.cancel();
                                // This break leaves only the for loop, so at most one task is
                                // cancelled, the first match found from the highest index down.
                                break;
                            }
                        }
                        break;
                    case "SAVETASKADD":
                        SaveItem item = (SaveItem) intent.getParcelableExtra("SAVEONE");
                        if (item == null) {
                            break;
                        }
                        // Holds the lock across both the check and the add, so two adds of an
                        // equal item cannot both pass; isTaskQueued locks the same object, which
                        // Java allows because the lock is reentrant.
                        synchronized (this) {
                            if (this.isTaskQueued(item)) {
                                // Inside the switch this break leaves the switch and also releases
                                // the lock.
                                break;
                            }

                            ++this.taskCounter;
                            // The SaveItem is passed twice; the new task is not put into tasks by
                            // this line.
                            new SaveTask(this, this.taskCounter, item, item);
                        }
                        break;
                    case "SAVEING":
                        // Items are gathered from the highest index down, so the list is in
                        // reverse key order.
                        ArrayList list = new ArrayList();
                        SparseArray sparseArray1 = this.tasks;

                        for (int i4 = sparseArray1.size() - 1; i4 >= 0; i4--) {
                            list.add(((SaveTask) sparseArray1.valueAt(i4)).chapterItem);
                        }

                        // Nothing is broadcast when there are no tasks, so listeners get no reply
                        // rather than an empty list.
                        if (!list.isEmpty()) {
                            Intent intentto = new Intent("SAVEING");
                            intentto.setPackage(getPackageName());
                            intentto.putParcelableArrayListExtra("SAVETASKS", list);
                            sendBroadcast(intentto);
                        }
                }

            }
        }
        return super.onStartCommand(intent, i, i2);
    }


    /**
     * The system calls these onTimeout overloads when a foreground service runs past its time
     * limit; both simply stop the service.
     */
    @Override
    public void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        this.stopSelf();
    }

    @Override
    public void onTimeout(int startId) {
        super.onTimeout(startId);
        this.stopSelf();
    }

    /**
     * An inner class, so the sendBroadcast and stopSelf calls act on the enclosing service.
     */
    public class ClickNotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Any other action is ignored; on "SAVECLEAN" it sends "SAVEDONE" and then stops the
            // service, which leads to onDestroy.
            if ("SAVECLEAN".equals(action)) {
                g.r("notif_cache_click", "tran", "close");
                sendBroadcast(new Intent("SAVEDONE").setPackage(context.getPackageName()));
                stopSelf();
            }
        }
    }
}
