/*
 * Drives the game's lifecycle. onCreate builds the assets, three stages, physics, fonts and
 * renderers; onUpdate runs input, the stages, physics and game objects each frame; onRender draws
 * the stages and then the debug overlay; onStop disposes it all. Static flags switch release mode
 * and the debug features. Pausing stops physics, the game stage and object updates, while the UI
 * and debug stages keep running.
 */
package com.bradario.dungeon.engine;

import com.esotericsoftware.spine.SkeletonRenderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.physics.DarkBox2dDebugRenderer;
import com.bradario.dungeon.physics.Physics;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.DirScanKeeper;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

import com.badlogic.gdx.math.Vector2;

public class Engine {
    /**
     * isDebug() is its negation; while true, every part of renderDebug is skipped.
     */
    public static boolean releaseModeOn = true;
    public static boolean loadSoundOn = true;
    public static Engine instance;

    public static boolean showDebugMenu = false;
    public static boolean debugPhysicRender = false;
    public static boolean debugShapeRenderer = false;
    public static boolean debugInfo = false;
    public static boolean debugRagdollParts = false;

    public static boolean godMode = false;
    public static boolean isAdmin = false;

    public static float NORMAL_STAGE_SCALE = 1f;
    //Заглушка для квадратных экранов
    public static float QUAD_DENSITY = 1.6f;
    public static float QUAD_STAGE_SCALE = 1.2f;
    /**
     * Passed to physics.init in onCreate.
     */
    public static Vector2 GRAVITY = new Vector2(0, -30);

