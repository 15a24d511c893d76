/*
 * Configures the wooden chest with grades 1 and 2 weighted 90 and 10, a hash price of 50, the
 * common key and stars 1 to 2. Its free-open timer is tagged wooden_chest_timer with max time 5.
 * It also overrides item generation so that, while the first-generation flag is set, the item
 * comes from a fixed pair of ids with a set active skill.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.internettimer.InternetTimerController;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;

public class WoodenChestController extends NewChestController {
    private static OrderedMap GRADES = new OrderedMap();

    static {
        GRADES.put(1, 90f);
        GRADES.put(2, 10f);
    }

    public WoodenChestController() {
        super(GRADES, 50, "common_chest", "common_key", "wooden_chest", 1, 2);

        internetTimer.setTag("wooden_chest_timer");
        internetTimer.setMaxTime(5);
        InternetTimerController.AddTimer(internetTimer, timerListener);
    }

    private ThingModel commonGeneration() {
        return ThingGenerator.create()
                .RandomRaisedId()
                .GradeChances(GRADES)
                .build();
    }

    private ThingModel firstGeneration() {
        return ThingGenerator.create()
                .RandomId("a_bone", "a_spinner")
                .GradeChances(GRADES)
                .ActiveSkill("as_teleport")
                .build();
    }

    /**
     * Reads the first-generation flag from GameManager and calls setFirstGeneration when it was
     * set, so the following call reads the flag after that update.
     */
    private boolean isFirstGeneration() {
        GameManager instance = GameManager.getInstance();
        boolean first = instance.getFirstGeneration();
        if (first) {
            //отмечаем, что первая генерация прошла
            instance.setFirstGeneration();
        }
        return first;
    }

    @Override
    public ThingModel generateItem() {
        // The flag is consumed here whether the open was paid for or came from a video reward.
        if (isFirstGeneration()) {
            return firstGeneration();
        }
        return commonGeneration();
    }

    @Override
    protected String rewardId() {
        return "wood_chest";
    }
}
