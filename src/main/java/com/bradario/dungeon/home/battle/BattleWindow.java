/*
 * A 1000x750 window with translated rules and drop texts above a row that pairs an embedded
 * leaderboard with a wave panel. The wave panel holds a boss skull, the current wave number and
 * the start button. The constructor lays out nested tables, centers them and gives the description
 * and wave panels one shared reward-cell background. It strips the leaderboard's own quad and
 * close button and finally hides itself. BattleController fills waveNumber, listens on playButton
 * and shows the window later.
 */
package com.bradario.dungeon.home.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.leaderboards.LeaderboardWindow;
import com.bradario.dungeon.test.translation.Tr;

public class BattleWindow extends UIWindow {
    public DarkLabel rulesTitle = UIBuilder.createLabelYellow30(Tr.get("rules"));
    public DarkLabel rulesDesc = UIBuilder.createLabelWhite25Outline(Tr.get("battle_rules"));

    public DarkLabel dropTitle = UIBuilder.createLabelYellow30(Tr.get("drop"));
    public DarkLabel dropDesc = UIBuilder.createLabelWhite25Outline(Tr.get("battle_drop"));


    public DarkImage waveSkull = new DarkImage("map_boss");

    /**
     * The text is only a placeholder; BattleController's updateUI() overwrites it with the current
     * wave.
     */
    public DarkLabel waveNumber = UIBuilder.createLabelYellow30("123");
    public DarkButton playButton = UIBuilder.createGreenButton(Tr.get("start"), 180, 80);

    private Table descTable = new Table();
    private Table bottomTable = new Table();

    /**
     * Field initializers run after the superclass constructor, so getWidth() and getHeight()
     * already return the 1000x750 size, which gives a 1000x375 cell.
     */
    private DarkImage backPattern = UIBuilder.createRewardCell(getWidth(), getHeight() / 2f);

    public LeaderboardWindow leaderboardWindow;

    public BattleWindow(LeaderboardWindow window) {
        super(1000, 750);
        leaderboardWindow = window;
        setTitleText(Tr.get("battle"));

        Table waveBotTable = new Table();
        waveBotTable.add(waveSkull).padBottom(10).row();
        waveBotTable.add(waveNumber).padBottom(10).row();
        waveBotTable.add(playButton);

        descTable.add(rulesTitle).align(Align.left).row();
        descTable.add(rulesDesc).align(Align.left).row();
        descTable.add(dropTitle).align(Align.left).row();
        descTable.add(dropDesc).align(Align.left);

        bottomTable.add(leaderboardWindow);
        bottomTable.add(waveBotTable).padLeft(20);

        Table allTable = new Table();
        allTable.add(descTable).pad(10).row();
        allTable.add(bottomTable).pad(10);

        addActor(allTable);

        // backPattern is positioned but never added as an actor; only its drawable is used, as the
        // background of both panels below.
        UIBuilder.setPositionToActorCenter(backPattern, this);
        UIBuilder.setPositionToActorCenter(descTable, this);
        descTable.setBackground(backPattern.getDrawable());
        waveBotTable.setBackground(backPattern.getDrawable());

        UIBuilder.setPositionToActorCenter(allTable, this);
        setUpLeaderWindow(leaderboardWindow);

        // The window starts hidden until BattleController calls show().
        hide();
    }

    /**
     * Shows the embedded leaderboard, then removes its children named quad and close_btn, so
     * inside this window it has no backdrop of its own and cannot be closed on its own.
     */
    private void setUpLeaderWindow(DarkGroup window) {
        window.show();
        DarkUtils.removeActorWithName(window, "quad");
        DarkUtils.removeActorWithName(window, "close_btn");
    }

}
