/*
 * Runs a fixed list of five warm-up steps, one step on each update, and sets progress to the
 * fraction of steps done. The steps preload a bullet for every bullet name, spawn particles and
 * the fire particle asset, and obtain and then remove floating texts, blood effects and poof
 * effects. After the last step, later updates only wait until Entity.isBusy reports false before
 * running onComplete.
 */
package com.bradario.dungeon.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.progress.BloodEffect;
import com.bradario.dungeon.progress.FloatingText;
import com.bradario.dungeon.progress.PoofEffect;
import com.bradario.dungeon.ui.particles.ParticleAsset;
import com.bradario.dungeon.world.DungeonBuilder;
import com.bradario.dungeon.battle.wave.DungeonData;

/**
 * Warms up pools and assets in several steps, one step per update.
 */
public class StagedLoadTask extends LoadTask {

    /**
     * Loaded as a ParticleAsset by the loadParticles step.
     */
    private static String fireParticlePath = "particles/fire_test2";
    private int stepIndex = 0;
    /**
     * The counts are floats compared against int loop counters, and 20 gives exactly 20
     * iterations.
     */
    private float particleCount = 20;
    private float labelCount = 20;
    private float spriteCount = 20;
    private float effectCount = 2;
    private Array<Runnable> steps = new Array<>();

    public StagedLoadTask(Runnable onComplete) {
        super(onComplete);
        // The order of these adds is the run order, so the asset load runs fourth, after the three
        // pool steps before it.
        steps.add(spawnParticles);
        steps.add(clearLabels);
        steps.add(clearSprites);
        steps.add(loadParticles);
        steps.add(clearEffects);
    }

    @Override
    public void update(float delta) {
        if (finished) {
            if (!Entity.isBusy()) {
                onComplete.run();
            }
            return;
        }
        Runnable currentStep = steps.get(stepIndex);
        currentStep.run();
        stepIndex++;
        // With five steps, the third update gives 3/5 = 0.6 and the fifth gives exactly 1.0. The
        // equality test therefore sets finished before stepIndex could run past the list.
        progress = ((float) stepIndex) / steps.size;
        finished = progress == 1;
    }

    private Runnable spawnParticles = new Runnable() {
        // A single vector, left at its default value, is reused as the position of every spawned
        // particle.
        private Vector2 position = new Vector2();

        @Override
        public void run() {
            // warms up bullet and particle pools
            DungeonBuilder.reset();
            for (String bullet : DungeonData.INS.bulletNames) {
                DungeonBuilder.preload(bullet, 1);
            }
            for (int i = 0; i < particleCount; i++) {
                DungeonBuilder.spawnParticle(this.position, 0);
            }
            Entity.prepare();
            Entity.refresh();
        }
    };

    private Runnable clearLabels = new Runnable() {
        @Override
        public void run() {
            Array<FloatingText> labels = new Array<>();
            for (int i = 0; i < labelCount; i++) {
                // All labels are obtained before any is removed, so all 20 exist at the same time.
                labels.add(FloatingText.obtain("", Color.WHITE, 0, 0));
            }
            for (FloatingText l : labels)
                l.remove();
        }
    };

    private Runnable clearSprites = new Runnable() {
        @Override
        public void run() {
            Array<BloodEffect> sprites = new Array<>();
            for (int i = 0; i < spriteCount; i++) {
                sprites.add(BloodEffect.obtain(0, 0));
            }
            for (BloodEffect l : sprites)
                l.remove();
        }
    };

    private Runnable clearEffects = new Runnable() {
        @Override
        public void run() {
            Array<PoofEffect> effects = new Array<>();
            // Only two poof effects are held at once, compared with 20 for the other pools.
            for (int i = 0; i < effectCount; i++) {
                effects.add(PoofEffect.obtain(0, 0));
            }
            for (PoofEffect l : effects)
                l.remove();
        }
    };

    private Runnable loadParticles = new Runnable() {
        @Override
        public void run() {
            Assets.load(fireParticlePath, ParticleAsset.class);
        }
    };
}
