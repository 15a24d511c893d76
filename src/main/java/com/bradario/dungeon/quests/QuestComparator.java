/*
 * Orders quest entries for display: first by status value ascending, so COMPLETED comes before
 * IN_PROGRESS and REWARDED, then by completion fraction, highest first.
 */
package com.bradario.dungeon.quests;

import com.bradario.dungeon.quests.core.QuestEntry;
import com.bradario.dungeon.quests.core.QuestManager;

import java.util.Comparator;

public class QuestComparator implements Comparator<QuestEntry> {
    /**
     * The manager argument is not kept, so ordering depends only on the two entries.
     */
    public QuestComparator(QuestManager manager) {
    }

    @Override
    public int compare(QuestEntry o1, QuestEntry o2) {
        float diff = 0;
        if (o1.getStatus() != o2.getStatus()) {
            diff = Math.signum(o1.getStatus() - o2.getStatus());
        } else {
            if (o1.getFraction() == o2.getFraction()) {
                return 0;
            }

            // Reversed operands give descending order: fractions 0.8 and 0.3 yield signum(0.3 -
            // 0.8) = -1, so 0.8 sorts first.
            diff = Math.signum(o2.getFraction() - o1.getFraction());
        }
        return (int) diff;
    }
}
