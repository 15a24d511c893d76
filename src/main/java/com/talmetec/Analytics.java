/*
 * Routes game analytics through one static instance: the constructor stores itself in ins, the
 * static log methods build an event bundle and pass it to that instance, and the base instance
 * only writes text lines to DarkUtils.log. An instance must be created before any static call, and
 * init must run before startSession, which reads and writes the session counter in preferences.
 */
package com.talmetec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bradario.dungeon.common.DarkUtils;

public class Analytics {
    /**
     * Set by the latest constructed instance, including subclasses, whose overrides of logEvent
     * then receive every static call.
     */
    protected static Analytics ins;
    private static String PREF_ID = "analytics_pref";

    private static Preferences pref;

    public Analytics() {
        ins = this;
    }

    /**
     * Returns this so creation and initialisation can be chained.
     */
    public Analytics init() {
        pref = Gdx.app.getPreferences(PREF_ID);

        return this;
    }

    public static void logHeroLevelUp(long level) {
        ins.logEvent(EventBundle.Create(Event.hero_level_up).Param(EventProp.level, level));
    }

    public static void logInterstitialShow() {
        ins.logEvent(Event.ad_interstitial_show);
    }

    /**
     * The completed flag goes under the result key and the numeric result under the level key.
     */
    public static void logMapBattle(String id, boolean completed, int result) {
        ins.logEvent(EventBundle.Create(Event.map_battle).Param(EventProp.id, id).Param(EventProp.result, completed)
                .Param(EventProp.level, result));
    }

    public static void logRewardFinish(String id) {
        ins.logEvent(EventBundle.Create(Event.ad_reward_finish).Param(EventProp.id, id));
    }

    public static void logRewardStart(String id) {
        ins.logEvent(EventBundle.Create(Event.ad_reward_start).Param(EventProp.id, id));
    }

    /**
     * The tutorial state is sent under the id key.
     */
    public static void logTutorialState(int state) {
        ins.logEvent(EventBundle.Create(Event.tutorial_step).Param(EventProp.id, state));
    }

    /**
     * Example: with 4 stored, the event carries count 5 and 5 is written back; flush persists it
     * at once.
     */
    public static void startSession(String cause) {
        int num = pref.getInteger(PrefId.session_count, 0);
        num++;
        ins.logEvent(EventBundle.Create(Event.session_begin).Param(EventProp.count, num).Param(EventProp.cause, cause));
        pref.putInteger(PrefId.session_count, num);
        pref.flush();
    }

    public static void updateLevelGoldHashes(long level, long gold, long hashes) {
        ins.yandexUpdateUserProperties(level, gold, hashes);
    }

    /**
     * Overridable: the base version only logs a text line.
     */
    public void logEvent(String id) {
        DarkUtils.log("Analytic event id: " + id);
    }

    public void yandexUpdateUserProperties(long level, long gold, long hashes) {
        DarkUtils.log("user attribute level: " + level + ", gold: " + gold + " hashes " + hashes);
    }

    public void logEvent(EventBundle bundle) {
        DarkUtils.log("Analytic event bundle id: " + bundle.id + ", param: " + bundle.map);
    }

    /**
     * Preference key for the session counter kept by startSession.
     */
    public static class PrefId {
        public static final String session_count = "session_begincount";
    }

    /**
     * User property names, each described by its own comment.
     */
    public static final class UserProp {
        /**
         * Имеет оружие
         */
        public static final String use_gun = "use_gun";
        /**
         * Уровень героя
         */
        public static final String hero_level = "hero_level";
        /**
         * Кол-во битков
         */
        public static final String bitcoins = "bitcoins";
        /**
         * Кол-во хешей
         */
        public static final String hashes = "hashes";
        /**
         * Включены уведы?
         */
        public static final String notification = "notification";
        /**
         * Рутовали?
         */
        public static final String rooted = "rooted";
        /**
         * Кол-во пройденных миссий
         */
        public static final String map_count = "map_count";
        /**
         * Кол-во сессий
         */
        public static final String session_count = "session_count";
        /**
         * Кол-во покупок
         */
        public static final String pay_count = "pay_count";
    }

    /**
     * Parameter keys passed to EventBundle.Param by the static log methods.
     */
    public static final class EventProp {
        public static final String cause = "cause";
        public static final String id = "id";
        public static final String result = "result";
        public static final String level = "level";
        public static final String count = "count";
    }

    /**
     * Event ids passed to EventBundle.Create and logEvent.
     */
    public static final class Event {
        public static final String hero_level_up = "hero_level_up";
        public static final String map_battle = "map_battle";
        public static final String tutorial_step = "tutorial_step";
        public static final String ad_reward_start = "ad_reward_start";
        public static final String ad_reward_finish = "ad_reward_finish";
        public static final String ad_interstitial_show = "ad_interstitial_show";
        public static final String session_begin = "session_begin";
    }

}
