/*
 * Full-screen shop overlay that lists every purchase from RealShopLogic in a scrollable table. The
 * last constructed view is kept in a static field, so RealShopLogic can refresh it through
 * update() after a purchase completes. show() reloads the catalog through RealShopLogic.init() and
 * rebuilds the cells, so prices and rewards are fresh each time the shop opens. Each cell's buy
 * button passes its id to RealShopLogic.executePurchase, and the question-mark icon opens an
 * explanation window.
 */
package com.bradario.dungeon.test.realshop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.NinePatchParameter;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.translation.Tr;

public class RealShopView extends DarkGroup {
    public static final String TAG = "RealShopView";
    /**
     * Set in the constructor; the static callers act on whichever view was created last, or do
     * nothing before the first one exists.
     */
    private static RealShopView instance;

    private DarkImage darkQuad = new DarkImage("quad", 5, 5, 5, 5, DarkStage.w, DarkStage.h);
    private DarkImage close = new DarkImage("close_btn");


    /**
     * Number of cells per table row.
     */
    private static final int ITEMS_PER_STRING = 4;
    private static final int PAD = 10;

    public Table mainTable = new Table();
    private static NinePatchParameter restoreParameter = new NinePatchParameter(20, 20, 20, 20, 320, 76);
    public DarkButton restorePurchase = new DarkButton("upgrade_btn", lblStyle, Tr.get("restore_purchase"), restoreParameter);
    /**
     * Static fields are initialized when the class loads, before any instance field, so lblStyle
     * is already set when restorePurchase is built above.
     */
    private static Label.LabelStyle lblStyle = LabelStyles.showcard_gothicoutline25;


    public RealShopView() {
        super(DarkStage.w, DarkStage.h);
        instance = this;
        // Create background (Do not touch it)
        darkQuad.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        // Create close button (Do not touch it)
        close.setPosition(getWidth() - 20, getHeight() - 20, Align.topRight);
        DarkUtils.addCloseListener(close, this);
        mainTable.setSize(getWidth(), getHeight());
        mainTable.align(Align.center);
        mainTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(darkQuad);
        addActor(close);

        ScrollPane scrollPane = new ScrollPane(mainTable);
        // Leaves 30 px of horizontal margin and 160 px of vertical margin; the pane's center is 35
        // px below the view's center, which leaves room at the top for the close and question
        // icons.
        scrollPane.setSize(getWidth() - 30, getHeight() - 160);
        scrollPane.setPosition(getWidth() / 2, getHeight() / 2 - 35, Align.center);
        // These settings turn off overscroll bounce, fling momentum and smooth scrolling, and keep
        // the scrollbars visible.
        scrollPane.setOverscroll(false, false);
        scrollPane.setFlingTime(-1f);
        scrollPane.setSmoothScrolling(false);
        scrollPane.setFadeScrollBars(false);
        // Dragging the pane does not cancel touch focus, so a press on a buy button is not dropped
        // when scrolling begins.
        scrollPane.setCancelTouchFocus(false);
        scrollPane.getStyle().vScrollKnob = UIBuilder.createScrollKnob(40, 40);

        hide();
        addActor(scrollPane);


        restorePurchase.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ActionResolver.restorePurchase();
            }
        });

        addQuestionMark();
    }

    private void addLabelNoAds(RealShopCell shopCell) {
        // The badge shows only while ads are still on; after a hash purchase sets noAds, the next
        // rebuild leaves it out.
        boolean visible = !GameManager.getInstance().getNoAds();
        if (!visible)
            return;

        DarkImage image = new DarkImage("noads_icon");
        shopCell.addActor(image);
        // Top-right corner, 10 px in from the right edge and 50 px down from the top of the cell.
        image.setPosition(shopCell.getWidth() - 10, shopCell.getHeight() - 50, Align.topRight);
    }
    private void addQuestionMark() {
        DarkImage image = new DarkImage("question_circle");
        // Right edge 15 px left of the close button, vertically centered on it.
        image.setPosition(close.getX(Align.left) - 15, close.getY(Align.center), Align.right);
        addActor(image);
        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonUI.showAboutWindow(Tr.get("inapp_failure"));
            }
        });
    }

    public static void showIfHasInstance() {
        if (instance != null) {
            instance.show();
        }
    }

    /**
     * Does nothing when no view has been constructed; otherwise it rebuilds the cells from the
     * current purchases map.
     */
    public static void update() {
        if (instance != null)
            instance.updateItems();
    }

    private void updateItems() {
        // Removes the old cells, so each call yields exactly one cell per purchase.
        mainTable.clear();
        int index = 0;

        for(Object keyObj : RealShopLogic.purchases.orderedKeys()){
            String key=(String)keyObj;
            // Declared final so the click listener below captures this item's data.
            final PurchaseData data = RealShopLogic.purchases.get(key);
            RealShopCell shopCell = new RealShopCell(data);
            addLabelNoAds(shopCell);
            shopCell.buyBtn.addListener(new ScaleTargetClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    RealShopLogic.executePurchase(data.purchaseId);
                }
            });

            mainTable.add(shopCell).pad(PAD);
            index++;
            // A new row starts after every fourth cell; with the four products, index reaches 4
            // and the row ends after the last cell.
            if (index % ITEMS_PER_STRING == 0) {
                mainTable.row();
            }
        }
        mainTable.pack();
    }

    @Override
    public void show() {
        // init() runs first, so updateItems reads a freshly built purchases map.
        RealShopLogic.init();
        updateItems();
        super.show();
    }
}
