/*
 * Builds the Hell mode window, 1000 by 750. Two labelled blocks (rules and drop) sit above a row
 * that holds the leaderboard window passed in and the Play button. Both rows go into one content
 * table centred in the window. The leaderboard is shown and stripped of its actors named "quad"
 * and "close_btn", so it sits inside this window as a panel. The window ends up hidden until its
 * owner shows it.
 */
package com.bradario.dungeon.home.hell;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.leaderboards.LeaderboardWindow;
import com.bradario.dungeon.test.translation.Tr;

public class HellWindow extends UIWindow {
    public DarkLabel rulesTitle = UIBuilder.createLabelYellow30(Tr.get("rules"));
    public DarkLabel rulesDesc = UIBuilder.createLabelWhite25Outline(Tr.get("hell_rules"));
    public DarkLabel dropTitle = UIBuilder.createLabelYellow30(Tr.get("drop"));
    public DarkLabel dropDesc = UIBuilder.createLabelWhite25Outline(Tr.get("hell_drop"));
    public DarkButton playButton = UIBuilder.createGreenButton(Tr.get("start"), 180, 80);
    private Table descTable = new Table();
    private Table bottomTable = new Table();

    /**
     * Field initializers run after super(1000, 750), so getWidth() and getHeight() read whatever
     * size UIWindow set in that call. Its drawable is used as a background further down.
     */
    private DarkImage backPattern = UIBuilder.createRewardCell(getWidth(), getHeight() / 2);
    public LeaderboardWindow leaderboardWindow;

    public HellWindow(LeaderboardWindow leaderboardWindow) {
        super(1000, 750);
        this.leaderboardWindow = leaderboardWindow;
        setTitleText(Tr.get("hell"));

        Table playTab = new Table();
        playTab.add(playButton);

        // 8 = left alignment
        descTable.add(rulesTitle).align(8).row();
        descTable.add(rulesDesc).align(8).row();
        descTable.add(dropTitle).align(8).row();
        descTable.add(dropDesc).align(8);

        // The leaderboard window supplied by the caller becomes a cell of this table, so this
        // window lays it out.
        bottomTable.add(leaderboardWindow);
        bottomTable.add(playTab).padLeft(20);

        Table contentTable = new Table();

        contentTable.add(descTable).pad(10);
        contentTable.row();
        contentTable.add(bottomTable).pad(10);

        addActor(contentTable);

        UIBuilder.setPositionToActorCenter(backPattern, this);
        UIBuilder.setPositionToActorCenter(descTable, this);

        // descTable and playTab share one drawable taken from backPattern.
        descTable.setBackground(backPattern.getDrawable());
        playTab.setBackground(backPattern.getDrawable());

        UIBuilder.setPositionToActorCenter(contentTable, this);
        setUpLeaderWindow(leaderboardWindow);

        // Hidden at the end of construction, so it appears only through a later show().
        hide();
    }

    /**
     * Shows the embedded group first, then removes its children named "quad" and "close_btn" by
     * name through DarkUtils.
     */
    private void setUpLeaderWindow(DarkGroup darkGroup) {
        darkGroup.show();
        DarkUtils.removeActorWithName(darkGroup, "quad");
        DarkUtils.removeActorWithName(darkGroup, "close_btn");
    }
}
