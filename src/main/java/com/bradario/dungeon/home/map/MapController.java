/*
 * Builds and runs the world map screen. The constructor loads the Tiled map, builds the MapWindow,
 * fills it with point views and wires up the search button. fillMap reads the "objects" layer and
 * pairs each named object with a PointModel. It decides from power order which points are open and
 * gives each view its click listeners. show() rebuilds the views and compares the open count with
 * the stored "open_points" value to mark new points. It then applies pending difficulty changes
 * and refreshes the progress label. dispose releases the TiledMap.
 */
package com.bradario.dungeon.home.map;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.actors.DotFx;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.commoui.Message;
import com.bradario.dungeon.test.map.MapModel;
import com.bradario.dungeon.test.map.MapWindow;
import com.bradario.dungeon.test.map.PointModel;
import com.bradario.dungeon.test.map.PointView;
import com.bradario.dungeon.test.map.PointWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;

import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;

import com.badlogic.gdx.maps.tiled.TiledMap;

import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;

public class MapController {

    private GameManager gameManager = GameManager.getInstance();
    /**
     * Cached once when the controller is built; later changes to the manager's map model are not
     * seen.
     */
    private MapModel mapModel = GameManager.getInstance().getMapModel();

    private Message msg = CommonUI.getInstance().getMessage();


    private Array<PointView> pointViews = new Array<>();

    /**
     * Orders by getPower(1) ascending; signum turns the difference into -1, 0 or 1.
     */
    private Comparator<PointModel> openPointComporator = new Comparator<PointModel>() {
        @Override
        public int compare(PointModel o1, PointModel o2) {
            return (int) Math.signum(o1.getPower(1) - o2.getPower(1));
        }
    };
    /**
     * Same order as openPointComporator, so checkNewOpenPoint walks views in the order fillMap
     * used to decide openness.
     */
    private Comparator<PointView> pointViewComporator = new Comparator<PointView>() {
        @Override
        public int compare(PointView o1, PointView o2) {
            return (int) Math.signum(o1.getModel().getPower(1) - o2.getModel().getPower(1));
        }
    };
    public MapWindow window;
    private TiledMap map;

    public MapController() {
        // init must run first because fillMap uses both the loaded map and the window.
        init();
        fillMap();

        window.search.addListener(searchListener());
    }

    /**
     * Every open view goes through focusToPoint, so the last one in power order (the strongest
     * open point) ends up targeted. Open views beyond the stored count get DotFx. For example,
     * with 3 stored and 4 now open, the 4th gets the effect and 4 is saved.
     */
    private void checkNewOpenPoint() {
        pointViews.sort(pointViewComporator);
        int count = 0;
        for (PointView point : pointViews) {

            if (point.isOpen) {
                count++;
                // The stored count is read on each pass, but it is only written after the loop, so
                // every pass compares against the old value.
                if (count > getOpenPointsCount()) {
                    DotFx.create(point, () -> {
                    });
                }
                focusToPoint(point);
            }
        }
        saveOpenPointsCount(count);
    }

