/*
 * Builds the game's objects by attaching behaviors to GameObjects: heroes and monsters as ragdolls
 * with movement and logic, static ground and border bodies, and pooled short-lived objects such as
 * bullets, grenades, coins and drops. Pooled makers call GameObject.create with true and test
 * fromPool: a fresh object gets its behaviors added, while a reused one has them fetched with
 * getBehavior. Values set after that branch apply on every call, but constructor arguments reach
 * only a freshly built object. Collision bits come from CollisionFilter and object names from
 * GONames.
 */
package com.bradario.dungeon.dungeon;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.monsters.BulletParams;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.CloudsBehaviour;
import com.bradario.dungeon.dungeon.behaviors.CoinBehavior;
import com.bradario.dungeon.dungeon.behaviors.HashBehavior;
import com.bradario.dungeon.dungeon.behaviors.HpPotionBehavior;
import com.bradario.dungeon.dungeon.behaviors.ImageBehavior;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.ThingDropBehavior;
import com.bradario.dungeon.dungeon.behaviors.activeskills.BombBeh;
import com.bradario.dungeon.dungeon.behaviors.activeskills.DronSkillBehavior;
import com.bradario.dungeon.dungeon.behaviors.activeskills.GrenadeSkillBehavior;
import com.bradario.dungeon.dungeon.behaviors.activeskills.KryoGrenadeSkillBehavior;
import com.bradario.dungeon.dungeon.behaviors.activeskills.TeleportBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.spider.SneakySpiderBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.spider.SpiderAcidBulletBehavior;
import com.bradario.dungeon.dungeon.behaviors.bosses.spider.SpiderWebBulletBehavior;
import com.bradario.dungeon.dungeon.behaviors.dungeonlogic.DungeonHellLogic;
import com.bradario.dungeon.dungeon.behaviors.dungeonlogic.DungeonNormalLogic;
import com.bradario.dungeon.dungeon.behaviors.fabric.BehaviorFabric;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroAimSpriteBehavior;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroHandling;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroWeaponController;
import com.bradario.dungeon.dungeon.behaviors.pet.SimplePetBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BowArrowBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BulletBehaviour;
import com.bradario.dungeon.dungeon.behaviors.weapon.DamageGrenadeBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.FragmentBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.FragmentationGrenadeBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.GrenadeBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.KryoGrenadeBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.PlasmaBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.RageBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.RocketBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.RocketLauncherBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.TrailBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.EnemyBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.EnemySkeletonBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroBullet;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.HeroSkeletonBullet;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.physics.Physics;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.GrenadeParameters;
import com.bradario.dungeon.test.model.ActiveSkill;
import com.bradario.dungeon.test.model.MonsterModel;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.tutorial.TutorialDungeonLogic;

import com.badlogic.gdx.math.Vector2;

/**
 * Stateless: every maker is static and works only through GameObject and the behaviors it
 * attaches.
 */
public class GOFactory {

    /**
     * Maps an active skill id to the behavior it needs. A mine is its own pooled object, and only
     * a freshly made one gets BombBeh. The grenade, drone, kryo grenade and teleport skills add a
     * behavior to the hero instead. An unknown id adds nothing. The hero is returned in every
     * case, the mine case included, so the mine object itself is not returned.
     */
    public static GameObject createActiveSkillBehavior(ActiveSkill activeSkill) {
        GameObject hero = GameObject.find(GONames.HERO);
        // Ids are compared with equals, so only an exact, case-sensitive match picks a branch.
        if (activeSkill.getId().equals("as_mine")) {
            GameObject go = GameObject.create("as_mine", true);
            if (!go.fromPool) {
                go.addBehavior(new BombBeh(activeSkill));
            }
        } else if (activeSkill.getId().equals("as_grenade")) {
            hero.addBehavior(new GrenadeSkillBehavior(activeSkill));
        } else if (activeSkill.getId().equals("as_drone")) {
            hero.addBehavior(new DronSkillBehavior(activeSkill));
        } else if (activeSkill.getId().equals("as_kryo_grenade")) {
            hero.addBehavior(new KryoGrenadeSkillBehavior(activeSkill));
        } else if (activeSkill.getId().equals("as_teleport")) {
            hero.addBehavior(new TeleportBehavior());
        }
        return hero;
    }

