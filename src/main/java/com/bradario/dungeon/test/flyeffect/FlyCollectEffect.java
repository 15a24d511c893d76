/*
 * Spawns ten copies of an image near the stage centre that bob, fade in, then fly into a target
 * actor and remove themselves. The static actors array lists every copy still in flight; each
 * copy's own action sequence takes it off that list when it finishes.
 */
package com.bradario.dungeon.test.flyeffect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class FlyCollectEffect {
    public static Array actors = new Array();
    /**
     * Spawn bounds are 100 units either side of the stage centre, computed once when the class is
     * first loaded.
     */
    private static DarkLimit limitX = new DarkLimit(DarkStage.getCenter().x - 100, DarkStage.getCenter().x + 100);
    private static DarkLimit limitY = new DarkLimit(DarkStage.getCenter().y - 100, DarkStage.getCenter().y + 100);

    public static void create(String imageName, Actor targetToCollect) {
        for (int i = 0; i < 10; i++) {
            DarkImage image = new DarkImage(imageName);
            image.setColor(Colors.TRANSPARENT_W);
            float x = MathUtils.random(limitX.min, limitX.max);
            float y = MathUtils.random(limitY.min, limitY.max);
            // Flight time is distance divided by 1000, about 1000 units per second: a spawn 500
            // units from the target's centre flies for 0.5 seconds.
            float time = Vector2.dst(x, y, targetToCollect.getX(Align.center), targetToCollect.getY(Align.center)) / 1000f;
            // For the first 0.4 seconds a 10-unit rise and a 20-unit drop run alongside the
            // fade-in; only then do the flight, the fade-out and the two removals run in order.
            image.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.sequence(
                                    Actions.moveBy(0, 10, 0.2f, Interpolation.smooth),
                                    Actions.moveBy(0, -20, 0.2f, Interpolation.smooth)
                            )
                            , Actions.fadeIn(0.4f)),
                    Actions.sequence(
                            Actions.moveTo(targetToCollect.getX(Align.left), targetToCollect.getY(Align.bottom), time, Interpolation.smooth),
                            Actions.fadeOut(0.2f),
                            Actions.run(image::remove),
                            Actions.run(() -> actors.removeValue(image, true))
                    )
            ));

            image.setPosition(x, y, Align.center);
            actors.add(image);
            // Copies are added to the target's parent, so the target must already have one.
            targetToCollect.getParent().addActor(image);
        }
    }
}
