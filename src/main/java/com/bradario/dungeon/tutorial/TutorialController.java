/*
 * Runs a linear onboarding tutorial whose progress is one integer kept by the game's key-value
 * keeper under STATE_KEY, going from 0 up to 10, where 10 means finished. Screens call the static
 * hooks here when they open. Each hook checks the current step, disables or hides unrelated
 * controls, places a TutorialArrow near the target and registers a one-shot ClickListener. That
 * listener removes itself and the arrow, restores the controls and usually advances the step with
 * incState. checkMenuActorsVisible hides main-menu features not yet reached, and
 * lockActor/unlockActor swap a control with a lock image and back.
 */
package com.bradario.dungeon.tutorial;

import com.talmetec.Analytics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.behaviors.dungeonlogic.BattleDropSpawner;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.exchanger.ExchangerController;
import com.bradario.dungeon.home.heroes.controllers.EquipItemsController;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.mainmenu.ItemActionController;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.home.passive_abilities.PassiveAbilitiesController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.ActiveSkillsView;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.map.PointView;
import com.bradario.dungeon.test.map.PointWindow;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.BackFrontButton;

import java.util.Iterator;

import com.badlogic.gdx.math.Vector2;

/**
 * Every member is static. The step lives in persistent storage rather than in an instance, so it
 * survives restarts, and any hook can be called from any screen.
 */
public class TutorialController {
    /**
     * Set only by init. Hooks that take a MainMenuController parameter of the same name shadow it,
     * so openChestCloseWindow's close listener is the one place that reads this field, and init
     * must have run before that click.
     */
    public static MainMenuController menuController;

    // на каком лвле героя открывается что-нибудь
    private static final int collector_hero_level = 9;
    /**
     * Each level gate applies in one step only: achievements in step 7, clocks in step 8,
     * collector in step 9. Once the step has moved past, the hero level is no longer checked.
     */
    private static final int achieve_hero_level = 3;
    private static final int clock_hero_level = 6;

    /**
     * A save with no entry reads as 0, so a new player starts at the dungeon step handled by
     * enterTheDungeonStartTutPointOrMenu.
     */
    public static String STATE_KEY = "tut_state";
    /**
     * lockActor gives its lock images this name so that unlockActor can find them again under the
     * actor's parent.
     */
    public static String LOCK_KEY = "lock";


    /**
     * Only exactly 10 counts as finished; openCollector's listener is what writes 10.
     */
    public static boolean finished() {
        return getState() == 10;
    }

    public static boolean lessState(int state) {
        return getState() < state;
    }

    public static boolean moreOrEqualState(int state) {
        return getState() >= state;
    }

    public static boolean isState(int state) {
        return getState() == state;
    }

    /**
     * Read-modify-write through the keeper, so each call persists and logs one step. The hooks
     * below advance it in this order: 0 dungeon entry, 1 map point, 2 talent purchase, 3 chest, 4
     * amulet, 5 skill use, 6 weapon upgrade, 7 achievements, 8 clocks, 9 collector.
     */
    public static void incState() {
        saveState(getState() + 1);
    }

    public static int getState() {
        return GameManager.getInstance().getKeeper().loadInt(STATE_KEY, 0);
    }

    private static int getHeroLevel() {
        return GameManager.getInstance().getHero().getHeroLevel().getLevel();
    }

    /**
     * Every save, not only an advance, is also reported to Analytics with the new value.
     */
    public static void saveState(int value) {
        GameManager.getInstance().getKeeper().saveInt(STATE_KEY, value);
        Analytics.logTutorialState(value);
    }

    public static boolean isOpenClocksState() {
        return isState(8) && getHeroLevel() >= clock_hero_level;
    }

    public static boolean isOpenCollector() {
        return isState(9) && getHeroLevel() >= collector_hero_level;
    }

    /**
     * Example: in step 7 with hero level 2 this is false, and checkMenuActorsVisible keeps the
     * achievements button locked. At level 3 it turns true, and openAchievs can run.
     */
    public static boolean isOpenAchievesState() {
        return isState(7) && getHeroLevel() >= achieve_hero_level;
    }

    /**
     * True only in step 6 while GameManager reports that the weapon can be upgraded.
     * equipArrowOnMenuButton and both upgrade hooks share this check.
     */
    public static boolean isUpgradeItemState() {
        return GameManager.getInstance().canUpgradeItem(Equipment.WEAPON) && isState(6);
    }

