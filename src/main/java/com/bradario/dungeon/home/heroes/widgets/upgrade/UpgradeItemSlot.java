/*
 * Lays out one upgrade option as a title label above a 200×64 upgrade button. The button's face
 * shows an icon and a price label. updateSlot replaces both texts.
 */
package com.bradario.dungeon.home.heroes.widgets.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.widgets.BackFrontButton;

public class UpgradeItemSlot extends Table {
    /**
     * Placeholder texts remain until updateSlot is called.
     */
    public DarkLabel title = UIBuilder.createLabelWhite25Outline("Damage LV 3000");
    public DarkLabel price = UIBuilder.createLabelWhite25Outline("price");

    public BackFrontButton button;

    public UpgradeItemSlot(String iconRegion) {
        super();

        title.setAlignment(Align.center);

        // The inner table is sized 200×64, the same as the button background it is placed over.
        Table table = new Table();
        table.add(new DarkImage(iconRegion));
        table.add(price);
        table.setSize(200,64);

        button = UIBuilder.createBackFrontButton
                (UIBuilder.createUpgradeBtn(200,64),table);

        add(title);
        row();
        add(button);

        pack();
    }

    /**
     * Only the texts change; the icon stays the one given to the constructor.
     */
    public void updateSlot(String message,String price){
        this.title.setText(message);
        this.price.setText(price);
    }


}
