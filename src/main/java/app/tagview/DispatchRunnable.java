package app.tagview;

import innerad.ActivityHolder;
import innerad.InnerActivityListener;
import innerad.SplashSubscriber;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.net.MultiHandler;
import app.support.SettingsListener;

import com.garreza.zznovel.custom.tagview.TagContainerLayout;
import com.garreza.zznovel.custom.tagview.TagView;
import com.garreza.zznovel.helper.DiskCache;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.DelayedActionTask;
import com.bykv.vk.openvk.Lxb.Lxb.LD.LD.f;
import com.bytedance.sdk.component.OY.ebl;
import com.bytedance.sdk.component.OY.lc;
import com.bytedance.sdk.openadsdk.core.NXR.ZU.lk;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.m_2;
import com.tp.adx.sdk.ui.views.InnerConductView;
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.common.InnerImpressionUtils;
import com.tradplus.ads.base.event.TPPushCenter;
import com.tradplus.ads.pushcenter.event.EventBaseRequest;
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest;
import com.tradplus.ads.pushcenter.utils.RequestUtils;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPErrorCode;
import com.tradplus.crosspro.ui.PlayerView;
import com.tradplus.crosspro.ui.r_2;

import configload.ConfigLoader;
import configtask.ConfigApplyTask;
import configtask.ConfigTask;
import ioutil.IoUtils;
import nativead.NativeAdAction;
import settingsload.SettingsLoader;
import settingstask.SettingsApplyTask;
import settingstask.SettingsTask;
import videocache.CacheConfig;
import videoplayer.VideoPlayer;
import videoproxy.LocalProxySelector;
import videoproxy.ProxyConfig;
import videoproxy.ProxyEntry;
import videoproxy.ProxyPinger;
import videoproxy.ProxyServer;
import videoproxy.ProxyTask;
import videostore.VideoHeaderStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Runs one of several posted actions on its target, chosen by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 20 have their own branches; any other value treats
     * target as a SmartRefreshLayout.
     */
    public final int kind;

    /**
     * Cast to a different type in each branch. A target of the wrong type for its kind throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        int index = 0;
        switch (kind) {
            case 0:
                TagView tagView = (TagView) obj;
                if (!tagView.isMoved && !tagView.isUp && ((TagContainerLayout) tagView.getParent()).getTagViewState() == 0) {
                    tagView.longClickHandled = true;
                    TextCallback callback = tagView.textCallback;
                    int position = (Integer) tagView.getTag();
                    tagView.getText();
                    callback.getClass();
                    return;
                }
                return;
            case 1:
                // Shows both views only once W is at least the valid count logged on the line
                // below.
                InnerActivityListener listener = (InnerActivityListener) obj;
                Log.i("InnerSDK", "valid count  = " + InnerImpressionUtils.getValidCount(listener.activity.B));
                if (listener.activity.W >= InnerImpressionUtils.getValidCount(listener.activity.B)) {
                    listener.activity.g_2.setVisibility(0);
                    listener.activity.h.setVisibility(0);
                    return;
                }
                return;
            case 2:
                // Acts only when H is set, J is non-empty and Q is GONE (8). A repeated post
                // therefore does not reload the image once Q is VISIBLE (0).
                InnerActivity innerActivity = ((ActivityHolder) obj).activity;
                if (innerActivity.H && !TextUtils.isEmpty(innerActivity.J) && innerActivity.Q.getVisibility() == 8) {
                    innerActivity.Q.setVisibility(0);
                    InnerConductView innerConductView = innerActivity.Q;
                    innerConductView.b = new MultiHandler(this, 1);
                    InnerImageLoader.getInstance().loadImage(innerConductView.a, innerActivity.J);
                    return;
                }
                return;
            case 3:
                // The location array is reused, and each getLocationOnScreen call overwrites it.
                // Each "x,y,width,height" string must be built before the next call. Example: root
                // at 0,0 sized 1080x2340 gives "0,0,1080,2340".
                InnerBannerMgr innerBannerMgr = (InnerBannerMgr) obj;
                if (innerBannerMgr.i instanceof com.tp.adx.sdk.ui.d_2) {
                    DisplayMetrics displayMetrics = innerBannerMgr.h.getResources().getDisplayMetrics();
                    String screenSize = displayMetrics.widthPixels + "," + displayMetrics.heightPixels;
                    int[] location = new int[2];
                    View rootView = innerBannerMgr.h.getRootView();
                    rootView.getLocationOnScreen(location);
                    String maxSize = location[0] + "," + location[1] + "," + rootView.getWidth() + "," + rootView.getHeight();
                    innerBannerMgr.h.getLocationOnScreen(location);
                    String defaultPosition = location[0] + "," + location[1] + "," + innerBannerMgr.h.getWidth() + "," + innerBannerMgr.h.getHeight();
                    innerBannerMgr.i.getLocationOnScreen(location);
                    String currentPosition = location[0] + "," + location[1] + "," + innerBannerMgr.i.getWidth() + "," + innerBannerMgr.i.getHeight();
                    com.tp.adx.sdk.ui.d_2 mraidView = (com.tp.adx.sdk.ui.d_2) innerBannerMgr.i;
                    mraidView.b("mraidbridge.setSupports(false,false,false,false,false)");
                    InnerLog.i("handlePageLoad viewable: " + mraidView.c);
                    boolean viewable = mraidView.c;
                    // Scripts run in this order. The state is set to expanded before the sizes are
                    // sent, then returned to default after the size-change event.
                    mraidView.b("mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")");
                    mraidView.b("mraidbridge.fireReadyEvent()");
                    mraidView.b("mraidbridge.setIsViewable(" + viewable + ")");
                    mraidView.b("mraidbridge.setState(" + JSONObject.quote("expanded") + ")");
                    mraidView.b("mraidbridge.setScreenSize(" + screenSize + ");mraidbridge.setMaxSize(" + maxSize + ");mraidbridge.setCurrentPosition(" + currentPosition + ");mraidbridge.setDefaultPosition(" + defaultPosition + ")");
                    StringBuilder sb = new StringBuilder("mraidbridge.notifySizeChangeEvent(");
                    sb.append(currentPosition);
                    sb.append(")");
                    mraidView.b(sb.toString());
                    mraidView.b("mraidbridge.setState(" + JSONObject.quote("default") + ")");
                    mraidView.b("mraidbridge.notifyReadyEvent();");
                    return;
                }
                return;
            case 4:
                NativeAdAction nativeAction = ((InnerNativeMgr) obj).j;
                if (nativeAction != null) {
                    nativeAction.perform();
                }
                return;
            // Kind 6 reaches the main thread by wrapping itself as kind 5, and kind 5 unwraps it.
            // A kind-6 runnable's target must therefore be the end-card view.
            case 5:
                ((InnerSecondEndCardView) ((DispatchRunnable) obj).target).b.setVisibility(0);
                return;
            case 6:
                InnerTaskManager.getInstance().runOnMainThread(new DispatchRunnable(this, 5));
                return;
            case 7:
                // Runs only when no callback has been delivered. Every pending load-end event is
                // marked with code "3" and its elapsed time, then saved, before the "201" timeout
                // failure is reported.
                CPLoader loader = (CPLoader) obj;
                if (!loader.mHasCallback.get()) {
                    int i = 0;
                    while (true) {
                        List requestList = loader.loadEndRequestList;
                        if (i >= requestList.size()) {
                            break;
                        }
                        ((EventLoadEndRequest) requestList.get(i)).setError_code("3");
                        long countRuntime = RequestUtils.getInstance().countRuntime(((EventLoadEndRequest) requestList.get(i)).getCreateTime());
                        ((EventLoadEndRequest) requestList.get(i)).setLoad_time("" + countRuntime);
                        TPPushCenter.getInstance().saveCrossEvent((EventBaseRequest) requestList.get(i));
                        i++;
                    }
                    loader.notifyFailed(CPErrorCode.get("201", "Load timeout!"));
                    return;
                }
                return;
            case 8:
                DiskCache diskCache = (DiskCache) obj;
                // listFiles returns null if the directory is missing or unreadable. The stored
                // totals are then left unchanged.
                File[] listFiles = diskCache.cacheDir.listFiles();
                if (listFiles != null) {
                    int length = listFiles.length;
                    int sizeSum = 0;
                    int count = 0;
                    while (index < length) {
                        File file = listFiles[index];
                        diskCache.getClass();
                        sizeSum += (int) file.length();
                        count++;
                        diskCache.lastModifiedByFile.put(file, Long.valueOf(file.lastModified()));
                        index++;
                    }
                    diskCache.totalSize.set(sizeSum);
                    diskCache.fileCount.set(count);
                    return;
                }
                return;
            case 9:
                MediaView mediaView = (MediaView) obj;
                // Old child views and the old component API are dropped before a fresh API is
                // created, attached and then initialized.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 10:
                noOp();
                return;
            case 11:
                SplashSubscriber splashSubscriber = (SplashSubscriber) obj;
                m_2 countdownView = splashSubscriber.countdownView;
                // Shows the remaining count with an "s" suffix, e.g. 3 as "3s". While it is above
                // 0, p is posted again after 1000 ms. At 0, n is set and the close event and
                // onAdClosed fire once.
                countdownView.g.setText(countdownView.o + "s");
                if (countdownView.o > 0) {
                    InnerTaskManager.getInstance().runOnMainThread(new SplashSubscriber(countdownView, 0));
                    InnerTaskManager.getInstance().getThreadHandler().postDelayed(countdownView.p, 1000L);
                    return;
                }
                countdownView.n = true;
                InnerActivityListener activityListener = countdownView.k;
                if (activityListener != null) {
                    InnerActivity innerActivity2 = activityListener.activity;
                    InnerSendEventMessage innerSendEventMessage = innerActivity2.n;
                    if (innerSendEventMessage != null) {
                        innerSendEventMessage.sendCloseAd(0.0f, 0.0f);
                    }
                    InnerActivity innerActivity3 = splashSubscriber.countdownView.k.activity;
                    TPInnerAdListener tPInnerAdListener = innerActivity3.e;
                    if (tPInnerAdListener != null) {
                        tPInnerAdListener.onAdClosed();
                        return;
                    }
                    return;
                }
                return;
            case 12:
                ((r_2) obj).a.hideLoading();
                return;
            // Runs until mFlag is cleared. While playing, sends the current position as an empty
            // message's what code every 200 ms.
            case 13:
                while (true) {
                    PlayerView playerView = (PlayerView) obj;
                    if (!playerView.mFlag) {
                        return;
                    }
                    if (!playerView.mIsVideoPlayCompletion && playerView.mMediaPlayer != null
                            && playerView.mMediaPlayer.isPlaying() && playerView.mMainHandler != null) {
                        playerView.mMainHandler.sendEmptyMessage(playerView.mMediaPlayer.getCurrentPosition());
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            case 14:
                ((ProxyEntry) obj).getClass();
                return;
            case 15: {
                Socket socket = null;
                try {
                    ProxyServer proxyServer = (ProxyServer) obj;
                    ((ProxyServer) obj).getClass();
                    InetAddress byName = InetAddress.getByName(ProxyServer.hostAddress());
                    // Port 0 lets the system pick a free port. The backlog is 50 and the socket
                    // binds to hostAddress(). If binding fails, the server shuts down.
                    proxyServer.serverSocket = new ServerSocket(0, 50, byName);
                } catch (IOException e) {
                    if (ProxyConfig.debugEnabled) {
                        Log.e("ProxyServer", "create ServerSocket error!  " + Log.getStackTraceString(e));
                    }
                    Log.getStackTraceString(e);
                    ((ProxyServer) obj).shutdown();
                    return;
                }
                ProxyServer proxyServer = (ProxyServer) obj;
                proxyServer.port = proxyServer.serverSocket.getLocalPort();
                if (((ProxyServer) obj).port == -1) {
                    ((ProxyServer) obj).shutdown();
                } else {
                    ((ProxyServer) obj).getClass();
                    String host = ProxyServer.hostAddress();
                    int port = ((ProxyServer) obj).port;
                    // Replaces the process-wide default ProxySelector with one built from this
                    // host and port.
                    ProxySelector.setDefault(new LocalProxySelector(host, port));
                    ProxyServer server = (ProxyServer) obj;
                    server.getClass();
                    String pingHost = ProxyServer.hostAddress();
                    int pingPort = server.port;
                    ProxyPinger pinger = new ProxyPinger(pingHost, pingPort);
                    FutureTask pingTask = new ebl<>(pinger, 5, 1);
                    // The ping task must be submitted before accept() blocks here. Otherwise no
                    // client would connect and this thread would wait forever.
                    lc.lk().submit(pingTask);
                    // Answer the self-ping to verify the local proxy is reachable.
                    try {
                        // Serves exactly one connection with a 2 s read timeout. It answers "OK\n"
                        // only when the first line is "Ping".
                        socket = server.serverSocket.accept();
                        socket.setSoTimeout(2000);
                        InputStream inputStream = socket.getInputStream();
                        InputStreamReader reader = new InputStreamReader(inputStream);
                        if ("Ping".equals(new BufferedReader(reader).readLine())) {
                            OutputStream outputStream = socket.getOutputStream();
                            outputStream.write("OK\n".getBytes(IoUtils.CHARSET));
                            outputStream.flush();
                        }
                    } catch (IOException e) {
                        Log.getStackTraceString(e);
                    } finally {
                        IoUtils.closeQuietly(socket);
                    }
                    // get() blocks until the ping finishes. A false result or any exception shuts
                    // the server down.
                    try {
                        if (!(Boolean) pingTask.get()) {
                            Log.e("ProxyServer", "Ping error");
                            server.shutdown();
                            return;
                        }
                        CacheConfig cacheConfig = ProxyConfig.cacheConfig;
                    } catch (Throwable e) {
                        Log.getStackTraceString(e);
                        server.shutdown();
                        return;
                    }
                    // The 0 to 1 transition lets only one caller enter the accept loop. The loop
                    // ends as soon as the state leaves 1.
                    if (((ProxyServer) obj).state.compareAndSet(0, 1)) {
                        AtomicInteger serverState = ((ProxyServer) obj).state;
                        int failures = 0;
                        try {
                            while (((ProxyServer) obj).state.get() == 1) {
                                Socket client;
                                try {
                                    client = ((ProxyServer) obj).serverSocket.accept();
                                } catch (IOException e) {
                                    Log.getStackTraceString(e);
                                    // Failures are counted over the server's life and never reset.
                                    // Three failed accepts are skipped, and the fourth ends the
                                    // loop.
                                    if (++failures <= 3) {
                                        continue;
                                    }
                                    break;
                                }
                                VideoHeaderStore headerStore = ((ProxyServer) obj).headerStore;
                                // Each client gets its own task on the executor. Without a header
                                // store the client is closed instead.
                                if (headerStore != null) {
                                    SettingsListener params = new SettingsListener(8, false);
                                    params.first = headerStore;
                                    if (client == null) {
                                        throw new IllegalArgumentException("socket == null");
                                    }
                                    params.second = client;
                                    params.third = ((ProxyServer) obj).config;
                                    f request = new f(params);
                                    ProxyTask proxyTask = new ProxyTask(request);
                                    lc.lk().execute(proxyTask);
                                    continue;
                                }
                                IoUtils.closeQuietly(client);
                            }
                        } catch (Throwable e) {
                            Log.e("ProxyServer",
                                    "proxy server crashed!  ".concat(String.valueOf(Log.getStackTraceString(e))));
                        }
                        // Reached on loop exit, on a crash, or after too many accept failures.
                        // Every path ends in shutdown.
                        CacheConfig cacheConfig = ProxyConfig.cacheConfig;
                        ((ProxyServer) obj).shutdown();
                    }
                }
                return;
            }
            case 16:
                try {
                    ((VideoHeaderStore) obj).dbHelper.getWritableDatabase().delete("video_http_header_t", "flag=?", new String[]{String.valueOf(0)});
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 17:
                // The apply task is queued, and runNext is called only when third is null. A task
                // is therefore started here only when none is current.
                PrefsHolder prefsHolder = ((SettingsLoader) obj).prefsHolder;
                prefsHolder.getClass();
                SettingsTask settingsTask = new SettingsApplyTask(prefsHolder);
                SettingsListener taskQueue = (SettingsListener) prefsHolder.taskQueue;
                settingsTask.owner = taskQueue;
                ((ArrayDeque) taskQueue.second).add(settingsTask);
                if (((SettingsTask) taskQueue.third) == null) {
                    taskQueue.runNext();
                    return;
                }
                return;
            case 18:
                lc.LD(new ProxyTask(this));
                return;
            case 19:
                lk player = (lk) obj;
                if (VideoPlayer.Lxb(player) != null) {
                    long position = player.kqm();
                    if (position > 0 && Build.VERSION.SDK_INT >= 23 && player.lc() && VideoPlayer.LD(player) != Long.MIN_VALUE) {
                        try {
                            long lastPosition = VideoPlayer.LD(player);
                            if (lastPosition == position) {
                                if (!VideoPlayer.lk(player) && VideoPlayer.ZU(player) >= 400) {
                                    VideoPlayer.Lxb(player, 701, 800);
                                    VideoPlayer.Lxb(player, true);
                                }
                                VideoPlayer.Lxb(player, VideoPlayer.ZU(player) + VideoPlayer.JXs(player));
                            } else {
                                if (VideoPlayer.lk(player)) {
                                    VideoPlayer.LD(player, VideoPlayer.lc(player) + VideoPlayer.ZU(player));
                                    VideoPlayer.Lxb(player, 702, 800);
                                    VideoPlayer.lc(player);
                                    VideoPlayer.ebl(player);
                                }
                                VideoPlayer.Lxb(player, 0L);
                                VideoPlayer.Lxb(player, false);
                            }
                        } catch (Throwable th) {
                            th.getMessage();
                        }
                    }
                    if (player.VVE() > 0) {
                        if (VideoPlayer.LD(player) != position) {
                            VideoPlayer.Lxb(player, position, player.VVE());
                        }
                        VideoPlayer.lk(player, position);
                    }
                    // Re-posts itself after JXs(player) until player.LD() is true, then makes one
                    // final call with VVE() as both arguments.
                    if (!player.LD()) {
                        if (VideoPlayer.OY(player) != null) {
                            VideoPlayer.OY(player).postDelayed(this, VideoPlayer.JXs(player));
                            return;
                        }
                        return;
                    }
                    VideoPlayer.Lxb(player, player.VVE(), player.VVE());
                    return;
                }
                return;
            case 20:
                PrefsHolder prefsHolder2 = ((ConfigLoader) obj).prefsHolder;
                prefsHolder2.getClass();
                ConfigTask configTask = new ConfigApplyTask(prefsHolder2);
                SettingsListener taskQueue2 = (SettingsListener) prefsHolder2.taskQueue;
                configTask.owner = taskQueue2;
                ((ArrayDeque) taskQueue2.second).add(configTask);
                if (((ConfigTask) taskQueue2.third) == null) {
                    taskQueue2.runNext();
                    return;
                }
                return;
            default:
                // A pending delayed action takes the place of j(2000, false).
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
                DelayedActionTask delayedTask = smartRefreshLayout.a0;
                if (delayedTask != null) {
                    delayedTask.runAction();
                    return;
                } else {
                    smartRefreshLayout.j(2000, false);
                    return;
                }
        }
    }
}
