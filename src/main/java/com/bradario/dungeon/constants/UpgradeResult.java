/*
 * Declares exactly two outcome constants, SUCCESS and FAIL.
 */
package com.bradario.dungeon.constants;

public enum UpgradeResult {
    SUCCESS, FAIL
}
