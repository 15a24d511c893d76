/*
 * Builds the game's string table, in which each entry maps a lookup key to a small map from a
 * language constant to the text shown in that language. Every inline entry here supplies a Russian
 * and an English text. loadTranslations creates a fresh TranslationTable and hands it to four
 * helper objects. It then registers several hundred entries through addTranslation and finally
 * stores the table in the caller's map under its name. The table lives in a field, so
 * addTranslation works only after loadTranslations has created it, and a later registration of a
 * key replaces any earlier one.
 */
package com.bradario.dungeon.localization;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.defs.ItemLists;
import com.bradario.dungeon.data.defs.TranslationTable;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.quests.core.QuestCatalog;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.StringKeys;

/**
 * Keeps the table being built between its creation in loadTranslations and the many addTranslation
 * calls. The result is not read back from this object: it is handed out by being put into the map
 * passed to loadTranslations, so a caller makes a loader, calls loadTranslations once, and reads
 * the table from its own map.
 */
public class TranslationLoader {
    /**
     * Null until loadTranslations runs, and replaced by a new instance on every call to it. It is
     * the only state the two methods share. addTranslation writes straight into its translations
     * map, so the order of assignment inside loadTranslations matters.
     */
    private TranslationTable database;

    // text holds language / translation pairs
    public void addTranslation(String EN_name, String... text) {
        // Values arrive as language/text pairs, so an odd count means some language has no text.
        // Example: ("no", RUSSIAN, "нет", ENGLISH, "no") is four values, even, and is accepted.
        // Dropping the last value leaves three, which is rejected. Zero values also count as even
        // and store an empty language map for the key.
        boolean isValid = (text.length % 2 == 0);
        if (isValid) {

            // A new inner map is made on every call, so keys never share a language map.
            // Registering a key again builds a fresh map instead of merging languages into the old
            // one.
            ObjectMap<String, String> translations = new ObjectMap<>();
            // Steps by two, so text[i] is always a language constant and text[i + 1] its text. The
            // even-length check above guarantees that i + 1 stays inside the array. For the four
            // values in the example, i takes 0 and then 2, putting RUSSIAN first and ENGLISH
            // second. If one call names the same language twice, the later text replaces the
            // earlier one in this inner map.
            for (int i = 0; i < text.length; i += 2) {
                translations.put(text[i], text[i + 1]);
            }

            // Putting by key replaces any map already stored under EN_name, so the last call for a
            // key decides all of its texts; languages from the earlier call that the later one
            // omits are lost. database must already exist: a call made before loadTranslations
            // throws NullPointerException here.
            database.translations.put(EN_name, translations);
        } else {
            // A rejected call adds nothing and leaves any earlier map for the same key in place.
            // Only this log line records the problem, so a dropped entry otherwise shows up later
            // as a missing text at lookup time.
            GameUtils.log("[ERROR] TranslationDatabase.add -> object invalid!");
        }
    }

