/*
 * Holds string identifiers for cards, each constant equal to its own name, so the constant and the
 * id text always match. The comments group them as resources, keys and maps, followed by unlock
 * identifiers for the hell, map and battle modes and for map zones 0 to 2.
 */
package com.bradario.dungeon.customcards;

public class CardId {
    // ресурсы
    public static final String experience = "experience";
    public static final String gun_dragon_sword = "gun_dragon_sword";
    public static final String armor_dragon_helmet = "armor_dragon_helmet";
    public static final String dragon_sword = "dragon_sword";
    public static final String bitcoin = "bitcoin";
    public static final String hash = "hash";
    // ключи
    public static final String common_key = "common_key";
    public static final String rare_key = "rare_key";
    // карты
    public static final String boss_ratatui = "boss_ratatui";

    public static final String open_hell_mode = "open_hell_mode";
    public static final String open_map_mode = "open_map_mode";
    public static final String open_battle_mode = "open_battle_mode";
    public static final String open_map_zone0 = "open_map_zone0";
    public static final String open_map_zone1 = "open_map_zone1";
    public static final String open_map_zone2 = "open_map_zone2";

}
