/*
 * Builds an in-game debug overlay: a hidden table of clickable labels and counters beside a log
 * panel, plus one "debug_menu" label that stays on screen and opens or closes the table. Opening
 * the table pauses Engine.instance and closing it resumes the engine, so the game stays frozen
 * while the menu is open. Toggle labels flip static flags on Engine or values on GameManager and
 * are recoloured yellow for on and red for off. Counter widgets feed their current count into
 * GameManager, the hero, the engine time scale or DebugVars. Other code can push text into the log
 * panel through addLog, but only while Engine.showDebugMenu is set.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.App;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.map.PointModel;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.saving.GamePrefs;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.tutorial.TutorialController;

import com.badlogic.gdx.math.MathUtils;

public class EngineDebugButtons extends DarkGroup {

    /**
     * Java runs field initializers in textual order, so this style must stay declared above the
     * labels that use it, or they would be built with a null style.
     */
    private Label.LabelStyle labelStyle = LabelStyles.showcard_gothicoutline20;
    private Label info = new Label("info", labelStyle);
    private Label die = new Label("die", labelStyle);
    private Label phys = new Label("phys", labelStyle);
    private Label shapes = new Label("shape", labelStyle);
    private Label ragdoll = new Label("ragdoll", labelStyle);
    private Label hider = new Label("debug_menu", labelStyle);
    private Label fastStart = new Label("fast start", labelStyle);
    private Label resetSaves = new Label("resetSaves", labelStyle);
    private Label completeMap = new Label("finishMap", labelStyle);
    private Label completeGym = new Label("finishGym", labelStyle);
    private Label zoom = new Label("zoom", labelStyle);
    private Label admin = new Label("admin", labelStyle);
    private Label noAds = new Label("no ads", labelStyle);
    private Label godMode = new Label("godMode", labelStyle);
    private Label shop = new Label("shop", labelStyle);
    private Label raisedItems = new Label("raisedItems", labelStyle);

    /**
     * Every counter is shown in the first column; only its count is read by the click handlers
     * below, and addLevel uses its plus and minus listeners instead of the count.
     */
    private DebugCounter addKeys = new DebugCounter(1f, 1f, " KEY");
    private DebugCounter getBitcoins = new DebugCounter(25000f, 500f, " COIN");
    private DebugCounter addHashes = new DebugCounter(1000f, 500f, " HASH");
    private DebugCounter addExp = new DebugCounter(10, 5f, " EXP");
    private DebugCounter addLevel = new DebugCounter("LVL");

    private DebugCounter changeDt = new DebugCounter(1f, 0.5f, "dt");
    private DebugCounter battle = new DebugCounter(1f, 50f, "battle");
    private DebugCounter battleStep = new DebugCounter(50f, 1f, "battleStep");
    private DebugCounter microwave = new DebugCounter(1f, 1f, " MICROWAVE");

    /**
     * The log panel is sized from the stage's half width and full height, and it goes in the first
     * cell of the table.
     */
    private EngineDebugLog logWidget = new EngineDebugLog(DarkStage.halfW - 20, DarkStage.h - 60);
    private Table table = new Table();

    public EngineDebugButtons() {
        table.align(Align.center);

        // With childrenOnly, the group's empty area ignores touches, so only the labels and
        // counters can catch clicks and the rest of the screen still reaches the game beneath it.
        setTouchable(Touchable.childrenOnly);

        info.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each toggle handler follows the same pattern: flip the static flag, then
                // recolour its label from the new value so the colour matches the state.
                Engine.debugInfo = !Engine.debugInfo;
                widgetColor(info, Engine.debugInfo);
            }
        });

        phys.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Engine.debugPhysicRender = !Engine.debugPhysicRender;
                widgetColor(phys, Engine.debugPhysicRender);
            }
        });

        shapes.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Engine.debugShapeRenderer = !Engine.debugShapeRenderer;
                widgetColor(shapes, Engine.debugShapeRenderer);
            }
        });

        ragdoll.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Engine.debugRagdollParts = !Engine.debugRagdollParts;
                widgetColor(ragdoll, Engine.debugRagdollParts);
            }
        });

        admin.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Engine.isAdmin = !Engine.isAdmin;
                widgetColor(admin, Engine.isAdmin);
            }
        });

        noAds.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The colour is taken from getNoAds again after setting it, so the label shows
                // whatever value GameManager actually holds.
                boolean value = GameManager.getInstance().getNoAds();
                GameManager.getInstance().setNoAds(!value);
                widgetColor(noAds, GameManager.getInstance().getNoAds());
            }
        });

        godMode.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Engine.godMode = !Engine.godMode;
                widgetColor(godMode, Engine.godMode);
            }
        });

        shop.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Any exception from opening the shop is ignored, and hideDebugMenu is then
                // skipped, so in that case the menu stays open and the engine stays paused.
                try {
                    MainMenuController.ins().shopController.show();
                    hideDebugMenu();
                } catch (Exception ignore) {
                }
            }
        });
        raisedItems.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    MainMenuController.ins().raisedItemsController.show();
                    hideDebugMenu();
                } catch (Exception ignore) {
                }
            }
        });

        hider.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The hider does nothing unless Engine.showDebugMenu is set; otherwise it toggles
                // based on whether the table is visible.
                if (Engine.showDebugMenu) {
                    if (table.isVisible()) {
                        hideDebugMenu();
                    } else {
                        showDebugMenu();
                    }
                }
            }
        });

        addKeys.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The float count is truncated to an int and added to both common and rare keys.
                int keys = (int) addKeys.getCount();
                GameManager.getInstance().getInventoryModel().addCount("common_key", keys);
                GameManager.getInstance().getInventoryModel().addCount("rare_key", keys);
            }
        });

        getBitcoins.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The sign of the count picks the call: a count of 500 adds 500 coins, while a
                // count of -500 calls subCoinsWithLimit(500). A count of zero goes to the subtract
                // branch with 0.
                int value = (int) getBitcoins.getCount();
                if (value > 0)
                    GameManager.getInstance().addCoinsWithLimit(value);
                else
                    GameManager.getInstance().subCoinsWithLimit(Math.abs(value));
            }
        });

        addHashes.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int value = (int) addHashes.getCount();
                if (value > 0)
                    GameManager.getInstance().getInventoryModel().addHashes(value);
                else
                    GameManager.getInstance().getInventoryModel().subHashes(Math.abs(value));
                // Besides the hashes, every click also adds 10 common and 10 rare keys, whatever
                // the count is.
                GameManager.getInstance().getInventoryModel().addCount("common_key", 10);
                GameManager.getInstance().getInventoryModel().addCount("rare_key", 10);
            }
        });

        addLevel.addPlusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Plus adds exactly the XP that getNextLevelXp reports for the current level;
                // minus hands the change to dropLevel.
                long nextLevelXp = GameManager.getInstance().getHero().getHeroLevel().getNextLevelXp();
                GameManager.getInstance().getHero().addXp(nextLevelXp);
            }
        });

        addLevel.addMinusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameManager.getInstance().getHero().dropLevel();
            }
        });

        addExp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int value = (int) addExp.getCount();
                GameManager.getInstance().getHero().addXp(value);
            }
        });

        changeDt.addPlusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The counter moves first, and only the engine value is clamped to 0.1–3. The
                // counter can therefore pass these bounds: a count of 3.5 still gives a scale of
                // 3, and -0.5 gives 0.1.
                changeDt.plus();
                Engine.instance.deltaTimeScale = MathUtils.clamp(changeDt.getCount(), 0.1f, 3f);
            }
        });

        changeDt.addMinusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                changeDt.minus();
                Engine.instance.deltaTimeScale = MathUtils.clamp(changeDt.getCount(), 0.1f, 3f);
            }
        });

        battle.addPlusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The wave is clamped to at least 1 and then truncated, so a count of 0 or -49
                // sets wave 1 and 50.7 sets wave 50.
                battle.plus();
                GameManager.getInstance().setCurrentWave((int) Math.max(1f, battle.getCount()));
            }
        });

        battle.addMinusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                battle.minus();
                GameManager.getInstance().setCurrentWave((int) Math.max(1f, battle.getCount()));
            }
        });

        battleStep.addPlusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                battleStep.plus();
                // This changes the battle counter's own step field, never below 1, so the next
                // press on battle moves the wave by this amount.
                battle.step = Math.max(battleStep.getCount(), 1f);
            }
        });

        battleStep.addMinusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                battleStep.minus();
                battle.step = Math.max(battleStep.getCount(), 1f);
            }
        });

        resetSaves.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Saved prefs, the GameManager singleton and the common UI are reset before the
                // menu is shown again, so the menu is built from fresh state. hideDebugMenu then
                // resumes the engine.
                GamePrefs.getInstance().reset();
                GameManager.reset();
                CommonUI.reset();
                SceneManager.showMenu();
                hideDebugMenu();
            }
        });

        completeMap.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each click raises every map point's capture level by one step, and the menu is
                // reopened so the change is visible.
                for (PointModel pointModel : GameManager.getInstance().getMapModel().getPoints().values()) {
                    pointModel.debugIncCaptureLevel();
                }
                SceneManager.showMenu();
            }
        });

        microwave.addPlusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                microwave.plus();
                // The count is floored at 1 and truncated before being stored in
                // DebugVars.microwaveCount.
                DebugVars.microwaveCount = (int) Math.max(microwave.getCount(), 1f);
            }
        });

        microwave.addMinusListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                microwave.minus();
                DebugVars.microwaveCount = (int) Math.max(microwave.getCount(), 1f);
            }
        });

        completeGym.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Hero hero = GameManager.getInstance().getHero();
                // Each upgrade is raised by the gap to the maximum: with a maximum of 10 and a
                // current level of 3, it upgrades by 7; at the maximum it upgrades by 0.
                hero.upgradeBodyUpgrade(Balance.HERO_UPGRADE_MAX - hero.getLevelBodyUpgrade());
                hero.upgradeDamageUpgrade(Balance.HERO_UPGRADE_MAX - hero.getLevelDamageUpgrade());
                SceneManager.showMenu();
            }
        });

        zoom.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CameraFollow instance = CameraFollow.getInstance();
                // Any zoom above 1.1 snaps back to 1; otherwise the camera zooms to 2, so repeated
                // clicks alternate between 1 and 2.
                float target = instance.getZoom() > 1.1f ? 1f : 2f;
                instance.zoomTo(target, 0.1f);
            }
        });

        die.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sets HP to 1 rather than 0, leaving the hero one point from death.
                GameManager.getInstance().getHero().setCurrentHp(1);
            }
        });

        fastStart.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sets up a late-game profile in one click: accepts the agreement, marks the
                // session as run, grants levels and currency, equips a weapon, jumps to wave 1000
                // and marks the tutorial as done.
                GameManager gameManager = GameManager.getInstance();
                gameManager.setAgreement(true);
                App.instance.sessionRan = true;

                Hero hero = gameManager.getHero();
                // Each pass adds the XP reported for the next level, 20 passes in all.
                for (int i = 0; i < 20; i++) {
                    hero.addXp(hero.getHeroLevel().getNextLevelXp());
                }
                gameManager.addCoinsWithLimit(20000);
                gameManager.getInventoryModel().addHashes(1000);

                // The weapon is generated after the XP loop, so its level matches the hero's
                // raised level.
                ThingModel model = ThingGenerator.create().Id("w_noobgun").Grade(1).Level(GameManager.getInstance().getHero().getLevel()).build();
                gameManager.equipItem(Equipment.WEAPON, model);

                gameManager.setCurrentWave(1000);

                TutorialController.saveState(10);
                gameManager.quests.setCount("tutorial_completed", 1);

                SceneManager.showMenu();
                hideDebugMenu();
            }
        });


        // Cell order in the table below is log, column2 (toggles), column3 (actions), then column
        // (counters).
        Table column = new Table();
        Table column2 = new Table();
        Table column3 = new Table();

        column.align(Align.bottom);
        // setDebug(true) makes scene2d draw each column's cell outlines.
        column.setDebug(true);
        addColumn(column, addKeys, getBitcoins, addHashes, addExp, addLevel, changeDt, battle
                , battleStep, microwave);

        column2.align(Align.bottom);
        column2.setDebug(true);
        addColumn(column2, zoom, info, phys, shapes, ragdoll, admin, noAds);

        column3.align(Align.bottom);
        column3.setDebug(true);
        addColumn(column3, fastStart, resetSaves, completeMap, completeGym, die, godMode, shop, raisedItems);

        table.add(logWidget).pad(2);
        table.add(column2).pad(2);
        table.add(column3).pad(2);
        table.add(column).pad(2);
        // pack must come before setPosition, because centring uses the table's packed size.
        table.pack();
        table.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);

        // The hider is added to the group itself, not to the table, so it stays visible while the
        // table is hidden.
        hider.setPosition(150, DarkStage.h + 10, Align.topLeft);
        addActor(table);
        addActor(hider);
        // The menu starts hidden, and this calls Engine.instance.resume(), so Engine.instance must
        // already exist when this widget is built.
        hideDebugMenu();

        // addColumn painted every label yellow, so the toggles are recoloured here to match the
        // current state of their flags.
        widgetColor(info, Engine.debugInfo);
        widgetColor(phys, Engine.debugPhysicRender);
        widgetColor(shapes, Engine.debugShapeRenderer);
        widgetColor(ragdoll, Engine.debugRagdollParts);
        widgetColor(admin, Engine.isAdmin);
        widgetColor(noAds, GameManager.getInstance().getNoAds());

        widgetColor(godMode, Engine.godMode);
    }

    /**
     * Every actor is painted yellow and placed on its own row with a fixed 80 height and 10 bottom
     * padding.
     */
    private static void addColumn(Table container, Actor... actors) {
        for (int i = 0; i < actors.length; i++) {
            Actor actor = actors[i];
            actor.setColor(Color.YELLOW);
            container.add(actor).padBottom(10).height(80).row();
        }
    }

    /**
     * Closing the menu resumes the engine; showDebugMenu below pauses it, so the two must stay
     * paired.
     */
    private void hideDebugMenu() {
        table.setVisible(false);
        hider.setText("debug_menu");
        hider.setColor(Color.YELLOW);
        Engine.instance.resume();
    }

    private void showDebugMenu() {
        table.setVisible(true);
        hider.setText("hide");
        hider.setColor(Color.RED);
        Engine.instance.pause();
    }

    /**
     * Yellow marks true and red marks false; the hider uses the same colours by hand for hidden
     * and shown.
     */
    public static void widgetColor(Actor actor, boolean value) {
        Color color = value ? Color.YELLOW : Color.RED;
        actor.setColor(color);
    }

    /**
     * When Engine.showDebugMenu is unset, the text is dropped rather than buffered.
     */
    public void addLog(String text){
        if(Engine.showDebugMenu) {
            logWidget.addLog(text);
        }
    }
}
