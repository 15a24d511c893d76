/*
 * Handles a thrown ball from the Makarona boss that damages the hero once on contact and fades
 * away after it hits the ground. onAttach builds its dynamic circle body. Contacts only set flags,
 * and the hero damage, taken from the boss behavior passed to set, is applied on the next
 * onUpdate. The first ground or border contact plays a punch sound, shakes the camera and starts a
 * fade that ends by disabling the body and removing the object. onResetAfterPool restores the
 * flags, colour and body for reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.test.AssetPath;

public class FrikadelkaBehavior extends Behavior {
    private static final float REMOVE_FADE_OUT_TIME = 2.f;
    private ImageBehavior imageBehavior;
    private BodyBehavior bodyBehavior;

    /**
     * isHit and onGround make each kind of contact count only once per life from the pool.
     */
    private boolean isHit = false;
    private boolean attackHero = false;
    private boolean onGround = false;
    private GameObject senderGo;
    private MakaronaBossBehavior makaronaBossBehavior;

    private float cameraShakeDuration;
    private float cameraShakeIntensity;

    public FrikadelkaBehavior(float cameraShakeIntensity, float cameraShakeDuration) {
        this.cameraShakeDuration = cameraShakeDuration;
        this.cameraShakeIntensity = cameraShakeIntensity;
    }

    @Override
    public void onAttach() {
        // The circle's radius is half the object's width. The ImageBehavior must already be on the
        // object, since it is only looked up here.
        Body body = BodyFactory.create()
                .Type(BodyDef.BodyType.DynamicBody)
                .Circle(go.size.x / 2)
                .Mat(1, 1, 0.3f)
                .Category((short) 1024)
                .Mask((short) 14)
                .FixedRotation(false).build();
        bodyBehavior = go.addBehavior(new BodyBehavior(body, false));
        imageBehavior = go.getBehavior(ImageBehavior.class);
    }

    @Override
    public void onContactBegin(GameObject impactGo, Object impactPoint) {


        // Only the first hero contact is recorded; the damage waits for onUpdate, outside the
        // contact callback.
        if (impactGo.name.contains(GONames.HERO) && !isHit) {
            senderGo = impactGo;
            attackHero = true;
            isHit = true;
        }
        if (groundContact(impactGo) && !onGround) {
            onGround = true;
            imageBehavior.getActor().addAction(removeAction());
            SoundManager.ins().playSound(AssetPath.PUNCH);
            CameraFollow.getInstance().shake(cameraShakeIntensity, cameraShakeDuration);


        }
    }

    private boolean groundContact(GameObject impactGo) {
        return impactGo.name.contains(GONames.BORDER) || impactGo.name.contains(GONames.GROUND);
    }

    private Action removeAction() {
        // Fades for 2 s, then runs the removal.
        return Actions.sequence(Actions.fadeOut(REMOVE_FADE_OUT_TIME), Actions.run(removeRunnable()));
    }

    private Runnable removeRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The body is switched off before the object is removed.
                bodyBehavior.setActive(false);
                go.remove();
            }
        };
    }

    @Override
    public void onResetAfterPool() {
        isHit = false;
        attackHero = false;
        imageBehavior.getActor().clearActions();
        // White restores full alpha after the fade-out.
        imageBehavior.getActor().setColor(Color.WHITE);
        bodyBehavior.setActive(true);
        onGround = false;

    }


    @Override
    public void onUpdate(float delta) {
        if (attackHero) {
            attackHero();
            attackHero = false;
        }
    }

    private void attackHero() {
        // Needs set to have been called with the boss, which supplies the damage.
        senderGo.getBehavior(SimpleHeroBehavior.class).damage(makaronaBossBehavior.getFrikaDamage());
        SoundManager.ins().playSound(AssetPath.PUNCH);
    }

    public void set(MakaronaBossBehavior makaronaBossBehavior) {
        this.makaronaBossBehavior = makaronaBossBehavior;
    }
}
