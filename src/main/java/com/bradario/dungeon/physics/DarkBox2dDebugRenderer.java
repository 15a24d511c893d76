package com.bradario.dungeon.physics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Box2D debug renderer that draws a world kept in metres over a camera in world units (pixels).
 */
public class DarkBox2dDebugRenderer extends Box2DDebugRenderer {
    private final Matrix4 scaledMatrix = new Matrix4();

    public DarkBox2dDebugRenderer(boolean drawBodies, boolean drawJoints, boolean drawAABBs,
                                  boolean drawInactiveBodies, boolean drawVelocities, boolean drawContacts) {
        super(drawBodies, drawJoints, drawAABBs, drawInactiveBodies, drawVelocities, drawContacts);
    }

    /**
     * @param projMatrix projection of the camera, in world units
     * @param boxToWorld how many world units make one Box2D metre
     */
    public void render(Matrix4 projMatrix, float boxToWorld, World world) {
        scaledMatrix.set(projMatrix).scale(boxToWorld, boxToWorld, 1f);
        render(world, scaledMatrix);
    }
}
