/*
 * Supplies Russian and English text for enemy keys within one constructor, handing the
 * TranslationTable to BaseDescriptions first and then calling the inherited addTranslation once
 * per key. Each call passes the key, then Translator.RUSSIAN with its text and Translator.ENGLISH
 * with its text. Most enemies get two keys: the plain id for the name and the id plus "_desc" for
 * a description. In every pair except the imp pair, both keys carry the same text. Calls are
 * grouped by area, and the CITY, space and ocean markers split off the later groups.
 */
package com.bradario.dungeon.localization;

import com.bradario.dungeon.data.defs.TranslationTable;
import com.bradario.dungeon.locale.Translator;

public class EnemyDescriptions extends BaseDescriptions{
    public EnemyDescriptions(TranslationTable defs) {
        // The base constructor must run first so the table is in place before the first
        // addTranslation call.
        super(defs);

        // Boss keys follow the pattern area prefix, "_boss_", then an index, as in "hell_boss_1".
        addTranslation("hell_boss_1",Translator.RUSSIAN,"Корова",
                Translator.ENGLISH,"Korova");

        addTranslation("hell_boss_1_desc",Translator.RUSSIAN,"Корова",
                Translator.ENGLISH,"Korova");


        addTranslation("golem",Translator.RUSSIAN,"Голем",
            Translator.ENGLISH,"Lava golem");
        addTranslation("golem_desc",Translator.RUSSIAN,"Голем",
            Translator.ENGLISH,"Lava golem");

        addTranslation("doggi",Translator.RUSSIAN,"Цербер",
                Translator.ENGLISH,"Doggi");
        addTranslation("doggi_desc",Translator.RUSSIAN,"Цербер",
                Translator.ENGLISH,"Doggi");

        addTranslation("imp",Translator.RUSSIAN,"Имп",
                Translator.ENGLISH,"Imp");
        // Only this description differs from its name in Russian: it is two string literals joined
        // with + into one constant at compile time. The English side is still just "Imp".
        addTranslation("imp_desc",Translator.RUSSIAN,"волшебный териоморфный дух," +
                " согласно средневековым западноевропейским поверьям, служивший ведьмам, колдунам и другим практикующим магию.",
                Translator.ENGLISH,"Imp");

        addTranslation("bull",Translator.RUSSIAN,"Бычара",
                Translator.ENGLISH,"Bull");
        addTranslation("bull_desc",Translator.RUSSIAN,"Бычара",
                Translator.ENGLISH,"Bull");

        addTranslation("fire",Translator.RUSSIAN,"Огонек",
                Translator.ENGLISH,"Fire");
        addTranslation("fire_desc",Translator.RUSSIAN,"Огонек",
                Translator.ENGLISH,"Fire");


        // The "dungeon_" prefix here marks the start of the next boss group, which runs through
        // the snail pair before the CITY marker.
        addTranslation("dungeon_boss_1",Translator.RUSSIAN,"Хранитель костей",
                Translator.ENGLISH,"Dungeon Kepper");
        addTranslation("dungeon_boss_1_desc",Translator.RUSSIAN,"Хранитель костей",
                Translator.ENGLISH,"Dungeon Kepper");

        addTranslation("skeletal",Translator.RUSSIAN,"Скелет воин",
                Translator.ENGLISH,"Skeleton");
        addTranslation("skeletal_desc",Translator.RUSSIAN,"Скелет воин",
                Translator.ENGLISH,"Skeleton");

        addTranslation("skeletal_mage",Translator.RUSSIAN,"Дохлый лич",
                Translator.ENGLISH,"Lich");
        addTranslation("skeletal_mage_desc",Translator.RUSSIAN,"Дохлый лич",
                Translator.ENGLISH,"Lich");

        addTranslation("ghost",Translator.RUSSIAN,"Призрак",
                Translator.ENGLISH,"ghost");
        addTranslation("ghost_desc",Translator.RUSSIAN,"Призрак",
                Translator.ENGLISH,"ghost");

        addTranslation("knight",Translator.RUSSIAN,"Живая броня",
                Translator.ENGLISH,"Live armory");
        addTranslation("knight_desc",Translator.RUSSIAN,"Живая броня",
                Translator.ENGLISH,"Live armory");

        addTranslation("snail",Translator.RUSSIAN,"Слизняк",
                Translator.ENGLISH,"Great SLime");
        addTranslation("snail_desc",Translator.RUSSIAN,"Слизняк",
                Translator.ENGLISH,"Great SLime");

        //CITY

        addTranslation("city_boss_1",Translator.RUSSIAN,"Биг робот",
                Translator.ENGLISH,"Big brobot");
        addTranslation("city_boss_1_desc",Translator.RUSSIAN,"Биг робот",
                Translator.ENGLISH,"Big brobot");

        // The city enemies keep the same name/description pairing as the earlier groups, with the
        // boss pair registered first.
        addTranslation("burger",Translator.RUSSIAN,"Бургер",
                Translator.ENGLISH,"Burger");
        addTranslation("burger_desc",Translator.RUSSIAN,"Бургер",
                Translator.ENGLISH,"Burger");

        addTranslation("cigarette",Translator.RUSSIAN,"Сижка",
                Translator.ENGLISH,"Cigarette");

        addTranslation("cigarette_desc",Translator.RUSSIAN,"Сижка",
                Translator.ENGLISH,"Cigarette");

        addTranslation("gopnik",Translator.RUSSIAN,"Гопник",
                Translator.ENGLISH,"Gopnik");
        addTranslation("gopnik_desc",Translator.RUSSIAN,"Гопник",
                Translator.ENGLISH,"Gopnik");

        addTranslation("maddog",Translator.RUSSIAN,"Помойный пес",
                Translator.ENGLISH,"Mad dog");
        addTranslation("maddog_desc",Translator.RUSSIAN,"Помойный пес",
                Translator.ENGLISH,"Mad dog");

        addTranslation("maddog",Translator.RUSSIAN,"Помойный пес",
                Translator.ENGLISH,"Mad dog");
        addTranslation("maddog_desc",Translator.RUSSIAN,"Помойный пес",
                Translator.ENGLISH,"Mad dog");
        // The English text for this key differs from the Russian wording, so the two languages
        // need not translate each other word for word.
        addTranslation("robotsop",Translator.RUSSIAN,"Робостоп",
                Translator.ENGLISH,"Trianglecop");
        addTranslation("robotsop_desc",Translator.RUSSIAN,"Робостоп",
                Translator.ENGLISH,"Trianglecop");

//space

        addTranslation("space_boss_1",Translator.RUSSIAN,"Мозг",
                Translator.ENGLISH,"Mozgi");
        // Here the boss index changes, but both texts stay the same as for "space_boss_1". The
        // space group adds no "_desc" keys for these three bosses.
        addTranslation("space_boss_2",Translator.RUSSIAN,"Мозг",
                Translator.ENGLISH,"Mozgi");
        addTranslation("space_boss_3",Translator.RUSSIAN,"Мозг",
                Translator.ENGLISH,"Mozgi");

//ocean

        addTranslation("ocean_boss_1",Translator.RUSSIAN,"Шипастая рыба",
                Translator.ENGLISH,"Spike fish");

        // The ocean group returns to the name/description pairing and ends the table of enemy
        // entries.
        addTranslation("ocean_boss_1_desc",Translator.RUSSIAN,"Шипастая рыба",
                Translator.ENGLISH,"Spike fish");

    }
}
