/*
 * Checks the launch screen: it shows the app name, the logo and one splash ad view, starts the
 * activity named by the stored mainGame_Activity value and finishes itself. An empty splash id
 * leaves the ad container empty but still moves on, and an unknown class name starts nothing yet
 * still finishes.
 */
package com.galnovex.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.SdkTestBase;
import com.galnovex.util.SPUtil;
import com.sytavik.wdqmnd.mi.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends SdkTestBase {

    @Test
    public void splashShowsTheAppThenStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.app_name), ((TextView) splash.findViewById(R.id.appnam_xm)).getText().toString());
        assertNotNull(splash.findViewById(R.id.logoImg_xm).getBackground());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container_xm)).getChildCount());
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emptySplashIdStillGoesOn() {
        // Set before building the activity so that the splash sees the empty id.
        ChggManager.SPLASH_POS_ID = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container_xm)).getChildCount());
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingGameActivityEndsTheSplash() {
        // Overwrites the class name stored at the application's start, before the splash reads it.
        SPUtil.putValue(RuntimeEnvironment.getApplication(), "mainGame_Activity", "com.example.NoSuchActivity");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No activity is started for a class that cannot be found.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
