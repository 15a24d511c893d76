/*
 * Weapon whose behavior depends on the hero's current hp. onUpdate calls checkState every frame,
 * which moves the weapon between three mini-states and changes the idle animation, the color tint
 * and the shot delay on each transition. shoot dispatches on the stored mini-state. In the normal
 * state a shot fires a spread bullet, spends mp with a recoil push and costs hp; in the slowdown
 * state it fires and costs hp; in the broken state it only plays a sound. A Coloring is taken in
 * onAttach and freed in onDetach.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.engine.Coloring;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkColors;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Сложное оружие.
 * Состояния:
 * <p> 1. при хп выше 500 обычный выстрел, тратит 10 mp с отдачей и отнимает 5 хп.
 * <p> 2. при хп от 500 включительно до 100, стреляет медленнее,
 * - при стрельбе отнимает 5 хп;
 * <p> 3. при хп ниже или равно 100 нельзя стрелять.
 */
public class SchoolersRageBehavior extends WeaponBehavior {

    /**
     * In the slowdown state the hero's shot delay is doubled, e.g. 0.4 becomes 0.8.
     */
    static final float SLOWDOWN_SHOOT_DELAY_SCALE = 2f;
    /**
     * Scales orange with DarkColors to tint the weapon in the slowdown state.
     */
    static final float SLOWDOWN_COLOR_EFFECT_SCALE = 0.75f;
    public static String TAG = SchoolersRageBehavior.class.getSimpleName();
    private static String BULLET_SKELETON_PATH = AssetPath.WEAPON + "rage_bullet";
    private static final String ANIMATION_FLY = "fly";
    private static float BULLET_SPEED = 1500.0f;
    private static float NEED_MP = 10f;
    private static float NEED_HP = 5f;
    private static float BROKEN_HP_LIMIT = 100;
    private static float SLOWDOWN_HP_LIMIT = 500;
    /**
     * Negative, so the recoil push points opposite the shoot direction.
     */
    private static int PUSH_POWER = -20;
    private static final int NORMAL_STATE = 10;
    private static final int SLOWDOWN_STATE = 11;
    private static final int BROKEN_STATE = 12;
    private static String SLOWDOWN_IDLE_KEY = "idle";
    private static String BROKEN_IDLE_KEY = "malfunction";
    private SimpleHeroBehavior simpleHeroBehavior;
    private Vector2 pushForce = new Vector2();
    private String currentIdleKey = SLOWDOWN_IDLE_KEY;
    private Coloring coloring;
    /**
     * Current mini-state; the set*State methods return early when it already matches, so their
     * setup runs only on a transition.
     */
    private int miniState = NORMAL_STATE;

    public SchoolersRageBehavior(ThingModel thingModel) {
        super(thingModel);
        this.loopIdle = true;
    }

    /**
     * Hp 600 selects normal, 300 selects slowdown, and 100 or less selects broken.
     */
    private void checkState() {
        if (isRage()) {
            setNormalState();
        } else if (isSlowDown()) {
            setSlowdownState();
        } else if (isBroken()) {
            setBrokenState();
        }
    }

    /**
     * Each bullet's angle is shifted by a whole number from -15 to 15 degrees; with aim 90° and a
     * roll of 7, it flies at 97°.
     */
    private void createBullet() {
        super.shoot();
        Vector2 direction = getShootDir();
        float baseAngle = direction.angle();
        Vector2 from = getShootPos();
        direction.setAngle(MathUtils.random(-15, 15) + baseAngle);
        GOFactory.createRageBullet(BULLET_SKELETON_PATH, pushForceScaleFactor, direction, from, BULLET_SPEED, false)
                .playAnimation(ANIMATION_FLY, true);
    }

    private boolean isBroken() {
        return hero.getCurrentHp() <= BROKEN_HP_LIMIT;
    }

    private boolean isRage() {
        return hero.getCurrentHp() > SLOWDOWN_HP_LIMIT;
    }

    private boolean isSlowDown() {
        return hero.getCurrentHp() <= SLOWDOWN_HP_LIMIT && hero.getCurrentHp() > BROKEN_HP_LIMIT;
    }

    /**
     * No bullet and no super.shoot(); the weapon only plays a sound.
     */
    private void onBrokenState() {
        SoundManager.ins().playSound(AssetPath.RAGE_KOKO);

    }

    private void onNormalState() {
        createBullet();
        useMp();
        useHp();
    }

    private void onSlowdownState() {
        createBullet();
        useHp();
    }

    private void setBrokenState() {
        if (miniState == BROKEN_STATE) return;
        miniState = BROKEN_STATE;
        currentIdleKey = BROKEN_IDLE_KEY;
        // Tints the weapon red through the shared Coloring.
        ragdoll.getActor().setEffect(coloring.color(Color.RED));
    }

    private void setNormalState() {
        if (miniState == NORMAL_STATE) return;
        miniState = NORMAL_STATE;
        currentIdleKey = "idle";
        ragdoll.getActor().setEffect(null);
        // Restores the hero's normal shot delay after a slowdown.
        shootDelayTimer.setMaxTimerValue(hero.getShotDelay());
    }

    private void setSlowdownState() {
        if (miniState == SLOWDOWN_STATE) return;
        miniState = SLOWDOWN_STATE;
        currentIdleKey = SLOWDOWN_IDLE_KEY;
        // Darkened orange tint marks the slowdown state.
        ragdoll.getActor().setEffect(coloring.color(DarkColors.scl(Color.ORANGE, SLOWDOWN_COLOR_EFFECT_SCALE)));
        shootDelayTimer.setMaxTimerValue(hero.getShotDelay() * SLOWDOWN_SHOOT_DELAY_SCALE);
    }

    private void useHp() {
        // Costs 5 hp through rageDamage, only while hero.hasHp(BROKEN_HP_LIMIT) holds.
        if (hero.hasHp(BROKEN_HP_LIMIT)) simpleHeroBehavior.rageDamage(Damage.CRITICAL.setValue(NEED_HP));
    }

    private void useMp() {
        // Without enough mp there is neither an mp cost nor a recoil push.
        if (hero.hasMp(NEED_MP)) {
            hero.changeMp(-NEED_MP);
            // shootDir normalized and scaled by -20 gives a recoil of length 20 opposite the aim.
            pushForce.set(shootDir).nor().scl(PUSH_POWER);
            simpleHeroBehavior.movingJumping.push(pushForce);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        simpleHeroBehavior = go.getBehavior(SimpleHeroBehavior.class);
        // miniState starts at NORMAL_STATE, so on the first attach this returns at its guard.
        setNormalState();
        coloring = Coloring.get(Color.WHITE);
    }


    @Override
    public void onDetach() {
        // Clears the tint and restores the normal delay before the Coloring is freed.
        setNormalState();
        coloring.free();
        super.onDetach();
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        // Runs after the base update every frame, so a change in hp switches the state before the
        // next shot.
        checkState();
    }

    @Override
    protected void setIdleAnimation() {
        // Uses the key chosen by the last state transition.
        gun.playAnimation(currentIdleKey, loopIdle);
    }

    @Override
    public void shoot() {
        switch (miniState) {
            case NORMAL_STATE:
                onNormalState();
                break;
            case SLOWDOWN_STATE:
                onSlowdownState();
                break;
            case BROKEN_STATE:
                onBrokenState();
                break;
        }
    }
}
