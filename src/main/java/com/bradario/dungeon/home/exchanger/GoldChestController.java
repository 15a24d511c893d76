/*
 * Configures the gold chest with grade weights 2, 3 and 4 at 90, 7 and 3 (sum 100), a hash price
 * of 300, the rare key and stars 2 to 4. Its free-open timer is tagged gold_chest_timer, has max
 * time 90 and is registered with the shared timer controller.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.internettimer.InternetTimerController;

public class GoldChestController extends NewChestController {
    private static OrderedMap GRADES = new OrderedMap();

    static {
        GRADES.put(2, 90f);
        GRADES.put(3, 7f);
        GRADES.put(4, 3f);
    }

    public GoldChestController() {
        super(GRADES, 300, "elite_chest", "rare_key", "gold_chest", 2, 4);

        internetTimer.setTag("gold_chest_timer");
        internetTimer.setMaxTime(90);
        InternetTimerController.AddTimer(internetTimer, timerListener);
    }

    @Override
    protected String rewardId() {
        return "gold_chest";
    }

}
