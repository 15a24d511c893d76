/*
 * Runs one openable chest: it chooses what an open costs, grants a randomly generated item, and
 * keeps the chest widget's buttons and alarms in step. update picks the currency, a key when one
 * is held and otherwise the hash price. update must run before any cost check, since currencyCard
 * starts null. A paid open goes through onOpenClick. A free open goes through a rewarded video
 * whose reward restarts the internet timer and hides the video button until that timer ends.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.internettimer.InternetTimer;
import com.bradario.dungeon.test.internettimer.InternetTimerController;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.videomanager.IVideoLoader;
import com.bradario.dungeon.test.videomanager.VideoManager;

import game.deck.Card;

public class NewChestController implements IVideoLoader {

    private Card currencyCard;
    private Card priceCard;
    private Card keyCard;
    protected InternetTimer internetTimer = new InternetTimer();
    /**
     * Filled with putAll in the constructor, so each controller keeps its own copy of the grade
     * weights it generates from.
     */
    private OrderedMap grades = new OrderedMap();
    public ChestItemWidget widget = new ChestItemWidget();
    protected ClickListener openListener = new ScaleTargetClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            onOpenClick();
        }
    };
    protected InventoryModel inventory = GameManager.getInstance().getInventoryModel();
    /**
     * Set after a video reward and cleared only in onEnd, so canShowVideo keeps the video button
     * hidden for the rest of that timer cycle.
     */
    private boolean videoRewarded = false;
    protected ClickListener freeOpenListener = new ScaleTargetClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            showVideoReward();
        }
    };
    /**
     * onEnd makes the free open available again by clearing the countdown label, resetting
     * videoRewarded and refreshing the widget. onTick replaces the label with the remaining time.
     */
    protected InternetTimer.Listener timerListener = new InternetTimer.Listener() {
        @Override
        public void onEnd() {
            widget.freeLabel.setText("");
            videoRewarded = false;
            update();
        }

        @Override
        public void onNoInternet() {
            widget.freeLabel.setText(Tr.get("no_internet"));
        }

        @Override
        public void onStart() {
            update();
        }

        @Override
        public void onTick(long s) {
            widget.freeLabel.setText(Tr.get("free_through") + " " + CalendarUtils.timeToStringDHM(s));
        }
    };


    public NewChestController(OrderedMap grades, int openPrice, String back, String keyId, String title, int minStar, int maxStar) {

        this.grades.putAll(grades);

        // There are two possible costs, a hash material card for openPrice or one chest key;
        // update decides which one is active.
        priceCard = CardFabric.MaterialCard("hash", openPrice);
        keyCard = CardFabric.ChestKeyCard(keyId, 1L);

        widget.title.setText(Tr.get(title));
        widget.icon.set(back);
        widget.setStars(minStar, maxStar);
        widget.priceButton.addListener(openListener);
        widget.videoRewardButton.addListener(freeOpenListener);
        // The price button is shown first; the video button appears only through the video load
        // callbacks.
        widget.videoRewardButton.setVisible(false);
        widget.priceButton.setVisible(true);
        // Registers this controller as a video loader, whose load callbacks below switch between
        // the two buttons.
        VideoManager.add(this, true);

    }

    private boolean canShowVideo() {
        return !videoRewarded && hasFreeOpen();
    }

    /**
     * Restarts the timer online before granting the item, then swaps back to the price button and
     * sets videoRewarded so canShowVideo stays false until onEnd.
     */
    private void getVideoReward() {
        InternetTimerController.UpdateTimerOnline(internetTimer, timerListener);
        takeReward();
        widget.videoRewardButton.setVisible(false);
        widget.priceButton.setVisible(true);
        videoRewarded = true;
    }

    private void showVideoReward() {
        ActionResolver.showVideoReward(new DarkVideoRewardRequest() {
            @Override
            public String getRewardId() {
                return NewChestController.this.rewardId();
            }

            @Override
            public void onClose() {
                VideoManager.loadVideo();
            }

            @Override
            protected void onReward() {
                getVideoReward();
            }
        });
    }


    /**
     * Each button carries its own alarm. The video button has one while the timer is ready, and
     * the price button has one while the inventory covers the current cost.
     */
    public void checkWidgetBtnAlarm() {
        if (hasFreeOpen()) {
            AlarmController.setAlarmForButton(widget.videoRewardButton);
        } else {
            AlarmController.removeAlarmForButton(widget.videoRewardButton);
        }

        if (hasCurrencyOpen()) {
            AlarmController.setAlarmForButton(widget.priceButton);
        } else {
            AlarmController.removeAlarmForButton(widget.priceButton);
        }
    }

    public ThingModel generateItem() {
        return ThingGenerator.create()
                .RandomRaisedId()
                .GradeChances(grades)
                .build();
    }

    @Override
    public String getId() {
        return rewardId();
    }

    public boolean hasAlarm() {
        return hasFreeOpen() || hasCurrencyOpen();
    }

    protected boolean hasChestKey() {
        return inventory.hasItemCount(keyCard.id, keyCard.count);
    }

    public boolean hasCurrencyOpen() {
        return inventory.hasItemCount(currencyCard.id, currencyCard.count);
    }

    public boolean hasFreeOpen() {
        return internetTimer.isReady();
    }

    public void onOpenClick() {
        GameManager instance = GameManager.getInstance();
        // Nothing is granted unless buyFor succeeds. After the reward, update re-chooses the
        // currency; for example, spending the last key switches the cost back to hashes.
        if (instance.buyFor(currencyCard.id, currencyCard.count)) {
            takeReward();
            update();
        }
    }

    @Override
    public void onVideoLoadEnd(boolean adsLoaded) {
        widget.videoRewardButton.setVisible(false);
        widget.priceButton.setVisible(true);
        if (canShowVideo()) {
            widget.videoRewardButton.setVisible(adsLoaded);
            widget.videoRewardButton.setEnabled(adsLoaded);
            widget.priceButton.setVisible(!adsLoaded);
        }
    }

    @Override
    public void onVideoLoadStart() {
        // While a video is loading and a free open is allowed, the video button is shown disabled
        // and the price button is hidden.
        widget.videoRewardButton.setVisible(false);
        widget.priceButton.setVisible(true);
        if (canShowVideo()) {
            widget.videoRewardButton.setVisible(true);
            widget.videoRewardButton.setEnabled(false);
            widget.priceButton.setVisible(false);
        }
    }

    /**
     * Default id used for the video reward request and for getId; subclasses return their own.
     */
    protected String rewardId() {
        return "Chests";
    }


    /**
     * Generates the item, adds it to the inventory, then opens the shared reward window with only
     * that item.
     */
    public void takeReward() {
        ThingModel item = generateItem();
        inventory.add(item);
        MainMenuController.ins().rewardController.clear().addItems(new ThingModel[]{item}).show();
    }

    public void update() {
        // A held key takes priority over the hash price.
        currencyCard = hasChestKey() ? keyCard : priceCard;
        widget.setPriceCard(currencyCard);
        checkWidgetBtnAlarm();
    }
}
