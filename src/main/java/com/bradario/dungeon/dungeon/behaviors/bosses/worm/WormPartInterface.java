package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.GameObject;

/**
 * One piece of the worm (head, body part or tail): its path segment and the objects that show it.
 */
public interface WormPartInterface {
    BodyBehavior getBody();

    GameObject getGameObject();

    RagdollBehavior getRagdoll();

    WormSegment getSegment();
}
