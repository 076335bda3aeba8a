/*
 * Checks the channel through McSdkManager, with the platform's next login and payment result codes
 * set beforehand. The agreement gates a delayed login and is remembered, a failed login offers a
 * retry, each payment code maps to one PayListener call, and exit ends the game with or without a
 * session.
 */
package com.galnovex.pbtqobrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.Button;
import android.widget.TextView;

import com.galnovex.McSdkManager;
import com.galnovex.McUIManager;
import com.galnovex.SdkTestBase;
import com.galnovex.iukyl.ExitListener;
import com.galnovex.iukyl.PayListener;
import com.galnovex.util.SPUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ChannelTest extends SdkTestBase {
    final List<String> calls = new ArrayList<>();

    @Test
    public void agreementGatesLoginAndIsRemembered() {
        Activity game = startGame();
        McSdkManager.getInstance().activityInit(game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertEquals("退出", ((Button) view(dialog, "negtive_sdk")).getText().toString());

        // Unticked, the positive button shows a toast and leaves the dialog up.
        view(dialog, "positive_sdk").performClick();
        assertEquals("您需要勾选同意才能进入游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The login runs a second after agreement, so a second of looper time with no session
        // shows none was started.
        idle(1000);
        assertNull(XMChannel.getInstance().session);

        view(dialog, "agree_CheckBox").performClick();
        view(dialog, "positive_sdk").performClick();
        assertFalse(dialog.isShowing());
        // Stored as the text true, which activityInit compares against on later starts.
        assertEquals("true", SPUtil.getValue(game, "agreeYszc", null));
        idle(1000);
        assertNotNull(XMChannel.getInstance().session);
        // activityInit bound McUIManager to the game activity.
        assertSame(game, McUIManager.actContext);

        // Cleared so the following check proves a second login.
        XMChannel.getInstance().session = null;
        McSdkManager.getInstance().activityInit(startGame());
        idle(1000);
        // The latest dialog is still the first one, so the remembered agreement showed no new
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNotNull(XMChannel.getInstance().session);
    }

    @Test
    public void failedLoginAsksToLogInAgain() {
        Activity game = startGame();
        McSdkManager.getInstance().activityInit(game);
        // Set after activityInit but before agreement, since the login only starts once the player
        // agrees.
        MiCommplatform.getInstance().setNextLoginCode(-12);
        Dialog agreement = ShadowDialog.getLatestDialog();
        view(agreement, "agree_CheckBox").performClick();
        view(agreement, "positive_sdk").performClick();
        idle(1000);
        assertNull(XMChannel.getInstance().session);

        // A failed login leaves no session and shows an alert whose positive button retries the
        // login.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("未登陆无法进入游戏", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        Button login = tip.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("登录", login.getText().toString());
        login.performClick();
        idle(0);
        assertNotNull(XMChannel.getInstance().session);
    }

    @Test
    public void paymentReportsEachResult() {
        startAndAgree();
        PayListener listener = new PayListener() {
            public void onSuccess(int numId) { calls.add("success" + numId); }
            public void onFalse(int numId) { calls.add("false" + numId); }
            public void onCancel(int numId) { calls.add("cancel" + numId); }
        };
        // The first payment has no code set and is reported as false; code 0 gives success and -12
        // gives cancel, each with its own num.
        McSdkManager.getInstance().mcpay(1, 6f, "item1", listener);
        MiCommplatform.getInstance().setNextPayCode(0);
        McSdkManager.getInstance().mcpay(2, 6f, "item2", listener);
        MiCommplatform.getInstance().setNextPayCode(-12);
        McSdkManager.getInstance().mcpay(3, 6f, "item3", listener);
        assertEquals(List.of("false1", "success2", "cancel3"), calls);

        MiCommplatform.getInstance().setNextPayCode(0);
        // Payment 5 is followed by a pause and a resume, and payment 6 by a resume alone with no
        // new code; the final list shows success for 5 and false for 6.
        McSdkManager.getInstance().mcpay(5, 6f, "60钻石", listener);
        McSdkManager.getInstance().onPause();
        McSdkManager.getInstance().onResume();
        McSdkManager.getInstance().mcpay(6, 6f, "60钻石", listener);
        McSdkManager.getInstance().onResume();
        assertEquals(List.of("false1", "success2", "cancel3", "success5", "false6"), calls);
    }

    @Test
    public void exitEndsTheGame() {
        Activity game = startAndAgree();
        ExitListener listener = new ExitListener() {
            public void onExit() { calls.add("exit"); }
            public void onCancel() { calls.add("cancel"); }
        };
        // With a session, exit calls onExit, finishes the activity and kills the process.
        McSdkManager.getInstance().exit(listener);
        assertEquals(List.of("exit"), calls);
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        XMChannel.getInstance().session = null;
        // Cleared so that the next assertion proves a second kill, made with no session.
        ShadowProcess.clearKilledProcesses();
        McSdkManager.getInstance().exit(listener);
        assertEquals(List.of("exit", "exit"), calls);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
