/*
 * A window with its close button hidden that shows a wrapped, centred block of text above an OK
 * button that closes it. It starts hidden, and show(text) replaces the text before it appears.
 */
package com.bradario.dungeon.test.commoui;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;

public class AboutWindow extends UIWindow {
    private DarkButton okButton = UIBuilder.createGreenButton("ok");
    private DarkLabel aboutLabel = UIBuilder.createLabelWhite25Outline("ok");

    public AboutWindow() {
        super(550, 500);
        setCloseButtonVisible(false);
        aboutLabel.setAlignment(Align.center);
        aboutLabel.setSize(450, 300);
        aboutLabel.setWrap(true);
        aboutLabel.setPosition(getCenterX(), getCenterY(), Align.center);
        okButton.setPosition(getCenterX(), 20, Align.bottom);
        addActor(aboutLabel);
        addActor(okButton);
        // With the title close button hidden, OK is what this class gives for closing the window.
        UIBuilder.addCloseListener(okButton, this);
        hide();
    }

    public void show(String text) {
        aboutLabel.setText(text);
        super.show();
    }
}
