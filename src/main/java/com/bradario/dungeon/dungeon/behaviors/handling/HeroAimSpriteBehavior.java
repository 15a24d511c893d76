/*
 * Keeps a constantly spinning crosshair on the game stage and repositions it every frame. In
 * auto-aim mode it sits on the nearest living monster in camera range and records that monster as
 * the enemy target AutoAimShootHandling aims at. With no such monster, or in manual mode, it sits
 * along the weapon's shoot direction at the configured distance, clipped where that line meets the
 * dungeon border. Weapon set and remove events on the hero turn the crosshair on and off.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

// Прицел, который находится на расстоянии от игрока.
public class HeroAimSpriteBehavior extends Behavior {
    public static final float DEFAULT_RADIUS = 150f;
    private static final float RADIUS_STEP = 150f;
    private static final float ROT_AMOUNT = 10f;
    private static final float ROT_TIME = 0.1f;
    private static final String TEXTURE_NAME = "aim_map";
    /**
     * Auto-aim only picks monsters farther than min and nearer than max from the hero.
     */
    private final static DarkLimit LEN_LIMIT = new DarkLimit(100, 1200);
    private static final Polygon poly = new Polygon(new float[8]);
    public DarkImage aim;
    private float radius;
    private WeaponBehavior weaponBehavior;
    private Vector2 borderIntersection, tmp;
    private boolean autoAim;
    private GameObject enemyTarget;
    private Polygon dungPoly;

    public HeroAimSpriteBehavior() {
        aim = new DarkImage(TEXTURE_NAME);
        radius = DEFAULT_RADIUS;
        dungPoly = DarkUtils.rectToPoly(DungeonBuilder.borderRect, poly);
        borderIntersection = new Vector2();
        tmp = new Vector2();
        autoAim = false;
    }

    private void attachTo(Vector2 position) {
        aim.setPosition(position, 1);
        aim.toFront();
    }

    private void autoAimState() {
        enemyTarget = getTarget();

        if (enemyTarget != null) {
            attachTo(enemyTarget.position);
        } else {
            commonState();
        }
    }

    /**
     * Builds the end point in the shared tmp vector as hero position plus shoot direction times
     * radius. Example: hero at (0,0), direction (1,0) and radius 350 give (350,0). If the segment
     * crosses the border polygon first, the nearest crossing replaces it. The returned vector is
     * tmp itself, so the next call overwrites it.
     */
    private Vector2 calcEndPoint() {
        Vector2 shootDir = weaponBehavior.getShootDir();
        Vector2 pos = go.position;
        Vector2 endPoint = tmp.set(shootDir).scl(radius).add(pos);
        DarkUtils.intersectSegmentPolygonNearestPoint(pos, endPoint, dungPoly, borderIntersection);
        if (Math.abs(borderIntersection.x) < DarkUtils.NO_INTERSECTION) {
            endPoint.set(borderIntersection);
        }
        return endPoint;
    }

    /**
     * Radius is the aim distance plus RADIUS_STEP, and the crosshair shows only for a positive
     * distance. Distance 200 gives radius 350; distance 0 hides it and leaves radius 150.
     */
    private void checkRadius() {
        radius = GameManager.getInstance().getAimDistance();
        aim.setVisible(radius > 0);
        radius += RADIUS_STEP;
    }

    private void checkShootType() {
        autoAim = GameManager.getInstance().getHandleType() != Const.Handling.TERR_HANDLING;
    }

    private void commonState() {
        Vector2 pos = calcEndPoint();
        attachTo(pos);
    }

    /**
     * Scans every game object for monsters named MONSTER that are inside the camera's x range and
     * not dead. Each candidate strictly between the limits and closer than the best so far
     * replaces it. Example: with monsters at 80, 300 and 500, 80 is too close and 300 wins.
     */
    private GameObject getTarget() {
        GameObject target = null;
        float len = LEN_LIMIT.max;
        for (GameObject go : GameObject.gameObjects) {
            if (go.name.equals(GONames.MONSTER) && inCameraView(go.position) && !go.getBehavior(SimpleMonsterLogic.class).isDie()) {
                final float distance = Vector2.dst(this.go.position.x, this.go.position.y, go.position.x, go.position.y);
                final float abs = Math.abs(distance);
                if (abs > LEN_LIMIT.min && abs < len) {
                    target = go;
                    len = distance;
                }
            }
        }
        return target;
    }

    private boolean inCameraView(Vector2 position) {
        return CameraFollow.getInstance().ContainsX(position);
    }

    private Action rotateAction() {
        return Actions.forever(Actions.rotateBy(ROT_AMOUNT, ROT_TIME));
    }

    public Vector2 getAimPosition() {
        return aim.getPosition(1);
    }

    /**
     * Only autoAimState updates this, so outside auto-aim mode it keeps its last value.
     */
    public GameObject getEnemyTarget() {
        return enemyTarget;
    }

    @Override
    public void onFinish() {
        GameManager.getInstance().getHero().removeListener(aimListener);
        aim.clearActions();
        aim.remove();
    }

    @Override
    public void onResume() {
        checkRadius();
        checkShootType();
    }

    @Override
    public void onStart() {
        // Слушаем смену оружия героя.
        GameManager.getInstance().getHero().addListener(aimListener);

        // Подгоняем спрайт прицела.
        aim.setOrigin(Align.center);
        aim.addAction(rotateAction());
        Engine.instance.gameStage.addActor(aim);
        checkRadius();
        checkShootType();
    }

    /**
     * Does nothing until a weapon is set, since manual positioning reads the weapon's shoot
     * direction.
     */
    @Override
    public void onUpdate(float delta) {
        if (weaponBehavior == null) {
            return;
        }
        if (autoAim) {
            autoAimState();
        } else {
            commonState();
        }
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        aim.setVisible(active);
    }

    private Hero.Listener aimListener = new Hero.Listener() {
        @Override
        public void onWeaponRemove() {
            weaponBehavior = null;
            aim.setVisible(false);
        }

        // Re-running checkRadius shows the crosshair again, after onWeaponRemove hid it, when the
        // aim distance is positive.
        @Override
        public void onWeaponSet(ThingModel info) {
            weaponBehavior = go.getBehavior(WeaponBehavior.class);
            checkRadius();
        }
    };
}
