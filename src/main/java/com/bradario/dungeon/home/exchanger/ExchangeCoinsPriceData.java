/*
 * Holds one coin tier: the texture shown, the hash cost and the number of coins given.
 */
package com.bradario.dungeon.home.exchanger;

public class ExchangeCoinsPriceData {
    public String textureId;
    public int hashPrice;
    public int coinGive;

    public ExchangeCoinsPriceData(String textureId, int hashPrice, int coinGive) {
        this.textureId = textureId;
        this.hashPrice = hashPrice;
        this.coinGive = coinGive;
    }
}
