/*
 * A fixed 800 by 600 popup that starts hidden and holds one exchanger chest widget, centered
 * inside it by addWidget.
 */
package com.bradario.dungeon.home.heroes.windows;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.home.exchanger.ExchangerChestItemWidget;
import com.bradario.dungeon.test.dungeongame.UIWindow;

public class MergeWindow extends UIWindow {
    public ExchangerChestItemWidget widget;

    public MergeWindow() {
        super(800, 600);
        hide();
    }

    public void addWidget(ExchangerChestItemWidget widget) {
        this.widget = widget;
        // The widget is packed first so it has its preferred size before it is centered with
        // Align.center.
        widget.pack();
        addActor(widget);
        widget.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

}
