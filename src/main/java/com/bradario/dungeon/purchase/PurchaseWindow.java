/*
 * Full-screen shop overlay that lists the loaded purchases in a scrollable table and starts a
 * store purchase when a cell's buy button is tapped. Showing it through show2 reloads the
 * catalogue from PurchaseManager and rebuilds the cells. refreshIfOpen, called by the reward
 * handler, rebuilds them again on the most recently constructed window. A help icon beside the
 * close button shows a translated message.
 */
package com.bradario.dungeon.purchase;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.ButtonLayout;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.util.GameUtils;

public class PurchaseWindow extends BaseGroup {
    /**
     * Last constructed window; set in the constructor and not cleared here, so refreshIfOpen
     * rebuilds it even while hidden.
     */
    private static PurchaseWindow instance;

    private static ButtonLayout itemPadding = new ButtonLayout(20, 20, 20, 20, 320, 76);

    private static Label.LabelStyle labelStyle = Fonts.mainStyle;

    private UiImage background = new UiImage("quad", 5, 5, 5, 5, CenteredStage.worldWidth, CenteredStage.worldHeight);
    private UiImage closeButton = new UiImage("close_btn");

    public Table itemTable = new Table();
    public LabeledIcon restoreButton = new LabeledIcon("upgrade_btn", labelStyle, Translator.translate("restore_purchase"),
            itemPadding);

    public PurchaseWindow() {
        super(CenteredStage.worldWidth, CenteredStage.worldHeight);
        instance = this;

        background.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        closeButton.setPosition(getWidth() - 20, getHeight() - 20, Align.topRight);
        GameUtils.addCloseListener(closeButton, this);

        itemTable.setSize(getWidth(), getHeight());
        itemTable.align(Align.center);
        itemTable.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        addActor(background);
        addActor(closeButton);

        // Add a scrolling container.
        ScrollPane scroll = new ScrollPane(itemTable);
        // The pane is 30 px narrower and 160 px shorter than the window and sits 35 px below its
        // centre, below the close button.
        scroll.setSize(getWidth() - 30, getHeight() - 160);
        scroll.setPosition(getWidth() / 2f, getHeight() / 2f - 35, Align.center);
        scroll.setOverscroll(false, false);
        // A negative fling time, no overscroll and no smoothing mean the pane moves only while it
        // is being dragged.
        scroll.setFlingTime(-1);
        scroll.setSmoothScrolling(false);
        scroll.setFadeScrollBars(false);
        // Children keep their touch focus when a drag starts scrolling, so a press on a buy button
        // is not cancelled by it.
        scroll.setCancelTouchFocus(false);
        scroll.getStyle().vScrollKnob = UiFactory.createScrollKnob(40f, 40f);
        hide();

        addActor(scroll);

        restoreButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameServices.signIn();
            }
        });

        addHelpIcon();
    }

    private void addAdIcon(PurchaseItemView view) {
        // The no-ads badge is shown only until the tutorial is done.
        if (GameData.getInstance().isTutorialDone()) return;

        UiImage notif = new UiImage("noads_icon");
        view.addActor(notif);
        notif.setPosition(view.getWidth() - 10, view.getHeight() - 50, Align.topRight);

    }

    private void addHelpIcon() {
        UiImage info = new UiImage("question_circle");
        // Placed 15 px left of the close button, vertically centred on it.
        info.setPosition(closeButton.getX(Align.left) - 15, closeButton.getY(Align.center), Align.right);
        this.addActor(info);
        info.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                OverlayManager.showMessage(Translator.translate("inapp_failure"));
            }
        });
    }

    public static void refreshIfOpen() {
        if (instance != null) instance.rebuildItems();
    }

    private void rebuildItems() {
        // Cells are recreated from scratch on each call, so listeners from earlier builds go away
        // with the old cells.
        itemTable.clear();
        int i = 0;
        for (String id : PurchaseManager.purchases.orderedKeys()) {
            PurchaseItem item = PurchaseManager.purchases.get(id);
            PurchaseItemView view = new PurchaseItemView(item);
            addAdIcon(view);
            // The listener captures this item, so a tap starts the purchase for this cell's
            // product.
            view.buyButton.addListener(new TapListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PurchaseManager.finishPurchase(item.productId);
                }
            });
            itemTable.add(view).pad(10);
            i++;
            // Starts a new row after every fourth cell, so the four current offers fill one row
            // and a fifth would wrap.
            if (i % 4 == 0) itemTable.row();
        }
        // Packing sizes the table to its cells so the scroll pane knows the content extent.
        itemTable.pack();
    }

    @Override
    public void show2() {
        // Reloading first gives the cells current prices, titles and freshly bound handlers.
        PurchaseManager.reloadPurchases();
        rebuildItems();
        super.show2();
    }

}