    /**
     * Skeleton-animated enemy bullet named ENEMY_BULLET plus the skeleton name, so each skeleton
     * gets its own name; the skeleton loads from AssetPath.WEAPON plus that name, and nothing per
     * shot is set here.
     */
    private static GameObject createActorBullet(String ss) {
        GameObject go = GameObject.create(GONames.ENEMY_BULLET + ss, true);

        if (go.fromPool) {
            SkeletonBehavior skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
            EnemySkeletonBullet ee = go.getBehavior(EnemySkeletonBullet.class);
        } else {
            SkeletonBehavior skeletonBehavior = go.addBehavior(new SkeletonBehavior(AssetPath.WEAPON + ss));
            EnemySkeletonBullet ee = go.addBehavior(new EnemySkeletonBullet());
        }
        return go;
    }

    /**
     * Makes a static body from the given shape with Physics.zeroMaterial and the border bits, on a
     * new, non-pooled object of the given name. MASK_BORDER 0x06E2 is the OR of the bow, drop,
     * rocket, grenade, break-ragdoll and hero categories.
     */
    public static BodyBehavior createBorder(String name, Shape shape) {
        Body body = BodyFactory.create()
                .Type(BodyDef.BodyType.StaticBody)
                .Shape(shape)
                .Mat(Physics.zeroMaterial)
                .Category(CollisionFilter.CAT_BORDER)
                .Mask(CollisionFilter.MASK_BORDER)
                .build();
        return GameObject.create(name).addBehavior(new BodyBehavior(body));
    }

    /**
     * Builds a boss from the MonsterModel for this name and level: a ragdoll from
     * AssetPath.MONSTER plus the model's skeleton, then movement, then the boss logic from
     * BehaviorFabric, which is returned. The model's own category and mask are used unless
     * checkValid rejects them, e.g. a mask of -2 falls back to MASK_MONSTER while -1 is kept.
     */
    public static SimpleBossBehavior createBoss(String name, int level) {
        MonsterModel model = MonsterModel.create(name, level);

        GameObject go = GameObject.create(GONames.MONSTER);

        RagdollBehavior ragdollBehavior = go.addBehavior(RagdollBehavior.create(AssetPath.MONSTER + model.getSkeleton(),
                CollisionFilter.checkValid(model.getCollisionCategory(), CollisionFilter.CAT_MONSTER),
                CollisionFilter.checkValid(model.getCollisionMask(), CollisionFilter.MASK_MONSTER), model.isRagdollInversionX()));

        go.addBehavior(new MovingJumping());
        return go.addBehavior(BehaviorFabric.newBoss(model));
    }

    /**
     * power is used only when a new BowArrowBehavior is made; direction and image are set on every
     * call, so a reused arrow gets this shot's values.
     */
    public static GameObject createBowArrow(String img, Vector2 to, float power) {
        GameObject go = GameObject.create(GONames.BOW_ARROW, true);
        BowArrowBehavior bullet;
        if (go.fromPool) {
            bullet = go.getBehavior(BowArrowBehavior.class);
        } else {
            bullet = go.addBehavior(new BowArrowBehavior(power));
        }
        bullet.setShootDir(to);
        bullet.setActorImage(img);
        return go;
    }

