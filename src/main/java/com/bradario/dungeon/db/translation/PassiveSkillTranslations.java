package com.bradario.dungeon.db.translation;

import com.bradario.dungeon.db.data.TranslationData;
import com.bradario.dungeon.test.translation.Tr;

public class PassiveSkillTranslations extends Translation {

    /**
     * super(data) has to be the first statement, so the superclass constructor finishes before any
     * of the nine add calls runs.
     */
    public PassiveSkillTranslations(TranslationData data) {
        super(data);

        add("ps_damage",
                Tr.RU,
                "Урон",
                Tr.EN,
                "Damage"
        );

        add("ps_hp",
                Tr.RU,
                "Макс Здор",
                Tr.EN,
                "Max Hp"
        );

        add("ps_mp",
                Tr.RU,
                "Макс Мана",
                Tr.EN,
                "Max Mana"
        );

        add("ps_defense",
                Tr.RU,
                "Защита",
                Tr.EN,
                "Defense"
        );

        add("ps_xp",
                Tr.RU,
                "Опыт",
                Tr.EN,
                "Exp"
        );

        // Key and label differ here: the key says gold while both texts say Bitcoins, so callers
        // must look this label up as "ps_gold".
        add("ps_gold",
                Tr.RU,
                "Биткоины",
                Tr.EN,
                "Bitcoins"
        );

        add("ps_critical_dmg",
                Tr.RU,
                "Крита",
                Tr.EN,
                "Critical"
        );

        add("ps_headshot_dmg",
                Tr.RU,
                "В голову",
                Tr.EN,
                "Headshot"
        );

        add("ps_cooldown",
                Tr.RU,
                "Откат",
                Tr.EN,
                "Cooldown"
        );
    }

}
