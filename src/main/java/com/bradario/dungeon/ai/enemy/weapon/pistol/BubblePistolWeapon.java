/*
 * Weapon behavior that, each time the parent's animation end handler runs, spawns one bubble
 * bullet at the muzzle and starts it along the aim direction at 2000 units per second.
 */
package com.bradario.dungeon.ai.enemy.weapon.pistol;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.weapon.behavior.EnemyBase;
import com.bradario.dungeon.ai.chase.MeleeAttacker;
import com.bradario.dungeon.hero.WeaponModel;

public class BubblePistolWeapon extends EnemyBase {
    //Bullet config
    protected static String BULLET_NAME = "bullet_bubpidstol";
    protected static float BULLET_SPEED = 2000;

    public BubblePistolWeapon(WeaponModel w) {
        super(w);
    }

    @Override
    public void onAnimationEnd() {
        // Parent handling runs first, then the bullet is spawned.
        super.onAnimationEnd();
        //Get bullet direction.
        Vector2 direction = getDirection();
        Vector2 origin = getMuzzle();

        // Assumes the spawned bullet entity carries a MeleeAttacker, which moves it.
        MeleeAttacker bullet = DungeonBuilder.spawnBullet(BULLET_NAME).getComponent(MeleeAttacker.class);
        bullet.start(direction, origin, BULLET_SPEED);
        // Passes the weapon's current angle offset on to the bullet.
        bullet.setAngleOffset(angleOffset);
   }
}
