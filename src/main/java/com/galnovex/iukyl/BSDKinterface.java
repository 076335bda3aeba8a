/*
 * Hooks named after Activity lifecycle events, plus new-intent and activity-result events, so a
 * host can forward each one.
 */
package com.galnovex.iukyl;

import android.content.Intent;

public interface BSDKinterface {
    public void onDestroy();
    public void onStart();
    public void onResume();
    public void onPause();
    public void onStop();
    public void onRestart();
    public void onNewIntentInvoked(Intent intentn);
    public void onActivityResult(int requestCode, int resultCode, Intent data);

}
