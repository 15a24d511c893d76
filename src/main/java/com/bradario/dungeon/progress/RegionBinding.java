/*
 * Holds a Rectangle sized from two values of a skeleton slot's region attachment. updateBounds
 * re-centres that rectangle on two coordinates read from the slot's bone and returns the same
 * instance each time. enabled is a flag that is only stored and read.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

public class RegionBinding {
    private Bone bone;
    private t slot;
    private Rectangle bounds;
    private boolean enabled;

    public RegionBinding(m skeleton, String slotName, boolean enabled) {
        slot = skeleton.b(slotName);
        bone = slot.c();
        this.enabled = enabled;

        // Whatever slot.a() returns must be a RegionAttachment, or the cast throws
        // ClassCastException.
        RegionAttachment region = (RegionAttachment) slot.a();
        bounds = new Rectangle(0,0,region.h(),region.c());
    }

    public Rectangle updateBounds(){
        // Centres the rectangle: with width 40 and bone.m() at 100, x becomes 80.
        return bounds.setPosition(bone.m() - bounds.width / 2, bone.n() - bounds.height / 2);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
}
