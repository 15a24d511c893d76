package com.bradario.dungeon.engine;

/**
 * Класс-хранилище для настраиваемых в процессе игры переменных.
 */
public class DebugVars {

    /**
     * Global and mutable from anywhere, with no range check here. Starts at 1.
     */
    public static int microwaveCount = 1;

}
