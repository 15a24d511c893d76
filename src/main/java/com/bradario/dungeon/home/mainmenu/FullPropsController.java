/*
 * Fills a PropsFullWindow with one row per hero stat, each row pairing the translated stat name
 * with its translated description, and then shows the window. init must supply the window before
 * show is called. Each call clears the old rows and adds the whole list again, so calling show
 * more than once does not stack duplicate rows.
 */
package com.bradario.dungeon.home.mainmenu;

import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.home.heroes.windows.PropsFullWindow;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.translation.Tr;

public class FullPropsController {

    private PropsFullWindow propsFullWindow;

    public void init(PropsFullWindow propsFullWindow) {
        this.propsFullWindow = propsFullWindow;
    }

    public void show() {
        propsFullWindow.clearElements();
        // Rows appear in the order of these calls, so reordering the lines reorders the window;
        // fifteen rows are always added.
        propsFullWindow.addOneStatElement(Tr.get(EStats.LEVEL), Tr.get("about_level"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.HP), Tr.get("about_hp"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.MP), Tr.get("about_mp"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.DEFENSE), Tr.get("about_defense"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.DAMAGE), Tr.get("about_damage"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.MOVE_SPEED), Tr.get("about_move_speed"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.JUMP), Tr.get("about_jump"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.RELOAD_DELAY), Tr.get("about_reload_delay"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.AMMO), Tr.get("about_ammo"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.DODGE), Tr.get("about_dodge"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.HEADSHOT_DAMAGE), Tr.get("about_headshot_damage"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.CRIT_CHANCE), Tr.get("about_crit_chance"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.CRIT_DAMAGE), Tr.get("about_crit_damage"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.COOLDOWN), Tr.get("about_cooldown"));
        propsFullWindow.addOneStatElement(Tr.get(EStats.XP), Tr.get("about_xp"));

        // The DPS and accuracy rows are added only when Engine.isAdmin is set, giving seventeen
        // rows instead of fifteen, with these two last.
        if (Engine.isAdmin) {
            propsFullWindow.addOneStatElement(Tr.get(EStats.DPS), Tr.get("about_dps"));
            propsFullWindow.addOneStatElement(Tr.get(EStats.ACCURACY), Tr.get("about_accuracy"));
        }
        // Shown only after every row is added, so the window opens with the complete list.
        propsFullWindow.show();
    }


}
