/*
 * Asks the shared BossController to zoom to 2 when this component is entered and back to 1 when it
 * is exited, both times with 0.025 as the second argument.
 */
package com.bradario.dungeon.boss.behaviors;

import com.bradario.dungeon.ai.enemy.BossController;
import com.bradario.dungeon.debug.Component;

public class BossHoverController extends Component {
    private BossController controller = BossController.getInstance();

    @Override
    public void onExit() {
        controller.zoomTo(1,0.025f);
    }

    @Override
    public void onEnter() {
         controller.zoomTo(2,0.025f);
    }
}
