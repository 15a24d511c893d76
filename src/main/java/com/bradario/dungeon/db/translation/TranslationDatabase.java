/*
 * Builds one in-memory table of interface, tutorial and story texts in two languages, then hands
 * it to a map the caller supplies. init makes a fresh TranslationData and passes it to the
 * ThingsTranslations, MonstersTranslations, PassiveSkillTranslations and ActiveSkillTranslations
 * constructors. It then fills the table through add, which turns each flat list of
 * language-code/text pairs into an inner map stored under a string key. Last, init puts the
 * finished object into the caller's map under the id read back from it. add writes through the
 * field that init sets, so add works only after init has created that object, and a repeated key
 * replaces the earlier entry.
 */
package com.bradario.dungeon.db.translation;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.common.Strings;
import com.bradario.dungeon.db.data.ItemsData;
import com.bradario.dungeon.db.data.TranslationData;
import com.bradario.dungeon.quests.model.QuestCoreData;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.bradario.dungeon.test.translation.Tr;

/**
 * Holds a single TranslationData, which init replaces on every call. getData returns the object
 * from the most recent init, and returns null if init has never run, because the field is only
 * assigned inside init.
 */
public class TranslationDatabase {
    /**
     * Shared by init, add and getData. It is null until init assigns it, so any add before init
     * fails with a NullPointerException when it reaches data.data.
     */
    private TranslationData data;

    // value holds pairs of language code and translated text
    public void add(String key, String... value) {
        // An odd count means the last language code has no text, so the whole entry is rejected
        // rather than half-stored. In that case only an error line is logged, and the key keeps
        // whatever it held before, or stays absent. An empty value list has length zero, passes
        // this check and stores an empty inner map under the key.
        if (value.length % 2 == 0) {
            // Each call makes a new inner map, so no two keys share one. A later add for the same
            // key therefore replaces the whole set of languages rather than merging new languages
            // into the old set.
            ObjectMap values = new ObjectMap();
            // Steps by two, so value[i] is always a language code and value[i + 1] its text. For
            // add("ok", Tr.RU, "OK", Tr.EN, "OK") the length is 4, so i takes 0 and 2 and the map
            // gets two entries. The even-length check above keeps i + 1 inside the array.
            for (int i = 0; i < value.length; i += 2) {
                // If one call names the same language code twice, ObjectMap.put keeps the later
                // text, and the earlier one is lost without any log line.
                values.put(value[i], value[i + 1]);
            }
            // ObjectMap.put replaces an existing value for the same key. When init adds a key
            // twice, only the texts from the last call remain once init returns.
            data.data.put(key, values);
        } else {
            DarkUtils.log("[ERROR] TranslationDatabase.add -> object invalid!");
        }
    }

    /**
     * Returns the same object that init put into the caller's map, not a copy. Changes made
     * through either reference are seen by both holders.
     */
    public TranslationData getData() {
        return data;
    }