    /**
     * Every call shares the name GONames.BULLET, so a reused object may have been made for another
     * image; the actor is reset to img, and damage, endpoints, speed and the sleep flag go to
     * BulletBehaviour each time.
     */
    public static GameObject createBullet(String img, float damage, Vector2 from, Vector2 to, float speed, boolean isSleep) {
        GameObject go = GameObject.create(GONames.BULLET, true);
        ImageBehavior imageBehavior;
        BulletBehaviour worker;
        if (go.fromPool) {
            imageBehavior = go.getBehavior(ImageBehavior.class);
            worker = go.getBehavior(BulletBehaviour.class);
        } else {
            imageBehavior = go.addBehavior(new ImageBehavior(img));
            worker = go.addBehavior(new BulletBehaviour());
        }
        imageBehavior.getActor().set(img);
        worker.set(damage, from, to, speed, isSleep);
        return go;
    }

    /**
     * Not pooled: each call makes a new CLOUDS object with a CloudsBehaviour for the given region.
     */
    public static CloudsBehaviour createClouds(String regionName) {
        return GameObject.create("CLOUDS", false)
                .addBehavior(new CloudsBehaviour(regionName));
    }

    /**
     * Places a coin of the given value at a world point. The BodyBehavior is fetched, not added,
     * so it must already be on the object once CoinBehavior is attached.
     */
    public static GameObject createCoin(Vector2 to, int coinVal) {
        GameObject go = GameObject.create(GONames.COIN, true);
        CoinBehavior worker;
        if (go.fromPool) {
            worker = go.getBehavior(CoinBehavior.class);
        } else {
            worker = go.addBehavior(new CoinBehavior());
        }
        BodyBehavior bodyBehavior = go.getBehavior(BodyBehavior.class);
        bodyBehavior.setWorldPosition(to);
        worker.setCoinValue(coinVal);
        return go;
    }

    /**
     * fuseTime, restitution and dump only shape a newly built DamageGrenadeBehavior, so a reused
     * grenade keeps the values it was made with; texture, damage and blast radius are applied on
     * every call.
     */
    public static GameObject createDamageGrenade(String grenadeTexture,
                                                 float damage,
                                                 float blastRadius,
                                                 float fuseTime,
                                                 float restitution,
                                                 float dump) {
        GameObject grenadeGo = GameObject.create(GONames.GRENADE, true);

        ImageBehavior imageBehavior;
        DamageGrenadeBehavior grenadeBehavior;

        if (grenadeGo.fromPool) {
            imageBehavior = grenadeGo.getBehavior(ImageBehavior.class);
            grenadeBehavior = grenadeGo.getBehavior(DamageGrenadeBehavior.class);
        } else {
            imageBehavior = grenadeGo.addBehavior(new ImageBehavior(grenadeTexture));
            grenadeBehavior = grenadeGo.addBehavior(new DamageGrenadeBehavior(fuseTime, restitution, dump));
        }
        imageBehavior.getActor().set(grenadeTexture);
        grenadeBehavior.setDamage(damage);
        grenadeBehavior.setKaboomSize(blastRadius);
        return grenadeGo;
    }

    public static GameObject createDrop(Vector2 to, ThingModel thingModel) {
        GameObject dropGo = GameObject.create(GONames.DROP, true);
        ThingDropBehavior thingDropBehavior;
        if (dropGo.fromPool) {
            thingDropBehavior = dropGo.getBehavior(ThingDropBehavior.class);
        } else {
            thingDropBehavior = dropGo.addBehavior(new ThingDropBehavior());
        }
        BodyBehavior bodyBehavior = dropGo.getBehavior(BodyBehavior.class);
        bodyBehavior.setWorldPosition(to);
        thingDropBehavior.setThing(thingModel);
        return dropGo;
    }

