/*
 * A full-screen overlay that shows the tiled map inside a scroll pane, under a header with a flag
 * and a title. One detail window per map point type (exp, gold, hash, boss, bonus and open) is
 * created up front, centred and added on top of the map. The screen starts hidden. While it is
 * visible, act culls map children that lie far off screen and passes the current scroll offset to
 * the map view as its view bounds.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.effects2.AimMapEffect;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.widget.ActorSwapGroup;
import com.bradario.dungeon.world.MapView;

public class MapScreen extends OverlayPanel {
    public ObjectMap<String, BattlePanel> windows;
    public MapView mapView = null;
    public ActorSwapGroup overlay;
    public AimMapEffect camera = new AimMapEffect();
    public Label title;
    public ScrollPane scroll;
    private Vector2 tmpVector = new Vector2();
    private BaseGroup mapContainer;

    public MapScreen(TiledMap map) {
        super(CenteredStage.worldWidth, CenteredStage.worldHeight);

        windows = new ObjectMap<String, BattlePanel>();
        mapView = new MapView(map);
        // initialize small windows

        windows.put(MapKeys.expKey, new TextWindow(Translator.translate("ps_xp")));
        windows.put(MapKeys.goldKey, new TextWindow(Translator.translate("coins")));
        windows.put(MapKeys.hashKey, new TextWindow(Translator.translate("hashes")));
        windows.put(MapKeys.bossKey, new BossWindow());
        windows.put(MapKeys.bonusKey, new BonusWindow());
        // Each window is stored under its MapKeys key, so a point's type tag picks the window that
        // shows it.
        windows.put(MapKeys.openKey, new BattleDetailWindow());

        closeButton.setPosition(getWidth() - 10, getHeight() - 10, Align.topRight);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MapScreen.this.hide();
            }
        });

        mapContainer = new BaseGroup(mapView.getWidth(), mapView.getHeight());
        mapContainer.addActor(mapView);
        // The container is exactly the map's size and the map is centred in it, so the scroll pane
        // scrolls over the whole map.
        mapView.setPosition(mapContainer.getWidth() / 2, mapContainer.getHeight() / 2, Align.center);

        scroll = new ScrollPane(mapContainer);
        scroll.setOverscroll(false, false);
        // Leaves the top 50 units for the header, which is anchored to the top edge.
        scroll.setSize(getWidth(), getHeight() - 50);
        scroll.setPosition(getWidth() / 2, 0, Align.bottom);

        UiImage flag = new UiImage("capture_flag");

        title = new Label("1234", Fonts.defaultStyle);
        Table header = new Table();
        header.setSize(getWidth(), 60);
        header.add(flag).maxSize(45, 45).padRight(5);
        header.add(title);
        header.setPosition(getWidth() / 2, getHeight(), Align.top);

        overlay = UiFactory.wrapActors(UiFactory.createUpgradeButton(100, 100), UiFactory.createLoupeIcon());

        addActor(background);
        addActor(scroll);
        addActor(header);
        addActor(closeButton);

        closeButton.toFront();
        overlay.setPosition(10, 10);

        // Windows are added after the map and header, so they draw above them, all centred on the
        // screen.
        for (BattlePanel actor : windows.values()) {
            actor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(actor);
        }

        // Starts hidden, and updateVisibility does no work until the screen is shown.
        hide();
    }

    private void updateVisibility() {
        if (isVisible()) {
            Array<Actor> actors = mapView.getChildren();

            for (Actor actor : actors) {
                // Resets the shared vector for each actor, because localToStageCoordinates writes
                // its result into it. Reusing one vector also avoids an allocation per actor every
                // frame.
                tmpVector.set(0, 0);
                Vector2 pos = actor.localToStageCoordinates(tmpVector);
                // Keeps a 100-unit margin around the world bounds. An actor whose origin is at
                // stage x = -50 stays visible, while one at x = -150 is hidden.
                boolean visible = pos.x >= -100 && pos.x < CenteredStage.worldWidth + 100 &&
                        pos.y >= -100 && pos.y < CenteredStage.worldHeight + 100;
                actor.setVisible(visible);
            }

            // Scrolling moves the container within the pane, so its negated x is the horizontal
            // scroll offset in map coordinates.
            float ofsX = -mapContainer.getX();
            mapView.setViewBounds(ofsX, 0, CenteredStage.worldWidth, CenteredStage.worldHeight);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateVisibility();
    }
}
