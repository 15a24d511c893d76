/*
 * A battle panel with a fixed title that shows, in each swallow slot, the point's scaled value for
 * that level, enabled and revealed by the same captured-level rules as the bonus window.
 */
package com.bradario.dungeon.battle.point;

public class TextWindow extends BattlePanel {
    private String text;

    public TextWindow(String text) {
        super(600, 460);
        this.text = text;
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        titleLabel.setText(text);
        for (int i = 0; i < swallows.size; i++) {
            SwallowActor swallowActor = swallows.get(i);
            // Slot i shows the value for level i + 1, turned into a string by concatenation.
            String equip = "" + pointModel.getScaledValue(i + 1);
            swallowActor.setInfo(equip);
            swallowActor.setImageVisible(i + 1 <= pointModel.capturedLevel);
            swallowActor.setEnabled(i <= pointModel.capturedLevel);

        }
    }
}
