/*
 * Builds and runs the main menu screen. It owns one instance of each feature controller, the
 * MenuWorld scene and the MainMenuUI overlay, and links buttons, notifications and quest rewards
 * to those controllers. init runs its steps in a fixed order: initWorld creates the world and adds
 * button listeners, initAlarmActors registers alarm targets, initLogic registers the game and
 * quest listeners and initializes controllers, initUI stacks every window on the overlay, and then
 * the tutorial hooks run. render refreshes the HUD bars each frame, and hide unregisters the
 * listeners and tears down part of the controllers.
 */
package com.bradario.dungeon.home.mainmenu;

import com.talmetec.Analytics;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.CatchTouchDownListener;
import com.bradario.dungeon.home.battle.BattleController;
import com.bradario.dungeon.home.ending.EndingController;
import com.bradario.dungeon.home.exchanger.ExchangerWindow;
import com.bradario.dungeon.home.hell.HellController;
import com.bradario.dungeon.home.heroes.controllers.HeroesController;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.home.levelreward.LevelRewardController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.home.map.MapController;
import com.bradario.dungeon.home.passive_abilities.PassiveAbilitiesController;
import com.bradario.dungeon.home.roulette.RouletteController;
import com.bradario.dungeon.home.shop.ShopController;
import com.bradario.dungeon.quests.QuestCoreController;
import com.bradario.dungeon.quests.constants.QuestType;
import com.bradario.dungeon.quests.model.QuestCoreModel;
import com.bradario.dungeon.quests.model.QuestModel;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.collector.CollectorController;
import com.bradario.dungeon.test.commoui.ChoiceWindow;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dailyreward.DailyRewardController;
import com.bradario.dungeon.test.gifts.GiftsController;
import com.bradario.dungeon.test.internettimer.InternetTimerController;
import com.bradario.dungeon.test.mainmenu.CloudWindowController;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.monetization.VideoBitcoinsController;
import com.bradario.dungeon.test.monetization.VideoHashesController;
import com.bradario.dungeon.test.reward.RewardController;
import com.bradario.dungeon.test.timereward.TimeRewardController;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.videomanager.VideoManager;
import com.bradario.dungeon.tutorial.TutorialController;

import java.text.MessageFormat;

public class MainMenuController {
    /**
     * Set by the constructor and read by ins(), so it holds whichever controller was built last,
     * or null before any is built.
     */
    private static MainMenuController instance;

    public GameManager gameMan = GameManager.getInstance();

    public MenuWorld menuWorld = new MenuWorld();
    public MainMenuUI ui = new MainMenuUI();
    public HeroesController heroesController = new HeroesController();
    public BattleController battleController = new BattleController();
    public HellController hellController = new HellController();
    public PassiveAbilitiesController passiveAbilitiesController = new PassiveAbilitiesController();
    public ShopController shopController = new ShopController();
    public CloudWindowController cloudController = new CloudWindowController();
    public GiftsController giftsController = new GiftsController();
    public DailyRewardController dailyRewardController = new DailyRewardController();
    public QuestCoreController questCoreController = new QuestCoreController();
    public FullPropsController fullPropsController = new FullPropsController();
    public RaisedItemsController raisedItemsController = new RaisedItemsController();
    public ItemActionController itemActionController = new ItemActionController();
    public SelectItemController selectItemController = new SelectItemController();
    public RewardController rewardController = new RewardController();
    public MapController mapController = new MapController();
    public EndingController endingController = new EndingController();
    public CollectorController collectorController = new CollectorController();
    public LevelRewardController levelRewardController = new LevelRewardController();
    public TimeRewardController timeRewardController = new TimeRewardController();
    public RouletteController rouletteController = new RouletteController();

    public VideoBitcoinsController videoBitcoinsController = new VideoBitcoinsController();
    public VideoHashesController videoHashesController = new VideoHashesController();

    /**
     * Registered in initLogic and removed in hide. Taking the "reach_level0" reward reruns the map
     * portal check. Taking "reach_level1" calls checkHellPortalOpen.
     */
    private QuestCoreModel.Listener questListener = new QuestCoreModel.Listener() {
        @Override
        public void onQuestRewardTaken(QuestModel model) {
            String id = model.getId();

            if (id.equals("reach_level0"))
                checkMapPortalOpen();
            if (id.equals("reach_level1"))
                checkHellPortalOpen();
        }
    };

