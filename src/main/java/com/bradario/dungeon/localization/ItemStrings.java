/*
 * Builds a fixed set of item and key strings in two languages for a TranslationTable. The
 * constructor passes the table to BaseDescriptions and then makes one a(...) call per string, in
 * source order. Each call names a key followed by alternating Translator language constants and
 * texts for that key. Most keys come in pairs, a base key and the same key with a _desc suffix,
 * while a few near the end have only the base form.
 */
package com.bradario.dungeon.localization;

import com.bradario.dungeon.data.defs.TranslationTable;
import com.bradario.dungeon.locale.Translator;

/**
 * ItemStrings declares no fields or methods beyond its constructor, so every string it contributes
 * is passed during construction and nothing is added to it later.
 */
public class ItemStrings extends BaseDescriptions {
    public ItemStrings(TranslationTable table) {
        // Java requires the super call to come first, so the table reaches BaseDescriptions before
        // any a(...) call is made. Every call after it lists the same two language constants,
        // RUSSIAN then ENGLISH, in that order.
        super(table);
        // each entry: key, then text per language
        a("w_noobgun",Translator.RUSSIAN,"нубган",Translator.ENGLISH,"noobgun");
        // Each _desc key directly follows its base key and repeats its stem, so keeping the two
        // adjacent makes it easy to see that a new item has both halves.
        a("w_noobgun_desc",Translator.RUSSIAN,"noobgun",Translator.ENGLISH,"noobgun");

        // The same text may be given for both languages, as here. The call still lists both
        // language constants, so each key carries an entry for each language.
        a("w_autopistol",Translator.RUSSIAN,"Z GUN",Translator.ENGLISH,"Z GUN");
        a("w_autopistol_desc",Translator.RUSSIAN,"autopistol",Translator.ENGLISH,"autopistol");

        // Keys are inline string literals rather than shared constants, so adding or changing an
        // item means spelling its key here exactly, including case and underscores.
        a("w_autorifle",Translator.RUSSIAN,"Калаш",Translator.ENGLISH,"AUTO GUN");
        a("w_autorifle_desc",Translator.RUSSIAN,"autorifle",Translator.ENGLISH,"autorifle");

        a("w_grenade_launcher",Translator.RUSSIAN,"гранатомет",Translator.ENGLISH,"G-launcher");
        a("w_grenade_launcher_desc",Translator.RUSSIAN,"grenade_launcher",Translator.ENGLISH,"grenade_launcher");

        // w_autorifle_i is a separate key from w_autorifle with its own texts. The _i ending is
        // part of the literal, and this class gives it no special treatment.
        a("w_autorifle_i",Translator.RUSSIAN,"автомат",Translator.ENGLISH,"auto rifle");
        a("w_autorifle_i_desc",Translator.RUSSIAN,"autorifle_i",Translator.ENGLISH,"autorifle_i");

        a("w_minigun",Translator.RUSSIAN,"миниган",Translator.ENGLISH,"machine gun");
        a("w_minigun_desc",Translator.RUSSIAN,"minigun",Translator.ENGLISH,"minigun");

        a("w_sniper_rifle",Translator.RUSSIAN,"снайперка",Translator.ENGLISH,"sniper rifle");
        a("w_sniper_rifle_desc",Translator.RUSSIAN,"sniper_rifle",Translator.ENGLISH,"sniper_rifle");

        a("w_scar",Translator.RUSSIAN,"скар",Translator.ENGLISH,"scar");
        a("w_scar_desc",Translator.RUSSIAN,"c\u043a\u0430\u0440",Translator.ENGLISH,"scar");

        a("w_plazma_rifle",Translator.RUSSIAN,"плазмарайфл",Translator.ENGLISH,"plazmarifle");
        a("w_plazma_rifle_desc",Translator.RUSSIAN,"плазмарайфл",Translator.ENGLISH,"plazmarifle");

        a("w_viktor",Translator.RUSSIAN,"виктор",Translator.ENGLISH,"viktor");
        a("w_viktor_desc",Translator.RUSSIAN,"виктор",Translator.ENGLISH,"viktor");

        a("w_rocket_launcher",Translator.RUSSIAN,"рокет лаунчер",Translator.ENGLISH,"rocket_launcher");
        a("w_rocket_launcher_desc",Translator.RUSSIAN,"рокетлаунчер",Translator.ENGLISH,"rocket_launcher");

        a("w_autoshotgun",Translator.RUSSIAN,"автошутган",Translator.ENGLISH,"autoshotgun");
        a("w_autoshotgun_desc",Translator.RUSSIAN,"автошутган",Translator.ENGLISH,"autoshotgun");

        a("w_breadrang",Translator.RUSSIAN,"хлебец",Translator.ENGLISH,"breadrang");
        a("w_breadrang_desc",Translator.RUSSIAN,"хлебец",Translator.ENGLISH,"breadrang");

        a("w_plazma_pistol",Translator.RUSSIAN,"плазмапистол",Translator.ENGLISH,"plazmapistol");
        a("w_plazma_pistol_desc",Translator.RUSSIAN,"плазмапистол",Translator.ENGLISH,"plazmapistol");

        a("w_lightning_gun",Translator.RUSSIAN,"лайтинг ган",Translator.ENGLISH,"lightning_gun");
        a("w_lightning_gun_desc",Translator.RUSSIAN,"лайтинг ган",Translator.ENGLISH,"lightning_gun");

        a("w_shuriken",Translator.RUSSIAN,"звезданинйа",Translator.ENGLISH,"shuriken");
        a("w_shuriken_desc",Translator.RUSSIAN,"звезданинйа",Translator.ENGLISH,"shuriken");

        a("w_bow",Translator.RUSSIAN,"боу",Translator.ENGLISH,"bow");
        a("w_bow_desc",Translator.RUSSIAN,"боу",Translator.ENGLISH,"bow");

        a("w_slingshot",Translator.RUSSIAN,"рогатуля",Translator.ENGLISH,"slingshot");
        a("w_slingshot_desc",Translator.RUSSIAN,"рогатка",Translator.ENGLISH,"slingshot");

        // From here the keys move from the w_ prefix to others such as r_, a_, b_, h_ and p_. The
        // prefix is just part of each literal, and this class applies no rule to it.
        a("r_plastic",Translator.RUSSIAN,"Пластик",Translator.ENGLISH,"plastic");
        a("r_plastic_desc",Translator.RUSSIAN,"plastic",Translator.ENGLISH,"plastic");

        a("a_bone",Translator.RUSSIAN,"Кость",Translator.ENGLISH,"bone");
        a("a_bone_desc",Translator.RUSSIAN,"bone",Translator.ENGLISH,"bone");

        a("b_grind",Translator.RUSSIAN,"Гриндара",Translator.ENGLISH,"grind");
        a("b_grind_desc",Translator.RUSSIAN,"grind",Translator.ENGLISH,"grind");

        a("h_armyhelmet",Translator.RUSSIAN,"Нато",Translator.ENGLISH,"armyhelmet");
        a("h_armyhelmet_desc",Translator.RUSSIAN,"armyhelmet",Translator.ENGLISH,"armyhelmet");

        a("r_watches",Translator.RUSSIAN,"Часики",Translator.ENGLISH,"Watches");
        a("r_watches_desc",Translator.RUSSIAN,"Часики",Translator.ENGLISH,"Watches");

        a("a_spinner",Translator.RUSSIAN,"Спинер",Translator.ENGLISH,"Spinner");
        a("a_spinner_desc",Translator.RUSSIAN,"Спинер",Translator.ENGLISH,"Spinner");

        a("b_sox",Translator.RUSSIAN,"Носки",Translator.ENGLISH,"Sox");
        a("b_sox_desc",Translator.RUSSIAN,"Носки",Translator.ENGLISH,"Sox");

        a("h_horse",Translator.RUSSIAN,"Лошадка",Translator.ENGLISH,"Horse");
        a("h_horse_desc",Translator.RUSSIAN,"Лошадка",Translator.ENGLISH,"Horse");

        a("w_fireglove",Translator.RUSSIAN,"Зажигалка",Translator.ENGLISH,"fire glove");
        a("w_fireglove_desc",Translator.RUSSIAN,"Зажигалка",Translator.ENGLISH,"fire glove");

        a("a_dollar",Translator.RUSSIAN,"Долар",Translator.ENGLISH,"dollar");
        a("a_dollar_desc",Translator.RUSSIAN,"Долар",Translator.ENGLISH,"dollar");

        a("r_firering",Translator.RUSSIAN,"Огненное",Translator.ENGLISH,"fire ring");
        a("r_firering_desc",Translator.RUSSIAN,"Огненное",Translator.ENGLISH,"fire ring");

        a("h_flamehat",Translator.RUSSIAN,"Шапуля",Translator.ENGLISH,"flame hat");
        a("h_flamehat_desc",Translator.RUSSIAN,"Шапуля",Translator.ENGLISH,"flame hat");

        a("b_hooves",Translator.RUSSIAN,"Копыта",Translator.ENGLISH,"Hooves");
        a("b_hooves_desc",Translator.RUSSIAN,"Копыта",Translator.ENGLISH,"Hooves");

        a("p_pooka",Translator.RUSSIAN,"Пука",Translator.ENGLISH,"Pooka");
        a("p_pooka_desc",Translator.RUSSIAN,"Пука",Translator.ENGLISH,"Pooka");

        a("w_bone_bow",Translator.RUSSIAN,"костяной лук",Translator.ENGLISH,"bone bow");
        a("w_bone_bow_desc",Translator.RUSSIAN,"костяной лук",Translator.ENGLISH,"bone bow");

        a("a_cross",Translator.RUSSIAN,"Крест",Translator.ENGLISH,"cross");
        a("a_cross_desc",Translator.RUSSIAN,"Крест",Translator.ENGLISH,"cross");

        a("r_skulring",Translator.RUSSIAN,"Черепок",Translator.ENGLISH,"skul ring");
        a("r_skulring_desc",Translator.RUSSIAN,"Черепок",Translator.ENGLISH,"skul ring");

        a("h_suckinghelmet",Translator.RUSSIAN,"Шлем",Translator.ENGLISH,"Metal hat");
        a("h_suckinghelmet_desc",Translator.RUSSIAN,"Шлем",Translator.ENGLISH,"Metal hat");

        a("b_metalboots",Translator.RUSSIAN,"Латные",Translator.ENGLISH,"Metal boots");
        a("b_metalboots_desc",Translator.RUSSIAN,"Латные",Translator.ENGLISH,"Metal boots");

        a("p_skelety",Translator.RUSSIAN,"Скелетик",Translator.ENGLISH,"skelety");
        a("p_skelety_desc",Translator.RUSSIAN,"Скелетик",Translator.ENGLISH,"skelety");


        // w_vektor and w_viktor (earlier) are distinct keys with different texts, so each spelling
        // must be kept as it stands.
        a("w_vektor",Translator.RUSSIAN,"Черный Витя",Translator.ENGLISH,"Black Viktor");
        a("w_vektor_desc",Translator.RUSSIAN,"Черный Витя",Translator.ENGLISH,"Black Viktor");


        a("a_dynamite",Translator.RUSSIAN,"Динамит",Translator.ENGLISH,"dynamite");
        a("a_dynamite_desc",Translator.RUSSIAN,"Динамит",Translator.ENGLISH,"dynamite");

        a("r_moon_ring",Translator.RUSSIAN,"Месяц",Translator.ENGLISH,"moon ring");
        a("r_moon_ring_desc",Translator.RUSSIAN,"Месяц",Translator.ENGLISH,"moon ring");

        a("h_mask",Translator.RUSSIAN,"Маска",Translator.ENGLISH,"Mask");
        a("h_mask_desc",Translator.RUSSIAN,"Маска",Translator.ENGLISH,"Mask");

        a("b_berts",Translator.RUSSIAN,"Берцы",Translator.ENGLISH,"berts");
        a("b_berts_desc",Translator.RUSSIAN,"Берцы",Translator.ENGLISH,"berts");

        a("p_roby",Translator.RUSSIAN,"Роби",Translator.ENGLISH,"Roby");
        a("p_roby_desc",Translator.RUSSIAN,"Роби",Translator.ENGLISH,"Roby");

        // These six keys, down to w_laser, are given with no matching _desc entry, unlike the
        // pairs above and below them.
        a("a_crowsun",Translator.RUSSIAN,"круасанище",Translator.ENGLISH,"crowsun");
        a("b_gravityboots",Translator.RUSSIAN,"гравитация",Translator.ENGLISH,"gravity");
        a("h_starhat",Translator.RUSSIAN,"звездун",Translator.ENGLISH,"starman");
        a("p_crangy",Translator.RUSSIAN,"мозговичок",Translator.ENGLISH,"little brain");

        a("r_lighttube",Translator.RUSSIAN,"поломан",Translator.ENGLISH,"light tube");
        a("w_laser",Translator.RUSSIAN,"космолазер",Translator.ENGLISH,"space laser");

        //___________ключи___________
        a("common_key",Translator.RUSSIAN,"простой ключ",Translator.ENGLISH,"common key");
        // The two key entries carry sentence-style _desc texts in each language, following the
        // same key-then-language-pairs argument shape as the items.
        a("common_key_desc",Translator.RUSSIAN,"открывает деревянный сундук",Translator.ENGLISH,"opens a wooden chest");

        a("rare_key",Translator.RUSSIAN,"золотой ключ",Translator.ENGLISH,"gold key");
        a("rare_key_desc",Translator.RUSSIAN,"открывает золотой сундук",Translator.ENGLISH,"opens a gold chest");


        // Entries after the key block return to the paired base and _desc form.
        a("w_bubpistol",Translator.RUSSIAN,"буббл",Translator.ENGLISH,"bubbl");
        a("w_bubpistol_desc",Translator.RUSSIAN,"буббл",Translator.ENGLISH,"bubbl");

        a("a_fish",Translator.RUSSIAN,"Рыбка",Translator.ENGLISH,"fish");
        a("a_fish_desc",Translator.RUSSIAN,"Рыбка",Translator.ENGLISH,"fish");

        a("r_searing",Translator.RUSSIAN,"гребешок",Translator.ENGLISH,"searing");
        a("r_searing_desc",Translator.RUSSIAN,"гребешок",Translator.ENGLISH,"searing");

        a("h_seahat",Translator.RUSSIAN,"Плавник",Translator.ENGLISH,"seahat");
        a("h_seahat_desc",Translator.RUSSIAN,"Плавник",Translator.ENGLISH,"seahat");


        a("b_seaweed",Translator.RUSSIAN,"Водоросли",Translator.ENGLISH,"seaweed");
        a("b_seaweed_desc",Translator.RUSSIAN,"Водоросли",Translator.ENGLISH,"seaweed");

        // This is the last pair in the constructor. A new item added below it keeps the same
        // argument shape: the key, then the RUSSIAN text, then the ENGLISH text, and usually a
        // matching _desc call on the next line.
        a("p_rogalik",Translator.RUSSIAN,"рогалик",Translator.ENGLISH,"rogalik");
        a("p_rogalik_desc",Translator.RUSSIAN,"рогалик",Translator.ENGLISH,"rogalik");
    }
}
