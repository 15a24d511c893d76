/*
 * Holds one game identifier that any code reads through a static field.
 */
package com.bz.updatedomestic.pluginloader;

/**
 * 插件加载器特殊参数
 * 该参数要单独填写
 *
 */
public class ExtraParams {

    /**
     * Not final, so any caller can reassign it at runtime.
     */
    public static String gameId = "YOUR_GAME_ID";
}
