/*
 * Keeps a rolling, timestamped log of at most 35 lines and mirrors it into one wrapped, top-left
 * aligned yellow label. Each log call appends an entry, trims the oldest ones and rebuilds the
 * label text from the whole list, while clear empties both the list and the label.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.util.TimeFormatter;

/** Shows the most recent debug messages. */
public class DebugConsole extends BaseGroup {

    public Array<String> messages = new Array();
    private Label logLabel = new Label("2342342342342\n34234", Fonts.consoleStyle);

    public DebugConsole(float width, float height) {
        super(width, height);
        logLabel.setAlignment(Align.topLeft);
        logLabel.setSize(width, height);
        logLabel.setWrap(true);
        addActor(logLabel);
        // Disabled touch means this actor and its label are never hit, so clicks reach whatever
        // lies behind the console.
        setTouchable(Touchable.disabled);
        setDebug(true);
        logLabel.setColor(Color.YELLOW);
    }

    @Override
    public void clear() {
        logLabel.setText("");
        messages.clear();
    }

    public void log(String message) {
        String currTime = "[" + TimeFormatter.currentClockString() + "] ";
        messages.add(currTime + message);
        int count = 35;
        int over = messages.size - count;
        // drop the oldest messages once the limit is exceeded
        if (over > 0) {
            // libGDX removeRange is inclusive at both ends, so indices 0 to over-1 remove exactly
            // over entries: with 36 messages, over is 1 and only index 0 goes, leaving 35.
            messages.removeRange(0, over - 1);
        }
        String log = "";
        for (String m : messages) {
            log += m + "\n";
        }
        logLabel.setText(log);


    }
}
