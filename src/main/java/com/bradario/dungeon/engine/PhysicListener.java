/*
 * Forwards Box2D contact begin and end events to the two GameObjects stored as the bodies' user
 * data. Each object is notified with the other as partner and the Contact as data. The bodies and
 * objects are cached in fields, so each callback re-parses the contact before dispatching.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.bradario.dungeon.physics.ContactListenerAdapter;

public class PhysicListener extends ContactListenerAdapter {
    private Body bodyA;
    private Body bodyB;
    private GameObject objA, objB;

    @Override
    public void beginContact(Contact contact) {
        parseObjects(contact);
        objA.onContactBegin(objB, contact);
        objB.onContactBegin(objA, contact);
    }

    @Override
    public void endContact(Contact contact) {
        parseObjects(contact);
        objA.onContactEnd(objB, contact);
        objB.onContactEnd(objA, contact);
    }

    public void parseObjects(Contact contact) {
        bodyA = contact.getFixtureA().getBody();
        bodyB = contact.getFixtureB().getBody();

        // The casts require each body to carry its GameObject as user data.
        objA = (GameObject) bodyA.getUserData();
        objB = (GameObject) bodyB.getUserData();

    }
}
