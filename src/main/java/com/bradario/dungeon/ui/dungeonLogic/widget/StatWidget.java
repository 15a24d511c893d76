/*
 * A reward cell that shows a stat modifier's text split over two lines in its centre.
 */
package com.bradario.dungeon.ui.dungeonLogic.widget;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.StatMod;

public class StatWidget extends RewardWidget {
    public DarkLabel name;

    public StatWidget(StatMod mod) {
        super(173, 173);
        name = UIBuilder.createLabelWhite25Outline("");
        name.setAlignment(Align.center);
        name.setPosition(back.getX(Align.center), back.getY(Align.center), Align.center);
        String txt = mod.valueAsStringWithName();
        // The text must hold at least one space or arr[1] throws; for "A B C" the cell shows A
        // over B and drops C.
        String[] arr = txt.split(" ");
        name.setText(arr[0] + "\n" + arr[1]);
        addActor(name);
    }
}
