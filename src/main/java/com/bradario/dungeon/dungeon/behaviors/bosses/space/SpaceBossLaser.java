/*
 * A boss laser shot that stays pinned to the gun bone while its birth animation plays, then flies
 * off as a skeleton bullet once launch is called. The boss calls setMonsterModel, birth and launch
 * in that order. birth sets isBirth so onUpdate keeps the shot on the bone, and launch clears it.
 * Collision is tested only against the hero, with a 160 by 30 rectangle anchored at a point read
 * from the actor, and a hit deals the model's damage.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.space;

import com.esotericsoftware.spine.Bone;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.SkeletonBullet;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SpaceBossLaser extends SkeletonBullet {
    private final String BIRTH_ANIMATION = "birth";
    private Vector2 position = new Vector2(1, 1);
    private Bone gunBone;
    private SimpleHeroBehavior heroBehavior;
    private MonsterModel monsterModel;
    private boolean isBirth = false;
    private boolean isFlip = false;
    /**
     * Half the actor width, used to shift the shot off the bone so it is not centred on it.
     */
    private float actorHWidth = 0;

    public SpaceBossLaser() {
    }

    public void setMonsterModel(MonsterModel monsterModel) {
        this.monsterModel = monsterModel;
    }

    public void birth(Bone bone, boolean isFlip) {
        spineSkeletonActor.playAnimation(BIRTH_ANIMATION, false);
        spineSkeletonActor.setFlipX(isFlip);
        spineSkeletonActor.setOrigin(16);
        actorHWidth = spineSkeletonActor.getWidth() / 2;
        position.set(bone.getWorldX(), bone.getWorldY());
        go.position.set(position);
        isBirth = true;
        this.isFlip = isFlip;
        this.gunBone = bone;
    }

    @Override
    protected void checkTargetsCollision() {
        if (heroBehavior.go.overlaps(collisionRectangle())) {
            onTargetHit();
        }
    }

    /**
     * One shared rectangle, rebuilt by collisionRectangle and also read by onRenderShapes, so each
     * call overwrites the last result.
     */
    private Rectangle rect = new Rectangle();

    private Rectangle collisionRectangle() {
        // Index 12 is used when flipped and 20 otherwise. The box extends right of the point when
        // flipped and left when not: at x = 500 unflipped it spans 340 to 500.
        int bone = isFlip ? 12 : 20;
        float x = spineSkeletonActor.getX(bone);
        float y = spineSkeletonActor.getY(bone);
        float flipWidth = 160;
        float flipHeight = 30;
        float flipX = x;
        if (!isFlip) {
            flipX = x - flipWidth;
        }
        rect.set(flipX, y, flipWidth, flipHeight);
        return rect;
    }

    public void launch(Vector2 direction, float speed) {
        // Starts from the position attachToBone last set at the gun bone.
        super.launch(direction, position, speed);
        spineSkeletonActor.playAnimation("idle", true);
        if (isFlip) {
            // A flipped shot is turned 180 degrees so its art faces the flight direction.
            go.rotation += 180;
        }
        isBirth = false;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Looks the hero up once at attach time, so the hero object must already exist.
        heroBehavior = GameObject.find(GONames.HERO).getBehavior(SimpleHeroBehavior.class);
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        collisionRectangle();
        renderer.rect(rect.x, rect.y, rect.width, rect.height);
    }

    @Override
    public void onResetAfterPool() {
        super.onResetAfterPool();
        // A pooled laser replays birth and applies the state at once so it does not show its last
        // pose.
        spineSkeletonActor.playAnimation(BIRTH_ANIMATION, true);
        spineSkeletonActor.applyState();
    }

    @Override
    protected void onTargetHit() {
        super.onTargetHit();
        // Requires setMonsterModel to have been called before the shot can hit.
        heroBehavior.damage(monsterModel.calcDamage());
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        // Runs after the bullet update so, during birth, the bone position overrides any movement
        // made by super.
        attachToBone();
    }

    private void attachToBone() {
        if (isBirth) {
            position.set(gunBone.getWorldX(), gunBone.getWorldY());
            if (isFlip) {
                position.x += actorHWidth;
            } else {
                position.x -= actorHWidth;
            }
            go.position.set(position);
        }
    }

    @Override
    protected void stopBullet() {
        // Hides the actor and removes the object rather than leaving it in play.
        isReady = false;
        spineSkeletonActor.setVisible(false);
        go.remove();
    }
}
