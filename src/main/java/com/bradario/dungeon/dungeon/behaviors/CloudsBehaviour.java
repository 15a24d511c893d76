/*
 * Places 5 to 7 cloud images, taken from CloudsData, across the dungeon width. Each update drifts
 * every cloud left and wraps any cloud that passes the dungeon's left edge back to the right. The
 * images go into holder, which callers get through getHolder. onStart builds the clouds and reads
 * CameraFollow's instance for the top of the view, so CameraFollow must have started first.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.CloudsData;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;

import com.badlogic.gdx.math.MathUtils;

public class CloudsBehaviour extends Behavior {
    private DarkGroup holder = new DarkGroup();
    private CloudsFactory clouds;
    private float MIN_RIGHT_X = 1950f;
    private float[] speedCloud;
    private static float SPEED_MAX = 1;
    private static float SPEED_MIN = 0.5f;

    private CloudsData cloudsData;

    private Array getClouds() {
        return clouds.getAll();
    }

    public CloudsBehaviour(String dataPath) {
        init(dataPath);
    }

    private void move() {
        for (int i = 0; i < getClouds().size; i++) {
            DarkImage cloud = (DarkImage) getClouds().get(i);
            // Each cloud keeps its own speed, drawn once in onStart. The speed is applied per
            // update rather than per second, since delta is not used.
            cloud.moveBy(-speedCloud[i], 0);
        }
    }

    private void outOfDungeon() {
        for (DarkImage cloud : (Iterable<DarkImage>) getClouds()) {
            if (cloud.getX(Align.right) < DungeonBuilder.getLeftX()) {
                // A wrapped cloud re-enters with its left edge at rightX, which is never less than
                // 1950, and it keeps its height.
                cloud.setPosition(rightX(), cloud.getY(), Align.left);
            }
        }
    }

    public DarkGroup getHolder() {
        return holder;
    }

    public CloudsBehaviour init(String dataPath) {
        String[] parts = dataPath.split("_");

        // Only the part of dataPath before the first underscore is used; for example, "forest_2"
        // loads "forest_clouds".
        String dataName = parts[0];
        cloudsData = Database.get(CloudsData.class,
                dataName + "_" + "clouds");
        return this;
    }

    @Override
    public void onStart() {
        clouds = new CloudsFactory();

        // With no clouds, the behavior deactivates itself.
        setActive(clouds.getAll().size != 0);

        speedCloud = new float[getClouds().size];

        for (int i = 0; i < speedCloud.length; i++) {
            speedCloud[i] = MathUtils.random(SPEED_MIN, SPEED_MAX);
        }
    }

    @Override
    public void onUpdate(float delta) {
        move();
        outOfDungeon();
    }

    public float rightX() {
        return Math.max(DungeonBuilder.getRightX(), MIN_RIGHT_X);
    }

    private class CloudsFactory {
        private Array clouds = new Array();

        public CloudsFactory() {
            int cloudCount = MathUtils.random(5, 7);
            // Sets the row spacing. With 6 clouds and a halfH of 540, each cloud sits 540/7*0.5 ≈
            // 38.6 below the previous one, starting at the top of the camera view.
            float y = DarkStage.halfH / (cloudCount + 1) * 0.5f;
            float rightX = DungeonBuilder.getWidth();
            CameraFollow cameraFollow = CameraFollow.getInstance();
            for (int i = 0; i < cloudCount; i++) {

                // cloudsData.clouds must contain at least one texture name.
                int n = MathUtils.random(0, cloudsData.clouds.length - 1);
                DarkImage cloud = new DarkImage(cloudsData.clouds[n]);

                cloud.setPosition(MathUtils.random(DungeonBuilder.getLeftX(), rightX), cameraFollow.getTopPointY() - i * y, Align.center);

                clouds.add(cloud);
                holder.addActor(cloud);
            }
        }

        public Array getAll() {
            return clouds;
        }
    }
}
