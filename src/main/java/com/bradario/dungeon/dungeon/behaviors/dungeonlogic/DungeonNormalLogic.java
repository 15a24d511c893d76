/*
 * Runs a dungeon battle as a per-frame behavior. The constructor spawns the hero and builds a
 * queue of microwaves, each a monster id with a count. onUpdate then advances timers whose
 * callbacks pop microwaves and spawn monsters at randomized intervals. The monster and boss
 * listeners award XP, spawn coins and drops, and record kills in the battle cache, and onMessage
 * adds picked-up coins, hashes and things to the same cache. startEnd fixes the end state and
 * reports the result; when the end timer finishes, the end window is shown and this behavior
 * removes itself from its game object, and a paid resurrect re-adds it.
 */
package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.App;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.CoinBehavior;
import com.bradario.dungeon.dungeon.behaviors.HashBehavior;
import com.bradario.dungeon.dungeon.behaviors.JoinWeaponAndViewBehavior;
import com.bradario.dungeon.dungeon.behaviors.ScreenGlowBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.ThingDropBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.BossCameraZoom;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.DebugVars;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.home.ending.EndingController;
import com.bradario.dungeon.home.exchanger.ExchangerWindow;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.BuyDialogWindow;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.LevelBar;
import com.bradario.dungeon.tutorial.TutorialController;
import com.bradario.dungeon.ui.dungeonLogic.NewEndWindow;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Battle state machine: WAIT_FOR_NEXT_MICROWAVE and GENERATE_MICROWAVE alternate until the
 * microwave queue is empty. Then WAIT_MONSTERS_DIE leads to BOSS or VICTORY. Hero death leads to
 * DEFEAT from any state but VICTORY.
 */
public class DungeonNormalLogic extends Behavior {
    protected static final int GENERATE_MICROWAVE = 0;
    protected static final int WAIT_FOR_NEXT_MICROWAVE = 1;
    protected static final int BOSS = 2;
    protected static final int WAIT_MONSTERS_DIE = 3;
    protected static final int VICTORY = 4;
    protected static final int DEFEAT = 5;
    /**
     * Passed to DarkUtils.rollChance each time a monster that has a hash dies.
     */
    private static int HASH_DROP_CHANCE = 50;
    /**
     * Target share of ranged monsters among all spawned monsters, compared in setupMicrowaves
     * against rangeMonsterCount / allMonsterCount.
     */
    private static float RANGE_MONSTER_PERCENT = 0.2f;
    protected EndingController endingController = new EndingController();
    protected DungeonData dungeonData;
    protected BattleDropSpawner dropSpawner;
    protected BattleCache batlleСache;
    protected NewEndWindowController newEndWindowController;
    protected int maxMicroWaveCount;
    protected int maxMonstersInMicroWave;
    protected float maxTimeForMonsterSpawn;
    protected float fullWaveTime;
    protected Array<MicrowaveData> microwaveDatas;
    protected Array<SimpleMonsterLogic> spawnedMonsters;
    protected int state, currentMonsterNumberInMicrowave;
    protected DarkTimer nextMicrowaveTimer;
    protected MicrowaveData currentMicrowave;
    protected LevelBar waveStatus;
    protected DungeonUILayer uiLayer;
    protected ScreenGlowBehavior screenGlowBehavior;
    protected SimpleMonsterLogic.Listener monsterListener;
    protected DarkTimer generateMonsterTimer;
    protected SimpleBossBehavior bossBehavior;
    protected SimpleMonsterLogic.Listener bossListener;
    public SimpleHeroBehavior heroBehavior;
    protected int dungeonMaxMonsterOnScreen;
    private boolean resurrectUsed = false;
    /**
     * Length of the end countdown, 5.45 in timer units; endTime starts at its truncation, 5.
     */
    protected float MAX_END_TIME = 1 + 4.45f;
    protected int endTime = ((int) MAX_END_TIME);
    /**
     * Updated only while the state is VICTORY or DEFEAT; on finish it hides the status overlay
     * before the end window opens.
     */
    protected DarkTimer endTimer = new DarkTimer(MAX_END_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            showStatus(false);
            onEndTimerFinish();
        }

