package com.bradario.dungeon.test.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.map.PointView;

/**
 * Spinning aim marker on the map. It stays hidden until a point is set as its target.
 */
public class MapTargetActor extends DarkImage {

    public MapTargetActor() {
        super("aim_map");
        setOrigin(Align.center);
        addAction(createLoopAction());
        setVisible(false);
    }

    private Action createLoopAction() {
        // Scaling (2 + 2 s) and rotation (4 s) end together, keeping each cycle in step.
        return Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 2f), Actions.scaleTo(1, 1, 2f)),
                Actions.rotateBy(-360, 4)));
    }

    @Override
    public void act(float delta) {
        if (isVisible())
            super.act(delta);
    }

    /**
     * Centres the marker on the point and shows it.
     */
    public void setTarget(PointView point) {
        setPosition(point.getX(Align.center), point.getY(Align.center), Align.center);
        setVisible(true);
    }
}
