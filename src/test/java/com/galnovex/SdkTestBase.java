package com.galnovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galnovex.ml.ChggManager;
import com.galnovex.ml.ChggTakeValueDeal;
import com.galnovex.ml.SplashActivity;
import com.galnovex.pbtqobrc.XMChannel;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts the app as a device and the game do; the SDK's singletons outlive a test, so each is dropped after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    @After
    public void dropSingletons() {
        // The singletons hold the activity and SDK state. Without this, the next test would see
        // the previous test's activity and login.
        McSdkManager.instance = null;
        McUIManager.instance = null;
        XMChannel.instance = null;
        ChggManager.instance = null;
        ChggTakeValueDeal.instance = null;
    }

    /** The launcher's SplashActivity, then the game's activity that it starts. */
    protected static Activity startGame() {
        // setup() runs create, start and resume. The splash's started intent is only recorded, so
        // the game activity is built from it by hand.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
    }

    /** The game's first call; the player ticks the box and agrees; the login follows a second later. */
    protected static Activity startAndAgree() {
        Activity game = startGame();
        McSdkManager.getInstance().activityInit(game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog, "agree_CheckBox").performClick();
        view(dialog, "positive_sdk").performClick();
        // Main looper tasks are paused, so the delayed login runs only once the clock is moved on
        // by at least a second.
        idle(1000);
        return game;
    }

    protected static View view(Dialog dialog, String tag) {
        // The dialogs' views are looked up by tag, not by id.
        return dialog.getWindow().getDecorView().findViewWithTag(tag);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the link that starts with the text, as a tap on it does. */
    protected static void clickLink(Dialog dialog, String link) {
        TextView agreeText = (TextView) view(dialog, "agree_text");
        Spanned text = (Spanned) agreeText.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Only spans starting at the first occurrence of the text are clicked. Text that is
            // not found clicks nothing and fails nothing.
            if (text.getSpanStart(span) == text.toString().indexOf(link)) {
                span.onClick(agreeText);
            }
        }
    }

    /** The URL that the web agreement dialog on top loaded. */
    protected static String shownPage() {
        Dialog web = ShadowDialog.getLatestDialog();
        // The latest dialog must hold a WebView tagged "webview", or the cast or lookup fails.
        return shadowOf((android.webkit.WebView) view(web, "webview")).getLastLoadedUrl();
    }
}
