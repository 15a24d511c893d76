/*
 * Builds a column of skill buttons, one for each equipped item that carries an active skill, and
 * updates each button every frame. create rebuilds the buttons from the hero's equipment and
 * stacks them all at the bottom center. updateViews then moves each button to a saved position
 * whose key is TAG plus the button's index. Clicking a SkillView spends mana, spawns the skill's
 * behavior and starts a timer cooldown, which is drawn by clipping the button background. Every
 * frame the button's tint is recomputed from the hero's death state, the hero's mana and the
 * cooldown flag.
 */
package com.bradario.dungeon.test.dungeongame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkClipImage;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.PopTextActor;
import com.bradario.dungeon.test.model.ActiveSkill;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.settings.ImageStats;
import com.bradario.dungeon.test.settings.PositionSaver;

public class ActiveSkillsView extends DarkGroup {
    /**
     * These colors are shared by every SkillView. Dark gray tints the background shadow, and it
     * also tints the icon and label while the skill can't be used.
     */
    private static Color disabledColor = Color.DARK_GRAY;
    private static Color enabledColor = Color.WHITE;
    public static String TAG = "ActiveSkillsView";

    /**
     * create fills this array in equipment iteration order, and each element's index becomes the
     * suffix of the position key read by updateViews.
     */
    public Array<SkillView> skillViews = new Array<>();
    private Hero hero;

    public ActiveSkillsView() {
        hero = GameManager.getInstance().getHero();
        setSize(111f, 111f);
        setTouchable(Touchable.childrenOnly);
    }

    /**
     * With disabled true, every new button starts on cooldown. Old buttons are removed from the
     * group and the array is cleared first, so repeated calls don't pile up buttons.
     */
    public void create(boolean disabled) {
        for (Actor a : skillViews) {
            a.remove();
        }
        skillViews.clear();

        //create
        for (Object e : hero.getEquipment().getItems()) {
            // Equipment items are iterated as raw ObjectMap entries, and the entry value is cast
            // to ThingModel.
            final ThingModel thing = (ThingModel) ((ObjectMap.Entry) e).value;

            if (!thing.hasSkill()) {
                continue;
            }

            SkillView skillView = new SkillView(thing.getActiveSkill());
            if (disabled) {
                skillView.startCooldown();
            }
            addActor(skillView);
            // Every button is placed at the same bottom-center point; only updateViews spreads
            // them out using saved positions.
            skillView.setPosition(getCenterX(), 0, Align.bottom);
            skillViews.add(skillView);
        }
    }

    /**
     * Forwards the flag to each button and leaves cooldown state unchanged.
     */
    public void setSkillsEnabled(boolean enable) {
        for (SkillView b : skillViews) {
            b.setEnabled(enable);
        }
    }


    /**
     * Saved coordinates are made local by subtracting this group's bottom-left corner; for
     * example, a saved x of 500 with the group at x 400 puts the button at local x 100. Invalid
     * entries leave a button where create placed it. The loop runs over skillViews.size, so it
     * does nothing before create has run.
     */
    public void updateViews() {
        for (int i = 0; i < skillViews.size; i++) {
            ImageStats imageStats = PositionSaver.loadPosition(TAG + i);
            if (imageStats.isValid()) {
                imageStats.x -= getX(Align.bottomLeft);
                imageStats.y -= getY(Align.bottomLeft);
                imageStats.setTo(skillViews.get(i));
            }
        }
    }


