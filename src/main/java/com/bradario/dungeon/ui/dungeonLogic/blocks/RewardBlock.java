package com.bradario.dungeon.ui.dungeonLogic.blocks;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

/**
 * The rewards of a battle in one horizontal row that scrolls when it is wider than the block.
 */
public class RewardBlock extends DarkGroup {
    private DarkImage back;
    private Table table = new Table();
    private ScrollPane scrollPane;

    public RewardBlock(float width, float height) {
        super(width, height);
        back = UIBuilder.createWhiteQuad(width, height);
        back.setColor(Colors.END_WINDOW_HOLDER);
        addActor(back);

        table.align(Align.left);
        scrollPane = new ScrollPane(table);
        scrollPane.setSize(width - 10, height);
        scrollPane.setPosition(getCenterX(), getCenterY(), Align.center);
        scrollPane.setOverscroll(false, false);
        scrollPane.setScrollingDisabled(false, true);
        addActor(scrollPane);
    }

    /**
     * Each widget after the first overlaps its left neighbour by 5 px, so their borders merge.
     */
    public void addToTable(Actor actor) {
        if (table.getChildren().size == 0) {
            table.add(actor);
        } else {
            table.add(actor).padLeft(-5);
        }
    }

    /**
     * Removes the widgets only; the block itself keeps its background and scroll pane.
     */
    @Override
    public void clear() {
        table.clear();
        scrollPane.setScrollX(0);
    }
}
