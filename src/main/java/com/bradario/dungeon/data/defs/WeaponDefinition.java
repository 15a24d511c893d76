/*
 * Fluent builder for one weapon: type, shot settings, size range, ammo types, and flat stats keyed
 * by id. Setters return this for chaining, and getDisplayName and isRanged derive their results
 * from the label and the type.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.enemies.SpawnInfo;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.util.Range;

public class WeaponDefinition extends LabelHolder {
    
    public String type;
    public SpawnInfo gunStats;
    public ObjectMap<String, Stat> stats = new ObjectMap<>();
    public boolean automatic = false;
    public String displayName = "";
    public boolean piercing = false;
    public short minDamage = -100, maxDamage = -100;
    /**
     * Default size range is 100 to 200, and setSize replaces it as a whole.
     */
    public Range size = new Range(100, 200);
    public Array<String> ammoTypes = new Array<>();
    public boolean reloads = false;
    public float fireRate = 1;
    
    public WeaponDefinition() {
        // allocated map is not kept
        new ObjectMap<>();
    }
    
    public WeaponDefinition setFireRate(float fireRate) {
        this.fireRate = fireRate;
        return this;
    }
    
    /**
     * Replaces the ammo list with a new array holding the given names.
     */
    public WeaponDefinition setAmmoTypes(String... ammoTypes) {
        this.ammoTypes = new Array<>(ammoTypes);
        return this;
    }
    
    public WeaponDefinition setSize(int min, int max) {
        size = new Range(min, max);
        return this;
    }
    
    public WeaponDefinition setType(String weaponType) {
        type = weaponType;
        return this;
    }
    
    /**
     * Replaces gunStats with a new SpawnInfo built from the three arguments.
     */
    public WeaponDefinition setGunStats(String type, boolean ranger, float fire) {
        gunStats = new SpawnInfo(type, ranger, fire);
        return this;
    }
    
    public WeaponDefinition setAutomatic(boolean automatic) {
        this.automatic = automatic;
        return this;
    }
    
    public WeaponDefinition setReloads(boolean reloads) {
        this.reloads = reloads;
        return this;
    }
    
    public WeaponDefinition setPiercing(boolean isPiercing) {
        piercing = isPiercing;
        return this;
    }
    
    public WeaponDefinition setDisplayName(String name) {
        displayName = name;
        return this;
    }
    
    public WeaponDefinition addStat(String id, float value) {
        // Passes value as the first number with zero after it; a repeated id replaces the earlier
        // stat.
        Stat stat = Stat.createHidden(id, Stat.TYPE_FLAT, value, 0f, 0, false);
        stats.put(id, stat);
        return this;
    }
    
    public String getDisplayName() {
        // An empty displayName, which is the default, falls back to the label.
        return displayName.isEmpty() ? getLabel() : displayName;
    }
    
    public boolean isRanged() {
        // Case-insensitive substring test, so both RANGED and longrange count as ranged; type must
        // be set, or this throws NullPointerException.
        return type.toLowerCase().contains("range");
    }
}
