/*
 * Exercises the agreement views directly on the game activity. The text and logo agreement dialogs
 * refuse to continue until the box is ticked and open the policy pages from their links.
 * CommonDialog shows its texts, calls its listener and hides the second button in single mode. The
 * canvas popup is driven by taps at design coordinates.
 */
package com.galnovex.pbtqobrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnovex.McUIManager;
import com.galnovex.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AgreementViewsTest extends SdkTestBase {
    final List<String> calls = new ArrayList<>();

    @Test
    public void textAndLogoDialogsNeedTheBoxTicked() {
        Activity game = startGame();
        // setOnClickBottomListener returns the dialog, so it can be built and wired in one
        // expression.
        TextAgreementDialog first = new TextAgreementDialog(game).setOnClickBottomListener(new TextAgreementDialog.OnClickBottomListener() {
            public void onPositiveClick() { calls.add("agree"); }
            public void onNegtiveClick() { calls.add("quit"); }
        });
        first.show();
        checkAgreeDialog(first);

        LogoAgreementDialog second = new LogoAgreementDialog(game).setOnClickBottomListener(new LogoAgreementDialog.OnClickBottomListener() {
            public void onPositiveClick() { calls.add("agree"); }
            public void onNegtiveClick() { calls.add("quit"); }
        });
        second.show();
        assertNotNull(view(second, "title_image").getBackground());
        checkAgreeDialog(second);
    }

    /**
     * Shared by both agreement dialogs; calls is cleared first so each dialog is judged only on
     * its own clicks.
     */
    void checkAgreeDialog(Dialog dialog) {
        calls.clear();
        assertEquals("退出", text(dialog, "negtive_sdk"));
        // With the box unticked, the positive button only shows a toast and calls nothing.
        view(dialog, "positive_sdk").performClick();
        assertEquals("您需要勾选同意才能进入游戏", ShadowToast.getTextOfLatestToast());
        view(dialog, "agree_CheckBox").performClick();
        view(dialog, "positive_sdk").performClick();
        // The negative button is pressed after the positive one and its listener still runs,
        // giving agree then quit.
        view(dialog, "negtive_sdk").performClick();
        assertEquals(List.of("agree", "quit"), calls);

        clickLink(dialog, "《隐私政策》");
        assertEquals("file:///android_asset/test.html", shownPage());
        clickLink(dialog, "《用户服务协议》");
        assertEquals("file:///android_asset/useragreement20210224.html", shownPage());
    }

    @Test
    public void commonDialogShowsItsTexts() {
        CommonDialog dialog = new CommonDialog(startGame()).setTitle("提示").setMessage("确认购买？")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    public void onPositiveClick() { calls.add("ok"); }
                    public void onNegtiveClick() { calls.add("no"); }
                });
        dialog.show();
        assertEquals("提示", text(dialog, "title_sdk"));
        assertEquals("确认购买？", text(dialog, "message_sdk"));
        assertEquals("确定", text(dialog, "positive_sdk"));
        assertEquals("不同意", text(dialog, "negtive_sdk"));
        view(dialog, "positive_sdk").performClick();
        view(dialog, "negtive_sdk").performClick();
        assertEquals(List.of("ok", "no"), calls);

        // setSingle returns the dialog; in single mode the negative button and the divider between
        // buttons are hidden.
        dialog.setSingle(true).show();
        assertEquals(View.GONE, view(dialog, "negtive_sdk").getVisibility());
        assertEquals(View.GONE, view(dialog, "column_line_sdk").getVisibility());
    }

    @Test
    public void canvasPopupAgreesAndOpensThePolicy() {
        Activity game = startGame();
        McUIManager.getInstance().init(game);
        AgreementCanvasView canvas = new AgreementCanvasView(game, () -> calls.add("agreed"));
        McUIManager.getInstance().showDialogView(canvas);
        // Runs what is already queued on the main looper, which is needed before the popup can be
        // fetched as the latest dialog.
        idle(0);
        Dialog popup = ShadowDialog.getLatestDialog();
        // True while the popup is up, and cleared once the player agrees.
        assertTrue(McUIManager.getInstance().dialogLibaoShow);

        // The privacy link opens its page over the popup, which stays open.
        tap(canvas, 360, 612);
        assertEquals("file:///android_asset/test.html", shownPage());
        assertTrue(popup.isShowing());

        // Disagreeing only shows a toast, and the popup stays.
        tap(canvas, 160, 725);
        assertEquals("您需要阅读并同意后才可以使用本应用", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        // Agreeing runs the callback and closes the popup.
        tap(canvas, 560, 725);
        assertEquals(List.of("agreed"), calls);
        assertFalse(popup.isShowing());
        assertFalse(McUIManager.getInstance().dialogLibaoShow);
    }

    static String text(Dialog dialog, String tag) {
        return ((TextView) view(dialog, tag)).getText().toString();
    }

    /** A tap at a point of the portrait design size (720 x 1080). */
    static void tap(View canvas, int x, int y) {
        // Scales a design point to view pixels: in a 1440 x 2160 view, (360, 612) becomes (720,
        // 1224); dividing by a float keeps the fraction.
        float vx = x * canvas.getWidth() / 720f;
        float vy = y * canvas.getHeight() / 1080f;
        long now = SystemClock.uptimeMillis();
        // A press then a release at the same point and time, so the canvas sees a complete tap.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx, vy, 0));
    }
}
