/*
 * Holds one shared group of overlay dialogs, the toast, the tutorial dialog and the chest and
 * missions buttons. It is created lazily by get and rebuilt by reset. Most static helpers use
 * instance directly, so get must have run before them; only showCount checks for null.
 * attachChestOverlay moves the two shared buttons onto a given panel and places them side by side
 * near its top.
 */
package com.bradario.dungeon.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.chests.ChestScreen;
import com.bradario.dungeon.popups.InfoDialog;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.game.buttons.ChestButton;
import com.bradario.dungeon.game.buttons.MissionsButton;
import com.bradario.dungeon.rate.RateWindow;
import com.bradario.dungeon.tutorial.TutorialDialog;
import com.bradario.dungeon.tutorial.TypewriterLabel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.menu2.LinkDialog;
import com.bradario.dungeon.videoads.NoVideoDialog;

public class OverlayManager extends BaseGroup {

    /**
     * Set only through get and reset.
     */
    public static OverlayManager instance;
    private Toast toast = new Toast();
    private InfoDialog nameplate = new InfoDialog();
    private NoVideoDialog hudPanel = new NoVideoDialog();
    private LinkDialog minimap = new LinkDialog();
    private RateWindow chatPanel = new RateWindow();
    private MessagePopup messagePopup = new MessagePopup();

    public ChestButton chestButton = new ChestButton();
    public MissionsButton missionsButton = new MissionsButton();

    public ChestScreen joystickPanel = new ChestScreen();

    private TutorialDialog dialogView = new TutorialDialog();

    public OverlayManager() {
        // setup runs before the chest screen's chestPanel is added and centered below.
        joystickPanel.setup();
        addActor(joystickPanel.chestPanel);
        addActor(toast);
        addActor(nameplate);
        addActor(hudPanel);
        addActor(minimap);
        addActor(chatPanel);
        addActor(messagePopup);
        addActor(dialogView);
        // Centering runs after every overlay has been added.
        UiFactory.moveToScreenCenter(joystickPanel.chestPanel);
        UiFactory.moveToScreenCenter(nameplate);
        UiFactory.moveToScreenCenter(minimap);
        UiFactory.moveToScreenCenter(chatPanel);
        UiFactory.moveToScreenCenter(messagePopup);
        // Pins the tutorial dialog 10 units in from the top-left of the world, and starts it
        // hidden.
        dialogView.setPosition(10, CenteredStage.worldHeight - 10, Align.left | Align.top);
        dialogView.hide();
    }

    /**
     * Uses instance without get, so it throws if no manager has been created yet.
     */
    public static void hideDialog() {
        instance.dialogView.hide();
    }

    public static OverlayManager get() {
        if (instance == null) {
            instance = new OverlayManager();
        }
        return instance;
    }

    /**
     * Clears the instance first so that get builds a new manager.
     */
    public static void reset() {
        instance = null;
        get();
    }

    public static void showMessage(String msg) {
        instance.messagePopup.showMessage(msg);
    }

    public static TypewriterLabel showDialog(String text) {
        TypewriterLabel tutorialLabel = instance.dialogView.showText(text);
        instance.dialogView.show();
        return tutorialLabel;
    }

    /**
     * The only helper that does nothing when no manager exists yet.
     */
    public static void showCount(int count) {
        if (instance != null) {
            instance.joystickPanel.restoreState(count);
        }
    }

    public static void showToast(String text) {
        instance.toast.show(text);
    }

    public static void showChestOverlay() {
        // Attaches the buttons at zIndex 1 and then sends both to the back of the menu panel.
        // toBack must come after the attach, because attaching changes their parent.
        attachChestOverlay(MainHud.getInstance().menu);
        get().chestButton.toBack();
        get().missionsButton.toBack();
    }

    public static void attachChestOverlay(OverlayPanel panel) {
        attachChestOverlay(panel, 1);
    }

    /**
     * addActor moves each button from its old parent to this panel. The chest button's right edge
     * sits 5 units left of the panel's center and the missions button's left edge 5 units right of
     * it. Their y is worldHeight minus panel y minus 40: with a world height of 720 and a panel at
     * y 100, that is 580 in panel coordinates.
     */
    public static void attachChestOverlay(OverlayPanel panel, int zIndex) {
        float offset = 40f;
        Actor chest = get().chestButton, mission = get().missionsButton;

        chest.setPosition(panel.getHalfWidth()-5, CenteredStage.worldHeight - panel.getY() - offset, Align.right);
        mission.setPosition(panel.getHalfWidth()+5, CenteredStage.worldHeight - panel.getY() - offset, Align.left);

        panel.addActor(chest);
        panel.addActor(mission);

        chest.setZIndex(zIndex);
        mission.setZIndex(zIndex);
    }

    /**
     * Returns the InfoDialog kept in the field nameplate.
     */
    public InfoDialog getStatsPanel() {
        return nameplate;
    }

    public Toast getToast() {
        return toast;
    }

    /**
     * Returns the LinkDialog kept in the field minimap.
     */
    public LinkDialog getNameplate() {
        return minimap;
    }

    public RateWindow getChatPanel() {
        return chatPanel;
    }
}
