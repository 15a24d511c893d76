/*
 * Adds upgrade controls to the item details window. A highlight circle, an arrow and an input item
 * slot go in the text field; equip and upgrade buttons and two cost tables go in the footer; a
 * progress bar sits above the name. showCostOnce previews an upgrade: stat rows turn green with
 * their new values, the level row reads "N > N+1", and the cost table takes the equip button's
 * place. startUpgrade runs the bar and shows the arrow and the item in the input slot. stopUpgrade
 * removes the arrow and slot. refreshAll resets the buttons and hides the cost tables and the bar.
 */
package com.bradario.dungeon.ui.upgrade3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud.ItemDetailsWindow;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.inventory.ItemSlot;

import java.util.Iterator;

public class UpgradeView extends ItemDetailsWindow {
    public ItemSlot input = new ItemSlot("");

    public LabeledIcon equipButton = new LabeledIcon("upgrade_btn", Fonts.defaultStyle, Translator.translate("equip"));
    public LabeledIcon upgradeButton = new LabeledIcon("upgrade_btn", Fonts.defaultStyle, Translator.translate("upgrade"));
    public UiImage arrow = new UiImage("triangle");
    public UiImage highlight = new UiImage("white_circle");
    public Table levelCostTable = new Table();
    public UiImage coinIcon = new UiImage("bitcoin");
    public Label coinLabel = new Label("10,000", Fonts.defaultStyle);

    public Table costTable = new Table();
    public UiImage costCoinIcon = new UiImage("bitcoin");
    public Label costLabel = new Label("10,000", Fonts.defaultStyle);
    public UiImage crystalIcon = new UiImage("crystal");
    public Label crystalLabel = new Label("3", Fonts.defaultStyle);

    public UpgradeProgressBar progressBar;

    public UpgradeView() {
        super();
        // The highlight is centred in the text field; act re-centres it each frame so it follows
        // changes to the field's size.
        highlight.setPosition(textField.getWidth() / 2, textField.getHeight() / 2, Align.center);
        highlight.setAlign(Align.center);
        highlight.setVisible(false);
        highlight.toBack();
        textField.addActor(highlight);

        arrow.setPosition(textField.getWidth() / 2, textField.getHeight() / 2, Align.center);
        arrow.setVisible(false);
        arrow.setColor(Color.GREEN);
        textField.addActor(arrow);

        // The input slot sits at three quarters of the text field's width, centred vertically, and
        // stays hidden until startUpgrade.
        input.setPosition(textField.getWidth() * 0.75f, textField.getHeight() / 2, Align.center);
        input.hide();
        textField.addActor(input);

        equipButton.setPosition(footerBar.getWidth() * 0.25f, 10, Align.bottom);
        upgradeButton.setPosition(footerBar.getWidth() * 0.75f, 10, Align.bottom);
        // The bar matches the name label's width and is 20 units tall, with its bottom-left corner
        // at the label's top-left, so it sits just above the name.
        progressBar = new UpgradeProgressBar(nameLabel.getWidth(), 20);
        progressBar.setPosition(nameLabel.getX(Align.left), nameLabel.getY(Align.top),
                Align.bottomLeft);

        addActor(progressBar);

        footerBar.addActor(equipButton);
        footerBar.addActor(upgradeButton);
        footerBar.addActor(buildLevelCost());
        footerBar.addActor(buildCost());
    }

    private Table buildLevelCost() {
        coinLabel.setAlignment(Align.right);
        levelCostTable.add(coinLabel);
        levelCostTable.add(coinIcon).minWidth(coinIcon.getWidth()).minHeight(coinIcon.getHeight());
        levelCostTable.setPosition(upgradeButton.getX(Align.center), upgradeButton.getY(Align.center), Align.center);
        levelCostTable.setVisible(false);
        return levelCostTable;
    }

