/*
 * Builds the two prize sets for the roulette, each with ROW * ROW = 9 material cards to match the
 * 3x3 grid. The video set offers larger amounts than the free set.
 */
package com.bradario.dungeon.home.roulette;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.customcards.CardFabric;

public class RouletteModel {

    public static final int ROW = 3;

    /**
     * Step i adds three cards scaled by i + 1. For i = 2 these are 750 bitcoin, 6 hash and 1500
     * bitcoin.
     */
    public Array getFreeRewards() {
        Array rewards = new Array();
        for (int i = 0; i < ROW; i++) {
            rewards.add(CardFabric.MaterialCard("bitcoin", 250 * (i + 1)));
            rewards.add(CardFabric.MaterialCard("hash", 2 * (i + 1)));
            rewards.add(CardFabric.MaterialCard("bitcoin", 500 * (i + 1)));
        }
        return rewards;
    }

    public Array getVideoRewards() {
        Array rewards = new Array();
        for (int i = 0; i < ROW; i++) {
            rewards.add(CardFabric.MaterialCard("bitcoin", 2500 * (i + 1)));
            rewards.add(CardFabric.MaterialCard("hash", 5 * (i + 1)));
            rewards.add(CardFabric.MaterialCard("bitcoin", 4500 * (i + 1)));
        }
        //заменяем последний предмет ключом
        rewards.pop();
        rewards.add(CardFabric.ChestKeyCard("common_key", 1L));
        return rewards;
    }

}
