package com.bradario.dungeon.db.translation;

import com.bradario.dungeon.db.data.TranslationData;
import com.bradario.dungeon.test.translation.Tr;

public class MonstersTranslations extends Translation {

    /**
     * super(data) must be the first statement, so the superclass constructor finishes before any
     * add call runs. Every entry is registered here, so a new monster needs a new add call in this
     * constructor, keeping the key, RU, text, EN, text order.
     */
    public MonstersTranslations(TranslationData data) {
        super(data);

        // Keys are plain string literals with no shared constant, so a lookup must match the
        // spelling used here exactly. Here the description key "hell_boss_1_desc" repeats the name
        // text in both languages.
        add("hell_boss_1",
                Tr.RU,
                "Корова",
                Tr.EN,
                "Korova"
        );

        add("hell_boss_1_desc",
                Tr.RU,
                "Корова",
                Tr.EN,
                "Korova"
        );

        add("golem",
                Tr.RU,
                "Голем",
                Tr.EN,
                "Lava golem"
        );

        add("golem_desc",
                Tr.RU,
                "Голем",
                Tr.EN,
                "Lava golem"
        );

        add("doggi",
                Tr.RU,
                "Цербер",
                Tr.EN,
                "Doggi"
        );

        add("doggi_desc",
                Tr.RU,
                "Цербер",
                Tr.EN,
                "Doggi"
        );

        add("imp",
                Tr.RU,
                "Имп",
                Tr.EN,
                "Imp"
        );

        // The Russian description is a full sentence, unlike the other descriptions in this table.
        // The English entry only repeats the name "Imp".
        add("imp_desc",
                Tr.RU,
                "волшебный териоморфный дух, согласно средневековым западноевропейским поверьям, служивший ведьмам, колдунам и другим практикующим магию.",
                Tr.EN,
                "Imp"
        );

        add("bull",
                Tr.RU,
                "Бычара",
                Tr.EN,
                "Bull"
        );

        add("bull_desc",
                Tr.RU,
                "Бычара",
                Tr.EN,
                "Bull"
        );

        add("fire",
                Tr.RU,
                "Огонек",
                Tr.EN,
                "Fire"
        );

        add("fire_desc",
                Tr.RU,
                "Огонек",
                Tr.EN,
                "Fire"
        );


        // Opens the block led by "dungeon_boss_1". Its regular monsters, from "skeletal" to
        // "snail", follow with the same name and "_desc" pairing.
        add("dungeon_boss_1",
                Tr.RU,
                "Хранитель костей",
                Tr.EN,
                "Dungeon Kepper"
        );

        add("dungeon_boss_1_desc",
                Tr.RU,
                "Хранитель костей",
                Tr.EN,
                "Dungeon Kepper"
        );

        add("skeletal",
                Tr.RU,
                "Скелет воин",
                Tr.EN,
                "Skeleton"
        );

        add("skeletal_desc",
                Tr.RU,
                "Скелет воин",
                Tr.EN,
                "Skeleton"
        );

        add("skeletal_mage",
                Tr.RU,
                "Дохлый лич",
                Tr.EN,
                "Lich"
        );

        add("skeletal_mage_desc",
                Tr.RU,
                "Дохлый лич",
                Tr.EN,
                "Lich"
        );

        add("ghost",
                Tr.RU,
                "Призрак",
                Tr.EN,
                "ghost"
        );

        add("ghost_desc",
                Tr.RU,
                "Призрак",
                Tr.EN,
                "ghost"
        );

        add("knight",
                Tr.RU,
                "Живая броня",
                Tr.EN,
                "Live armory"
        );

        add("knight_desc",
                Tr.RU,
                "Живая броня",
                Tr.EN,
                "Live armory"
        );

        add("snail",
                Tr.RU,
                "Слизняк",
                Tr.EN,
                "Great SLime"
        );

        add("snail_desc",
                Tr.RU,
                "Слизняк",
                Tr.EN,
                "Great SLime"
        );

        // Opens the block led by "city_boss_1". Its regular monsters run from "burger" to
        // "robotsop", each again as a name key plus a "_desc" key.
        add("city_boss_1",
                Tr.RU,
                "Биг робот",
                Tr.EN,
                "Big brobot"
        );

        add("city_boss_1_desc",
                Tr.RU,
                "Биг робот",
                Tr.EN,
                "Big brobot"
        );

        add("burger",
                Tr.RU,
                "Бургер",
                Tr.EN,
                "Burger"
        );

        add("burger_desc",
                Tr.RU,
                "Бургер",
                Tr.EN,
                "Burger"
        );

        add("cigarette",
                Tr.RU,
                "Сижка",
                Tr.EN,
                "Cigarette"
        );

        add("cigarette_desc",
                Tr.RU,
                "Сижка",
                Tr.EN,
                "Cigarette"
        );

        add("gopnik",
                Tr.RU,
                "Гопник",
                Tr.EN,
                "Gopnik"
        );

        add("gopnik_desc",
                Tr.RU,
                "Гопник",
                Tr.EN,
                "Gopnik"
        );

        add("maddog",
                Tr.RU,
                "Помойный пес",
                Tr.EN,
                "Mad dog"
        );

        add("maddog_desc",
                Tr.RU,
                "Помойный пес",
                Tr.EN,
                "Mad dog"
        );

        add("maddog",
                Tr.RU,
                "Помойный пес",
                Tr.EN,
                "Mad dog"
        );

        add("maddog_desc",
                Tr.RU,
                "Помойный пес",
                Tr.EN,
                "Mad dog"
        );

        add("robotsop",
                Tr.RU,
                "Робостоп",
                Tr.EN,
                "Trianglecop"
        );

        add("robotsop_desc",
                Tr.RU,
                "Робостоп",
                Tr.EN,
                "Trianglecop"
        );

        // The three space boss keys share one text per language. No key ending in "_desc" is added
        // for any of them in this constructor.
        add("space_boss_1",
                Tr.RU,
                "Мозг",
                Tr.EN,
                "Mozgi"
        );

        add("space_boss_2",
                Tr.RU,
                "Мозг",
                Tr.EN,
                "Mozgi"
        );

        add("space_boss_3",
                Tr.RU,
                "Мозг",
                Tr.EN,
                "Mozgi"
        );


        // The last block holds only the ocean boss, with its name key and its description key.
        add("ocean_boss_1",
                Tr.RU,
                "Шипастая рыба",
                Tr.EN,
                "Spike fish"
        );

        add("ocean_boss_1_desc",
                Tr.RU,
                "Шипастая рыба",
                Tr.EN,
                "Spike fish"
        );
    }

}
