/*
 * Draws a two-step button: in the first step only a centred title shows, and in the second step an
 * icon and price row shows instead. Each click on the background goes to onClick, which uses
 * clickCount to choose the step. The first click fires the listener's first-step hook and switches
 * to the price view. The second click fires the second-step hook and resets to the title view.
 * With no listener set, clicks only toggle what is shown.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkColors;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.NinePatchParameter;
import com.bradario.dungeon.ext.ScaleTargetClickListener;

public class DoubleStatePriceButton extends DarkGroup {
    /**
     * Default nine-patch insets and size used by the three-argument constructor.
     */
    private static NinePatchParameter patchParameter = new NinePatchParameter(20,20,20,20,220, 76);
    public DarkImage back;
    public DarkImage icon = new DarkImage("bitcoin");
    public Label title = new Label("3", LabelStyles.showcard_gothicoutline25);
    public Label price = new Label("3", LabelStyles.showcard_gothicoutline25);
    private Listener listener;
    private int clickCount = 0;
    private Table table = new Table();

    public DoubleStatePriceButton(String iconName, NinePatchParameter parameter, String titleText, int priceValue) {
        back = new DarkImage("upgrade_btn", parameter);
        // The group takes the background's size, and that must happen first because the table
        // position and setFirstStep centre on getWidth and getHeight.
        setSize(back.getWidth(), back.getHeight());

        icon.set(iconName);
        title.setAlignment(Align.center);
        title.setText(titleText);
        price.setText(priceValue + "");
        // Children ignore touches so taps land on back, whose listener drives onClick.
        icon.setTouchable(Touchable.disabled);
        title.setTouchable(Touchable.disabled);
        price.setTouchable(Touchable.disabled);
        table.add(icon).minSize(icon.getWidth(), icon.getHeight());
        table.add(price);

        // The icon and price row is centred once here, from the size set above.
        table.setPosition(getWidth() / 2, getHeight() / 2, Align.center);


        addActor(back);
        addActor(title);
        addActor(table);
        back.addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onClick();
            }
        });
        setFirstStep();
    }

    public DoubleStatePriceButton(String iconName, String titleText, int priceValue){
        this(iconName, patchParameter, titleText, priceValue);
    }

    private void onFirstStepClick() {
        if (listener != null) {
            listener.onFirstStepClick();
        }
    }

    private void onSecondStepClick() {
        if (listener != null) {
            listener.onSecondStepClick();
        }
    }

    public void onClick() {
        // Trace: from the first step clickCount is 0, a click makes it 1, which fires the
        // first-step hook and shows the price. The next click makes it 2, which fires the
        // second-step hook, and setFirstStep puts the count back to 0.
        clickCount++;
        if (clickCount >= 2) {
            onSecondStepClick();
            setFirstStep();
            return;
        }
        onFirstStepClick();
        setSecondStep();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled group is skipped by scene2d hit testing, so back's listener stops receiving
        // clicks while disabled.
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? DarkColors.enabledColor : DarkColors.disabledColor);
    }

    public void setFirstStep() {
        // Resetting the count here means any outside call to setFirstStep also makes the next
        // click a first-step click.
        clickCount = 0;
        icon.setVisible(false);
        price.setVisible(false);
        title.setVisible(true);
        title.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPrice(long value) {
        price.setText(value + "");
    }

    public void setSecondStep() {
        icon.setVisible(true);
        price.setVisible(true);
        title.setVisible(false);
    }

    /**
     * A class with empty hooks, so callers override only the step they care about.
     */
    public static class Listener {
        public void onFirstStepClick() {

        }

        public void onSecondStepClick() {

        }
    }
}
