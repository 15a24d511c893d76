/*
 * Builds a full-screen window showing the tiled map inside a scroll pane, with a strip panel for
 * the left safe-area inset, a progress row, a close button, and one centered popup PointWindow per
 * point type. The constructor creates and lays out all children, then hides the window. While the
 * window is visible, act hides each map child whose origin lies more than 100 units outside the
 * stage. It also passes the horizontal scroll offset to mapActor as its view bounds.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.dungeon.MapActor;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.actors.MapTargetActor;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.BackFrontButton;

import com.badlogic.gdx.maps.tiled.TiledMap;

public class MapWindow extends UIWindow {
    /**
     * Keyed by EPointType constants. The three gift types share the GiftWindow class and differ
     * only in their translated title.
     */
    public ObjectMap<String, PointWindow> windowMap = new ObjectMap<>();
    /**
     * map which is currently open on window
     */
    public MapActor mapActor = null;
    /**
     * Scratch vector reused for each child in updateBounds to avoid allocating one per frame.
     */
    private Vector2 tmp = new Vector2();
    public MapTargetActor mapTargetActor = new MapTargetActor();
    private DarkGroup padMapGrp;
    public ScrollPane mapPane;
    private DarkImage leftPanel;
    public Label progressLabel;
    public BackFrontButton search;

    public MapWindow(TiledMap map) {
        super(DarkStage.w, DarkStage.h);

        // Insets keep the map, the close button and the left panel clear of unsafe screen edges.
        SafeArea insets = ActionResolver.getSafeAreaInsets();
        blackQuad.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);

        back.setVisible(false);
        mapActor = new MapActor(map);

        windowMap.put(EPointType.EXP, new GiftWindow(Tr.get("ps_xp")));
        windowMap.put(EPointType.GOLD, new GiftWindow(Tr.get("coins")));
        windowMap.put(EPointType.HASH, new GiftWindow(Tr.get("hashes")));
        windowMap.put(EPointType.BOSS, new BossWindow());
        windowMap.put(EPointType.BONUS, new BonusWindow());
        windowMap.put(EPointType.OPEN, new OpenWindow());

        // Placed 15 units in from the top-right corner, shifted left by the right inset.
        close.setPosition(getWidth() - 15 - insets.right, getHeight() - 15, Align.topRight);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        //map
        padMapGrp = new DarkGroup(mapActor.getWidth(), mapActor.getHeight());

        // The group is exactly the map's size with the map centered in it, so the scroll pane
        // scrolls over the whole map.
        padMapGrp.addActor(mapActor);
        mapActor.setPosition(padMapGrp.getWidth() / 2, padMapGrp.getHeight() / 2, Align.center);
        mapPane = new ScrollPane(padMapGrp);

        mapPane.setOverscroll(false, false);
        // The pane is narrowed by the left inset and anchored bottom-right, so it fills everything
        // to the right of the inset strip.
        mapPane.setSize(getWidth() - insets.left, getHeight());
        mapPane.setPosition(getWidth(), 0, Align.bottomRight);

        // The panel is as wide as the left inset, with its right edge on the pane's left edge. For
        // example, with a 40-unit inset it covers x from 0 to 40.
        leftPanel = new DarkImage("dif_squad", 15, 15, 15, 15, insets.left, mapPane.getHeight());
        leftPanel.setPosition(mapPane.getX(Align.left), mapPane.getY(Align.center), Align.right);

        DarkImage capture_flag = new DarkImage("capture_flag");
        progressLabel = new Label("1234", LabelStyles.showcard_gothicoutline25);

        Table progressPanel = new Table();
        progressPanel.setSize(getWidth(), 60);
        progressPanel.add(capture_flag).maxSize(45, 45).padRight(5);
        progressPanel.add(progressLabel);
        // The row spans the full width, with its top edge at the window's top.
        progressPanel.setPosition(getWidth() / 2, getHeight(), Align.top);

        search = UIBuilder.createBackFrontButton(UIBuilder.createUpgradeBtn(100, 100), UIBuilder.createLoupe());

        // Add order sets draw order: the panel and map first, then the progress row and close
        // button above them.
        addActor(back);
        addActor(leftPanel);
        addActor(mapPane);
        addActor(progressPanel);
        addActor(close);

        close.toFront();

        search.setPosition(10, 10);

        // Popups are added last so they draw above the map, each centered in the window.
        for (Object value : windowMap.values()) {
            PointWindow point = (PointWindow) value;
            point.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(point);
        }

        hide();
    }

    private void updateBounds() {
        // Skips the per-frame visibility work while the window is hidden.
        if (!this.isVisible()) return;
        for (Actor item : mapActor.getChildren()) {
            tmp.set(0, 0);
            Vector2 local = item.localToStageCoordinates(tmp);
            // Each child is tested by its local origin in stage coordinates, with a 100-unit
            // margin. For example, an origin at stage x -150 hides the child, while -50 keeps it
            // visible.
            boolean isVisible = local.x >= -100
                    && local.x < DarkStage.w + 100
                    && local.y >= -100
                    && local.y < DarkStage.h + 100;
            item.setVisible(isVisible);
        }

        // The scroll pane moves the group to a negative x as it scrolls, so negating it gives the
        // horizontal scroll offset. The vertical offset is passed as 0.
        float padMapXPos = -padMapGrp.getX();
        mapActor.setViewBounds(padMapXPos, 0, DarkStage.w, DarkStage.h);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateBounds();
    }
}
