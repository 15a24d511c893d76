/*
 * A banner group that shows a typewriter label beside an icon over a frame along its bottom.
 * showText only changes the message. showLeftHash and showRightHash mirror each other: they set
 * the icon texture, move the icon near one frame edge, and hang the label from the icon on the
 * inner side. align repeats either placement without touching the texture or the text.
 */
package com.bradario.dungeon.ui.effects;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.tutorial.TypewriterLabel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class HashPriceLabel extends BaseGroup {
    private TypewriterLabel label = UiFactory.createBadgeWidget();
    private UiImage frame = new UiImage("quad", 2, 2, 2, 2,
            CenteredStage.worldWidth, CenteredStage.worldHeight / 4.5f);
    private UiImage icon = new UiImage("hash_icon");
    private String leftText;
    private String rightText;

    public HashPriceLabel(String leftText, String rightText) {
        // The group is worldHeight / 3.5 tall and the frame worldHeight / 4.5, so the space above
        // the frame is left empty.
        super(CenteredStage.worldWidth, CenteredStage.worldHeight / 3.5f);

        this.leftText = leftText;
        this.rightText = rightText;

        frame.setPosition(getHalfWidth(), 0, Align.bottom);
        addActor(frame);

        addActor(icon);

        label.setAlignment(Align.topLeft);
        label.setWidth(500f);
        label.setWrap(true);
        // With no alignment, the label's bottom-left corner starts at the frame's centre until a
        // show method moves it.
        label.setPosition(frame.getX(Align.center),
                frame.getY(Align.center));

        addActor(label);
    }

    public TypewriterLabel showText(String text) {
        label.setMessage(text);
        return label;
    }

    public TypewriterLabel showLeftHash(String text) {
        show2();
        // This side uses rightText for the icon, while showRightHash uses leftText.
        icon.setTextureName(rightText);

        // The icon's right edge sits 50 units inside the frame's right edge; the label's top-right
        // corner sits 25 units left of the icon and 20 below the frame top, so the text grows
        // leftward and down.
        icon.setPosition(frame.getX(Align.right) - 50,
                frame.getY(Align.center),
                Align.right);

        label.setPosition(icon.getX(Align.left) - 25f,
                frame.getY(Align.top) - 20,
                Align.topRight);

        label.setMessage(text);

        return label;
    }

    public TypewriterLabel showRightHash(String text) {
        show2();
        icon.setTextureName(leftText);

        // The mirror of showLeftHash: the icon's left edge is 50 units inside the frame, and the
        // label starts 25 units to the icon's right.
        icon.setPosition(frame.getX(Align.left) + 50,
                frame.getY(Align.center),
                Align.left);

        label.setPosition(icon.getX(Align.right) + 25f,
                frame.getY(Align.top) - 20,
                Align.topLeft);

        label.setMessage(text);

        return label;
    }

    public HashPriceLabel setIconText(String text) {
        icon.setTextureName(text);
        return this;
    }

    public HashPriceLabel align(int align) {
        // Align.right gives the icon-left layout and Align.left the icon-right one; any other
        // value, including combined flags, leaves positions as they are.
        if (align == Align.right) {
            icon.setPosition(frame.getX(Align.left) + 50,
                    frame.getY(Align.center),
                    Align.left);

            label.setPosition(icon.getX(Align.right) + 25f,
                    frame.getY(Align.top) - 20,
                    Align.topLeft);
        }

        if (align == Align.left) {
            icon.setPosition(frame.getX(Align.right) - 50,
                    frame.getY(Align.center),
                    Align.right);
            label.setPosition(icon.getX(Align.left) - 25f,
                    frame.getY(Align.top) - 20,
                    Align.topRight);
        }


        return this;
    }
}
