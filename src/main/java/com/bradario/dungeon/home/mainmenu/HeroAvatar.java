/*
 * Avatar widget: the group is sized to the menu_avatar image, and an outlined, centered level
 * label sits over the image near its bottom-left edge.
 */
package com.bradario.dungeon.home.mainmenu;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class HeroAvatar extends DarkGroup{

    public DarkImage icon = new DarkImage("menu_avatar");
    public DarkLabel heroLevelLabel = UIBuilder.createLabelWhite25Outline("666");

    public HeroAvatar(){
        setSize(icon);
        addActor(icon);

        heroLevelLabel.setAlignment(Align.center);
        // The label is offset 8 units right of and 3 units below the icon's bottom-left corner, so
        // it hangs slightly below the image.
        heroLevelLabel.setPosition(icon.getX(Align.bottomLeft) + 8, icon.getY(Align.bottom)-3, Align.bottomLeft);
        addActor(heroLevelLabel);
    }

    public void setLevelText(int level) {
        heroLevelLabel.setText(level + "");
    }

    public void setLevelText(String level) {
        heroLevelLabel.setText(level);
    }


}
