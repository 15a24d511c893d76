/*
 * Actor behavior whose actor is a DarkImage, built either from a texture region or from a texture
 * name.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.bradario.dungeon.ext.DarkImage;

public class ImageBehavior extends ActorBehavior {

    public ImageBehavior(TextureRegion region) {
        super(new DarkImage(region));
    }

    public ImageBehavior(String textureName) {
        super(new DarkImage(textureName));
    }

    @Override
    public DarkImage getActor() {
        return (DarkImage) super.getActor();
    }
}
