/*
 * Lays out the passive-skill window: a scrollable selection table of skill cells on the left, and
 * on the right a bought-times label above a buy button that shows the coin price. A
 * SkillInfoWindow is kept as a child on top of the content. The controller fills and clears cells
 * through the delegating methods here, and show/hide move the shared CommonUI widgets into this
 * window and back.
 */
package com.bradario.dungeon.home.passive_abilities;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.heroui.SkillInfoWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.BackFrontButton;
import com.bradario.dungeon.widgets.SelectItemInTable;

public class PassiveAbilitiesWindow extends UIWindow {

    public BackFrontButton buyButton;
    /**
     * The controller's updateUI overwrites this text with the translated "bought_times" message.
     */
    public DarkLabel buyCount = UIBuilder.createLabelWhite25Outline("куплено 10 раз");
    public DarkLabel buyPrice = UIBuilder.createLabelWhite25Outline("x1000");
    public SkillInfoWindow skillInfoWindow = new SkillInfoWindow();
    public SelectItemInTable selectTable;

    /**
     * count sets the last argument of the selection table, and its first argument is four times
     * count.
     */
    public PassiveAbilitiesWindow(int count) {
        super(1100, 650);
        Table bp = new Table();
        Actor bitcoin = UIBuilder.createBitcoin();
        bp.add(bitcoin).size(50, 50);
        bp.add(buyPrice);
        bp.setSize(200, 50);

        //create buy button
        Table bt = new Table();
        bt.add(UIBuilder.createLabelWhite25Outline(Tr.get("buy")));
        bt.row();
        bt.add(bp);
        buyButton = new BackFrontButton(UIBuilder.createUpgradeBtn(300, 150), bt);


        //create buy info table
        Table topRight = new Table();
        topRight.add(buyCount);
        topRight.row();
        topRight.add(buyButton);

        setTitleText(Tr.get("passive_abilities_title"));
        // The info window is centred over this window and added after root, so it draws above the
        // skill table.
        UIBuilder.setPositionToActorCenter(skillInfoWindow, this);

        selectTable = new SelectItemInTable(count * 4, 540, count);


        Table right = new Table();
        right.add(topRight);


        Table root = new Table();
        root.add(selectTable).padTop(30);
        root.add(right);

        UIBuilder.setPositionToActorCenter(root, this);
        addActor(root);
        addActor(skillInfoWindow);

        // Calls the base hide directly, so the window starts hidden without resetting the CommonUI
        // widget positions the overridden hide touches.
        super.hide();
    }

    public void addOneElement(Actor element) {
        selectTable.addOneElement(element);
    }

    public void clearElements() {
        selectTable.clearElements();
    }

    @Override
    public void hide() {
        // Undoes the CommonUI.setWidgetsParent done in show.
        CommonUI.resetWidgetsPosition();
        super.hide();
    }

    public void setListener(SelectItemInTable.Listener listener) {
        selectTable.setListener(listener);
    }

    @Override
    public void show() {
        // The table is given the translated "no_items" text to use when it holds no elements.
        selectTable.show(Tr.get("no_items"));
        CommonUI.setWidgetsParent(this, 3);
        super.show();
    }
}
