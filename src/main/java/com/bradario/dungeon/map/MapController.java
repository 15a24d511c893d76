/*
 * Builds the zone map screen from a Tiled map, turning each object in the "objects" layer into a
 * PointCard for the matching point model in the zone progress data. A point is open and clickable
 * when the point before it in level-1 cost order is captured, and the cheapest point is always
 * open. Clicking an open point fills its type's BattlePanel with film buttons and binds the card
 * to it. Clicking the overlay selects the point with the lowest next cost among those not at max
 * level. The panel's level buttons change the captured level and call reload, which rebuilds the
 * cards, records the open-point count, clears pending upgrade flags and refreshes the percentage
 * title.
 */
package com.bradario.dungeon.map;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.content.films.FilmLibrary;
import com.bradario.dungeon.debug.AssetPath;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.game.GameData;
import com.bradario.dungeon.effects2.CapturedEffect;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.overlay.Toast;
import com.bradario.dungeon.battle.point.BattlePanel;
import com.bradario.dungeon.battle.point.MapModel;
import com.bradario.dungeon.battle.point.MapScreen;
import com.bradario.dungeon.battle.point.PointCard;
import com.bradario.dungeon.battle.point.PointModel;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.Palette;

import java.util.Comparator;

/**
 * This class is used to make controller of the map.
 */

public class MapController {

    /**
     * Created in loadMap, so the constructor must run loadMap before anything touches the view.
     */
    public MapScreen view;
    private TiledMap map;
    private GameData gameData=GameData.getInstance();
    /**
     * Zone progress is read once at construction, and all open states and costs come from it.
     */
    private MapModel pointDatabase =GameData.getInstance().getZoneProgress();
    private Toast messageBox = OverlayManager.get().getToast();

    /**
     * Cards of the current build, refilled by rebuildPoints.
     */
    private Array<PointCard> points=new Array<>();

    private Comparator<PointModel> orderComparator =new Comparator<PointModel>() {
        @Override
        public int compare(PointModel i1, PointModel i2) {
            // Orders ascending by the cost of level 1; the sign of the difference yields -1, 0 or
            // 1.
            int v=(int)Math.signum(i1.costForLevel(1)-i2.costForLevel(1));
            return v;
        }
    };

    private Comparator<PointCard> pointComparator =new Comparator<PointCard>() {
        @Override
        public int compare(PointCard k1, PointCard k2) {
            // Uses the same cost order as orderComparator, applied to cards through their point
            // models.
            int v=(int)Math.signum(k1.getPoint().costForLevel(1)-k2.getPoint().costForLevel(1));
            return v;
        }
    };

    /**
     * Order matters here. loadMap creates the view and binds the panel buttons, rebuildPoints then
     * fills the view, and only then is the overlay listener added.
     */
    public MapController() {
        //load
        loadMap();

        //prepare
        rebuildPoints();

        //events
        view.overlay.addListener(nearestPointListener());

    }

    private void applyPointLimit() {
        // Sorting by cost first makes the cards past the stored limit the most expensive ones. For
        // example, if open_points is 2 and three cards have selected2 set, the first two only
        // refresh, the third also gets the captured effect, and 3 is saved.
        points.sort(pointComparator);
        int limit=0;
        for (PointCard p:points) {
            if (p.selected2) {
                limit++;
                if (limit > getOpenPoints()) {
                    CapturedEffect.spawnNear(p, () -> {
                    });
                }
                // Every counted card is focused and scrolled to in turn, so the view ends on the
                // last one in cost order.
                refreshPoint(p);
            }
        }
        // Saving the new count means the effect plays only for cards opened since the previous
        // reload.
        saveOpenPoints(limit);
    }

