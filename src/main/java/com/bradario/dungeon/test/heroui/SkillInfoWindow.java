/*
 * Shows one skill in a 600x520 window: its translated name, its SkillCell, and a wrapped
 * description framed by two lines. show stores the skill and a flag, fills the view, then makes
 * the window visible. updateView does nothing while no skill is set. The description shows current
 * stats in white when the flag is set or the skill is maxed, and otherwise the next upgrade's
 * stats in green. Two buttons, visible only when Engine.isAdmin is set, raise or lower the upgrade
 * level and refresh the view.
 */
package com.bradario.dungeon.test.heroui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.model.Skill;
import com.bradario.dungeon.test.translation.Tr;

public class SkillInfoWindow extends UIWindow {
    public Label desc;
    /**
     * When true, the description shows current stats instead of upgrade stats.
     */
    boolean currentValue;
    protected Label name;
    protected SkillCell skillCell;
    protected Skill skillRef;
    private DarkButton upgradeBtn = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, "up");
    private DarkButton downgradeBtn = new DarkButton("sell_btn", LabelStyles.showcard_gothicoutline25, "down");


    public SkillInfoWindow() {
        super(600, 520);
        name = new Label("Name", LabelStyles.showcard_gothicoutline25);
        name.setAlignment(Align.center);
        // The name takes the title's centre. The cell, the description and the lines are placed
        // from it in a chain, so moving the name moves them all.
        name.setPosition(title.getX(Align.center), title.getY(Align.center), Align.center);

        skillCell = new SkillCell(null);
        // The cell hangs with its top 20 px below the name's bottom edge.
        skillCell.setPosition(name.getX(Align.center), name.getY() - 20, Align.top);

        desc = new Label("stats", LabelStyles.showcard_gothicoutline25);
        desc.setAlignment(Align.center);
        desc.setWrap(true);

        // The description box is 40 px narrower than the window (560 for width 600) and 150 px
        // tall. Wrapping keeps long text inside that width.
        desc.setSize(getWidth() - 40, 150);
        desc.setPosition(name.getX(Align.center), skillCell.getY() - 40, Align.top);

        // Each line is 50 px narrower than the window and 3 px thick. This one sits on the
        // description's top edge and the next on its bottom edge.
        Actor topLine = new DarkImage("white_quad", 1, 1, 1, 1, getWidth() - 50, 3);
        topLine.setPosition(desc.getX(Align.center), desc.getY(Align.top), Align.top);

        Actor bottomLine = new DarkImage("white_quad", 1, 1, 1, 1, getWidth() - 50, 3);
        bottomLine.setPosition(desc.getX(Align.center), desc.getY(Align.bottom), Align.bottom);


        addActor(name);
        addActor(skillCell);
        addActor(desc);
        addActor(topLine);
        addActor(bottomLine);
        addActor(upgradeBtn);
        addActor(downgradeBtn);

        upgradeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (skillRef != null) {
                    skillRef.incUpgradeLevel();
                }
                // The view refreshes even without a skill; updateView then returns early.
                updateView();
            }
        });

        // The down button moves right by the up button's width, so the two sit side by side.
        downgradeBtn.moveBy(upgradeBtn.getWidth(), 0);
        downgradeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (skillRef != null) {
                    skillRef.decUpgradeLevel();
                }
                updateView();
            }
        });


        hide();
    }

    public boolean hasSkill() {
        return skillRef != null;
    }

    public void show(Skill skillRef, boolean currentValue) {
        this.skillRef = skillRef;
        this.currentValue = currentValue;
        // The view is filled before super.show, so the window never appears with stale content.
        updateView();

        super.show();
    }

    @Override
    public void updateView() {
        if (!hasSkill()) return;

        String id = skillRef.getId();
        // Falls back to the skill's own name when there is no translation for its id.
        String title = Tr.has(id) ? Tr.get(id) : skillRef.getName();

        name.setText(title);
        // Setting the same skill on the cell again refreshes its icon and upgrade label after an
        // upgrade change.
        skillCell.setSkillRef(skillRef);

        if (skillRef.isMaxUpgrade() || currentValue) {
            desc.setColor(Color.WHITE);
            desc.setText(skillRef.currentStatsString());
        } else {
            desc.setColor(Color.GREEN);
            desc.setText(skillRef.upgradeStatsString());
        }
        // The admin buttons follow Engine.isAdmin on each refresh that has a skill.
        upgradeBtn.setVisible(Engine.isAdmin);
        downgradeBtn.setVisible(Engine.isAdmin);
    }
}
