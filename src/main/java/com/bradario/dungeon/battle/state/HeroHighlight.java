/*
 * Marks a monster that carries an item: on show it takes the spawner's next thing, tints a looping
 * light animation with that thing's color and adds it to the screen effect layer. Each frame it
 * moves the light under the monster, and on detach it returns the thing to the spawner at the
 * entity's position and removes the light.
 */
package com.bradario.dungeon.battle.state;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.AnimatedActor;

public class HeroHighlight extends Component {
    private static String lightAnim = "light";
    private MonsterAi heroComponent;
    private WeaponModel element;
    private AnimatedActor highlight = AnimatedActor.create(AssetPaths.fxDir + "highlight_neutral");
    private AnimatedActor heroSprite;
    private float offsetY;
    private Spawner effects;

    public HeroHighlight(Spawner spawner) {
        effects = spawner;
    }

    @Override
    public void onDetach() {
        effects.releaseThing(entity.position, element);
        element = null;
        highlight.remove();
    }

    @Override
    public void onShow() {
        heroComponent = entity.get(MonsterAi.class);
        element = effects.nextThing();
        heroSprite = heroComponent.skeleton.getSprite();
        highlight.setColor(element.getColor());
        // Parked off screen until the first onUpdate places it.
        highlight.setPosition(-1000, -1000, Align.center);
        Config.screen.effectLayer.addActor(highlight);
        highlight.setAnimation(lightAnim, true);

        // Half the sprite height is subtracted from the entity position, so the light sits at the
        // monster's feet.
        offsetY = heroSprite.getHeight() / 2;
    }

    @Override
    public void onUpdate(float delta) {
        highlight.setPosition(entity.position.x, entity.position.y - offsetY, Align.bottom);
        // Kept at the back of its own layer, behind the other effects.
        highlight.toBack();
    }
}
