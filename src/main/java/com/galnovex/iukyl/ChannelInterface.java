/*
 * Contract for a channel SDK: application and activity setup, paying an order through PayListener,
 * exit through ExitListener, and a payment query.
 */
package com.galnovex.iukyl;

import android.app.Activity;
import android.app.Application;

public interface ChannelInterface extends BSDKinterface {
    public void appInit(Application context);

    public void activityInit(Activity context);
    public void more();
    public void mcpay(int num,float payvalue, String orderno, PayListener listener);
    public void exit(ExitListener listener);
    public void doQuery(PayListener listener);

}
