/*
 * Shows a weapon's details inside a reusable item window, with a back button and a confirm button
 * placed in that window's footer bar. It is built hidden, and setItem makes it visible and then
 * fills the window with the given model.
 */
package com.bradario.dungeon.ui.factory;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.r.hud.ItemDetailsWindow;

public class ConfirmPanel extends BaseGroup {
    public UiImage background = UiFactory.createQuad();

    public LabeledIcon backButton = UiFactory.createSellButton(Translator.translate("back"));
    public LabeledIcon confirmButton = UiFactory.createUpgradeButtonWithText(Translator.translate("equip"));

    public ItemDetailsWindow itemPanel = UiFactory.createPanelWidget();

    public Table buttonRow = new Table();

    /**
     * The two texts replace the translated captions set in the field initializers, so callers
     * choose both labels. The panel takes the item window's size, so the background quad and the
     * footer layout follow that widget's dimensions.
     */
    public ConfirmPanel(String backText, String equip) {
        setSize(itemPanel.getWidth(), itemPanel.getHeight());

        backButton.setText(backText);
        confirmButton.setText(equip);

        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        // The padding of 20 on each side leaves a 40 px gap between the two buttons.
        buttonRow.add(backButton).padRight(20);
        buttonRow.add(confirmButton).padLeft(20);

        buttonRow.setSize(itemPanel.footerBar.getWidth(), itemPanel.footerBar.getHeight());

        addActor(background);
        addActor(itemPanel);

        // The button row is parented to the footer bar rather than to this panel, so it moves with
        // the item window and fills the footer, because it was sized to it above.
        itemPanel.footerBar.addActor(buttonRow);

        // Links the item window's own close button to this panel. The panel then starts hidden
        // until setItem is called.
        UiFactory.addCloseListener(itemPanel.closeButton, this);
        hide();
    }


    public void setItem(WeaponModel model) {
        show2();
        itemPanel.setItem(model);
    }
}
