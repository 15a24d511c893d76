/*
 * Display state of one reward slot: earlier days COMPLETED, current OPENED, later SOON.
 */
package com.bradario.dungeon.test.dailyreward;

public enum  DailyRewardState {
    OPENED,COMPLETED,SOON
}