    /**
     * Two rows, coin cost then crystal amount, are centred on the equip button, whose place the
     * table takes during a preview.
     */
    private Table buildCost() {
        costLabel.setAlignment(Align.right);
        crystalLabel.setAlignment(Align.right);
        costTable.add(costLabel);
        costTable.add(costCoinIcon).minWidth(costCoinIcon.getWidth()).minHeight(costCoinIcon.getHeight());
        costTable.row();
        costTable.add(crystalLabel);
        costTable.add(crystalIcon).minWidth(crystalIcon.getWidth()).minHeight(crystalIcon.getHeight());
        costTable.setPosition(equipButton.getX(Align.center), equipButton.getY(Align.center), Align.center);
        costTable.setVisible(false);
        return costTable;
    }

    private void showPreview(String cost, String amt) {
        fillStatChanges();
        showCost(cost, amt);
        equipButton.hide();
    }

    /**
     * Show changes in numbers after level up
     */
    private void fillStatChanges() {
        // Each display value is keyed by a row name; that row turns green and its text is replaced
        // with the new value.
        Iterator<ObjectMap.Entry<String, String>> iterator = item.getDisplayValues().entries().iterator();
        while (iterator.hasNext()) {
            ObjectMap.Entry<String, String> entry = iterator.next();
            setRowColor(entry.key, Color.GREEN);
            setRowText(entry.key, entry.value);
        }
        // In debug mode the DPS row gets " > +N" added, where N is the bonus truncated to an int;
        // for example, 12.7 shows "+12".
        if (Config.debugMode && item.hasDpsBonus()) {
            int upDps = (int) item.getDpsBonus();
            Label dpsLabel = getRow(StatNames.DPS);
            dpsLabel.setColor(Color.GREEN);
            dpsLabel.setText(dpsLabel.getText() + " > +" + upDps);
        }

        addLevelRow2();
    }

    private void addLevelRow2() {
        setRowColor("thing_level", Color.GREEN);
        // For example, at level 3 the row reads the translated label followed by "3 > 4".
        setRowText("thing_level", Translator.translate("thing_level")
                + " " + item.getLevel() + " > " + (item.getLevel() + 1));
    }


    private void showCost(String cost, String levelUp) {
        costLabel.setText(cost);
        crystalLabel.setText(levelUp);
        // The table is re-centred each time it is shown, so it follows the equip button's current
        // position.
        costTable.setPosition(equipButton.getX(Align.center), equipButton.getY(Align.center), Align.center);
        costTable.setVisible(true);
    }

    private boolean isCostVisible() {
        return costTable.isVisible();
    }

    /**
     * Returns whether the cost was already showing. Right after refreshAll, the first call shows
     * the preview and returns false; a second call returns true and changes nothing.
     */
    public boolean showCostOnce(String cost, String amt) {
        boolean result = isCostVisible();
        if (!isCostVisible()) {
            showPreview(cost, amt);
        }
        return result;
    }

    /**
     * The upgrade button stays hidden from startUpgrade until refreshAll sets its visibility
     * again.
     */
    public void stopUpgrade() {
        updateTitle();
        arrow.setVisible(false);
        input.hide();
    }

    public void startUpgrade(Runnable onFinish) {
        upgradeButton.hide();
        // The bar runs onFinish once, after about 40 frames.
        progressBar.start(onFinish);
        arrow.setVisible(true);
        input.bindItem(item);
        input.show2();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        highlight.setPosition(textField.getWidth() / 2, textField.getHeight() / 2, Align.center);
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        if (item != null) {
            equipButton.show2();
            // canUpgrade sets the button's text and whether it can be touched. A maxed item always
            // hides the button; an item that is not maxed but cannot be upgraded shows an
            // untouchable "max" button.
            boolean isNotMax = item.canUpgrade();
            if (item.isMaxed()) {
                upgradeButton.setVisible(false);
            } else {
                upgradeButton.setVisible(isNotMax);
            }

            upgradeButton.setText(Translator.translate(isNotMax ? "upgrade" : "max"));
            upgradeButton.setTouchable(isNotMax ? Touchable.enabled : Touchable.disabled);
            // Hiding the cost table makes the next showCostOnce call show the preview again.
            levelCostTable.setVisible(false);
            costTable.setVisible(false);
            //progress bar
            progressBar.hide();
            statsLabel.setVisible(true);
            // The equip button was shown above; here it is hidden again when the item is maxed.
            equipButton.setVisible(!item.isMaxed());
        }
    }
}
