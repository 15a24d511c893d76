/*
 * Runs one battle as a state machine driven by onUpdate. The constructor builds the hero and a
 * list of microwaves. The wave timer (state 1) then pops each microwave, and the spawn timer
 * (state 0) releases its monsters one by one up to the unit cap. When the list is empty, the stage
 * waits (state 3) until every monster is dead, may summon a boss (state 2), and ends in victory
 * (4) or defeat (5) through changeState. The end timer then counts down and hands control to
 * ResurrectController, whose paths can call beginBattle to re-add and restart the stage.
 */
package com.bradario.dungeon.battle.state;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.ai.enemy.AiBehavior;
import com.bradario.dungeon.ai.enemy.BattleHud;
import com.bradario.dungeon.ai.enemy.BossBehavior;
import com.bradario.dungeon.ai.enemy.CoinPickup;
import com.bradario.dungeon.ai.enemy.HashPickup;
import com.bradario.dungeon.ai.enemy.LootPickup;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.boss.behaviors.BossHoverController;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.battle.wave.DungeonData;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.DebugSettings;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.chests.ChestMenu;
import com.bradario.dungeon.ui.effects.InventoryPanel;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.r.hud.CounterPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.battle.point.PointModel;
import com.bradario.dungeon.popups.InfoDialog;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.r.hud2.HudView;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.ui.popup.EndWindow;

/**
 * Generator of monsters.
 * <p>
 * All enemies are divided to microwaves. When all monsters of the current microwave are spawned, the next microwave appears after a delay.
 */
public class BattleStage extends Component {

