/*
 * Reacts to the outcome of a splash ad's config fetch. On success it registers the ad source id,
 * sends a network-load start event, and passes the campaign to CPAdManager with a
 * SplashLoadListener that reports back through this object. On error it records a load-end event
 * that carries the error and tells the ad's listener the load failed. Both paths read campaignId,
 * adSourceId and the listener from the shared splashAd.
 */
package app.ads.splash;

import com.tradplus.ads.base.common.TPDataManager;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.base.event.TPPushCenter;
import com.tradplus.ads.network.CPErrorUtil;
import com.tradplus.ads.pushcenter.event.EventSendMessageUtil;
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest;
import com.tradplus.ads.pushcenter.event.utils.EventPushMessageUtils;
import com.tradplus.ads.pushcenter.utils.RequestUtils;
import com.tradplus.crosspro.manager.CPAdConfigController;
import com.tradplus.crosspro.manager.CPAdManager;
import com.tradplus.crosspro.network.splash.CPSplashAd;

public final class SplashConfigListener implements CPAdConfigController.OnConfigListener {

    public final CPSplashAd splashAd;

    public SplashConfigListener(final CPSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override // com.tradplus.crosspro.manager.CPAdConfigController.OnConfigListener
    public void onSuccess(String configData) {
        // The order here is register the id, then send the start event, then begin the load.
        TPDataManager.getInstance().putIds(this.splashAd.adSourceId);
        EventSendMessageUtil.getInstance().sendLoadAdNetworkStart(this.splashAd.getContext(), this.splashAd.campaignId, this.splashAd.adSourceId);
        CPAdManager.getInstance(this.splashAd.getContext()).load(this.splashAd.campaignId, new SplashLoadListener(this), this.splashAd.adSourceId);
    }

    @Override // com.tradplus.crosspro.manager.CPAdConfigController.OnConfigListener
    public void onError(int code, String error) {
        // With no listener set, nothing is reported at all, not even the events below.
        if (this.splashAd.cpSplashAdListener != null) {
            EventSendMessageUtil.getInstance().sendOpenAPIStart(this.splashAd.getContext(), "", this.splashAd.adSourceId, "");
            EventSendMessageUtil.getInstance().sendLoadAdNetworkStart(this.splashAd.getContext(), this.splashAd.campaignId, this.splashAd.adSourceId);
            // The end event carries the same campaign and source ids as the start event sent just
            // above, so the two can be paired.
            EventLoadEndRequest request = new EventLoadEndRequest(this.splashAd.getContext(), EventPushMessageUtils.EventPushStats.EV_LOAD_AD_END.getValue());
            request.setCampaign_id(this.splashAd.campaignId);
            request.setAsu_id(this.splashAd.adSourceId);
            request.setError_code(TPError.parseErrorCode(code));
            request.setError_message(error);
            // Load time is counted from the request's own creation time, which was set when it was
            // built just above.
            request.setLoad_time(RequestUtils.getInstance().countRuntime(request.getCreateTime()) + "");
            TPPushCenter.getInstance().saveCrossEvent(request);
            // The raw code and message are turned into the error object the listener takes; the
            // callback is named for interstitials but is used by this splash ad.
            this.splashAd.cpSplashAdListener.onInterstitialFailed(CPErrorUtil.getErrorCode(code, error));
        }
    }
}
