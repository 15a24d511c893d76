/*
 * Builds an in-game debug panel: a toggle label opens or hides a centered table holding the
 * message console and three columns of controls, and opening pauses the game loop while hiding
 * resumes it. Flag labels flip static Config fields and recolor themselves, while steppers grant
 * currency, keys or experience through the GameData singleton or tune time scale, battle clock and
 * overrides. Other actions wipe saves, complete the map or gym, or fast-forward a new profile,
 * usually ending on an empty screen. The menu starts hidden, and log reaches the console only
 * while debugging is enabled.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ai.enemy.BossController;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.PlayerFlags;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.quests.core.QuestManager;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.items.ItemFactory;
import com.bradario.dungeon.battle.point.PointModel;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.savedata.SaveStorage;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.util.ScreenNavigator;

public class DebugMenu extends BaseGroup {
    private Label.LabelStyle style = Fonts.menuStyle;
    private Label infoLabel = new Label("info", style);

    private Label dieLabel = new Label("die", style);
    private Label physLabel = new Label("phys", style);
    private Label shapeLabel = new Label("shape", style);
    private Label ragdollLabel = new Label("ragdoll", style);

    private Label debugMenuLabel = new Label("debug_menu", style);
    private Label fastStartLabel = new Label("fast start", style);
    private Label resetSavesLabel = new Label("resetSaves", style);
    private Label finishMapLabel = new Label("finishMap", style);
    private Label finishGymLabel = new Label("finishGym", style);
    private Label zoomLabel = new Label("zoom", style);
    private Label adminLabel = new Label("admin", style);
    private Label noAdsLabel = new Label("no ads", style);
    private Label godModeLabel = new Label("godMode", style);
    private Label shopLabel = new Label("shop", style);
    private Label raisedItemsLabel = new Label("raisedItems", style);

    private TitleLabel keyStepper = new TitleLabel(1, 1, " KEY");
    private TitleLabel coinStepper = new TitleLabel(25000, 500, " COIN");
    private TitleLabel hashStepper = new TitleLabel(1000, 500, " HASH");
    private TitleLabel expStepper = new TitleLabel(10, 5, " EXP");
    private TitleLabel levelStepper = new TitleLabel("LVL");
    private TitleLabel dtStepper = new TitleLabel(1, 0.5f, "dt");
    private TitleLabel battleStepper = new TitleLabel(1, 50, "battle");
    private TitleLabel battleStepStepper = new TitleLabel(50, 1, "battleStep");
    private TitleLabel microwaveStepper = new TitleLabel(1, 1, " MICROWAVE");

    /**
     * Sized from the stage's horizontal center and its world height minus a margin.
     */
    private DebugConsole console;
    private Table table = new Table();

    public DebugMenu() {
        console = new DebugConsole(CenteredStage.centerX - 20, CenteredStage.worldHeight - 60);

        /* Init Button listeners */
        table.align(Align.center);
        // Only child actors receive touches; the group's own area does not catch clicks.
        setTouchable(Touchable.childrenOnly);
        infoLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each flag toggle inverts a static Config field and then recolors its label from
                // the new value, yellow for on and red for off.
                Config.showInfo = !Config.showInfo;
                setToggleColor(infoLabel, Config.showInfo);

            }
        });
        physLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Config.showPhysics = !Config.showPhysics;
                setToggleColor(physLabel, Config.showPhysics);
            }
        });
        shapeLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Config.showShapes = !Config.showShapes;
                setToggleColor(shapeLabel, Config.showShapes);
            }
        });
        ragdollLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Config.ragdoll = !Config.ragdoll;
                setToggleColor(ragdollLabel, Config.ragdoll);
            }
        });

        adminLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Config.admin = !Config.admin;
                setToggleColor(adminLabel, Config.admin);
            }
        });

        noAdsLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                boolean currValue = GameData.getInstance().isTutorialDone();
                GameData.getInstance().setSoundOn(!currValue);
                setToggleColor(noAdsLabel, GameData.getInstance().isTutorialDone());
            }
        });

        godModeLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Config.godMode = !Config.godMode;
                setToggleColor(godModeLabel, Config.godMode);
            }
        });

        shopLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The menu hides only when open returns normally; any exception is swallowed and
                // the menu stays open.
                try {
                    MainHud.getInstance().shop.open();
                    hideMenu();
                } catch (Exception e) {

                }
            }
        });

        raisedItemsLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    MainHud.getInstance().badges.refresh();
                    hideMenu();
                } catch (Exception e) {

                }
            }
        });

        debugMenuLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Toggling is ignored unless Config.debugEnabled is set, so the label does nothing
                // otherwise.
                if (Config.debugEnabled) {
                    if (table.isVisible()) {
                        hideMenu();
                    } else {
                        showMenu();
                    }
                }
            }
        });

        keyStepper.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The stepper value is truncated to an int and granted as that many common keys
                // and that many rare keys.
                int count = (int) keyStepper.getValue();
                GameData.getInstance().getWallet().obtain("common_key", count);
                GameData.getInstance().getWallet().obtain("rare_key", count);
            }
        });
        coinStepper.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A positive count is added to the balance; zero or a negative count instead sets
                // the balance to its absolute value, so -500 sets it to 500.
                int count = (int) coinStepper.getValue();
                if (count > 0) GameData.getInstance().addBitcoins(count);
                else GameData.getInstance().setBitcoins(Math.abs(count));
            }
        });
        hashStepper.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int count = (int) hashStepper.getValue();
                // Positive values add hash and others consume the absolute amount; either way ten
                // common and ten rare keys are also granted on every click.
                if (count > 0) GameData.getInstance().getWallet().obtainHash(count);
                else GameData.getInstance().getWallet().consumeHash(Math.abs(count));
                GameData.getInstance().getWallet().obtain("common_key", 10);
                GameData.getInstance().getWallet().obtain("rare_key", 10);
            }
        });

        levelStepper.addIncreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Grants the XP amount the current level info reports as required, not the
                // stepper's own value.
                long currentXp = GameData.getInstance().getInventory().getLevelInfo().getRequiredXp();
                GameData.getInstance().getInventory().addXp(currentXp);
            }
        });

        levelStepper.addDecreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameData.getInstance().getInventory().levelDown();
            }
        });

        expStepper.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlike the level stepper, this one has a single listener and grants its current
                // value, truncated to int, as XP.
                GameData.getInstance().getInventory().addXp((int) (expStepper.getValue()));
            }
        });

        dtStepper.addIncreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The stepper is advanced first so the new value is applied; the time scale is
                // then clamped to 0.1 to 3, so a value of 3.5 yields 3 and 0 yields 0.1.
                dtStepper.increase();
                Config.gameLoop.timeScale = MathUtils.clamp(dtStepper.getValue(), 0.1f, 3f);
            }
        });
        dtStepper.addDecreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dtStepper.decrease();
                Config.gameLoop.timeScale = MathUtils.clamp(dtStepper.getValue(), 0.1f, 3f);
            }
        });
        battleStepper.addIncreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                battleStepper.increase();
                // The battle clock is never set below 1: a stepper value of -49 is written as 1.
                GameData.getInstance().setClockTime((int) Math.max(1, battleStepper.getValue()));
            }
        });
        battleStepper.addDecreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                battleStepper.decrease();
                GameData.getInstance().setClockTime((int) Math.max(1, battleStepper.getValue()));
            }
        });
        battleStepStepper.addIncreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                battleStepStepper.increase();
                // Sets the increment used by the battle stepper, floored at 1 so a value of 0 or
                // below becomes a step of 1.
                battleStepper.step = Math.max(battleStepStepper.getValue(), 1);
            }
        });
        battleStepStepper.addDecreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                battleStepStepper.decrease();
                battleStepper.step = Math.max(battleStepStepper.getValue(), 1);
            }
        });

        resetSavesLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Persistent storage is cleared before GameData and overlays are reset, then an
                // empty screen is shown and the menu hidden, which also resumes the game loop.
                SaveStorage.clearPreferences();
                SaveStorage.clearSaves();
                GameData.reset();
                OverlayManager.reset();
                ScreenNavigator.showEmptyScreen();
                hideMenu();
            }
        });
        finishMapLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Calls increaseCaptured once on each point in the current zone progress, then
                // reloads through an empty screen.
                for (PointModel pm : GameData.getInstance().getZoneProgress().getPoints().values()) {
                    pm.increaseCaptured();
                }
                ScreenNavigator.showEmptyScreen();
            }
        });
        microwaveStepper.addIncreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                microwaveStepper.increase();
                // The override is kept at 1 or more, whatever the stepper shows.
                DebugOverrides.microwaveCount = (int) (Math.max(microwaveStepper.getValue(), 1));
            }
        });
        microwaveStepper.addDecreaseListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                microwaveStepper.decrease();
                DebugOverrides.microwaveCount = (int) (Math.max(microwaveStepper.getValue(), 1));
            }
        });
        finishGymLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Hero hero = GameData.getInstance().getInventory();
                // Each upgrade is raised by the gap to GameBalance.maxRewardCap: if the cap were
                // 10 and the HP upgrade 4, upgradeVitals would receive 6.
                hero.upgradeVitals(GameBalance.maxRewardCap - hero.getHpUpgrade());
                hero.upgradeDamage(GameBalance.maxRewardCap - hero.getDamageUpgrade());
                ScreenNavigator.showEmptyScreen();
            }
        });

        zoomLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                BossController uc = BossController.getInstance();
                // Zoom alternates: above 1.1 it goes back to 1, otherwise it goes to 2.
                float to = uc.getZoom() > 1.1f ? 1 : 2;
                uc.zoomTo(to, 0.1f);
            }
        });

        dieLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Hero hero = GameData.getInstance().getInventory();
                // Sets HP to 1 rather than 0.
                hero.setCurrentHp(1f);
            }
        });

        fastStartLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameData gameData = GameData.getInstance();
                gameData.setAutoCollect(true);
                PlayerFlags.adsEnabled = true;
                QuestManager questManager = gameData.analytics;
                Hero hero = gameData.getInventory();
                // Twenty rounds of adding the required XP; the required amount is re-read from the
                // level info on each pass.
                for (int i = 0; i < 20; i++) {
                    hero.addXp(hero.getLevelInfo().getRequiredXp());
                }
                gameData.addBitcoins(20000);
                gameData.getWallet().obtainHash(1000);


                ItemFactory.Builder builder = ItemFactory.newBuilder();
                builder.setId("w_noobgun");
                builder.setTier(1);
                // The starter weapon is built after the XP loop, so its level is taken from the
                // hero's raised level.
                builder.setLevel(GameData.getInstance().getInventory().getLevel());
                WeaponModel weapon = builder.build();

                gameData.equipItem(Equipment.WEAPON, weapon);

                gameData.setClockTime(1000);

                // Records tutorial step 10 and sets the tutorial_completed quest value to 1 before
                // the empty screen is shown.
                TutorialHelper.saveStep(10);
                questManager.setValue("tutorial_completed", 1);
                ScreenNavigator.showEmptyScreen();
                hideMenu();
            }
        });

        // Three columns: table1 holds the steppers, table2 the zoom and flag toggles, table3 the
        // one-shot actions.
        Table table1 = new Table();
        Table table2 = new Table();
        Table table3 = new Table();

        table1.align(Align.bottom);
        table1.setDebug(true);
        addRow(table1, keyStepper, coinStepper, hashStepper, expStepper, levelStepper, dtStepper, battleStepper, battleStepStepper, microwaveStepper);

        table2.align(Align.bottom);
        table2.setDebug(true);
        addRow(table2, zoomLabel, infoLabel, physLabel, shapeLabel, ragdollLabel, adminLabel, noAdsLabel);


        table3.align(Align.bottom);
        table3.setDebug(true);
        addRow(table3, fastStartLabel, resetSavesLabel, finishMapLabel, finishGymLabel, dieLabel,
                godModeLabel, shopLabel, raisedItemsLabel);

        // Cells are added without row(), so the console and the three columns sit side by side in
        // one row; pack sizes the table before it is centered on the stage.
        table.add(console).pad(2);
        table.add(table2).pad(2);
        table.add(table3).pad(2);
        table.add(table1).pad(2);

        table.pack();
        table.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);


        // The toggle label is added directly to the group, outside the hidden table, so it stays
        // visible to reopen the menu.
        debugMenuLabel.setPosition(150, CenteredStage.worldHeight + 10, Align.topLeft);

        addActor(table);

        addActor(debugMenuLabel);
        // Starting hidden also calls Config.gameLoop.resume(), so that loop must already exist
        // when the menu is built.
        hideMenu();

        // Initial colors are synced from the current flags because the listeners only recolor on
        // click.
        setToggleColor(infoLabel, Config.showInfo);
        setToggleColor(physLabel, Config.showPhysics);
        setToggleColor(shapeLabel, Config.showShapes);
        setToggleColor(ragdollLabel, Config.ragdoll);

        setToggleColor(adminLabel, Config.admin);
        setToggleColor(noAdsLabel, GameData.getInstance().isTutorialDone());

        setToggleColor(godModeLabel, Config.godMode);
    }

    /**
     * Calling row() after every add puts each actor on its own row, stacking them into a column;
     * each gets yellow color, height 80 and 10 units of padding below.
     */
    private static void addRow(Table table, Actor... actors) {
        for (int i = 0; i < actors.length; i++) {
            Actor actor = actors[i];
            actor.setColor(Color.YELLOW);
            table.add(actor).padBottom(10).height(80).row();
        }
    }

    /**
     * hideMenu and showMenu keep table visibility, toggle label text and color, and the game
     * loop's pause state in step with each other.
     */
    private void hideMenu() {
        table.setVisible(false);
        debugMenuLabel.setText("debug_menu");
        debugMenuLabel.setColor(Color.YELLOW);
        Config.gameLoop.resume();
    }

    private void showMenu() {
        table.setVisible(true);
        debugMenuLabel.setText("hide");
        debugMenuLabel.setColor(Color.RED);
        Config.gameLoop.pause();
    }

    /**
     * Yellow marks an enabled toggle and red a disabled one; the toggle label uses the same pair
     * for hidden and shown.
     */
    public static void setToggleColor(Actor actor, boolean toggle) {
        actor.setColor(toggle ? Color.YELLOW : Color.RED);
    }

    /**
     * show in console all debug messages
     *
     * @param message add this message to log
     */
    public void log(String message) {
        // Messages are dropped, not queued, while debugging is disabled.
        if (Config.debugEnabled) console.log(message);
    }
}
