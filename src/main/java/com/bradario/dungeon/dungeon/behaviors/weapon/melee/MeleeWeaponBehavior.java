/*
 * Turns attack animations into melee hits. shoot() plays the attack animation and resets the
 * per-swing hit counter. When the animation fires an event whose name contains SLASH_EVENT,
 * checkTargets walks every live monster and tests its rectangle against the weapon polygon, which
 * is posed from the shoot direction, flip and bone scale. On overlap it damages the first ragdoll
 * part the polygon also touches. onStart must run before any slash event, because it builds the
 * polygon from the "weapon" slot's region.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.melee;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.RegionAttachment;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.physics.SpineRagdoll;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;

public class MeleeWeaponBehavior extends WeaponBehavior {
    public static String TAG = MeleeWeaponBehavior.class.getSimpleName();
    private static String WEAPON_SLOT_NAME = "weapon";
    private static String ATTACK_ANIMATION_KEY = "attack1";
    /**
     * slash animation event
     */
    protected static final String SLASH_EVENT = "SLASH_EVENT";
    /**
     * Polygon changes rotation depending on the weapon rotation.
     * Used to calculate hits on the enemy.
     */
    protected Polygon weaponPolygon = new Polygon();
    /**
     * Monster Polygon. Copy MonsterAABB information to calculate intersections.
     */
    private Polygon monsterPolygon = new Polygon(new float[8]);
    /**
     * The bone to which the polygon is tied.
     */
    private Bone weaponBone;
    /**
     * Weapon Slots and Regions
     */
    private Slot weaponSlot;
    /**
     * The region supplies the width and height for the polygon vertices; subclasses reuse it to
     * size their own shapes.
     */
    protected RegionAttachment weaponRegion;
    /**
     * Counts parts damaged in the current swing. shoot() resets it, and canHit compares it against
     * maxHitCount, which subclasses may lower.
     */
    protected int hitCount = 0;
    protected int maxHitCount = 10;

    /**
     * Unposed local vertices, kept apart from the polygon so a subclass can swap other vertices in
     * and later restore these.
     */
    protected float[] weaponPolygonVerts = new float[8];

    public MeleeWeaponBehavior(ThingModel model) {
        super(model);
        weaponType = WeaponBehavior.MELEE;
    }

    /**
     * With the default maxHitCount of 10, the eleventh hit within one swing is refused until
     * shoot() resets hitCount.
     */
    private boolean canHit() {
        return hitCount < maxHitCount;
    }

    private void checkCollisionAndAddDamage(GameObject monster, SimpleMonsterLogic logic) {
        // The result is stored back into the field, so onRenderShapes draws the rectangle of the
        // last monster tested.
        monsterPolygon = DarkUtils.rectToPoly(monster.getRectangle(), monsterPolygon);
        // weaponPolygon() poses the shared polygon here. getHitPart then reads the field directly,
        // so it relies on this call having run first.
        if (Intersector.overlapConvexPolygons(monsterPolygon, weaponPolygon()) && canHit()) {
            SpineRagdollPart part = getHitPart(logic);
            // The monster's rectangle can overlap while none of its ragdoll parts does; then no
            // damage is dealt.
            if (part != null) {
                damage(logic, part);
            }
        }
    }

    private void createWeaponPolygon() {
        // This needs a skeleton with a slot named "weapon", and weaponSlot.getAttachment() must be a
        // RegionAttachment or the cast throws.
        weaponSlot = gun.getSkeleton().findSlot(WEAPON_SLOT_NAME);
        weaponBone = weaponSlot.getBone();
        weaponRegion = (RegionAttachment) weaponSlot.getAttachment();
        // Example with a region 40 wide and 20 high: (-20,0), (-80,24), (40,24), (40,0). This
        // gives a base from half a width behind to one width ahead, flaring out to 1.2 times the
        // height.
        float scale = 0.5f;
        weaponPolygonVerts = new float[]{
                -weaponRegion.getWidth() * scale, 0,
                -2 * weaponRegion.getWidth(), weaponRegion.getHeight() * 1.2f,
                weaponRegion.getWidth(), weaponRegion.getHeight() * 1.2f,
                weaponRegion.getWidth(), 0,
        };
        weaponPolygon.setVertices(weaponPolygonVerts);
    }

    private SpineRagdollPart getHitPart(SimpleMonsterLogic logic) {
        for (SpineRagdollPart part : logic.ragdoll.getParts()) {
            // Moves each part's polygon onto its slot before testing. The first overlapping part
            // in getParts order wins, so only one part per monster is hit per event.
            SpineRagdoll.updateBodyFollowSlot(part, false, gun.getFlipX());
            if (Intersector.overlapConvexPolygons(part.polygon, weaponPolygon))
                return part;
        }
        return null;
    }

    private Polygon weaponPolygon() {
        // getShootDir().angle() is in degrees. For example, a direction pointing right gives 0, so
        // rotation is 90 unflipped or -90 flipped.
        float angle = getShootDir().angle();
        float dX = weaponBone.getScaleX();
        // The Y scale is negated when the gun is not flipped, which mirrors the shape to match the
        // facing side.
        float dY = weaponBone.getScaleY() * (gun.getFlipX() ? 1 : -1);
        weaponPolygon.setPosition(go.position.x, go.position.y);
        float rotation = angle + (gun.getFlipX() ? -90 : 90);
        weaponPolygon.setRotation(rotation);
        weaponPolygon.setScale(dX, dY);
        return weaponPolygon;
    }

    /**
     * Checks all enemies for intersection with a sword
     * If there is an intersection, then it is damaged.
     */
    void checkTargets() {
        // This loop variable shadows the inherited go field, and monsters are picked out by exact
        // name.
        for (GameObject go : GameObject.gameObjects) {
            if (go.name.equals(GONames.MONSTER)) {
                SimpleMonsterLogic logic = go.getBehavior(SimpleMonsterLogic.class);
                // Monsters that have not started yet, or are already dead, are skipped so they
                // take no further hits.
                if (logic.needStart || logic.isDie()) {
                    continue;
                }
                checkCollisionAndAddDamage(go, logic);
            }
        }
    }

    protected void damage(SimpleMonsterLogic logic, SpineRagdollPart part) {
        SoundManager.ins().playSound(AssetPath.FRYING_PAN_HIT);
        // A head part takes the hero's headshot damage; every other part takes regular damage.
        Damage damage = part.isHead ? hero.calcHeadshotDamage() : hero.calcDamage();
        logic.damage(damage, part, pushForceScaleFactor, Damage.MELEE);
        hitCount++;
    }

    @Override
    protected void onAnimationEvent(Event animationEvent) {
        // The match uses contains, so any event name that includes SLASH_EVENT triggers a hit
        // check.
        if (animationEvent.getData().getName().contains(SLASH_EVENT))
            checkTargets();
    }

    @Override
    public void onRenderShapes(com.badlogic.gdx.graphics.glutils.ShapeRenderer renderer) {
        // Debug drawing; the length check skips any polygon with fewer than four points.
        if (monsterPolygon.getVertices().length >= 8)
            renderer.polygon(monsterPolygon.getTransformedVertices());
        if (weaponPolygon.getVertices().length >= 8)
            renderer.polygon(weaponPolygon.getTransformedVertices());
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart so the gun's skeleton is available for the slot lookup.
        createWeaponPolygon();
    }

    @Override
    public void shoot() {
        gun.playAnimation(ATTACK_ANIMATION_KEY, false);
        SoundManager.ins().playSound(shotSoundPath);
        // Resetting here gives each new swing a fresh hit allowance.
        hitCount = 0;
    }
}
