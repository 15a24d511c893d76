/*
 * Draws a spinning crosshair on the game stage and keeps it either on the nearest valid enemy or
 * on a point ahead of the hero's weapon. Each act frame, once a weapon is equipped, it chooses
 * between the two by the autoAim flag, which is refreshed from the player level on init and
 * enable. Auto mode also stores the enemy it found as the target that AimAngleController reads. A
 * hero listener tracks equip and unequip. The cursor distance comes from a float setting plus a
 * fixed offset.
 */
package com.bradario.dungeon.control;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ai.enemy.BossController;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.Tags;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameStates;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.Range;
import com.bradario.dungeon.weapon.behavior.EnemyBase;

public class AimCursorComponent extends Component {
    /**
     * Shared by every instance: each constructor overwrites its four vertices with the arena
     * bounds rectangle.
     */
    private static final Polygon AIM_AREA = new Polygon(new float[8]);
    /**
     * An enemy must be farther than min and nearer than max to be picked by auto-aim.
     */
    private static final Range DISTANCE_RANGE = new Range(100, 1200);
    public UiImage aimImage;
    private Polygon aimArea;
    /**
     * Starts at the same 150-unit offset that updateDistance adds to the setting.
     */
    private float aimDistance = 250 - 100;
    private Vector2 aimPoint;
    private Vector2 scratchVector;
    private EnemyBase weapon;
    private Entity target;
    private boolean autoAim = false;

    public AimCursorComponent() {
        aimImage = new UiImage("aim_map");
        Polygon aimArea = AIM_AREA;
        GameUtils.setRectangleVertices(ArenaBounds.bounds, aimArea);
        this.aimArea = aimArea;
        aimPoint = new Vector2();
        scratchVector = new Vector2();
    }

    private void aimAtCursor() {
        moveAimTo(computeAimPosition());
    }

    public Vector2 getAimPosition() {
        return aimImage.getAlignedPosition(Align.center);
    }

    public Entity getTargetEntity() {
        return target;
    }

    /**
     * Scans all entities for the closest live enemy inside the boss controller's area. Each
     * ENEMY-tagged entity must carry a MonsterAi, because the lookup result is used directly. The
     * bounds are strict, so an enemy 100 or less away is ignored. With enemies at 80, 300 and 500,
     * 80 is skipped and 300 is returned.
     */
    private Entity findNearestEnemy() {
        float minDist = DISTANCE_RANGE.max;
        Entity enemy = null;
        for (Entity e : Entity.entities) {
            if (e.tag.equals(Tags.ENEMY) && isWithinBounds(e.position) && !e.getComponent(MonsterAi.class).isDead()) {
                float dist = Vector2.dst(entity.position.x, entity.position.y, e.position.x, e.position.y);
                dist = Math.abs(dist);

                if (dist > DISTANCE_RANGE.min && dist < minDist) {
                    enemy = e;
                    minDist = dist;
                }
            }
        }
        return enemy;
    }

    private boolean isWithinBounds(Vector2 vector2) {
        return BossController.getInstance().isInside(vector2);
    }

    private Action createSpinAction() {
        return Actions.forever(Actions.rotateBy(10f, 0.1f));
    }

    private void moveAimTo(Vector2 worldPosition) {
        aimImage.setPositionAt(worldPosition, Align.center);
        aimImage.toFront();
    }



    /**
     * Stores the nearest enemy as the target, or null when none qualifies, in which case the
     * cursor falls back to the weapon direction.
     */
    private void updateAutoAim() {
        Entity entity = findNearestEnemy();
        target = entity;
        if (entity != null) {
            moveAimTo(entity.position);
        } else {
            aimAtCursor();
        }
    }

    /**
     * The result is scratchVector, which the next call overwrites. Example: direction (1,0),
     * aimDistance 150 and hero at (200,100) give (350,100). If that ray crosses the arena border
     * first, the intersection replaces it, so the cursor stays inside the arena. An intersection
     * whose x is at or beyond farDistance counts as no hit.
     */
    private Vector2 computeAimPosition() {
        // place the cursor along the aim direction
        Vector2 dir = weapon.getAimDirection();
        Vector2 source = entity.position;
        Vector2 cursorPosition = scratchVector.set(dir).scl(aimDistance).add(source);
        //find border intersection.
        GameUtils.rayPolygonIntersection(source, cursorPosition, aimArea, aimPoint);
        if (Math.abs(aimPoint.x) < GameUtils.farDistance) {
            cursorPosition.set(aimPoint);
        }
        return cursorPosition;
    }

    /**
     * A setting of 200 gives aimDistance 350. A setting of 0 hides the cursor and leaves the
     * distance at 150.
     */
    private void updateDistance() {
        float size = GameData.getInstance().getFloatSetting();
        aimDistance = size;
        aimImage.setVisible(size > 0);
        aimDistance += 250 - 100; // offset
    }

    private void updateAutoAimMode(){
        // Auto-aim is on in any player level other than stateRunning.
        autoAim = GameData.getInstance().getPlayerLevel() != GameStates.stateRunning;
    }

    @Override
    public void dispose() {
        Hero playerModel = GameData.getInstance().getInventory();
        playerModel.removeListener(weaponListener);

        aimImage.clearActions();
        aimImage.remove();
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        aimImage.setVisible(active);
    }

    @Override
    public void onEnable() {
        updateDistance();
        updateAutoAimMode();
    }

    @Override
    public void onInit() {
        Hero hero = GameData.getInstance().getInventory();
        hero.addListener(weaponListener);
        Stage gameStage = Config.app.gameStage;
        aimImage.setOrigin(Align.center);
        // Rotates 10 degrees every 0.1 s, which is 100 degrees per second, for as long as the
        // action stays on the image.
        aimImage.addAction(createSpinAction());
        gameStage.addActor(aimImage);

        updateDistance();
        updateAutoAimMode();
    }

    @Override
    public void act(float delta) {
        if (weapon == null) return;

        boolean isAutoAim = autoAim;

        if (isAutoAim) {
            updateAutoAim();
        } else {
            aimAtCursor();
        }
    }

    /**
     * On equip it looks up the weapon component on this entity. On unequip it clears the weapon,
     * which stops act from moving the cursor, and hides the cursor.
     */
    private Hero.HeroListener weaponListener = new Hero.HeroListener() {
        @Override
        public void onWeaponUnequipped() {
            weapon = null;
            aimImage.setVisible(false);
        }

        @Override
        public void onWeaponEquipped(WeaponModel weaponModel) {
            weapon = entity.getComponent(EnemyBase.class);
            updateDistance();
        }

    };
}
