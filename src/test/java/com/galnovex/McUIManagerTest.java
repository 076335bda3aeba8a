/*
 * Checks that McUIManager, once bound to the game activity, runs a task, shows toasts and attaches
 * a view to the activity's content frame.
 */
package com.galnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class McUIManagerTest extends SdkTestBase {

    @Test
    public void uiCallsActOnTheGameActivity() {
        Activity game = startGame();
        McUIManager.getInstance().init(game);
        List<String> calls = new ArrayList<>();
        // The list is filled before the next line, so from the main thread the task runs
        // synchronously.
        McUIManager.getInstance().runUiThead(() -> calls.add("ui"));
        assertEquals(List.of("ui"), calls);

        McUIManager.getInstance().toastShow("奖励已到账");
        assertEquals("奖励已到账", ShadowToast.getTextOfLatestToast());

        TextView button = new TextView(game);
        McUIManager.getInstance().addViewButton(button);
        assertSame(game.findViewById(android.R.id.content), button.getParent());
    }
}
