/*
 * Draws a flickering light trail. addPath turns consecutive screen points into pooled segments,
 * splits the long ones three times at a randomly shifted midpoint and appends them to the live
 * list. A countdown driven by act ages every live segment by one tick, then frees and removes
 * those that ran out. draw renders each segment that has started showing as a rotated sprite whose
 * width and texture frame follow its remaining life.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.ui.ActorPool;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.ui.MutableVector;

/**
 * Отрисовывает светящийся след, задается множеством точек на экране.
 * Кадр текстуры для сегмента определяется оставшимся временем жизни этого сегмента.
 */
public class LightTrail extends Actor {
    /**
     * Each pass halves every segment longer than maxSegmentLength: a 300-unit segment becomes two
     * of about 150 and then four of about 75, while three passes cannot bring a segment over 8 ×
     * 75 = 600 under the limit.
     */
    private static int SPLIT_PASSES = 3;
    private static int FRAME_COUNT = 5;
    private static int FRAME_SLOTS = 4;
    static Vector2 TMP_VECTOR = new Vector2();
    TextureRegion[] frames;
    /**
     * Bound of the random offset, drawn from [-30, 30], that shifts a split midpoint along the
     * segment's perpendicular.
     */
    float angleSpread = 30;
    float maxSegmentLength = 75;
    public Array<LightSegment> segments = new Array<LightSegment>();
    /**
     * pendingSegments holds a path while it is split; nextSegments collects one pass's output and
     * is emptied after each pass.
     */
    Array<LightSegment> pendingSegments = new Array<LightSegment>();
    Array<LightSegment> nextSegments = new Array<LightSegment>();
    Array<LightSegment> doneSegments = new Array<LightSegment>();
    /**
     * Filled during one countdown run and cleared at its end.
     */
    Array<LightSegment> expiredSegments = new Array<LightSegment>();
    MutableVector tmpStart = MutableVector.create();
    MutableVector tmpEnd = MutableVector.create();
    /**
     * Each time the countdown completes, live segments age by one tick. Expired ones are collected
     * first and then freed and removed, so the segments list does not shrink while it is walked,
     * and an expired segment is not ticked again.
     */
    Countdown updater = new Countdown(0.005f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            for (int i = 0; i < segments.size; i++) {
                final LightSegment segment = segments.get(i);
                if (segment.isExpired()) {
                    expiredSegments.add(segment);
                } else {
                    segment.tick();
                }
            }
            for (int i = 0; i < expiredSegments.size; i++) {
                LightSegment segment = expiredSegments.get(i);
                segment.free();
            }
            // Removal is by identity, matching the exact pooled objects just freed.
            segments.removeAll(expiredSegments, true);
            expiredSegments.clear();
        }
    });
    Sprite sprite;

    public LightTrail() {
        loadFrames();
        // One sprite is reused for every segment draw; only its size, origin, position, rotation
        // and region change.
        sprite = new Sprite(frames[0]);
        sprite.setOrigin(0, 0);
    }

    private void loadFrames() {
        frames = new TextureRegion[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            // Regions light0 to light4 are loaded from Assets.
            frames[i] = Assets.getRegion("light" + i);
        }
    }

    // Делит длинные сегменты пополам со случайным боковым смещением середины
    private Array<LightSegment> splitSegments(Array<LightSegment> segments) {
        // The parameter shadows the segments field, so this clears and refills the list passed in,
        // not the drawn list.
        for (int i = 0; i < segments.size; i++) {
            LightSegment segment = segments.get(i);
            if (segment.length <= maxSegmentLength) {
                nextSegments.add(segment);
            } else {
                // tmpStart becomes the midpoint (start + end) / 2.
                tmpStart.set(segment.start);
                tmpStart.addPoint(segment.end);
                tmpStart.scale(0.5f);

                // tmpEnd becomes the unit direction turned a quarter turn and scaled by a random
                // value in [-angleSpread, angleSpread], and is then added to the midpoint.
                tmpEnd.set(segment.end);
                tmpEnd.subtract(segment.start);
                tmpEnd.normalize();
                float value = MathUtils.random(-angleSpread, angleSpread);
                tmpEnd.rotate90(1);
                tmpEnd.scaleBy(value);
                tmpStart.add(tmpEnd);

                // Both halves get multiplier i, this segment's index in the list being split,
                // which sets their lifetime; the original goes back to the pool.
                nextSegments.add(LightSegment.obtainFromPoints(segment.start, tmpStart, i));
                nextSegments.add(LightSegment.obtainFromPoints(tmpStart, segment.end, i));

                segment.free();
            }
        }
        segments.clear();
        segments.addAll(nextSegments);
        segments.addAll(doneSegments);
        nextSegments.clear();
        doneSegments.clear();
        return segments;
    }

    @Override
    public void act(float delta) {
        this.updater.tick(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (int i = 0; i < segments.size; i++) {
            LightSegment segment = segments.get(i);
            if (segment.isDrawable()) {
                // Width 5 + 10 × scale shrinks as the frame index grows: frame 0 gives scale 2 and
                // width 25, frame 3 gives scale 0.5 and width 10. The height is the segment
                // length.
                sprite.setSize(5 + 10 * segment.getScale(), segment.length);
                // A bottom-centre origin and a rotation of angle − 90 turn the sprite, whose
                // length runs along its y axis, so it points from start toward end.
                sprite.setOrigin(sprite.getWidth() / 2f, 0);
                sprite.setPosition(segment.start.x - sprite.getWidth() / 2f, segment.start.y);
                sprite.setRotation(segment.angle - 90);
                final int slot = segment.getFrameIndex();
                final TextureRegion region = frames[slot];
                sprite.setRegion(region);
                sprite.draw(batch);
            }
        }
    }

    public void addPath(Array<MutableVector> vectors) {
        // Points i − 1 and i form a segment with multiplier i, so later points live longer and
        // start showing later; a path with fewer than two points adds nothing.
        for (int i = 1; i < vectors.size; i++) {
            pendingSegments.add(LightSegment.obtainFromPoints(vectors.get(i - 1), vectors.get(i), i));
        }
        // splitSegments returns the list it was given, so pendingSegments keeps the same object
        // across the passes.
        for (int i = 0; i < SPLIT_PASSES; i++) {
            Array<LightSegment> segments = splitSegments(pendingSegments);
            pendingSegments = segments;
        }
        segments.addAll(pendingSegments);
        pendingSegments.clear();
    }

    /**
     * Pooled straight piece of the trail with a life counter measured in ticks.
     */
    public static class LightSegment implements ActorPool.Poolable {
        public Vector2 start = new Vector2();
        public Vector2 end = new Vector2();
        public float angle = 0, length = 0;
        /**
         * A segment lives lifeTicks + multiplier ticks and is drawn only while remaining is below
         * lifeTicks; with multiplier 5 it starts at 15, first draws at remaining 9 and expires at
         * 0.
         */
        public int lifeTicks = 10;
        public int totalLife = 0;
        public int remaining = 0;

        private void computeVector() {
            // Uses the shared static TMP_VECTOR to avoid allocation; Vector2.angle gives degrees
            // counterclockwise from the x axis.
            TMP_VECTOR.set(end).sub(start);
            this.angle = TMP_VECTOR.angle();
            this.length = TMP_VECTOR.len();
        }

        public static LightSegment obtainFromCoords(float startX, float startY, float endX, float endY, int multiplier) {
            LightSegment segment = (LightSegment) ActorPool.obtain(LightSegment.class);
            // A null from the pool falls back to a new instance; either way initialize then sets
            // positions, angle, length and life.
            if (segment == null) segment = new LightSegment();

            segment.initialize(startX, startY, endX, endY, multiplier);

            return segment;
        }

        public static LightSegment obtainFromPoints(Vector2 start, Vector2 end, int multiplier) {
            return obtainFromCoords(start.x, start.y, end.x, end.y, multiplier);
        }

        private void initialize(float startX, float startY, float endX, float endY, int multiplier) {
            this.start.set(startX, startY);
            this.end.set(endX, endY);
            computeVector();
            totalLife = lifeTicks + multiplier;

            this.remaining = totalLife;
        }

        public float getScale() {
            return 1 / ((getFrameIndex() + 1) * 0.5f);
        }

        public boolean isDrawable() {
            return remaining < lifeTicks;
        }

        public boolean isExpired() {
            return remaining <= 0;
        }

        public void free() {
            ActorPool.free(LightSegment.class, this);
        }

        public int getFrameIndex() {
            // Maps elapsed life onto frames 0 to 3. With totalLife 12 each frame spans 3 ticks:
            // remaining 12 gives 4 − 4 = 0, remaining 6 gives 2, and remaining 1 gives 3.67,
            // truncated to 3.
            float deltaPerSlot = (float) totalLife / FRAME_SLOTS;
            float slot1 = remaining / deltaPerSlot;
            float value = FRAME_SLOTS - slot1;
            return (int) MathUtils.clamp(value, 0, FRAME_SLOTS - 1);
        }

        public void tick() {
            remaining--;
        }

        @Override
        public void reset() {

        }
    }
}
