/*
 * Holds one shared group of app-wide dialogs plus the coin and hash counters, reached through a
 * lazily created static instance. The constructor starts the exchanger, adds each dialog as a
 * child, centres most of them on the stage, and pins the cat dialog top-left and hidden. The
 * static show helpers forward to the instance's windows. Some of them dereference instance
 * directly, so getInstance or reset must run first, while showExchanger and showNoVideo do nothing
 * when there is no instance. The coin and hash widgets are moved between screens by
 * setWidgetsParent and sent back to the main menu by resetWidgetsPosition.
 */
package com.bradario.dungeon.test.commoui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.exchanger.ExchangerController;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.ad.NoVideoWindow;
import com.bradario.dungeon.test.mainmenu.URLDialogWindow;
import com.bradario.dungeon.test.newinventory.BuyDialogWindow;
import com.bradario.dungeon.test.newmenu.CoinsWidget;
import com.bradario.dungeon.test.newmenu.HashesWidget;
import com.bradario.dungeon.test.rating.RatingWindow;
import com.bradario.dungeon.tutorial.CatDialog;
import com.bradario.dungeon.tutorial.PrintLabel;

public class CommonUI extends DarkGroup {
    public static CommonUI instance;
    private Message message = new Message();
    private BuyDialogWindow buyDialogWindow = new BuyDialogWindow();
    private NoVideoWindow noVideoWindow = new NoVideoWindow();
    private URLDialogWindow openUrlDialog = new URLDialogWindow();
    private RatingWindow ratingWindow = new RatingWindow();
    private AboutWindow aboutWindow = new AboutWindow();
    public CoinsWidget coinsWidget = new CoinsWidget();
    public HashesWidget hashesWidget = new HashesWidget();
    public ExchangerController exchangerController = new ExchangerController();
    private CatDialog catDialog = new CatDialog();

    public CommonUI() {
        exchangerController.init();
        addActor(exchangerController.window);
        addActor(message);
        addActor(buyDialogWindow);
        addActor(noVideoWindow);
        addActor(openUrlDialog);
        addActor(ratingWindow);
        addActor(aboutWindow);

        // The cat dialog is added last, so it draws above the other dialogs in this group.
        addActor(catDialog);
        UIBuilder.setPositionToDarkStageCenter(exchangerController.window);
        UIBuilder.setPositionToDarkStageCenter(buyDialogWindow);
        UIBuilder.setPositionToDarkStageCenter(openUrlDialog);
        UIBuilder.setPositionToDarkStageCenter(ratingWindow);
        UIBuilder.setPositionToDarkStageCenter(aboutWindow);

        // Its top-left corner sits 10 units in from the stage's left and top edges.
        catDialog.setPosition(10, DarkStage.h - 10, Align.topLeft);
        catDialog.hide();
    }

    public static CommonUI getInstance() {
        if (instance == null) {
            instance = new CommonUI();
        }
        return instance;
    }

    public static void hideCatDialog() {
        instance.catDialog.hide();
    }

    /**
     * This drops the current instance and builds a new one, so later static calls reach new
     * dialogs and widgets.
     */
    public static void reset() {
        instance = null;
        getInstance();
    }

    public static void resetWidgetsPosition() {
        // Coins and hashes return to the main menu UI at z-index 1, then both are sent to the back
        // of that parent's children.
        setWidgetsParent(MainMenuController.ins().ui);
        getInstance().coinsWidget.toBack();
        getInstance().hashesWidget.toBack();
    }

    public static void setWidgetsParent(DarkGroup parent) {
        setWidgetsParent(parent, 1);
    }

    public static void showAboutWindow(String text) {
        instance.aboutWindow.show(text);
    }

    /**
     * The caller gets the PrintLabel from setPrintText so it can work with the label that prints
     * the text.
     */
    public static PrintLabel showCatDialog(String text) {
        PrintLabel l = instance.catDialog.setPrintText(text);
        instance.catDialog.show();
        return l;
    }

    public static void showExchanger(int id) {
        if (instance != null) {
            instance.exchangerController.show(id);
        }
    }

    public static void showMessage(String message) {
        instance.message.show(message);
    }

    public static void showNoVideo(){
        if (instance!=null){
            instance.noVideoWindow.show();
        }
    }

    public BuyDialogWindow getBuyDialogWindow() {
        return buyDialogWindow;
    }

    public Message getMessage() {
        return message;
    }

    public URLDialogWindow getOpenUrlDialog() {
        return openUrlDialog;
    }

    public RatingWindow getRatingWindow() {
        return ratingWindow;
    }

    /**
     * The vertical position is measured from the stage top using the parent's y. Example: with
     * stage height 720 and parent y 100, parentY is 620, so both widgets are vertically centred at
     * 580. Coins end 5 left of the parent's getCenterX() and hashes start 5 right of it. addActor
     * moves each widget out of its old parent. The z-index is set afterwards because it needs a
     * parent.
     */
    public static void setWidgetsParent(DarkGroup parent, int zIndex) {
        Actor coinsWidget = getInstance().coinsWidget;
        Actor hashesWidget = getInstance().hashesWidget;
        float parentY = DarkStage.h - parent.getY();
        coinsWidget.setPosition(parent.getCenterX() - 5, parentY - 40, Align.right);
        hashesWidget.setPosition(parent.getCenterX() + 5, parentY - 40, Align.left);
        parent.addActor(coinsWidget);
        parent.addActor(hashesWidget);
        coinsWidget.setZIndex(zIndex);
        hashesWidget.setZIndex(zIndex);

    }
}