    private void bindLevelButtons() {
        for (BattlePanel window : view.windows.values()) {
            // These listeners are bound once per panel and read window.pointModel at click time,
            // so they act on whichever point the panel is bound to then.
            window.captureLabel.setIncreaseListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PointModel p = window.pointModel;
                    p.increaseCaptured();
                    window.refreshPanel();
                    // A level change can open or close other points, so the whole map is rebuilt.
                    reload();
                    GameData.getInstance().refreshZoneItems();
                    GameUtils.log(p.getId(), " level: ", p.getPointLevel(), ", capLevel: " + p.getCapturedLevel());
                }
            });

            window.captureLabel.setDecreaseListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PointModel p = window.pointModel;
                    p.downgrade();
                    window.refreshPanel();
                    reload();
                    GameData.getInstance().refreshZoneItems();
                    GameUtils.log(p.getId(), " level: ", p.getPointLevel(), ", capLevel: " + p.getCapturedLevel());
                }
            });
        }
    }

    private void populateLevelList(final PointCard card) {
        BattlePanel panel = view.windows.get(card.getPoint().getType());
        // A point without films gets an empty info table.
        Array frames = FilmLibrary.films.get(card.getPoint().getId(), null);
        // The table is cleared before the null check, so a point with no films does not keep the
        // previous point's buttons.
        panel.infoTable.clear();
        if (frames == null) {
            return;
        }

        for (int i = 0; i < frames.size; i++) {
            // Buttons are numbered from 1, while the index passed to showFilm stays zero-based.
            Actor a = UiFactory.createUpgradeButtonWithText("film " + (i + 1));
            panel.infoTable.add(a).pad(20);
            panel.infoTable.row();
            final int index = i;
            a.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MainHud.getInstance().inventory.showFilm(card.getPoint().getId(), index, true, Palette.transparentBlack);
                }
            });
        }
    }

    private ClickListener pointClickListener(final PointCard card) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectPoint(card);
            }
        };
    }

    private void rebuildPoints() {
        // Clearing the map view also removes the camera actor, which is added back next.
        view.mapView.clear();
        points.clear();
        MapObjects objects = map.getLayers().get("objects").getObjects();
        MapScreen mapView=this.view;

        //camera
        mapView.mapView.addActor(mapView.camera);

        GameUtils.log("-----------------------------");

        //a point is open when the previous one (ordered by cost) is captured
        ObjectMap<String, Boolean> mapStates = new ObjectMap<>();
        Array<PointModel> models = pointDatabase.getPoints().values().toArray();
        models.sort(orderComparator);
        boolean prev = true;
        for (PointModel m : models) {
            // For example, with models sorted A, B, C and only A captured, A is open because it
            // comes first, B is open because A is captured, and C is closed. A captured point
            // stays open whatever precedes it.
            mapStates.put(m.getId(), prev ? true : m.isCaptured());
            prev = m.isCaptured();
        }

        for (int i = 0; i < objects.getCount(); i++) {
            MapObject o = objects.get(i);
            // Objects in the layer must be tile objects; any other object type makes this cast
            // throw.
            TiledMapTileMapObject mo = (TiledMapTileMapObject) o;
            String eventName = o.getName();

            PointModel info = pointDatabase.getPoint(eventName);

            // Map objects whose name has no point model are logged and left off the map.
            if (info == null) {
                GameUtils.log("[ERROR] MapController not fount point in DB: " + eventName);
                continue;
            }

            float x = mo.getX();
            float y = mo.getY();
            PointCard point = new PointCard(info);
            point.setName(eventName);
            point.setPosition(x, y);

            boolean hasPrev = mapStates.get(eventName);

            // The open state decides both the card's selected look and whether it reacts to
            // clicks.
            point.setSelected(hasPrev);


            // Listeners are cleared before the click handler is added, so a card gets at most one,
            // and closed cards get none.
            point.clearListeners();
            if (hasPrev) {
                point.addListener(pointClickListener(point));
                // The tutorial hint is attached only to the hell_gold0 point, and only while it is
                // open.
                if (eventName.equals("hell_gold0"))
                    TutorialHelper.showFirstHint(point);
            }
            mapView.mapView.addActor(point);

            points.add(point);


            if (Config.debug) {
                // In debug mode each card is labelled with its point id.
                point.addActor(UiFactory.createSmallLabel(info.getId()));
            }
        }

    }

    private void refreshPoint(PointCard removedNode) {
        view.camera.focusOn(removedNode);
        updateScroll(removedNode);
    }

    private int getOpenPoints() {
        // Defaults to 1 when nothing has been saved yet.
        return gameData.getFlatKeeper().getInt("open_points", 1);
    }

    private void loadMap() {
        map = Assets.get(TiledMap.class, AssetPath.MAP_ATLAS.path);
        //show
        view = new MapScreen(map);
        bindLevelButtons();
    }

    private void saveOpenPoints(int pts) {
        gameData.getFlatKeeper().putInt("open_points", pts);
    }

    private void scrollToPoint(PointCard point) {
        // Puts the point's centre in the middle of the viewport. A point centred at x 800 in a
        // 600-wide pane scrolls to x 500, showing 500 to 1100.
        view.scroll.scrollTo(point.getX(Align.center) - view.scroll.getWidth() / 2f, point.getY(Align.center) - view.scroll.getHeight() / 2f, view.scroll.getWidth(), view.scroll.getHeight());
    }

    private ClickListener nearestPointListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Chooses by lowest next cost, not by distance; null means every point is at max
                // level.
                PointCard item = findNearestPoint();
                if (item != null) {
                    selectPoint(item);
                } else {
                    messageBox.show(Translator.translate("all_points_captured"), 0.5f, 5f);
                }
            }
        };
    }

    private PointCard findNearestPoint() {
        PointCard card=null;
        int minCost=9999999;
        for(PointCard p:points)
        {
            // Points at max level have no next cost to compare.
            if(p.getPoint().isMaxLevel())continue;
            int c=p.getPoint().getNextCost();
            // The strict comparison keeps the earlier card in points order when costs tie.
            if(c<minCost)
            {
                card=p;
                minCost=c;
            }
        }
        return card;
    }

    private void updatePercentLabel() {
        view.title.setText(pointDatabase.getPercent() + "%");
    }

    private void clearPendingFlags() {
        for (PointCard card : points) {
            PointModel m = card.getPoint();
            // upgraded marks a point changed since the last reload. Its display level is synced to
            // the captured level and the flag is cleared, so this happens once.
            if (m.upgraded) {
                m.upgraded = false;
                m.setPointLevel(m.getCapturedLevel());
                card.refreshAll();
            }
        }
    }

    private void updateScroll(PointCard p) {
        //update scroll
        view.scroll.layout();

        // The layout call above runs first, so the pane's sizes and scroll limits are current
        // before scrolling.
        if (p != null) {
            scrollToPoint(p);
        } else {
            // With no point, the pane goes to X 0 and to the Y limit.
            view.scroll.setScrollPercentX(0);
            view.scroll.setScrollPercentY(100);
        }
        // Applies the new scroll at once instead of animating toward it.
        view.scroll.updateVisualScroll();
    }

    public void hide() {
        view.hide();
    }

    public void reload() {
        // Cards must exist before applyPointLimit counts them, and clearPendingFlags then works on
        // the fresh cards.
        rebuildPoints();
        applyPointLimit();
        clearPendingFlags();
        updatePercentLabel();
        view.showScreen();
    }

    public void selectPoint(PointCard point) {
        String type = point.getPoint().getType();
        BattlePanel window = view.windows.get(type);
        // The film list is filled before the card is bound to the panel for its point type.
        populateLevelList(point);
        window.bindPointCard(point);
    }

}