    /**
     * Sets up the main object with a camera follower sized to the view, then the dungeon logic
     * picked by DungeonData.INS.type. The return type is DungeonNormalLogic, so the hell and
     * tutorial logics must extend it.
     */
    public static DungeonNormalLogic createDungeon(float viewWidth, float viewHeight) {
        GameObject go = GameObject.create(GONames.MAIN);
        go.addBehavior(new CameraFollow(viewWidth, viewHeight));
        DungeonData data = DungeonData.INS;

        // type 2 is the hell dungeon, type 3 the tutorial
        if (data.type == 2) {
            return go.addBehavior(new DungeonHellLogic(data));
        } else if (data.type == 3) {
            return go.addBehavior(new TutorialDungeonLogic(data));
        } else {
            // Any other type, 0 or 1 included, gets the normal logic.
            return go.addBehavior(new DungeonNormalLogic(data));
        }
    }

    /**
     * A new behavior receives power and params through its constructor, and init then passes them
     * again on every call, so a reused grenade is brought up to date with this throw.
     */
    public static GameObject createFragmentationGrenade(GrenadeParameters params,
                                                        float power) {
        GameObject grenadeGo = GameObject.create(GONames.FRAGMENTATION_GRENADE, true);
        ImageBehavior imageBehavior;
        FragmentationGrenadeBehavior grenadeBehavior;

        if (grenadeGo.fromPool) {
            imageBehavior = grenadeGo.getBehavior(ImageBehavior.class);
            grenadeBehavior = grenadeGo.getBehavior(FragmentationGrenadeBehavior.class);
        } else {
            imageBehavior = grenadeGo.addBehavior(new ImageBehavior(params.grenadeTextureName));
            grenadeBehavior = grenadeGo.addBehavior(new FragmentationGrenadeBehavior(power, params));
        }
        imageBehavior.getActor().set(params.grenadeTextureName);
        grenadeBehavior.init(power,params);
        return grenadeGo;
    }

    /**
     * lifeTime only reaches a new FragmentBehavior; texture and damage are set on every call.
     */
    public static GameObject createGrenadeFragment(String fragmentTexture,
                                                   float damage,
                                                   float lifeTime) {
        GameObject grenadeGo = GameObject.create(GONames.GRENADE_FRAGMENT, true);

        ImageBehavior imageBehavior;
        FragmentBehavior fragmentBehavior;

        if (grenadeGo.fromPool) {
            imageBehavior = grenadeGo.getBehavior(ImageBehavior.class);
            fragmentBehavior = grenadeGo.getBehavior(FragmentBehavior.class);
        } else {
            imageBehavior = grenadeGo.addBehavior(new ImageBehavior(fragmentTexture));
            fragmentBehavior = grenadeGo.addBehavior(new FragmentBehavior(lifeTime));
        }
        imageBehavior.getActor().set(fragmentTexture);
        fragmentBehavior.setDamage(damage);
        return grenadeGo;
    }

    /**
     * Makes the static ground body with material values 1, 1 and 0.01 on a new, non-pooled object
     * named GONames.GROUND. MASK_GROUND is 7 << 8 | 0xe3 = 0x07E3, the OR of the bow, drop, pet,
     * rocket, grenade, break-ragdoll, hero and monster bits.
     */
    public static BodyBehavior createGround(Shape shape) {
        Body body = BodyFactory.create()
                .Type(BodyDef.BodyType.StaticBody)
                .Shape(shape)
                .Mat(1, 1, 0.01f)
                .Category(CollisionFilter.CAT_GROUND)
                .Mask(CollisionFilter.MASK_GROUND)
                .build();
        return GameObject.create(GONames.GROUND)
                .addBehavior(new BodyBehavior(body));
    }

    /**
     * Same pattern as createCoin: puts a hash object with hashValue at the point and relies on a
     * BodyBehavior already being on the object.
     */
    public static GameObject createHash(Vector2 to, int hashValue) {
        GameObject go = GameObject.create(GONames.HASH, true);
        HashBehavior worker;
        if (go.fromPool) {
            worker = go.getBehavior(HashBehavior.class);
        } else {
            worker = go.addBehavior(new HashBehavior());
        }
        BodyBehavior bodyBehavior = go.getBehavior(BodyBehavior.class);
        bodyBehavior.setWorldPosition(to);
        worker.setHashValue(hashValue);
        return go;
    }

