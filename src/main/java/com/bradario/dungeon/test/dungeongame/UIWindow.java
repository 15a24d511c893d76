/*
 * Base class for modal windows: a full-stage dark quad behind a background panel, a close button
 * near the panel's top-right corner, and a centered title. The constructor sizes the group and
 * calls build, which adds the children in draw order and places the close button and title through
 * updateElements. Subclasses add their own content after that.
 */
package com.bradario.dungeon.test.dungeongame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class UIWindow extends DarkGroup {
    /**
     * The quad is touchable, so touches outside the panel hit it instead of reaching actors
     * underneath.
     */
    public DarkImage blackQuad = UIBuilder.createQuadPause(DarkStage.w, DarkStage.h);
    /**
     * Field initializers run after super(width, height), so getWidth and getHeight already return
     * the window's size here.
     */
    public DarkImage back = UIBuilder.createEquipmentHolder(getWidth(), getHeight());
    public DarkImage close = UIBuilder.createCloseBtn();
    public DarkLabel title = UIBuilder.createLabelYellow30("");

    public UIWindow(float width, float height) {
        super(width, height);
        build();
    }

    public void addCloseListener(Actor actor) {
        UIBuilder.addCloseListener(actor, this);
    }

    public void build() {

        UIBuilder.setPositionToActorCenter(blackQuad, this);
        blackQuad.setTouchable(Touchable.enabled);
        addActor(blackQuad);
        addActor(back);
        addActor(close);
        addActor(title);
        addCloseListener(close);

        updateElements();
    }

    public void setCloseButtonVisible(boolean isVisible){
        close.setVisible(isVisible);
    }

    public void setTitlePosition(float x, float y, int align){
        title.setPosition(x, y, align);
    }

    public void setTitleText(String text){
        title.setText(text);
    }

    public void updateElements() {
        // The close button is centered 15 in from the panel's top-right corner and the title 25
        // below the panel's top. Call this again after moving back.
        close.setPosition(back.getX(Align.right) - 15, back.getY(Align.top) - 15, Align.center);

        title.setAlignment(Align.center);
        title.setPosition(getCenterX(), back.getY(Align.top) - 25, Align.center);
    }
}
