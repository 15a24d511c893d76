/*
 * Zooms the shared CameraFollow camera to 2 when the behavior starts and back to 1 when it
 * finishes, passing the same speed of 0.025 to zoomTo both times.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.engine.Behavior;

public class BossCameraZoom extends Behavior {
    private static final float CAMERA_ZOOM_SPEED = 0.025f;
    private static final float CAMERA_ZOOM_FINISH = 1f;
    private static final float CAMERA_ZOOM_START = 2f;
    private CameraFollow cameraFollow;

    {
        cameraFollow = CameraFollow.getInstance();
    }

    @Override
    public void onFinish() {
        cameraFollow.zoomTo(CAMERA_ZOOM_FINISH, CAMERA_ZOOM_SPEED);
    }

    @Override
    public void onStart() {
        // Animate camera zoom out.
        cameraFollow.zoomTo(CAMERA_ZOOM_START, CAMERA_ZOOM_SPEED);
    }
}
