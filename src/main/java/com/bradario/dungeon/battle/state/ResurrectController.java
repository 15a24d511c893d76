/*
 * Drives the end-of-battle window for BattleStage: show rebuilds the reward list from the battle's
 * BattleCache, displays the result and then resets daily limits and toggles the pause. Registered
 * as a pause listener at construction, it switches the resurrect icon and the video confirm button
 * on each pause change. A resurrect tap passes rewardAd to GameServices and stores the current
 * day; the handler's callbacks either toggle the pause or restart the battle. Per-provider
 * counters and day stamps are kept in the game's flat key store.
 */
package com.bradario.dungeon.battle.state;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.debug.ValueStore;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.progress.ValueProvider;
import com.bradario.dungeon.hero.SkillItemBase;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.pause.PauseListener;
import com.bradario.dungeon.r.pause.PauseManager;
import com.bradario.dungeon.battle.point.MapKeys;
import com.bradario.dungeon.battle.point.PointModel;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.util.Limits;
import com.bradario.dungeon.util.TimeFormatter;
import com.bradario.dungeon.ui.popup.EndWindow;
import com.bradario.dungeon.ui.rewardicon.CoinIconWidget;
import com.bradario.dungeon.ui.rewardicon.CountIconWidget;
import com.bradario.dungeon.ui.rewardicon.FramedWidget;
import com.bradario.dungeon.ui.rewardicon.SkillWidget;
import com.bradario.dungeon.ui.rewardicon.SplitTextWidget;
import com.bradario.dungeon.ui.popup.stat.ScrollList;
import com.bradario.dungeon.ui.videoreward.VideoRewardController;

