/*
 * Shows a full-screen loading image while a LoadTask is advanced once per frame. The texture is
 * created in show and disposed in hide. The stage and the loader both come from the caller.
 */
package com.bradario.dungeon.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.bradario.dungeon.loading.LoadTask;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class LoadScreen extends ScreenAdapter {
    private static String backgroundFile = "loadscreen.png";
    /**
     * Created in show and disposed in hide, so hide needs a prior show.
     */
    private Texture texture;

    private CenteredStage stage;
    private LoadTask loader;

    public LoadScreen(CenteredStage stage, LoadTask loader) {
        this.stage = stage;
        this.loader = loader;
    }

    @Override
    public void hide() {
        // Clears the stage it was given, then frees the texture that only this screen created.
        stage.clear();
        texture.dispose();
    }

    @Override
    public void render(float delta) {
        // Advancing the loader is the only per-frame work done here.
        loader.update(delta);
    }

    @Override
    public void show() {
        texture = new Texture(Gdx.files.internal(backgroundFile));
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        // Linear filtering for both minification and magnification smooths the image when it is
        // scaled to fit the world.
        texture.setFilter(filter, filter);

        UiImage img = new UiImage(texture);
        stage.addActor(img);
        img.fitSize(CenteredStage.worldWidth, CenteredStage.worldWidth);
        UiFactory.moveToScreenCenter(img);
    }
}
