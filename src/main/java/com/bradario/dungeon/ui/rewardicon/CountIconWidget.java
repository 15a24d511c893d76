/*
 * Builds a 173-pixel reward cell for a weapon model, with the model's slot sprite centred and
 * either a row of grade stars or the item count below it. Material items show the count and all
 * others show the stars; the choice is made once, in the constructor.
 */
package com.bradario.dungeon.ui.rewardicon;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.inventory.SlotGrid;

public class CountIconWidget extends FramedWidget {
    private SlotGrid stars = new SlotGrid(4);
    private InteractiveLabel countLabel;
    public UiImage icon;

    public CountIconWidget(WeaponModel data) {
        super(173, 173);
        icon = new UiImage(data.getSlot());
        icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        icon.setOrigin(Align.center);
        addActor(icon);

        // Add stars
        stars.setSlotCount(data.getGrade());
        stars.setPosition(icon.getX(Align.center), 10, Align.bottom);
        // Disabling touch on the stars and the count keeps them from catching taps made over the
        // cell.
        stars.setTouchable(Touchable.disabled);
        addActor(stars);

        // Add count
        countLabel = UiFactory.createLabel("count");
        countLabel.setAlignment(Align.bottom);
        countLabel.setText(data.getCount() + "");
        countLabel.setPosition(icon.getX(Align.center), 5, Align.bottom);
        countLabel.setTouchable(Touchable.disabled);
        addActor(countLabel);

        // Show either the stars or the count
        boolean isSkill = data.isMaterial();
        stars.setVisible(!isSkill);
        countLabel.setVisible(isSkill);
    }

    public void setCountText(String text) {
        countLabel.setText(text);
    }
}
