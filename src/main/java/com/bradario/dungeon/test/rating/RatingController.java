/*
 * Shows the rating window when the hero's level is a multiple of HERO_LEVEL_FOR_SHOW, unless the
 * player has already chosen "never" in that window.
 */
package com.bradario.dungeon.test.rating;

import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;

public class RatingController {
    private static int HERO_LEVEL_FOR_SHOW = 10;

    public static void checkShow() {
        RatingWindow window = CommonUI.getInstance().getRatingWindow();
        GameManager man = GameManager.getInstance();

        // With the value 10, levels 10, 20 and 30 qualify; level 0 also gives remainder 0.
        boolean needShow = (man.getHero().getLevel() % HERO_LEVEL_FOR_SHOW == 0);
        // True means the stored state is RATING_NEVER, and that keeps the window from showing.
        boolean alreadySet = (man.getRatingState() == Const.Rating.RATING_NEVER);
        if (needShow && !alreadySet) {
            window.show();
        }
    }
}
