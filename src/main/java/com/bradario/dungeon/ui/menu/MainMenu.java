/*
 * Assembles the main menu scene on a CenteredStage: layered background images, map, battle and
 * hell portal buttons with labels, two menu buttons, an idle player entity and physics borders.
 * Construction positions the layers and writes the arena limits into static ArenaBounds, and
 * build() must follow, since the borders and the boss controller read those limits through
 * ArenaBounds.getLeft() and getRight(). Every button position is an offset from the front layer's
 * centre, so it moves with offsetY. setMapOpen() later switches the map portal between its open
 * and closed look.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ai.DungeonBuilder;
import com.bradario.dungeon.battle.wave.ArenaBounds;
import com.bradario.dungeon.ai.enemy.BossController;
import com.bradario.dungeon.ai.enemy.Detector;
import com.bradario.dungeon.ai.enemy.DungeonView;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.weapon.behavior.Level;
import com.bradario.dungeon.control.AimWeaponComponent;
import com.bradario.dungeon.core.Metrics;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.buttons.MenuButton;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;

public class MainMenu {
    public Entity world;
    public AnimatedActor battlePortal = AnimatedActor.create("skeletons/other/battle_portal");
    public AnimatedActor mapPortal = AnimatedActor.create("skeletons/other/map_portal");
    public AnimatedActor hellPortal = AnimatedActor.create("skeletons/other/hell_portal");
    public UiImage battleButton = new UiImage("menu_battle_btn");
    public UiImage hellButton = new UiImage("menu_hell_btn");
    public UiImage mapButton = new UiImage("menu_map_btn");

    public MenuButton eliteChest = new MenuButton("elite_chest", Translator.translate("chests"));
    public MenuButton collector = MenuButton.create(AssetPaths.petCatyTexture, Translator.translate("collector"));

    private UiImage backLayer = new UiImage("menu_back");
    private UiImage frontLayer = new UiImage("menu_front");
    private UiImage roadLayer = new UiImage("menu_road");
    private DungeonView menuWorld = new DungeonView("menu_world");
    private InteractiveLabel battleLabel = UiFactory.createLabel(Translator.translate("battle"));
    public InteractiveLabel mapLabel = UiFactory.createAlignedLabel(Translator.translate("map"), Align.center);
    private InteractiveLabel hellLabel = UiFactory.createAlignedLabel(Translator.translate("hell"), Align.center);
    /**
     * Layers are lowered 75 units when the world is shorter than the front image, otherwise not at
     * all; getCenterY() inherits this shift.
     */
    private int offsetY = CenteredStage.worldHeight < frontLayer.getHeight() ? 75 : 0;

    public MainMenu() {
        backLayer.setName("back");

        // Bottom-left alignment makes the y value the bottom edge, so -75 hides the bottom 75
        // units of each layer.
        backLayer.setPosition(0, -offsetY, Align.bottomLeft);
        frontLayer.setPosition(0, -offsetY, Align.bottomLeft);
        // Depends on frontLayer already being positioned, because getCenterY() reads its y; the
        // road's bottom sits 290 below the front centre.
        roadLayer.setPosition(0, getCenterY() - 290, Align.bottomLeft);
        // Stored before build() so createBorders(), createBottomPolygon() and the BossController
        // see these limits.
        ArenaBounds.bounds.set(10, 0, frontLayer.getWidth() - 10, 2000);
    }

    /**
     * Scene2d draws actors in the order they are added, so the background goes in before the
     * buttons to stay behind them.
     */
    public void build(CenteredStage stage) {
        addBackground(stage);
        placeButtons(stage);
        setupWorld();
        createBorders();
    }

    private void addBackground(CenteredStage stage) {
        stage.addActor(backLayer);
        // The world's actor sits between the back and front layers, so the front image covers the
        // world's content.
        stage.addActor(menuWorld.getActor());
        stage.addActor(frontLayer);
        stage.addActor(roadLayer);
    }

    private void placeButtons(CenteredStage stage) {
        // Offsets are from the front centre; with a 1000-wide front layer at x 0 the centre x is
        // 500 and this button sits at 312.
        battleButton.setPosition(getCenterX() - 188, getCenterY() + 55, Align.center);
        // Portal animations and labels ignore touches so taps pass through to the button
        // underneath them.
        battlePortal.setTouchable(Touchable.disabled);
        battlePortal.setPosition(getCenterX() - 187, getCenterY() + 25, Align.center);
        battleLabel.setTouchable(Touchable.disabled);
        // The label's top edge is pinned to the button's bottom centre, so the text hangs just
        // below the button.
        battleLabel.setPosition(battleButton.getX(Align.center), battleButton.getY(Align.bottom), Align.top);

        hellButton.setPosition(getCenterX() + 180, getCenterY() + 65, Align.center);
        hellPortal.setTouchable(Touchable.disabled);
        hellPortal.setPosition(getCenterX() + 188, getCenterY() - 10, Align.center);
        hellLabel.setTouchable(Touchable.disabled);
        hellLabel.setPosition(hellButton.getX(Align.center), hellButton.getY(Align.bottom), Align.top);


        mapButton.setPosition(getCenterX() - 5, getCenterY() - 29, Align.center);
        mapPortal.setTouchable(Touchable.disabled);
        mapPortal.setPosition(getCenterX() - 7, getCenterY() - 30, Align.center);
        mapLabel.setTouchable(Touchable.disabled);
        mapLabel.setPosition(mapButton.getX(Align.center), mapButton.getY(Align.bottom), Align.top);

        eliteChest.setPosition(getCenterX() - 300, getCenterY() - 160, Align.center);
        collector.setPosition(getCenterX() + 300, getCenterY() - 160, Align.center);

        battleButton.setColor(Palette.transparentBlack);
        hellButton.setColor(Palette.transparentBlack);


        //map
        mapButton.setColor(Palette.transparentBlack);
        // Only the map button, map portal, map label and the two menu buttons are added to the
        // stage in this method.
        stage.addActor(mapButton);
        stage.addActor(mapPortal);

        stage.addActor(collector);
        stage.addActor(eliteChest);
        stage.addActor(mapLabel);
    }

    private void createBorders() {

        PolygonShape groundShape = new PolygonShape();
        groundShape.setAsBox(500, 1);
        // setAsBox takes half-extents, so the ground is 1000 wide and 2 high, centred 20 below the
        // road's middle.
        DungeonBuilder.createGround(groundShape).setPosition(CenteredStage.centerX, roadLayer.getY(Align.center) - 20);
        // Besides the physics ground, a polygon version of the floor is published through
        // ArenaBounds.
        ArenaBounds.ground = createBottomPolygon();

        PolygonShape rightShape = new PolygonShape();
        rightShape.setAsBox(2, 500);
        // Side walls are 4 wide and 1000 tall, centred on y 0 at the arena edges.
        DungeonBuilder.createBorder("borderRight", rightShape).setPosition(ArenaBounds.getRight(), 0);

        PolygonShape leftShape = new PolygonShape();
        leftShape.setAsBox(2, 500);
        DungeonBuilder.createBorder("borderLeft", leftShape).setPosition(ArenaBounds.getLeft(), 0);

        PolygonShape skyShape = new PolygonShape();
        skyShape.setAsBox(500, 2);
        // The ceiling is 1000 wide, centred on x 0 at the top of the world.
        DungeonBuilder.createBorder("borderTop", skyShape).setPosition(0, CenteredStage.worldHeight);
    }

    private Polygon createBottomPolygon() {
        // The floor polygon is a rectangle from y 0 up to eight Metrics units across the arena;
        // with a unit of 10 it is 80 high.
        float bottomHeight = Metrics.unit * 8;
        float[] vertices = new float[]{
                ArenaBounds.getLeft(),
                0,
                ArenaBounds.getLeft(),
                bottomHeight,
                ArenaBounds.getRight(),
                bottomHeight,
                ArenaBounds.getRight(),
                0};
        return new Polygon(vertices);
    }

    private void setupWorld() {
        // The player entity is reused as a menu decoration; its components are looked up to adjust
        // it.
        world = DungeonBuilder.createPlayer();

        PlayerUnit playerUnit = world.getComponent(PlayerUnit.class);
        Level level = world.getComponent(Level.class);
        Detector detector = world.getComponent(Detector.class);
        AimWeaponComponent aim = world.getComponent(AimWeaponComponent.class);
        // Aiming is turned off and the health bar removed, so the figure neither aims nor shows
        // health here.
        aim.setEnabled(false);
        playerUnit.healthBar.remove();
        // x is the front centre plus half the skeleton's width, y is 40% of the world height.
        level.setPosition(getCenterX() + detector.getSkeletonActor().getWidth() / 2, CenteredStage.worldHeight * 0.4f);
        detector.getSkeletonActor().setAnimation("idle", true);

        // Gets the arena limits set in the constructor, so those must already be stored.
        world.addComponent(new BossController(ArenaBounds.getLeft(), ArenaBounds.getRight()));
        // Same DungeonView whose actor addBackground() placed between the background layers.
        world.addComponent(menuWorld);
    }

    /**
     * Only the map portal has an open/closed switch; the battle and hell portals keep their
     * initial state.
     */
    public void setMapOpen(boolean isActive) {
        setPortalState(isActive, mapPortal, mapLabel, "map");
    }

    private float getCenterX() {
        // Front-layer centre in stage coordinates: half the width plus the left edge, e.g. 1200
        // wide at x 0 gives 600; with height 900 and offsetY 75, getCenterY() gives 375.
        return frontLayer.getWidth() / 2f + frontLayer.getX(Align.bottomLeft);
    }

    private float getCenterY() {
        return frontLayer.getHeight() / 2f + frontLayer.getY(Align.bottomLeft);
    }



    /**
     * Opening plays "appearing" once, then a listener starts the looping "opened" animation and
     * restores the translated label in white; closing plays "closed" once and shows a dark grey
     * "???".
     */
    private void setPortalState(boolean open, final AnimatedActor portal, final InteractiveLabel label, String menuLabel) {
        if (open) {
            portal.setAnimation("appearing", false);
            portal.getAnimationState().a(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
                @Override
                public void d(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
                    // once the opening animation ends, switch to the looping open state
                    if (event.a().d().equals("appearing")) {
                        portal.getAnimationState().h();

                        portal.setAnimation("opened", true);
                    }
                }
            });

            label.setColor(Color.WHITE);
            // The text is re-translated from the key because the closed state replaced it with
            // "???".
            label.setText(Translator.translate(menuLabel));
        } else {
            portal.setAnimation("closed", false);
            label.setColor(Color.DARK_GRAY);
            label.setText("???");
        }
    }
}
