package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

/**
 * A named horizontal slider. The slider's change events bubble up to this group, so a
 * ChangeListener added here hears every drag.
 */
public class SliderSettingsElement extends DarkGroup {
    private static float HEIGHT = 100;
    private static float BAR_HEIGHT = 30;
    private static float KNOB_SIZE = 50;
    private Label optionText;
    private Slider slider;

    public SliderSettingsElement(String showingName, float w, float min, float max, float stepSize) {
        super(w, HEIGHT);
        setName(showingName);

        optionText = new Label(showingName, LabelStyles.showcard_gothicoutline25);
        addActor(optionText);
        optionText.setPosition(0, getHeight(), Align.topLeft);

        Slider.SliderStyle style = new Slider.SliderStyle();
        style.background = UIBuilder.createInvCell(w, BAR_HEIGHT).getDrawable();
        style.knob = new DarkImage("white_circle").getDrawable();
        style.knob.setMinWidth(KNOB_SIZE);
        style.knob.setMinHeight(KNOB_SIZE);

        slider = new Slider(min, max, stepSize, false, style);
        // Only drags report a change; update() just shows the stored value.
        slider.setProgrammaticChangeEvents(false);
        slider.setSize(w, KNOB_SIZE);
        slider.setPosition(0, 0);
        addActor(slider);
    }

    public float getValue() {
        return slider.getValue();
    }

    /**
     * Only the shown value changes. The caller holds the actual setting.
     */
    public void update(float value) {
        slider.setValue(value);
    }
}
