/*
 * Icon button with a badge: a dot at the top-right corner with a count centered on it. Both hide
 * when the count is zero or negative.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class ButtonWithAlarmCount extends DarkGroup {
    public DarkImage button = new DarkImage("menu_chest_btn");
    public DarkImage alarmDot = UIBuilder.createAlarm();
    public Label completedCount = new Label("vers", LabelStyles.showcard_gothicoutline25);

    public ButtonWithAlarmCount() {
        // The group takes the image's size so the dot's top-right position lines up with the
        // image's corner.
        setSize(button);
        addActor(button);
        addActor(alarmDot);
        addActor(completedCount);
        alarmDot.setOrigin(Align.center);
        // The dot and the count ignore touches so presses pass through to the button image
        // beneath.
        alarmDot.setTouchable(Touchable.disabled);
        alarmDot.setPosition(getWidth(), getHeight(), Align.topRight);
        completedCount.setTouchable(Touchable.disabled);
        completedCount.setAlignment(Align.center);
        completedCount.setPosition(alarmDot.getX(Align.center), alarmDot.getY(Align.center), Align.center);

        // Starts with the badge hidden, replacing the placeholder label text.
        setCompletedCount(0);
    }

    public void setCompletedCount(int completeCount) {
        boolean visible = completeCount > 0;
        alarmDot.setVisible(visible);
        completedCount.setVisible(visible);
        completedCount.setText("" + completeCount);
    }

    public void setIcon(String name) {
        button.set(name);
    }
}
