/*
 * Opens the menu once and swaps Gdx.net for a wrapper that records openURI calls in opened. Before
 * each test it waits for a ready menu and opens the options window. The tests move sliders and
 * flip boxes, then compare the live manager with a deserialized copy of the save. They also follow
 * the site link and rating dialog, and switch the language to Russian and back, checking that the
 * menu controller is replaced.
 */
package com.bradario.dungeon.test.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.ServerSocketHints;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.translation.Tr;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The options window of the menu: sliders and boxes kept in the save, links, language (controls: ControlsTest). */
public class SettingsTest {
    /** Addresses the game asked to open (a browser is not started under test). */
    private static final List<String> opened = new ArrayList<>();

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(m -> {
        });
        GameWindow.run(() -> {
            // Every method forwards to the original Net except openURI, which stores the address
            // and reports success. HTTP and sockets keep working while links only land in opened.
            Net net = Gdx.net;
            Gdx.net = new Net() {
                public void sendHttpRequest(HttpRequest request, HttpResponseListener listener) {
                    net.sendHttpRequest(request, listener);
                }

                public void cancelHttpRequest(HttpRequest request) {
                    net.cancelHttpRequest(request);
                }

                public ServerSocket newServerSocket(Protocol p, String host, int port, ServerSocketHints hints) {
                    return net.newServerSocket(p, host, port, hints);
                }

                public ServerSocket newServerSocket(Protocol p, int port, ServerSocketHints hints) {
                    return net.newServerSocket(p, port, hints);
                }

                public Socket newClientSocket(Protocol p, String host, int port, SocketHints hints) {
                    return net.newClientSocket(p, host, port, hints);
                }

                public boolean openURI(String uri) {
                    // The list only grows across tests, so checks use contains rather than size.
                    opened.add(uri);
                    return true;
                }
            };
        });
    }

    /** The menu with the options window open. */
    @Before
    public void openOptions() throws Exception {
        // The same wait serves the first test and the language test's reload, where the old
        // controller is replaced and the new one needs a stage.
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof MenuScreen && MainMenuController.ins() != null
                && MainMenuController.ins().ui.getStage() != null, 60);
        GameWindow.frames(1);
        // The daily reward view is dismissed first when visible, so it does not cover the options
        // button.
        if (GameWindow.call(() -> menu().ui.dailyRewardView.isVisible())) GameWindow.click(menu().ui.dailyRewardView.close);
        GameWindow.click(menu().ui.optionsButton);
        assertTrue(GameWindow.call(() -> menu().ui.optionsWindow.isVisible()));
    }

    /**
     * ins() is read directly on each call, so after a language switch this returns the new
     * controller.
     */
    private static MainMenuController menu() {
        return MainMenuController.ins();
    }

    private static GameManager manager() throws Exception {
        return GameWindow.call(GameManager::getInstance);
    }


    private static Group element(String title) throws Exception {
        // Options elements are found by name, and the name is the translated title, so lookups
        // follow the current language.
        return GameWindow.call(() -> menu().ui.optionsWindow.findActor(Tr.get(title)));
    }

    /** The save as the next launch reads it. */
    private static GameManager saved() throws Exception {
        // The game saves, then the bytes are decoded into a separate GameManager, the way the next
        // launch would read them.
        GameWindow.run(GameManager::saveGame);
        byte[] bytes = GameWindow.call(GameManager::toBytes);
        return GameWindow.call(() -> App.instance.getKryoSaver().fromByte(GameManager.class, bytes));
    }

    @Test
    public void slidersAndBoxesChangeTheSettingsKeptInTheSave() throws Exception {
        GameWindow.screenshot("settings");
        GameManager m = manager();
        // A tap on a slider bar moves the knob there; a tap on a box flips it.
        GameWindow.drag(element("music").getChild(1), 0.25f, 0.5f, 0, 0);
        GameWindow.drag(element("sound").getChild(1), 0.75f, 0.5f, 0, 0);
        GameWindow.drag(element("vibro").getChild(1), 0.5f, 0.5f, 0, 0);
        // A tap at 0.99 of the aim bar expects an aim distance of 300.
        GameWindow.drag(element("aim").getChild(1), 0.99f, 0.5f, 0, 0);
        // The box states are read before the taps, so each flip is checked as a negation whatever
        // the defaults are.
        boolean shake = GameWindow.call(m::getCameraShakeState), blood = GameWindow.call(m::getShowBloodState),
                notification = GameWindow.call(m::getNotification);
        GameWindow.click(element("camera_shake").getChild(0));
        GameWindow.click(element("show_blood").getChild(0));
        GameWindow.click(element("notification").getChild(0));
        GameWindow.screenshot("settings_changed");

        float music = GameWindow.call(m::getMusicVolume), sound = GameWindow.call(m::getSoundVolume);
        assertEquals(0.25f, music, 0.06f);
        assertEquals(0.75f, sound, 0.06f);
        // The vibro bar, tapped at its middle, expects 100 within 12.
        assertEquals(100, GameWindow.call(m::getVibroState), 12);
        assertEquals(300f, GameWindow.call(m::getAimDistance), 0.01f);
        assertEquals(!shake, GameWindow.call(m::getCameraShakeState));
        assertEquals(!blood, GameWindow.call(m::getShowBloodState));
        assertEquals(!notification, GameWindow.call(m::getNotification));

        GameManager next = saved();
        assertEquals(music, GameWindow.call(next::getMusicVolume), 0.0001f);
        assertEquals(sound, GameWindow.call(next::getSoundVolume), 0.0001f);
        // Vibro is compared as an exact int between the live manager and the saved copy.
        assertEquals((int) GameWindow.call(m::getVibroState), (int) GameWindow.call(next::getVibroState));
        assertEquals(300f, GameWindow.call(next::getAimDistance), 0.01f);
        assertEquals(!shake, GameWindow.call(next::getCameraShakeState));
        assertEquals(!blood, GameWindow.call(next::getShowBloodState));
        assertEquals(!notification, GameWindow.call(next::getNotification));
        GameWindow.click(menu().ui.optionsWindow.close);
    }

    @Test
    public void siteLinkAndRatingWindow() throws Exception {
        SettingsWindow options = menu().ui.optionsWindow;
        GameWindow.click(GameWindow.field(options, "siteBtn"));
        assertNotNull(GameWindow.findText(Tr.get("site_dialog")));
        GameWindow.screenshot("settings_site_dialog");
        // Confirming the site dialog calls openURI, which the wrapper records instead of opening a
        // browser.
        GameWindow.click(CommonUI.getInstance().getOpenUrlDialog().yes);
        assertTrue(opened.contains(com.bradario.dungeon.test.mainmenu.URLS.EROWDEV_URL));

        // The smile asks whether the game is liked; yes, then later.
        GameWindow.click(GameWindow.field(options, "smileBtn"));
        assertNotNull(GameWindow.findText(Tr.get("rate_step1")));
        GameWindow.click(CommonUI.getInstance().getRatingWindow().yes);
        assertNotNull(GameWindow.findText(Tr.get("rate_step2")));
        GameWindow.screenshot("settings_rating");
        GameWindow.click(CommonUI.getInstance().getRatingWindow().later);
        // Later stores RATING_LATER and closes the rating window.
        assertEquals(Const.Rating.RATING_LATER, (int) GameWindow.call(manager()::getRatingState));
        assertFalse(GameWindow.call(() -> CommonUI.getInstance().getRatingWindow().isVisible()));
        GameWindow.click(options.close);
    }

    @Test
    public void languageButtonReopensTheSelectionAndReloadsTheMenu() throws Exception {
        MainMenuController before = menu();
        GameWindow.click(GameWindow.findText(Tr.get("lang")));
        assertTrue(GameWindow.call(() -> menu().ui.langSelectWindow.isVisible()));
        GameWindow.screenshot("settings_language");
        GameWindow.click(GameWindow.findText("Русский"));
        // A language change rebuilds the menu. The wait lasts until a new controller is on a
        // stage, and before is kept to tell it apart.
        GameWindow.waitFor(() -> MainMenuController.ins() != before && App.instance.getScreen() instanceof MenuScreen
                && MainMenuController.ins().ui.getStage() != null, 60);
        GameWindow.frames(1);
        assertEquals(Tr.RU, GameWindow.call(manager()::getLang));
        assertNotSame(before, menu());
        GameWindow.screenshot("menu_russian");
        // and back, the same way
        openOptions();
        Label lang = GameWindow.findText(Tr.get("lang"));
        assertEquals("Язык", lang.getText().toString());
        // Each letter of the translated label must have a glyph in the label's font, so the text
        // draws without missing characters.
        for (char letter : "Язык".toCharArray()) {
            assertNotNull("no glyph for " + letter, lang.getStyle().font.getData().getGlyph(letter));
        }
        GameWindow.click(lang);
        // The Russian menu's controller is kept so the wait can tell when it has been replaced.
        MainMenuController russian = menu();
        GameWindow.click(GameWindow.findText("English"));
        GameWindow.waitFor(() -> MainMenuController.ins() != russian && MainMenuController.ins().ui.getStage() != null, 60);
        assertEquals(Tr.EN, GameWindow.call(manager()::getLang));
    }
}
