/*
 * Connects the exchange window to its sections: two chest controllers, the shop view and the coin
 * exchange. init places each section's table into the window, wires the close button and registers
 * for inventory changes. show refreshes chest timers and prices before revealing the window, and
 * hide saves both chest timers. Any inventory count change re-evaluates the alarm badges on the
 * menu button and on each chest widget, because keys or hashes spent elsewhere can change what can
 * be opened.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.internettimer.InternetTimerController;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.realshop.RealShopView;
import com.bradario.dungeon.tutorial.TutorialController;

/**
 * Этот класс отвечает за окно обмена: сундуки, хэши и монеты
 */
public class ExchangerController {
    public ExchangerWindow window = new ExchangerWindow();

    //контроллеры сундуков
    public WoodenChestController woodenChestController = new WoodenChestController();
    public GoldChestController goldChestController = new GoldChestController();

    //контроллеры валют
    public RealShopView realShopView = new RealShopView();
    public ExchangeCoinsController exchangeCoinsController = new ExchangeCoinsController();

    /**
     * Registered by init. Each inventory count change, for any id, recomputes both the menu badge
     * and the per-chest button badges.
     */
    private InventoryModel.Listener invListener = new InventoryModel.Listener() {
        @Override
        public void onCountChange(String id, int count) {
            checkMenuBtnAlarm();
            checkWidgetBtnAlarm();
        }
    };


    /**
     * Устанавливает сигнал уведомления на кнопках сундуков
     */
    private void checkWidgetBtnAlarm() {
        woodenChestController.checkWidgetBtnAlarm();
        goldChestController.checkWidgetBtnAlarm();
    }

    /**
     * Устанавливает сигнал уведомления на кнопке сундуков в меню
     */
    public void checkMenuBtnAlarm() {
        // The menu badge stays set while either chest has a free open or enough currency, and is
        // removed only when neither does.
        if (hasAlarms()) {
            AlarmController.setAlarmForTag("chests_button");
        } else {
            AlarmController.removeAlarmWithTag("chests_button");
        }
    }

    public boolean hasAlarms() {
        return hasWoodenAlarm() || hasGoldenAlarm();
    }

    public boolean hasGoldenAlarm() {
        return goldChestController.hasAlarm();
    }

    public boolean hasWoodenAlarm() {
        return woodenChestController.hasAlarm();
    }

    /**
     * Both chest timers are saved on close under the same tags that show later flags for an
     * update.
     */
    public void hide() {
        window.hide();
        InternetTimerController.SaveTimer("wooden_chest_timer");
        InternetTimerController.SaveTimer("gold_chest_timer");
    }

    public void init() {
        // Each call to init adds another close listener and another inventory listener, so
        // repeated calls make every event run the handlers more than once.
        window.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        exchangeCoinsController.init();

        ChestItemWidget wooden = woodenChestController.widget;
        ChestItemWidget gold = goldChestController.widget;


        // Each section table is cleared before filling, which leaves the wooden and gold widgets
        // side by side, 20 apart, in a single row.
        window.chestsTable.clear();
        window.chestsTable.add(wooden).padRight(20);
        window.chestsTable.add(gold);
        window.hashesTable.clear();
        window.hashesTable.add(realShopView.mainTable);
        window.exchangeTable.clear();
        window.exchangeTable.add(exchangeCoinsController.mainTable);

        // update picks each chest's currency (key or hash price) before anything reads it. The
        // inventory listener is added after this, so its alarm checks find a currency already
        // chosen.
        woodenChestController.update();
        goldChestController.update();

        GameManager.getInstance().getInventoryModel().addListener(invListener);
    }


    public void show(int currentShop) {
        // NeedUpdate is called for both timer tags before the chest controllers refresh their
        // prices and alarms.
        InternetTimerController.NeedUpdate("wooden_chest_timer");
        InternetTimerController.NeedUpdate("gold_chest_timer");

        woodenChestController.update();
        goldChestController.update();

        realShopView.show();
        window.show(currentShop);
        TutorialController.openChestArrowOnBuyWoodenChest(this);
    }


}
