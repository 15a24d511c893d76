/*
 * Fills the stats panel from the hero's Stats and flashes each value that changed since the
 * previous refresh. updateUI() runs three steps in a required order: rebuild the rows, compare
 * them with lastStats to colour the changed ones, then store the current rows as the new
 * lastStats. Swapping the last two steps would compare each row with itself, so no change would be
 * shown. Admin builds also show a computed DPS and weapon timing rows. init() must supply the
 * widget and stats before any refresh.
 */
package com.bradario.dungeon.home.heroes.controllers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.home.heroes.ChangedListener;
import com.bradario.dungeon.home.heroes.widgets.props.PropsWidget;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.Stats;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.tests.WeaponBalancer;

import java.util.Iterator;

import com.badlogic.gdx.math.MathUtils;

public class PropsController {
    private ChangedListener listener;
    private Stats stats;
    /**
     * Holds the stat rows from the previous refresh, keyed by stat name. It is empty before the
     * first refresh, so the first pass colours nothing.
     */
    public OrderedMap lastStats = new OrderedMap();
    private Hero hero = GameManager.getInstance().getHero();
    private PropsWidget props;

    private void addStatCommon(String name) {
        // Values are floored to whole numbers for display. For example, a full value of 12.7 shows
        // as 12.
        props.addOneStatElement(name, MathUtils.floor(stats.getFull(name)),"");
    }

    private void addStatPercent(String name) {
        // Same as addStatCommon, but reads the percent form of the stat and appends a "%" suffix.
        props.addOneStatElement(name, MathUtils.floor(stats.getFullPercent(name)),"%");
    }

    private void changed() {
        if (null != listener) {
            listener.changed();
        }
    }

    public void fillStatsUI() {
        // Existing rows are cleared first, so the row order follows the calls below on every
        // refresh.
        props.clearElements();
        addStatCommon(EStats.HP);
        addStatCommon(EStats.MP);
        addStatCommon(EStats.DAMAGE);
        addStatCommon(EStats.DEFENSE);
        addStatPercent(EStats.DODGE);
        addStatPercent(EStats.HEADSHOT_DAMAGE);
        addStatPercent(EStats.CRIT_CHANCE);
        addStatPercent(EStats.CRIT_DAMAGE);
        addStatPercent(EStats.COOLDOWN);
        addStatPercent(EStats.XP);

        if (Engine.isAdmin) {
            // The DPS row is derived from the damage, ammo, shot-delay and reload-delay values,
            // then cast to int, which drops the fraction.
            int dps = (int) WeaponBalancer.dpsFormula(stats.getFull(EStats.DAMAGE),
                    stats.getFull(EStats.AMMO), stats.getFull(EStats.SHOT_DELAY),
                    stats.getFull(EStats.RELOAD_DELAY));
            props.addOneStatElement(EStats.DPS, dps, "");
            addStatCommon(EStats.RELOAD_DELAY);
            addStatCommon(EStats.AMMO);
            addStatCommon(EStats.SHOT_DELAY);
            addStatPercent(EStats.ACCURACY);
        }

        // The listener is replaced, not stacked, because this method runs on every refresh.
        props.fullPropButton.clearListeners();
        props.fullPropButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainMenuController.ins().fullPropsController.show();
            }
        });
    }

    public void init(PropsWidget props, ChangedListener listener) {
        this.listener = listener;
        this.props = props;
        stats = hero.getStats();
    }

    /**
     * Copies the current name-to-row pairs into lastStats, which is cleared first so stats that no
     * longer have a row drop out.
     */
    private void saveLastStats() {
        lastStats.clear();
        ObjectMap<String, PropsWidget.StatElement> map = props.getStatElements();
        Iterator<ObjectMap.Entry<String, PropsWidget.StatElement>> iter = map.entries().iterator();
        while (iter.hasNext()) {
            ObjectMap.Entry<String, PropsWidget.StatElement> entry = iter.next();
            lastStats.put(entry.key, entry.value);
        }
    }

    private void statChangeEffect() {
        Iterator<ObjectMap.Entry<String, PropsWidget.StatElement>> iter = lastStats.entries().iterator();
        while (iter.hasNext()) {
            ObjectMap.Entry<String, PropsWidget.StatElement> entry = iter.next();
            // Looks up the freshly built row for the same stat name, then compares its value with
            // the stored one.
            PropsWidget.StatElement element = props.getStatElements().get(entry.key);
            float newStatValue = element.value;
            float oldValStat = entry.value.value;
            if (oldValStat != newStatValue) {
                // A changed value tints its label toward a colour from DarkUtils.getStatColor over
                // 0.1 seconds. Equal values are left untouched.
                Color color = DarkUtils.getStatColor(newStatValue, oldValStat, entry.key);
                element.label.addAction(Actions.color(color, 0.1f));
            }
        }
    }

    public void updateUI() {
        fillStatsUI();
        statChangeEffect();
        saveLastStats();
    }

}
