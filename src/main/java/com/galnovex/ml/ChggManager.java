/*
 * Bridges the com.xiaomi ad mediation SDK to MchGGinterface. appInit must run first: it keeps the
 * application context and reads the app and ad slot ids from string resources. init then starts
 * the SDK, and activityInit records the activity and screen shape that the show methods rely on.
 * Each show method hops to the UI thread through the stored activity, builds a fresh SDK ad
 * object, loads it, shows the loaded ad and forwards its events to an AdCallback. Timestamp fields
 * throttle repeat calls, and listener fields send events to the most recent caller.
 */
package com.galnovex.ml;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galnovex.iukyl.AdCallback;
import com.galnovex.iukyl.MchGGinterface;
import com.galnovex.util.SPUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;

public class ChggManager implements MchGGinterface {

    /**
     * Set by every constructor call, so getInstance returns the most recently built manager, not
     * only one it created itself.
     */
    public static ChggManager instance;
    static boolean initOnce = false;
    /**
     * The Activity from activityInit; every show method casts it to Activity, so it must be set
     * before any ad is requested.
     */
    Context context;
    /**
     * Screen size is captured only in activityInit; nothing shown here refreshes it after
     * rotation.
     */
    int screenWidth;
    int screenHeight;
    /**
     * 0 for portrait and 1 for landscape; a square screen counts as landscape.
     */
    int screenOrientation;
    /**
     * Application context from appInit; getResId and init read from it.
     */
    Context appcon;

    public ChggManager() {
        instance = this;

    }

    /**
     * Lazily creates a manager when none exists; otherwise returns whichever one was built last.
     */
    public static ChggManager getInstance() {
        if (instance == null) {
            instance = new ChggManager();
        }
        return instance;
    }

    /**
     * Looks up a resource id by name in the app's own package, so appInit must have set appcon. An
     * unknown name yields 0, which makes the caller's getString throw Resources.NotFoundException.
     */
    public int getResId(String name, String defType) {
        return appcon.getResources().getIdentifier(name, defType, appcon.getPackageName());
    }


    /**
     * The lifecycle hooks below are no-ops; all ad work happens inside the show methods.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntentInvoked(Intent intentn) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Reads the app label from the package manager and returns it as text. Returns null when
     * context is null or when any Throwable is thrown; a Throwable is logged first.
     */
    public static String getAppName(final Context context) {
        if (context == null) {
            return null;
        }
        try {
            final PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
        } catch (final Throwable t) {
            Log.i("=", "getAppName >> e:" + t.toString());
        }
        return null;
    }

    //初始化配置
    @Override
    public void appInit(Application context) {
        // Stored before any lookup below, since getResId reads from appcon.
        appcon = context;
        System.out.println("===初始化===");
        // Each id comes from a string resource of the same name; a missing one throws and stops
        // the rest of setup.
        APPID = context.getResources().getString(getResId("APPID", "string"));

        InsertADID = context.getResources().getString(getResId("InsertADID", "string"));
        BannerID = context.getResources().getString(getResId("BannerID", "string"));
        VIDEO_POS_ID = context.getResources().getString(getResId("VIDEO_POS_ID", "string"));
        SPLASH_POS_ID = context.getResources().getString(getResId("SPLASH_POS_ID", "string"));
        // Parsed as a decimal integer, e.g. "80" becomes 80, later read as a percent of screen
        // height; a non-numeric string throws NumberFormatException.
        BannerAD_Y = Integer.valueOf(context.getResources().getString(getResId("BannerAD_Y", "string")));
        // These three stored flags are reset to false on every appInit, clearing whatever an
        // earlier run left in them.
        SPUtil.putValue(context, "xmqd", false);
        SPUtil.putValue(context, "xmad", false);
        SPUtil.putValue(context, "rpac", false);
        System.out.println("==APPID====" + APPID);
        System.out.println("==InsertADID====" + InsertADID);
        System.out.println("==SPLASH_POS_ID====" + SPLASH_POS_ID);
        System.out.println("==VIDEO_POS_ID====" + VIDEO_POS_ID);
        System.out.println("==BannerID====" + BannerID);

    }

