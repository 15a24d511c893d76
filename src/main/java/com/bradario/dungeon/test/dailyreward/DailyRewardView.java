/*
 * A 980 by 460 window listing the rewards, with a hint above and, below them, either the take
 * button or a message. Each show method rebuilds mainTable from the hint and rewardTable, adds the
 * button or the text, then opens the window. rewardTable is filled by the controller; this class
 * only places it. The window starts hidden.
 */
package com.bradario.dungeon.test.dailyreward;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class DailyRewardView extends UIWindow {
    public static String TAG = "DailyRewardView";

    public Label hint = new Label(Tr.get("DAILY_REWARD_HINT"), LabelStyles.showcard_gothicoutline25);
    public DarkButton takeButton = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, "take");
    public Label takeHint = new Label("take hint", LabelStyles.showcard_gothicoutline25);
    public Table mainTable = new Table();
    public Table rewardTable = new Table();

    public DailyRewardView() {
        super(980, 460);
        title.setText(Tr.get("DAILY_REWARD"));
        hint.setAlignment(Align.center);
        mainTable.setOrigin(Align.center);
        UIBuilder.setPositionToActorCenter(mainTable, this);
        takeButton.setPosition(getWidth() / 2, 20, Align.bottom);
        takeHint.setAlignment(Align.center);
        addActor(mainTable);

        hide();
    }

    private void preFillTable() {
        // Cleared first so successive show calls don't append the same rows again.
        mainTable.clear();
        mainTable.add(hint);
        mainTable.row();
        mainTable.add(rewardTable).padBottom(20);
        mainTable.row();
    }

    private void showTakeHint(String text) {
        preFillTable();
        takeHint.setText(text);
        // Giving the message the button's height keeps the window's layout the same in both cases.
        mainTable.add(takeHint).minHeight(takeButton.getHeight());
        show();
    }

    public void showNoInternet() {
        showTakeHint(Tr.get("need_internet_for_reward"));
    }

    public void showRewardTaken() {
        showTakeHint(Tr.get("reward_taken_return_later"));
    }

    public void showTakeReward() {
        preFillTable();
        mainTable.add(takeButton);
        show();
    }

    public void showWaitResponse() {
        showTakeHint(Tr.get("wait_for_response"));
    }

}
