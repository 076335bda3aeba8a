/*
 * Ad contract that ChggManager implements: application then activity setup, then banner,
 * interstitial and reward-video display reporting events to an AdCallback, plus splash preload and
 * readiness checks.
 */
package com.galnovex.iukyl;

import android.app.Activity;
import android.app.Application;

public interface MchGGinterface  extends BSDKinterface {
    public void appInit(Application context);

    public void activityInit(Activity context);//广告初始化

    public void showBanner(AdCallback oAdBanner);
    public void showInterstitial(AdCallback oAdInterstitial);
    public void showRewardVideo(AdCallback oAdVideo);
    public void preloadSping();
    public boolean isSpingReady();

}
