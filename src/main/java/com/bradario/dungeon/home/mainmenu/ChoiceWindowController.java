/*
 * Relays text to a ChoiceWindow set by init, which must run before show; the one-argument show
 * passes false for click-to-close.
 */
package com.bradario.dungeon.home.mainmenu;

import com.bradario.dungeon.test.commoui.ChoiceWindow;

public class ChoiceWindowController {

    protected ChoiceWindow choiceWindow;

    public void init(ChoiceWindow choiceWindow) {
        this.choiceWindow = choiceWindow;
    }

    public void show(String text, boolean clickToClose) {
        choiceWindow.show(text, clickToClose);
    }

    public void show(String text) {
        choiceWindow.show(text, false);
    }
}
