/*
 * Registers the display names of five active skills, each under an "as_"-prefixed key with a
 * Russian and an English text, by calling the inherited add once per key from the constructor.
 */
package com.bradario.dungeon.db.translation;

import com.bradario.dungeon.db.data.TranslationData;
import com.bradario.dungeon.test.translation.Tr;

public class ActiveSkillTranslations extends Translation {

    public ActiveSkillTranslations(TranslationData data) {
        super(data);

        add("as_mine",
                Tr.RU,
                "Бомба",
                Tr.EN,
                "Bomb"
        );

        add("as_grenade",
                Tr.RU,
                "Граната",
                Tr.EN,
                "Grenade"
        );

        add("as_teleport",
                Tr.RU,
                "Телепорт",
                Tr.EN,
                "Teleport"
        );

        // Key and text differ here: the key names a kryo grenade while both texts name an ice
        // cream, so callers must use "as_kryo_grenade".
        add("as_kryo_grenade",
                Tr.RU,
                "Мороженка",
                Tr.EN,
                "Ice-cream"
        );

        add("as_drone",
                Tr.RU,
                "Дрон",
                Tr.EN,
                "Drone"
        );
    }

}
