/*
 * Shows one clickable button for each active skill found on the hero's equipped weapons, and
 * refresh discards the existing buttons and rebuilds them from the equipment map. A button casts
 * only if the hero is alive, has enough mana and is off cooldown. A cast spends mana, spawns the
 * skill entity with floating cost text and starts a cooldown scaled by the hero's bonus, while a
 * refused click plays the can't-buy sound. On every frame the session is unpaused, each button
 * retints to show whether it can cast and clips its cooldown overlay to the timer's progress.
 */
package com.bradario.dungeon.r.hud2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.builder.DungeonBuilder;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.FloatingText;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.ClippedImageGroup;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.Palette;

import java.util.Iterator;

public class SkillBar extends BaseGroup {
    private static Color inactiveColor = Color.DARK_GRAY;
    private static Color activeColor = Color.WHITE;
    public Array<SkillButton> skills = new Array<>();
    private Hero hero;

    public SkillBar() {
        // Fetched once, so the bar keeps using the hero that GameData returned at construction.
        hero = GameData.getInstance().getInventory();

        setSize(111, 111);
        // Only the skill buttons take touches; the bar's own 111x111 area does not.
        setTouchable(Touchable.childrenOnly);
    }

    public void refresh(boolean startCooldown) {
        // Removing the old buttons first lets refresh run repeatedly without leaving stale actors
        // on the group.
        for (Actor e : skills) {
            e.remove();
        }
        skills.clear();

        Iterator iterator = hero.getEquipment().entries().iterator();
        while (iterator.hasNext()) {
            WeaponModel gun = (WeaponModel) ((ObjectMap.Entry) iterator.next()).value;
            // Weapons without a skill add no button, so a loadout with no skills leaves the bar
            // empty.
            if (!gun.hasSkill()) continue;
            SkillButton button = new SkillButton(gun.getSkill());
            // When this is true, each new button begins its cooldown immediately and cannot be
            // cast right after the refresh.
            if (startCooldown) {
                button.startCooldown();
            }
            addActor(button);
            // Every button shares the same bottom-center anchor of the bar.
            button.setPosition(getHalfWidth(), 0, Align.bottom);
            skills.add(button);
        }

    }
    public static class SkillButton extends BaseGroup {
        private ClickListener clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A castable click always starts the cooldown, even if the mana spend inside
                // spendMana reports failure.
                if (canCast()) {
                    spendMana();
                    startCooldown();
                } else {
                    SoundManager.getInstance().play(AssetPaths.cantBuySound);
                }
            }
        };
        /**
         * Two seconds is only the starting duration, because startCooldown replaces it before
         * every run.
         */
        private Countdown cooldownTimer = new Countdown(2f, new Countdown.CountdownListener() {
            @Override
            public void onComplete() {
                endCooldown();
            }
        });
        private boolean onCooldown = false;
        private Hero playerSkills = GameData.getInstance().getInventory();
        private UiImage background, icon;
        private ClippedImageGroup cooldownIcon;
        private Label costLabel;
        /**
         * Only the icon and the cost label get retinted; the background keeps the inactive color
         * it starts with.
         */
        private Array<Actor> tintedActors = new Array<>();
        private ActiveSkill skill;


        public SkillButton(ActiveSkill skill) {
            this.skill = skill;
            background = new UiImage("skill_btn");
            background.setTouchable(Touchable.disabled);
            background.setColor(inactiveColor);

            cooldownIcon = new ClippedImageGroup("skill_btn");
            cooldownIcon.setTouchable(Touchable.disabled);

            setSize(cooldownIcon.getWidth(), cooldownIcon.getHeight());

            icon = new UiImage(skill.getSpriteName());
            icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            icon.setTouchable(Touchable.disabled);

            // The cost is truncated to an int, so a cost of 12.7 shows as MP:12.
            costLabel = new Label("MP:" + (int) getCost(), Fonts.smallFont);
            costLabel.setAlignment(Align.bottom);
            costLabel.setPosition(getWidth() / 2, 0, Align.bottom);
            costLabel.setTouchable(Touchable.disabled);

            addListener(clickListener);

            addActor(background);
            addActor(cooldownIcon);
            addActor(icon);
            addActor(costLabel);

            tintedActors.add(icon);
            tintedActors.add(costLabel);
        }

        private boolean canCast() {
            // All three conditions must hold: the hero is alive, has enough mana, and has no
            // cooldown running.
            return !playerSkills.isDead() && playerSkills.hasEnoughMp(getCost()) && !onCooldown;
        }

        private void spendMana() {
            boolean success = playerSkills.trySpendMana(-getCost());
            if (success) {
                Entity player = DungeonBuilder.buildSkillEntity(skill);
                // Truncated the same way as the label, so a cost of 12.7 floats up as -12 at the
                // new skill entity's position.
                String manaCalaClaText = "-" + (int) getCost();

                Vector2 playerPosition = player.position;
                FloatingText.obtain(manaCalaClaText, Palette.blue, playerPosition.x, playerPosition.y);
            }
        }

        private float getCost() {
            return skill.getManaConsume().getValue();
        }

        private void startCooldown() {
            float coolDownBase = skill.getPower();
            // The base duration is the skill's power, adjusted by the hero's cooldown bonus, and
            // then the timer restarts from zero.
            float cooldownTime = playerSkills.applyCooldownBonus(coolDownBase);
            cooldownTimer.setDuration(cooldownTime);
            cooldownTimer.reset();
            onCooldown = true;
        }

        private void endCooldown() {
            onCooldown = false;
        }

        private void updateTint() {
            Color tint = canCast() ? activeColor : inactiveColor;
            for (int i = 0; i < tintedActors.size; i++) {
                Actor a = tintedActors.get(i);
                a.setColor(tint);
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // While the session is paused the button neither retints nor ticks its timer, so
            // cooldowns freeze instead of running out.
            if (Config.session.paused) return;

            updateTint();
            if (onCooldown) {
                cooldownTimer.tick(delta);
                // The overlay's second clip factor follows the timer's progress during a cooldown
                // and is held at 1 otherwise.
                cooldownIcon.setClip(1, cooldownTimer.getProgress());
            } else {
                cooldownIcon.setClip(1, 1);
            }
        }

        @Override
        public void setPosition(float x, float y) {
            super.setPosition(x, y);
        }
    }
}
