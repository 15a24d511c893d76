package com.bradario.dungeon.ai.enemy.weapon.melee;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.ai.EntityType;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.weapon.behavior.EnemyBase;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.physics.SpineSlot;
import com.bradario.dungeon.physics.SpineUtils;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.util.GameUtils;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Melee weapon behavior: on slash events it damages enemies whose hit shapes overlap the swing polygon.
 */
public class MeleeWeapon extends EnemyBase {
    /**
     * Name under which this behavior is registered; the string is matched elsewhere, so it must
     * not change.
     */
    public static String MELEE_BEHAVIOR_NAME = "MeleeWeaponBehavior";

    /** Name of the skeleton slot that holds the weapon attachment. */
    private static String WEAPON_ANCHOR_KEY = "weapon";

    private static String ATTACK1_ANIM = "attack1";

    /** Bone of the weapon slot; its scale is applied to the swing polygon. */
    private Bone weaponAnimator;

    /** Skeleton slot of the weapon. */
    private Slot weaponSlot;

    /** Attachment of the weapon slot, used to size the swing polygon. */
    protected RegionAttachment weaponSprite;

    /** Swing polygon, placed at the owner and rotated to the aim direction. */
    protected Polygon hitPolygon = new Polygon();
    /**
     * Bounds of the last checked enemy, drawn for debugging.
     */
    private Polygon hitbox = new Polygon(new float[8]);

    /** Number of hits dealt during the current swing. */
    protected int hitCount = 0;

    /** Maximum number of hits per swing. */
    protected int maxHits = 10;

    /** Local vertices of the swing polygon. */
    protected float[] baseVertices = new float[8];

    public MeleeWeapon(WeaponModel weaponRarity) {
        super(weaponRarity);
        attackType = EnemyBase.MELEE;
    }

    /** Returns true while this swing has hits left. */
    private boolean canHit() {
        // maxHits limits hits across all enemies in one swing, not per enemy. With the default 10,
        // the eleventh hit before the count resets is dropped.
        return hitCount < maxHits;
    }

    /** Starts a swing: plays the attack animation and sound and resets the hit count. */
    @Override
    public void onAnimationEnd() {
        animation.play(ATTACK1_ANIM, false);
        SoundManager.getInstance().play(shootSound);
        // The count resets only here, so every SLASH_EVENT fired during this swing draws on the
        // same hit budget.
        hitCount = 0;
    }

    /**
     * Runs once per SLASH_EVENT. Only entities tagged ENEMY are checked, and each must carry a
     * MonsterAi. Monsters with the direction flag set, or already dead, are skipped.
     */
    void attackEnemies() {
        for (Entity entity : Entity.all) {
            if (entity.tag.equals(EntityType.ENEMY)) {
                MonsterAi monster = entity.getComponent(MonsterAi.class);
                if (!monster.direction && !monster.isDead()) {
                    checkSwingHit(entity, monster);
                }
            }
        }
    }

    /** Hits the enemy if its bounds overlap the swing polygon and one of its hit shapes is touched. */
    private void checkSwingHit(Entity enemy, MonsterAi ai) {
        Rectangle entity = enemy.getBounds();
        GameUtils.setRectangleVertices(entity, hitbox);

        // updateSwingPolygon must run before findHitEnemy, which tests hit shapes against the
        // transformed hitPolygon it leaves behind. The polygon is rebuilt per enemy, so it follows
        // the owner's current position and aim.
        if (Intersector.overlapConvexPolygons(hitbox, updateSwingPolygon())) {
            if (canHit()) {
                // At most one hit shape of each enemy is hit per check.
                SpineSlot slot = findHitEnemy(ai);
                if (slot != null) {
                    applyHit(ai, slot);
                }
            }
        }
    }

    /** Reads the weapon slot and builds the swing polygon from the size of its attachment. */
    private void updateHitbox() {
        weaponSlot = animation.getSkeleton().b(WEAPON_ANCHOR_KEY);
        weaponAnimator = weaponSlot.c();
        weaponSprite = (RegionAttachment) weaponSlot.a();
        // Four corners, eight floats, in the attachment's local space. With h() = 40 and c() = 100
        // the corners are (-20, 0), (-80, 120), (40, 120), (40, 0). The shape must stay convex for
        // overlapConvexPolygons to give correct results.
        baseVertices = new float[]{
                -weaponSprite.h() * 0.5f, 0,
                -weaponSprite.h() * 2.0f, weaponSprite.c() * 1.2f,
                weaponSprite.h(), weaponSprite.c() * 1.2f,
                weaponSprite.h(), 0};
        hitPolygon.setVertices(baseVertices);
    }

    private SpineSlot findHitEnemy(MonsterAi ai) {
        for (SpineSlot slot : ai.skeleton.getHitShapes()) {
            SpineUtils.updatePolygon(slot, false, animation.isFlipped());
            // The first overlapping shape wins; shapes later in the list are not tested.
            if (Intersector.overlapConvexPolygons(slot.polygon, hitPolygon)) {
                return slot;
            }
        }
        return null;
    }

    /** Moves, rotates and scales the swing polygon to follow the owner and the aim direction. */
    private Polygon updateSwingPolygon() {
        float deg = getDirection().angle();
        float xScale = weaponAnimator.j();
        // Flipping the y scale together with the rotation offset mirrors the swing while its far
        // edge stays ahead. With aim angle 0 and positive j() and k(), both branches turn local +y
        // toward +x. The flipped branch rotates it by -90; the unflipped one mirrors it to -y and
        // then rotates by +90.
        float yScale = weaponAnimator.k() * (animation.isFlipped() ? 1 : -1);

        hitPolygon.setPosition(gameObject.position.x, gameObject.position.y);

        hitPolygon.setRotation(deg + (animation.isFlipped() ? -90.0f : 90.0f));
        hitPolygon.setScale(xScale, yScale);

        return hitPolygon;
    }

    /** Calls {@link #attackEnemies()} on the SLASH_EVENT event. */
    @Override
    protected void onAnimationEvent(Event event) {
        if (event.a().c().contains("SLASH_EVENT")) {
            attackEnemies();
        }
    }

    /** Damages the monster through the touched shape and counts the hit. */
    protected void applyHit(MonsterAi monster, SpineSlot slot) {
        SoundManager.getInstance().play(AssetPaths.fryingPanHitSound);
        // Shapes marked critical take the weapon's critical damage instead of its normal damage.
        monster.onHit((slot.critical) ? weapon.getCriticalDamage() : weapon.getDamage(),
                slot, angleOffset, DamageLevel.levelFour);
        hitCount += 1;
    }

    @Override
    public void drawDebug(ShapeRenderer sr) {
        // A Polygon built without vertices has none until setVertices runs, and
        // ShapeRenderer.polygon needs at least three points. The length checks skip shapes that
        // are not set up yet.
        if (hitbox.getVertices().length >= 8) {
            sr.polygon(hitbox.getTransformedVertices());
        }
        if (hitPolygon.getVertices().length >= 8) {
            sr.polygon(hitPolygon.getTransformedVertices());
        }
    }

    /** Sets up the swing polygon once the behavior is initialized. */
    @Override
    public void onInit() {
        super.onInit();
        // LungeMeleeWeapon reads weaponSprite right after this call, so the attachment must be
        // resolved here.
        updateHitbox();
    }
}
