/*
 * Drives the gifts button and popup window: it keeps the button's badge count and pulsing dot in
 * line with GameManager's gift queue and fills the window with one widget per gift. updateGifts is
 * the central refresh: it clears the window, starts a Firestore fetch through FirestoreProvider
 * and rebuilds from the local queue straight away, and the fetch's listener later calls checkGifts
 * again. Network actions go through checkInternet, which runs them only after the time server
 * answers. The static instance lets other code add or show gifts through the most recently built
 * controller.
 */
package com.bradario.dungeon.test.gifts;

import com.network.GoogleTime;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Queue;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.ButtonWithAlarmCount;

/**
 * Класс для управления окошком и кнопочкой со всплывающим окном с списком подарков,
 * формирования виджетов с описаниями и методов, запускаемых при нажатии на них
 */

public class GiftsController {

    public FirestoreProvider fireStoreProvider;
    public ButtonWithAlarmCount giftsButton = new ButtonWithAlarmCount();
    public GiftsWindow giftsWindow = new GiftsWindow();
    private GameManager gameManager = GameManager.getInstance();

    private static GiftsController instance;

    public GiftsController() {
        // The static entry points act on whichever controller was constructed last; before any
        // exists they do nothing.
        instance = this;
        setupButton();
        // The provider is created before updateGifts, which calls into it.
        fireStoreProvider = new FirestoreProvider(this);
        giftsWindow.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);
        updateGifts(false);
    }

    /**
     * Добавить подарок и обновить кнопку
     */
    public static void addGift(Gift gift) {
        if (instance != null) {
            instance.gameManager.addGift(gift);
            instance.updateBtn();
        }
    }


    private void createWidget(Gift gift) {
        if (gift instanceof FirestoreGift) {
            // Firestore gifts get their own widget; every other gift is shown as a loot box, each
            // 75 narrower than the window.
            giftsWindow.addWidget(new FirestoreGiftWidget(giftsWindow.getWidth() - 75f, gift, this));
        } else {
            giftsWindow.addWidget(new LootBoxWidget(giftsWindow.getWidth() - 75f, gift, this));
        }
    }

    /**
     * Проверка, есть ли вообще подарки?
     */
    private boolean hasGifts() {
        return gameManager.giftsQueue.getGiftQueue().size > 0;
    }

    /**
     * Определений метода, который выполнится после сообщения от сервера
     */
    private GoogleTime.Response setCurrentTimeResponse(Runnable goodCallback) {
        // Only success runs the callback; on failure nothing happens, so the action is dropped.
        return new GoogleTime.Response() {

            @Override
            public void completed(long currentTime) {
                goodCallback.run();
            }

            @Override
            public void failed() {

            }
        };
    }

    private void setupButton() {
        giftsButton.setIcon("menu_chest_btn");
        giftsButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                updateGifts(true);
                giftsWindow.show();
            }
        });
        giftsButton.setOrigin(Align.topLeft);
        giftsButton.setTransform(true);
        giftsButton.setScale(1f);
        giftsWindow.updateBtn.addListener(updateWindowListener());
    }

    public static void showNewGifts() {
        if (instance != null) {
            instance.updateGifts(true);
            instance.giftsWindow.show();
        }
    }

    private void updateBtn() {
        Queue gifts = gameManager.giftsQueue.getGiftQueue();

        giftsButton.setCompletedCount(gifts.size);
        // Clearing actions and scale first keeps repeated calls from stacking pulses and leaves
        // the dot at full size when the queue is empty; each pulse shrinks to 0.8 and back in 0.3
        // seconds.
        giftsButton.alarmDot.clearActions();
        giftsButton.alarmDot.setScale(1);
        if (gifts.size > 0) {
            giftsButton.alarmDot.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(0.8f, 0.8f, 0.15f),
                    Actions.scaleTo(1f, 1f, 0.15f)
            )));
        }
    }

    private ClickListener updateWindowListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Проверка на наличие подарков в Firestore
                updateGifts(true);
            }
        };
    }

    /**
     * Обновить кнопку и при необходимости создать виджеты подарков
     */
    void checkGifts(boolean checkWidget) {
        boolean connectedToServer = fireStoreProvider.connected();
        showGear(false);
        Queue giftQueue = gameManager.giftsQueue.getGiftQueue();
        updateBtn();
        // An empty queue shows the empty message even when checkWidget is false.
        if (!hasGifts()) {
            giftsWindow.setInfo(Tr.get("empty"));
        }
        if (!checkWidget)
            return;

        // Firestore gifts are skipped while the user is not signed in; every other gift is always
        // listed.
        for (Gift gift : (Iterable<Gift>) giftQueue) {
            if (gift instanceof FirestoreGift && !connectedToServer) {
                continue;
            }
            createWidget(gift);
        }
    }

    public void checkInternet(Runnable runnable) {
        GoogleTime.get(setCurrentTimeResponse(runnable));
    }

    /**
     * Отобразить спиннер(гиф загрузки) в окошке с подарками.
     *
     * @param value - true: отобразить спиннер, false: убрать спиннер
     */
    public void showGear(boolean value) {
        giftsWindow.showGear(value);
    }

    public void updateGifts(boolean checkWidget) {
        giftsWindow.clearWidgets();
        giftsWindow.hideInfo();
        showGear(true);
        // requestGifts returns before the fetch completes, so checkGifts below works from the
        // gifts already queued.
        fireStoreProvider.requestGifts();
        checkGifts(checkWidget);
    }

}
