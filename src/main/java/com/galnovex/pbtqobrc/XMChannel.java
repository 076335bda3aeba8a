/*
 * Connects the game's generic channel interface to the MiCommplatform game SDK, covering SDK
 * setup, forced login, payment and exit. appInit must run first: it reads the app ID, key and TID
 * from string resources and starts SDK initialisation. activityInit then keeps the activity and
 * starts login one second later. A failed login shows a dialog that either retries or kills the
 * process. Login, payment and exit share instance fields (actContext, session, payListener, payId,
 * ispaying), so one object handles them all.
 */
package com.galnovex.pbtqobrc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.galnovex.iukyl.ChannelInterface;
import com.galnovex.iukyl.ExitListener;
import com.galnovex.iukyl.PayListener;
import com.galnovex.util.ExitUtil;
import com.galnovex.util.SPUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;
import java.util.UUID;

/**
 * Every ChannelInterface call that uses actContext casts it to Activity, so activityInit must have
 * run before login, dialogtip, mcpay or exit are called.
 */
public class XMChannel implements ChannelInterface {
    private static final String TAG = "XMSDK";
    /**
     * Empty until appInit replaces it with the XM_APPID string resource.
     */
    public String AppID = "";
    public String AppKey = "";
    private String TID;
    private Context appContext;
    Context actContext;
    /**
     * Set to true by the SDK's finishInitProcess callback and back to false by onMiSplashEnd.
     */
    public boolean initOver;
    /**
     * True from the start of mcpay until the SDK reports a result; onResume reads it to detect a
     * payment that is still open.
     */
    boolean ispaying;
    /**
     * Non-null only after a login callback with code 0; exit uses it to choose between the SDK
     * exit flow and a direct exit.
     */
    String session;
    /**
     * Holds the most recently constructed object, because the constructor writes it too, not only
     * getInstance.
     */
    public static XMChannel instance;
    PayListener queryListener, payListener;
    public static MiAppInfo appInfo;
    public static boolean miSplashEnd = false;
    /**
     * Kept together with payListener so onResume can report the current purchase without its
     * callback.
     */
    int payId;

    public XMChannel() {
        // A second "new XMChannel()" replaces the instance that getInstance returned earlier.
        instance = this;
        System.out.println("=================XMChannel=========构造===");
    }

    public static XMChannel getInstance() {
        if (instance == null) {
            instance = new XMChannel();
        }
        return instance;
    }

