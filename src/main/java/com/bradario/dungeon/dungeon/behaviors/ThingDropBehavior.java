/*
 * Shows a dropped item as an image over a looping, quality-coloured light effect that follows the
 * image every frame. setThing binds the model, sets the sprite and starts the effect. Ground
 * contact sends message code 5 to the game object. Pickup adds the item to the inventory, sends
 * code 4 and removes the effect.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;

public class ThingDropBehavior extends DropBeh {
    private static float DROP_SIZE = 100;
    private static String FX_ANIMATION_KEY = "light";

    private DarkImage imageActor;
    private SpineSkeletonActor fxActor;
    private ThingModel thingModel;

    public ThingDropBehavior() {
        fxActor = SpineSkeletonActor.create(AssetPath.FX + "highlight_neutral");
    }

    private void followToImage() {
        // Centres the effect under the image, with its bottom 20 units below the image's bottom.
        fxActor.setPosition(imageActor.getX(Align.center), imageActor.getY(Align.bottom) - 20, Align.bottom);
    }

    public ThingModel GetThingModel() {
        return thingModel;
    }

    @Override
    protected void onGroundContact() {
        go.sendMessage(5, this);
    }

    @Override
    public void onUpdate(float dt) {
        // imageActor is null until setThing runs, so setThing must come before the first update.
        super.onUpdate(dt);
        followToImage();
    }


    public void setThing(ThingModel thingModel) {
        this.thingModel = thingModel;
        imageActor = imageBehavior.getActor();
        imageActor.set(thingModel.getUiSprite());
        imageActor.setSizeUpIn(DROP_SIZE, DROP_SIZE);
        fxActor.setColor(thingModel.getQualityDropColor());
        followToImage();
        Engine.instance.gameStage.addActor(fxActor);

        fxActor.playAnimation(FX_ANIMATION_KEY, true);
        fxActor.setVisible(true);

        imageActor.toFront();
    }

    @Override
    public boolean tryPickUp() {
        GameManager.getInstance().getInventoryModel().add(thingModel);

        go.sendMessage(4, this);
        fxActor.remove();
        return true;
    }
}
