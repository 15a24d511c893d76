/*
 * A 173 by 173 reward cell for an item model: its sprite is centred, with either grade stars or a
 * count label at the bottom depending on whether the model is a material.
 */
package com.bradario.dungeon.ui.dungeonLogic.widget;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipStars;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.model.ThingModel;

public class ItemWidget extends RewardWidget {
    public DarkImage icon;
    private EquipStars stars = new EquipStars(4);
    private DarkLabel label = UIBuilder.createLabelWhite25Outline("count");

    public ItemWidget(ThingModel model) {
        super(173, 173);
        icon = new DarkImage(model.getUiSprite());
        icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        icon.setOrigin(Align.center);
        addActor(icon);

        stars.setGrade(model.getGrade());
        stars.setPosition(icon.getX(Align.center), 10, Align.bottom);
        stars.setTouchable(Touchable.disabled);
        addActor(stars);

        label.setAlignment(Align.bottom);
        label.setText(model.getCount() + "");
        label.setPosition(icon.getX(Align.center), 5, Align.bottom);
        label.setTouchable(Touchable.disabled);
        addActor(label);

        // Materials show the count and hide the stars; other items show the stars and hide the
        // count.
        boolean isMaterial = model.isMaterial();
        stars.setVisible(!isMaterial);
        label.setVisible(isMaterial);
    }

    /**
     * Changes the text only and keeps the visibility set in the constructor, so for a non-material
     * the new count stays hidden.
     */
    public void setCount(String count) {
        label.setText(count);
    }
}
