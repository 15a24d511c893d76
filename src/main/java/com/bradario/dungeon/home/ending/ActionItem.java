/*
 * One step of a scripted cutscene. Each builder method sets id to a fixed string, fills only the
 * fields that step uses and returns this for chaining. EndingController looks the id up in its
 * action map to choose what runs. Fields that a step does not use keep their defaults.
 */
package com.bradario.dungeon.home.ending;

public class ActionItem {
    public String id = "";

    public String avatar = "0";
    public int align = 0;
    public String text = "";

    public int tapCount = 0;

    public String animationName = "";
    public boolean animationLoop = false;

    public ActionItem Animation(String animationName, boolean animationLoop) {
        id = "changeAnimation";
        this.animationName = animationName;
        this.animationLoop = animationLoop;
        return this;
    }

    public ActionItem EnemySay(String text) {
        id = "enemySay";
        this.text = text;
        return this;
    }

    public ActionItem HeroSay(String text) {
        id = "heroSay";
        this.text = text;
        return this;
    }

    public ActionItem Say(String avatar, int align, String text) {
        id = "say";
        this.align = align;
        this.text = text;
        this.avatar = avatar;
        return this;
    }

    public ActionItem Tap(int tapCount) {
        id = "tap";
        this.tapCount = tapCount;
        return this;
    }

    /**
     * True for the three dialogue ids. The tap handler uses it so that a tap during dialogue only
     * advances, instead of playing a hit and counting toward tapCount.
     */
    public boolean isAnybodySay() {
        return id.equals("heroSay") || id.equals("enemySay") || id.equals("say");
    }

    @Override
    public String toString() {
        return "ActionItem{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", tapCount=" + tapCount +
                ", animationName='" + animationName + '\'' +
                ", animationLoop=" + animationLoop +
                '}';
    }
}
