package com.bradario.dungeon.dungeon.model;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.dungeon.GOFactory;

public class HellDropSpawner {

    public HellDropSpawner(DungeonData dungeonData) {

    }

    public void spawnGoldMonsterCoins(Vector2 origin, int number) {
        // Always drops 10 coins of at least 1 each. 25 gives coins of 2, 20 in all,
        // and 3 gives coins of 1, 10 in all.
        int perBlock = Math.max(number / 10, 1);
        for (int i = 0; i < 10; i++) {
            GOFactory.createCoin(origin, perBlock);
        }
    }

    public void spawnMonsterDrop(Vector2 origin) {

    }
}