        @Override
        public void onUpdate(float delta) {
            // The value the timer passes in is rounded to a whole number for the countdown text
            // built by updateStatus.
            endTime = MathUtils.round(delta);
            updateStatus();
        }
    });
    private GameManager gameManager = GameManager.getInstance();
    /**
     * dungeonData, dropSpawner and batlleСache are assigned before spawnHero and setupWave,
     * because setupWave reads dungeonData and the listeners use the spawner and cache. setupWave
     * also replaces the microwave values set at the top through setupValues.
     */
    public DungeonNormalLogic(DungeonData data) {
        //setupValues
        maxMicroWaveCount = Balance.DUNGEON_MIN_MICROWAVE_COUNT;
        maxMonstersInMicroWave = Balance.DUNGEON_MIN_MONSTERS_IN_MICROWAVE;
        maxTimeForMonsterSpawn = Balance.DUNGEON_TIME_TO_NEXT_MICROWAVE / maxMicroWaveCount;
        fullWaveTime = Balance.DUNGEON_TIME_TO_NEXT_MICROWAVE * maxMicroWaveCount;

        //create objects
        microwaveDatas = new Array<MicrowaveData>();
        spawnedMonsters = new Array<SimpleMonsterLogic>();
        // Starting in the waiting state means the first microwave begins only after
        // nextMicrowaveTimer completes once.
        state = WAIT_FOR_NEXT_MICROWAVE;
        currentMonsterNumberInMicrowave = 0;
        nextMicrowaveTimer = new DarkTimer(Balance.DUNGEON_TIME_TO_NEXT_MICROWAVE, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                onNextMicrowave();
            }
        });
        uiLayer = DungeonUILayer.instance;
        waveStatus = DungeonUILayer.instance.waveStatus;

        // Regular monsters drop coins at their own position and may drop a hash, which differs
        // from the position-free boss drops below.
        monsterListener = new SimpleMonsterLogic.Listener() {
            @Override
            public void onMonsterDie(SimpleMonsterLogic logic, boolean quick) {
                GameManager.getInstance().quests.incCount("kill_monsters");
                // The casts truncate toward zero, so 7.9 exp becomes 7.
                int monsterExp = (int) (float) logic.monsterModel.getExp();
                int coinsCount = (int) (float) logic.monsterModel.getGold();
                heroBehavior.hero.addXp(monsterExp);
                dropSpawner.spawnCoin(logic.go.position, coinsCount);
                if (logic.monsterModel.hasHash() && DarkUtils.rollChance(HASH_DROP_CHANCE)) {
                    GOFactory.createHash(logic.go.position, logic.monsterModel.getHash());
                }
                // MonsterDropBehavior spawns its carried item and removes its highlight in
                // onDetach, so it is removed here when the monster dies.
                MonsterDropBehavior monsterDropBehavior = logic.go.getBehavior(MonsterDropBehavior.class);
                if (monsterDropBehavior != null) {
                    monsterDropBehavior.remove();
                }
                // Removed by identity; spawnedMonsters.size drives the on-screen cap in
                // onGenerateMonster and the mob counter, so each death frees a slot.
                spawnedMonsters.removeValue(logic, true);
                dropSpawner.checkMonsterDieCount();

                //Adding statistic for current battle
                batlleСache.addKill();
                batlleСache.addExp(monsterExp);
            }
        };

        generateMonsterTimer = new DarkTimer(1, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                onGenerateMonster();
            }
        });

        // The quest counter depends on the dungeon kind, and a map boss at an uncaptured point
        // also opens the ending window. Boss coins, hashes and drops come from boss-specific
        // spawner calls that take no position.
        bossListener = new SimpleMonsterLogic.Listener() {
            @Override
            public void onMonsterDie(SimpleMonsterLogic logic, boolean quick) {
                if (dungeonData.isBattle()) {
                    GameManager.getInstance().quests.incCount("kill_boss_battle");
                } else if (dungeonData.isPoint() && dungeonData.isBoss()) {
                    GameManager.getInstance().quests.incCount("kill_boss_map");

                    if (dungeonData.pointModel.notCaptured()) {
                        endingController.show(dungeonData.pointId,0,false, Colors.TRANSPARENT);
                    }
                }
                int monsterExp = (int) (float) logic.monsterModel.getExp();
                int coinsCount = (int) (float) logic.monsterModel.getGold();
                heroBehavior.hero.addXp(monsterExp);
                dropSpawner.spawnBossCoins(coinsCount);
                dropSpawner.spawnBossHashes();
                dropSpawner.spawnBossDrop();
                // Turns off the red glow that spawnBoss showed.
                screenGlowBehavior.hide();

                //Adding statistic for current battle
                batlleСache.addKill();
                batlleСache.addExp(monsterExp);
                TutorialController.openChestSpawnBossKey(dropSpawner);
            }
        };
        this.dungeonData = data;
        dropSpawner = new BattleDropSpawner(data);
        batlleСache = data.battleCache;
        batlleСache.init(data);
        // The end window controller shares the battle cache, so it sees the kills, time and loot
        // gathered during the fight.
        newEndWindowController = new NewEndWindowController(DungeonUILayer.instance.newEndWindow, batlleСache, this);
        // heroBehavior is read on every frame in onUpdate, so the hero must exist before the first
        // update.
        spawnHero();
        setupWave();

        waveStatus.setVisible(true);
    }


    //Shows the resurrect button when allowed and binds it to the resurrect purchase
    private void checkResurrectBtn() {
        // The listeners are cleared before a new one is added, so repeated ends do not stack
        // several click handlers on the same button.
        NewEndWindow endWindowView = DungeonUILayer.instance.newEndWindow;
        endWindowView.resurrect.setVisible(canResurrect());
        endWindowView.resurrect.clearListeners();
        endWindowView.resurrect.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tryResurrectHero();
            }
        });
    }

    /**
     * Runs only on a victory at a map point; each bonus stat of the point's current level is added
     * to the battle stats. It relies on setEndState having been called first in startEnd.
     */
    private void checkPointReward() {
        if (batlleСache.IsVictory() &&
                dungeonData.pointModel != null) {
            for (StatMod stat : (Array<StatMod>) dungeonData.pointModel.getCurrentLevelBonusStatsReward()) {
                batlleСache.addStat(stat);
            }
        }
    }

    /**
     * The hash count is checked at click time, not when the dialog opens. On success the hashes
     * are subtracted and the hero is revived; otherwise a message, a sound and the hash exchanger
     * are shown. The dialog is hidden in both cases.
     */
    private ClickListener resurectBuyListener(final int needHashes, final BuyDialogWindow buyDialog) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                InventoryModel inventoryModel = GameManager.getInstance().getInventoryModel();
                boolean hasEnoughHashes = inventoryModel.hasItemCount("hash", needHashes);
                if (hasEnoughHashes) {
                    inventoryModel.subHashes(needHashes);
                    resurrectHero();
                } else {
                    CommonUI.getInstance().getMessage().show(Tr.get("no_hashes"), 0.25f, 1.0f);
                    SoundManager.ins().playSound(AssetPath.CANT_BUY);
                    CommonUI.showExchanger(ExchangerWindow.TYPE_HASHES);
                }
                buyDialog.hide();
            }
        };
    }

    private void tryResurrectHero() {
        int needHashes = Balance.RESURRECT_HASH_PRICE;
        BuyDialogWindow buyDialog = CommonUI.getInstance().getBuyDialogWindow();
        buyDialog.addYesListener(resurectBuyListener(needHashes, buyDialog));
        buyDialog.show(Tr.get("resurrect_hero"), "crystal", "" + needHashes);
    }

    /**
     * Returns true only when no monster in the list is alive and the microwave queue is empty.
     * With an empty list, only the queue matters.
     */
    protected boolean allMonstersIsDie() {
        for (int i = 0; i < spawnedMonsters.size; i++) {
            if (!spawnedMonsters.get(i).isDie())
                return false;
        }
        return microwaveDatas.size == 0;
    }

    public boolean canResurrect() {
        return !isVictory() && !dungeonData.isHell();
    }

    /**
     * Needs at least one boss id and one of three dungeon kinds.
     */
    protected boolean canSpawnBoss() {
        return dungeonData.bossIds.size > 0 && (dungeonData.isBattleBoss() || dungeonData.isBoss() || dungeonData.isPoint());
    }

    protected Vector2 getRandomSpawnPosition() {
        // Each of the two spawn points is picked with equal chance.
        return (MathUtils.randomBoolean()) ? DungeonBuilder.spawn0Position : DungeonBuilder.spawn1Position;
    }

    public boolean isResurrectUsed() {
        return resurrectUsed;
    }

    protected boolean isVictory() {
        return state == VICTORY;
    }

    /**
     * After startEnd(VICTORY) the state changes, so onBoss is not called on later frames. The HP
     * bar still updates on the frame the boss dies.
     */
    protected void onBoss(float delta) {
        if (bossBehavior.isDie()) {
            startEnd(VICTORY);
        }
        float currentHp = bossBehavior.monsterModel.getCurrentHp();
        float maxHp = bossBehavior.monsterModel.getMaxHp();
        waveStatus.setNameText(Tr.get("boss"));
        waveStatus.set(currentHp, maxHp);
    }

    protected void onEndTimerFinish() {
        newEndWindowController.Show();
        heroBehavior.movingJumping.active = false;
        // Removing this behavior stops onUpdate; resurrectHero adds it back.
        go.removeBehavior(DungeonNormalLogic.class);
    }

    /**
     * Does nothing while the screen holds dungeonMaxMonsterOnScreen or more monsters. Each tick
     * spawns one monster of the current microwave. For example, with monsterCount 3, three ticks
     * spawn monsters and the fourth resets the counter and returns to waiting.
     */
    protected void onGenerateMonster() {
        if (spawnedMonsters.size >= dungeonMaxMonsterOnScreen)
            return;

        if (currentMonsterNumberInMicrowave < currentMicrowave.monsterCount) {
            spawnMonster(currentMicrowave.monsterId, dungeonData.waveNumber);
            currentMonsterNumberInMicrowave++;
            // Each next interval is drawn uniformly between half and all of
            // maxTimeForMonsterSpawn; for example, 0.5 gives 0.25 to 0.5.
            generateMonsterTimer.setMaxTimerValue(MathUtils.random(maxTimeForMonsterSpawn / 2, maxTimeForMonsterSpawn));
        } else {
            currentMonsterNumberInMicrowave = 0;
            state = WAIT_FOR_NEXT_MICROWAVE;
            generateMonsterTimer.reset();
        }
    }

    @Override
    public void onMessage(int m, Object data) {
        if (m == 2) {
            CoinBehavior coin = (CoinBehavior) data;
            int val = coin.GetValue();
            batlleСache.addCoins(val);
        }

        if (m == 3) {
            HashBehavior hash = (HashBehavior) data;
            int val = hash.GetValue();
            batlleСache.addHashes(val);
        }

        if (m == 4) {
            ThingDropBehavior thing = (ThingDropBehavior) data;
            ThingModel thingModel = thing.GetThingModel();
            batlleСache.addThing(thingModel);

        }
    }

    protected void onNextMicrowave() {
        if (microwaveDatas.size > 0) {
            // pop takes the last element, so microwaves run in the reverse of the order
            // setupMicrowaves added them.
            currentMicrowave = microwaveDatas.pop();
            state = GENERATE_MICROWAVE;
            // Restarts the countdown, so the next microwave waits the full time once this one has
            // finished spawning.
            nextMicrowaveTimer.reset();
        } else {
            // With the queue empty, the logic stops spawning and waits for the remaining monsters
            // to die.
            state = WAIT_MONSTERS_DIE;
        }
    }

    @Override
    public void onStart() {
        endingController.init(DungeonUILayer.instance.endingWindow);
        // The glow is created here rather than in the constructor, so spawnBoss and the boss
        // listener need onStart to have run first.
        screenGlowBehavior = go.addBehavior(new ScreenGlowBehavior(Color.RED));
        TutorialController.useSkill(uiLayer);
    }

    @Override
    public void onUpdate(float delta) {
        // The end timer ticks only after the battle ends, while the battle time counts only before
        // it ends.
        if (state == VICTORY || state == DEFEAT) {
            endTimer.update(delta);
        }

        if (state != VICTORY && state != DEFEAT) {
            batlleСache.addTime(delta);
        }

        // Checked on every frame, but startEnd ignores a repeat of the current state, so the end
        // is not restarted each frame.
        if (heroBehavior.isDie() && state != VICTORY) {
            startEnd(DEFEAT);
        }

        if (state == WAIT_FOR_NEXT_MICROWAVE || state == GENERATE_MICROWAVE) {
            updateWaveStatus();
        }
        // The HUD bars and mob count are refreshed on every frame from the GameManager hero model.
        setHeroStats();
        switch (state) {
            case WAIT_FOR_NEXT_MICROWAVE:
                nextMicrowaveTimer.update(delta);
                break;
            case GENERATE_MICROWAVE:
                generateMonsterTimer.update(delta);
                break;
            case BOSS:
                onBoss(delta);
                break;
            case WAIT_MONSTERS_DIE:
                onWaitMonstersDie(delta);
                break;
        }
        gameManager.timeRewardModel.updateTime(delta);
    }

    protected void onWaitMonstersDie(float delta) {
        if (allMonstersIsDie()) {
            if (canSpawnBoss()) {
                startBossMode();
            } else {
                startEnd(VICTORY);
            }
        }
    }

    /**
     * Re-adds this behavior, which onEndTimerFinish removed. Play resumes in BOSS if a boss was
     * ever spawned, and in GENERATE_MICROWAVE otherwise.
     */
    protected void resurrectHero() {
        resurrectUsed = true;
        heroBehavior.resurrect();
        heroBehavior.go.getBehavior(BodyBehavior.class).setWorldPosition(DungeonBuilder.heroSpawnPosition);
        go.addBehavior(this);
        newEndWindowController.hide();
        state = (bossBehavior != null) ? BOSS : GENERATE_MICROWAVE;
    }

    protected void setHeroStats() {
        Hero hero = GameManager.getInstance().getHero();
        DungeonUILayer.instance.setMobs(spawnedMonsters.size);
        DungeonUILayer.instance.hp.set(hero.getCurrentHp(), hero.getMaxHp());
        DungeonUILayer.instance.mp.set(hero.getCurrentMp(), hero.getMaxMp());
    }

    /**
     * Builds maxMicroWaveCount microwaves. A picked ranged monster is kept, with its count forced
     * to 1, only while the ranged share so far is below RANGE_MONSTER_PERCENT or the list from
     * filterMonsterIds(false) is empty; otherwise it is replaced from that list and keeps its
     * count. For example, a ranged first microwave gives 1/1, which blocks the next ranged pick.
     * After five more microwaves of 2 the share is 1/11, about 0.09, so ranged monsters are
     * allowed again.
     */
    protected void setupMicrowaves() {
        Array<String> greaterMonsters = dungeonData.filterMonsterIds(false);
        Array<String> rangeMonsters = dungeonData.filterMonsterIds(true);
        int rangeMonsterCount = 0;
        int allMonsterCount = 0;
        float rangePercent = 0;
        for (int i = 0; i < maxMicroWaveCount; i++) {
            // With maxMonstersInMicroWave 3 this is 1 + nextInt(3), so from 1 to 3. The count
            // comes from dungeonData.powerRandom, while the ids come from Array.random.
            int monsterCount = maxMonstersInMicroWave / 2 + dungeonData.powerRandom.nextInt(maxMonstersInMicroWave - maxMonstersInMicroWave / 2 + 1);
            String monsterId = dungeonData.monsterIds.random();
            if (rangeMonsters.contains(monsterId, false)) {
                if (rangePercent < RANGE_MONSTER_PERCENT || greaterMonsters.size <= 0) {
                    monsterCount = 1;
                    rangeMonsterCount++;
                } else {
                    monsterId = greaterMonsters.random();
                }
            }
            microwaveDatas.add(new MicrowaveData(monsterCount, monsterId));
            allMonsterCount += monsterCount;
            rangePercent = (float) rangeMonsterCount / (float) allMonsterCount;
        }
        App.log("setupMicrowaves: range(" + rangeMonsterCount + "),all:(" + allMonsterCount + "),r%" + rangePercent);
    }

    /**
     * The defaults are 20 microwaves, up to 3 monsters each and 6 on screen. A positive count in
     * the dungeon data overrides the microwave count, and admin debug values override both.
     */
    protected void setupValues() {
        //Set values raying on data
        maxMicroWaveCount = 20;
        maxMonstersInMicroWave = 3;

        dungeonMaxMonsterOnScreen = 6;


        if (dungeonData.microwaveCount > 0 ) {
            maxMicroWaveCount = dungeonData.microwaveCount;
        }

        if(Engine.isAdmin) {
            maxMicroWaveCount = DebugVars.microwaveCount;
        }

        // Both values use the final microwave count, after the overrides above.
        maxTimeForMonsterSpawn = Balance.DUNGEON_TIME_FOR_GENERATE_MICROWAVE / maxMicroWaveCount;
        fullWaveTime = Balance.DUNGEON_TIME_TO_NEXT_MICROWAVE * maxMicroWaveCount;
        // Only the first spawn interval uses the full value; onGenerateMonster randomizes the
        // later ones.
        generateMonsterTimer.setMaxTimerValue(maxTimeForMonsterSpawn);

    }

    protected void setupWave() {
        //setupValues
        setupValues();
        // setupValues must run first, because the loop length comes from maxMicroWaveCount.
        setupMicrowaves();

        waveStatus.setNameText(Tr.get("wave"));
    }

    protected void showStatus(boolean on) {
        uiLayer.showStatus(on);
        if (on)
            updateStatus();
    }

    /**
     * The camera zoom is added only when the boss needs it and none is already attached.
     */
    protected void spawnBoss(String bossId, int waveNumber) {
        bossBehavior = GOFactory.createBoss(bossId, waveNumber);
        bossBehavior.go.getBehavior(BodyBehavior.class).setWorldPosition(getRandomSpawnPosition());
        bossBehavior.setListener(bossListener);

        if (bossBehavior.monsterModel.needCameraZoom() && go.getBehavior(BossCameraZoom.class) == null) {
            go.addBehavior(new BossCameraZoom());
        }
        screenGlowBehavior.show();
    }

    protected void spawnHero() {
        GameObject heroObject = GOFactory.createHero();
        heroObject.getBehavior(BodyBehavior.class).setWorldPosition(DungeonBuilder.heroSpawnPosition);
        heroBehavior = heroObject.getBehavior(SimpleHeroBehavior.class);
        heroObject.addBehavior(new JoinWeaponAndViewBehavior());
    }

    protected void spawnMonster(String monsterId, int waveNumber) {
        boolean shouldAddDrop = dropSpawner.canSpawnMonsterDrop();
        if (shouldAddDrop) {
            // For a monster that will carry a drop, the wave number passed to createMonster is
            // doubled, so wave 4 becomes 8.
            waveNumber *= 2;
        }
        SimpleMonsterLogic simpleMonsterLogic = GOFactory.createMonster(monsterId, waveNumber);
        simpleMonsterLogic.go.getBehavior(BodyBehavior.class).setWorldPosition(getRandomSpawnPosition());
        if (shouldAddDrop) {
            simpleMonsterLogic.go.addBehavior(new MonsterDropBehavior(dropSpawner));
        }
        simpleMonsterLogic.setListener(monsterListener);
        spawnedMonsters.add(simpleMonsterLogic);
    }

    protected void startBossMode() {
        String boss = dungeonData.getBoss();
        spawnBoss(boss, dungeonData.waveNumber);
        // The boss is recorded in GameManager as raised, and the laugh sound marks the switch to
        // boss mode.
        gameManager.addRaisedBoss(boss);
        state = BOSS;
        SoundManager.ins().playSound(AssetPath.LAUGH);
    }

    /**
     * Ignores a repeat of the current state. The state is set before isVictory is read, and
     * setEndState comes before checkPointReward, which reads the cache's victory flag. The result
     * goes to the dungeon data last.
     */
    protected void startEnd(int finalState) {
        if (finalState == state)
            return;
        state = finalState;
        // Sets the length of this end's countdown.
        endTimer.setMaxTimerValue(MAX_END_TIME);
        showStatus(true);

        String endScreenText = Tr.get(isVictory() ? "victory" : "defeat");
        batlleСache.setEndState(state, endScreenText);
        checkResurrectBtn();
        checkPointReward();
        dungeonData.acceptResult(isVictory());
    }

    /**
     * Builds a message that depends on the end state, followed by the whole-number countdown.
     */
    protected void updateStatus() {
        String status;
        if (state == VICTORY) {
            status = Tr.get("End_battle_msq") + "\n" + endTime;
        } else if (state == DEFEAT) {
            status = Tr.get("defeat") + "\n" + endTime;
        } else {
            status = Tr.get("to_next_level") + "\n" + endTime;
        }
        uiLayer.updateStatus(status);
    }

    /**
     * Estimates the time left in the wave. For example, with 3 queued microwaves this is 2 ×
     * DUNGEON_TIME_TO_NEXT_MICROWAVE plus the current value of nextMicrowaveTimer; an empty queue
     * gives 0.
     */
    protected void updateWaveStatus() {
        float additionalTime;
        if (microwaveDatas.size - 1 >= 0) {
            additionalTime = (microwaveDatas.size - 1) * Balance.DUNGEON_TIME_TO_NEXT_MICROWAVE + nextMicrowaveTimer.getTimerValue();
        } else {
            additionalTime = 0;
        }
        waveStatus.set(additionalTime, fullWaveTime, dungeonData.waveNumber);
    }
}
