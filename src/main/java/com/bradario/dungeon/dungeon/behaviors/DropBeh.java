/*
 * A pickup that spawns as a dynamic circular body and is tossed with a random upward velocity.
 * When it touches the ground object, its physics is switched off and its image bobs up and down.
 * Each update checks overlap with the hero's rectangle and calls pickUp. pickUp consults
 * tryPickUp, marks the drop collected, plays the collect sound and removes the object. init runs
 * on start and after a pool reset, so the object can be reused. Subclasses hook into
 * onGroundContact, tryPickUp and onPickUpDone.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.test.AssetPath;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class DropBeh extends Behavior {
    /**
     * This is half the bob range: the image moves between 8 above and 8 below the height where it
     * settled.
     */
    protected static float DERG_LENGTH = 8f;
    protected static float XASIX_FORCE = 10f;
    protected static float YASIX_FORCE = 20f;
    protected GameObject heroGO;
    protected boolean onGround = false;
    protected BodyBehavior bodyBehavior;
    protected ImageBehavior imageBehavior;
    protected Vector2 tmp = new Vector2();
    protected boolean collected = false;

    public boolean isCollected() {
        return collected;
    }

    /**
     * When set, init gives zero velocity, so the drop falls straight down instead of being tossed.
     */
    private boolean alreadyFell = false;

    public void setAlreadyFell() {
        this.alreadyFell = true;
    }

    /**
     * flying
     */
    private float flyHighY;
    private float flyLowY;
    private void startFly() {
        bodyBehavior.setActive(false);
        // Disabling the body stops physics from fighting the manual Y movement of the image.
        bodyBehavior.setLinearVelocity(0,0);

        flyHighY = imageBehavior.actor.getY() + DERG_LENGTH;
        flyLowY = imageBehavior.actor.getY() - DERG_LENGTH;
    }
    private void updateFly() {
        // Each update moves the image 3% of the remaining distance toward the current target, and
        // the targets swap once it is within 1 unit. For example, from a landing y of 100 it rises
        // toward 108, then turns back toward 92.
        float newTargetY = MathUtils.lerp(imageBehavior.actor.getY(), flyHighY, 0.03f);
        float derg = Math.abs(newTargetY - flyHighY);

        imageBehavior.actor.setY(newTargetY);

        if (derg < 1) {
            float temp = flyHighY;
            flyHighY = flyLowY;
            flyLowY = temp;
        }
    }

    @Override
    public void onUpdate(float delta) {
        if (!isCollected()) {
            if (go.getRectangle().overlaps(heroGO.getRectangle())) {
                pickUp();
            }

            if (onGround) {
                // The first update after landing still finds the body active, so startFly runs
                // exactly once and disables the body. Later updates bob the image.
                if(bodyBehavior.isActive()) {
                    startFly();
                } else {
                    updateFly();
                }
            }
        }
    }

    public void pickUp() {
        // The drop is marked collected only when tryPickUp accepts it. If tryPickUp returns false,
        // the drop stays and is retried on a later overlap.
        if (tryPickUp()) {
            collected = true;

            SoundManager.ins().playSound(AssetPath.COLLECT);
            go.remove();

            onPickUpDone();
        }
    }

    @Override
    public void onAttach() {
        imageBehavior = go.addBehavior(new ImageBehavior("bitcoin"));
        Body body = BodyFactory.create()
                .Type(BodyDef.BodyType.DynamicBody)
                .Circle(go.size.x / 2f)
                .Mat(1, 1, 0.3f)
                .Category((short) 512)
                .Mask((short) 12)
                .FixedRotation(true)
                .build();
        bodyBehavior = go.addBehavior(new BodyBehavior(body, false));
    }
    @Override
    public void onContactBegin(GameObject go, Object data) {
        // Only a contact with the object named GONames.GROUND counts as landing.
        boolean ground = go.name.equals(GONames.GROUND);
        if (ground) {
            setOnGround();
            onGroundContact();
        }
    }

    @Override
    public void onFinish() {
        bodyBehavior.setActive(false);
        imageBehavior.setActive(false);
    }

    public boolean onGround() {
        return onGround;
    }

    @Override
    public void onResetAfterPool() {
        // Clearing onGround and reactivating both behaviors lets a pooled drop fall and land
        // again.
        onGround = false;
        bodyBehavior.setActive(true);
        imageBehavior.setActive(true);

        init();
    }

    @Override
    public void onStart() {
        init();
    }

    protected void init() {
        float x = MathUtils.random(-XASIX_FORCE, XASIX_FORCE);
        // Horizontal velocity falls in [-10, 10] and vertical velocity in [20, 30], so the toss
        // always goes upward.
        float y = MathUtils.random(YASIX_FORCE, YASIX_FORCE + 10f);

        if(!alreadyFell) {
            tmp.set(x, y);
        } else {
            tmp.set(0,0);
        }
        bodyBehavior.setLinearVelocity(tmp);

        // heroGO is looked up again on every start and every reset; onUpdate relies on it being
        // found.
        heroGO = GameObject.find(GONames.HERO);
        collected = false;
    }

    protected void setOnGround() {
        onGround = true;
    }

    protected void onPickUpDone() {}

    protected void onGroundContact() {}

    public boolean tryPickUp() { return true; }
}
