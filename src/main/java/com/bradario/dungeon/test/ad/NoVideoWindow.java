package com.bradario.dungeon.test.ad;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;

/**
 * Shown when no rewarded video is ready: a message to try later and an ok button that closes it.
 */
public class NoVideoWindow extends DarkGroup {
    private DarkImage back, blackQuad;
    private DarkLabel textLabel;
    public DarkButton okButton;

    public NoVideoWindow() {
        super(600, 300);

        back = UIBuilder.createGuiBack(600, 300);
        // Stage-sized and centred on the window, which is itself centred on the stage, so it
        // covers everything behind the window.
        blackQuad = UIBuilder.createBlackQuad();
        blackQuad.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        textLabel = new DarkLabel(Tr.get("no_video_try_later"), LabelStyles.showcard_gothicoutline25);
        textLabel.setAlignment(Align.center);
        textLabel.setWrap(true);
        // 600 minus 20 on each side.
        textLabel.setWidth(560);
        textLabel.setPosition(getWidth() / 2, getHeight() - 100, Align.top);

        okButton = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("ok"));
        okButton.setPosition(getWidth() / 2, 50, Align.bottom);

        // Added first so it draws beneath the back, text and button.
        addActor(blackQuad);
        addActor(back);
        addActor(textLabel);
        addActor(okButton);

        UIBuilder.addCloseListener(okButton, this);

        setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);
        // Starts hidden; CommonUI.showNoVideo opens it.
        hide();
    }
}
