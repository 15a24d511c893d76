/*
 * Wraps a monster's MonsterData record and scales its base stats by wave number through calcValue,
 * which adds half a percent of the base per wave. Instances come from one of the two create
 * factories, which set the data, the id and the wave. currentHp starts at zero until resetHp or
 * setCurrentHp is called. changeHp then keeps it between zero and the scaled maximum, and isDie
 * treats anything below one as dead.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.MonsterData;
import com.bradario.dungeon.db.monsters.BulletParams;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.ObjectWithId;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.translation.Tr;

import com.badlogic.gdx.math.MathUtils;

public class MonsterModel extends ObjectWithId {

    private int waveNumber;

    private float currentHp;

    private MonsterData data;

    /**
     * Wave scaling is base plus base times wave divided by 200; base 100 at wave 20 gives 100 +
     * 2000/200 = 110, while wave 0 returns the base unchanged.
     */
    private float calcValue(float base) {
        return (base + waveNumber * base / 200f);
    }

    public static MonsterModel create(String id, int wave) {
        MonsterModel model = new MonsterModel();

        model.data = Database.get(MonsterData.class, id);
        model.id = id;
        model.waveNumber = wave;

        return model;
    }

    /**
     * Looks the stat up by key in the data's stats map, and the result is null when the key is
     * absent. getStatValue dereferences that result, so callers need the stat to exist.
     */
    private StatMod getStat(String name) {
        return (StatMod) getStats().get(name);
    }

    private float getStatValue(String name){
        return getStat(name).getValue();
    }

    /**
     * Damage scales with the wave, and the scaled value is passed to Damage.COMMON through
     * setValue rather than to a new Damage.
     */
    public Damage calcDamage() {
        float attack = getStatValue(EStats.DAMAGE);
        attack = calcValue(attack);
        return Damage.COMMON.setValue(attack);
    }

    /**
     * The result is clamped to the range from 0 to the scaled max HP. With max 110 and current
     * 100, +30 gives 110 and -200 gives 0.
     */
    public void changeHp(float amount) {
        currentHp = MathUtils.clamp(currentHp + amount, 0, getMaxHp());
    }


    public float getAttackAnimationScale() {
        return data.attackAnimationScale;
    }

    public Array getAttackParts() {
        return data.attackParts;
    }

    public DarkLimit getAttackRangeLimit() {
        return data.attackRangeLimit;
    }

    public String getBehavior() {
        return data.behavior;
    }

    public BulletParams getBulletParams() {
        return data.bulletParams;
    }

    public short getCollisionCategory() {
        return data.collisionCategory;
    }

    public short getCollisionMask() {
        return data.collisionMask;
    }

    public float getCurrentHp() {
        return currentHp;
    }

    /**
     * Experience is the wave-scaled XP stat, truncated toward zero by the int cast.
     */
    public int getExp() {
        return (int) calcValue((getStat(EStats.XP).getValue()));
    }

    /**
     * Gold is the wave-scaled drop, truncated, plus a flat 25. A base of 40 at wave 10 gives 40 +
     * 400/200 = 42, so the method returns 67.
     */
    public int getGold() {
        int goldDrop = (int) calcValue((getStat(EStats.GOLD).getValue()));
        return goldDrop + 25;
    }


    /**
     * The hash stat is not wave-scaled, and monsters without one report 0.
     */
    public int getHash() {
        if (hasHash()) {
            return (int) getStatValue(EStats.HASH);
        } else {
            return 0;
        }
    }

    @Override
    public String getId() {
        return data.getId();
    }

    /**
     * The scaled HP is truncated to a whole number even though the return type is float. A base of
     * 75 at wave 3 gives 76.125, which becomes 76.
     */
    public float getMaxHp() {
        float hp = getStat(EStats.HP).getValue();
        hp = calcValue(hp);
        return (int) hp;
    }

    public float getMoveSpeed() {
        return getStatValue(EStats.MOVE_SPEED);
    }

    /**
     * Uses the translated text when a translation exists for the id, and otherwise shows the raw
     * id.
     */
    public String getName() {
        if (Tr.has(id)) {
            return Tr.get(id);
        } else {
            return id;
        }
    }

    public float getRange() {
        return data.attackRangeLimit.max;
    }

    public String getSkeleton() {
        return data.getSkeleton();
    }

    public ObjectMap getStats() {
        return data.stats;
    }

    public int getWaveNumber() {
        return waveNumber;
    }


    public boolean hasBlood() {
        return data.hasBlood;
    }

    public boolean hasHash() {
        ObjectMap map = this.data.stats;
        return map.containsKey(EStats.HASH);
    }

    /**
     * A monster counts as dead below 1 HP, so a remainder such as 0.5 left by fractional damage
     * already counts as dead.
     */
    public boolean isDie() {
        return getCurrentHp() < 1;
    }

    public boolean isRagdollInversionX() {
        return data.ragdollInversionX;
    }

    public boolean needCameraZoom() {
        return data.needCameraZoom;
    }

    public void resetHp() {
        setCurrentHp(getMaxHp());
    }

    public void setCurrentHp(float hp) {
        currentHp = hp;
    }

    @Override
    public String toString() {
        return "MonsterModel{" +
                "name='" + getName() + '\'' +
                ", hp=" + getMaxHp() +
                ", waveNumber=" + waveNumber +
                '}';
    }

    /**
     * Takes an already loaded record instead of querying Database, and copies the id from that
     * record.
     */
    public static MonsterModel create(MonsterData monsterData, int wave) {
        MonsterModel model = new MonsterModel();
        model.data = monsterData;
        model.id = monsterData.getId();
        model.waveNumber = wave;
        return model;
    }
}
