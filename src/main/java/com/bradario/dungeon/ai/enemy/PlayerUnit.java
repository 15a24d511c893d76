/*
 * Controls the player entity. It keeps the health bar, summon reload bar and level-up effect
 * placed on the stage, and applies incoming damage with dodge and defense. It also swaps the head
 * attachment, pet and weapon summon when the Hero's equipment changes. init collects sibling
 * components, caches the head bone and slot and then subscribes to the Hero; attach puts the bars
 * on the stage, and detach undoes both. Each tick goes to the State value: PLAY refreshes bars and
 * the flash timer, and DIE does nothing until respawn sets PLAY again.
 */
package com.bradario.dungeon.ai.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.ai.enemy.AnimationComponent.AnimationFlag;
import com.bradario.dungeon.ai.enemy.AnimationComponent.AnimationListener;
import com.bradario.dungeon.weapon.behavior.EnemyBase;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.control.AimCursorComponent;
import com.bradario.dungeon.control.AimWeaponComponent;
import com.bradario.dungeon.control.ControlSwitcher;
import com.bradario.dungeon.behavior.factory.BehaviorFactory;
import com.bradario.dungeon.ai.enemy.pet.Pet;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.hero2.HeroSkins;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.FloatingText;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.widget.ProgressBar;

public class PlayerUnit extends Component implements AnimationListener {

    private static String IDLE_ANIM = "idle";
    private static String WALK_ANIM = "walk";
    private static String JUMP_UP_ANIM = "jump_up";
    private static String JUMP_DOWN_ANIM = "jump_down";
    private static String DODGE_TEXT = "DODGE";
    private static String HEAD_BONE = "head";
    private static String LEVEL_UP_ANIM = "animtion0";

    private static float JUMP_MIX_TIME = 0.2f;
    private static String HEAD_SLOT = "head";
    private static float HIT_FLASH_TIME = 3.0f;
    private static Color NORMAL_COLOR = Color.WHITE;
    private static Color DAMAGE_COLOR = new Color(1f, 0.5f, 0.5f, 0.5f);
    private static Color REGEN_COLOR = Color.GREEN;
    /**
     * Default head attachment found by setupSpine; onHelmetUnequipped puts it back.
     */
    private com.esotericsoftware.spine.attachments.Attachment headSlotRef;

    public AnimationComponent animComponent;
    public Level transform;
    public Detector skeleton;
    private AimWeaponComponent spriteComponent;
    private com.esotericsoftware.spine.Bone headBone;
    private AimCursorComponent shadow;
    private Pet effect;
    private ControlSwitcher renderer;
    private com.esotericsoftware.spine.Skin skeletonData;
    private com.esotericsoftware.spine.Slot headSlot;
    private int slotIndex;
    private boolean bringToFront = true;
    /**
     * die sets DIE and respawn sets PLAY; tick dispatches on it.
     */
    private State state = State.PLAY;
    public ProgressBar healthBar = new ProgressBar(Palette.red);
    /**
     * Shows the summon's reload progress and is visible only while the summon is in state 2.
     */
    public ProgressBar summonBar = new ProgressBar(Palette.sandBeige);
    public GameData game = GameData.getInstance();
    /**
     * Both fields read the GameData singleton once, at construction.
     */
    public Hero character = GameData.getInstance().getInventory();
    private String hitSound = AssetPaths.gettingDamageSound;
    /**
     * Registered at the end of init and removed in detach.
     */
    private Hero.HeroListener characterListener = new Hero.HeroListener() {
        @Override
        public void onHelmetUnequipped() {
            // The default skin loads first, and then the cached attachment is put back on the head
            // slot.
            resetSkin();
            headSlot.g(headSlotRef);
        }

        @Override
        public void onHelmetEquipped(WeaponModel item) {
            String headSpritePath = item.getSpritePath();
            // A helmet whose sprite path contains HeroSkins.NONE keeps the current skin; the head
            // attachment changes only if the skin data has one for this slot index and part name.
            if (!headSpritePath.contains(HeroSkins.NONE)) {
                loadCharacter(headSpritePath);
            }
            String parName = item.getPartName();
            com.esotericsoftware.spine.attachments.Attachment currentSlotAttachment = skeletonData.b(slotIndex,
                    parName);
            if (currentSlotAttachment != null) {
                headSlot.g(currentSlotAttachment);
            }
        }

        @Override
        public void onLevelChanged(HeroLevel level) {
            Config.screen.stage.addActor(levelUpText);
            levelUpText.playAnim(LEVEL_UP_ANIM, false);
            SoundManager.getInstance().playSound(AssetPaths.levelUpSound);
        }

        @Override
        public void onPetUnequipped() {
            // Removes the pet's whole entity, not just the reference.
            effect.entity.remove();
            effect = null;
        }

        @Override
        public void onPetEquipped(WeaponModel item) {
            effect = DungeonBuilder.createPetEnemy(item);
        }

        @Override
        public void onWeaponUnequipped() {
            entity.removeComponent(summon);
            summon = null;
        }

        @Override
        public void onWeaponEquipped(WeaponModel item) {
            // The previous summon component is removed first, so equipping through this listener
            // leaves at most one summon on the entity.
            onWeaponUnequipped();
            summon = BehaviorFactory.createWeaponBehavior(item);
            entity.addComponent(summon);
        }
    };
    public EnemyBase summon;
    /**
     * Per-state tick behaviour; DIE's updateDying is empty, so bars and the flash timer stop
     * updating while dead.
     */
    public enum State {
        PLAY {
            @Override
            public void update(PlayerUnit u, float delta) {
                u.update(delta);
            }
        },
        DIE {
            @Override
            public void update(PlayerUnit u, float delta) {
                u.updateDying(delta);
            }
        };

