/*
 * Adds an active skill's mana cost and upgrade price to the skill info window. updateView runs the
 * base refresh first, returns if no skill is set, and then casts skillRef to ActiveSkill. The
 * window therefore expects only active skills.
 */
package com.bradario.dungeon.test.heroui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.test.model.ActiveSkill;
import com.bradario.dungeon.test.ui.LabelWithIcon;

public class ActiveSkillInfoWindow extends SkillInfoWindow {
    public LabelWithIcon price = new LabelWithIcon(true);

    private Label manaConsume = new Label("MP: 0", LabelStyles.showcard_gothicoutline25);


    public ActiveSkillInfoWindow() {
        super();

        // X is the midpoint between the cell's right edge and the window's right edge; for width
        // 600 and a cell right edge at 360, that is 480, level with the cell's bottom.
        manaConsume.setPosition((getWidth() + skillCell.getX(Align.right)) / 2, skillCell.getY(), Align.bottom);
        manaConsume.setAlignment(Align.bottom);

        price.setTouchable(Touchable.disabled);

        addActor(manaConsume);
        addActor(price);

    }

    @Override
    public void updateView() {
        super.updateView();
        if (!hasSkill()) return;

        ActiveSkill activeRef = (ActiveSkill) skillRef;

        long cost = activeRef.calcPrice();

        boolean canUpgrade = !skillRef.isMaxUpgrade();
        // The price is hidden at max upgrade or when calcPrice gives 0 or less. Its text is still
        // updated, so it is current whenever it is shown.
        boolean showPrice = canUpgrade && cost > 0;

        price.setVisible(showPrice);
        price.setText(cost + "");

        // The mana value is cut to an int, so 12.7 shows as "MP:12".
        manaConsume.setText("MP:" + (int) activeRef.getManaConsume().getValue());
    }

}
