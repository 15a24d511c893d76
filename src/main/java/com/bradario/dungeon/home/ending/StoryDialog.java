/*
 * Bottom dialogue strip made of a dark quad, one avatar image and a typing PrintLabel. sayHero
 * places the hero avatar on the left with text to its right; sayEnemy mirrors that on the right.
 * say() changes only the text, so it relies on setAvatar and setSide having placed the avatar and
 * label first, as EndingController's say step does. Every say method returns the label so callers
 * can wait for printing to complete.
 */
package com.bradario.dungeon.home.ending;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.tutorial.PrintLabel;

public class StoryDialog extends DarkGroup {
    private PrintLabel printLabel = UIBuilder.createPrintLabelWhite25Outline();
    /**
     * Shorter than the group: with a screen height of 720, the group is about 206 high and the
     * quad 160.
     */
    private DarkImage blackQuad = new DarkImage("quad", 2, 2, 2, 2, DarkStage.w, DarkStage.h / 4.5f);
    private DarkImage avatar = new DarkImage("hash_icon");

    private String heroAvatar;
    private String enemyAvatar;

    public StoryDialog(String heroAvatar, String enemyAvatar) {
        super(DarkStage.w, DarkStage.h / 3.5f);

        this.heroAvatar = heroAvatar;
        this.enemyAvatar = enemyAvatar;

        blackQuad.setPosition(getCenterX(), 0, Align.bottom);

        addActor(blackQuad);
        addActor(avatar);

        printLabel.setAlignment(Align.topLeft);
        printLabel.setWidth(500);
        printLabel.setWrap(true);

        // Only an initial placement; each say variant or setSide moves the label again.
        printLabel.setPosition(blackQuad.getX(Align.center), blackQuad.getY(Align.center));

        addActor(printLabel);
    }

    public PrintLabel say(String label) {
        printLabel.setPrintText(label);
        return printLabel;
    }

    public PrintLabel sayEnemy(String label) {
        show();
        avatar.set(enemyAvatar);
        // The avatar's right edge sits 50 in from the quad's right edge. The label's top-right
        // corner is 25 left of the avatar and 20 below the quad's top, so wrapped text extends
        // leftward.
        avatar.setPosition(blackQuad.getX(Align.right) - 50, blackQuad.getY(Align.center), Align.right);
        printLabel.setPosition(avatar.getX(Align.left) - 25, blackQuad.getY(Align.top) - 20, Align.topRight);
        printLabel.setPrintText(label);
        return printLabel;
    }

    public PrintLabel sayHero(String label) {
        show();
        avatar.set(heroAvatar);
        // The avatar's left edge sits 50 in from the quad's left edge. The label's top-left corner
        // is 25 right of the avatar, so text extends rightward.
        avatar.setPosition(blackQuad.getX(Align.left) + 50, blackQuad.getY(Align.center), Align.left);
        printLabel.setPosition(avatar.getX(Align.right) + 25, blackQuad.getY(Align.top) - 20, Align.topLeft);
        printLabel.setPrintText(label);
        return printLabel;
    }

    public StoryDialog setAvatar(String name) {
        avatar.set(name);
        return this;
    }

    /**
     * Align.right selects sayHero's layout with the avatar on the left, and Align.left selects
     * sayEnemy's layout with the avatar on the right. EndingsData's scripts pass Align.right for
     * the hero head. Any other value leaves the positions as they were.
     */
    public StoryDialog setSide(int sideAlign) {
        if (sideAlign == Align.right) {
            avatar.setPosition(blackQuad.getX(Align.left) + 50, blackQuad.getY(Align.center), Align.left);
            printLabel.setPosition(avatar.getX(Align.right) + 25, blackQuad.getY(Align.top) - 20, Align.topLeft);
        }
        if (sideAlign == Align.left) {
            avatar.setPosition(blackQuad.getX(Align.right) - 50, blackQuad.getY(Align.center), Align.right);
            printLabel.setPosition(avatar.getX(Align.left) - 25, blackQuad.getY(Align.top) - 20, Align.topRight);
        }
        return this;
    }
}
