package com.bradario.dungeon.test.loading;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.ZoneMusic;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Loads the dungeon of DungeonData.INS: its tmx map, the back atlas and front image beside it, the
 * skeletons of its monsters and bosses, and the zone music. Example: "grounds/hell_zone/1/var1.tmx"
 * needs "grounds/hell_zone/1/back.atlas" and "grounds/hell_zone/1/var1.png".
 */
public class DungeonIntroLoader extends SceneLoader {

    public DungeonIntroLoader(Runnable onComplete) {
        super(onComplete);
    }

    @Override
    protected void onCollectAssets() {
        DungeonData data = DungeonData.INS;
        String mapDir = DarkUtils.getPathWithoutMapName(data.tmxPath);
        addAsset(data.tmxPath, TiledMap.class);
        addAsset(mapDir + "back.atlas", TextureAtlas.class);
        addAsset(mapDir + DarkUtils.getMapFilenameWithoutPathAndExtension(data.tmxPath) + ".png", Texture.class);

        for (String id : data.monsterIds) {
            addAsset(AssetPath.MONSTER + id + ".json", SkeletonData.class);
        }
        for (String id : data.bossIds) {
            addAsset(AssetPath.MONSTER + id + ".json", SkeletonData.class);
        }
        // Music is loaded only when sounds are, as in Assets.prepareToLoad.
        if (Engine.loadSoundOn) {
            addAsset(ZoneMusic.getMusicPathFor(data), Music.class);
        }
    }
}
