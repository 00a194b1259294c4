/*
 * Packs many unrelated jobs into one Runnable. taskType picks the branch in run, and each branch
 * casts target and payload to the types it expects, so a wrong pairing shows up only when the task
 * runs. The branches store an advertising-ID token, deliver a queued event, start an app download,
 * insert a video-header row, and send surface or data messages to a player. Any other type drains
 * a coroutine task queue. Only that default branch writes payload after construction, replacing it
 * with each next task.
 */
package app.support;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.Lxb.Lxb.Lxb.lk.lk;
import com.tradplus.ads.base.network.response.CPAdResponse;
import com.tradplus.crosspro.manager.CPAdManager;
import com.tradplus.crosspro.ui.J_2;

import com.garreza.zznovel.db.CallbackHandler;
import com.garreza.zznovel.helper.PrefsHolder;
import app.callback.EventBus;
import app.callback.PendingPost;
import deviceid.DeviceInfo;
import videocache.VideoHeaderInfo;
import videocache.VideoHeaderStore;
import player.VideoPlayer;
import dispatch.CoroutineTask;
import dispatch.DispatchUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DispatchException;

public final class TaskRunnable implements Runnable {

    /**
     * Values 0 to 9 select the fixed branches; every other value, negatives included, reaches the
     * coroutine worker loop.
     */
    public final int taskType;
    /**
     * Not final because the default branch reuses this runnable and overwrites payload with each
     * next task.
     */
    public Object payload;

    public final Object target;

    public TaskRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * For type 0, payload is the Context used to read the ID, and target is the handler whose
     * target field holds the DeviceEnvironment to update.
     */
    public TaskRunnable(Context context, CallbackHandler handler) {
        this.taskType = 0;
        payload = context;
        target = handler;
    }

    /**
     * Type 1 uses a new PrefsHolder as the queue that run polls.
     */
    public TaskRunnable(EventBus bus) {
        taskType = 1;
        target = bus;
        payload = new PrefsHolder();
    }

