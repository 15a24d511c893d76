/*
 * Ties a ray weapon's hits to the hero's damage. The beam color comes from the weapon's
 * "lineColor" string parameter, or white when it is missing. Each hit part takes normal or
 * headshot damage, and a monster killed by the hit gets a strong, slightly random push along the
 * shot.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class HeroRayAttack extends RayAttack{
    private static String LINE_COLOR_KEY = "lineColor";
    protected Hero hero;
    protected WeaponBehavior weaponBehavior;

    public HeroRayAttack(WeaponBehavior weaponBehavior, Hero hero, float shootMinLength) {
        super(shootMinLength);
        this.weaponBehavior = weaponBehavior;
        this.hero = hero;
        this.shootMinLength = shootMinLength;
        ObjectMap<String, String> paramsString = weaponBehavior.thingModel.getParamsString();
        // Color.valueOf reads the parameter as a hex color string.
        if (paramsString.containsKey(LINE_COLOR_KEY))
            setPixelColor(Color.valueOf(paramsString.get(LINE_COLOR_KEY)));
        else
            setPixelColor(Color.WHITE);
    }

    @Override
    public void dispose() {
        pixel.remove();
    }

    public void onMonsterDamage(SimpleMonsterLogic monster, SpineRagdollPart part) {
        Damage damage = part.isHead ? hero.calcHeadshotDamage() : hero.calcDamage();
        monster.damage(damage, part, weaponBehavior.pushForceScaleFactor, Damage.BULLET);
    }

    @Override
    public void onMonsterPartHit(SimpleMonsterLogic monster, SpineRagdollPart part) {
        onMonsterDamage(monster,part);
        // This is checked after the damage, so the killing shot itself launches the body.
        if (monster.isDie()){
            Vector2 dir = weaponBehavior.getShootDir();
            dir.setLength(15000f);
            // The impulse has length 15000, and its angle is shifted by a random whole number of
            // degrees from -30 to 30; for example, a shot at 0 degrees may push at 25.
            dir.setAngle(dir.angle() + MathUtils.random(-30,30));
            monster.addImpulse(part,dir);
        }
    }
}
