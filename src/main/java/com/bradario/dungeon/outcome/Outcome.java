/*
 * Result of an action: success or failure.
 */
package com.bradario.dungeon.outcome;

public enum Outcome {
    SUCCESS,
    FAIL
}
