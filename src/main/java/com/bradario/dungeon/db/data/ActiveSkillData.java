/*
 * Describes one active skill, filled by chained setters that each return this: sprite names, a
 * start price, a duration, a cooldown and stat modifiers keyed by stat name.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.ObjectWithId;
import com.bradario.dungeon.test.StatMod;

public class ActiveSkillData extends ObjectWithId {

    /**
     * спрайт анимации скилла
     */
    public String gameSprite;
    public String uiSprite;

    /**
     * Получаемые статы
     */
    public OrderedMap stats = new OrderedMap();
    public long startPrice;
    public float duration = 0f;
    public float cooldown;


    public ActiveSkillData Cooldown(float cooldown) {
        this.cooldown = cooldown;
        return this;
    }

    public ActiveSkillData Duration(float duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Builds a common-type modifier from value, delta and the percent flag, with 0 in the slot
     * ThingData calls price. It is stored under the stat name, so a repeated name replaces the
     * earlier modifier.
     */
    public ActiveSkillData Stat(String s, float value, float delta, boolean percent) {
        StatMod sm = StatMod.create(s, StatMod.COMMON, value, delta, 0, percent);
        stats.put(s, sm);
        return this;
    }

    /**
     * Gives the UI sprite and the game sprite the same name.
     */
    public ActiveSkillData AllSprite(String s) {
        UiSprite(s);
        GameSprite(s);
        return this;
    }

    public ActiveSkillData UiSprite(String s) {
        this.uiSprite = s;
        return this;
    }

    public ActiveSkillData GameSprite(String s) {
        this.gameSprite = s;
        return this;
    }

    public ActiveSkillData StartPrice(long startPrice) {
        this.startPrice = startPrice;
        return this;
    }
}
