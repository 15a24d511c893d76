/*
 * Fills a shared TranslationData with Russian and English display text for in-game items by
 * calling the inherited add once per key, all inside the constructor. Each call names a key and
 * then alternating language constants and strings, and Translation.add pairs them into one map per
 * key. Entries come in couples, a name key and the same key with a _desc suffix, except for the
 * block of six single keys near the end.
 */
package com.bradario.dungeon.db.translation;

import static com.bradario.dungeon.test.translation.Tr.EN;
import static com.bradario.dungeon.test.translation.Tr.RU;

import com.bradario.dungeon.db.data.TranslationData;

public class ThingsTranslations extends Translation {
    public ThingsTranslations(TranslationData data) {
        // The base constructor keeps the TranslationData reference that add writes into, so it has
        // to run before any add call; Java's rule that super comes first guarantees this order.
        super(data);
        // Worked example: this call passes four varargs values, an even count, so add builds the
        // map {RU: "нубган", EN: "noobgun"} and stores it under "w_noobgun". An odd count, such as
        // a dropped English text, would only be logged and leave the key absent.
        add("w_noobgun", RU, "нубган", EN, "noobgun");
        add("w_noobgun_desc", RU, "noobgun", EN, "noobgun");


        // Both languages may carry the same text; add stores each pair as given with no check that
        // the two values differ.
        add("w_autopistol", RU, "Z GUN", EN, "Z GUN");
        add("w_autopistol_desc", RU, "autopistol", EN, "autopistol");

        add("w_autorifle", RU, "Калаш", EN, "AUTO GUN");
        add("w_autorifle_desc", RU, "autorifle", EN, "autorifle");

        add("w_grenade_launcher", RU, "гранатомет", EN, "G-launcher");
        add("w_grenade_launcher_desc", RU, "grenade_launcher", EN, "grenade_launcher");

        add("w_autorifle_i", RU, "автомат", EN, "auto rifle");
        add("w_autorifle_i_desc", RU, "autorifle_i", EN, "autorifle_i");

        add("w_minigun", RU, "миниган", EN, "machine gun");
        add("w_minigun_desc", RU, "minigun", EN, "minigun");

        add("w_sniper_rifle", RU, "снайперка", EN, "sniper rifle");
        add("w_sniper_rifle_desc", RU, "sniper_rifle", EN, "sniper_rifle");

        add("w_scar", RU, "скар", EN, "scar");
        add("w_scar_desc", RU, "c\u043a\u0430\u0440", EN, "scar");

        add("w_plazma_rifle", RU, "плазмарайфл", EN, "plazmarifle");
        add("w_plazma_rifle_desc", RU, "плазмарайфл", EN, "plazmarifle");

        add("w_viktor", RU, "виктор", EN, "viktor");
        add("w_viktor_desc", RU, "виктор", EN, "viktor");

        add("w_rocket_launcher", RU, "рокет лаунчер", EN, "rocket_launcher");
        add("w_rocket_launcher_desc", RU, "рокетлаунчер", EN, "rocket_launcher");

        add("w_autoshotgun", RU, "автошутган", EN, "autoshotgun");
        add("w_autoshotgun_desc", RU, "автошутган", EN, "autoshotgun");

        add("w_breadrang", RU, "хлебец", EN, "breadrang");
        add("w_breadrang_desc", RU, "хлебец", EN, "breadrang");

        add("w_plazma_pistol", RU, "плазмапистол", EN, "plazmapistol");
        add("w_plazma_pistol_desc", RU, "плазмапистол", EN, "plazmapistol");

        add("w_lightning_gun", RU, "лайтинг ган", EN, "lightning_gun");
        add("w_lightning_gun_desc", RU, "лайтинг ган", EN, "lightning_gun");

        add("w_shuriken", RU, "звезданинйа", EN, "shuriken");
        add("w_shuriken_desc", RU, "звезданинйа", EN, "shuriken");

        add("w_bow", RU, "боу", EN, "bow");
        add("w_bow_desc", RU, "боу", EN, "bow");

        add("w_slingshot", RU, "рогатуля", EN, "slingshot");
        add("w_slingshot_desc", RU, "рогатка", EN, "slingshot");


        // From here the key prefix changes from w_ to r_, a_, b_, h_ and p_; add treats every key
        // as an opaque string, so prefixes carry no meaning inside this class.
        add("r_plastic", RU, "Пластик", EN, "plastic");
        add("r_plastic_desc", RU, "plastic", EN, "plastic");

        add("a_bone", RU, "Кость", EN, "bone");
        add("a_bone_desc", RU, "bone", EN, "bone");

        add("b_grind", RU, "Гриндара", EN, "grind");
        add("b_grind_desc", RU, "grind", EN, "grind");

        add("h_armyhelmet", RU, "Нато", EN, "armyhelmet");
        add("h_armyhelmet_desc", RU, "armyhelmet", EN, "armyhelmet");

        add("r_watches", RU, "Часики", EN, "Watches");
        add("r_watches_desc", RU, "Часики", EN, "Watches");

        add("a_spinner", RU, "Спинер", EN, "Spinner");
        add("a_spinner_desc", RU, "Спинер", EN, "Spinner");

        add("b_sox", RU, "Носки", EN, "Sox");
        add("b_sox_desc", RU, "Носки", EN, "Sox");

        add("h_horse", RU, "Лошадка", EN, "Horse");
        add("h_horse_desc", RU, "Лошадка", EN, "Horse");


        add("w_fireglove", RU, "Зажигалка", EN, "fire glove");
        add("w_fireglove_desc", RU, "Зажигалка", EN, "fire glove");

        add("a_dollar", RU, "Долар", EN, "dollar");
        add("a_dollar_desc", RU, "Долар", EN, "dollar");

        add("r_firering", RU, "Огненное", EN, "fire ring");
        add("r_firering_desc", RU, "Огненное", EN, "fire ring");

        add("h_flamehat", RU, "Шапуля", EN, "flame hat");
        add("h_flamehat_desc", RU, "Шапуля", EN, "flame hat");

        add("b_hooves", RU, "Копыта", EN, "Hooves");
        add("b_hooves_desc", RU, "Копыта", EN, "Hooves");

        add("p_pooka", RU, "Пука", EN, "Pooka");
        add("p_pooka_desc", RU, "Пука", EN, "Pooka");

        add("w_bone_bow", RU, "костяной лук", EN, "bone bow");
        add("w_bone_bow_desc", RU, "костяной лук", EN, "bone bow");

        add("a_cross", RU, "Крест", EN, "cross");
        add("a_cross_desc", RU, "Крест", EN, "cross");

        add("r_skulring", RU, "Черепок", EN, "skul ring");
        add("r_skulring_desc", RU, "Черепок", EN, "skul ring");

        add("h_suckinghelmet", RU, "Шлем", EN, "Metal hat");
        add("h_suckinghelmet_desc", RU, "Шлем", EN, "Metal hat");

        add("b_metalboots", RU, "Латные", EN, "Metal boots");
        add("b_metalboots_desc", RU, "Латные", EN, "Metal boots");

        add("p_skelety", RU, "Скелетик", EN, "skelety");
        add("p_skelety_desc", RU, "Скелетик", EN, "skelety");

        add("w_vektor", RU, "Черный Витя", EN, "Black Viktor");
        add("w_vektor_desc", RU, "Черный Витя", EN, "Black Viktor");

        add("a_dynamite", RU, "Динамит", EN, "dynamite");
        add("a_dynamite_desc", RU, "Динамит", EN, "dynamite");

        add("r_moon_ring", RU, "Месяц", EN, "moon ring");
        add("r_moon_ring_desc", RU, "Месяц", EN, "moon ring");

        add("h_mask", RU, "Маска", EN, "Mask");
        add("h_mask_desc", RU, "Маска", EN, "Mask");

        add("b_berts", RU, "Берцы", EN, "berts");
        add("b_berts_desc", RU, "Берцы", EN, "berts");

        add("p_roby", RU, "Роби", EN, "Roby");
        add("p_roby_desc", RU, "Роби", EN, "Roby");

        // These six calls list EN before RU; order does not matter because add only reads the
        // values as key-value pairs, so {EN, text, RU, text} yields the same map contents as the
        // reverse. No _desc key is registered for them.
        add("a_crowsun", EN, "crowsun", RU, "круасанище");
        add("b_gravityboots", EN, "gravity", RU, "гравитация");
        add("h_starhat", EN, "starman", RU, "звездун");
        add("p_crangy", EN, "little brain", RU, "мозговичок");
        add("r_lighttube", EN, "light tube", RU, "поломан");
        add("w_laser", EN, "space laser", RU, "космолазер");

        // Keys need not follow the prefix pattern; any string, such as common_key, is accepted as
        // the map key.
        add("common_key", RU, "простой ключ", EN, "common key");
        add("common_key_desc", RU, "открывает деревянный сундук", EN, "opens a wooden chest");

        add("rare_key", RU, "золотой ключ", EN, "gold key");
        add("rare_key_desc", RU, "открывает золотой сундук", EN, "opens a gold chest");



        // Calls run in source order, so if the same key were added twice, the later map would be
        // the one put last into the shared data.
        add("w_bubpistol", RU, "буббл", EN, "bubbl");
        add("w_bubpistol_desc", RU, "буббл", EN, "bubbl");

        add("a_fish", RU, "Рыбка", EN, "fish");
        add("a_fish_desc", RU, "Рыбка", EN, "fish");

        add("r_searing", RU, "гребешок", EN, "searing");
        add("r_searing_desc", RU, "гребешок", EN, "searing");

        add("h_seahat", RU, "Плавник", EN, "seahat");
        add("h_seahat_desc", RU, "Плавник", EN, "seahat");

        add("b_seaweed", RU, "Водоросли", EN, "seaweed");
        add("b_seaweed_desc", RU, "Водоросли", EN, "seaweed");

        // Every call here passes exactly two language pairs; adding a third language would only
        // need another constant and string appended, keeping the count even.
        add("p_rogalik", RU, "рогалик", EN, "rogalik");
        add("p_rogalik_desc", RU, "рогалик", EN, "rogalik");
    }
}
