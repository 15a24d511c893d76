/*
 * Derives weapon damage ranges from target damage-per-second figures and reports the resulting
 * DPS. dpsFormula spreads a clip's damage over firing plus reload time, damageFormula inverts it
 * to turn a DPS target into per-shot damage, and damageUpFormula searches for the per-upgrade
 * increment that reaches a DPS target at upgrade 15. getDamageRate applies those stats with level
 * and upgrade scaling for printDamageRate and testGun, while construction only runs test, which
 * logs generated autopistol damage stats.
 */
package com.bradario.dungeon.tests;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.DarkLimitFloat;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.thinggenerator.QualityStat;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;

import java.util.Iterator;

public class WeaponBalancer {
    /**
     * These are passed to damageFormula and damageUpFormula as DPS targets rather than per-shot
     * damage: 200 and 250 bound the base range, and 350 is the DPS aimed for at upgrade 15.
     */
    private static int minDamageBase = 200;
    private static int maxDamageBase = 250;
    private static int minDamageLevel15 = 350;

    public WeaponBalancer() {
        test();
    }

    public static float dpsFormula(float damage, float ammo, float bulletDelay, float reloadDelay) {
        // Damage of a full clip divided by the time to empty and reload it: damage 100, ammo 10,
        // delay 0.1 and reload 2 give 1000 / 3, about 333.3.
        return damage * ammo / (ammo * bulletDelay + reloadDelay);
    }

    public static float dpsFormula(float minDamageBase, float upBase, float level, float ammo, float bulletDelay, float reloadDelay) {
        return dpsFormula(minDamageBase + upBase * level, ammo, bulletDelay, reloadDelay);
    }

    public static float damageFormula(float dps, float ammo, float bulletDelay, float reloadDelay) {
        // Inverse of dpsFormula: 333.3 × (0.1 × 10 + 2) / 10 returns a per-shot damage of about
        // 100.
        return dps * (bulletDelay * ammo + reloadDelay) / ammo;
    }


    public static QualityStat generateDamageQualityStat(OrderedMap stats) {
        QualityStat out = QualityStat.create(EStats.DAMAGE);
        // The stats map must hold StatMod entries for ammo, shot delay and reload delay; if one is
        // missing, calling getBaseValue on the null lookup throws a NullPointerException.
        float ammo = ((StatMod) stats.get(EStats.AMMO)).getBaseValue();
        float shotDelay = ((StatMod) stats.get(EStats.SHOT_DELAY)).getBaseValue();
        float reloadDelay = ((StatMod) stats.get(EStats.RELOAD_DELAY)).getBaseValue();

        out.min = damageFormula(minDamageBase, ammo, shotDelay, reloadDelay);
        out.max = damageFormula(maxDamageBase, ammo, shotDelay, reloadDelay);
        // The search starts from whatever up value QualityStat.create assigned and tunes it so
        // that min plus 15 upgrades reaches the level-15 DPS target.
        out.up = damageUpFormula(minDamageLevel15, out.up, out.min, 15, ammo, shotDelay, reloadDelay);
        return out;
    }

    public static float damageUpFormula(float startUpDamage, float up, float min, float upLevel, float
            ammo, float shotDelay, float reloadDelay) {
        float delta;
        int signum;
        // Nudges up by 0.1 toward the target until the computed DPS is within 1 of it, stopping
        // after 10,000 steps, so up can move at most 1000 from its starting value.
        for (int count = 0; count < 10000; count++) {
            delta = startUpDamage - dpsFormula(min, up, upLevel, ammo, shotDelay, reloadDelay);
            signum = (int) Math.signum(delta);
            if (Math.abs(delta) > 1) {
                up += signum * 0.1f;
            } else {
                break;
            }
        }
        return up;
    }


    private static DarkLimitFloat getDamageRate(String id, int level, int upgradeLevel) {
        ThingData thingData = Database.get(ThingData.class, id);
        QualityStat q = thingData.findGeneratorStat(0, EStats.DAMAGE);
        // Both bounds first gain the upgrade bonus and are then scaled by level raised to
        // Balance.THING_POWER_EXP, so at level 1 the multiplier is 1 and only upgrades change the
        // range.
        float mult = (float) Math.pow(level, Balance.THING_POWER_EXP);
        float min = q.min + q.up * upgradeLevel;
        min *= mult;
        float max = q.max + q.up * upgradeLevel;
        max *= mult;

        float ammo = ((StatMod) thingData.stats.get(EStats.AMMO)).getBaseValue();
        float shotDelay = ((StatMod) thingData.stats.get(EStats.SHOT_DELAY)).getBaseValue();
        float reloadDelay = ((StatMod) thingData.stats.get(EStats.RELOAD_DELAY)).getBaseValue();
        // Per-shot damage becomes DPS using the weapon's base ammo and delays, and both bounds
        // then pass through cutFractionFloat with 2 fraction digits.
        min = dpsFormula(min, ammo, shotDelay, reloadDelay);
        max = dpsFormula(max, ammo, shotDelay, reloadDelay);
        return new DarkLimitFloat(DarkUtils.cutFractionFloat(min, 2), DarkUtils.cutFractionFloat(max, 2));
    }


    private void itemStatTest(String itemId, String statStr) {
        ThingData thingData = Database.get(ThingData.class, itemId);
        int level = 1;
        // the level only advances once a matching common stat has been logged
        while (level < 500) {
            ThingModel model = ThingGenerator.create().Id(thingData.getId()).Grade(1).build();
            Iterator iterator = model.getStatsMap().iterator();
            while (iterator.hasNext()) {
                ObjectMap.Entry entry = (ObjectMap.Entry) iterator.next();
                if (((String) entry.key).indexOf(statStr) == 0 && ((StatMod) entry.value).isCommon()) {
                    DarkUtils.log("level: " + level + ", stat: " + entry.value);
                    level += 10;
                    break;
                }
            }

        }
    }

    public static String printDamageRate(String id, int level) {
        // Compares the unupgraded range with the range at upgrade 15, both at the same item level.
        DarkLimitFloat minValue = getDamageRate(id, level, 0);
        DarkLimitFloat maxValue = getDamageRate(id, level, 15);

        return "0 lvl: " + minValue.toStringRound() + ", 15 lvl: " + maxValue.toStringRound() + ", id: " + id;
    }

    public static void testGun(String id) {
        ThingData thingData = Database.get(ThingData.class, id);
        QualityStat s = thingData.findGeneratorStat(0, EStats.DAMAGE);
        DarkUtils.log(printDamageRate(thingData.getId(), 1) + ", " + s);
    }

    public void test() {
        DarkUtils.log(">>>>>>>>>>>> START WEAPON BALANCER");
        itemStatTest("w_autopistol", EStats.DAMAGE);
        DarkUtils.log("<<<<<<<<<<<< END WEAPON BALANCER");
    }
}
