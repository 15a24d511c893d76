/*
 * Supplies Russian and English display names for five ability keys prefixed "as_", each call
 * passing a key followed by two Translator language constants, each with its text, to the
 * inherited addTranslation.
 */
package com.bradario.dungeon.localization;

import com.bradario.dungeon.data.defs.TranslationTable;
import com.bradario.dungeon.locale.Translator;

public class AbilityDescriptions  extends BaseDescriptions{
    public AbilityDescriptions(TranslationTable defs)
    {
        // Java requires the super call first, so BaseDescriptions holds the table before any
        // addTranslation call below runs.
        super(defs);

        addTranslation("as_mine", Translator.RUSSIAN, "Бомба",
                Translator.ENGLISH, "Bomb");
        addTranslation("as_grenade", Translator.RUSSIAN, "Граната",
                Translator.ENGLISH, "Grenade");
        addTranslation("as_teleport", Translator.RUSSIAN, "Телепорт",
                Translator.ENGLISH, "Teleport");
        addTranslation("as_kryo_grenade", Translator.RUSSIAN, "Мороженка",
                Translator.ENGLISH, "Ice-cream");
        addTranslation("as_drone", Translator.RUSSIAN, "Дрон",
                Translator.ENGLISH, "Drone");

    }
}
