/*
 * Builds the reward list for the end-of-battle window and runs its rewarded-video buttons: free
 * resurrection and doubled coins. Show() fills the reward block from the BattleCache, opens the
 * window, then hides the video buttons and asks VideoManager to load a video. The constructor
 * registers this object with VideoManager, so onVideoLoadStart and onVideoLoadEnd later switch the
 * buttons on or off. onVideoLoadEnd reuses the coinsWidget that updateRewardBlock stored.
 * Reward-use counters and last-use days are saved through the GameManager keeper, so they persist
 * between sessions.
 */
package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.engine.FakeRemoteConfig;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.IRemoteConfig;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.map.EPointType;
import com.bradario.dungeon.test.map.PointModel;
import com.bradario.dungeon.test.model.Skill;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.videomanager.IVideoLoader;
import com.bradario.dungeon.test.videomanager.VideoManager;
import com.bradario.dungeon.ui.dungeonLogic.NewEndWindow;
import com.bradario.dungeon.ui.dungeonLogic.blocks.RewardBlock;
import com.bradario.dungeon.ui.dungeonLogic.coinsvideoreward.CoinsVideoRewardController;
import com.bradario.dungeon.ui.dungeonLogic.widget.ItemWidget;
import com.bradario.dungeon.ui.dungeonLogic.widget.SimpleWidget;
import com.bradario.dungeon.ui.dungeonLogic.widget.SkillWidget;
import com.bradario.dungeon.ui.dungeonLogic.widget.StatWidget;

public class NewEndWindowController implements IVideoLoader {
    /**
     * Starts the rewarded video and stores today's day number under RESURRECT_LAST_USE_DAY at the
     * moment of the click, before the resurrection itself is granted in onReward.
     */
    protected ClickListener freeResurrectListener = new ScaleTargetClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            showVideoReward(freeResurrectRequest);