    /**
     * Compares the coins held with the price that passiveSkillSystem reports for the next passive
     * skill.
     */
    private static boolean canBuyTalent() {
        return GameManager.getInstance().hasCoins(GameManager.getInstance().getHero().passiveSkillSystem.getBitcoinPrice());
    }

    /**
     * Must run before the close listener from openChestCloseWindow fires, since that listener
     * reads the static menuController field.
     */
    public static void init(MainMenuController controller) {
        menuController = controller;
    }

    /**
     * Проверяет и открыты ли сундуки
     */
    public static boolean canShowChests() {
        // Precedence makes this state > 3 || (state == 3 && key). Step 4 and later show chests,
        // step 3 shows them only with at least one common_key, and steps 0 to 2 give false.
        return TutorialController.getState() > 3 || TutorialController.getState() == 3 && hasCommonKey();
    }

    private static boolean hasCommonKey() {
        // common_key is the item that openChestSpawnBossKey has the battle spawner drop.
        return GameManager.getInstance().getInventoryModel().hasItemCount("common_key", 1L);
    }

    /**
     * Returns at once when finished, so from step 10 nothing is hidden. The blocks add up: a menu
     * built in step 1 gets every block below, while one built in step 5 gets only the blocks for
     * steps 6 to 10.
     */
    public static void checkMenuActorsVisible(MainMenuController menuController) {
        if (finished()) {
            return;
        }
        // Entries are collected first and applied together by lockActors at the end.
        Array lockActions = new Array();

        if (lessState(2)) {
            // паспорт заблочен
            lockActions.add(new LockAction(menuController.ui.passiveButton, true));
            // закрыть карту
            lockActions.add(new LockAction(menuController.mapController.window.close, true));
            // опции
            lockActions.add(new LockAction(menuController.ui.optionsButton, true));
            // Alarms tagged for a control that is being hidden are removed along with it.
            AlarmController.removeAlarmWithTag("alarm_p_skill_button");
        }

        // In step 2 with too few coins the passive button stays hidden.
        // upgradeTalantArrowOnMenuButton likewise only runs when canBuyTalent is true.
        if (isState(2) && !canBuyTalent()) {
            // паспорт заблочен в случае если не хватает денег на талант
            lockActions.add(new LockAction(menuController.ui.passiveButton, true));
        }

        if (lessState(3)) {
            // сундуки
            lockActions.add(new LockAction(menuController.menuWorld.chestButton, true));
            AlarmController.removeAlarmWithTag("chests_button");
        }

        // Step 3 without a common_key keeps chests locked, the same rule canShowChests applies.
        if (isState(3) && !hasCommonKey()) {
            lockActions.add(new LockAction(menuController.menuWorld.chestButton, true));
            AlarmController.removeAlarmWithTag("chests_button");
        }

        if (lessState(4)) {
            // герои
            lockActions.add(new LockAction(menuController.ui.heroesButton, true));
            // These four are only hidden (false), with no lock image; the heroes button is the
            // only one in this block that gets one. openChestCloseWindow's close listener shows
            // all five again.
            lockActions.add(new LockAction(menuController.ui.heroesGroupForClick, false));
            lockActions.add(new LockAction(menuController.ui.lvlBar, false));
            lockActions.add(new LockAction(menuController.ui.hpBar, false));
            lockActions.add(new LockAction(menuController.ui.mpBar, false));
            AlarmController.removeAlarmWithTag("alarm_hero_button");
        }

        if (lessState(6)) {
            lockActions.add(new LockAction(menuController.itemActionController.window.upgradeBtn, true));
        }

        // Precedence reads lessState(7) || (isState(7) && level < 3). In step 7 the button unlocks
        // at level 3, and from step 8 on it is never hidden here.
        if (lessState(7) || isState(7) && getHeroLevel() < achieve_hero_level) {
            // достижения заблочены
            lockActions.add(new LockAction(menuController.ui.questsAchievementButton, true));
            AlarmController.removeAlarmWithTag("alarm_daily_button");
            AlarmController.removeAlarmWithTag("alarm_achieve_button");
        }

        if (lessState(8) || isState(8) && getHeroLevel() < clock_hero_level) {
            // часы заблочены
            lockActions.add(new LockAction(menuController.ui.timeRewardButton, true));
            AlarmController.removeAlarmWithTag("time_reward_btn");
        }

        // Same pattern for step 9 and level 9. It also hides the inventory merge control alongside
        // the collector button.
        if (lessState(9) || isState(9) && getHeroLevel() < collector_hero_level) {
            // телега заблочена
            lockActions.add(new LockAction(menuController.menuWorld.collectorButton, true));
            // скрафтить нельзя заблочено
            lockActions.add(new LockAction(menuController.heroesController.heroesWindow.inventoryWindow.merge, true));
            AlarmController.removeAlarmWithTag("collector_btn");
        }

        if (lessState(10)) {
            // These widgets are made untouchable rather than hidden. From step 10 on, the early
            // return above leaves them as they are.
            CommonUI.getInstance().coinsWidget.setTouchable(Touchable.disabled);
            CommonUI.getInstance().hashesWidget.setTouchable(Touchable.disabled);
        }

        lockActors(lockActions);
    }

