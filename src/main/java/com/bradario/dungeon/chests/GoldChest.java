/*
 * Configures the gold chest: qualities 2 to 4 with weights 90, 7 and 3 summing to 100, a cost of
 * 300 hashes, and its own timer key and scale registered with CooldownManager.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.cache.CooldownManager;

public class GoldChest extends ChestCard {

    private static OrderedMap<Integer, Float> weights = new OrderedMap<>();

    static {
        weights.put(2, 90f);
        weights.put(3, 7f);
        weights.put(4, 3f);
    }

    public GoldChest() {
        super(weights, 300, "elite_chest", "rare_key", "gold_chest", 2, 4);
        timer.setKey("gold_chest_timer");
        timer.setScale(90);
        CooldownManager.register(timer, adCallback);
    }

    @Override
    protected String getChestName() {
        return "gold_chest";
    }
}
