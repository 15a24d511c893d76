/*
 * Spawns a burst of ten images at random points within 100 units of the stage centre and flies
 * each one to a target actor, where it fades out and discards itself. The spawn ranges are fixed
 * once, when the class loads. Every image stays in the shared public array until its own action
 * sequence removes it from both its parent and that array.
 */
package com.bradario.dungeon.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.util.Range;

/**
 * That class creates floating texts on the stage.
 */
public class FloatingTexts {
    public static Array<UiImage> floatingTexts = new Array<>();

    private static Range xRange = new Range(CenteredStage.getCenter().x - 100, CenteredStage.getCenter().x + 100);
    private static Range yRange = new Range(CenteredStage.getCenter().y - 100, CenteredStage.getCenter().y + 100);

    /**
     * That method create some tiny floating texts on the stage.
     *
     * @param path   is a texture path
     * @param target is a target to which floating texts go
     */
    public static void spawn(String path, Actor target) {
        int count = 10;

        for (int i = 0; i < count; i++) {
            UiImage image = new UiImage(path);
            image.setColor(Palette.transparentWhite);
            float a = MathUtils.random(xRange.min, xRange.max);
            float b = MathUtils.random(yRange.min, yRange.max);

            // Travel time grows with distance at 1000 units per second, so a spawn point 500 units
            // from the target's centre gives 0.5 seconds.
            float duration = Vector2.dst(a, b, target.getX(Align.center), target.getY(Align.center)) / 1000f;
            Interpolation interpolation = Interpolation.circle;
            // Bobs up 10 and then down 20 over 0.4 s while fading in. It then moves to the
            // target's bottom-left corner, fades out over 0.2 s and removes itself.
            image.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.sequence(
                                    Actions.moveBy(0f, 10f, 0.2f, interpolation),
                                    Actions.moveBy(0f, -20f, 0.2f, interpolation)
                            ),
                            Actions.fadeIn(0.4f)
                    ),
                    Actions.sequence(
                            Actions.moveTo(target.getX(Align.left),
                                    target.getY(Align.bottom), duration, interpolation),
                            Actions.fadeOut(0.2f),
                            Actions.run(image::remove),
                            Actions.run(() -> floatingTexts.removeValue(image, true))
                    )));
            image.setPosition(a, b, Align.center);
            floatingTexts.add(image);
            // Added to the target's parent so its coordinates share the target's space, which
            // means the target must already have a parent.
            target.getParent().addActor(image);
        }
    }
}
