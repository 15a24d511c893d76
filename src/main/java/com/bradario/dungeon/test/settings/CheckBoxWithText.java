/*
 * Builds a checkbox row: a square box near the left edge of a background panel, a hidden tick over
 * that box, and a wrapping, centred label in the remaining width. The state starts false and
 * changes only through updateState, which flips it and shows or hides the tick to match.
 */
package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;

public class CheckBoxWithText extends DarkGroup {
    private DarkImage back;
    private DarkImage checkBoxBack;
    private DarkImage checkMark;
    private DarkLabel label;
    private boolean state = false;

    public CheckBoxWithText(float w, float h, String text) {
        super(w, h);

        back = UIBuilder.createRewardCell(getWidth(), getHeight());
        // The box is 20 smaller than the row height, which leaves 10 above and below it; for w 400
        // and h 80 it is 60 square and spans x 10 to 70.
        checkBoxBack = UIBuilder.createRewardCell(getHeight() - 20, getHeight() - 20);
        checkMark = new DarkImage("swallow");
        checkMark.setSizeIn(checkBoxBack);
        checkBoxBack.setPosition(10, getCenterY(), Align.left);
        checkMark.setPosition(checkBoxBack.getX(1), checkBoxBack.getY(1), Align.center);

        label = UIBuilder.createLabelWhite15Outline(Tr.get("privacy_policy_accept"));
        label.setAlignment(Align.center);
        // A width of w minus h keeps the label clear of the box; with the numbers above, the label
        // is 320 wide and centred at 200 plus 40, so it spans 80 to 400.
        label.setWidth(getWidth() - getHeight());
        label.setWrap(true);
        label.setPosition(getWidth() / 2 + checkBoxBack.getX(Align.center), getCenterY(), Align.center);
        label.setText(text);
        addActor(back);
        addActor(checkBoxBack);
        addActor(checkMark);
        addActor(label);
        
        checkMark.setVisible(false);
        // The tick ignores touches, so taps on it fall through to checkBoxBack, which holds the
        // listeners added by addCheckListener.
        checkMark.setTouchable(Touchable.disabled);
    }

    public boolean addCheckListener(EventListener listener) {
        return checkBoxBack.addListener(listener);
    }

    public boolean getState() {
        return state;
    }

    public boolean updateState() {
        state = !state;
        checkMark.setVisible(state);
        return state;
    }
}
