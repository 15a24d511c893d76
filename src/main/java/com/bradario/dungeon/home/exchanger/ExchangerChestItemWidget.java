/*
 * Builds a vertical chest card with a condition panel on top, the chest image below it, and an
 * "open" button at the bottom. The constructor only prepares the parts. The rows appear when
 * addTop and then addBottom are called in that order, because each row() call starts a new table
 * row beneath the previous one.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.BackFrontButton;

public class ExchangerChestItemWidget extends Table {
    public BackFrontButton conditionBack;
    public Table conditionTable;
    public DarkImage chest = new DarkImage("elite_chest");
    public DarkButton take = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("open"));

    public ExchangerChestItemWidget() {
        conditionTable = new Table();

        // The condition panel is a 400 by 200 reward cell at half opacity. conditionTable is sized
        // from it afterwards, so the button must exist before its width and height are read.
        conditionBack = UIBuilder.createBackFrontButton(UIBuilder.createRewardCell(400, 200).Color(1, 1, 1, 0.5f), conditionTable);
        conditionTable.setSize(conditionBack.getWidth(), conditionBack.getHeight());
        UIBuilder.setPositionToActorCenter(conditionTable, conditionBack);
        conditionTable.align(Align.center);
    }



    /**
     * Chainable setter that swaps the chest image texture and returns this widget.
     */
    public ExchangerChestItemWidget ChestTexture(String chestTexture) {
        chest.set(chestTexture);

        return this;
    }

    public void addBottom() {
        row();
        add(chest).expandY();
        addTake();
    }

    public void addTake() {
        row();
        add(take).height(take.getHeight()).padTop(10);
    }


    public void addTop() {
        add(conditionBack).height(conditionBack.getHeight()).padBottom(20);

        row();
    }

}
