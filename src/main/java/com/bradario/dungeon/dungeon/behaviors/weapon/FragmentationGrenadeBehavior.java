/*
 * A grenade that scatters fragments. It is configured from GrenadeParameters with the hero push
 * disabled, and any contact detonates it. In the frame it explodes, it spawns 5 to 10 fragments,
 * each carrying an equal share of damageValue and flying off at a random angle. The base explosion
 * then runs. init() reconfigures a pooled instance with new parameters.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GrenadeParameters;

import com.bradario.dungeon.common.DarkLimit;
import com.badlogic.gdx.math.MathUtils;

public class FragmentationGrenadeBehavior extends DamageGrenadeBehavior {
    /**
     * MathUtils.random with int bounds includes both ends, so 5 to 10 fragments inclusive.
     */
    private static final DarkLimit FRAGMENTS_RANGE = new DarkLimit(5, 10);
    private String fragmentTextureName;

    public FragmentationGrenadeBehavior(float pushForceScaleFactor, GrenadeParameters params) {
        super(params.cameraShakeIntensity, params.cameraShakeDuration, pushForceScaleFactor);
        fragmentTextureName = params.fragmentTextureName;
        EXPLOSION_PATH = AssetPath.FX + params.fxName;
        EXPLOSION_SOUND = params.fxSoundName;
        pushHero = false;
    }

    private void createAndLaunch(int f) {
        // f is the total fragment count. For example, damageValue 40 with 8 fragments gives each
        // fragment a damage of 5.
        GameObject fragmentGo = GOFactory.createGrenadeFragment(fragmentTextureName, damageValue / f, pushForceScaleFactor);
        BodyBehavior body = fragmentGo.getBehavior(BodyBehavior.class);

        float angle = MathUtils.random(0, 360);
        // (1, 1) scaled by 20 is a vector of length about 28.3. After the random rotation, every
        // fragment gets that same speed in a random direction. The body angle is set to match the
        // flight direction.
        tmp.set(1, 1);
        tmp.scl(20);
        tmp.rotate(angle);
        body.setWorldTransform(go.position.x, go.position.y, tmp.angle());
        body.setLinearVelocity(tmp);
    }

    private void createFragments() {
        int fragments = MathUtils.random(FRAGMENTS_RANGE.min, FRAGMENTS_RANGE.max);

        for (int i = 0; i < fragments; i++) {
            createAndLaunch(fragments);
        }
    }

    /**
     * Sets what the constructor sets, plus damage and kaboom size.
     */
    public void init(float pushForceScaleFactor, GrenadeParameters params) {
        this.pushForceScaleFactor = pushForceScaleFactor;
        cameraShakeDuration = params.cameraShakeDuration;
        cameraShakeIntensity = params.cameraShakeIntensity;
        fragmentTextureName = params.fragmentTextureName;
        damageValue = params.damageValue;
        setKaboomSize(params.kaboomSize);
        EXPLOSION_PATH = AssetPath.FX + params.fxName;
        EXPLOSION_SOUND = params.fxSoundName;

    }

    @Override
    public void onContactBegin(GameObject go, Object value) {
        // Any contact detonates, unlike the base class, which detonates only on monsters.
        executeKaboom();
    }

    @Override
    public void onResetAfterPool() {
        super.onResetAfterPool();
    }

    @Override
    public void onUpdate(float delta) {
        // Fragments are spawned before super.onUpdate runs the explosion and calls
        // setActive(false).
        if (launched) {
            createFragments();
        }
        super.onUpdate(delta);
    }
}
