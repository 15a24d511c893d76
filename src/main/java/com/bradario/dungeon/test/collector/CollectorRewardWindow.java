/*
 * Builds a hidden reward window with a centred green label and a bottom OK button that closes it;
 * show(text) replaces the label text, which starts as the reject text, before showing.
 */
package com.bradario.dungeon.test.collector;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class CollectorRewardWindow extends UIWindow {
    private DarkLabel label = UIBuilder.createLabelWhite25Outline(Tr.get("reject"));
    private DarkButton okButton = UIBuilder.createGreenButton(Tr.get("ok"));

    public CollectorRewardWindow(float w, float h) {
        super(w, h);
        setTitleText(Tr.get("daily_you_get_reward"));


        //init label
        label.setAlignment(Align.center);
        label.setPosition(getCenterX(), getCenterY(), Align.center);
        label.setColor(Color.GREEN);
        //init button
        okButton.setPosition(getCenterX(), 25, Align.bottom);
        addCloseListener(okButton);
        // The built-in close button is hidden, leaving OK to close the window.
        setCloseButtonVisible(false);
        //add widgets
        addActor(label);
        addActor(okButton);


        hide();
    }

    public void show(String text) {
        label.setText(text);
        super.show();
    }
}
