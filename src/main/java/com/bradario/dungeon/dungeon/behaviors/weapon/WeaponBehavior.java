/*
 * Firearm mechanics for the hero's game object. onAttach restores the saved ammo count, builds the
 * gun's Spine actor from the model's skeleton param and reads tuning params. It also speeds the
 * shoot and reload animations to fit the hero's delays and hangs the gun skeleton in the ragdoll's
 * gun_anchor slot, with the skin's hands. tryShoot moves SHOOT_READY to SHOOT_DELAY and starts a
 * short lag after which shoot() spends a round; the delay timer returns to SHOOT_READY, and the
 * end of the shoot animation either goes to idle or starts a RELOAD that refills the magazine. The
 * ammo count is written back to the model on pause, finish and detach.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.SkeletonAttachment;

import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroAimSpriteBehavior;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.tests.HeroSkin;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Все, что касается механики огнестрельного оружия
 */
public class WeaponBehavior extends Behavior {

    private static String L_HAND_KEY = "l_hand";
    private static String R_HAND_KEY = "r_hand";
    protected AnimationState animationState;
    public static String MELEE = "MELEE";
    public static String RANGE = "RANGE";
    /**
     * Firing states: SHOOT_READY accepts tryShoot, SHOOT_DELAY ticks shootDelayTimer and RELOAD
     * ticks reloadDelayTimer, because onUpdate advances only the timer of the current state.
     */
    public static final int SHOOT_READY = 0, SHOOT_DELAY = 1, RELOAD = 2;

    public String weaponType = RANGE;
    protected boolean loopIdle = false;
    protected boolean needPlaySound = true;
    /**
     * Scratch vector returned by both getHandPosition and getShootDir, so a caller must copy one
     * result before calling the other.
     */
    protected Vector2 tmp = new Vector2();
    private static final float ACCURACY_ANGLE = 2;
    /**
     * Оружие ГГ
     */
    public SpineSkeletonActor gun;
    protected Slot gunAnchorSlot;
    Bone weaponAnchorBone;

    public Bone shoot_anchor;
    public HeroAimSpriteBehavior heroAimSpriteBehavior;
    public ThingModel thingModel;
    private Listener listener;

    int ammo = 0;
    private Vector2 shootPos = new Vector2();
    RagdollBehavior ragdoll;
    /**
     * Only its angle matters: getShootDir normalizes it, and setShootAngle and accuracyAnimation
     * only turn it. It starts at 45 degrees.
     */
    protected Vector2 shootDir = new Vector2(1, 1);
    public int state = SHOOT_READY;

    private float shootScale = 1f, reloadScale = 1f;


