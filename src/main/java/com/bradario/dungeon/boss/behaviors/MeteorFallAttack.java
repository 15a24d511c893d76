/*
 * Runs a single falling meteor. launch casts a ray straight down from the start point onto the
 * arena ground polygon, places the meteor at the landing height, plays its "fall" animation and
 * shows a growing back effect behind it. Animation events drive the hit window: START_FALL arms
 * the hit area, and END_FALL asks BossController to shake, plays a sound, removes the effect and
 * ends the window. Between the two events, each update hits the player once if he overlaps.
 * onAttach must run before launch, because launch uses the ground polygon and the actor that
 * onAttach gathers.
 */
package com.bradario.dungeon.boss.behaviors;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.ai.enemy.BossController;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.RegionBinding;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;

import com.esotericsoftware.spine.Event;

/**
 * Meteor that falls to the ground and hits the player once
 * when the player overlaps its hit area.
 */
public class MeteorFallAttack extends Component {
    // Bindings
    private AnimatedSprite meteorHolder;
    private AnimatedActor meteorActor;
    private com.esotericsoftware.spine.AnimationState animationState;
    private RegionBinding hitArea;
    private UpgradingBackEffect upgradeEffect;

    // Moving vars
    private boolean falling;
    /**
     * Taken from ArenaBounds.ground in onAttach and used as the ray target in launch.
     */
    private Polygon groundArea;
    /**
     * landingWidth and landingHeight are only used as the two shake arguments on landing.
     */
    private float landingWidth = 50;
    private float landingHeight = 500;
    private Vector2 gravityDirection = new Vector2(0, -1);
    /**
     * Shared result vector of computeRayEnd, overwritten by every call.
     */
    private Vector2 rayPoint = new Vector2();
    private float rayLength = 2000;

    // Damage vars
    private PlayerUnit owner;
    private DamageLevel fallAttack;

    /**
     * Launches meteor strike.
     *
     * @param start      initial position of strike.
     * @param player     unit that takes the hit when it overlaps
     *                   the fall hitbox.
     * @param fallAttack strike contact damage.
     */
    public void launch(Vector2 start, PlayerUnit player, DamageLevel fallAttack) {
        // The damage and the player are stored so updateLanding can apply the hit later. drawDebug
        // also reads owner, so it needs launch to have run.
        this.fallAttack = fallAttack;
        this.owner = player;
        entity.position.set(start);

        // Cast ray to ground
        Vector2 end = computeRayEnd(start, gravityDirection);
        float penetration = GameUtils.rayPolygonDistance(start, end, groundArea);
        // Worked example: with start.y 900, a penetration of 700 and an entity height of 100, y =
        // 900 - 700 + 50 - 25 = 225. The effect below then sits at 225 - 50 + 25 = 200, which is
        // start.y minus the penetration.
        float x = start.x;
        // sub meteor's center offset
        float y = start.y - penetration + entity.getHeight() / 2 - 25;

        // set entity position
        entity.position.set(x, y);
        //-------------------------

        // configurate meteor
        meteorActor.setVisible(true);
        meteorActor.playAnim("fall", false);
        meteorActor.applyAnimation();

        //-------------------------

        // configure upgrading effect
        upgradeEffect = new UpgradingBackEffect("upgrading_back", 50);
        upgradeEffect.setPosition(x, y - entity.getHeight() / 2 + 25, Align.bottom);
        // One below the meteor's z-index, so the effect draws behind the meteor.
        upgradeEffect.setZIndex(meteorActor.getZIndex() - 1);
        //-------------------------

        falling = true;
    }

    private Vector2 computeRayEnd(Vector2 start, Vector2 dir) {
        // Example: start (100,900), a downward direction and a length of 2000 give (100,-1100).
        rayPoint.set(dir);
        rayPoint.setLength(rayLength);
        rayPoint.add(start);
        return rayPoint;
    }

    @Override
    public void onAttach() {
        groundArea = ArenaBounds.ground;

        // getting bindings
        meteorHolder = entity.getComponent(AnimatedSprite.class);
        meteorHolder.getActor().playAnim("fall", false);
        meteorActor = meteorHolder.getActor();
        animationState = meteorActor.getAnimationState();

        // creating bindings
        hitArea = new RegionBinding(meteorActor.skeleton, "meteor", false);

        // set animation start
        animationState.a(fallListener);
        meteorActor.playAnim("fall", false);
    }

    @Override
    public void drawDebug(ShapeRenderer renderer) {
        // Draws the meteor's hit bounds and the owner's box centred on its position; both need
        // launch to have set owner.
        renderer.rect(hitArea.updateBounds().x, hitArea.updateBounds().y, hitArea.updateBounds().width, hitArea.updateBounds().height);
        renderer.rect(owner.entity.position.x - owner.entity.getWidth() / 2, owner.entity.position.y - owner.entity.getHeight() / 2,
                owner.entity.getWidth(), owner.entity.getHeight());
    }

    @Override
    public void onReset() {
        animationState.h();
        animationState.a(fallListener);
    }

    /**
     * Forwards animation events to onFallEvent and completions to onFallComplete.
     */
    private com.esotericsoftware.spine.AnimationState.AnimationStateAdapter fallListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {


        @Override
        public void c(com.esotericsoftware.spine.AnimationState.TrackEntry entry, Event event) {
            onFallEvent(event);
        }

        @Override
        public void d(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
            onFallComplete(entry);
        }
    };

    private void onFallComplete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        // Only completion of the "fall" animation hides the actor and removes the entity.
        if (entry.a().d().equals("fall")) {
            meteorActor.setVisible(false);
            entity.remove();
        }
    }

    private void onFallEvent(Event event) {
        if (event.a().c().contains("START_FALL")) {
            // Disabling the flag arms the hit, because updateLanding only deals damage while it is
            // false.
            hitArea.setEnabled(false);
        }
        if (event.a().c().contains("END_FALL")) {
            // Both checks run on every event, so a name containing both markers arms the hit and
            // then closes the window at once.
            finishLanding();
        }

    }

    private void finishLanding() {
        BossController.getInstance().shake(landingWidth, landingHeight);
        SoundManager.getInstance().play(AssetPaths.brickBlowSound);
        // Enabling the flag closes the hit window even if the player was never touched.
        hitArea.setEnabled(true);
        upgradeEffect.remove();
        // From here on update returns early.
        falling = false;
    }

    private void updateLanding() {
        if (owner.entity.overlaps(hitArea.updateBounds())) {
            // check that this is first hit
            if (!hitArea.getEnabled()) {
                owner.takeHit(fallAttack);
                // With the flag set after the hit, overlaps on later frames do nothing.
                hitArea.setEnabled(true);
            }
        }
    }

    @Override
    public void update(float delta) {
        // Nothing is checked before launch or after landing.
        if (!falling) {
            return;
        }
        updateLanding();
    }

    public class UpgradingBackEffect extends UiImage {
        public UpgradingBackEffect(String r, int opa) {
            super(r);
            setOrigin(Align.center);
            setOpacityPercent(opa);
            // Scales to 2.2 horizontally and 1.5 vertically over 0.5 seconds around the centred
            // origin.
            addAction(Actions.scaleTo(2.2f, 1.5f, 0.5f));
            // The effect adds itself to the screen's effects layer when constructed, so creating
            // it is enough to show it.
            Config.screen.effectsLayer.addActor(this);
        }
    }
}
