/*
 * Fluent builder for one item's data: each setter changes a field and returns this, so calls
 * chain. Stats are kept in two places: addStat appends flat Stat objects to statList, and
 * addNumericStats puts plain numbers into numericStats.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.util.GameUtils;

public class ItemDefinition extends LabelHolder {
    //General stats
    public int rarity, price, count;
    public boolean stackable=false;
    //Properties
    public String description, iconName, textKey;
    public Array<String> tags = new Array<>();
    public Array<String> ids = new Array<>();
    public String effectText = "";
    public Array<Stat> statList = new Array<>();

    public OrderedMap<Integer, Float> levelStats = new OrderedMap<>();
    public OrderedMap<String, Float> numericStats = new OrderedMap<>();

    public ItemDefinition setCount(int count){
        this.count = count;
        return this;
    }

    /**
     * Replaces the whole id list with the given ones instead of appending; setTags works the same
     * way.
     */
    public ItemDefinition setIds(String... ids){
        this.ids= new Array<>(ids);
        return this;
    }


    public ItemDefinition setLevelStats(OrderedMap<Integer, Float> str){
        levelStats = str;
        return this;
    }

    public ItemDefinition setLevel(int str){
        return this;
    }

    public ItemDefinition setGrade(int rarity){
        this.rarity = rarity;
        return this;
    }

    public ItemDefinition setTags(String... tags){
        this.tags = new Array<>(tags);
        return this;
    }

    public ItemDefinition setEffectText(String type){
        this.effectText = type;
        return this;
    }

    /**
     * Price is the argument times 20, so 3 gives 60; the rarity field is not read.
     */
    public ItemDefinition setPrice(int rarity){
        this.price = rarity*20;
        return this;
    }

    /**
     * Takes alternating String id and Integer value pairs, so ("armor", 5, "speed", 2) stores 5.0
     * and 2.0. An odd argument count logs an error and stores nothing.
     */
    public ItemDefinition addNumericStats(Object... args){
        boolean valid = args.length%2==0;

        if(valid){
            for (int i = 0;i < args.length;i+=2){
                String id = (String) args[i];
                // Casting an Object to int needs a boxed Integer, so a Float or Double value
                // throws ClassCastException here.
                int value = (int)args[i+1];

                numericStats.put(id, Float.valueOf(value));
            }
        }else{
            GameUtils.log("[ERROR] TranslationDatabase.add -> object invalid!");
        }
        return this;
    }

    public ItemDefinition addStat(String id, float value){
        // Passes 0 as the first number and value as the second, unlike WeaponDefinition.addStat,
        // which puts value first.
        Stat stat = Stat.createHidden(id, Stat.TYPE_FLAT, 0f, value, 0, false);
        statList.add(stat);
        return this;
    }

    public ItemDefinition setSpriteName(String name){
        this.iconName = name;
        return this;
    }

    public ItemDefinition setTextKey(String key){
        this.textKey = key;
        return this;
    }

    public ItemDefinition setStackable(boolean stackable){
        this.stackable = stackable;
        return this;
    }

}
