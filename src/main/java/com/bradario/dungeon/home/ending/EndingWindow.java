/*
 * Full-screen group that hosts one cutscene. show() clears earlier children and rebuilds the
 * layers from back to front: background, cloud holder, foreground map image, scene skeleton,
 * dialogue, tap widget and tap area, with the skip button added last so it sits above the tap
 * area. act() drives the clouds every frame. hide() releases the skeleton json of the last scene
 * shown.
 */
package com.bradario.dungeon.home.ending;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.dungeon.behaviors.CloudsBehaviour;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;

public class EndingWindow extends DarkGroup {

    public DarkImage back;
    public DarkImage front;
    public SpineSkeletonActor skeleton;

    public CloudsBehaviour clouds;
    public DarkButton skip = UIBuilder.createRedButton(Tr.get("skip"));

    public StoryDialog storyDialog = new StoryDialog("hero_head_ending", "head");
    public TapWidget tapWidget = new TapWidget();

    /**
     * Covers 80% of the screen width from the origin, leaving the right fifth of the screen
     * uncovered.
     */
    public DarkGroup tapArea = new DarkGroup(DarkStage.w * 0.8f, DarkStage.h);

    public String sceneSkeleton;

    public EndingWindow() {
        super(DarkStage.w, DarkStage.h);
        skip.setPosition(DarkStage.w - 10f, DarkStage.h - 10f, Align.topRight);
        storyDialog.setPosition(DarkStage.halfW, 0, Align.bottom);
        tapWidget.setPosition(DarkStage.w / 4f, DarkStage.halfH, Align.center);
        tapWidget.setVisible(false);

        hide();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Clouds stay null until the first show().
        if (clouds != null) {
            clouds.onUpdate(delta);
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Unloads by name; show() sets sceneSkeleton, so this releases the json of the most recent
        // scene.
        Assets.unloadNow(sceneSkeleton + ".json");
    }

    public void show(EndingItem item, String back, String front, CloudsBehaviour clouds) {
        clear();

        this.clouds = clouds;
        this.clouds.onStart();
        this.back = new DarkImage("back");
        // The foreground uses the png path that EndingController loaded for the point.
        this.front = new DarkImage(front);
        this.skeleton = SpineSkeletonActor.create(item.sceneSkeleton);
        sceneSkeleton = item.sceneSkeleton;

        this.back.setPosition(DarkStage.w / 2f, DarkStage.h / 2f, Align.center);
        this.front.setPosition(DarkStage.w / 2f, 0, Align.bottom);
        // The skeleton is centered horizontally with its bottom 250 pixels above the screen
        // bottom.
        this.skeleton.setPosition(getCenterX(), 250, Align.bottom);

        addActor(this.back);
        addActor(this.clouds.getHolder());
        addActor(this.front);
        addActor(this.skeleton);

        addActor(this.storyDialog);
        addActor(this.tapWidget);
        addActor(this.tapArea);

        addActor(this.skip);

        show();
    }
}
