/*
 * Shows a fixed loading picture on a given stage while an IntroLoader advances each frame. The
 * texture is loaded straight from the internal files in show() and disposed in hide(), so hide()
 * expects show() to have run first.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.loading.IntroLoader;

import com.badlogic.gdx.graphics.Texture;

public class IntroScreen extends ScreenAdapter {
    private DarkStage stage;
    private static String BACK_NAME = "loadscreen.png";
    private IntroLoader loader;

    public IntroScreen(DarkStage stage, IntroLoader testLoader) {
        this.stage = stage;
        loader = testLoader;
    }

    private Texture texture;

    @Override
    public void hide() {
        stage.clear();
        texture.dispose();
    }

    @Override
    public void render(float delta) {
        // Only advances the loader; drawing the stage is left to its owner.
        loader.update(delta);
    }

    @Override
    public void show() {
        texture = new Texture(Gdx.files.internal(BACK_NAME));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        DarkImage back = new DarkImage(texture);
        stage.addActor(back);
        back.setSizeIn(DarkStage.w, DarkStage.w);
        UIBuilder.setPositionToDarkStageCenter(back);
    }
}
