/*
 * Keeps a rolling list of timestamped debug lines and shows them in one wrapped label, aligned
 * top-left, that ignores touches. addLog stamps each line, drops the oldest lines past
 * max_string_count and rebuilds the whole label text; clear empties both the label and the list.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.ext.DarkGroup;

public class EngineDebugLog extends DarkGroup {
    public static final String split_char = "\n";
    public static final int max_string_count = 35;

    public Array<String> buffer = new Array<>();
    private Label label = new Label("2342342342342\n34234", LabelStyles.showcard_gothicoutline15);

    public EngineDebugLog(float width, float height){
        super(width, height);
        label.setAlignment(Align.topLeft);
        label.setSize(width, height);
        label.setWrap(true);
        addActor(label);
        setTouchable(Touchable.disabled);
        setDebug(true);
        label.setColor(Color.YELLOW);
    }

    public void addLog(String text){
        String t = "[" + CalendarUtils.getTimeHMS() + "] " ;
        buffer.add(t + text);
        // removeRange has an inclusive end, so it removes size - 35 entries: with 36 lines it
        // calls removeRange(0, 0) and keeps 35.
        if (buffer.size - max_string_count > 0) {
            buffer.removeRange(0, buffer.size - max_string_count - 1);
        }

        // The text is rebuilt from the whole buffer on every call, with a newline after each line,
        // including the last.
        String str = "";
        for (String string : buffer) {
            str += string + split_char;
        }

        label.setText(str);
    }

    @Override
    public void clear() {
        label.setText("");
        buffer.clear();
    }
}
