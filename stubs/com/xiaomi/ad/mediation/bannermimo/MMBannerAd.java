/* Stand-in for the Xiaomi MiMo ad-mediation SDK's banner ad: shows a blank view in the banner container. */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final Context context;
    private final MMAdConfig config;

    public interface AdBannerActionListener {
        void onAdRenderFail(int code, String message);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }

    MMBannerAd(Context context, MMAdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        config.getBannerContainer().addView(new View(context));
        listener.onAdShow();
    }

    public void destroy() {
        config.getBannerContainer().removeAllViews();
    }
}
