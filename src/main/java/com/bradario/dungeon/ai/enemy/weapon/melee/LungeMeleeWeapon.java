package com.bradario.dungeon.ai.enemy.weapon.melee;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.physics.SpineSlot;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.hero.WeaponModel;

import com.esotericsoftware.spine.Event;

/** Melee weapon that follows every two slashes with a lunge. */
public class LungeMeleeWeapon extends MeleeWeapon {
    /** Animation played by the next attack. */
    private String attackAnim = "attack1";
    /** Whether the current attack is a lunge. */
    private boolean lunging = false;
    /** Number of slashes since the last lunge. */
    private int comboCount = 0;
    /** The polygon bounds for the lunge hit. */
    private float[] lungeVertices = new float[8];

    public LungeMeleeWeapon(WeaponModel w) {
        super(w);
        // Every swing of this weapon, lunge included, is limited to three hits between two
        // animation ends.
        maxHits = 3;
    }

    private void initLungeVertices() {
        // Taller than the slash shape by a fixed margin. With h() = 40 and c() = 100 the corners
        // are (-25, 0), (-50, 175), (40, 175), (40, 0).
        lungeVertices = new float[]{-25.0f, 0, -50.0f, weaponSprite.c() + 75.0f, weaponSprite.h(), weaponSprite.c() + 75.0f, weaponSprite.h(), 0};
    }

    /** Returns the aim direction's x scaled by {@code x}, with {@code y} as the vertical part. */
    private Vector2 scaledDirection(float x, float y) {
        // Writes into tmpVector and returns it, so each call overwrites the previous result.
        return tmpVector.set(getDirection().x * x, y);
    }

    /** Switches the next attack to the lunge and restarts the combo. */
    private void switchToLunge() {
        attackAnim = "attack2";
        comboCount = 0;
        lunging = true;
    }

    private void switchToSlash() {
        attackAnim = "attack1";
        comboCount++;
        lunging = false;
    }

    /** Attacks on slash and lunge events. */
    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.a().c();
        if (eventName.contains("SLASH_EVENT") || eventName.contains("LUNGE_EVENT")) {
            attackEnemies();
        }
    }

    /** After two slashes the next attack is a lunge; picks the matching swing polygon and animation. */
    @Override
    public void onAnimationEnd() {
        hitCount = 0;
        // comboCount starts at 0, so attacks run slash, slash, lunge, then repeat.
        if (comboCount == 2) {
            switchToLunge();
        } else {
            switchToSlash();
        }
        // The vertices are swapped before the animation plays, so its events test the matching
        // shape.
        hitPolygon.setVertices(lunging ? lungeVertices : baseVertices);
        animation.play(attackAnim, false);
        SoundManager.getInstance().play(shootSound);
    }

    /** Pushes the hit shape of a dead monster away, or knocks a living monster back on a lunge. */
    @Override
    protected void applyHit(MonsterAi monster, SpineSlot slot) {
        SoundManager.getInstance().play(AssetPaths.swordHitSound);
        super.applyHit(monster, slot);
        // Checked after the damage is applied, so a killing hit pushes the touched body instead of
        // knocking the monster back. The force length is size.x * size.y: a 100 by 50 monster gets
        // 5000.
        if (monster.isDead()) {
            Vector2 force = scaledDirection(1, 1);
            Vector2 size = monster.gameObject.size;
            force.setLength(size.x * size.y);
            slot.body.applyForceToCenter(force, true);
        } else if (lunging) {
            Vector2 direction = scaledDirection(20, 10);
            monster.gameObject.getComponent(AnimationComponent.class).setVelocity(direction);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        initLungeVertices();
    }
}
