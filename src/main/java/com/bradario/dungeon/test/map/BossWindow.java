/*
 * Map window for a boss point. It shows the boss as a Spine skeleton, the drop chances as a
 * horizontally scrolling row of item cells, and a battle button that starts a dungeon built from
 * the point. updateView rebuilds the drop row and the avatar each time, so it can be called
 * repeatedly with the same model or a new one. The boss is drawn as a black silhouette until
 * GameManager lists it among raised bosses, and the title reads ??? until the point is captured.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.translation.Tr;

public class BossWindow extends PointWindow {
    private static final float W = 650, H = 750;
    private Table dropTable = new Table(), gradeTable = new Table();
    private SpineSkeletonActor bossAvatar;

    public BossWindow() {
        super(W, H);
        setTitleText(Tr.get("boss"));

        gradeTable.align(Align.top);
        gradeTable.setPosition(difficultTable.getX(Align.center), difficultTable.getY(Align.bottom), Align.top);

        dropTable.align(Align.left);
        // Drops sit in a 205-high strip along the bottom with a 5-unit margin on each side; the
        // battle button is then placed 15 above the strip.
        ScrollPane scrollPane = new ScrollPane(dropTable);
        scrollPane.setSize(getWidth() - 10, 205);
        scrollPane.setPosition(5, 0, Align.bottomLeft);
        addActor(scrollPane);

        battleButton.setPosition(battleButton.getX(Align.center), scrollPane.getY(Align.top) + 15, Align.bottom);

        addQuestionMark();
    }

    private void addQuestionMark() {
        Actor questionIcon = new DarkImage("question_circle");
        questionIcon.setPosition(15, title.getY(Align.center) - 5, Align.left);
        addActor(questionIcon);

        questionIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonUI.showAboutWindow(Tr.get("boss_tip"));
            }
        });
    }

    private void addSpineActor() {
        // Removing the previous avatar keeps repeated updateView calls from stacking skeletons.
        if (bossAvatar != null)
            bossAvatar.remove();

        String bossName = model.getBosses().first();
        // With several bosses, the current level indexes the list, so level 2 picks the third
        // boss; a single boss is used at every level.
        if (model.getBosses().size > 1)
            bossName = model.getBosses().get(model.getLevel());

        // The false argument makes contains compare by equals rather than by identity.
        boolean killed = GameManager.getInstance().raisedBosses.contains(bossName, false);

        //добавляем спайн актера
        bossAvatar = SpineSkeletonActor.create(AssetPath.MONSTER + bossName);
        bossAvatar.setTouchable(Touchable.disabled);
        addActor(bossAvatar);

        //если очень большой монстр, то его масштабируем
        float maxHeight = 250;
        float h = bossAvatar.getHeight();
        // Only oversized skeletons are scaled, on the root bone: a 500-high boss gets scale 250 /
        // 500 = 0.5, and smaller ones keep their size.
        if (h > maxHeight) {
            float scale = maxHeight / h;
            bossAvatar.getSkeleton().getRootBone().setScale(scale);
        }
        bossAvatar.setPosition(getWidth() / 2 - bossAvatar.getWidth() / 2,
                getHeight() - bossAvatar.getHeight() - 60);

        bossAvatar.setColor(killed ? Color.WHITE : Color.BLACK);
    }


    @Override
    protected void openDungeon() {
        DungeonData.INS.initFromBossPoint(model);
        SceneManager.showDungeon();
    }

    @Override
    public void updateView() {
        super.updateView();
        setVisibleForRewardWidget(false);

        String levelName = model.getId();
        title.setText(model.isCaptured() ? Tr.get(levelName) : "???");
        battleButton.setVisible(true);

        dropTable.clear();
        int i = 0;
        for (ObjectMap.Entry<String, Float> e : model.getDropChances()) {
            ThingData data = Database.get(ThingData.class, e.key);

            ItemICell cell = new ItemICell(160, 205);
            // Chances are cut to two fraction digits and given a percent suffix.
            cell.setIcon(data.uiSprite).setChance(DarkUtils.cutFractionFloat(e.value, 2) + "%");
            // Each cell after the first gets a left pad of -5, so neighbouring cells overlap
            // slightly.
            int padLeft = i != 0 ? -5 : 0;
            dropTable.add(cell).minSize(cell.getWidth(), cell.getHeight()).padLeft(padLeft);
            i++;
        }

        addSpineActor();
    }


    /**
     * A drop cell: a square holder as wide as the cell at the bottom, then a 45-high label holder
     * whose bottom overlaps the square's top by 5. The chance label is centred on the label
     * holder, and the icon is fitted into 90 by 90. For a 160-wide cell the parts span 160 + 45 -
     * 5 = 200 units. The square holder is added after the label holder, so it draws over the
     * overlap.
     */
    private class ItemICell extends DarkGroup {
        private DarkImage iconHolder;
        private DarkImage labelHolder;
        private float MAX_ICON_SIZE = 90;
        private DarkLabel chanceLabel;
        private DarkImage icon;

        ItemICell(float width, float height) {
            super(width, height);

            iconHolder = UIBuilder.createRewardCell(getWidth(), getWidth());
            iconHolder.setPosition(getCenterX(), 0, Align.bottom);

            labelHolder = UIBuilder.createRewardCell(getWidth(), 45);
            labelHolder.setPosition(getCenterX(), iconHolder.getY(Align.top) - 5, Align.bottom);

            chanceLabel = UIBuilder.createLabelWhite25Outline("");
            chanceLabel.setPosition(labelHolder.getX(Align.center), labelHolder.getY(Align.center), Align.center);
            chanceLabel.setAlignment(Align.center);

            addActor(labelHolder);
            addActor(chanceLabel);
            addActor(iconHolder);

            // Placeholder texture until setIcon replaces it.
            icon = new DarkImage("bitcoin");
            addActor(icon);
        }

        void setChance(String chance) {
            chanceLabel.setText(chance);
        }

        /**
         * Returns this so setChance can be chained, as updateView does.
         */
        public ItemICell setIcon(String res) {
            icon.set(res);
            icon.setSizeIn(MAX_ICON_SIZE, MAX_ICON_SIZE);
            icon.setPosition(iconHolder.getX(Align.center), iconHolder.getX(Align.center), Align.center);
            return this;
        }
    }
}