    /**
     * deltaTime holds dt already multiplied by deltaTimeScale, e.g. dt 0.016 at scale 0.5 gives
     * 0.008.
     */
    public float deltaTime = 0, deltaTimeScale = 1;
    /**
     * Evaluated once when the Engine is constructed and reads Gdx.graphics, so it needs the
     * graphics backend ready and is not recomputed on resize.
     */
    private float stageScale = calcStageScale();
    /**
     * The x components supply the first and third DarkStage arguments and the y components the
     * second and fourth; on a near-square screen these become 960, 960, 2880 and 1296.
     */
    private Vector2 stageW = new Vector2(800f, 2400f).scl(stageScale);
    private Vector2 stageH = new Vector2(800f, 1080f).scl(stageScale);
    public boolean paused = false;
    public BitmapFont introFont;
    public OrthogonalTiledMapRenderer orthogonalTiledMapRenderer;
    public ShapeRenderer shapeRenderer;
    public DarkStage gameStage, uiStage, debugStage;
    public SoundManager soundManager = new SoundManager();
    public SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
    DarkBox2dDebugRenderer debugRenderer;
    private Assets assets;
    private Physics physics;
    private BitmapFont debugFont;
    private StringBuilder fpsStringBuilder = new StringBuilder(10), infoStringBuilder = new StringBuilder(1000);
    /**
     * Advanced with unscaled dt at the end of onUpdate, so the debug text stops refreshing while
     * paused.
     */
    private DarkTimer debugFpsInfoTimer = new DarkTimer(0.5f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            updateDebugFpsAndDebugInfo();
        }
    });

    private static float calcStageScale() {
        if (getQuadDensity()) return Engine.QUAD_STAGE_SCALE;
        else return Engine.NORMAL_STAGE_SCALE;
    }

    private static String INTRO_FONT_PATH = "font/intro_font.fnt";

    /**
     * Acts only if a previous instance is still set, emptying the static object list, the pools
     * and the UI singleton so a new run starts empty.
     */
    public static void checkKilled() {
        if (Engine.instance != null) {
            GameObject.gameObjects.clear();
            HashPools.pools.clear();
            CommonUI.instance = null;
        }
    }

    private void checkPauseResumeKeys() {
        // 66 - код клавиши Enter
        if (Gdx.input.isKeyJustPressed(66)) {
            // Only flips the flag, unlike pause() and resume(), which also notify game objects and
            // sounds.
            paused = !paused;
        }
    }

    /**
     * True when the screen's width-to-height ratio is at most QUAD_DENSITY.
     */
    public static boolean getQuadDensity() {
        // E.g. 1024x768 gives 1.33, which is at most 1.6, so true; 1920x1080 gives 1.78, so false.
        return getScreenDensity() <= QUAD_DENSITY;
    }

    public static float getScreenDensity() {
        // Both sides are cast to float because integer division would truncate, e.g. 1024/768
        // would give 1.
        return (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
    }

    public static boolean isDebug() {
        return !releaseModeOn;
    }

    public static boolean isRelease() {
        return releaseModeOn;
    }

    private void renderDebug() {

        if (Engine.isDebug()) {
            Batch gameBatch = gameStage.getBatch();
            if (debugShapeRenderer) {
                // Uses the game batch's projection so the outlines line up with what the game
                // stage draws.
                shapeRenderer.setProjectionMatrix(gameBatch.getProjectionMatrix());
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                GameObject.renderAllShapes(shapeRenderer);
                shapeRenderer.end();
            }
            if (debugPhysicRender)
                debugRenderer.render(gameBatch.getProjectionMatrix(), Physics.BOX_TO_WORLD, physics.world);
            Batch debugBatch = debugStage.getBatch();
            debugBatch.begin();
            if (debugInfo) {
                // Drawn from three quarters across the screen, 10 units below the top.
                debugFont.draw(debugBatch, infoStringBuilder, DarkStage.w * .75f, DarkStage.h - 10);
            }
            debugBatch.end();
        }
    }

    private void updateDebugFpsAndDebugInfo() {
        if (Engine.isDebug()) {
            fpsStringBuilder.setLength(0);
            fpsStringBuilder.append(Gdx.graphics.getFramesPerSecond());
        }
        if (Engine.debugInfo) {
            // Resetting the length reuses the existing buffer instead of allocating a new one on
            // each refresh.
            infoStringBuilder.setLength(0);
            infoStringBuilder.append(physics.getDebugStringBuilder());
            infoStringBuilder.append(GameObject.getDebugStringBuilder());
            infoStringBuilder.append(HashPools.getDebugStringBuilder());
        }
    }

    public void clear() {
        GameObject.clear();
        gameStage.clear();
        uiStage.clear();
        DirScanKeeper.clear();
        HashPools.dispose();
        SoundManager.ins().clearLoopSounds();
    }

    public float getDeltaWithTimeScale() {
        return deltaTime;
    }

    public void onCreate() {
        // Set before the assets and stages are built, so code run during creation can reach
        // Engine.instance.
        instance = this;
        assets = new Assets();
        assets.create();
        gameStage = new DarkStage(stageW.x, stageH.x, stageW.y, stageH.y);
        uiStage = new DarkStage(stageW.x, stageH.x, stageW.y, stageH.y);
        debugStage = new DarkStage(stageW.x, stageH.x, stageW.y, stageH.y);
        // The multiplexer hands each event to the debug stage first, then the UI, then the game,
        // stopping at the first one that handles it.
        Gdx.input.setInputProcessor(new InputMultiplexer(debugStage, uiStage, gameStage));
        physics = Physics.instance;
        physics.init(GRAVITY, true);
        physics.world.setContactListener(new PhysicListener());
        debugFont = new BitmapFont();
        debugFont.setColor(Color.YELLOW);
        com.badlogic.gdx.files.FileHandle fontFile = Gdx.files.internal(INTRO_FONT_PATH);
        introFont = new BitmapFont(fontFile);
        for (TextureRegion r : introFont.getRegions()) {
            // Every page texture of the intro font gets linear filtering so scaled text stays
            // smooth.
            r.getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        }
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setAutoShapeType(true);
        debugRenderer = new DarkBox2dDebugRenderer(true, true, false, true, false, true);
        // Built without a map; a map has to be set before it can draw one.
        orthogonalTiledMapRenderer = new OrthogonalTiledMapRenderer(null);
        setClearColor(Color.BLACK);
    }

    public void onRender() {
        // 16384 - бит буфера цвета
        Gdx.gl.glClear(16384);
        // Draw order puts game under UI under debug menu.
        gameStage.draw();
        uiStage.draw();
        if (showDebugMenu) {
            debugStage.draw();
        }
        // Runs after all stages are drawn and before the debug overlay.
        GameObject.onAfterRenderAll();
        renderDebug();
    }

    public void onStop() {
        soundManager.dispose();
        GameObject.finishAll();
        // The contact listener is detached after objects finish and before physics is disposed, so
        // disposal raises no callbacks into game code.
        Physics.instance.world.setContactListener(null);
        gameStage.dispose();
        uiStage.dispose();
        debugStage.dispose();
        Gdx.input.setInputProcessor(null);
        physics.dispose();
        assets.dispose();
        debugFont.dispose();
        introFont.dispose();
        orthogonalTiledMapRenderer.dispose();
        shapeRenderer.dispose();
    }

    public void onUpdate(float dt) {
        // Scaled once here; everything below gets the scaled value except the debug timer.
        deltaTime = deltaTimeScale * dt;
        checkPauseResumeKeys();
        // Both stages act before the pause check, so menus stay interactive while the game is
        // paused.
        if (showDebugMenu) debugStage.act(deltaTime);
        uiStage.act(deltaTime);
        if (paused) return;

        // Physics receives twice the scaled delta, e.g. about 0.033 at 60 fps and scale 1.
        physics.update(deltaTime * 2, 2, 1);
        gameStage.act(deltaTime);
        GameObject.updateAll(deltaTime);
        // Runs after every object's update, so after-update hooks see the positions of all objects
        // for this frame.
        GameObject.onAfterUpdateAll(deltaTime);
        debugFpsInfoTimer.update(dt);
    }

    public void pause() {
        paused = true;
        GameObject.pauseAll();
        soundManager.pause();
    }

    public void resize(int width, int height) {
        // All three stages get the same screen size.
        gameStage.resize(width, height);
        uiStage.resize(width, height);
        debugStage.resize(width, height);
    }

    public void resume() {
        paused = false;
        GameObject.resumeAll();
        soundManager.resume();
    }

    public void setClearColor(Color color) {
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
    }
}
