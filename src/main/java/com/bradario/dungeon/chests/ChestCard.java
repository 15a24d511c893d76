/*
 * Drives one chest card in the chest menu. It holds the drop weights and two possible costs, a
 * hash material and a chest key, and chooses which one is charged. A paid opening spends the
 * active cost through GameData and rolls rewards. onPurchased instead starts the cooldown and sets
 * awaitingAd, which blocks the free option until the cooldown listener's onFinish clears it. The
 * cooldown listener, the pause callbacks and refresh all decide which of the two panels shows and
 * where the alert dots go. Subclasses set the timer key and scale and register the timer.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.cache.Cooldown;
import com.bradario.dungeon.cache.CooldownManager;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.pause.PauseListener;
import com.bradario.dungeon.r.pause.PauseManager;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.core.rewards.RewardGenerator;
import com.bradario.dungeon.rewardui.RewardPanelController;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.dungeon.items.ItemFactory;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.util.TimeFormatter;
import game.cards.model.Card;

public class ChestCard implements PauseListener {
    protected Cooldown timer = new Cooldown();
    /**
     * Maps quality level to weight and is copied in the constructor for the reward builder;
     * GoldChest, for example, maps 2, 3 and 4 to 90, 7 and 3.
     */
    private OrderedMap<Integer, Float> dropWeights = new OrderedMap<>();
    public ChestDialog view = new ChestDialog();
    /**
     * The two possible costs. activeKey points at one of them and stays null until refresh first
     * runs, so canAffordKey, isAvailable and tryOpen need refresh to have run before them.
     */
    private Card hashKey, keyItem, activeKey;
    protected ClickListener onCollectClick = new TapListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            tryOpen();
        }
    };
    /**
     * Read once at construction from the shared GameData; hasFreeKey, canAffordKey and rollRewards
     * all use this same instance.
     */
    protected VideoInventory wallet = GameData.getInstance().getWallet();
    // set after a free opening until the cooldown finishes
    private boolean awaitingAd = false;
    protected ClickListener onOpenClick = new TapListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            startPurchase();
        }
    };
    /**
     * Subclasses register this with CooldownManager, and onPurchased passes it again. onFinish
     * clears the label and awaitingAd so that canOpen can pass again; onTick shows the remaining
     * time.
     */
    protected Cooldown.Listener adCallback = new Cooldown.Listener() {
        @Override
        public void onFinish() {
            view.freeThroughLabel.setText("");
            awaitingAd = false;
            refresh();
        }

        @Override
        public void onReady() {
            String no_inet = Translator.translate("no_internet");
            view.freeThroughLabel.setText(no_inet);
        }

        @Override
        public void onStart() {
            refresh();
        }

        @Override
        public void onTick(long seconds) {
            view.freeThroughLabel.setText(Translator.translate("free_through") + " " +
                    TimeFormatter.formatDuration(seconds));
        }
    };

    /**
     * The card starts with the open panel shown and the free panel hidden. minQuality and
     * maxQuality only reach the view, while the actual draws use weights.
     */
    public ChestCard(OrderedMap<Integer, Float> weights, int hashReward, String chestIcon, String keyIcon, String chestTitle, int minQuality, int maxQuality) {
        dropWeights.putAll(weights);

        hashKey = ItemFactory
                .createMaterial("hash", hashReward);
        keyItem = ItemFactory.chestKey(keyIcon, 1);

        view.titleLabel.setText(Translator.translate(chestTitle));
        view.chestIcon.setImage(chestIcon);
        view.setQualities(minQuality, maxQuality);
        view.openPanel.addListener(onCollectClick);
        view.freePanel.addListener(onOpenClick);

        view.freePanel.setVisible(false);
        view.openPanel.setVisible(true);
        PauseManager.add(this, true);
    }

    /**
     * Both conditions are needed: even with the timer ready, the free option stays closed while
     * awaitingAd is set after a free opening.
     */
    private boolean canOpen() {
        return !awaitingAd && isCooldownDone();
    }

    /**
     * The cooldown starts before the rewards are rolled. The open panel shows again, and
     * awaitingAd stays set until the cooldown's onFinish clears it.
     */
    private void onPurchased() {
        CooldownManager.start(timer, adCallback);
        rollRewards();
        view.freePanel.setVisible(false);
        view.openPanel.setVisible(true);
        awaitingAd = true;
    }

    private void startPurchase() {
        GameServices.restorePurchases(new VideoRewardHandler() {
            @Override
            public String getProvider() {
                return getChestName();
            }

            @Override
            public void onRewarded() {
                PauseManager.togglePause();
            }

            @Override
            protected void onFailed() {
                onPurchased();
            }
        });
    }

    /**
     * The card first resets to the paid panel. Only when canOpen passes does the free panel take
     * over: it is shown and enabled when active is true, and when active is false the open panel
     * shows instead.
     */
    @Override
    public void onPauseChanged(boolean active) {
        view.freePanel.setVisible(false);
        view.openPanel.setVisible(true);
        if (canOpen()) {
            view.freePanel.setVisible(active);
            view.freePanel.setEnabled(active);

            view.openPanel.setVisible(!active);
        }
    }

    /**
     * This uses the same reset as onPauseChanged, but when canOpen passes, the free panel is shown
     * disabled and the open panel is hidden.
     */
    @Override
    public void onResume() {
        view.freePanel.setVisible(false);
        view.openPanel.setVisible(true);
        if (canOpen()) {
            view.freePanel.setVisible(true);
            view.freePanel.setEnabled(false);

            view.openPanel.setVisible(false);
        }
    }

    // supplied by each concrete chest
    protected String getChestName() {
        throw null;
    }

    /**
     * The alert dots mirror the two ways to open: on the free panel when the cooldown is ready,
     * and on the open panel when the wallet holds the active cost.
     */
    public void refreshButtons() {
        if (isCooldownDone()) AlarmDots.show(view.freePanel);
        else AlarmDots.hide(view.freePanel);

        if (canAffordKey()) AlarmDots.show(view.openPanel);
        else AlarmDots.hide(view.openPanel);
    }

    /**
     * Draws random items with qualities picked by dropWeights; WoodenChest overrides this method.
     */
    public WeaponModel buildRewardTable() {
        RewardGenerator.Builder builder = RewardGenerator.builder();
        builder.randomItems();
        builder.qualities(dropWeights);
        return builder.build();
    }

    public boolean isAvailable() {
        return isCooldownDone() || canAffordKey();
    }

    /**
     * The key counts as owned only if the wallet holds the full amount, which the constructor
     * fixes at one.
     */
    protected boolean hasFreeKey() {
        return wallet.has(keyItem.id, keyItem.amount);
    }

    public boolean canAffordKey() {
        return wallet.has(activeKey.id, activeKey.amount);
    }

    public boolean isCooldownDone() {
        return timer.isReady();
    }

    /**
     * spend returning false means the cost could not be paid, and then nothing is rolled or
     * refreshed. On success, refresh can switch activeKey back to the hash cost once the last key
     * is used.
     */
    public void tryOpen() {
        if (GameData.getInstance().spend(activeKey.id, activeKey.amount)) {
            rollRewards();
            refresh();
        }
    }

    /**
     * Rewards are added to the wallet before they are shown. The shared reward panel is cleared
     * first, so it lists only this roll.
     */
    public void rollRewards() {
        WeaponModel rewards = buildRewardTable();
        wallet.add(rewards);

        RewardPanelController labelBuilder = MainHud.getInstance().rewardPanel;
        labelBuilder.clear();
        labelBuilder.addRewards(rewards);
        labelBuilder.show();
    }

    public void refresh() {
        PauseManager.togglePause();
        // A chest key takes priority. With one key in the wallet the key is charged; otherwise the
        // hash cost set in the constructor is.
        activeKey = hasFreeKey() ? keyItem : hashKey;
        view.setCost(activeKey);
        refreshButtons();
    }
}
