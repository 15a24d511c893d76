/*
 * Runs a numbered tutorial whose only state is one integer step, kept in GameData's flat keeper
 * under stateKey, that starts at 0 and is finished at 10. Each show…Hint method first checks that
 * step, and for some steps also the inventory counter or whether a common key is held. It then
 * disables or hides the surrounding widgets, places a TutorialArrow next to its target and
 * attaches a ClickListener. That listener removes itself and the arrow, restores what was disabled
 * and often calls advanceStep. Widgets hidden by hideWithLock get a named lock icon that
 * revealActor removes again. lockButtonsForStep hides buttons whose step has not come yet, using
 * the same thresholds as the readiness checks, so the two must be changed together.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.battle.wave.DungeonData;
import com.bradario.dungeon.battle.state.Spawner;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud2.HudView;
import com.bradario.dungeon.r.hud2.SkillBar;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.battle.point.PointCard;
import com.bradario.dungeon.chests.ChestScreen;
import com.bradario.dungeon.ui.upgrade.equip.EquipController;
import com.bradario.dungeon.ui.inventory.ItemSlot;
import com.bradario.dungeon.ui.menu.ItemUpgradeController;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.skill.SkillController;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.widget.ActorSwapGroup;

import f.a.a;

/**
 * All members are static and read the step from GameData on every call, so a hint can be called
 * whenever its screen is built; at a non-matching step it returns without touching the UI.
 */
public class TutorialHelper {

    // preference key holding the current tutorial step
    public static String stateKey = "tut_state";
    // name given to lock icons so that revealActor can find them again
    public static String lockName = "lock";

