/*
 * A 300×300 window showing one coin tier. The title shows the coin amount and a texture image sits
 * in the middle. A hash-priced buy button sits at the bottom, and the window's dark backdrop and
 * close control are removed so it works as a tile inside a table.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.widgets.BackFrontButton;

public class ExchangeCoinsItemWidget extends UIWindow {
    public BackFrontButton priceButton;
    public DarkImage icon;

    public ExchangeCoinsItemWidget(ExchangeCoinsPriceData data) {
        super(300, 300);
        init(data);
    }

    /**
     * Called from the constructor, so priceButton and icon are set before the constructor returns.
     */
    protected void init(ExchangeCoinsPriceData data) {
        Table priceTable = new Table();
        priceTable.add(new DarkImage("hash_icon")).size(50);
        priceTable.add(UIBuilder.createLabelWhiteOutline20("x" + data.hashPrice));
        priceButton = new BackFrontButton(UIBuilder.createUpgradeBtn(260, 80), priceTable);
        title.setText("" + data.coinGive);

        priceButton.setPosition(back.getWidth() / 2, 10, Align.bottom);

        // The icon centre is placed midway between the title and the button's top, then moved 20
        // units lower.
        float y = (title.getY() + priceButton.getY(Align.top)) / 2;
        y -= 20;
        icon = new DarkImage(data.textureId);
        // The icon is shrunk only when it would leave less than 25 units of margin on each side.
        // For example, with a 300-wide back, a 280-wide icon gives 330 > 300, so setSizeIn(250,
        // 200) fits it.
        if (icon.getWidth() + 50 > back.getWidth()) {
            icon.setSizeIn(back.getWidth() - 50, 200);
        }
        icon.setPosition(back.getWidth() / 2f, y, Align.center);

        addActor(icon);
        addActor(priceButton);

        // The inherited backdrop and close control are detached after the content is added.
        blackQuad.remove();
        close.remove();
    }
}
