package com.bradario.dungeon.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.battle.state.BattleCache;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.progress.ScaleActions;
import com.bradario.dungeon.r.idle.IdleIncomeController;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.upgrade3.UpgradeView;
import com.bradario.dungeon.ui.popup.stat.ExpProgressItem;
import com.bradario.dungeon.ui.popup.stat.KillsStat;
import com.bradario.dungeon.ui.popup.stat.RatingStat;
import com.bradario.dungeon.ui.popup.stat.ScrollList;
import com.bradario.dungeon.ui.popup.stat.StatItem;
import com.bradario.dungeon.ui.popup.stat.TimeStat;
import com.bradario.dungeon.ui.popup.stat.WaveStat;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.widget.WorldSize;

/**
 * Result popup shown after a fight. It is 850 x 650, and which buttons show depends on the fight
 * type.
 */
public class EndWindow extends BaseGroup {
    public static String WINDOW_NAME = "NewEndWindow";
    public PopupButton homeButton = new PopupButton("home_btn", Translator.translate("home"));
    public ShiftedPopupButton nextWaveButton = new ShiftedPopupButton("next_wave1_btn", "+1");
    public PopupButton resurrectButton = new PopupButton("ressurect_btn", Translator.translate("resurrect"));
    public PopupButton restartButton = new PopupButton("restart_btn", Translator.translate("restart"));
    public IconPopupButton nextWaveIcon = new IconPopupButton("next_wave1_btn");
    public IconPopupButton resurrectIcon = new IconPopupButton("ressurect_btn");
    public UpgradeView coinsWidget = new UpgradeView();
    public IdleIncomeController sideWidget = new IdleIncomeController();
    /**
     * Backdrop covers the whole world size, centred on the window.
     */
    private UiImage background = new UiImage("quad", 5, 5, 5, 5, WorldSize.worldWidth, WorldSize.worldHeight);
    private Label title = new Label(Translator.translate("mururu"), Fonts.titleStyle);
    private Table rewardTable = new Table();
    private Array<StatItem> items = new Array<StatItem>();
    private UiImage holder;
    public ScrollList scrollList;


