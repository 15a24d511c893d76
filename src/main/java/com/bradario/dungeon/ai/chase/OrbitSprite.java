/*
 * Keeps a fading copy of a beam image attached to the bone of a hit slot. The constructor records
 * the hit point's offset from the bone's (m(), n()) and the bone's l() at that moment. Each act
 * rotates that offset by how far l() has changed and places the copy's right end there. If the
 * owner's flip state differs from the one at creation, the offset and angles are mirrored. After
 * fadeTime the copy leaves the stage and the component detaches.
 */
package com.bradario.dungeon.ai.chase;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.spine.SpineSlot;
import com.bradario.dungeon.ui.UiImage;

public class OrbitSprite extends Component {
    private UiImage sprite = new UiImage();
    private com.esotericsoftware.spine.Bone source;
    private float sourceAngle;
    private Vector2 origin = new Vector2(), dir = new Vector2();
    private Vector2 target = new Vector2();
    private float baseAngle = 0f;
    private Vector2 offset = new Vector2();
    private boolean flipped = false;
    private float fadeTime = 2f;
    private Runnable finishAction = () -> {
        finish();
    };
    private Detector owner;


    public OrbitSprite(UiImage toCopy, Vector2 toPosition, SpineSlot slot, Detector owner) {
        sprite.setDrawableKeepCenter(toCopy.getDrawable());
        this.owner = owner;
        source = slot.bone;
        // The offset is fixed here, and act reuses its length as the orbit radius.
        offset.set(toPosition.x - source.m(), toPosition.y - source.n());
        sourceAngle = source.l();
        baseAngle = toCopy.getRotation() - sourceAngle;
        flipped = owner.isFlipped();
        sprite.setOrigin(Align.right);
        Config.gameScreen.stage.addActor(sprite);
        sprite.addAction(Actions.sequence(Actions.fadeOut(fadeTime), Actions.run(finishAction)));
    }

    /**
     * Same form as computeY: the cosine of the summed angles, scaled by the radius and shifted by
     * origin.x.
     */
    private float computeX(float rad, float newAngle, float baseAngle) {
        return rad * MathUtils.cosDeg(newAngle + baseAngle) + origin.x;
    }

    private void finish() {
        sprite.remove();
        detach();
    }

    /**
     * Compute Y given both angles.
     *
     * @param rad          Radius.
     * @param newAngle     Current source angle.
     * @param angleElement Slot angle.
     * @return Y position.
     */
    private float computeY(float rad, float newAngle, float angleElement) {
        return rad * MathUtils.sinDeg(newAngle + angleElement) + origin.y;
    }

    @Override
    public void act(float delta) {
        float newAngle = source.l();
        float spriteNewAngle = baseAngle + newAngle;
        origin.set(source.m(), source.n());
        target.set(origin.x + offset.x, origin.y + offset.y);
        float angle = newAngle - sourceAngle;
        // sub changes target in place, so dir and target then hold the same vector, equal to
        // offset.
        dir = target.sub(origin);
        float dirAngle = dir.angle();
        float rad = offset.len();

        // If we flip, then switch the base angle
        if (owner.isFlipped() != flipped) {
            // The mirrored offset is (-offset.x, offset.y). The turn is measured from 180 -
            // sourceAngle, and the image rotation subtracts baseAngle instead of adding it.
            spriteNewAngle = newAngle - baseAngle;
            angle = newAngle - (180f - sourceAngle);
            float baseX = source.m() - offset.x;
            target.set(baseX, origin.y + offset.y);
            dir = target.sub(origin);
            dirAngle = dir.angle();
        }

        // Example: an offset of (10, 0), with l() 30 at creation and 120 now, gives angle 90 and
        // dirAngle 0. The copy's right end then sits at origin plus (0, 10), and the copy is
        // rotated to baseAngle + 120.
        float x = computeX(rad, angle, dirAngle);
        float y = computeY(rad, angle, dirAngle);

        sprite.setRotation(spriteNewAngle);
        sprite.setPosition(x, y, Align.right);
    }
}
