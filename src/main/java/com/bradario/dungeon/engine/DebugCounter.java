/*
 * Shows a minus button, a value label and a plus button in a row; clicking minus or plus shifts
 * count by step and rewrites the label. In prefix-only mode the label shows just the prefix text,
 * which suits values that are displayed but not tuned. Listeners added through addListener go to
 * the label, while the buttons keep their own listeners unless replaced.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Класс для работы с глобальными переменными. Позволяет изменять их во время игры.
 * count и step - принимают числовые значения. Step прибавляется к основному значению или вычитается из него.
 */
public class DebugCounter extends Table {
    /**
     * Read when the object is built, so the label styles must already exist.
     */
    private Label.LabelStyle labelStyle = LabelStyles.showcard_gothicoutline20;
    public float count = 0, step = 0;
    private String prefix = "";
    /**
     * The placeholder text is replaced in the constructor by updateLabel() before anything is
     * drawn.
     */
    private Label label = new Label("1000B", labelStyle), plus = new Label(" + ", labelStyle), minus = new Label(" - ", labelStyle);
    private boolean onlyPrefix;

    /**
     * Vars that can't be changed
     *
     * @param countName text shown on the label
     */
    public DebugCounter(String countName) {
        // Count and step are 0 and only the prefix is shown, so the buttons change nothing
        // visible.
        this(0, 0, countName, true);
    }

    public DebugCounter(float count, float step, String prefix) {
        this(count, step, prefix, false);
    }

    public DebugCounter(float count, float step, String prefix, boolean onlyPrefix) {
        this.count = count;
        this.step = step;
        this.prefix = prefix;
        this.onlyPrefix = onlyPrefix;
        updateLabel();
        add(minus).pad(15);
        add(label).pad(15);
        add(plus).pad(15);
        minus.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                minus();
            }
        });
        plus.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                plus();
            }
        });
        Color c = Color.YELLOW;
        label.setColor(c);
        plus.setColor(c);
        minus.setColor(c);
    }

    private void updateLabel() {
        // Float concatenation gives one decimal place, e.g. count 5 with prefix " hp" shows "5.0
        // hp".
        String text = onlyPrefix ? prefix : count + prefix;
        label.setText(text);
    }

    @Override
    public boolean addListener(EventListener listener) {
        // Redirected to the label, so callers attach behaviour to the value text rather than the
        // whole table; the button listeners added in the constructor are unaffected.
        return label.addListener(listener);
    }

    public void addMinusListener(EventListener listener) {
        // Removing the existing listeners drops the default click that calls minus(), so count
        // changes only if the new listener does it.
        minus.clearListeners();
        minus.addListener(listener);
    }

    public void addPlusListener(EventListener listener) {
        plus.clearListeners();
        plus.addListener(listener);
    }

    public float getCount() {
        return count;
    }

    public void minus() {
        // E.g. count 10 and step 2.5 become 7.5; nothing bounds the value.
        count -= step;
        updateLabel();
    }

    public void plus() {
        count += step;
        updateLabel();
    }
}
