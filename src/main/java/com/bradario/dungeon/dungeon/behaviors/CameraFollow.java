/*
 * Makes the game stage's orthographic camera follow the hero. Each update eases the camera toward
 * the hero's position, clamped inside the dungeon border, and eases zoom toward the target set by
 * zoomTo. It also applies a fading random shake started by shake. A background actor named "back"
 * is moved and scaled each frame to cover the zoomed view. onStart has to run before the getters,
 * which read the cached camera. onStart also stores the static instance and finds the hero and the
 * background.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkStage;

import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class CameraFollow extends Behavior {
    /**
     * These are lerp factors per update: each frame the camera closes 10% of the remaining
     * horizontal gap and 2.5% of the vertical gap.
     */
    static final float CAMERA_LERP_X = 0.1f;
    static final float CAMERA_LERP_Y = 0.025f;
    float halfW = DarkStage.halfW;
    private Vector3 tmp0 = new Vector3();

    private GameObject hero;
    private Actor back;
    private OrthographicCamera camera;
    private float cameraLimitBY;

    public static final float SHAKE_DURATION = 2f;
    public static final float SHAKE_INTENSITY = 10f;
    private float shakeElapsed = 0f;
    private float shakeDuration = 0f;
    private float shakeIntensity = 0f;

    private float leftX;
    private float rightX;
    float cameraLimitLX;
    float cameraLimitRX;

    private boolean inCameraZoom = false;
    private float newCameraZoom = 1f;
    private float cameraZoomSpeed = 0f;

    private static CameraFollow instance;

    private boolean useWidthForBack = true;

    public CameraFollow(float startX, float endX) {
        this.leftX = startX;
        this.rightX = endX;
        // These are only the starting limits, used for the initial position in onStart; onUpdate
        // recomputes them from the zoomed width.
        cameraLimitLX = leftX + halfW + 10f;
        cameraLimitRX = rightX - halfW;
    }

    private float clamZoom(float value) {
        // Zoom ranges from 1 up to the dungeon width divided by the viewport width. For example, a
        // 3840-wide dungeon with a 1920-wide viewport allows zoom from 1 to 2.
        return MathUtils.clamp(value, 1f, DungeonBuilder.getWidth() / camera.viewportWidth);
    }

    private float getCameraHeigthWithZoom() {
        return camera.viewportHeight * camera.zoom;
    }

    private float getCameraWidthWithZoom() {
        return camera.viewportWidth * camera.zoom;
    }

    public static CameraFollow getInstance() {
        return instance;
    }

    public boolean ContainsX(Vector2 p) {
        return p.x >= getLeftViewX() && p.x <= getRightViewX();
    }

    public float getLeftViewX() {
        // This uses the unzoomed viewport width, whereas getTopPointY includes the zoom.
        return camera.position.x - camera.viewportWidth / 2;
    }

    public float getRightViewX() {
        return camera.position.x + camera.viewportWidth / 2;
    }

    public float getTopPointY() {
        return camera.position.y + getCameraHeigthWithZoom() / 2;
    }


    public float getZoom() {
        return camera.zoom;
    }

    @Override
    public void onStart() {
        instance = this;

        hero = GameObject.find(GONames.HERO);

        back = Engine.instance.gameStage.getRoot().findActor("back");

        camera = (OrthographicCamera) Engine.instance.gameStage.getCamera();
        camera.zoom = clamZoom(1f);
        camera.position.x = MathUtils.clamp(hero.position.x, cameraLimitLX, cameraLimitRX);
        camera.position.y = DarkStage.halfH;

        // Compares aspect ratios. If the screen is relatively wider than the background, scaling
        // to the view width covers it; otherwise scaling to the height does.
        useWidthForBack = (DarkStage.w / DarkStage.h)
                >= (back.getWidth() / back.getHeight());
    }

    @Override
    public void onUpdate(float delta) {
        camera.zoom = MathUtils.lerp(camera.zoom, newCameraZoom, cameraZoomSpeed);

        // While zoom is still changing, the position lerps below use factor 1, so the camera snaps
        // to its target instead of lagging behind.
        inCameraZoom = !MathUtils.isEqual(camera.zoom, newCameraZoom);

        //limit y
        Rectangle mapRect = DungeonBuilder.borderRect;
        float minY = mapRect.y;
        float maxY = mapRect.y + mapRect.height;
        // The lowest camera centre is half the zoomed view height above the bottom of the border,
        // kept within the border's vertical range.
        cameraLimitBY = MathUtils.clamp(minY + getCameraHeigthWithZoom() / 2f, minY, maxY);

        //limit x
        cameraLimitLX = leftX + Math.min(getCameraWidthWithZoom() / 2f, DungeonBuilder.getWidth() / 2f);
        cameraLimitRX = rightX - Math.min(getCameraWidthWithZoom() / 2f, DungeonBuilder.getWidth() / 2f);
        if (hero != null) {

            tmp0.set(
                    MathUtils.clamp(hero.position.x, cameraLimitLX, cameraLimitRX),
                    MathUtils.clamp(hero.position.y, cameraLimitBY, maxY), 0f);

            camera.position.x = MathUtils.lerp(camera.position.x, tmp0.x, inCameraZoom ? 1f : CAMERA_LERP_X);
            camera.position.y = MathUtils.lerp(camera.position.y, tmp0.y, !inCameraZoom ? CAMERA_LERP_Y : 1f);

            // Lerping toward 0 by 0.025 places the background at 97.5% of its camera-centred
            // coordinate. For example, a centred x of 1000 becomes 975.
            back.setPosition(MathUtils.lerp(camera.position.x - back.getWidth() / 2 * back.getScaleX(),
                    0, CAMERA_LERP_Y), MathUtils.lerp(camera.position.y - back.getHeight() / 2 * back.getScaleY()
                    , 0, CAMERA_LERP_Y));

            if (useWidthForBack) {
                // Adding 0.1 to the scale oversizes the background by a tenth of its own size
                // beyond the view.
                back.setScale(getCameraWidthWithZoom() / back.getWidth() + 0.1f);
            } else {
                back.setScale(getCameraHeigthWithZoom() / back.getHeight() + 0.1f);
            }

            if (shakeElapsed < shakeDuration) {
                // Shake intensity fades linearly. Halfway through a shake of intensity 10, the
                // offsets range over ±2.5.
                float curShakeIntensity = shakeIntensity * ((shakeDuration - shakeElapsed) / shakeDuration);
                float offsetX = (MathUtils.random() - 0.5f) * curShakeIntensity;
                float offsetY = (MathUtils.random() - 0.5f) * curShakeIntensity;
                back.moveBy(-offsetX, -offsetY);
                // The camera moves half as far as the background, in the same direction.
                camera.translate(-offsetX / 2f, -offsetY / 2f);
                shakeElapsed += delta;
            }

            camera.update();
        }
    }

    public void shake(float intensity, float millis) {
        shakeElapsed = 0;
        shakeIntensity = intensity;
        // The duration arrives in milliseconds and is stored in seconds, so it can be compared
        // against the accumulated delta.
        shakeDuration = millis / 1000f;
    }

    public void zoomTo(float zoom, float speed) {
        // Speed is the zoom lerp factor per update; a speed of 1 applies the new zoom at once.
        cameraZoomSpeed = speed;
        newCameraZoom = clamZoom(zoom);
    }

    public void shake() {
        shake(SHAKE_INTENSITY, SHAKE_DURATION);
    }
}
