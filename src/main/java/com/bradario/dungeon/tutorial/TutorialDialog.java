/*
 * Builds a fixed 850 by 200 tutorial panel: a frame background, an animated character looping its
 * idle animation at the bottom-left, and a wrapping typewriter label in the space to its right.
 * showText hands the message to that label and returns it, so callers can attach a completion
 * callback.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class TutorialDialog extends BaseGroup {
    private UiImage background;
    protected AnimatedActor character = AnimatedActor.create(AssetPaths.petCatyTexture);
    private TypewriterLabel text;

    public TutorialDialog() {
        super(850, 200);
        background = UiFactory.createBackFrame(getWidth(), getHeight());

        text = UiFactory.createBadgeWidget();

        character.setPosition(20, 20, Align.bottomLeft);
        character.play("idle", true);

        text.setAlignment(Align.topLeft);
        text.setWrap(true);
        // Forty covers the character's 20-pixel left inset plus a matching right margin, so a
        // 100-wide character leaves 850 - 100 - 40 = 710 for text.
        float w = getWidth() - character.getWidth() - 40;
        text.setWidth(w);
        text.setHeight(getHeight() - 40);
        text.setPosition(character.getX(Align.right), getHeight() - 20, Align.topLeft);

        // Children draw in insertion order, so the background goes first to stay behind the
        // character and text.
        addActor(background);
        addActor(character);
        addActor(text);
    }

    public TypewriterLabel showText(String txt) {
        text.setMessage(txt);
        return text;
    }

}
