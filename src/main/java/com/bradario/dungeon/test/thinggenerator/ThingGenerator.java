/*
 * Creates random item models. A Builder collects the item id, grade, level, active skill and
 * optional weighted chance maps, and build() passes it to buildThing. buildThing picks the id and
 * grade (the chance maps win over fixed values when non-empty), looks up the item's data, rolls
 * its stats and passives from the grade's GradeSetting, and assigns an active skill. Stat values
 * are capped per grade, so higher grades can reach further into each stat's range.
 */
package com.bradario.dungeon.test.thinggenerator;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.MathUtils;

public class ThingGenerator {

    private static ThingModel buildThing(Builder b) {
        GeneratorData generator = Database.thingGeneratorData;
        String thingId = b.thingId;
        ObjectMap dropChances = b.dropIdsChances;
        // A non-empty drop chance map replaces any id set on the builder.
        if (dropChances.size > 0)
            thingId = DarkUtils.randomStringFromChances(dropChances);
        ThingData thingData = Database.get(ThingData.class, thingId);
        int grade = b.grade;
        ObjectMap gradeChances = b.gradeChances;
        if (gradeChances.size > 0) {
            grade = DarkUtils.randomIntegerFromChances(gradeChances);
        }

        // The grade must be a key of the generator's quality map, which GeneratorData.init fills
        // with 1 to 4.
        GradeSetting setting = (GradeSetting) generator.quality.get(grade);

        OrderedMap proceduralStats = createStatsAndPassives(setting, thingData);

        ThingModel thing = ThingModel.create(thingId)
                .setGrade(grade)
                .addProceduralStats(proceduralStats)
                .setLevel(b.level);

        String activeSkill = b.activeSkill;
        tryToAddTalant(thing, activeSkill);
        return thing;
    }

    /**
     * Returns the upper bound of the stat range allowed for the given grade.
     *
     * @param grade current grade settings
     * @param stat  current quality stat
     * @return float value
     */
    private static float calcGradeMaxValue(GradeSetting grade, QualityStat stat) {
        // grade 1 allows 25% of the range, each further grade adds 25%
        float next = 25 + (grade.grade - 1) * 25;
        // Example: min 10, max 50 at grade 3 gives next 75, range 40, realValue 30 and a cap of
        // 40; grade 4 reaches the full max of 50.
        float range = stat.max - stat.min;
        float realValue = range / 100f * next;
        return stat.min + realValue;
    }

    private static StatMod createStatModFromSettings(GradeSetting grade, QualityStat stat) {
        float maxOfRange = calcGradeMaxValue(grade, stat);
        // The roll always starts from the stat's own minimum, so grade only raises the upper end.
        float randValue = generateStatValue(stat.min, maxOfRange);
        return StatMod.create(stat.name, stat.type, randValue, stat.up, 0);
    }

    public static Builder create() {
        return new Builder();
    }

    private static OrderedMap createStatsAndPassives(GradeSetting grade, ThingData data) {
        OrderedMap arr = new OrderedMap();
        int i;

        // stats
        for (i = 0; i < grade.statCount; i++) {
            // Each stat slot i has its own candidate list, and one entry is picked at random from
            // it; an empty list leaves that slot out.
            Array<QualityStat> list = data.generatorStats.get(i);
            if (list.size > 0) {
                StatMod statMod = createStatModFromSettings(grade, list.random());
                // Adding the slot index to the key keeps two slots that roll the same stat name as
                // separate entries, for example "damage0" and "damage1".
                arr.put(statMod.name + i, statMod);
            }
        }

        // passives, taken in random order
        Array mapToListPassives = new Array(data.generatorPassives);
        // Shuffling a copy and popping from its end draws distinct passives without changing the
        // item data's own list.
        mapToListPassives.shuffle();

        // Stops at whichever is smaller, the grade's passive count or the number of passives the
        // item offers.
        for (i = 0; i < grade.passiveCount && i < data.generatorPassives.size; i++) {
            QualityPassive stat = (QualityPassive) mapToListPassives.pop();
            // The integer overload of random includes both ends of the range.
            int val = MathUtils.random(stat.min, stat.max);
            StatMod passiveMod = StatMod.create(stat.name, StatMod.COMMON, val, 0, 0, true);
            arr.put(passiveMod.name, passiveMod);
        }

        return arr;
    }


    /**
     * Generates a random value in range, cuts its fraction to one digit and rounds it.
     *
     * @param min min range
     * @param max max range
     * @return float number
     */
    private static float generateStatValue(float min, float max) {
        // The result is rounded to the nearest whole number before it is returned as a float.
        return MathUtils.round(DarkUtils.cutFractionFloat(MathUtils.random(min, max), 1));
    }

    private static void tryToAddTalant(ThingModel thing, String skillId) {
        // A skill id containing the error marker counts as unset; any other id is applied as
        // given.
        if (!skillId.contains(Const.Strings.error)) {
            thing.setActiveSkill(skillId);
            return;
        }

        // With no skill set, only amulets get one, drawn at random from all active skills.
        if (thing.getType().equals(Equipment.AMULET)) {
            thing.setActiveSkill((String) Const.ActiveSkill.all.random());
        }
    }

    /**
     * Builder for creating a ThingModel
     */
    public static class Builder {
        public String thingId;
        public int grade;
        public ObjectMap dropIdsChances;
        public ObjectMap gradeChances;
        public int level;
        public String activeSkill;

        /**
         * Defaults: id and skill "error", grade 1, level 1, empty chance maps, so build() uses the
         * fixed id and grade unless the maps are replaced.
         */
        public Builder() {
            thingId = "error";
            grade = 1;
            dropIdsChances = new ObjectMap();
            gradeChances = new ObjectMap();
            level = 1;
            activeSkill = "error";
        }

        public Builder ActiveSkill(String activeSkill) {
            this.activeSkill = activeSkill;
            return this;
        }

        public Builder DropIdsChances(ObjectMap dropIdsChances) {
            this.dropIdsChances = dropIdsChances;
            return this;
        }

        public Builder Grade(int grade) {
            this.grade = grade;
            return this;
        }

        public Builder GradeChances(ObjectMap gradeChances) {
            this.gradeChances = gradeChances;
            return this;
        }

        public Builder Id(String id) {
            this.thingId = id;
            return this;
        }

        public Builder Level(int level) {
            this.level = level;
            return this;
        }

        public Builder RandomId(String... values) {
            this.thingId = DarkUtils.randomT(values);
            return this;
        }

        public Builder RandomRaisedId() {
            // Picks at random from the items listed in GameManager's raisedItems.
            this.thingId = GameManager.getInstance().raisedItems.random();
            return this;
        }

        public ThingModel build() {
            return buildThing(this);
        }
    }
}