    @Override
    public void appInit(Application context) {
        this.appContext = context;
        // getResId returns 0 when the name is missing, and getString(0) then throws
        // Resources.NotFoundException, so all three resources must exist in the app package.
        AppID = context.getResources().getString(getResId("XM_APPID", "string"));
        AppKey = context.getResources().getString(getResId("XM_APPKEY", "string"));
        TID = context.getResources().getString(getResId("TID", "string"));
        System.out.println("AppID:" + AppID);
        System.out.println("AppKey:" + AppKey);
        System.out.println("TID:" + TID);
        // Resets both stored flags to false on every app start, before the SDK is initialised.
        SPUtil.putValue(appContext, "rpac", false);
        SPUtil.putValue(appContext, "xmad", false);
        System.out.println("===getRunningActivityName===" + getRunningActivityName());
        appInfo = new MiAppInfo();
        appInfo.setAppId(AppID);
        appInfo.setAppKey(AppKey);
        // The callback runs later, so initOver stays false until the SDK calls finishInitProcess.
        MiCommplatform.Init((Application) appContext, appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> loginMethod, int gameConfig) {
                Log.i("Demo", "Init success");
                Log.i("Demo", "Init success");
                initOver = true;
            }

            @Override
            public void onMiSplashEnd() {
                Log.i("Demo", "Init false");
                initOver = false;
            }
        });
    }

    /**
     * 获取当前运行的activit(栈顶activity)的名字
     */
    private String getRunningActivityName() {
        // Asks for at most one task; on recent Android versions getRunningTasks returns only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) appContext.getSystemService(
                Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        // Returns null when the list is empty, which the log line prints as "null".
        return tasks.isEmpty() ? null : tasks.get(0).topActivity.getClassName();
    }

    public int getResId(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }
    @Override
    public void activityInit(Activity context) {
        this.actContext = context;
        // Reports user consent to the SDK before the delayed login below.
        MiCommplatform.getInstance().onUserAgreed((Activity) actContext);
        // new Handler() binds to the calling thread's Looper, so activityInit must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logingame();
                System.out.println("start登录：,");
            }
        }, 1000);
    }
    public void logingame() {
        // Every result, from the first login or a retry, goes to loginListener.
        MiCommplatform.getInstance().miLogin((Activity) actContext, loginListener);
    }
    private OnLoginProcessListener loginListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
            System.out.print("登录：" + i + ",");
            switch (i) {
                case 0:
                    miAccountInfo.getUid();
                    // Code 0 stores the session ID; without it exit skips the SDK exit dialog.
                    session = miAccountInfo.getSessionId();
                    break;
                case -102:
                    Log.i("Demo", "loginfalse  ");
                    dialogtip();
                    break;
                case -12:
                    Log.i("Demo", "login cancel  ");
                    dialogtip();
                    break;
                case -18006:
                    // 操作正在进行
                    break;
                // Any code not listed, like -102 and -12, opens the blocking login dialog, so the
                // only ways forward are a successful login or quitting.
                default:
                    Log.i("Demo", "login false  ");
                    dialogtip();
                    break;
            }
        }
    };
    public void dialogtip() {
        ((Activity) actContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(actContext);
                // Not cancelable, so Back or an outside tap cannot dismiss it and the player must
                // pick one of the two buttons.
                builder.setCancelable(false);
                builder.setTitle("提示");
                builder.setMessage("未登陆无法进入游戏");
                builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A retry that fails again reaches loginListener and opens this dialog
                        // again.
                        logingame();
                    }
                });
                builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Waits 500 ms on a worker thread, then finishes the activity and kills
                        // this process, so nothing after this runs.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    ((Activity) actContext).finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                });
                AlertDialog tipDialog = builder.create();
                tipDialog.show();
            }
        });
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (actContext != null) {
            // If the activity resumes while a payment is still flagged, failure is reported for
            // the stored payId; ispaying is not cleared here, so a later SDK callback can still
            // report for the same id.
            if (ispaying) {
                if (payListener != null) {
                    payListener.onFalse(payId);
                }
            }
        }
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
    public void onNewIntentInvoked(Intent intent) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void mcpay(final int id, float price, String goodItem, final PayListener listener) {
        System.out.println("xm=========pay");
        payId = id;
        payListener = listener;
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // A new random order ID for each call, so repeated purchases of the same item never share
        // an ID.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        miBuyInfo.setCpUserInfo("cpUserInfo");
        // The cast drops the fraction, so a price of 6.9f becomes an amount of 6.
        miBuyInfo.setAmount((int) price);
        // Set before miUniPay so that an onResume during the SDK payment screen sees the open
        // payment.
        ispaying = true;
        MiCommplatform.getInstance().miUniPay((Activity) actContext, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                // Cleared before any listener call, so a later onResume will not report this
                // payment again.
                ispaying = false;
                switch (code) {
                    // Success is reported to the listener passed to this call, not through
                    // payListener.
                    case 0:
                        listener.onSuccess(id);
                        System.out.println("MI_XIAOMI_PAYMENT_SUCCESS");
                        break;
                    case -18006:
                        // 操作正在进行中
                        System.out.println("MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED");
                        break;
                    case -18004:
                    case -12:
                        // 支付取消
                        listener.onCancel(id);
                        System.out.println("MI_XIAOMI_PAYMENT_ERROR_PAY_CANCEL");
                        break;
                    case -18003:
                        // 支付失败
                        listener.onFalse(id);
                        System.out.println("MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE");
                        break;
                    case -102:
                        System.out.println("MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL");
                        listener.onFalse(id);
                        break;
                    // Every unlisted code counts as failure; only -18006 reports nothing to the
                    // listener.
                    default:
                        // 支付失败
                        listener.onFalse(id);
                        break;
                }
            }
        });
    }

    @Override
    public void more() {

    }

    //    实现退出接口方法
    @Override
    public void exit(final ExitListener listener) {
        ((Activity) actContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no login session, exit skips the SDK flow and closes at once through the
                // else branch.
                if (session != null) {
                    MiCommplatform.getInstance().miAppExit((Activity) actContext,
                            new OnExitListner() {

                                @Override
                                public void onExit(int errorCode) {
                                    Log.e("errorCode===", errorCode + "");
                                    // Only code 10001 notifies the listener and closes the game;
                                    // any other code logs it and leaves the game running.
                                    if (errorCode == 10001) {
                                        listener.onExit();
                                        ExitUtil.getInstance().exit();
                                        ((Activity) actContext).finish();
                                    }
                                }
                            });//通过SDK调用用户界面退出游戏
                } else {
                    // The listener runs before ExitUtil and before the activity is finished, the
                    // same order as the SDK branch.
                    listener.onExit();
                    ExitUtil.getInstance().exit();
                    ((Activity) actContext).finish();
                }
            }
        });
    }

    @Override
    public void doQuery(PayListener listener) {
        queryListener = listener;
    }
}
