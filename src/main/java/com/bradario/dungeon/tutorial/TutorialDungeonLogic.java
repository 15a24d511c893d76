/*
 * Runs the tutorial dungeon on top of DungeonNormalLogic. onStart equips a pet and shows the
 * ending controller, and its end runnable, startTutorial, builds the cat dialog and arrow and
 * attaches Step0Tutorial to the same game object. The step behaviors then call back into
 * spawnNoobGun, spawnTutorialMonster, showScreenGlowBehavior and endTutorial. Per-frame work
 * begins only once Step4Tutorial sets battleStart. After that it follows the inherited state
 * number: 0 and 1 run wave timers, 3 waits for monsters, 2 tracks the boss and 4 runs the end
 * timer. The boss listener hands control back to Step4Tutorial, which leads through Step5Tutorial
 * to endTutorial and the menu.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.App;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.CollisionFilter;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.ThingDropBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.BossCameraZoom;
import com.bradario.dungeon.dungeon.behaviors.dungeonlogic.DungeonNormalLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.MonsterModel;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.steps.Step0Tutorial;
import com.bradario.dungeon.tutorial.steps.Step3Tutorial;
import com.bradario.dungeon.tutorial.steps.Step4Tutorial;

import com.badlogic.gdx.math.Vector2;

/**
 * Обучение, включающее в себя следующие этапы:
 * <p>
 * 1. перемещение по локации
 * 2. совершение прыжков
 * 3. находим первый лут.
 * 4. убиваем одного монстра (обучение боёвке).
 * 5. Появляется босс.
 */
public class TutorialDungeonLogic extends DungeonNormalLogic {
    /**
     * Amounts passed to spawnBossCoins and spawnBossHashes when the tutorial boss dies.
     */
    private static final int COIN_REWARD = 1000;
    private static final int HASH_REWARD = 20;
    /**
     * Created in startTutorial and read by every step, so it is null until the first ending
     * controller run finishes.
     */
    public CatDialog catDialog;
    public TutorialArrow tutorialArrow;
    /**
     * Makes startBossMode run dialogBoss only once, because onWaitMonstersDie calls startBossMode
     * on every frame while state is 3 and all monsters are dead.
     */
    private boolean isBossMode = false;
    /**
     * Set to true by Step4Tutorial when its dialog finishes printing; until then onUpdate skips
     * all wave, boss and end logic.
     */
    public boolean battleStart = false;

    /**
     * Attached to each monster from spawnTutorialMonster. A death calls Step3Tutorial.nextStep,
     * which swaps in Step4Tutorial.
     */
    protected SimpleMonsterLogic.Listener tutorialMonsterListener = new SimpleMonsterLogic.Listener() {
        @Override
        public void onMonsterDie(SimpleMonsterLogic logic, boolean isBoss) {
            go.getBehavior(Step3Tutorial.class).nextStep();
        }
    };

    /**
     * Attached to the boss in spawnBoss. On death it drops the rewards, hides the glow and shows
     * the ending controller. When that finishes, Step4Tutorial.nextStep moves on to Step5Tutorial,
     * which ends the tutorial.
     */
    protected SimpleMonsterLogic.Listener tutorialBossListener = new SimpleMonsterLogic.Listener() {
        @Override
        public void onMonsterDie(SimpleMonsterLogic logic, boolean isBoss) {
            dropSpawner.spawnBossCoins(COIN_REWARD);
            dropSpawner.spawnBossHashes(HASH_REWARD);

            screenGlowBehavior.hide();
            endingController.setEndRunnable(() -> go.getBehavior(Step4Tutorial.class).nextStep());
            endingController.show("hell_bonus0", 1, false, Colors.TRANSPARENT);

            //Забираем питомца
            GameManager.getInstance().getHero().removeThing(Equipment.PET);
        }
    };

    public TutorialDungeonLogic(DungeonData dungeonData) {
        super(dungeonData);
    }

