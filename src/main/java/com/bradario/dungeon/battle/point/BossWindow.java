/*
 * Shows a boss point. It has an animated preview of the boss, a scrolling row of cards with the
 * bonus stats the point grants, and a battle button that starts the dungeon from this point.
 * refreshAll runs after the base refresh: it hides the swallow slots, sets the title, rebuilds the
 * cards and then rebuilds the preview. Each refresh replaces the earlier preview and cards, so it
 * can run many times on one window.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.DataStore;
import com.bradario.dungeon.data.defs.UnitDefinition;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.game.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.battle.wave.DungeonData;

public class BossWindow extends BattlePanel {
    private AnimatedActor preview;
    private Table cardTable2 = new Table();
    private Table infoTable2 = new Table();

    public BossWindow() {
        super(650, 750);
        setTitle(Translator.translate("boss"));

        infoTable2.align(Align.top);
        infoTable2.setPosition(body.getX(Align.center), body.getY(Align.bottom), Align.top);


        cardTable2.align(Align.left);
        ScrollPane pane = new ScrollPane(cardTable2);
        // The pane runs across the bottom of the panel, 205 high to match the card height, with 5
        // units of margin on each side.
        pane.setSize(getWidth() - 10, 205);
        pane.setPosition(5f, 0, Align.bottomLeft);
        addActor(pane);

        // Keeps the button's horizontal centre and puts its bottom 15 units above the top of the
        // card pane.
        battleButton.setPosition(battleButton.getX(Align.center), pane.getY(Align.top) + 15, Align.bottom);

        addHelpButton();
    }

    private void addHelpButton() {
        UiImage questionIcon = new UiImage("question_circle");
        questionIcon.setPosition(15, titleLabel.getY(Align.center) - 5, Align.left);
        addActor(questionIcon);
        questionIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                OverlayManager.showMessage(Translator.translate("boss_tip"));
            }
        });
    }

    private void updatePreview() {
        // Removes the preview from the last refresh so that refreshes don't stack boss actors.
        if (preview != null) preview.remove();

        String bossId = pointModel.getTagList().first();
        // With more than one tag, the point level picks the tag. For example, level 1 selects the
        // second tag. With a single tag, the first tag is used.
        if (pointModel.getTagList().size > 1) bossId = pointModel.getTagList().get(pointModel.getPointLevel());

        // Bosses not in the raised list are tinted black later, so they show as a silhouette.
        boolean raised = GameData.getInstance().raisedBosses.contains(bossId, false);

        preview = AnimatedActor.create(AssetPaths.monsterDir + bossId);
        preview.setTouchable(Touchable.disabled);
        addActor(preview);

        float monsterHeight = preview.getHeight();
        // Caps the boss at 250 units tall. For example, a 400-high model gets scale 250/400 =
        // 0.625, while shorter models keep their size.
        if (monsterHeight > 250) {
            preview.getAnimation().getModel().setScale(250 / monsterHeight);
        }

        // Centres the preview horizontally, with its top 60 units below the panel's top edge.
        preview.setPosition(getWidth() / 2 - preview.getWidth() / 2, getHeight() - preview.getHeight() - 60);
        preview.setColor(raised ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        setSwallowsVisible(false);

        String bossName = pointModel.getId();
        // The real boss name is shown only once the point is captured.
        titleLabel.setText(pointModel.isCaptured() ? Translator.translate(bossName) : "???");
        battleButton.setVisible(true);

        int counter = 0;
        // Clears the old cards first, because the loop appends a card for every bonus on each
        // refresh.
        cardTable2.clear();
        for (ObjectMap.Entry<String, Float> bonus : pointModel.getBonusStats()) {
            // Each bonus key names a unit definition, and that unit's portrait becomes the card
            // icon.
            UnitDefinition data = DataStore.get(UnitDefinition.class, bonus.key);

            BossCard card = new BossCard(160, 205);
            card.setIcon(data.portrait);
            // The value is rounded to two decimal places and shown as a percent, so 12.345 shows
            // roughly as "12.35%".
            card.setValue(GameUtils.roundTo(bonus.value, 2) + "%");
            // Every card after the first gets a padding of -5, so each one overlaps its left
            // neighbour by 5 units.
            cardTable2.add(card).minSize(card.getWidth(), card.getHeight()).padLeft(counter != 0 ? -5 : 0);
            counter++;
        }

        updatePreview();
    }

    @Override
    protected void confirmCapture() {
        // Loads the dungeon data from this point before the game screen starts.
        DungeonData.INS.startFromData(pointModel);
        ScreenNavigator.startGame();
    }

    private class BossCard extends BaseGroup {
        /**
         * Field initialisers run after super(width, height), so getWidth() here already returns
         * the card width passed in, giving a square icon frame.
         */
        private UiImage iconBackground = UiFactory.createFrame(getWidth(), getWidth());
        private UiImage barBackground = UiFactory.createFrame(getWidth(), 45);
        private UiImage coinIcon = new UiImage("bitcoin");
        private InteractiveLabel valueLabel = UiFactory.createLabel("");
        private float iconSize = 90;

        BossCard(float width, float height) {
            super(width, height);

            iconBackground.setPosition(getHalfWidth(), 0, Align.bottom);
            // Puts the 45-high value bar 5 units below the top edge of the icon frame, so the two
            // overlap.
            barBackground.setPosition(getHalfWidth(), iconBackground.getY(Align.top) - 5, Align.bottom);

            valueLabel.setPosition(barBackground.getX(Align.center), barBackground.getY(Align.center), Align.center);
            valueLabel.setAlignment(Align.center);

            addActor(barBackground);
            addActor(valueLabel);
            // Added after the bar and label, so the icon frame is drawn over them, and the coin
            // icon added next is drawn on top of everything.
            addActor(iconBackground);

            addActor(coinIcon);
        }

        void setValue(String value) {
            valueLabel.setText(value);
        }

        public BossCard setIcon(String iconName) {
            coinIcon.setTextureName(iconName);
            // Fits the icon into a 90x90 box, which is smaller than the card-wide frame.
            coinIcon.fitSize(iconSize, iconSize);
            coinIcon.setPosition(iconBackground.getX(Align.center), iconBackground.getX(Align.center), Align.center);
            return this;
        }
    }
}
