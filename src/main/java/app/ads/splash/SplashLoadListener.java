/*
 * Receives the result of the resource load started by SplashConfigListener and forwards it as a
 * loaded or failed callback to the splash ad's listener, reached through the owning config
 * listener. With no listener set, both outcomes are dropped.
 */
package app.ads.splash;

import com.tradplus.ads.network.CPErrorUtil;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPError;

public final class SplashLoadListener implements CPLoader.CPLoaderListener {
    public final SplashConfigListener owner;

    public SplashLoadListener(final SplashConfigListener owner) {
        this.owner = owner;
    }

    @Override // com.tradplus.crosspro.manager.resource.CPLoader.CPLoaderListener
    public void onSuccess() {
        if (this.owner.splashAd.cpSplashAdListener != null) {
            this.owner.splashAd.cpSplashAdListener.onInterstitialLoaded();
        }
    }

    @Override // com.tradplus.crosspro.manager.resource.CPLoader.CPLoaderListener
    public void onFailed(CPError error) {
        if (this.owner.splashAd.cpSplashAdListener != null) {
            // The loader's CPError is mapped to the error type the ad listener takes.
            this.owner.splashAd.cpSplashAdListener.onInterstitialFailed(CPErrorUtil.getTradPlusErrorCode(error));
        }
    }
}
