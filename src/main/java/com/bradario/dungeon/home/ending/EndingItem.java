/*
 * Builder for one cutscene: a point id, the path of the spine skeleton for the scene, and the
 * ordered actions EndingController plays. Each action method appends a new ActionItem and returns
 * this, so call order is play order. PointId and SceneSkeleton only set fields and can appear
 * anywhere in a chain.
 */
package com.bradario.dungeon.home.ending;

import com.badlogic.gdx.utils.Array;

public class EndingItem {
    public String pointId = "";
    public String sceneSkeleton = "";
    public Array<ActionItem> actions = new Array<ActionItem>();

    public EndingItem Animation(String animationName, boolean animationLoop) {
        actions.add(new ActionItem().Animation(animationName, animationLoop));
        return this;
    }

    public EndingItem EnemySay(String text) {
        actions.add(new ActionItem().EnemySay(text));
        return this;
    }

    public EndingItem HeroSay(String text) {
        actions.add(new ActionItem().HeroSay(text));
        return this;
    }

    public EndingItem PointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public EndingItem Say(String avatar, int align, String text) {
        actions.add(new ActionItem().Say(avatar, align, text));
        return this;
    }

    public EndingItem SceneSkeleton(String sceneSkeleton) {
        this.sceneSkeleton = sceneSkeleton;
        return this;
    }

    public EndingItem Tap(int tapCount) {
        actions.add(new ActionItem().Tap(tapCount));
        return this;
    }

}
