/*
 * Builds a small header holding one button: an upgrade-style button image with a centered label
 * stacked over it through UiFactory.wrapActors. The button sits in a Table centered in this group.
 * setSortText replaces the label text; for s "rarity" the label reads the "sort_by" translation
 * followed by "-rarity".
 */
package com.bradario.dungeon.scenes.inventory.upgrade;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.widget.ActorSwapGroup;

public class SortHeader extends BaseGroup {
    public InteractiveLabel helmetLabel = UiFactory.createLabel("helmet");
    public ActorSwapGroup sortButton;
    private Table layout = new Table();

    public SortHeader() {
        // Disabled touch lets taps go to the button under the label instead of stopping at the
        // text.
        helmetLabel.setTouchable(Touchable.disabled);
        helmetLabel.setAlignment(Align.center);

        layout.add(sortButton = UiFactory.wrapActors(UiFactory.createUpgradeButton(250, 80), helmetLabel)).padLeft(10);
        layout.pack();
        layout.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(layout);

        // The group is sized to the packed table plus 10, which is 5 on each side. Its size has
        // now changed, so the table has to be centered again.
        setSize(layout.getWidth() + 10, layout.getHeight() + 10);
        layout.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void setSortText(String s) {
        helmetLabel.setText(Translator.translate("sort_by") + "-" + s);
    }

}
