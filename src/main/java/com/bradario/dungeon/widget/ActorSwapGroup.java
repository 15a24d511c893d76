/*
 * Groups an anchor actor with a content actor kept centered on it, so the content can be swapped
 * while the anchor stays.
 */
package com.bradario.dungeon.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;

/**
 * Keeps a content actor centered on an anchor actor; the content can be replaced.
 */
public class ActorSwapGroup extends BaseGroup {
    public Actor content;
    public Actor anchor;

    public ActorSwapGroup(Actor anchor, Actor content) {
        // The group is sized from the anchor at construction.
        super(anchor.getWidth(), anchor.getHeight());
        this.anchor = anchor;
        this.content = content;

        addActor(anchor);
        addActor(content);
        UiFactory.centerOn(content, anchor);
    }

    /**
     * The old content is removed before the new one is added and centered, so only one content
     * actor is a child at a time.
     */
    public void setContent(Actor a) {
        content.remove();
        content = a;
        addActor(content);
        UiFactory.centerOn(content, anchor);
    }
}
