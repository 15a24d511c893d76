/*
 * Shows a settings row with a name label at the left and a checkbox image at the right, both
 * vertically centred. The image starts with the "checkbox_on" texture, and update switches it
 * between the on and off textures.
 */
package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class CheckBoxSettingsElement extends DarkGroup {
    private DarkImage button;
    private Label optionText;

    public CheckBoxSettingsElement(String showingName, float w, float h) {
        super(w, h);
        setName(showingName);
        button = new DarkImage("checkbox_on");
        addActor(button);
        button.setPosition(getX(Align.right), getY(Align.center), Align.right);

        optionText = new Label(showingName, LabelStyles.showcard_gothicoutline25);
        addActor(optionText);
        optionText.setPosition(getX(Align.left), getY(Align.center), Align.left);
    }

    /**
     * This overload takes a ClickListener and attaches it to the checkbox image only, so clicks on
     * the label text do not reach it.
     */
    public void addListener(ClickListener listener) {
        button.addListener(listener);
    }

    public void update(boolean state) {
        button.set(state ? "checkbox_on" : "checkbox_off");
    }
}
