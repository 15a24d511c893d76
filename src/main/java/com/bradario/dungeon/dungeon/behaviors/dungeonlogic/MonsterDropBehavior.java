/*
 * Marks a monster as carrying an item. On start it asks the drop spawner for a ThingModel and
 * shows a looping highlight tinted with the item's quality color. Each frame the highlight follows
 * the monster and stays drawn under its ragdoll actor. On detach the item is handed to the spawner
 * at the monster's position and the highlight is removed.
 */
package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.ThingModel;

public class MonsterDropBehavior extends Behavior {

    private SpineSkeletonActor fxActor = SpineSkeletonActor.create(AssetPath.FX + "highlight_neutral");
    private SpineSkeletonActor actor;
    private BattleDropSpawner battleDropSpawner;
    private ThingModel thingModel;
    private float offset;
    private SimpleMonsterLogic simpleMonsterLogic;
    private static String FX_ANIMATION_KEY = "light";

    public MonsterDropBehavior(BattleDropSpawner battleDropSpawner) {
        this.battleDropSpawner = battleDropSpawner;
    }

    @Override
    public void onDetach() {
        battleDropSpawner.spawnMonsterDrop(go.position, thingModel);
        thingModel = null;
        fxActor.remove();
    }

    @Override
    public void onStart() {
        simpleMonsterLogic = go.getBehavior(SimpleMonsterLogic.class);

        thingModel = battleDropSpawner.createDropForMonster();
        actor = simpleMonsterLogic.ragdoll.getActor();
        fxActor.setColor(thingModel.getQualityDropColor());
        // The highlight starts off-screen until the first onUpdate places it.
        fxActor.setPosition(-1000f, -1000f, Align.center);
        Engine.instance.gameStage.addActor(fxActor);
        fxActor.playAnimation(FX_ANIMATION_KEY, true);
        offset = actor.getHeight() / 2;
    }

    @Override
    public void onUpdate(float delta) {
        // offset, half the actor's height, lowers the highlight to the actor's base; the z-index
        // one below keeps it drawn behind the monster.
        fxActor.setPosition(go.position.x, go.position.y - offset, Align.bottom);
        fxActor.setZIndex(actor.getZIndex() - 1);
    }
}
