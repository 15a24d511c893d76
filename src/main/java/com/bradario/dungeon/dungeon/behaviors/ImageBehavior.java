package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.graphics.g2d.o_2;
import com.bradario.dungeon.ext.DarkImage;

public class ImageBehavior extends ActorBehavior {

    public ImageBehavior(o_2 region) {
        super(new DarkImage(region));
    }

    public ImageBehavior(String textureName) {
        super(new DarkImage(textureName));
    }

    /**
     * Narrowed return type. The cast holds because both constructors pass a DarkImage.
     */
    @Override
    public DarkImage getActor() {
        return (DarkImage) super.getActor();
    }
}
