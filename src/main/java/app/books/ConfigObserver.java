/*
 * Handles three kinds of startup responses, chosen by type. Type 0 casts registration data and
 * does nothing more with it. Type 1 copies server configuration into PrefsHolder preferences. Any
 * other value stores the app check list in the disk cache. Completion, error and subscription
 * callbacks do nothing, so a failed request leaves earlier preferences as they were.
 */
package app.books;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import android.text.TextUtils;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.books.up.AppCheckList;
import com.garreza.zznovel.books.up.ConfigApp;
import com.garreza.zznovel.books.up.ConfigData;
import com.garreza.zznovel.books.up.ConfigList;
import com.garreza.zznovel.books.up.ConfigShare;
import com.garreza.zznovel.books.up.RegisData;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.helper.PrefsHolder;
import com.google.gson.Gson;

public final class ConfigObserver implements Observer {

    /**
     * Picks the onNext branch; the cast there must match the response type this observer was
     * subscribed to.
     */
    public final int type;

    private final void onDestroy() {
    }

    private final void onFirstError(Throwable th) {
    }

    private final void onStart() {
    }

    private final void onStop() {
    }

    private final void onSubscribeA(Disposable disposable) {
    }

    private final void onSubscribeB(Disposable disposable) {
    }

    private final void onSubscribeC(Disposable disposable) {
    }

    private final void onSecondError(Throwable th) {
    }

    private final void onThirdError(Throwable th) {
    }

    public ConfigObserver(int i) {
        type = i;
    }


    @Override
    public void onNext(Object t) {
        String shareContent;
        switch (type) {
            case 0:
                RegisData regisData = (RegisData) t;
                return;
            case 1:
                ConfigList configList = (ConfigList) t;

                ConfigData configData = configList.data;

                // Nothing is stored unless both data and share_info are present; the TTS url and
                // the ad page count are written only inside this check.
                if (configData != null && configData.share_info != null) {

                    String ttsUrl = configData.ts_res;

                    PrefsHolder prefsHolder = PrefsHolder.getInstance();

                    prefsHolder.putString("TTSURL", ttsUrl);

                    // An int field, so it is stored as 0 when it was never set.
                    int pageList = configList.data.ad_reader_insert_screen;
                    prefsHolder = PrefsHolder.getInstance();
                    prefsHolder.putInt("MaxAdPage", pageList);

                    ConfigShare shareInfo = configList.data.share_info;

                    if (shareInfo != null) {
                        // Share type 0 stores this app's store link; any other type stores the url
                        // sent by the server.
                        if (shareInfo.type == 0) {
                            String shareurl = "https://play.google.com/store/apps/details?id=" + GlobleApplication.instance.getPackageName();
                            prefsHolder = PrefsHolder.getInstance();
                            prefsHolder.putString("SHAREURL", shareurl);
                        } else {
                            String shareurl = shareInfo.url;
                            prefsHolder = PrefsHolder.getInstance();
                            prefsHolder.putString("SHAREURL", shareurl);
                        }

                        shareContent = configList.data.share_info.text;
                        shareContent = com.facebook.appevents.cloudbridge.c.b(shareContent);
                        prefsHolder = PrefsHolder.getInstance();
                        prefsHolder.putString("SHARECONTENT", shareContent);
                    }

                    ConfigApp configApp = configList.data.app_info;


                    if (configApp != null) {

                        String ttsId = configApp.ts_appid;


                        // Each TTS credential is written only when non-empty, so an empty server
                        // value keeps the value stored earlier.
                        if (!TextUtils.isEmpty(ttsId)) {
                            prefsHolder = PrefsHolder.getInstance();
                            prefsHolder.putString("TTSID", ttsId);
                        }

                        String ttsKey = configList.data.app_info.ts_appkey;
                        if (!TextUtils.isEmpty(ttsKey)) {
                            prefsHolder = PrefsHolder.getInstance();
                            prefsHolder.putString("TTSKEY", ttsKey);
                        }

                        String ttsSecret = configList.data.app_info.ts_secret;



                        if (!TextUtils.isEmpty(ttsSecret)) {
                            prefsHolder = PrefsHolder.getInstance();
                            prefsHolder.putString("TTSSECRECT", ttsSecret);
                        }

                        // Unlike the credentials, the page count and the switch flag are written
                        // without any check, but only when app_info exists.
                        int pages = configList.data.ad_reader_pages;
                        prefsHolder = PrefsHolder.getInstance();
                        prefsHolder.putInt("SERVERPAGE", pages);


                        boolean isSwitch = configList.data.switch_good;
                        prefsHolder = PrefsHolder.getInstance();
                        prefsHolder.putBoolean("SWITCH_GP", isSwitch);


                        // The whole app_info object is also stored as a JSON string, so it keeps
                        // every field, including fields not copied above.
                        shareContent = new Gson().toJson(configList.data.app_info);
                        prefsHolder = PrefsHolder.getInstance();
                        prefsHolder.putString("APP_SYNC", shareContent);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                // Every type other than 0 and 1 reaches this branch, and the list is cached with
                // no null check.
                AppCheckList appCheckList = (AppCheckList) t;


                GlobleApplication globleApplication = GlobleApplication.instance;
                ObjectDiskCache objectDiskCache = ObjectDiskCache.getInstance();
                objectDiskCache.putObject("KEY_APPLIST", appCheckList);


                return;
        }
    }

    /**
     * Completion, errors and subscriptions are ignored, whatever the type.
     */
    @Override
    public void onComplete() {
        int i = type;
    }

    @Override
    public void onError(Throwable th) {
        int i = type;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
        int i = type;
    }
}
