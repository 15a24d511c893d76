/*
 * Shows the hero's level, HP and MP as three LevelBars updated by Hero listener callbacks. The
 * listener is registered only while this view is on a stage, and re-registered on each stage
 * change.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.translation.Tr;

public class StatsView extends DarkGroup {
    public LevelBar lvl = new LevelBar(Tr.get("level"), Colors.RELOAD_BAR, "wave_bar", 200, 26);
    public LevelBar hp = new LevelBar("HP", Colors.HP_BAR, "wave_bar", 200, 26);
    public LevelBar mp = new LevelBar("MP", Colors.MP_BAR, "wave_bar", 200, 26);
    /**
     * Hero is read once, when the view is created.
     */
    private Hero hero = GameManager.getInstance().getHero();
    private Hero.Listener heroListener = new Hero.Listener() {
        @Override
        public void onAddXp(HeroLevel heroLevel) {
            // At max level the bar is drawn full and shows the level number.
            if (heroLevel.isMax()) {
                lvl.set(1, 1, heroLevel.getLevel());
            } else {
                // The level goes in as customID, so the bar text shows the level while the fill
                // follows XP.
                lvl.set(heroLevel.getXp(), heroLevel.getNextLevelXp(), heroLevel.getLevel());
            }
        }

        @Override
        public void onHpChanged(float finalHp, float maxHp) {
            hp.set(finalHp, maxHp);
        }

        @Override
        public void onMpChanged(float finalHp, float maxHp) {
            mp.set(finalHp, maxHp);
        }
    };

    public StatsView() {
        // Two bars wide and two tall: lvl across the top, with hp directly below on the left and
        // mp on the right.
        setSize(lvl.getWidth() * 2, lvl.getHeight() * 2);
        lvl.setPosition(0, getHeight(), Align.topLeft);
        hp.setPosition(0, lvl.getY(), Align.topLeft);
        mp.setPosition(getWidth(), lvl.getY(), Align.topRight);

        addActor(lvl);
        addActor(hp);
        addActor(mp);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Removing before adding keeps a single registration when the view moves between stages;
        // leaving the stage (null) ends the updates.
        hero.removeListener(heroListener);
        if (stage != null) {
            hero.addListener(heroListener);
        }
    }

}
