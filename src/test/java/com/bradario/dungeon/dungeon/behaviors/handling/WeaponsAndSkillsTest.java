/*
 * Starts a fight the way a player does: the map button, the hell_bonus0 point, then its battle
 * button. The hero carries two weapons and an amulet with the grenade skill. One test then checks
 * the reload, weapon swap and skill buttons in order. It relies on the hero shooting monsters by
 * himself to spend ammo. weapon() looks up the hero's WeaponBehavior on every call, so a swap
 * shows up as a different object.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.ActiveSkillsView;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.map.PointView;
import com.bradario.dungeon.test.map.PointWindow;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;

import org.junit.BeforeClass;
import org.junit.Test;

/** In a fight started from a map point: reload and weapon swap buttons, the grenade skill button. */
public class WeaponsAndSkillsTest {

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(manager -> {
            manager.equipItem(Equipment.WEAPON, ThingGenerator.create().Id("w_noobgun").Grade(1).build());
            // The second weapon slot is what the swap button trades with the first.
            manager.equipItem(Equipment.SECOND_WEAPON, ThingGenerator.create().Id("w_autopistol").Grade(1).build());
            // The amulet is the only source of an active skill here, so it fills the first skill
            // view.
            manager.equipItem(Equipment.AMULET, ThingGenerator.create().Id("a_bone").Grade(1).ActiveSkill("as_grenade").build());
        });
        // Up to ten seconds of frames for the opening prompt.
        for (int i = 0; i < 50 && GameWindow.findText("take") == null; i++) GameWindow.frames(0.2f);
        GameWindow.click(GameWindow.findText("take"));
        GameWindow.click(GameWindow.findText("ok"));
        // the map portal, the point, its battle button
        GameWindow.click(GameWindow.call(() -> MainMenuController.ins().menuWorld.mapButton));
        GameWindow.frames(1);
        PointView point = GameWindow.call(() -> (PointView) MainMenuController.ins().mapController.window.mapActor.findActor("hell_bonus0"));
        GameWindow.click(point);
        PointWindow window = GameWindow.call(() -> MainMenuController.ins().mapController.getPointWindow(point));
        GameWindow.click(window.battleButton);
        // Waits until the hero object carries a WeaponBehavior, since the test reads it at once.
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen && weapon() != null, 60);
    }

    @Test
    public void reloadThenSwapWeaponThenThrowGrenade() throws Exception {
        // The count reflects both weapon slots filled in the setup.
        assertTrue(GameWindow.call(() -> GameManager.getInstance().getHeroWeaponsCount()) == 2);
        // the hero shoots at the monsters by himself until a few rounds are spent
        GameWindow.waitFor(() -> weapon().ammo() <= weapon().maxAmmo() - 3 && !weapon().isReload(), 40);
        GameWindow.screenshot("weapons_1_shooting");
        GameWindow.click(GameWindow.call(() -> DungeonUILayer.instance.reloadBtn));
        // The reload is under way immediately after the click, with no frame in between.
        assertTrue(GameWindow.call(() -> weapon().isReload()));
        // refilled: at most the one shot fired since the reload ended is missing
        GameWindow.waitFor(() -> !weapon().isReload(), 10);
        // With, say, a magazine of 10, at least 9 rounds must be there. The hero keeps firing, so
        // one shot may already be gone.
        assertTrue(GameWindow.call(() -> weapon().ammo()) >= GameWindow.call(() -> weapon().maxAmmo()) - 1);

        WeaponBehavior first = GameWindow.call(WeaponsAndSkillsTest::weapon);
        assertEquals("w_noobgun", GameWindow.call(() -> first.thingModel.getId()));
        GameWindow.click(GameWindow.call(() -> DungeonUILayer.instance.switchWeaponButton));
        GameWindow.screenshot("weapons_2_swapped");
        // The swap puts a different behavior object on the hero rather than changing the model of
        // the old one.
        assertNotSame(first, GameWindow.call(WeaponsAndSkillsTest::weapon));
        assertEquals("w_autopistol", GameWindow.call(() -> weapon().thingModel.getId()));
        // The swap is also stored on the hero's equipment: the two slots trade their items.
        assertEquals("w_autopistol", GameWindow.call(() -> GameManager.getInstance().getHero().getThing(Equipment.WEAPON).getId()));
        assertEquals("w_noobgun", GameWindow.call(() -> GameManager.getInstance().getHero().getThing(Equipment.SECOND_WEAPON).getId()));

        // the skill button throws a grenade and spends mana; at once again it is cooling down: nothing happens
        ActiveSkillsView.SkillView button = GameWindow.call(() -> DungeonUILayer.instance.activeSkillsView.skillViews.first());
        float mp = GameWindow.call(() -> GameManager.getInstance().getHero().getCurrentMp());
        GameWindow.click(button);
        // The grenade object exists right after the click, before any frame advances.
        GameObject grenade = GameWindow.call(() -> GameObject.find(GONames.GRENADE));
        assertNotNull(grenade);
        GameWindow.screenshot("weapons_3_grenade");
        float afterThrow = GameWindow.call(() -> GameManager.getInstance().getHero().getCurrentMp());
        assertTrue(afterThrow < mp);
        GameWindow.click(button);
        // The check is at least, not equal, because mana may come back on its own; it must not
        // drop a second time.
        assertTrue(GameWindow.call(() -> GameManager.getInstance().getHero().getCurrentMp()) >= afterThrow);
    }

    /**
     * Null until the hero object exists.
     */
    static WeaponBehavior weapon() {
        GameObject hero = GameObject.find(GONames.HERO);
        return hero == null ? null : hero.getBehavior(WeaponBehavior.class);
    }
}
