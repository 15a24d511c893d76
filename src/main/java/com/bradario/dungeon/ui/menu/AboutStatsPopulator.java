/*
 * Fills a StatsWindow with one row per hero stat, then shows the window. Each row pairs the
 * translated stat name with a translated description. setWindow must be called before populate, or
 * populate has no window to write into. Two extra rows are added only when Config.DEBUG is set.
 */
package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.StatsWindow;

public class AboutStatsPopulator {
    private StatsWindow window;

    public AboutStatsPopulator() {
    }

    public void setWindow(StatsWindow window) {
        this.window = window;
    }


    public void populate() {
        // Clearing first means repeated calls rebuild the list instead of adding a second copy of
        // every row.
        window.clearRows();
        // Rows appear in the order of these calls. Fifteen are always added, so a normal build
        // shows 15 rows and a debug build shows 17.
        window.addRow(Translator.translate(StatNames.LEVEL), Translator.translate("about_level"));
        window.addRow(Translator.translate(StatNames.HP), Translator.translate("about_hp"));
        window.addRow(Translator.translate(StatNames.MP), Translator.translate("about_mp"));
        window.addRow(Translator.translate(StatNames.DEFENSE), Translator.translate("about_defense"));
        window.addRow(Translator.translate(StatNames.DAMAGE), Translator.translate("about_damage"));
        window.addRow(Translator.translate(StatNames.MOVE_SPEED), Translator.translate("about_move_speed"));
        window.addRow(Translator.translate(StatNames.JUMP), Translator.translate("about_jump"));
        window.addRow(Translator.translate(StatNames.RELOAD_DELAY), Translator.translate("about_reload_delay"));
        window.addRow(Translator.translate(StatNames.AMMO), Translator.translate("about_ammo"));
        window.addRow(Translator.translate(StatNames.DODGE), Translator.translate("about_dodge"));
        window.addRow(Translator.translate(StatNames.HEADSHOT_DAMAGE), Translator.translate("about_headshot_damage"));
        window.addRow(Translator.translate(StatNames.CRIT_CHANCE), Translator.translate("about_crit_chance"));
        window.addRow(Translator.translate(StatNames.CRIT_DAMAGE), Translator.translate("about_crit_damage"));
        window.addRow(Translator.translate(StatNames.COOLDOWN), Translator.translate("about_cooldown"));
        window.addRow(Translator.translate(StatNames.XP), Translator.translate("about_xp"));
        // The DPS and accuracy rows are listed only in debug builds.
        if (Config.DEBUG) {
            window.addRow(Translator.translate(StatNames.DPS), Translator.translate("about_dps"));
            window.addRow(Translator.translate(StatNames.ACCURACY), Translator.translate("about_accuracy"));
        }
        // The window is shown only after every row has been added.
        window.show2();
    }
}
