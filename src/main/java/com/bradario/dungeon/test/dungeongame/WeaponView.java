/*
 * Shows a weapon slot as a group: a bracket image on top, a weapon icon centred on it and an ammo
 * count label under it. showIconView swaps and fits the icon, hideIconView blanks it, and
 * updateAmmoView rewrites the count.
 */
package com.bradario.dungeon.test.dungeongame;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class WeaponView extends DarkGroup {
    private DarkImage icon, back;
    private Label ammo;
    private StringBuilder stringBuilder = new StringBuilder(10);
    private boolean ammoVisible = true;

    public WeaponView() {
        icon = new DarkImage("w_autorifle");
        ammo = new Label("1/1", LabelStyles.showcard_gothicoutline25);
        back = new DarkImage("gunbrackets");

        // The group is 1.5 bracket heights tall; with the bracket pinned to the top, the label
        // sits in the lower strip.
        setSize(back.getWidth(), back.getHeight() * 1.5f);

        back.setPosition(0, getHeight(), Align.topLeft);

        icon.setPosition(back.getX(Align.center), back.getY(Align.center), Align.center);

        ammo.setAlignment(Align.center);
        ammo.setPosition(getWidth() / 2, 0, Align.bottom);

        addActor(back);
        addActor(icon);
        addActor(ammo);
    }

    /**
     * Only stores the flag; it takes effect at the next showIconView call.
     */
    public void ammoLabelVisible(boolean visible) {
        ammoVisible = visible;
    }

    public void hideIconView() {
        ammo.setVisible(false);
        icon.setVisible(false);
    }

    public void showIconView(String regionName) {
        ammo.setVisible(ammoVisible);
        icon.setVisible(true);
        icon.set(regionName);
        // An oversized icon (wider than the bracket less 50, or taller than the bracket) is fitted
        // into a box the bracket's width less 80 by its height less 10.
        if (icon.getWidth() > back.getWidth() - 50 || icon.getHeight() > back.getHeight()) {
            icon.setSizeIn(back.getWidth() - 80, back.getHeight() - 10);
        }
        // Re-centred after set and any resize, since both can change the icon's size.
        icon.setPosition(back.getX(Align.center), back.getY(Align.center), Align.center);
    }

    public void updateAmmoView(int mag, int maxMag) {
        // One builder is cleared and reused each call; mag 12 and maxMag 30 give the text 12/30.
        stringBuilder.setLength(0);
        stringBuilder.append(mag);
        stringBuilder.append('/');
        stringBuilder.append(maxMag);
        ammo.setText(stringBuilder);
    }
}
