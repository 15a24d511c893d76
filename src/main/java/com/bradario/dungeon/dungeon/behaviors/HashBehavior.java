/*
 * Pickup that credits hashValue hashes to the inventory, pops a cyan "+value" text above the item
 * and sends message 3 to its game object with itself as the payload.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.PopTextActor;

public class HashBehavior extends DropBeh {
    private static char PLUS_CHAR = '+';
    private static String hashTextureName = "crystal";
    private int hashValue;
    private StringBuilder stringBuilder = new StringBuilder(10);

    public int GetValue() {
        return hashValue;
    }

    @Override
    protected void init() {
        // Sets the crystal texture on the image before handing over to the parent's init.
        imageBehavior.getActor().set(hashTextureName);
        super.init();
    }

    public void setHashValue(int hashValue) {
        this.hashValue = hashValue;
    }

    @Override
    public boolean tryPickUp() {
        GameManager.getInstance().getInventoryModel().addHashes(hashValue);
        // The builder is reused on each pickup, so it is cleared first; a hashValue of 25 yields
        // "+25".
        stringBuilder.setLength(0);
        stringBuilder.append(PLUS_CHAR).append(hashValue);
        PopTextActor.create(stringBuilder, Color.CYAN,
                go.position.x, go.position.y + go.size.y);
        go.sendMessage(3, this);

        return true;
    }
}
