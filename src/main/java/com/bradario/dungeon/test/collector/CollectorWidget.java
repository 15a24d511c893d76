/*
 * A 750 by 175 reward row. It is made of a background cell centred in the group, the skill icon
 * with its right edge 32 units in from the right side, a "swallow" image with its left edge 32
 * units in from the left side, and a label placed left of centre that shows the caller's text.
 */
package com.bradario.dungeon.test.collector;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.model.PassiveSkill;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.ui.dungeonLogic.widget.SkillWidget;

public class CollectorWidget extends DarkGroup {

    private DarkImage darkImage = UIBuilder.createRewardCell(750, 175);
    public SkillWidget skillWidget = new SkillWidget(null);
    public DarkLabel label = UIBuilder.createLabelWhite25Outline(Tr.get("reward"));
    private DarkImage used = new DarkImage("swallow");

    public CollectorWidget(PassiveSkill skill, String desc) {
        super(750, 175);
        // The skill is loaded into the widget with a count of 1 before the widget is added and
        // positioned.
        skillWidget.init(skill).Count(1);
        //background
        addActor(darkImage);
        darkImage.setPosition(getCenterX(), getCenterY(), Align.center);
        //skill widget
        addActor(skillWidget);
        skillWidget.setPosition(getWidth() - 32, getCenterY(), Align.right);

        addActor(used);
        used.setPosition(32, getCenterY(), Align.left);
        //label
        addActor(label);
        // The label is positioned before its text is replaced, so its centre is worked out from
        // the label's size at this moment.
        label.setPosition(getCenterX() - 100, getCenterY(), Align.center);
        label.setText(desc);
    }
}