    protected DarkTimer shootDelayTimer = new DarkTimer(0, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            state = SHOOT_READY;
        }

    });


    /**
     * Ends a reload: fills the magazine, notifies the listener, and returns to idle and to
     * SHOOT_READY.
     */
    public DarkTimer reloadDelayTimer = new DarkTimer(0, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            reload();
            setIdleAnimation();
            state = SHOOT_READY;
        }

    });

    AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {

        @Override
        public void event(AnimationState.TrackEntry entry, Event event) {
            onAnimationEvent(event);
        }

        @Override
        public void complete(AnimationState.TrackEntry entry) {
            onAnimationComplete(entry);
        }

    };
    protected Hero hero = GameManager.getInstance().getHero();
    public float cameraShakeIntensity = 10;
    public float cameraShakeDuration = 2;
    public float pushForceScaleFactor = 1;
    private static final float DEFAULT_PUSH_FORCE_SCALE_FACTOR = 1;
    protected String shotSoundPath = AssetPath.MAGNUM_SHOOT;
    protected boolean shootLagOn = false;

    /**
     * The lag between tryShoot and the actual shot. While it runs, shootLagOn makes canShoot
     * false; its finish clears the flag and calls shoot().
     */
    private DarkTimer shootLag = new DarkTimer(0.05f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            shootLagOn = false;
            shoot();
        }
    });


    public WeaponBehavior(ThingModel model) {
        thingModel = model;
    }

    /**
     * heroAimSpriteBehavior is only looked up under auto-aim, so getAimPosition needs auto-aim to
     * be on.
     */
    private void GetAimBehavior() {
        if (isAutoAim()) {
            heroAimSpriteBehavior = go.getBehavior(HeroAimSpriteBehavior.class);
        }
    }

    private void accuracyAnimation() {


        if (!hero.canAccuracyShot()) {
            // Without accurate shots the direction gets a random turn of up to 2 degrees either
            // way, e.g. 45 becomes anything from 43 to 47, and the turn stays in shootDir until
            // setShootAngle sets it again.
            float dif = MathUtils.random(-ACCURACY_ANGLE, ACCURACY_ANGLE);
            shootDir.setAngle(shootDir.angle() + dif);
        }
    }

    /**
     * Time scale is the animation duration divided by the hero's delay, so the animation ends with
     * its timer: a 0.6 s shoot animation with a 0.3 s shot delay plays at scale 2. It also caches
     * animationState, which setIdleAnimation and setReloadState need, so it runs before them.
     */
    private void checkAnimationTime() {
        animationState = gun.getAnimationState();

        if (gun.getAnimation(thingModel.getShootAnimationKey()) != null) {
            shootScale = gun.getAnimation(thingModel.getShootAnimationKey()).getDuration() / hero.getShotDelay();
        }

        if (gun.getAnimation(thingModel.getReloadAnimationKey()) != null) {
            reloadScale = gun.getAnimation(thingModel.getReloadAnimationKey()).getDuration() / hero.getReloadDelay();
        }
    }

    /**
     * Builds an attachment named after the slot that shows the hands region for the hero's skin,
     * at the region's pixel size and unit scale.
     */
    private RegionAttachment createRegionAttachment(Slot slot) {
        String name = HeroSkin.getHandsName(hero.getSkin());
        RegionAttachment a = new RegionAttachment(slot.getData().getName());
        a.setRegion(Assets.getRegion(name));

        a.setScaleX(1);
        a.setScaleY(1);
        a.setHeight(a.getRegion().getRegionHeight());
        a.setWidth(a.getRegion().getRegionWidth());
        // Recomputes the vertex offsets from the size and scale just set, which Spine needs after
        // they change.
        a.updateOffset();
        return a;
    }

    private String getSkeletonFileName() {
        // Uses the model's skeleton param and falls back to the model id; onAttach puts the weapon
        // asset path in front of it.
        return thingModel.getData().getParamString("skeleton", thingModel.getId());
    }

    private void processAmmoOnFinish() {
        thingModel.putOtherData(EStats.AMMO, ammo);
    }


    /**
     * Загружает количество патронов из данных модели.
     * Заменяет их на максимальное количество патрнов, если не нашли нужных записей.
     */
    private void processAmmoOnStart() {

        Object value = thingModel.getOtherData(EStats.AMMO);
        if (value != null) {
            ammo = (Integer) value;
        } else {
            ammo = maxAmmo();
        }
    }


    private Slot lHandSlot;
    private Slot rHandSlot;

    private void setUpHands() {

        Skeleton skeleton = gun.getSkeleton();
        rHandSlot = skeleton.findSlot(R_HAND_KEY);
        lHandSlot = skeleton.findSlot(L_HAND_KEY);


        // A gun skeleton may lack either hand slot, and only the slots that are found get the
        // skin's hands.
        if (rHandSlot != null)
            rHandSlot.setAttachment(createRegionAttachment(rHandSlot));
        if (lHandSlot != null)
            lHandSlot.setAttachment(createRegionAttachment(lHandSlot));
        gun.updateSkeletonWorldTransform();
    }

    private void updateTimersMax() {
        shootDelayTimer.setMaxTimerValue(hero.getShotDelay());
        reloadDelayTimer.setMaxTimerValue(hero.getReloadDelay());
    }

    public int ammo() {
        return ammo;
    }

    /**
     * @return - может ли наносить урон в принципе
     */
    public boolean canShoot() {
        return state == SHOOT_READY && !shootLagOn;
    }

    public void checkJsonParams() {
        ThingData data = thingModel.getData();
        cameraShakeIntensity = data.getParamFloat("cameraShakeIntensity", 10);
        cameraShakeDuration = data.getParamFloat("cameraShakeDuration", 2);
        pushForceScaleFactor = data.getParamFloat("pushForceScaleFactor", DEFAULT_PUSH_FORCE_SCALE_FACTOR);
        shotSoundPath = data.getParamString("shot_sound",AssetPath.MAGNUM_SHOOT);
    }

    /**
     * Called when the shoot animation ends and on attach: an empty magazine starts a reload,
     * otherwise the gun goes back to idle.
     */
    protected void checkNeedReload() {
        if (!hasAmmo()) {
            setReloadState();
        } else {
            setIdleAnimation();
        }
    }

    protected Vector2 getAimPosition() {
        return heroAimSpriteBehavior.getAimPosition();
    }

    public boolean getGunFlipX() {
        return gun.getFlipX();
    }

    public float getGunRotation() {
        return gun.getRotation() + 90;
    }

    public Vector2 getHandPosition(){
        return tmp.set(gunAnchorSlot.getBone().getWorldX(), gunAnchorSlot.getBone().getWorldY());
    }

    public Vector2 getShootDir() {
        return tmp.set(shootDir).nor();
    }

    public Vector2 getShootPos() {
        return shootPos.set(shoot_anchor.getWorldX(), shoot_anchor.getWorldY());
    }

    public boolean hasAmmo() {
        return ammo > 0;
    }

    /**
     * Автоприцел используется при любом управлении, кроме TERR_HANDLING
     */
    protected boolean isAutoAim() {
        return GameManager.getInstance().getHandleType() != Const.Handling.TERR_HANDLING;
    }

    /**
     * @return true, если кол-во патрон = кол-ву магазина
     */
    public boolean isFullAmmo() {
        return ammo == maxAmmo();
    }


    public boolean isRangeType() {
        return weaponType.contains(RANGE);
    }

    public boolean isReload() {
        return state == RELOAD;
    }

    public int maxAmmo() {
        // The full AMMO stat is a float, and the int cast drops any fraction, e.g. 7.9 gives 7.
        return (int) hero.getStats().getFull(EStats.AMMO);
    }

    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        // Only the end of the shoot animation leads to a reload check; a reload ends through
        // reloadDelayTimer instead.
        if (entry.getAnimation().getName().equals(thingModel.getShootAnimationKey())) {
            checkNeedReload();
        }
    }

    protected void onAnimationEvent(Event event) {

    }

    @Override
    public void onAttach() {
        // Ammo is loaded first so the reload check at the end sees the saved count; the gun starts
        // as a hidden stage actor and is drawn through the hero's slot attachment.
        processAmmoOnStart();
        gun = SpineSkeletonActor.create(AssetPath.WEAPON + getSkeletonFileName());
        gun.setVisible(false);
        Engine.instance.gameStage.addActor(gun);
        gun.getAnimationState().addListener(animationStatelistener);
        checkJsonParams();
        checkAnimationTime();

        // addGunToHero, on the next line, needs the gun built above and a RagdollBehavior on this
        // object.
        updateTimersMax();
        addGunToHero();

        setIdleAnimation();
        checkNeedReload();
        GetAimBehavior();
    }

    @Override
    public void onDetach() {
        // onFinish first saves ammo and drops the listener; then the gun leaves the hero's slot
        // and the stage.
        onFinish();
        gunAnchorSlot.setAttachment(null);
        gun.getAnimationState().removeListener(animationStatelistener);
        gun.remove();
    }

    @Override
    public void onFinish() {
        processAmmoOnFinish();
        removeListener();
    }

    @Override
    public void onPause() {
        processAmmoOnFinish();
    }

    @Override
    public void onUpdate(float dt) {
        gun.toFront();
        switch (state) {
            case SHOOT_DELAY:
                shootDelayTimer.update(dt);
                break;
            case RELOAD:
                reloadDelayTimer.update(dt);
                break;
        }
        // The lag timer ticks alongside the delay timer, so the shot itself fires during
        // SHOOT_DELAY.
        if (shootLagOn) {
            shootLag.update(dt);
        }
    }

    public void onWeaponReload(int ammo, int maxAmmo) {
        if (listener != null) {
            listener.onWeaponReload(ammo, maxAmmo);
        }
    }

    public void onWeaponShoot(int ammo, int maxAmmo) {
        if (listener != null) {
            listener.onWeaponShoot(ammo, maxAmmo);
        }
    }

    public void reload() {
        // Refills to the current maximum, which follows the hero's AMMO stat.
        ammo = maxAmmo();
        onWeaponReload(ammo, maxAmmo());
    }

    public void removeListener() {
        listener = null;
    }

    /**
     * Подкрепляет оружие ГГ так, чтобы он правильно взаимодействовал с оружием.
     */
    public void addGunToHero() {

        // Needs a RagdollBehavior on the object whose skeleton has a gun_anchor bone and slot, and
        // a gun skeleton with a shoot_anchor bone; the gun skeleton is hung in that slot as a
        // SkeletonAttachment.
        ragdoll = go.getBehavior(RagdollBehavior.class);

        weaponAnchorBone = ragdoll.getSkeleton().findBone("gun_anchor");
        SkeletonAttachment set = new SkeletonAttachment("gun_att");
        set.setSkeleton(gun.getSkeleton());
        gunAnchorSlot = ragdoll.getSkeleton().findSlot("gun_anchor");

        gunAnchorSlot.setAttachment(set);

        shoot_anchor = gun.getSkeleton().findBone("shoot_anchor");
        setUpHands();
    }

    @Override
    public void setActive(boolean active) {

        // Activating repeats the whole lookup and hand setup, while deactivating only empties the
        // slot.
        if (active) {
            addGunToHero();
        } else {
            gunAnchorSlot.setAttachment(null);
        }
    }

    protected void setIdleAnimation() {
        animationState.setTimeScale(1);
        gun.playAnimation(thingModel.getIdleAnimationKey(), loopIdle);

    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setReloadState() {
        // The guard keeps a second call during a reload from replaying the sound and restarting
        // the timer.
        if (state != WeaponBehavior.RELOAD) {
            SoundManager.ins().playSound(AssetPath.GUN_RELOAD);
            reloadDelayTimer.reset();
            animationState.setTimeScale(reloadScale);
            gun.playAnimation(thingModel.getReloadAnimationKey(), false);
            state = WeaponBehavior.RELOAD;
        }
    }

    public void setShootAngle(float angle) {
        shootDir.setAngle(angle);
        updateGunTransform(angle);
    }

    public void shoot() {

        // No ammo check here, because tryShoot checked hasAmmo before starting the lag. The
        // listener gets the count after the shot, e.g. 6 becomes 5.
        ammo--;
        animationState.setTimeScale(shootScale);
        gun.playAnimation(thingModel.getShootAnimationKey(), false);
        accuracyAnimation();
        onWeaponShoot(ammo, maxAmmo());
        if(needPlaySound){
            SoundManager.ins().playSound(shotSoundPath);
        }

    }

    public void tryShoot() {
        if (!canShoot()){
            return;
        }

        if (hasAmmo()) {
            shootLagOn = true;
            state = SHOOT_DELAY;
        } else {
            setReloadState();
        }
    }

    public void updateGunTransform(float angle) {
        // When the gun is flipped, the anchor's parent rotation is mirrored and 180 is added. Both
        // offsets read the flip from before this call: with the parent at 10 degrees and an angle
        // of 120, an unflipped gun gets 110 and is then flipped, and the same call again gives 120
        // - (-10 + 180) = -50.
        float angle_offset = weaponAnchorBone.getParent().getWorldRotationX() * (gun.getFlipX() ? -1 : 1);
        float boneFlipOffset = gun.getFlipX() ? 180 : 0;
        float gun_angle = (angle) - (angle_offset+boneFlipOffset);
        // The gun is mirrored for angles strictly between 90 and 270.
        gun.setFlipX(angle> 90 && angle < 270);
        gun.setRotation(gun_angle);
        // The hero's skeleton is refreshed first so the anchor bone's world values are current
        // when the gun is placed on it.
        ragdoll.getActor().updateSkeletonWorldTransform();
        placeGunOnAnchor();

    }

    /**
     * The gun skeleton hangs in the hero's gun_anchor slot as a SkeletonAttachment, which this
     * spine runtime draws where the gun skeleton stands: it is put on the anchor bone here, its
     * root turned by the bone's world rotation, so it is drawn there and shoot_anchor is there.
     */
    private void placeGunOnAnchor() {
        Bone bone = gunAnchorSlot.getBone();
        Skeleton gunSkeleton = gun.getSkeleton();
        Bone rootBone = gunSkeleton.getRootBone();
        float oldRotation = rootBone.getRotation();
        gunSkeleton.setPosition(bone.getWorldX(), bone.getWorldY());
        rootBone.setRotation(oldRotation + bone.getWorldRotationX());
        gunSkeleton.updateWorldTransform();
        // Putting the root's local rotation back after the world update keeps the computed world
        // pose and stops the bone's rotation from adding up over calls.
        rootBone.setRotation(oldRotation);
    }

    public static class Listener {

        public void onWeaponReload(int ammo, int maxAmmo) {
        }

        public void onWeaponShoot(int ammo, int maxAmmo) {
        }

    }

}
