/*
 * Shows a splash screen with the app's icon and name, loads a splash ad into a container, then
 * moves on to a game activity whose class name is read from saved preferences. The ad listener's
 * error, dismiss and skip callbacks all lead to nextAct, which starts that activity when its class
 * resolved and finishes this one either way. While the ad container is visible, the back key is
 * swallowed so the user cannot leave the splash early.
 */
package com.galnovex.ml;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.util.AppUtils;
import com.galnovex.util.SPUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.sytavik.wdqmnd.mi.R;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private MMAdSplash mWorker;

	private ViewGroup mContainer;

	private boolean mCanJump = false;
	boolean canJump;
	int timeout = 1000;
	/**
	 * Resolved once in onCreate from the stored class name. It stays null if the lookup fails, and
	 * then nextAct only finishes this activity.
	 */
	Class actClass;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_xm);
		ChggTakeValueDeal.getInstance().init(this);
		ChggManager.getInstance().init();
		ImageView iv = this.findViewById(R.id.logoImg_xm);
		iv.setBackground(AppUtils.getBitmap(SplashActivity.this));
		TextView tv = this.findViewById(R.id.appnam_xm);
		tv.setText(AppUtils.getAppName(SplashActivity.this));

		Log.d(TAG, "onCreate");
		System.out.println("SoppoplashActivity oncreate");
		try {
			// With no stored value, s is null and Class.forName throws. The catch keeps actClass
			// null, so the splash still closes later instead of crashing here.
			String s = SPUtil.getValue(this, "mainGame_Activity", null);
			actClass = Class.forName(s);
			System.out.println("==actClass==" + actClass);
		}catch (Exception e){
			e.printStackTrace();
		}

		mContainer = findViewById(R.id.splash_container_xm);
		mWorker = new MMAdSplash(this, ChggManager.SPLASH_POS_ID);
		// The worker's onCreate is called before load, so it is set up before any ad request.
		mWorker.onCreate();

		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;
		adConfig.imageHeight = 1920;
		adConfig.imageWidth = 1080;
		adConfig.splashAdTimeOut = timeout;

		// The ad is drawn into mContainer inside this activity, which is also the view the
		// back-key check inspects.
		adConfig.setSplashActivity(SplashActivity.this);
		adConfig.setSplashContainer(mContainer);
		adConfig.sloganColor = android.R.color.black;

		// Only three of the five callbacks move on: error, dismissal and skip. Show and click do
		// nothing, so leaving the splash waits for one of those three.
		mWorker.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
			@Override
			public void onError(MMAdError mmAdError) {
				System.out.println("====MMAdError=====splah=====" + mmAdError.errorCode + "," + mmAdError.errorMessage);
				nextAct();
			}

			@Override
			public void onAdShow() {

			}

			@Override
			public void onAdDismissed() {
				nextAct();
			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdSkip() {
				nextAct();
			}
		});
	}
	/**
	 * May start the target activity, then always finishes. A missing target therefore just closes
	 * the splash instead of leaving it open.
	 */
	public void  nextAct(){
		if (actClass != null) {
			Intent intent = new Intent(this, actClass);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		canJump = false;

	}

	@Override
	protected void onPause() {
		super.onPause();
		canJump = true;

	}


	// Swallow the back key while the splash container is visible
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			ViewGroup container = findViewById(R.id.splash_container_xm);
			if (container.getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		// Back presses once the container is hidden, and all other keys, go through normal
		// dispatch.
		return super.dispatchKeyEvent(event);
	}
}
