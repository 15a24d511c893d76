/*
 * Shows a stat's description inside a 173-pixel frame, centred and broken onto two lines at its
 * first space.
 */
package com.bradario.dungeon.ui.rewardicon;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.factory.UiFactory;

public class SplitTextWidget extends FramedWidget {
    public InteractiveLabel textLabel;

    public SplitTextWidget(Stat stat) {
        super(173, 173);

        textLabel = UiFactory.createLabel("");
        textLabel.setAlignment(Align.center);
        textLabel.setPosition(frame.getX(Align.center), frame.getY(Align.center), Align.center);

        String[] words = stat.describe().split(" ");
        // Only the first two words are kept, so describe() must contain at least one space. For
        // example, "Max Health Bonus" becomes "Max" over "Health".
        String text = words[0] + "\n" + words[1];
        textLabel.setText(text);
        addActor(textLabel);
    }
}
