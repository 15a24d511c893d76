/*
 * Empty type handed to GameServices.handlePurchase when an ad completes.
 */
package com.bradario.dungeon.gifts;

public class Task {
}
