/*
 * Configures the wooden chest with qualities 1 and 2 weighted 90 and 10, a cost of 50 hashes and
 * its own timer, and replaces the reward table. Each roll reads a flag from GameData. When the
 * flag is set, it is cleared and a fixed set of a_bone and a_spinner is built, plus the extra item
 * as_teleport. Otherwise random items are drawn the same way ChestCard draws them.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.cache.CooldownManager;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.core.rewards.RewardGenerator;

public class WoodenChest extends ChestCard {

    private static OrderedMap<Integer, Float> weights = new OrderedMap<>();

    static {
        weights.put(1, 90f);
        weights.put(2, 10f);
    }

    public WoodenChest() {
        super(weights, 50, "common_chest", "common_key", "wooden_chest", 1, 2);
        timer.setKey("wooden_chest_timer");
        timer.setScale(5);
        CooldownManager.register(timer, adCallback);
    }

    private WeaponModel buildRewards() {
        RewardGenerator.Builder builder = RewardGenerator.builder();
        builder.randomItems();
        builder.qualities(weights);
        return builder.build();
    }

    /**
     * The fixed set still takes its qualities from the same 90/10 weights.
     */
    private WeaponModel buildTeleportRewards() {
        RewardGenerator.Builder builder = RewardGenerator.builder();
        builder.fixedItems("a_bone", "a_spinner");
        builder.qualities(weights);
        builder.extraItem("as_teleport");
        return builder.build();
    }

    /**
     * Reads and clears the flag in one step, so each setting of the flag yields the fixed set only
     * once.
     */
    private boolean useSpecialKey() {
        GameData g = GameData.getInstance();
        boolean result = g.isAutoRaise();
        if (result) g.resetAutoRaise();
        return result;
    }

    @Override
    public WeaponModel buildRewardTable() {
        if (useSpecialKey()) return buildTeleportRewards();
        else return buildRewards();
    }

    @Override
    protected String getChestName() {
        return "wood_chest";
    }
}
