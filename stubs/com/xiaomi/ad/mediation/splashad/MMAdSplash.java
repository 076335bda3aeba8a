/* Stand-in for the Xiaomi MiMo ad-mediation SDK's splash ad: a blank view in the splash container, shown, then dismissed. */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final Context context;
    private final String positionId;

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdSkip();
    }

    public MMAdSplash(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    /**
     * Adds only a blank view and fires show then dismiss at once, whereas the real SDK displays an
     * ad.
     */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = MMAdError.checkPositionId(positionId);
        if (error != null) {
            listener.onError(error);
            return;
        }
        config.getSplashContainer().addView(new View(context));
        listener.onAdShow();
        listener.onAdDismissed();
    }
}
