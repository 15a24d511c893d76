/*
 * Lays out a 1000 by 750 overlay titled with the translated hell text. A left table holds the
 * rules and drop headings and texts, and below it a right table holds the passed rank panel beside
 * the start button. The left table and the button table share the drawable of one background
 * image. The rank panel is shown with its quad and close_btn children hidden. The dialog starts
 * hidden, and RulesController wires the start button.
 */
package com.bradario.dungeon.rules;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ranking.RankPanel;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;

public class HellRulesDialog extends OverlayPanel {
    public InteractiveLabel rulesLabel = UiFactory.createHeaderLabel(Translator.translate("rules"));
    public InteractiveLabel hellRulesLabel = UiFactory.createTextLabel(Translator.translate("hell_rules"));
    public InteractiveLabel dropLabel = UiFactory.createHeaderLabel(Translator.translate("drop"));
    public InteractiveLabel hellDropLabel = UiFactory.createTextLabel(Translator.translate("hell_drop"));
    public LabeledIcon startButton = UiFactory.createButton(Translator.translate("start"), 180, 80);
    private Table leftTable = new Table();
    private Table rightTable = new Table();
    /**
     * Field initializers run after super(1000, 750), so getWidth and getHeight here read whatever
     * size that constructor set.
     */
    private UiImage background = UiFactory.createBackground(getWidth(), getHeight() / 2);

    public HellRulesDialog(RankPanel rankPanel) {
        super(1000, 750);
        setTitle(Translator.translate("hell"));

        Table btnTable = new Table();
        btnTable.add(startButton);

        leftTable.add(rulesLabel).align(Align.left).row();
        leftTable.add(hellRulesLabel).align(Align.left).row();

        leftTable.add(dropLabel).align(Align.left).row();
        leftTable.add(hellDropLabel).align(Align.left);


        rightTable.add(rankPanel);
        rightTable.add(btnTable).padLeft(20);

        Table mainTable = new Table();
        mainTable.add(leftTable).pad(10);
        mainTable.row();
        // The left table sits above the right one, each padded by 10.
        mainTable.add(rightTable).pad(10);


        addActor(mainTable);

        UiFactory.center(background,this);
        UiFactory.center(leftTable,this);

        leftTable.setBackground(background.getDrawable());
        btnTable.setBackground(background.getDrawable());

        UiFactory.center(mainTable,this);

        setupButtons(rankPanel);


        // Starts hidden; showing it is left to the caller.
        hide();
    }

    /**
     * show2 runs before the children are hidden, and the names quad and close_btn must match the
     * child names inside the given group.
     */
    private void setupButtons(BaseGroup g) {
        g.show2();
        GameUtils.hideChild(g, "quad");
        GameUtils.hideChild(g, "close_btn");
    }
}
