/*
 * A reward cell for a skill, showing its sprite, its translated name and an optional green +N
 * count; init can be called again to rebind the cell to another skill.
 */
package com.bradario.dungeon.ui.dungeonLogic.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.model.Skill;
import com.bradario.dungeon.test.translation.Tr;

public class SkillWidget extends RewardWidget {
    private DarkLabel name;
    private DarkLabel count;

    public SkillWidget(Skill skill) {
        super(173, 173);
        name = UIBuilder.createLabelWhite25Outline("count");
        count = UIBuilder.createLabelWhite25Outline("count");
        init(skill);
    }

    /**
     * init hides the count and only this method shows it; its top-right corner moves 10 in from
     * the right edge.
     */
    public SkillWidget Count(int c) {
        count.setText("+" + c);
        count.setPosition(getWidth() - 10, getHeight(), Align.topRight);
        count.setVisible(true);
        return this;
    }

    public SkillWidget init(Skill skill) {
        // clear() drops every child, including the background added by the base class and any
        // sticker from Bonus(). So back is re-added here, and Bonus must come after init for the
        // sticker to stay.
        clear();
        back.setPosition(getCenterX(), getCenterY(), Align.center);
        addActor(back);
        // A null skill shows a coin image and the text "no skill".
        Actor icon = skill != null ? new DarkImage(skill.getUISprite()) : UIBuilder.createBitcoin();
        icon.setPosition(getCenterX(), getCenterY(), Align.center);
        addActor(icon);

        name.setAlignment(Align.bottom);
        name.setText(skill != null ? Tr.get(skill.getId()) : "no skill");
        name.setPosition(getCenterX(), 5, Align.bottom);
        addActor(name);

        count.setAlignment(Align.topRight);
        count.setPosition(getWidth(), getHeight(), Align.topRight);
        count.setColor(Color.GREEN);
        count.setVisible(false);
        addActor(count);
        return this;
    }
}
