/*
 * Draws pulsing "alarm_dot" images on scene2d actors to flag UI elements. Every static entry point
 * forwards to a lazily created shared instance, which holds two maps: actors registered by tag
 * through putActor, and the dot currently shown for each tag. A tag must be registered with
 * putActor before setAlarmForTag can draw anything for it. A dot goes away when its host is
 * clicked, and that same one-shot listener then unregisters itself. It can also go away through
 * the remove methods.
 */
package com.bradario.dungeon.home.mainmenu.alarm;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class AlarmController {

    /**
     * Tag to Actor, filled by putActor and read only by setActorAlarmForTag; the raw map type is
     * why reads are cast.
     */
    private ObjectMap actors = new ObjectMap();
    /**
     * Tag to the dot image now shown; an entry here blocks a second dot for the same tag.
     */
    private ObjectMap hasAlarm = new ObjectMap();

    /**
     * Creates the controller through Ins() if no other static call has done so yet.
     * This only forgets tracked dots. Dots already shown stay in their parents,
     * and setAlarmForTag may then add a second one.
     */
    public static void ClearAlarms() {
        Ins().clearAlarms();
    }

    /**
     * First call creates the shared instance; later calls return the same one.
     */
    private static AlarmController Ins() {
        if (instance == null) {
            instance = new AlarmController();
        }
        return instance;
    }

    /**
     * Stays null until some static method has run.
     */
    public static AlarmController instance;

    public static void addAlarmForGroupItem(DarkGroup group) {
        // The result is discarded; the call only makes sure the instance exists.
        Ins();
        DarkImage alarmImage = createAlarmDot();

        group.addActor(alarmImage);
        // Placed with its top-left corner at the group's top-left. No click listener is added, so
        // the dot stays until removed.
        alarmImage.setPosition(0, group.getHeight(), Align.topLeft);
    }

    private void clearAlarms() {
        hasAlarm.clear();
    }

    /**
     * The origin is centred so the scale pulse stays in place; one pulse takes 0.3s down to 0.8
     * and 0.3s back, repeating forever; disabling touch lets clicks reach the host beneath.
     */
    public static DarkImage createAlarmDot() {
        DarkImage alarmImage = new DarkImage("alarm_dot");
        alarmImage.setOrigin(Align.center);
        alarmImage.setTouchable(Touchable.disabled);
        alarmImage.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f, 0.3f),
                Actions.scaleTo(1f, 1f, 0.3f)
        )));
        return alarmImage;
    }

    public static void putActor(String tag, Actor actor) {
        Ins().actors.put(tag, actor);
    }

    private void removeActorAlarmForButton(DarkGroup group) {
        // findActor searches descendants by name and returns the first match, so each call removes
        // at most one dot.
        DarkImage actor = (DarkImage) group.findActor("alarm_dot");
        if (actor != null) {
            actor.remove();
        }
    }

    public static void removeAlarmForButton(DarkGroup group) {
        Ins().removeActorAlarmForButton(group);
    }

    public static void removeAlarmWithTag(String tag) {
        Ins().removeActorAlarmWithTag(tag);
    }

    private void setActorAlarmForButton(final DarkGroup darkGroup) {
        // Clearing any earlier dot first keeps repeated calls from stacking dots.
        removeActorAlarmForButton(darkGroup);
        DarkImage alarmImage = createAlarmDot();

        darkGroup.addActor(alarmImage);
        alarmImage.setPosition(darkGroup.getWidth(), darkGroup.getHeight(), Align.topRight);

        // The listener removes itself on the first click, so clicks do not keep piling up
        // handlers.
        darkGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                alarmImage.remove();
                darkGroup.removeListener(this);
            }
        });
    }

    public static void setAlarmForButton(DarkGroup group) {
        Ins().setActorAlarmForButton(group);
    }

    public static void setAlarmForGroupItem(final DarkGroup group, final String key, final Array items) {
        Ins().setActorAlarmForGroupItem(group, key, items);
    }

    public static void setAlarmForTag(String tag) {
        Ins().setActorAlarmForTag(tag);
    }

    /**
     * An unknown key does nothing; the click listener set by setActorAlarmForTag stays on the
     * actor.
     */
    public void removeActorAlarmWithTag(String key) {
        if (hasAlarm.containsKey(key)) {
            ((DarkImage) hasAlarm.get(key)).remove();
            hasAlarm.remove(key);
        }
    }

    /**
     * Unlike setActorAlarmForButton, this does not remove an existing dot first.
     */
    public void setActorAlarmForGroupItem(final DarkGroup group, final String key, final Array items) {

        final DarkImage alarmImage = createAlarmDot();

        group.addActor(alarmImage);
        alarmImage.setPosition(group.getWidth(), group.getHeight(), Align.topRight);

        group.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                alarmImage.remove();
                // With identity false the key is matched by equals, and only its first occurrence
                // is removed.
                items.removeValue(key, false);
                group.removeListener(this);
            }
        });
    }

    /**
     * Returns silently if a dot is already tracked, the tag was never registered, the actor is
     * hidden, or it has no parent.
     */
    public void setActorAlarmForTag(final String key) {
        if (hasAlarm.containsKey(key))
            return;
        final Actor actor = (Actor) actors.get(key);
        if (actor != null && actor.isVisible()) {
            Group parent = actor.getParent();
            if (parent != null) {
                final DarkImage alarmDot = createAlarmDot();
                // The dot goes into the actor's parent, not the actor, so it can overhang the
                // actor's bounds; its z-index sits one above the actor.
                parent.addActor(alarmDot);
                alarmDot.setZIndex(actor.getZIndex() + 1);
                // Aligns to the actor's top-right in parent coordinates: an actor at x=100, y=50
                // that is 80 by 40 puts the dot's top-right at (180, 90).
                alarmDot.setPosition(actor.getX(Align.right), actor.getY(Align.top), Align.topRight);
                hasAlarm.put(key, alarmDot);

                actor.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        alarmDot.remove();
                        actor.removeListener(this);
                        hasAlarm.remove(key);
                    }
                });
            }

        }
    }
}
