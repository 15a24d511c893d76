/*
 * Builds the full-screen chest shop: a scroll pane over one content table that stacks three titled
 * sections, for chests, hashes and coins, whose public tables are filled from outside. Each entry
 * of layouts clears content and adds the sections again in its own order. menuIndex picks the
 * order used at construction, and switchLayout applies another one later. The chests section
 * appears only once the tutorial is completed. Showing pushes the menu onto OverlayManager and
 * hiding pops it, so the two calls must pair.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.factory.SelectWindow;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.ScreenSize;
import com.bradario.dungeon.ui.UiImage;

public class ChestMenu extends BaseGroup {

    // Index into layouts used when the menu is built
    public static int menuIndex = 0;
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    /**
     * Index 0 of layouts: chests, then hashes, then coins.
     */
    private Runnable rebuildChestsFirst = new Runnable() {
        @Override
        public void run() {
            content.clear();

            buildChests();

            buildHashes();

            buildCoins();
        }
    };
    /**
     * Index 1 of layouts: hashes, then coins, then chests.
     */
    private Runnable rebuildHashesFirst = new Runnable() {
        @Override
        public void run() {
            content.clear();
            buildHashes();

            buildCoins();

            buildChests();

        }
    };
    /**
     * Index 2 of layouts: coins, then hashes, then chests.
     */
    private Runnable rebuildCoinsFirst = new Runnable() {
        @Override
        public void run() {
            content.clear();

            buildCoins();

            buildHashes();

            buildChests();
        }
    };
    /**
     * The array order fixes which index means which layout, so menuIndex and any switchLayout
     * argument must be 0, 1 or 2.
     */
    private Runnable[] layouts = new Runnable[]{rebuildChestsFirst, rebuildHashesFirst, rebuildCoinsFirst};
    private UiImage backImage = new UiImage("menu_back");
    private UiImage frontImage = new UiImage("menu_front");
    public UiImage infoButton = UiFactory.createInfoButton();
    public Table content = new Table();
    public Table chestsTable = new Table();
    public Table hashesTable = new Table();
    public Table coinsTable = new Table();
    public SelectWindow coinsDisplay = new SelectWindow(145);
    /**
     * content is the scroll pane's widget, so every section the layouts add scrolls together.
     */
    private ScrollPane scroll = new ScrollPane(content);

    public ChestMenu() {
        setSize(ScreenSize.width, ScreenSize.height);

        // With the pane centered and anchored to the bottom, this leaves 10 units on each side and
        // 75 above it.
        scroll.setSize(getWidth() - 20, getHeight() - 75);
        scroll.getStyle().vScrollKnob = UiFactory.createScrollKnob(40, 40);
        scroll.setPosition(getWidth() / 2, 0, Align.bottom);

        backImage.resize(ScreenSize.width, ScreenSize.height);
        frontImage.resize(ScreenSize.width, ScreenSize.height);

        infoButton.setPosition(getWidth() - 10, getHeight() - 10, Align.topRight);
        UiFactory.addToStage(coinsDisplay);

        // content is filled before scroll is added as an actor; a menuIndex outside 0 to 2 throws
        // here.
        layouts[menuIndex].run();

        addActor(backImage);
        addActor(frontImage);
        addActor(scroll);
        addActor(infoButton);
        addActor(coinsDisplay);
        // Calls the parent hide directly, so nothing is popped from OverlayManager before any
        // push.
        super.hide();
    }


    private void buildChests() {
        // Before the tutorial ends this section is skipped, and the other two still appear in the
        // chosen order.
        if (TutorialHelper.isCompleted()) {
            content.row();
            content.add(createTitle(Translator.translate("chests")));
            content.row();
            content.add(chestsTable);
        }
    }

    private void buildCoins() {
        content.row();
        content.add(createTitle(Translator.translate("coins")));
        content.row();
        content.add(coinsTable);
    }

    private void buildHashes() {
        content.row();
        content.add(createTitle(Translator.translate("hashes")));
        content.row();
        content.add(hashesTable);
    }

    private Actor createTitle(String t) {
        return UiFactory.createSectionTitle(t, ScreenSize.width - 100, 50);
    }

    @Override
    public void show2() {
        OverlayManager.push(this, 3);
        super.show2();
    }

    @Override
    public void hide() {
        OverlayManager.pop();
        super.hide();
    }

    /**
     * Returns the scroll to the top, rebuilds content in the chosen order and shows the menu,
     * which pushes it onto OverlayManager on every call.
     */
    public void switchLayout(int index) {
        scroll.setScrollY(0);
        layouts[index].run();
        show2();
    }
}
