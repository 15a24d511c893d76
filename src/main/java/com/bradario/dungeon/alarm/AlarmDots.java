/*
 * Puts pulsing alarm dots on scene2d actors through static methods that delegate to one lazily
 * created shared instance. A dot can go at a group's top-left with no tracking, at its top-right
 * until the group is next clicked, or beside an actor registered earlier under a string key. Keyed
 * dots are kept in a map so the same key is not shown twice and can be removed later. Clicking the
 * target removes the dot and its one-shot listener.
 */
package com.bradario.dungeon.alarm;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;

public class AlarmDots {
    /**
     * Created on first use by getInstance, and every static entry point goes through that method.
     */
    public static AlarmDots instance;
    /**
     * Actors registered with registerActor, looked up by key when a keyed dot is shown.
     */
    private ObjectMap<String, Actor> actors;
    /**
     * Dots currently shown for keyed actors. An entry exists only while its dot is up, and that
     * entry is what blocks a second dot for the same key.
     */
    private ObjectMap<String, UiImage> dots;

    public AlarmDots() {
        actors = new ObjectMap<>();
        dots = new ObjectMap<>();
    }

    public static void clearAlarms() {
        getInstance().clearDots();
    }

    private static AlarmDots getInstance() {
        if (instance == null) {
            instance = new AlarmDots();
        }
        return instance;
    }

    /**
     * Attach dot to the top-left corner of the group
     */
    public static void attachDot(BaseGroup g) {
        getInstance();
        Actor d = createDot();
        g.addActor(d);
        // Align.topLeft puts the dot's own top-left point at (0, group height), which is the
        // group's top-left corner in local coordinates. The dot is not tracked, so removeDot is
        // the way to clear it.
        d.setPosition(0, g.getHeight(), Align.topLeft);
    }

    private void clearDots() {
        // Only forgets the keyed dots; the image actors stay in their parents.
        dots.clear();
    }

    public static UiImage createDot() {
        UiImage d = new UiImage("alarm_dot");
        // A centre origin makes the scaling pulse in place instead of growing from the
        // bottom-left.
        d.setOrigin(Align.center);
        // Dots ignore input so clicks reach the actor underneath, whose listeners remove the dot.
        d.setTouchable(Touchable.disabled);
        float dur = 0.3f;
        float scale = 0.8f;
        // Each cycle shrinks to 80% over 0.3 s and returns to full size over 0.3 s, so the dot
        // pulses every 0.6 s until it is removed.
        Action a = Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                Actions.scaleTo(scale, scale, dur),
                Actions.scaleTo(1, 1, dur)));
        d.addAction(a);
        return d;
    }

    /**
     * Register an actor under a key, so a dot can later be attached to it with showDotForActor()
     */
    public static void registerActor(String key, Actor actor) {
        getInstance().actors.put(key, actor);
    }

    private void detachDot(BaseGroup g) {
        // Group.findActor searches children recursively by name; when nothing matches, nothing is
        // removed.
        UiImage d = g.findActor("alarm_dot");
        if (d != null) d.remove();
    }

    public static void removeDot(BaseGroup g) {
        getInstance().detachDot(g);
    }

    public static void removeDotFor(String key) {
        getInstance().removeDotByKey(key);
    }

    private void placeDotUntilClicked(BaseGroup g) {
        // Any earlier dot found by name is removed first, so repeated calls leave a single dot.
        detachDot(g);

        UiImage d = createDot();

        g.addActor(d);
        d.setPosition(g.getWidth(), g.getHeight(), Align.topRight);
        g.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                d.remove();
                // The listener removes itself, so only the first click clears the dot and later
                // clicks do nothing here.
                g.removeListener(this);

            }
        });

    }

    /**
     * Attach dot to button until it is clicked
     */
    public static void showDotUntilClicked(BaseGroup g) {
        getInstance().placeDotUntilClicked(g);
    }

    public static void showDotRemovingValue(BaseGroup g, String key, Array<String> list) {
        getInstance().attachDotRemovingValue(g, key, list);
    }

    public static void showDotForActor(String key) {
        getInstance().attachDotToActor(key);
    }

    public void removeDotByKey(String key) {
        if (dots.containsKey(key)) {
            dots.get(key).remove();
            dots.remove(key);
        }
    }

    /**
     * Attach dot to button and remove clicked  String key from  Array<String> list
     */
    public void attachDotRemovingValue(BaseGroup g, String key, Array<String> list) {
        UiImage d = createDot();
        g.addActor(d);
        d.setPosition(g.getWidth(), g.getHeight(), Align.topRight);
        g.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                d.remove();
                // The identity flag is false, so removal compares with equals and drops only the
                // first matching string.
                list.removeValue(key, false);
                g.removeListener(this);

            }
        });
    }

    /**
     * Attach dot to registered Actor, by key (using registerActor())
     */
    public void attachDotToActor(String key) {
        // The guards return in this order: a dot is already shown for this key, the key was never
        // registered, the target is hidden, or the target is not in a group.
        if (dots.containsKey(key)) return;

        UiImage d;
        Actor t = actors.get(key);
        if (t == null) return;
        if (!t.isVisible()) return;
        Group g = t.getParent();
        if (g == null) return;

        d = createDot();
        // The dot goes into the target's parent, not the target, and a z-index one above the
        // target draws it just over that actor.
        g.addActor(d);
        d.setZIndex(t.getZIndex() + 1);
        // The dot's top-right is aligned to the target's top-right corner, in parent coordinates.
        d.setPosition(t.getX(Align.right), t.getY(Align.top), Align.topRight);

        dots.put(key, d);

        t.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                d.remove();
                t.removeListener(this);
                // Dropping the key lets a later showDotForActor show the dot again.
                dots.remove(key);

            }
        });
    }
}
