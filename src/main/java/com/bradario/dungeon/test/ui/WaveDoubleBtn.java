/*
 * A DoubleStateBtn with a "+N" wave title that stays visible and an icon and price row that shows
 * only in the second step. The step overrides only hide or show that row.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkImage;

public class WaveDoubleBtn extends DoubleStateBtn {
    private static final String BTN_TEXTURE ="next_wave5_btn";
    public DarkImage icon = new DarkImage("bitcoin");
    public Label price = new Label("3", LabelStyles.showcard_gothicoutline25);
    public Label title = new Label("", LabelStyles.showcard_gothicoutline25);
    private Table table = new Table();

    public WaveDoubleBtn() {
        super(BTN_TEXTURE);
        // The price is blank until setPrice gives a value.
        price.setText("");
        icon.setTouchable(Touchable.disabled);
        price.setTouchable(Touchable.disabled);
        title.setTouchable(Touchable.disabled);
        table.align(Align.bottom);
        table.add(icon).minSize(icon.getWidth(), icon.getHeight());
        table.add(price);

        // The row is anchored 20 units above the button's bottom, and the title sits 20 units
        // right of centre.
        table.setPosition(getWidth() / 2, 20, Align.bottom);
        title.setPosition(getWidth() / 2 + 20, getHeight() / 2, Align.center);
        title.setText("+5");

        addActor(table);
        addActor(title);
        // The price row starts hidden.
        setFirstStep();
    }

    @Override
    public void setFirstStep() {
        // The title is left alone, so it shows in both steps.
        table.setVisible(false);
    }

    public void setPrice(long value) {
        price.setText(value + "");
    }

    @Override
    public void setSecondStep() {
        table.setVisible(true);
    }

    public void setWaveTitle(int  value) {
        title.setText("+" + value);
    }
}
