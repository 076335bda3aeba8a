/*
 * Singleton entry point between the game and two backends, a channel and an ad manager. appInit
 * reads the config.txt asset, keeps umChannel, stores the mainGame_Activity class name through
 * SPUtil, and then forwards to the channel and then the ad manager. activityInit binds McUIManager
 * to the activity. It then runs both backends' activityInit at once if agreement was stored
 * earlier, or only after the player accepts AgreementDialog; refusing finishes the activity and
 * kills the process. Payment, exit, query and more go to the channel only, ad calls go to the ad
 * manager only, and each lifecycle call goes to the channel first, then the ad manager.
 */
package com.galnovex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.galnovex.iukyl.AdCallback;
import com.galnovex.iukyl.ChannelInterface;
import com.galnovex.iukyl.ChotInterface;
import com.galnovex.iukyl.ExitListener;
import com.galnovex.iukyl.MchGGinterface;
import com.galnovex.iukyl.PayListener;
import com.galnovex.ml.ChggManager;
import com.galnovex.pbtqobrc.AgreementDialog;
import com.galnovex.pbtqobrc.WebAgreementDialog;
import com.galnovex.pbtqobrc.XMChannel;
import com.galnovex.util.ExitUtil;
import com.galnovex.util.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class McSdkManager implements ChotInterface {
    /**
     * Public so a fresh manager can be forced by setting it to null; getInstance then builds a new
     * one on its next call.
     */
    public static McSdkManager instance;
    public String umChannel = "";
    /**
     * Both backends are fetched once, when the manager is built, so a manager keeps the backend
     * objects that existed at that moment even if their own singletons are replaced later.
     */
    ChannelInterface channel = XMChannel.getInstance();
    MchGGinterface chgg = ChggManager.getInstance();

    public static McSdkManager getInstance() {
        if (instance == null) {
            instance = new McSdkManager();
        }
        return instance;
    }

    //读取config.txt配置
    @Override
    public void appInit(Application context) {
        // A missing or unreadable file comes back as an empty string, which makes both lookups
        // below return empty values instead of failing.
        String configStr = getAssetFile(context, "config.txt");
        umChannel = getStr(configStr, "umChannel", "<string>", "</string>");
        // The splash screen starts the activity whose class name is stored here.
        SPUtil.putValue(context, "mainGame_Activity", getStr(configStr, "mainGame_Activity", "<string>", "</string>"));
        System.out.println("==umChannel==" + umChannel);
        channel.appInit(context);
        chgg.appInit(context);
    }

    //隐私协议同意后才初始化渠道和广告
    @Override
    public void activityInit(final Activity context) {
        McUIManager.getInstance().init(context);
        // Compared as text with a default of false, so only a stored true skips the dialog; the
        // positive button below writes that value.
        if ("true".equals(SPUtil.getValue(context, "agreeYszc", "false"))) {
            agreeInit(context);
            return;
        }
        // Declared final because the anonymous listener dismisses this same dialog.
        final AgreementDialog dialog = new AgreementDialog(context);
        dialog.setOnClickBottomListener(new AgreementDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // Saved before agreeInit, so a later activityInit on any activity goes straight to
                // agreeInit without showing the dialog.
                SPUtil.putValue(context, "agreeYszc", true);
                agreeInit(context);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                // The activity is finished first, then the whole process is killed through
                // ExitUtil.
                context.finish();
                ExitUtil.getInstance().exit();
            }
        });
        dialog.show();
    }

    /**
     * Reached either directly for a remembered agreement or from the positive button; the channel
     * is started before the ad manager.
     */
    void agreeInit(Activity context) {
        channel.activityInit(context);
        chgg.activityInit(context);
    }

    //隐私政策
    public void ysxy(Context context) {
        showWebAgreement(context, 0);
    }

    //用户协议
    public void yhxy(Context context) {
        showWebAgreement(context, 1);
    }

    /**
     * texttype selects the page: 0 comes from ysxy and 1 from yhxy. The dialog's only button
     * closes it.
     */
    void showWebAgreement(Context context, int texttype) {
        final WebAgreementDialog dialog = new WebAgreementDialog(context, texttype);
        dialog.setOnClickBottomListener(new WebAgreementDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the asset in 1024-byte chunks until read returns -1 and decodes the bytes as UTF-8;
     * any exception, such as a missing asset, is printed and turned into an empty string.
     */
    public String getAssetFile(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //取key后面startTag和endTag之间的值
    public String getStr(String src, String key, String startTag, String endTag) {
        // The key is matched as a plain substring at its first occurrence anywhere, and the tags
        // are searched only after it. For "a<string>1</string>\nb<string>2</string>" with key b,
        // index is 20, start is 21 and end is 30, so substring(29, 30) gives 2.
        int index = src.indexOf(key);
        if (index == -1) {
            return "";
        }
        int start = src.indexOf(startTag, index);
        // A missing start tag skips the end search, and either tag missing yields an empty string,
        // so "b 2" with key b returns empty.
        int end = start == -1 ? -1 : src.indexOf(endTag, start);
        if (end == -1) {
            return "";
        }
        return src.substring(start + startTag.length(), end);
    }

    /**
     * More, payment, exit and order queries are handled by the channel alone.
     */
    @Override
    public void more() {
        channel.more();
    }

    @Override
    public void mcpay(int num, float payvalue, String orderno, PayListener listener) {
        channel.mcpay(num, payvalue, orderno, listener);
    }

    @Override
    public void exit(ExitListener listener) {
        channel.exit(listener);
    }

    @Override
    public void doQuery(PayListener listener) {
        channel.doQuery(listener);
    }

    /**
     * Banner, interstitial, reward video, preloadSping and isSpingReady go to the ad manager
     * alone.
     */
    @Override
    public void showBanner(AdCallback listener) {
        chgg.showBanner(listener);
    }

    @Override
    public void showInterstitial(AdCallback listener) {
        chgg.showInterstitial(listener);
    }

    @Override
    public void showRewardVideo(AdCallback listener) {
        chgg.showRewardVideo(listener);
    }

    @Override
    public void preloadSping() {
        chgg.preloadSping();
    }

    @Override
    public boolean isSpingReady() {
        return chgg.isSpingReady();
    }

    /**
     * Every lifecycle forward below calls the channel before the ad manager.
     */
    @Override
    public void onDestroy() {
        channel.onDestroy();
        chgg.onDestroy();
    }

    @Override
    public void onStart() {
        channel.onStart();
        chgg.onStart();
    }

    @Override
    public void onResume() {
        channel.onResume();
        chgg.onResume();
    }

    @Override
    public void onPause() {
        channel.onPause();
        chgg.onPause();
    }

    @Override
    public void onStop() {
        channel.onStop();
        chgg.onStop();
    }

    @Override
    public void onRestart() {
        channel.onRestart();
        chgg.onRestart();
    }

    @Override
    public void onNewIntentInvoked(Intent intentn) {
        channel.onNewIntentInvoked(intentn);
        chgg.onNewIntentInvoked(intentn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(requestCode, resultCode, data);
        chgg.onActivityResult(requestCode, resultCode, data);
    }
}