    /**
     * Adds plus and minus handlers to every point window. Each one changes the captured level,
     * refreshes the window, rebuilds the map and recomputes the map bonus.
     */
    private void createDebugCaptureListeners() {
        for (final PointWindow pointWindow : window.windowMap.values()) {

            pointWindow.debugCaptureButton.addPlusListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PointModel model = pointWindow.model;
                    model.debugIncCaptureLevel();

                    pointWindow.updateView();
                    // Rebuilds every point view, so open states reflect the new capture level.
                    show();

                    GameManager.getInstance().updateMapBonus();
                    DarkUtils.log(model.getId(), " level: ", model.getLevel(), ", capLevel: " + model.getCapturedLevel());
                }
            });

            pointWindow.debugCaptureButton.addMinusListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PointModel model = pointWindow.model;
                    model.debugDecCaptureLevel();

                    pointWindow.updateView();
                    show();

                    GameManager.getInstance().updateMapBonus();
                    DarkUtils.log(model.getId(), " level: ", model.getLevel(), ", capLevel: " + model.getCapturedLevel());
                }
            });
        }
    }

    /**
     * Builds one button per ending stored for the point's id, or none if there is no entry;
     * clearing the table first keeps reopening from duplicating buttons.
     */
    private void createEndingListenerBossWindow(final PointView view) {
        PointWindow pointWindow = window.windowMap.get(view.getModel().getType());
        Array<?> endingsList = (Array<?>) Database.endingsData.items.get(view.getModel().getId(), null);

        pointWindow.endingTable.clear();
        if (endingsList != null) {
            for (int i = 0; i < endingsList.size; i++) {
                // The label is one-based while the index passed to the ending controller is
                // zero-based: i=0 shows "film 1" and plays ending 0.
                final Actor button = UIBuilder.createGreenButton("film " + (i + 1));
                pointWindow.endingTable.add(button).pad(20);
                pointWindow.endingTable.row();
                final int finalI = i;
                button.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        MainMenuController.ins().endingController.show(view.getModel().getId(), finalI, true, Colors.TRANSPARENT);
                    }
                });
            }
        }
    }

    private ClickListener createListenerPointClosed() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                msg.show(Tr.get("finished_previous_zone"));
            }
        };
    }

    private ClickListener createListenerToHighPower(PointModel model) {

        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                String low_point_power = Tr.get("low_point_power");
                // MessageFormat puts the power into the {0} placeholder of the translated pattern,
                // using locale number formatting.
                String text = MessageFormat.format(low_point_power, model.getPower());
                msg.show(text);
            }
        };
    }


    private ClickListener createListenerToShowWindow(final PointView view) {

        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showPointWindow(view);
            }
        };
    }


    private void fillMap() {
        // Everything is cleared so that show() can run this again without leaving earlier views
        // behind.
        window.mapActor.clear();
        pointViews.clear();

        // MapLayers.get returns null for a missing layer name, so a map without an "objects" layer
        // throws here.
        MapObjects objects = map.getLayers().get("objects").getObjects();

        // Re-added after the clear and before the points, so it is drawn beneath them.
        window.mapActor.addActor(window.mapTargetActor);

        DarkUtils.log("-----------------------------");
        ObjectMap<String, Boolean> openStates = new ObjectMap<>();
        Array<PointModel> models = mapModel.getPoints().values().toArray();
        // A point is open when it is the weakest one or the previous weaker point is captured.
        models.sort(openPointComporator);

        // Starting true opens the weakest point. Each later point is open if the one before it is
        // captured, or if it is captured itself. With powers A<B<C, where A is captured and B is
        // not, A and B are open and C is open only if C is captured.
        boolean hasOpen = true;
        for (PointModel model : models) {
            openStates.put(model.getId(), hasOpen ? true : model.isCaptured());
            hasOpen = model.isCaptured();

        }
        // Create a view for each map object.
        for (int i = 0; i < objects.getCount(); i++) {
            MapObject object = objects.get(i);
            // Every object in the layer must be a tile object, or this cast throws.
            TiledMapTileMapObject pointObject = (TiledMapTileMapObject) object;


            String id = object.getName();

            PointModel model = mapModel.getPoint(id);
            // Objects without a matching model are logged and skipped, so they get no view.
            if (model == null) {
                DarkUtils.log("[ERROR] MapController not fount point in DB: " + id);
                continue;
            }

            float x = pointObject.getX();
            float y = pointObject.getY();

            PointView pointView = new PointView(model);
            pointView.setName(id);
            pointView.setPosition(x, y);

            // Unboxing throws if openStates has no entry for this id.
            boolean value = openStates.get(id);
            pointView.setOpened(value);

            // Drops any listeners PointView set up itself, so closed points get none and open
            // points get only the show-window listener.
            pointView.clearListeners();

            if (value) {
                pointView.addListener(createListenerToShowWindow(pointView));
                if (TutorialController.isState(1)) {
                    if (id.equals("hell_gold0")) {
                        // getPointViewById sees only views already added in this loop, so
                        // hell_bonus0 is found only if its object comes before hell_gold0 in the
                        // layer.
                        TutorialController.openMapPoint2ArrowOnPoint(pointView, getPointWindow(pointView), getPointViewById("hell_bonus0"));
                    }
                }
            }

            window.mapActor.addActor(pointView);
            pointViews.add(pointView);

            if (Engine.isAdmin) {
                Actor label = UIBuilder.createLabelWhite15Outline(model.getId());
                pointView.addActor(label);
            }
        }
    }

    private void focusToPoint(PointView point) {
        window.mapTargetActor.setTarget(point);
        updateScrollPosition(point);
    }

    private int getOpenPointsCount() {
        // Defaults to 1 when nothing is stored yet.
        return gameManager.getKeeper().loadInt("open_points", 1);
    }

    private void init() {
        map = Assets.loadNow("map/map.tmx", TiledMap.class);
        window = new MapWindow(map);
        createDebugCaptureListeners();
    }

    private void saveOpenPointsCount(int count) {
        gameManager.getKeeper().saveInt("open_points", count);
    }

    private void scrollToView(PointView point) {
        // The target rectangle is pane-sized and starts half a pane left of and below the point's
        // centre, which centres the point: centre (1000, 600) in an 800 by 480 pane gives a
        // rectangle at (600, 360).
        window.mapPane.scrollTo(point.getX(Align.center) - window.mapPane.getWidth() / 2, point.getY(Align.center) - window.mapPane.getHeight() / 2, window.mapPane.getWidth(), window.mapPane.getHeight());

    }


    private ClickListener searchListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PointView point = searchMinPowerPoint();
                if (point != null) {
                    showPointWindow(point);

                } else {
                    msg.show(Tr.get("all_points_captured"), 0.5f, 5f);
                }
            }
        };
    }

    private PointView searchMinPowerPoint() {
        PointView point = null;
        // Sentinel value: points with power at or above it are never picked.
        int savePower = 9999999;
        for (PointView p : pointViews) {
            // Skips maxed points but does not check open state; on equal power the earlier view
            // wins because the comparison is strict.
            if (!p.getModel().isMaxLevel()) {
                int pPower = p.getModel().getPower();
                if (pPower < savePower) {
                    point = p;
                    savePower = pPower;
                }
            }
        }
        return point;
    }

    private String selectedPoint() {
        return gameManager.getSelectedPointMap();
    }

    private void updateLabels() {
        window.progressLabel.setText(mapModel.getProgressInPercents() + "%");
    }

    private void updatePointsLevels() {
        for (PointView pointView : pointViews) {
            PointModel model = pointView.getModel();
            // The flag is consumed once, and the level resets to the captured level.
            if (model.hasNewDifficult) {
                model.hasNewDifficult = false;
                model.setLevel(model.getCapturedLevel());
                pointView.updateView();
            }
        }
    }

    private void updateScrollPosition(PointView point) {
        // Layout first so the scroll limits match the current content before scrolling.
        window.mapPane.layout();
        if (point != null) {
            scrollToView(point);
        } else {
            window.mapPane.setScrollPercentX(0);
            window.mapPane.setScrollPercentY(100);
        }
        // Sets the visual scroll straight to the new amount instead of animating towards it.
        window.mapPane.updateVisualScroll();
    }

    public void dispose() {
        // Releases the map loaded in init; the controller cannot rebuild the map afterwards.
        map.dispose();
    }

    /**
     * Linear search over the current views; returns null when no view has that id.
     */
    public PointView getPointViewById(String id) {
        for (int i = 0; i < pointViews.size; i++) {
            PointView pointView = pointViews.get(i);
            if (pointView.getModel().getId().equals(id)) {
                return pointView;
            }
        }
        return null;
    }

    public PointWindow getPointWindow(PointView pointObject) {
        String mode = pointObject.getModel().getType();
        return window.windowMap.get(mode);
    }

    public void hide() {
        window.hide();
    }

    public void show() {
        // Views are rebuilt before checkNewOpenPoint and updatePointsLevels read them, so both
        // work on the fresh views.
        fillMap();
        checkNewOpenPoint();
        updatePointsLevels();
        updateLabels();
        window.show();
    }

    public void showPointWindow(final PointView view) {
        String mode = view.getModel().getType();
        PointWindow pointWindow = window.windowMap.get(mode);
        // Endings are rebuilt before the window opens so its buttons match this point.
        createEndingListenerBossWindow(view);
        pointWindow.show(view);
    }

}
