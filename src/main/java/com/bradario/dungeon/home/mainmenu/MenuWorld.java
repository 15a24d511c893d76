/*
 * Builds the main-menu scene on a DarkStage: layered background images, a cloud layer, a map
 * building with an invisible button over it, two menu buttons, a hero that idles with no weapon or
 * health bar, and Box2D ground and border bodies. The constructor places the background from the
 * front image's size and writes the shared static DungeonBuilder.borderRect. create must then be
 * called once with the stage. A single CloudsBehaviour instance is both added to the stage and
 * attached to the hero as a behavior. showMap later switches the map building between its opened
 * and closed look.
 */
package com.bradario.dungeon.home.mainmenu;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.CameraFollow;
import com.bradario.dungeon.dungeon.behaviors.CloudsBehaviour;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroWeaponController;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.physics.Physics;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.newmenu.MenuButton;
import com.bradario.dungeon.test.translation.Tr;

import com.badlogic.gdx.math.Polygon;

public class MenuWorld {
    public GameObject heroGO;
    /**
     * Spine actor for the map building. It takes no touches, so taps pass through it to mapButton,
     * which sits under the same spot.
     */
    public SpineSkeletonActor mapBuilding= SpineSkeletonActor.create("skeletons/other/map_portal");
    /**
     * Click target for the map. createBuildings makes it fully transparent, so only the building
     * drawn above it is seen.
     */
    public DarkImage mapButton = new DarkImage("menu_map_btn");
    public MenuButton chestButton=new MenuButton( "elite_chest", Tr.get("chests") );
    public MenuButton collectorButton = MenuButton.skeleton(AssetPath.PET_CATY,Tr.get("collector"));

    private DarkImage homeBack = new DarkImage("menu_back");
    private DarkImage homeFront = new DarkImage("menu_front");
    private DarkImage homeRoad = new DarkImage("menu_road");
    private CloudsBehaviour cloudsBehaviour=new CloudsBehaviour("menu_world");

    /**
     * Caption under the map button. showBuilding later overwrites its text and color.
     */
    public DarkLabel mapLabel=UIBuilder.createLabelWhite25Outline(Tr.get("map"), Align.center);

    /** Смещение заднего фона по оси OY.*/
    private int backOffset=DarkStage.h<homeFront.getHeight()?75:0;

    /**
     * Example: with a front height of 800 and a stage height of 720, backOffset is 75. The front
     * then spans y -75 to 725, getCenterY gives 325, and the road's bottom lands at 35. borderRect
     * is static, so each new MenuWorld rewrites it.
     */
    public MenuWorld() {
        // Подготавливаем задние слои к отображению
        homeBack.setName("back");
        homeBack.setPosition(0, -backOffset, Align.bottomLeft);
        homeFront.setPosition(0, -backOffset, Align.bottomLeft);
        // The road must be placed after homeFront, because getCenterY reads homeFront's y.
        homeRoad.setPosition(0, getCenterY() - 290, Align.bottomLeft);

        // создаем границы, внутри которых будет свободно перемещаться герой
        DungeonBuilder.borderRect.set(10, 0, homeFront.getWidth()-10, 2000);
    }

    /**
     * scene2d draws later actors on top, so the clouds sit between the back and front images, and
     * the road sits over both.
     */
    private void addBack(DarkStage stage) {
        // Добавляем задний фон.
        stage.addActor(homeBack);
        stage.addActor(cloudsBehaviour.getHolder());
        stage.addActor(homeFront);
        stage.addActor(homeRoad);
    }

    /**
     * Everything is placed around the front image's centre. With a centre x of 800, the chest
     * button goes to x 500 and the collector button to x 1100, both 160 below the centre.
     */
    private void createBuildings(DarkStage stage) {


        mapButton.setPosition(getCenterX()-5, getCenterY()-29, Align.center);
        mapBuilding.setTouchable(Touchable.disabled);
        mapBuilding.setPosition(getCenterX()-7, getCenterY()-30, Align.center);
        mapLabel.setTouchable(Touchable.disabled);
        // Anchors the label's top to the button's bottom centre, so this must come after the
        // button is placed.
        mapLabel.setPosition(mapButton.getX(Align.center), mapButton.getY(Align.bottom),Align.top);

        chestButton.setPosition(getCenterX() - 300, getCenterY() - 160, Align.center);
        collectorButton.setPosition(getCenterX() + 300, getCenterY() - 160, Align.center);

        // The button stays touchable while transparent, so it works as an invisible hit area. The
        // building is added after it and drawn on top.
        mapButton.setColor(Colors.TRANSPARENT);
        stage.addActor(mapButton);
        stage.addActor(mapBuilding);
        stage.addActor(collectorButton);
        stage.addActor(chestButton);
        stage.addActor(mapLabel);



    }

