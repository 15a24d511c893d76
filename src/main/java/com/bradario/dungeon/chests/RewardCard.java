/*
 * Shop card for one RewardOffer, built on OverlayPanel. It shows the bitcoin amount in the
 * inherited price label, the offer icon, and a button panel with the hash cost. The icon is
 * centred between the price label and the button, moved 20 units down, and shrunk when too wide.
 * The inherited title and hint labels are removed.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.widget.ActorSwapGroup;

public class RewardCard extends OverlayPanel {
    public UiImage icon;
    public ActorSwapGroup costPanel;

    public RewardCard(RewardOffer offer) {
        super(300, 300);
        setup(offer);
    }

    protected void setup(RewardOffer offer) {
        Table costRow = new Table();
        costRow.add(new UiImage("hash_icon")).size(50);
        costRow.add(UiFactory.createLargeLabel("x" + offer.hashes));
        costPanel = new ActorSwapGroup(
                UiFactory.createUpgradeButton(260, 80),
                costRow);
        priceLabel.setText("" + offer.bitcoins);

        costPanel.setPosition(background.getWidth() / 2f, 10, Align.bottom);

        // The midpoint between the price label's bottom and the cost panel's top, lowered by 20,
        // gives the icon's centre height.
        float iconOriginY = (priceLabel.getY() + costPanel.getY(Align.top)) / 2;
        iconOriginY -= 20;
        icon = new UiImage(offer.iconName);
        // With a 300-wide background, a 280-wide icon fails the check (280 + 50 > 300) and is
        // fitted into 250 by 200.
        if (icon.getWidth() + 50 > background.getWidth()) {
            icon.fitSize(background.getWidth() - 50f, 200);
        }
        icon.setPosition(background.getWidth() / 2f, iconOriginY, Align.center);

        addActor(icon);
        addActor(costPanel);
        titleLabel.remove();
        hintLabel.remove();
    }

}
