package com.bradario.dungeon.battle.wave;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.battle.DungeonBuilder;

public class ParticleSpawner {

    public ParticleSpawner(DungeonData dungeonData) {

    }

    public void spawnParticles(Vector2 origin, int number) {
        // Always emits 10 bursts of at least one particle each. 25 gives 2 per burst, 20 in all,
        // and 3 gives 1 per burst, 10 in all.
        int perBlock = Math.max(number / 10, 1);
        for (int i = 0; i < 10; i++) {
            DungeonBuilder.emitParticles(origin, perBlock);
        }
    }

    public void spawnNone(Vector2 origin) {

    }
}
