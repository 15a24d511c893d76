/*
 * Per-object bullet trail: a white-pixel strip on the game stage, stretched from where the object
 * started to where it is now. onStart records the start point, lays the strip's left end there
 * turned opposite to the object's rotation, and puts it one z step below the object's actor. Each
 * onUpdate sets the strip's width to the distance travelled. onFinish fades the strip out and
 * takes it off the stage once the fade ends.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.dungeon.behaviors.ActorBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkImage;

import com.badlogic.gdx.math.Vector2;

/**
 * Поведение следа от пули
 */
public class TrailBehavior extends Behavior {
    /**
     * Never assigned, so it stays 0 and the strip starts and ends with no width.
     */
    private static float RESET_LENGHT;
    private static String TRAIL_TEXTURE = "white_pixel";
    private static float DEFAULT_PIXEL_HEIGHT = 3;

    private Vector2 startPos, currentPos;
    private DarkImage trailImage;
    private float height;


    /**
     * height sets the strip's thickness in onStart; the no-argument constructor uses 3.
     */
    public TrailBehavior(float height) {
        startPos = new Vector2();
        currentPos = new Vector2();
        init(height);
    }

    public TrailBehavior() {
        startPos = new Vector2();
        currentPos = new Vector2();
        init(DEFAULT_PIXEL_HEIGHT);
    }

    private void addPixelFadeInAction() {
        trailImage.addAction(Actions.fadeIn(0.25f));
    }

    private void addPixelFadeOutAction() {

        trailImage.addAction(Actions.sequence(Actions.fadeOut(0.1f), new RunnableAction() {
            @Override
            public void run() {
                resetLength();
                trailImage.remove();
            }
        }));
    }

    private void init(float height) {
        trailImage = new DarkImage(TRAIL_TEXTURE);
        trailImage.setOrigin(Align.left);
        Engine.instance.gameStage.addActor(trailImage);
        this.height = height;
    }

    private void resetLength() {
        setLength(RESET_LENGHT);
    }

    private void setPixelSize(float w, float h) {
        trailImage.setSize(w, h);
    }

    public float getLength() {
        return trailImage.getWidth();
    }

    public void setLength(float length) {
        setPixelSize(length, trailImage.getHeight());
    }


    @Override
    public void onFinish() {
        addPixelFadeOutAction();
        // remove() runs at once, while the strip's removal from the stage waits for the end
        // callback of the fade-out queued just above.
        remove();
    }

    @Override
    public void onStart() {
        startPos.set(go.position);
        trailImage.clearActions();
        addPixelFadeInAction();
        trailImage.setPosition(go.position, Align.left);
        trailImage.setRotation(go.rotation + 180);
        setPixelSize(RESET_LENGHT, height);
        trailImage.setVisible(true);
        ActorBehavior actorBehavior = go.getBehavior(ActorBehavior.class);
        if(actorBehavior!=null){
            // One z index below the object's actor keeps the trail drawn behind it; an object
            // without an ActorBehavior leaves the strip's z order as it is.
            int zIndex = actorBehavior.getActor().getZIndex();
            trailImage.setZIndex(zIndex-1);
        }
    }

    @Override
    public void onUpdate(float dt) {
        currentPos.set(go.position);
        // sub changes currentPos in place, which is why a separate vector is used instead of
        // go.position; e.g. start (0,0) and position (30,40) give width 50.
        setLength(currentPos.sub(startPos).len());
    }
}