    /**
     * Last part of step 3, reached from the wooden-chest tap in showKeyPointer: it points at the
     * open button and moves the tutorial from 3 to 4 when that button is tapped.
     */
    public static void showStepThreeHint(ChestScreen chestPopup) {
        if (!isStep(3)) return;

        // The wooden chest was already tapped to get here, so it is disabled to leave the open
        // button as the only target.
        chestPopup.woodenChest.button.setTouchable(Touchable.disabled);
        // Undoes the hideWithLock that showKeyPointer put on the open button, making it visible
        // and dropping its lock icon.
        revealActor(chestPopup.chestPanel.openButton);
        TutorialArrow arrow = new TutorialArrow();
        // Alignment 1 is libGDX Align.center, so the arrow sits 20 units left of and below the
        // button's center, in the parent's coordinates because it is added to the parent.
        arrow.placeAt(chestPopup.chestPanel.openButton.getX(1) - 20,
                chestPopup.chestPanel.openButton.getY(1) - 20, true);

        arrow.setRotation(45);
        chestPopup.chestPanel.openButton.getParent().addActor(arrow);
        chestPopup.chestPanel.openButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Re-enables the gold chest, timer and label that showKeyPointer disabled, plus
                // the wooden chest disabled above.
                chestPopup.goldChest.button.setTouchable(Touchable.enabled);
                chestPopup.chestPanel.chestTimer.setTouchable(Touchable.enabled);
                chestPopup.chestPanel.chestLabel.setTouchable(Touchable.enabled);
                chestPopup.woodenChest.button.setTouchable(Touchable.enabled);
                // Removing the listener before advancing means a second tap cannot push the step
                // past 4.
                chestPopup.chestPanel.openButton.removeListener(this);
                arrow.remove();
                advanceStep();

                ScreenNavigator.showEmptyScreen();
            }
        });
    }

    /**
     * Step 3 in battle: drops a common key and keeps an arrow over it until the wallet's key count
     * changes; it does not advance the step.
     */
    public static void showKeyHint(Spawner spawner) {
        if (!isStep(3)) return;

        Entity target = spawner.dropCommonKey();
        // Overriding act re-places the arrow every frame at the entity's position plus 50 on each
        // axis, so the arrow follows the key as it moves.
        final TutorialArrow arrow = new TutorialArrow() {
            @Override
            public void act(float delta) {
                super.act(delta);
                Vector2 pos = target.position;
                placeAt(pos.x + 50, pos.y + 50, true);
            }
        };

        Config.hud.stage.addActor(arrow);

        final VideoInventory data = GameData.getInstance().getWallet();
        // Any change to the "common_key" count, up or down, removes the arrow and this listener;
        // changes to other ids are ignored.
        data.addListener(new VideoInventory.Listener() {
            @Override
            public void onCountChanged(String id, int count) {
                if (id.equals("common_key")) {
                    data.removeListener(this);
                    arrow.remove();
                }
            }
        });
    }

    /**
     * Step 8, only after the inventory counter reaches 6: points at the time-reward button and
     * moves the tutorial to 9 when it is tapped.
     */
    public static void showStepEightHint(MainHud hud) {
        if (!isStepEightReady()) return;

        // Touchability is toggled on MainHud.getInstance(), while the arrow and listener use the
        // hud argument.
        MainHud view = MainHud.getInstance();
        view.bottomMenu.chestButton.setTouchable(Touchable.disabled);
        view.menu.skillButton.setTouchable(Touchable.disabled);
        view.menu.statsButton.setTouchable(Touchable.disabled);
        view.bottomMenu.bottomBar.setTouchable(Touchable.disabled);
        view.menu.heroButton.setTouchable(Touchable.disabled);
        view.menu.dailyButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        // Placed 50 units left of and below the button's center and rotated 45 degrees.
        arrow.placeAt(hud.menu.timeRewardButton.getX(1) - 50,
                hud.menu.timeRewardButton.getY(1) - 50, false);

        arrow.setRotation(45);
        hud.menu.timeRewardButton.getParent().addActor(arrow);
        hud.menu.timeRewardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Re-enables exactly the six widgets disabled above.
                view.bottomMenu.chestButton.setTouchable(Touchable.enabled);
                view.menu.skillButton.setTouchable(Touchable.enabled);
                view.menu.statsButton.setTouchable(Touchable.enabled);
                view.bottomMenu.bottomBar.setTouchable(Touchable.enabled);
                view.menu.heroButton.setTouchable(Touchable.enabled);
                view.menu.dailyButton.setTouchable(Touchable.enabled);
                hud.menu.timeRewardButton.removeListener(this);
                arrow.remove();
                advanceStep();
            }
        });
    }

    /**
     * Step 9, only after the inventory counter reaches 9: locks eight menu widgets, points at the
     * collector button and moves the tutorial to 10, the finished step, when it is tapped.
     */
    public static void showStepNineHint(MainHud hud) {
        if (!isStepNineReady()) return;

        MainHud view = MainHud.getInstance();
        view.bottomMenu.chestButton.setTouchable(Touchable.disabled);
        view.menu.skillButton.setTouchable(Touchable.disabled);
        view.menu.statsButton.setTouchable(Touchable.disabled);
        view.bottomMenu.bottomBar.setTouchable(Touchable.disabled);
        view.menu.heroButton.setTouchable(Touchable.disabled);
        view.menu.dailyButton.setTouchable(Touchable.disabled);
        view.menu.timeRewardButton.setTouchable(Touchable.disabled);
        view.menu.achieveButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(hud.bottomMenu.collectorButton.getX(1) - 50,
                hud.bottomMenu.collectorButton.getY(1) - 50, false);

        arrow.setRotation(45);
        hud.bottomMenu.collectorButton.getParent().addActor(arrow);
        hud.bottomMenu.collectorButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Restores the same eight widgets that were disabled before the arrow was placed.
                view.bottomMenu.chestButton.setTouchable(Touchable.enabled);
                view.menu.skillButton.setTouchable(Touchable.enabled);
                view.menu.statsButton.setTouchable(Touchable.enabled);
                view.bottomMenu.bottomBar.setTouchable(Touchable.enabled);
                view.menu.heroButton.setTouchable(Touchable.enabled);
                view.menu.dailyButton.setTouchable(Touchable.enabled);
                view.menu.timeRewardButton.setTouchable(Touchable.enabled);
                view.menu.achieveButton.setTouchable(Touchable.enabled);
                hud.bottomMenu.collectorButton.removeListener(this);
                arrow.remove();
                advanceStep();
            }
        });
    }

    /**
     * Step 1: the first tap on the point card moves the tutorial from 1 to 2.
     */
    public static void showFirstHint(PointCard pointCard) {
        if (!isStep(1)) return;

        TutorialArrow arrow = new TutorialArrow();
        // (50, 50) is in the card's own coordinates, since the arrow becomes a child of the card.
        arrow.placeAt(50, 50, true);
        pointCard.addActor(arrow);

        // The listener removes itself, so only the first tap on the card advances the step.
        pointCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                pointCard.removeListener(this);
                advanceStep();
            }
        });
    }

    /**
     * Also a step 1 hint; its listener on the bottom bar only removes the arrow and never changes
     * the step, leaving the step 1 to 2 move to showFirstHint.
     */
    public static void showAttackHint(MainHud hud) {
        if (!isStep(1)) return;

        TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(hud.bottomMenu.anchorButton.getX(1) + 50, hud.bottomMenu.anchorButton.getY(1) + 50, true);
        hud.bottomMenu.anchorButton.getParent().addActor(arrow);
        hud.bottomMenu.bottomBar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hud.bottomMenu.bottomBar.removeListener(this);
                arrow.remove();
            }
        });
    }

    /**
     * Stores id as given; getStep reads it back, and every isStep, isBeforeStep and reachedStep
     * check compares against this stored value.
     */
    public static void saveStep(int id) {
        GameData.getInstance().getFlatKeeper().setInt(stateKey, id);
        a.i(id);
    }

    /**
     * Shows message in the overlay dialog; the close handler is attached only once the typewriter
     * text has finished.
     */
    private static void showTutorialMessage(String message) {
        // once the text is shown, the next tap on the pause button closes the dialog
        TypewriterLabel.Callback onCompleteLabel = new TypewriterLabel.Callback() {
            @Override
            public void onComplete() {
                // This listener exists only after typing completes, so a pause tap during typing
                // does not close the dialog through it; after one close it removes itself.
                Config.hud.pauseButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        OverlayManager.hideDialog();
                        Config.hud.pauseButton.removeListener(this);
                    }
                });
            }
        };

        OverlayManager.showDialog(message).setCallback(onCompleteLabel);
    }

    /**
     * Makes an actor hidden by hideWithLock visible again and removes a lock icon from its parent;
     * the actor must already have a parent.
     */
    public static void revealActor(Actor actor) {
        actor.setVisible(true);
        // findActor matches by name among the parent's descendants and returns the first match, so
        // with several locked siblings in one parent the icon removed is the first found, not
        // necessarily the one over this actor.
        Actor lockIcon = actor.getParent().findActor(lockName);
        if (lockIcon != null) {
            lockIcon.remove();
        }
    }

    /**
     * Step 6, needing a usable weapon: takes two taps on the upgrade slot, after which the upgrade
     * button returns, the tutorial moves from 6 to 7 and a completion message is shown.
     */
    public static void showUpgradeHint(ItemUpgradeController upgradePopup) {
        if (!isStepSixUnlocked()) return;

        // The upgrade button is hidden behind a lock icon, while the equip button is hidden with
        // no icon.
        hideWithLock(upgradePopup.window.upgradeButton, true);
        hideWithLock(upgradePopup.window.equipButton, false);
        final TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(upgradePopup.window.upgradeSlot.getX(1) - upgradePopup.window.slotPanel.getX(1) + 50,
                upgradePopup.window.upgradeSlot.getY(1) + 50, true);
        // The arrow becomes a child of the upgrade slot, so its position is read in the slot's own
        // coordinates.
        upgradePopup.window.upgradeSlot.addActor(arrow);

        // the first tap only arms the slot, the second one completes the step
        upgradePopup.window.upgradeSlot.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Swaps this listener for a second one, so the step advances only on the second
                // tap.
                upgradePopup.window.upgradeSlot.removeListener(this);
                upgradePopup.window.upgradeSlot.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Brings back the upgrade button hidden at the start of this hint.
                        revealActor(upgradePopup.window.upgradeButton);
                        upgradePopup.window.upgradeSlot.removeListener(this);
                        arrow.remove();
                        advanceStep();
                        showTutorialMessage(Translator.translate("tutorial_upgrade_completed"));
                    }
                });
            }
        });
    }

    /**
     * Step 4: hides the upgrade button and slot behind locks, points at the equip button and, on
     * its tap, restores both, shows a message and moves the tutorial from 4 to 5.
     */
    public static void showEquipHint(ItemUpgradeController upgradePopup) {
        if (!isStep(4)) return;

        hideWithLock(upgradePopup.window.upgradeButton, true);
        hideWithLock(upgradePopup.window.upgradeSlot, true);
        final TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(upgradePopup.window.equipButton.getX(1) + 50,
                upgradePopup.window.equipButton.getY(1) + 50, true);
        upgradePopup.window.equipButton.addActor(arrow);

        upgradePopup.window.equipButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                revealActor(upgradePopup.window.upgradeButton);
                revealActor(upgradePopup.window.upgradeSlot);
                showTutorialMessage(Translator.translate("tutorial_equip_completed"));
                upgradePopup.window.equipButton.removeListener(this);
                arrow.remove();
                advanceStep();
            }
        });
    }

    /**
     * First half of step 6: lets only the weapon slot be tapped and shows the upgrade message at
     * once; the step is not advanced here, so showUpgradeHint, also gated on step 6, does that
     * later.
     */
    public static void showUpgradeMenuHint(EquipController equipPopup) {
        if (!isStepSixUnlocked()) return;

        // The slots map is keyed by equipment type; the weapon slot is picked before every slot is
        // disabled in the loop below.
        ItemSlot weaponSlot = equipPopup.view.slotGroup.slots.get(Equipment.WEAPON);
        for (ItemSlot slot : equipPopup.view.slotGroup.slots.values()) {
            slot.setTouchable(Touchable.disabled);
        }
        // Disabling all slots and then re-enabling the weapon slot leaves it as the only slot that
        // takes taps.
        weaponSlot.setTouchable(Touchable.enabled);
        equipPopup.view.equipPanel.upgradeButton.setTouchable(Touchable.disabled);

        MainHud mainHud = MainHud.getInstance();
        hideWithLock(mainHud.popups.equipPanel.equipSlot, true);
        mainHud.popups.equipPanel.equipButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        // Bringing the slot to the front lets the arrow, drawn as its child, appear above the
        // neighbouring slots.
        weaponSlot.toFront();
        weaponSlot.addActor(arrow);
        // Position uses the slot's local coordinates: half its width and height, which is its
        // center, plus 50 on each axis.
        arrow.placeAt(weaponSlot.getHalfWidth() + 50,
                weaponSlot.getHalfHeight() + 50, true);
        weaponSlot.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Undoes every lock and disable made above; the step stays at 6.
                revealActor(mainHud.popups.equipPanel.equipSlot);
                mainHud.popups.equipPanel.equipButton.setTouchable(Touchable.enabled);
                for (ItemSlot slot : equipPopup.view.slotGroup.slots.values()) {
                    slot.setTouchable(Touchable.enabled);
                }
                equipPopup.view.equipPanel.upgradeButton.setTouchable(Touchable.enabled);
                weaponSlot.removeListener(this);
                arrow.remove();
            }
        });
        showTutorialMessage(Translator.translate("tutorial_upgrade"));
    }

    /**
     * True only for exactly 10; a stored step above 10 returns false, but every isBeforeStep check
     * in lockButtonsForStep is then false too, so nothing is locked.
     */
    public static boolean isFinished() {
        return getStep() == 10;
    }

    /**
     * Step 2 in the skills window: the skills button stays locked until the skill upgrade button
     * is tapped, which moves the tutorial from 2 to 3.
     */
    public static void showPanelHint(SkillController skillsPopup) {
        if (!isStep(2)) return;

        hideWithLock(skillsPopup.window.skillsButton, true);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(skillsPopup.window.skillUpgradeButton.getX(1) + 50,
                skillsPopup.window.skillUpgradeButton.getY(1) + 50, true);
        skillsPopup.window.skillUpgradeButton.getParent().addActor(arrow);

        skillsPopup.window.skillUpgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                skillsPopup.window.skillUpgradeButton.removeListener(this);
                arrow.remove();
                revealActor(skillsPopup.window.skillsButton);
                advanceStep();
            }
        });
    }

    /**
     * The inventory counter's count is the value compared with 3, 6 and 9 by the step 7, 8 and 9
     * checks.
     */
    private static int getLevelCount() {
        return GameData.getInstance().getInventory().getCounter().count();
    }

    public static int getStep() {
        // Defaults to 0 when nothing is stored, so a fresh save begins at the start step.
        return GameData.getInstance().getFlatKeeper().getInt(stateKey, 0);
    }

    private static boolean hasCommonKey() {
        return GameData.getInstance().getWallet().hasAtLeast("common_key", 1L);
    }

    /**
     * Read then write: from step 4 it saves 5, and each call moves the tutorial forward by exactly
     * one.
     */
    public static void advanceStep() {
        saveStep(getStep() + 1);
    }

    /**
     * Step 7 is pending until the counter reaches 3; with a count of 2 this is false even at step
     * 7.
     */
    public static boolean isStepSevenReady() {
        return isStep(7) && getLevelCount() >= 3;
    }

    public static boolean isStepEightReady() {
        return isStep(8) && getLevelCount() >= 6;
    }

    public static boolean isStepNineReady() {
        return isStep(9) && getLevelCount() >= 9;
    }

    public static boolean isStep(int id) {
        return getStep() == id;
    }

    public static boolean isStepSixUnlocked() {
        // Both a usable equipped weapon and step 6 are required.
        return GameData.getInstance().isItemEquippedUsable(Equipment.WEAPON) && isStep(6);
    }

    /**
     * Step 2 on the main screen: when isUnlockAvailable holds, it points at the skill button and
     * disables stats and the bottom bar until that button is tapped; the step is advanced later by
     * showPanelHint.
     */
    public static void showHeroTouchHint(MainHud hud) {
        if (isUnlockAvailable() && isStep(2)) {
            hud.menu.statsButton.setTouchable(Touchable.disabled);
            hud.bottomMenu.bottomBar.setTouchable(Touchable.disabled);

            final TutorialArrow arrow = new TutorialArrow();
            arrow.placeAt(hud.menu.skillButton.getX(1) + 50, hud.menu.skillButton.getY(1) + 50, true);
            hud.menu.skillButton.getParent().addActor(arrow);
            hud.menu.skillButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    hud.menu.skillButton.removeListener(this);
                    arrow.remove();
                    hud.menu.statsButton.setTouchable(Touchable.enabled);
                    hud.bottomMenu.bottomBar.setTouchable(Touchable.enabled);
                }
            });
        }
    }

    /**
     * Strictly less: isBeforeStep(4) is true for steps 0 to 3.
     */
    public static boolean isBeforeStep(int step) {
        return getStep() < step;
    }

    /**
     * Hides an actor and, when lock is true, adds a lock icon named lockName centered on it in the
     * same parent, which revealActor later looks up; the actor must have a parent.
     */
    public static void hideWithLock(Actor actor, boolean lock) {
        actor.setVisible(false);
        if (lock) {
            UiImage lockIcon = new UiImage("lock");
            lockIcon.setName(lockName);
            lockIcon.setPosition(actor.getX(1), actor.getY(1), 1);
            actor.getParent().addActor(lockIcon);
            // The icon takes the actor's index in the parent's child order, so it draws at that
            // actor's layer rather than on top of every sibling.
            lockIcon.setZIndex(actor.getZIndex());
        }
    }

    /**
     * Step 5 in battle: the first tap on the skill bar moves the tutorial from 5 to 6.
     */
    public static void showAnchorHint(HudView hudView) {
        if (!isStep(5)) return;

        final SkillBar button = hudView.skillBar;
        final TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(0, 0, true);
        arrow.setRotation(45);
        button.addActor(arrow);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                button.removeListener(this);
                arrow.remove();
                advanceStep();
            }
        });
    }

    private static boolean isUnlockAvailable() {
        // Passes the weaponSlot count to GameData.canAffordBitcoins and returns its answer; step
        // 2's skill-button hint and lock both depend on it.
        return GameData.getInstance().canAffordBitcoins(GameData.getInstance().getInventory().weaponSlot.getCount());
    }

    /**
     * Moves only from 0 to 1; at any other step the call does nothing.
     */
    public static void advanceFromStart() {
        if (isStep(0)) {
            advanceStep();
        }
    }

    /**
     * At step 0 it applies the bonus preset, starts the game and returns true; the step stays 0
     * until advanceFromStart runs, so each call at step 0 starts the game again.
     */
    public static boolean runStartStep() {
        if (isStep(0)) {
            DungeonData.INS.applyBonusPresetA();
            ScreenNavigator.startGame();
            return true;
        }
        return false;
    }

    /**
     * Inclusive, unlike isBeforeStep: reachedStep(3) is true at step 3 and above.
     */
    public static boolean reachedStep(int stepId) {
        return getStep() >= stepId;
    }

    public static boolean reachedKeyStep() {
        // True past step 3, or at step 3 once a common key is held; at step 3 with no key it is
        // false.
        return getStep() > 3 || (getStep() == 3 && hasCommonKey());
    }

    /**
     * Pairs an actor for lockHighlights with whether a lock icon is drawn over it; the actor is
     * hidden either way.
     */
    public static class HighlightTarget {
        public Actor actor;
        /**
         * Always overwritten by the constructor.
         */
        public boolean locked = true;

        public HighlightTarget(Actor actor, boolean locked) {
            this.actor = actor;
            this.locked = locked;
        }
    }

    /**
     * Step 7, only after the counter reaches 3: points at the daily button and moves the tutorial
     * to 8 when it is tapped.
     */
    public static void showStepSevenHint(MainHud hud) {
        if (!isStepSevenReady()) return;

        MainHud view = MainHud.getInstance();
        view.bottomMenu.chestButton.setTouchable(Touchable.disabled);
        view.menu.skillButton.setTouchable(Touchable.disabled);
        view.menu.statsButton.setTouchable(Touchable.disabled);
        view.bottomMenu.bottomBar.setTouchable(Touchable.disabled);
        view.menu.heroButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(hud.menu.dailyButton.getX(1) - 50,
                hud.menu.dailyButton.getY(1) - 50, false);

        arrow.setRotation(45);
        hud.menu.dailyButton.getParent().addActor(arrow);
        hud.menu.dailyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Re-enables the five widgets disabled above.
                view.bottomMenu.chestButton.setTouchable(Touchable.enabled);
                view.menu.skillButton.setTouchable(Touchable.enabled);
                view.menu.statsButton.setTouchable(Touchable.enabled);
                view.bottomMenu.bottomBar.setTouchable(Touchable.enabled);
                view.menu.heroButton.setTouchable(Touchable.enabled);
                hud.menu.dailyButton.removeListener(this);
                arrow.remove();
                advanceStep();
            }
        });
    }

    /**
     * Step 3 in the chest screen, needing a held common key: hides the open button behind a lock,
     * disables the other chest controls and points at the wooden chest.
     */
    public static void showKeyPointer(final ChestScreen chestPopup) {
        if (!hasCommonKey() || !isStep(3)) return;

        hideWithLock(chestPopup.chestPanel.openButton, true);

        chestPopup.goldChest.button.setTouchable(Touchable.disabled);
        chestPopup.chestPanel.chestTimer.setTouchable(Touchable.disabled);
        chestPopup.chestPanel.chestLabel.setTouchable(Touchable.disabled);

        final ActorSwapGroup swapGroup = chestPopup.woodenChest.button.swapGroup;

        final TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(swapGroup.getX(1) + 20, swapGroup.getY(1) + 20, true);
        swapGroup.getParent().addActor(arrow);
        swapGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                swapGroup.removeListener(this);
                arrow.remove();
                // The step is still 3 here, so showStepThreeHint's own check passes and it takes
                // over with the open button.
                showStepThreeHint(chestPopup);
            }
        });
    }

    /**
     * Step 3 on the main screen with a key held: points at the chest button and removes the arrow
     * on tap; the step does not change here.
     */
    public static void showHeroTapHint(MainHud hud) {
        if (!hasCommonKey() || !isStep(3)) return;

        MainHud instance = MainHud.getInstance();
        // Skill, stats and bottom bar are disabled here, and the tap listener below does not
        // re-enable them.
        instance.menu.skillButton.setTouchable(Touchable.disabled);
        instance.menu.statsButton.setTouchable(Touchable.disabled);
        instance.bottomMenu.bottomBar.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.placeAt(hud.bottomMenu.chestButton.getX(1) + 50, hud.bottomMenu.chestButton.getY(1) + 50, true);
        hud.bottomMenu.chestButton.getParent().addActor(arrow);
        hud.bottomMenu.chestButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hud.bottomMenu.chestButton.removeListener(this);
                arrow.remove();
            }
        });
    }

    /**
     * Runs at step 4, or when isStepSixUnlocked holds; the early return needs both to be false.
     */
    public static void showSkillHintAlt(MainHud hud) {
        if (!isStep(4) && !isStepSixUnlocked()) return;

        MainHud view = MainHud.getInstance();
        view.bottomMenu.chestButton.setTouchable(Touchable.disabled);
        view.menu.skillButton.setTouchable(Touchable.disabled);
        view.menu.statsButton.setTouchable(Touchable.disabled);
        view.bottomMenu.bottomBar.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        // The arrow sits right of and below the alarm button's center and is rotated 135 degrees,
        // but it is removed by a tap on the hero button.
        arrow.placeAt(hud.menu.alarmButton.getX(1) + 50, hud.menu.alarmButton.getY(1) - 50, true);
        arrow.setRotation(135f);
        hud.menu.alarmButton.getParent().addActor(arrow);
        hud.menu.heroButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                view.bottomMenu.chestButton.setTouchable(Touchable.enabled);
                view.menu.skillButton.setTouchable(Touchable.enabled);
                view.menu.statsButton.setTouchable(Touchable.enabled);
                view.bottomMenu.bottomBar.setTouchable(Touchable.enabled);
                hud.menu.heroButton.removeListener(this);
                arrow.remove();
            }
        });
    }

    /**
     * Step 4, and only when the weapon model's type equals Equipment.AMULET; for any other type
     * the method does nothing.
     */
    public static void showBagHint(WeaponModel damageWeapon, ItemSlot weaponUISlot) {
        if (!isStep(4)) return;

        if (damageWeapon.getType().equals(Equipment.AMULET)) {
            final MainHud mainHud = MainHud.getInstance();
            // Locks the main HUD's equip slot and disables the equip icon until the given item
            // slot is tapped.
            hideWithLock(mainHud.popups.equipPanel.equipSlot, true);
            mainHud.popups.equipPanel.equipIcon.setTouchable(Touchable.disabled);

            final TutorialArrow arrow = new TutorialArrow();
            arrow.placeAt(weaponUISlot.getX(1) + 50,
                    weaponUISlot.getY(1) + 50, true);
            weaponUISlot.addActor(arrow);
            weaponUISlot.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    revealActor(mainHud.popups.equipPanel.equipSlot);
                    mainHud.popups.equipPanel.equipIcon.setTouchable(Touchable.enabled);
                    weaponUISlot.removeListener(this);
                    arrow.remove();
                }
            });
        }
    }

    /**
     * Hides, and usually locks, each main-HUD button whose tutorial step has not been reached, and
     * does nothing once the tutorial is finished.
     */
    public static void lockButtonsForStep(MainHud hud) {
        if (isFinished()) return;

        // Requests are gathered first and applied together by lockHighlights; each condition below
        // adds a target independently, based only on the stored step.
        Array<HighlightTarget> lockRequests = new Array<>();

        // Steps 0 and 1: skill, skills-panel and stats buttons are locked.
        if (isBeforeStep(2)) {
            lockRequests.add(new HighlightTarget(hud.menu.skillButton, true));
            lockRequests.add(new HighlightTarget(hud.skillsPanel.window.skillsButton, true));
            lockRequests.add(new HighlightTarget(hud.menu.statsButton, true));
            AlarmDots.removeDotFor("alarm_p_skill_button");
        }

        // At step 2 the skill button stays locked until isUnlockAvailable holds, the same
        // condition showHeroTouchHint requires.
        if (isStep(2) && !isUnlockAvailable()) {
            lockRequests.add(new HighlightTarget(hud.menu.skillButton, true));
        }

        if (isBeforeStep(3)) {
            lockRequests.add(new HighlightTarget(hud.bottomMenu.chestButton, true));
            AlarmDots.removeDotFor("chests_button");
        }

        // At step 3 the chest button stays locked until a common key is held, matching the key
        // checks in showKeyPointer and showHeroTapHint.
        if (isStep(3) && !hasCommonKey()) {
            lockRequests.add(new HighlightTarget(hud.bottomMenu.chestButton, true));
            AlarmDots.removeDotFor("chests_button");
        }

        if (isBeforeStep(4)) {
            lockRequests.add(new HighlightTarget(hud.menu.alarmButton, true));
            // The hero button and its three tabs are hidden without lock icons.
            lockRequests.add(new HighlightTarget(hud.menu.heroButton, false));
            lockRequests.add(new HighlightTarget(hud.menu.heroTab1, false));
            lockRequests.add(new HighlightTarget(hud.menu.heroTab2, false));
            lockRequests.add(new HighlightTarget(hud.menu.heroTab3, false));
            AlarmDots.removeDotFor("alarm_hero_button");
        }

        if (isBeforeStep(6)) {
            lockRequests.add(new HighlightTarget(hud.inventoryCounter.counterBox.counterButton, true));
        }

        // Mirrors isStepSevenReady: at step 7 with a count of 2 the daily button is locked, and at
        // count 3 it is left visible for showStepSevenHint.
        if (isBeforeStep(7) || (isStep(7) && getLevelCount() < 3)) {
            lockRequests.add(new HighlightTarget(hud.menu.dailyButton, true));
            AlarmDots.removeDotFor("alarm_daily_button");
            AlarmDots.removeDotFor("alarm_achieve_button");
        }

        // Same pattern for step 8 with threshold 6: at step 8 with a count of 5 the time-reward
        // button is still locked.
        if (isBeforeStep(8) || (isStep(8) && getLevelCount() < 6)) {
            lockRequests.add(new HighlightTarget(hud.menu.timeRewardButton, true));
            AlarmDots.removeDotFor("time_reward_btn");
        }

        // Same pattern for step 9 with threshold 9, covering the collector button and the equip
        // button's badge.
        if (isBeforeStep(9) || (isStep(9) && getLevelCount() < 9)) {
            lockRequests.add(new HighlightTarget(hud.bottomMenu.collectorButton, true));
            lockRequests.add(new HighlightTarget(hud.popups.equipPanel.equipButton.badge, true));
            AlarmDots.removeDotFor("collector_btn");
        }

        // These two overlay buttons are disabled rather than hidden, and get no lock icon.
        if (isBeforeStep(10)) {
            OverlayManager.get().chestButton.setTouchable(Touchable.disabled);
            OverlayManager.get().missionsButton.setTouchable(Touchable.disabled);
        }

        lockHighlights(lockRequests);
    }

    /**
     * Hides every requested actor and, for locked requests, adds a lock icon centered on it at its
     * draw index, as hideWithLock does.
     */
    public static void lockHighlights(Array<HighlightTarget> requests) {
        for (HighlightTarget request : requests) {
            request.actor.setVisible(false);
            if (request.locked) {
                // Unlike hideWithLock, the icon is given no name, so revealActor's lookup by
                // lockName does not match it.
                UiImage lockIcon = new UiImage("lock");
                lockIcon.setPosition(request.actor.getX(1), request.actor.getY(1), 1);
                request.actor.getParent().addActor(lockIcon);
                lockIcon.setZIndex(request.actor.getZIndex());
            }
        }
    }
}