            long currentDays = CalendarUtils.getCurrentDays();
            gameManager.getKeeper().saveLong("RESURRECT_LAST_USE_DAY", currentDays);
        }
    };
    private GameManager gameManager;
    private NewEndWindow newEndWindow;
    private BattleCache battleCache;
    private DungeonNormalLogic dungeonNormalLogic;
    private CoinsVideoRewardController coinsVideoRewardController;
    private RewardBlock rewardBlock;
    private ItemWidget coinsWidget;
    /**
     * Request passed to ActionResolver for the free resurrection; its reward id doubles as the
     * keeper key for the usage counter.
     */
    private DarkVideoRewardRequest freeResurrectRequest = new DarkVideoRewardRequest() {

        @Override
        public String getRewardId() {
            return "RESURECT_REWARD";
        }

        @Override
        protected void onClose() {
            // Loads the next video when the player closes the ad, so a following onVideoLoadEnd
            // can show the video buttons again.
            VideoManager.loadVideo();
        }

        @Override
        protected void onReward() {
            // The hero is revived first; the button is then hidden so the same end window cannot
            // offer the free resurrection twice.
            dungeonNormalLogic.resurrectHero();

            newEndWindow.freeResurrect.setVisible(false);
            addVideoRewardCount(getRewardId());
        }
    };

    public NewEndWindowController(NewEndWindow newEndWindow, BattleCache battleCache, DungeonNormalLogic dungeonNormalLogic) {
        gameManager = GameManager.getInstance();

        this.coinsVideoRewardController = new CoinsVideoRewardController();
        this.newEndWindow = newEndWindow;
        this.battleCache = battleCache;
        this.rewardBlock = newEndWindow.rewardBlock;
        this.dungeonNormalLogic = dungeonNormalLogic;
        // Registering makes VideoManager call onVideoLoadStart/onVideoLoadEnd on this controller;
        // without it the free buttons would stay hidden after loadVideoReward.
        VideoManager.add(this);
    }

    private void addAlarmDot() {
        AlarmController.setAlarmForButton(newEndWindow.home);
    }

    /**
     * Read-modify-write on the keeper: the first use stores 1, because getVideoRewardCount returns
     * 0 when the key is absent.
     */
    private void addVideoRewardCount(String rewardId) {
        int count = getVideoRewardCount(rewardId);

        gameManager.getKeeper().saveInt(rewardId, count + 1);
    }

    /**
     * Doubling is offered only after a victory that dropped coins, and only while the coins
     * controller still reports availability.
     */
    private boolean canDoubleCoins() {
        return battleCache.HasCoins() && battleCache.IsVictory() && coinsVideoRewardController.isAvailable();
    }

    /**
     * True only while the dungeon logic allows resurrection and the resurrection has not been used
     * yet.
     */
    private boolean canFreeResurrect() {
        return !dungeonNormalLogic.isResurrectUsed() && dungeonNormalLogic.canResurrect();
    }

    private ItemWidget createCoinsWidget(int coins) {
        ThingModel mod = ThingModel.create("bitcoin").setCount(coins);
        return createItemWidget(mod);
    }

    private ItemWidget createHashWidget(int amount) {
        ThingModel thingModel = ThingModel.create("hash").setCount(amount);
        return createItemWidget(thingModel);
    }

    /**
     * Clicking a reward icon opens the sell window for that thing with the upgrade button hidden,
     * so the window serves only as a preview.
     */
    private ItemWidget createItemWidget(ThingModel thingModel) {
        ItemWidget item = new ItemWidget(thingModel);
        item.icon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showUpgradeWindow(item, thingModel);
            }
        });

        return item;
    }

    /**
     * Runs only for a point that has a new difficulty. An EXP, GOLD or HASH point both displays a
     * bonus widget and applies the reward. For example, a GOLD point with reward 50 adds a bonus
     * coin widget showing 50 and calls addCoinsWithLimit(50). Stat and skill widgets from the
     * battle are only added to the list here.
     */
    private void getPointReward(RewardBlock rewardBlock) {
        GameManager gm = GameManager.getInstance();
        PointModel pointModel = battleCache.dungeonData.pointModel;

        if (pointModel == null || !pointModel.hasNewDifficult) {
            return;
        }

        if (pointModel.typeIs(EPointType.EXP)) {
            //point gave you exp
            rewardBlock.addToTable(SimpleWidget.createExpWidget(pointModel.getRewardCount()).Bonus());

            gm.getHero().addXp(pointModel.getRewardCount());
        } else if (pointModel.typeIs(EPointType.GOLD)) {
            //point gave you money
            rewardBlock.addToTable(SimpleWidget.createCoinWidget(pointModel.getRewardCount()).Bonus());

            gm.addCoinsWithLimit(pointModel.getRewardCount());
        } else if (pointModel.typeIs(EPointType.HASH)) {
            //point gave you hashes
            rewardBlock.addToTable(createHashWidget(pointModel.getRewardCount()).Bonus());

            GameManager.getInstance().getInventoryModel().addHashes(pointModel.getRewardCount());
        }

        if (battleCache.HasStats()) {
            for (StatMod statMod : battleCache.getStats()) {
                rewardBlock.addToTable(new StatWidget(statMod).Bonus());
            }
        }

        if (battleCache.HasSkills()) {
            for (Skill skill : battleCache.getSkills()) {
                rewardBlock.addToTable(new SkillWidget(skill).Bonus());
            }
        }
    }

    private int getVideoRewardCount(String rewardId) {
        return gameManager.getKeeper().loadInt(rewardId, 0);
    }

    /**
     * When remote config is present, "res_count" overrides the daily video limit. If the last
     * coins-x2 use is at least a day old, the stored day is reset and the coins controller is
     * cleared.
     */
    private void loadVideoReward() {
        IRemoteConfig rc = FakeRemoteConfig.getRemoteConfig();
        if (rc != null) {
            Const.VideoReward.MAX_VIDEOS_PER_DAY = rc.getInt("res_count");
        }

        long lastUse = gameManager.getKeeper().loadLong("COINS_X2_LAST_USE_DAY", 0L);
        boolean hasOneDayDiff = CalendarUtils.hasOneDayDiff(lastUse);

        if (hasOneDayDiff) {
            gameManager.getKeeper().saveInt("COINS_X2_LAST_USE_DAY", 0);

            coinsVideoRewardController.reset();
        }

        // Both free buttons stay hidden until onVideoLoadEnd reports whether a video is ready.
        newEndWindow.freeResurrect.setVisible(false);
        newEndWindow.freeNextWave.setVisible(false);

        VideoManager.loadVideo();
    }

    private void showUpgradeWindow(ItemWidget item, ThingModel thingModel) {
        newEndWindow.sellItemWindow.show(thingModel);
        newEndWindow.sellItemWindow.upgradeBtn.setVisible(false);
    }

    private void showVideoReward(DarkVideoRewardRequest request) {
        ActionResolver.showVideoReward(request);
    }

    private void updateRewardBlock() {
        // Clearing first keeps repeated Show calls from stacking widgets from an earlier battle.
        rewardBlock.clear();

        // Point rewards come first and only on a victory at a point, so they appear above the
        // ordinary loot.
        if (battleCache.IsPoint() && battleCache.IsVictory()) {
            getPointReward(rewardBlock);
        }

        if (battleCache.HasCoins()) {
            // Coins are cast to int for display. The widget is kept because the double-coins
            // dialog in onVideoLoadEnd is attached to it.
            coinsWidget = createCoinsWidget((int) battleCache.getCoins());
            rewardBlock.addToTable(coinsWidget);
        }

        if (battleCache.HasHashes()) {
            rewardBlock.addToTable(createHashWidget((int) battleCache.getHashes()));
        }

        if (battleCache.HasThings()) {
            for (ThingModel thingModel : battleCache.getThings()) {
                rewardBlock.addToTable(createItemWidget(thingModel));
            }
        }
    }

    /**
     * Order matters: the reward block and coinsWidget must exist before loadVideoReward triggers
     * the video callbacks that use them.
     */
    public void Show() {
        updateRewardBlock();
        newEndWindow.show(battleCache);

        loadVideoReward();
    }

    public void addAction(DelayAction delayAction) {
        newEndWindow.addAction(delayAction);
    }

    @Override
    public String getId() {
        return "NEW END WINDOW";
    }

    public void hide() {
        newEndWindow.hide();
    }

    @Override
    public void onVideoLoadEnd(boolean isSuccess) {
        // A loaded video shows and enables the free button and hides the paid resurrect button; a
        // failed load does the reverse. Listeners are cleared before adding so repeated loads do
        // not stack click handlers.
        if (canFreeResurrect()) {
            newEndWindow.freeResurrect.setVisible(isSuccess);
            newEndWindow.freeResurrect.setEnabled(isSuccess);
            newEndWindow.freeResurrect.clearListeners();
            newEndWindow.freeResurrect.addListener(freeResurrectListener);
            newEndWindow.freeResurrect.label.setVisible(false);

            newEndWindow.resurrect.setVisible(!isSuccess);
        }

        if (canDoubleCoins()) {
            // The yes button is enabled with the "sure" text when a video loaded, and disabled
            // with "no_video" when it did not.
            coinsVideoRewardController.show(coinsWidget, battleCache);

            coinsVideoRewardController.window.yesButton.setEnabled(isSuccess);
            coinsVideoRewardController.window.yesButton.setText(Tr.get(isSuccess ? "sure" : "no_video"));
        }
    }

    @Override
    public void onVideoLoadStart() {
        // Both video buttons are disabled while a video loads, and the yes button shows the
        // "loading" text until onVideoLoadEnd runs.
        coinsVideoRewardController.window.yesButton.setEnabled(false);
        coinsVideoRewardController.window.yesButton.setText(Tr.get("loading"));
        newEndWindow.freeResurrect.setEnabled(false);
    }
}
