/*
 * A 300 by 300 shop card that shows the reward, icon and price button for one PurchaseData.
 */
package com.bradario.dungeon.test.realshop;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.NinePatchParameter;
import com.bradario.dungeon.test.dungeongame.UIWindow;

public class RealShopCell extends UIWindow {
    private static NinePatchParameter buyBtnParam = new NinePatchParameter(20, 20, 20, 20, 260, 80);
    public DarkImage icon;
    public DarkButton buyBtn = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, "0$", buyBtnParam);

    public RealShopCell() {
        super(300, 300);
    }

    /**
     * Only the PurchaseData constructor calls this; the no-argument constructor leaves icon null
     * and adds no buy button.
     */
    protected void init(PurchaseData pd){
        // The reward is formatted through DarkUtils.priceKFromLong.
        title.setText(DarkUtils.priceKFromLong(pd.reward));

        buyBtn.setPosition(back.getWidth() / 2, 10, Align.bottom);
        buyBtn.setText(pd.price);

        // Midpoint between the title's y and the button's top, lowered by 20, so the icon sits in
        // the gap between them.
        float centerY = (title.getY()+buyBtn.getY(Align.top))/2;
        centerY-=20; //little magic by offset

        icon = new DarkImage(pd.purchaseId);
        // An icon wider than the card minus a 50 px margin (250 for this 300-wide card) is fitted
        // into 250 by 200.
        if(icon.getWidth()+50 > back.getWidth()) icon.setSizeIn(back.getWidth() - 50, 200);
        icon.setPosition(back.getWidth() / 2, centerY, Align.center);
        addActor(icon);
        addActor(buyBtn);

        //disable all behavior
        blackQuad.remove();
        // With the overlay and close control removed, the card acts as a plain panel inside the
        // shop list.
        close.remove();
    }

    public RealShopCell(PurchaseData pd) {
        super(300, 300);
        init(pd);
    }
}
