/*
 * Builds one fixed-size shop tile for a ThingModel: a background cell, the translated name pinned
 * near the top, a buy button showing the buy price at the bottom, and an item slot between them.
 * Every position is taken from the background's size, and the group adopts that size at the end so
 * it lays out correctly in a table.
 */
package com.bradario.dungeon.home.shop;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.ui.ButtonWithPrice;

public class ShopCell extends DarkGroup {
    public DarkImage back = UIBuilder.createRewardCell(200, 300);
    public Label nameLabel = new Label("", LabelStyles.showcard_gothicoutline25);
    public EquipSlot equipSlot = new EquipSlot("");
    public ButtonWithPrice buyBtn = new ButtonWithPrice(true);

    public ShopCell(ThingModel thing) {
        String name = thing.getTrName();
        nameLabel.setText(name);

        nameLabel.setAlignment(Align.top);
        nameLabel.setPosition(back.getWidth() / 2, back.getHeight() - 3, Align.top);

        buyBtn.setPosition(back.getWidth() / 2, 10, Align.bottom);
        buyBtn.setPriceText(thing.getBuyPrice() + "");

        // nameLabel was placed by its top edge, so getY() is its bottom edge; the slot is centred
        // halfway between that and the button's top edge, then lowered by 20 pixels.
        float y = (nameLabel.getY() + buyBtn.getY(Align.top)) / 2f - 20;
        equipSlot.ShowItem(thing);
        equipSlot.setPosition(back.getWidth() / 2, y, Align.center);

        addActor(back);
        addActor(nameLabel);
        addActor(equipSlot);
        addActor(buyBtn);

        setSize(back.getWidth(), back.getHeight());
    }
}
