/*
 * A 1000 by 720 overlay panel holding a scrollable table, which callers fill through the public
 * table field, and a reset button. open attaches the chest overlay to this panel, scrolls back to
 * the top, titles the panel with the translated quest type and shows it. hide shows the chest
 * overlay again before hiding.
 */
package com.bradario.dungeon.ui.panel;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.quests.types.QuestType;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.overlay.OverlayManager;

public class ResetDialog extends OverlayPanel {
    public Table table;
    private ScrollPane scrollPane;
    public LabeledIcon resetButton;

    public ResetDialog() {
        super(1000, 720);

        table = new Table();
        scrollPane = new ScrollPane(table);
        resetButton = UiFactory.createSellButton("reset");
        table.align(Align.top);

        // The frame sits 35 units below the panel center.
        frame.setPosition(getHalfWidth(), getHalfHeight() - 35, Align.center);

        int offset = 10;
        // The pane is inset 10 units on each side, so a 1000-wide frame gives a 980-wide pane, and
        // it is 80 units shorter than the frame.
        scrollPane.setSize(frame.getWidth() - 2 * offset, frame.getHeight() - 80);
        scrollPane.getStyle().vScrollKnob = UiFactory.createScrollKnob(40, 40);
        scrollPane.setPosition(getHalfWidth(), frame.getY(Align.center) - offset * 2, Align.center);

        addActor(scrollPane);
        addActor(resetButton);

        layoutTitle();
        // Keeps the window above the scroll pane and the reset button that were added after it.
        window.toFront();
        // Calls the parent hide directly so that building the dialog does not trigger
        // showChestOverlay.
        super.hide();
    }

    @Override
    public void hide() {
        OverlayManager.showChestOverlay();
        super.hide();
    }

    public void open(QuestType type) {
        OverlayManager.attachChestOverlay(this);

        scrollPane.setScrollY(0);
        setTitle(Translator.translate(type.toString()));
        super.show2();
    }
}