    /**
     * Builds the playable hero: a ragdoll from the skin with hero bits and no X inversion, then
     * movement, input handling, hero logic, weapon control and the aim sprite. Not pooled, so each
     * call makes a new hero object.
     */
    public static GameObject createHero(String skin) {
        GameObject go = GameObject.create(GONames.HERO);

        go.addBehavior(RagdollBehavior.create(skin, CollisionFilter.CAT_HERO, CollisionFilter.MASK_HERO, false));

        go.addBehavior(new MovingJumping());

        go.addBehavior(new HeroHandling());

        go.addBehavior(new SimpleHeroBehavior());

        go.addBehavior(new HeroWeaponController());

        go.addBehavior(new HeroAimSpriteBehavior());

        return go;
    }

    /**
     * Uses the skin of the current hero held by GameManager.
     */
    public static GameObject createHero() {
        return createHero(GameManager.getInstance().getHero().getSkin());
    }

    /**
     * Hero skeleton bullet named GONames.BULLET plus the skeleton name and loaded from
     * AssetPath.WEAPON plus that name; behaviors are attached only to a newly built object, and
     * nothing per shot is set here.
     */
    public static GameObject createHeroSkeletonBullet(String ss) {
        GameObject go = GameObject.create(GONames.BULLET + ss, true);
        if (go.fromPool) {
            SkeletonBehavior skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
            HeroSkeletonBullet hh = go.getBehavior(HeroSkeletonBullet.class);
        } else {
            SkeletonBehavior skeletonBehavior = go.addBehavior(new SkeletonBehavior(AssetPath.WEAPON + ss));
            HeroSkeletonBullet hh = go.addBehavior(new HeroSkeletonBullet());
        }
        return go;
    }

    /**
     * HpPotionBehavior is added only to a new object; as with the coin, the BodyBehavior is
     * expected to be on the object already.
     */
    public static GameObject createHpPotion(Vector2 to) {
        GameObject potionGo = GameObject.create(GONames.HP_POTION, true);
        if (!potionGo.fromPool) {
            potionGo.addBehavior(new HpPotionBehavior());
        }
        BodyBehavior bodyBehavior = potionGo.getBehavior(BodyBehavior.class);
        bodyBehavior.setWorldPosition(to);
        return potionGo;
    }

    /**
     * Image-based enemy bullet named ENEMY_BULLET plus the image name, so each image has its own
     * name; the image is given only when the object is first built.
     */
    private static GameObject createImageBullet(String image) {
        GameObject go = GameObject.create(GONames.ENEMY_BULLET + image, true);

        if (go.fromPool) {
            ImageBehavior im = go.getBehavior(ImageBehavior.class);
            EnemyBullet ee = go.getBehavior(EnemyBullet.class);
        } else {
            ImageBehavior im = go.addBehavior(new ImageBehavior(image));
            EnemyBullet ee = go.addBehavior(new EnemyBullet());
        }

        go.addBehavior(new TrailBehavior());
        return go;
    }

    /**
     * range, duration and power reach only a newly made KryoGrenadeBehavior; texture and blast
     * radius are set on every call. The local is typed GrenadeBehavior, which KryoGrenadeBehavior
     * must extend, since only setKaboomSize is called through it.
     */
    public static GameObject createKryoGrenade(String grenadeTexture,
                                               float radius,
                                               float range,
                                               float duration,
                                               float power) {
        GameObject grenadeGo = GameObject.create(GONames.KRYO_GRENADE, true);

        ImageBehavior imageBehavior;
        GrenadeBehavior grenadeBehavior;

        if (grenadeGo.fromPool) {
            imageBehavior = grenadeGo.getBehavior(ImageBehavior.class);
            grenadeBehavior = grenadeGo.getBehavior(KryoGrenadeBehavior.class);
        } else {
            imageBehavior = grenadeGo.addBehavior(new ImageBehavior(grenadeTexture));
            grenadeBehavior = grenadeGo.addBehavior(new KryoGrenadeBehavior(range, duration, power));
        }
        imageBehavior.getActor().set(grenadeTexture);
        grenadeBehavior.setKaboomSize(radius);
        return grenadeGo;
    }