    public static class SkillView extends DarkGroup {
        private static final String MINUS_CHAR = "-";
        private ActiveSkill skill;
        private DarkClipImage back;
        private DarkImage icon;
        private Label mpLabel;
        private DarkImage backShadow;
        /**
         * The cooldown starts after executeSkill whenever canUseSkill passed, even if changeMp
         * then reports failure. A refused click only plays a sound.
         */
        private ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (canUseSkill()) {
                    executeSkill();
                    startCooldown();
                } else {
                    SoundManager.ins().playSound(AssetPath.CANT_BUY);
                }
            }
        };
        /**
         * The initial maximum of 2 is replaced by startCooldown before each reset. onFinish only
         * clears the cooldown flag.
         */
        private DarkTimer timer = new DarkTimer(2, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                stopCooldown();
            }
        });
        private boolean cooldownOn = false;
        private Hero hero;
        /**
         * updateChildrensState tints only the icon and the label; back and backShadow keep their
         * own colors.
         */
        private Array<Actor> childForUpdateState = new Array<>();

        public SkillView(ActiveSkill skill) {
            hero = GameManager.getInstance().getHero();
            this.skill = skill;

            // The dark-gray shadow sits under the clipped back image, so the part of back that is
            // cut away during cooldown shows the shadow.
            backShadow = new DarkImage("skill_btn");
            backShadow.setTouchable(Touchable.disabled);
            backShadow.setColor(disabledColor);
            back = new DarkClipImage("skill_btn");
            back.setTouchable(Touchable.disabled);
            // The group takes the size of the button texture, so the icon and the label are
            // centered relative to it.
            setSize(back.getWidth(), back.getHeight());

            icon = new DarkImage(skill.getUISprite());
            icon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
            icon.setTouchable(Touchable.disabled);

            // The mana cost is truncated to an int for display; for example, a cost of 12.7 shows
            // "MP:12".
            mpLabel = new Label("MP:" + (int) getNeedMp(), LabelStyles.showcard_gothicoutline25);
            mpLabel.setAlignment(Align.bottom);
            mpLabel.setPosition(getWidth() / 2f, 0, Align.bottom);
            mpLabel.setTouchable(Touchable.disabled);

            addListener(listener);
            addActor(backShadow);
            addActor(back);
            addActor(icon);
            addActor(mpLabel);

            childForUpdateState.add(icon);
            childForUpdateState.add(mpLabel);
        }

        /**
         * All three conditions must hold. The check gates clicks and also sets the tint every
         * frame.
         */
        private boolean canUseSkill() {
            return !hero.isDie()
                    && hero.hasMp(getNeedMp())
                    && !cooldownOn;
        }

        private void executeSkill() {
            // The cost is passed to changeMp as a negative value. The behavior object and the
            // pop-up text (for example "-12") appear only when changeMp returns true, and the text
            // is placed at the behavior's position.
            boolean success = hero.changeMp(-getNeedMp());
            if (success) {
                GameObject skillBehavior = GOFactory.createActiveSkillBehavior(skill);
                PopTextActor.create(MINUS_CHAR + (int) getNeedMp(), Colors.MP_BAR, skillBehavior.position.x, skillBehavior.position.y);
            }
        }

        private float getNeedMp() {
            return skill.getManaConsume().getValue();
        }

        /**
         * The skill's base cooldown is first adjusted by hero.reduceCooldownWithPS and then
         * becomes the timer's maximum; reset restarts the timer from that maximum.
         */
        private void startCooldown() {
            float cooldown = skill.getCooldown();
            cooldown = hero.reduceCooldownWithPS(cooldown);
            timer.setMaxTimerValue(cooldown);
            timer.reset();
            cooldownOn = true;
        }

        private void stopCooldown() {
            cooldownOn = false;
        }

        private void updateChildrensState() {
            Color newColor = canUseSkill() ? enabledColor : disabledColor;
            for (int i = 0; i < childForUpdateState.size; i++) {
                childForUpdateState.get(i).setColor(newColor);
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (!Engine.instance.paused) {
                updateChildrensState();
                if (cooldownOn) {
                    timer.update(delta);
                    back.set(1, timer.getNegativeProgress());
                } else {
                    back.set(1, 1);
                }
            }
        }

        /**
         * Only delegates to the parent implementation.
         */
        @Override
        public void setPosition(float x, float y) {
            super.setPosition(x, y);
        }
    }

}
