/*
 * Holds the names of the on-screen control widgets as string constants and groups them in two
 * static lists filled once when the class loads. allTags lists all eight names; controlTags lists
 * the five movement, jump and shooting controls, with the two pads first.
 */
package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.utils.Array;

public class UiImagesTags {
    public static final String myMovingPad = "myMovingPad";
    public static final String reloadBtn = "reloadBtn";
    public static final String moveButton = "moveButton";
    public static final String jumpButton = "jumpButton";
    public static final String shootButton = "shootButton";
    public static final String shootPad = "shootPad";
    public static final String activeSkillsView = "ActiveSkillsView";
    public static final String switchWeaponButton = "switchWeaponButton";
    /**
     * Untyped Array holding all eight tag strings.
     */
    public static Array allTags = new Array();
    public static Array<String> controlTags = new Array<>();

    static {
        allTags.add(myMovingPad);
        allTags.add(reloadBtn);
        allTags.add(moveButton);
        allTags.add(jumpButton);
        allTags.add(shootButton);
        allTags.add(shootPad);
        allTags.add(activeSkillsView);
        allTags.add(switchWeaponButton);

        // Leaves out reload, active skills and weapon switching; the order differs from allTags.
        controlTags.add(myMovingPad);
        controlTags.add(shootPad);
        controlTags.add(moveButton);
        controlTags.add(jumpButton);
        controlTags.add(shootButton);
    }

}
