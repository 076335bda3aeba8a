/* Stand-in for the Xiaomi MiMo ad-mediation SDK's banner loader: one ad a load, or the load error. */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final Context context;
    private final String positionId;

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    /**
     * Calls back at once with exactly one ad, unlike the real SDK, which fetches ads over the
     * network and may find none; only a null or empty position id fails.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = MMAdError.checkPositionId(positionId);
        if (error != null) {
            listener.onBannerAdLoadError(error);
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(context, config)));
        }
    }
}