    /*Constants*/
    private static int ITEM_DROP_CHANCE = 50;
    /**
     * Upper bound on the ratio of special waves to the summed cost of all waves; once it is
     * reached, generateWaves swaps further special picks for normal monsters.
     */
    private static float SPECIAL_RATIO_LIMIT = 0.2f;
    public PlayerUnit hero;
    /**
     * Replaced by startNextWave; spawnNextUnit reads its unit id and count.
     */
    protected WaveEntry currentWave;
    /**
     * Set by spawnBoss; when it is non-null, beginBattle resumes the boss fight (state 2) instead
     * of spawning.
     */
    protected BossBehavior boss;
    /**
     * Maximum count of units existing on map at once
     */
    protected int maxUnits;
    /**
     * Created in onShow, so onShow must run before spawnBoss calls showBossBar.
     */
    protected BattleHud hud;
    protected InventoryPanel effects = new InventoryPanel();
    //wave generation variables
    /**
     * count of microwaves
     */
    protected int microwaveCount = GameBalance.coinBonusMultiplier;
    /**
     * Maximum count of units in one microwave
     */
    protected int maxWaveCost = GameBalance.startingLevelGap;
    /**
     * Time between units spawning in one microwave
     */
    protected float waveInterval = GameBalance.spawnRateBase / microwaveCount;
    /**
     * Total duration of all microwaves
     */
    protected float waveSpacing = GameBalance.spawnRateBase * microwaveCount;
    /*Waves*/
    protected Array<WaveEntry> pendingWaves = new Array<>();
    /**
     * Array of units which are existing on map
     */
    protected Array<MonsterAi> activeUnits = new Array<MonsterAi>();
    /**
     * Current state: 0 - spawning a microwave, 1 - waiting for the next microwave, 2 - boss fight,
     * 3 - waiting until all units are dead, 4 - victory, 5 - defeat.
     */
    protected int state = 1;
    /**
     * Amount of units spawned in current wave
     */
    protected int spawnedInWave = 0;
    /**
     * Timer to start next microwave
     */
    protected Countdown waveTimer = new Countdown(GameBalance.spawnRateBase, new Countdown.CountdownListener() {
        // Fires when the delay between microwaves runs out in state 1; startNextWave either begins
        // a microwave or, with none left, switches to waiting (state 3).
        @Override
        public void onComplete() {
            startNextWave();
        }
    });
    /*View*/
    protected CounterPanel battleUi = HudView.instance.battleUi;
    /**
     * Both panels are read from HudView.instance when the stage is constructed, so the HUD must
     * exist before any BattleStage.
     */
    protected HudView resultPanel = HudView.instance;
    /**
     * Listener to recount dead
     */
    protected MonsterAi.HitListener monsterKillListener = new MonsterAi.HitListener() {
        // Rewards are credited first; then the highlight is dropped and the unit leaves
        // activeUnits, which frees a slot under maxUnits and hides it from areAllUnitsCleared.
        @Override
        public void handle(MonsterAi unit, boolean killed) {
            //send kill
            GameData.getInstance().analytics.logEvent("kill_monsters");

            // Both rewards are truncated toward zero, so 4.9 exp becomes 4.
            int expAmount = (int) (float) unit.data.getExp();
            int coinsAmount = (int) (float) unit.data.getCoins();
            hero.character.addExp(expAmount);
            spawner.dropCoins(unit.entity.position, coinsAmount);
            if (unit.data.canDropItem()) {
                // Two checks in series: the monster's data must allow a drop, and then
                // GameUtils.chance is rolled with ITEM_DROP_CHANCE; the item level comes from the
                // monster.
                if (GameUtils.chance(ITEM_DROP_CHANCE)) {
                    DungeonBuilder.dropItem(unit.entity.position, unit.data.getItemLevel());
                }
            }

            // Only item-carrying monsters get a HeroHighlight; its onDetach hands the carried
            // thing back to the spawner at the entity's position.
            Component c = unit.entity.get(HeroHighlight.class);
            if (c != null)
                c.removeSelf();
            activeUnits.removeValue(unit, true);

            spawner.tick();

            heroPanel.addKill();
            heroPanel.addExp(expAmount);
        }
    };
    /**
     * Timer to spawn monsters
     */
    protected Countdown spawnTimer = new Countdown(1, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            spawnNextUnit();
        }
    });
    /**
     * Listener to recount dead and capture statePoint.
     */
    protected MonsterAi.HitListener bossListener = new MonsterAi.HitListener() {
        // Analytics and point marking depend on the level mode: a new dungeon only logs, while a
        // loaded hero-mode level also marks its point when the point is not yet captured.
        @Override
        public void handle(MonsterAi unit, boolean killed) {

            if (level.isNewDungeon()) {
                //send kill
                GameData.getInstance().analytics.logEvent("kill_boss_battle");
            } else if (level.isLoaded() && level.isHeroMode()) {
                GameData.getInstance().analytics.logEvent("kill_boss_map");

                if (level.source.isNotCaptured()) {
                    effects.markPoint(level.pointId, 0, false, Palette.transparentBlack);
                }
            }

            int expAmount = (int) (float) unit.data.getExp();
            int coinsAmount = (int) (float) unit.data.getCoins();

            hero.character.addExp(expAmount);
            // Unlike normal kills, which drop coins where the monster died, boss coins go through
            // spawnCoins, together with a default and a random extra spawn.
            spawner.spawnCoins(coinsAmount);
            spawner.spawnDefault();
            spawner.spawnRandomThing();

            hud.hideBossBar();

            heroPanel.addKill();
            heroPanel.addExp(expAmount);


            TutorialHelper.showKeyHint(spawner);
        }
    };
    /**
     * Whether the hero was already resurrected.
     */
    private boolean started = false;
    /**
     * Delay to start next fight in a seconds.
     */
    protected float victoryDelay = 5.45f;
    /**
     * countdown to get next fight
     */
    protected int countdown = 5;
    /**
     * Ticks only in states 4 and 5; changeState resets its duration to victoryDelay, and on
     * completion it hides the wave text before endBattle runs.
     */
    protected Countdown endTimer = new Countdown(victoryDelay, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            showResultPanel(false);
            endBattle();
        }

        @Override
        public void onTick(float time) {
            // Rounded to whole seconds for display, so 3.6 seconds left shows as 4.
            countdown = MathUtils.round(time);
            updateResultText();
        }
    });
    private GameData game;
    protected DungeonData level;
    protected Spawner spawner;
    protected BattleCache heroPanel;
    protected ResurrectController resurrectController;

    /**
     * Order matters: heroPanel must come from the level before ResurrectController is built with
     * it, and the hero exists before setupBattle fills pendingWaves. beginBattle, not the
     * constructor, adds the stage to its entity.
     */
    public BattleStage(DungeonData data) {
        game = GameData.getInstance();

        level = data;
        spawner = new Spawner(data);
        heroPanel = level.monsterTable;
        heroPanel.setBattle(data);
        resurrectController = new ResurrectController(HudView.instance.endWindow, heroPanel, this);
        createHero();
        setupBattle();

        battleUi.setVisible(true);
    }

    /**
     * With at least key hashes in the wallet, they are spent and beginBattle restarts the fight;
     * otherwise a toast, a refusal sound and the purchase overlay appear. The dialog closes in
     * both cases.
     */
    private ClickListener createResurrectListener(final int key, final InfoDialog infoDialog) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                VideoInventory in = GameData.getInstance().getWallet();
                //item available to hero
                boolean available = in.hasAtLeast("hash", key);
                if (available) {
                    in.consumeHash(key);
                    beginBattle();
                } else {
                    OverlayManager.get().getToast().show(Translator.translate("no_hashes"), 0.25f, 1);
                    SoundManager.get().play(AssetPaths.cantBuySound);
                    OverlayManager.showCount(ChestMenu.MODE_ONE);
                }
                infoDialog.hide();
            }
        };
    }


    private void showResurrectDialog() {
        // The price in hashes is GameBalance.maxPlayerLevel; the dialog shows the same value that
        // the listener charges.
        int info_hashes = GameBalance.maxPlayerLevel;
        InfoDialog infoDialog = OverlayManager.get().getStatsPanel();
        infoDialog.setConfirmListener(createResurrectListener(info_hashes, infoDialog));
        infoDialog.showVideoInfo(Translator.translate("resurrect_hero"), "crystal", "" + info_hashes);
    }

    /**
     * Only for boss battles: copies the map point's next item stats into heroPanel; without a
     * point, nothing is added.
     */
    private void refreshLoot() {
        if (heroPanel.isBoss()) {
            PointModel point = level.source;
            if (point != null) {
                for (Stat s : point.getNextItems()) {
                    heroPanel.addStat(s);
                }
            }
        }
    }


    /**
     * Runs on every state change; clearing listeners first keeps a single click handler on the
     * reused button, which shows only while canContinue is true.
     */
    private void bindRestartButton() {
        EndWindow victoryPanel = HudView.instance.endWindow;
        victoryPanel.resurrectButton.setVisible(canContinue());
        victoryPanel.resurrectButton.clearListeners();
        victoryPanel.resurrectButton.addClick(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showResurrectDialog();
            }
        });
    }

    protected Vector2 randomSpawnPoint() {
        return MathUtils.randomBoolean() ? ArenaBounds.spawnLeft : ArenaBounds.spawnRight;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * True only in the victory state (4); canContinue and changeState both key off this.
     */
    protected boolean isBossWave() {
        return state == 4;
    }

    /**
     * Victory is declared as soon as the boss is dead; the bar is still refreshed on that frame,
     * for example 30 of 120 hp.
     */
    protected void updateBossBattle(float delta) {
        if (boss.isDead()) {
            changeState(4);
        }

        float hp = boss.data.getHp();
        float maxHp = boss.data.getMaxHp();

        battleUi.setTitle(Translator.translate("boss"));
        battleUi.setValue(hp, maxHp);
    }
    //INTERNAL SPAWN

    protected void endBattle() {
        // Detaching the stage stops onUpdate until beginBattle adds it back.
        resurrectController.show();
        hero.animComponent.active = false;
        entity.remove(BattleStage.class);
    }

    /**
     * Called on each spawn timer completion in state 0. At the unit cap, nothing spawns on this
     * call. Otherwise one unit appears and the next delay is drawn between half and all of
     * waveInterval, so 0.4 gives 0.2 to 0.4 seconds; once count units are out, the stage returns
     * to state 1.
     */
    protected void spawnNextUnit() {
        if (activeUnits.size >= maxUnits)
            return;

        if (spawnedInWave < currentWave.count) {
            String id = currentWave.unitId;
            spawnUnit(id, level.waveNumber);
            spawnedInWave += 1;
            spawnTimer.setDuration(MathUtils.random(waveInterval / 2, waveInterval));

        } else {
            spawnedInWave = 0;
            state = 1;
            spawnTimer.reset();
        }
    }

    protected void startNextWave() {
        // Array.pop takes the last entry, so microwaves run in the reverse of the order
        // generateWaves added them.
        if (pendingWaves.size > 0) {
            currentWave = pendingWaves.pop();
            state = 0;
            waveTimer.reset();
        } else {
            // level must be finished by this moment
            state = 3;
        }
    }

    /**
     * Acts only once every unit is dead and no microwave is pending: it summons a boss if
     * shouldResurrect allows, otherwise it declares victory.
     */
    protected void updateWaitingState(float delta) {
        if (areAllUnitsCleared()) {
            if (shouldResurrect()) {
                spawnNextBoss();
            } else {
                changeState(4);
            }
        }
    }

    /**
     * Respawns the hero at the hero spawn point and re-adds the stage; a remaining boss resumes
     * state 2, otherwise spawning resumes with the current microwave.
     */
    protected void beginBattle() {
        started = true;
        hero.respawn();
        hero.entity.get(Level.class).setSpawnPoint(ArenaBounds.heroSpawn);
        entity.add(this);

        resurrectController.hide();
        state = boss != null ? 2 : 0;
    }

    protected void updateHudPositions() {
        Hero inventory = GameData.getInstance().getInventory();
        HudView.instance.setMobCount(activeUnits.size);
        HudView.instance.healthPanel.setValue(inventory.getCurrentHp(), inventory.getMaxHp());
        HudView.instance.manaPanel.setValue(inventory.getCurrentMana(), inventory.getMaxMana());
    }

    /**
     * Each cost is drawn from maxWaveCost/2 to maxWaveCost inclusive, so 3 gives 1 + nextInt(3),
     * which is 1 to 3. A special monster comes alone with cost 1, unless the ratio has reached
     * SPECIAL_RATIO_LIMIT and normal monsters exist, in which case a normal one takes the drawn
     * cost.
     */
    protected void generateWaves() {
        Array<String> normalMonsters = level.filterMonsters(false);
        Array<String> specialMonsters = level.filterMonsters(true);

        int specialWaveCount = 0;
        int normalWaveCount = 0;

        int cost;

        String id;

        float specialRatio = 0;

        for (int i = 0; i < microwaveCount; i++) {
            //simple wave
            cost = maxWaveCost / 2 + level.powerRandom.nextInt(maxWaveCost - maxWaveCost / 2 + 1);
            id = level.monsterIds.random();
            if (specialMonsters.contains(id, false)) {
                if (specialRatio >= SPECIAL_RATIO_LIMIT && normalMonsters.size > 0) {
                    //too many special units
                    id = normalMonsters.random();
                } else {
                    //special monster comes alone
                    specialWaveCount += 1;
                    cost = 1;
                }
            }

            pendingWaves.add(new WaveEntry(cost, id));

            // The total includes special waves, so the ratio is specials per unit of cost: a
            // normal wave of 3 and then a special gives 1/4 = 0.25, which blocks the next special.
            normalWaveCount += cost;
            specialRatio = ((float) specialWaveCount / normalWaveCount);
        }
        DungeonGame.log("setupMicrowaves: range(" + specialWaveCount + "),all:(" + normalWaveCount + "),r%" + specialRatio);

    }

    /**
     * Defaults are 20 microwaves of cost up to 3, with at most 6 monsters alive; a positive grade,
     * and then the debug setting, override the count, so grade 8 makes waveSpacing spawnRateBase *
     * 8.
     */
    protected void configureLevel() {
        microwaveCount = 20;
        maxWaveCost = 3;

        maxUnits = 6;

        if (level.grade > 0)
            microwaveCount = level.grade;
        if (Config.debugEnabled)
            microwaveCount = (DebugSettings.waveCount);

        // Interval and progress span use the final microwave count, after the overrides above.
        waveInterval = GameBalance.difficultyScale / microwaveCount;
        waveSpacing = GameBalance.spawnRateBase * microwaveCount;

        spawnTimer.setDuration(waveInterval);
    }

    protected void setupBattle() {
        configureLevel();
        generateWaves();

        battleUi.setTitle(Translator.translate("wave"));
    }

    protected void showResultPanel(boolean show) {
        resultPanel.setWaveVisible(show);
        if (show) {
            updateResultText();
        }
    }

    /**
     * The hover controller is added only if this boss can hover and the entity has none yet, so
     * later bosses do not stack controllers.
     */
    protected void spawnBoss(String id, int level) {
        boss = DungeonBuilder.createBoss(id, level);
        boss.entity.get(Level.class).setSpawnPoint(randomSpawnPoint());
        boss.setHitListener(bossListener);

        if (boss.data.canHover() && entity.get(BossHoverController.class) == null) {
            entity.add(new BossHoverController());
        }

        hud.showBossBar();
    }

    protected void createHero() {
        Entity heroEntity = DungeonBuilder.createHero();
        heroEntity.get(Level.class).setSpawnPoint(ArenaBounds.heroSpawn);
        hero = heroEntity.get(PlayerUnit.class);

        AiBehavior behavior = new AiBehavior();
        heroEntity.add(behavior);
    }

    // Common Entities creation methods
    protected void spawnUnit(String id, int level) {
        // An item carrier is created at twice the wave level, so 3 becomes 6, and gets a
        // HeroHighlight; both kinds share the kill listener and count toward activeUnits.
        boolean halfValue = spawner.shouldSpawnItem();


        if (halfValue) {
            MonsterAi ai = DungeonBuilder.createMonster(id, level * 2);
            ai.entity.get(Level.class).setSpawnPoint(randomSpawnPoint());
            ai.entity.add(new HeroHighlight(spawner));
            ai.setHitListener(monsterKillListener);
            activeUnits.add(ai);
        } else {
            MonsterAi ai = DungeonBuilder.createMonster(id, level);
            ai.entity.get(Level.class).setSpawnPoint(randomSpawnPoint());
            ai.setHitListener(monsterKillListener);
            activeUnits.add(ai);
        }
    }

    protected void spawnNextBoss() {
        String bossId = level.randomBoss();
        spawnBoss(bossId, level.waveNumber);
        game.addBoss(bossId);
        state = 2;
        SoundManager.get().play(AssetPaths.laughSound);
    }

    /**
     * Repeated calls with the current state return at once, so a hero who stays dying over many
     * frames does not restart the end timer. Otherwise it shows the result, passes victory or
     * defeat text to heroPanel, rebinds the restart button, adds boss loot and tells the level
     * whether the battle was won.
     */
    protected void changeState(int newState) {
        if (newState == state)
            return;
        state = newState;
        endTimer.setDuration(victoryDelay);
        showResultPanel(true);

        String info = Translator.translate(isBossWave() ? "victory" : "defeat");

        heroPanel.setMode(state, info);
        bindRestartButton();

        refreshLoot();

        level.finishWave(isBossWave());
    }

    protected void updateResultText() {

        String info;
        if (state == 4) {
            info = Translator.translate("End_battle_msq")
                    + "\n" + countdown;
        } else if (state == 5) {
            info = Translator.translate("defeat")
                    + "\n" + countdown;
        } else {
            info = Translator.translate("to_next_level")
                    + "\n" + countdown;
        }

        resultPanel.setWaveText(info);
    }

    /**
     * Sums the time left in the pending microwaves against waveSpacing: with spawnRateBase 2,
     * three pending and 1.5 seconds on the wave timer, progress is 2 * 2 + 1.5 = 5.5; with none
     * pending it is 0.
     */
    protected void updateWaveProgress() {
        float progress = 0;
        if (pendingWaves.size - 1 >= 0) {
            progress = GameBalance.spawnRateBase * (pendingWaves.size - 1) + waveTimer.getRemaining();
        }

        battleUi.setProgress(progress, waveSpacing, level.waveNumber);
    }

    /**
     * Message 2 carries a CoinPickup, 3 a HashPickup and 4 a LootPickup, and each goes into
     * heroPanel; other messages are ignored.
     */
    @Override
    public void onMessage(int message, Object info) {
        if (message == 2) {
            int amount = ((CoinPickup) info).getAmount();
            heroPanel.addCoins(amount);
        }

        if (message == 3) {
            int amount = ((HashPickup) info).getAmount();
            heroPanel.addHashes(amount);
        }

        if (message == 4) {
            WeaponModel item = ((LootPickup) info).getItem();
            heroPanel.addItem(item);
        }
    }

    @Override
    public void onShow() {
        effects.bind(HudView.instance.effectsLayer);
        BattleHud battleHud = new BattleHud(Color.RED);
        entity.add(battleHud);
        hud = battleHud;
        TutorialHelper.showAnchorHint(resultPanel);
    }

    /**
     * Battle time accrues outside the end states, where the end timer ticks instead. A dying hero
     * forces defeat unless victory was already reached, and the time reward ticks every frame.
     */
    @Override
    public void onUpdate(float delta) {
        if (state == 4 || state == 5) {
            endTimer.tick(delta);
        }

        if (state != 4 && state != 5)
            heroPanel.addTime(1 * delta);

        if (hero.isDying() && state != 4) {
            changeState(5);
        }

        if (state == 1 || state == 0)
            updateWaveProgress();

        updateHudPositions();

        if (state == 0) {
            spawnTimer.tick(delta);
        } else if (state == 1) {
            waveTimer.tick(delta);
        } else if (state == 2) {
            updateBossBattle(delta);
        } else if (state == 3) {
            updateWaitingState(delta);
        }

        game.timeReward.tick(delta);
    }

    /**
     * A single living unit keeps the stage waiting; with all units dead, it is cleared only when
     * no microwave is pending.
     */
    protected boolean areAllUnitsCleared() {
        for (int i = 0; i < activeUnits.size; i++) {
            if (!activeUnits.get(i).isDead()) {
                return false;
            }
        }
        return pendingWaves.size != 0 ? false : true;
    }

    /**
     * False after a victory or in recall mode; it gates the restart button and
     * ResurrectController.canResurrect.
     */
    public boolean canContinue() {
        return !(this.isBossWave() || level.isRecallMode());
    }

    /**
     * Requires at least one boss id left and a point that is a boss wave, in hero mode or loaded.
     */
    protected boolean shouldResurrect() {
        //has uncalled bosses
        boolean bossesAvailable = level.bossIds.size > 0;
        //current point is boss
        boolean bossInPoint = level.isBossWave() || level.isHeroMode() || level.isLoaded();
        return bossesAvailable && bossInPoint;
    }
}
