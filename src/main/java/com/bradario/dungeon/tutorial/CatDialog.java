/*
 * A fixed 850 by 200 dialog panel with an idle-looping cat animation at the bottom left and a
 * wrapping typewriter label to its right, drawn over a GUI background; setPrintText forwards text
 * to that label.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.AssetPath;

public class CatDialog extends DarkGroup {
    protected SpineSkeletonActor cat = SpineSkeletonActor.create(AssetPath.PET_CATY);
    /**
     * Field initializers run after super(850, 200), so getWidth and getHeight already return the
     * panel size here.
     */
    private DarkImage back = UIBuilder.createGuiBack(getWidth(), getHeight());
    private PrintLabel printLabel = UIBuilder.createPrintLabelWhite25Outline();

    public CatDialog() {
        super(850, 200);

        cat.setPosition(20, 20, Align.bottomLeft);
        cat.playAnimation("idle", true);

        printLabel.setAlignment(Align.topLeft);
        printLabel.setWrap(true);
        // The label starts at the cat's right edge, and its width ends it 20 px from the panel's
        // right side; its top sits 20 px below the panel top.
        printLabel.setWidth(getWidth() - cat.getWidth() - 40);
        printLabel.setHeight(getHeight() - 40);
        printLabel.setPosition(cat.getX(Align.right), getHeight() - 20, Align.topLeft);

        addActor(back);
        addActor(cat);
        addActor(printLabel);
    }

    public PrintLabel setPrintText(String s) {
        return printLabel.setPrintText(s);
    }
}
