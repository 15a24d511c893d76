package com.bradario.dungeon.ai.enemy.weapon.rifle;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.weapon.behavior.EnemyBase;
import com.bradario.dungeon.effects2.DropEffect;
import com.bradario.dungeon.effects2.JumpOutEffect;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.util.GameUtils;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

/**
 * Weapon behavior that spawns a sleeve effect on SLEEVE_EVENT and a magazine drop effect on MAG_EVENT.
 */
public class RifleShellEjector extends EnemyBase {
    /** Bones where the ejecta effects are spawned. */
    public Bone sleeveAnchor, magAnchor;

    /** Names of the magazine and sleeve effects, read from the weapon config. */
    private String magName, sleeveName;

    /**
     * Effects spawned by this weapon. Entries are added on every spawn and dropped only by
     * onBehaviorReset.
     */
    private Array<AnimatedActor> activeEjecta = new Array<AnimatedActor>();

    public RifleShellEjector(WeaponModel w) {
        super(w);
    }

    /** Finds the sleeve and magazine anchor bones of the weapon skeleton. */
    private void findAnchors() {
        // Either anchor stays null when the skeleton lacks it; the spawn methods then log and
        // spawn nothing.
        sleeveAnchor = animation.skeleton.a("sleeve_anchor");
        magAnchor = animation.skeleton.a("magdrop_anchor");
    }

    /** Keeps the spawned effects drawn in front. */
    private void bringEjectaToFront() {
        for (AnimatedActor ae : activeEjecta) {
            // toFront moves the actor to the end of its parent's children, so it is drawn after
            // actors added later. Doing this every update keeps the effects above newer actors.
            ae.toFront();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        // The two checks are independent, not else-if: an event whose name contains both strings
        // spawns both effects.
        if (event.a().c().contains("SLEEVE_EVENT")) {
            spawnSleeve(sleeveAnchor, sleeveName);
        } if (event.a().c().contains("MAG_EVENT")) {
            spawnMagDrop(magAnchor, magName);
        }
    }

    /** Clears the active effects list upon behavior reset. */
    @Override
    public void onBehaviorReset() {
        super.onBehaviorReset();
        activeEjecta.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findAnchors();
    }

    /** Spawns a magazine drop effect at the anchor, flipped like the weapon. */
    protected void spawnMagDrop(Bone attachAnchor, String magName) {
        if (attachAnchor == null) {
            GameUtils.log("MAG ANCHOR NOT FOUND");
            return;
        }

        AnimatedActor effect = DropEffect.spawn(magName, attachAnchor.m(), attachAnchor.n());
        effect.skeleton.m(animation.isFlipped());
        activeEjecta.add(effect);
    }

    /** Spawns a sleeve effect at the anchor, flipped like the weapon. */
    protected void spawnSleeve(Bone attachAnchor, String sleeveName) {
        if (attachAnchor == null) {
            GameUtils.log("SLEEVE ANCHOR NOT FOUND");
            return;
        }

        AnimatedActor effect = JumpOutEffect.spawn(sleeveName, attachAnchor.m(), attachAnchor.n());
        effect.skeleton.m(animation.isFlipped());
        activeEjecta.add(effect);
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        bringEjectaToFront();
    }

    /** Reads in the names of the weapon's ejecta. */
    @Override
    public void onLoadConfig() {
        super.onLoadConfig();
        // The defaults apply when the config lacks mag_name or sleeve_name.
        magName = model.getData().getString("mag_name", "mag_drop_autorifle");
        sleeveName = model.getData().getString("sleeve_name", "rifle_sleeve");
    }
}
