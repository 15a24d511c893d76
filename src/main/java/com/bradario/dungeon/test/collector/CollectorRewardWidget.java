/*
 * Adapts SimpleWidget to show only its count label, centred, with the icon hidden; transform is on
 * so scale actions also scale the children.
 */
package com.bradario.dungeon.test.collector;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.dungeonLogic.widget.SimpleWidget;

public class CollectorRewardWidget extends SimpleWidget {
    public CollectorRewardWidget(float w, float h) {
        super(w, h);
        setTransform(true);
        icon.setVisible(false);
        countLabel.setAlignment(Align.center);
        countLabel.setPosition(getCenterX(), getCenterY(), Align.center);
    }
}