    /**
     * Hero for the menu with the same ragdoll and movement as createHero, but without HeroHandling
     * or HeroAimSpriteBehavior, and with SimpleHeroBehavior's pushHeroToFront overridden.
     */
    public static GameObject createMenuHero() {
        String skin = GameManager.getInstance().getHero().getSkin();
        GameObject go = GameObject.create(GONames.HERO);

        go.addBehavior(RagdollBehavior.create(skin, CollisionFilter.CAT_HERO, CollisionFilter.MASK_HERO, false));

        go.addBehavior(new MovingJumping());

        go.addBehavior(new SimpleHeroBehavior() {
            @Override
            public void pushHeroToFront() {
                // don't push to front
            }
        });
        go.addBehavior(new HeroWeaponController());

        return go;
    }

    /**
     * Builds a normal monster the same way as createBoss, ending with the logic from
     * BehaviorFabric.newMonster, which is returned.
     */
    public static SimpleMonsterLogic createMonster(String name, int level) {
        MonsterModel model = MonsterModel.create(name, level);

        GameObject go = GameObject.create(GONames.MONSTER);

        RagdollBehavior ragdollBehavior = go.addBehavior(RagdollBehavior.create(AssetPath.MONSTER + model.getSkeleton(),
                CollisionFilter.checkValid(model.getCollisionCategory(), CollisionFilter.CAT_MONSTER),
                CollisionFilter.checkValid(model.getCollisionMask(), CollisionFilter.MASK_MONSTER), model.isRagdollInversionX()));

        go.addBehavior(new MovingJumping());

        return go.addBehavior(BehaviorFabric.newMonster(model));
    }

    /**
     * Pet skeleton path is AssetPath.PET plus the pet id, with pet bits added through DarkUtils,
     * then movement and the pet logic from BehaviorFabric, which is returned. MASK_PET 0x0004 is
     * the ground bit alone.
     */
    public static SimplePetBehavior createPet(ThingModel petModel) {
        GameObject go = GameObject.create(GONames.PET);
        go.addBehavior(DarkUtils.addSkeletonBehaviorWithBB(go, AssetPath.PET + petModel.getId(),
                CollisionFilter.CAT_PET, CollisionFilter.MASK_PET));

        go.addBehavior(new MovingJumping());

        return go.addBehavior(BehaviorFabric.newPet(petModel));
    }

    /**
     * Named by its skeleton path, so each skeleton has its own name. After set, init runs on every
     * call, reused objects included; the skeleton behavior is returned, not the bullet logic.
     */
    public static SkeletonBehavior createPlasmaBullet(String img, float damage, Vector2 from, Vector2 to, float speed, boolean isSleep) {
        GameObject go = GameObject.create(img, true);
        SkeletonBehavior sk;
        PlasmaBullet worker;
        if (go.fromPool) {
            sk = go.getBehavior(SkeletonBehavior.class);
            worker = go.getBehavior(PlasmaBullet.class);
        } else {
            sk = go.addBehavior(new SkeletonBehavior(img));
            worker = go.addBehavior(new PlasmaBullet());
        }
        // Параметры каждый раз разные
        worker.set(damage, from, to, speed, isSleep);
        worker.init();
        return sk;
    }