    /**
     * Builds a monster game object with a ragdoll from the model's skeleton, movement and
     * TutorialMonsterBehavior. The model's collision category and mask go through
     * CollisionFilter.checkValid with 1 and 196 as second arguments. Returns the added
     * TutorialMonsterBehavior as its SimpleMonsterLogic.
     */
    public static SimpleMonsterLogic createTutorialMonster(String id, int wave) {
        MonsterModel data = MonsterModel.create(id, wave);
        GameObject monster = GameObject.create(GONames.MONSTER);
        monster.addBehavior(RagdollBehavior.create(AssetPath.MONSTER + data.getSkeleton(), CollisionFilter.checkValid(data.getCollisionCategory(), (short) 1),
                CollisionFilter.checkValid(data.getCollisionMask(), (short) 196),
                data.isRagdollInversionX()));
        monster.addBehavior(new MovingJumping());
        return monster.addBehavior(new TutorialMonsterBehavior(data));
    }

    /**
     * Shows the boss line. Only when printing completes does it spawn a random boss from
     * dungeonData.bossIds and switch to state 2.
     */
    private void dialogBoss() {
        catDialog.show();
        catDialog.setPrintText(Tr.get("tutorial_step_boss")).addCompleteListener(new PrintLabel.CompleteListener() {
            @Override
            public void onComplete() {
                spawnBoss(dungeonData.bossIds.random(), dungeonData.waveNumber);
                // Set after spawnBoss so that onBoss, reached from update in state 2, always finds
                // bossBehavior assigned.
                state = 2;
                SoundManager.ins().playSound(AssetPath.LAUGH);
                catDialog.hide();
            }
        });
    }

    /**
     * Runs as the end runnable set in onStart. The dialog is anchored by its top-left to the hero
     * bar icon, and the arrow points 100 right of and 70 above the move button's center.
     * Step0Tutorial is added last because it writes into catDialog.
     */
    private void startTutorial() {
        catDialog = new CatDialog();
        Engine.instance.uiStage.addActor(catDialog);
        catDialog.setPosition(DungeonUILayer.instance.heroBarIcon.getX(Align.left), DungeonUILayer.instance.heroBarIcon.getY(Align.bottomLeft), Align.topLeft);

        tutorialArrow = new TutorialArrow();
        tutorialArrow.pointAt(DungeonUILayer.instance.gamepadView.moveButton.getX(Align.center) + 100, DungeonUILayer.instance.gamepadView.moveButton.getY(Align.center) + 70, true);
        Engine.instance.uiStage.addActor(tutorialArrow);

        go.addBehavior(new Step0Tutorial(this));
    }

    /**
     * Order matters: the end timer runs only in state 4, and a dead hero is revived at once so the
     * tutorial cannot be lost. The wave bar is refreshed only in states 0 and 1, before the
     * per-state work.
     */
    private void update(float dt) {
        if (state == 4) {
            endTimer.update(dt);
        }

        if (heroBehavior.isDie()) {
            resurrectHero();
        }

        if (state == 1 || state == 0) {
            updateWaveStatus();
        }

        setHeroStats();

        switch (state) {
            case 0:
                generateMonsterTimer.update(dt);
                break;
            case 2:
                onBoss(dt);
                break;
            case 3:
                onWaitMonstersDie(dt);
                break;
            case 1:
                nextMicrowaveTimer.update(dt);
                break;
        }
    }

    /**
     * Switching to state 4 makes update drive endTimer, whose finish is handled by
     * onEndTimerFinish.
     */
    public void endTutorial() {
        startEnd(4);
        GameManager.getInstance().setPointCaptured(dungeonData.pointModel);
        TutorialController.enterTheDungeonFinishTutPoint();
    }

    /**
     * Refreshes the wave bar as a boss bar each frame, e.g. 30 of 120 HP sets it to 30/120 under
     * the "boss" label.
     */
    @Override
    protected void onBoss(float dt) {
        float health = bossBehavior.monsterModel.getCurrentHp();
        float maxHealth = bossBehavior.monsterModel.getMaxHp();
        waveStatus.setNameText(Tr.get("boss"));
        waveStatus.set(health, maxHealth);
    }

