/*
 * Draws a jagged lightning bolt along a polyline of points. execute turns each pair of
 * neighbouring points into a pooled Segment, then runs three passes of deformateSegments that
 * split long segments at a randomly shifted midpoint, and appends the result to segments. The
 * listener of the timer updated in act ticks every segment's life down and frees and drops those
 * at zero. draw renders each segment whose life has fallen below MIN_LIFE as one stretched,
 * rotated sprite whose width and frame follow its remaining life.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.DarkVector;
import com.bradario.dungeon.ext.HashPools;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class LightingActor extends Actor {
    /**
     * With five frames, MAX_FRAME_INDEX is 4. MAX_ITERATION is the number of split passes, so one
     * long segment can become up to 2^3 = 8 pieces.
     */
    private static int FRAMES_COUNT = 5,
            MAX_FRAME_INDEX = FRAMES_COUNT - 1,
            MAX_ITERATION = 3;
    /**
     * Scratch vector shared by every Segment of every actor; it holds a value only within one
     * calcAngleAndLen call.
     */
    static Vector2 segmentTmp = new Vector2();
    TextureRegion[] animationFrames;
    float offsetAmount = 30;
    /**
     * Segments this long or shorter are kept whole; offsetAmount above bounds the sideways shift
     * of a split point in both directions.
     */
    float MIN_SEGMENT_LEN = 75;
    public Array<Segment> segments = new Array<Segment>();
    Array<Segment> initSegments = new Array<Segment>();
    Array<Segment> segmentsForAdd = new Array<Segment>();
    Array<Segment> segmentsForAddToEnd = new Array<Segment>();
    Array<Segment> segmentsForRemove = new Array<Segment>();
    /**
     * Reused for the midpoint and direction in deformateSegments; Segment.create copies their x
     * and y, so reusing them on the next split does not disturb earlier segments.
     */
    DarkVector tmp0 = DarkVector.create();
    DarkVector tmp1 = DarkVector.create();
    Sprite lightingSprite;
    DarkTimer updateSegmentsTimer = new DarkTimer(0.005f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            Segment tmpSegment;
            for (int i = 0; i < segments.size; i++) {
                tmpSegment = segments.get(i);
                // The zero check runs before the tick, so a segment whose life reaches 0 on this
                // firing is removed on the next one.
                if (tmpSegment.canRemove()) {
                    segmentsForRemove.add(tmpSegment);
                } else {
                    tmpSegment.tickLife();
                }
            }

            for (int j = 0; j < segmentsForRemove.size; j++) {
                // Segments go back to the pool before removeAll drops them by identity (true), so
                // no pooled object also stays in the live list.
                segmentsForRemove.get(j).free();
            }

            segments.removeAll(segmentsForRemove, true);
            segmentsForRemove.clear();
        }
    });

    public LightingActor() {
        createAnimations();
        lightingSprite = new Sprite(animationFrames[0]);
        lightingSprite.setOrigin(0, 0);
    }

    private void createAnimations() {
        animationFrames = new TextureRegion[FRAMES_COUNT];
        for (int i = 0; i < FRAMES_COUNT; i++) {
            animationFrames[i] = Assets.getRegion("light" + i);
        }
    }

    /**
     * Worked example: a segment from (0,0) to (200,0) has midpoint (100,0) and direction (1,0);
     * rotate90(1) turns it to (0,1), and a random shift of 20 gives the split point (100,20). Each
     * half is about 102 long, over 75, so the next pass splits them again to about 51, which then
     * stay whole.
     */
    private Array<Segment> deformateSegments(Array<Segment> segmentsArray) {
        Segment tmpSegment;
        for (int i = 0; i < segmentsArray.size; i++) {
            tmpSegment = segmentsArray.get(i);
            if (tmpSegment.len <= MIN_SEGMENT_LEN) {
                segmentsForAdd.add(tmpSegment);
            } else {
                Vector2 tmpP = tmp0.set(tmpSegment.startPoint).add(tmpSegment.endPoint).scl(0.5f);
                Vector2 dir = tmp1.set(tmpSegment.endPoint).sub(tmpSegment.startPoint).nor();

                float tmpLen = MathUtils.random(-offsetAmount, offsetAmount);
                // rotate90 and scl change tmp1 in place, so dir and rotatedDir are the same
                // object.
                Vector2 rotatedDir = dir.rotate90(1).scl(tmpLen);
                tmpP.add(rotatedDir);

                // Both halves get startLife i, their parent's index in the current list, so pieces
                // later in the list live longer and appear later in draw.
                segmentsForAdd.add(Segment.create(tmpSegment.startPoint, tmpP, i));
                segmentsForAdd.add(Segment.create(tmpP, tmpSegment.endPoint, i));
                // The parent is freed only after both halves have copied its points.
                tmpSegment.free();
            }
        }
        // The input array is refilled in place and returned, which lets execute reassign
        // initSegments across passes.
        segmentsArray.clear();
        segmentsArray.addAll(segmentsForAdd);
        segmentsArray.addAll(segmentsForAddToEnd);
        segmentsForAdd.clear();
        segmentsForAddToEnd.clear();
        return segmentsArray;
    }

    @Override
    public void act(float delta) {
        updateSegmentsTimer.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Segment tmpSegment;
        for (int i = 0; i < segments.size; i++) {
            tmpSegment = segments.get(i);

            if (tmpSegment.canDraw()) {
                // Width 5 + 10 * calcAlpha: frame 0 gives 1 / 0.5 = 2, so width 25; frame 3 gives
                // 1 / 2 = 0.5, so width 10. Height is the segment length.
                lightingSprite.setSize(5 + 10 * tmpSegment.calcAlpha(), tmpSegment.len);
                lightingSprite.setOrigin(lightingSprite.getWidth() / 2f, 0);
                // Shifting x by half the width puts the bottom-centre origin exactly on
                // startPoint.
                lightingSprite.setPosition(tmpSegment.startPoint.x - lightingSprite.getWidth() / 2f, tmpSegment.startPoint.y);
                // The sprite's length runs along its height, which points at 90 degrees, so
                // subtracting 90 lines it up with the segment angle measured from the x axis.
                lightingSprite.setRotation(tmpSegment.angle - 90);
                lightingSprite.setRegion(animationFrames[tmpSegment.getFrameIndex()]);
                lightingSprite.draw(batch);
            }
        }
    }

    /**
     * Fewer than two points create no segments. Segment i starts with life MIN_LIFE + i, which
     * staggers when the bolt's pieces appear.
     */
    public void execute(Array<? extends Vector2> p) {
        for (int i = 1; i < p.size; i++) {
            initSegments.add(Segment.create(p.get(i - 1), p.get(i), i));
        }
        for (int i = 0; i < MAX_ITERATION; i++) {
            initSegments = deformateSegments(initSegments);
        }
        segments.addAll(initSegments);
        initSegments.clear();
    }

    public static class Segment implements HashPools.Poolable {
        public Vector2 startPoint = new Vector2(), endPoint = new Vector2();
        public float angle = 0, len = 0;
        /**
         * MIN_LIFE is the base life; MAX_LIFE is set in init to MIN_LIFE plus startLife.
         */
        public int MIN_LIFE = 10, MAX_LIFE = 0;
        public int life = 0;

        public float calcAlpha() {
            return 1f / ((getFrameIndex() + 1) * 0.5f);
        }

        /**
         * A fresh segment has life MIN_LIFE + startLife, so it stays hidden until startLife + 1
         * ticks have passed.
         */
        public boolean canDraw() {
            return life < MIN_LIFE;
        }

        public boolean canRemove() {
            return life <= 0;
        }

        public static Segment create(Vector2 a, Vector2 b, int startLife) {
            return Segment.create(a.x, a.y, b.x, b.y, startLife);
        }

        public static Segment create(float x1, float y1, float x2, float y2, int startLife) {
            // The pool may return null, in which case a new Segment is made; either way init
            // overwrites every field that depends on position.
            Segment segment = HashPools.obtain(Segment.class);
            if (segment == null) {
                segment = new Segment();
            }
            segment.init(x1, y1, x2, y2, startLife);
            return segment;
        }

        public void free() {
            HashPools.free(Segment.class, this);
        }

        private void init(float x1, float y1, float x2, float y2, int startLife) {
            startPoint.set(x1, y1);
            endPoint.set(x2, y2);
            calcAngleAndLen();
            MAX_LIFE = MIN_LIFE + startLife;
            life = MAX_LIFE;
        }

        public int getFrameIndex() {
            // Maps remaining life to a frame, clamped to 0..3. With MAX_LIFE 15 the divisor is
            // 3.75: life 15 gives 4 - 4 = 0, life 9 gives 1.6, which becomes 1, and life 1 gives
            // 3.73, which is clamped to 3.
            return (int) MathUtils.clamp(MAX_FRAME_INDEX - life / ((float) MAX_LIFE / MAX_FRAME_INDEX), 0, MAX_FRAME_INDEX - 1);
        }

        private void calcAngleAndLen() {
            // angle is in degrees from the positive x axis, and len is the Euclidean distance
            // between the ends.
            Vector2 tmp = segmentTmp.set(endPoint).sub(startPoint);
            angle = tmp.angle();
            len = tmp.len();
        }

        public void tickLife() {
            life--;
        }

        @Override
        public void onPoolDispose() {

        }
    }
}