        public abstract void update(PlayerUnit u, float delta);
    }

    private AnimatedActor levelUpText = AnimatedActor.create(AssetPaths.fxDir + "lvl_up");
    /**
     * Removes the level-up effect from the stage when its d callback fires; onLevelChanged adds it
     * again each time.
     */
    com.esotericsoftware.spine.AnimationState.AnimationStateAdapter levelUpListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry trackEntry) {
            levelUpText.remove();
        }
    };

    private boolean hasSummon(){
        return summon !=null;
    }
    /**
     * Lowers current hp by the damage value and switches to DIE once the Hero reports dead.
     */
    private void applyHit(DamageLevel value) {
        character.addHp(-value.getValue());
        if (character.isDead()) {
            die();
        }
    }

    private void die() {
        state = State.DIE;
        setActive(false);
    }

    /**
     * Switches the shadow, animation, aim, renderer and summon components together; the Detector
     * gets the inverse, so it is passed true on death and false on respawn. Re-enabling also
     * refreshes the aim controller.
     */
    private void setActive(boolean b) {
        skeleton.setActive(!b);
        healthBar.setVisible(b);
        shadow.setEnabled(b);
        animComponent.setEnabled(b);
        if(hasSummon()){
            summon.setEnabled(b);
        }
        spriteComponent.setEnabled(b);
        if(b) spriteComponent.refreshController();
        renderer.setEnabled(b);
    }

    /**
     * Uses GameData's deck capacity as the vibration length in milliseconds; any exception is
     * swallowed, so hit handling carries on.
     */
    private void vibrate() {
        try {
            Gdx.input.vibrate(game.getDeckCapacity());
        } catch (Exception e) {
        }
    }

    /**
     * Requires a summon. Passes -1 or 1 to the head bone's v based on the summon's facing, with
     * the sign reversed when airborne.
     */
    public void updateFlip() {
        boolean isFacingRight = summon.isFacingRight();
        boolean isOnFlor = skeleton.isGrounded();

        if(isOnFlor) headBone.v( isFacingRight ? -1 : 1);
        else headBone.v( !isFacingRight ? -1 : 1);
    }

    private void updateHealthBar() {
        healthBar.setPosition(transform.getX(), transform.getY()+entity.getHeight(), Align.bottom);
        healthBar.setProgress(character.getCurrentHp(), character.getMaxHp());
    }

    /**
     * While the animation component reports playing, the effect's bottom sits 20 units below
     * position.y minus half the height; otherwise only x follows and y stays where it was.
     */
    private void updateLevelUpText() {
        if(animComponent.playing) {
            levelUpText.setPosition(entity.position.x, entity.position.y - entity.size.y/2f - 20, Align.bottom);
        }
        levelUpText.setPosition(entity.position.x, levelUpText.getY(Align.bottom), Align.bottom);
        levelUpText.toFront();
    }

    private void updateSummonBar() {
        summonBar.setPosition(transform.getX(), transform.getY()+entity.getHeight() + 25, Align.bottom);
        boolean isReloading = summon.summonState == 2;
        Countdown timer = summon.summonTimer;
        summonBar.setVisible(isReloading);
        float maxValue = timer.getDuration();
        // Elapsed time over duration; for example, a duration of 5 with 2 remaining shows 3 of 5.
        float currentValue = maxValue -  timer.getRemaining();
        summonBar.setProgress(currentValue, maxValue);
    }

    /**
     * Caches the skeleton data, head bone, head slot, its index in the slot list and the default
     * head attachment, then applies that attachment.
     */
    private void setupSpine() {
        AnimatedActor a = skeleton.getView();
        com.esotericsoftware.spine.Skeleton skel = a.getSkeleton();
        skeletonData = a.getSkeletonData();
        headBone = skel.a(HEAD_BONE);
        headSlot = skel.b(HEAD_SLOT);
        slotIndex = skel.k().indexOf(headSlot, true);
        headSlotRef = skeletonData.b(slotIndex, HEAD_SLOT);
        headSlot.g(headSlotRef);
    }

    /**
     * Hands c each listed pair among idle, walk, jump_up and jump_down, with JUMP_MIX_TIME; pairs
     * not listed, such as walk to jump_down, are not set here. Runs again on every skin load.
     */
    private void setupTransitions() {
        com.esotericsoftware.spine.AnimationStateData stateData = skeleton.getView().getAnimationState().n();
        stateData.c(JUMP_UP_ANIM, JUMP_DOWN_ANIM, JUMP_MIX_TIME);
        stateData.c(JUMP_DOWN_ANIM, JUMP_UP_ANIM, JUMP_MIX_TIME);
        stateData.c(JUMP_DOWN_ANIM, WALK_ANIM, JUMP_MIX_TIME);
        stateData.c(JUMP_DOWN_ANIM, IDLE_ANIM, JUMP_MIX_TIME);
        stateData.c(WALK_ANIM, JUMP_UP_ANIM, JUMP_MIX_TIME);
        stateData.c(WALK_ANIM, IDLE_ANIM, JUMP_MIX_TIME);
        stateData.c(IDLE_ANIM, WALK_ANIM, JUMP_MIX_TIME);
        stateData.c(IDLE_ANIM, JUMP_UP_ANIM, JUMP_MIX_TIME);

    }

    /**
     * Skipped while dead, while flashing, or with Config.invincible set. A successful dodge shows
     * DODGE in white and costs nothing; otherwise defense is applied to the value before hp drops,
     * with a sound and vibration.
     */
    public void takeHit(DamageLevel value) {
        if (isDying() || flashing || Config.invincible) return;

        CharSequence applyLevel = DODGE_TEXT;
        Color applyColor = Color.WHITE;
        if (!character.rollDodge()) {
            character.applyDefense(value);
            applyHit(value);
            applyLevel = value.getText();
            applyColor = value.getColor();
            SoundManager.getInstance().playSound(hitSound);
            vibrate();
        }
        Vector2 pos = entity.position;
        // Text appears at the top of the entity for both a dodge and a hit.
        FloatingText.obtain(applyLevel, applyColor, pos.x, pos.y + entity.size.y);
    }
    private void updateDying(float delta)
    {
    }
    /**
     * Set only by flash, which respawn calls. While true, takeHit and showDamage ignore damage
     * until hitTimer, built with HIT_FLASH_TIME, calls clearFlash.
     */
    private boolean flashing = false;
    private Countdown hitTimer = new Countdown(HIT_FLASH_TIME, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            clearFlash();
        }
    });

    public void clearFlash() {
        flashing = false;
        restoreColor();
    }

    /**
     * With a summon this returns whether it faces right; without one, whether the player is
     * airborne.
     */
    public boolean canControl(){
        return hasSummon() ? summon.isFacingRight() : !skeleton.isGrounded();
    }

    public boolean isDying() {
        return character.isDead();
    }
    public boolean isGrounded(){
        return skeleton.isGrounded();
    }

    public boolean isFlashing() {
        return flashing;
    }

    public void update(float delta) {
        updateDepth();
        updateLevelUpText();
        updateHealthBar();
        if(hasSummon()) updateSummonBar();
        // hitTimer advances only during a flash.
        if(flashing)hitTimer.tick(delta);
    }
    public void updateDepth() {
        if(bringToFront) skeleton.getView().toFront();
    }

    /**
     * Unlike takeHit, there is no dodge roll, defense, sound, vibration or Config.invincible
     * check; only death and flashing block it.
     */
    public void showDamage(DamageLevel damage) {
        if (!isDying()) {
            if (flashing)  return;
            applyHit(damage);
            CharSequence applyLevel = damage.getText();
            Color applyColor = damage.getColor();

            Vector2 pos = entity.position;
            FloatingText.obtain(applyLevel, applyColor, pos.x, pos.y +entity.size.y);
        }
    }


    /**
     * Restores hp, returns to PLAY and starts the flash, which blocks damage until hitTimer
     * completes, then re-enables the components.
     */
    public void respawn() {
        character.resetVitals();
        state = State.PLAY;
        flash();
        setActive(true);
    }

    public void setHitSound(String fileName) {
        hitSound = fileName;
    }

    public void resetSkin() {
        loadCharacter(HeroSkins.HERO_DEFAULT);
    }

    public void setBarVisible(boolean b) {
        healthBar.setVisible(b);
    }

    /**
     * Sets the skin on both the Detector and the Hero and registers the transitions again. It then
     * replays the animation chosen by the pending movement flags and lets any summon refresh.
     */
    public void loadCharacter(String skinName) {
        skeleton.setSkin(skinName);
        character.setSkin(skinName);
        setupTransitions();
        onAnimFlag(animComponent.consumeFlags());
        if(hasSummon()){
            summon.refresh();
        }
    }


    public void restoreColor() {
        skeleton.getView().setColor(NORMAL_COLOR);
    }
    public void flash() {
        flashing =true;
        skeleton.getView().setColor(DAMAGE_COLOR);
    }
    /**
     * Requires a summon. k is the sign of the head bone's k(); for example, an angle of 30 with k
     * 1 gives 210 facing right and 330 facing left.
     */
    public void updateHeadRotation() {
        float k = headBone.k() > 0 ? 1 : -1;
        float additionalRotation = summon.getAngle();

        float rotation = summon.isFacingRight() ? k*(additionalRotation + 180) : k* (360 - additionalRotation);
        headBone.s(rotation);
    }
    /**
     * Requires a summon. Angles outside [0, 360), such as -10, match neither range and leave
     * facing unchanged.
     */
    public void updateFacing() {
        float summonRotation = summon.getAngle();
        // Right is [0,80) or (280,360). Left is (100,260). Angles in 80–100 and 260–280
        // keep the current facing, so aiming near vertical does not flip the body.
        boolean isRight = summonRotation < 80 && summonRotation >= 0 || summonRotation > 280  && summonRotation < 360;
        boolean isLeft = summonRotation > 100 && summonRotation < 260;
        if(isLeft) skeleton.setFacing(false);
        if(isRight) skeleton.setFacing(true);
    }
    /**
     * Idle wins and skips facing, and left beats right for facing. Walk plays only when the flag
     * equals exactly left or right, so added jump bits skip it. jump_up beats jump_down.
     */
    @Override
    public void onAnimFlag(AnimationFlag flag) {
        if (flag.overlaps(AnimationFlag.IDLE_FLAG)) {
            skeleton.playAnim(IDLE_ANIM, true);
            return;
        }
        if (flag.overlaps(AnimationFlag.LEFT_FLAG))
            skeleton.setFacing(false);
        else if (flag.overlaps(AnimationFlag.RIGHT_FLAG))
            skeleton.setFacing(true);
        if(flag.sameBits(AnimationComponent.AnimationFlag.LEFT_FLAG)){
            skeleton.playAnim(WALK_ANIM, true);
        }else if(flag.sameBits(AnimationComponent.AnimationFlag.RIGHT_FLAG)){
            skeleton.playAnim(WALK_ANIM, true);
        }
        if (flag.overlaps(AnimationFlag.JUMP_UP_FLAG))
            skeleton.playAnim(JUMP_UP_ANIM, true);
        else if (flag.overlaps(AnimationFlag.JUMP_DOWN_FLAG))
            skeleton.playAnim(JUMP_DOWN_ANIM, true);
    }

    /**
     * The bars added here are removed in detach; the summon bar starts at half until
     * updateSummonBar runs.
     */
    @Override
    public void attach() {
        healthBar.setPosition(-1000, -1000); // update position after attaching
        summonBar.setPosition(-1000, -1000); // update position after attaching
        summonBar.setProgress(5,10);
        Config.screen.stage.addActor(healthBar);
        Config.screen.stage.addActor(summonBar);
        levelUpText.setTouchable(Touchable.disabled);
        levelUpText.getAnimationState().h();
        levelUpText.getAnimationState().a(levelUpListener);
    }

    /**
     * Mirrors attach and also drops the Hero listener added in init.
     */
    @Override
    public void detach() {
        character.removeListener(characterListener);
        healthBar.remove();
        summonBar.remove();
        levelUpText.getAnimationState().q(levelUpListener);
    }

    /**
     * Components are fetched before setupTransitions and setupSpine use the Detector, and the Hero
     * listener is added last because its callbacks use the cached head slot.
     */
    @Override
    public void init() {
        animComponent = entity.getComponent(AnimationComponent.class);
        animComponent.setListener(this);
        skeleton = entity.getComponent(Detector.class);
        transform = entity.getComponent(Level.class);
        shadow = entity.getComponent(AimCursorComponent.class);
        spriteComponent = entity.getComponent(AimWeaponComponent.class);
        renderer = entity.getComponent(ControlSwitcher.class);
        character.resetVitals();
        setupTransitions();
        setupSpine();
        character.addListener(characterListener);
    }

    @Override
    public void tick(float delta) {
        state.update(this, delta);

    }
}
