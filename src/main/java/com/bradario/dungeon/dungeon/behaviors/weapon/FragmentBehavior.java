/*
 * A grenade fragment with a dynamic circular physics body. onContactBegin only records a contact
 * with a monster or the ground. The next onUpdate handles it: the sprite is hidden, the body
 * deactivated, a live monster damaged or any other monster pushed, and the game object removed.
 * onResetAfterPool clears the contact state and restores visibility and the body for pooled reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.test.Damage;

import com.badlogic.gdx.math.Vector2;

public class FragmentBehavior extends Behavior {
    private static int MAX_PUSH_UP_POWER = 25;
    private static int MIN_PUSH_LEN = 15;
    private ImageBehavior imageBehavior;
    private BodyBehavior bodyBehavior;
    private float pushForceScaleFactor = 1f;
    private float damageValue = 1f;
    private Vector2 tmp = new Vector2();

    private boolean isContact = false;
    private GameObject contactGo = null;

    /**
     * A monster with live SimpleMonsterLogic takes damageValue. Otherwise it is pushed through its
     * MovingJumping with a vector of length 15. For example, a monster 30 units to the left gets
     * (-30, 25), scaled to about (-11.5, 9.6).
     */
    private void addDamage(GameObject go) {
        SimpleMonsterLogic monsterLogic = go.getBehavior(SimpleMonsterLogic.class);
        if (monsterLogic != null && !monsterLogic.isDie()) {
            monsterLogic.damage(Damage.COMMON.setValue(damageValue), null, pushForceScaleFactor, Damage.EXPLOSION);
        } else {
            tmp.set(go.position.x - this.go.position.x, MAX_PUSH_UP_POWER);
            tmp.setLength(MIN_PUSH_LEN);
            MovingJumping movingJumping = go.getBehavior(MovingJumping.class);
            movingJumping.push(tmp);
        }


    }

    public FragmentBehavior(float pushForceScaleFactor) {
        this.pushForceScaleFactor = pushForceScaleFactor;
    }


    /**
     * Runs from onUpdate, not from the contact callback. Only the last contact recorded before the
     * update is handled.
     */
    private void onContact(GameObject go) {
        imageBehavior.getActor().setVisible(false);
        bodyBehavior.setActive(false);
        if (go.name.equals(GONames.MONSTER)) {
            addDamage(go);
        }
        this.go.remove();
    }

    @Override
    public void onAttach() {
        imageBehavior = go.getBehavior(ImageBehavior.class);

        BodyDef.BodyType dynamicBody = BodyDef.BodyType.DynamicBody;
        // collision category and mask bits
        Body body = BodyFactory.create().Type(dynamicBody).Circle(go.size.x / 2).Mat(1, 1, 0.3f).Category((short) 64).
                Mask((short) 6157).FixedRotation(false).build();
        // The body is owned through a BodyBehavior, which onContact and onResetAfterPool switch
        // off and on.
        bodyBehavior = go.addBehavior(new BodyBehavior(body, false));
    }

    @Override
    public void onContactBegin(GameObject go, Object value) {
        // Contacts with anything other than monsters or the ground are ignored, and the fragment
        // keeps flying.
        if (go.name.equals(GONames.MONSTER) || go.name.equals(GONames.GROUND)) {
            contactGo = go;
            isContact = true;
        }
    }

    @Override
    public void onResetAfterPool() {
        // Clearing the flag keeps a contact recorded before pooling from being applied to the
        // reused fragment.
        isContact = false;
        imageBehavior.getActor().setVisible(true);
        bodyBehavior.setActive(true);
        setActive(true);
    }

    @Override
    public void onUpdate(float delta) {
        if (isContact) {
            onContact(contactGo);
            isContact = false;
        }
    }

    public void setDamage(float damageValue) {
        this.damageValue = damageValue;
    }
}
