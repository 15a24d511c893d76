/*
 * Builds a skill slot widget: a slot frame stacked on a cost bar, with the item's icon centred in
 * the frame and its level text on the bar, over a background sized to the whole group. The
 * constructor lays out the children and then calls setItem, which sets the icon texture,
 * re-centres the icon and calls refreshAll to fill the label. setColor tints the group, icon,
 * frame and label, but leaves the cost bar and background as they are.
 */
package com.bradario.dungeon.ui.upgrade3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.hero.SkillItemBase;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class AbilitySlotView extends BaseGroup {
    protected SkillItemBase item;
    protected UiImage slotFrame = new UiImage("ability_slot");
    public UiImage icon;
    protected UiImage costBar;
    public Label label;
    protected UiImage background;

    public AbilitySlotView(SkillItemBase item) {
        super();
        icon = new UiImage();
        icon.setName("icon");
        costBar = UiFactory.createFrame(100, 40);
        label = new Label("0/0", Fonts.secondaryStyle);

        // The group's height stacks the frame on the 40-unit cost bar, so it is the frame height
        // plus 40.
        setSize(slotFrame.getWidth(), slotFrame.getHeight() + costBar.getHeight());
        background = UiFactory.createFrame(getWidth(), getHeight());
        label.setColor(Color.valueOf("CAC0BD"));
        costBar.setPosition(slotFrame.getWidth() / 2, 0, Align.bottom);
        label.setAlignment(Align.center);
        // The label is centred on the cost bar and lowered by 5 units.
        label.setPosition(costBar.getX(Align.center), costBar.getY(Align.center) - 5, Align.center);
        // The frame's bottom edge sits on the top of the cost bar.
        slotFrame.setPosition(getWidth() / 2, costBar.getHeight(), Align.bottom);

        // Children draw in the order they are added, so the icon draws over the frame and the
        // label draws over the bar.
        addActor(background);
        addActor(slotFrame);
        addActor(icon);
        addActor(costBar);
        addActor(label);
        setItem(item);
    }

    @Override
    public void refreshAll() {
        // This reads item without a null check; setItem calls it only for a non-null item.
        label.setText(item.getLevelText());
    }

    public SkillItemBase getItem() {
        return item;
    }

    public void setItem(SkillItemBase item) {
        this.item = item;
        // A null item is stored, but the icon and label keep their previous content (at first,
        // "0/0").
        if (item != null) {
            icon.setTextureName(item.getSpriteName());
            UiFactory.centerOn(icon, slotFrame);
            refreshAll();
        }
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        icon.setColor(color);
        slotFrame.setColor(color);
        label.setColor(color);
    }
}
