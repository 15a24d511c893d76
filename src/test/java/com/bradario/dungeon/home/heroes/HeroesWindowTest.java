/*
 * Drives the heroes window, opened by tapping the hero avatar in the main menu. Setup starts the
 * menu with 20000 coins, 500 hashes and a gun equipped as weapon, then closes the daily reward.
 * Before each test, any leftover windows are hidden and the heroes window is reopened. The helpers
 * add items and reopen the window so the inventory table shows them, find the slot that holds a
 * given item, pick rows in the select list, and fire click handlers on buttons that are not on
 * screen. Items given by one test stay in the shared inventory for later tests. The tests that
 * drain coins add 20000 back at their end.
 */
package com.bradario.dungeon.home.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.heroes.windows.HeroesWindow;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.heroui.UpgradeThingWindow;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The heroes window (hero avatar in the menu): equip, the item window, hero upgrade, inventory sort and merge. */
public class HeroesWindowTest {
    /**
     * The game's GameManager, read once in setup; tests read and change coins, hashes, hero and
     * inventory through it.
     */
    private static GameManager manager;
    /**
     * The main menu controller, holding the item, select, reward and stats windows the tests click
     * through.
     */
    private static MainMenuController menu;
    /**
     * The heroes window itself, read from the menu's heroes controller once in setup.
     */
    private static HeroesWindow heroes;

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(m -> {
            m.addCoinsWithLimit(20000);
            m.getInventoryModel().addHashes(500);
            // Puts a weapon into the hero's weapon slot before the menu is shown.
            m.equipItem("weapon", ThingGenerator.create().Id("w_noobgun").build());
        });
        GameWindow.frames(1);
        manager = GameWindow.call(GameManager::getInstance);
        menu = GameWindow.call(MainMenuController::ins);
        heroes = menu.heroesController.heroesWindow;
        // Closes the daily reward view, which otherwise covers the avatar that each test taps.
        GameWindow.click(menu.ui.dailyRewardView.close);
    }

    /** Each test starts from the menu with the heroes window freshly opened by a tap on the hero avatar. */
    @Before
    public void openHeroes() throws Exception {
        // whatever an earlier test left open is closed
        GameWindow.run(() -> {
            // Each hide runs on a window that may already be hidden. This lets a failed test leave
            // any of them open without breaking the next one.
            menu.itemActionController.hide();
            menu.selectItemController.hide();
            heroes.mergeWindow.hide();
            menu.rewardController.rewardWindow.hide();
            CommonUI.getInstance().exchangerController.hide();
        });
        // The heroes window is closed first when it is visible, so the avatar tap below opens it
        // fresh.
        if (GameWindow.call(heroes::isVisible)) GameWindow.click(heroes.close);
        GameWindow.click(menu.ui.heroesGroupForClick);
        assertTrue(GameWindow.call(heroes::isVisible));
    }

    /**
     * Builds the item and adds it to the inventory, then returns that same instance. Tests compare
     * it by identity, with assertSame and contains(item, true).
     */
    private static ThingModel give(String id, int grade) throws Exception {
        ThingModel item = GameWindow.call(() -> ThingGenerator.create().Id(id).Grade(grade).build());
        GameWindow.run(() -> manager.getInventoryModel().add(item));
        // reopen, as the player would, so the inventory table shows it
        GameWindow.click(heroes.close);
        GameWindow.click(menu.ui.heroesGroupForClick);
        return item;
    }

    private static String shownStat(String name) throws Exception {
        return GameWindow.call(() -> heroes.props.getStatElements().get(name).label.getText().toString());
    }

    /**
     * Joins every stat name with its label text into one string. Comparing whole strings detects a
     * change in any stat without naming it.
     */
    private static String shownStats() throws Exception {
        return GameWindow.call(() -> {
            StringBuilder text = new StringBuilder();
            for (String name : heroes.props.getStatElements().keys())
                text.append(name).append(heroes.props.getStatElements().get(name).label.getText()).append(' ');
            return text.toString();
        });
    }

    /** The item slots shown in the inventory table, in their order. */
    private static Array<Actor> inventorySlots() throws Exception {
        // Cell 1 of the inventory table holds the table of item slots. Its children are copied
        // into a new Array, so clicks made while iterating cannot change the list being walked.
        return GameWindow.call(() -> new Array<>(((Table) heroes.inventoryWindow.mainTable.getCells().get(1).getActor()).getChildren()));
    }

    /**
     * Clicks each slot in turn and checks whether the item window opened on this exact instance.
     * The window is hidden after every click, so the next slot opens it cleanly. If no slot shows
     * the item, an AssertionError is thrown.
     */
    private static Actor slotOf(ThingModel item) throws Exception {
        Array<Actor> slots = inventorySlots();
        for (Actor slot : slots) {
            GameWindow.click(slot);
            // The && reads the shown item only when the item window is visible.
            if (GameWindow.call(() -> itemWindow().isVisible() && shown() == item)) {
                GameWindow.run(menu.itemActionController::hide);
                return slot;
            }
            GameWindow.run(menu.itemActionController::hide);
        }
        throw new AssertionError("item not shown in the inventory");
    }

    private static UpgradeThingWindow itemWindow() {
        return menu.itemActionController.window;
    }

    /** The item the item window shows. */
    private static ThingModel shown() throws Exception {
        // itemRef is declared on ThingWindow, and getDeclaredField only finds fields declared by
        // the class it is called on, so the lookup is made there rather than on the window's own
        // class. setAccessible is needed because the field is not public.
        java.lang.reflect.Field field = com.bradario.dungeon.test.ui.ThingWindow.class.getDeclaredField("itemRef");
        field.setAccessible(true);
        return (ThingModel) field.get(itemWindow());
    }

    private static Actor selectable(int index) throws Exception {
        // Rows of the select list. The tests use index 0 for the take-off or empty row and index 1
        // for the first candidate item.
        return GameWindow.call(() -> (Actor) heroes.selectItemWindow.selectTable.getElements().get(index));
    }

    @Test
    public void equipFromSlotAndTakeOffChangesShownStats() throws Exception {
        ThingModel helmet = give("h_armyhelmet", 1);
        String before = shownStats();
        GameWindow.click(heroes.equip.slotMap.get("helmet"));
        GameWindow.screenshot("heroes_select_helmet");
        GameWindow.click(selectable(1)); // 0 is the take-off button
        // Confirms the choice in the accept dialog; after this the helmet is equipped.
        GameWindow.click(heroes.selectItemWindow.acceptItemWindow.second);
        assertSame(helmet, GameWindow.call(() -> manager.getHero().getThing("helmet")));
        // Equipping takes the helmet out of the inventory; true makes contains compare by
        // identity.
        assertFalse(GameWindow.call(() -> manager.getInventoryModel().getItems().contains(helmet, true)));
        assertFalse(before.equals(shownStats()));
        // The hp label shows the full hp value cut to an int.
        assertEquals(String.valueOf(GameWindow.call(() -> (int) manager.getHero().getStats().getFull("hp"))), shownStat("hp"));
        GameWindow.screenshot("heroes_helmet_equipped");

        // A filled slot opens the item window; "change" lists the helmets with the take-off button first.
        GameWindow.click(heroes.equip.slotMap.get("helmet"));
        assertSame(helmet, GameWindow.call(() -> shown()));
        // With an equipped item, the left button of the item window reads "change" rather than
        // sell or equip.
        assertEquals(Tr.get("change"), GameWindow.call(() -> itemWindow().sellBtn.getText()));
        GameWindow.click(itemWindow().sellBtn);
        // Row 0 takes the helmet off. The stats string then matches the one read before equipping,
        // word for word.
        GameWindow.click(selectable(0));
        assertNull(GameWindow.call(() -> manager.getHero().getThing("helmet")));
        assertTrue(GameWindow.call(() -> manager.getInventoryModel().getItems().contains(helmet, true)));
        assertEquals(before, shownStats());

        // The "?" on the stats panel opens the full stats description.
        GameWindow.click(heroes.props.fullPropButton);
        assertTrue(GameWindow.call(menu.ui.propsFullWindow::isVisible));
        assertNotNull(GameWindow.findText(Tr.get("about_hp")));
        GameWindow.click(menu.ui.propsFullWindow.close);
    }

    @Test
    public void itemWindowUpgradesForCoinsAndHashesThenEquips() throws Exception {
        // A grade 3 amulet, given so the item window shows one passive skill.
        ThingModel amulet = give("a_bone", 3);
        GameWindow.click(slotOf(amulet));
        // a grade 3 item has one passive skill, shown as a cell under the item
        assertEquals(1, (int) GameWindow.call(() -> itemWindow().passiveSkillView.getChildren().size));
        assertTrue(GameWindow.call(() -> itemWindow().passiveSkillView.getChild(0)) instanceof com.bradario.dungeon.test.heroui.ThingPassiveSkillCell);
        long coins = GameWindow.call(manager::getCoins), hashes = GameWindow.call(manager::getHashes);
        // Read before paying, since the asserts need the prices charged at the current upgrade
        // level.
        long price = GameWindow.call(amulet::getUpgradePrice), hashPrice = GameWindow.call(amulet::getUpgradeHashPrice);
        int level = GameWindow.call(amulet::getUpgradeLevel);
        // The first tap shows the price, the second pays and runs the upgrade bar.
        GameWindow.click(itemWindow().upgradeBtn);
        assertTrue(GameWindow.call(itemWindow().upgradePriceTable::isVisible));
        assertEquals(coins, (long) GameWindow.call(manager::getCoins));
        GameWindow.screenshot("item_upgrade_price");
        // The second tap pays coins and hashes together. The level rises only when the bar
        // finishes, so it is waited for below.
        GameWindow.click(itemWindow().upgradeBtn);
        assertEquals(coins - price, (long) GameWindow.call(manager::getCoins));
        assertEquals(hashes - hashPrice, (long) GameWindow.call(manager::getHashes));
        GameWindow.waitFor(() -> amulet.getUpgradeLevel() == level + 1, 10);
        GameWindow.frames(0.3f);
        GameWindow.screenshot("item_upgraded");

        // The left button equips it into its slot.
        assertEquals(Tr.get("equip"), GameWindow.call(() -> itemWindow().sellBtn.getText()));
        GameWindow.click(itemWindow().sellBtn);
        assertSame(amulet, GameWindow.call(() -> manager.getHero().getThing("amulet")));
        assertFalse(GameWindow.call(() -> itemWindow().isVisible()));
    }

    @Test
    public void upgradeWithTooFewCoinsFailsAndSaysSo() throws Exception {
        ThingModel boots = give("b_grind", 1);
        // Subtracts the current coin count, which leaves exactly 0 coins.
        GameWindow.run(() -> manager.subCoinsWithLimit(manager.getCoins()));
        GameWindow.click(slotOf(boots));
        GameWindow.click(itemWindow().upgradeBtn);
        GameWindow.click(itemWindow().upgradeBtn);
        GameWindow.frames(0.5f);
        GameWindow.screenshot("item_upgrade_no_coins");
        // The message is the translated "no_coins" followed by ". ", and it is matched in full.
        assertNotNull(GameWindow.findText(Tr.get("no_coins") + ". "));
        // A failed upgrade also opens the exchanger, so the player can get coins there.
        assertTrue(GameWindow.call(CommonUI.getInstance().exchangerController.window::isVisible));
        // The upgrade level stays at 1 and the coins stay at 0, so nothing was charged.
        assertEquals(1, (int) GameWindow.call(boots::getUpgradeLevel));
        assertEquals(0, (long) GameWindow.call(manager::getCoins));
        GameWindow.click(CommonUI.getInstance().exchangerController.window.close);
        GameWindow.click(itemWindow().close);
        // Coins are given back so that tests running after this one can still pay.
        GameWindow.run(() -> manager.addCoinsWithLimit(20000));
    }

    /** Runs the click handlers of a button the window builds but never places on screen. */
    private static void tapDetached(Actor actor) throws Exception {
        // Calls each ClickListener's clicked directly with a blank event at 0,0, since there is no
        // on-screen position to click. The listeners are copied first, so a handler that adds or
        // removes listeners does not disturb the loop.
        GameWindow.run(() -> {
            for (com.badlogic.gdx.scenes.scene2d.EventListener listener : new Array<>(actor.getListeners()))
                if (listener instanceof com.badlogic.gdx.scenes.scene2d.utils.ClickListener)
                    ((com.badlogic.gdx.scenes.scene2d.utils.ClickListener) listener).clicked(new InputEvent(), 0, 0);
        });
    }

    @Test
    public void heroUpgradeBodyForCoinsDamageForHashes() throws Exception {
        // Levels and one-step prices are read before the taps, so each assert can compare against
        // them.
        int body = GameWindow.call(manager.getHero()::getLevelBodyUpgrade);
        int damage = GameWindow.call(manager.getHero()::getLevelDamageUpgrade);
        long coins = GameWindow.call(manager::getCoins), hashes = GameWindow.call(manager::getHashes);
        int bodyPrice = GameWindow.call(() -> manager.getHero().calcPriceBodyUpgrade(1));
        int damagePrice = GameWindow.call(() -> manager.getHero().calcPriceDamageUpgrade(1));
        int hp = GameWindow.call(() -> (int) manager.getHero().getMaxHp());

        // The body upgrade costs coins and raises max hp. The hp label is checked to follow the
        // new full hp.
        tapDetached(heroes.upgradeHero.body.button);
        assertEquals(body + 1, (int) GameWindow.call(manager.getHero()::getLevelBodyUpgrade));
        assertEquals(coins - bodyPrice, (long) GameWindow.call(manager::getCoins));
        assertTrue(GameWindow.call(() -> (int) manager.getHero().getMaxHp()) > hp);
        assertEquals(String.valueOf(GameWindow.call(() -> (int) manager.getHero().getStats().getFull("hp"))), shownStat("hp"));

        // The damage upgrade costs hashes only: the coins still equal their value after the body
        // tap.
        tapDetached(heroes.upgradeHero.damage.button);
        assertEquals(damage + 1, (int) GameWindow.call(manager.getHero()::getLevelDamageUpgrade));
        assertEquals(hashes - damagePrice, (long) GameWindow.call(manager::getHashes));
        assertEquals(coins - bodyPrice, (long) GameWindow.call(manager::getCoins));
    }

    @Test
    public void sortPutsTheChosenTypeFirst() throws Exception {
        // A helmet and a gun give the inventory more than one item type to sort.
        give("h_horse", 2);
        ThingModel gun = give("w_noobgun", 1);
        // The label before any click. Each sort click moves the label to another type.
        String label = GameWindow.call(() -> heroes.inventoryWindow.sortWidget.sortType.getText().toString());
        GameWindow.click(heroes.inventoryWindow.sortWidget.sortButton);
        String sorted = GameWindow.call(() -> heroes.inventoryWindow.sortWidget.sortType.getText().toString());
        assertFalse(label.equals(sorted));
        // Click round the types until weapons come first.
        for (int i = 0; i < 10 && !sorted.endsWith("-" + Tr.get("weapon")); i++) {
            GameWindow.click(heroes.inventoryWindow.sortWidget.sortButton);
            sorted = GameWindow.call(() -> heroes.inventoryWindow.sortWidget.sortType.getText().toString());
        }
        GameWindow.screenshot("inventory_sorted");
        // After sorting weapons first, the first slot has to open a weapon.
        GameWindow.click(inventorySlots().first());
        assertTrue(GameWindow.call(() -> shown().isWeapon()));
        GameWindow.click(itemWindow().close);
    }

    /**
     * Walks the merge widget's tree depth first and gathers every EquipSlot in it.
     */
    private static Array<EquipSlot> mergeSlots() throws Exception {
        return GameWindow.call(() -> {
            Array<EquipSlot> slots = new Array<>();
            collect(heroes.mergeWindow.widget, slots);
            return slots;
        });
    }

    /**
     * An EquipSlot is collected and not searched further; any other Group is searched through its
     * children.
     */
    private static void collect(Actor actor, Array<EquipSlot> into) {
        if (actor instanceof EquipSlot) into.add((EquipSlot) actor);
        else if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) collect(child, into);
    }

    @Test
    public void mergeThreeEqualItemsIntoAHigherGrade() throws Exception {
        // Three identical grade 1 items, the input a merge needs.
        give("r_plastic", 1);
        give("r_plastic", 1);
        give("r_plastic", 1);
        GameWindow.click(heroes.inventoryWindow.merge);
        assertTrue(GameWindow.call(heroes.mergeWindow::isVisible));
        Array<EquipSlot> slots = mergeSlots();
        assertEquals(3, slots.size);
        for (EquipSlot slot : slots) {
            GameWindow.click(slot);
            GameWindow.click(selectable(1)); // 0 empties the slots
            GameWindow.click(heroes.selectItemWindow.acceptItemWindow.second);
        }
        GameWindow.screenshot("merge_filled");
        // Taking the result turns the three grade 1 items into one grade 2 item and shows the
        // reward window.
        GameWindow.click(heroes.mergeWindow.widget.take);
        GameWindow.screenshot("merge_reward");
        assertEquals(0, (int) GameWindow.call(() -> count("r_plastic", 1)));
        assertEquals(1, (int) GameWindow.call(() -> count("r_plastic", 2)));
        assertTrue(GameWindow.call(menu.rewardController.rewardWindow::isVisible));
        GameWindow.click(menu.rewardController.rewardWindow.okButton);
        GameWindow.click(heroes.mergeWindow.close);
    }

    /**
     * Counts inventory items that match both id and grade. It reads the manager directly, so
     * callers wrap it in GameWindow.call.
     */
    private static int count(String id, int grade) {
        int n = 0;
        for (ThingModel item : manager.getInventoryModel().getItems())
            if (item.getId().equals(id) && item.getGrade() == grade) n++;
        return n;
    }
}
