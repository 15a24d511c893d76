/*
 * Shows a skill in a 173-pixel frame, with its sprite in the centre, its translated name at the
 * bottom and an optional green bonus in the top-right corner. The two labels are created once and
 * reused. setSkill rebuilds the child list from scratch, so it can be called again to swap skills.
 */
package com.bradario.dungeon.ui.rewardicon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.SkillItemBase;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class SkillWidget extends FramedWidget {
    private InteractiveLabel skillNameLabel, bonusLabel;

    public SkillWidget(SkillItemBase skill) {
        super(173, 173);
        skillNameLabel = UiFactory.createLabel("count");
        bonusLabel = UiFactory.createLabel("count");

        setSkill(skill);
    }

    public SkillWidget showBonus(int bonus) {
        bonusLabel.setText("+" + bonus);
        // This places the bonus 10 pixels in from the right edge, at x = 163 in a 173-wide cell,
        // while setSkill left it flush with the corner.
        bonusLabel.setPosition(getWidth() - 10, getHeight(), Align.topRight);
        bonusLabel.setVisible(true);
        return this;
    }

    public SkillWidget setSkill(SkillItemBase skill) {
        // clear() also drops the inherited frame, which is why the frame is added back first so it
        // draws beneath the icon and labels.
        clear();

        frame.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(frame);

        Actor icon;
        // A null skill falls back to the coin icon and the text "no skill".
        if (skill != null) {
            icon = new UiImage(skill.getSpriteName());
        } else {
            icon = UiFactory.createBitcoinIcon();
        }
        icon.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(icon);

        // Add the skill name
        skillNameLabel.setAlignment(Align.bottom);
        skillNameLabel.setText(skill != null ? Translator.translate(skill.getNameKey()) : "no skill");
        skillNameLabel.setPosition(getHalfWidth(), 5, Align.bottom);
        addActor(skillNameLabel);

        bonusLabel.setAlignment(Align.topRight);
        bonusLabel.setPosition(getWidth(), getHeight(), Align.topRight);
        bonusLabel.setColor(Color.GREEN);
        bonusLabel.setVisible(false);
        addActor(bonusLabel);
        return this;
    }
}