    public static boolean hasInitOver = false;

    /**
     * APPID and SPLASH_POS_ID are static, so a second manager instance shares them; the other ids
     * belong to each instance.
     */
    public static String APPID = "";
    public String InsertADID;

    public String BannerID = "";
    public String VIDEO_POS_ID = "";
    public static String SPLASH_POS_ID = "";


    /**
     * Banner offset from the top as a percent of screen height; 0 keeps the banner at the top
     * edge.
     */
    public int BannerAD_Y = 0;

    /**
     * Starts the mediation SDK with appcon and APPID, so it must follow appInit. The app name is
     * read from the activity field, which stays null until activityInit runs; in that case
     * getAppName passes null. The callback only logs success or the failure; no caller waits on
     * it.
     */
    public void init() {
        System.out.println("=====init===");
        MiMoNewSdk.init(appcon, APPID, getAppName(context), new MIMOAdSdkConfig.Builder()
                        .setDebug(false) //开启debug，非正式上线前可开启
                        .setStaging(false) //如果需要灰度包测试，可开启
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        Log.d(TAG, "mediation config init failed");
                    }
                });
    }

    /**
     * Keeps the activity for all later ad calls and captures its display size. Example: 1080 wide
     * by 1920 high gives portrait (0); 1920 by 1080 gives landscape (1).
     */
    @Override
    public void activityInit(Activity context) {
        this.context = context;
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        // 0为竖屏, 1为横屏
        if (screenHeight > screenWidth) {
            screenOrientation = 0;

        } else {
            screenOrientation = 1;

        }
    }


    /**
     * Compared with the current time to allow at most one banner request per 60 seconds.
     */
    long lastBannerTime;
    /**
     * View added to the activity's content; it is detached from its parent before each new banner
     * is built.
     */
    FrameLayout bannerContainer;
    /**
     * SDK loader for the current banner request; replaced on every call.
     */
    MMAdBanner mBannerAd;
    /**
     * First ad from the last successful load; destroyed before the next banner is built.
     */
    MMBannerAd mBannerAd_ad;


    @Override
    public void showBanner(AdCallback listener) {
        // Stored on the shared field, so events from a banner that is still showing go to this
        // newest listener.
        bannerListener = listener;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Returns with no callback when less than 60000 ms have passed since
                // lastBannerTime.
                if (System.currentTimeMillis() - lastBannerTime < 60000) {
                    System.out.println("hengfu time shaoyu 60");
                    return;
                }

                // Detaching the old container and destroying the old ad first keeps a single
                // banner view on screen.
                if (bannerContainer != null) {
                    ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                }
                if (mBannerAd_ad != null) {
                    mBannerAd_ad.destroy();
                }
                //创建bannerContainer
                FrameLayout.LayoutParams vlp;
                // Current display size sets this banner's box; the margins below use the sizes
                // captured in activityInit.
                int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
                int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                bannerContainer = new FrameLayout(context);
                if (screenOrientation == 0) {//竖屏
                    // Portrait: full width, with the height left to the ad content.
                    vlp = new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    // Landscape: three fifths of the width, one seventh of the height, and a left
                    // margin of one fifth, which centres the box when the screen size is
                    // unchanged. Example: 1920 by 1080 gives a 1152 by 154 box at left margin 384.
                    vlp = new FrameLayout.LayoutParams(w * 3 / 5, height / 7);
                    vlp.leftMargin = screenWidth * 5 / 25;
                    bannerContainer.setLayoutParams(vlp);
                }
                // Gravity is TOP in both branches; a nonzero BannerAD_Y only adds a top margin
                // measured from that edge.
                vlp.gravity = Gravity.TOP;
                if (BannerAD_Y == 0) {
                    vlp.gravity = Gravity.TOP;
                } else {
                    // Integer percent of screenHeight, e.g. BannerAD_Y 80 on a 1920-high screen
                    // gives topMargin 1536.
                    vlp.topMargin = BannerAD_Y * screenHeight / 100;
                }
                System.out.println("BannerAD_Y：" + BannerAD_Y);
                System.out.println("vlp.topMargin：" + vlp.topMargin);
                ((Activity) context).addContentView(bannerContainer, vlp);

                // The container is attached before loading because the config hands it to the SDK
                // to render into. Any exception while creating or loading is swallowed: the empty
                // container stays on screen and no callback fires.
                try {

                    mBannerAd = new MMAdBanner(context, BannerID);

                    mBannerAd.onCreate(); //按照广告生命周期来

                    // Image and view sizes are fixed pixel values, not derived from the screen.
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true; // 是否支持deeplink能力, 如果为true, 点击时直接打开deeplink链接
                    adConfig.imageWidth = 640;
                    adConfig.imageHeight = 320;
                    adConfig.viewWidth = 600;
                    adConfig.viewHeight = 120;
                    adConfig.setBannerContainer(bannerContainer); // 设置banner的布局
                    adConfig.setBannerActivity((Activity) context);
                    mBannerAd.load(adConfig, new MMAdBanner.BannerAdListener() { // 监听广告加载回调
                        @Override
                        public void onBannerAdLoaded(List<MMBannerAd> list) {  //广告加载成功回调
                            // Only the first ad in the list is shown; a null or empty list
                            // produces no callback at all.
                            if (list != null && list.size() > 0) {

                                mBannerAd_ad = list.get(0);
                                // Render failure maps to onFailed with an empty message, show to
                                // onGgShow, dismiss to onClose(false) and click to onClick.
                                mBannerAd_ad.show(new MMBannerAd.AdBannerActionListener() { //事件监听
                                    @Override
                                    public void onAdRenderFail(int i, String s) {
                                        if (bannerListener != null) {
                                            bannerListener.onFailed("");
                                        }
                                        debugLog("=====MMAdError==show=" + i + "," + s);
                                    }

                                    @Override
                                    public void onAdShow() {//展示事件
                                        if (bannerListener != null) {
                                            bannerListener.onGgShow();
                                        }
                                    }

                                    @Override
                                    public void onAdDismissed() {//取消事件
                                        if (bannerListener != null) {
                                            bannerListener.onClose(false);
                                        }
                                    }

                                    @Override
                                    public void onAdClicked() {//点击事件
                                        if (bannerListener != null) {
                                            bannerListener.onClick();
                                        }
                                    }
                                });
                            }
                        }

                        // Load failure reports onFailed with an empty message and logs the SDK
                        // code and text through debugLog.
                        @Override
                        public void onBannerAdLoadError(MMAdError mmAdError) {
                            if (bannerListener != null) {
                                bannerListener.onFailed("");
                            }
                            debugLog("=====MMAdError===" + mmAdError.errorCode + "," + mmAdError.errorMessage);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Log tags: TG for interstitial loading, TAG for SDK init results.
     */
    String TG = "OPPOADManager";
    String TAG = "XMAD";

    /**
     * Both listener fields are overwritten by each matching show call, so they point at the latest
     * caller.
     */
    AdCallback bannerListener;
    AdCallback interstitialListener;
    /**
     * Interstitial loader, replaced on every request.
     */
    private MMAdFullScreenInterstitial mAdWorker;
    /**
     * Set whenever an interstitial request passes the gate, even if its load later fails.
     */
    long lastInterstitialTime;

    //插屏广告

    @Override
    public void showInterstitial(AdCallback listener) {
        // Stores the listener and applies the gate, then loads and shows a new full-screen
        // interstitial on the UI thread.
        interstitialListener = listener;
        System.out.println("xm_ad_insertPosId:" + InsertADID);
        // The 60-second gate applies only when getGGType() returns 1; any other value lets every
        // call through. Example: with type 1, calls at 0 s and 30 s log an elapsed 30 seconds, and
        // the second call is skipped.
        if (ChggTakeValueDeal.getInstance().getGGType() == 1) {
            if (System.currentTimeMillis() - lastInterstitialTime < 60000) {
                debugLog("插屏时间间隔剩余：" + (System.currentTimeMillis() - lastInterstitialTime) / 1000 + "秒");
                return;
            }
        }
        // Stamped before loading, so a request that fails still starts the next 60-second window.
        lastInterstitialTime = System.currentTimeMillis();


        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("zx---2");
                Log.i(TG, "++++++++++++++++loadInsertAd++id+" + InsertADID);
                // A fresh worker is made per request; no earlier worker is reused.
                mAdWorker = new MMAdFullScreenInterstitial(context, InsertADID);
                mAdWorker.onCreate();
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.setInsertActivity((Activity) context);

                // Load failure is only logged; the listener hears nothing, while banner and reward
                // video call onFailed in this case.
                mAdWorker.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                    @Override
                    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                        // The listener is attached before showAd so that events from this show
                        // reach it.
                        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                            @Override
                            public void onAdClicked(MMFullScreenInterstitialAd ad) {//回调广告被点击的事件
                                if (interstitialListener != null) {
                                    interstitialListener.onClick();
                                }
                            }

                            @Override
                            public void onAdClosed(MMFullScreenInterstitialAd ad) {//回调广告关闭的事件

                                if (interstitialListener != null) {
                                    interstitialListener.onClose(false);
                                }
                            }

                            @Override
                            public void onAdShown(MMFullScreenInterstitialAd ad) {//回调广告展示的事件

                                if (interstitialListener != null) {
                                    interstitialListener.onGgShow();
                                }

                            }

                            @Override
                            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {//回调视频播放完成事件
                                // Video completion is reported as onCompleteAward, even for an
                                // interstitial.
                                if (interstitialListener != null) {
                                    interstitialListener.onCompleteAward();
                                }
                            }

                            // Skip and render failure never reach the listener; render failure is
                            // only logged.
                            @Override
                            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) { //回调视频跳过事件

                            }

                            @Override
                            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int i, String s) { //广告渲染失败回调

                                debugLog("==onAdRenderFail===" + i + "," + s);
                            }
                        });

                        //展示加载成功的广告
                        ad.showAd((Activity) context);
                    }

                    @Override
                    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) { //广告加载失败回调

                        debugLog("==MMAdError===" + mmAdError.errorCode + "," + mmAdError.errorMessage);
                    }
                });
            }
        });

    }

    /**
     * Shows the message as a short Toast on the stored activity when getGDOpen() returns 1,
     * otherwise prints it, so the Toast path needs activityInit to have run.
     */
    void debugLog(String str) {
        if (ChggTakeValueDeal.getInstance().getGDOpen() == 1) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        } else {
            System.out.println(str);
        }
    }

    /**
     * Reward video loader, replaced on every request.
     */
    private MMAdRewardVideo adWorker;
    /**
     * Stamped before loading, so two taps in quick succession produce one request.
     */
    long lastVideoTime;
    /**
     * Shared completion flag: cleared when an ad is shown, set when playback completes, and passed
     * to onClose as the finished flag.
     */
    boolean videoFinished;

    //视频广告
    @Override
    public void showRewardVideo(final AdCallback listener) {
        // A call within 5000 ms of the previous accepted call returns with no callback. Example: a
        // call at 3 s after one at 0 s is dropped.
        if (System.currentTimeMillis() - lastVideoTime < 5000) {
            System.out.println("video time not count");
            return;
        }
        lastVideoTime = System.currentTimeMillis();
        System.out.println("VIDEO_POS_ID:" + VIDEO_POS_ID);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("VIDEO_POS_ID:" + VIDEO_POS_ID);
                // Unlike the banner and interstitial, events go to the listener captured for this
                // call, not to a shared field.
                adWorker = new MMAdRewardVideo(context, VIDEO_POS_ID);

                adWorker.onCreate();

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageWidth = 1080;
                adConfig.imageHeight = 1920;
                // Reward amount, currency name and user id are fixed values sent with every
                // request.
                adConfig.rewardCount = 5; //激励视频奖励的金币数
                adConfig.rewardName = "金币"; //激励视频奖励的币种名称
                adConfig.userId = "test1234"; //游戏用户id
                adConfig.setRewardVideoActivity((Activity) context);

                // Horizontal video when the screen is wider than tall, vertical otherwise, so a
                // square screen gets vertical here although activityInit marks it landscape.
                if (screenWidth > screenHeight) {//宽比高大
                    adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                } else {
                    adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                }

                /**
                 * MMAdRewardVideo.load需传入MMAdConfig对象和MMAdRewardVideo事件的监听. MMAdConfig对象中设置了广告的宽高和有关user的奖励信息.
                 * adConfig.userId 广告提供方平台的user标识
                 * adConfig.rewardCount 激励视频奖励的数量
                 * adConfig.rewardName 激励视频奖励的币种名称
                 */
                adWorker.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) { //激励视频广告加载成功回调


                        ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                            /**
                             * 广告展示成功
                             */
                            @Override
                            public void onAdShown(MMRewardVideoAd ad) {
                                if (listener != null) {
                                    listener.onGgShow();
                                }
                                System.out.println("========onAdShown======");
                                // Reset on each show so that a completion from a previous ad does
                                // not carry over.
                                videoFinished = false;

                            }

                            /**
                             * 广告被点击
                             */
                            @Override
                            public void onAdClicked(MMRewardVideoAd ad) {
                                if (listener != null) {
                                    listener.onClick();
                                }
                            }

                            /**
                             * 广告错误
                             */
                            @Override
                            public void onAdError(MMRewardVideoAd ad, MMAdError mmAdError) {
                                debugLog("==MMAdError===" + mmAdError.errorCode + "," + mmAdError.errorMessage);

                                if (listener != null) {
                                    listener.onFailed("");
                                }
                            }

                            /**
                             * 广告播放完成
                             */
                            @Override
                            public void onAdVideoComplete(MMRewardVideoAd ad) {
                                System.out.println("========onAdVideoComplete========");
                                // Set before onCompleteAward so the onClose that follows reports
                                // true.
                                videoFinished = true;
                                if (listener != null) {
                                    listener.onCompleteAward();
                                }

                            }

                            /**
                             * 广告被关闭
                             */
                            @Override
                            public void onAdClosed(MMRewardVideoAd ad) {
                                // Reports true only if onAdVideoComplete ran after this ad was
                                // shown.
                                if (listener != null) {
                                    listener.onClose(videoFinished);
                                }
                                System.out.println("========onAdClosed========");

                            }

                            /**
                             * 广告被跳过
                             */
                            @Override
                            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                                // A skip also ends the ad through onClose, passing false unless
                                // completion has already fired.
                                System.out.println("========onAdVideoSkipped========");
                                if (listener != null) {
                                    listener.onClose(videoFinished);
                                }
                            }

                            /**
                             * 广告奖励
                             */
                            @Override
                            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                                // The SDK reward event is only logged; the reward is signalled
                                // through onCompleteAward instead.
                                System.out.println("========onAdReward========");

                            }
                        });

                        //展示加载成功的广告
                        ad.showAd((Activity) context);

                    }

                    /**
                     * 激励视频广告加载失败
                     */
                    @Override
                    public void onRewardVideoAdLoadError(MMAdError adError) {
                        // Load failure is logged and reported as onFailed with an empty message.
                        debugLog("==MMAdError===" + adError.errorCode + "," + adError.errorMessage);
                        if (listener != null) {
                            listener.onFailed("");
                        }
                    }
                });
            }

        });

    }


    /**
     * Splash preload is a no-op, and isSpingReady always returns true, so a caller never waits on
     * a splash.
     */
    @Override
    public void preloadSping() {

    }


    @Override
    public boolean isSpingReady() {
        return true;

    }
}
