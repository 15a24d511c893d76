/*
 * Enters the hell_bonus0 fight several times to exercise the pause window, and counts the
 * interstitials the game asks the host for. The setup opens the menu with an unchanged save.
 * Through reflection, it then swaps ActionResolver's private listener for a proxy that counts
 * showFull calls and forwards every call to the original listener. The test pauses, resumes, and
 * leaves for the menu through the home dialog. It then enters again until AD_ENTER_COUNT entries
 * are reached and expects exactly one interstitial.
 */
package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.monetization.FullAdController;
import com.bradario.dungeon.test.translation.Tr;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

/** The pause window in a fight: pause, resume, leave for the menu; the interstitial asked every N-th entry. */
public class PauseAndAdTest {
    /**
     * Static, so the proxy built in the static setup and the test share one count.
     */
    private static final AtomicInteger interstitials = new AtomicInteger();

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(manager -> {
        });
        // count what the game asks of the host, and pass it on
        GameWindow.run(() -> {
            try {
                Field instanceField = ActionResolver.class.getDeclaredField("instance");
                Field listenerField = ActionResolver.class.getDeclaredField("listener");
                instanceField.setAccessible(true);
                listenerField.setAccessible(true);
                // The instance field is static, hence the null receiver; its listener is read from
                // that object.
                Object resolver = instanceField.get(null);
                Object host = listenerField.get(resolver);
                // The proxy implements only ActionResolver.Listener and is defined in the host
                // listener's class loader.
                listenerField.set(resolver, Proxy.newProxyInstance(host.getClass().getClassLoader(),
                        new Class<?>[]{ActionResolver.Listener.class}, (proxy, method, args) -> {
                            if (method.getName().equals("showFull")) interstitials.incrementAndGet();
                            // Every call reaches the original host with its arguments, and its
                            // result is passed back, so the game sees the host behave as before.
                            return method.invoke(host, args);
                        }));
            } catch (ReflectiveOperationException e) {
                // Any reflective failure is rethrown unchecked, so the setup fails at once instead
                // of counting nothing.
                throw new RuntimeException(e);
            }
        });
    }

    private static void enterPoint() throws Exception {
        GameWindow.run(() -> {
            DungeonData.INS.initFromNormalPoint(GameManager.getInstance().getMapModel().getPoint("hell_bonus0"));
            SceneManager.showDungeon();
        });
        // The engine must be running, since the test clicks pause right away and then asserts that
        // it is paused.
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen && DungeonUILayer.instance != null
                && DungeonUILayer.instance.getStage() != null && !Engine.instance.paused, 60);
    }

    @Test
    public void pauseResumeLeaveAndInterstitial() throws Exception {
        enterPoint();
        GameWindow.click(GameWindow.call(() -> DungeonUILayer.instance.pauseBtn));
        GameWindow.screenshot("pause_1_window");
        assertTrue(GameWindow.call(() -> Engine.instance.paused));
        assertTrue(GameWindow.call(() -> DungeonUILayer.instance.pauseWindow.isVisible()));
        GameWindow.click(GameWindow.findText(Tr.get("resume")));
        assertFalse(GameWindow.call(() -> Engine.instance.paused));
        assertFalse(GameWindow.call(() -> DungeonUILayer.instance.pauseWindow.isVisible()));

        GameWindow.click(GameWindow.call(() -> DungeonUILayer.instance.pauseBtn));
        GameWindow.click(GameWindow.findText(Tr.get("home")));
        GameWindow.screenshot("pause_2_leave_dialog");
        GameWindow.click(GameWindow.findText(Tr.get("yes")));
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof MenuScreen, 60);

        // every AD_ENTER_COUNT-th entry into a fight asks the host for an interstitial
        int every = FullAdController.AD_ENTER_COUNT;
        // The first entry, the one before leaving, has not asked for an interstitial.
        assertEquals(0, interstitials.get());
        // Makes AD_ENTER_COUNT entries in all, with no return to the menu in between. If it were
        // 3, entries 2 and 3 run here, and the third asks once.
        for (int entry = 2; entry <= every; entry++) enterPoint();
        assertEquals(1, interstitials.get());
    }
}
