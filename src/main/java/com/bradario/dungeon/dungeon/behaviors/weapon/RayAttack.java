/*
 * Shows a shot as a thin stretched white-pixel image and collects monsters crossed by a segment.
 * start places and rotates the pixel and flashes it. It then gathers live monsters inside the
 * dungeon border whose rectangles the segment crosses, keyed by distance from start. The keys are
 * sorted so the nearest comes first, and processTargets, empty here, runs only when something was
 * found. Subclasses decide which targets to hit. rayAttackMonsterPart and rayAttackHeroPart test
 * the ragdoll against the segment, pass the first hit part to an override hook, and shorten the
 * beam to that hit distance.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.SkeletonCollisionOutputArray;
import com.bradario.dungeon.physics.SpineRagdollPart;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class RayAttack {
    /**
     * Высота пикселя для его отрисовки
     */
    private static float DEFAULT_PIXEL_HEIGHT = 3f;

    /**
     * The pixel is rotated about its left edge and stretched in width to draw the beam from the
     * shot position.
     */
    protected DarkImage pixel;

    /**
     * Keys are intersection distances from the ray start; after sorting, the first key belongs to
     * the nearest monster.
     */
    protected OrderedMap<Float, SimpleMonsterLogic> targets;
    protected Polygon tarPoly;
    /**
     * Scratch vector shared by both angle helpers; its value is overwritten on every call.
     */
    protected Vector2 tmp;

    /**
     * Длина луча для стрельбы
     */
    protected float shootMinLength;

    public RayAttack(float shootMinLength) {
        pixel = new DarkImage("white_pixel");
        targets = new OrderedMap<Float, SimpleMonsterLogic>();
        tarPoly = new Polygon(new float[8]);
        tmp = new Vector2();

        this.shootMinLength = shootMinLength;
        setUpPixel();
    }

    private OrderedMap<Float, SimpleMonsterLogic> findTargets(OrderedMap<Float, SimpleMonsterLogic> targets, Vector2 start, Vector2 end) {
        //Очищаем цели
        targets.clear();

        //Находим цели, в которые попал луч
        for (GameObject obj : GameObject.gameObjects) {
            // Only objects with the MONSTER name are considered.
            if (obj.name != GONames.MONSTER) continue;
            //create polygon
            tarPoly = DarkUtils.rectToPoly(obj.getRectangle(), tarPoly);
            float dist = DarkUtils.intersectSegmentPolygon(start, end, tarPoly);
            if (dist != DarkUtils.NO_INTERSECTION) {
                SimpleMonsterLogic mon = obj.getBehavior(SimpleMonsterLogic.class);
                //checkMonsters are die?
                if (mon.isDie()) continue;
                // Monsters whose position lies outside the dungeon border rectangle are ignored
                // even when the ray crosses them.
                if (!DungeonBuilder.borderRect.contains(mon.go.position)) continue;
                // Two monsters at exactly the same distance share a key, and the later one
                // replaces the earlier one.
                targets.put(dist, mon);
            }
        }

        return targets;
    }

    public void addPixelShowhideAction() {
        // The beam is visible for 0.025 s and then hidden again.
        pixel.addAction(Actions.sequence(Actions.visible(true), Actions.delay(0.025f), Actions.visible(false)));
    }

    /**
     * Очистка ресов
     */
    public void dispose() {
        pixel.remove();
    }

    /**
     * Возвращаем первого монстра в списке целей
     */
    public SimpleMonsterLogic getFirstTarget() {
        // Array.first throws on an empty array, so this must be called only when has() is true, as
        // start does.
        return targets.get(targets.orderedKeys().first());
    }

    /**
     * Проверяет список целей
     */
    public boolean has() {
        return targets.size > 0;
    }

    /**
     * Обрабатываем список целей, в которые выстрелили
     */
    protected void processTargets(Vector2 start, Vector2 end) {
    }

    //<editor-fold desc="Methods for process target">

    /**
     * Блок методов, для обработки полученый целей.
     */
    //<editor-fold>
    protected void rayAttackHeroPart(GameObject heroObj, Vector2 start, Vector2 end) {
        RagdollBehavior ragdollBehavior = heroObj.getBehavior(RagdollBehavior.class);
        if (ragdollBehavior != null) {
            // The ragdoll test uses the full start-to-end segment, not the distance found for the
            // monster's rectangle.
            SkeletonCollisionOutputArray collisionOutputArray = ragdollBehavior.checkCollision(start, end);
            if (!collisionOutputArray.isEmpty()) {
                //Get first target
                ObjectMap.Entry<Float, SpineRagdollPart> first = collisionOutputArray.first();
                // The first entry's key becomes the beam length, so the beam ends where that part
                // was hit.
                float xlen = first.key;
                onHeroPartHit(heroObj, first.value);
                setPixelLen(xlen);
            }
        }
    }

    protected void rayAttackMonsterPart(SimpleMonsterLogic monster, Vector2 start, Vector2 end) {
        RagdollBehavior ragdollBehavior = monster.go.getBehavior(RagdollBehavior.class);
        if (ragdollBehavior != null) {
            SkeletonCollisionOutputArray collisionOutputArray = ragdollBehavior.checkCollision(start, end);
            if (!collisionOutputArray.isEmpty()) {
                //Get first target
                ObjectMap.Entry<Float, SpineRagdollPart> first = collisionOutputArray.first();
                float xlen = first.key;
                onMonsterPartHit(monster, first.value);
                setPixelLen(xlen);
            }
        }
    }
    //</editor-fold>

    //</editor-fold>

    //<editor-fold desc="Methods for pixel">
    public void resetPixelLen() {
        setPixelLen(shootMinLength);
    }

    public void setPixelColor(Color color) {
        pixel.setColor(color);
    }

    public void setPixelHeight(float height) {
        setPixelSize(pixel.getWidth(), height);
    }

    public void setPixelLen(float xlen) {
        setPixelSize(xlen, pixel.getHeight());
    }

    public void setPixelRotation(float angle) {
        pixel.setRotation(angle);
    }

    public void setPixelSize(float xlen, float ylen) {
        pixel.setSize(xlen, ylen);
        // 8 = выравнивание по левому краю
        pixel.setOrigin(8);
    }

    public void setPixelVisible(boolean value) {
        pixel.setVisible(value);
    }

    /**
     * Puts the pixel on the game stage at full shot length and a height of 3, hidden until the
     * first flash.
     */
    protected void setUpPixel() {
        //add to stage
        Engine.instance.gameStage.addActor(pixel);
        //Correct sizing
        setPixelSize(shootMinLength, DEFAULT_PIXEL_HEIGHT);
        pixel.setVisible(false);
        pixel.setOrigin(8);
    }
    //</editor-fold>

    /**
     * Начинает процесс обработки появления Ray.
     * В классах-наследниках определиться, в каком порядке будет происходить обработка.
     */
    public void start(Vector2 start, Vector2 end) {
        // The angle comes from end minus start; for start (0,0) and end (0,100) it is 90 degrees.
        start(start, end, tmp.set(end).sub(start).angle());
    }

    public void start(Vector2 start, Vector2 end, float rotation) {
        //Update pixel
        updatePixel(start, rotation);

        //Find targets
        targets.clear();
        // findTargets fills and returns the same map, so targets keeps the same instance.
        targets = findTargets(targets, start, end);
        //sort hash map by Keys
        targets.orderedKeys().sort();

        //processTargets
        if (has()) processTargets(start, end);
    }

    public void updatePixel(Vector2 start, Vector2 end) {
        updatePixel(start, tmp.set(end).sub(start).angle());
    }

    //<editor-fold desc="Update pixel">
    public void updatePixel(Vector2 start, float rotation) {
        //reset pixel size
        resetPixelLen();
        // Alignment 8 is left, so the beam's left edge sits on the start point before rotation.
        pixel.setPosition(start, 8);
        pixel.setRotation(rotation);
        addPixelShowhideAction();
    }
    //</editor-fold>

    //<editor-fold desc="methods for override">
    protected void onHeroPartHit(GameObject obj, SpineRagdollPart spineRagdollPart) {

    }

    protected void onMonsterPartHit(SimpleMonsterLogic simpleMonsterLogic, SpineRagdollPart spineRagdollPart) {

    }

    //</editor-fold>
}
