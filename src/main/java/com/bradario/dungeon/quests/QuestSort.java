/*
 * Orders quests for display. Quests in different states sort by ascending state value, so COMPLETE
 * (0) comes before OPEN (1) and OPEN before CLOSE (2). Within one state, the higher progress
 * percent comes first.
 */
package com.bradario.dungeon.quests;

import com.bradario.dungeon.quests.model.QuestCoreModel;
import com.bradario.dungeon.quests.model.QuestModel;

import java.util.Comparator;

//Sort policy:
//1)  status (complete, open, close)
//2)  progress percent, higher first

public class QuestSort implements Comparator<QuestModel> {
    private QuestCoreModel questCoreModel;

    public QuestSort(QuestCoreModel questCoreModel) {
        this.questCoreModel = questCoreModel;
    }

    @Override
    public int compare(QuestModel o1, QuestModel o2) {
        float z;
        if (o1.getState() != o2.getState()) {
            // signum shrinks the difference to -1, 0 or 1, so the int cast is a valid comparator
            // result. Example: progress 0.9 against 0.4 gives signum(0.4 - 0.9) = -1, so o1 sorts
            // first.
            z = Math.signum(o1.getState() - o2.getState());
        } else {
            if (o1.getProgressPercent() == o2.getProgressPercent()) return 0;

            z = Math.signum(o2.getProgressPercent() - o1.getProgressPercent());
        }

        return (int) z;
    }
}
