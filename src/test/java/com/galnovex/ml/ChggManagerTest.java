/*
 * Drives the ad manager through McSdkManager after the player has agreed, recording each
 * AdCallback call as a string so the order and count of callbacks can be compared.
 */
package com.galnovex.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.galnovex.McSdkManager;
import com.galnovex.SdkTestBase;
import com.galnovex.iukyl.AdCallback;
import com.galnovex.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ChggManagerTest extends SdkTestBase {
    final List<String> calls = new ArrayList<>();
    final AdCallback callback = new AdCallback() {
        public void onGgShow() { calls.add("show"); }
        public void onClick() { calls.add("click"); }
        public void onClose(boolean isFinish) { calls.add("close:" + isFinish); }
        public void onFailed(String msg) { calls.add("failed"); }
        public void onCompleteAward() { calls.add("award"); }
    };

    @Test
    public void rewardVideoReachesItsCallbacksFiveSecondsApart() {
        startAndAgree();
        McSdkManager.getInstance().showRewardVideo(callback);
        assertEquals(List.of("show", "award", "close:true"), calls);
        McSdkManager.getInstance().showRewardVideo(callback);
        assertEquals(3, calls.size());
        // Moves the last show time five seconds back instead of waiting, so the next request is
        // allowed and then fails on the emptied position id.
        ChggManager.getInstance().lastVideoTime -= 5000;
        ChggManager.getInstance().VIDEO_POS_ID = "";
        McSdkManager.getInstance().showRewardVideo(callback);
        assertEquals("failed", calls.get(3));
    }

    @Test
    public void interstitialReachesItsCallbacks() {
        startAndAgree();
        McSdkManager.getInstance().showInterstitial(callback);
        McSdkManager.getInstance().showInterstitial(callback);
        // With no stored flags, two back-to-back interstitials both run fully and close with
        // false.
        assertEquals(List.of("show", "award", "close:false", "show", "award", "close:false"), calls);
    }

    @Test
    public void bannerSitsAtItsHeightPercent() {
        Activity game = startAndAgree();
        // A percentage of the display height: 20 on an 800-pixel display gives a top margin of
        // 160, with integer division.
        ChggManager.getInstance().BannerAD_Y = 20;
        McSdkManager.getInstance().showBanner(callback);
        assertEquals(List.of("show"), calls);
        FrameLayout banner = ChggManager.getInstance().bannerContainer;
        assertEquals(1, banner.getChildCount());
        int height = game.getWindowManager().getDefaultDisplay().getHeight();
        assertEquals(20 * height / 100, ((FrameLayout.LayoutParams) banner.getLayoutParams()).topMargin);

        // With an empty id, the banner reports failed and its container is emptied and detached.
        ChggManager.getInstance().BannerID = "";
        McSdkManager.getInstance().showBanner(callback);
        assertEquals(List.of("show", "failed"), calls);
        assertNull(banner.getParent());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void realNumFlagsSpaceInterstitialsAndToastErrors() {
        // Stored before startAndAgree. With this value both flags read 1, the second of two
        // back-to-back interstitials produces no callbacks, and ad errors appear as a toast.
        SPUtil.putValue(RuntimeEnvironment.getApplication(), "realNum", "12GD1GG1");
        startAndAgree();
        assertEquals(1, ChggTakeValueDeal.getInstance().getGDOpen());
        assertEquals(1, ChggTakeValueDeal.getInstance().getGGType());
        McSdkManager.getInstance().showInterstitial(callback);
        McSdkManager.getInstance().showInterstitial(callback);
        assertEquals(List.of("show", "award", "close:false"), calls);

        ChggManager.getInstance().VIDEO_POS_ID = "";
        McSdkManager.getInstance().showRewardVideo(callback);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("==MMAdError==="));
    }
}
