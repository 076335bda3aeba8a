/*
 * Checks McSdkManager on the app Robolectric starts: config values already loaded, getStr's
 * parsing, the exit path of a refused agreement, and the agreement links. The privacy link shows
 * the configured address when a local server answers it promptly and the bundled page otherwise.
 */
package com.galnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Process;

import com.galnovex.ml.ChggManager;
import com.galnovex.pbtqobrc.WebAgreementDialog;
import com.galnovex.pbtqobrc.XMChannel;
import com.galnovex.util.SPUtil;
import com.sun.net.httpserver.HttpServer;
import com.sytavik.wdqmnd.mi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.net.InetSocketAddress;
import java.net.URL;

public class McSdkManagerTest extends SdkTestBase {

    @Test
    public void appInitReadsConfigAndIds() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing in the test calls appInit, so the values below must already be in place from the
        // application's own start.
        assertTrue(app instanceof McSdkApplication);
        assertEquals("XM", McSdkManager.getInstance().umChannel);
        assertEquals("com.unity3d.player.UnityPlayerActivity", SPUtil.getValue(app, "mainGame_Activity", null));
        assertEquals(app.getString(R.string.XM_APPID), XMChannel.getInstance().AppID);
        assertEquals(app.getString(R.string.BannerID), ChggManager.getInstance().BannerID);
        assertEquals(app.getString(R.string.SPLASH_POS_ID), ChggManager.SPLASH_POS_ID);
    }

    @Test
    public void getStrTakesTheValueAfterItsKey() {
        McSdkManager m = McSdkManager.getInstance();
        String src = "a<string>1</string>\nb<string>2</string>";
        assertEquals("2", m.getStr(src, "b", "<string>", "</string>"));
        assertEquals("", m.getStr(src, "c", "<string>", "</string>"));
        // The key is found but there is no start tag, so the result is empty.
        assertEquals("", m.getStr("b 2", "b", "<string>", "</string>"));
        // A missing asset gives an empty string, not an exception.
        assertEquals("", m.getAssetFile(RuntimeEnvironment.getApplication(), "none.txt"));
    }

    @Test
    public void negativeButtonLeavesTheGame() {
        Activity game = startGame();
        McSdkManager.getInstance().activityInit(game);
        view(ShadowDialog.getLatestDialog(), "negtive_sdk").performClick();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        Activity game = startGame();
        McSdkManager.getInstance().activityInit(game);
        Dialog agreement = ShadowDialog.getLatestDialog();

        // Before any server listens on the configured address, the privacy link shows the bundled
        // page.
        clickLink(agreement, "《隐私政策》");
        assertEquals("file:///android_asset/test.html", shownPage());
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web instanceof WebAgreementDialog);
        view(web, "back").performClick();
        assertFalse(web.isShowing());

        clickLink(agreement, "《用户服务协议》");
        assertEquals("file:///android_asset/useragreement20210224.html", shownPage());

        String configured = McSdkManager.getInstance().getStr(McSdkManager.getInstance().getAssetFile(game, "config.txt"),
                "COMPANY_RUL", "<string>", "</string>");
        URL url = new URL(configured);
        // Binds loopback on the configured URL's port; without an explicit port getPort is -1,
        // which InetSocketAddress rejects.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        // An array so the handler lambda sees the delay changed between clicks.
        long[] answerAfter = {0};
        server.createContext(url.getPath(), exchange -> {
            try { Thread.sleep(answerAfter[0]); } catch (InterruptedException e) { }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            clickLink(agreement, "《隐私政策》");
            assertEquals(configured, shownPage());
            // A reply held back five seconds is treated like no reply, so the bundled page is
            // shown again.
            answerAfter[0] = 5000;
            clickLink(agreement, "《隐私政策》");
            assertEquals("file:///android_asset/test.html", shownPage());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
        // Each link click opens a new web dialog, so the latest one is not the first.
        assertNotSame(web, ShadowDialog.getLatestDialog());
    }
}