    /**
     * Records the tutorial_completed quest count as 1 and sets sessionRan before going to the
     * menu.
     */
    @Override
    protected void onEndTimerFinish() {
        GameManager.getInstance().quests.setCount("tutorial_completed", 1L);
        go.removeBehavior(DungeonNormalLogic.class);
        App.instance.sessionRan = true;
        SceneManager.showMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        endingController.setEndRunnable(this::startTutorial);
        // The black ending controller runs first; startTutorial only begins when it calls its end
        // runnable.
        endingController.show("hell_bonus0", 0, false, Color.BLACK, 0.0F, 0.0F);

        // Equips the "p_caty" pet for the tutorial; tutorialBossListener removes it again when the
        // boss dies.
        GameManager.getInstance().equipItem(Equipment.PET, ThingGenerator.create()
                .Id("p_caty")
                .build());

        SoundManager.ins().stopAllMusic();
    }

    @Override
    public void onUpdate(float dt) {
        if (!battleStart) return;
        update(dt);
    }

    /**
     * Unlike a timed wait, this enters boss mode on the first frame where allMonstersIsDie is
     * true.
     */
    @Override
    protected void onWaitMonstersDie(float dt) {
        if (allMonstersIsDie()) {
            startBossMode();
        }
    }

    /**
     * Gives Step4Tutorial access to the protected screenGlowBehavior.
     */
    public void showScreenGlowBehavior() {
        screenGlowBehavior.show();
    }

    /**
     * Places the boss at a random spawn position and attaches tutorialBossListener. BossCameraZoom
     * is added only if the model asks for zoom and none is attached yet, so repeated bosses never
     * stack zoom behaviors.
     */
    @Override
    protected void spawnBoss(String bossId, int waveNumber) {
        bossBehavior = GOFactory.createBoss(bossId, waveNumber);
        bossBehavior.go.getBehavior(BodyBehavior.class).setWorldPosition(getRandomSpawnPosition());
        bossBehavior.setListener(tutorialBossListener);

        if (bossBehavior.monsterModel.needCameraZoom()) {
            if (go.getBehavior(BossCameraZoom.class) == null) {
                go.addBehavior(new BossCameraZoom());
            }
        }
    }

    /**
     * Drops a grade-1 "w_noobgun" at the stage's top height, 200 units from the hero toward the
     * center. For example, with center 960 a hero at 400 gets the drop at x 600, and a hero at
     * 1300 at 1100. setAlreadyFell marks it as landed, and the drop object is returned.
     */
    public GameObject spawnNoobGun() {
        ThingModel t = ThingGenerator.create().Id("w_noobgun").Grade(1).build();
        GameObject heroGo = this.heroBehavior.go;
        float dif = 200;
        float alternativeWX = heroGo.position.x < DungeonBuilder.getCenterX() ? heroGo.position.x + dif : heroGo.position.x - dif;
        Vector2 coinTarget = new Vector2(alternativeWX, DarkStage.h);
        GameObject dropGo = GOFactory.createDrop(coinTarget, t);
        dropGo.getBehavior(ThingDropBehavior.class).setAlreadyFell();
        return dropGo;
    }

    /**
     * Spawns a random monster id from dungeonData.monsterIds. It uses spawn1Position when the hero
     * is left of center and spawn0Position otherwise, then attaches the listener that advances
     * Step3Tutorial.
     */
    public void spawnTutorialMonster() {
        String id = dungeonData.monsterIds.random();
        SimpleMonsterLogic logic = createTutorialMonster(id, dungeonData.waveNumber);
        logic.go.getBehavior(BodyBehavior.class).setWorldPosition(heroBehavior.go.position.x < DungeonBuilder.getCenterX() ? DungeonBuilder.spawn1Position : DungeonBuilder.spawn0Position);
        logic.setListener(tutorialMonsterListener);
    }

    @Override
    protected void startBossMode() {
        if (isBossMode) return;
        isBossMode = true;
        catDialog.show();
        dialogBoss();
    }

    /**
     * Repeating the current state is ignored, so endTutorial and other callers cannot reset
     * endTimer. The end timer gets three extra units over MAX_END_TIME. The result message and
     * dungeonData.acceptResult both follow isVictory.
     */
    @Override
    protected void startEnd(int state_) {
        if (state_ == this.state) {
            return;
        }
        this.state = state_;

        endTimer.setMaxTimerValue(MAX_END_TIME + 3);

        showStatus(true);
        String msg = isVictory() ? Tr.get("victory") : Tr.get("defeat");
        batlleСache.setEndState(this.state, msg);

        dungeonData.acceptResult(isVictory());
    }
}
