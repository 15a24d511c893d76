/*
 * Defines one monster type: stat modifiers, skeleton and ragdoll flags, attack parts and range, a
 * behavior name, collision values and bullet settings. All are filled by setters that return this.
 * The constructor sets defaults: an empty skeleton, -100 for both collision values, an attack
 * range limit built from 100 and 200, and an animation scale of 1. getSkeleton and isRange derive
 * their answers from these fields.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.db.monsters.BulletParams;
import com.bradario.dungeon.test.ObjectWithId;
import com.bradario.dungeon.test.StatMod;

public class MonsterData extends ObjectWithId {


    public ObjectMap<String, StatMod> stats;
    public Array<String> attackParts;
    /**
     * need camera zoom?
     */
    public boolean needCameraZoom;
    /**
     * monster's special extras.
     */
    public ObjectMap<String, Object> extras;

    public String skeleton;
    public boolean ragdollInversionX;
    public boolean hasBlood;
    public DarkLimit attackRangeLimit;
    public float attackAnimationScale;
    public String behavior;
    public short collisionCategory;
    public short collisionMask;
    public BulletParams bulletParams;

    public MonsterData() {
        stats = new ObjectMap<>();

        hasBlood = false;
        skeleton = "";

        ragdollInversionX = false;

        collisionCategory = -100;
        collisionMask = -100;
        attackRangeLimit = new DarkLimit(100, 200);
        attackParts = new Array<>();
        needCameraZoom = false;
        attackAnimationScale = 1f;

        extras = new ObjectMap<>();
    }

    public MonsterData AttackAnimationScale(float attackAnimationScale) {
        this.attackAnimationScale = attackAnimationScale;
        return this;
    }

    /**
     * Replaces any earlier parts with a new array of the given names.
     */
    public MonsterData AttackParts(String... attackParts) {
        this.attackParts = new Array<>(attackParts);
        return this;
    }

    public MonsterData AttackRangeLimit(int min, int max) {
        this.attackRangeLimit = new DarkLimit(min, max);
        return this;
    }

    public MonsterData Behavior(String behavior) {
        this.behavior = behavior;
        return this;
    }

    /**
     * Builds new bullet settings on each call; bulletParams stays null until this is called.
     */
    public MonsterData BulletParams(String item, boolean isHeavy, float shelfLen) {
        this.bulletParams = new BulletParams(item, isHeavy, shelfLen);
        return this;
    }

    public MonsterData CollisionCategory(short collisionCategory) {
        this.collisionCategory = collisionCategory;
        return this;
    }

    public MonsterData CollisionMask(short collisionMask) {
        this.collisionMask = collisionMask;
        return this;
    }

    /**
     * An empty skeleton falls back to the monster's own id. For example, a monster with id "bat"
     * and no Skeleton call yields "bat".
     */
    public String getSkeleton() {
        return (skeleton.isEmpty()) ? getId() : skeleton;
    }

    public MonsterData HasBlood(boolean hasBlood) {
        this.hasBlood = hasBlood;
        return this;
    }

    /**
     * Does a case-insensitive substring test, so "range", "Range" and "RANGED" all count. behavior
     * starts null, so Behavior must be called first or this throws NullPointerException.
     */
    public boolean isRange() {
        return behavior.toLowerCase().contains("range");
    }

    public MonsterData NeedCameraZoom(boolean needCameraZoom) {
        this.needCameraZoom = needCameraZoom;
        return this;
    }

    public MonsterData RagdollInversionX(boolean ragdollInversionX) {
        this.ragdollInversionX = ragdollInversionX;
        return this;
    }

    public MonsterData Skeleton(String skeleton) {
        this.skeleton = skeleton;
        return this;
    }

    /**
     * Stores a common modifier with val as its value and zeros elsewhere; a repeated key
     * overwrites the earlier one.
     */
    public MonsterData Stat(String key, float val) {
        stats.put(key, StatMod.create(key, StatMod.COMMON, val, 0, 0, false));
        return this;
    }
}
