/*
 * Builds a hidden 500 by 500 popup with a dark backdrop and a background image. It holds a power
 * row of icon and label, a column of battle, map and hell buttons, and a close image at the
 * top-right corner. The buttons and power label are public fields, and the window adds no listener
 * of its own except the close behaviour on the close image.
 */
package com.bradario.dungeon.test.mainmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.translation.Tr;

public class PortalWindow extends DarkGroup {

    public DarkButton onlineButton, normalButton, mapButton, hellButton;
    public Label powerLabel;

    private static float BUTTONS_PAD  = 10;
    private static float PAD = 5 ;
    public DarkImage close;
    public PortalWindow() {
        super(500, 500);

        onlineButton = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25,"Online");
        normalButton = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("battle"));
        mapButton = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("map"));
        hellButton = new DarkButton("sell_btn", LabelStyles.showcard_gothicoutline25, Tr.get("hell"));
        powerLabel = new Label("1",LabelStyles.showcard_gothicoutline25);

        close = new DarkImage("close_btn");

        DarkUtils.addBlackQuad(this);

        Table table = new Table();
        table.setSize(getWidth(),getHeight());
        // Added with addActor rather than add, so the image is not a layout cell. Because it is
        // added first, it is drawn behind the rows and stretched to the full window size.
        DarkImage darkImage = new DarkImage("gui_back",20,20,20,20,getWidth(),getHeight());
        table.addActor(darkImage);

        {
            Table powerTable = new Table();
            powerTable.add(new DarkImage("power")).pad(PAD);
            powerTable.add(powerLabel).pad(PAD);

            table.add(powerTable);
            table.row();
        }

        table.add(normalButton).pad(BUTTONS_PAD).row();
        table.add(mapButton).pad(BUTTONS_PAD).row();
        table.add(hellButton).pad(BUTTONS_PAD).row();


        // Anchoring the bottom-right corner at the right edge, 4 units below the top, makes the
        // close image stick out above the window's top edge.
        close.setPosition(getWidth(),getHeight()-4,Align.bottomRight);
        DarkUtils.addCloseListener(close,this);

        addActor(table);
        addActor(close);

        // Built hidden; it must be shown explicitly.
        hide();
    }
}
