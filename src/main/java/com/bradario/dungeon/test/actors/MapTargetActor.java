/*
 * A map aim marker that stays hidden until setTarget places it on a PointView's centre. It then
 * pulses between scale 1 and 1.5 every 4 seconds while turning a full circle, and it animates only
 * while visible.
 */
package com.bradario.dungeon.test.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.map.PointView;

public class MapTargetActor extends DarkImage {
    private boolean allowVisible = true;

    public MapTargetActor() {
        super("aim_map");
        setOrigin(Align.center);
        addAction(createLoopAction());;
        // This hide still takes effect because allowVisible is true until the next line, which
        // then locks visibility.
        setVisible(false);
        allowVisible = false;
    }

    private Action createLoopAction() {
        return Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 2f), Actions.scaleTo(1, 1, 2f)),
                Actions.rotateBy(-360, 4)));
    }

    @Override
    public void act(float delta) {
        if (isVisible())
            super.act(delta);
    }

    @Override
    public void setVisible(boolean visible) {
        if(!allowVisible)return;// visibility changes are ignored until a target is set
        super.setVisible(visible);
    }

    public void setTarget(PointView p){
        // Unlocks visibility, moves onto the point and shows the effect.
        allowVisible= true;
        // These centre values are in the point's parent coordinates, so the marker lines up only
        // if its own parent uses the same space.
        float pointX = p.getX(Align.center);
        float pointY = p.getY(Align.center);
        setPosition(pointX, pointY, Align.center);
        setVisible(true);
    }
}
