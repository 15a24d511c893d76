package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

/**
 * Launches kryo grenades the way GrenadeLauncherBehavior launches damage grenades. The blast deals
 * no damage; it freezes the monsters in it for FREEZE_DURATION seconds (see KryoGrenadeBehavior).
 */
public class KryogunBehavior extends GrenadeLauncherBehavior {
    private static String GRENADE_TEXTURE_NAME = "kryogrenade_skill_game";
    private static float KABOOM_SIZE = 350f;
    private static float FREEZE_DURATION = 3f;

    public KryogunBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    @Override
    protected GameObject createGrenade() {
        return GOFactory.createKryoGrenade(GRENADE_TEXTURE_NAME,
                KABOOM_SIZE, cameraShakeIntensity, cameraShakeDuration, FREEZE_DURATION);
    }
}
