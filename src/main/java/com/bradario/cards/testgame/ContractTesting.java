/*
 * Placeholder entry point whose test method does nothing when called.
 */
package com.bradario.cards.testgame;

public class ContractTesting {
    public static void test() {
    }
}