    /**
     * setAsBox takes half-extents, so the ground is 1000 by 2 Box2D units. It is centred at the
     * stage's half width, 20 below the road's vertical centre.
     */
    private void createGroundAndBorders() {
        // создаем пол
        PolygonShape ground = new PolygonShape();
        ground.setAsBox(500, 1);
        GOFactory.createGround(ground).setWorldPosition(DarkStage.halfW, homeRoad.getY(Align.center) - 20);
        // Stores the world-unit strip in the static DungeonBuilder.groundPolygon, next to the
        // physics ground.
        DungeonBuilder.groundPolygon = createGroundPolygon();

        // Создаем границы, чтобы герои не вылетали за пределы мира
        PolygonShape right = new PolygonShape();
        right.setAsBox(2, 500);
        GOFactory.createBorder("borderRight", right).setWorldPosition(DungeonBuilder.getRightX(), 0);

        PolygonShape left = new PolygonShape();
        left.setAsBox(2, 500);
        GOFactory.createBorder("borderLeft", left).setWorldPosition(DungeonBuilder.getLeftX(), 0);

        PolygonShape top = new PolygonShape();
        top.setAsBox(500, 2);
        // The top border sits at x 0 and the stage height, with the same 500 half-width as the
        // ground.
        GOFactory.createBorder("borderTop", top).setWorldPosition(0, DarkStage.h);
    }

    /**
     * Returns a rectangle from the left to the right world edge and from y 0 up to eight Box2D
     * units converted to world units. The vertices run clockwise from bottom-left.
     */
    private Polygon createGroundPolygon() {
        // полоса пола от левой до правой границы мира
        float height = Physics.BOX_TO_WORLD * 8;

        float[] vertices;
        vertices = new float[]{
                DungeonBuilder.getLeftX(), 0,
                DungeonBuilder.getLeftX(), height,
                DungeonBuilder.getRightX(), height,
                DungeonBuilder.getRightX(), 0};

        return new Polygon(vertices);
    }

    /**
     * The four behaviors are read without null checks, so GOFactory.createMenuHero must supply all
     * of them. The hero's x is shifted right of the centre by half the ragdoll actor's width.
     */
    private void createHero() {
        // создаем игрока
        heroGO = GOFactory.createMenuHero();
        SimpleHeroBehavior SimpleHeroBehavior = heroGO.getBehavior(SimpleHeroBehavior.class);
        BodyBehavior bodyBehavior = heroGO.getBehavior(BodyBehavior.class);
        RagdollBehavior ragdoll = heroGO.getBehavior(RagdollBehavior.class);
        HeroWeaponController heroWeaponController = heroGO.getBehavior(HeroWeaponController.class);

        // в меню герой не может атаковать
        heroWeaponController.setActive(false);
        // В меню полоска здоровья не нужна
        SimpleHeroBehavior.healthBar.remove();
        // Размещаем главного героя в центре экрана
        bodyBehavior.setWorldPosition(getCenterX() + ragdoll.getActor().getWidth() / 2, DarkStage.h * .4f);
        ragdoll.getActor().playAnimation("idle", true);

        // Камера следует за героем в пределах мира
        heroGO.addBehavior(new CameraFollow(DungeonBuilder.getLeftX(),DungeonBuilder.getRightX()));
        // This is the same cloud behavior whose holder addBack put on the stage. Attaching it ties
        // its updates to the hero's game object.
        heroGO.addBehavior(cloudsBehaviour);
    }

    /**
     * Centre of the front image in stage coordinates. With the front at x 0 and a width of 1600,
     * this is 800.
     */
    private float getCenterX() {
        return homeFront.getWidth() / 2 + homeFront.getX(Align.bottomLeft);
    }

    /**
     * Includes the negative backOffset, so the centre drops by 75 when the stage is shorter than
     * the front image.
     */
    private float getCenterY() {
        return homeFront.getHeight() / 2 + homeFront.getY(Align.bottomLeft);
    }

    /**
     * When opened, plays "appearing" once, then loops "opened", and shows the translated name in
     * white. Otherwise it plays "closed" once and shows "???" in dark gray.
     */
    private void showBuilding(boolean isOpened, SpineSkeletonActor building, DarkLabel label, String name) {
        if (isOpened) {
            building.playAnimation("appearing",false);
            // The name check skips completions of other animations. On a match, every listener on
            // the state is cleared, this one included, so "opened" starts only once.
            building.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    if(entry.getAnimation().getName().equals("appearing")) {
                        building.getAnimationState().clearListeners();
                        building.playAnimation("opened",true);
                    }
                }
            });
            label.setColor(Color.WHITE);
            label.setText(Tr.get(name));
        } else {
            building.playAnimation("closed",false);
            label.setColor(Color.DARK_GRAY);
            label.setText("???");
        }
    }

    /**
     * Actors are added in draw order: background first, then the buildings and buttons over it.
     * The hero and the physics bodies come from GOFactory.
     */
    public void create(DarkStage stage) {
        addBack(stage);
        createBuildings(stage);
        createHero();
        createGroundAndBorders();
    }

    /**
     * The key "map" also becomes the label text once the building is opened.
     */
    public void showMap(boolean isOpened) {
        showBuilding(isOpened,mapBuilding,mapLabel,"map");
    }

    public void showBattle() {

    }

    public void showHell(boolean isOpened) {

    }
}
