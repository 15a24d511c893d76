package com.bradario.dungeon.test.loading;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.test.AssetPath;

/**
 * Loads the main menu: the map of points and the menu music.
 */
public class MenuIntroLoader extends SceneLoader {
    private static final String MAP_PATH = AssetPath.MAP + "map.tmx";

    public MenuIntroLoader(Runnable onComplete) {
        super(onComplete);
    }

    @Override
    protected void onCollectAssets() {
        addAsset(MAP_PATH, TiledMap.class);
        // Music is loaded only when sounds are, as in Assets.prepareToLoad.
        if (Engine.loadSoundOn) {
            addAsset(AssetPath.MENU_MUSIC, Music.class);
        }
    }
}
