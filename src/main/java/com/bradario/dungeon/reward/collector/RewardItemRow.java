/*
 * Draws one 750 by 175 entry of the collector's reward history: a centred background frame, an
 * image inset on the left, the skill icon inset on the right and a label left of centre. The
 * constructor sets the label's text to the given level description, replacing its initial
 * translation.
 */
package com.bradario.dungeon.reward.collector;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.SkillModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.rewardicon.SkillWidget;

public class RewardItemRow extends BaseGroup {
    private UiImage background = UiFactory.createFrame(750, 175);

    public SkillWidget rewardIcon = new SkillWidget(null);
    public InteractiveLabel rewardLabel = UiFactory.createLabel(Translator.translate("reward"));
    private UiImage swallowIcon = new UiImage("swallow");


    public RewardItemRow(SkillModel skill, String levelName) {
        super(750, 175);
        SkillWidget w = rewardIcon;
        w.setSkill(skill);
        // showBonus(1) matches the call the collector uses for its own reward icon.
        w.showBonus(1);

        // Create background
        addActor(background);
        background.setPosition(getHalfWidth(), getHalfHeight(), Align.center);

        addActor(rewardIcon);
        // Both side elements are inset 32 units from their edges and centred vertically.
        rewardIcon.setPosition(getWidth() - 32, getHalfHeight(), Align.right);

        addActor(swallowIcon);
        swallowIcon.setPosition(32, getHalfHeight(), Align.left);

        addActor(rewardLabel);
        rewardLabel.setPosition(getHalfWidth() - 100, getHalfHeight(), Align.center);
        rewardLabel.setText(levelName);
    }
}
