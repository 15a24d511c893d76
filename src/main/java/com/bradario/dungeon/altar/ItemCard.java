/*
 * Builds one altar offer card inside a 200×300 frame: the item's stat summary at the top, its
 * upgrade cost at the bottom, and the item slot placed between them.
 */
package com.bradario.dungeon.altar;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.r.hud.UpgradePanel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.inventory.ItemSlot;

public class ItemCard extends BaseGroup {
    public UiImage background = UiFactory.createFrame(200, 300);
    public Label nameLabel = new Label("", Fonts.label);
    public ItemSlot itemView = new ItemSlot("");
    public UpgradePanel countLabel = new UpgradePanel(true);

    public ItemCard(WeaponModel item) {
        String str = item.getStatSummary();

        nameLabel.setText(str);
        nameLabel.setAlignment(Align.top);
        nameLabel.setPosition(background.getWidth() / 2, background.getHeight() - 3, Align.top);

        countLabel.setPosition(background.getWidth() / 2, 10, Align.bottom);
        countLabel.setText("" + item.getUpgradeCost());

        // Takes the midpoint between the name label's bottom and the price panel's top, lowered by
        // 20 px, as the slot's center.
        float y = (nameLabel.getY() + countLabel.getY(Align.top)) / 2 - 20;
        itemView.bindItem(item);
        itemView.setPosition(background.getWidth() / 2, y, Align.center);

        addActor(background);
        addActor(nameLabel);
        addActor(itemView);
        addActor(countLabel);
        // Sized last to the frame, so the card reports the full frame size when placed in the
        // grid.
        setSize(background.getWidth(), background.getHeight());
    }

}
