/*
 * Runs the launch screen. initView branches on the stored STARTAPPFIRST flag. On first launch it
 * shows the guide, where the user picks sex and script, opens the privacy page or presses start.
 * Later launches hide the guide and hand off to a delayed DelayedAction. Pressing start clears
 * STARTAPPFIRST, so later launches skip the guide. The buttons are then synced from
 * AppLocalSet.isSexMan and CommonUtils.isTraditionalChinese.
 */
package com.garreza.zznovel.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.SelectItem;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.HandlerUtils;
import com.garreza.zznovel.helper.PrefsHolder;

import device.DeviceInfo;
import app.net.ApiService;
import app.net.RemoteApi;
import app.net.RetrofitProvider;
import app.books.BasePresenter;
import app.books.ConfigObserver;
import app.books.PlaceholderPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

public class SplashActivity extends
   BaseActivity<PlaceholderPresenter>{

    public static final int DEFAULT_MODE=0;

    /**
     * One handler serves six ids. Each choice writes its setting first and then flips the paired
     * buttons, so exactly one button of each pair is selected.
     */
    @OnClick({R.id.guide_man, R.id.zh_cn, R.id.guide_girl, R.id.btn_policy, R.id.guide_start, R.id.zh_tw})
    public void guideClick(View view) {

        switch (view.getId()) {
            case R.id.guide_man:
                com.facebook.appevents.g.r("newuser_click", "tran", "M");
                PrefsHolder.getInstance().putBoolean("SEXMAN", true);

                boy.setBtnSelected(true);
                girl.setBtnSelected(false);
                break;
            case R.id.guide_girl:
                com.facebook.appevents.g.r("newuser_click", "tran", "F");
                PrefsHolder.getInstance().putBoolean("SEXMAN", false);

                girl.setBtnSelected(true);
                boy.setBtnSelected(false);
                break;
            case R.id.guide_start:
                com.facebook.appevents.g.q("newuser_start");

                // The flag is cleared before any branch below, so this launch counts as done even
                // when syncing is skipped.
                PrefsHolder.getInstance().putBoolean("STARTAPPFIRST",false);

                // Status -1 skips syncing and opens the main screen. An empty status falls back to
                // a code parsed from the device code, and if that is also empty the main screen
                // opens at once. Any other status is used as the code itself, and the fetch result
                // goes to SplashBookObserver on the main thread.
                String code = AppLocalSet.getSyncStatus();
                if(code.equals("-1")){
                    startMainActivity();
                    return;
                }
                if(code.isEmpty()) {
                    code = CommonUtils.parseDeviceCode(DeviceInfo.getDeviceCode());
                }
                if(code.isEmpty()){
                    startMainActivity();
                    return;
                }
                RemoteApi.fetchDevCopy(code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SplashBookObserver(this));
                break;
            // The two language tabs work like the sex buttons: the chosen tab is selected and the
            // other is cleared.
            case R.id.zh_tw:
                com.facebook.appevents.g.r("newuser_click", "tran", "zh_tw");
                CommonUtils.setLanguage(this, "zh_tw");

                taiwan.setSelected(true);
                dalu.setSelected(false);
                break;
            case R.id.zh_cn:
                com.facebook.appevents.g.r("newuser_click", "tran", "zh_cn");
                CommonUtils.setLanguage(this, "zh_cn");

                dalu.setSelected(true);
                taiwan.setSelected(false);
                break;
            case R.id.btn_policy:
                com.facebook.appevents.g.r("newuser_click", "tran", "policy");

                // The URL extra must match the string that ApiWebViewClient checks, so the privacy
                // page keeps its own title.
                Intent policy = new Intent(this,APIWebViewActivity.class);
                policy.putExtra("URL","https://policy.example/privacy/");
                startActivity(policy);
                break;
        }
    }

    @BindView(R.id.splash_guide)
    RelativeLayout splashGuide;

    @BindView(R.id.guide_man)
    SelectItem boy;
    @BindView(R.id.guide_girl)
    SelectItem girl;
    @BindView(R.id.zh_tw)
    TextView taiwan;
    @BindView(R.id.zh_cn)
    TextView dalu;

    @BindView(R.id.btn_policy)
    TextView privacypolicy;

    @Override
    public final void loadData() {
    }

    @Override
    public final void initView() {
        // Html.fromHtml turns the markup in the privacypolicy string resource into styled text for
        // the policy button.
        Spanned str = Html.fromHtml(getResources()
                .getString(R.string.privacypolicy));
        privacypolicy.setText(str);

        // The value defaults to true, so a fresh install with nothing stored takes the
        // first-launch branch.
        if (((SharedPreferences) PrefsHolder.getInstance().preferences).getBoolean("STARTAPPFIRST", true)) {
            boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (!isEnabled) {
                // The permission request is asynchronous. Code 100 is its request code, and setup
                // continues without waiting for the answer.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        100);
            }
            com.facebook.appevents.g.q("newuser_show");

            requestAppConfig();
            // Records the first-launch time in milliseconds since the epoch.
            PrefsHolder.getInstance().putLong("INITAPPTIME",System.currentTimeMillis());
            splashGuide.setVisibility(View.VISIBLE);
        } else {
            //判断这个Activity是不是根Activity
            if (!isTaskRoot()) {
                // When another activity sits below this one in the task, only DelayedAction type 0
                // runs, after one second, with no config request and no flag changes.
                HandlerUtils.postDelayed(new DelayedAction(this, 0),1000);
            } else {
                PrefsHolder.getInstance().putBoolean("FIRSTSTART",false);
                requestAppConfig();
                splashGuide.setVisibility(View.GONE);
                // On a root launch the config requests go out, the guide stays hidden, and
                // DelayedAction type 1 runs after 1.5 seconds.
                HandlerUtils.postDelayed(new DelayedAction(this, 1),1500);
                PrefsHolder.getInstance().putBoolean("BEGINAPP",false);
            }
        }

        // This runs in every branch, so the guide buttons always show the stored sex and script,
        // even when the guide is hidden.
        boolean isMan = AppLocalSet.isSexMan();
        boolean isTradition = CommonUtils.isTraditionalChinese();
        boy.setBtnSelected(isMan);
        girl.setBtnSelected(!isMan);
        taiwan.setSelected(isTradition);
        dalu.setSelected(!isTradition);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    public final void requestAppConfig(){
        // Sends three independent requests. Each runs on the IO scheduler and delivers its result
        // on the main thread, with ConfigObserver given 0, 2 or 1, and they may complete in any
        // order. registerFlag is sent as "1" or "0".
        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .registerDevice(DeviceInfo.getDeviceId(), "android", CommonUtils.clientParam,
                        TimeZone.getDefault().getID(), "TOKEN", "com.example.novel",
                        GlobleApplication.registerFlag ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigObserver(0));
        RetrofitProvider.buildRetrofit().create(ApiService.class)
                .deleteApp("delxsapp")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigObserver(2));
        ApiService apiService = RetrofitProvider.buildRetrofit().create(ApiService.class);
        String clientId = DeviceInfo.getClientId();
        String versionName;
        // A failed package lookup is logged and sent as an empty version name, so the install
        // report still goes out.
        try {
            versionName = GlobleApplication.instance.getPackageManager()
                    .getPackageInfo(GlobleApplication.instance.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        apiService.reportAppInstall("android", "store-google", "com.example.novel", clientId, versionName,
                        CommonUtils.clientParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigObserver(1));
    }

    public final void startMainActivity(){
        // Calling finish removes the splash screen, so going back from MainActivity does not
        // return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
