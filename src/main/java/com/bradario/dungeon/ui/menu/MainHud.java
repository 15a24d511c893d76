/*
 * Builds the main menu screen and connects its buttons, windows and game events. The constructor
 * stores the new object as the static instance, and the field initialisers create every controller
 * plus the MainMenu and MenuPanel they use. create() must run once before update(): it gives the
 * bottom menu and menu buttons their click listeners, registers alarm actors, registers a
 * game-data listener and a quest listener, initialises the controllers, stacks their views onto
 * the menu, and then shows tutorial hints. After that, update(delta) runs each frame to advance
 * timers and refresh the level label and bars. unregisterListeners() removes the two listeners
 * that setupListeners() added.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ads2.BitcoinVideoAd;
import com.bradario.dungeon.ads2.CrystalVideoAd;
import com.bradario.dungeon.cache.CooldownManager;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.MissionsPopup;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.r.pause.PauseManager;
import com.bradario.dungeon.quests.types.QuestType;
import com.bradario.dungeon.quests.tracking.Quest;
import com.bradario.dungeon.quests.core.QuestManager;
import com.bradario.dungeon.ui.TouchConsumeListener;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.battle.BattleController;
import com.bradario.dungeon.chests.ChestMenu;
import com.bradario.dungeon.ui.menu.alarm.AlarmManager;
import com.bradario.dungeon.ui.factory.UiFactory;
import stats.player.PlayerStats;

public class MainHud {
    public GameData game = GameData.getInstance();
    public MainMenu bottomMenu = new MainMenu();
    public MenuPanel menu = new MenuPanel();
    public com.bradario.dungeon.ui.upgrade.equip.UpgradeController popups = new com.bradario.dungeon.ui.upgrade.equip.UpgradeController();
    public BattleController sounds = new BattleController();
    public com.bradario.dungeon.rules.RulesController chests = new com.bradario.dungeon.rules.RulesController();
    public com.bradario.dungeon.skill.SkillController tutorial = new com.bradario.dungeon.skill.SkillController();
    public com.bradario.dungeon.altar.AltarController shop = new com.bradario.dungeon.altar.AltarController();
    public com.bradario.dungeon.game.cloud.CloudSaveController rewards = new com.bradario.dungeon.game.cloud.CloudSaveController();
    public com.bradario.dungeon.gifts.GiftsMenu settings = new com.bradario.dungeon.gifts.GiftsMenu();
    public com.bradario.dungeon.r.dailyreward.DailyRewardPresenter quests = new com.bradario.dungeon.r.dailyreward.DailyRewardPresenter();
    public com.bradario.dungeon.quests.QuestPanel achievements = new com.bradario.dungeon.quests.QuestPanel();
    public com.bradario.dungeon.ui.menu.AboutStatsPopulator levels = new AboutStatsPopulator();
    public BestiaryPanel badges = new BestiaryPanel();
    public com.bradario.dungeon.ui.menu.ItemUpgradeController inventoryCounter = new ItemUpgradeController();
    public com.bradario.dungeon.ui.menu.SelectionController miniMap = new SelectionController();
    public com.bradario.dungeon.rewardui.RewardPanelController resourceBar = new com.bradario.dungeon.rewardui.RewardPanelController();
    public com.bradario.dungeon.map.MapController worldMap = new com.bradario.dungeon.map.MapController();
    public com.bradario.dungeon.ui.effects.InventoryPanel inventory = new com.bradario.dungeon.ui.effects.InventoryPanel();
    public com.bradario.dungeon.reward.collector.CollectorController skills = new com.bradario.dungeon.reward.collector.CollectorController();
    public com.bradario.dungeon.scenes.levelup.RewardController bank = new com.bradario.dungeon.scenes.levelup.RewardController();
    public com.bradario.dungeon.reward.time.TimeRewardController tasks =
            new com.bradario.dungeon.reward.time.TimeRewardController();
    public com.bradario.dungeon.roulette.RouletteScreen statistics = new com.bradario.dungeon.roulette.RouletteScreen();
    public com.bradario.dungeon.ads2.BitcoinVideoAd loginReward = new BitcoinVideoAd();
    public com.bradario.dungeon.ads2.CrystalVideoAd timeReward = new CrystalVideoAd();
    /**
     * Set only by the constructor, so getInstance() returns the most recently constructed MainHud,
     * or null before any has been built.
     */
    private static MainHud instance;
    // Reacts to level quests: level 0 opens the map button
    private QuestManager.QuestListener questListener = new QuestManager.QuestListener() {
        @Override
        public void onQuestChanged(Quest quest) {
            // Ids are compared with equals, so only the exact strings match, and any other quest
            // id is ignored.
            String id = quest.getId();
            if (id.equals("reach_level0")) {
                bottomMenu.setMapOpen(true);
            }
            // This is a separate if rather than an else-if, but an id equal to one string can
            // never equal the other, so at most one branch runs per call.
            if (id.equals("reach_level1")) {
                onLevel1Reached();
            }
        }
    };
    // Shows the "no coins" / "no hashes" hint and opens the matching tab
    private GameData.GameDataListener resourceListener = new GameData.GameDataListener() {
        @Override
        public void onResourceMissing(String id) {
            // Any id containing "bitcoin" counts as a coin shortage and every other id counts as a
            // hash shortage; e.g. "bitcoin_cost" shows the "no_coins" toast and selects MODE_TWO,
            // while "hash_cost" shows "no_hashes" and selects MODE_ONE.
            OverlayManager.showToast(Translator.translate(id.contains("bitcoin") ? "no_coins" : "no_hashes"));
            if (id.contains("bitcoin")) {
                OverlayManager.get().joystickPanel.selectTab(ChestMenu.MODE_TWO);
            } else {
                OverlayManager.get().joystickPanel.selectTab(ChestMenu.MODE_ONE);
            }
            // The can't-buy sound plays in both branches, after the tab has been switched.
            SoundManager.getInstance().play(AssetPaths.cantBuySound);
        }
    };

    public MainHud() {
        instance = this;
    }

    /**
     * Each call adds one more click listener to mapButton. It is called from setupBottomMenu, and
     * every listener added reloads the map on a click.
     */
    private void setupBackpackButton() {
        // The map is marked open before its click listener is attached.
        bottomMenu.setMapOpen(true);
        bottomMenu.mapButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                worldMap.reload();
            }
        });

    }

    /**
     * Runs as the last step of setupMenuClicks, after bottomMenu.build has been called.
     */
    private void setupBottomMenu() {
        setupBackpackButton();
    }

    /**
     * Binds eight menu and bottom-menu actors to string alarm keys, and calls clearAlarms only
     * after all of them are registered.
     */
    private void setupAlarmButtons() {
        AlarmManager.registerActor("alarm_daily_button", menu.missionsButton);
        AlarmManager.registerActor("alarm_achieve_button", menu.achievementsButton);
        AlarmManager.registerActor("alarm_p_skill_button", menu.skillsButton);
        AlarmManager.registerActor("alarm_hero_button", menu.profile);
        AlarmManager.registerActor("chests_button", bottomMenu.eliteChest);
        AlarmManager.registerActor("time_reward_btn", menu.timeRewardButton);
        AlarmManager.registerActor("collector_btn", bottomMenu.collector);
        AlarmManager.registerActor("daily_reward", menu.loginRewardButton);
        AlarmManager.clearAlarms();
    }

    private void setupListeners() {
        // These two registrations are paired with the removals in unregisterListeners; each
        // listener holds a reference to this MainHud through its anonymous class.
        game.addListener(resourceListener);
        game.analytics.addListener(questListener);
        popups.bindListeners();
        sounds.init();
        chests.init();
        tutorial.open();
        shop.init();
        quests.attach(menu.dailyQuests);

        achievements.open();
        levels.setWindow(menu.cloudSlot);

        badges.show();
        inventoryCounter.reset();
        miniMap.dispose();

        inventory.setStatsPanel(menu.statsPanel);

        bank.detach();
        tasks.bindListeners();
        skills.start();
        statistics.onOpen();


        quests.show();
        OverlayManager.get().joystickPanel.refresh();

        // Build suffix: "-r" for release, "-d" otherwise
        menu.title.setText(GameServices.fetchPlayerId() + (Config.isRelease() ? "-r" : "-d"));
        menu.header.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                popups.close();
            }
        });
        menu.skillsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tutorial.refresh();
            }
        });

        menu.optionsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menu.scroller.open();
            }
        });

        menu.saveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                rewards.show();
            }
        });

        // Stored in a final local so that the three anonymous listeners below can capture it.
        final MissionsPopup popup = menu.infoPanel;

        popup.missionsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each popup button performs its action first and hides the popup afterwards.
                achievements.setType(QuestType.DAILY);
                popup.hide();
            }
        });

        popup.achievementsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                achievements.setType(QuestType.ACHIEVEMENT);
                popup.hide();
            }
        });

        popup.eliteChestButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                OverlayManager.showCount(ChestMenu.MODE_ONE);
                popup.hide();
            }
        });

        // These overlay buttons use the same two chest modes as resourceListener, which selects
        // MODE_TWO for coin shortages and MODE_ONE for everything else.
        OverlayManager.get().missionsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                OverlayManager.showCount(ChestMenu.MODE_ONE);
            }
        });

        OverlayManager.get().chestButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                OverlayManager.showCount(ChestMenu.MODE_TWO);
            }
        });
    }

    /**
     * In scene2d, children draw in the order they are added and later ones receive touches first,
     * so the ad buttons added last sit on top and OverlayManager sits above every view added
     * before it.
     */
    private void addActors() {

        loginReward.attachTo(menu, -10f, 20);
        timeReward.attachTo(menu, 10f, 12);

        menu.addListener(new TouchConsumeListener());
        menu.addActor(popups.view);
        menu.addActor(inventoryCounter.window);
        menu.addActor(sounds.view);
        menu.addActor(chests.rulesDialog);
        menu.addActor(tutorial.window);
        menu.addActor(shop.panel);
        menu.addActor(rewards.menuPanel);
        menu.addActor(settings.window);
        menu.addActor(badges.items);
        menu.addActor(quests.view);
        menu.addActor(skills.view);
        menu.addActor(worldMap.view);
        menu.addActor(menu.statsPanel);
        // Inserts MenuPanel's own windows at this point in the stack, above statsPanel and below
        // the overlay.
        menu.addMenuActors();
        menu.addActor(OverlayManager.get());
        menu.addActor(achievements.view);
        menu.addActor(tasks.view);
        menu.addActor(bank.rewardDialog);
        menu.addActor(statistics.popup);
        menu.addActor(resourceBar.dialog);
        menu.addActor(timeReward.button);
        menu.addActor(loginReward.button);

        // Centring happens after the actors are added, and uses menu as the reference for each
        // one.
        UiFactory.centerOn(inventoryCounter.window, menu);
        UiFactory.centerOn(tasks.view, menu);
        UiFactory.centerOn(skills.view, menu);
        UiFactory.centerOn(bank.rewardDialog, menu);
        UiFactory.centerOn(resourceBar.dialog, menu);
        UiFactory.centerOn(statistics.popup, menu);

        // Called only once every actor is already in the menu.
        OverlayManager.showChestOverlay();

    }

    public static MainHud getInstance() {
        return instance;
    }

    /**
     * Current and maximum are both set to the maximum value, so these two bars always read full;
     * e.g. a max HP of 120 gives setValue(120, 120).
     */
    private void updateBars() {
        Hero inv = GameData.getInstance().getInventory();
        menu.waveBarMiddle.setValue(inv.getMaxHp(), inv.getMaxHp());
        menu.waveBarBottom.setValue(inv.getMaxMp(), inv.getMaxMp());
    }

    /**
     * Runs every frame from update(). At max level the label reads "max" and the top bar is filled
     * with nextLevelXp/nextLevelXp; otherwise, for example, level 3 with 40 of 100 XP gives the
     * label "3" and setValue(40, 100).
     */
    private void updateLevelLabel() {
        HeroLevel levelInfo = game.getInventory().getLevelInfo();
        String lvl = levelInfo.isMaxLevel() ? "max" : levelInfo.getLevel() + "";
        menu.profile.setLevelText(lvl);
        if (levelInfo.isMaxLevel())
            menu.waveBarTop.setValue(levelInfo.getNextLevelXp(), levelInfo.getNextLevelXp());
        else
            menu.waveBarTop.setValue(levelInfo.getXp(), levelInfo.getNextLevelXp());
    }

    /**
     * Removes the quest and resource listeners that setupListeners added, then calls the listed
     * controllers.
     */
    public void unregisterListeners() {
        game.analytics.removeListener(questListener);
        game.removeListener(resourceListener);
        achievements.stop();
        bank.attach();
        skills.registerListener();
        popups.resetMerge();
        tutorial.unregisterListener();
        PauseManager.clear();

    }

    public void create() {

        // setupMenuClicks runs first, so bottomMenu.build has already run before setupAlarmButtons
        // registers bottomMenu.eliteChest and bottomMenu.collector.
        setupMenuClicks();
        setupAlarmButtons();
        setupListeners();
        addActors();
        // The tutorial helpers run after addActors, so every view is already in the menu when they
        // receive this MainHud.
        TutorialHelper.lockButtonsForStep(this);
        TutorialHelper.showAttackHint(this);
        TutorialHelper.showHeroTouchHint(this);
        TutorialHelper.showHeroTapHint(this);
        TutorialHelper.showSkillHintAlt(this);
        TutorialHelper.showStepSevenHint(this);
        TutorialHelper.showStepEightHint(this);
        TutorialHelper.showStepNineHint(this);
        // Takes a snapshot of level, bitcoins and hashes at creation time; update() does not
        // refresh these values.
        PlayerStats.update(game.getInventory().getLevel(),
                game.getBitcoins(),
                game.getHashes());
        // Toggles the pause state rather than setting it, so the result depends on the state
        // PauseManager was in beforehand.
        PauseManager.togglePause();
    }

    public void setupMenuClicks() {

        // Builds the bottom menu from the saved menu state before any of its buttons get
        // listeners.
        bottomMenu.build(Config.prefs.menuState);

        bottomMenu.battleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sounds.open();
            }
        });

        bottomMenu.eliteChest.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reads ChestMenu.menuIndex when the click happens, unlike the other chest
                // buttons, which pass a fixed mode.
                OverlayManager.showCount(ChestMenu.menuIndex);
            }
        });

        bottomMenu.collector.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                skills.refresh();
            }
        });

        menu.loginRewardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                quests.show();
            }
        });

        menu.missionsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                achievements.setType(QuestType.DAILY);
                // Besides switching the quest view to DAILY, this click also sends an analytics
                // event.
                game.analytics.notifyEvent("find_daily_quests_window");
            }
        });

        menu.achievementsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                achievements.setType(QuestType.ACHIEVEMENT);
            }
        });

        menu.progressButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                achievements.setType(QuestType.PROGRESS);
            }
        });

        menu.timeRewardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tasks.hideView();
            }
        });

        // Called last, so the map button gets its listener after every other bottom-menu listener.
        setupBottomMenu();
    }


    /**
     * Per-frame step: shop and cooldown timers advance first, then the label and bars read the
     * current hero data, and tasks acts last.
     */
    public void update(float delta) {
        shop.update(delta);
        CooldownManager.updateTimers(delta);
        updateLevelLabel();
        updateBars();
        tasks.act(delta);
    }

    /**
     * Matches by substring, checked in the order written, and the first match wins; e.g.
     * "open_map_now" reloads the map, a command containing both "open_achievements" and
     * "open_shop" only opens achievements, and a command with no match does nothing.
     */
    public void handleOpenCommand(String command) {
        if (command.contains("open_achievements")) {
            achievements.setType(QuestType.ACHIEVEMENT);
        } else if (command.contains("open_shop")) {
            shop.resetAltar();
        } else if (command.contains("open_map")) {
            worldMap.reload();
        } else if (command.contains("open_login_reward")) {
            // Same action as a click on loginRewardButton.
            quests.show();
        }
    }

    private void onLevel1Reached() {

    }

    public void onResume() {

    }
}
