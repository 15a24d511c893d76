/*
 * An upgrade entry: a centred stat label above a 200x64 button that shows a currency icon beside a
 * price label. setLabels replaces the stat and price text.
 */
package com.bradario.dungeon.ui.upgrade2;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.widget.ActorSwapGroup;

public class UpgradeItem extends Table {
    public InteractiveLabel statLabel = UiFactory.createLabel("Damage LV 3000"),
            priceLabel = UiFactory.createLabel("price");
    public ActorSwapGroup icon;

    public UpgradeItem(String name) {
        statLabel.setAlignment(Align.center);
        Table table = new Table();
        table.add(new UiImage(name));
        table.add(priceLabel);
        table.setSize(200, 64);

        // The upgrade button and the icon-and-price table are both 200x64 and are passed together
        // to wrapActors. The price label therefore appears inside the wrapped group, and setLabels
        // changes it there.
        icon = UiFactory.wrapActors(UiFactory.createUpgradeButton(200, 64), table);
        add(statLabel);
        row();
        add(icon);
        // pack() sizes this table to the stat label stacked over the button group.
        pack();
    }

    public void setLabels(String stat, String number) {
        statLabel.setText(stat);
        priceLabel.setText(number);

    }
}