    public EndWindow() {
        super(850, 650);
        setName(WINDOW_NAME);
        background.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        // Frame fills the window exactly.
        holder = new UiImage("win_gui_holder", 50, 50, 90, 50, getWidth(), getHeight());
        holder.setPosition(getHalfWidth(), getHalfHeight(), Align.center);


        title.setAlignment(Align.top);
        title.setPosition(holder.getX(Align.center), holder.getY(Align.top) - 5f, Align.top);
        // Placeholder text; updateState replaces it with the fight's title and subtitle.
        title.setText(Translator.translate("battle"));

        Actor waveStat = new WaveStat(300, 35);
        // Wave counter hugs the left edge, vertically centred on the title.
        waveStat.setPosition(5, title.getY(Align.center), Align.left);
        items.add((WaveStat) waveStat);

        // 120 px narrower than the window, so 730 px wide.
        Actor scoreStat = new ExpProgressItem(getWidth() - 120, 156);
        scoreStat.setPosition(getHalfWidth(), getHeight() - 110, Align.top);
        items.add((ExpProgressItem) scoreStat);

        scrollList = new ScrollList(getWidth(), 340);
        // Top edge sits 70 px above the bar's bottom edge, so the list overlaps the lower part of
        // the progress item.
        scrollList.setPosition(scoreStat.getX(Align.center) - 3, scoreStat.getY(Align.bottom) + 70, Align.top);
        items.add(scrollList);

        rewardTable.align(Align.bottomLeft);
        rewardTable.setPosition(scrollList.getX(Align.left), holder.getY(Align.bottom) + 25f, Align.bottomLeft);

        UiImage bottomHolder = new UiImage("win_gui_holder_bottom", 50, 50, 50, 50, getWidth(), 125);


        // Draw order follows add order: background first, then frame, then content; the bottom
        // frame covers the lower part of the list.
        addActor(background);
        addActor(holder);
        addActor(title);
        addActor(waveStat);
        addActor(scoreStat);
        addActor(scrollList);
        addActor(bottomHolder);

        // Each reward stat is a third of the list width, about 283 px for an 850 px list.
        addItem(new TimeStat(scrollList.getWidth() / 3f, 70));
        addItem(new KillsStat(scrollList.getWidth() / 3f, 70));
        addItem(new RatingStat(scrollList.getWidth() / 3f, 70));

        // buttons positions
        restartButton.setPosition(holder.getX(Align.bottomRight), holder.getY(Align.center), Align.left);
        addActor(restartButton);

        homeButton.setPosition(restartButton.getX(Align.center), restartButton.getY(Align.top) + 10, Align.bottom);
        addActor(homeButton);

        // Resurrect, its icon and next-wave all share the slot below restart; updateState decides
        // which are visible.
        resurrectButton.setPosition(restartButton.getX(Align.center), restartButton.getY(Align.bottom) - 10, Align.top);
        addActor(resurrectButton);

        resurrectIcon.setOrigin(Align.center);
        resurrectIcon.setTransform(true);
        resurrectIcon.setPosition(restartButton.getX(Align.center), restartButton.getY(Align.bottom) - 10, Align.top);
        resurrectIcon.addAction(ScaleActions.pulse(1));
        addActor(resurrectIcon);

        nextWaveButton.setPosition(restartButton.getX(Align.center), restartButton.getY(Align.bottom) - 10, Align.top);
        addActor(nextWaveButton);

        // Side widget and next-wave icon share restart's slot; in a boss battle restart hides and
        // these show.
        sideWidget.getView().setPosition(holder.getX(Align.bottomRight), holder.getY(Align.center), Align.left);
        addActor(sideWidget.getView());

        nextWaveIcon.setPosition(holder.getX(Align.bottomRight), holder.getY(Align.center), Align.left);
        addActor(nextWaveIcon);


        addActor(rewardTable);
        Table coinsTable = new Table();
        coinsTable.add(UiFactory.createLabel("coins x2")).padRight(25);
        coinsTable.add(UiFactory.createVideoRewardIcon()).width(60);
        coinsWidget.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(coinsWidget);
        // The window starts hidden; showResult reveals it.
        hide();
    }

    /**
     * Reward stats go both into the layout table and into the update list.
     */
    private void addItem(StatItem item) {
        rewardTable.add(item);
        items.add(item);
    }

    /**
     * Covers wave, progress, list and reward stats; the list keeps the empty base update.
     */
    private void updateItems(BattleCache cache) {
        for (StatItem item : items) {
            item.updateStats(cache);
        }
    }

    /**
     * Only visibility changes here. A fight type that matches no branch keeps the previous
     * visibility. The map-point branch leaves nextWaveIcon and resurrectButton as they were.
     */
    public void updateState(BattleCache battleCache) {
        title.setText(battleCache.info.title + " - " + battleCache.info.subtitle);

        boolean isBoss = battleCache.isBoss();
        boolean isBattle = battleCache.isBattle();
        if (isBattle) {
            nextWaveButton.setVisible(isBoss);
            sideWidget.show(isBoss);
            nextWaveIcon.setVisible(isBoss);
            restartButton.setVisible(!isBoss);
        } else if (battleCache.isHellFight()) {
            nextWaveButton.setVisible(false);
            sideWidget.show(false);
            nextWaveIcon.setVisible(false);
            restartButton.setVisible(true);
            resurrectButton.setVisible(false);
        } else if (battleCache.isMapPoint()) {
            nextWaveButton.setVisible(false);
            sideWidget.show(false);
            // Restart hides only for a boss that is not a boss fight.
            restartButton.setVisible(!(isBoss && !battleCache.isBossFight()));
        }
    }

    /**
     * Stats are filled before show2 so the first visible frame already holds this fight's data.
     */
    public void showResult(BattleCache bc) {
        OverlayManager.attachChestOverlay(this);
        updateState(bc);
        updateItems(bc);
        super.show2();
    }
}
