/*
 * Draws one skill slot: an icon on a slot image above a 100x40 panel that shows the skill's
 * upgrade text. The group is sized from the slot width and the slot height plus the panel height.
 * The background frame is made after that at the group's size. setSkillRef swaps the shown skill,
 * recentres the icon on the slot and refreshes the label; passing null leaves the icon and text as
 * they were.
 */
package com.bradario.dungeon.test.heroui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.model.Skill;

public class SkillCell extends DarkGroup {
    public DarkImage icon;
    public Label upgradeLabel;
    protected DarkImage back;
    protected DarkImage iconBack = new DarkImage("ability_slot");
    protected Skill skillRef;
    protected DarkImage upgradeLabelBack;

    public SkillCell(Skill skillRef) {
        icon = new DarkImage();
        icon.setName("icon");
        upgradeLabelBack = UIBuilder.createRewardCell(100, 40);
        upgradeLabel = new Label("0/0", LabelStyles.showcard_gothic25);

        // For a 100x100 slot image the cell is 100x140.
        setSize(iconBack.getWidth(), iconBack.getHeight() + upgradeLabelBack.getHeight());
        back = UIBuilder.createRewardCell(getWidth(), getHeight());
        upgradeLabel.setColor(Color.valueOf("CAC0BD"));

        // The panel sits at the bottom centre; the slot sits right on top of it, at y equal to the
        // panel height.
        upgradeLabelBack.setPosition(iconBack.getWidth() / 2, 0, Align.bottom);
        upgradeLabel.setAlignment(Align.center);
        // The text is set 5 px below the panel's centre.
        upgradeLabel.setPosition(upgradeLabelBack.getX(Align.center), upgradeLabelBack.getY(Align.center) - 5, Align.center);

        iconBack.setPosition(getWidth() / 2, upgradeLabelBack.getHeight(), Align.bottom);

        addActor(back);
        addActor(iconBack);
        addActor(icon);
        addActor(upgradeLabelBack);
        addActor(upgradeLabel);

        // A null skill, as SkillInfoWindow passes, leaves the icon empty until a skill is set.
        setSkillRef(skillRef);
    }

    public Skill getSkillRef() {
        return skillRef;
    }

    @Override
    public void setColor(Color tint) {
        super.setColor(tint);
        icon.setColor(tint);
        iconBack.setColor(tint);
        upgradeLabel.setColor(tint);
    }


    public void setSkillRef(Skill skillRef) {
        this.skillRef = skillRef;

        if (skillRef != null) {
            this.icon.set(skillRef.getUISprite());
            UIBuilder.setPositionToActorCenter(this.icon, iconBack);
            updateView();
        }
    }

    @Override
    public void updateView() {
        // Needs a non-null skillRef; setSkillRef calls it only in that case.
        this.upgradeLabel.setText(skillRef.upgradeAsString());
    }
}
