/*
 * Full-screen scrolling window that stacks three titled sections (chests, hashes and coins) in one
 * column, with the chosen section placed first. The section tables are public and filled by the
 * caller; this class only orders them. show(shopType) resets the scroll to the top, rebuilds the
 * column through the runnable for that type, then shows the window. The plain show and hide
 * overrides also move the shared common widgets onto and off this window.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.SelectItemWindow;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;

public class ExchangerWindow extends DarkGroup {
    /**
     * These values index the order array, so they must stay 0, 1 and 2, matching the order of its
     * runnables.
     */
    public static int TYPE_CHESTS = 0;
    public static int TYPE_HASHES = 1;
    public static int TYPE_COINS = 2;

    /**
     * Every rebuild clears mainTable before re-adding the section tables, so each section appears
     * once even though the same table instances are reused.
     */
    private Runnable chestsRun = new Runnable() {
        @Override
        public void run() {
            mainTable.clear();
            addChestTable();
            addHashTable();
            addCoinsTable();
        }
    };


    private Runnable hashesRun = new Runnable() {
        @Override
        public void run() {
            mainTable.clear();
            addHashTable();
            addCoinsTable();
            addChestTable();
        }
    };
    private Runnable coinsRun = new Runnable() {
        @Override
        public void run() {
            mainTable.clear();
            addCoinsTable();
            addHashTable();
            addChestTable();
        }
    };


    /**
     * Example: show(TYPE_COINS) runs coinsRun, giving coins, then hashes, then chests. Any
     * shopType outside 0..2 throws an array index exception.
     */
    private Runnable[] order = {chestsRun, hashesRun, coinsRun};

    private DarkImage back = new DarkImage("menu_back");
    private DarkImage front = new DarkImage("menu_front");
    public DarkImage close = UIBuilder.createCloseBtn();
    public Table mainTable = new Table();
    public Table chestsTable = new Table();
    public Table hashesTable = new Table();
    public Table exchangeTable = new Table();
    public SelectItemWindow selectItemWindow = new SelectItemWindow(145);
    private ScrollPane scroll = new ScrollPane(mainTable);

    public ExchangerWindow() {
        super();
        setSize(DarkStage.w, DarkStage.h);
        // The scroll area is 20 narrower and 75 shorter than the screen and anchored
        // bottom-center. This leaves a strip at the top for the close button, which sits 10 in
        // from the top-right corner.
        scroll.setSize(getWidth() - 20, getHeight() - 75);
        scroll.getStyle().vScrollKnob = UIBuilder.createScrollKnob(40, 40);
        scroll.setPosition(getWidth() / 2, 0, Align.bottom);

        back.setScaleFor(DarkStage.w, DarkStage.h);
        front.setScaleFor(DarkStage.w, DarkStage.h);
        close.setPosition(getWidth() - 10, getHeight() - 10, Align.topRight);

        UIBuilder.setPositionToDarkStageCenter(selectItemWindow);
        // The column is first built in chest order so it is already populated before any show.
        order[TYPE_CHESTS].run();

        // Children are added back to front, and later actors draw over earlier ones, so the close
        // button and the item selection window sit above the scroll content.
        addActor(back);
        addActor(front);
        addActor(scroll);
        addActor(close);
        addActor(selectItemWindow);
        // Calling super.hide bypasses this class's override, so construction starts hidden without
        // resetting the common widgets.
        super.hide();
    }

    private void addChestTable() {
        // While the tutorial does not allow chests, the chest section is left out entirely, title
        // included. The other two sections are always added.
        if(TutorialController.canShowChests()) {
            mainTable.row();
            mainTable.add(createTextLine(Tr.get("chests")));
            mainTable.row();
            mainTable.add(chestsTable);
        }
    }

    private void addCoinsTable() {
        mainTable.row();
        mainTable.add(createTextLine(Tr.get("coins")));
        mainTable.row();
        mainTable.add(exchangeTable);
    }

    private void addHashTable() {
        mainTable.row();
        mainTable.add(createTextLine(Tr.get("hashes")));
        mainTable.row();
        mainTable.add(hashesTable);
    }

    private Actor createTextLine(String title) {
        return UIBuilder.createTextLine(title, DarkStage.w - 100, 50);
    }


    @Override
    public void hide() {
        CommonUI.resetWidgetsPosition();
        super.hide();
    }

    @Override
    public void show() {
        CommonUI.setWidgetsParent(this, 3);
        super.show();
    }

    public void show(int shopType) {
        scroll.setScrollY(0);
        order[shopType].run();
        show();
    }
}
