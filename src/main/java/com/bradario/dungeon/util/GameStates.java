/*
 * Integer codes for the idle, running and paused states: 0, 1 and 2.
 */
package com.bradario.dungeon.util;

public final class GameStates {
    public static int stateIdle, stateRunning = stateIdle + 1, statePaused = stateIdle + 2;
}
