/*
 * Puts a physics box at the player's position; when it collides with an enemy, it explodes on the
 * next update. The explosion shakes through BossController, plays a sound, hides the sprite, shows
 * the blow effect, and knocks back and damages the enemies whose bounds overlap a square around
 * it. onCollision only sets a flag and onUpdate does the work; explode clears the flag and
 * deactivates the body, so one contact gives one blast. The game object is released when the blow
 * animation completes, and onReset restores the sprite and body, clears the list and moves back to
 * the player.
 */
package com.bradario.dungeon.ai.enemy.skill;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ai.EntityType;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.BossController;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.enemy.SpriteComponent;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.ui.AnimatedActor;

/**
 * Explodes when it touches an enemy, damaging and knocking back the enemies around it.
 */
public class ExplosionSkill extends Component {
    private static String BLOW_ANIM = "blow";

    private static int EXPLOSION_KNOCKBACK = 50;
    private static int EXPLOSION_FORCE = 30;

    private ActiveSkill weaponRef;
    private SpriteComponent sprite;
    Level body;
    /**
     * Side length of the square detection area, not a circle's radius; halfRadius is computed once
     * from it at construction (125), so changing radius later leaves halfRadius stale.
     */
    private float radius = 250;
    private float halfRadius = radius / 2;
    private Vector2 tmpVector = new Vector2();
    private boolean triggered = false;
    private Rectangle detectArea = new Rectangle();
    private Array<Entity> enemiesInArea = new Array<Entity>();
    /**
     * Releasing the game object is delayed until the blow animation has played out, so the effect
     * is not cut short.
     */
    com.esotericsoftware.spine.AnimationState.AnimationStateAdapter eventListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry ev) {
            if (ev.a().d().equals(BLOW_ANIM)) {
                ExplosionSkill.this.gameObject.release();
            }
        }
    };

    /*
     *Visual component of the explosion.
     */
    private AnimatedActor explosionEffect;

    public ExplosionSkill(ActiveSkill w) {
        explosionEffect = new AnimatedActor();
        explosionEffect.load(AssetPaths.fxDir + "explosion");
        weaponRef = w;
    }

    /** Moves the body to the player's position. */
    private void removeBlockers() {
        Entity player = Entity.find(EntityType.PLAYER);
        body.moveTo(player.position);
    }

    //Draw explosion and give damage to enemies in radius.
    private void explode() {
        //Try to find enemies.
        collectEnemies();

        //Draw explosion.
        sprite.getActor().setVisible(false);
        Config.instance.stage.addActor(explosionEffect);
        // The effect is anchored by its bottom edge 50 units below the object's position.
        explosionEffect.setPosition(gameObject.position.x, gameObject.position.y - 50, Align.bottom);

        explosionEffect.restart();
        explosionEffect.play(BLOW_ANIM, false);

        for (int i = 0; i < enemiesInArea.size; i++) {
            knockBack(enemiesInArea.get(i));
        }
        // Clearing the flag and deactivating the body keeps the blast to one update and stops
        // further contacts from triggering it.
        triggered = false;
        body.setActive(false);
    }

    private void knockBack(Entity e) {
        // Horizontal push follows which side of the blast the enemy is on, with a fixed upward
        // part of 50: an enemy 40 units to the right gives (40, 50), which is then scaled to
        // length 30, about (18.7, 23.4).
        tmpVector.set(e.position.x - gameObject.position.x, EXPLOSION_KNOCKBACK);
        tmpVector.setLength(EXPLOSION_FORCE);
        e.getComponent(AnimationComponent.class).setVelocity(tmpVector);

        MonsterAi m = e.getComponent(MonsterAi.class);
        // Knockback applies to any entity in the list, but damage only to one with a living
        // MonsterAi.
        if (m != null && !m.isDead()) {
            m.onHit(pickExplosionRarity(), null, 1, DamageLevel.levelTwo);
        }
    }


    /**
     * Builds the damage level from the skill's current DAMAGE stat at the time of the blast.
     */
    private DamageLevel pickExplosionRarity() {
        float damage = weaponRef.getStat(StatNames.DAMAGE).getCurrent();
        DamageLevel level = DamageLevel.COMMON;
        level.setValue(damage);
        return level;
    }

    private void trigger() {
        triggered = true;
    }

    private void collectEnemies() {
        updateDetectArea();
        for (int i = 0; i < Entity.all.size; i++) {
            Entity entity = Entity.all.get(i);
            // Only entities tagged as enemies are tested against the detection square.
            if (entity.tag.equals(EntityType.ENEMY)) {
                if (entity.getBounds().overlaps(detectArea)) {
                    enemiesInArea.add(entity);
                }
            }
        }
    }

    private void updateDetectArea() {
        // Square centred on the object: at position (1000, 300) it spans x 875 to 1125 and y 175
        // to 425.
        detectArea.set(gameObject.position.x - halfRadius, gameObject.position.y - halfRadius, radius, radius);
    }

    @Override
    public void onCreate() {
        // Listener goes on the effect's animation state, because the blow animation plays on the
        // effect rather than on the sprite.
        explosionEffect.getAnimationState().a(eventListener);

        sprite = gameObject.addComponent(new SpriteComponent(weaponRef.getDescription()));

        BodyBuilder builder = BodyBuilder.obtain();
        builder.setType(BodyDef.BodyType.DynamicBody);
        // Box half as wide and as tall as the game object.
        builder.setBox(gameObject.size.x / 2f, gameObject.size.y);
        builder.setFixture(1f, 1f, 0.3f);
        builder.setCategory((short) 64);
        builder.setMask((short) 6157);
        builder.setFixedRotation(true);
        Body body = builder.build();
        // The local body variable shadows the field; the field holds the Level component wrapping
        // the built body.
        this.body = gameObject.addComponent(new Level(body, false));
    }

    @Override
    public void onCollision(Entity e, Object cookie) {
        // Only enemy contacts arm the blast; the explosion itself waits for onUpdate.
        if (e.tag.equals(EntityType.ENEMY)) {
            trigger();
        }
    }

    @Override
    public void onReset() {
        // Reset undoes each step of explode: the sprite is shown again, the body is made active,
        // the flag is cleared and the collected enemies are dropped.
        sprite.getActor().setVisible(true);
        body.setActive(true);
        triggered = false;
        enemiesInArea.clear();
        removeBlockers();
    }

    @Override
    public void onInit() {
        removeBlockers();
    }

    @Override
    public void onUpdate(float delta) {
        // Runs once per trigger, because explode clears the flag.
        if (triggered) {
            BossController.getInstance().shake();

            SoundManager.getInstance().play(AssetPaths.explosionSound);
            explode();
        }
    }
}
