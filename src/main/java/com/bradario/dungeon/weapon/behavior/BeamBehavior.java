package com.bradario.dungeon.weapon.behavior;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.game.Groups;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.spine.SpineSlot;
import com.bradario.dungeon.ui.HitMap;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;

/**
 * Fires a straight beam and collects the enemies on its way.
 */
public class BeamBehavior {
    /**
     * Initial beam thickness. The sprite's width is the beam length and its height is the
     * thickness.
     */
    private static float WIDTH = 3f;

    protected UiImage beamSprite = new UiImage("white_pixel");

    /**
     * Hits to process, keyed by distance.
     */
    protected OrderedMap<Float, MonsterAi> hitMap = new OrderedMap<>();

    protected Polygon polygon = new Polygon(new float[8]);

    protected Vector2
            tmpVector = new Vector2();

    protected float range;

    public BeamBehavior(float range) {
        this.range = range;
        init();
    }

    /**
     * Collect the living enemies inside the arena that the segment crosses.
     */
    private OrderedMap<Float, MonsterAi> collectHits(OrderedMap<Float, MonsterAi> hits, Vector2 origin, Vector2 newEnd) {
        // Misses are marked by farDistance. Each hit is keyed by its distance along the segment,
        // so two enemies at exactly the same distance keep only the later one. Every ENEMY entity
        // must carry a MonsterAi.
        hits.clear();
        for (Entity e : Entity.entities) {
            if (e.group == Groups.ENEMY) {
                Rectangle monsterBounds = e.getBounds();
                GameUtils.setRectangleVertices(monsterBounds, polygon);
                float dist = GameUtils.rayPolygonDistance(origin, newEnd, polygon);
                if (dist != GameUtils.farDistance) {
                    MonsterAi monsterAi = e.getComponent(MonsterAi.class);
                    if (!monsterAi.isDead() && ArenaBounds.bounds.contains(monsterAi.entity.position)) {
                        hits.put(dist, monsterAi);
                    }
                }
            }
        }
        return hits;
    }

    /**
     * Enables the beam for a small amount of time
     */
    public void show() {
        // Each call queues its own flash: visible for 0.025 s, then hidden.
        beamSprite.addAction(Actions.sequence(Actions.visible(true), Actions.delay(0.025f), Actions.visible(false)));
    }

    /**
     * Removes the beam sprite from the stage.
     */
    public void hide() {
        beamSprite.remove();
    }

    /**
     * @return First hit from the hit ordered map.
     */
    public MonsterAi getNearestHit() {
        // Fails on an empty map, so call this only when hasHits() is true. fire() sorts the keys
        // ascending, so this is the closest enemy.
        return hitMap.get(hitMap.orderedKeys().first());
    }

    /**
     * @return True if there is at least one hit.
     */
    public boolean hasHits() {
        return hitMap.size > 0;
    }

    /**
     * With specified nearest hit, apply first hit and place segment appropriately.
     *
     * @param nearestHit Nearest hit.
     */
    protected void applyFirstHit(MonsterAi nearestHit, Vector2 origin, Vector2 newEnd) {
        // Shortens the sprite to the distance of the first slot scanLine reports. With no slot
        // hit, the beam keeps its full range.
        Detector detector = nearestHit.entity.getComponent(Detector.class);
        if (nearestHit != null && detector != null) {
            HitMap hits = detector.scanLine(origin, newEnd);
            if (!hits.isEmpty()) {
                ObjectMap.Entry<Float, SpineSlot> entry = hits.first();
                float dist = entry.key;
                SpineSlot slot = entry.value;
                onHit(nearestHit, slot);
                setHeight(dist);
            }
        }

    }

    /**
     * Fills in the entire length to draw.
     */
    public void resetLength() {
        setHeight(range);
    }

    public void setColor(Color color) {
        beamSprite.setColor(color);
    }

    /**
     * Thickness is the sprite's height, so setWidth changes the height and setHeight changes the
     * drawn length.
     */
    public void setWidth(float width) {
        setSize(beamSprite.getWidth(), width);
    }

    public void setHeight(float height) {
        setSize(height, beamSprite.getHeight());
    }

    public void setSize(float width, float height) {
        beamSprite.setSize(width, height);
        // A left-aligned origin keeps rotation pivoting on the beam's start point.
        beamSprite.setOrigin(Align.left);
    }

    public void setVisible(boolean b) {
        beamSprite.setVisible(b);
    }

    /**
     * Called from the constructor, so Config.gameScreen.stage must exist before any BeamBehavior
     * is built.
     */
    protected void init() {
        Config.gameScreen.stage.addActor(beamSprite);
        setSize(range, WIDTH);
        beamSprite.setVisible(false);
        beamSprite.setOrigin(Align.left);
    }

    /**
     * Fires a beam from origin to target.
     */
    public void aim(Vector2 origin, Vector2 target) {
        // Example: origin (0, 0) and target (0, 10) give 90 degrees.
        float dirAngle = tmpVector.set(target).sub(origin).angle();
        fire(origin, target, dirAngle);
    }


    /**
     * Fire with respective angle.
     *
     * @param origin Origin.
     * @param end    End.
     * @param angle  Angle.
     */
    public void fire(Vector2 origin, Vector2 end, float angle) {
        // The drawn length is reset to range here, not to the origin–end distance. An onBeamEnd
        // override can shorten it through applyFirstHit.
        place(origin, angle);

        hitMap.clear();
        hitMap = collectHits(hitMap, origin, end);
        // Ascending distance order, so the first key is the nearest enemy.
        hitMap.orderedKeys().sort();

        if (hasHits()) {
            onBeamEnd(origin, end);
        }
    }

    /**
     * Applies given parameters.
     *
     * @param origin Origin.
     * @param angle  Angle.
     */
    public void place(Vector2 origin, float angle) {
        // Reset and place.
        resetLength();
        beamSprite.setPositionAt(origin, Align.left);
        beamSprite.setRotation(angle);
        show();
    }

    /**
     * Alter the beam to be oriented from origin at target.
     */
    public void aimAt(Vector2 origin, Vector2 target) {
        // Only places and flashes the beam. Unlike aim, it collects no hits.
        float dirAngle = tmpVector.set(target).sub(origin).angle();
        place(origin, dirAngle);
    }


    /**
     * Called when a beam hits an opponent.
     */
    protected void onHit(MonsterAi hit, SpineSlot slot) {

    }

    /**
     * Called after a fired beam has crossed at least one enemy.
     */
    protected void onBeamEnd(Vector2 origin, Vector2 end) {

    }


}
