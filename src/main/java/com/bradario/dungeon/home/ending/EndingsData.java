/*
 * Registry of the scripted cutscenes, keyed by map point id. createData() appends a new EndingItem
 * to the Array stored under its point, so repeated calls with the same id keep their order and
 * EndingController.show picks one by index. init() fills the registry with fixed scripts. The
 * scripts pair looping animations, played under dialogue or tap steps, with non-looping animations
 * that the controller waits to finish.
 */
package com.bradario.dungeon.home.ending;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.AssetPath;

public class EndingsData {
    public OrderedMap items = new OrderedMap();

    @SuppressWarnings("unchecked")
    private EndingItem createData(String mapPoint) {
        EndingItem endingItem = new EndingItem();
        endingItem.PointId(mapPoint);
        // The default gives a fresh Array when the point has no list yet; on later calls put
        // stores the same Array again.
        Array<EndingItem> data = (Array<EndingItem>) items.get(mapPoint, new Array<EndingItem>());
        data.add(endingItem);
        items.put(mapPoint, data);
        return endingItem;
    }

    /**
     * Must run before any cutscene lookup. Each call appends every script again, so calling it
     * twice doubles each point's list.
     */
    public void init() {
        // Three rounds each loop cinematic3 under Tap(5), so the player taps fifteen times in all
        // before the non-looping finish-off ends the cutscene.
        createData("hell_boss0")
                .SceneSkeleton(AssetPath.STORY + "Boss_hell_cinematic")
                .Animation("cinematic1", true)
                .HeroSay("shh0")
                .EnemySay("she0")
                .HeroSay("shh1")
                .EnemySay("she1")
                .HeroSay("shh2")
                .Animation("cinematic2", false)
                .Animation("cinematic3", true)
                .Tap(5)
                .Animation("cinematic3", true)
                .HeroSay("shh3")
                .EnemySay("she2")
                .Tap(5)
                .Animation("cinematic3", true)
                .HeroSay("shh4")
                .EnemySay("she3")
                .Tap(5)
                .Animation("cinematic3", true)
                .EnemySay("she4")
                .HeroSay("shh5")
                .Animation("cinematic5_finishoff", false);
        // Becomes index 0 for hell_bonus0: one tap on the looping start animation, then the goto
        // animation must finish before the dialogue starts.
        createData("hell_bonus0")
                .SceneSkeleton(AssetPath.STORY + "hell_episode_1")
                .Animation("introduction_start", true)
                .Tap(1)
                .Animation("introduction_goto", false)
                .Animation("introduction_dialogue1", true)
                .Say("p_caty", Align.left, "i1c0")
                .Animation("introduction_dialogue2", true)
                .Say("hero_head_ending", Align.right, "i1h0")
                .Say("hero_head_ending", Align.right, "i1h1")
                .Animation("introduction_dialogue3", true)
                .Say("p_caty", Align.left, "i1c1");
        // A second entry under the same point, reached with index 1.
        createData("hell_bonus0")
                .SceneSkeleton(AssetPath.STORY + "hell_episode_2")
                .Animation("intro2_battle_end", false)
                .Animation("intro2_dialogue1_2_3_4", true)
                .Say("hero_head_ending", Align.right, "i2h0")
                .Say("p_caty", Align.left, "i2c0")
                .Say("hero_head_ending", Align.right, "i2h1")
                .Say("p_caty", Align.left, "i2c1")
                .Animation("intro2_boss_appearing", false)
                .Animation("intro2_dialogue5_6", true)
                .Say("hero_head_ending", Align.right, "i2h2")
                .Say("p_caty", Align.left, "i2c2")
                .Say("kachokman", Align.left, "i2b0")
                .Animation("intro2_boss_hit", false)
                .Animation("intro2_dialogue7", true)
                .Say("hero_head_ending", Align.right, "i2h3");
    }
}
