/*
 * A yes/no confirmation dialog built on RatingWindow. It reuses the inherited yes, no, text and
 * cat actors and hides the never and later buttons. Each show overload stores the question and
 * decides whether a price line with an icon appears, then calls the inherited show. showFirstStep
 * lays out the question, the price and the buttons.
 */
package com.bradario.dungeon.test.newinventory;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.test.rating.RatingWindow;
import com.bradario.dungeon.test.ui.LabelWithIcon;

public class BuyDialogWindow extends RatingWindow {
    public static String TAG = "BuyDialogWindow";

    private String question;

    private LabelWithIcon price = new LabelWithIcon(true);

    public BuyDialogWindow() {
        // Drops the listeners RatingWindow attached, so the no button only closes this dialog.
        no.clearListeners();
        DarkUtils.addCloseListener(no, this);
        addActor(price);
        price.setVisible(false);
    }

    private void showCat() {
        cat.setVisible(true);
    }

    public BuyDialogWindow NoTexture(String name) {
        no.image.set(name);
        return this;
    }

    public BuyDialogWindow YesTexture(String name) {
        yes.image.set(name);
        return this;
    }

    /**
     * Replaces every listener on the button, including the close listener added in the
     * constructor, so the caller must close the dialog itself.
     */
    public void addNoListener(ClickListener noListener) {
        no.clearListeners();
        no.addListener(noListener);
    }

    public void addYesListener(ClickListener yesListener) {
        yes.clearListeners();
        yes.addListener(yesListener);
    }

    public void show(String question) {
        this.question = question;
        price.setVisible(false);
        super.show();
    }

    @Override
    protected void showFirstStep() {
        never.setVisible(false);
        later.setVisible(false);
        cat.setVisible(false);
        yes.setVisible(true);
        no.setVisible(true);

        text.setText(question);
        text.pack();

        text.setPosition(getWidth() / 2, getHeight() * 0.6f, Align.center);

        // Set after the text is packed and positioned, because the price hangs 25 units below the
        // text's bottom edge.
        price.setPosition(text.getX(Align.center), text.getY(Align.bottom) - 25, Align.top);

        no.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        yes.setPosition(getWidth() * 0.75f, 30, Align.bottom);

        updateCatAndYesBtnPosition();
    }

    public void showWithCat(String question) {
        show(question);
        showCat();
    }

    public void show(String question, String icon, String costText) {
        this.question = question;
        price.set(icon);
        price.setText(costText);
        price.setVisible(true);
        super.show();
    }
}
