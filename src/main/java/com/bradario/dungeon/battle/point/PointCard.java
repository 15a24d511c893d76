/*
 * Draws one map point as a capture frame sized to the group, with a rank badge, a type icon, a
 * cost readout below the frame and a lock icon. The constructor lays the pieces out around
 * captureIcon and sets colors and textures from the model. refreshAll re-reads only the next cost
 * and the captured rank. setSelected swaps between the revealed marker and the lock.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.Palette;

public class PointCard extends BaseGroup {
    public UiImage captureIcon = new UiImage("capture0");
    private UiImage rankIcon = new UiImage("rank0");
    private UiImage bitcoinIcon = new UiImage("bitcoin");
    private UiImage powerIcon = new UiImage("power");
    private UiImage lockIcon = new UiImage("lock");
    private Label valueLabel = new Label("100", Fonts.labelStyle);
    private Table powerTable = new Table();
    public boolean selected = false;
    private PointModel point;

    public PointCard(PointModel item) {
        point = item;

        // The badge is placed from the frame's position before the frame is added, with its bottom
        // 10 units below the frame center; it is added first, so the frame draws over it.
        rankIcon.setPosition(captureIcon.getX(Align.center), captureIcon.getY(Align.center) - 10, Align.bottom);
        addActor(rankIcon);

        addActor(captureIcon);
        // The group takes the frame's size, which the later centering of the lock icon relies on.
        sizeToActor(captureIcon);

        Color color = item.isCaptured() ? Palette.sandBeige : Color.WHITE;
        captureIcon.setColor(color);
        // Captured levels 0 to 3 pick textures such as "rank2".
        rankIcon.setTextureName("rank" + item.getCapturedLevel());
        boolean isBoss = item.getType().equals(MapKeys.bossKey);

        // Stackable definitions use a fixed icon in place of the type-based one.
        String icon = item.isSpecial() ? "uber_dot" : MapKeys.getIconName(item.getType());

        bitcoinIcon.setPosition(captureIcon.getX(Align.center), captureIcon.getY(Align.center), Align.center);
        bitcoinIcon.setOrigin(Align.center);
        bitcoinIcon.setTextureName(icon);
        addActor(bitcoinIcon);


        valueLabel.setText("" + item.getNextCost());
        powerTable.add(powerIcon);
        powerTable.add(valueLabel);
        powerTable.pack();
        addActor(powerTable);
        // The cost row's top edge is aligned with the frame's bottom edge, centered horizontally.
        powerTable.setPosition(captureIcon.getX(Align.center), captureIcon.getY(Align.bottom), Align.top);

        addActor(lockIcon);
        lockIcon.setVisible(false);

        if (isBoss) {
            // Boss points swap the lock texture; the lock is still hidden until
            // setSelected(false).
            lockIcon.setTextureName("bos_locker");
        }

        UiFactory.centerOn(lockIcon, this);
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        valueLabel.setText("" + point.getNextCost());
        rankIcon.setTextureName("rank" + point.capturedLevel);
    }

    public PointModel getPoint() {
        return point;
    }

    public void setSelected(boolean value) {
        selected = value;
        boolean openKey = point.getType().equals(MapKeys.openKey);
        // Open-type points keep the rank badge hidden even when selected.
        rankIcon.setVisible(value && !openKey);
        captureIcon.setVisible(value);
        bitcoinIcon.setVisible(value);
        // The lock shows exactly when the marker is not selected.
        lockIcon.setVisible(!value);
    }
}
