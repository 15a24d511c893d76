/*
 * Renders one shop cell for a PurchaseItem: a 300 by 300 panel showing the compact price, an icon
 * looked up by product id, and a buy button labelled with the item's title. The panel's own close
 * and OK buttons are removed.
 */
package com.bradario.dungeon.purchase;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.ButtonLayout;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;

/**
 * A cell of shop features
 */
public class PurchaseItemView extends OverlayPanel {
    public UiImage icon;
    private static ButtonLayout buttonPadding = new ButtonLayout(20, 20, 20, 20, 260, 80);

    public LabeledIcon buyButton = new LabeledIcon("upgrade_btn", Fonts.mainStyle, "0$", buttonPadding);

    public PurchaseItemView(PurchaseItem item) {
        super(300, 300);
        bindItem(item);
    }

    /**
     * set up the picture, price label and buy button in cell
     */
    protected void bindItem(PurchaseItem item) {
        titleLabel.setText(GameUtils.formatCompactNumber(item.price));
        buyButton.setPosition(background.getWidth() / 2f, 10, Align.bottom);
        buyButton.setText(item.title);

        // The icon's centre height is halfway between the price label and the top of the buy
        // button, then lowered by 20.
        float delta = (titleLabel.getY() + buyButton.getY(Align.top)) / 2f - 20;
        icon = new UiImage(item.productId);
        // Icons wider than the background minus a 50 px margin are shrunk to fit that width and
        // 200 high.
        if (icon.getWidth() + 50 > background.getWidth()) icon.fitSize(background.getWidth() - 50, 200);
        icon.setPosition(background.getWidth() / 2f, delta, Align.center);

        addActor(icon);
        addActor(buyButton);

        closeButton.remove();
        okButton.remove();
    }

}