    @Override
    public final void run() {
        switch(taskType) {
            case 0:
                try {
                    // Any failure here, including a cast or read error, is caught and printed, and
                    // userToken is left unchanged.
                    IdResult idResult = DeviceInfo.read((Context) payload);
                    String token = idResult.id;
                    // When limit-ad-tracking is on, an empty string is stored instead of the real
                    // ID.
                    if (idResult.limitAdTracking) {
                        token = "";
                    }
                    ((DeviceEnvironment) ((CallbackHandler) target).target).userToken = token;
                } catch(Throwable t2) {
                    t2.printStackTrace();
                }
                return;
            case 1:
                // A null post is a hard error: run throws instead of returning quietly, and the
                // exception escapes to whatever thread runs this task.
                PendingPost p = ((PrefsHolder)payload).poll();
                if(p == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventBus)target).invokeSubscriber(p);
                return;
            case 2: {
                // Cases 2 to 5 differ only in where the campaign id, response and ad source id
                // come from. In each, payload is the String passed as the third argument to
                // startDownloadApp.
                com.tradplus.crosspro.network.banner.g bannerAd = (com.tradplus.crosspro.network.banner.g) target;
                CPAdManager manager = CPAdManager.getInstance(bannerAd.b.getContext());
                String campaignId = bannerAd.b.campaignId;
                CPAdResponse response = bannerAd.b.cpAdResponse;
                String adSourceId = bannerAd.b.adSourceId;
                manager.startDownloadApp(campaignId, response, (String)payload, adSourceId);
                return;
            }
            case 3: {
                com.tradplus.crosspro.network.nativead.e nativeAd = (com.tradplus.crosspro.network.nativead.e) target;
                CPAdManager manager = CPAdManager.getInstance(nativeAd.b.getContext());
                String campaignId = nativeAd.b.campaignId;
                CPAdResponse response = nativeAd.b.cpAdResponse;
                String adSourceId = nativeAd.b.adSourceId;
                manager.startDownloadApp(campaignId, response, (String)payload, adSourceId);
                return;
            }
            case 4: {
                com.tradplus.crosspro.ui.r_2 owner = (com.tradplus.crosspro.ui.r_2) target;
                // Only case 4 hides the loading view before starting the download.
                owner.a.hideLoading();
                CPAdManager manager = CPAdManager.getInstance(owner.a.context);
                String campaignId = owner.a.cpAdResponse.getCampaign_id();
                CPAdResponse response = owner.a.cpAdResponse;
                String adSourceId = owner.a.adSourceId;
                manager.startDownloadApp(campaignId, response, (String)payload, adSourceId);
                return;
            }
            case 5: {
                J_2 owner = (J_2) target;
                CPAdManager manager = CPAdManager.getInstance(owner.a.context);
                String campaignId = owner.a.cpAdResponse.getCampaign_id();
                CPAdResponse response = owner.a.cpAdResponse;
                String adSourceId = owner.a.adSourceId;
                manager.startDownloadApp(campaignId, response, (String)payload, adSourceId);
                return;
            }
            case 6:
                try {
                    // The insert statement is compiled once and cached on the store; later runs
                    // clear the old bindings so no value from the previous row carries over. Any
                    // failure, such as a null string column or a database error, is swallowed
                    // silently and the row is not written.
                    if (((VideoHeaderStore) target).insertStatement == null) {
                        ((VideoHeaderStore) target).insertStatement = ((VideoHeaderStore) target).dbHelper.getWritableDatabase().compileStatement("INSERT INTO video_http_header_t (key,mime,contentLength,flag,extra) VALUES(?,?,?,?,?)");
                    } else {
                        ((VideoHeaderStore) target).insertStatement.clearBindings();
                    }
                    ((VideoHeaderStore) target).insertStatement.bindString(1, ((VideoHeaderInfo)payload).key);
                    ((VideoHeaderStore) target).insertStatement.bindString(2, ((VideoHeaderInfo)payload).mime);
                    ((VideoHeaderStore) target).insertStatement.bindLong(3, ((VideoHeaderInfo)payload).contentLength);
                    ((VideoHeaderStore) target).insertStatement.bindLong(4, ((VideoHeaderInfo)payload).flag);
                    ((VideoHeaderStore) target).insertStatement.bindString(5, ((VideoHeaderInfo)payload).extra);
                    ((VideoHeaderStore) target).insertStatement.executeInsert();
                } catch(Throwable t4) {
                }
                return;
            case 7:
                // Cases 7 to 9 each make sure the player's handler exists, then post one message
                // carrying the payload: 111 for a SurfaceTexture, 110 for a SurfaceHolder and 107
                // for case 9's payload. If the handler is still null, the payload is dropped.
                VideoPlayer.prepareHandler((VideoPlayer)target);
                if(VideoPlayer.getHandler((VideoPlayer)target) != null) {
                    VideoPlayer.getHandler((VideoPlayer)target).obtainMessage(111, (SurfaceTexture)payload).sendToTarget();
                }
                return;
            case 8:
                VideoPlayer.prepareHandler((VideoPlayer)target);
                if(VideoPlayer.getHandler((VideoPlayer)target) != null) {
                    VideoPlayer.getHandler((VideoPlayer)target).obtainMessage(110, (SurfaceHolder)payload).sendToTarget();
                }
                return;
            case 9:
                VideoPlayer.prepareHandler((VideoPlayer)target);
                if(VideoPlayer.getHandler((VideoPlayer)target) != null) {
                    VideoPlayer.getHandler((VideoPlayer)target).obtainMessage(107, (lk)payload).sendToTarget();
                }
                return;
            default:
                // Counts tasks taken since the loop began. It is never reset, so from the
                // sixteenth task on, every iteration asks the dispatcher.
                int dispatchCount = 0;
                Throwable t;
                CoroutineTask task;
                // Runs the current task, then pulls the next one from the CoroutineTask. The loop
                // ends normally only when the queue is empty or the runnable has been handed to
                // the dispatcher; every other exit is a break with t set.
                while (true) {
                    try {
                        ((Runnable)payload).run();
                    }
                    catch(Throwable t3) {
                        try {
                            // A task's exception is passed to kotlinx.coroutines.s.f with an empty
                            // context; the loop carries on unless that call itself throws.
                            kotlinx.coroutines.s.f(EmptyCoroutineContext.INSTANCE, t3);
                        }
                        catch(Throwable t5) {
                            t = t5;
                            break;
                        }
                    }

                    CoroutineDispatcher dispatcher;
                    try {
                        // A null result means no more work, and the worker returns without
                        // touching runningWorkers.
                        Runnable next = ((CoroutineTask)target).nextTask();
                        if (next == null) {
                            return;
                        }
                        payload = next;
                        // After 16 tasks in a row, the worker may hand itself back to the dispatcher.
                        if(++dispatchCount < 16) {
                            continue;
                        }
                        task = (CoroutineTask)target;
                        dispatcher = task.dispatcher;
                    }
                    catch(Throwable t6) {
                        t = t6;
                        break;
                    }

                    boolean dispatchNeeded;
                    try {
                        // Trace: fetching tasks 1 to 15 just continues. When the 16th is fetched,
                        // dispatchCount becomes 16 and this check runs; if it returns false, that
                        // task runs on the current thread.
                        dispatchNeeded = dispatcher.isDispatchNeeded(task);
                    }
                    catch(Throwable t7) {
                        try {
                            // Errors from isDispatchNeeded are wrapped with the dispatcher and
                            // task, then caught at once so they leave the loop through the same
                            // break path.
                            throw new DispatchException(t7, dispatcher, task);
                        }
                        catch(Throwable t8) {
                            t = t8;
                            break;
                        }
                    }

                    if(!dispatchNeeded) {
                        continue;
                    }

                    try {
                        task = (CoroutineTask)target;
                        // Hands this same runnable to the dispatcher, with payload now holding the
                        // task not yet run, and returns. That task then runs wherever the
                        // dispatcher schedules it.
                        DispatchUtils.dispatch(task.dispatcher, task, this);
                    }
                    catch(Throwable t9) {
                        t = t9;
                        break;
                    }
                    return;
                }

                // A failing worker gives up its slot before the error propagates.
                task = (CoroutineTask)target;
                synchronized (task.lock) {
                    CoroutineTask.runningWorkers.decrementAndGet(task);
                }
                // The throw here only satisfies the compiler; rethrow itself throws t, whether
                // checked or not.
                throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable, checked ones included, leaves here
        // unchanged. The RuntimeException return type lets callers write throw rethrow(t) so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
