/*
 * Drives the player's hero object. It looks up sibling behaviors on the same game object, turns
 * movement state changes into Spine animations and facing, and reacts to Hero model events such as
 * helmet, pet and weapon changes and level-ups. Each frame onUpdate hands off to the current
 * State, and PLAY keeps the hero actor, the level-up effect and both bars in place. Damage lowers
 * hp in the model and switches to DIE when the hero reports death, which turns off the siblings
 * until resurrect turns them back on behind a timed invulnerability. onStart must run first,
 * because the listener callbacks and setHeroSkin use the siblings, head slot and skin it caches.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.Attachment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.fabric.BehaviorFabric;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroAimSpriteBehavior;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroHandling;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroWeaponController;
import com.bradario.dungeon.dungeon.behaviors.pet.SimplePetBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.PopTextActor;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.tests.HeroSkin;
import com.bradario.dungeon.widgets.GameCharacterBar;

public class SimpleHeroBehavior extends Behavior implements MovingJumping.StateListener {
    /**
     * Crossfade time given by setUpMix to every animation pair it lists.
     */
    private static float MIX_TIME = .2f;

    /**
     * godColor tints the ragdoll actor while invulnerable, and endGod puts back normalColor.
     */
    private static Color normalColor = Color.WHITE, godColor = new Color(1f, .5f, .5f, .5f);
    private static Color poisonColor = Color.GREEN;

    /**
     * Played once on the level-up effect, and its completion removes the effect from the stage
     * through levelUpAnimationStateListener.
     */
    private static String
            LEVEL_UP_ANIMATION_KEY = "animtion0";

    /**
     * Used by setUpHat both as the slot name and as the name of the default head attachment.
     */
    private static String
            HEAD_KEY = "head";
    private static String
            IDLE_ANIM = "idle";
    private static String
            WALK_ANIM = "walk";
    private static String
            JUMPUP_ANIM = "jump_up";
    private static String
            JUMPDOWN_ANIM = "jump_down";
    private static String
            HEAD_BONE_KEY = "head";
    private static String
            DODGE_TEXT = "DODGE";

    /**
     * Length of the invulnerability after resurrect, counted in the same units as the frame delta
     * passed to godAfterResurrectTimer.
     */
    private static float
            GOD_TIME_OUT = 3;

    /**
     * Switched to DIE by startDie and back to PLAY by resurrect, and onUpdate sends each frame to
     * it.
     */
    private State state = State.PLAY;
    private HeroHandling heroHandling;

    /**
     * Each constant hands update to a method of the behavior. onDie has an empty body, so while
     * dead no per-frame work runs, including the bar updates and the god timer.
     */
    public enum State {
        // Play state. When player living.
        PLAY {
            @Override
            public void update(SimpleHeroBehavior hero, float delta) {
                hero.onPlay(delta);
            }
        },
        // When hero die;
        DIE {
            @Override
            public void update(SimpleHeroBehavior hero, float delta) {
                hero.onDie(delta);
            }
        };

        public abstract void update(SimpleHeroBehavior behavior, float delta);
    }

    private HeroWeaponController weaponController;
    public MovingJumping movingJumping;
    public RagdollBehavior ragdoll;
    public BodyBehavior bodyBehavior;
    public WeaponBehavior weaponBehavior;
    private HeroAimSpriteBehavior heroAimSpriteBehavior;
    private SimplePetBehavior petBehavior;

    /**
     * Both bars are added to the game stage in onAttach and placed above the body on each PLAY
     * frame, with the reload bar 25 units higher.
     */
    public GameCharacterBar healthBar = new GameCharacterBar(Colors.HP_BAR);
    public GameCharacterBar weaponReloadBar = new GameCharacterBar(Colors.RELOAD_BAR);

    /**
     * Both come from the singleton when the behavior is built, so it works with whatever Hero the
     * GameManager holds at that moment.
     */
    public GameManager gameMan = GameManager.getInstance();
    public Hero hero = GameManager.getInstance().getHero();
    /**
     * Cached by setUpHat. slotIndex is the head slot's position in the skeleton, which the skin
     * uses to look up attachments.
     */
    private Bone headBone;
    private Slot headSlot;
    private Attachment headAtt;
    private Skin skin;
    private int slotIndex;
    /**
     * Played only by damage for hits that are not dodged, not by rageDamage, and can be replaced
     * with setDamageSound.
     */
    private String damageSound = AssetPath.GETTING_DAMAGE;
    /**
     * Blocks both damage paths, whereas Engine.godMode blocks only damage.
     */
    private boolean isGod = false;
    private boolean needPushHeroToFront = true;


    /**
     * Registered in onStart. If the helmet's behavior string does not contain HeroSkin.NULL, that
     * string is applied as a skin name. The helmet id is then looked up as an attachment for the
     * head slot in the skin cached by setUpHat, and the current head stays if there is no match.
     */
    private Hero.Listener heroListener = new Hero.Listener() {
        @Override
        public void onHelmetSet(ThingModel model) {
            if (!model.getBehavior().contains(HeroSkin.NULL)) {
                setHeroSkin(model.getBehavior());
            }

            String id = model.getId();

            Attachment att = skin.getAttachment(slotIndex, id);
            if (att != null) {
                headSlot.setAttachment(att);
            }
        }

        @Override
        public void onHelmetRemove() {
            // Puts back the default skin, then the head attachment cached by setUpHat.
            setDefaultSkin();
            headSlot.setAttachment(headAtt);
        }

        @Override
        public void onPetSet(ThingModel pet) {
            petBehavior = GOFactory.createPet(pet);
        }

        @Override
        public void onPetRemove() {
            // Expects a pet to have been set. It removes the pet's game object from the scene and
            // drops the reference.
            petBehavior.go.remove();
            petBehavior = null;
        }

        @Override
        public void onWeaponSet(ThingModel gun) {
            // Removes the current weapon first, so the object holds only the WeaponBehavior
            // created here.
            onWeaponRemove();
            weaponBehavior = go.addBehavior(BehaviorFabric.newWeapon(gun));
        }

        @Override
        public void onWeaponRemove() {
            go.removeBehavior(weaponBehavior);
            weaponBehavior = null;
        }

        @Override
        public void onLevelUp(HeroLevel level) {
            // The effect is added to the stage again on each level-up, and its completion listener
            // takes it off.
            Engine.instance.gameStage.addActor(levelUpActor);
            levelUpActor.playAnimation(LEVEL_UP_ANIMATION_KEY, false);
            SoundManager.ins().playSound(AssetPath.LEVELUP);
        }
    };
    private SpineSkeletonActor levelUpActor = SpineSkeletonActor.create(AssetPath.FX + "lvl_up");
    AnimationState.AnimationStateListener levelUpAnimationStateListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            levelUpActor.remove();
        }
    };

    /**
     * Calls endGod when it finishes, but onPlay advances it only while isGod is set.
     */
    private DarkTimer godAfterResurrectTimer = new DarkTimer(GOD_TIME_OUT, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            endGod();
        }
    });


    @Override
    public void onStart() {
        // These siblings must exist on go, because the methods below use them without null checks.
        movingJumping = go.getBehavior(MovingJumping.class);
        movingJumping.setListener(this);
        ragdoll = go.getBehavior(RagdollBehavior.class);
        bodyBehavior = go.getBehavior(BodyBehavior.class);
        heroHandling = go.getBehavior(HeroHandling.class);
        weaponController = go.getBehavior(HeroWeaponController.class);
        heroAimSpriteBehavior = go.getBehavior(HeroAimSpriteBehavior.class);


        // Starts the hero at full hp and mp before any damage can arrive.
        hero.resetHpMp();

        // Mixes and the hat both read the ragdoll actor found above. The model listener is added
        // last, so its callbacks find the head slot and skin already set up.
        setUpMix();
        setUpHat();

        hero.addListener(heroListener);

    }

    @Override
    public void onAttach() {

        // Parks the bars off screen until the first PLAY frame places them. The reload value is
        // only an early value that updateReloadBar overwrites.
        healthBar.setPosition(-1000, -1000);
        weaponReloadBar.setPosition(-1000, -1000);
        weaponReloadBar.setValue(5, 10);
        Engine.instance.gameStage.addActor(healthBar);
        Engine.instance.gameStage.addActor(weaponReloadBar);

        levelUpActor.setTouchable(Touchable.disabled);
        // Clears the tracks so the effect stays idle until a level-up plays it.
        levelUpActor.getAnimationState().clearTracks();
        levelUpActor.getAnimationState().addListener(levelUpAnimationStateListener);
    }

    private boolean hasWeaponBeh() {
        return weaponBehavior != null;
    }


    private void setUpMix() {

        // Crossfades between the four movement animations. Pairs not listed here, such as jump_up
        // to walk, keep the data's default mix. setHeroSkin calls this again after each skin
        // change.
        AnimationStateData asd = ragdoll.getActor().getAnimationState().getData();

        asd.setMix(JUMPUP_ANIM, JUMPDOWN_ANIM, MIX_TIME);
        asd.setMix(JUMPDOWN_ANIM, JUMPUP_ANIM, MIX_TIME);

        asd.setMix(JUMPDOWN_ANIM, WALK_ANIM, MIX_TIME);
        asd.setMix(JUMPDOWN_ANIM, IDLE_ANIM, MIX_TIME);


        asd.setMix(WALK_ANIM, JUMPUP_ANIM, MIX_TIME);
        asd.setMix(WALK_ANIM, IDLE_ANIM, MIX_TIME);
        asd.setMix(IDLE_ANIM, WALK_ANIM, MIX_TIME);
        asd.setMix(IDLE_ANIM, JUMPUP_ANIM, MIX_TIME);
    }

    @Override
    public void onChangeState(MovingJumping.State state) {
        // IDLE takes priority and ends the method. Otherwise facing is set first, left giving
        // flipX false and right giving true.
        if (state.has(MovingJumping.State.IDLE)) {
            ragdoll.playAnimation(IDLE_ANIM, true);
            return;
        }

        if (state.has(MovingJumping.State.MOVE_LEFT))
            ragdoll.setFlipX(false);
        else if (state.has(MovingJumping.State.MOVE_RIGHT))
            ragdoll.setFlipX(true);


        // Walk plays only when only() reports a single move direction. A move combined with a jump
        // skips it, and the jump animation below plays instead.
        if (state.only(MovingJumping.State.MOVE_LEFT)) {
            ragdoll.playAnimation(WALK_ANIM, true);
        } else if (state.only(MovingJumping.State.MOVE_RIGHT)) {
            ragdoll.playAnimation(WALK_ANIM, true);
        }

        if (state.has(MovingJumping.State.JUMP_UP)) ragdoll.playAnimation(JUMPUP_ANIM, true);
        else if (state.has(MovingJumping.State.JUMP_DOWN)) ragdoll.playAnimation(JUMPDOWN_ANIM, true);
    }


    public boolean isFlipX() {
        return ragdoll.getFlipX();
    }

    @Override
    public void onUpdate(float delta) {
        state.update(this, delta);
    }

    private void startDie() {
        state = State.DIE;
        setActiveForDieOrResurrect(false);
    }


    private void tryVibrate() {
        try {
            // Passes the vibro setting as the duration. Any exception is ignored, so a device
            // without vibration cannot break damage handling.
            Gdx.input.vibrate(gameMan.getVibroState());
        } catch (Exception ignored) {
        }
    }

    private void onDie(float delta) {

    }

    public void onPlay(float delta) {
        // The level-up effect is brought to front after the hero, so it draws over the ragdoll.
        // The reload bar is skipped without a weapon because it reads weaponBehavior's fields.
        pushHeroToFront();

        updateLevelUpActor();

        updateHealthBar();
        if (hasWeaponBeh()) updateReloadBar();

        if (isGod) godAfterResurrectTimer.update(delta);
    }

    private void updateHealthBar() {
        // Centered on the body's world x, with its bottom one object height above the body's world
        // y.
        healthBar.setPosition(bodyBehavior.getWorldX(), bodyBehavior.getWorldY() + go.getHeight(), Align.bottom);
        healthBar.setValue(hero.getCurrentHp(), hero.getMaxHp());
    }

    private void updateLevelUpActor() {
        // y is set only on the ground, 20 units below go's bottom edge, so with position y 50 and
        // size y 40 the bottom lands at 10. The next line follows x and keeps the last y, so in
        // the air the effect stays at ground height.
        if (movingJumping.onGround) {
            levelUpActor.setPosition(go.position.x, go.position.y - go.size.y / 2 - 20, Align.bottom);
        }
        levelUpActor.setPosition(go.position.x, levelUpActor.getY(Align.bottom), Align.bottom);
        levelUpActor.toFront();
    }

    private void updateReloadBar() {
        weaponReloadBar.setPosition(bodyBehavior.getWorldX(), bodyBehavior.getWorldY() + go.getHeight() + 25, Align.bottom);

        // state 2 is the weapon's reloading state
        boolean on = weaponBehavior.state == 2;
        DarkTimer reloadTimer = weaponBehavior.reloadDelayTimer;

        weaponReloadBar.setVisible(on);
        // Fill is the max minus the timer value, so a max of 2 and a timer value of 0.5 show 1.5
        // of 2.
        float maxX = reloadTimer.getMaxTimerValue();
        float currentX = maxX - reloadTimer.getTimerValue();
        weaponReloadBar.setValue(currentX, maxX);
    }

    private void makeDamage(Damage damage) {
        // Takes the damage off hp. When the model then reports death, the state switches to DIE.
        hero.changeHp(-damage.getValue());
        if (hero.isDie()) {
            startDie();
        }
    }

    public void damage(Damage damage) {
        // Ignored while dead, invulnerable or in global god mode. A successful dodge leaves hp
        // unchanged and shows white DODGE text. Otherwise defense reduces the damage, which then
        // drives the hp loss, the popup text and its color.
        if (isDie() || isGod || Engine.godMode) return;


        CharSequence tmpText = DODGE_TEXT;
        Color tmpColor = Color.WHITE;
        if (!hero.canDodge()) {
            damage = hero.reduceDamageWithDefense(damage);
            makeDamage(damage);

            tmpText = damage.getValueCharSequence();
            tmpColor = damage.getColor();

            SoundManager.ins().playSound(damageSound);
            tryVibrate();

        }
        PopTextActor.create(tmpText, tmpColor, go.position.x, go.position.y + go.size.y);
    }

    public void rageDamage(Damage damage) {
        // Unlike damage, this skips Engine.godMode, dodge, defense, sound and vibration, but still
        // respects death and invulnerability.
        if (isDie() || isGod) return;

        makeDamage(damage);
        CharSequence tmpText = damage.getValueCharSequence();
        Color tmpColor = damage.getColor();
        PopTextActor.create(tmpText, tmpColor, go.position.x, go.position.y + go.size.y);
    }

    private void setActiveForDieOrResurrect(boolean b) {
        // false breaks the ragdoll and turns the controls off for dying, and true reverses this.
        // After turning the controller back on, updateHandlingLogic refreshes it.
        ragdoll.setBreak(!b);
        healthBar.setVisible(b);
        heroHandling.setActive(b);
        movingJumping.setActive(b);

        if (weaponBehavior != null) weaponBehavior.setActive(b);
        weaponController.setActive(b);
        if (b) weaponController.updateHandlingLogic();

        heroAimSpriteBehavior.setActive(b);
    }

    public void resurrect() {
        // hp is reset before the state change, so isDie is false again by the time PLAY resumes.
        // startGod then starts the invulnerability that onPlay's timer will end.
        hero.resetHpMp();
        state = State.PLAY;
        startGod();
        setActiveForDieOrResurrect(true);
    }

    private void setUpHat() {
        SpineSkeletonActor actor = ragdoll.getActor();

        Skeleton skeleton = actor.getSkeleton();

        skin = actor.getSkin();

        headBone = skeleton.findBone(HEAD_BONE_KEY);

        headSlot = skeleton.findSlot(HEAD_KEY);
        // indexOf with identity true finds this exact slot object, and the default head attachment
        // is kept so onHelmetRemove can put it back.
        slotIndex = skeleton.getSlots().indexOf(headSlot, true);

        headAtt = skin.getAttachment(slotIndex, HEAD_KEY);
        headSlot.setAttachment(headAtt);

    }

    public boolean isDie() {
        return hero.isDie();
    }

    public void setDamageSound(String damageSound) {
        this.damageSound = damageSound;
    }

    public void setDefaultSkin() {
        setHeroSkin(HeroSkin.HERO);
    }

    public void setHeroSkin(String skinName) {
        // After the skin swap, the mixes and the animation for the current movement state are set
        // again, and any weapon is re-added with addGunToHero.
        ragdoll.setSkin(skinName);
        hero.setSkin(skinName);

        setUpMix();
        onChangeState(movingJumping.getState());

        if (weaponBehavior != null) weaponBehavior.addGunToHero();
    }

    public void updateHeadRotation() {

        // The sign comes from the head's current rotation: positive gives 1, zero or negative
        // gives -1. With a gun rotation of 30, no flip and a head at 10, the result is 360 - 30 =
        // 330. A flipped gun with the head at -5 gives (30 + 180) * -1 = -210. A weapon must be
        // set.
        float target = 1;

        if (headBone.getRotation() > 0) {
            target = 1;
        } else {
            target = -1;
        }

        float r = weaponBehavior.getGunRotation();
        if (weaponBehavior.getGunFlipX()) {
            r += 180;
            r *= target;
        } else {
            r = 360 - r;
            r *= target;
        }

        headBone.setRotation(r);
    }

    public void updateHeadFlip() {
        boolean GFlipX = weaponBehavior.getGunFlipX();
        boolean HFlipX = ragdoll.getFlipX();

        // The head's x scale is -1 when the gun and hero flip flags match, and 1 when they differ.
        if (HFlipX) { // Hero
            headBone.setScaleX(GFlipX ? -1 : 1);
        } else {
            headBone.setScaleX(!GFlipX ? -1 : 1);
        }

    }

    /**
     * Picks the facing from the gun angle: 0 to 80 or 280 to 360 degrees sets flip true, 100 to
     * 260 sets it false. Angles in the gaps (80 to 100, 260 to 280) keep the current
     * flip, so aiming near straight up or down does not make the hero flicker.
     */
    public void updateHeroFlipFromWeapon() {
        // Angles outside 0 to 360, such as negative values, match neither test and also keep the
        // current flip.
        float r = weaponBehavior.getGunRotation();
        boolean aimsRight = (r < 80 && r >= 0) || ((r > 280) && r < 360);
        boolean aimsLeft = (r > 100 && r < 260);
        if (aimsLeft) ragdoll.setFlipX(false);
        if (aimsRight) ragdoll.setFlipX(true);
    }

    public void startGod() {
        isGod = true;
        ragdoll.getActor().setColor(godColor);
    }

    public void endGod() {
        isGod = false;
        setNormalColor();
    }

    public boolean getLookSide() {
        // With a weapon this returns the gun flip, otherwise the opposite of the ragdoll flip, so
        // a hero walking right with no gun returns false.
        return weaponBehavior != null ? weaponBehavior.getGunFlipX() : !ragdoll.getFlipX();
    }

    public void setNeedPushHeroToFront(boolean needPushHeroToFront) {
        this.needPushHeroToFront = needPushHeroToFront;
    }

    public boolean isNeedPushHeroToFront() {
        return needPushHeroToFront;
    }

    public void pushHeroToFront() {
        // Runs on every PLAY frame unless setNeedPushHeroToFront turned it off.
        if (needPushHeroToFront) {
            ragdoll.getActor().toFront();
        }
    }

    public void setHealthBarVisible(boolean value) {
        healthBar.setVisible(value);
    }

    public boolean isGod() {
        return isGod;
    }

    public void setNormalColor() {
        ragdoll.getActor().setColor(normalColor);
    }

    /**
     * Stays until setNormalColor or startGod sets another color.
     */
    public void setPoisionColor() {
        ragdoll.getActor().setColor(poisonColor);
    }
}
