/*
 * Draws a tiled map inside the scene graph. It pauses the stage batch, renders the map through the
 * engine's shared orthogonal renderer using this group's transform, then resumes the batch so any
 * children draw over the map. The constructor sizes the group in pixels from the map properties.
 */
package com.bradario.dungeon.dungeon;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkStage;

import com.badlogic.gdx.maps.MapProperties;

import com.badlogic.gdx.maps.tiled.TiledMap;

import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

import com.badlogic.gdx.math.Rectangle;

public class MapActor extends DarkGroup {
    private TiledMap map;
    private Matrix4 mat = new Matrix4();
    private Rectangle viewBounds = new Rectangle(0, 0, DarkStage.w, DarkStage.h);

    public MapActor(TiledMap map) {
        this.map = map;

        MapProperties props = map.getProperties();
        int mapWidth = props.get("width", Integer.class);
        int mapHeight = props.get("height", Integer.class);
        int tileWidth = props.get("tilewidth", Integer.class);
        int tileHeight = props.get("tileheight", Integer.class);

        // For example, 40 tiles of 16 px give a width of 640.
        setSize(mapWidth * tileWidth, mapHeight * tileHeight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The tiled renderer draws with its own batch, so the stage batch is ended first and begun
        // again before the children draw.
        batch.end();

        mat.set(batch.getProjectionMatrix());
        // Multiplying in this group's transform makes the map follow the group's position, scale
        // and rotation.
        mat.mul(computeTransform());

        OrthogonalTiledMapRenderer renderer = Engine.instance.orthogonalTiledMapRenderer;

        // The renderer is shared, so the map is assigned again on every draw.
        renderer.setMap(map);
        renderer.setView(mat, viewBounds.x, viewBounds.y, viewBounds.width, viewBounds.height);
        renderer.render();

        batch.begin();
        super.draw(batch, parentAlpha);
    }

    public void setViewBounds(float x, float y, float width, float height) {
        viewBounds.set(x, y, width, height);
    }
}
