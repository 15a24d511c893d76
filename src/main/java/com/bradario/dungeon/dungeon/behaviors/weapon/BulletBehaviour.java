/*
 * Moves a bullet in a straight line and damages the first live monster it passes through. set()
 * arms the bullet, and it needs the trail that onAttach creates. Each onUpdate then advances the
 * position, stretches the trail and ray-tests one monster's ragdoll, from the shot origin to the
 * current point. A hit or leaving the dungeon border calls stopBullet, which stops the trail and
 * deactivates the actor. The game object itself is removed by the trail listener once the fade-out
 * ends. onResetAfterPool reactivates everything for reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.ActorBehavior;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.SkeletonCollisionOutputArray;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class BulletBehaviour extends Behavior {

    /**
     * Range in degrees for the random deflection applied to the push direction when a shot kills.
     */
    private DarkLimit JIGGLE_LIMIT = new DarkLimit(-30, 30);
    private Vector2 tmp = new Vector2();
    protected Hero hero = GameManager.getInstance().getHero();
    protected ActorBehavior actorBehavior;
    protected Trail trail;
    protected float rotation;
    protected boolean isReady = false;

    private Vector2 currentPos = new Vector2();
    private Vector2 startPos = new Vector2();
    private float speed;
    protected Vector2 shootDir = new Vector2();
    private float pushForceScaleFactor = 1;

    /**
     * Removal waits for the trail's fade-out instead of happening in stopBullet, so the trail can
     * finish fading after the bullet has stopped.
     */
    private Trail.TrailListener trailListener = new Trail.TrailListener() {
        @Override
        public void onFadeOutEnd() {
            go.remove();
        }
    };

    private float getJiggle() {
        return MathUtils.random(JIGGLE_LIMIT.min, JIGGLE_LIMIT.max);
    }

    /**
     * Damage goes first, and that also stops the bullet. Only if this damage left the monster dead
     * does the hit part get a push along the shot direction, turned by the jiggle. For example, a
     * shot at 0 degrees with a jiggle of 12 pushes the part at 12 degrees with a force of length
     * 25000.
     */
    private void onMonsterPartHit(SimpleMonsterLogic monsterLogic, SpineRagdollPart part) {
        onMonsterDamage(monsterLogic, part);
        if (monsterLogic.isDie()) {
            // This changes shootDir in place; the next set() call overwrites it.
            shootDir.setLength(25000);
            shootDir.setAngle(shootDir.angle() + getJiggle());
            part.body.applyForceToCenter(shootDir, true);
        }
    }

    /**
     * Only the first entry of the collision output is used, so one call hits at most one part. A
     * monster without a RagdollBehavior is not hit at all.
     */
    private void rayAttackMonsterPart(SimpleMonsterLogic monsterLogic, Vector2 startPos, Vector2 endPos) {
        RagdollBehavior ragdollBehavior = monsterLogic.go.getBehavior(RagdollBehavior.class);
        if (ragdollBehavior == null)
            return;
        SkeletonCollisionOutputArray output = ragdollBehavior.checkCollision(startPos, endPos);
        if (!output.isEmpty()) {
            ObjectMap.Entry rayCollisionOutput = output.first();
            SpineRagdollPart part = (SpineRagdollPart) rayCollisionOutput.value;
            onMonsterPartHit(monsterLogic, part);
        }
    }

    private void setActiveGoAndImage(boolean value) {
        actorBehavior.setActive(value);
        setActive(value);
    }

    /**
     * Monsters that still need starting, are already dead, or whose rectangle does not contain the
     * bullet are skipped. The loop breaks after the first monster that passes, whether or not its
     * ragdoll is hit.
     */
    protected void checkTargets() {
        for (GameObject go : GameObject.gameObjects) {
            if (go.name == GONames.MONSTER) {
                SimpleMonsterLogic monsterLogic = go.getBehavior(SimpleMonsterLogic.class);
                if (monsterLogic.needStart || monsterLogic.isDie() || !go.getRectangle().contains(this.go.position))
                    continue;

                rayAttackMonsterPart(monsterLogic, startPos, this.go.position);
                break;
            }
        }
    }

    @Override
    public void onAttach() {
        actorBehavior = go.getBehavior(ActorBehavior.class);
        trail = new Trail(trailListener);
    }

    protected void onMonsterDamage(SimpleMonsterLogic monsterLogic, SpineRagdollPart part) {
        byte damage = Damage.BULLET;
        // A head part gets the hero's headshot damage; any other part gets normal damage.
        monsterLogic.damage(part.isHead ? hero.calcHeadshotDamage() : hero.calcDamage(),
                part,
                pushForceScaleFactor,
                damage);

        stopBullet();
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        // Debug line from the shot origin to the bullet's current position.
        renderer.line(startPos, tmp.set(this.go.position.x, this.go.position.y));
    }

    @Override
    public void onResetAfterPool() {
        setActiveGoAndImage(true);
    }

    @Override
    public void onUpdate(float delta) {
        if (isReady) {
            // Steps along the rotation angle in degrees. For example, rotation 90, speed 1000 and
            // delta 0.016 move the bullet 16 units straight up.
            this.go.position.add(MathUtils.cosDeg(rotation) * speed * delta, MathUtils.sinDeg(rotation) * speed * delta);
            // The position is copied into currentPos because sub() modifies its receiver. The
            // result is the distance travelled, which becomes the trail length.
            currentPos.set(this.go.position.x, this.go.position.y);
            float length = currentPos.sub(startPos).len();
            checkTargets();

            trail.setLength(length);
            // A bullet that leaves the border stops even if it never hit anything.
            if (!DungeonBuilder.borderRect.contains(go.position)) {
                stopBullet();
            }
        }
    }

    /**
     * The rotation comes from dir.angle(). startPos is assigned the caller's startPoint object
     * itself, so later ray tests and the debug line read that vector.
     */
    public void set(float pushForceScaleFactor, Vector2 dir, Vector2 startPoint, float speed, boolean trailVisible) {
        this.pushForceScaleFactor = pushForceScaleFactor;
        shootDir.set(dir);
        this.rotation = dir.angle();
        this.startPos = startPoint;
        this.speed = speed;
        go.position.set(startPoint);
        go.rotation = rotation;
        isReady = true;
        trail.start(startPoint, rotation);
        trail.setVisible(trailVisible);
    }

    /**
     * Stops motion and hides the actor but leaves the game object in place; the trail listener
     * removes it after the fade.
     */
    protected void stopBullet() {
        trail.stop();
        isReady = false;
        actorBehavior.setActive(false);
    }

}
