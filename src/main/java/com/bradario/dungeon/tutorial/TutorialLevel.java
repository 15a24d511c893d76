/*
 * Runs the tutorial battle as a BattleStage. onShow equips a pet and defers setupLevel, which
 * builds the dialog and arrow and attaches TutorialStep0 to the stage entity. From there, step
 * components replace one another on clicks, pickup messages and the hit listeners below. Per-frame
 * updates stay off until TutorialStep4 sets running. battleState selects the work done each frame:
 * 0 spawn timer, 1 wave timer, 2 boss bar, 3 waiting for cleared units, 4 end timer.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.DungeonBuilder;
import com.bradario.dungeon.game.EntityType;
import com.bradario.dungeon.game.Physics;
import com.bradario.dungeon.ai.enemy.AnimationComponent;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.ai.enemy.LootPickup;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.battle.state.BattleStage;
import com.bradario.dungeon.boss.behaviors.BossHoverController;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.battle.wave.DungeonData;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.LocationMusic;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.items.ItemBuilder;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud2.HudView;
import com.bradario.dungeon.tutorial.step.TutorialStep0;
import com.bradario.dungeon.tutorial.step.TutorialStep3;
import com.bradario.dungeon.tutorial.step.TutorialStep4;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.util.ScreenNavigator;

public class TutorialLevel extends BattleStage {

    /**
     * Created in createHud, so pointer and dialog are null until the deferred setupLevel has run.
     */
    public TutorialArrow pointer;
    public TutorialDialog dialog;
    /**
     * Latches on the first spawnNextBoss call, so the boss dialog is shown once even though the
     * waiting state checks every frame.
     */
    private boolean completing = false;
    /**
     * Gates onUpdate; TutorialStep4 sets it when its hint finishes typing.
     */
    public boolean running = false;

    public TutorialLevel(DungeonData level) {
        super(level);

    }

    /**
     * Whatever the type, the monster gets TutorialBoss behaviour. Its detector uses the model's
     * description path, elite flag, and group and layer combined by Physics.bits with 1 and 196.
     */
    public static MonsterAi createMonster(String monsterType, int lvl) {
        MonsterModel model = MonsterModel.create(monsterType, lvl);
        Entity dungeonEntity = Entity.create(EntityType.MONSTER);
        dungeonEntity.addComponent(Detector.createDetector(
                AssetPaths.monsterDir + model.getDescription(),
                Physics.bits(model.getGroup(), (short) 1),
                Physics.bits(model.getLayer(), (short) 196),
                model.isElite()));
        dungeonEntity.addComponent(new AnimationComponent());
        TutorialBoss res;
        res = new TutorialBoss(model);
        dungeonEntity.addComponent(res);
        return (MonsterAi) res;
    }

    /**
     * Any hit report on the tutorial monster, killed or not, ends step 3. It expects TutorialStep3
     * to be attached at that moment.
     */
    protected MonsterAi.HitListener enemyListener = new MonsterAi.HitListener() {

        @Override
        public void handle(MonsterAi monster, boolean killed) {
            entity.getComponent(TutorialStep3.class).startEnemyPhase();
        }
    };

    /**
     * Each call grants 1000 experience and 20 gold, clears HUD panels, shows a banner, unlocks the
     * pet slot and defers moving step 4 to the final step.
     */
    protected MonsterAi.HitListener bossListener = new MonsterAi.HitListener() {

        private void startBossStep() {
            entity.getComponent(TutorialStep4.class).startBossPhase();
        }

        @Override
        public void handle(MonsterAi monster, boolean killed) {
            skills.addExperience(1000);
            skills.addGold(20);
            hud.clearPanels();
            effects.runAfter(() -> startBossStep());
            effects.showBanner("hell_bonus0", 1, false, Palette.transparentBlack);
            GameData.getInstance().getInventory().unlockSlot(Equipment.PET);
        }
    };

    /**
     * When the typewriter finishes, the boss spawns from a random boss id at the wave number.
     * battleState is then set to 2 directly, skipping changeState's result panel and end timer.
     */
    private void showBossStep() {
        dialog.reset();
        dialog.showText(Translator.translate("tutorial_step_boss"))
                .setCallback(new TypewriterLabel.Callback() {
                    @Override
                    public void onComplete() {
                        spawnBoss(level.bossIds.random(), level.waveNumber);
                        battleState = 2;
                        SoundManager.getInstance().play(AssetPaths.laughSound);
                        dialog.hide();
                    }
                });
    }

    private void setupLevel() {
        createHud();
    }

    /**
     * The dialog hangs from the HUD's left anchor; the arrow sits 100 right of and 70 above the
     * move button's centre. Adding TutorialStep0 last starts the step chain.
     */
    private void createHud() {
        dialog = new TutorialDialog();
        Config.overlay.root.addActor(dialog);
        dialog.setPosition(HudView.instance.anchors.getX(Align.left),
                HudView.instance.anchors.getY(Align.bottomLeft), Align.topLeft);

        pointer = new TutorialArrow();
        pointer.placeAt(
                HudView.instance.gamepad.moveButton.getX(Align.center) + 100,
                HudView.instance.gamepad.moveButton.getY(Align.center) + 70,
                true);
        Config.overlay.root.addActor(pointer);
        entity.addComponent(new TutorialStep0(this));
    }


    /**
     * The end timer ticks only in state 4. beginBattle is called on every frame the hero reports
     * ready. Wave progress updates only in states 0 and 1, before the per-state timers run.
     */
    private void updateState(float dt) {
        if (battleState == 4) {
            endTimer.update(dt);
        }
        if (hero.isReady()) {
            beginBattle();
        }
        switch (battleState) {
            case 0:
            case 1:
                updateWaveProgress();
                break;
        }

        updateHudPositions();

        switch (battleState) {
            case 0:
                spawnTimer.update(dt);
                break;
            case 1:
                waveTimer.update(dt);
                break;
            case 2:
                updateBossBattle(dt);
                break;
            case 3:
                updateWaitingState(dt);
                break;
        }
    }

    /**
     * Only refreshes the boss bar. This relies on spawnBoss having set boss before battleState
     * becomes 2.
     */
    @Override
    protected void updateBossBattle(float dt) {
        float hp = boss.data.getHp(), maxHp = boss.data.getMaxHp();
        battleUi.setTitle(Translator.translate("boss"));
        battleUi.setValue(hp, maxHp);
    }

    @Override
    protected void endBattle() {
        GameData.getInstance().analytics.logEvent("tutorial_completed", 1L);
        // Removing the BattleStage component detaches this stage from its entity before navigating
        // to the empty screen.
        entity.removeComponent(BattleStage.class);
        DungeonGame.instance.adsEnabled = true;
        ScreenNavigator.showEmptyScreen();
    }

    @Override
    protected void updateWaitingState(float dt) {
        if (areAllUnitsCleared()) {
            spawnNextBoss();
        }
    }

    /**
     * The hover controller is added once per stage entity. The null check stops a second flying
     * boss from adding another.
     */
    @Override
    protected void spawnBoss(String id, int lvl) {
        boss = DungeonBuilder.createBoss(id, lvl);
        boss.entity.getComponent(Level.class).setSpawnPoint(randomSpawnPoint());
        boss.setHitListener(bossListener);
        if (boss.data.isFlying()) {
            if (entity.getComponent(BossHoverController.class) == null) {
                entity.addComponent(new BossHoverController());
            }
        }
    }

    @Override
    protected void spawnNextBoss() {
        if (completing) return;
        completing = true;
        dialog.reset();
        showBossStep();
    }

    /**
     * Repeating the current state does nothing. Otherwise the end timer runs for victoryDelay plus
     * 3. The title is "victory" for a boss wave and "defeat" otherwise. For example, quitLevel's
     * changeState(4) makes updateState tick endTimer.
     */
    @Override
    protected void changeState(int state) {
        if (state == battleState) {
            return;
        }
        battleState = state;
        endTimer.start(victoryDelay + 3.0F);
        showResultPanel(true);
        String title = Translator.translate(isBossWave() ? "victory" : "defeat");
        heroPanel.showResult(battleState, title);
        level.finishWave(isBossWave());
    }

    /**
     * Called by TutorialFinalStep; after the state change it stores the level source as the zone
     * item and advances the tutorial helper.
     */
    public void quitLevel() {
        changeState(4);
        GameData.getInstance().setZoneItem(level.source);
        TutorialHelper.advanceFromStart();
    }

    public void unlockControls() {
        hud.showControls();
    }

    // drops the starter weapon next to the hero, on the side towards the arena centre
    public Entity createPlayer() {
        ItemBuilder.Builder builder = ItemBuilder.create();
        builder.setId("w_noobgun");
        builder.setLevel(1);
        WeaponModel weapon = builder.build();
        Entity heroEntity = hero.entity;
        float x = heroEntity.position.x;
        float centerX = ArenaBounds.getCenterX();
        // Hero at x 300 with centre 640 gives 500; hero at 900 gives 700.
        float spawnX = x < centerX ? x + 200.0F : x - 200.0F;
        Entity loot = DungeonBuilder.createLoot(new Vector2(spawnX, CenteredStage.groundY), weapon);
        loot.getComponent(LootPickup.class).activate();
        return loot;
    }

    /**
     * The monster spawns on the far side from the hero: spawnRight when the hero is left of
     * centre, spawnLeft otherwise.
     */
    public void spawnEnemyWave() {
        MonsterAi monster = createMonster(level.monsterIds.random(), level.waveNumber);
        monster.entity.getComponent(Level.class).setSpawnPoint(
                hero.entity.position.x < ArenaBounds.getCenterX() ? ArenaBounds.spawnRight
                        : ArenaBounds.spawnLeft);
        monster.setHitListener(enemyListener);
    }

    @Override
    public void onShow() {
        super.onShow();
        // setupLevel is deferred through effects.runAfter, so dialog and pointer don't exist yet
        // when onShow returns.
        effects.runAfter(this::setupLevel);
        effects.showBannerAt("hell_bonus0", 0, false, Color.BLACK, 0, 0);
        GameData data = GameData.getInstance();
        ItemBuilder.Builder petBuilder = ItemBuilder.create();
        petBuilder.setId("p_caty");
        data.equipItem(Equipment.PET, petBuilder.build());
        // Music stays off until TutorialStep4 starts the location music.
        LocationMusic.stopMusic();
    }

    @Override
    public void onUpdate(float dt) {
        if (!running) return;
        updateState(dt);
    }
}