public class ResurrectController implements PauseListener {
    private ScrollList buttonList;
    private EndWindow resurrectPanel;
    private GameData game = GameData.getInstance();
    private BattleCache rules;
    private CountIconWidget bitcoinButton;
    private VideoRewardController adController = new VideoRewardController();
    private BattleStage battle;
    /**
     * Starts the reward flow with rewardAd and records today's day under RESURRECT_LAST_USE_DAY.
     */
    protected ClickListener resurrectClick = new TapListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            showRewardAd(rewardAd);
            long currentDay = TimeFormatter.currentDay();
            game.getFlatKeeper().putLong("RESURRECT_LAST_USE_DAY", currentDay);
        }
    };
    /**
     * onRewarded toggles the pause; onFailed restarts the battle, hides the resurrect icon and
     * adds one to the counter stored under its provider key.
     */
    private VideoRewardHandler rewardAd = new VideoRewardHandler() {
        @Override
        protected void onRewarded() {
            PauseManager.togglePause();
        }

        @Override
        protected void onFailed() {
            battle.beginBattle();
            resurrectPanel.resurrectIcon.setVisible(false);
            incrementCount("RESURECT_REWARD");
        }

        @Override
        public String getProvider() {
            return "RESURECT_REWARD";
        }
    };

    /**
     * Registers with PauseManager so that onPauseChanged and onResume receive pause changes.
     */
    public ResurrectController(EndWindow victoryPanel, BattleCache heroPanel, BattleStage battle) {
        this.resurrectPanel = victoryPanel;
        this.rules = heroPanel;
        this.buttonList = victoryPanel.scrollList;
        this.battle = battle;
        PauseManager.add(this);
    }

    /**
     * Stored counter plus one, so 2 becomes 3; a missing key counts as 0.
     */
    private void incrementCount(String provider) {
        int count = getCount(provider);
        game.getFlatKeeper().putInt(provider, count + 1);
    }

    /**
     * Video doubling needs coins earned, a boss battle and a multiplier still available.
     */
    private boolean canWatchVideo() {
        return rules.hasCoins() && rules.isBoss() && adController.canMultiply();
    }

    /**
     * Offered only before the stage has been started and while the battle can still continue.
     */
    private boolean canResurrect() {
        return !battle.isStarted() && battle.canContinue();
    }

    private CountIconWidget createBitcoinButton(int bitcoins) {
        WeaponModel uw = WeaponModel.create("bitcoin");
        uw.addCount(bitcoins);
        return createItemButton(uw);
    }

    private CountIconWidget createHashButton(int hashes) {
        WeaponModel uw = WeaponModel.create("hash");
        uw.addCount(hashes);
        return createItemButton(uw);
    }

    /**
     * Tapping the icon puts this item into the window's coins widget and hides that widget's
     * action button.
     */
    private CountIconWidget createItemButton(final WeaponModel uw) {
        CountIconWidget currencyButton = new CountIconWidget(uw);
        currencyButton.icon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                useItem(currencyButton, uw);
            }
        });
        return currencyButton;
    }

    /**
     * Only for an upgraded map point: the first matching tag among exp, gold and hash decides the
     * bonus, which is listed and credited to the player right here; stored stats and skills are
     * then listed as bonuses too.
     */
    private void addRewardButtons(ScrollList buttonList) {
        GameData ih = GameData.getInstance();
        PointModel point = rules.battle.source;
        if (point != null && point.upgraded) {
            if (point.hasTag(MapKeys.expKey)) {
                FramedWidget coinsButton = CoinIconWidget.createExp(point.getCapturedValue());
                coinsButton.addBonus();
                buttonList.addItem(coinsButton);

                ih.getInventory().addXp(point.getCapturedValue());

            } else if (point.hasTag(MapKeys.goldKey)) {
                FramedWidget coinsButton = CoinIconWidget.createCoin(point.getCapturedValue());
                coinsButton.addBonus();
                buttonList.addItem(coinsButton);

                ih.addBitcoins(point.getCapturedValue());
            } else if (point.hasTag(MapKeys.hashKey)) {
                FramedWidget hashButton = createHashButton(point.getCapturedValue());
                hashButton.addBonus();
                buttonList.addItem(hashButton);

                VideoInventory in = ih.getWallet();
                in.addHashes(point.getCapturedValue());
            }

            if (rules.hasStats()) {
                for (Stat s : rules.getStats()) {
                    FramedWidget statWidget = new SplitTextWidget(s);
                    statWidget.addBonus();
                    buttonList.addItem(statWidget);
                }
            }

            if (rules.hasSkills()) {
                for (SkillItemBase s : rules.getSkills()) {
                    FramedWidget skillWidget = new SkillWidget(s);
                    skillWidget.addBonus();
                    buttonList.addItem(skillWidget);
                }
            }

        }
    }

    private int getCount(String provider) {
        return game.getFlatKeeper().getInt(provider, 0);
    }

    /**
     * Loads res_count into Limits.sizeLimit when a value store exists, resets the coin multiplier
     * when the stored day is not today, hides both icons and then toggles the pause.
     */
    private void resetDailyState() {
        ValueProvider vs = ValueStore.getInstance();
        if (vs != null)
            Limits.sizeLimit = vs.readInt("res_count");
        //Reset multiply daily

        long lastMultiplyDay = game.getFlatKeeper().getLong("COINS_X2_LAST_USE_DAY", 0L);

        if (TimeFormatter.isDifferentDay(lastMultiplyDay)) {
            game.getFlatKeeper().putInt("COINS_X2_LAST_USE_DAY", 0);
            adController.resetMultiplier();
        }

        resurrectPanel.resurrectIcon.setVisible(false);
        resurrectPanel.nextWaveIcon.setVisible(false);

        PauseManager.togglePause();
    }

    private void useItem(CountIconWidget currencyButton, WeaponModel weapon) {
        resurrectPanel.coinsWidget.setItem(weapon);
        resurrectPanel.coinsWidget.actionButton.setVisible(false);
    }

    private void showRewardAd(VideoRewardHandler handler) {
        GameServices.restorePurchases(handler);
    }

    /**
     * Clearing first keeps repeated shows from duplicating entries; map-point boss rewards come
     * first, then coins, hashes and items, with amounts truncated to int, and the coin button is
     * kept for adController.setup.
     */
    private void rebuildButtons() {
        buttonList.clear();

        if (rules.isMapPoint() && rules.isBoss()) {
            addRewardButtons(buttonList);
        }

        if (rules.hasCoins()) {
            bitcoinButton = createBitcoinButton((int) rules.getCoins());
            buttonList.addItem(bitcoinButton);
        }

        if (rules.hasHashes()) {
            buttonList.addItem(createHashButton((int) rules.getHashes()));
        }

        if (rules.hasItems()) {
            for (WeaponModel item : rules.getItems())
                buttonList.addItem(createItemButton(item));
        }
    }

    /**
     * While resurrection is possible, the icon follows the new pause state and the plain resurrect
     * button takes the opposite; listeners are cleared before resurrectClick is added so only one
     * remains. When doubling applies, the confirm button's activity and label follow the same
     * state.
     */
    @Override
    public void onPauseChanged(boolean newState) {
        if (canResurrect()) {
            resurrectPanel.resurrectIcon.setVisible(newState);
            resurrectPanel.resurrectIcon.setActive(newState);
            resurrectPanel.resurrectIcon.clearListeners();

            resurrectPanel.resurrectIcon.addClick(resurrectClick);
            resurrectPanel.resurrectIcon.badge.setVisible(false);

            resurrectPanel.resurrectButton.setVisible(!newState);
        }

        if (canWatchVideo()) {
            adController.setup(bitcoinButton, rules);
            adController.dialog.confirmButton.setActive(newState);
            adController.dialog.confirmButton.setText(Translator.translate(newState ? "sure" : "no_video"));
        }
    }

    /**
     * Puts the video confirm button and the resurrect icon into a disabled loading state.
     */
    @Override
    public void onResume() {
        adController.dialog.confirmButton.setActive(false);
        adController.dialog.confirmButton.setText(Translator.translate("loading"));
        resurrectPanel.resurrectIcon.setActive(false);
    }

    /**
     * Rebuilds the rewards before showResult so the window lists this battle's earnings.
     */
    public void show() {
        rebuildButtons();
        resurrectPanel.showResult(rules);

        resetDailyState();
    }

    public void hide() {
        resurrectPanel.hide();
    }
}
