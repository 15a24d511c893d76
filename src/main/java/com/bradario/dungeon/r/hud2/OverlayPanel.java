/*
 * Base modal panel made of a full-world backdrop that catches touches, a holder image, a title
 * label and a close button, all assembled by build from the constructor. Subclasses add their
 * content on top and may hide the close button or set a title.
 */
package com.bradario.dungeon.r.hud2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class OverlayPanel extends BaseGroup {
    public UiImage backdrop = UiFactory.createPauseQuad(CenteredStage.worldWidth, CenteredStage.worldHeight);
    /**
     * Field initializers run after super(w, h), so the holder is created from whatever size that
     * call gave the group.
     */
    public UiImage holder = UiFactory.createEquipmentHolder(getWidth(), getHeight());
    public UiImage closeButton = UiFactory.createCloseButton();
    public InteractiveLabel titleLabel = UiFactory.createTitleLabel("");

    public OverlayPanel(float w, float h) {
        super(w, h);
        build();
    }


    public void addToStage(Actor actor) {
        UiFactory.addHideOnClick(actor, this);
    }

    public void build() {
        UiFactory.centerOn(backdrop, this);
        // Making the backdrop touchable lets it absorb touches that would otherwise reach HUD
        // actors beneath the panel.
        backdrop.setTouchable(Touchable.enabled);

        addActor(backdrop);
        addActor(holder);
        addActor(closeButton);
        addActor(titleLabel);
        // Attaches UiFactory's hide-on-click handler to the close button, with this panel as its
        // target.
        addToStage(closeButton);
        layoutTitle();
    }


    public void setHintVisible(boolean visible) {
        closeButton.setVisible(visible);
    }

    public void setTitlePosition(float x, float y, int align) {
        titleLabel.setPosition(x, y, align);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void layoutTitle() {
        // The close button sits 15 units in from the holder's top-right corner. The title is
        // centered horizontally on the panel and sits 25 below the holder's top.
        closeButton.setPosition(holder.getX(Align.right) - 15,
                holder.getY(Align.top) - 15, Align.center);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(getHalfWidth(),
                holder.getY(Align.top) - 25, Align.center);
    }
}
