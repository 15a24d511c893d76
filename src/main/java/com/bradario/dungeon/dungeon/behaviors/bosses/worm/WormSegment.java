/*
 * Position and curve-following state of one worm part, starting at (-100, -100).
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.badlogic.gdx.math.Vector2;

public class WormSegment {
    public Vector2 position = new Vector2(-100, -100);
    public BezierSegmentMovement movement = new BezierSegmentMovement();
}
