/*
 * Where a reward day stands relative to the number of claimed rewards.
 */
package com.bradario.dungeon.r.dailyreward;

public enum DayState {
    OPENED,
    COMPLETED,
    SOON
}
