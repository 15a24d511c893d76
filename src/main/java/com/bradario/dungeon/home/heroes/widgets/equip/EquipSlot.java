/*
 * Shows one equipment slot or inventory item as a 130×130 cell by default, with a background
 * tinted by quality, an optional type icon, the item image, grade stars, a count or level label,
 * and a plus marker. All of these actors are built once in the constructor and then shown, hidden
 * or updated in place. ShowItem fills the whole view from a ThingModel after clearing it through
 * reset(). The fluent Show* methods can also be chained one at a time. Window mode keeps the count
 * and level labels hidden whatever later Show calls ask for.
 */
package com.bradario.dungeon.home.heroes.widgets.equip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.model.ThingModel;

/**
 * Widget to show an equipment slot or inventory item.
 **/
public class EquipSlot extends DarkGroup {
    /**Image to show type.**/
    public DarkImage itemType;
    /**Image of the item.**/
    public DarkImage itemView;
    /**
     * Corner marker, shown only while the slot is enabled.
     */
    public DarkImage plus;
    public EquipStars stars;
    /**
     * The "+999" and "lv 999" texts given at creation are placeholders that reset() replaces
     * before the slot is first drawn.
     */
    public DarkLabel count;
    public DarkLabel level;
    /** If true count and level labels stay hidden.**/
    private boolean windowMode = false;
    public DarkImage itemBack;
    /** UI state flag. Show count label.**/
    public boolean showCountValue;
    /** UI state flag. Show level label.**/
    public boolean showLevelValue;

    /**
     * Uses the default 130×130 cell; itemType must not be null, since the other constructor calls
     * isEmpty() on it.
     */
    public EquipSlot(String itemType) {
        this(itemType,130,130);
    }

    public EquipSlot(String itemType, float width, float height) {
        super(width,height);
        this.itemType = new DarkImage("inv_pet");
        itemView = new DarkImage("r_plastic");
        plus = UIBuilder.createPlusWithMigAction();
        stars = new EquipStars(4);
        count = UIBuilder.createLabelWhite25Outline("+999");
        level = UIBuilder.createLabelWhite25Outline("lv 999");
        itemBack = UIBuilder.createRewardCell(width, height);
        setSize(itemBack);
        addActor(itemBack);
        addActor(this.itemType);
        addActor(itemView);
        addActor(plus);
        addActor(stars);
        addActor(count);
        addActor(level);

        // Here itemType is the String parameter, not the image field: an empty string leaves the
        // type icon hidden.
        boolean visible = !itemType.isEmpty();
        this.itemType.setVisible(visible);
        if (!itemType.isEmpty()) {
            this.itemType.set(itemType);
            this.itemType.setPosition(this, Align.center, Align.center);
        }

        this.itemView.setPosition(this, Align.center, Align.center);
        this.itemView.setOrigin(Align.center);
        UIBuilder.setPositionToActorCenter(this.itemView, this);

        // Stars hang from the top-left corner, 5 px in from each edge.
        stars.setPosition(5, getHeight() - 5, Align.topLeft);

        // The plus marker is decoration only and takes no touches itself.
        plus.setTouchable(Touchable.disabled);
        plus.setPosition(getWidth() - 10, 10, Align.bottomRight);
        plus.setVisible(false);

        // Clears the placeholders so a new slot starts empty, with a white background and no
        // count, level, stars or rotation.
        reset();
    }


    /**Change itemView region and position.**/
    private void changeItemImage(String imageName) {
        // An empty name hides the image instead of looking up a region.
        if (imageName.isEmpty()) {
            itemView.setVisible(false);
            return;
        }
        itemView.setVisible(true);
        itemView.set(imageName);
        itemView.fitIn(this, 10);
    }

    /**Change count label text and position.**/
    private void updateCountLabel(String text, boolean visible, Color color) {
        count.setColor(color);
        // Window mode wins over the caller's request, so labels stay hidden after setWindowMode().
        count.setVisible(!windowMode && visible);
        count.setText(text);
        count.setAlignment(Align.bottomRight);
        count.setPosition(getWidth() - 5, 5, Align.bottomRight);

    }

    /**Change level label text and position.**/
    private void updateLevelLabel(String text, boolean visible) {
        level.setVisible(!windowMode && visible);
        level.setText(text);
        level.setAlignment(Align.bottomLeft);
        level.setPosition(5, 5, Align.bottomLeft);
    }

    /**Change background color.**/
    public EquipSlot ShowColor(Color color) {
        this.itemBack.setColor(color);
        return this;
    }

    /**Show number near item.**/
    public EquipSlot ShowCount(long value) {
        // Counts of 0 or 1 hide the label; for example, 5 shows "5" in white at the bottom right.
        showCountValue = value > 1;
        updateCountLabel("" + value, showCountValue, Color.WHITE);
        return this;
    }

    /**Show number of stars.**/
    public EquipSlot ShowGrade(int value) {
        stars.setGrade(value);
        stars.setVisible(true);
        return this;
    }

    /**Change image of the item.**/
    public EquipSlot ShowImage(String imageName) {
        changeItemImage(imageName);
        return this;
    }

    /**Change all view according to ThingModel values.**/
    public EquipSlot ShowItem(ThingModel model) {
        // Clearing first removes leftovers from a previously shown model, such as a level label or
        // a spin action.
        reset();
        ShowImage(model.getUiSprite());
        ShowColor(model.getQualityColor());
        ShowGrade(model.getGrade());

        // Materials show a stack count; other items show their upgrade level and may spin.
        if(model.isMaterial()) {
            ShowCount(model.getCount());
        } else {
            ShowLevel(model.getUpgradeLevel());
            ShowSkillAction(model);
        }
        return this;
    }

    /**Show level number near item image.**/
    public EquipSlot ShowLevel(int value) {
        // Level 0 hides the label; for example, 3 shows "lv 3" at the bottom left.
        showLevelValue = value > 0;
        updateLevelLabel("lv " + value, showLevelValue);
        return this;
    }

    /**Turn on, turn off rotation action.**/
    public EquipSlot ShowSkillAction(ThingModel model) {
        // With no model or no skill, any running action is dropped and the rotation is set back to
        // 0, so the image is not left partly turned.
        if(model == null || !model.hasSkill()){
            itemView.clearActions();
            itemView.setRotation(0);
            return this;
        }

        // Skips adding when actions already run, so repeated calls do not stack rotations.
        if (!itemView.hasActions()) {
            itemView.setOrigin(Align.center);
            // Each cycle turns the image a full 360° in 0.5 s and then waits 1 s, so the turn
            // repeats every 1.5 s.
            Action rotate = Actions.forever(
                 Actions.sequence(
                        Actions.rotateBy(360, 0.5f),
                        Actions.delay(1)));
            itemView.addAction(rotate);
        }
        return this;
    }

    public void reset() {
        ShowImage("");
        ShowColor(Color.WHITE);
        ShowCount(0);
        ShowLevel(0);
        ShowSkillAction(null);
        stars.setVisible(false);
    }

    /**
     * The plus marker follows the enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        plus.setVisible(enabled);
        super.setEnabled(enabled);
    }

    /** Do not show count and level labels.**/
    public void setWindowMode() {
        // Hides labels already shown, then sets the flag that keeps later updates from showing
        // them again; nothing in this class clears the flag.
        count.setVisible(false);
        level.setVisible(false);
        windowMode = true;
    }



}