    /**
     * Built like createPlasmaBullet but with RageBullet, and only set is called before the
     * skeleton behavior is returned.
     */
    public static SkeletonBehavior createRageBullet(String img, float damage, Vector2 from, Vector2 to, float speed, boolean isSleep) {
        GameObject go = GameObject.create(img, true);
        SkeletonBehavior sk;
        RageBullet worker;
        if (go.fromPool) {
            sk = go.getBehavior(SkeletonBehavior.class);
            worker = go.getBehavior(RageBullet.class);
        } else {
            sk = go.addBehavior(new SkeletonBehavior(img));
            worker = go.addBehavior(new RageBullet());
        }
        worker.set(damage, from, to, speed, isSleep);
        return sk;
    }

    /**
     * Uses the rocket_projectile skeleton. Nothing is set per call, so the launcher passed in is
     * used only when a new RocketBehavior is made.
     */
    public static GameObject createRocket(RocketLauncherBehavior launcherBehavior) {
        GameObject go = GameObject.create(GONames.ROCKET, true);

        if (!go.fromPool) {
            go.addBehavior(new SkeletonBehavior(AssetPath.WEAPON + "rocket_projectile"));
            go.addBehavior(new RocketBehavior(launcherBehavior));
        }
        return go;
    }

    /**
     * Spider acid bullet named by its skeleton path. On every call, set takes the movement values
     * and setNewParams the spider behavior and time; the bullet behavior is returned.
     */
    public static SpiderAcidBulletBehavior createSpiderAcidBullet(String img, float damage, Vector2 from, Vector2 to, float speed, boolean isSleep, SneakySpiderBehavior spiderBehavior, float time) {
        GameObject go = GameObject.create(img, true);
        SpiderAcidBulletBehavior worker;
        if (go.fromPool) {
            SkeletonBehavior sk = go.getBehavior(SkeletonBehavior.class);
            worker = go.getBehavior(SpiderAcidBulletBehavior.class);
        } else {
            SkeletonBehavior sk = go.addBehavior(new SkeletonBehavior(img));
            worker = go.addBehavior(new SpiderAcidBulletBehavior());
        }
        worker.set(damage, from, to, speed, isSleep);
        worker.setNewParams(spiderBehavior, time);
        return worker;
    }

    /**
     * Built just like createSpiderAcidBullet, but with SpiderWebBulletBehavior.
     */
    public static SpiderWebBulletBehavior createSpiderWebBullet(String img, float damage, Vector2 from, Vector2 to, float speed, boolean isSleep, SneakySpiderBehavior spiderBehavior, float time) {
        GameObject go = GameObject.create(img, true);
        SpiderWebBulletBehavior worker;
        if (go.fromPool) {
            SkeletonBehavior sk = go.getBehavior(SkeletonBehavior.class);
            worker = go.getBehavior(SpiderWebBulletBehavior.class);
        } else {
            SkeletonBehavior sk = go.addBehavior(new SkeletonBehavior(img));
            worker = go.addBehavior(new SpiderWebBulletBehavior());
        }
        // Параметры каждый раз разные
        worker.set(damage, from, to, speed, isSleep);
        worker.setNewParams(spiderBehavior, time);
        return worker;
    }

    /**
     * Hero image bullet named GONames.BULLET plus the image name, with a HeroBullet behavior; the
     * actor image is reset to ss on each call.
     */
    public static GameObject createBullet(String ss) {
        GameObject go = GameObject.create(GONames.BULLET + ss, true);
        ImageBehavior im;
        if (go.fromPool) {
            im = go.getBehavior(ImageBehavior.class);
            HeroBullet heroBullet = go.getBehavior(HeroBullet.class);
        } else {
            im = go.addBehavior(new ImageBehavior(ss));
            HeroBullet heroBullet = go.addBehavior(new HeroBullet());
        }
        im.getActor().set(ss);
        return go;
    }

    /**
     * isImage picks an image bullet with a trail, otherwise a skeleton bullet; both use
     * bulletParams.name for the object name and the asset.
     */
    public static GameObject createBullet(BulletParams bulletParams) {
        if (bulletParams.isImage) {
            return createImageBullet(bulletParams.name);
        } else {
            return createActorBullet(bulletParams.name);
        }
    }
}