    /**
     * For each entry, the actor is hidden. When swapWithLock is set, a DarkImage("lock") is added
     * to the same parent, centred where the actor's centre was and given its z-index, so it draws
     * in the actor's place. Every actor must already have a parent.
     */
    public static void lockActors(Array lockActions) {
        Iterator iterator = lockActions.iterator();
        while (iterator.hasNext()) {
            LockAction lockAction = (LockAction) iterator.next();
            lockAction.actor.setVisible(false);

            if (lockAction.swapWithLock) {
                DarkImage lock = new DarkImage("lock");
                // getX/getY with Align.center return the actor's centre, and setPosition with
                // Align.center puts the image's centre on that point.
                lock.setPosition(lockAction.actor.getX(Align.center), lockAction.actor.getY(Align.center), Align.center);
                lockAction.actor.getParent().addActor(lock);
                lock.setZIndex(lockAction.actor.getZIndex());
            }
        }
    }

    /**
     * The as_teleport skill id is exactly what equipArrowOnAmuletItem and equipArrowOnEquipItem
     * check, so an amulet built here is one those hooks react to. The grade is fixed at 1, and the
     * id is picked from the two given.
     */
    public static ThingModel generateAmulet() {
        return ThingGenerator.create()
                .RandomId("a_bone", "a_spinner")
                .Grade(1)
                .ActiveSkill("as_teleport")
                .build();
    }

