/*
 * Ties the chest button, the gifts window and RewardHandler together. Every open call, including
 * the one the constructor makes, clears the window, asks RewardHandler to show a video ad and then
 * refreshes. A refresh sets the button's count and pulse from the current gift list and shows a
 * translated message when the list is empty. When rebuild is set, it also adds a ClaimGiftRow for
 * each gift. Claiming a gift calls open(true) again, so the list is rebuilt after each claim.
 */
package com.bradario.dungeon.gifts;

import ads.video.VideoAds;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Queue;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud.ChestPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.CenteredStage;

public class GiftsMenu {

    public ChestPanel button = new ChestPanel();
    public GiftsWindow window = new GiftsWindow();
    private GameData game = GameData.getInstance();
    public RewardHandler rewards;

    public GiftsMenu() {
        setupButton();

        rewards = new RewardHandler(this);
        window.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);
        // Passing false sets the count badge and the empty message without creating any rows.
        open(false);
    }

    private void addGiftRow(Gift gift) {
        window.addGiftRow(new ClaimGiftRow(window.getWidth() - 75, gift, this));
    }

    private boolean hasGifts() {
        return game.effects.getGifts().size > 0;
    }

    /**
     * Creates a callback associated to that menu that runs the given runnable when the ad
     * is successfully completed
     */
    private VideoAds.Callback createAdCallback(Runnable onSuccess) {
        return new VideoAds.Callback() {

            @Override
            public void onCompleted(long timeLeft) {
                // onFailed is empty, so onSuccess runs only after a completed ad.
                onSuccess.run();
            }

            @Override
            public void onFailed() {
            }
        };
    }

    private void setupButton() {
        button.setChestText("menu_chest_btn");
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Rebuilds the rows first and then shows the window, which scrolls back to the
                // top.
                open(true);
                window.showWindow();
            }
        });
        button.setOrigin(Align.topLeft);
        button.setTransform(true);
        button.setScale(1f);

        window.updateButton.addListener(createClickListener());
    }

    private void updateButtonAnimation() {
        Queue<Gift> gifts = game.effects.getGifts();
        button.setCount(gifts.size);

        // Clearing actions and resetting the scale first keeps repeated refreshes from stacking
        // pulse loops or leaving the icon mid-pulse.
        button.countIcon.clearActions();
        button.countIcon.setScale(1);
        if (gifts.size > 0) {
            // One pulse shrinks the icon to 0.8 and back in 0.3 seconds, repeated while any gift
            // remains.
            button.countIcon.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(0.8f, 0.8f, 0.15f),
                    Actions.scaleTo(1f, 1f, 0.15f))));
        }
    }

    /**
     * On clicked menu opens and checks the new gifts
     */
    private ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                open(true);
            }
        };
    }

    /**
     * Refreshes the gifts list and the chest button.
     *
     * @param rebuild is a flag that asserts should rows be rebuilded or not
     */
    void refresh(boolean rebuild) {
        rewards.isAdReady();

        // Hides the gear overlay and empties the grid before any rows are added.
        setWindowVisible(false);

        Queue<Gift> gifts = game.effects.getGifts();
        updateButtonAnimation();

        if (!hasGifts()) {
            window.showMessage(Translator.translate("empty"));
        }

        if (rebuild) {
            for (Gift gift : gifts) {
                addGiftRow(gift);
            }
        }
    }

    public void showAd(Runnable onSuccess) {
        VideoAds.show(createAdCallback(onSuccess));
    }

    public void setWindowVisible(boolean visible) {
        window.setContentVisible(visible);
    }

    public void open(boolean rebuild) {
        window.clearRows();
        window.hideEmptyLabel();

        setWindowVisible(true);

        rewards.showAd();

        refresh(rebuild);
    }
}
