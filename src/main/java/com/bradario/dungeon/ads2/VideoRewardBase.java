/*
 * Base for a rewarded-video offer: an UpgradePanel button opens an InfoDialog, whose yes button
 * claims the reward. The constructor loads the multiplier, wires both listeners and registers for
 * pause callbacks. Subclasses supply the reward card, text, factor key and claim action. Pause
 * callbacks switch the button between an enabled reward label and disabled "no video" or "loading"
 * text.
 */
package com.bradario.dungeon.ads2;

import game.cards.model.Card;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.ValueStore;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.ValueProvider;
import com.bradario.dungeon.r.hud.UpgradePanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.pause.PauseListener;
import com.bradario.dungeon.r.pause.PauseManager;
import com.bradario.dungeon.popups.InfoDialog;
import com.bradario.dungeon.ui.menu.MenuPanel;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.TapListener;

public class VideoRewardBase implements PauseListener {

    /**
     * Card given on claim. Subclass constructors assign it after super returns, so it is null
     * while the base constructor runs.
     */
    protected Card reward;

    /**
     * Button for opening window with video
     */
    public UpgradePanel videoButton = new UpgradePanel(true);

    /**
     * Window for showing video
     */
    public InfoDialog videoWindow = new InfoDialog();
    public GameData game = GameData.getInstance();
    /**
     * Stays 1 when no ValueStore instance exists.
     */
    private float rewardMultiplier = 1;

    /**
     * The multiplier is loaded before setupListeners computes the reward text from it.
     * getFactorKey and getRewardText run here, before the subclass constructor body, so their
     * overrides must not rely on subclass instance fields.
     */
    public VideoRewardBase(final String key) {
        loadMultiplier();
        setupListeners(key);
        PauseManager.add(this);
    }

    private void loadMultiplier() {
        ValueProvider provider = ValueStore.getInstance();
        if (provider != null) {
            rewardMultiplier = (float) provider.readDouble(getFactorKey());
        }
    }

    private void setupListeners(final String key) {
        // Captured once, so the dialog keeps showing the amount computed at construction even
        // after onPauseChanged refreshes the button label.
        final String rewardText = getRewardText();
        videoButton.setBitcoinText(key);
        videoButton.setText(rewardText);
        videoButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                videoWindow.showVideoInfo(Translator.translate("videoman_info"), key, rewardText);
            }
        });

        videoWindow.yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Claims, then closes the dialog and hides the button, so a placed button can be
                // claimed only once until it is made visible again.
                onRewardClaimed();
                videoWindow.hide();
                videoButton.setVisible(false);
            }
        });
    }

    /**
     * The base versions of this method, getRewardText and getFactorKey all throw a
     * NullPointerException, so each subclass must override all three.
     */
    protected void onRewardClaimed() {
        throw null;
    }

    protected String getRewardText() {
        throw null;
    }

    @Override
    public void onPauseChanged(boolean paused) {
        // The button is enabled only when paused is true; otherwise it shows the translated
        // "no_video" text.
        videoButton.setEnabled(paused);
        videoButton.setText(paused ? getRewardText() : Translator.translate("no_video"));
    }

    @Override
    public void onResume() {
        videoButton.setEnabled(false);
        videoButton.setText(Translator.translate("loading"));
    }

    protected void showVideo() {
        PauseManager.togglePause();
    }

    protected float getMultiplier() {
        return rewardMultiplier;
    }

    protected String getFactorKey() {
        throw null;
    }

    /**
     * Centers the dialog on the stage and places the button x units right of center at height 25.
     * The button stays hidden before tutorial step 3, and only the button is added to the panel.
     */
    public void addTo(MenuPanel panel, float x, int zIndex) {
        videoWindow.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);
        videoButton.setPosition(CenteredStage.centerX + x, 25, zIndex);
        videoButton.setVisible(!TutorialHelper.isBeforeStep(3));
        panel.addActor(videoButton);
    }
}
