/*
 * Runs a hell dungeon on top of the normal dungeon logic. Ordinary kills give experience and add
 * their gold to a pool. A timer spawns a gold-tinted boss with a screen glow once the previous one
 * is dead and the wave number has risen; killing it pays out the pool as coins, plus hashes, an HP
 * potion and a monster drop. Each new wave doubles the wave number, and after enough gold
 * monsters, running out of microwaves sets state 3. When onWaitMonstersDie finds every monster
 * dead the logic enters NEXT_LEVEL: hero HP and MP are saved into the dungeon data when the end
 * timer finishes and restored on the next level's first update.
 */
package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.ScreenGlowBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.hell.MonsterGoldColor;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.dungeon.model.HellDropSpawner;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.LevelBar;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class DungeonHellLogic extends DungeonNormalLogic {
    /**
     * checkNextLevel treats this count as a minimum.
     */
    private static final int GOLD_MONSTER_FOR_NEXT_LEVEL = 2;
    /**
     * Seconds the spawn timer runs before a gold monster appears; also the maximum of the status
     * bar.
     */
    static final float GOLD_MONSTER_TIME = 10;
    /**
     * Upper bound on the pooled coins one gold monster pays out.
     */
    static final int MAX_COINS_FROM_GOLD_MONSTER = 11111;
    /**
     * State code for moving to the next hell level; onUpdate advances the end timer itself in this
     * state, and onEndTimerFinish branches on it.
     */
    protected static final int NEXT_LEVEL = 6;
    /**
     * Seeded in onStart from the battle cache's time and advanced every frame for the clock label.
     */
    private float timeInHell = 0;
    private LevelBar goldMonsterStatus = new LevelBar(Tr.get("gold_monster"), Color.GOLD, "wave_bar", DarkStage.w / 3, 25);
    private Label timeInHellLabel = new Label(Tr.get("time"), LabelStyles.showcard_gothicoutline25);


    /**
     * Potion dropped by the last gold monster; it is removed when the next gold monster spawns,
     * unless it is already marked for removal.
     */
    private GameObject hpPotion = null;

    /**
     * Gold from ordinary kills since the last payout; spawnGoldMonsterCoinsAndHashes clamps it,
     * pays it out and zeroes it.
     */
    private int goldMonsterCoins = 0;

    /**
     * Starts true so the first spawn timer can run; it is false while a gold monster is alive.
     */
    private boolean goldMonsterKilled = true;

    /**
     * Wave of the last gold monster spawn. The timer runs only while dungeonData.waveNumber is
     * above it, so at most one gold monster spawns per wave value.
     */
    private int goldMonsterSpawnWave = 1;

    /**
     * Gold monsters killed by this logic instance, compared by checkNextLevel.
     */
    private int goldMonsterCount = 0;

    //listener при убийстве золотого монстра
    private SimpleMonsterLogic.Listener goldMonsterListener = new SimpleMonsterLogic.Listener() {


        @Override
        public void onMonsterDie(SimpleMonsterLogic logic, boolean isBoss) {

            GameManager.getInstance().quests.incCount("kill_gold_monster");

            // The experience is truncated to an int, so 12.9 gives 12.
            int exp = (int) (float) logic.monsterModel.getExp();
            heroBehavior.hero.addXp(exp);
            // The potion and the monster drop land where the gold monster died.
            hpPotion = GOFactory.createHpPotion(logic.go.position);

            hellDropSpawner.spawnMonsterDrop(logic.go.position);
            logic.go.removeBehavior(MonsterGoldColor.class);
            // Taken out of spawnedMonsters so the list keeps only monsters still alive.
            spawnedMonsters.removeValue(logic, true);

            //спавн золота и хэшей
            spawnGoldMonsterCoinsAndHashes(logic.go.position);

            // Lets spawnGoldMonster(float) run the timer again, provided the wave has also
            // advanced.
            goldMonsterKilled = true;

            //удаляем эффект свечения экрана
            ScreenGlowBehavior screenGlow = logic.go.getBehavior(ScreenGlowBehavior.class);
            if (screenGlow != null) screenGlow.remove();

            batlleСache.addKill();
            batlleСache.addExp(exp);
            goldMonsterCount++;
        }
    };

    /**
     * Ensures HP and MP are restored only once per logic instance.
     */
    private boolean checkNewLevelCreate = false;

    /**
     * On finish, spawns a random boss id at the current wave as the gold monster and clears the
     * previous potion.
     */
    private DarkTimer spawnGoldMonsterTimer = new DarkTimer(GOLD_MONSTER_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            spawnGoldMonster(dungeonData.bossIds.random(), dungeonData.waveNumber);
            removeHpPotion();
        }
    });


    private HellDropSpawner hellDropSpawner;

    public DungeonHellLogic(DungeonData dungeonData) {
        super(dungeonData);
        // Delay before the next level loads; startEnd replaces it with MAX_END_TIME for a victory
        // or defeat.
        endTimer.setMaxTimerValue(10.45f);
        // Replaces the parent's listener for ordinary monsters: experience and the kill go to the
        // hero and the cache, while gold goes into the pool instead of dropping.
        monsterListener = (monsterLogic, isBoss) -> {
            //обновляем квест
            GameManager.getInstance().quests.incCount("kill_monsters");

            int exp = (int) (float) monsterLogic.monsterModel.getExp();
            int gold = (int) (float) monsterLogic.monsterModel.getGold();
            heroBehavior.hero.addXp(exp);
            goldMonsterCoins+=gold;
            spawnedMonsters.removeValue(monsterLogic, true);

            //кол-во убитых монстров
            batlleСache.addKill();
            //батл кэш
            batlleСache.addExp(exp);
        };
        // Must exist before any gold monster dies, since goldMonsterListener spawns drops through
        // it.
        hellDropSpawner = new HellDropSpawner(dungeonData);
        addUIElements();
    }

    /**
     * Needs DungeonUILayer.instance to exist already, because the constructor calls this.
     */
    private void addUIElements() {
        DungeonUILayer.instance.addToBarsTable(goldMonsterStatus);
        goldMonsterStatus.setNameText(Tr.get("gold_monster"));
        goldMonsterStatus.setFontScale(.8f);
        goldMonsterStatus.showLineText(false);

        DungeonUILayer.instance.addToBarsTable(timeInHellLabel);
        timeInHellLabel.setAlignment(Align.center);
    }

    //после создания ада выставляем нужные значение хп и маны герою
    private void checkNewLevelCreate() {
        // Called on every update but acts only once.
        if (checkNewLevelCreate) return;
        if (dungeonData.hasUserData(EStats.HP)) {
            // Falls back to the hero's max HP when no value is stored; the stored values come from
            // onEndTimerFinish on the previous level.
            float value = dungeonData.getUserData(Float.class, EStats.HP, heroBehavior.hero.getMaxHp());
            heroBehavior.hero.setCurrentHp(value);
        }

        if (dungeonData.hasUserData(EStats.MP)) {
            float value = dungeonData.getUserData(Float.class, EStats.MP, heroBehavior.hero.getMaxMp());
            heroBehavior.hero.setCurrentMp(value);
        }
        checkNewLevelCreate = true;
    }

    @Override
    public void onEndTimerFinish() {
        // HP and MP are saved before nextLevel so the next hell level's checkNewLevelCreate can
        // restore them.
        if (state == NEXT_LEVEL) {
            dungeonData.setUserData(EStats.HP, heroBehavior.hero.getCurrentHp());
            dungeonData.setUserData(EStats.MP, heroBehavior.hero.getCurrentMp());

            dungeonData.nextLevel();
            SceneManager.showDungeon();
        } else {
            // Any other state, such as a victory or defeat, shows the end window and detaches the
            // behaviour registered under DungeonNormalLogic.
            newEndWindowController.Show();
            go.removeBehavior(DungeonNormalLogic.class);
        }
    }

    @Override
    protected void onNextMicrowave() {
        // Remaining microwaves come first; only when none remain does the gold monster count
        // decide between state 3 and a fresh, doubled wave.
        if (microwaveDatas.size > 0) {
            setMicrowave();
        } else if (checkNextLevel()) {
            state = 3;
        } else {
            setNewWave();
        }
    }

    @Override
    public void onStart() {
        timeInHell = dungeonData.battleCache.getTime();
    }

    @Override
    public void onUpdate(float delta) {
        // The clock and the gold timer update before the parent logic, and the HP/MP restore runs
        // after it.
        hellTimerUpdate(delta);

        spawnGoldMonster(delta);
        super.onUpdate(delta);

        if (state == NEXT_LEVEL) {
            endTimer.update(delta);
        }
        checkNewLevelCreate();
    }

    @Override
    protected void onWaitMonstersDie(float delta) {
        // startNextLevel ignores repeated calls in the same state, so checking every frame doubles
        // the wave only once.
        if (allMonstersIsDie()) {
            startNextLevel(NEXT_LEVEL);
        }
    }

    protected void spawnGoldMonsterCoinsAndHashes(Vector2 target) {
        // An empty pool still pays 1 coin, and a pool of 50000 pays 11111.
        goldMonsterCoins = MathUtils.clamp(goldMonsterCoins, 1, MAX_COINS_FROM_GOLD_MONSTER);
        hellDropSpawner.spawnGoldMonsterCoins(target, goldMonsterCoins);
        // The hash count comes from the wave number through the parent's drop spawner.
        dropSpawner.spawnBossHashes(target);
        goldMonsterCoins = 0;
    }

    protected void startNextLevel(int state) {
        // The guard keeps the wave from doubling again when called while already in this state.
        if (state == this.state) return;

        this.state = state;

        //увеличиваем волну
        doubleWaveNumber();

        showStatus(true);
    }

    private boolean checkNextLevel() {
        return goldMonsterCount >= GOLD_MONSTER_FOR_NEXT_LEVEL;
    }

    private void hellTimerUpdate(float delta) {
        timeInHell += delta;
        timeInHellLabel.setText(Tr.get("time") + ": " + secondsToString((int) timeInHell));
    }

    private void removeHpPotion() {
        if (hpPotion != null && !hpPotion.isNeedRemove()) {
            hpPotion.remove();
        }
    }

    private String secondsToString(int seconds) {
        // Minutes are not wrapped into hours: 125 seconds gives 02:05 and 3725 gives 62:05.
        int mins = seconds / 60;
        int rest = seconds % 60;
        String toString = String.format("%02d:%02d", mins, rest);
        return toString;
    }

    private void setMicrowave() {
        // pop takes the last element of microwaveDatas; state is reset to 0 with a restarted
        // microwave timer.
        currentMicrowave = microwaveDatas.pop();
        nextMicrowaveTimer.reset();
        state = 0;
    }

    private void setNewWave() {
        // The wave number doubles before setupWave runs, and the first microwave is taken from the
        // new set.
        doubleWaveNumber();
        setupWave();
        setMicrowave();
    }

    private void spawnGoldMonster(String name, int wave) {
        SimpleBossBehavior boss = GOFactory.createBoss(name, wave);
        // Placed at a random spawn position, with the gold tint wrapping the ragdoll's actor.
        boss.go.getBehavior(BodyBehavior.class).setWorldPosition(getRandomSpawnPosition());
        RagdollBehavior ragdollBehavior = boss.go.getBehavior(RagdollBehavior.class);
        boss.go.addBehavior(MonsterGoldColor.create(ragdollBehavior.getActor()));
        // The gold listener handles this boss's death and payout.
        boss.setListener(goldMonsterListener);
        spawnedMonsters.add(boss);
        goldMonsterKilled = false;
        // Recording the wave blocks another spawn until the wave number rises.
        goldMonsterSpawnWave = wave;
        boss.go.addBehavior(new ScreenGlowBehavior(Color.GOLD));
    }

    private void spawnGoldMonster(float delta) {
        if (goldMonsterKilled && goldMonsterSpawnWave< dungeonData.waveNumber && state!=NEXT_LEVEL) {
            spawnGoldMonsterTimer.update(delta);
        }
        // The bar shows the timer's value every frame, including while the timer is paused.
        goldMonsterStatus.set(spawnGoldMonsterTimer.getTimerValue(), GOLD_MONSTER_TIME);
    }

    //увелич номер волны в 2 раза
    public void doubleWaveNumber() {
        // The compound assignment stores the doubled wave in dungeonData and also yields it: wave
        // 3 becomes 6 in both the data and the cache's power.
        int newWavePower = dungeonData.waveNumber *= 2;
        batlleСache.setPower(newWavePower);
    }

    @Override
    protected void startEnd(int state) {
        if (state == this.state) return;

        this.state = state;
        // Replaces the next-level delay set in the constructor.
        endTimer.setMaxTimerValue(MAX_END_TIME);
        showStatus(true);
        String endText = Tr.get(isVictory() ? "victory" : "defeat");
        // Passes the state code; BattleCache counts it as a victory only when it equals its
        // VICTORY code.
        batlleСache.setEndState(this.state, endText);
        //submit score
        ActionResolver.submitScore(dungeonData.waveNumber, "LEADERBOARD_ID_PLACEHOLDER");
        dungeonData.acceptResult(isVictory());
    }
}