    /**
     * Runs only in state 1 and only points at the map portal; the map point advances the state.
     */
    public static void openMapPoint2ArrowOnStart(final MainMenuController menuController) {
        if (!isState(1)) return;
        // These three are disabled rather than hidden, and the first map-button click enables them
        // again.
        menuController.ui.passiveButton.setTouchable(Touchable.disabled);
        menuController.ui.optionsButton.setTouchable(Touchable.disabled);
        menuController.menuWorld.chestButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        // 1 is the value of Align.center, so the arrow is aimed 50 units right of and 50 above the
        // button's centre, in the parent's coordinates.
        arrow.pointAt(menuController.menuWorld.mapButton.getX(1) + 50, menuController.menuWorld.mapButton.getY(1) + 50, true);
        menuController.menuWorld.mapButton.getParent().addActor(arrow);
        menuController.menuWorld.mapButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Removing the listener inside clicked keeps this one-shot. The step is not
                // changed here; openMapPoint2ArrowOnPoint does that.
                menuController.menuWorld.mapButton.removeListener(this);
                arrow.remove();
                menuController.ui.passiveButton.setTouchable(Touchable.enabled);
                menuController.ui.optionsButton.setTouchable(Touchable.enabled);
                menuController.menuWorld.chestButton.setTouchable(Touchable.enabled);
            }
        });
    }

    /**
     * Step 1 only. The point window's close button is swapped for a lock, and the parent point is
     * marked not opened and loses all its listeners. The first click on this view then advances to
     * step 2.
     */
    public static void openMapPoint2ArrowOnPoint(final PointView view, PointWindow pointWindow, PointView parent) {
        if (!isState(1)) return;

        lockActor(pointWindow.close, true);

        if (parent != null) {
            parent.setOpened(false);
            parent.clearListeners();
        }
        TutorialArrow arrow = new TutorialArrow();
        // The arrow is a child of the view, so (50, 50) is in the view's local coordinates.
        arrow.pointAt(50, 50, true);
        view.addActor(arrow);
        view.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                view.removeListener(this);
                incState();
            }
        });
    }

    /**
     * Returns unless all of these hold: the step is 4, the thing is an amulet with as_teleport,
     * the hero is not already wearing such an amulet, and the heroes window is visible. A null
     * equipped amulet passes the third check.
     */
    public static void equipArrowOnAmuletItem(ThingModel thing, EquipSlot itemSlot) {
        if (!isState(4)) return;
        if (!thing.getType().equals(Equipment.AMULET)) return;
        if (!thing.getActiveSkill().getId().equals("as_teleport")) return;
        final MainMenuController ins = MainMenuController.ins();

        ThingModel amulet = GameManager.getInstance().getHero().getEquipment().getThing(Equipment.AMULET);
        if (amulet != null) {
            if (amulet.getActiveSkill().getId().equals("as_teleport")) return;
        }

        if (!ins.heroesController.heroesWindow.isVisible()) return;
        lockActor(ins.heroesController.heroesWindow.close, true);
        ins.heroesController.heroesWindow.equip.setTouchable(Touchable.disabled);
        ins.heroesController.heroesWindow.inventoryWindow.sortWidget.setEnabled(false);

        final TutorialArrow arrow = new TutorialArrow();
        itemSlot.addActor(arrow);
        arrow.pointAt(itemSlot.getX(1) - 50, itemSlot.getY(1) + 50, false);

        itemSlot.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A click on the slot restores close, equip and sort. equipArrowOnEquipItem,
                // reached next, performs the same restore at its start.
                unlockActor(ins.heroesController.heroesWindow.close);
                ins.heroesController.heroesWindow.equip.setTouchable(Touchable.enabled);
                ins.heroesController.heroesWindow.inventoryWindow.sortWidget.setEnabled(true);
                itemSlot.removeListener(this);
                arrow.remove();
            }
        });
    }

    /**
     * In step 4 the heroes-window restore runs before the type checks, so opening any item's
     * action window clears the locks set by equipArrowOnAmuletItem. Only the teleport amulet then
     * gets the arrow on sellBtn.
     */
    public static void equipArrowOnEquipItem(final ItemActionController itemActionController, ThingModel amulet) {
        if (!isState(4)) return;
        final MainMenuController ins = MainMenuController.ins();
        unlockActor(ins.heroesController.heroesWindow.close);
        ins.heroesController.heroesWindow.equip.setTouchable(Touchable.enabled);
        ins.heroesController.heroesWindow.inventoryWindow.sortWidget.setEnabled(true);
        if (!amulet.getType().equals(Equipment.AMULET)) return;
        if (!amulet.getActiveSkill().getId().equals("as_teleport")) return;

        lockActor(itemActionController.window.close, true);
        lockActor(itemActionController.window.upgradeBtn, true);
        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(itemActionController.window.sellBtn.getX(1) + 50, itemActionController.window.sellBtn.getY(1) + 50, true);
        itemActionController.window.sellBtn.addActor(arrow);
        itemActionController.window.sellBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                unlockActor(itemActionController.window.close);
                unlockActor(itemActionController.window.upgradeBtn);
                // Clicking sellBtn completes step 4: close and upgrade come back, the completion
                // dialog shows and the step moves to 5.
                showCatDialog(Tr.get("tutorial_equip_completed"));
                itemActionController.window.sellBtn.removeListener(this);
                arrow.remove();
                incState();
            }
        });
    }

    public static void equipArrowOnMenuButton(MainMenuController menuController) {
        // Runs in step 4, or in step 6 when the weapon can be upgraded. Reached from
        // openChestCloseWindow, the step is already 4.
        if (!isState(4) && !isUpgradeItemState()) return;
        final MainMenuController ins = MainMenuController.ins();
        ins.menuWorld.chestButton.setTouchable(Touchable.disabled);
        ins.ui.passiveButton.setTouchable(Touchable.disabled);
        ins.ui.optionsButton.setTouchable(Touchable.disabled);
        ins.menuWorld.mapButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(menuController.ui.heroesButton.getX(1) + 50, menuController.ui.heroesButton.getY(1) - 50, true);
        arrow.setRotation(135);
        menuController.ui.heroesButton.getParent().addActor(arrow);
        // The arrow sits near heroesButton, but the listener is on heroesGroupForClick, so
        // clicking that group dismisses it. This hook never changes the step.
        menuController.ui.heroesGroupForClick.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ins.menuWorld.chestButton.setTouchable(Touchable.enabled);
                ins.ui.passiveButton.setTouchable(Touchable.enabled);
                ins.ui.optionsButton.setTouchable(Touchable.enabled);
                ins.menuWorld.mapButton.setTouchable(Touchable.enabled);

                menuController.ui.heroesGroupForClick.removeListener(this);
                arrow.remove();
            }
        });
    }

    /**
     * Hides the actor. With swapWithLock, a lock image named LOCK_KEY is put at the actor's centre
     * in the same parent. With false, the actor is only hidden, and unlockActor still makes it
     * visible again. The actor needs a parent.
     */
    public static void lockActor(Actor actor, boolean swapWithLock) {
        actor.setVisible(false);
        if (swapWithLock) {
            Actor lock = new DarkImage("lock");
            lock.setName(LOCK_KEY);
            lock.setPosition(actor.getX(1), actor.getY(1), Align.center);
            actor.getParent().addActor(lock);
            // addActor appends the image last; setZIndex then moves it to the hidden actor's depth
            // so it draws in the same layer.
            lock.setZIndex(actor.getZIndex());
        }
    }

    public static void unlockActor(Actor actor) {
        // Only the first actor named LOCK_KEY that findActor returns under the parent is removed.
        actor.setVisible(true);
        // lockActor names its lock image LOCK_KEY, and the DarkImage("lock") that lockActors
        // places takes the same name from its image, so both are found here.
        Actor lock = actor.getParent().findActor(LOCK_KEY);
        if (lock != null) {
            lock.remove();
        }
    }

    public static void openChestArrowOnMenuChest(final MainMenuController menuController) {
        // Same condition as the step-3 branch of canShowChests: step 3 and at least one
        // common_key.
        if (!hasCommonKey() || !isState(3)) return;
        final MainMenuController ins = MainMenuController.ins();
        ins.ui.passiveButton.setTouchable(Touchable.disabled);
        ins.ui.optionsButton.setTouchable(Touchable.disabled);
        ins.menuWorld.mapButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(menuController.menuWorld.chestButton.getX(1) + 50, menuController.menuWorld.chestButton.getY(1) + 50, true);
        menuController.menuWorld.chestButton.getParent().addActor(arrow);
        menuController.menuWorld.chestButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menuController.menuWorld.chestButton.removeListener(this);
                arrow.remove();
            }
        });
    }

    /**
     * Locks close and disables the gold chest, hashes table and exchange table, leaving the wooden
     * chest price button as the one target.
     */
    public static void openChestArrowOnBuyWoodenChest(final ExchangerController controller) {
        if (!hasCommonKey() || !isState(3)) return;
        lockActor(controller.window.close, true);
        controller.goldChestController.widget.setTouchable(Touchable.disabled);
        controller.window.hashesTable.setTouchable(Touchable.disabled);
        controller.window.exchangeTable.setTouchable(Touchable.disabled);
        final BackFrontButton btn = controller.woodenChestController.widget.priceButton;

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(btn.getX(1) + 20, btn.getY(1) + 20, true);
        btn.getParent().addActor(arrow);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                btn.removeListener(this);
                arrow.remove();
                // Order matters here. openChestCloseWindow returns unless the step is 3, so it
                // must run before incState moves the step to 4.
                openChestCloseWindow(controller);
                incState();
            }
        });
    }

    /**
     * Step 3 only. The spawner drops a common key, and an arrow on the game stage follows it until
     * the inventory count of common_key changes.
     */
    public static void openChestSpawnBossKey(BattleDropSpawner spawner) {
        if (!isState(3)) return;

        final GameObject gameObject = spawner.spawnCommonKey();
        final TutorialArrow arrow = new TutorialArrow() {
            @Override
            public void act(float delta) {
                super.act(delta);
                Vector2 position = gameObject.position;
                // act runs every frame, so the arrow is re-aimed 50 units right of and above the
                // key object's current position, following it if it moves.
                pointAt(position.x + 50, position.y + 50, true);
            }
        };
        Engine.instance.gameStage.addActor(arrow);
        final InventoryModel inv = GameManager.getInstance().getInventoryModel();
        inv.addListener(new InventoryModel.Listener() {

            @Override
            public void onCountChange(String id, int count) {
                // Any count change for common_key removes both the arrow and this listener. Other
                // item ids are ignored.
                if (id.equals("common_key")) {
                    inv.removeListener(this);
                    arrow.remove();
                }
            }
        });
    }

    public static void openChestCloseWindow(final ExchangerController controller) {
        if (!isState(3)) return;
        // The wooden chest is made untouchable while the arrow points at close. The close button,
        // locked by openChestArrowOnBuyWoodenChest, is shown again.
        controller.woodenChestController.widget.setTouchable(Touchable.disabled);

        unlockActor(controller.window.close);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(controller.window.close.getX(1) - 20, controller.window.close.getY(1) - 20, true);
        arrow.setRotation(45);
        controller.window.close.getParent().addActor(arrow);
        controller.window.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                unlockActor(controller.window.close);
                // These five were hidden by checkMenuActorsVisible while the step was below 4.
                // This reads the static menuController, not a parameter.
                unlockActor(menuController.ui.heroesButton);
                unlockActor(menuController.ui.heroesGroupForClick);
                unlockActor(menuController.ui.lvlBar);
                unlockActor(menuController.ui.hpBar);
                unlockActor(menuController.ui.mpBar);

                controller.goldChestController.widget.setTouchable(Touchable.enabled);
                controller.window.hashesTable.setTouchable(Touchable.enabled);
                controller.window.exchangeTable.setTouchable(Touchable.enabled);
                controller.woodenChestController.widget.setTouchable(Touchable.enabled);

                controller.window.close.removeListener(this);
                arrow.remove();
                // By now the price click has advanced to step 4, so equipArrowOnMenuButton passes
                // its guard and starts the amulet step.
                equipArrowOnMenuButton(menuController);
            }
        });
    }

    public static void upgradeTalantArrowOnMenuButton(final MainMenuController menuController) {
        // Both conditions are needed. In step 2 without enough coins, checkMenuActorsVisible has
        // hidden the passive button this arrow would point at.
        if (!canBuyTalent() || !isState(2)) return;

        menuController.ui.optionsButton.setTouchable(Touchable.disabled);
        menuController.menuWorld.mapButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(menuController.ui.passiveButton.getX(1) + 50, menuController.ui.passiveButton.getY(1) + 50, true);
        menuController.ui.passiveButton.getParent().addActor(arrow);
        menuController.ui.passiveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menuController.ui.passiveButton.removeListener(this);
                arrow.remove();
                menuController.ui.optionsButton.setTouchable(Touchable.enabled);
                menuController.menuWorld.mapButton.setTouchable(Touchable.enabled);
            }
        });
    }

    public static void upgradeTalantArrowOnBuyTalantButton(final PassiveAbilitiesController passiveAbilitiesController) {
        // Only the step is checked. The close button stays locked until the buy button is clicked,
        // which advances to step 3.
        if (!isState(2)) return;
        lockActor(passiveAbilitiesController.window.close, true);
        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(passiveAbilitiesController.window.buyButton.getX(1) + 50, passiveAbilitiesController.window.buyButton.getY(1) + 50, true);
        passiveAbilitiesController.window.buyButton.getParent().addActor(arrow);
        passiveAbilitiesController.window.buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                passiveAbilitiesController.window.buyButton.removeListener(this);
                arrow.remove();
                unlockActor(passiveAbilitiesController.window.close);
                incState();
            }
        });
    }

    public static void upgradeItemArrowOnWeaponItem(final EquipItemsController controller) {
        if (!isUpgradeItemState()) return;
        final EquipSlot slot = controller.heroesWindow.equip.slotMap.get(Equipment.WEAPON);

        // Блочим все слоты, кроме оружия
        for (EquipSlot equipSlot : controller.heroesWindow.equip.slotMap.values()) {
            equipSlot.setTouchable(Touchable.disabled);
        }
        slot.setTouchable(Touchable.enabled);
        controller.heroesWindow.inventoryWindow.mainTable.setTouchable(Touchable.disabled);

        // Блочим кнопку закрыть
        final MainMenuController ins = MainMenuController.ins();
        lockActor(ins.heroesController.heroesWindow.close, true);
        ins.heroesController.heroesWindow.inventoryWindow.setTouchable(Touchable.disabled);

        // Указываем на оружие
        final TutorialArrow arrow = new TutorialArrow();
        // toFront moves the slot to the end of its parent's children, so it and its arrow draw
        // above the sibling slots.
        slot.toFront();
        slot.addActor(arrow);
        arrow.pointAt(slot.getCenterX() + 50, slot.getCenterY() + 50, true);

        slot.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                unlockActor(ins.heroesController.heroesWindow.close);
                ins.heroesController.heroesWindow.inventoryWindow.setTouchable(Touchable.enabled);
                for (EquipSlot equipSlot : controller.heroesWindow.equip.slotMap.values()) {
                    equipSlot.setTouchable(Touchable.enabled);
                }
                controller.heroesWindow.inventoryWindow.mainTable.setTouchable(Touchable.enabled);
                slot.removeListener(this);
                arrow.remove();
            }
        });

        // The dialog opens right away, independent of the slot click.
        showCatDialog(Tr.get("tutorial_upgrade"));
    }

    public static void upgradeItemArrowOnUpgradeButton(final ItemActionController controller) {
        if (!isUpgradeItemState()) return;

        lockActor(controller.window.close, true);
        // sellBtn is only hidden, with no lock image, while close gets a lock.
        lockActor(controller.window.sellBtn, false);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(controller.window.upgradeBtn.getX(1) - controller.window.btnsGroup.getX(1) + 50, controller.window.upgradeBtn.getY(1) + 50, true);
        controller.window.upgradeBtn.addActor(arrow);
        controller.window.upgradeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Two-click flow. The first click only swaps this listener for a second one, and
                // the arrow stays. The second click unlocks close, removes the arrow, advances 6
                // to 7 and shows the completion dialog.
                controller.window.upgradeBtn.removeListener(this);
                controller.window.upgradeBtn.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        unlockActor(controller.window.close);
                        controller.window.upgradeBtn.removeListener(this);
                        arrow.remove();
                        incState();
                        showCatDialog(Tr.get("tutorial_upgrade_completed"));
                    }
                });
            }
        });
    }

    public static boolean enterTheDungeonStartTutPointOrMenu() {
        // In step 0 this switches DungeonData into tutorial mode, shows the dungeon and returns
        // true. Any other step returns false and does nothing.
        if (isState(0)) {
            DungeonData.INS.initTutorialMode();
            SceneManager.showDungeon();
            return true;
        }
        return false;
    }

    public static void enterTheDungeonFinishTutPoint() {
        // Only moves 0 to 1, so calls made in any other step leave the step as it is.
        if (isState(0)) {
            incState();
        }
    }

    private static void showCatDialog(String s) {
        // The close listener is added only after the dialog's complete callback. The next click
        // that reaches uiStage hides the dialog and removes the listener, and clicks before
        // completion do not close it.
        CommonUI.showCatDialog(s).addCompleteListener(new PrintLabel.CompleteListener() {
            @Override
            public void onComplete() {
                Engine.instance.uiStage.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        CommonUI.hideCatDialog();
                        Engine.instance.uiStage.removeListener(this);
                    }
                });
            }
        });
    }

    /**
     * стрелка на скилл
     */
    public static void useSkill(final DungeonUILayer widget) {
        // Step 5: the arrow sits at (0, 0) in activeSkillsView, turned 45 degrees. The first click
        // anywhere in that view advances to step 6.
        if (!isState(5)) return;
        final ActiveSkillsView parent = widget.activeSkillsView;
        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(0,0,true);
        arrow.setRotation(45);
        parent.addActor(arrow);
        parent.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                parent.removeListener(this);
                arrow.remove();
                incState();
            }
        });
    }

    public static void openClocks(final MainMenuController menuController) {
        // Step 8 at hero level 6 or more. Six other controls are disabled, and the time-reward
        // click enables them again and advances to step 9.
        if (!isOpenClocksState()) return;
        final MainMenuController ins = MainMenuController.ins();
        ins.menuWorld.chestButton.setTouchable(Touchable.disabled);
        ins.ui.passiveButton.setTouchable(Touchable.disabled);
        ins.ui.optionsButton.setTouchable(Touchable.disabled);
        ins.menuWorld.mapButton.setTouchable(Touchable.disabled);
        ins.ui.heroesGroupForClick.setTouchable(Touchable.disabled);
        ins.ui.questsAchievementButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(menuController.ui.timeRewardButton.getX(1) - 50, menuController.ui.timeRewardButton.getY(1) - 50, false);
        arrow.setRotation(45);
        menuController.ui.timeRewardButton.getParent().addActor(arrow);
        menuController.ui.timeRewardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ins.menuWorld.chestButton.setTouchable(Touchable.enabled);
                ins.ui.passiveButton.setTouchable(Touchable.enabled);
                ins.ui.optionsButton.setTouchable(Touchable.enabled);
                ins.menuWorld.mapButton.setTouchable(Touchable.enabled);
                ins.ui.heroesGroupForClick.setTouchable(Touchable.enabled);
                ins.ui.questsAchievementButton.setTouchable(Touchable.enabled);

                menuController.ui.timeRewardButton.removeListener(this);
                arrow.remove();
                incState();
            }
        });
    }

    public static void openAchievs(final MainMenuController menuController) {
        // Step 7 at hero level 3 or more. Five controls are disabled; questsAchievementButton is
        // the target, so it stays active, and its click advances to step 8.
        if (!isOpenAchievesState()) return;
        final MainMenuController ins = MainMenuController.ins();
        ins.menuWorld.chestButton.setTouchable(Touchable.disabled);
        ins.ui.passiveButton.setTouchable(Touchable.disabled);
        ins.ui.optionsButton.setTouchable(Touchable.disabled);
        ins.menuWorld.mapButton.setTouchable(Touchable.disabled);
        ins.ui.heroesGroupForClick.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(menuController.ui.questsAchievementButton.getX(1) - 50, menuController.ui.questsAchievementButton.getY(1) - 50, false);
        arrow.setRotation(45);
        menuController.ui.questsAchievementButton.getParent().addActor(arrow);
        menuController.ui.questsAchievementButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ins.menuWorld.chestButton.setTouchable(Touchable.enabled);
                ins.ui.passiveButton.setTouchable(Touchable.enabled);
                ins.ui.optionsButton.setTouchable(Touchable.enabled);
                ins.menuWorld.mapButton.setTouchable(Touchable.enabled);
                ins.ui.heroesGroupForClick.setTouchable(Touchable.enabled);

                menuController.ui.questsAchievementButton.removeListener(this);
                arrow.remove();
                incState();
            }
        });
    }

    public static void openCollector(final MainMenuController menuController) {
        // Step 9 at hero level 9 or more. Eight controls are disabled, and the collector click
        // enables them and advances to 10, after which checkMenuActorsVisible returns at once.
        if (!isOpenCollector()) return;

        final MainMenuController ins = MainMenuController.ins();
        ins.menuWorld.chestButton.setTouchable(Touchable.disabled);
        ins.ui.passiveButton.setTouchable(Touchable.disabled);
        ins.ui.optionsButton.setTouchable(Touchable.disabled);
        ins.menuWorld.mapButton.setTouchable(Touchable.disabled);
        ins.ui.heroesGroupForClick.setTouchable(Touchable.disabled);
        ins.ui.questsAchievementButton.setTouchable(Touchable.disabled);
        ins.ui.timeRewardButton.setTouchable(Touchable.disabled);
        ins.ui.loginrewardButton.setTouchable(Touchable.disabled);

        final TutorialArrow arrow = new TutorialArrow();
        arrow.pointAt(menuController.menuWorld.collectorButton.getX(1) - 50, menuController.menuWorld.collectorButton.getY(1) - 50, false);
        arrow.setRotation(45);
        menuController.menuWorld.collectorButton.getParent().addActor(arrow);
        menuController.menuWorld.collectorButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ins.menuWorld.chestButton.setTouchable(Touchable.enabled);
                ins.ui.passiveButton.setTouchable(Touchable.enabled);
                ins.ui.optionsButton.setTouchable(Touchable.enabled);
                ins.menuWorld.mapButton.setTouchable(Touchable.enabled);
                ins.ui.heroesGroupForClick.setTouchable(Touchable.enabled);
                ins.ui.questsAchievementButton.setTouchable(Touchable.enabled);
                ins.ui.timeRewardButton.setTouchable(Touchable.enabled);
                ins.ui.loginrewardButton.setTouchable(Touchable.enabled);

                menuController.menuWorld.collectorButton.removeListener(this);
                arrow.remove();
                incState();
            }
        });
    }

    /**
     * One entry queued by checkMenuActorsVisible: the actor to hide and whether a lock image takes
     * its place. With false the actor is only hidden.
     */
    public static class LockAction {
        public Actor actor;
        public boolean swapWithLock;

        public LockAction(Actor actor, boolean swapWithLock) {
            this.actor = actor;
            this.swapWithLock = swapWithLock;
        }
    }
}