    /**
     * Rebuilds the whole table on each call: the old TranslationData is dropped and every entry is
     * added again in source order. Source order matters only where a key repeats, because the last
     * add for that key wins. The translations map receives the result at the end, so a caller
     * reading it during init does not yet find this table.
     */
    public void init(ObjectMap translations) {
        // Creates a new object, so texts from an earlier init do not carry over into the new
        // table.
        data = new TranslationData();
        // The id set here is the key that the final put uses when registering the table.
        data.setId("translation");
        // The inner map must exist before the helper constructors run and before any add, since
        // add writes straight into data.data.
        data.data = new ObjectMap();
        // The constructed objects are not kept. Only what they do with the data reference they
        // receive can have any effect, and they all run before any add call in this method.
        new ThingsTranslations(data);
        new MonstersTranslations(data);
        new PassiveSkillTranslations(data);
        new ActiveSkillTranslations(data);

        // Every entry follows one pattern: a string key that callers use for lookup, then the
        // Russian text under Tr.RU and the English text under Tr.EN. Because each pair goes into a
        // map, the order of the two pairs does not affect lookup.
        add("hero_one_weapon",
                Tr.RU,"У ВАС ТОЛЬКО ОДНО ОРУЖИЕ",
                Tr.EN, "YOU ONLY HAVE ONE WEAPON");

        add("no_mana",
                Tr.RU, "НЕДОСТАТОЧНО MP",
                Tr.EN, "NOT ENOUGH MP");

        // Keys are matched exactly as strings, so "restart" and any differently cased spelling
        // would be separate entries. Callers must use the lower-case form written here.
        add("restart",
                Tr.RU, "Заново",
                Tr.EN, "Restart");

        add("victory",
                Tr.RU, "ПОБЕДА",
                Tr.EN, "Victory");

        add("req_lv",
                Tr.RU, "ур героя",
                Tr.EN, "hero lvl");

        add("hero_level_low",
                Tr.RU, "УРОВЕНЬ ГЕРОЯ МАЛ",
                Tr.EN, "HERO LEVEL IS TOO LOW");

        add("sure",
                Tr.RU, "Ага",
                Tr.EN, "Sure");

        add("show_control",
                Tr.RU, "Спрашивать при запуске",
                Tr.EN, "Ask on launch");

        add("upgrade",
                Tr.RU, "Улучш",
                Tr.EN, "Upgrade");

        add("inv_full",
                Tr.RU, "Нет места в инвентаре!",
                Tr.EN, "INVENTORY IS FULL");

        add("music",
                Tr.RU, "Музыка",
                Tr.EN, "Music");

        // The "\n" inside the text is a real line break in the stored string, so the message shows
        // on two lines in both languages.
        add("grenade_tip",
                Tr.RU, "КОСНИСЬ ЭКРАНА\nЧТОБЫ БРОСИТЬ",
                Tr.EN, "TOUCH THE SCREEN\nTO THROW");

        add("rank",
                Tr.RU, "Место",
                Tr.EN, "Rank");

        add("equip",
                Tr.RU, "надеть",
                Tr.EN, "equip");

        add("rank_is_low",
                Tr.RU, "дно",
                Tr.EN, "low");

        add("yes",
                Tr.RU, "да",
                Tr.EN, "yes");

        add("show_blood",
                Tr.RU, "кровь",
                Tr.EN, "blood");

        add("no_coins",
                Tr.RU, "НЕДОСТАТОЧНО МОНЕТ",
                Tr.EN, "NOT ENOUGH COINS");

        // Both languages keep the same %d placeholder, so a single integer argument can fill
        // whichever text is looked up. Changing the placeholder in only one language would make
        // the two texts take different arguments.
        add("offline_mining",
                Tr.RU, "Офлайн добыча (макс %d ч)",
                Tr.EN, "Offline mining (max %d h)");

        add("reset_timer",
                Tr.RU, "Таймер сброса",
                Tr.EN, "Reset timer");

        add("no_contracts",
                Tr.RU, "Нет контрактов. Чтобы получить, убей босса(40%) в режиме Битва",
                Tr.EN, "NO CONTRACTS. TO EARN KILL BOSSES(40%) IN BATTLE MODE");

        add("tutorial_que",
                Tr.RU, "Хочешь туториал?)",
                Tr.EN, "Do you want a tutorial?)");

        // This key is upper case while most keys here are lower case. Lookups are case-sensitive
        // string matches, so callers must ask for "DAILY" exactly.
        add("DAILY",
                Tr.RU, "Квесты",
                Tr.EN, "Quests");

        add("notification",
                Tr.RU, "Нотификации",
                Tr.EN, "Notification");

        // "second" is added again further down with the same two texts. The later call replaces
        // this inner map with an equal one, so lookups see no difference.
        add("second",
                Tr.RU, "c",
                Tr.EN, "s");

        add("later",
                Tr.RU, "Позже",
                Tr.EN, "Later");

        add("no_hashes",
                Tr.RU, "Нет хэшей. Получить - боссы, миссии;",
                Tr.EN, "NO HASHES. TO EARN KILL BOSSES, COMPLETE MISSIONS");

        add("good_boy",
                Tr.RU, "Хороший мальчик :)",
                Tr.EN, "Good boy :)");

        add("remove",
                Tr.RU, "убрать",
                Tr.EN, "remove");

        add("leaders",
                Tr.RU, "лидеры",
                Tr.EN, "leaders");

        add("vibro",
                Tr.RU, "Вибро",
                Tr.EN, "Vibro");

        add("score",
                Tr.RU, "Очки",
                Tr.EN, "Score");

        add("home",
                Tr.RU, "Домой",
                Tr.EN, "HOME");

        add("options",
                Tr.RU, "Опции",
                Tr.EN, "Options");

        add("resurrect",
                Tr.RU, "ВОСКРЕСИТЬ",
                Tr.EN, "RESURRECT");

        // Three placeholders appear in the same order in both languages, %s, %s and then %d, so
        // one argument list such as a wave, a time and a coin count fits either text. The Russian
        // text also carries spaces next to its line breaks, which remain in the stored string.
        add("hell_reward_coins",
                Tr.RU, "Волна: %s\n Время: %s \nнаграда %d монет!",
                Tr.EN, "Wave: %s\nTime: %s\nreward %d coins!");

        add("mine_window_name",
                Tr.RU, "Биткоин шахта",
                Tr.EN, "Bitcoin mine");

        add("rate_step1",
                Tr.RU, "Тебе нравится наша игра?",
                Tr.EN, "Do you like our game?");

        add("rate_step2",
                Tr.RU, "Напиши отзыв о нашей игре!:)\nСпасибо!",
                Tr.EN, "Write a review about the game!:)\nThank you!");

        add("mine_workers",
                Tr.RU, "котов",
                Tr.EN, "cats");


        add("time",
                Tr.RU, "Время",
                Tr.EN, "Time");

        add("bonus_window_name",
                Tr.RU, "Бонус",
                Tr.EN, "Bonus");

        // %d is the only argument, so the caller supplies one integer, the price, whichever
        // language is active.
        add("buy_inventory",
                Tr.RU, "Купить линию за %d монет",
                Tr.EN, "Buy line for %d coins");

        add("handling",
                Tr.RU, "Управл",
                Tr.EN, "Controls");

        add("sign_in",
                Tr.RU, "Войти",
                Tr.EN, "Sign In");

        add("sound",
                Tr.RU, "Звуки",
                Tr.EN, "Sounds");

        add("all_points_captured",
                Tr.RU, "Все точки захвачены",
                Tr.EN, "All points are captured");

        add("wave",
                Tr.RU, "Волна",
                Tr.EN, "Wave");
        add("gold_monster",
                Tr.RU, "Золотой Монстр",
                Tr.EN, "Gold Monster");

        add("show",
                Tr.RU, "Показ",
                Tr.EN, "show");

        add("open_window_name",
                Tr.RU, "умение",
                Tr.EN, "skill");
        add("record_video",
                Tr.RU, "Записать видео",
                Tr.EN, "Videorecording");

        add("never",
                Tr.RU, "Никогда",
                Tr.EN, "Never");

        add("no_internet_no_reward",
                Tr.RU, "Включите интернет для\nоффлайн добычи",
                Tr.EN, "No internet\nno offline mining");

        add("reward",
                Tr.RU, "НАГРАДА",
                Tr.EN, "REWARD");
        add("defeat",
                Tr.RU, "ПОРАЖЕНИЕ",
                Tr.EN, "DEFEAT");
        add("unequip",
                Tr.RU, "снять",
                Tr.EN, "unequip");
        add("select_language",
                Tr.RU, "Выберите язык",
                Tr.EN, "Select language");
        // "hell" is defined again further down with identical texts. The later add replaces this
        // map with an equal one.
        add("hell",
                Tr.RU, "Ужас",
                Tr.EN, "Hell");
        add("no_ps",
                Tr.RU, "Недостаточно очков умений",
                Tr.EN, "NOT ENOUGH SKILL POINTS");
        add("empty",
                Tr.RU, "Пусто",
                Tr.EN, "Empty");
        add("select_skill",
                Tr.RU, "Выберите скилл",
                Tr.EN, "Select skill");
        add("sell",
                Tr.RU, "Продать",
                Tr.EN, "SELL");
        // The key "map" holds the texts for "Play". Keys do not have to match the words they stand
        // for; callers look up by key only.
        add("map",
                Tr.RU, "Играть",
                Tr.EN, "Play");
        // Both languages carry the same text, but both pairs are still stored so the inner map has
        // an entry for each language code.
        add("max",
                Tr.RU, "MAX",
                Tr.EN, "MAX");
        add("world_rank",
                Tr.RU, "Мировой Рейтинг",
                Tr.EN, "World Rank");
        add("camera_shake",
                Tr.RU, "трясти камеру",
                Tr.EN, "shake camera");
        add("boss",
                Tr.RU, "БОСС",
                Tr.EN, "BOSS");
        add("mururu",
                Tr.RU, "\u041c\u0443\u0440\u0443\u0440\u0443",
                Tr.EN, "Mururu");
        add("damage",
                Tr.RU, "Урон",
                Tr.EN, "Damage");
        add("nope",
                Tr.RU, "Неа",
                Tr.EN, "nope");
        add("mission_closed",
                Tr.RU, "[Выполнено]",
                Tr.EN, "[Closed]");
        add("level",
                Tr.RU, "LV",
                Tr.EN, "LV");
        add("tap_to_unlock",
                Tr.RU, "Купить",
                Tr.EN, "Tap to unlock");
        add("reset",
                Tr.RU, "Сброс",
                Tr.EN, "Reset");

        // This entry uses indexed {0} and {1} placeholders, unlike the %d and %s entries above. A
        // caller must format each key in the style its text uses, and both languages here keep
        // both indexes. The Russian text breaks over three lines while the English stays on one.
        add("mine_window_desc",
                Tr.RU, "Шахта добывает\n{0} биткоинов\nкажд {1} ч",
                Tr.EN, "Mine gives you {0} bitcoins each {1} h");
        // "battle" is added again further down with the same texts, and that later equal map
        // replaces this one.
        add("battle",
                Tr.RU, "Битва",
                Tr.EN, "Battle");

        add("where_thing",
                Tr.RU, "Чтобы получить предмет, убей босса на карте",
                Tr.EN, "TO EARN THINGS KILL BOSS ON THE MAP");
        add("aim",
                Tr.RU, "Прицел",
                Tr.EN, "Aim");
        add("no",
                Tr.RU, "нет",
                Tr.EN, "no");
        add("body",
                Tr.RU, "Фигура",
                Tr.EN, "Body");
        add("mode",
                Tr.RU, "Режим",
                Tr.EN, "Mode");
        add("video_reward_coins",
                Tr.RU, "Вы получили %d монет",
                Tr.EN, "You got %d coins");
        add("point_captured",
                Tr.RU, "Точка захвачена! \n Сложность точки увеличена!",
                Tr.EN, "The point was captured!\n The difficulty of the point is increased!");
        add("point_captured_max",
                Tr.RU, "Точка захвачена! \n На максимальной сложности!",
                Tr.EN, "The point was captured!\n On the maximum difficulty!");
        add("sign_out",
                Tr.RU, "Выйти",
                Tr.EN, "Sign Out");
        add("inv_sent",
                Tr.RU, "Предмет отправлен в инвентарь",
                Tr.EN, "THE ITEM WAS SENT TO INVENTORY");
        add("item_quality",
                Tr.RU, "Класс предмета",
                Tr.EN, "Item quality");
        add("cloud_save",
                Tr.RU, "Сохр",
                Tr.EN, "Saves");
        add("choose_controls",
                Tr.RU, "Выберите управление",
                Tr.EN, "Choose controls");
        add("skill_reset",
                Tr.RU, "Пассивные навыки будут сброшены",
                Tr.EN, "Passive skills will be reset");
        // "hour" is added again near the end with "h" instead of "H" in English. Since the later
        // add replaces this whole map, lookups of "hour" return "h" once init finishes.
        add("hour",
                Tr.RU, "Ч",
                Tr.EN, "H");
        add("lang",
                Tr.RU, "Язык",
                Tr.EN, "Lang");
        add("pause",
                Tr.RU, "Пауза",
                Tr.EN, "Pause");
        add("no_internet",
                Tr.RU, "Нет интернета",
                Tr.EN, "NO INTERNET");
        add("coins_added",
                Tr.RU, "монеты добавлены",
                Tr.EN, "coins added");

        add("get",
                Tr.RU, "взять",
                Tr.EN, "get");

        add("gifts",
                Tr.RU, "дары",
                Tr.EN, "gifts");

        add("rewardx2",
                Tr.RU, "МОНЕТЫ X2",
                Tr.EN, "COINS X2");

        // {0} is filled with the price. The key for ten lootboxes below takes the same single
        // argument.
        add("buy_lootbox",
                Tr.RU, "Купить лутбокс за {0}",
                Tr.EN, "Buy lootbox for {0}");

        add("buy_lootbox10",
                Tr.RU, "Купить 10 лутбоксов за {0}",
                Tr.EN, "Buy 10 lootboxes for {0}");

        add("double_coins_msg",
                Tr.RU, "Отлично :) \n В два раза больше монеток!",
                Tr.EN, "Good :) \nYour coins are doubled!");

        add("site_dialog",
                Tr.RU, "Перейти на сайт с нашими играми?",
                Tr.EN, "Go to our site with games?");

        // A later add under the same key "grade" stores "Редкость" and "Rarity". That call
        // replaces this map, so these texts are never visible after init returns.
        add("grade",
                Tr.RU, "grade",
                Tr.EN, "grade");

        add("EXP_ADDED",
                Tr.RU, "Опыт +",
                Tr.EN, "Experience +");

        add("DAY",
                Tr.RU, "День ",
                Tr.EN, "Day ");

        add("DAILY_REWARD",
                Tr.RU, "Ежедневная награда",
                Tr.EN, "Daily reward");

        add("SENT_GIFTS",
                Tr.RU, "Награда отправлена в подарки",
                Tr.EN, "Reward sent to gifts");

        add("w_fireglove",
                Tr.RU, "Зажигалка",
                Tr.EN, "fire glove");

        add("difficult",
                Tr.RU, "сложность",
                Tr.EN, "difficult");

        add("hashes",
                Tr.RU, "хэши",
                Tr.EN, "hashes");

        add("coins",
                Tr.RU, "монеты",
                Tr.EN, "coins");

        add("hell_boss0",
                Tr.RU, "Корова",
                Tr.EN, "Korova");

        add("dungeon_boss0",
                Tr.RU, "Хранитель костей",
                Tr.EN, "Dungeon Kepper");

        add("city_boss0",
                Tr.RU, "Биг робот",
                Tr.EN, "Big brobot");

        add("ocean_boss0",
                Tr.RU, "Шипастая рыба",
                Tr.EN, "Spike fish");
        add("space_boss0",
                Tr.RU, "Мозг",
                Tr.EN, "Mozgi");

        add("max_coins",
                Tr.RU, "Максимальное количество денег {0}",
                Tr.EN, "Max coins is {0}");

        add("hash_added",
                Tr.RU, "хэши добавлены",
                Tr.EN, "hashes added");

        add("no_video_try_later",
                Tr.RU, "Нет видео! Попробуйте позже :)",
                Tr.EN, "No video! Try later :)");

        add("ok",
                Tr.RU, "OK",
                Tr.EN, "OK");

        add("watch",
                Tr.RU, "Смотреть",
                Tr.EN, "WATCH");

        add("elite_chests",
                Tr.RU, "Элитные Сундуки",
                Tr.EN, "Elite Chests");

        add("open_chest1",
                Tr.RU, "Открыть 1 сундук",
                Tr.EN, "Open 1 chest");

        add("open_chest10",
                Tr.RU, "Открыть 10 сундуков",
                Tr.EN, "Open 10 chests");

        add("open_videochest1",
                Tr.RU, "Смотри видео получи сундук",
                Tr.EN, "Watch a video to get the chest");

        add("views",
                Tr.RU, "Просмотры:",
                Tr.EN, "Views:");

        add("open_elite_chest",
                Tr.RU, "Открыть\nЭлитный",
                Tr.EN, "Open\nElite Chest");

        add("open_common_chest",
                Tr.RU, "Открыть\nОбычный",
                Tr.EN, "Open\nCommon Chest");

        add("working_time",
                Tr.RU, "Время работы:\n{0}",
                Tr.EN, "Work time:\n{0}");

        // The same key with identical texts is added again on the next entry. The second call
        // replaces this map with an equal one, leaving a single entry.
        add("disabled",
                Tr.RU, "Выключено",
                Tr.EN, "Disabled");

        add("disabled",
                Tr.RU, "Выключено",
                Tr.EN, "Disabled");

        add("offline_mine_reward_msg",
                Tr.RU, "Получено {0} монет",
                Tr.EN, "Received {0} coins");

        // {0} stands for the multiplier, so the text reads correctly for any factor the caller
        // passes in, not only two.
        add("watch_video_double_coins",
                Tr.RU, "Смотри видео - получи в {0} раза больше монет",
                Tr.EN, "Watch the video - get {0} times more coins");

        // "restore_purchase" appears again a few entries below with identical texts, and only one
        // entry remains in the map.
        add("restore_purchase",
                Tr.RU, "Восстан. покупки",
                Tr.EN, "Restore purchases");

        add("resurrect_hero",
                Tr.RU, "Воскресить героя",
                Tr.EN, "Resurrect hero");

        add("finished_previous_zone",
                Tr.RU, "Чтобы открыть, закончи предыдущую зону!",
                Tr.EN, "First finished the previous zone!");

        add("restore_purchase",
                Tr.RU, "Восстан. покупки",
                Tr.EN, "Restore purchases");

        add("NEW_ITEMS_IN_SHOP",
                Tr.RU, "В магазин завезли новые товары!",
                Tr.EN, "Brought new items to the store!");

        // {0} takes a word from the table itself. The entries that follow, such as helmet, boots
        // and pet, are shaped to fit it, which is why the Russian for pet is in the accusative
        // form.
        add("select_what",
                Tr.RU, "Выбери {0}",
                Tr.EN, "Select {0}");

        add("helmet",
                Tr.RU, "Шлем",
                Tr.EN, "Helmet");

        add("boots",
                Tr.RU, "Ботинки",
                Tr.EN, "Boots");

        add("pet",
                Tr.RU, "Питомца",
                Tr.EN, "Pet");

        add("ring",
                Tr.RU, "Кольцо",
                Tr.EN, "Ring");

        add("weapon",
                Tr.RU, "Оружие",
                Tr.EN, "Weapon");

        add("amulet",
                Tr.RU, "Амулет",
                Tr.EN, "Amulet");

        add("material",
                Tr.RU, "Материал",
                Tr.EN, "Material");

        add("rarity",
                Tr.RU, "Редкость",
                Tr.EN, "Rarity");

        add("equip_hero",
                Tr.RU, "Экипировка",
                Tr.EN, "Equipment");

        add("no_items_type_level",
                Tr.RU, "Нет предметов, соответствующих типу предмета и уровню героя",
                Tr.EN, "No items are appropriate to the type of item and the level of the hero");

        add("back",
                Tr.RU, "Назад",
                Tr.EN, "Back");

        add("equipped_item",
                Tr.RU, "Одетый Предмет",
                Tr.EN, "Equipped Item");

        add("selected_item",
                Tr.RU, "Выбранный Предмет",
                Tr.EN, "Selected Item");

        add("change",
                Tr.RU, "Поменять",
                Tr.EN, "Change");

        add("no_items_by_type",
                Tr.RU, "У тебя нет предметов этого типа",
                Tr.EN, "You have no items of this type.");

        add("skill",
                Tr.RU, "Умение",
                Tr.EN, "Skill");

        add("no_skills",
                Tr.RU, "У тебя нет доступных умений",
                Tr.EN, "You have no skills available.");


        add("upgrade_window_title",
                Tr.RU, "Коллекция",
                Tr.EN, "Collection");

        add("select_item",
                Tr.RU, "Выбери предмет",
                Tr.EN, "Select item");

        add("no_items",
                Tr.RU, "Нет предметов",
                Tr.EN, "No items");

        add("type",
                Tr.RU, "Тип",
                Tr.EN, "Type");

        // This add replaces the earlier "grade" entry. From here on the key shows "Редкость" and
        // "Rarity" instead of the word "grade".
        add("grade",
                Tr.RU, "Редкость",
                Tr.EN, "Rarity");

        add("sort_by",
                Tr.RU, "Сорт",
                Tr.EN, "Sort");

        add("battle",
                Tr.RU, "Битва",
                Tr.EN, "Battle");

        add("hell",
                Tr.RU, "Ужас",
                Tr.EN, "Hell");

        add("rules",
                Tr.RU, "Правила",
                Tr.EN, "Rules");

        add("battle_rules",
                Tr.RU, "Бесконечный режим.\nПобеда увеличивает волну на +1 или +5",
                Tr.EN, "Endless mode\nA victory in battle increases a wave of +1 or +5");

        add("hell_rules",
                Tr.RU, "Бесконечный режим на выживание.\nИгра начинается с 1 волны, по таймеру умножается на 2",
                Tr.EN, "Endless survival mode.\nThe game starts with 1 wave, the timer multiplies by 2");

        add("drop",
                Tr.RU, "Сокровища",
                Tr.EN, "Drop");

        add("battle_drop",
                Tr.RU, "Монстры - битки, предметы, опыт\nС босса - хэши, битки, ключи, опыт",
                Tr.EN, "Monsters - bitcoins, items, experience\nBoss - hashes, bitcoins, keys, experience");

        add("hell_drop",
                Tr.RU, "Монстры - опыт\nЗолоты монстры - сердца, битки, опыт",
                Tr.EN, "Monsters - experience\nGolden monsters - hearts, bitcoins, experience");

        add("upgrade_hero_title",
                Tr.RU, "Улучшение Героя",
                Tr.EN, "Upgrade Hero");
        // {0} takes the number of skill points available. The Russian and English texts both keep
        // the placeholder after the label.
        add("skill_points",
                Tr.RU, "Очки: {0}",
                Tr.EN, "Points: {0}");

        add("passive_abilities",
                Tr.RU, "Таланты",
                Tr.EN, "Talents");

        add("passive_abilities_title",
                Tr.RU, "Таланты делают тебя сильнее навсегда",
                Tr.EN, "Talents make you stronger forever");

        add("passive_hint",
                Tr.RU, "Пассивные умения дают бонусы твоему герою.\nБольше уровень героя - больше очков умений.",
                Tr.EN, "Passive skills give bonuses to your hero. \nMore hero level - more skill points.");

        add("active_title",
                Tr.RU, "Активные Умения",
                Tr.EN, "Active Skills");

        add("active_hint",
                Tr.RU, "Активные умения влияют на героя или окружение.\nИспользование умения потребляет MP(мана)",
                Tr.EN, "Active skills affect the hero \u043er the environment.\nThe use of skills consumes MP (mana points)");

        add("End_battle_msq",
                Tr.RU, "СКОРЕЕ СОБИРАЙ ПРЕДМЕТЫ!",
                Tr.EN, "QUICKLY, PICK UP ITEMS!");

        add("point_on_map",
                Tr.RU, "ТОЧКА НА КАРТЕ",
                Tr.EN, "POINT ON MAP");

        add("backpack",
                Tr.RU, "Рюкзак",
                Tr.EN, "Backpack");

        add("abilities",
                Tr.RU, "Активные\nУмения",
                Tr.EN, "Active\nSkills");

        add("shop",
                Tr.RU, "Магаз",
                Tr.EN, "Shop");

        add("ACHIEVEMENT",
                Tr.RU, "Достижения дают награды!",
                Tr.EN, "Achievements give awards!");

        add("achievements_button",
                Tr.RU, "Достижения!",
                Tr.EN, "Achievements");

        add("login_rewards",
                Tr.RU, "ежедневная\nнаграда",
                Tr.EN, "Login\nrewards");

        add("online",
                Tr.RU, "Онлайн",
                Tr.EN, "Online");

        add("gun_altar",
                Tr.RU, "Торговля",
                Tr.EN, "Trade");

        // The key comes from a constant in Strings. Callers that look it up through the same
        // constant cannot misspell it, and renaming the constant's value changes this key with it.
        add(Strings.resume,
                Tr.RU, "В бой!",
                Tr.EN, "Resume");


        add("overwritten_saves",
                Tr.RU, "Внимание!\nПри загрузке Игра будет перезаписана,\nпродолжить?",
                Tr.EN, "Attention!\nWhen loading the game will be overwritten,\ncontinue?");

        // As with Strings.resume, these Strings constants serve as keys, so the stored key is
        // whatever string each constant holds.
        add(Strings.EXP,
                Tr.RU, "Опыт",
                Tr.EN, "Exp");
        add(Strings.ITEMS,
                Tr.RU, "Вещи",
                Tr.EN, "Items");

        add(Strings.BONUS_STATS,
                Tr.RU, "доп статы",
                Tr.EN, "bonus stats");

        add(Strings.LEAVE_BATTLE,
                Tr.RU, "Покинуть битву?",
                Tr.EN, "Leave the battle?");

        add("DAILY_REWARD_HINT",
                Tr.RU, "Чтобы получить награду,\nзаходи каждый день.",
                Tr.EN, "To get a reward,\ncome in every day.");

        add("daily_you_get_reward",
                Tr.RU, "Награда",
                Tr.EN, "Reward");

        add("wait_for_response",
                Tr.RU, "...ждем ответа сервера...",
                Tr.EN, "...wait for server response...");

        add("need_internet_for_reward",
                Tr.RU, "Включи интернет, если хочешь награду :)",
                Tr.EN, "Turn on the Internet if you want a reward :)");

        add("reward_taken_return_later",
                Tr.RU, "Награда собрана, вернись позже :)",
                Tr.EN, "The reward is collected, come back later :)");

        add("open_battle_mode",
                Tr.RU, "открывает режим битвы",
                Tr.EN, "will open battle mode");

        add("open_hell_mode",
                Tr.RU, "открывает режим ужаса",
                Tr.EN, "will open hell mode");

        add("open_map_mode",
                Tr.RU, "открывает режим карты",
                Tr.EN, "will open map mode");

        // This entry and the ones after it end in an index, such as 0, 1 or 2. Related texts can
        // then share a prefix, and a caller can build the key from the prefix and a number.
        add("kill_gold_monster0",
                Tr.RU, "Убить золотого босса в режиме ужаса",
                Tr.EN, "Kill the golden boss in hell mode");


        add("kill_boss_battle0",
                Tr.RU, "Убить босса в режиме битва",
                Tr.EN, "Kill the boss in battle mode");

        add("kill_monsters0",
                Tr.RU, "Убить обычных монстров",
                Tr.EN, "Kill ordinary monsters");

        add("complete_all_daily",
                Tr.RU, "Завершить все квесты",
                Tr.EN, "Complete all quests");

        add("exchange_item0",
                Tr.RU, "Обменяй итемы в сундуках",
                Tr.EN, "Exchange items in chests");

        add("use_collector0",
                Tr.RU, "Обменяй итемы на очки талантов у собирателя",
                Tr.EN, "Exchange items for talent points at the collector");

        add("use_merge0",
                Tr.RU, "Выполнить слияние предметов",
                Tr.EN, "Merge items");

        add("find_daily_quests_window",
                Tr.RU, "Найти окно квестов",
                Tr.EN, "Find the quests window");

        // complete_map_zone0 to complete_map_zone2 differ only in the zone named, so the index in
        // the key selects which zone's text is returned.
        add("complete_map_zone0",
                Tr.RU, "Завершить адскую зону",
                Tr.EN, "Complete hell zone");

        add("complete_map_zone1",
                Tr.RU, "Завершить подземную зону",
                Tr.EN, "Complete dungeon zone");

        add("complete_map_zone2",
                Tr.RU, "Завершить городскую зону",
                Tr.EN, "Complete city zone");

        add("accumulate_bitcoins0",
                Tr.RU, "Накопить биткоины",
                Tr.EN, "Accumulate bitcoins");

        // accumulate_bitcoins0 and accumulate_bitcoins1 hold identical texts under different keys.
        // Both keys exist, so either index finds a value.
        add("accumulate_bitcoins1",
                Tr.RU, "Накопить биткоины",
                Tr.EN, "Accumulate bitcoins");


        add("accumulate_hashes0",
                Tr.RU, "Накопить хэши",
                Tr.EN, "Accumulate hashes");

        add("accumulate_hashes1",
                Tr.RU, "Накопить хэши",
                Tr.EN, "Accumulate hashes");

        add("tutorial_completed",
                Tr.RU, "Пройди туториал",
                Tr.EN, "Complete tutorial");

        add("upgrade_item0",
                Tr.RU, "Прокачай любой предмет",
                Tr.EN, "Upgrade any item");

        add("upgrade_hero0",
                Tr.RU, "Потрать очки на таланты",
                Tr.EN, "Spend points on talents");

        add("kill_boss_map0",
                Tr.RU, "Убить босса в режиме карта",
                Tr.EN, "Kill the boss in map mode");

        // Adds one entry per element of ItemsData.getAllItems(), so the number of reach_level keys
        // follows the item count read when init runs. If that collection is empty, no reach_level
        // keys are created. The size is read again on each pass of the loop.
        for (int i = 0; i < ItemsData.getAllItems().size; i++) {
            // The level shown in each text comes from QuestCoreData.calcQuestLevel for the same
            // index, so the text matches whatever that method returns for the quest with that
            // index.
            long questLevel = QuestCoreData.calcQuestLevel(i);
            // The key is "reach_level" joined with the index, so i = 3 gives "reach_level3". The
            // long questLevel is turned into decimal digits by string concatenation and built
            // straight into both texts, so these entries carry no placeholder.
            add("reach_level" + i, Tr.RU, "Достичь " + questLevel + " уровня героя",
                    Tr.EN, "Reach hero level " + questLevel);
        }

        add("first_equipped_item",
                Tr.RU, "Одеть предмет",
                Tr.EN, "Equip item");


        add("completed",
                Tr.RU, "Завершено",
                Tr.EN, "Completed");

        add("take",
                Tr.RU, "взять",
                Tr.EN, "take");
        add("start",
                Tr.RU, "старт",
                Tr.EN, "start");

        add("upgrade_result_fail",
                Tr.RU, "Неудача! Попробуй еще!",
                Tr.EN, "Failure! Try once more!");


        add("upgrade_result_success",
                Tr.RU, "Предмет улучшен!",
                Tr.EN, "Item upgraded!");

        add("inapp_failure",
                Tr.RU, "Напишите на почту support@mail.example мы попробуем вам помочь",
                Tr.EN, "Email us at support@mail.example and we will try to help you");

        add("achieve_complete",
                Tr.RU, "Вы получили новое достижение!",
                Tr.EN, "You got a new achievement!");
        add("daily_complete",
                Tr.RU, "Вы выполнили квест!",
                Tr.EN, "You have completed the quest!");


        add("tutorial_step_0",
                Tr.RU, "Используй кнопки для движения влево и вправо!",
                Tr.EN, "Use the buttons to move left and right!");

        add("tutorial_step_1",
                Tr.RU, "Используй эту кнопку для прыжка!",
                Tr.EN, "Use this button to jump!");

        add("tutorial_step_2",
                Tr.RU, "Подними свой дробовик!",
                Tr.EN, "Pick up your shotgun!");
        add("tutorial_step_3",
                Tr.RU, "Кажется у нас гости! Найди и убей монстра, просто подойди к нему поближе!",
                Tr.EN, "It seems we have guests! Find and kill the monster, just come closer to him!");

        add("tutorial_step_4",
                Tr.RU, "Понеслась!!!",
                Tr.EN, "Let's rock!!!");

        add("tutorial_step_5",
                Tr.RU, "Молодец! Теперь я могу поручить тебе важные миссии! Собирай монеты и хэши, у тебя есть несколько секунд!",
                Tr.EN, "Well done! Now I can entrust you with important missions! Collect coins and hashes, you have a few seconds!");

        add("tutorial_step_boss",
                Tr.RU, "Приближается босс! Скорей убей его!",
                Tr.EN, "The boss is coming! Hurry to kill him!");

        // The key "thing_level" and the earlier "level" give different words, one lower case and
        // one "LV". Callers choose the wording by which key they use.
        add("thing_level",
                Tr.RU, "уровень",
                Tr.EN, "level");

        add("hash_desc",
                Tr.RU, "Материал для улучшения предметов",
                Tr.EN, "Material for upgrade items");

        add("bitcoin_desc",
                Tr.RU, "Основная валюта в игре",
                Tr.EN, "The main currency in the game");

        add("boss_tip",
                Tr.RU, "Убивая босса можно получить предметы. \n Чем больше звезд у предмета, тем он лучше \n",
                Tr.EN, "Killing a boss can get items \n The more stars an item has, the better it is");

        add("need_complete_quest",
                Tr.RU, "Чтобы войти, получи достижение: {0}",
                Tr.EN, "To enter, get the achievement: {0}");

        add("hand_aim",
                Tr.RU, "Ручной прицел",
                Tr.EN, "Manual aim");

        add("auto_aim",
                Tr.RU, "Авто прицел",
                Tr.EN, "Auto aim");

        add("auto_shot",
                Tr.RU, "Авто стрельба",
                Tr.EN, "Auto shot");

        add("item_sent_to_backpack",
                Tr.RU, "Предмет отправлен в рюкзак",
                Tr.EN, "Item sent to backpack");

        add("hero_stats",
                Tr.RU, "Характеристики",
                Tr.EN, "Status");

        add("about_full_stats",
                Tr.RU, "Полное описание стат",
                Tr.EN, "Full description of the stats");

        add("about_level",
                Tr.RU, "Уровень героя",
                Tr.EN, "Hero level");

        add("about_dps",
                Tr.RU, "Урон от оружия в секунду, с бонусами от экипировки и умений",
                Tr.EN, "Weapon's damage per second including all bonuses from skills and\nequipped items");

        add("about_hp",
                Tr.RU, "Количество здоровья. Уменьшается при получения урона,\nпрокачивается в окне героя",
                Tr.EN, "Hit Points - reduce with damage, increase with body level in\nupgrade hero window");


        add("about_mp",
                Tr.RU, "Количество маны. Расходуется активными умениями,\nпрокачивается в окне героя",
                Tr.EN, "Mana points. Need to use active skills. It increases with body level\nin upgrade hero window");

        add("about_defense",
                Tr.RU, "Суммарная защита от экипировки и умений",
                Tr.EN, "Total defense including skills and all equiped items");

        add("about_damage",
                Tr.RU, "Суммарная атака с бонусами от экипировки и умений,\nпрокачивается в окне героя",
                Tr.EN, "Total damage including all items - increases with damage level\nin upgrade hero window");


        add("about_move_speed",
                Tr.RU, "Скорость передвижения",
                Tr.EN, "Speed of a movement");

        add("about_jump",
                Tr.RU, "Высота прыжка",
                Tr.EN, "Jump height");

        add("about_reload_delay",
                Tr.RU, "время на перезарядку оружия",
                Tr.EN, "Time to reload a weapon in seconds");

        add("about_ammo",
                Tr.RU, "Максимальное количество патронов",
                Tr.EN, "Maximum amount of ammo in a weapon");


        add("about_dodge",
                Tr.RU, "Шанс, что герой не получит урона",
                Tr.EN, "A Chance hero won't get damage");

        add("about_headshot_damage",
                Tr.RU, "Увеличение урона, при попадании в голову врагу",
                Tr.EN, "The percantage amount increases Damage on the head strike");


        add("about_crit_chance",
                Tr.RU, "Шанс нанести критический урон",
                Tr.EN, "Chance to deal critical damage");

        add("about_crit_damage",
                Tr.RU, "Увеличение критического урона в \u043f\u0440\u043e\u0443\u0435\u043d\u0442\u0430\u0445",
                Tr.EN, "Critical damage happens on a successful attack that deals more\ndamage. Percent from damage");


        add("about_cooldown",
                Tr.RU, "Уменьшение времени перезагрузки активного умения в\nпроцентах",
                Tr.EN, "The reduced time a player needs to wait after active skill using\nto use that skill again, in percentage.");


        add("about_xp",
                Tr.RU, "Количество опыта получаемое героя в процентах",
                Tr.EN, "The amount in percentage of additional experience gained from\nbattles");

        add("about_accuracy",
                Tr.RU, "Уменьшение разброса пуль при стрельбе в процентах",
                Tr.EN, "Decrease in bullet variation when shooting in percent");


        add("mission_notification",
                Tr.RU, "Доступны новые миссии!",
                Tr.EN, "New missions are available! =)");

        add("shop_notification",
                Tr.RU, "Купите новые товары в магазине!",
                Tr.EN, "Brought new items to the store!");


        // The keys here are EStats constants. Since add takes a String key, each constant is a
        // string, and code that names a stat can look up its display name with the same constant.
        add(EStats.LEVEL,
                Tr.RU, "уровень",
                Tr.EN, "level");
        add(EStats.DPS,
                Tr.RU, "УВС",
                Tr.EN, "DPS");

        add(EStats.HP,
                Tr.RU, "здоровье",
                Tr.EN, "hp");

        add(EStats.MP,
                Tr.RU, "мана",
                Tr.EN, "mp");

        add(EStats.DEFENSE,
                Tr.RU, "защита",
                Tr.EN, "defense");

        add(EStats.DAMAGE,
                Tr.RU, "урон",
                Tr.EN, "damage");

        add(EStats.MOVE_SPEED,
                Tr.RU, "скор движ",
                Tr.EN, "move speed");

        add(EStats.JUMP,
                Tr.RU, "прыжок",
                Tr.EN, "jump");

        add(EStats.RELOAD_DELAY,
                Tr.RU, "перезарядка",
                Tr.EN, "reload");

        // The shot delay stat is shown as attack speed in both languages. The display text here
        // does not have to echo the constant's name.
        add(EStats.SHOT_DELAY,
                Tr.RU, "скорость атаки",
                Tr.EN, "attack speed");

        add(EStats.AMMO,
                Tr.RU, "патроны",
                Tr.EN, "ammo");

        add(EStats.DODGE,
                Tr.RU, "уклонение",
                Tr.EN, "dodge");

        add(EStats.HEADSHOT_DAMAGE,
                Tr.RU, "в голову",
                Tr.EN, "headshot");

        add(EStats.CRIT_CHANCE,
                Tr.RU, "шанс крита",
                Tr.EN, "crit chance");

        add(EStats.CRIT_DAMAGE,
                Tr.RU, "крит урон",
                Tr.EN, "crit damage");

        add(EStats.COOLDOWN,
                Tr.RU, "откат",
                Tr.EN, "cooldown");

        add(EStats.XP,
                Tr.RU, "опыт",
                Tr.EN, "exp");

        add(EStats.GOLD,
                Tr.RU, "Деньги",
                Tr.EN, "Money");

        add(EStats.ACCURACY,
                Tr.RU, "Точность",
                Tr.EN, "Accuracy");

        add(EStats.MANA_CONSUME,
                Tr.RU, "Юзает MP",
                Tr.EN, "Using MP");

        add(EStats.DURATION,
                Tr.RU, "Время",
                Tr.EN, "Duration");

        // {0} is filled with a wave number, so the caller passes the wave that must be reached.
        add("low_point_power",
                Tr.RU, "Пройдите режим битва до {0} волны",
                Tr.EN, "Complete battle mode for {0} wave");

        add("update",
                Tr.RU, "Обновить",
                Tr.EN, "Update");

        add("to_next_level",
                Tr.RU, "НА СЛЕДУЮЩУЮ ТОЧКУ",
                Tr.EN, "TO THE NEXT POINT");

        add("change_hero_skin",
                Tr.RU, "Меняет внешность героя",
                Tr.EN, "Changes the skin of the hero");

        add("ability",
                Tr.RU, "Способность",
                Tr.EN, "Ability");

        add("privacy_policy_url",
                Tr.RU, "https://policy.example/privacy_policy.txt",
                Tr.EN, "https://policy.example/privacy_policy.txt");

        add("connection",
                Tr.RU, "Подключение...",
                Tr.EN, "Connection...");

        add("accept",
                Tr.RU, "Принять",
                Tr.EN, "Accept");

        add("reject",
                Tr.RU, "Отклонить",
                Tr.EN, "Reject");

        add("item",
                Tr.RU, "Предмет",
                Tr.EN, "Item");

        add("merge_items",
                Tr.RU, "Слияние дает предмет лучшего качества, но сбрасывает уровень предмета!",
                Tr.EN, "Merging gives a better quality item, but resets the item level!");

        add("open",
                Tr.RU, "открыть",
                Tr.EN, "open");

        add("insert_items",
                Tr.RU, "Для обмена нужны предметы",
                Tr.EN, "For exchange need items");

        add("chests",
                Tr.RU, "Сундуки",
                Tr.EN, "Chests");

        add("ending",
                Tr.RU, "Концовки",
                Tr.EN, "Endings");

        add("bonus",
                Tr.RU, "Бонус",
                Tr.EN, "Bonus");

        // The shh, she, i1h, i1c, i2h, i2c and i2b groups are numbered lines of dialogue. Each key
        // is a prefix plus an index, so the lines of one exchange can be reached in sequence by
        // index.
        add("shh0",
                Tr.RU, "Чей кинжал у меня в голове???",
                Tr.EN, "Whose dagger in my head???");
        add("shh1",
                Tr.RU, "Але, ты чо такой дерзкий?",
                Tr.EN, "Hey! Why are you so daring?");

        add("shh2",
                Tr.RU, "Ты рогатая свинья!!!",
                Tr.EN, "You just a horned PIG!!!");
        add("shh3",
                Tr.RU, "Эй, рогатый! Где мои коты???",
                Tr.EN, "Hey, horned! Where are my cats???");
        add("shh4",
                Tr.RU, "Отвечай!!!",
                Tr.EN, "ANSWER!!!");

        add("shh5",
                Tr.RU, "Урод!!!",
                Tr.EN, "You freak!!!");

        add("she0",
                Tr.RU, "Ты кто такой? ты что гопануть меня хочешь? уходи!",
                Tr.EN, "Who are you? Do you wanna rob me? Go away!");

        add("she1",
                Tr.RU, "Я великий демон и повелитель этого места!",
                Tr.EN, "I am the GREAT DEMON and MASTER of these lands!");

        add("she2",
                Tr.RU, "Ты болен? Какие коты мы в аду!",
                Tr.EN, "Are you sick? What the cats? We are in HELL!");

        add("she3",
                Tr.RU, "Да я император этих земель! Как ты смеешь...",
                Tr.EN, "I am IMPEROR of these lands. How dare you...");

        add("she4",
                Tr.RU, "Сдаюсь, сдаюсь! Я продал кота скелету!",
                Tr.EN, "I give up, give up! I sold'em to Dungeon Lord !");

        // These keys follow the same prefix-and-index scheme, split into separate prefixes for
        // each speaker in a scene.
        add("i1h0",
                Tr.RU, "кхмм.. ч-что???",
                Tr.EN, "Oh.. wh..what???");
        add("i1h1",
                Tr.RU, "что у меня в голове?!",
                Tr.EN, "what's in my head?!");

        add("i1c0",
                Tr.RU, "Давай, чувак, очнись!",
                Tr.EN, "C'mon dude, wake up!");
        add("i1c1",
                Tr.RU, "Нет времени объяснять, поднимайся!",
                Tr.EN, "No time to explain. Get up!");

        add("i2h0",
                Tr.RU, "Кажется, справились!",
                Tr.EN, "Yeah .. everyone was killed!");

        add("i2h1",
                Tr.RU, "Что произошло?? где мы?? и что это за штука у меня в голове торчит?",
                Tr.EN, "What is in my head? How did we get here?");

        add("i2h2",
                Tr.RU, "Он!?",
                Tr.EN, "This guy!?");

        add("i2h3",
                Tr.RU, "\u0410\u0443\u0447... \u041a\u043e\u043e\u043e\u043e\u043e\u043e\u043e\u0442\u044f! \u041d\u0435\u0435\u0435\u0435\u0435\u0442! \u042f \u043d\u0430\u0439\u0434\u0443 \u0442\u0435\u0431\u044f!!!",
                Tr.EN, "Auch ... Caaaaaty! Nooo! I will find you!!!");

        add("i2c0",
                Tr.RU, "Бро! Я выжил благодаря тебе!",
                Tr.EN, "Bro! I survived thanks to you!");

        add("i2c1",
                Tr.RU, "Рано утром, я отправился кушать на кухню. И там был он..",
                Tr.EN, "Early in the morning, I went to eat in the kitchen. And there he was ..");

        add("i2c2",
                Tr.RU, "Святые коты! Что это такое..",
                Tr.EN, "Holy cats! What is it..");

        add("i2b0",
                Tr.RU, "Свалил в ад?? Хаха, идиот! Ты заплатишь за пропуски в качалке!",
                Tr.EN, "Got to hell?? Haha, you are idiot! You will pay for missed workouts!");

        // "points" returns "Очки" and "points", and "score" above also returns "Очки" in Russian.
        // Keys with matching texts are still separate entries.
        add("points",
                Tr.RU, "Очки",
                Tr.EN, "points");

        add("collector",
                Tr.RU, "Собиратель",
                Tr.EN, "Collector");

        add("skip",
                Tr.RU, "выход",
                Tr.EN, "skip");

        add("buy",
                Tr.RU, "купить",
                Tr.EN, "buy");

        // {0} takes the purchase count. Both languages put the number in the middle of the
        // sentence.
        add("bought_times",
                Tr.RU, "куплено {0} раз",
                Tr.EN, "bought {0} times");

        add("collector_hint",
                Tr.RU, "меняет предметы на таланты",
                Tr.EN, "exchange of items for talents");

        // The following entries are written on one line each, but they go through the same add and
        // follow the same even-count rule.
        add("use_of_personal_information", Tr.RU, "Использование личной информации",Tr.EN,"use of personal information");
        add("privacy_policy_text", Tr.RU,"Мы можем использовать отдельные аспекты личной информации, которые собирает эта игра, для предоставления игровых услуг и поддержки.",Tr.EN, "We may use certain aspects of the personal information that this game collects to provide gaming services and support.");
        add("confidentiality", Tr.RU, "Конфиденциальность",Tr.EN,"\u0421onfidentiality");
        add("privacy_policy_accept", Tr.RU, "Я прочитал и согласен с политикой конфидециальности.", Tr.EN,"I have read and agree with the privacy policy.");

        add("turn_on_notifications",Tr.RU,"Включить нотификации?",Tr.EN,"Turn on notifications?");
        add("attracting_notification_1", Tr.RU,"Быстрее! Монстры атакуют!", Tr.EN, "Rather! Monsters are attacking!");
        add("attracting_notification_2", Tr.RU,"Стикман скучает без тебя!", Tr.EN, "Stickman misses you!");
        add("attracting_notification_3", Tr.RU, "Мир сам себя не спасет!", Tr.EN, "The world will not save itself!");
        add("merge", Tr.RU,"соединить",Tr.EN, "merge");

        add("wooden_chest", Tr.RU, "Деревянный сундук", Tr.EN, "Wooden chest");
        add("gold_chest", Tr.RU, "Золотой сундук", Tr.EN, "Gold chest");

        // {0} is the hero level reached, and both texts keep it as the only placeholder.
        add("you_got_a_level", Tr.RU, "Ты достиг {0} уровня героя!", Tr.EN, "You reach {0} hero's level");

        add("daily_quests_completed", Tr.RU, "Квесты пройдены! Приходите позже!", Tr.EN, "Quests completed! Come back later!");

        // "free_through" has no placeholder, so the time that follows it must be appended by the
        // caller.
        add("free_through", Tr.RU, "Бесплатно через", Tr.EN, "free through");
        add("free", Tr.RU, "Бесплатно", Tr.EN, "free");

        add("contains_items", Tr.RU, "содержит предметы", Tr.EN, "contains items");
        add("open_one", Tr.RU, "открыть 1", Tr.EN, "open 1");
        add("video", Tr.RU, "видео", Tr.EN, "video");

        add("get_talent", Tr.RU, "Вы получили талант", Tr.EN, "You got talent");

        // day, hour, minute and second give short unit labels. Because "hour" and "second" were
        // added earlier, these calls replace those entries. For "hour" this changes the English
        // label from "H" to "h".
        add("day", Tr.RU, "Д", Tr.EN, "D");
        add("hour", Tr.RU, "Ч", Tr.EN, "h");
        add("minute", Tr.RU, "м", Tr.EN, "m");
        add("second", Tr.RU, "c", Tr.EN, "s");

        // time reward
        add("time_reward", Tr.RU, "часы", Tr.EN, "clock");
        add("time_reward_about", Tr.RU, "Награда начисляется пока вы находитесь в игре", Tr.EN, "The reward is calculated while you are in the game.");
        // A SaveKeys constant is used as the translation key, so this entry's key is whatever
        // string that constant holds. Changing the constant also changes which key callers must
        // look up here.
        add(SaveKeys.all_reward_time, Tr.RU, "общее время: ", Tr.EN, "total time: ");

        add("available_items", Tr.RU,"Доступны предметы" , Tr.EN, "available items");

        // Tutorial messages
        add("tutorial_upgrade_completed", Tr.RU, "Ты стал сильнее! Делай апгрейд почаще!", Tr.EN, "You became stronger! Upgrade more often!");
        // The tutorial keys here sit next to tutorial_upgrade_completed and
        // tutorial_equip_completed. Each step has its own key instead of a numbered prefix.
        add("tutorial_upgrade", Tr.RU, "Давай прокачаем твою пушку!", Tr.EN, "Let's upgrade your gun!");

        add("tutorial_equip_completed", Tr.RU, "Амулет дал тебе способность телепорт! Это поможет в сражении с монстрами!", Tr.EN, "Amulet gave you the ability to teleport! This will help in the battle with monsters!");

        add("login_reward_notify", Tr.RU, "Скорей забери ежедневную награду!", Tr.EN, "Hurry to take the daily reward!");


        add("coins_video_reward_title", Tr.RU, "Видеонаграда \u0445{0} монеток!", Tr.EN, "Video reward \u0445{0} coins!");
        add("coins_video_reward_bonus", Tr.RU, "Ура теперь больше монеток!", Tr.EN, "Hooray now more coins!");
        add("coins_video_reward_end", Tr.RU, "Награда закончилась! Будет завтра!", Tr.EN, "The reward is over! Will be tomorrow!");
        add("coins_video_reward_question", Tr.RU, "Хотите \u0445{0} монетки за видео?", Tr.EN, "Do you want x{0} coins per video?");

        // Roulette
        add("roll", Tr.RU, "крутить", Tr.EN, "roll");
        add("spin_roulette", Tr.RU, "Крутани рулетку", Tr.EN, "Spin roulette");

        // Videoman
        add("videoman_title", Tr.RU, "Награда от видеомена", Tr.EN, "Videoman reward");
        add("videoman_info", Tr.RU, "Посмотреть видео и получить:", Tr.EN, "Watch the video and get:");

        // The last entries are added just before the table is registered below, so they are part
        // of the object the caller receives.
        add("loading", Tr.RU, "загрузка", Tr.EN, "loading");
        add("no_video", Tr.RU, "Нет видео", Tr.EN, "No videos");

        // Registers the finished table in the caller's map under the id read back from it.
        // ObjectMap.put replaces any earlier value for that id, so a second init swaps in the new
        // table. The stored value is the same object that data refers to, not a copy.
        translations.put(data.getId(), data);

    }


}