    /**
     * Rebuilds the whole table from nothing on every call, so no entry from a previous load
     * survives. The caller's map receives the new table only at the very last step. If anything
     * throws part way through, translationTables keeps whatever it held before instead of a
     * half-filled table.
     */
    public void loadTranslations(ObjectMap<String, Object> translationTables) {
        // The field now points at this new instance, so every following addTranslation call,
        // including those made on behalf of the loop further down, writes into it.
        database = new TranslationTable();
        // This name becomes the key under which the finished table is published at the end of the
        // method. Code that reads the table out of translationTables has to use the same string.
        database.setName("translation");
        // Must be assigned before the first registration, because addTranslation calls put on this
        // map directly and would fail on null.
        database.translations = new ObjectMap<>();
        // Each helper receives the table after its translations map has been created, so any use
        // they make of that map finds it ready. They all run before the inline entries below.
        new ItemStrings(database);
        new EnemyDescriptions(database);
        new PlayerStatDescriptions(database);
        new AbilityDescriptions(database);
        // Every inline call from here on follows the same shape: the key, then RUSSIAN with its
        // text, then ENGLISH with its text. That is four values, which always passes the
        // even-count check in addTranslation.
        addTranslation("hero_one_weapon", Translator.RUSSIAN, "У ВАС ТОЛЬКО ОДНО ОРУЖИЕ", Translator.ENGLISH, "YOU ONLY HAVE ONE WEAPON");
        addTranslation("no_mana", Translator.RUSSIAN, "НЕДОСТАТОЧНО MP", Translator.ENGLISH, "NOT ENOUGH MP");
        addTranslation("restart", Translator.RUSSIAN, "Заново", Translator.ENGLISH, "Restart");
        addTranslation("victory", Translator.RUSSIAN, "ПОБЕДА", Translator.ENGLISH, "Victory");
        addTranslation("req_lv", Translator.RUSSIAN, "ур героя", Translator.ENGLISH, "hero lvl");
        addTranslation("hero_level_low", Translator.RUSSIAN, "УРОВЕНЬ ГЕРОЯ МАЛ", Translator.ENGLISH, "HERO LEVEL IS TOO LOW");
        // Near-synonyms such as sure, yes, nope and no are separate keys with separate texts. The
        // wording that appears depends only on which key is looked up, so changing one of them
        // leaves the others unchanged.
        addTranslation("sure", Translator.RUSSIAN, "Ага", Translator.ENGLISH, "Sure");
        addTranslation("show_control", Translator.RUSSIAN, "Спрашивать при запуске", Translator.ENGLISH, "Ask on launch");
        addTranslation("upgrade", Translator.RUSSIAN, "Улучш", Translator.ENGLISH, "Upgrade");
        addTranslation("inv_full", Translator.RUSSIAN, "Нет места в инвентаре!", Translator.ENGLISH, "INVENTORY IS FULL");
        addTranslation("music", Translator.RUSSIAN, "Музыка", Translator.ENGLISH, "Music");
        // The newline is stored inside both texts, so the two-line layout of this tip comes from
        // the string itself and has to be kept in each language separately.
        addTranslation("grenade_tip", Translator.RUSSIAN, "КОСНИСЬ ЭКРАНА\nЧТОБЫ БРОСИТЬ", Translator.ENGLISH, "TOUCH THE SCREEN\nTO THROW");
        addTranslation("rank", Translator.RUSSIAN, "Место", Translator.ENGLISH, "Rank");
        addTranslation("equip", Translator.RUSSIAN, "надеть", Translator.ENGLISH, "equip");
        addTranslation("rank_is_low", Translator.RUSSIAN, "дно", Translator.ENGLISH, "low");
        addTranslation("yes", Translator.RUSSIAN, "да", Translator.ENGLISH, "yes");
        addTranslation("show_blood", Translator.RUSSIAN, "кровь", Translator.ENGLISH, "blood");
        addTranslation("no_coins", Translator.RUSSIAN, "НЕДОСТАТОЧНО МОНЕТ", Translator.ENGLISH, "NOT ENOUGH COINS");
        // %d is left in the stored text as a placeholder. Both languages contain exactly one, so
        // the same single integer argument fits whichever text is read.
        addTranslation("offline_mining", Translator.RUSSIAN, "Офлайн добыча (макс %d ч)", Translator.ENGLISH, "Offline mining (max %d h)");

        addTranslation("reset_timer", Translator.RUSSIAN, "Таймер сброса", Translator.ENGLISH, "Reset timer");
        addTranslation("no_contracts", Translator.RUSSIAN, "Нет контрактов. Чтобы получить, убей босса(40%) в режиме Битва", Translator.ENGLISH, "NO CONTRACTS. TO EARN KILL BOSSES(40%) IN BATTLE MODE");
        addTranslation("tutorial_que", Translator.RUSSIAN, "Хочешь туториал?)", Translator.ENGLISH, "Do you want a tutorial?)");
        // Keys are case-sensitive strings, so DAILY here and DAILY_REWARD below are different
        // entries. Likewise DAY and day further down are two independent keys with different
        // texts.
        addTranslation("DAILY", Translator.RUSSIAN, "Квесты", Translator.ENGLISH, "Quests");
        addTranslation("notification", Translator.RUSSIAN, "Нотификации", Translator.ENGLISH, "Notification");
        // second is registered again near the end of the method with the same texts. That later
        // call replaces this map with an equal one, so the stored result is the same either way.
        addTranslation("second", Translator.RUSSIAN, "c", Translator.ENGLISH, "s");
        addTranslation("later", Translator.RUSSIAN, "Позже", Translator.ENGLISH, "Later");
        addTranslation("no_hashes", Translator.RUSSIAN, "Нет хэшей. Получить - боссы, миссии;", Translator.ENGLISH, "NO HASHES. TO EARN KILL BOSSES, COMPLETE MISSIONS");
        addTranslation("good_boy", Translator.RUSSIAN, "Хороший мальчик :)", Translator.ENGLISH, "Good boy :)");
        addTranslation("remove", Translator.RUSSIAN, "убрать", Translator.ENGLISH, "remove");
        addTranslation("leaders", Translator.RUSSIAN, "лидеры", Translator.ENGLISH, "leaders");
        addTranslation("vibro", Translator.RUSSIAN, "Вибро", Translator.ENGLISH, "Vibro");

        addTranslation("score", Translator.RUSSIAN, "Очки", Translator.ENGLISH, "Score");
        addTranslation("home", Translator.RUSSIAN, "Домой", Translator.ENGLISH, "HOME");

        addTranslation("options", Translator.RUSSIAN, "Опции", Translator.ENGLISH, "Options");

        addTranslation("resurrect", Translator.RUSSIAN, "ВОСКРЕСИТЬ", Translator.ENGLISH, "RESURRECT");

        // Placeholders appear in the same order in both languages (%s, %s, then %d), so one
        // argument list of a wave string, a time string and a coin count suits either text. The
        // embedded newlines sit at slightly different places, and each language keeps its own.
        addTranslation("hell_reward_coins", Translator.RUSSIAN, "Волна: %s\n Время: %s \nнаграда %d монет!", Translator.ENGLISH, "Wave: %s\nTime: %s\nreward %d coins!");
        addTranslation("mine_window_name", Translator.RUSSIAN, "Биткоин шахта", Translator.ENGLISH, "Bitcoin mine");

        addTranslation("rate_step1", Translator.RUSSIAN, "Тебе нравится наша игра?", Translator.ENGLISH, "Do you like our game?");

        // The two rating texts are told apart only by the digit in the key, rate_step1 and
        // rate_step2. There is no rate_step0, so a count that starts at zero finds no entry for
        // its first step.
        addTranslation("rate_step2", Translator.RUSSIAN, "Напиши отзыв о нашей игре!:)\nСпасибо!", Translator.ENGLISH, "Write a review about the game!:)\nThank you!");

        addTranslation("mine_workers", Translator.RUSSIAN, "котов", Translator.ENGLISH, "cats");
        addTranslation("time", Translator.RUSSIAN, "Время", Translator.ENGLISH, "Time");
        addTranslation("bonus_window_name", Translator.RUSSIAN, "Бонус", Translator.ENGLISH, "Bonus");

        addTranslation("buy_inventory", Translator.RUSSIAN, "Купить линию за %d монет", Translator.ENGLISH, "Buy line for %d coins");
        addTranslation("handling", Translator.RUSSIAN, "Управл", Translator.ENGLISH, "Controls");
        addTranslation("sign_in", Translator.RUSSIAN, "Войти", Translator.ENGLISH, "Sign In");
        addTranslation("sound", Translator.RUSSIAN, "Звуки", Translator.ENGLISH, "Sounds");

        addTranslation("all_points_captured", Translator.RUSSIAN, "Все точки захвачены", Translator.ENGLISH, "All points are captured");

        addTranslation("wave", Translator.RUSSIAN, "Волна", Translator.ENGLISH, "Wave");
        addTranslation("gold_monster", Translator.RUSSIAN, "Золотой Монстр", Translator.ENGLISH, "Gold Monster");

        addTranslation("show", Translator.RUSSIAN, "Показ", Translator.ENGLISH, "show");
        addTranslation("open_window_name", Translator.RUSSIAN, "умение", Translator.ENGLISH, "skill");
        addTranslation("record_video", Translator.RUSSIAN, "Записать видео", Translator.ENGLISH, "Videorecording");
        addTranslation("never", Translator.RUSSIAN, "Никогда", Translator.ENGLISH, "Never");
        // Both texts break onto two lines through the embedded newline, but at different points,
        // so the layout of each language is set by its own string.
        addTranslation("no_internet_no_reward", Translator.RUSSIAN, "Включите интернет для\nоффлайн добычи", Translator.ENGLISH, "No internet\nno offline mining");
        addTranslation("reward", Translator.RUSSIAN, "НАГРАДА", Translator.ENGLISH, "REWARD");
        addTranslation("defeat", Translator.RUSSIAN, "ПОРАЖЕНИЕ", Translator.ENGLISH, "DEFEAT");
        addTranslation("unequip", Translator.RUSSIAN, "снять", Translator.ENGLISH, "unequip");
        addTranslation("select_language", Translator.RUSSIAN, "Выберите язык", Translator.ENGLISH, "Select language");
        // hell and battle are both registered a second time further down with identical texts.
        // Those later calls rebuild each map with equal values, so lookups return the same words
        // as these.
        addTranslation("hell", Translator.RUSSIAN, "Ужас", Translator.ENGLISH, "Hell");
        addTranslation("no_ps", Translator.RUSSIAN, "Недостаточно очков умений", Translator.ENGLISH, "NOT ENOUGH SKILL POINTS");
        addTranslation("empty", Translator.RUSSIAN, "Пусто", Translator.ENGLISH, "Empty");
        addTranslation("select_skill", Translator.RUSSIAN, "Выберите скилл", Translator.ENGLISH, "Select skill");
        addTranslation("sell", Translator.RUSSIAN, "Продать", Translator.ENGLISH, "SELL");
        // The key map stores the English text Play. Key names and shown words need not match, so
        // an entry should be found by its key, not by the text it displays.
        addTranslation("map", Translator.RUSSIAN, "Играть", Translator.ENGLISH, "Play");
        addTranslation("max", Translator.RUSSIAN, "MAX", Translator.ENGLISH, "MAX");
        addTranslation("world_rank", Translator.RUSSIAN, "Мировой Рейтинг", Translator.ENGLISH, "World Rank");
        addTranslation("camera_shake", Translator.RUSSIAN, "трясти камеру", Translator.ENGLISH, "shake camera");
        addTranslation("boss", Translator.RUSSIAN, "БОСС", Translator.ENGLISH, "BOSS");
        addTranslation("mururu", Translator.RUSSIAN, "Муруру", Translator.ENGLISH, "Mururu");
        addTranslation("damage", Translator.RUSSIAN, "Урон", Translator.ENGLISH, "Damage");
        addTranslation("nope", Translator.RUSSIAN, "Неа", Translator.ENGLISH, "nope");
        addTranslation("mission_closed", Translator.RUSSIAN, "[Выполнено]", Translator.ENGLISH, "[Closed]");
        // Both languages store the same text. A pair is still given for each, because the inner
        // map has no value at all for any language left out of a call.
        addTranslation("level", Translator.RUSSIAN, "LV", Translator.ENGLISH, "LV");
        addTranslation("tap_to_unlock", Translator.RUSSIAN, "Купить", Translator.ENGLISH, "Tap to unlock");
        addTranslation("reset", Translator.RUSSIAN, "Сброс", Translator.ENGLISH, "Reset");
        // Uses the numbered tokens {0} and {1} rather than %d. Both languages contain each token
        // once, so the first value fills the bitcoin amount and the second the hours, whichever
        // text is chosen. Only the Russian text puts them on separate lines.
        addTranslation("mine_window_desc", Translator.RUSSIAN, "Шахта добывает\n{0} биткоинов\nкажд {1} ч", Translator.ENGLISH, "Mine gives you {0} bitcoins each {1} h");
        addTranslation("battle", Translator.RUSSIAN, "Битва", Translator.ENGLISH, "Battle");
        addTranslation("where_thing", Translator.RUSSIAN, "Чтобы получить предмет, убей босса на карте", Translator.ENGLISH, "TO EARN THINGS KILL BOSS ON THE MAP");
        addTranslation("aim", Translator.RUSSIAN, "Прицел", Translator.ENGLISH, "Aim");
        addTranslation("no", Translator.RUSSIAN, "нет", Translator.ENGLISH, "no");
        addTranslation("body", Translator.RUSSIAN, "Фигура", Translator.ENGLISH, "Body");
        addTranslation("mode", Translator.RUSSIAN, "Режим", Translator.ENGLISH, "Mode");
        addTranslation("video_reward_coins", Translator.RUSSIAN, "Вы получили %d монет", Translator.ENGLISH, "You got %d coins");
        // point_captured and point_captured_max are separate keys that differ only in their second
        // line. Which one is shown is decided by the key looked up, not by any value inside the
        // text.
        addTranslation("point_captured", Translator.RUSSIAN, "Точка захвачена! \n Сложность точки увеличена!", Translator.ENGLISH, "The point was captured!\n The difficulty of the point is increased!");
        addTranslation("point_captured_max", Translator.RUSSIAN, "Точка захвачена! \n На максимальной сложности!", Translator.ENGLISH, "The point was captured!\n On the maximum difficulty!");

        addTranslation("sign_out", Translator.RUSSIAN, "Выйти", Translator.ENGLISH, "Sign Out");

        addTranslation("inv_sent", Translator.RUSSIAN, "Предмет отправлен в инвентарь", Translator.ENGLISH, "THE ITEM WAS SENT TO INVENTORY");
        addTranslation("item_quality", Translator.RUSSIAN, "Класс предмета", Translator.ENGLISH, "Item quality");
        addTranslation("cloud_save", Translator.RUSSIAN, "Сохр", Translator.ENGLISH, "Saves");
        addTranslation("choose_controls", Translator.RUSSIAN, "Выберите управление", Translator.ENGLISH, "Choose controls");
        addTranslation("skill_reset", Translator.RUSSIAN, "Пассивные навыки будут сброшены", Translator.ENGLISH, "Passive skills will be reset");
        // hour is registered again near the end with the English text in lower case. Since the
        // later put wins, the English value left for this key is h, while the Russian value stays
        // the same.
        addTranslation("hour", Translator.RUSSIAN, "Ч", Translator.ENGLISH, "H");
        addTranslation("lang", Translator.RUSSIAN, "Язык", Translator.ENGLISH, "Lang");
        addTranslation("pause", Translator.RUSSIAN, "Пауза", Translator.ENGLISH, "Pause");
        addTranslation("no_internet", Translator.RUSSIAN, "Нет интернета", Translator.ENGLISH, "NO INTERNET");
        addTranslation("coins_added", Translator.RUSSIAN, "монеты добавлены", Translator.ENGLISH, "coins added");
        addTranslation("get", Translator.RUSSIAN, "взять", Translator.ENGLISH, "get");
        addTranslation("gifts", Translator.RUSSIAN, "дары", Translator.ENGLISH, "gifts");
        addTranslation("rewardx2", Translator.RUSSIAN, "МОНЕТЫ X2", Translator.ENGLISH, "COINS X2");

        // {0} is the only token in these two lootbox texts, so the price arrives as one value. The
        // 10 in the second key and its texts is fixed wording, not a placeholder.
        addTranslation("buy_lootbox", Translator.RUSSIAN, "Купить лутбокс за {0}", Translator.ENGLISH, "Buy lootbox for {0}");
        addTranslation("buy_lootbox10", Translator.RUSSIAN, "Купить 10 лутбоксов за {0}", Translator.ENGLISH, "Buy 10 lootboxes for {0}");

        addTranslation("double_coins_msg", Translator.RUSSIAN, "Отлично :) \n В два раза больше монеток!", Translator.ENGLISH, "Good :) \nYour coins are doubled!");
        addTranslation("site_dialog", Translator.RUSSIAN, "Перейти на сайт с нашими играми?", Translator.ENGLISH, "Go to our site with games?");
        addTranslation("grade", Translator.RUSSIAN, "grade", Translator.ENGLISH, "grade");
        addTranslation("EXP_ADDED", Translator.RUSSIAN, "Опыт +", Translator.ENGLISH, "Experience +");

        // The trailing space in both values is part of the stored text, so anything appended
        // directly after it, such as a day number, is already separated from the word.
        addTranslation("DAY", Translator.RUSSIAN, "День ", Translator.ENGLISH, "Day ");
        addTranslation("DAILY_REWARD", Translator.RUSSIAN, "Ежедневная награда", Translator.ENGLISH, "Daily reward");
        addTranslation("SENT_GIFTS", Translator.RUSSIAN, "Награда отправлена в подарки", Translator.ENGLISH, "Reward sent to gifts");
        addTranslation("w_fireglove", Translator.RUSSIAN, "Зажигалка", Translator.ENGLISH, "fire glove");

        addTranslation("difficult", Translator.RUSSIAN, "сложность", Translator.ENGLISH, "difficult");
        addTranslation("hashes", Translator.RUSSIAN, "хэши", Translator.ENGLISH, "hashes");
        addTranslation("coins", Translator.RUSSIAN, "монеты", Translator.ENGLISH, "coins");


        // Boss names follow a zone_boss pattern. Only index 0 is registered inline for each of the
        // five zones, so a key such as hell_boss1 gets no entry from this method.
        addTranslation("hell_boss0", Translator.RUSSIAN, "Корова", Translator.ENGLISH, "Korova");
        addTranslation("dungeon_boss0", Translator.RUSSIAN, "Хранитель костей", Translator.ENGLISH, "Dungeon Kepper");
        addTranslation("city_boss0", Translator.RUSSIAN, "Биг робот", Translator.ENGLISH, "Big brobot");
        addTranslation("ocean_boss0", Translator.RUSSIAN, "Шипастая рыба", Translator.ENGLISH, "Spike fish");
        addTranslation("space_boss0", Translator.RUSSIAN, "Мозг", Translator.ENGLISH, "Mozgi");

        addTranslation("max_coins", Translator.RUSSIAN, "Максимальное количество денег {0}", Translator.ENGLISH, "Max coins is {0}");

        addTranslation("hash_added", Translator.RUSSIAN, "хэши добавлены", Translator.ENGLISH, "hashes added");

        addTranslation("no_video_try_later", Translator.RUSSIAN, "Нет видео! Попробуйте позже :)", Translator.ENGLISH, "No video! Try later :)");

        addTranslation("ok", Translator.RUSSIAN, "OK", Translator.ENGLISH, "OK");

        addTranslation("watch", Translator.RUSSIAN, "Смотреть", Translator.ENGLISH, "WATCH");
        addTranslation("elite_chests", Translator.RUSSIAN, "Элитные Сундуки", Translator.ENGLISH, "Elite Chests");
        ////  chest window
        addTranslation("open_chest1", Translator.RUSSIAN, "Открыть 1 сундук", Translator.ENGLISH, "Open 1 chest");
        // The chest count appears both as literal text and as the key suffix (open_chest1,
        // open_chest10). A different count therefore needs a new key and new texts together.
        addTranslation("open_chest10", Translator.RUSSIAN, "Открыть 10 сундуков", Translator.ENGLISH, "Open 10 chests");
        addTranslation("open_videochest1", Translator.RUSSIAN, "Смотри видео получи сундук", Translator.ENGLISH, "Watch a video to get the chest");
        addTranslation("views", Translator.RUSSIAN, "Просмотры:", Translator.ENGLISH, "Views:");

        addTranslation("open_elite_chest", Translator.RUSSIAN, "Открыть\nЭлитный", Translator.ENGLISH, "Open\nElite Chest");
        addTranslation("open_common_chest", Translator.RUSSIAN, "Открыть\nОбычный", Translator.ENGLISH, "Open\nCommon Chest");

        // {0} follows a newline in both texts, so the inserted value lands on the second line in
        // either language.
        addTranslation("working_time", Translator.RUSSIAN, "Время работы:\n{0}", Translator.ENGLISH, "Work time:\n{0}");

        // Registered twice in a row with identical values. The second put replaces the first map
        // with an equal one, so the table holds one entry for the key.
        addTranslation("disabled", Translator.RUSSIAN, "Выключено", Translator.ENGLISH, "Disabled");
        addTranslation("disabled", Translator.RUSSIAN, "Выключено", Translator.ENGLISH, "Disabled");
        addTranslation("offline_mine_reward_msg", Translator.RUSSIAN, "Получено {0} монет", Translator.ENGLISH, "Received {0} coins");
        addTranslation("watch_video_double_coins", Translator.RUSSIAN, "Смотри видео - получи в {0} раза больше монет", Translator.ENGLISH, "Watch the video - get {0} times more coins");
        // restore_purchase is registered again a few lines below with the same texts, and that
        // later map is the one kept. Editing only this call would therefore have no effect on what
        // is stored.
        addTranslation("restore_purchase", Translator.RUSSIAN, "Восстан. покупки", Translator.ENGLISH, "Restore purchases");

        addTranslation("resurrect_hero", Translator.RUSSIAN, "Воскресить героя", Translator.ENGLISH, "Resurrect hero");

        // Each key holds one message regardless of which zone is locked. The text names no zone
        // and has no placeholder, so a caller cannot insert the zone name.
        addTranslation("finished_previous_zone", Translator.RUSSIAN, "Чтобы открыть, закончи предыдущую зону!", Translator.ENGLISH, "First finished the previous zone!");
        addTranslation("restore_purchase", Translator.RUSSIAN, "Восстан. покупки", Translator.ENGLISH, "Restore purchases");

        addTranslation("NEW_ITEMS_IN_SHOP", Translator.RUSSIAN, "В магазин завезли новые товары!", Translator.ENGLISH, "Brought new items to the store!");
        ///// EQUIP TEXTS

        addTranslation("select_what", Translator.RUSSIAN, "Выбери {0}", Translator.ENGLISH, "Select {0}");
        // These single words are the slot names used by the equipment texts. select_what above
        // carries one {0} token, which is the place a slot word can be inserted.
        addTranslation("helmet", Translator.RUSSIAN, "Шлем", Translator.ENGLISH, "Helmet");
        addTranslation("boots", Translator.RUSSIAN, "Ботинки", Translator.ENGLISH, "Boots");
        addTranslation("pet", Translator.RUSSIAN, "Питомца", Translator.ENGLISH, "Pet");
        addTranslation("ring", Translator.RUSSIAN, "Кольцо", Translator.ENGLISH, "Ring");
        addTranslation("weapon", Translator.RUSSIAN, "Оружие", Translator.ENGLISH, "Weapon");
        addTranslation("amulet", Translator.RUSSIAN, "Амулет", Translator.ENGLISH, "Amulet");
        addTranslation("material", Translator.RUSSIAN, "Материал", Translator.ENGLISH, "Material");
        addTranslation("rarity", Translator.RUSSIAN, "Редкость", Translator.ENGLISH, "Rarity");
        addTranslation("equip_hero", Translator.RUSSIAN, "Экипировка", Translator.ENGLISH, "Equipment");
        // Long messages are stored as one line here, with no embedded newline. Any wrapping
        // therefore has to come from wherever the text is drawn, not from the string.
        addTranslation("no_items_type_level", Translator.RUSSIAN, "Нет предметов, соответствующих типу предмета и уровню героя", Translator.ENGLISH, "No items are appropriate to the type of item and the level of the hero");
        addTranslation("back", Translator.RUSSIAN, "Назад", Translator.ENGLISH, "Back");
        addTranslation("equipped_item", Translator.RUSSIAN, "Одетый Предмет", Translator.ENGLISH, "Equipped Item");
        addTranslation("selected_item", Translator.RUSSIAN, "Выбранный Предмет", Translator.ENGLISH, "Selected Item");
        addTranslation("change", Translator.RUSSIAN, "Поменять", Translator.ENGLISH, "Change");
        addTranslation("no_items_by_type", Translator.RUSSIAN, "У тебя нет предметов этого типа", Translator.ENGLISH, "You have no items of this type.");
        addTranslation("skill", Translator.RUSSIAN, "Умение", Translator.ENGLISH, "Skill");
        addTranslation("no_skills", Translator.RUSSIAN, "У тебя нет доступных умений", Translator.ENGLISH, "You have no skills available.");

        addTranslation("upgrade_window_title", Translator.RUSSIAN, "Коллекция", Translator.ENGLISH, "Collection");
        addTranslation("select_item", Translator.RUSSIAN, "Выбери предмет", Translator.ENGLISH, "Select item");
        addTranslation("no_items", Translator.RUSSIAN, "Нет предметов", Translator.ENGLISH, "No items");
        addTranslation("type", Translator.RUSSIAN, "Тип", Translator.ENGLISH, "Type");
        // This second registration of grade replaces the map built by the earlier call. After
        // loading, grade therefore returns Rarity in English, the same as the rarity key, and not
        // the text grade given before.
        addTranslation("grade", Translator.RUSSIAN, "Редкость", Translator.ENGLISH, "Rarity");
        addTranslation("sort_by", Translator.RUSSIAN, "Сорт", Translator.ENGLISH, "Sort");


        // battle and hell repeat the texts registered earlier, so these calls change nothing in
        // the stored result. rules is new and registered only here.
        addTranslation("battle", Translator.RUSSIAN, "Битва", Translator.ENGLISH, "Battle");
        addTranslation("hell", Translator.RUSSIAN, "Ужас", Translator.ENGLISH, "Hell");
        addTranslation("rules", Translator.RUSSIAN, "Правила", Translator.ENGLISH, "Rules");

        // The numbers in these rule texts (+1, +5, 1 and 2) are fixed wording, not placeholders.
        // Nothing is substituted into these texts when they are read.
        addTranslation("battle_rules", Translator.RUSSIAN, "Бесконечный режим.\nПобеда увеличивает волну на +1 или +5", Translator.ENGLISH, "Endless mode\nA victory in battle increases a wave of +1 or +5");
        addTranslation("hell_rules", Translator.RUSSIAN, "Бесконечный режим на выживание.\nИгра начинается с 1 волны, по таймеру умножается на 2", Translator.ENGLISH, "Endless survival mode.\nThe game starts with 1 wave, the timer multiplies by 2");

        addTranslation("drop", Translator.RUSSIAN, "Сокровища", Translator.ENGLISH, "Drop");
        // The drop lists are stored as two lines in both languages, with monsters on the first
        // line and the boss or golden monsters on the second.
        addTranslation("battle_drop", Translator.RUSSIAN, "Монстры - битки, предметы, опыт\nС босса - хэши, битки, ключи, опыт", Translator.ENGLISH, "Monsters - bitcoins, items, experience\nBoss - hashes, bitcoins, keys, experience");
        addTranslation("hell_drop", Translator.RUSSIAN, "Монстры - опыт\nЗолоты монстры - сердца, битки, опыт", Translator.ENGLISH, "Monsters - experience\nGolden monsters - hearts, bitcoins, experience");

        ///// Upgrade hero text
        addTranslation("upgrade_hero_title", Translator.RUSSIAN, "Улучшение Героя", Translator.ENGLISH, "Upgrade Hero");
        // {0} receives the point count. The label before it differs in meaning between the two
        // languages only in wording, so both still take one value.
        addTranslation("skill_points", Translator.RUSSIAN, "Очки: {0}", Translator.ENGLISH, "Points: {0}");
        addTranslation("passive_abilities", Translator.RUSSIAN, "Таланты", Translator.ENGLISH, "Talents");
        addTranslation("passive_abilities_title", Translator.RUSSIAN, "Таланты делают тебя сильнее навсегда", Translator.ENGLISH, "Talents make you stronger forever");
        addTranslation("passive_hint", Translator.RUSSIAN, "Пассивные умения дают бонусы твоему герою.\nБольше уровень героя - больше очков умений.", Translator.ENGLISH, "Passive skills give bonuses to your hero. \nMore hero level - more skill points.");
        addTranslation("active_title", Translator.RUSSIAN, "Активные Умения", Translator.ENGLISH, "Active Skills");
        addTranslation("active_hint", Translator.RUSSIAN, "Активные умения влияют на героя или окружение.\nИспользование умения потребляет MP(мана)", Translator.ENGLISH, "Active skills affect the hero \u043er the environment.\nThe use of skills consumes MP (mana points)");

        // The key spelling End_battle_msq, with its capital letter, is exactly what a lookup must
        // use, since keys are compared as given.
        addTranslation("End_battle_msq", Translator.RUSSIAN, "СКОРЕЕ СОБИРАЙ ПРЕДМЕТЫ!", Translator.ENGLISH, "QUICKLY, PICK UP ITEMS!");
        // point_on_map and the neighbouring keys are single entries with no numbering, unlike the
        // quest and tutorial groups below.
        addTranslation("point_on_map", Translator.RUSSIAN, "ТОЧКА НА КАРТЕ", Translator.ENGLISH, "POINT ON MAP");

        // buttons

        addTranslation("backpack", Translator.RUSSIAN, "Рюкзак", Translator.ENGLISH, "Backpack");
        addTranslation("abilities", Translator.RUSSIAN, "Активные\nУмения", Translator.ENGLISH, "Active\nSkills");
        // Button labels are kept short in several places (Shop, Trade). The key, not the length of
        // the text, links an entry to its button.
        addTranslation("shop", Translator.RUSSIAN, "Магаз", Translator.ENGLISH, "Shop");
        addTranslation("ACHIEVEMENT", Translator.RUSSIAN, "Достижения дают награды!", Translator.ENGLISH, "Achievements give awards!");
        addTranslation("achievements_button", Translator.RUSSIAN, "Достижения!", Translator.ENGLISH, "Achievements");
        addTranslation("login_rewards", Translator.RUSSIAN, "ежедневная\nнаграда", Translator.ENGLISH, "Login\nrewards");
        addTranslation("online", Translator.RUSSIAN, "Онлайн", Translator.ENGLISH, "Online");
        addTranslation("gun_altar", Translator.RUSSIAN, "Торговля", Translator.ENGLISH, "Trade");
        // Keys taken from StringKeys constants are stored under whatever string each constant
        // holds when this runs. The same holds for the StatNames and PrefKeys keys further down,
        // so renaming a constant changes the stored key with it.
        addTranslation(StringKeys.resumeKey, Translator.RUSSIAN, "В бой!", Translator.ENGLISH, "Resume");
        addTranslation("overwritten_saves", Translator.RUSSIAN, "Внимание!\nПри загрузке Игра будет перезаписана,\nпродолжить?", Translator.ENGLISH, "Attention!\nWhen loading the game will be overwritten,\ncontinue?");
        addTranslation(StringKeys.expKey, Translator.RUSSIAN, "Опыт", Translator.ENGLISH, "Exp");
        addTranslation(StringKeys.itemsKey, Translator.RUSSIAN, "Вещи", Translator.ENGLISH, "Items");
        addTranslation(StringKeys.bonusStatsKey, Translator.RUSSIAN, "доп статы", Translator.ENGLISH, "bonus stats");

        addTranslation(StringKeys.leaveBattleKey, Translator.RUSSIAN, "Покинуть битву?", Translator.ENGLISH, "Leave the battle?");

        ///// DAILY REWARD
        addTranslation("DAILY_REWARD_HINT", Translator.RUSSIAN, "Чтобы получить награду,\nзаходи каждый день.", Translator.ENGLISH, "To get a reward,\ncome in every day.");
        // daily_you_get_reward and DAILY_REWARD hold different texts under different keys, even
        // though both are about the same reward.
        addTranslation("daily_you_get_reward", Translator.RUSSIAN, "Награда", Translator.ENGLISH, "Reward");

        // The leading and trailing dots are part of the stored text in both languages.
        addTranslation("wait_for_response", Translator.RUSSIAN, "...ждем ответа сервера...", Translator.ENGLISH, "...wait for server response...");

        addTranslation("need_internet_for_reward", Translator.RUSSIAN, "Включи интернет, если хочешь награду :)", Translator.ENGLISH, "Turn on the Internet if you want a reward :)");
        // Both reward-status messages end with a smiley that is part of the text. Removing it
        // means editing each language.
        addTranslation("reward_taken_return_later", Translator.RUSSIAN, "Награда собрана, вернись позже :)", Translator.ENGLISH, "The reward is collected, come back later :)");


        //// map

        addTranslation("open_battle_mode", Translator.RUSSIAN, "открывает режим битвы", Translator.ENGLISH, "will open battle mode");

        // The open_*_mode keys form a group of three with the same wording pattern. Each is still
        // a separate entry with its own two texts.
        addTranslation("open_hell_mode", Translator.RUSSIAN, "открывает режим ужаса", Translator.ENGLISH, "will open hell mode");

        addTranslation("open_map_mode", Translator.RUSSIAN, "открывает режим карты", Translator.ENGLISH, "will open map mode");

        ////// quests

        addTranslation("kill_gold_monster0", Translator.RUSSIAN, "Убить золотого босса в режиме ужаса", Translator.ENGLISH, "Kill the golden boss in hell mode");
        // Quest keys carry a numeric suffix, mostly 0. A lookup must include the suffix exactly,
        // so kill_boss_battle without a digit has no entry here.
        addTranslation("kill_boss_battle0", Translator.RUSSIAN, "Убить босса в режиме битва", Translator.ENGLISH, "Kill the boss in battle mode");
        addTranslation("kill_monsters0", Translator.RUSSIAN, "Убить обычных монстров", Translator.ENGLISH, "Kill ordinary monsters");
        addTranslation("complete_all_daily", Translator.RUSSIAN, "Завершить все квесты", Translator.ENGLISH, "Complete all quests");
        addTranslation("exchange_item0", Translator.RUSSIAN, "Обменяй итемы в сундуках", Translator.ENGLISH, "Exchange items in chests");
        addTranslation("use_collector0", Translator.RUSSIAN, "Обменяй итемы на очки талантов у собирателя", Translator.ENGLISH, "Exchange items for talent points at the collector");
        addTranslation("use_merge0", Translator.RUSSIAN, "Выполнить слияние предметов", Translator.ENGLISH, "Merge items");
        addTranslation("find_daily_quests_window", Translator.RUSSIAN, "Найти окно квестов", Translator.ENGLISH, "Find the quests window");
        // complete_map_zone runs 0, 1, 2 for hell, dungeon and city. No index 3 or higher is
        // registered inline, so a larger zone index finds no text from this method.
        addTranslation("complete_map_zone0", Translator.RUSSIAN, "Завершить адскую зону", Translator.ENGLISH, "Complete hell zone");
        addTranslation("complete_map_zone1", Translator.RUSSIAN, "Завершить подземную зону", Translator.ENGLISH, "Complete dungeon zone");
        addTranslation("complete_map_zone2", Translator.RUSSIAN, "Завершить городскую зону", Translator.ENGLISH, "Complete city zone");
        // Suffixes 0 and 1 carry identical texts here. Each suffix is a separate key, so both
        // calls are needed for either lookup to succeed.
        addTranslation("accumulate_bitcoins0", Translator.RUSSIAN, "Накопить биткоины", Translator.ENGLISH, "Accumulate bitcoins");
        addTranslation("accumulate_bitcoins1", Translator.RUSSIAN, "Накопить биткоины", Translator.ENGLISH, "Accumulate bitcoins");
        addTranslation("accumulate_hashes0", Translator.RUSSIAN, "Накопить хэши", Translator.ENGLISH, "Accumulate hashes");
        addTranslation("accumulate_hashes1", Translator.RUSSIAN, "Накопить хэши", Translator.ENGLISH, "Accumulate hashes");
        // tutorial_completed and the other unsuffixed quest keys are looked up by their plain
        // name, unlike their numbered neighbours.
        addTranslation("tutorial_completed", Translator.RUSSIAN, "Пройди туториал", Translator.ENGLISH, "Complete tutorial");
        addTranslation("upgrade_item0", Translator.RUSSIAN, "Прокачай любой предмет", Translator.ENGLISH, "Upgrade any item");
        addTranslation("upgrade_hero0", Translator.RUSSIAN, "Потрать очки на таланты", Translator.ENGLISH, "Spend points on talents");
        addTranslation("kill_boss_map0", Translator.RUSSIAN, "Убить босса в режиме карта", Translator.ENGLISH, "Kill the boss in map mode");

        ///////////// heroes quest

        for (int i = 0; i < ItemLists.getAllItems().size; i++) {
            // Registers one entry per element of the list returned by getAllItems, keyed by index:
            // i = 0 gives reach_level0, i = 1 gives reach_level1, and so on up to size - 1. size
            // is read again before each pass. An empty list registers no reach_level keys at all.
            // The level shown is whatever rewardAmount returns for the same index.
            long reqLvl = QuestCatalog.rewardAmount(i);
            // Concatenation writes the number into the text at load time, so these entries hold
            // finished sentences with no placeholder. Example: if rewardAmount(3) returned 20,
            // reach_level3 would read Reach hero level 20 in English, with 20 placed between the
            // words of the Russian text.
            addTranslation("reach_level" + i, Translator.RUSSIAN, "Достичь " + reqLvl + " уровня героя", Translator.ENGLISH, "Reach hero level " + reqLvl);
        }
        addTranslation("first_equipped_item", Translator.RUSSIAN, "Одеть предмет", Translator.ENGLISH, "Equip item");

        // completed, take and start are short labels in lower or capital case as given. The stored
        // texts keep exactly that casing.
        addTranslation("completed", Translator.RUSSIAN, "Завершено", Translator.ENGLISH, "Completed");
        addTranslation("take", Translator.RUSSIAN, "взять", Translator.ENGLISH, "take");
        addTranslation("start", Translator.RUSSIAN, "старт", Translator.ENGLISH, "start");

        // The fail and success texts are separate keys. The result of an upgrade decides which one
        // is looked up, not anything inside these strings.
        addTranslation("upgrade_result_fail", Translator.RUSSIAN, "Неудача! Попробуй еще!", Translator.ENGLISH, "Failure! Try once more!");
        addTranslation("upgrade_result_success", Translator.RUSSIAN, "Предмет улучшен!", Translator.ENGLISH, "Item upgraded!");


        // The contact address is written into both texts. The two copies have to be kept the same
        // by hand when either changes.
        addTranslation("inapp_failure", Translator.RUSSIAN, "Напишите на почту support@games.example мы попробуем вам помочь", Translator.ENGLISH, "Email us at support@games.example and we will try to help you");


            ////  NOTIFICATION TEXTTS
        addTranslation("achieve_complete", Translator.RUSSIAN, "Вы получили новое достижение!", Translator.ENGLISH, "You got a new achievement!");
        // achieve_complete and daily_complete sit together as notification texts but are ordinary
        // entries like all the others in the table.
        addTranslation("daily_complete", Translator.RUSSIAN, "Вы выполнили квест!", Translator.ENGLISH, "You have completed the quest!");

        // The tutorial step keys run from 0 to 5. A lookup that builds tutorial_step_ plus an
        // index finds text only for those six values. The boss step below uses a word suffix and
        // is not reached by a number.
        addTranslation("tutorial_step_0", Translator.RUSSIAN, "Используй кнопки для движения влево и вправо!", Translator.ENGLISH, "Use the buttons to move left and right!");
        addTranslation("tutorial_step_1", Translator.RUSSIAN, "Используй эту кнопку для прыжка!", Translator.ENGLISH, "Use this button to jump!");
        addTranslation("tutorial_step_2", Translator.RUSSIAN, "Подними свой дробовик!", Translator.ENGLISH, "Pick up your shotgun!");
        addTranslation("tutorial_step_3", Translator.RUSSIAN, "Кажется у нас гости! Найди и убей монстра, просто подойди к нему поближе!", Translator.ENGLISH, "It seems we have guests! Find and kill the monster, just come closer to him!");
        addTranslation("tutorial_step_4", Translator.RUSSIAN, "Понеслась!!!", Translator.ENGLISH, "Let's rock!!!");
        addTranslation("tutorial_step_5", Translator.RUSSIAN, "Молодец! Теперь я могу поручить тебе важные миссии! Собирай монеты и хэши, у тебя есть несколько секунд!", Translator.ENGLISH, "Well done! Now I can entrust you with important missions! Collect coins and hashes, you have a few seconds!");

        // Named rather than numbered, so it stays outside the 0 to 5 sequence of the steps above.
        addTranslation("tutorial_step_boss", Translator.RUSSIAN, "Приближается босс! Скорей убей его!", Translator.ENGLISH, "The boss is coming! Hurry to kill him!");
        addTranslation("thing_level", Translator.RUSSIAN, "уровень", Translator.ENGLISH, "level");
        addTranslation("hash_desc", Translator.RUSSIAN, "Материал для улучшения предметов", Translator.ENGLISH, "Material for upgrade items");
        addTranslation("bitcoin_desc", Translator.RUSSIAN, "Основная валюта в игре", Translator.ENGLISH, "The main currency in the game");
        addTranslation("boss_tip", Translator.RUSSIAN, "Убивая босса можно получить предметы. \n Чем больше звезд у предмета, тем он лучше \n", Translator.ENGLISH, "Killing a boss can get items \n The more stars an item has, the better it is");
        // {0} takes the name of the achievement. Both languages contain it once, at the end of the
        // sentence.
        addTranslation("need_complete_quest", Translator.RUSSIAN, "Чтобы войти, получи достижение: {0}", Translator.ENGLISH, "To enter, get the achievement: {0}");

        addTranslation("hand_aim", Translator.RUSSIAN, "Ручной прицел", Translator.ENGLISH, "Manual aim");
        addTranslation("auto_aim", Translator.RUSSIAN, "Авто прицел", Translator.ENGLISH, "Auto aim");
        addTranslation("auto_shot", Translator.RUSSIAN, "Авто стрельба", Translator.ENGLISH, "Auto shot");

        addTranslation("item_sent_to_backpack", Translator.RUSSIAN, "Предмет отправлен в рюкзак", Translator.ENGLISH, "Item sent to backpack");

        addTranslation("hero_stats", Translator.RUSSIAN, "Характеристики", Translator.ENGLISH, "Status");

        addTranslation("about_full_stats", Translator.RUSSIAN, "Полное описание стат", Translator.ENGLISH, "Full description of the stats");
        addTranslation("about_level", Translator.RUSSIAN, "Уровень героя", Translator.ENGLISH, "Hero level");
        // Some English descriptions in this block contain explicit line breaks where the Russian
        // ones have none, and the reverse in places. Each language's layout is fixed by its own
        // string.
        addTranslation("about_dps", Translator.RUSSIAN, "Урон от оружия в секунду, с бонусами от экипировки и умений", Translator.ENGLISH, "Weapon's damage per second including all bonuses from skills and\nequipped items");
        addTranslation("about_hp", Translator.RUSSIAN, "Количество здоровья. Уменьшается при получения урона,\nпрокачивается в окне героя", Translator.ENGLISH, "Hit Points - reduce with damage, increase with body level in\nupgrade hero window");
        addTranslation("about_mp", Translator.RUSSIAN, "Количество маны. Расходуется активными умениями,\nпрокачивается в окне героя", Translator.ENGLISH, "Mana points. Need to use active skills. It increases with body level\nin upgrade hero window");
        addTranslation("about_defense", Translator.RUSSIAN, "Суммарная защита от экипировки и умений", Translator.ENGLISH, "Total defense including skills and all equiped items");
        addTranslation("about_damage", Translator.RUSSIAN, "Суммарная атака с бонусами от экипировки и умений,\nпрокачивается в окне героя", Translator.ENGLISH, "Total damage including all items - increases with damage level\nin upgrade hero window");
        addTranslation("about_move_speed", Translator.RUSSIAN, "Скорость передвижения", Translator.ENGLISH, "Speed of a movement");
        addTranslation("about_jump", Translator.RUSSIAN, "Высота прыжка", Translator.ENGLISH, "Jump height");
        // The English text mentions seconds while the Russian one does not. Each value stands on
        // its own, and nothing in this method keeps the two in step.
        addTranslation("about_reload_delay", Translator.RUSSIAN, "время на перезарядку оружия", Translator.ENGLISH, "Time to reload a weapon in seconds");
        addTranslation("about_ammo", Translator.RUSSIAN, "Максимальное количество патронов", Translator.ENGLISH, "Maximum amount of ammo in a weapon");
        addTranslation("about_dodge", Translator.RUSSIAN, "Шанс, что герой не получит урона", Translator.ENGLISH, "A Chance hero won't get damage");
        addTranslation("about_headshot_damage", Translator.RUSSIAN, "Увеличение урона, при попадании в голову врагу", Translator.ENGLISH, "The percantage amount increases Damage on the head strike");
        addTranslation("about_crit_chance", Translator.RUSSIAN, "Шанс нанести критический урон", Translator.ENGLISH, "Chance to deal critical damage");
        addTranslation("about_crit_damage", Translator.RUSSIAN, "Увеличение критического урона в проуентах", Translator.ENGLISH, "Critical damage happens on a successful attack that deals more\ndamage. Percent from damage");
        addTranslation("about_cooldown", Translator.RUSSIAN, "Уменьшение времени перезагрузки активного умения в\nпроцентах", Translator.ENGLISH, "The reduced time a player needs to wait after active skill using\nto use that skill again, in percentage.");
        addTranslation("about_xp", Translator.RUSSIAN, "Количество опыта получаемое героя в процентах", Translator.ENGLISH, "The amount in percentage of additional experience gained from\nbattles");
        addTranslation("about_accuracy", Translator.RUSSIAN, "Уменьшение разброса пуль при стрельбе в процентах", Translator.ENGLISH, "Decrease in bullet variation when shooting in percent");


        // mission_notification and shop_notification are stored like any other entry. The English
        // shop text is the same as the one under NEW_ITEMS_IN_SHOP, but the two keys stay
        // independent.
        addTranslation("mission_notification", Translator.RUSSIAN, "Доступны новые миссии!", Translator.ENGLISH, "New missions are available! =)");
        addTranslation("shop_notification", Translator.RUSSIAN, "Купите новые товары в магазине!", Translator.ENGLISH, "Brought new items to the store!");


        ////// stats

        addTranslation(StatNames.LEVEL, Translator.RUSSIAN, "уровень", Translator.ENGLISH, "level");
        // Short stat labels are keyed by the StatNames constants, while the about_ keys above hold
        // the long descriptions. The two sets are separate entries, so editing one does not change
        // the other.
        addTranslation(StatNames.DPS, Translator.RUSSIAN, "УВС", Translator.ENGLISH, "DPS");
        addTranslation(StatNames.HP, Translator.RUSSIAN, "здоровье", Translator.ENGLISH, "hp");
        addTranslation(StatNames.MP, Translator.RUSSIAN, "мана", Translator.ENGLISH, "mp");
        addTranslation(StatNames.DEFENSE, Translator.RUSSIAN, "защита", Translator.ENGLISH, "defense");
        addTranslation(StatNames.DAMAGE, Translator.RUSSIAN, "урон", Translator.ENGLISH, "damage");
        addTranslation(StatNames.MOVE_SPEED, Translator.RUSSIAN, "скор движ", Translator.ENGLISH, "move speed");
        addTranslation(StatNames.JUMP, Translator.RUSSIAN, "прыжок", Translator.ENGLISH, "jump");
        addTranslation(StatNames.RELOAD_DELAY, Translator.RUSSIAN, "перезарядка", Translator.ENGLISH, "reload");
        addTranslation(StatNames.SHOT_DELAY, Translator.RUSSIAN, "скорость атаки", Translator.ENGLISH, "attack speed");
        addTranslation(StatNames.AMMO, Translator.RUSSIAN, "патроны", Translator.ENGLISH, "ammo");
        addTranslation(StatNames.DODGE, Translator.RUSSIAN, "уклонение", Translator.ENGLISH, "dodge");
        addTranslation(StatNames.HEADSHOT_DAMAGE, Translator.RUSSIAN, "в голову", Translator.ENGLISH, "headshot");
        addTranslation(StatNames.CRIT_CHANCE, Translator.RUSSIAN, "шанс крита", Translator.ENGLISH, "crit chance");
        addTranslation(StatNames.CRIT_DAMAGE, Translator.RUSSIAN, "крит урон", Translator.ENGLISH, "crit damage");
        addTranslation(StatNames.COOLDOWN, Translator.RUSSIAN, "откат", Translator.ENGLISH, "cooldown");
        addTranslation(StatNames.XP, Translator.RUSSIAN, "опыт", Translator.ENGLISH, "exp");

        // GOLD and ACCURACY use capitalised texts, unlike the lower-case labels just above. The
        // stored casing is what a lookup returns.
        addTranslation(StatNames.GOLD, Translator.RUSSIAN, "Деньги", Translator.ENGLISH, "Money");
        addTranslation(StatNames.ACCURACY, Translator.RUSSIAN, "Точность", Translator.ENGLISH, "Accuracy");

        // MANA_CONSUME and DURATION come from the same StatNames source as the hero stats, so
        // their keys follow whatever strings those constants hold.
        addTranslation(StatNames.MANA_CONSUME, Translator.RUSSIAN, "Юзает MP", Translator.ENGLISH, "Using MP");
        addTranslation(StatNames.DURATION, Translator.RUSSIAN, "Время", Translator.ENGLISH, "Duration");


        // {0} takes the wave number in both languages, placed before the word for wave in Russian
        // and after it in English.
        addTranslation("low_point_power", Translator.RUSSIAN, "Пройдите режим битва до {0} волны", Translator.ENGLISH, "Complete battle mode for {0} wave");

        addTranslation("update", Translator.RUSSIAN, "Обновить", Translator.ENGLISH, "Update");
        addTranslation("to_next_level", Translator.RUSSIAN, "НА СЛЕДУЮЩУЮ ТОЧКУ", Translator.ENGLISH, "TO THE NEXT POINT");
        addTranslation("change_hero_skin", Translator.RUSSIAN, "Меняет внешность героя", Translator.ENGLISH, "Changes the skin of the hero");
        addTranslation("ability", Translator.RUSSIAN, "Способность", Translator.ENGLISH, "Ability");

        /// SITES
        addTranslation("privacy_policy_url", Translator.RUSSIAN, "https://games.example/privacy_policy.txt", Translator.ENGLISH, "https://games.example/privacy_policy.txt");

        addTranslation("connection", Translator.RUSSIAN, "Подключение...", Translator.ENGLISH, "Connection...");
        addTranslation("accept", Translator.RUSSIAN, "Принять", Translator.ENGLISH, "Accept");
        addTranslation("reject", Translator.RUSSIAN, "Отклонить", Translator.ENGLISH, "Reject");
        addTranslation("item", Translator.RUSSIAN, "Предмет", Translator.ENGLISH, "Item");

        // The merge explanation is a single line in both languages. Any wrapping has to come from
        // where the text is drawn.
        addTranslation("merge_items", Translator.RUSSIAN, "Слияние дает предмет лучшего качества, но сбрасывает уровень предмета!", Translator.ENGLISH, "Merging gives a better quality item, but resets the item level!");
        addTranslation("open", Translator.RUSSIAN, "открыть", Translator.ENGLISH, "open");
        addTranslation("insert_items", Translator.RUSSIAN, "Для обмена нужны предметы", Translator.ENGLISH, "For exchange need items");
        addTranslation("chests", Translator.RUSSIAN, "Сундуки", Translator.ENGLISH, "Chests");
        addTranslation("ending", Translator.RUSSIAN, "Концовки", Translator.ENGLISH, "Endings");
        addTranslation("bonus", Translator.RUSSIAN, "Бонус", Translator.ENGLISH, "Bonus");

        //// ENDING

        addTranslation("shh0", Translator.RUSSIAN, "Чей кинжал у меня в голове???", Translator.ENGLISH, "Whose dagger in my head???");
        // The ending dialogue keys are numbered per group: shh runs 0 to 5 and she runs 0 to 4. A
        // loop over both groups with one shared count would therefore miss or overrun one of them.
        addTranslation("shh1", Translator.RUSSIAN, "Але, ты чо такой дерзкий?", Translator.ENGLISH, "Hey! Why are you so daring?");
        addTranslation("shh2", Translator.RUSSIAN, "Ты рогатая свинья!!!", Translator.ENGLISH, "You just a horned PIG!!!");
        addTranslation("shh3", Translator.RUSSIAN, "Эй, рогатый! Где мои коты???", Translator.ENGLISH, "Hey, horned! Where are my cats???");
        addTranslation("shh4", Translator.RUSSIAN, "Отвечай!!!", Translator.ENGLISH, "ANSWER!!!");
        addTranslation("shh5", Translator.RUSSIAN, "Урод!!!", Translator.ENGLISH, "You freak!!!");

        addTranslation("she0", Translator.RUSSIAN, "Ты кто такой? ты что гопануть меня хочешь? уходи!", Translator.ENGLISH, "Who are you? Do you wanna rob me? Go away!");
        addTranslation("she1", Translator.RUSSIAN, "Я великий демон и повелитель этого места!", Translator.ENGLISH, "I am the GREAT DEMON and MASTER of these lands!");
        addTranslation("she2", Translator.RUSSIAN, "Ты болен? Какие коты мы в аду!", Translator.ENGLISH, "Are you sick? What the cats? We are in HELL!");
        addTranslation("she3", Translator.RUSSIAN, "Да я император этих земель! Как ты смеешь...", Translator.ENGLISH, "I am IMPEROR of these lands. How dare you...");
        addTranslation("she4", Translator.RUSSIAN, "Сдаюсь, сдаюсь! Я продал кота скелету!", Translator.ENGLISH, "I give up, give up! I sold'em to Dungeon Lord !");

        // The intro groups are also counted separately: i1h and i1c have 0 and 1, i2h has 0 to 3,
        // i2c has 0 to 2, and i2b only 0.
        addTranslation("i1h0", Translator.RUSSIAN, "кхмм.. ч-что???", Translator.ENGLISH, "Oh.. wh..what???");
        addTranslation("i1h1", Translator.RUSSIAN, "что у меня в голове?!", Translator.ENGLISH, "what's in my head?!");
        addTranslation("i1c0", Translator.RUSSIAN, "Давай, чувак, очнись!", Translator.ENGLISH, "C'mon dude, wake up!");
        addTranslation("i1c1", Translator.RUSSIAN, "Нет времени объяснять, поднимайся!", Translator.ENGLISH, "No time to explain. Get up!");

        addTranslation("i2h0", Translator.RUSSIAN, "Кажется, справились!", Translator.ENGLISH, "Yeah .. everyone was killed!");
        addTranslation("i2h1", Translator.RUSSIAN, "Что произошло?? где мы?? и что это за штука у меня в голове торчит?", Translator.ENGLISH, "What is in my head? How did we get here?");
        addTranslation("i2h2", Translator.RUSSIAN, "Он!?", Translator.ENGLISH, "This guy!?");
        addTranslation("i2h3", Translator.RUSSIAN, "Ауч... Кооооооотя! Нееееет! Я найду тебя!!!", Translator.ENGLISH, "Auch ... Caaaaaty! Nooo! I will find you!!!");

        addTranslation("i2c0", Translator.RUSSIAN, "Бро! Я выжил благодаря тебе!", Translator.ENGLISH, "Bro! I survived thanks to you!");
        addTranslation("i2c1", Translator.RUSSIAN, "Рано утром, я отправился кушать на кухню. И там был он..", Translator.ENGLISH, "Early in the morning, I went to eat in the kitchen. And there he was ..");
        addTranslation("i2c2", Translator.RUSSIAN, "Святые коты! Что это такое..", Translator.ENGLISH, "Holy cats! What is it..");

        // A single-entry group, so i2b0 is the only key with that prefix.
        addTranslation("i2b0", Translator.RUSSIAN, "Свалил в ад?? Хаха, идиот! Ты заплатишь за пропуски в качалке!", Translator.ENGLISH, "Got to hell?? Haha, you are idiot! You will pay for missed workouts!");


        addTranslation("points", Translator.RUSSIAN, "Очки", Translator.ENGLISH, "points");
        addTranslation("collector", Translator.RUSSIAN, "Собиратель", Translator.ENGLISH, "Collector");

        addTranslation("skip", Translator.RUSSIAN, "выход", Translator.ENGLISH, "skip");
        addTranslation("buy", Translator.RUSSIAN, "купить", Translator.ENGLISH, "buy");

        // {0} receives the purchase count, and the surrounding words are fixed in each language.
        addTranslation("bought_times", Translator.RUSSIAN, "куплено {0} раз", Translator.ENGLISH, "bought {0} times");

        addTranslation("collector_hint", Translator.RUSSIAN, "меняет предметы на таланты", Translator.ENGLISH, "exchange of items for talents");


        addTranslation("use_of_personal_information", Translator.RUSSIAN, "Использование личной информации", Translator.ENGLISH, "use of personal information");
        // The policy sentence is stored as one line in both languages. The accept text below is a
        // separate key, so it can change on its own.
        addTranslation("privacy_policy_text", Translator.RUSSIAN, "Мы можем использовать отдельные аспекты личной информации, которые собирает эта игра, для предоставления игровых услуг и поддержки.", Translator.ENGLISH, "We may use certain aspects of the personal information that this game collects to provide gaming services and support.");

        addTranslation("confidentiality", Translator.RUSSIAN, "Конфиденциальность", Translator.ENGLISH, "\u0421onfidentiality");

        addTranslation("privacy_policy_accept", Translator.RUSSIAN, "Я прочитал и согласен с политикой конфидециальности.", Translator.ENGLISH, "I have read and agree with the privacy policy.");
        addTranslation("turn_on_notifications", Translator.RUSSIAN, "Включить нотификации?", Translator.ENGLISH, "Turn on notifications?");

        // These notification keys are numbered 1 to 3, not from 0. A zero-based index would miss
        // the first entry and reach one past the last.
        addTranslation("attracting_notification_1", Translator.RUSSIAN, "Быстрее! Монстры атакуют!", Translator.ENGLISH, "Rather! Monsters are attacking!");
        addTranslation("attracting_notification_2", Translator.RUSSIAN, "Стикман скучает без тебя!", Translator.ENGLISH, "Stickman misses you!");
        addTranslation("attracting_notification_3", Translator.RUSSIAN, "Мир сам себя не спасет!", Translator.ENGLISH, "The world will not save itself!");
        addTranslation("merge", Translator.RUSSIAN, "соединить", Translator.ENGLISH, "merge");

        addTranslation("wooden_chest", Translator.RUSSIAN, "Деревянный сундук", Translator.ENGLISH, "Wooden chest");
        addTranslation("gold_chest", Translator.RUSSIAN, "Золотой сундук", Translator.ENGLISH, "Gold chest");

        // {0} receives the hero level. It sits in the middle of the sentence in both languages, so
        // the value always appears inside the text rather than at its end.
        addTranslation("you_got_a_level", Translator.RUSSIAN, "Ты достиг {0} уровня героя!", Translator.ENGLISH, "You reach {0} hero's level");
        addTranslation("daily_quests_completed", Translator.RUSSIAN, "Квесты пройдены! Приходите позже!", Translator.ENGLISH, "Quests completed! Come back later!");

        addTranslation("free_through", Translator.RUSSIAN, "Бесплатно через", Translator.ENGLISH, "free through");
        // free_through and free are separate keys. free_through has no placeholder, so any time
        // value has to be shown beside it rather than inside it.
        addTranslation("free", Translator.RUSSIAN, "Бесплатно", Translator.ENGLISH, "free");

        addTranslation("contains_items", Translator.RUSSIAN, "содержит предметы", Translator.ENGLISH, "contains items");
        addTranslation("open_one", Translator.RUSSIAN, "открыть 1", Translator.ENGLISH, "open 1");

        addTranslation("video", Translator.RUSSIAN, "видео", Translator.ENGLISH, "video");


        addTranslation("get_talent", Translator.RUSSIAN, "Вы получили талант", Translator.ENGLISH, "You got talent");

        // The time-unit keys day, hour, minute and second are registered together here. hour and
        // second already had entries earlier, and these later calls replace them; for hour the
        // English text changes from H to h.
        addTranslation("day", Translator.RUSSIAN, "Д", Translator.ENGLISH, "D");
        addTranslation("hour", Translator.RUSSIAN, "Ч", Translator.ENGLISH, "h");
        addTranslation("minute", Translator.RUSSIAN, "м", Translator.ENGLISH, "m");
        addTranslation("second", Translator.RUSSIAN, "c", Translator.ENGLISH, "s");

        addTranslation("time_reward", Translator.RUSSIAN, "часы", Translator.ENGLISH, "clock");
        addTranslation("time_reward_about", Translator.RUSSIAN, "Награда начисляется пока вы находитесь в игре", Translator.ENGLISH, "The reward is calculated while you are in the game.");

        // The key is a PrefKeys constant, so it matches whatever string that constant holds. The
        // trailing colon and space are part of both texts, ready for a value appended right after
        // them.
        addTranslation(PrefKeys.ALL_REWARD_TIME, Translator.RUSSIAN, "общее время: ", Translator.ENGLISH, "total time: ");

        addTranslation("available_items", Translator.RUSSIAN, "Доступны предметы", Translator.ENGLISH, "available items");

        addTranslation("tutorial_upgrade_completed", Translator.RUSSIAN, "Ты стал сильнее! Делай апгрейд почаще!", Translator.ENGLISH, "You became stronger! Upgrade more often!");
        // tutorial_upgrade and tutorial_upgrade_completed are a start and a finish pair, told
        // apart only by the _completed suffix in the key.
        addTranslation("tutorial_upgrade", Translator.RUSSIAN, "Давай прокачаем твою пушку!", Translator.ENGLISH, "Let's upgrade your gun!");

        addTranslation("tutorial_equip_completed", Translator.RUSSIAN, "Амулет дал тебе способность телепорт! Это поможет в сражении с монстрами!", Translator.ENGLISH, "Amulet gave you the ability to teleport! This will help in the battle with monsters!");

        addTranslation("login_reward_notify", Translator.RUSSIAN, "Скорей забери ежедневную награду!", Translator.ENGLISH, "Hurry to take the daily reward!");

        addTranslation("coins_video_reward_title", Translator.RUSSIAN, "Видеонаграда х{0} монеток!", Translator.ENGLISH, "Video reward \u0445{0} coins!");
        addTranslation("coins_video_reward_bonus", Translator.RUSSIAN, "Ура теперь больше монеток!", Translator.ENGLISH, "Hooray now more coins!");
        addTranslation("coins_video_reward_end", Translator.RUSSIAN, "Награда закончилась! Будет завтра!", Translator.ENGLISH, "The reward is over! Will be tomorrow!");
        // {0} carries the coin multiplier and appears once in each language.
        addTranslation("coins_video_reward_question", Translator.RUSSIAN, "Хотите х{0} монетки за видео?", Translator.ENGLISH, "Do you want x{0} coins per video?");

        addTranslation("roll", Translator.RUSSIAN, "крутить", Translator.ENGLISH, "roll");
        // roll and spin_roulette are separate keys with different wording, so each can change
        // without affecting the other.
        addTranslation("spin_roulette", Translator.RUSSIAN, "Крутани рулетку", Translator.ENGLISH, "Spin roulette");

        addTranslation("videoman_title", Translator.RUSSIAN, "Награда от видеомена", Translator.ENGLISH, "Videoman reward");
        addTranslation("videoman_info", Translator.RUSSIAN, "Посмотреть видео и получить:", Translator.ENGLISH, "Watch the video and get:");

        // loading and no_video are the last entries registered. Any key added after this line and
        // before the publish below is included in the same table.
        addTranslation("loading", Translator.RUSSIAN, "загрузка", Translator.ENGLISH, "loading");
        addTranslation("no_video", Translator.RUSSIAN, "Нет видео", Translator.ENGLISH, "No videos");
        // Publishes the finished table under the name set at the start of the method, replacing
        // any table already stored under that name in translationTables. Until this put runs, the
        // caller's map still holds its previous entry.
        translationTables.put(database.getName(), database);
    }

}
