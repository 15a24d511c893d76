/*
 * Arrow projectile fired by the hero. It moves like any Bullet, and on launch it turns its game
 * object so that it faces the way it travels. When its rectangle overlaps a monster, it casts a
 * short ray along the shaft against that monster's ragdoll so that only a real part hit counts. A
 * part hit damages the monster, pins an ArrowDecalBehavior to the struck bone and removes the
 * arrow at once. A ground hit or leaving the border instead freezes the arrow where it is and
 * fades it out. onStart must run before any hit or stop, because that is where arrowActor is
 * fetched.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.SkeletonCollisionOutputArray;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.Damage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Vector2;

public class ArrowBullet extends HeroBullet {

    private ImageBehavior imageBehavior;
    private DarkImage arrowActor;

    private Vector2 actorPos = new Vector2();
    private Vector2 startRay = new Vector2();
    private Vector2 endRay = new Vector2();

    private Runnable endRunnable;

    private float FADE_OUT_TIME = 2f;

    {
        // Runs after the fade: it puts the actor's colour, including the alpha the fade drove to
        // zero, back to white, then removes the game object.
        endRunnable = () -> {
            arrowActor.setColor(Color.WHITE);
            go.remove();
        };
    }

    /**
     * Clearing isReady stops Bullet.onUpdate from moving or testing the arrow, so it stays where
     * it landed while it fades.
     */
    private void stop() {
        isReady = false;
        arrowActor.addAction(Actions.sequence(
                Actions.fadeOut(FADE_OUT_TIME),
                Actions.run(endRunnable)
        ));
    }

    // Builds a short ray along the arrow shaft, from behind its center to past its tip.
    public void initRay() {
        // Alignment 1 is Align.center, so both ends of the ray are measured from the actor's
        // centre.
        actorPos.set(arrowActor.getX(1), arrowActor.getY(1));

        // Example: at rotation 90, startRay lies 20 units below the centre and endRay 30 units
        // above it, giving a 50-unit segment through the shaft.
        startRay.set(1, 0).setAngle(arrowActor.getRotation() - 180f).scl(20);
        startRay.add(actorPos);

        endRay.set(1, 0).setAngle(arrowActor.getRotation()).scl(30);
        endRay.add(actorPos);
    }

    @Override
    public void launch(Vector2 dir, Vector2 position, float bulletSpeed) {
        super.launch(dir, position, bulletSpeed);
        // Bullet.launch set go.rotation to travel angle + 180. Adding 180 again gives travel angle
        // + 360, so the arrow faces forward; for example, 30 becomes 390, which is the same as 30.
        go.rotation += 180;
    }

    @Override
    protected void onGroundHit() {
        stop();
    }

    @Override
    protected void onOutOfBorder() {
        stop();
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapeRenderer) {
        // Debug drawing of the hit ray; red is left set for whatever draws next.
        shapeRenderer.setColor(Color.ORANGE);
        shapeRenderer.line(startRay, endRay);
        shapeRenderer.setColor(Color.RED);
    }

    @Override
    public void onStart() {
        super.onStart();
        imageBehavior = go.getBehavior(ImageBehavior.class);
        arrowActor = imageBehavior.getActor();
    }

    @Override
    protected void onTargetHit() {
        RagdollBehavior ragdollBehavior = hitGo.getBehavior(RagdollBehavior.class);
        initRay();

        // The rectangles overlapped, but this finer test can still miss. If it returns empty,
        // nothing happens and the arrow keeps flying, to be tested again next frame.
        SkeletonCollisionOutputArray collisionOutputs = ragdollBehavior.accurateCheckCollision(startRay, endRay);
        if (!collisionOutputs.isEmpty()) {
            // Only the first part found is used; the entry's value is the ragdoll part.
            ObjectMap.Entry hitPart = (ObjectMap.Entry) collisionOutputs.first();
            SpineRagdollPart ragdollPart = (SpineRagdollPart) hitPart.value;

            SimpleMonsterLogic logic = hitGo.getBehavior(SimpleMonsterLogic.class);
            if (logic != null && !logic.isDie()) {
                Damage damage = hero.calcDamage();
                logic.damage(damage.setValue(damage.getValue() * percent), ragdollPart, pushScaleFactor, Damage.BULLET);
                // The decal takes the arrow's image and is anchored at endRay, the tip of the
                // arrow.
                hitGo.addBehavior(new ArrowDecalBehavior(arrowActor, endRay, ragdollPart, ragdollBehavior));
                if (logic.isDie()) {
                    // A killing shot reuses shootDir in place as the impulse: its length becomes
                    // 15000 and its angle is turned by a random jiggle of -30 to 30 degrees.
                    shootDir.setLength(15000);
                    shootDir.setAngle(shootDir.angle() + getJiggle());
                    logic.addImpulse(ragdollPart, shootDir);
                }
            }
            // The arrow is removed on any part hit, even if the monster had no logic or was
            // already dead.
            stopBullet();
        }
    }
}
