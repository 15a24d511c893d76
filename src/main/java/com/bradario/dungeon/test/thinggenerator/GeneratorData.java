/*
 * Holds the grade table for item generation: a map from grade number to a GradeSetting giving how
 * many random stats and passives an item of that grade gets.
 */
package com.bradario.dungeon.test.thinggenerator;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.test.ObjectWithId;

public class GeneratorData extends ObjectWithId {
    public ObjectMap quality;

    public GeneratorData() {
    }

    /**
     * Needs quality to be created first, so it works only after init() has set up the map.
     */
    private void add(int grade, int stats, int passives) {
        this.quality.put(grade, GradeSetting.create(grade, stats, passives));
    }

    public void init() {
        setId("thing_generator");
        this.quality = new ObjectMap();
        // Grades 1 to 4: 1 stat; 2 stats; 2 stats and 1 passive; 2 stats and 2 passives.
        add(1, 1, 0);
        add(2, 2, 0);
        add(3, 2, 1);
        add(4, 2, 2);
    }
}
