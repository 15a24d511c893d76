/*
 * Supplies short Russian and English labels for nine player-stat keys prefixed "ps_". The
 * TranslationTable goes to the BaseDescriptions constructor first, and then each inherited
 * addTranslation call passes a key followed by two language constants, each with its text.
 */
package com.bradario.dungeon.localization;

import com.bradario.dungeon.data.defs.TranslationTable;
import com.bradario.dungeon.locale.Translator;

public class PlayerStatDescriptions  extends BaseDescriptions{
    public PlayerStatDescriptions(TranslationTable defs)
    {
        // Java makes the super call come first, so the table reaches the base class before any
        // label is added.
        super(defs);

        addTranslation("ps_damage", Translator.RUSSIAN, "Урон",
                Translator.ENGLISH, "Damage");

        addTranslation("ps_hp", Translator.RUSSIAN, "Макс Здор",
                Translator.ENGLISH, "Max Hp");

        addTranslation("ps_mp", Translator.RUSSIAN, "Макс Мана",
                Translator.ENGLISH, "Max Mana");

        addTranslation("ps_defense", Translator.RUSSIAN, "Защита",
                Translator.ENGLISH, "Defense");

        addTranslation("ps_xp", Translator.RUSSIAN, "Опыт",
                Translator.ENGLISH, "Exp");

        // Keys are used as they stand: "ps_gold" is the key, while the texts passed with it are
        // the Russian and English words shown here.
        addTranslation("ps_gold", Translator.RUSSIAN, "Биткоины",
                Translator.ENGLISH, "Bitcoins");

        // These two keys end in "_dmg", but the label texts themselves leave out the word for
        // damage.
        addTranslation("ps_critical_dmg", Translator.RUSSIAN, "Крита",
                Translator.ENGLISH, "Critical");

        addTranslation("ps_headshot_dmg", Translator.RUSSIAN, "В голову",
                Translator.ENGLISH, "Headshot");

        addTranslation("ps_cooldown", Translator.RUSSIAN, "Откат",
                Translator.ENGLISH, "Cooldown");


    }
}
