/*
 * Draws one map point as a stacked group: a capture ring with a rank slider tucked behind it, a
 * point-type or uber icon in the middle, a power readout hanging below, and a lock shown while the
 * point is closed. The constructor builds every piece once from the PointModel. setOpened switches
 * between the locked look and the open look. updateView refreshes only the power text and the rank
 * slider, and PointWindow calls it after a difficulty is chosen.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class PointView extends DarkGroup {

    private static final String UBER_TEXTURE_NAME = "uber_dot";

    public DarkImage captureBack = new DarkImage("capture0");
    private DarkImage captureSlider = new DarkImage("rank0");
    private DarkImage pointIcon = new DarkImage("bitcoin");
    private DarkImage powerIcon = new DarkImage("power");
    private DarkImage lock = new DarkImage("lock");

    private Label powerLabel = new Label("100", LabelStyles.showcard_gothicoutline25);
    private Table powerTable = new Table();

    public boolean isOpen = false;

    private PointModel model;

    public PointView(PointModel model) {
        this.model = model;
        // captureBack has not been moved yet, so its center is taken at its default position; the
        // slider's bottom edge sits 10 units below that center.
        captureSlider.setPosition(captureBack.getX(Align.center), captureBack.getY(Align.center) - 10f, Align.bottom);
        // The slider is added before the ring so the ring is drawn over it.
        addActor(captureSlider);
        addActor(captureBack);

        // The group takes the ring's size, so the lock centering further down is measured against
        // the ring.
        setSize(captureBack);

        // Captured points get the RELOAD_BAR tint; uncaptured ones stay white.
        Color c = model.isCaptured() ? Colors.RELOAD_BAR : Color.WHITE;
        captureBack.setColor(c);

        // The slider texture is picked by captured level, e.g. level 2 gives "rank2".
        captureSlider.set("rank"+model.getCapturedLevel());

        boolean bossPoint = model.getType().equals(EPointType.BOSS);
        // The uber flag overrides the type's own icon.
        String iconName = (model.isUber() ? UBER_TEXTURE_NAME : EPointType.getIcon(model.getType()) );
        pointIcon.setPosition(captureBack.getX(Align.center), captureBack.getY(Align.center), Align.center);
        pointIcon.setOrigin(Align.center);
        pointIcon.set(iconName);
        addActor(pointIcon);

        powerLabel.setText(""+model.getPower());
        powerTable.add(powerIcon);
        powerTable.add(powerLabel);
        powerTable.pack();
        addActor(powerTable);
        // The power table's top edge is pinned to the ring's bottom edge, so the readout hangs
        // just under the ring.
        powerTable.setPosition(captureBack.getX(Align.center), captureBack.getY(Align.bottom), Align.top);

        addActor(lock);
        // The lock stays hidden until setOpened(false) shows it; boss points swap in their own
        // lock texture.
        lock.setVisible(false);
        if(bossPoint) lock.set("bos_locker");
        // Centering runs after the possible texture swap.
        UIBuilder.setPositionToActorCenter(lock, this);
    }

    public PointModel getModel() {
        return model;
    }

    public void setOpened(boolean isOpen){
        this.isOpen = isOpen;
        boolean isOpenPoint = model.getType().equals(EPointType.OPEN);

        // Points of type OPEN never show the rank slider, even when opened.
        captureSlider.setVisible(isOpen && !isOpenPoint);
        captureBack.setVisible(isOpen);
        pointIcon.setVisible(isOpen);
        lock.setVisible(!isOpen);
    }

    @Override
    public void updateView() {
        super.updateView();
        powerLabel.setText(""+model.getPower());
        captureSlider.set("rank"+model.capturedLevel);
    }
}
