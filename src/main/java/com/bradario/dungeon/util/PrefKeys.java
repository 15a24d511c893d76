package com.bradario.dungeon.util;

public final class PrefKeys {
    /**
     * The short strings are the actual keys. Changing one changes every lookup that uses that
     * field.
     */
    public static String nameKey = "name", valueKey = "val", upgradeKey = "up", upgradeLevelKey = "uplv",
            hiddenKey = "hidden", upgradePerLevelKey = "upgradePerLevel", typeKey = "type";
}
