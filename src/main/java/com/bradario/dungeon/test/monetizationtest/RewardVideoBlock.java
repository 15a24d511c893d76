/*
 * Builds a small test panel inside the given group for loading and playing a rewarded video. A
 * label sits above the group's center, and the load and show buttons share one spot below it, with
 * only one of them visible at a time. A successful load swaps in the show button. After the video,
 * either the reward callback or the close callback swaps back to the load button and reports the
 * outcome in the label.
 */
package com.bradario.dungeon.test.monetizationtest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;

public class RewardVideoBlock {
    public RewardVideoBlock(DarkGroup g) {
        DarkLabel label = UIBuilder.createLabelWhite25Outline("LOAD VIDEO");
        label.setPosition(g.getCenterX(), g.getCenterY() + 20, Align.bottom);

        DarkButton loadButton = UIBuilder.createGreenButton("LOAD VIDEO");
        loadButton.setPosition(g.getCenterX(), g.getCenterY() - 20, Align.top);

        DarkButton showButton = UIBuilder.createGreenButton("SHOW VIDEO");
        // Same position as loadButton; the visibility toggles below keep the two from overlapping
        // on screen.
        showButton.setPosition(g.getCenterX(), g.getCenterY() - 20, Align.top);
        showButton.setVisible(false);

        loadButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ActionResolver.loadVideoReward(new DarkVideoRewardRequest() {
                    @Override
                    public void callOnVideoLoaded(boolean isSuccess) {
                        // On failure the load button stays visible, so the player can retry.
                        showButton.setVisible(isSuccess);
                        loadButton.setVisible(!isSuccess);
                        label.setText(isSuccess ? "SHOW VIDEO" : "FAILED LOAD");
                    }
                });
            }
        });


        showButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each press creates a fresh request whose callbacks reset the buttons, leaving
                // the panel ready to load again.
                ActionResolver.showVideoReward(new DarkVideoRewardRequest() {
                    @Override
                    public void callOnReward() {
                        showButton.setVisible(false);
                        loadButton.setVisible(true);
                        label.setText("REWARDED!\nload video!");
                    }

                    @Override
                    protected void onClose() {
                        showButton.setVisible(false);
                        loadButton.setVisible(true);
                        label.setText("NOT REWARDED!\nload video!");
                    }
                });
            }
        });


        g.addActor(label);
        g.addActor(loadButton);
        g.addActor(showButton);
    }
}