    private GameManager.Listener gameManListener = new GameManager.Listener() {
        @Override
        public void onBuyFailure(String msg) {
            // The currency is chosen by a substring test. A message containing "bitcoin" counts as
            // a coin shortage and shows "no_coins" and the coin exchanger. Any other message,
            // whatever it says, shows "no_hashes" and the hash exchanger.
            CommonUI.showMessage(Tr.get(msg.contains("bitcoin") ? "no_coins" : "no_hashes"));
            if (msg.contains("bitcoin")) {
                CommonUI.getInstance().exchangerController.show(ExchangerWindow.TYPE_COINS);
            } else
                CommonUI.getInstance().exchangerController.show(ExchangerWindow.TYPE_HASHES);
            SoundManager.ins().playSound(AssetPath.CANT_BUY);
        }
    };

    /**
     * Each construction replaces the static instance, so ins() always points at the newest
     * controller.
     */
    public MainMenuController() {
        instance = this;
    }

    private void checkHellPortalOpen() {
    }

    /**
     * checkMapPortalOpen can run more than once (from initWorld and on the "reach_level0" reward),
     * and this flag stops the map button from getting a second click listener.
     */
    private boolean mapListenerAdded;

    /**
     * Runs from initWorld through checkModesOpen and again when the "reach_level0" reward is
     * taken. Only the first run adds the click listener to the map button.
     */
    private void checkMapPortalOpen() {
        // This runs on every call, so the map is shown again even when the listener was already
        // added.
        menuWorld.showMap(true);
        if (mapListenerAdded)
            return;
        mapListenerAdded = true;
        menuWorld.mapButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mapController.show();
            }
        });

    }

    /**
     * Only the map portal is checked here, and initWorld calls it once at its end.
     */
    private void checkModesOpen() {
        checkMapPortalOpen();
    }

    /**
     * Links alarm keys to menu actors so that AlarmController can flag them. ClearAlarms runs
     * after all eight keys are registered.
     */
    private void initAlarmActors() {
        AlarmController.putActor("alarm_daily_button", ui.questsDailyButton);
        AlarmController.putActor("alarm_achieve_button", ui.questsAchievementButton);
        AlarmController.putActor("alarm_p_skill_button", ui.passiveButton);
        AlarmController.putActor("alarm_hero_button", ui.heroesButton);
        AlarmController.putActor("chests_button", menuWorld.chestButton);
        AlarmController.putActor("time_reward_btn", ui.timeRewardButton);
        AlarmController.putActor("collector_btn", menuWorld.collectorButton);
        AlarmController.putActor("daily_reward", ui.loginrewardButton);
        AlarmController.ClearAlarms();
    }

    /**
     * The two listeners added first are the ones hide removes. The controller init calls that
     * follow run before initUI adds their windows to the overlay.
     */
    private void initLogic() {
        gameMan.addListener(gameManListener);
        gameMan.quests.addListener(questListener);

        heroesController.init();
        battleController.init();
        hellController.init();
        passiveAbilitiesController.init();
        shopController.init();
        dailyRewardController.init(ui.dailyRewardView);
        questCoreController.init();
        fullPropsController.init(ui.propsFullWindow);
        raisedItemsController.init();
        itemActionController.init();
        selectItemController.init();
        endingController.init(ui.endingWindow);
        levelRewardController.init();
        timeRewardController.init();
        collectorController.init();
        rouletteController.init();


        // The same new-day check also runs from the login reward button and from the
        // "open_login_reward" notification.
        dailyRewardController.checkForNewDay();
        CommonUI.getInstance().exchangerController.checkMenuBtnAlarm();
        // Shows the package version with "-r" added in release builds and "-d" added otherwise.
        ui.version.setText(ActionResolver.getPackageVersion() + (Engine.isRelease() ? "-r" : "-d"));

        ui.heroesGroupForClick.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                heroesController.show();
            }
        });

        ui.passiveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                passiveAbilitiesController.show();
            }
        });

        ui.optionsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ui.optionsWindow.show();
            }
        });


        ui.savesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cloudController.show();
            }
        });

        // Captured by the anonymous listeners below. Each of its buttons opens a screen and then
        // hides the choice window.
        ChoiceWindow choiceWindow = ui.choiceWindow;

        choiceWindow.questsDailyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                questCoreController.show(QuestType.DAILY);
                choiceWindow.hide();
            }
        });

        choiceWindow.questsAchievementButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                questCoreController.show(QuestType.ACHIEVEMENT);
                choiceWindow.hide();
            }
        });

        choiceWindow.inappButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonUI.showExchanger(ExchangerWindow.TYPE_HASHES);
                choiceWindow.hide();
            }
        });

        // The shared hash and coin widgets open the matching exchanger tab directly, with no
        // choice window in between.
        CommonUI.getInstance().hashesWidget.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonUI.showExchanger(ExchangerWindow.TYPE_HASHES);
            }
        });

        CommonUI.getInstance().coinsWidget.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonUI.showExchanger(ExchangerWindow.TYPE_COINS);
            }
        });
    }

    private void initUI() {
        // The two video controllers are set up before their buyDialogWindow actors are added at
        // the end of this method.
        videoBitcoinsController.setup(ui, -10f, 20);
        videoHashesController.setup(ui, 10f, 12);

        ui.addListener(new CatchTouchDownListener());
        // scene2d draws children in the order they were added, with later ones on top. So CommonUI
        // covers the windows added before it and sits under the quest, time reward, level reward,
        // roulette and reward windows and the video dialogs added after it.
        ui.addActor(heroesController.heroesWindow);
        ui.addActor(itemActionController.window);
        ui.addActor(battleController.battleWindow);
        ui.addActor(hellController.hellWindow);
        ui.addActor(passiveAbilitiesController.window);
        ui.addActor(shopController.window);
        ui.addActor(cloudController.cloudWindow);
        ui.addActor(giftsController.giftsWindow);
        ui.addActor(raisedItemsController.window);
        ui.addActor(dailyRewardController.dailyRewardView);
        ui.addActor(collectorController.window);
        ui.addActor(mapController.window);
        ui.addActor(ui.endingWindow);
        ui.addInternalWindows();
        ui.addActor(CommonUI.getInstance());
        ui.addActor(questCoreController.window);
        ui.addActor(timeRewardController.window);
        ui.addActor(levelRewardController.window);
        ui.addActor(rouletteController.window);
        ui.addActor(rewardController.rewardWindow);
        ui.addActor(videoHashesController.buyDialogWindow);
        ui.addActor(videoBitcoinsController.buyDialogWindow);
        // Centering is done after the windows are added, using the overlay's full stage size.
        UIBuilder.setPositionToActorCenter(itemActionController.window, ui);
        UIBuilder.setPositionToActorCenter(timeRewardController.window, ui);
        UIBuilder.setPositionToActorCenter(collectorController.window, ui);
        UIBuilder.setPositionToActorCenter(levelRewardController.window, ui);
        UIBuilder.setPositionToActorCenter(rewardController.rewardWindow, ui);
        UIBuilder.setPositionToActorCenter(rouletteController.window, ui);
        CommonUI.resetWidgetsPosition();
    }

    public static MainMenuController ins() {
        return instance;
    }

    /**
     * Called every frame from render. It passes the maximum HP and MP as both arguments, so these
     * bars show the hero's maximums.
     */
    private void setHeroStats() {
        Hero hero = GameManager.getInstance().getHero();
        ui.hpBar.set(hero.getMaxHp(), hero.getMaxHp());
        ui.mpBar.set(hero.getMaxMp(), hero.getMaxMp());
    }

    /**
     * Called every frame. At max level the text is "max" and the bar gets nextLevelXp twice, so it
     * shows full. Otherwise, for example level 7 with 40 of 100 xp, the text is "7" and the bar is
     * set to (40, 100).
     */
    private void showLevel() {
        HeroLevel heroLevel = gameMan.getHero().getHeroLevel();
        String levelText = heroLevel.isMax() ? "max" : heroLevel.getLevel() + "";
        ui.heroesButton.setLevelText(levelText);
        if (heroLevel.isMax())
            ui.lvlBar.set(heroLevel.getNextLevelXp(), heroLevel.getNextLevelXp());
        else
            ui.lvlBar.set(heroLevel.getXp(), heroLevel.getNextLevelXp());
    }

    /**
     * Puts a newline and the translated quest name into the "need_complete_quest" pattern through
     * MessageFormat. The pattern's placeholder receives that text, and single quotes in the
     * pattern follow MessageFormat quoting rules.
     */
    private void showMessageNeedQuest(final String questId) {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("\n");
        messageBuilder.append(Tr.get(questId));
        String text = MessageFormat.format(Tr.get("need_complete_quest"), messageBuilder.toString());
        CommonUI.getInstance().getMessage().show(text);
    }


    /**
     * The listeners are removed first so that no game or quest callback reaches controllers during
     * teardown. Only the controllers listed here are destroyed or disposed, and the map uses
     * dispose instead of destroy.
     */
    public void hide() {
        gameMan.quests.removeListener(questListener);
        gameMan.removeListener(gameManListener);
        questCoreController.destroy();
        levelRewardController.destroy();
        collectorController.destroy();
        heroesController.destroy();
        passiveAbilitiesController.destroy();
        mapController.dispose();
        VideoManager.dispose();
    }

    /**
     * The order matters. The world and its buttons must exist before alarms and listeners refer to
     * them, and the windows must be on the overlay before the tutorial hooks, which receive this
     * controller, look at menu actors.
     */
    public void init() {
        initWorld();
        initAlarmActors();
        initLogic();
        initUI();
        TutorialController.init(this);
        TutorialController.checkMenuActorsVisible(this);
        TutorialController.openMapPoint2ArrowOnStart(this);
        TutorialController.upgradeTalantArrowOnMenuButton(this);
        TutorialController.openChestArrowOnMenuChest(this);
        TutorialController.equipArrowOnMenuButton(this);
        TutorialController.openAchievs(this);
        TutorialController.openClocks(this);
        TutorialController.openCollector(this);

        // Reports the hero's current level, coins and hashes once per init.
        Analytics.updateLevelGoldHashes(gameMan.getHero().getLevel(), gameMan.getCoins(), gameMan.getHashes());
        VideoManager.loadVideo();
    }

    /**
     * menuWorld.create runs first because the button listeners below are added to actors of the
     * world.
     */
    public void initWorld() {
        menuWorld.create(Engine.instance.gameStage);

        menuWorld.chestButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonUI.showExchanger(ExchangerWindow.TYPE_CHESTS);
            }
        });
        menuWorld.collectorButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                collectorController.show();
            }
        });
        ui.loginrewardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dailyRewardController.checkForNewDay();
            }
        });

        ui.questsDailyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                questCoreController.show(QuestType.DAILY);
                // Only the daily button increments this quest counter; the achievement and
                // progress buttons don't.
                gameMan.quests.incCount("find_daily_quests_window");
            }
        });

        ui.questsAchievementButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                questCoreController.show(QuestType.ACHIEVEMENT);
            }
        });

        ui.questsProgressButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                questCoreController.show(QuestType.PROGRESS);
            }
        });

        ui.timeRewardButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                timeRewardController.show();
            }
        });

        checkModesOpen();
    }

    /**
     * Runs every frame. The shop, internet timer, HUD bars, time reward and video manager each get
     * the same delta.
     */
    public void render(float delta) {
        shopController.render(delta);
        InternetTimerController.Update(delta);
        showLevel();
        setHeroStats();
        timeRewardController.update(delta);
        VideoManager.update(delta);
    }

    public void resume() {

    }

    /**
     * Matches on substrings and checks in a fixed order, so the first match wins. For example
     * "x_open_map" opens the map, and an id that matches none of the keys does nothing.
     */
    public void show(String notificationId) {
        if (notificationId.contains("open_achievements")) {
            questCoreController.show(QuestType.ACHIEVEMENT);
        } else if (notificationId.contains("open_shop")) {
            shopController.show();
        } else if (notificationId.contains("open_map")) {
            mapController.show();
        } else if (notificationId.contains("open_login_reward")) {
            dailyRewardController.checkForNewDay();
        }
    }
}
